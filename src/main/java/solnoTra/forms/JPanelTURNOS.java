package solnoTra.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEETURNOS;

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
 * Edit panel for one TURNOS record: a label and an editor per column, bound to the
 * field by setField. The key can be typed only in a new record.
 */
public class JPanelTURNOS extends JPanelGENERALBASE {

    private JTEETURNOS moTURNOS;
    private JLabelCZ lblTURNO;
    private JTextFieldCZ txtTURNO;
    private JLabelCZ lblHORACOMIENZO;
    private JTextFieldCZ txtHORACOMIENZO;
    private JLabelCZ lblHORADESTINO;
    private JTextFieldCZ txtHORADESTINO;
    private JLabelCZ lblCODIGOQUESTOR;
    private JTextFieldCZ txtCODIGOQUESTOR;

    public JPanelTURNOS() {
        initComponents();
    }

    /**
     * poConsulta is null when the panel is opened from JGestionProyecto, and then there is no
     * list to navigate.
     */
    public void setDatos(JTEETURNOS poTURNOS, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        moTURNOS = poTURNOS;
        moPadre = poPadre;
        moConsulta = poConsulta;
        if (poConsulta != null) {
            clonar(poConsulta.getList());
        }
    }

    public String getTitulo() {
        String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TURNOS");
        // mode 2 = new record
        if (moTURNOS.moList.getModoTabla() == 2) {
            return lsTitulo + " [Nuevo]";
        }
        return lsTitulo + " " + moTURNOS.getTURNO().getString();
    }

    public JSTabla getTabla() {
        return moTURNOS;
    }

    public void rellenarPantalla() throws Exception {
        lblTURNO.setField(moTURNOS.getTURNO());
        txtTURNO.setField(moTURNOS.getTURNO());
        lblHORACOMIENZO.setField(moTURNOS.getHORACOMIENZO());
        txtHORACOMIENZO.setField(moTURNOS.getHORACOMIENZO());
        lblHORADESTINO.setField(moTURNOS.getHORADESTINO());
        txtHORADESTINO.setField(moTURNOS.getHORADESTINO());
        lblCODIGOQUESTOR.setField(moTURNOS.getCODIGOQUESTOR());
        txtCODIGOQUESTOR.setField(moTURNOS.getCODIGOQUESTOR());
    }

    public void habilitarSegunEdicion() throws Exception {
        boolean lbNuevo = moTURNOS.moList.getModoTabla() == 2;
        txtTURNO.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    /** Screen to record; validarCampos errors reach the caller unchanged. */
    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        moTURNOS.validarCampos();
    }

    public Rectangulo getTanano() {
        return new Rectangulo(0, 0, 600, 194);
    }

    /** Adds a label and its editor as one row of the grid. */
    private void anadir(JLabelCZ poLabel, JComponent poEditor) {
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.fill = GridBagConstraints.HORIZONTAL;
        loCons.insets = new Insets(2, 2, 0, 0);
        add(poLabel, loCons);
        loCons = (GridBagConstraints) loCons.clone();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.weightx = 1.0;
        add(poEditor, loCons);
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        lblTURNO = new JLabelCZ("TURNO");
        txtTURNO = new JTextFieldCZ();
        anadir(lblTURNO, txtTURNO);
        lblHORACOMIENZO = new JLabelCZ("HORACOMIENZO");
        txtHORACOMIENZO = new JTextFieldCZ();
        anadir(lblHORACOMIENZO, txtHORACOMIENZO);
        lblHORADESTINO = new JLabelCZ("HORADESTINO");
        txtHORADESTINO = new JTextFieldCZ();
        anadir(lblHORADESTINO, txtHORADESTINO);
        lblCODIGOQUESTOR = new JLabelCZ("CODIGOQUESTOR");
        txtCODIGOQUESTOR = new JTextFieldCZ();
        anadir(lblCODIGOQUESTOR, txtCODIGOQUESTOR);
        // The spacer takes the spare height, so the rows stay at the top.
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        loCons.weighty = 1.0;
        add(new JPanel(), loCons);
    }
}
