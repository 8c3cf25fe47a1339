/*
 * Edits one RFRASETIPO row: code, name, phrase text and reform type. setDatos must run first,
 * since the other methods read the row it stores. rellenarPantalla binds each label and control to
 * its row field, and mostrarDatos and establecerDatos move values through JPanelEdicion, after
 * which the row is validated. The phrase is a wrapping text area inside a scroll pane that takes
 * the spare height of the form.
 */
package solnoTra.tarjetas.forms;

import ListDatos.JSTabla;

import velmeZa.tablas.JTRFRASETIPO;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.tablasExtend.JTEERFRASETIPO;

import java.awt.GridBagConstraints;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextAreaCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.edicion.JPanelEdicion;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

/**
 * Edit form for one stock phrase (RFRASETIPO): name, phrase text and the reform type it belongs to
 * (empty for every reform). The code is given by the server on insert.
 */
public class JPanelRFRASETIPO extends JPanelGENERALBASE {
    /**
     * Row being edited; it is null until setDatos.
     */
    private JTEERFRASETIPO moFrase;

    public JPanelRFRASETIPO() {
        initComponents();
    }

    public void setDatos(JTEERFRASETIPO poFrase, IPanelControlador poPadre) throws Exception {
        moFrase = poFrase;
        super.setDatos(poPadre);
    }

    public String getTitulo() {
        String lsTexto = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto(JTRFRASETIPO.msCTabla);
        if (moFrase.moList.getModoTabla() == 2) {
            return lsTexto + " [Nuevo]";
        }
        // Existing rows are titled by NOMBRE, new ones (mode 2) by " [Nuevo]".
        return lsTexto + " " + moFrase.getNOMBRE().getString();
    }

    public JSTabla getTabla() {
        return moFrase;
    }

    public void rellenarPantalla() throws Exception {
        lblCODIGOFRASE.setField(moFrase.getCODIGOFRASE());
        txtCODIGOFRASE.setField(moFrase.getCODIGOFRASE());
        lblNOMBRE.setField(moFrase.getNOMBRE());
        txtNOMBRE.setField(moFrase.getNOMBRE());
        lblFRASE.setField(moFrase.getFRASE());
        txtFRASE.setField(moFrase.getFRASE());
        lblCODIGOTIPOREFORMA.setField(moFrase.getCODIGOTIPOREFORMA());
        txtCODIGOTIPOREFORMA.setField(moFrase.getCODIGOTIPOREFORMA());
    }

    public void habilitarSegunEdicion() throws Exception {
        // The code comes from the server, so its control stays disabled in every mode.
        txtCODIGOFRASE.setEnabled(false);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        // Validation sees the values just copied from the controls; its exceptions reach the
        // caller.
        moFrase.validarCampos();
    }

    public Rectangulo getTanano() {
        return new Rectangulo(0, 0, 600, 400);
    }

    /** Label and field pairs, one per grid row; the phrase area takes the spare height. */
    private void initComponents() {
        lblCODIGOFRASE = new JLabelCZ();
        txtCODIGOFRASE = new JTextFieldCZ();
        lblNOMBRE = new JLabelCZ();
        txtNOMBRE = new JTextFieldCZ();
        lblFRASE = new JLabelCZ();
        txtFRASE = new JTextAreaCZ();
        lblCODIGOTIPOREFORMA = new JLabelCZ();
        txtCODIGOTIPOREFORMA = new JTextFieldCZ();
        // Wrapping lines at word boundaries keeps long phrases within the area's width, so the
        // scroll pane only needs to scroll vertically.
        txtFRASE.setLineWrap(true);
        txtFRASE.setWrapStyleWord(true);
        setLayout(new java.awt.GridBagLayout());
        JLabelCZ[] laoLabels = {lblCODIGOFRASE, lblNOMBRE, lblFRASE, lblCODIGOTIPOREFORMA};
        // The scroll pane, not the text area, is laid out, so the pane's size is what the grid
        // gives to the phrase row.
        JComponent[] laoCampos = {txtCODIGOFRASE, txtNOMBRE, new JScrollPane(txtFRASE), txtCODIGOTIPOREFORMA};
        for (int i = 0; i < laoLabels.length; i++) {
            laoLabels[i].setText(JTRFRASETIPO.masNombres[i]);
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            // Labels sit at the top of their row, so the phrase label stays beside the first line
            // of the tall phrase area.
            gridBagConstraints.anchor = GridBagConstraints.NORTH;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
            add(laoLabels[i], gridBagConstraints);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.weightx = 0.1;
            // Vertical weight goes only to the row whose index equals JTRFRASETIPO.lPosiFRASE, so
            // the array order is tied to that constant; every other row keeps its preferred
            // height.
            gridBagConstraints.weighty = i == JTRFRASETIPO.lPosiFRASE ? 0.1 : 0;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
            add(laoCampos[i], gridBagConstraints);
        }
    }

    // Variables declaration - do not modify
    private JLabelCZ lblCODIGOFRASE;
    private JTextFieldCZ txtCODIGOFRASE;
    private JLabelCZ lblNOMBRE;
    private JTextFieldCZ txtNOMBRE;
    private JLabelCZ lblFRASE;
    private JTextAreaCZ txtFRASE;
    private JLabelCZ lblCODIGOTIPOREFORMA;
    private JTextFieldCZ txtCODIGOTIPOREFORMA;
}
