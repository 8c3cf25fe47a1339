/*
 * Lays out eleven labelled editors at construction, one of them a check box, and then edits
 * whichever JTEEINFORMEOPCIONES record setDatos stores. Two columns, CODIGOESTACION and CODIGO,
 * appear together in the title and are the only editors whose enabled state follows the table
 * mode. setDatos must precede getTitulo, rellenarPantalla, habilitarSegunEdicion and
 * establecerDatos, since each dereferences the stored record. rellenarPantalla binds each label
 * and its editor to one shared field. mostrarDatos and establecerDatos delegate to static
 * JPanelEdicion helpers, and establecerDatos validates afterwards.
 */
package solnoTra.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINFORMEOPCIONES;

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
 * Edit panel for one INFORMEOPCIONES record: a label and an editor per column, bound to the
 * field by setField. The key can be typed only in a new record.
 */
public class JPanelINFORMEOPCIONES extends JPanelGENERALBASE {

    /**
     * Null until setDatos runs; calling the methods that read it before then throws
     * NullPointerException.
     */
    private JTEEINFORMEOPCIONES moINFORMEOPCIONES;
    private JLabelCZ lblCODIGOESTACION;
    private JTextFieldCZ txtCODIGOESTACION;
    private JLabelCZ lblCODIGO;
    private JTextFieldCZ txtCODIGO;
    private JLabelCZ lblCLASIFCONSTRUC;
    private JTextFieldCZ txtCLASIFCONSTRUC;
    private JLabelCZ lblCLASIFUTIL;
    private JTextFieldCZ txtCLASIFUTIL;
    private JLabelCZ lblCODIGOTIPOINSPECCION;
    private JTextFieldCZ txtCODIGOTIPOINSPECCION;
    private JLabelCZ lblCATEGORIA;
    private JTextFieldCZ txtCATEGORIA;
    private JLabelCZ lblSUBCATEGORIA;
    private JTextFieldCZ txtSUBCATEGORIA;
    private JLabelCZ lblSINENACSN;
    /**
     * The only check box editor; anadir takes any JComponent, so it is laid out and bound like the
     * text fields.
     */
    private JCheckBoxCZ jCheckSINENACSN;
    private JLabelCZ lblFECHADESDE;
    private JTextFieldCZ txtFECHADESDE;
    private JLabelCZ lblFECHAHASTA;
    private JTextFieldCZ txtFECHAHASTA;
    private JLabelCZ lblCODIGOTIPOINSPECCIONHASTA;
    private JTextFieldCZ txtCODIGOTIPOINSPECCIONHASTA;

    public JPanelINFORMEOPCIONES() {
        initComponents();
    }

    /**
     * poConsulta is null when the panel is opened from JGestionProyecto, and then there is no
     * list to navigate.
     */
    public void setDatos(JTEEINFORMEOPCIONES poINFORMEOPCIONES, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        // The parameter is typed, so a table of another class is refused at compile time without a
        // cast.
        moINFORMEOPCIONES = poINFORMEOPCIONES;
        moPadre = poPadre;
        // Set even when null, so a repeat call without a query discards the earlier one.
        moConsulta = poConsulta;
        if (poConsulta != null) {
            clonar(poConsulta.getList());
        }
    }

    public String getTitulo() {
        // The heading text is fetched by key on each call rather than kept.
        String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("INFORMEOPCIONES");
        // mode 2 = new record
        if (moINFORMEOPCIONES.moList.getModoTabla() == 2) {
            return lsTitulo + " [Nuevo]";
        }
        // Both columns are joined with spaces: lookup text T, station E1 and code 7 give "T E1 7".
        return lsTitulo + " " + moINFORMEOPCIONES.getCODIGOESTACION().getString() + " " + moINFORMEOPCIONES.getCODIGO().getString();
    }

    public JSTabla getTabla() {
        return moINFORMEOPCIONES;
    }

    public void rellenarPantalla() throws Exception {
        // Each label shares its editor's field object; adding a column means a field pair, a row
        // in initComponents and a pair of calls here, in the same order.
        lblCODIGOESTACION.setField(moINFORMEOPCIONES.getCODIGOESTACION());
        txtCODIGOESTACION.setField(moINFORMEOPCIONES.getCODIGOESTACION());
        lblCODIGO.setField(moINFORMEOPCIONES.getCODIGO());
        txtCODIGO.setField(moINFORMEOPCIONES.getCODIGO());
        lblCLASIFCONSTRUC.setField(moINFORMEOPCIONES.getCLASIFCONSTRUC());
        txtCLASIFCONSTRUC.setField(moINFORMEOPCIONES.getCLASIFCONSTRUC());
        lblCLASIFUTIL.setField(moINFORMEOPCIONES.getCLASIFUTIL());
        txtCLASIFUTIL.setField(moINFORMEOPCIONES.getCLASIFUTIL());
        lblCODIGOTIPOINSPECCION.setField(moINFORMEOPCIONES.getCODIGOTIPOINSPECCION());
        txtCODIGOTIPOINSPECCION.setField(moINFORMEOPCIONES.getCODIGOTIPOINSPECCION());
        lblCATEGORIA.setField(moINFORMEOPCIONES.getCATEGORIA());
        txtCATEGORIA.setField(moINFORMEOPCIONES.getCATEGORIA());
        lblSUBCATEGORIA.setField(moINFORMEOPCIONES.getSUBCATEGORIA());
        txtSUBCATEGORIA.setField(moINFORMEOPCIONES.getSUBCATEGORIA());
        // The check box is bound to the SINENACSN field through its own setField, just as the text
        // fields are.
        lblSINENACSN.setField(moINFORMEOPCIONES.getSINENACSN());
        jCheckSINENACSN.setField(moINFORMEOPCIONES.getSINENACSN());
        lblFECHADESDE.setField(moINFORMEOPCIONES.getFECHADESDE());
        txtFECHADESDE.setField(moINFORMEOPCIONES.getFECHADESDE());
        lblFECHAHASTA.setField(moINFORMEOPCIONES.getFECHAHASTA());
        txtFECHAHASTA.setField(moINFORMEOPCIONES.getFECHAHASTA());
        lblCODIGOTIPOINSPECCIONHASTA.setField(moINFORMEOPCIONES.getCODIGOTIPOINSPECCIONHASTA());
        txtCODIGOTIPOINSPECCIONHASTA.setField(moINFORMEOPCIONES.getCODIGOTIPOINSPECCIONHASTA());
    }

