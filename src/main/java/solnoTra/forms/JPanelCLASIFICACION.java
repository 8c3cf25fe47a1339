/*
 * Shows one row of the JTEECLASIFICACION table as a GridBagLayout form with a label and a text
 * field for each of its eight columns. setDatos stores the record, the parent controller and the
 * optional query in fields shared by the other methods. rellenarPantalla binds every label and
 * editor to its column, and JPanelEdicion moves values between screen and record in mostrarDatos
 * and establecerDatos. getTitulo, rellenarPantalla and habilitarSegunEdicion read the record, so
 * setDatos must run before them.
 */
package solnoTra.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEECLASIFICACION;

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
 * Edit panel for one CLASIFICACION record: a label and an editor per column, bound to the
 * field by setField. The key can be typed only in a new record.
 */
public class JPanelCLASIFICACION extends JPanelGENERALBASE {

    /**
     * Null until setDatos runs; every method that reads it would throw NullPointerException before
     * then.
     */
    private JTEECLASIFICACION moCLASIFICACION;
    private JLabelCZ lblCLASIFCONSTRUC;
    private JTextFieldCZ txtCLASIFCONSTRUC;
    private JLabelCZ lblCLASIFUTIL;
    private JTextFieldCZ txtCLASIFUTIL;
    private JLabelCZ lblTIPOPERIOR;
    private JTextFieldCZ txtTIPOPERIOR;
    private JLabelCZ lblCATEGORIA;
    private JTextFieldCZ txtCATEGORIA;
    private JLabelCZ lblCATEGORIASUBGRUPO;
    private JTextFieldCZ txtCATEGORIASUBGRUPO;
    private JLabelCZ lblAVISOENALTASINSP;
    private JTextFieldCZ txtAVISOENALTASINSP;
    private JLabelCZ lblTIPOTARIFA;
    private JTextFieldCZ txtTIPOTARIFA;
    private JLabelCZ lblTIPOTARIFATIPOINSP;
    private JTextFieldCZ txtTIPOTARIFATIPOINSP;

    public JPanelCLASIFICACION() {
        initComponents();
    }

    /**
     * poConsulta is null when the panel is opened from JGestionProyecto, and then there is no
     * list to navigate.
     */
    public void setDatos(JTEECLASIFICACION poCLASIFICACION, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        moCLASIFICACION = poCLASIFICACION;
        moPadre = poPadre;
        moConsulta = poConsulta;
        // Without a query there is no list to hand to clonar, so that step is skipped rather than
        // failing on a null.
        if (poConsulta != null) {
            clonar(poConsulta.getList());
        }
    }

    public String getTitulo() {
        // The base title is looked up by the text key "CLASIFICACION" in the form texts.
        String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("CLASIFICACION");
        // mode 2 = new record
        if (moCLASIFICACION.moList.getModoTabla() == 2) {
            return lsTitulo + " [Nuevo]";
        }
        // An existing record shows its two key columns, so a title text "Clasificación" with keys
        // "01" and "02" gives "Clasificación 01 02".
        return lsTitulo + " " + moCLASIFICACION.getCLASIFCONSTRUC().getString() + " " + moCLASIFICACION.getCLASIFUTIL().getString();
    }

    public JSTabla getTabla() {
        return moCLASIFICACION;
    }

    public void rellenarPantalla() throws Exception {
        // Each column binds its label and its editor to the same field object, so adding a column
        // needs both lines here and the components in initComponents.
        lblCLASIFCONSTRUC.setField(moCLASIFICACION.getCLASIFCONSTRUC());
        txtCLASIFCONSTRUC.setField(moCLASIFICACION.getCLASIFCONSTRUC());
        lblCLASIFUTIL.setField(moCLASIFICACION.getCLASIFUTIL());
        txtCLASIFUTIL.setField(moCLASIFICACION.getCLASIFUTIL());
        lblTIPOPERIOR.setField(moCLASIFICACION.getTIPOPERIOR());
        txtTIPOPERIOR.setField(moCLASIFICACION.getTIPOPERIOR());
        lblCATEGORIA.setField(moCLASIFICACION.getCATEGORIA());
        txtCATEGORIA.setField(moCLASIFICACION.getCATEGORIA());
        lblCATEGORIASUBGRUPO.setField(moCLASIFICACION.getCATEGORIASUBGRUPO());
        txtCATEGORIASUBGRUPO.setField(moCLASIFICACION.getCATEGORIASUBGRUPO());
        lblAVISOENALTASINSP.setField(moCLASIFICACION.getAVISOENALTASINSP());
        txtAVISOENALTASINSP.setField(moCLASIFICACION.getAVISOENALTASINSP());
        lblTIPOTARIFA.setField(moCLASIFICACION.getTIPOTARIFA());
        txtTIPOTARIFA.setField(moCLASIFICACION.getTIPOTARIFA());
        lblTIPOTARIFATIPOINSP.setField(moCLASIFICACION.getTIPOTARIFATIPOINSP());
        txtTIPOTARIFATIPOINSP.setField(moCLASIFICACION.getTIPOTARIFATIPOINSP());
    }

