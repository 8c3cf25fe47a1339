package solnoTra.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEECODIGOSPROVINCIAS;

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
 * Edit panel for one CODIGOSPROVINCIAS record: a label and an editor per column, bound to the
 * field by setField. The key can be typed only in a new record.
 */
public class JPanelCODIGOSPROVINCIAS extends JPanelGENERALBASE {

    private JTEECODIGOSPROVINCIAS moCODIGOSPROVINCIAS;
    private JLabelCZ lblCODIGOPROVINCIA;
    private JTextFieldCZ txtCODIGOPROVINCIA;
    private JLabelCZ lblNOMBRE;
    private JTextFieldCZ txtNOMBRE;
    private JLabelCZ lblINICIALMATRICULA;
    private JTextFieldCZ txtINICIALMATRICULA;

    public JPanelCODIGOSPROVINCIAS() {
        initComponents();
    }

    /**
     * poConsulta is null when the panel is opened from JGestionProyecto, and then there is no
     * list to navigate.
     */
    public void setDatos(JTEECODIGOSPROVINCIAS poCODIGOSPROVINCIAS, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        moCODIGOSPROVINCIAS = poCODIGOSPROVINCIAS;
        moPadre = poPadre;
        moConsulta = poConsulta;
        if (poConsulta != null) {
            clonar(poConsulta.getList());
        }
    }

    public String getTitulo() {
        String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("CODIGOSPROVINCIAS");
        // mode 2 = new record
        if (moCODIGOSPROVINCIAS.moList.getModoTabla() == 2) {
            return lsTitulo + " [Nuevo]";
        }
        return lsTitulo + " " + moCODIGOSPROVINCIAS.getCODIGOPROVINCIA().getString();
    }

    public JSTabla getTabla() {
        return moCODIGOSPROVINCIAS;
    }

    public void rellenarPantalla() throws Exception {
        lblCODIGOPROVINCIA.setField(moCODIGOSPROVINCIAS.getCODIGOPROVINCIA());
        txtCODIGOPROVINCIA.setField(moCODIGOSPROVINCIAS.getCODIGOPROVINCIA());
        lblNOMBRE.setField(moCODIGOSPROVINCIAS.getNOMBRE());
        txtNOMBRE.setField(moCODIGOSPROVINCIAS.getNOMBRE());
        lblINICIALMATRICULA.setField(moCODIGOSPROVINCIAS.getINICIALMATRICULA());
        txtINICIALMATRICULA.setField(moCODIGOSPROVINCIAS.getINICIALMATRICULA());
    }

    public void habilitarSegunEdicion() throws Exception {
        boolean lbNuevo = moCODIGOSPROVINCIAS.moList.getModoTabla() == 2;
        txtCODIGOPROVINCIA.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    /** Screen to record; validarCampos errors reach the caller unchanged. */
    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        moCODIGOSPROVINCIAS.validarCampos();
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
        lblCODIGOPROVINCIA = new JLabelCZ("CODIGOPROVINCIA");
        txtCODIGOPROVINCIA = new JTextFieldCZ();
        anadir(lblCODIGOPROVINCIA, txtCODIGOPROVINCIA);
        lblNOMBRE = new JLabelCZ("NOMBRE");
        txtNOMBRE = new JTextFieldCZ();
        anadir(lblNOMBRE, txtNOMBRE);
        lblINICIALMATRICULA = new JLabelCZ("INICIALMATRICULA");
        txtINICIALMATRICULA = new JTextFieldCZ();
        anadir(lblINICIALMATRICULA, txtINICIALMATRICULA);
        // The spacer takes the spare height, so the rows stay at the top.
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        loCons.weighty = 1.0;
        add(new JPanel(), loCons);
    }
}
