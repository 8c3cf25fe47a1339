// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.panelesGenericos;

import java.awt.BorderLayout;
import java.awt.ItemSelectable;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.estructuraBD.JFieldDef;
import utilesGUIx.IComponenteBD;

/**
 * Lookup as a drop-down list: caption and the rows of the table (shown by their description
 * columns). getText(i) is key column i of the chosen row; it can be bound to the key fields.
 */
public class JPanelBusquedaCombo extends JPanel implements IComponenteBD, ItemSelectable {
    private final JLabel lblEtiqueta = new JLabel();
    private final JComboBox<String> cmbValores = new JComboBox<String>();
    private final List<String[]> moClaves = new ArrayList<String[]>();
    private JPanelBusquedaParametros moParam;
    private JFieldDef[] moCampos = new JFieldDef[0];

    public JPanelBusquedaCombo() {
        super(new BorderLayout(4, 0));
        add(lblEtiqueta, BorderLayout.WEST);
        add(cmbValores, BorderLayout.CENTER);
        // the listeners see this panel as the source of the combo's item events
        cmbValores.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                ItemEvent loEvento = new ItemEvent(JPanelBusquedaCombo.this, e.getID(), e.getItem(), e.getStateChange());
                for (ItemListener lo : listenerList.getListeners(ItemListener.class)) lo.itemStateChanged(loEvento);
            }
        });
    }

    /** Fills the list from the table (an empty first entry for no value). */
    public void setDatos(JPanelBusquedaParametros poParam) throws Exception {
        moParam = poParam;
        String[] lasActual = getClave();
        cmbValores.removeAllItems();
        moClaves.clear();
        // the key goes in first: adding the first item selects it and tells the listeners
        moClaves.add(new String[poParam.mlCamposPrincipales.length]);
        cmbValores.addItem("");
        JListDatos loList = poParam.moTabla.moList;
        if (!poParam.mbConDatos && !loList.mbCargado) poParam.moTabla.recuperarTodosNormal(false);
        if (loList.moveFirst()) {
            do {
                String[] lasClave = new String[poParam.mlCamposPrincipales.length];
                for (int i = 0; i < lasClave.length; i++) lasClave[i] = loList.getFields(poParam.mlCamposPrincipales[i]).getString();
                StringBuilder ls = new StringBuilder();
                int[] lal = poParam.malDescripciones == null ? poParam.mlCamposPrincipales : poParam.malDescripciones;
                for (int i = 0; i < lal.length; i++) ls.append(i > 0 ? " " : "").append(loList.getFields(lal[i]).getString());
                moClaves.add(lasClave);
                cmbValores.addItem(ls.toString());
            } while (loList.moveNext());
        }
        seleccionar(lasActual);
    }

    public void setLabel(String psEtiqueta) {
        lblEtiqueta.setText(psEtiqueta);
    }

    private String[] getClave() {
        int l = cmbValores.getSelectedIndex();
        return l < 0 ? null : moClaves.get(l);
    }

    private void seleccionar(String[] pasClave) {
        for (int i = 0; pasClave != null && i < moClaves.size(); i++) {
            if (java.util.Arrays.equals(moClaves.get(i), pasClave)) {
                cmbValores.setSelectedIndex(i);
                return;
            }
        }
        if (cmbValores.getItemCount() > 0) cmbValores.setSelectedIndex(0);
    }

    /** First key column of the chosen row ("" if none). */
    public String getText() {
        return getText(0);
    }

    public String getText(int plCampo) {
        String[] las = getClave();
        return las == null || las[plCampo] == null ? "" : las[plCampo];
    }

    /** Chooses the row whose first key column is poValor, or whose key columns, each followed by JFilaDatosDefecto.mcsSeparacion1, make poValor. */
    public void setValueTabla(Object poValor) {
        String ls = poValor == null ? "" : poValor.toString();
        for (int i = 0; i < moClaves.size(); i++) {
            StringBuilder lsClave = new StringBuilder();
            for (String lsCampo : moClaves.get(i)) lsClave.append(lsCampo == null ? "" : lsCampo).append(JFilaDatosDefecto.mcsSeparacion1);
            if (ls.equals(moClaves.get(i)[0] == null ? "" : moClaves.get(i)[0]) || ls.equals(lsClave.toString())) {
                cmbValores.setSelectedIndex(i);
                return;
            }
        }
    }

    public Object getValueTabla() {
        return getText();
    }

    public void setField(JFieldDef poCampo) {
        setFields(new JFieldDef[] {poCampo});
    }

    /** Binds the key fields, in key column order. */
    public void setFields(JFieldDef[] paoCampos) {
        moCampos = paoCampos;
        mostrarDatosBD();
    }

    public JFieldDef getField() {
        return moCampos.length == 0 ? null : moCampos[0];
    }

    public void mostrarDatosBD() {
        String[] las = new String[moCampos.length];
        for (int i = 0; i < las.length; i++) las[i] = moCampos[i].getString();
        if (moParam != null && las.length == moParam.mlCamposPrincipales.length) seleccionar(las);
        else if (las.length > 0) setValueTabla(las[0]);
    }

    public void establecerDatosBD() throws Exception {
        for (int i = 0; i < moCampos.length; i++) moCampos[i].setValue(getText(i));
    }

    public void setEnabled(boolean pbActivo) {
        super.setEnabled(pbActivo);
        cmbValores.setEnabled(pbActivo);
    }

    public void addItemListener(ItemListener poListener) {
        listenerList.add(ItemListener.class, poListener);
    }

    public void removeItemListener(ItemListener poListener) {
        listenerList.remove(ItemListener.class, poListener);
    }

    public Object[] getSelectedObjects() {
        return cmbValores.getSelectedObjects();
    }

    public void addFocusListenerText(FocusListener poListener) {
        cmbValores.addFocusListener(poListener);
    }
}