    public void habilitarSegunEdicion() throws Exception {
        // Only the two key editors follow the mode; the other six fields keep whatever enabled
        // state they already had.
        boolean lbNuevo = moCLASIFICACION.moList.getModoTabla() == 2;
        txtCLASIFCONSTRUC.setEnabled(lbNuevo);
        txtCLASIFUTIL.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    /** Screen to record; validarCampos errors reach the caller unchanged. */
    public void establecerDatos() throws Exception {
        // Screen values are copied into the record first, so validarCampos checks what the user
        // typed, not the previously loaded values.
        JPanelEdicion.establecerDatosBD(this);
        moCLASIFICACION.validarCampos();
    }

    public Rectangulo getTanano() {
        // A fixed 600 by 298 area at origin 0,0, independent of how many rows the grid holds.
        return new Rectangulo(0, 0, 600, 298);
    }

    /** Adds a label and its editor as one row of the grid. */
    private void anadir(JLabelCZ poLabel, JComponent poEditor) {
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.fill = GridBagConstraints.HORIZONTAL;
        // Two pixels of space on top and left separate the rows and columns.
        loCons.insets = new Insets(2, 2, 0, 0);
        add(poLabel, loCons);
        // The clone gives the editor the same fill and insets, and changing it leaves the label's
        // constraints untouched.
        loCons = (GridBagConstraints) loCons.clone();
        // REMAINDER ends the row after the editor, so the next call starts a new row.
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        // Only the editor takes a weight, so any extra width goes to the text fields while labels
        // keep their preferred width.
        loCons.weightx = 1.0;
        add(poEditor, loCons);
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        // Rows appear top to bottom in call order, and each label shows the column name passed
        // here.
        lblCLASIFCONSTRUC = new JLabelCZ("CLASIFCONSTRUC");
        txtCLASIFCONSTRUC = new JTextFieldCZ();
        anadir(lblCLASIFCONSTRUC, txtCLASIFCONSTRUC);
        lblCLASIFUTIL = new JLabelCZ("CLASIFUTIL");
        txtCLASIFUTIL = new JTextFieldCZ();
        anadir(lblCLASIFUTIL, txtCLASIFUTIL);
        lblTIPOPERIOR = new JLabelCZ("TIPOPERIOR");
        txtTIPOPERIOR = new JTextFieldCZ();
        anadir(lblTIPOPERIOR, txtTIPOPERIOR);
        lblCATEGORIA = new JLabelCZ("CATEGORIA");
        txtCATEGORIA = new JTextFieldCZ();
        anadir(lblCATEGORIA, txtCATEGORIA);
        lblCATEGORIASUBGRUPO = new JLabelCZ("CATEGORIASUBGRUPO");
        txtCATEGORIASUBGRUPO = new JTextFieldCZ();
        anadir(lblCATEGORIASUBGRUPO, txtCATEGORIASUBGRUPO);
        lblAVISOENALTASINSP = new JLabelCZ("AVISOENALTASINSP");
        txtAVISOENALTASINSP = new JTextFieldCZ();
        anadir(lblAVISOENALTASINSP, txtAVISOENALTASINSP);
        lblTIPOTARIFA = new JLabelCZ("TIPOTARIFA");
        txtTIPOTARIFA = new JTextFieldCZ();
        anadir(lblTIPOTARIFA, txtTIPOTARIFA);
        lblTIPOTARIFATIPOINSP = new JLabelCZ("TIPOTARIFATIPOINSP");
        txtTIPOTARIFATIPOINSP = new JTextFieldCZ();
        anadir(lblTIPOTARIFATIPOINSP, txtTIPOTARIFATIPOINSP);
        // The spacer takes the spare height, so the rows stay at the top.
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        loCons.weighty = 1.0;
        add(new JPanel(), loCons);
    }
}
