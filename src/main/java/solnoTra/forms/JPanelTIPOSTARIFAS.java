/*
 * Builds the Swing form that edits one tariff-type record and moves its values between screen and
 * record. The constructor lays out seven label-and-field rows. setDatos must run before getTitulo,
 * rellenarPantalla, habilitarSegunEdicion or establecerDatos, since each of these reads the record
 * it stores. rellenarPantalla binds every label and text field to a column of that record.
 * mostrarDatos and establecerDatos then hand the whole panel to JPanelEdicion to copy values
 * record-to-screen or screen-to-record, and habilitarSegunEdicion locks the key field unless the
 * record is new.
 */
package solnoTra.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEETIPOSTARIFAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelEdicion;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

/**
 * Edit panel for one TIPOS TARIFAS record: a label and an editor per column, bound to the
 * field by setField. The key can be typed only in a new record.
 */
public class JPanelTIPOSTARIFAS extends JPanelGENERALBASE {

    /**
     * Record being edited, shared by every data method; it stays null until setDatos.
     */
    private JTEETIPOSTARIFAS moTIPOSTARIFAS;
    private JLabelCZ lblCODIGOTIPOTARIFA;
    private JTextFieldCZ txtCODIGOTIPOTARIFA;
    private JLabelCZ lblTARIFA;
    private JTextFieldCZ txtTARIFA;
    private JLabelCZ lblORDENINSPECCION;
    private JTextFieldCZ txtORDENINSPECCION;
    private JLabelCZ lblCODIGOTIPOINSPECCION;
    private JTextFieldCZ txtCODIGOTIPOINSPECCION;
    private JLabelCZ lblDESCRIPCION;
    private JTextFieldCZ txtDESCRIPCION;
    private JLabelCZ lblTIPOVEHICULO;
    private JTextFieldCZ txtTIPOVEHICULO;
    private JLabelCZ lblCODIGOTARIFASCLASES;
    private JTextFieldCZ txtCODIGOTARIFASCLASES;

    /**
     * Only the components are built here; no record is bound until setDatos and rellenarPantalla
     * run.
     */
    public JPanelTIPOSTARIFAS() {
        initComponents();
    }

    /**
     * poConsulta is null when the panel is opened from JGestionProyecto, and then there is no
     * list to navigate.
     */
    public void setDatos(JTEETIPOSTARIFAS poTIPOSTARIFAS, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        moTIPOSTARIFAS = poTIPOSTARIFAS;
        moPadre = poPadre;
        moConsulta = poConsulta;
        // The query's list is handed to the inherited clonar only when a query exists.
        if (poConsulta != null) {
            clonar(poConsulta.getList());
        }
    }

    public String getTitulo() {
        // The title text is looked up under the key "TIPOS TARIFAS" in the application's form
        // texts.
        String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TIPOS TARIFAS");
        // mode 2 = new record
        if (moTIPOSTARIFAS.moList.getModoTabla() == 2) {
            return lsTitulo + " [Nuevo]";
        }
        // For an existing record the key is appended, so code T01 gives the looked-up title
        // followed by " T01".
        return lsTitulo + " " + moTIPOSTARIFAS.getCODIGOTIPOTARIFA().getString();
    }

    public JSTabla getTabla() {
        return moTIPOSTARIFAS;
    }

    public void rellenarPantalla() throws Exception {
        // Each label and its text field are bound to the same field object, so both refer to one
        // column of moTIPOSTARIFAS.
        lblCODIGOTIPOTARIFA.setField(moTIPOSTARIFAS.getCODIGOTIPOTARIFA());
        txtCODIGOTIPOTARIFA.setField(moTIPOSTARIFAS.getCODIGOTIPOTARIFA());
        lblTARIFA.setField(moTIPOSTARIFAS.getTARIFA());
        txtTARIFA.setField(moTIPOSTARIFAS.getTARIFA());
        lblORDENINSPECCION.setField(moTIPOSTARIFAS.getORDENINSPECCION());
        txtORDENINSPECCION.setField(moTIPOSTARIFAS.getORDENINSPECCION());
        lblCODIGOTIPOINSPECCION.setField(moTIPOSTARIFAS.getCODIGOTIPOINSPECCION());
        txtCODIGOTIPOINSPECCION.setField(moTIPOSTARIFAS.getCODIGOTIPOINSPECCION());
        lblDESCRIPCION.setField(moTIPOSTARIFAS.getDESCRIPCION());
        txtDESCRIPCION.setField(moTIPOSTARIFAS.getDESCRIPCION());
        lblTIPOVEHICULO.setField(moTIPOSTARIFAS.getTIPOVEHICULO());
        txtTIPOVEHICULO.setField(moTIPOSTARIFAS.getTIPOVEHICULO());
        lblCODIGOTARIFASCLASES.setField(moTIPOSTARIFAS.getCODIGOTARIFASCLASES());
        txtCODIGOTARIFASCLASES.setField(moTIPOSTARIFAS.getCODIGOTARIFASCLASES());
    }

