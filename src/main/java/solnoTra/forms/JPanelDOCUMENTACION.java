/*
 * Lays out four labelled editors at construction and then edits whichever JTEEDOCUMENTACION record
 * setDatos stores. setDatos has to come first, because getTitulo, rellenarPantalla,
 * habilitarSegunEdicion and establecerDatos all dereference the stored record. rellenarPantalla
 * binds each label and its editor to the same record field. mostrarDatos and establecerDatos hand
 * the panel to static JPanelEdicion helpers, and establecerDatos then validates. The table mode
 * picks the title and whether the code editor can be used.
 */
package solnoTra.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEDOCUMENTACION;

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
 * Edit panel for one DOCUMENTACION record: a label and an editor per column, bound to the
 * field by setField. The key can be typed only in a new record.
 */
public class JPanelDOCUMENTACION extends JPanelGENERALBASE {

    /**
     * Null until setDatos runs; calling the methods that read it before then throws
     * NullPointerException.
     */
    private JTEEDOCUMENTACION moDOCUMENTACION;
    private JLabelCZ lblCODIGODOCUMENTACION;
    private JTextFieldCZ txtCODIGODOCUMENTACION;
    private JLabelCZ lblDESCRIPCION;
    private JTextFieldCZ txtDESCRIPCION;
    private JLabelCZ lblCOLUMNA;
    private JTextFieldCZ txtCOLUMNA;
    private JLabelCZ lblFILA;
    private JTextFieldCZ txtFILA;

    public JPanelDOCUMENTACION() {
        initComponents();
    }

    /**
     * poConsulta is null when the panel is opened from JGestionProyecto, and then there is no
     * list to navigate.
     */
    public void setDatos(JTEEDOCUMENTACION poDOCUMENTACION, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        // The parameter is typed, so a table of another class is rejected at compile time without
        // any cast.
        moDOCUMENTACION = poDOCUMENTACION;
        moPadre = poPadre;
        // Assigned even when null, so calling again without a query clears the one kept before.
        moConsulta = poConsulta;
        if (poConsulta != null) {
            clonar(poConsulta.getList());
        }
    }

    public String getTitulo() {
        // Fetched by key on each call; with lookup text T and stored key 12, the title reads "T
        // 12".
        String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("DOCUMENTACION");
        // mode 2 = new record
        if (moDOCUMENTACION.moList.getModoTabla() == 2) {
            return lsTitulo + " [Nuevo]";
        }
        return lsTitulo + " " + moDOCUMENTACION.getCODIGODOCUMENTACION().getString();
    }

    public JSTabla getTabla() {
        return moDOCUMENTACION;
    }

    public void rellenarPantalla() throws Exception {
        // Each label shares its editor's field object; a new column needs a field pair, an
        // initComponents row and matching calls here.
        lblCODIGODOCUMENTACION.setField(moDOCUMENTACION.getCODIGODOCUMENTACION());
        txtCODIGODOCUMENTACION.setField(moDOCUMENTACION.getCODIGODOCUMENTACION());
        lblDESCRIPCION.setField(moDOCUMENTACION.getDESCRIPCION());
        txtDESCRIPCION.setField(moDOCUMENTACION.getDESCRIPCION());
        lblCOLUMNA.setField(moDOCUMENTACION.getCOLUMNA());
        txtCOLUMNA.setField(moDOCUMENTACION.getCOLUMNA());
        lblFILA.setField(moDOCUMENTACION.getFILA());
        txtFILA.setField(moDOCUMENTACION.getFILA());
    }

    public void habilitarSegunEdicion() throws Exception {
        // Only the code editor is toggled; the other editors keep their current enabled state.
        boolean lbNuevo = moDOCUMENTACION.moList.getModoTabla() == 2;
        txtCODIGODOCUMENTACION.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    /** Screen to record; validarCampos errors reach the caller unchanged. */
    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        // Runs after the copy so it sees the typed values; if it throws, they already sit in the
        // record.
        moDOCUMENTACION.validarCampos();
    }

    public Rectangulo getTanano() {
        // The height fits 90 plus 26 per row: 90 + 26 × 4 = 194.
        return new Rectangulo(0, 0, 600, 194);
    }

    /** Adds a label and its editor as one row of the grid. */
    private void anadir(JLabelCZ poLabel, JComponent poEditor) {
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.fill = GridBagConstraints.HORIZONTAL;
        loCons.insets = new Insets(2, 2, 0, 0);
        add(poLabel, loCons);
        // The clone keeps fill and insets; REMAINDER closes the row and weightx 1.0 lets the
        // editor take all extra width, while the label keeps its preferred width.
        loCons = (GridBagConstraints) loCons.clone();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.weightx = 1.0;
        add(poEditor, loCons);
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        lblCODIGODOCUMENTACION = new JLabelCZ("CODIGODOCUMENTACION");
        txtCODIGODOCUMENTACION = new JTextFieldCZ();
        anadir(lblCODIGODOCUMENTACION, txtCODIGODOCUMENTACION);
        lblDESCRIPCION = new JLabelCZ("DESCRIPCION");
        txtDESCRIPCION = new JTextFieldCZ();
        anadir(lblDESCRIPCION, txtDESCRIPCION);
        lblCOLUMNA = new JLabelCZ("COLUMNA");
        txtCOLUMNA = new JTextFieldCZ();
        anadir(lblCOLUMNA, txtCOLUMNA);
        lblFILA = new JLabelCZ("FILA");
        txtFILA = new JTextFieldCZ();
        anadir(lblFILA, txtFILA);
        // The spacer takes the spare height, so the rows stay at the top.
        GridBagConstraints loCons = new GridBagConstraints();
        // On its own last row and the only component with nonzero weighty, the spacer takes all
        // leftover height; it has to remain the final add.
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        loCons.weighty = 1.0;
        add(new JPanel(), loCons);
    }
}
