/*
 * Edits one RCAMPOSVALOR row: its own code, the card code, the field picked through a
 * JPanelBusqueda search panel, and the value. setDatos stores the row first, and every method that
 * reads the row needs it. rellenarPantalla configures the search panel for RCAMPOS on the row's
 * server and binds each label and control to its row field. mostrarDatos and establecerDatos move
 * values through JPanelEdicion, and establecerDatos ends with the row's validation.
 */
package solnoTra.tarjetas.forms;

import ListDatos.JListDatos;
import ListDatos.JSTabla;

import velmeZa.tablas.JTRCAMPOSVALOR;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOS;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOSVALOR;

import java.awt.GridBagConstraints;

import javax.swing.JComponent;
import javax.swing.JPanel;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.edicion.JPanelEdicion;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.panelesGenericos.JPanelBusqueda;

/**
 * Edit form for one value of a card field (RCAMPOSVALOR). The field is picked from RCAMPOS; the
 * row code is given by the server on insert.
 */
public class JPanelRCAMPOSVALOR extends JPanelGENERALBASE {
    /**
     * Row being edited; it is null until setDatos.
     */
    private JTEERCAMPOSVALOR moValor;

    public JPanelRCAMPOSVALOR() {
        initComponents();
    }

    public void setDatos(JTEERCAMPOSVALOR poValor, IPanelControlador poPadre, JListDatos poListDatos) throws Exception {
        moValor = poValor;
        super.setDatos(poPadre);
        clonar(poListDatos);
    }

    public String getTitulo() {
        String lsTexto = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto(JTRCAMPOSVALOR.msCTabla);
        if (moValor.moList.getModoTabla() == 2) {
            return lsTexto + " [Nuevo]";
        }
        // Existing rows are titled by their own code, so a form text "Valores" and code 17 give
        // "Valores 17".
        return lsTexto + " " + moValor.getCODIGORCAMPOSVALOR().getString();
    }

    public JSTabla getTabla() {
        return moValor;
    }

    public void rellenarPantalla() throws Exception {
        // The search panel gets the RCAMPOS lookup parameters for the row's server before it is
        // bound to CODIGORCAMPO, so the picker searches the field table.
        jPanelCODIGORCAMPO.setDatos(JTEERCAMPOS.getParamPanelBusq(moValor.moList.moServidor, JDatosGeneralesP.getDatosGenerales()));
        lblCODIGORCAMPOSVALOR.setField(moValor.getCODIGORCAMPOSVALOR());
        txtCODIGORCAMPOSVALOR.setField(moValor.getCODIGORCAMPOSVALOR());
        lblCODIGOTARJETA.setField(moValor.getCODIGOTARJETA());
        txtCODIGOTARJETA.setField(moValor.getCODIGOTARJETA());
        lblCODIGORCAMPO.setField(moValor.getCODIGORCAMPO());
        jPanelCODIGORCAMPO.setField(moValor.getCODIGORCAMPO());
        lblVALOR.setField(moValor.getVALOR());
        txtVALOR.setField(moValor.getVALOR());
    }

    public void habilitarSegunEdicion() throws Exception {
        // Only the row code is locked; the card code, the field and the value stay editable in
        // every mode.
        txtCODIGORCAMPOSVALOR.setEnabled(false);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        // Runs after the controls are copied into the row, so it validates the entered values; its
        // exceptions reach the caller.
        moValor.validarCampos();
    }

    public Rectangulo getTanano() {
        return new Rectangulo(0, 0, 560, 220);
    }

    /** Label and field pairs, one per grid row, then a spacer that takes the spare height. */
    private void initComponents() {
        lblCODIGORCAMPOSVALOR = new JLabelCZ();
        txtCODIGORCAMPOSVALOR = new JTextFieldCZ();
        lblCODIGOTARJETA = new JLabelCZ();
        txtCODIGOTARJETA = new JTextFieldCZ();
        lblCODIGORCAMPO = new JLabelCZ();
        jPanelCODIGORCAMPO = new JPanelBusqueda();
        lblVALOR = new JLabelCZ();
        txtVALOR = new JTextFieldCZ();
        setLayout(new java.awt.GridBagLayout());
        JLabelCZ[] laoLabels = {lblCODIGORCAMPOSVALOR, lblCODIGOTARJETA, lblCODIGORCAMPO, lblVALOR};
        // The array is of JComponent because index 2 is a search panel, not a text field. The
        // label at the same index takes its text from JTRCAMPOSVALOR.masNombres[i], so both arrays
        // must keep the same order.
        JComponent[] laoCampos = {txtCODIGORCAMPOSVALOR, txtCODIGOTARJETA, jPanelCODIGORCAMPO, txtVALOR};
        for (int i = 0; i < laoLabels.length; i++) {
            laoLabels[i].setText(JTRCAMPOSVALOR.masNombres[i]);
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
            add(laoLabels[i], gridBagConstraints);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.weightx = 0.1;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
            add(laoCampos[i], gridBagConstraints);
        }
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Only this spacer has vertical weight, so the four rows stay at the top and the spacer
        // takes the rest of the height.
        gridBagConstraints.weighty = 0.1;
        add(new JPanel(), gridBagConstraints);
    }

    // Variables declaration - do not modify
    private JLabelCZ lblCODIGORCAMPOSVALOR;
    private JTextFieldCZ txtCODIGORCAMPOSVALOR;
    private JLabelCZ lblCODIGOTARJETA;
    private JTextFieldCZ txtCODIGOTARJETA;
    private JLabelCZ lblCODIGORCAMPO;
    private JPanelBusqueda jPanelCODIGORCAMPO;
    private JLabelCZ lblVALOR;
    private JTextFieldCZ txtVALOR;
}
