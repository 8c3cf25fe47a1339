/*
 * Builds a Swing form for one homologation record and moves data between its editors and the
 * JTEETHOMOLOGACION it holds. The constructor lays out seventeen rows, each a label and a text
 * field. setDatos must then supply the record, the parent controller and an optional query,
 * because every later method reads moTHOMOLOGACION. rellenarPantalla binds each pair to one field
 * of that record, and mostrarDatos and establecerDatos pass the panel to the JPanelEdicion
 * helpers. The table mode sets both the title suffix and whether the key editor is enabled.
 */
package solnoTra.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEETHOMOLOGACION;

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
 * Edit panel for one THOMOLOGACI\u00d3N record: a label and an editor per column, bound to the
 * field by setField. The key can be typed only in a new record.
 */
public class JPanelTHOMOLOGACION extends JPanelGENERALBASE {

    /**
     * The record being edited, which stays null until setDatos runs. getTitulo, rellenarPantalla
     * and habilitarSegunEdicion dereference it directly, so calling them earlier fails with a
     * NullPointerException. Its moList mode is read fresh on each call, so a mode change shows up
     * the next time the title or the enabling is asked for.
     */
    private JTEETHOMOLOGACION moTHOMOLOGACION;
    private JLabelCZ lblCODIGOHOMOLOGACION;
    private JTextFieldCZ txtCODIGOHOMOLOGACION;
    private JLabelCZ lblHOMOLOGACION;
    private JTextFieldCZ txtHOMOLOGACION;
    private JLabelCZ lblMARCA;
    private JTextFieldCZ txtMARCA;
    private JLabelCZ lblMODELO;
    private JTextFieldCZ txtMODELO;
    private JLabelCZ lblRUIDODB;
    private JTextFieldCZ txtRUIDODB;
    private JLabelCZ lblRUIDORPM;
    private JTextFieldCZ txtRUIDORPM;
    private JLabelCZ lblOTROS;
    private JTextFieldCZ txtOTROS;
    private JLabelCZ lblPARTEFIJAVIN;
    private JTextFieldCZ txtPARTEFIJAVIN;
    private JLabelCZ lblEXTENSION;
    private JTextFieldCZ txtEXTENSION;
    private JLabelCZ lblVARIANTE;
    private JTextFieldCZ txtVARIANTE;
    private JLabelCZ lblTIPO;
    private JTextFieldCZ txtTIPO;
    private JLabelCZ lblTIPOREGISTRO;
    private JTextFieldCZ txtTIPOREGISTRO;
    private JLabelCZ lblMOTOR;
    private JTextFieldCZ txtMOTOR;
    private JLabelCZ lblNUMEROMOTOR;
    private JTextFieldCZ txtNUMEROMOTOR;
    private JLabelCZ lblMARCAMOTOR;
    private JTextFieldCZ txtMARCAMOTOR;
    private JLabelCZ lblTIPOMOTOR;
    private JTextFieldCZ txtTIPOMOTOR;
    private JLabelCZ lblIDHOMEXT;
    private JTextFieldCZ txtIDHOMEXT;

    public JPanelTHOMOLOGACION() {
        // Every editor exists from construction on, but none is linked to a record field until
        // rellenarPantalla runs.
        initComponents();
    }

    /**
     * poConsulta is null when the panel is opened from JGestionProyecto, and then there is no
     * list to navigate.
     */
    public void setDatos(JTEETHOMOLOGACION poTHOMOLOGACION, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        // The three references are only stored here, and nothing on screen is filled or enabled.
        moTHOMOLOGACION = poTHOMOLOGACION;
        moPadre = poPadre;
        moConsulta = poConsulta;
        if (poConsulta != null) {
            // clonar gets the query's list only when a query was given. With null the call is
            // skipped entirely.
            clonar(poConsulta.getList());
        }
    }

    public String getTitulo() {
        String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("THOMOLOGACI\u00d3N");
        // mode 2 = new record
        if (moTHOMOLOGACION.moList.getModoTabla() == 2) {
            return lsTitulo + " [Nuevo]";
        }
        // Any mode other than 2 appends a space and the key text. For a key of 12 the title is the
        // heading followed by " 12".
        return lsTitulo + " " + moTHOMOLOGACION.getCODIGOHOMOLOGACION().getString();
    }

    public JSTabla getTabla() {
        return moTHOMOLOGACION;
    }

