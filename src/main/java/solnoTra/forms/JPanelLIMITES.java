/*
 * Lays out sixteen labelled editors at construction, one of them a check box, and then edits
 * whichever JTEELIMITES record setDatos stores. Three column pairs, FECHA1MATRDESDE/HASTA,
 * FECHADESDE/HASTA and LIMITEDESDE/HASTA, sit on consecutive rows. setDatos must precede
 * getTitulo, rellenarPantalla, habilitarSegunEdicion and establecerDatos, since each dereferences
 * the stored record. rellenarPantalla binds each label and its editor to one shared field.
 * mostrarDatos and establecerDatos pass the panel to static JPanelEdicion helpers, and
 * establecerDatos then validates. The table mode chooses the title and whether CODIGOLIMITES can
 * be edited.
 */
package solnoTra.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEELIMITES;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelEdicion;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

/**
 * Edit panel for one LIMITES record: a label and an editor per column, bound to the
 * field by setField. The key can be typed only in a new record.
 */
public class JPanelLIMITES extends JPanelGENERALBASE {

    /**
     * Null until setDatos runs; the methods that read it throw NullPointerException if they are
     * called first.
     */
    private JTEELIMITES moLIMITES;
    private JLabelCZ lblCODIGOLIMITES;
    private JTextFieldCZ txtCODIGOLIMITES;
    private JLabelCZ lblPARAMETRO;
    private JTextFieldCZ txtPARAMETRO;
    private JLabelCZ lblTIPOMOTOR;
    private JTextFieldCZ txtTIPOMOTOR;
    private JLabelCZ lblTIPOVEHICULO;
    private JTextFieldCZ txtTIPOVEHICULO;
    private JLabelCZ lblCLASIFCONTRUC;
    private JTextFieldCZ txtCLASIFCONTRUC;
    private JLabelCZ lblCLASIFUTIL;
    private JTextFieldCZ txtCLASIFUTIL;
    private JLabelCZ lblESTURBOSN;
    /**
     * The only check box editor; anadir and setField treat it like the text fields.
     */
    private JCheckBoxCZ jCheckESTURBOSN;
    private JLabelCZ lblFECHA1MATRDESDE;
    private JTextFieldCZ txtFECHA1MATRDESDE;
    private JLabelCZ lblFECHA1MATRHASTA;
    private JTextFieldCZ txtFECHA1MATRHASTA;
    private JLabelCZ lblFECHADESDE;
    private JTextFieldCZ txtFECHADESDE;
    private JLabelCZ lblFECHAHASTA;
    private JTextFieldCZ txtFECHAHASTA;
    private JLabelCZ lblGRUPODEFECTO;
    private JTextFieldCZ txtGRUPODEFECTO;
    private JLabelCZ lblGRUPODEFECTONUMERO;
    private JTextFieldCZ txtGRUPODEFECTONUMERO;
    private JLabelCZ lblGRAVEDAD;
    private JTextFieldCZ txtGRAVEDAD;
    private JLabelCZ lblLIMITEDESDE;
    private JTextFieldCZ txtLIMITEDESDE;
    private JLabelCZ lblLIMITEHASTA;
    private JTextFieldCZ txtLIMITEHASTA;

    public JPanelLIMITES() {
        initComponents();
    }

    /**
     * poConsulta is null when the panel is opened from JGestionProyecto, and then there is no
     * list to navigate.
     */
    public void setDatos(JTEELIMITES poLIMITES, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        // The parameter is typed, so a table of another class fails at compile time, with no cast
        // involved.
        moLIMITES = poLIMITES;
        moPadre = poPadre;
        // Set even when null, so a repeat call without a query discards the one stored earlier.
        moConsulta = poConsulta;
        if (poConsulta != null) {
            clonar(poConsulta.getList());
        }
    }

    public String getTitulo() {
        // Looked up by key on every call; lookup text T and stored key 40 give "T 40".
        String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("LIMITES");
        // mode 2 = new record
        if (moLIMITES.moList.getModoTabla() == 2) {
            return lsTitulo + " [Nuevo]";
        }
        return lsTitulo + " " + moLIMITES.getCODIGOLIMITES().getString();
    }

    public JSTabla getTabla() {
        return moLIMITES;
    }

