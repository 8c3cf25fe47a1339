/*
 * Edits one JTEECLASIFICACIONPORCONSTRUCCION record, keyed by CLASE, as a column of label and
 * editor rows. One of those rows, ESREMOLQUES, uses a check box instead of a text field. setDatos
 * must come first, because every other public method reads the record field, which is null until
 * then. rellenarPantalla binds each row to its field, mostrarDatos and establecerDatos move the
 * values through JPanelEdicion, and the new-record mode of the list controls the title and the key
 * editor.
 */
package solnoTra.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEECLASIFICACIONPORCONSTRUCCION;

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
 * Edit panel for one CLASIFICACI\u00d3N POR CONSTRUCCI\u00d3N record: a label and an editor per column, bound to the
 * field by setField. The key can be typed only in a new record.
 */
public class JPanelCLASIFICACIONPORCONSTRUCCION extends JPanelGENERALBASE {

    /**
     * Record being edited. It is assigned only in setDatos and returned by getTabla.
     */
    private JTEECLASIFICACIONPORCONSTRUCCION moCLASIFICACIONPORCONSTRUCCION;
    private JLabelCZ lblCLASE;
    private JTextFieldCZ txtCLASE;
    private JLabelCZ lblTIPOPERIOR;
    private JTextFieldCZ txtTIPOPERIOR;
    private JLabelCZ lblTARIFA;
    private JTextFieldCZ txtTARIFA;
    private JLabelCZ lblDESCRIPCION;
    private JTextFieldCZ txtDESCRIPCION;
    private JLabelCZ lblTIPOVEHICULO;
    private JTextFieldCZ txtTIPOVEHICULO;
    private JLabelCZ lblCATEGORIA;
    private JTextFieldCZ txtCATEGORIA;
    private JLabelCZ lblCATEGORIASUBGRUPO;
    private JTextFieldCZ txtCATEGORIASUBGRUPO;
    private JLabelCZ lblESREMOLQUES;
    /**
     * Unlike the other rows, this editor is a check box. anadir accepts it because it takes any
     * JComponent, and it is bound to the field in the same way as the text editors.
     */
    private JCheckBoxCZ jCheckESREMOLQUES;
    private JLabelCZ lblVELLIMREF;
    private JTextFieldCZ txtVELLIMREF;

    public JPanelCLASIFICACIONPORCONSTRUCCION() {
        initComponents();
    }

    /**
     * poConsulta is null when the panel is opened from JGestionProyecto, and then there is no
     * list to navigate.
     */
    public void setDatos(JTEECLASIFICACIONPORCONSTRUCCION poCLASIFICACIONPORCONSTRUCCION, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        // The record and the inherited moPadre and moConsulta are stored whether or not a query
        // was passed.
        moCLASIFICACIONPORCONSTRUCCION = poCLASIFICACIONPORCONSTRUCCION;
        moPadre = poPadre;
        moConsulta = poConsulta;
        // Without a query there is no list, so clonar is skipped rather than called on a null
        // result.
        if (poConsulta != null) {
            clonar(poConsulta.getList());
        }
    }

    public String getTitulo() {
        // The lookup key is the table's display name with accented letters. The CLASE value
        // follows it, so a class "A" gives that text plus " A".
        String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("CLASIFICACI\u00d3N POR CONSTRUCCI\u00d3N");
        // mode 2 = new record
        if (moCLASIFICACIONPORCONSTRUCCION.moList.getModoTabla() == 2) {
            // A new record has no CLASE yet, so a marker is shown in its place.
            return lsTitulo + " [Nuevo]";
        }
        return lsTitulo + " " + moCLASIFICACIONPORCONSTRUCCION.getCLASE().getString();
    }

    public JSTabla getTabla() {
        return moCLASIFICACIONPORCONSTRUCCION;
    }

