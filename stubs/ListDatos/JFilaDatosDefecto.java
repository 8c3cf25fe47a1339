// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Default row. Its String form (toString, new JFilaDatosDefecto(String)) writes each value
 * followed by mcsSeparacion1, e.g. "A\u0006\u0006B\u0006" holds "A", "" and "B".
 */
public class JFilaDatosDefecto implements IFilaDatos {
    private static final long serialVersionUID = 1L;
    /** Field terminator of the String form; a control character that data never holds. */
    public static final String mcsSeparacion1 = "\u0006";
    private static final char mccSeparacion = mcsSeparacion1.charAt(0);

    private String[] masDatos;
    private int mlTipoModif = mclNada;

    public JFilaDatosDefecto() { masDatos = new String[0]; }
    public JFilaDatosDefecto(String[] pasDatos) { masDatos = pasDatos; }
    public JFilaDatosDefecto(String psCadena) { setCadena(psCadena); }

    public void setCadena(String psCadena) { masDatos = moArrayDatos(psCadena, mccSeparacion); }

    /** "" for a NULL value or a column beyond the row. */
    public String msCampo(int plIndex) { return plIndex >= masDatos.length || masDatos[plIndex] == null ? "" : masDatos[plIndex]; }
    public void setCampo(int plIndex, String psValor) { masDatos[plIndex] = psValor; }
    public int mlNumeroCampos() { return masDatos.length; }
    public String[] moArrayDatos() { return masDatos; }
    public void setArray(String[] pasDatos) { masDatos = pasDatos; }
    public void addCampo(String psValor) {
        masDatos = Arrays.copyOf(masDatos, masDatos.length + 1);
        masDatos[masDatos.length - 1] = psValor;
    }
    public int getTipoModif() { return mlTipoModif; }
    public void setTipoModif(int plTipo) { mlTipoModif = plTipo; }
    public Object clone() {
        JFilaDatosDefecto lo = new JFilaDatosDefecto(masDatos.clone());
        lo.mlTipoModif = mlTipoModif;
        return lo;
    }
    /** The String form: every value followed by mcsSeparacion1. */
    public String toString() {
        StringBuilder lsb = new StringBuilder();
        for (int i = 0; i < masDatos.length; i++) lsb.append(msCampo(i)).append(mcsSeparacion1);
        return lsb.toString();
    }

    /**
     * Splits psCadena into the values that pcSep ends; a last value without its terminator
     * still counts ("a,b" and "a,b," both give a and b; "a,," gives a and "").
     */
    public static String[] moArrayDatos(String psCadena, char pcSep) {
        ArrayList<String> lo = new ArrayList<String>();
        int lIni = 0;
        for (int i = 0; i < psCadena.length(); i++) {
            if (psCadena.charAt(i) == pcSep) {
                lo.add(psCadena.substring(lIni, i));
                lIni = i + 1;
            }
        }
        if (lIni < psCadena.length()) lo.add(psCadena.substring(lIni));
        return lo.toArray(new String[0]);
    }
    public static int mlNumeroCampos(String psCadena, char pcSep) { return moArrayDatos(psCadena, pcSep).length; }
    public static int mlNumeroCampos(String psCadena) { return mlNumeroCampos(psCadena, mccSeparacion); }
    /** Value plIndex of psCadena, "" when there are fewer values. */
    public static String gfsExtraerCampo(String psCadena, int plIndex, char pcSep) {
        String[] las = moArrayDatos(psCadena, pcSep);
        return plIndex < las.length ? las[plIndex] : "";
    }
    public static String gfsExtraerCampo(String psCadena, int plIndex) { return gfsExtraerCampo(psCadena, plIndex, mccSeparacion); }
}