    public void rellenarPantalla() throws Exception {
        // Label and editor share one field object; a new column needs a field pair, a row in
        // initComponents and a pair of calls here, kept in the same order.
        lblCODIGOLIMITES.setField(moLIMITES.getCODIGOLIMITES());
        txtCODIGOLIMITES.setField(moLIMITES.getCODIGOLIMITES());
        lblPARAMETRO.setField(moLIMITES.getPARAMETRO());
        txtPARAMETRO.setField(moLIMITES.getPARAMETRO());
        lblTIPOMOTOR.setField(moLIMITES.getTIPOMOTOR());
        txtTIPOMOTOR.setField(moLIMITES.getTIPOMOTOR());
        lblTIPOVEHICULO.setField(moLIMITES.getTIPOVEHICULO());
        txtTIPOVEHICULO.setField(moLIMITES.getTIPOVEHICULO());
        lblCLASIFCONTRUC.setField(moLIMITES.getCLASIFCONTRUC());
        txtCLASIFCONTRUC.setField(moLIMITES.getCLASIFCONTRUC());
        lblCLASIFUTIL.setField(moLIMITES.getCLASIFUTIL());
        txtCLASIFUTIL.setField(moLIMITES.getCLASIFUTIL());
        // The check box takes the ESTURBOSN field through the same setField call as the text
        // fields.
        lblESTURBOSN.setField(moLIMITES.getESTURBOSN());
        jCheckESTURBOSN.setField(moLIMITES.getESTURBOSN());
        lblFECHA1MATRDESDE.setField(moLIMITES.getFECHA1MATRDESDE());
        txtFECHA1MATRDESDE.setField(moLIMITES.getFECHA1MATRDESDE());
        lblFECHA1MATRHASTA.setField(moLIMITES.getFECHA1MATRHASTA());
        txtFECHA1MATRHASTA.setField(moLIMITES.getFECHA1MATRHASTA());
        lblFECHADESDE.setField(moLIMITES.getFECHADESDE());
        txtFECHADESDE.setField(moLIMITES.getFECHADESDE());
        lblFECHAHASTA.setField(moLIMITES.getFECHAHASTA());
        txtFECHAHASTA.setField(moLIMITES.getFECHAHASTA());
        lblGRUPODEFECTO.setField(moLIMITES.getGRUPODEFECTO());
        txtGRUPODEFECTO.setField(moLIMITES.getGRUPODEFECTO());
        lblGRUPODEFECTONUMERO.setField(moLIMITES.getGRUPODEFECTONUMERO());
        txtGRUPODEFECTONUMERO.setField(moLIMITES.getGRUPODEFECTONUMERO());
        lblGRAVEDAD.setField(moLIMITES.getGRAVEDAD());
        txtGRAVEDAD.setField(moLIMITES.getGRAVEDAD());
        lblLIMITEDESDE.setField(moLIMITES.getLIMITEDESDE());
        txtLIMITEDESDE.setField(moLIMITES.getLIMITEDESDE());
        lblLIMITEHASTA.setField(moLIMITES.getLIMITEHASTA());
        txtLIMITEHASTA.setField(moLIMITES.getLIMITEHASTA());
    }

    public void habilitarSegunEdicion() throws Exception {
        boolean lbNuevo = moLIMITES.moList.getModoTabla() == 2;
        // Only the key editor follows the mode; the other fifteen editors, the check box included,
        // keep their enabled state.
        txtCODIGOLIMITES.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        JPanelEdicion.mostrarDatosBD(this);
    }