    public void habilitarSegunEdicion() throws Exception {
        // Both title columns follow the same mode test; every other editor, the check box
        // included, keeps its enabled state.
        boolean lbNuevo = moINFORMEOPCIONES.moList.getModoTabla() == 2;
        txtCODIGOESTACION.setEnabled(lbNuevo);
        txtCODIGO.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    /** Screen to record; validarCampos errors reach the caller unchanged. */
    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        // Runs after the copy so it checks the typed values; if it throws, they are already stored
        // in the record.
        moINFORMEOPCIONES.validarCampos();
    }

    public Rectangulo getTanano() {
        // The height fits 90 plus 26 per row: 90 + 26 × 11 = 376.
        return new Rectangulo(0, 0, 600, 376);
    }

    /** Adds a label and its editor as one row of the grid. */
    private void anadir(JLabelCZ poLabel, JComponent poEditor) {
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.fill = GridBagConstraints.HORIZONTAL;
        loCons.insets = new Insets(2, 2, 0, 0);
        add(poLabel, loCons);
        // The clone keeps fill and insets; REMAINDER ends the row after the editor and weightx 1.0
        // gives it all extra width, so the labels keep their preferred width.
        loCons = (GridBagConstraints) loCons.clone();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.weightx = 1.0;
        add(poEditor, loCons);
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        // Rows are added top to bottom in call order, so this sequence is the screen order.
        lblCODIGOESTACION = new JLabelCZ("CODIGOESTACION");
        txtCODIGOESTACION = new JTextFieldCZ();
        anadir(lblCODIGOESTACION, txtCODIGOESTACION);
        lblCODIGO = new JLabelCZ("CODIGO");
        txtCODIGO = new JTextFieldCZ();
        anadir(lblCODIGO, txtCODIGO);
        lblCLASIFCONSTRUC = new JLabelCZ("CLASIFCONSTRUC");
        txtCLASIFCONSTRUC = new JTextFieldCZ();
        anadir(lblCLASIFCONSTRUC, txtCLASIFCONSTRUC);
        lblCLASIFUTIL = new JLabelCZ("CLASIFUTIL");
        txtCLASIFUTIL = new JTextFieldCZ();
        anadir(lblCLASIFUTIL, txtCLASIFUTIL);
        lblCODIGOTIPOINSPECCION = new JLabelCZ("CODIGOTIPOINSPECCION");
        txtCODIGOTIPOINSPECCION = new JTextFieldCZ();
        anadir(lblCODIGOTIPOINSPECCION, txtCODIGOTIPOINSPECCION);
        lblCATEGORIA = new JLabelCZ("CATEGORIA");
        txtCATEGORIA = new JTextFieldCZ();
        anadir(lblCATEGORIA, txtCATEGORIA);
        lblSUBCATEGORIA = new JLabelCZ("SUBCATEGORIA");
        txtSUBCATEGORIA = new JTextFieldCZ();
        anadir(lblSUBCATEGORIA, txtSUBCATEGORIA);
        lblSINENACSN = new JLabelCZ("SINENACSN");
        jCheckSINENACSN = new JCheckBoxCZ();
        anadir(lblSINENACSN, jCheckSINENACSN);
        lblFECHADESDE = new JLabelCZ("FECHADESDE");
        txtFECHADESDE = new JTextFieldCZ();
        anadir(lblFECHADESDE, txtFECHADESDE);
        lblFECHAHASTA = new JLabelCZ("FECHAHASTA");
        txtFECHAHASTA = new JTextFieldCZ();
        anadir(lblFECHAHASTA, txtFECHAHASTA);
        lblCODIGOTIPOINSPECCIONHASTA = new JLabelCZ("CODIGOTIPOINSPECCIONHASTA");
        txtCODIGOTIPOINSPECCIONHASTA = new JTextFieldCZ();
        anadir(lblCODIGOTIPOINSPECCIONHASTA, txtCODIGOTIPOINSPECCIONHASTA);
        // The spacer takes the spare height, so the rows stay at the top.
        GridBagConstraints loCons = new GridBagConstraints();
        // Alone on the last row and the only component with nonzero weighty, the spacer absorbs
        // all leftover height; it must stay the final add.
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        loCons.weighty = 1.0;
        add(new JPanel(), loCons);
    }
}