    public void rellenarPantalla() throws Exception {
        // Each label and its editor receive the same record field, pair by pair in layout order.
        // This needs setDatos first, since it reads moTHOMOLOGACION.
        lblCODIGOHOMOLOGACION.setField(moTHOMOLOGACION.getCODIGOHOMOLOGACION());
        txtCODIGOHOMOLOGACION.setField(moTHOMOLOGACION.getCODIGOHOMOLOGACION());
        lblHOMOLOGACION.setField(moTHOMOLOGACION.getHOMOLOGACION());
        txtHOMOLOGACION.setField(moTHOMOLOGACION.getHOMOLOGACION());
        lblMARCA.setField(moTHOMOLOGACION.getMARCA());
        txtMARCA.setField(moTHOMOLOGACION.getMARCA());
        lblMODELO.setField(moTHOMOLOGACION.getMODELO());
        txtMODELO.setField(moTHOMOLOGACION.getMODELO());
        lblRUIDODB.setField(moTHOMOLOGACION.getRUIDODB());
        txtRUIDODB.setField(moTHOMOLOGACION.getRUIDODB());
        lblRUIDORPM.setField(moTHOMOLOGACION.getRUIDORPM());
        txtRUIDORPM.setField(moTHOMOLOGACION.getRUIDORPM());
        lblOTROS.setField(moTHOMOLOGACION.getOTROS());
        txtOTROS.setField(moTHOMOLOGACION.getOTROS());
        lblPARTEFIJAVIN.setField(moTHOMOLOGACION.getPARTEFIJAVIN());
        txtPARTEFIJAVIN.setField(moTHOMOLOGACION.getPARTEFIJAVIN());
        lblEXTENSION.setField(moTHOMOLOGACION.getEXTENSION());
        txtEXTENSION.setField(moTHOMOLOGACION.getEXTENSION());
        lblVARIANTE.setField(moTHOMOLOGACION.getVARIANTE());
        txtVARIANTE.setField(moTHOMOLOGACION.getVARIANTE());
        lblTIPO.setField(moTHOMOLOGACION.getTIPO());
        txtTIPO.setField(moTHOMOLOGACION.getTIPO());
        lblTIPOREGISTRO.setField(moTHOMOLOGACION.getTIPOREGISTRO());
        txtTIPOREGISTRO.setField(moTHOMOLOGACION.getTIPOREGISTRO());
        lblMOTOR.setField(moTHOMOLOGACION.getMOTOR());
        txtMOTOR.setField(moTHOMOLOGACION.getMOTOR());
        lblNUMEROMOTOR.setField(moTHOMOLOGACION.getNUMEROMOTOR());
        txtNUMEROMOTOR.setField(moTHOMOLOGACION.getNUMEROMOTOR());
        lblMARCAMOTOR.setField(moTHOMOLOGACION.getMARCAMOTOR());
        txtMARCAMOTOR.setField(moTHOMOLOGACION.getMARCAMOTOR());
        lblTIPOMOTOR.setField(moTHOMOLOGACION.getTIPOMOTOR());
        txtTIPOMOTOR.setField(moTHOMOLOGACION.getTIPOMOTOR());
        lblIDHOMEXT.setField(moTHOMOLOGACION.getIDHOMEXT());
        txtIDHOMEXT.setField(moTHOMOLOGACION.getIDHOMEXT());
    }

    public void habilitarSegunEdicion() throws Exception {
        // Only mode 2 enables the key editor, and any other mode disables it, so an existing key
        // cannot be retyped. No other editor is touched here.
        boolean lbNuevo = moTHOMOLOGACION.moList.getModoTabla() == 2;
        txtCODIGOHOMOLOGACION.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    /** Screen to record; validarCampos errors reach the caller unchanged. */
    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        // Validation runs after the helper call, so it checks the record as that call left it.
        // Swapping the two lines would validate the values present before the write.
        moTHOMOLOGACION.validarCampos();
    }

    public Rectangulo getTanano() {
        // The size is fixed and is not computed from the seventeen rows, so adding a row in
        // initComponents leaves it unchanged.
        return new Rectangulo(0, 0, 600, 532);
    }

