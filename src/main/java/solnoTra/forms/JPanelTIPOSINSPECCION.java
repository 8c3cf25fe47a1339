/*
 * Builds a Swing form for one inspection-type record in a JTEETIPOSINSPECCION and exchanges data
 * between its editors and that record. The constructor builds seventeen label rows: seven text
 * fields and ten check boxes. setDatos then supplies the record, the parent controller and an
 * optional query. rellenarPantalla ties each editor to a record field, and the JPanelEdicion
 * helpers do the screen and record transfers. The list mode decides the title suffix and whether
 * the key CODIGOTIPOINSPECCION can be typed.
 */
package solnoTra.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelEdicion;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

/**
 * Edit panel for one TIPOS INSPECCI\u00d3N record: a label and an editor per column, bound to the
 * field by setField. The key can be typed only in a new record.
 */
public class JPanelTIPOSINSPECCION extends JPanelGENERALBASE {

    /**
     * The record under edit, which is null until setDatos. The title, binding, enabling and
     * validation methods all dereference it, so they depend on setDatos having run.
     */
    private JTEETIPOSINSPECCION moTIPOSINSPECCION;
    private JLabelCZ lblCODIGOTIPOINSPECCION;
    /**
     * This is the key editor here, locked outside mode 2. JPanelTIPOSDEFECTOS has an editor of the
     * same name that it always leaves enabled, because there it is not the key.
     */
    private JTextFieldCZ txtCODIGOTIPOINSPECCION;
    private JLabelCZ lblDESCRIPCION;
    private JTextFieldCZ txtDESCRIPCION;
    private JLabelCZ lblFECHACADUORD;
    private JCheckBoxCZ jCheckFECHACADUORD;
    private JLabelCZ lblFECHACADUANT;
    private JCheckBoxCZ jCheckFECHACADUANT;
    private JLabelCZ lblESVUI;
    private JCheckBoxCZ jCheckESVUI;
    private JLabelCZ lblTIPOTRAFICO;
    private JTextFieldCZ txtTIPOTRAFICO;
    private JLabelCZ lblESSOLORUIDOSN;
    private JCheckBoxCZ jCheckESSOLORUIDOSN;
    private JLabelCZ lblTIENERUIDOSN;
    private JCheckBoxCZ jCheckTIENERUIDOSN;
    private JLabelCZ lblIMPRIMIRMATRICULASN;
    private JCheckBoxCZ jCheckIMPRIMIRMATRICULASN;
    private JLabelCZ lblCODVALENCIA;
    private JTextFieldCZ txtCODVALENCIA;
    private JLabelCZ lblIMPRIMIRFECHACADU;
    private JCheckBoxCZ jCheckIMPRIMIRFECHACADU;
    private JLabelCZ lblTIPOPERIOR;
    private JTextFieldCZ txtTIPOPERIOR;
    private JLabelCZ lblCODIGOREFORMA;
    private JTextFieldCZ txtCODIGOREFORMA;
    private JLabelCZ lblSINTRAZABILIDADSN;
    private JCheckBoxCZ jCheckSINTRAZABILIDADSN;
    private JLabelCZ lblSOLOTIPOSDEFECTOSPROPIOSN;
    private JCheckBoxCZ jCheckSOLOTIPOSDEFECTOSPROPIOSN;
    private JLabelCZ lblPUNTOSREGALOINSPECCION;
    /**
     * A text field, so this panel does no numeric check on the points value. Only validarCampos,
     * called from establecerDatos, can reject it.
     */
    private JTextFieldCZ txtPUNTOSREGALOINSPECCION;
    private JLabelCZ lblDESHABILITADOSN;
    private JCheckBoxCZ jCheckDESHABILITADOSN;

    public JPanelTIPOSINSPECCION() {
        // Creates and places all components. Binding waits for rellenarPantalla once a record is
        // set.
        initComponents();
    }

