package solnoTra.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEDEFECTOSDESCRI;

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
 * Edit panel for one DEFECTOSDESCRI record: a label and an editor per column, bound to the
 * field by setField. The key can be typed only in a new record.
 */
public class JPanelDEFECTOSDESCRI extends JPanelGENERALBASE {

    private JTEEDEFECTOSDESCRI moDEFECTOSDESCRI;
    private JLabelCZ lblCODIGODEFECTOSDESCRI;
    private JTextFieldCZ txtCODIGODEFECTOSDESCRI;
    private JLabelCZ lblCODIGODEFECTO;
    private JTextFieldCZ txtCODIGODEFECTO;
    private JLabelCZ lblDESCRIPCION;
    private JTextFieldCZ txtDESCRIPCION;

    public JPanelDEFECTOSDESCRI() {
        initComponents();
    }

    /**
     * poConsulta is null when the panel is opened from JGestionProyecto, and then there is no
     * list to navigate.
     */
    public void setDatos(JSTabla poDEFECTOSDESCRI, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        moDEFECTOSDESCRI = (JTEEDEFECTOSDESCRI) poDEFECTOSDESCRI;
        moPadre = poPadre;
        moConsulta = poConsulta;
        if (poConsulta != null) {
            clonar(poConsulta.getList());
        }
    }

    public String getTitulo() {
        String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("DEFECTOSDESCRI");
        // mode 2 = new record
        if (moDEFECTOSDESCRI.moList.getModoTabla() == 2) {
            return lsTitulo + " [Nuevo]";
        }
        return lsTitulo + " " + moDEFECTOSDESCRI.getCODIGODEFECTOSDESCRI().getString();
    }

    public JSTabla getTabla() {
        return moDEFECTOSDESCRI;
    }

    public void rellenarPantalla() throws Exception {
        lblCODIGODEFECTOSDESCRI.setField(moDEFECTOSDESCRI.getCODIGODEFECTOSDESCRI());
        txtCODIGODEFECTOSDESCRI.setField(moDEFECTOSDESCRI.getCODIGODEFECTOSDESCRI());
        lblCODIGODEFECTO.setField(moDEFECTOSDESCRI.getCODIGODEFECTO());
        txtCODIGODEFECTO.setField(moDEFECTOSDESCRI.getCODIGODEFECTO());
        lblDESCRIPCION.setField(moDEFECTOSDESCRI.getDESCRIPCION());
        txtDESCRIPCION.setField(moDEFECTOSDESCRI.getDESCRIPCION());
    }

    public void habilitarSegunEdicion() throws Exception {
        boolean lbNuevo = moDEFECTOSDESCRI.moList.getModoTabla() == 2;
        txtCODIGODEFECTOSDESCRI.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    /** Screen to record; validarCampos errors reach the caller unchanged. */
    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        moDEFECTOSDESCRI.validarCampos();
    }

    public Rectangulo getTanano() {
        return new Rectangulo(0, 0, 600, 168);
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
        lblCODIGODEFECTOSDESCRI = new JLabelCZ("CODIGODEFECTOSDESCRI");
        txtCODIGODEFECTOSDESCRI = new JTextFieldCZ();
        anadir(lblCODIGODEFECTOSDESCRI, txtCODIGODEFECTOSDESCRI);
        lblCODIGODEFECTO = new JLabelCZ("CODIGODEFECTO");
        txtCODIGODEFECTO = new JTextFieldCZ();
        anadir(lblCODIGODEFECTO, txtCODIGODEFECTO);
        lblDESCRIPCION = new JLabelCZ("DESCRIPCION");
        txtDESCRIPCION = new JTextFieldCZ();
        anadir(lblDESCRIPCION, txtDESCRIPCION);
        // The spacer takes the spare height, so the rows stay at the top.
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        loCons.weighty = 1.0;
        add(new JPanel(), loCons);
    }
}
