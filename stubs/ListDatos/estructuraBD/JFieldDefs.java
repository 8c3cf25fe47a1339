// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos.estructuraBD;

import java.io.Serializable;
import java.util.ArrayList;
import ListDatos.IFilaDatos;
import ListDatos.JFilaDatosDefecto;
import utiles.IListaElementos;
import utiles.JListaElementos;

/** Ordered fields of a list or table: the current row's values live in the fields. */
public class JFieldDefs implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    private ArrayList<JFieldDef> moCampos = new ArrayList<JFieldDef>();
    private String msTabla = "";

    public JFieldDefs() {}
    /** Fields from parallel arrays (sizes and captions may be null). */
    public JFieldDefs(String[] pasNombres, int[] palTipos, int[] palPrincipales, int[] palTamanos, String[] pasCaptions) {
        for (int i = 0; i < pasNombres.length; i++) {
            moCampos.add(new JFieldDef(palTipos[i], pasNombres[i], pasCaptions == null ? pasNombres[i] : pasCaptions[i], false,
                    palTamanos == null ? 0 : palTamanos[i]));
        }
        if (palPrincipales != null) for (int i = 0; i < palPrincipales.length; i++) moCampos.get(palPrincipales[i]).setPrincipalSN(true);
    }

    public JFieldDefs Clone() throws CloneNotSupportedException { return clone(); }
    @Override
    public JFieldDefs clone() {
        JFieldDefs lo = new JFieldDefs();
        lo.msTabla = msTabla;
        for (JFieldDef loC : moCampos) lo.moCampos.add(loC.Clone());
        return lo;
    }
    public void setTabla(String psTabla) {
        msTabla = psTabla;
        for (JFieldDef loC : moCampos) loC.setTabla(psTabla);
    }
    public String getTabla() { return msTabla; }
    public void addField(JFieldDef poCampo) { moCampos.add(poCampo); }
    public int count() { return moCampos.size(); }
    public int size() { return moCampos.size(); }
    public JFieldDef get(int plIndex) { return moCampos.get(plIndex); }
    /** null when no field has that name. */
    public JFieldDef get(String psNombre) {
        int l = getIndiceDeCampo(psNombre);
        return l < 0 ? null : moCampos.get(l);
    }
    /** Index of the field named psNombre (case-insensitive), -1 if none. */
    public int getIndiceDeCampo(String psNombre) {
        for (int i = 0; i < moCampos.size(); i++) if (moCampos.get(i).getNombre().equalsIgnoreCase(psNombre)) return i;
        return -1;
    }
    public IListaElementos getListaCampos() {
        JListaElementos lo = new JListaElementos();
        for (JFieldDef loC : moCampos) lo.add(loC);
        return lo;
    }
    public void setCaptions(String[] pasCaptions) {
        for (int i = 0; i < pasCaptions.length && i < moCampos.size(); i++) moCampos.get(i).setCaption(pasCaptions[i]);
    }
    public String[] msNombres() {
        String[] las = new String[moCampos.size()];
        for (int i = 0; i < las.length; i++) las[i] = moCampos.get(i).getNombre();
        return las;
    }
    public int[] malTipos() {
        int[] lal = new int[moCampos.size()];
        for (int i = 0; i < lal.length; i++) lal[i] = moCampos.get(i).getTipo();
        return lal;
    }
    public int[] malTamanos() {
        int[] lal = new int[moCampos.size()];
        for (int i = 0; i < lal.length; i++) lal[i] = moCampos.get(i).getTamano();
        return lal;
    }
    /** Indexes of the key fields. */
    public int[] malCamposPrincipales() {
        int l = 0;
        for (JFieldDef loC : moCampos) if (loC.getPrincipalSN()) l++;
        int[] lal = new int[l];
        l = 0;
        for (int i = 0; i < moCampos.size(); i++) if (moCampos.get(i).getPrincipalSN()) lal[l++] = i;
        return lal;
    }
    /** Current values of the key fields. */
    public String[] masCamposPrincipales() {
        int[] lal = malCamposPrincipales();
        String[] las = new String[lal.length];
        for (int i = 0; i < lal.length; i++) las[i] = moCampos.get(lal[i]).getString();
        return las;
    }
    /** The current values as a new row. */
    public IFilaDatos moFilaDatos() {
        String[] las = new String[moCampos.size()];
        for (int i = 0; i < las.length; i++) las[i] = moCampos.get(i).getString();
        return new JFilaDatosDefecto(las);
    }
    /** Loads the values of poFila into the fields (missing columns become ""). */
    public void cargar(IFilaDatos poFila) {
        for (int i = 0; i < moCampos.size(); i++) moCampos.get(i).setValueInterno(i < poFila.mlNumeroCampos() ? poFila.msCampo(i) : "");
    }
    /** Sets every value to "". */
    public void vaciar() {
        for (JFieldDef loC : moCampos) loC.setValueInterno("");
    }
}
