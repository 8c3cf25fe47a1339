// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos.estructuraBD;

import java.io.Serializable;
import ListDatos.ECampoError;
import utiles.FechaMalException;
import utiles.JDateEdu;

/**
 * One field: name, caption, type code, key flag, size and the value held as a String.
 * Type codes: 0 text, 1 integer, 2 date, 3 boolean, 4 double. "" always means NULL.
 * Canonical values: 1 decimal digits ("12", "-3"); 4 Double.toString-like with '.';
 * 2 JDateEdu.toString(); 3 "true" or "false" (getBoolean also reads -1/1/S/V/Y as true).
 */
public class JFieldDef implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    public static final int mclTipoCadena = 0, mclTipoNumero = 1, mclTipoFecha = 2, mclTipoBoolean = 3, mclTipoNumeroDoble = 4;

    private int mlTipo;
    private String msNombre;
    private String msCaption;
    private boolean mbPrincipal;
    private int mlTamano;
    private String msValor = "";
    private String msTabla = "";
    /** -1 none; otherwise the server fills a NULL value of this key field on insert (0 = next number). */
    private int mlActualizarValorSiNulo = -1;

    public JFieldDef(String psNombre) {
        this(mclTipoCadena, psNombre, psNombre, false);
    }
    public JFieldDef(int plTipo, String psNombre, String psCaption, boolean pbPrincipal) {
        mlTipo = plTipo;
        msNombre = psNombre;
        msCaption = psCaption;
        mbPrincipal = pbPrincipal;
    }
    public JFieldDef(int plTipo, String psNombre, String psCaption, boolean pbPrincipal, int plTamano) {
        this(plTipo, psNombre, psCaption, pbPrincipal);
        mlTamano = plTamano;
    }
    public JFieldDef(int plTipo, String psNombre, String psCaption, boolean pbPrincipal, String psValor) {
        this(plTipo, psNombre, psCaption, pbPrincipal);
        msValor = psValor == null ? "" : psValor;
    }

    public JFieldDef Clone() {
        try { return (JFieldDef) super.clone(); } catch (CloneNotSupportedException e) { throw new RuntimeException(e); }
    }
    @Override
    public JFieldDef clone() { return Clone(); }

    public String getNombre() { return msNombre; }
    public void setNombre(String psNombre) { msNombre = psNombre; }
    public String getCaption() { return msCaption; }
    public void setCaption(String psCaption) { msCaption = psCaption; }
    public int getTipo() { return mlTipo; }
    public void setTipo(int plTipo) { mlTipo = plTipo; }
    public boolean getPrincipalSN() { return mbPrincipal; }
    public void setPrincipalSN(boolean pbPrincipal) { mbPrincipal = pbPrincipal; }
    public int getTamano() { return mlTamano; }
    public void setTamano(int plTamano) { mlTamano = plTamano; }
    public String getTabla() { return msTabla; }
    public void setTabla(String psTabla) { msTabla = psTabla; }
    public int getActualizarValorSiNulo() { return mlActualizarValorSiNulo; }
    /** An integer field the server numbers when it arrives empty (setActualizarValorSiNulo). */
    public boolean isAutonumerico() { return mlActualizarValorSiNulo >= 0 && mlTipo == mclTipoNumero; }
    public void setActualizarValorSiNulo(int plModo) { mlActualizarValorSiNulo = plModo; }

    // ---- reading
    public String getString() { return msValor; }
    public String getValue() { return msValor; }
    public boolean isVacio() { return msValor.trim().length() == 0; }
    public double getDouble() {
        if (isVacio()) return 0;
        try { return Double.parseDouble(msValor.trim().replace(',', '.')); } catch (NumberFormatException e) { return 0; }
    }
    public Double getDoubleConNull() { return isVacio() ? null : Double.valueOf(getDouble()); }
    public long getLong() {
        if (isVacio()) return 0;
        try { return Long.parseLong(msValor.trim()); } catch (NumberFormatException e) { return (long) getDouble(); }
    }
    public int getInteger() { return (int) getLong(); }
    public Integer getIntegerConNull() { return isVacio() ? null : Integer.valueOf(getInteger()); }
    public boolean getBoolean() { return mbEsVerdad(msValor); }
    public JDateEdu getDateEdu() throws FechaMalException { return new JDateEdu(msValor); }

    /** true for "true", "-1", "1", "S", "SI", "V", "Y" (any case). */
    public static boolean mbEsVerdad(String psValor) {
        String ls = psValor == null ? "" : psValor.trim().toUpperCase();
        return ls.equals("TRUE") || ls.equals("-1") || ls.equals("1") || ls.equals("S") || ls.equals("SI") || ls.equals("SÍ") || ls.equals("V") || ls.equals("Y");
    }

    // ---- writing (canonical form per type)
    /**
     * Stores psValor; numbers are checked and normalised (ECampoError if not a number),
     * booleans become "true"/"false", dates that parse become JDateEdu.toString(), others stay as given.
     */
    public void setValue(String psValor) throws ECampoError {
        String ls = psValor == null ? "" : psValor;
        if (ls.trim().length() == 0) { msValor = ""; return; }
        switch (mlTipo) {
            case mclTipoNumero:
            case mclTipoNumeroDoble:
                String lsNum = ls.trim().replace(',', '.');
                try {
                    double ld = Double.parseDouble(lsNum);
                    if (mlTipo == mclTipoNumero && ld == Math.rint(ld) && Math.abs(ld) < 9.0E18) msValor = String.valueOf((long) ld);
                    else msValor = mlTipo == mclTipoNumero ? lsNum : String.valueOf(ld);
                } catch (NumberFormatException e) {
                    throw new ECampoError("El campo " + msCaption + " no es numérico: " + ls);
                }
                break;
            case mclTipoBoolean:
                msValor = String.valueOf(mbEsVerdad(ls));
                break;
            case mclTipoFecha:
                try { msValor = new JDateEdu(ls).toString(); } catch (Exception e) { msValor = ls; }
                break;
            default:
                msValor = ls;
        }
    }
    public void setValue(int plValor) throws ECampoError { setValue((double) plValor); }
    public void setValue(long plValor) throws ECampoError { setValue((double) plValor); }
    public void setValue(double pdValor) throws ECampoError {
        if (mlTipo == mclTipoNumero && pdValor == Math.rint(pdValor)) msValor = String.valueOf((long) pdValor);
        else if (mlTipo == mclTipoNumero || mlTipo == mclTipoNumeroDoble) msValor = String.valueOf(pdValor);
        else setValue(pdValor == Math.rint(pdValor) ? String.valueOf((long) pdValor) : String.valueOf(pdValor));
    }
    /** "true"/"false" in a boolean field, "-1"/"0" in any other. */
    public void setValue(boolean pbValor) throws ECampoError {
        msValor = mlTipo == mclTipoBoolean ? String.valueOf(pbValor) : (pbValor ? "-1" : "0");
    }
    public void setValue(JDateEdu poValor) throws ECampoError { msValor = poValor == null ? "" : poValor.toString(); }
    public void setValue(Integer poValor) throws ECampoError { if (poValor == null) msValor = ""; else setValue(poValor.intValue()); }
    public void setValue(Double poValor) throws ECampoError { if (poValor == null) msValor = ""; else setValue(poValor.doubleValue()); }
    public void setValue(Object poValor) throws ECampoError {
        if (poValor == null) msValor = "";
        else if (poValor instanceof JDateEdu) setValue((JDateEdu) poValor);
        else if (poValor instanceof Boolean) setValue(((Boolean) poValor).booleanValue());
        else if (poValor instanceof Number) setValue(((Number) poValor).doubleValue());
        else setValue(poValor.toString());
    }
    /** Loads a value already in canonical form, without checks (rows from a server). */
    public void setValueInterno(String psValor) { msValor = psValor == null ? "" : psValor; }

    public String toString() { return msValor; }
}