    /**
     * poConsulta is null when the panel is opened from JGestionProyecto, and then there is no
     * list to navigate.
     */
    public void setDatos(JTEETIPOSINSPECCION poTIPOSINSPECCION, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        // Only stores the references. The screen is not refilled and the key editor is not
        // re-enabled here.
        moTIPOSINSPECCION = poTIPOSINSPECCION;
        moPadre = poPadre;
        moConsulta = poConsulta;
        if (poConsulta != null) {
            // clonar is passed the query's list only when a query exists. A null query skips it.
            clonar(poConsulta.getList());
        }
    }

    public String getTitulo() {
        // The heading is fetched from the shared form-text table using the table's display name.
        String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TIPOS INSPECCI\u00d3N");
        // mode 2 = new record
        if (moTIPOSINSPECCION.moList.getModoTabla() == 2) {
            return lsTitulo + " [Nuevo]";
        }
        // Every mode other than 2 appends a space and the key text. For a key reading 3 the title
        // is the heading followed by " 3".
        return lsTitulo + " " + moTIPOSINSPECCION.getCODIGOTIPOINSPECCION().getString();
    }

    public JSTabla getTabla() {
        return moTIPOSINSPECCION;
    }

    public void rellenarPantalla() throws Exception {
        // Each label and its editor are bound to the same record field in layout order. The record
        // comes from setDatos, so this must run after it.
        lblCODIGOTIPOINSPECCION.setField(moTIPOSINSPECCION.getCODIGOTIPOINSPECCION());
        txtCODIGOTIPOINSPECCION.setField(moTIPOSINSPECCION.getCODIGOTIPOINSPECCION());
        lblDESCRIPCION.setField(moTIPOSINSPECCION.getDESCRIPCION());
        txtDESCRIPCION.setField(moTIPOSINSPECCION.getDESCRIPCION());
        // Flag columns such as this one are bound to JCheckBoxCZ editors through the same setField
        // call. How a box state maps to the stored value is decided by that class.
        lblFECHACADUORD.setField(moTIPOSINSPECCION.getFECHACADUORD());
        jCheckFECHACADUORD.setField(moTIPOSINSPECCION.getFECHACADUORD());
        lblFECHACADUANT.setField(moTIPOSINSPECCION.getFECHACADUANT());
        jCheckFECHACADUANT.setField(moTIPOSINSPECCION.getFECHACADUANT());
        lblESVUI.setField(moTIPOSINSPECCION.getESVUI());
        jCheckESVUI.setField(moTIPOSINSPECCION.getESVUI());
        lblTIPOTRAFICO.setField(moTIPOSINSPECCION.getTIPOTRAFICO());
        txtTIPOTRAFICO.setField(moTIPOSINSPECCION.getTIPOTRAFICO());
        lblESSOLORUIDOSN.setField(moTIPOSINSPECCION.getESSOLORUIDOSN());
        jCheckESSOLORUIDOSN.setField(moTIPOSINSPECCION.getESSOLORUIDOSN());
        lblTIENERUIDOSN.setField(moTIPOSINSPECCION.getTIENERUIDOSN());
        jCheckTIENERUIDOSN.setField(moTIPOSINSPECCION.getTIENERUIDOSN());
        lblIMPRIMIRMATRICULASN.setField(moTIPOSINSPECCION.getIMPRIMIRMATRICULASN());
        jCheckIMPRIMIRMATRICULASN.setField(moTIPOSINSPECCION.getIMPRIMIRMATRICULASN());
        lblCODVALENCIA.setField(moTIPOSINSPECCION.getCODVALENCIA());
        txtCODVALENCIA.setField(moTIPOSINSPECCION.getCODVALENCIA());
        lblIMPRIMIRFECHACADU.setField(moTIPOSINSPECCION.getIMPRIMIRFECHACADU());
        jCheckIMPRIMIRFECHACADU.setField(moTIPOSINSPECCION.getIMPRIMIRFECHACADU());
        lblTIPOPERIOR.setField(moTIPOSINSPECCION.getTIPOPERIOR());
        txtTIPOPERIOR.setField(moTIPOSINSPECCION.getTIPOPERIOR());
        lblCODIGOREFORMA.setField(moTIPOSINSPECCION.getCODIGOREFORMA());
        txtCODIGOREFORMA.setField(moTIPOSINSPECCION.getCODIGOREFORMA());
        lblSINTRAZABILIDADSN.setField(moTIPOSINSPECCION.getSINTRAZABILIDADSN());
        jCheckSINTRAZABILIDADSN.setField(moTIPOSINSPECCION.getSINTRAZABILIDADSN());
        lblSOLOTIPOSDEFECTOSPROPIOSN.setField(moTIPOSINSPECCION.getSOLOTIPOSDEFECTOSPROPIOSN());
        jCheckSOLOTIPOSDEFECTOSPROPIOSN.setField(moTIPOSINSPECCION.getSOLOTIPOSDEFECTOSPROPIOSN());
        lblPUNTOSREGALOINSPECCION.setField(moTIPOSINSPECCION.getPUNTOSREGALOINSPECCION());
        txtPUNTOSREGALOINSPECCION.setField(moTIPOSINSPECCION.getPUNTOSREGALOINSPECCION());
        lblDESHABILITADOSN.setField(moTIPOSINSPECCION.getDESHABILITADOSN());
        jCheckDESHABILITADOSN.setField(moTIPOSINSPECCION.getDESHABILITADOSN());
    }