    public void habilitarSegunEdicion() throws Exception {
        // The key field can be typed only while the table is in new-record mode; for a stored
        // record it is disabled so its key cannot be changed from this form.
        boolean lbNuevo = moTIPOSTARIFAS.moList.getModoTabla() == 2;
        txtCODIGOTIPOTARIFA.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    /** Screen to record; validarCampos errors reach the caller unchanged. */
    public void establecerDatos() throws Exception {
        // The screen values are copied into the record first, so validarCampos checks what the
        // user typed, not the previous values.
        JPanelEdicion.establecerDatosBD(this);
        moTIPOSTARIFAS.validarCampos();
    }

    public Rectangulo getTanano() {
        // Preferred bounds of the form: 600 wide and 272 high, at the origin.
        return new Rectangulo(0, 0, 600, 272);
    }

    /** Adds a label and its editor as one row of the grid. */
    private void anadir(JLabelCZ poLabel, JComponent poEditor) {
        // The label cell keeps weightx 0 and a 2-pixel top and left inset.
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.fill = GridBagConstraints.HORIZONTAL;
        loCons.insets = new Insets(2, 2, 0, 0);
        add(poLabel, loCons);
        // The clone keeps the label's fill and insets for the editor. REMAINDER closes the row, so
        // the next call starts a new one, and weightx 1.0 gives all spare width to the editor.
        loCons = (GridBagConstraints) loCons.clone();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.weightx = 1.0;
        add(poEditor, loCons);
    }

    private void initComponents() {
        // Rows appear in the order of the anadir calls below, so reordering those calls reorders
        // the form.
        setLayout(new GridBagLayout());
        lblCODIGOTIPOTARIFA = new JLabelCZ("CODIGOTIPOTARIFA");
        txtCODIGOTIPOTARIFA = new JTextFieldCZ();
        anadir(lblCODIGOTIPOTARIFA, txtCODIGOTIPOTARIFA);
        lblTARIFA = new JLabelCZ("TARIFA");
        txtTARIFA = new JTextFieldCZ();
        anadir(lblTARIFA, txtTARIFA);
        lblORDENINSPECCION = new JLabelCZ("ORDENINSPECCION");
        txtORDENINSPECCION = new JTextFieldCZ();
        anadir(lblORDENINSPECCION, txtORDENINSPECCION);
        lblCODIGOTIPOINSPECCION = new JLabelCZ("CODIGOTIPOINSPECCION");
        txtCODIGOTIPOINSPECCION = new JTextFieldCZ();
        anadir(lblCODIGOTIPOINSPECCION, txtCODIGOTIPOINSPECCION);
        lblDESCRIPCION = new JLabelCZ("DESCRIPCION");
        txtDESCRIPCION = new JTextFieldCZ();
        anadir(lblDESCRIPCION, txtDESCRIPCION);
        lblTIPOVEHICULO = new JLabelCZ("TIPOVEHICULO");
        txtTIPOVEHICULO = new JTextFieldCZ();
        anadir(lblTIPOVEHICULO, txtTIPOVEHICULO);
        lblCODIGOTARIFASCLASES = new JLabelCZ("CODIGOTARIFASCLASES");
        txtCODIGOTARIFASCLASES = new JTextFieldCZ();
        anadir(lblCODIGOTARIFASCLASES, txtCODIGOTARIFASCLASES);
        // The spacer takes the spare height, so the rows stay at the top.
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        loCons.weighty = 1.0;
        add(new JPanel(), loCons);
    }
}