    /** Adds a label and its editor as one row of the grid. */
    private void anadir(JLabelCZ poLabel, JComponent poEditor) {
        // The label uses the default relative position, so it goes right after the previous
        // component. It has horizontal fill, 2-pixel top and left insets and no weight, so the
        // label column keeps its preferred width.
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.fill = GridBagConstraints.HORIZONTAL;
        loCons.insets = new Insets(2, 2, 0, 0);
        add(poLabel, loCons);
        // The editor starts from a copy of the label's constraints, so it shares their fill and
        // insets. REMAINDER closes the row, so the next call starts a new one. weightx 1.0 gives
        // the editor column all spare width.
        loCons = (GridBagConstraints) loCons.clone();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.weightx = 1.0;
        add(poEditor, loCons);
    }

    private void initComponents() {
        // One anadir call makes one row, in call order, with the key row first. rellenarPantalla
        // binds the pairs in the same order.
        setLayout(new GridBagLayout());
        lblCODIGOHOMOLOGACION = new JLabelCZ("CODIGOHOMOLOGACION");
        txtCODIGOHOMOLOGACION = new JTextFieldCZ();
        anadir(lblCODIGOHOMOLOGACION, txtCODIGOHOMOLOGACION);
        lblHOMOLOGACION = new JLabelCZ("HOMOLOGACION");
        txtHOMOLOGACION = new JTextFieldCZ();
        anadir(lblHOMOLOGACION, txtHOMOLOGACION);
        lblMARCA = new JLabelCZ("MARCA");
        txtMARCA = new JTextFieldCZ();
        anadir(lblMARCA, txtMARCA);
        lblMODELO = new JLabelCZ("MODELO");
        txtMODELO = new JTextFieldCZ();
        anadir(lblMODELO, txtMODELO);
        lblRUIDODB = new JLabelCZ("RUIDODB");
        txtRUIDODB = new JTextFieldCZ();
        anadir(lblRUIDODB, txtRUIDODB);
        lblRUIDORPM = new JLabelCZ("RUIDORPM");
        txtRUIDORPM = new JTextFieldCZ();
        anadir(lblRUIDORPM, txtRUIDORPM);
        lblOTROS = new JLabelCZ("OTROS");
        txtOTROS = new JTextFieldCZ();
        anadir(lblOTROS, txtOTROS);
        lblPARTEFIJAVIN = new JLabelCZ("PARTEFIJAVIN");
        txtPARTEFIJAVIN = new JTextFieldCZ();
        anadir(lblPARTEFIJAVIN, txtPARTEFIJAVIN);
        lblEXTENSION = new JLabelCZ("EXTENSION");
        txtEXTENSION = new JTextFieldCZ();
        anadir(lblEXTENSION, txtEXTENSION);
        lblVARIANTE = new JLabelCZ("VARIANTE");
        txtVARIANTE = new JTextFieldCZ();
        anadir(lblVARIANTE, txtVARIANTE);
        lblTIPO = new JLabelCZ("TIPO");
        txtTIPO = new JTextFieldCZ();
        anadir(lblTIPO, txtTIPO);
        lblTIPOREGISTRO = new JLabelCZ("TIPOREGISTRO");
        txtTIPOREGISTRO = new JTextFieldCZ();
        anadir(lblTIPOREGISTRO, txtTIPOREGISTRO);
        lblMOTOR = new JLabelCZ("MOTOR");
        txtMOTOR = new JTextFieldCZ();
        anadir(lblMOTOR, txtMOTOR);
        lblNUMEROMOTOR = new JLabelCZ("NUMEROMOTOR");
        txtNUMEROMOTOR = new JTextFieldCZ();
        anadir(lblNUMEROMOTOR, txtNUMEROMOTOR);
        lblMARCAMOTOR = new JLabelCZ("MARCAMOTOR");
        txtMARCAMOTOR = new JTextFieldCZ();
        anadir(lblMARCAMOTOR, txtMARCAMOTOR);
        lblTIPOMOTOR = new JLabelCZ("TIPOMOTOR");
        txtTIPOMOTOR = new JTextFieldCZ();
        anadir(lblTIPOMOTOR, txtTIPOMOTOR);
        lblIDHOMEXT = new JLabelCZ("IDHOMEXT");
        txtIDHOMEXT = new JTextFieldCZ();
        anadir(lblIDHOMEXT, txtIDHOMEXT);
        // The spacer takes the spare height, so the rows stay at the top.
        GridBagConstraints loCons = new GridBagConstraints();
        // REMAINDER puts the spacer in a row of its own below the last pair. It is the only
        // component with weighty above zero, so it takes all the vertical slack. Without it,
        // GridBagLayout would center the rows vertically.
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        loCons.weighty = 1.0;
        add(new JPanel(), loCons);
    }
}