    public void rellenarPantalla() throws Exception {
        // The label and the editor of a row get the same field. A new column needs both calls here
        // as well as its row in initComponents.
        lblCLASE.setField(moCLASIFICACIONPORCONSTRUCCION.getCLASE());
        txtCLASE.setField(moCLASIFICACIONPORCONSTRUCCION.getCLASE());
        lblTIPOPERIOR.setField(moCLASIFICACIONPORCONSTRUCCION.getTIPOPERIOR());
        txtTIPOPERIOR.setField(moCLASIFICACIONPORCONSTRUCCION.getTIPOPERIOR());
        lblTARIFA.setField(moCLASIFICACIONPORCONSTRUCCION.getTARIFA());
        txtTARIFA.setField(moCLASIFICACIONPORCONSTRUCCION.getTARIFA());
        lblDESCRIPCION.setField(moCLASIFICACIONPORCONSTRUCCION.getDESCRIPCION());
        txtDESCRIPCION.setField(moCLASIFICACIONPORCONSTRUCCION.getDESCRIPCION());
        lblTIPOVEHICULO.setField(moCLASIFICACIONPORCONSTRUCCION.getTIPOVEHICULO());
        txtTIPOVEHICULO.setField(moCLASIFICACIONPORCONSTRUCCION.getTIPOVEHICULO());
        lblCATEGORIA.setField(moCLASIFICACIONPORCONSTRUCCION.getCATEGORIA());
        txtCATEGORIA.setField(moCLASIFICACIONPORCONSTRUCCION.getCATEGORIA());
        lblCATEGORIASUBGRUPO.setField(moCLASIFICACIONPORCONSTRUCCION.getCATEGORIASUBGRUPO());
        txtCATEGORIASUBGRUPO.setField(moCLASIFICACIONPORCONSTRUCCION.getCATEGORIASUBGRUPO());
        lblESREMOLQUES.setField(moCLASIFICACIONPORCONSTRUCCION.getESREMOLQUES());
        jCheckESREMOLQUES.setField(moCLASIFICACIONPORCONSTRUCCION.getESREMOLQUES());
        lblVELLIMREF.setField(moCLASIFICACIONPORCONSTRUCCION.getVELLIMREF());
        txtVELLIMREF.setField(moCLASIFICACIONPORCONSTRUCCION.getVELLIMREF());
    }

    public void habilitarSegunEdicion() throws Exception {
        // Only CLASE is switched by the mode. It is typed in a new record and locked otherwise,
        // and the other editors are not touched here.
        boolean lbNuevo = moCLASIFICACIONPORCONSTRUCCION.moList.getModoTabla() == 2;
        txtCLASE.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    /** Screen to record; validarCampos errors reach the caller unchanged. */
    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        // The record's checks run on the values just taken from the screen. An exception leaves
        // those values in the record and stops the save step at the caller.
        moCLASIFICACIONPORCONSTRUCCION.validarCampos();
    }

    public Rectangulo getTanano() {
        // The 9 rows give 90 + 9 × 26 = 324, the same per-row rule used by the other panels.
        return new Rectangulo(0, 0, 600, 324);
    }

    /** Adds a label and its editor as one row of the grid. */
    private void anadir(JLabelCZ poLabel, JComponent poEditor) {
        GridBagConstraints loCons = new GridBagConstraints();
        // The label cell ends at its own gridwidth of 1, and its fill and 2-pixel insets are
        // inherited by the editor's copy below.
        loCons.fill = GridBagConstraints.HORIZONTAL;
        loCons.insets = new Insets(2, 2, 0, 0);
        add(poLabel, loCons);
        loCons = (GridBagConstraints) loCons.clone();
        // REMAINDER ends the row after the editor, so each anadir call adds exactly one row.
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        // Spare width goes only to the editor column.
        loCons.weightx = 1.0;
        add(poEditor, loCons);
    }

    private void initComponents() {
        // Screen order follows the order of these anadir calls, because no cell position is given.
        setLayout(new GridBagLayout());
        lblCLASE = new JLabelCZ("CLASE");
        txtCLASE = new JTextFieldCZ();
        anadir(lblCLASE, txtCLASE);
        lblTIPOPERIOR = new JLabelCZ("TIPOPERIOR");
        txtTIPOPERIOR = new JTextFieldCZ();
        anadir(lblTIPOPERIOR, txtTIPOPERIOR);
        lblTARIFA = new JLabelCZ("TARIFA");
        txtTARIFA = new JTextFieldCZ();
        anadir(lblTARIFA, txtTARIFA);
        lblDESCRIPCION = new JLabelCZ("DESCRIPCION");
        txtDESCRIPCION = new JTextFieldCZ();
        anadir(lblDESCRIPCION, txtDESCRIPCION);
        lblTIPOVEHICULO = new JLabelCZ("TIPOVEHICULO");
        txtTIPOVEHICULO = new JTextFieldCZ();
        anadir(lblTIPOVEHICULO, txtTIPOVEHICULO);
        lblCATEGORIA = new JLabelCZ("CATEGORIA");
        txtCATEGORIA = new JTextFieldCZ();
        anadir(lblCATEGORIA, txtCATEGORIA);
        lblCATEGORIASUBGRUPO = new JLabelCZ("CATEGORIASUBGRUPO");
        txtCATEGORIASUBGRUPO = new JTextFieldCZ();
        anadir(lblCATEGORIASUBGRUPO, txtCATEGORIASUBGRUPO);
        lblESREMOLQUES = new JLabelCZ("ESREMOLQUES");
        jCheckESREMOLQUES = new JCheckBoxCZ();
        anadir(lblESREMOLQUES, jCheckESREMOLQUES);
        lblVELLIMREF = new JLabelCZ("VELLIMREF");
        txtVELLIMREF = new JTextFieldCZ();
        anadir(lblVELLIMREF, txtVELLIMREF);
        // The spacer takes the spare height, so the rows stay at the top.
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        // With the only weighty in the grid, the filler soaks up extra height under the last row.
        loCons.weighty = 1.0;
        add(new JPanel(), loCons);
    }
}
