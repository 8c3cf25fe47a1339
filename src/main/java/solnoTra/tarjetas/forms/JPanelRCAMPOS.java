/*
 * Edits one RCAMPOS row in a grid of label and text-field pairs. setDatos must run first, because
 * the title, fill and load methods all read the row it stores. rellenarPantalla then binds each
 * label and control to the matching row field. mostrarDatos and establecerDatos hand the whole
 * panel to JPanelEdicion to move values between those bound controls and the row, and
 * establecerDatos finishes with the row's own validation. habilitarSegunEdicion disables the code
 * control in every edit mode.
 */
package solnoTra.tarjetas.forms;

import ListDatos.JListDatos;
import ListDatos.JSTabla;

import velmeZa.tablas.JTRCAMPOS;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOS;

import java.awt.GridBagConstraints;

import javax.swing.JComponent;
import javax.swing.JPanel;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.edicion.JPanelEdicion;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

/**
 * Edit form for one card field definition (RCAMPOS). The code is given by the server on insert,
 * so it is never typed.
 */
public class JPanelRCAMPOS extends JPanelGENERALBASE {
    /**
     * Row being edited; it is null until setDatos, so every method that dereferences it fails if
     * called before that.
     */
    private JTEERCAMPOS moCampos;

    public JPanelRCAMPOS() {
        initComponents();
    }

    /**
     * Stores the row, then passes the controller to the base class and calls the base clonar with
     * the list given here.
     */
    public void setDatos(JTEERCAMPOS poCampos, IPanelControlador poPadre, JListDatos poListDatos) throws Exception {
        moCampos = poCampos;
        super.setDatos(poPadre);
        clonar(poListDatos);
    }

    /**
     * Mode 2 is the new-row case and gives the table's form text plus " [Nuevo]". Otherwise the
     * current NOMBRE is appended, so a text of "Campos" and a name PESO give "Campos PESO".
     */
    public String getTitulo() {
        String lsTexto = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto(JTRCAMPOS.msCTabla);
        if (moCampos.moList.getModoTabla() == 2) {
            return lsTexto + " [Nuevo]";
        }
        return lsTexto + " " + moCampos.getNOMBRE().getString();
    }

    public JSTabla getTabla() {
        return moCampos;
    }

    /**
     * Each label and its control are bound to the same row field, so both describe one column;
     * mostrarDatos and establecerDatos name no control and work from the panel as a whole.
     */
    public void rellenarPantalla() throws Exception {
        lblCODIGORCAMPO.setField(moCampos.getCODIGORCAMPO());
        txtCODIGORCAMPO.setField(moCampos.getCODIGORCAMPO());
        lblNOMBRE.setField(moCampos.getNOMBRE());
        txtNOMBRE.setField(moCampos.getNOMBRE());
        lblTITULO.setField(moCampos.getTITULO());
        txtTITULO.setField(moCampos.getTITULO());
        lblTIPO.setField(moCampos.getTIPO());
        txtTIPO.setField(moCampos.getTIPO());
        lblACRONIMO.setField(moCampos.getACRONIMO());
        txtACRONIMO.setField(moCampos.getACRONIMO());
        lblTAMANO.setField(moCampos.getTAMANO());
        txtTAMANO.setField(moCampos.getTAMANO());
        lblLISTA.setField(moCampos.getLISTA());
        txtLISTA.setField(moCampos.getLISTA());
        lblUNIDAD.setField(moCampos.getUNIDAD());
        txtUNIDAD.setField(moCampos.getUNIDAD());
    }

    public void habilitarSegunEdicion() throws Exception {
        // The code is given by the server, so the control stays read-only whatever the edit mode.
        txtCODIGORCAMPO.setEnabled(false);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        // Validation runs after the control values are copied into the row, so it checks what was
        // entered; whatever it throws leaves establecerDatos.
        moCampos.validarCampos();
    }

    public Rectangulo getTanano() {
        return new Rectangulo(0, 0, 500, 320);
    }

    /** Label and field pairs, one per grid row, then a spacer that takes the spare height. */
    private void initComponents() {
        lblCODIGORCAMPO = new JLabelCZ();
        txtCODIGORCAMPO = new JTextFieldCZ();
        lblNOMBRE = new JLabelCZ();
        txtNOMBRE = new JTextFieldCZ();
        lblTITULO = new JLabelCZ();
        txtTITULO = new JTextFieldCZ();
        lblTIPO = new JLabelCZ();
        txtTIPO = new JTextFieldCZ();
        lblACRONIMO = new JLabelCZ();
        txtACRONIMO = new JTextFieldCZ();
        lblTAMANO = new JLabelCZ();
        txtTAMANO = new JTextFieldCZ();
        lblLISTA = new JLabelCZ();
        txtLISTA = new JTextFieldCZ();
        lblUNIDAD = new JLabelCZ();
        txtUNIDAD = new JTextFieldCZ();
        setLayout(new java.awt.GridBagLayout());
        // Labels and controls are paired by index, and label i takes its text from
        // JTRCAMPOS.masNombres[i], so reordering either array changes the caption a control gets.
        JLabelCZ[] laoLabels = {lblCODIGORCAMPO, lblNOMBRE, lblTITULO, lblTIPO, lblACRONIMO, lblTAMANO, lblLISTA, lblUNIDAD};
        JComponent[] laoCampos = {txtCODIGORCAMPO, txtNOMBRE, txtTITULO, txtTIPO, txtACRONIMO, txtTAMANO, txtLISTA, txtUNIDAD};
        for (int i = 0; i < laoLabels.length; i++) {
            laoLabels[i].setText(JTRCAMPOS.masNombres[i]);
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
            add(laoLabels[i], gridBagConstraints);
            gridBagConstraints = new GridBagConstraints();
            // REMAINDER closes the grid row after the control, so each pair takes one row without
            // explicit gridy values.
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            // Only the controls carry horizontal weight, so spare width goes to them while labels
            // keep their preferred width.
            gridBagConstraints.weightx = 0.1;
            gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
            add(laoCampos[i], gridBagConstraints);
        }
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // The empty panel is the only component with vertical weight, so it absorbs the spare
        // height and keeps the rows packed at the top.
        gridBagConstraints.weighty = 0.1;
        add(new JPanel(), gridBagConstraints);
    }

    // Variables declaration - do not modify
    private JLabelCZ lblCODIGORCAMPO;
    private JTextFieldCZ txtCODIGORCAMPO;
    private JLabelCZ lblNOMBRE;
    private JTextFieldCZ txtNOMBRE;
    private JLabelCZ lblTITULO;
    private JTextFieldCZ txtTITULO;
    private JLabelCZ lblTIPO;
    private JTextFieldCZ txtTIPO;
    private JLabelCZ lblACRONIMO;
    private JTextFieldCZ txtACRONIMO;
    private JLabelCZ lblTAMANO;
    private JTextFieldCZ txtTAMANO;
    private JLabelCZ lblLISTA;
    private JTextFieldCZ txtLISTA;
    private JLabelCZ lblUNIDAD;
    private JTextFieldCZ txtUNIDAD;
}