    /** Screen to record; validarCampos errors reach the caller unchanged. */
    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        // Runs after the copy so it checks what was typed; if it throws, those values already sit
        // in the record.
        moLIMITES.validarCampos();
    }

    public Rectangulo getTanano() {
        // The height fits 90 plus 26 per row: 90 + 26 × 16 = 506, so keeping the pattern means 26
        // more for each added row.
        return new Rectangulo(0, 0, 600, 506);
    }

    /** Adds a label and its editor as one row of the grid. */
    private void anadir(JLabelCZ poLabel, JComponent poEditor) {
        // The label keeps weightx 0, so it stays at its preferred width; the insets leave 2 pixels
        // above and to the left of each cell.
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.fill = GridBagConstraints.HORIZONTAL;
        loCons.insets = new Insets(2, 2, 0, 0);
        add(poLabel, loCons);
        // The clone carries fill and insets over; REMAINDER ends the row after the editor and
        // weightx 1.0 hands it all extra width.
        loCons = (GridBagConstraints) loCons.clone();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.weightx = 1.0;
        add(poEditor, loCons);
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        // Rows stack top to bottom in call order, so this sequence fixes the screen order.
        lblCODIGOLIMITES = new JLabelCZ("CODIGOLIMITES");
        txtCODIGOLIMITES = new JTextFieldCZ();
        anadir(lblCODIGOLIMITES, txtCODIGOLIMITES);
        lblPARAMETRO = new JLabelCZ("PARAMETRO");
        txtPARAMETRO = new JTextFieldCZ();
        anadir(lblPARAMETRO, txtPARAMETRO);
        lblTIPOMOTOR = new JLabelCZ("TIPOMOTOR");
        txtTIPOMOTOR = new JTextFieldCZ();
        anadir(lblTIPOMOTOR, txtTIPOMOTOR);
        lblTIPOVEHICULO = new JLabelCZ("TIPOVEHICULO");
        txtTIPOVEHICULO = new JTextFieldCZ();
        anadir(lblTIPOVEHICULO, txtTIPOVEHICULO);
        lblCLASIFCONTRUC = new JLabelCZ("CLASIFCONTRUC");
        txtCLASIFCONTRUC = new JTextFieldCZ();
        anadir(lblCLASIFCONTRUC, txtCLASIFCONTRUC);
        lblCLASIFUTIL = new JLabelCZ("CLASIFUTIL");
        txtCLASIFUTIL = new JTextFieldCZ();
        anadir(lblCLASIFUTIL, txtCLASIFUTIL);
        lblESTURBOSN = new JLabelCZ("ESTURBOSN");
        jCheckESTURBOSN = new JCheckBoxCZ();
        anadir(lblESTURBOSN, jCheckESTURBOSN);
        lblFECHA1MATRDESDE = new JLabelCZ("FECHA1MATRDESDE");
        txtFECHA1MATRDESDE = new JTextFieldCZ();
        anadir(lblFECHA1MATRDESDE, txtFECHA1MATRDESDE);
        lblFECHA1MATRHASTA = new JLabelCZ("FECHA1MATRHASTA");
        txtFECHA1MATRHASTA = new JTextFieldCZ();
        anadir(lblFECHA1MATRHASTA, txtFECHA1MATRHASTA);
        lblFECHADESDE = new JLabelCZ("FECHADESDE");
        txtFECHADESDE = new JTextFieldCZ();
        anadir(lblFECHADESDE, txtFECHADESDE);
        lblFECHAHASTA = new JLabelCZ("FECHAHASTA");
        txtFECHAHASTA = new JTextFieldCZ();
        anadir(lblFECHAHASTA, txtFECHAHASTA);
        lblGRUPODEFECTO = new JLabelCZ("GRUPODEFECTO");
        txtGRUPODEFECTO = new JTextFieldCZ();
        anadir(lblGRUPODEFECTO, txtGRUPODEFECTO);
        lblGRUPODEFECTONUMERO = new JLabelCZ("GRUPODEFECTONUMERO");
        txtGRUPODEFECTONUMERO = new JTextFieldCZ();
        anadir(lblGRUPODEFECTONUMERO, txtGRUPODEFECTONUMERO);
        lblGRAVEDAD = new JLabelCZ("GRAVEDAD");
        txtGRAVEDAD = new JTextFieldCZ();
        anadir(lblGRAVEDAD, txtGRAVEDAD);
        lblLIMITEDESDE = new JLabelCZ("LIMITEDESDE");
        txtLIMITEDESDE = new JTextFieldCZ();
        anadir(lblLIMITEDESDE, txtLIMITEDESDE);
        lblLIMITEHASTA = new JLabelCZ("LIMITEHASTA");
        txtLIMITEHASTA = new JTextFieldCZ();
        anadir(lblLIMITEHASTA, txtLIMITEHASTA);
        // The spacer takes the spare height, so the rows stay at the top.
        GridBagConstraints loCons = new GridBagConstraints();
        // On its own final row and the only component with nonzero weighty, the spacer absorbs all
        // leftover height; it must stay the last add.
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        loCons.weighty = 1.0;
        add(new JPanel(), loCons);
    }
}
