/*
 * Edits one JTEECAJA record as a single column of label and editor rows in a GridBagLayout.
 * setDatos has to run before the other methods, because getTitulo, getTabla, rellenarPantalla,
 * habilitarSegunEdicion and establecerDatos all read moCAJA, which stays null until then.
 * rellenarPantalla ties each row to one field of the record, and mostrarDatos and establecerDatos
 * then move values between screen and record through JPanelEdicion. The list mode of the record
 * decides both the title suffix and whether the key editor is enabled.
 */
package solnoTra.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEECAJA;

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
 * Edit panel for one CAJA record: a label and an editor per column, bound to the
 * field by setField. The key can be typed only in a new record.
 */
public class JPanelCAJA extends JPanelGENERALBASE {

    /**
     * Record being edited. It is set only by setDatos and handed to the framework through
     * getTabla.
     */
    private JTEECAJA moCAJA;
    /**
     * Each column has a label and a text editor, and both are bound to the same field in
     * rellenarPantalla. Adding a column means a new pair here, one anadir call in initComponents
     * and two setField calls.
     */
    private JLabelCZ lblCODIGOCAJA;
    private JTextFieldCZ txtCODIGOCAJA;
    private JLabelCZ lblCODIGOCUENTACOBRO;
    private JTextFieldCZ txtCODIGOCUENTACOBRO;
    private JLabelCZ lblCODIGOCUENTACOBROGASTO;
    private JTextFieldCZ txtCODIGOCUENTACOBROGASTO;
    private JLabelCZ lblFECHA;
    private JTextFieldCZ txtFECHA;
    private JLabelCZ lblBASEIMP;
    private JTextFieldCZ txtBASEIMP;
    private JLabelCZ lblIVA;
    private JTextFieldCZ txtIVA;
    private JLabelCZ lblIVA100;
    private JTextFieldCZ txtIVA100;
    private JLabelCZ lblTOTAL;
    private JTextFieldCZ txtTOTAL;
    private JLabelCZ lblNOTAS;
    private JTextFieldCZ txtNOTAS;
    private JLabelCZ lblNFAC;
    private JTextFieldCZ txtNFAC;
    private JLabelCZ lblANOINSPEC;
    private JTextFieldCZ txtANOINSPEC;
    private JLabelCZ lblNINSPEC;
    private JTextFieldCZ txtNINSPEC;
    private JLabelCZ lblIMPORTEENTREGADO;
    private JTextFieldCZ txtIMPORTEENTREGADO;

    public JPanelCAJA() {
        initComponents();
    }

    /**
     * poConsulta is null when the panel is opened from JGestionProyecto, and then there is no
     * list to navigate.
     */
    public void setDatos(JTEECAJA poCAJA, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        // moPadre and moConsulta are inherited from JPanelGENERALBASE, and both are stored even
        // when poConsulta is null.
        moCAJA = poCAJA;
        moPadre = poPadre;
        moConsulta = poConsulta;
        // The guard keeps getList from being called on a null query.
        if (poConsulta != null) {
            clonar(poConsulta.getList());
        }
    }

    public String getTitulo() {
        // The title text is looked up by table name and the key value is appended, so with key 15
        // the title is that text followed by " 15".
        String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("CAJA");
        // mode 2 = new record
        if (moCAJA.moList.getModoTabla() == 2) {
            return lsTitulo + " [Nuevo]";
        }
        return lsTitulo + " " + moCAJA.getCODIGOCAJA().getString();
    }

    public JSTabla getTabla() {
        return moCAJA;
    }

    public void rellenarPantalla() throws Exception {
        // Each label and its editor share one field object, and the pairs must match the rows
        // built in initComponents.
        lblCODIGOCAJA.setField(moCAJA.getCODIGOCAJA());
        txtCODIGOCAJA.setField(moCAJA.getCODIGOCAJA());
        lblCODIGOCUENTACOBRO.setField(moCAJA.getCODIGOCUENTACOBRO());
        txtCODIGOCUENTACOBRO.setField(moCAJA.getCODIGOCUENTACOBRO());
        lblCODIGOCUENTACOBROGASTO.setField(moCAJA.getCODIGOCUENTACOBROGASTO());
        txtCODIGOCUENTACOBROGASTO.setField(moCAJA.getCODIGOCUENTACOBROGASTO());
        lblFECHA.setField(moCAJA.getFECHA());
        txtFECHA.setField(moCAJA.getFECHA());
        lblBASEIMP.setField(moCAJA.getBASEIMP());
        txtBASEIMP.setField(moCAJA.getBASEIMP());
        lblIVA.setField(moCAJA.getIVA());
        txtIVA.setField(moCAJA.getIVA());
        lblIVA100.setField(moCAJA.getIVA100());
        txtIVA100.setField(moCAJA.getIVA100());
        lblTOTAL.setField(moCAJA.getTOTAL());
        txtTOTAL.setField(moCAJA.getTOTAL());
        lblNOTAS.setField(moCAJA.getNOTAS());
        txtNOTAS.setField(moCAJA.getNOTAS());
        lblNFAC.setField(moCAJA.getNFAC());
        txtNFAC.setField(moCAJA.getNFAC());
        lblANOINSPEC.setField(moCAJA.getANOINSPEC());
        txtANOINSPEC.setField(moCAJA.getANOINSPEC());
        lblNINSPEC.setField(moCAJA.getNINSPEC());
        txtNINSPEC.setField(moCAJA.getNINSPEC());
        lblIMPORTEENTREGADO.setField(moCAJA.getIMPORTEENTREGADO());
        txtIMPORTEENTREGADO.setField(moCAJA.getIMPORTEENTREGADO());
    }

