// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx;

import ListDatos.IFilaDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import java.util.ArrayList;
import java.util.List;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box whose lines carry a key besides their description. A key is one or more values,
 * each followed by JFilaDatosDefecto.mcsSeparacion1; getFilaActual returns the selected key's
 * values as a row.
 */
public class JComboBoxCZ extends JComboBox<String> implements utilesGUI.tabla.IComponentParaTabla {
    private static final String mcsSep = JFilaDatosDefecto.mcsSeparacion1;
    private List<String> moClaves = new ArrayList<String>();
    private int mlIndice = -1;

    public JComboBoxCZ() {
        super();
    }

    /** A new model has no keys: its lines keep an empty key. */
    public void setModel(ComboBoxModel<String> poModelo) {
        if (moClaves != null) moClaves.clear();
        mlIndice = -1;
        super.setModel(poModelo);
    }

    public void borrarTodo() {
        setModel(new DefaultComboBoxModel<String>());
    }

    public void addLinea(String psDescripcion, String psClave) {
        moClaves.add(psClave == null ? "" : psClave);
        addItem(psDescripcion);
    }

    public void RellenarCombo(JListDatos poList, int plColumnaDescripcion, int[] palClaves) {
        RellenarCombo(poList, new int[]{plColumnaDescripcion}, palClaves, true);
    }

    public void RellenarCombo(JListDatos poList, int[] palDescripcion, int[] palClaves) {
        RellenarCombo(poList, palDescripcion, palClaves, true);
    }

    /**
     * Clears the combo and adds one line per row of poList: the description is the columns
     * palDescripcion joined by a space, the key the columns palClaves. pbBlanco first adds an
     * empty line. The list's current row is kept.
     */
    public void RellenarCombo(JListDatos poList, int[] palDescripcion, int[] palClaves, boolean pbBlanco) {
        borrarTodo();
        if (pbBlanco) addLinea("", "");
        int llIndex = poList.mlIndex;
        for (int i = 0; i < poList.size(); i++) {
            poList.setIndex(i);
            StringBuilder lsDescrip = new StringBuilder();
            for (int j = 0; j < palDescripcion.length; j++) {
                if (j > 0) lsDescrip.append(' ');
                lsDescrip.append(poList.getFields(palDescripcion[j]).getString());
            }
            StringBuilder lsClave = new StringBuilder();
            for (int j = 0; j < palClaves.length; j++) {
                lsClave.append(poList.getFields(palClaves[j]).getString()).append(mcsSep);
            }
            addLinea(lsDescrip.toString(), lsClave.toString());
        }
        if (llIndex >= 0 && llIndex < poList.size()) poList.setIndex(llIndex);
        if (getItemCount() > 0) setSelectedIndex(0);
    }

    private static String quitarSep(String ps) {
        return ps.endsWith(mcsSep) ? ps.substring(0, ps.length() - mcsSep.length()) : ps;
    }

    /** Selects the line with key psClave (with or without the final separator); false if none. */
    public boolean mbSeleccionarClave(String psClave) {
        String ls = quitarSep(psClave == null ? "" : psClave);
        for (int i = 0; i < moClaves.size(); i++) {
            if (quitarSep(moClaves.get(i)).equals(ls)) {
                setSelectedIndex(i);
                return true;
            }
        }
        return false;
    }

    public void setSelectedIndex(int plIndice) {
        mlIndice = plIndice;
        super.setSelectedIndex(plIndice);
    }

    /** The position last chosen while it still shows the selected text: lines may share a text. */
    public int getSelectedIndex() {
        return mlIndice >= 0 && mlIndice < getItemCount() && getItemAt(mlIndice).equals(getSelectedItem()) ? mlIndice : super.getSelectedIndex();
    }

    private String getClaveActual() {
        int ll = getSelectedIndex();
        return ll >= 0 && ll < moClaves.size() ? moClaves.get(ll) : "";
    }

    /** The selected key's values; one empty value when nothing is selected. */
    public IFilaDatos getFilaActual() {
        List<String> loValores = new ArrayList<String>();
        String ls = getClaveActual();
        int llIni = 0;
        for (int ll = ls.indexOf(mcsSep); ll >= 0; ll = ls.indexOf(mcsSep, llIni)) {
            loValores.add(ls.substring(llIni, ll));
            llIni = ll + mcsSep.length();
        }
        if (llIni < ls.length() || loValores.isEmpty()) loValores.add(ls.substring(llIni));
        return new JFilaDatosDefecto(loValores.toArray(new String[0]));
    }

    public String msDevolverDescri() {
        Object lo = getSelectedItem();
        return lo == null ? "" : lo.toString();
    }

    public Object getValueTabla() {
        return getClaveActual();
    }

    /** A key not in the list selects the blank line when there is one, else nothing. */
    public void setValueTabla(Object poValor) {
        if (!mbSeleccionarClave(poValor == null ? "" : poValor.toString()) && !mbSeleccionarClave("")) setSelectedIndex(-1);
    }
}
