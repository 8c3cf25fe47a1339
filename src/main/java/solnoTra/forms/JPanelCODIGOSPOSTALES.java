/*
 * Edits one JTEECODIGOSPOSTALES record, keyed by CODIGOPOSTAL, with one label and text editor per
 * column, stacked in a GridBagLayout. Call setDatos before the rest, because the other public
 * methods read the record field and it is null until then. rellenarPantalla links each pair to its
 * field, JPanelEdicion then moves data between screen and record, and establecerDatos finishes
 * with the record's validation. The list mode of the record picks the title suffix and decides
 * whether the key can be edited.
 */
package solnoTra.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;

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
 * Edit panel for one CODIGOS POSTALES record: a label and an editor per column, bound to the
 * field by setField. The key can be typed only in a new record.
 */
public class JPanelCODIGOSPOSTALES extends JPanelGENERALBASE {

    /**
     * Record shown and edited. It is set in setDatos and exposed through getTabla.
     */
    private JTEECODIGOSPOSTALES moCODIGOSPOSTALES;
    private JLabelCZ lblCODIGOPOSTAL;
    private JTextFieldCZ txtCODIGOPOSTAL;
    private JLabelCZ lblCP;
    private JTextFieldCZ txtCP;
    private JLabelCZ lblPROVINCIA;
    private JTextFieldCZ txtPROVINCIA;
    private JLabelCZ lblLOCALIDAD;
    private JTextFieldCZ txtLOCALIDAD;
    private JLabelCZ lblPESO;
    private JTextFieldCZ txtPESO;
    private JLabelCZ lblOPERADOR;
    private JTextFieldCZ txtOPERADOR;

    public JPanelCODIGOSPOSTALES() {
        initComponents();
    }

    /**
     * poConsulta is null when the panel is opened from JGestionProyecto, and then there is no
     * list to navigate.
     */
    public void setDatos(JTEECODIGOSPOSTALES poCODIGOSPOSTALES, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        // The inherited moPadre and moConsulta are kept even when no query is passed.
        moCODIGOSPOSTALES = poCODIGOSPOSTALES;
        moPadre = poPadre;
        moConsulta = poConsulta;
        // clonar is only given a list that exists, and a null query skips it.
        if (poConsulta != null) {
            clonar(poConsulta.getList());
        }
    }

    public String getTitulo() {
        // The title is the translated table name plus the current CODIGOPOSTAL, so a code 28001
        // gives that text followed by " 28001".
        String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("CODIGOS POSTALES");
        // mode 2 = new record
        if (moCODIGOSPOSTALES.moList.getModoTabla() == 2) {
            return lsTitulo + " [Nuevo]";
        }
        return lsTitulo + " " + moCODIGOSPOSTALES.getCODIGOPOSTAL().getString();
    }

    public JSTabla getTabla() {
        return moCODIGOSPOSTALES;
    }

    public void rellenarPantalla() throws Exception {
        // Both widgets of a row point at one field, and the six pairs here match the six rows
        // built in initComponents.
        lblCODIGOPOSTAL.setField(moCODIGOSPOSTALES.getCODIGOPOSTAL());
        txtCODIGOPOSTAL.setField(moCODIGOSPOSTALES.getCODIGOPOSTAL());
        lblCP.setField(moCODIGOSPOSTALES.getCP());
        txtCP.setField(moCODIGOSPOSTALES.getCP());
        lblPROVINCIA.setField(moCODIGOSPOSTALES.getPROVINCIA());
        txtPROVINCIA.setField(moCODIGOSPOSTALES.getPROVINCIA());
        lblLOCALIDAD.setField(moCODIGOSPOSTALES.getLOCALIDAD());
        txtLOCALIDAD.setField(moCODIGOSPOSTALES.getLOCALIDAD());
        lblPESO.setField(moCODIGOSPOSTALES.getPESO());
        txtPESO.setField(moCODIGOSPOSTALES.getPESO());
        lblOPERADOR.setField(moCODIGOSPOSTALES.getOPERADOR());
        txtOPERADOR.setField(moCODIGOSPOSTALES.getOPERADOR());
    }

    public void habilitarSegunEdicion() throws Exception {
        // The key editor is open only in mode 2 and closed in every other mode. The other five
        // editors stay as they are.
        boolean lbNuevo = moCODIGOSPOSTALES.moList.getModoTabla() == 2;
        txtCODIGOPOSTAL.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    /** Screen to record; validarCampos errors reach the caller unchanged. */
    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        // Checks run after the copy from screen to record, so they see the edited values. A
        // failure is thrown to the caller with the values already copied.
        moCODIGOSPOSTALES.validarCampos();
    }

    public Rectangulo getTanano() {
        // Six rows give 90 + 6 × 26 = 246, which fits the per-row rule used by the other panels.
        return new Rectangulo(0, 0, 600, 246);
    }

    /** Adds a label and its editor as one row of the grid. */
    private void anadir(JLabelCZ poLabel, JComponent poEditor) {
        GridBagConstraints loCons = new GridBagConstraints();
        // The label takes one cell with horizontal fill and a small top and left gap. The editor's
        // copy keeps those settings.
        loCons.fill = GridBagConstraints.HORIZONTAL;
        loCons.insets = new Insets(2, 2, 0, 0);
        add(poLabel, loCons);
        loCons = (GridBagConstraints) loCons.clone();
        // REMAINDER closes the row, and weightx gives the editor all spare width.
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.weightx = 1.0;
        add(poEditor, loCons);
    }

    private void initComponents() {
        // The order of the anadir calls below is the row order on screen.
        setLayout(new GridBagLayout());
        lblCODIGOPOSTAL = new JLabelCZ("CODIGOPOSTAL");
        txtCODIGOPOSTAL = new JTextFieldCZ();
        anadir(lblCODIGOPOSTAL, txtCODIGOPOSTAL);
        lblCP = new JLabelCZ("CP");
        txtCP = new JTextFieldCZ();
        anadir(lblCP, txtCP);
        lblPROVINCIA = new JLabelCZ("PROVINCIA");
        txtPROVINCIA = new JTextFieldCZ();
        anadir(lblPROVINCIA, txtPROVINCIA);
        lblLOCALIDAD = new JLabelCZ("LOCALIDAD");
        txtLOCALIDAD = new JTextFieldCZ();
        anadir(lblLOCALIDAD, txtLOCALIDAD);
        lblPESO = new JLabelCZ("PESO");
        txtPESO = new JTextFieldCZ();
        anadir(lblPESO, txtPESO);
        lblOPERADOR = new JLabelCZ("OPERADOR");
        txtOPERADOR = new JTextFieldCZ();
        anadir(lblOPERADOR, txtOPERADOR);
        // The spacer takes the spare height, so the rows stay at the top.
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        // As the only weighted row, the filler takes the spare height.
        loCons.weighty = 1.0;
        add(new JPanel(), loCons);
    }
}