    public void habilitarSegunEdicion() throws Exception {
        // Only mode 2 leaves the key editable. Any other mode disables it, and all other editors
        // keep their current state.
        boolean lbNuevo = moTIPOSINSPECCION.moList.getModoTabla() == 2;
        txtCODIGOTIPOINSPECCION.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        // The shared helper receives the whole panel, and which members it reads is decided inside
        // JPanelEdicion.
        JPanelEdicion.mostrarDatosBD(this);
    }

    /** Screen to record; validarCampos errors reach the caller unchanged. */
    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        // Validation runs after the helper writes the screen into the record, so it judges the
        // edited values rather than the earlier ones.
        moTIPOSINSPECCION.validarCampos();
    }

    public Rectangulo getTanano() {
        // The size is fixed and independent of the seventeen rows, so new rows added in
        // initComponents do not change it.
        return new Rectangulo(0, 0, 600, 532);
    }

    /** Adds a label and its editor as one row of the grid. */
    private void anadir(JLabelCZ poLabel, JComponent poEditor) {
        // Label cell: the next free column, horizontal fill, 2-pixel top and left insets and no
        // weight, so labels keep their preferred width.
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.fill = GridBagConstraints.HORIZONTAL;
        loCons.insets = new Insets(2, 2, 0, 0);
        add(poLabel, loCons);
        // The editor reuses a copy of the label's constraints. REMAINDER ends the row so each call
        // builds one row, and weightx 1.0 makes the editor column take the extra width.
        loCons = (GridBagConstraints) loCons.clone();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.weightx = 1.0;
        add(poEditor, loCons);
    }

    private void initComponents() {
        // Rows follow the order of the anadir calls, key first. rellenarPantalla binds in the same
        // order.
        setLayout(new GridBagLayout());
        lblCODIGOTIPOINSPECCION = new JLabelCZ("CODIGOTIPOINSPECCION");
        txtCODIGOTIPOINSPECCION = new JTextFieldCZ();
        anadir(lblCODIGOTIPOINSPECCION, txtCODIGOTIPOINSPECCION);
        lblDESCRIPCION = new JLabelCZ("DESCRIPCION");
        txtDESCRIPCION = new JTextFieldCZ();
        anadir(lblDESCRIPCION, txtDESCRIPCION);
        lblFECHACADUORD = new JLabelCZ("FECHACADUORD");
        jCheckFECHACADUORD = new JCheckBoxCZ();
        anadir(lblFECHACADUORD, jCheckFECHACADUORD);
        lblFECHACADUANT = new JLabelCZ("FECHACADUANT");
        jCheckFECHACADUANT = new JCheckBoxCZ();
        anadir(lblFECHACADUANT, jCheckFECHACADUANT);
        lblESVUI = new JLabelCZ("ESVUI");
        jCheckESVUI = new JCheckBoxCZ();
        anadir(lblESVUI, jCheckESVUI);
        lblTIPOTRAFICO = new JLabelCZ("TIPOTRAFICO");
        txtTIPOTRAFICO = new JTextFieldCZ();
        anadir(lblTIPOTRAFICO, txtTIPOTRAFICO);
        lblESSOLORUIDOSN = new JLabelCZ("ESSOLORUIDOSN");
        jCheckESSOLORUIDOSN = new JCheckBoxCZ();
        anadir(lblESSOLORUIDOSN, jCheckESSOLORUIDOSN);
        lblTIENERUIDOSN = new JLabelCZ("TIENERUIDOSN");
        jCheckTIENERUIDOSN = new JCheckBoxCZ();
        anadir(lblTIENERUIDOSN, jCheckTIENERUIDOSN);
        lblIMPRIMIRMATRICULASN = new JLabelCZ("IMPRIMIRMATRICULASN");
        jCheckIMPRIMIRMATRICULASN = new JCheckBoxCZ();
        anadir(lblIMPRIMIRMATRICULASN, jCheckIMPRIMIRMATRICULASN);
        lblCODVALENCIA = new JLabelCZ("CODVALENCIA");
        txtCODVALENCIA = new JTextFieldCZ();
        anadir(lblCODVALENCIA, txtCODVALENCIA);
        lblIMPRIMIRFECHACADU = new JLabelCZ("IMPRIMIRFECHACADU");
        jCheckIMPRIMIRFECHACADU = new JCheckBoxCZ();
        anadir(lblIMPRIMIRFECHACADU, jCheckIMPRIMIRFECHACADU);
        lblTIPOPERIOR = new JLabelCZ("TIPOPERIOR");
        txtTIPOPERIOR = new JTextFieldCZ();
        anadir(lblTIPOPERIOR, txtTIPOPERIOR);
        lblCODIGOREFORMA = new JLabelCZ("CODIGOREFORMA");
        txtCODIGOREFORMA = new JTextFieldCZ();
        anadir(lblCODIGOREFORMA, txtCODIGOREFORMA);
        lblSINTRAZABILIDADSN = new JLabelCZ("SINTRAZABILIDADSN");
        jCheckSINTRAZABILIDADSN = new JCheckBoxCZ();
        anadir(lblSINTRAZABILIDADSN, jCheckSINTRAZABILIDADSN);
        lblSOLOTIPOSDEFECTOSPROPIOSN = new JLabelCZ("SOLOTIPOSDEFECTOSPROPIOSN");
        jCheckSOLOTIPOSDEFECTOSPROPIOSN = new JCheckBoxCZ();
        anadir(lblSOLOTIPOSDEFECTOSPROPIOSN, jCheckSOLOTIPOSDEFECTOSPROPIOSN);
        lblPUNTOSREGALOINSPECCION = new JLabelCZ("PUNTOSREGALOINSPECCION");
        txtPUNTOSREGALOINSPECCION = new JTextFieldCZ();
        anadir(lblPUNTOSREGALOINSPECCION, txtPUNTOSREGALOINSPECCION);
        lblDESHABILITADOSN = new JLabelCZ("DESHABILITADOSN");
        jCheckDESHABILITADOSN = new JCheckBoxCZ();
        anadir(lblDESHABILITADOSN, jCheckDESHABILITADOSN);
        // The spacer takes the spare height, so the rows stay at the top.
        GridBagConstraints loCons = new GridBagConstraints();
        // The last row spans the full width and carries the only vertical weight, so all extra
        // height goes to it. Without it, GridBagLayout would center the rows vertically.
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        loCons.weighty = 1.0;
        add(new JPanel(), loCons);
    }
}
