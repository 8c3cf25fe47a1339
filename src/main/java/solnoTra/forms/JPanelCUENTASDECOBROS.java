/*
 * Edits one JTEECUENTASDECOBROS record, keyed by CODIGOCUENTACOBRO, in five label and text editor
 * rows. setDatos receives a plain JSTabla and casts it, so it must be given this table type and
 * must run before the other public methods, which use the stored record. rellenarPantalla binds
 * the rows, JPanelEdicion moves values both ways, and establecerDatos adds validation after the
 * copy. Mode 2 of the list marks a new record, and that mode sets the title suffix and unlocks the
 * key editor.
 */
package solnoTra.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEECUENTASDECOBROS;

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
 * Edit panel for one CUENTAS DE COBROS record: a label and an editor per column, bound to the
 * field by setField. The key can be typed only in a new record.
 */
public class JPanelCUENTASDECOBROS extends JPanelGENERALBASE {

    /**
     * Holds the cast result of setDatos and is returned by getTabla as a JSTabla.
     */
    private JTEECUENTASDECOBROS moCUENTASDECOBROS;
    private JLabelCZ lblCODIGOCUENTACOBRO;
    private JTextFieldCZ txtCODIGOCUENTACOBRO;
    private JLabelCZ lblCODIGOCLIENTES;
    private JTextFieldCZ txtCODIGOCLIENTES;
    private JLabelCZ lblCOBRAR;
    private JTextFieldCZ txtCOBRAR;
    private JLabelCZ lblCCC;
    private JTextFieldCZ txtCCC;
    private JLabelCZ lblTIPO;
    private JTextFieldCZ txtTIPO;

    public JPanelCUENTASDECOBROS() {
        initComponents();
    }

    /**
     * poConsulta is null when the panel is opened from JGestionProyecto, and then there is no
     * list to navigate.
     */
    public void setDatos(JSTabla poCUENTASDECOBROS, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        // The cast throws ClassCastException if the table passed is of any other type, before any
        // field is stored.
        moCUENTASDECOBROS = (JTEECUENTASDECOBROS) poCUENTASDECOBROS;
        moPadre = poPadre;
        moConsulta = poConsulta;
        // A null query skips clonar, so no list is read.
        if (poConsulta != null) {
            clonar(poConsulta.getList());
        }
    }

    public String getTitulo() {
        // The key is appended to the translated name, so account 7 gives that text followed by "
        // 7".
        String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("CUENTAS DE COBROS");
        // mode 2 = new record
        if (moCUENTASDECOBROS.moList.getModoTabla() == 2) {
            return lsTitulo + " [Nuevo]";
        }
        return lsTitulo + " " + moCUENTASDECOBROS.getCODIGOCUENTACOBRO().getString();
    }

    public JSTabla getTabla() {
        return moCUENTASDECOBROS;
    }

    public void rellenarPantalla() throws Exception {
        // Each row's label and editor are bound to the same field, in the same order as
        // initComponents builds them.
        lblCODIGOCUENTACOBRO.setField(moCUENTASDECOBROS.getCODIGOCUENTACOBRO());
        txtCODIGOCUENTACOBRO.setField(moCUENTASDECOBROS.getCODIGOCUENTACOBRO());
        lblCODIGOCLIENTES.setField(moCUENTASDECOBROS.getCODIGOCLIENTES());
        txtCODIGOCLIENTES.setField(moCUENTASDECOBROS.getCODIGOCLIENTES());
        lblCOBRAR.setField(moCUENTASDECOBROS.getCOBRAR());
        txtCOBRAR.setField(moCUENTASDECOBROS.getCOBRAR());
        lblCCC.setField(moCUENTASDECOBROS.getCCC());
        txtCCC.setField(moCUENTASDECOBROS.getCCC());
        lblTIPO.setField(moCUENTASDECOBROS.getTIPO());
        txtTIPO.setField(moCUENTASDECOBROS.getTIPO());
    }

    public void habilitarSegunEdicion() throws Exception {
        // CODIGOCUENTACOBRO can be typed only when the list is in mode 2, and the other editors
        // are left unchanged.
        boolean lbNuevo = moCUENTASDECOBROS.moList.getModoTabla() == 2;
        txtCODIGOCUENTACOBRO.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    /** Screen to record; validarCampos errors reach the caller unchanged. */
    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        // Validation follows the copy from the screen, so it sees the typed values. Any exception
        // propagates with the record already updated.
        moCUENTASDECOBROS.validarCampos();
    }

    public Rectangulo getTanano() {
        // 90 + 5 × 26 = 220 for the five rows, the same per-row rule used by the other panels.
        return new Rectangulo(0, 0, 600, 220);
    }

    /** Adds a label and its editor as one row of the grid. */
    private void anadir(JLabelCZ poLabel, JComponent poEditor) {
        GridBagConstraints loCons = new GridBagConstraints();
        // Label cell: width 1, horizontal fill and a 2-pixel top and left gap, which the editor's
        // copy keeps.
        loCons.fill = GridBagConstraints.HORIZONTAL;
        loCons.insets = new Insets(2, 2, 0, 0);
        add(poLabel, loCons);
        loCons = (GridBagConstraints) loCons.clone();
        // The editor closes the row and takes all extra width.
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.weightx = 1.0;
        add(poEditor, loCons);
    }

    private void initComponents() {
        // No positions are set, so rows follow the order of these calls.
        setLayout(new GridBagLayout());
        lblCODIGOCUENTACOBRO = new JLabelCZ("CODIGOCUENTACOBRO");
        txtCODIGOCUENTACOBRO = new JTextFieldCZ();
        anadir(lblCODIGOCUENTACOBRO, txtCODIGOCUENTACOBRO);
        lblCODIGOCLIENTES = new JLabelCZ("CODIGOCLIENTES");
        txtCODIGOCLIENTES = new JTextFieldCZ();
        anadir(lblCODIGOCLIENTES, txtCODIGOCLIENTES);
        lblCOBRAR = new JLabelCZ("COBRAR");
        txtCOBRAR = new JTextFieldCZ();
        anadir(lblCOBRAR, txtCOBRAR);
        lblCCC = new JLabelCZ("CCC");
        txtCCC = new JTextFieldCZ();
        anadir(lblCCC, txtCCC);
        lblTIPO = new JLabelCZ("TIPO");
        txtTIPO = new JTextFieldCZ();
        anadir(lblTIPO, txtTIPO);
        // The spacer takes the spare height, so the rows stay at the top.
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        // The filler's weighty keeps the rows packed at the top.
        loCons.weighty = 1.0;
        add(new JPanel(), loCons);
    }
}
