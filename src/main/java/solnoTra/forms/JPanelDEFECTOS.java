/*
 * Builds a fixed grid of labelled editors at construction, then works on whichever record setDatos
 * supplies. setDatos must run first: it stores the record, the parent controller and an optional
 * query, and getTitulo, rellenarPantalla, habilitarSegunEdicion and establecerDatos all read that
 * stored record. rellenarPantalla gives each label and its editor the same record field.
 * mostrarDatos and establecerDatos pass the whole panel to static JPanelEdicion helpers. The
 * table's mode decides both the title and whether the key editor is enabled.
 */
package solnoTra.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEDEFECTOS;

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
 * Edit panel for one DEFECTOS record: a label and an editor per column, bound to the
 * field by setField. The key can be typed only in a new record.
 */
public class JPanelDEFECTOS extends JPanelGENERALBASE {

    /**
     * Null until setDatos runs, so the methods that dereference it throw NullPointerException if
     * they are called earlier.
     */
    private JTEEDEFECTOS moDEFECTOS;
    private JLabelCZ lblCODIGODEFECTO;
    private JTextFieldCZ txtCODIGODEFECTO;
    private JLabelCZ lblNINSPEC;
    private JTextFieldCZ txtNINSPEC;
    private JLabelCZ lblCODIGOTIPODEFECTOUNICO;
    private JTextFieldCZ txtCODIGOTIPODEFECTOUNICO;
    private JLabelCZ lblGRADO;
    private JTextFieldCZ txtGRADO;
    private JLabelCZ lblOPCIONES;
    private JTextFieldCZ txtOPCIONES;

    public JPanelDEFECTOS() {
        initComponents();
    }

    /**
     * poConsulta is null when the panel is opened from JGestionProyecto, and then there is no
     * list to navigate.
     */
    public void setDatos(JSTabla poDEFECTOS, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        // The cast throws ClassCastException when the table passed is not a JTEEDEFECTOS.
        moDEFECTOS = (JTEEDEFECTOS) poDEFECTOS;
        moPadre = poPadre;
        // Assigned even when null, so a later call without a query drops the one stored before.
        moConsulta = poConsulta;
        if (poConsulta != null) {
            clonar(poConsulta.getList());
        }
    }

    public String getTitulo() {
        // Looked up by key on every call; if the lookup gives T for a stored record whose key is
        // D7, the title is "T D7".
        String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("DEFECTOS");
        // mode 2 = new record
        if (moDEFECTOS.moList.getModoTabla() == 2) {
            return lsTitulo + " [Nuevo]";
        }
        return lsTitulo + " " + moDEFECTOS.getCODIGODEFECTO().getString();
    }

    public JSTabla getTabla() {
        return moDEFECTOS;
    }

    public void rellenarPantalla() throws Exception {
        // Label and editor receive the same field object; a new column needs a field pair, a row
        // in initComponents and a pair of calls here.
        lblCODIGODEFECTO.setField(moDEFECTOS.getCODIGODEFECTO());
        txtCODIGODEFECTO.setField(moDEFECTOS.getCODIGODEFECTO());
        lblNINSPEC.setField(moDEFECTOS.getNINSPEC());
        txtNINSPEC.setField(moDEFECTOS.getNINSPEC());
        lblCODIGOTIPODEFECTOUNICO.setField(moDEFECTOS.getCODIGOTIPODEFECTOUNICO());
        txtCODIGOTIPODEFECTOUNICO.setField(moDEFECTOS.getCODIGOTIPODEFECTOUNICO());
        lblGRADO.setField(moDEFECTOS.getGRADO());
        txtGRADO.setField(moDEFECTOS.getGRADO());
        lblOPCIONES.setField(moDEFECTOS.getOPCIONES());
        txtOPCIONES.setField(moDEFECTOS.getOPCIONES());
    }

    public void habilitarSegunEdicion() throws Exception {
        // Only the key editor is switched; every other editor keeps whatever enabled state it
        // already had.
        boolean lbNuevo = moDEFECTOS.moList.getModoTabla() == 2;
        txtCODIGODEFECTO.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    /** Screen to record; validarCampos errors reach the caller unchanged. */
    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        // Runs after the copy so it checks the typed values; when it throws, those values are
        // already in the record.
        moDEFECTOS.validarCampos();
    }

    public Rectangulo getTanano() {
        // The height fits 90 plus 26 per grid row: 90 + 26 × 5 = 220, the same rule the other
        // panels follow.
        return new Rectangulo(0, 0, 600, 220);
    }

    /** Adds a label and its editor as one row of the grid. */
    private void anadir(JLabelCZ poLabel, JComponent poEditor) {
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.fill = GridBagConstraints.HORIZONTAL;
        loCons.insets = new Insets(2, 2, 0, 0);
        add(poLabel, loCons);
        // The copy keeps fill and insets; REMAINDER ends the row after the editor and weightx 1.0
        // gives it all extra width, while the label stays at weight 0 and keeps its preferred
        // width.
        loCons = (GridBagConstraints) loCons.clone();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.weightx = 1.0;
        add(poEditor, loCons);
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        lblCODIGODEFECTO = new JLabelCZ("CODIGODEFECTO");
        txtCODIGODEFECTO = new JTextFieldCZ();
        anadir(lblCODIGODEFECTO, txtCODIGODEFECTO);
        lblNINSPEC = new JLabelCZ("NINSPEC");
        txtNINSPEC = new JTextFieldCZ();
        anadir(lblNINSPEC, txtNINSPEC);
        lblCODIGOTIPODEFECTOUNICO = new JLabelCZ("CODIGOTIPODEFECTOUNICO");
        txtCODIGOTIPODEFECTOUNICO = new JTextFieldCZ();
        anadir(lblCODIGOTIPODEFECTOUNICO, txtCODIGOTIPODEFECTOUNICO);
        lblGRADO = new JLabelCZ("GRADO");
        txtGRADO = new JTextFieldCZ();
        anadir(lblGRADO, txtGRADO);
        lblOPCIONES = new JLabelCZ("OPCIONES");
        txtOPCIONES = new JTextFieldCZ();
        anadir(lblOPCIONES, txtOPCIONES);
        // The spacer takes the spare height, so the rows stay at the top.
        GridBagConstraints loCons = new GridBagConstraints();
        // REMAINDER puts the spacer on its own row below the last field; as the only component
        // with nonzero weighty it takes all leftover height, so it must remain the last add.
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        loCons.weighty = 1.0;
        add(new JPanel(), loCons);
    }
}