    public void habilitarSegunEdicion() throws Exception {
        // Only the key editor depends on the mode. In any mode other than 2 it is disabled, and
        // the other editors keep whatever state they had.
        boolean lbNuevo = moCAJA.moList.getModoTabla() == 2;
        txtCODIGOCAJA.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    /** Screen to record; validarCampos errors reach the caller unchanged. */
    public void establecerDatos() throws Exception {
        // Validation runs only after the screen values are in the record, so validarCampos checks
        // what was just typed. If it throws, those values have already been copied.
        JPanelEdicion.establecerDatosBD(this);
        moCAJA.validarCampos();
    }

    public Rectangulo getTanano() {
        // The height fits 90 plus 26 per row: the 13 rows here give 90 + 13 × 26 = 428. The same
        // rule gives the heights of the other panels.
        return new Rectangulo(0, 0, 600, 428);
    }

    /** Adds a label and its editor as one row of the grid. */
    private void anadir(JLabelCZ poLabel, JComponent poEditor) {
        // The label keeps the default gridwidth of 1, so it takes the first cell of its row.
        // Horizontal fill and a 2-pixel top and left gap carry over to the editor.
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.fill = GridBagConstraints.HORIZONTAL;
        loCons.insets = new Insets(2, 2, 0, 0);
        add(poLabel, loCons);
        // The editor works on a copy, so the label's settings are kept without sharing one object.
        // REMAINDER closes the row, so the next anadir call starts a new one.
        loCons = (GridBagConstraints) loCons.clone();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        // All extra width goes to the editor column, and labels stay at their preferred width
        // because their weightx is 0.
        loCons.weightx = 1.0;
        add(poEditor, loCons);
    }

    private void initComponents() {
        // Rows appear in the order of the anadir calls below, because every row is closed by
        // REMAINDER and no gridx or gridy is set.
        setLayout(new GridBagLayout());
        lblCODIGOCAJA = new JLabelCZ("CODIGOCAJA");
        txtCODIGOCAJA = new JTextFieldCZ();
        anadir(lblCODIGOCAJA, txtCODIGOCAJA);
        lblCODIGOCUENTACOBRO = new JLabelCZ("CODIGOCUENTACOBRO");
        txtCODIGOCUENTACOBRO = new JTextFieldCZ();
        anadir(lblCODIGOCUENTACOBRO, txtCODIGOCUENTACOBRO);
        lblCODIGOCUENTACOBROGASTO = new JLabelCZ("CODIGOCUENTACOBROGASTO");
        txtCODIGOCUENTACOBROGASTO = new JTextFieldCZ();
        anadir(lblCODIGOCUENTACOBROGASTO, txtCODIGOCUENTACOBROGASTO);
        lblFECHA = new JLabelCZ("FECHA");
        txtFECHA = new JTextFieldCZ();
        anadir(lblFECHA, txtFECHA);
        lblBASEIMP = new JLabelCZ("BASEIMP");
        txtBASEIMP = new JTextFieldCZ();
        anadir(lblBASEIMP, txtBASEIMP);
        lblIVA = new JLabelCZ("IVA");
        txtIVA = new JTextFieldCZ();
        anadir(lblIVA, txtIVA);
        lblIVA100 = new JLabelCZ("IVA100");
        txtIVA100 = new JTextFieldCZ();
        anadir(lblIVA100, txtIVA100);
        lblTOTAL = new JLabelCZ("TOTAL");
        txtTOTAL = new JTextFieldCZ();
        anadir(lblTOTAL, txtTOTAL);
        lblNOTAS = new JLabelCZ("NOTAS");
        txtNOTAS = new JTextFieldCZ();
        anadir(lblNOTAS, txtNOTAS);
        lblNFAC = new JLabelCZ("NFAC");
        txtNFAC = new JTextFieldCZ();
        anadir(lblNFAC, txtNFAC);
        lblANOINSPEC = new JLabelCZ("ANOINSPEC");
        txtANOINSPEC = new JTextFieldCZ();
        anadir(lblANOINSPEC, txtANOINSPEC);
        lblNINSPEC = new JLabelCZ("NINSPEC");
        txtNINSPEC = new JTextFieldCZ();
        anadir(lblNINSPEC, txtNINSPEC);
        lblIMPORTEENTREGADO = new JLabelCZ("IMPORTEENTREGADO");
        txtIMPORTEENTREGADO = new JTextFieldCZ();
        anadir(lblIMPORTEENTREGADO, txtIMPORTEENTREGADO);
        // The spacer takes the spare height, so the rows stay at the top.
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        // This is the only component with weighty set, so all spare vertical space goes to it.
        loCons.weighty = 1.0;
        add(new JPanel(), loCons);
    }
}
