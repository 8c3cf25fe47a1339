/*
 * Edits one RDEFTIPOYCAMPOS row: the field picked with a search panel over RCAMPOS, the card type
 * picked in a combo listing every RTIPOTARJETA row, and the order, group, group name and line
 * count. The combo is not bound to the row. mostrarDatos selects its entry from the row's type
 * code after the generic load, and establecerDatos writes the selected entry's column 0 back
 * before validating. In mode 2, the new-row case, the field and type controls are enabled;
 * otherwise they are disabled so the key stays fixed. setDatos must run first, since the other
 * methods read the row it stores.
 */
package solnoTra.tarjetas.forms;

import ListDatos.JListDatos;
import ListDatos.JSTabla;

import velmeZa.tablas.JTRDEFTIPOYCAMPOS;
import velmeZa.tablas.JTRTIPOTARJETA;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOS;
import solnoTra.tarjetas.tablasExtend.JTEERDEFTIPOYCAMPOS;

import java.awt.GridBagConstraints;

import javax.swing.JComponent;
import javax.swing.JPanel;

import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.edicion.JPanelEdicion;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.panelesGenericos.JPanelBusqueda;

/**
 * Edit form for one field of a card type (RDEFTIPOYCAMPOS): the field (from RCAMPOS), the card type
 * (combo over RTIPOTARJETA), its order, group, group name and number of lines. The key (field and
 * type) can only be chosen on a new row.
 */
public class JPanelRDEFTIPOYCAMPOS extends JPanelGENERALBASE {
    /**
     * Row being edited; it is null until setDatos.
     */
    private JTEERDEFTIPOYCAMPOS moDef;

    public JPanelRDEFTIPOYCAMPOS() {
        initComponents();
    }

    public void setDatos(JTEERDEFTIPOYCAMPOS poDef, IPanelControlador poPadre, JListDatos poListDatos) throws Exception {
        moDef = poDef;
        super.setDatos(poPadre);
        clonar(poListDatos);
    }

    public String getTitulo() {
        String lsTexto = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto(JTRDEFTIPOYCAMPOS.msCTabla);
        if (moDef.moList.getModoTabla() == 2) {
            return lsTexto + " [Nuevo]";
        }
        // Existing rows are titled by their key, type then field, so type 3 and field 12 give
        // "<text> 3/12".
        return lsTexto + " " + moDef.getCODIGOTIPOTARJETA().getString() + "/" + moDef.getCODIGORCAMPO().getString();
    }

    public JSTabla getTabla() {
        return moDef;
    }

    public void rellenarPantalla() throws Exception {
        JTRTIPOTARJETA loTipo = new JTRTIPOTARJETA(moDef.moList.moServidor);
        // Every card type is read, through the cache, each time the screen is filled, so the combo
        // offers them all; column 0 of the chosen entry is what establecerDatos stores as the type
        // code.
        loTipo.recuperarTodosNormalCache();
        cmbCODIGOTIPOTARJETA.RellenarCombo(loTipo.moList, 1, new int[]{0});
        jPanelCODIGORCAMPO.setDatos(JTEERCAMPOS.getParamPanelBusq(moDef.moList.moServidor, JDatosGeneralesP.getDatosGenerales()));
        lblCODIGORCAMPO.setField(moDef.getCODIGORCAMPO());
        jPanelCODIGORCAMPO.setField(moDef.getCODIGORCAMPO());
        // Only the label is bound here; the combo gets its value in mostrarDatos and gives it back
        // in establecerDatos.
        lblCODIGOTIPOTARJETA.setField(moDef.getCODIGOTIPOTARJETA());
        lblORDEN.setField(moDef.getORDEN());
        txtORDEN.setField(moDef.getORDEN());
        lblGRUPO.setField(moDef.getGRUPO());
        txtGRUPO.setField(moDef.getGRUPO());
        // getNOMBREGRUOO is the accessor used for the group name, for both the label and the text
        // field.
        lblNOMBREGRUPO.setField(moDef.getNOMBREGRUOO());
        txtNOMBREGRUPO.setField(moDef.getNOMBREGRUOO());
        lblNUMEROLINEAS.setField(moDef.getNUMEROLINEAS());
        txtNUMEROLINEAS.setField(moDef.getNUMEROLINEAS());
    }

