/*
 * Edit form for one EXPEDIENTESPRESTAMOS row, with seven hand-built label and text-field pairs
 * laid out one per grid row. setDatos stores the table and the controller and must run first,
 * because every other method reads the table. rellenarPantalla binds each widget through its field
 * getter. mostrarDatos and establecerDatos move values between the screen and the row through
 * JPanelEdicion, and habilitarSegunEdicion enables the four key fields only for a new record. For
 * an existing row the title shows the year and code of the expediente.
 */
package solnoTra.plugInVarios.prestamosExpedientes.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.prestamosExpedientes.tablasControladoras.JT2EXPEDIENTESPRESTAMOS;
import solnoTra.plugInVarios.prestamosExpedientes.tablasExtend.JTEEEXPEDIENTESPRESTAMOS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.edicion.JPanelEdicion;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

/**
 * Edit panel for one loan movement of an expediente: a label and an editor per column, bound to
 * the field by setField. The key (expediente and date) can be typed only in a new record.
 */
public class JPanelEXPEDIENTESPRESTAMOS extends JPanelGENERALBASE {

    /**
     * Set only by setDatos. getTitulo, rellenarPantalla and habilitarSegunEdicion dereference it,
     * so calling them earlier throws NullPointerException.
     */
    private JTEEEXPEDIENTESPRESTAMOS moEXPEDIENTESPRESTAMOS;
    private JLabelCZ lblCODIGOESTACION;
    private JTextFieldCZ txtCODIGOESTACION;
    private JLabelCZ lblANOEXP;
    private JTextFieldCZ txtANOEXP;
    private JLabelCZ lblCODIGOEXPEDIENTE;
    private JTextFieldCZ txtCODIGOEXPEDIENTE;
    private JLabelCZ lblFECHA;
    private JTextFieldCZ txtFECHA;
    private JLabelCZ lblTIPO;
    private JTextFieldCZ txtTIPO;
    private JLabelCZ lblPERSONA;
    private JTextFieldCZ txtPERSONA;
    private JLabelCZ lblOBSERVACIONES;
    private JTextFieldCZ txtOBSERVACIONES;

    public JPanelEXPEDIENTESPRESTAMOS() {
        initComponents();
    }

    public void setDatos(JTEEEXPEDIENTESPRESTAMOS poEXPEDIENTESPRESTAMOS, JT2EXPEDIENTESPRESTAMOS poPadre) throws Exception {
        moEXPEDIENTESPRESTAMOS = poEXPEDIENTESPRESTAMOS;
        moPadre = poPadre;
    }

    public String getTitulo() {
        String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("EXPEDIENTESPRESTAMOS");
        // mode 2 = new record
        if (moEXPEDIENTESPRESTAMOS.moList.getModoTabla() == 2) {
            return lsTitulo + " [Nuevo]";
        }
        // For example, ANOEXP 99 and CODIGOEXPEDIENTE 15 give the title suffix 99/15.
        return lsTitulo + " " + moEXPEDIENTESPRESTAMOS.getANOEXP().getString() + "/"
                + moEXPEDIENTESPRESTAMOS.getCODIGOEXPEDIENTE().getString();
    }

    public JSTabla getTabla() {
        return moEXPEDIENTESPRESTAMOS;
    }