    public void habilitarSegunEdicion() throws Exception {
        // Mode 2 is the new-row case, the only one in which the key controls are enabled; the
        // other controls are left as they are.
        boolean lbNuevo = moDef.moList.getModoTabla() == 2;
        jPanelCODIGORCAMPO.setEnabled(lbNuevo);
        cmbCODIGOTIPOTARJETA.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
        // Selection happens after the generic load, by key, because the combo is outside the
        // bindings that JPanelEdicion fills.
        cmbCODIGOTIPOTARJETA.mbSeleccionarClave(moDef.getCODIGOTIPOTARJETA().getString());
    }

    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        // Copies the combo's choice into the row after the generic copy and before validation, so
        // validation sees the selected type.
        moDef.getCODIGOTIPOTARJETA().setValue(cmbCODIGOTIPOTARJETA.getFilaActual().msCampo(0));
        moDef.validarCampos();
    }

    public Rectangulo getTanano() {
        return new Rectangulo(0, 0, 560, 280);
    }

    /** Label and field pairs, one per grid row, then a spacer that takes the spare height. */
    private void initComponents() {
        lblCODIGORCAMPO = new JLabelCZ();
        jPanelCODIGORCAMPO = new JPanelBusqueda();
        lblCODIGOTIPOTARJETA = new JLabelCZ();
        cmbCODIGOTIPOTARJETA = new JComboBoxCZ();
        lblORDEN = new JLabelCZ();
        txtORDEN = new JTextFieldCZ();
        lblGRUPO = new JLabelCZ();
        txtGRUPO = new JTextFieldCZ();
        lblNOMBREGRUPO = new JLabelCZ();
        txtNOMBREGRUPO = new JTextFieldCZ();
        lblNUMEROLINEAS = new JLabelCZ();
        txtNUMEROLINEAS = new JTextFieldCZ();
        setLayout(new java.awt.GridBagLayout());
        JLabelCZ[] laoLabels = {lblCODIGORCAMPO, lblCODIGOTIPOTARJETA, lblORDEN, lblGRUPO, lblNOMBREGRUPO, lblNUMEROLINEAS};
        // Label i takes its text from JTRDEFTIPOYCAMPOS.masNombres[i], so this array order must
        // match the label order.
        JComponent[] laoCampos = {jPanelCODIGORCAMPO, cmbCODIGOTIPOTARJETA, txtORDEN, txtGRUPO, txtNOMBREGRUPO, txtNUMEROLINEAS};
        for (int i = 0; i < laoLabels.length; i++) {
            laoLabels[i].setText(JTRDEFTIPOYCAMPOS.masNombres[i]);
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
            add(laoLabels[i], gridBagConstraints);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.weightx = 0.1;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
            add(laoCampos[i], gridBagConstraints);
        }
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // The spacer is the only component with vertical weight, so it keeps the six rows at the
        // top.
        gridBagConstraints.weighty = 0.1;
        add(new JPanel(), gridBagConstraints);
    }

    // Variables declaration - do not modify
    private JLabelCZ lblCODIGORCAMPO;
    private JPanelBusqueda jPanelCODIGORCAMPO;
    private JLabelCZ lblCODIGOTIPOTARJETA;
    private JComboBoxCZ cmbCODIGOTIPOTARJETA;
    private JLabelCZ lblORDEN;
    private JTextFieldCZ txtORDEN;
    private JLabelCZ lblGRUPO;
    private JTextFieldCZ txtGRUPO;
    private JLabelCZ lblNOMBREGRUPO;
    private JTextFieldCZ txtNOMBREGRUPO;
    private JLabelCZ lblNUMEROLINEAS;
    private JTextFieldCZ txtNUMEROLINEAS;
}