    public void rellenarPantalla() throws Exception {
        // Each label and its editor are bound to the same field. A new column needs a getter pair
        // here, a row in initComponents and, if it belongs to the key, a line in
        // habilitarSegunEdicion.
        lblCODIGOESTACION.setField(moEXPEDIENTESPRESTAMOS.getCODIGOESTACION());
        txtCODIGOESTACION.setField(moEXPEDIENTESPRESTAMOS.getCODIGOESTACION());
        lblANOEXP.setField(moEXPEDIENTESPRESTAMOS.getANOEXP());
        txtANOEXP.setField(moEXPEDIENTESPRESTAMOS.getANOEXP());
        lblCODIGOEXPEDIENTE.setField(moEXPEDIENTESPRESTAMOS.getCODIGOEXPEDIENTE());
        txtCODIGOEXPEDIENTE.setField(moEXPEDIENTESPRESTAMOS.getCODIGOEXPEDIENTE());
        lblFECHA.setField(moEXPEDIENTESPRESTAMOS.getFECHA());
        txtFECHA.setField(moEXPEDIENTESPRESTAMOS.getFECHA());
        lblTIPO.setField(moEXPEDIENTESPRESTAMOS.getTIPO());
        txtTIPO.setField(moEXPEDIENTESPRESTAMOS.getTIPO());
        lblPERSONA.setField(moEXPEDIENTESPRESTAMOS.getPERSONA());
        txtPERSONA.setField(moEXPEDIENTESPRESTAMOS.getPERSONA());
        lblOBSERVACIONES.setField(moEXPEDIENTESPRESTAMOS.getOBSERVACIONES());
        txtOBSERVACIONES.setField(moEXPEDIENTESPRESTAMOS.getOBSERVACIONES());
    }

    public void habilitarSegunEdicion() throws Exception {
        // Station, year, code and date are the columns locked for existing rows. TIPO, PERSONA and
        // OBSERVACIONES are never disabled, so they stay editable in both modes.
        boolean lbNuevo = moEXPEDIENTESPRESTAMOS.moList.getModoTabla() == 2;
        txtCODIGOESTACION.setEnabled(lbNuevo);
        txtANOEXP.setEnabled(lbNuevo);
        txtCODIGOEXPEDIENTE.setEnabled(lbNuevo);
        txtFECHA.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    /** Screen to record; validarCampos errors reach the caller unchanged. */
    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        // If validation throws, the row already holds the screen values copied on the line above.
        moEXPEDIENTESPRESTAMOS.validarCampos();
    }

    public Rectangulo getTanano() {
        // The height is 260 for seven rows, against 400 for the thirteen rows of the AECA panel.
        return new Rectangulo(0, 0, 600, 260);
    }

    /** Adds a label and its editor as one row of the grid. */
    private void anadir(JLabelCZ poLabel, JComponent poEditor) {
        // Labels keep the default weightx of 0, so only the editors grow when the panel gets
        // wider.
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.fill = GridBagConstraints.HORIZONTAL;
        loCons.insets = new Insets(2, 2, 0, 0);
        add(poLabel, loCons);
        // The editor reuses the label's fill and insets, and REMAINDER ends the grid row after it.
        loCons = (GridBagConstraints) loCons.clone();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.weightx = 1.0;
        add(poEditor, loCons);
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        // Labels show the raw column name until rellenarPantalla binds them to their field.
        lblCODIGOESTACION = new JLabelCZ("CODIGOESTACION");
        txtCODIGOESTACION = new JTextFieldCZ();
        anadir(lblCODIGOESTACION, txtCODIGOESTACION);
        lblANOEXP = new JLabelCZ("ANOEXP");
        txtANOEXP = new JTextFieldCZ();
        anadir(lblANOEXP, txtANOEXP);
        lblCODIGOEXPEDIENTE = new JLabelCZ("CODIGOEXPEDIENTE");
        txtCODIGOEXPEDIENTE = new JTextFieldCZ();
        anadir(lblCODIGOEXPEDIENTE, txtCODIGOEXPEDIENTE);
        lblFECHA = new JLabelCZ("FECHA");
        txtFECHA = new JTextFieldCZ();
        anadir(lblFECHA, txtFECHA);
        lblTIPO = new JLabelCZ("TIPO");
        txtTIPO = new JTextFieldCZ();
        anadir(lblTIPO, txtTIPO);
        lblPERSONA = new JLabelCZ("PERSONA");
        txtPERSONA = new JTextFieldCZ();
        anadir(lblPERSONA, txtPERSONA);
        lblOBSERVACIONES = new JLabelCZ("OBSERVACIONES");
        txtOBSERVACIONES = new JTextFieldCZ();
        anadir(lblOBSERVACIONES, txtOBSERVACIONES);
        // The spacer takes the spare height, so the rows stay at the top.
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        loCons.weighty = 1.0;
        add(new JPanel(), loCons);
    }
}
