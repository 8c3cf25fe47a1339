/*
 * Builds a Swing form for one defect-type record held in a JTEETIPOSDEFECTOS and shuttles data
 * between its editors and that record. The constructor creates twenty-six label rows. Eleven use
 * text fields, including the dates, and fifteen use check boxes. setDatos must supply the record
 * before the title, binding, enabling or validation methods run, since all of them read
 * moTIPOSDEFECTOS. Mode 2 of the record's list marks a new record: it changes the title and
 * unlocks the key field CODIGOTIPODEFECTOUNICO, while every other editor keeps its state.
 */
package solnoTra.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEETIPOSDEFECTOS;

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
 * Edit panel for one TIPOS DEFECTOS record: a label and an editor per column, bound to the
 * field by setField. The key can be typed only in a new record.
 */
public class JPanelTIPOSDEFECTOS extends JPanelGENERALBASE {

    /**
     * The record edited by this panel. It is null until setDatos, and getTitulo, rellenarPantalla,
     * habilitarSegunEdicion and establecerDatos all dereference it. One instance is shared by
     * every bound editor, so after binding they all read and write the same object.
     */
    private JTEETIPOSDEFECTOS moTIPOSDEFECTOS;
    private JLabelCZ lblCODIGOTIPODEFECTOUNICO;
    private JTextFieldCZ txtCODIGOTIPODEFECTOUNICO;
    private JLabelCZ lblGRUPO;
    private JTextFieldCZ txtGRUPO;
    private JLabelCZ lblGRUPONUMERO;
    private JTextFieldCZ txtGRUPONUMERO;
    private JLabelCZ lblCATEGORIA;
    private JTextFieldCZ txtCATEGORIA;
    private JLabelCZ lblFECHADESDE;
    private JTextFieldCZ txtFECHADESDE;
    private JLabelCZ lblFECHAHASTA;
    private JTextFieldCZ txtFECHAHASTA;
    private JLabelCZ lblNOMBRE;
    private JTextFieldCZ txtNOMBRE;
    private JLabelCZ lblOPCIONES;
    private JTextFieldCZ txtOPCIONES;
    private JLabelCZ lblESMEDIOAMBIENTE;
    /**
     * From here on, most columns are flags edited through JCheckBoxCZ rather than text fields.
     * They are still bound with the same setField call as the text editors.
     */
    private JCheckBoxCZ jCheckESMEDIOAMBIENTE;
    private JLabelCZ lblESOPCIONAL;
    private JCheckBoxCZ jCheckESOPCIONAL;
    private JLabelCZ lblESDESHABILITADO;
    private JCheckBoxCZ jCheckESDESHABILITADO;
    private JLabelCZ lblNOESSUBCATEGORIA1;
    private JCheckBoxCZ jCheckNOESSUBCATEGORIA1;
    private JLabelCZ lblNOESSUBCATEGORIA2;
    private JCheckBoxCZ jCheckNOESSUBCATEGORIA2;
    private JLabelCZ lblNOESSUBCATEGORIA3;
    private JCheckBoxCZ jCheckNOESSUBCATEGORIA3;
    private JLabelCZ lblNOESSUBCATEGORIA4;
    private JCheckBoxCZ jCheckNOESSUBCATEGORIA4;
    private JLabelCZ lblNOESSUBCATEGORIA5;
    private JCheckBoxCZ jCheckNOESSUBCATEGORIA5;
    private JLabelCZ lblNOESSUBCATEGORIA6;
    private JCheckBoxCZ jCheckNOESSUBCATEGORIA6;
    private JLabelCZ lblNOESGC;
    private JCheckBoxCZ jCheckNOESGC;
    private JLabelCZ lblNOESGS;
    private JCheckBoxCZ jCheckNOESGS;
    private JLabelCZ lblNOESD;
    private JCheckBoxCZ jCheckNOESD;
    private JLabelCZ lblESRUIDOSN;
    private JCheckBoxCZ jCheckESRUIDOSN;
    private JLabelCZ lblINCLUIRPARASOLORUIDOSSN;
    private JCheckBoxCZ jCheckINCLUIRPARASOLORUIDOSSN;
    private JLabelCZ lblCODIGOTIPOINSPECCION;
    /**
     * In this table CODIGOTIPOINSPECCION is an ordinary column, not the key. habilitarSegunEdicion
     * never touches it, so it stays editable in every mode.
     */
    private JTextFieldCZ txtCODIGOTIPOINSPECCION;
    private JLabelCZ lblFECHAMATRDESDE;
    /**
     * The two matriculation-date bounds, like FECHADESDE and FECHAHASTA above, are plain text
     * fields. This class has no date widget or range check, and only validarCampos in
     * establecerDatos can reject a value.
     */
    private JTextFieldCZ txtFECHAMATRDESDE;
    private JLabelCZ lblFECHAMATRHASTA;
    private JTextFieldCZ txtFECHAMATRHASTA;
    private JLabelCZ lblNOESSUBCATEGORIAVACIA;
    private JCheckBoxCZ jCheckNOESSUBCATEGORIAVACIA;

    public JPanelTIPOSDEFECTOS() {
        // Only builds and lays out the components. No record exists yet, so nothing is bound.
        initComponents();
    }

    /**
     * poConsulta is null when the panel is opened from JGestionProyecto, and then there is no
     * list to navigate.
     */
    public void setDatos(JTEETIPOSDEFECTOS poTIPOSDEFECTOS, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        // Only stores the references, and neither the screen nor the enabling changes here. The
        // caller still needs rellenarPantalla and habilitarSegunEdicion for the panel to reflect
        // the record.
        moTIPOSDEFECTOS = poTIPOSDEFECTOS;
        moPadre = poPadre;
        moConsulta = poConsulta;
        if (poConsulta != null) {
            // clonar is fed the query's list only when a query exists. With a null query the call
            // is skipped, not made with an empty argument.
            clonar(poConsulta.getList());
        }
    }

    public String getTitulo() {
        // The heading is looked up in the shared form-text table using the table's display name as
        // the key.
        String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TIPOS DEFECTOS");
        // mode 2 = new record
        if (moTIPOSDEFECTOS.moList.getModoTabla() == 2) {
            return lsTitulo + " [Nuevo]";
        }
        // Every mode except 2 shows the key after a space. For a defect type whose key reads 7,
        // the title is the heading followed by " 7". In mode 2 the key is not read at all.
        return lsTitulo + " " + moTIPOSDEFECTOS.getCODIGOTIPODEFECTOUNICO().getString();
    }

    public JSTabla getTabla() {
        return moTIPOSDEFECTOS;
    }

    public void rellenarPantalla() throws Exception {
        // Each pair is bound to one getter of the record, label first and then editor, in the same
        // order as initComponents. Leaving a pair out here leaves its editor unattached to any
        // field.
        lblCODIGOTIPODEFECTOUNICO.setField(moTIPOSDEFECTOS.getCODIGOTIPODEFECTOUNICO());
        txtCODIGOTIPODEFECTOUNICO.setField(moTIPOSDEFECTOS.getCODIGOTIPODEFECTOUNICO());
        lblGRUPO.setField(moTIPOSDEFECTOS.getGRUPO());
        txtGRUPO.setField(moTIPOSDEFECTOS.getGRUPO());
        lblGRUPONUMERO.setField(moTIPOSDEFECTOS.getGRUPONUMERO());
        txtGRUPONUMERO.setField(moTIPOSDEFECTOS.getGRUPONUMERO());
        lblCATEGORIA.setField(moTIPOSDEFECTOS.getCATEGORIA());
        txtCATEGORIA.setField(moTIPOSDEFECTOS.getCATEGORIA());
        lblFECHADESDE.setField(moTIPOSDEFECTOS.getFECHADESDE());
        txtFECHADESDE.setField(moTIPOSDEFECTOS.getFECHADESDE());
        lblFECHAHASTA.setField(moTIPOSDEFECTOS.getFECHAHASTA());
        txtFECHAHASTA.setField(moTIPOSDEFECTOS.getFECHAHASTA());
        lblNOMBRE.setField(moTIPOSDEFECTOS.getNOMBRE());
        txtNOMBRE.setField(moTIPOSDEFECTOS.getNOMBRE());
        lblOPCIONES.setField(moTIPOSDEFECTOS.getOPCIONES());
        txtOPCIONES.setField(moTIPOSDEFECTOS.getOPCIONES());
        // Check-box editors take the same kind of field object as the text editors. The mapping
        // between the box state and the stored value is defined inside JCheckBoxCZ, not here.
        lblESMEDIOAMBIENTE.setField(moTIPOSDEFECTOS.getESMEDIOAMBIENTE());
        jCheckESMEDIOAMBIENTE.setField(moTIPOSDEFECTOS.getESMEDIOAMBIENTE());
        lblESOPCIONAL.setField(moTIPOSDEFECTOS.getESOPCIONAL());
        jCheckESOPCIONAL.setField(moTIPOSDEFECTOS.getESOPCIONAL());
        lblESDESHABILITADO.setField(moTIPOSDEFECTOS.getESDESHABILITADO());
        jCheckESDESHABILITADO.setField(moTIPOSDEFECTOS.getESDESHABILITADO());
        lblNOESSUBCATEGORIA1.setField(moTIPOSDEFECTOS.getNOESSUBCATEGORIA1());
        jCheckNOESSUBCATEGORIA1.setField(moTIPOSDEFECTOS.getNOESSUBCATEGORIA1());
        lblNOESSUBCATEGORIA2.setField(moTIPOSDEFECTOS.getNOESSUBCATEGORIA2());
        jCheckNOESSUBCATEGORIA2.setField(moTIPOSDEFECTOS.getNOESSUBCATEGORIA2());
        lblNOESSUBCATEGORIA3.setField(moTIPOSDEFECTOS.getNOESSUBCATEGORIA3());
        jCheckNOESSUBCATEGORIA3.setField(moTIPOSDEFECTOS.getNOESSUBCATEGORIA3());
        lblNOESSUBCATEGORIA4.setField(moTIPOSDEFECTOS.getNOESSUBCATEGORIA4());
        jCheckNOESSUBCATEGORIA4.setField(moTIPOSDEFECTOS.getNOESSUBCATEGORIA4());
        lblNOESSUBCATEGORIA5.setField(moTIPOSDEFECTOS.getNOESSUBCATEGORIA5());
        jCheckNOESSUBCATEGORIA5.setField(moTIPOSDEFECTOS.getNOESSUBCATEGORIA5());
        lblNOESSUBCATEGORIA6.setField(moTIPOSDEFECTOS.getNOESSUBCATEGORIA6());
        jCheckNOESSUBCATEGORIA6.setField(moTIPOSDEFECTOS.getNOESSUBCATEGORIA6());
        lblNOESGC.setField(moTIPOSDEFECTOS.getNOESGC());
        jCheckNOESGC.setField(moTIPOSDEFECTOS.getNOESGC());
        lblNOESGS.setField(moTIPOSDEFECTOS.getNOESGS());
        jCheckNOESGS.setField(moTIPOSDEFECTOS.getNOESGS());
        lblNOESD.setField(moTIPOSDEFECTOS.getNOESD());
        jCheckNOESD.setField(moTIPOSDEFECTOS.getNOESD());
        lblESRUIDOSN.setField(moTIPOSDEFECTOS.getESRUIDOSN());
        jCheckESRUIDOSN.setField(moTIPOSDEFECTOS.getESRUIDOSN());
        lblINCLUIRPARASOLORUIDOSSN.setField(moTIPOSDEFECTOS.getINCLUIRPARASOLORUIDOSSN());
        jCheckINCLUIRPARASOLORUIDOSSN.setField(moTIPOSDEFECTOS.getINCLUIRPARASOLORUIDOSSN());
        lblCODIGOTIPOINSPECCION.setField(moTIPOSDEFECTOS.getCODIGOTIPOINSPECCION());
        txtCODIGOTIPOINSPECCION.setField(moTIPOSDEFECTOS.getCODIGOTIPOINSPECCION());
        lblFECHAMATRDESDE.setField(moTIPOSDEFECTOS.getFECHAMATRDESDE());
        txtFECHAMATRDESDE.setField(moTIPOSDEFECTOS.getFECHAMATRDESDE());
        lblFECHAMATRHASTA.setField(moTIPOSDEFECTOS.getFECHAMATRHASTA());
        txtFECHAMATRHASTA.setField(moTIPOSDEFECTOS.getFECHAMATRHASTA());
        lblNOESSUBCATEGORIAVACIA.setField(moTIPOSDEFECTOS.getNOESSUBCATEGORIAVACIA());
        jCheckNOESSUBCATEGORIAVACIA.setField(moTIPOSDEFECTOS.getNOESSUBCATEGORIAVACIA());
    }

    public void habilitarSegunEdicion() throws Exception {
        // The result is true only in mode 2. So for a new record the key field can be typed, and
        // for an existing one it is disabled.
        boolean lbNuevo = moTIPOSDEFECTOS.moList.getModoTabla() == 2;
        txtCODIGOTIPODEFECTOUNICO.setEnabled(lbNuevo);
    }

    public void mostrarDatos() throws Exception {
        // The panel itself is the only argument. Which of its members the shared helper uses is
        // decided inside JPanelEdicion.
        JPanelEdicion.mostrarDatosBD(this);
    }

    /** Screen to record; validarCampos errors reach the caller unchanged. */
    public void establecerDatos() throws Exception {
        JPanelEdicion.establecerDatosBD(this);
        // Validation comes after the helper has written the screen into the record, so it sees the
        // edited values. Reversing the order would validate the record as it was before the write.
        moTIPOSDEFECTOS.validarCampos();
    }

    public Rectangulo getTanano() {
        // The size is fixed at 600 by 766, taller than the 532 of the seventeen-row panels because
        // there are twenty-six rows here. The value is not derived from the row count, so new rows
        // do not resize it.
        return new Rectangulo(0, 0, 600, 766);
    }

    /** Adds a label and its editor as one row of the grid. */
    private void anadir(JLabelCZ poLabel, JComponent poEditor) {
        // Label cell: next free column, horizontal fill, 2-pixel top and left insets, zero weight,
        // so labels stay at their preferred width.
        GridBagConstraints loCons = new GridBagConstraints();
        loCons.fill = GridBagConstraints.HORIZONTAL;
        loCons.insets = new Insets(2, 2, 0, 0);
        add(poLabel, loCons);
        // The editor copies the label's constraints, so it keeps the same fill and insets.
        // REMAINDER ends the row, and weightx 1.0 sends all spare width to the editor column.
        // Check boxes pass through here too, so their cells also stretch across.
        loCons = (GridBagConstraints) loCons.clone();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.weightx = 1.0;
        add(poEditor, loCons);
    }

    private void initComponents() {
        // Rows are created in the order of the anadir calls, key first. Reordering them changes
        // only the screen layout, as binding is by field, not by position.
        setLayout(new GridBagLayout());
        lblCODIGOTIPODEFECTOUNICO = new JLabelCZ("CODIGOTIPODEFECTOUNICO");
        txtCODIGOTIPODEFECTOUNICO = new JTextFieldCZ();
        anadir(lblCODIGOTIPODEFECTOUNICO, txtCODIGOTIPODEFECTOUNICO);
        lblGRUPO = new JLabelCZ("GRUPO");
        txtGRUPO = new JTextFieldCZ();
        anadir(lblGRUPO, txtGRUPO);
        lblGRUPONUMERO = new JLabelCZ("GRUPONUMERO");
        txtGRUPONUMERO = new JTextFieldCZ();
        anadir(lblGRUPONUMERO, txtGRUPONUMERO);
        lblCATEGORIA = new JLabelCZ("CATEGORIA");
        txtCATEGORIA = new JTextFieldCZ();
        anadir(lblCATEGORIA, txtCATEGORIA);
        lblFECHADESDE = new JLabelCZ("FECHADESDE");
        txtFECHADESDE = new JTextFieldCZ();
        anadir(lblFECHADESDE, txtFECHADESDE);
        lblFECHAHASTA = new JLabelCZ("FECHAHASTA");
        txtFECHAHASTA = new JTextFieldCZ();
        anadir(lblFECHAHASTA, txtFECHAHASTA);
        lblNOMBRE = new JLabelCZ("NOMBRE");
        txtNOMBRE = new JTextFieldCZ();
        anadir(lblNOMBRE, txtNOMBRE);
        lblOPCIONES = new JLabelCZ("OPCIONES");
        txtOPCIONES = new JTextFieldCZ();
        anadir(lblOPCIONES, txtOPCIONES);
        lblESMEDIOAMBIENTE = new JLabelCZ("ESMEDIOAMBIENTE");
        jCheckESMEDIOAMBIENTE = new JCheckBoxCZ();
        anadir(lblESMEDIOAMBIENTE, jCheckESMEDIOAMBIENTE);
        lblESOPCIONAL = new JLabelCZ("ESOPCIONAL");
        jCheckESOPCIONAL = new JCheckBoxCZ();
        anadir(lblESOPCIONAL, jCheckESOPCIONAL);
        lblESDESHABILITADO = new JLabelCZ("ESDESHABILITADO");
        jCheckESDESHABILITADO = new JCheckBoxCZ();
        anadir(lblESDESHABILITADO, jCheckESDESHABILITADO);
        lblNOESSUBCATEGORIA1 = new JLabelCZ("NOESSUBCATEGORIA1");
        jCheckNOESSUBCATEGORIA1 = new JCheckBoxCZ();
        anadir(lblNOESSUBCATEGORIA1, jCheckNOESSUBCATEGORIA1);
        lblNOESSUBCATEGORIA2 = new JLabelCZ("NOESSUBCATEGORIA2");
        jCheckNOESSUBCATEGORIA2 = new JCheckBoxCZ();
        anadir(lblNOESSUBCATEGORIA2, jCheckNOESSUBCATEGORIA2);
        lblNOESSUBCATEGORIA3 = new JLabelCZ("NOESSUBCATEGORIA3");
        jCheckNOESSUBCATEGORIA3 = new JCheckBoxCZ();
        anadir(lblNOESSUBCATEGORIA3, jCheckNOESSUBCATEGORIA3);
        lblNOESSUBCATEGORIA4 = new JLabelCZ("NOESSUBCATEGORIA4");
        jCheckNOESSUBCATEGORIA4 = new JCheckBoxCZ();
        anadir(lblNOESSUBCATEGORIA4, jCheckNOESSUBCATEGORIA4);
        lblNOESSUBCATEGORIA5 = new JLabelCZ("NOESSUBCATEGORIA5");
        jCheckNOESSUBCATEGORIA5 = new JCheckBoxCZ();
        anadir(lblNOESSUBCATEGORIA5, jCheckNOESSUBCATEGORIA5);
        lblNOESSUBCATEGORIA6 = new JLabelCZ("NOESSUBCATEGORIA6");
        jCheckNOESSUBCATEGORIA6 = new JCheckBoxCZ();
        anadir(lblNOESSUBCATEGORIA6, jCheckNOESSUBCATEGORIA6);
        lblNOESGC = new JLabelCZ("NOESGC");
        jCheckNOESGC = new JCheckBoxCZ();
        anadir(lblNOESGC, jCheckNOESGC);
        lblNOESGS = new JLabelCZ("NOESGS");
        jCheckNOESGS = new JCheckBoxCZ();
        anadir(lblNOESGS, jCheckNOESGS);
        lblNOESD = new JLabelCZ("NOESD");
        jCheckNOESD = new JCheckBoxCZ();
        anadir(lblNOESD, jCheckNOESD);
        lblESRUIDOSN = new JLabelCZ("ESRUIDOSN");
        jCheckESRUIDOSN = new JCheckBoxCZ();
        anadir(lblESRUIDOSN, jCheckESRUIDOSN);
        lblINCLUIRPARASOLORUIDOSSN = new JLabelCZ("INCLUIRPARASOLORUIDOSSN");
        jCheckINCLUIRPARASOLORUIDOSSN = new JCheckBoxCZ();
        anadir(lblINCLUIRPARASOLORUIDOSSN, jCheckINCLUIRPARASOLORUIDOSSN);
        lblCODIGOTIPOINSPECCION = new JLabelCZ("CODIGOTIPOINSPECCION");
        txtCODIGOTIPOINSPECCION = new JTextFieldCZ();
        anadir(lblCODIGOTIPOINSPECCION, txtCODIGOTIPOINSPECCION);
        lblFECHAMATRDESDE = new JLabelCZ("FECHAMATRDESDE");
        txtFECHAMATRDESDE = new JTextFieldCZ();
        anadir(lblFECHAMATRDESDE, txtFECHAMATRDESDE);
        lblFECHAMATRHASTA = new JLabelCZ("FECHAMATRHASTA");
        txtFECHAMATRHASTA = new JTextFieldCZ();
        anadir(lblFECHAMATRHASTA, txtFECHAMATRHASTA);
        lblNOESSUBCATEGORIAVACIA = new JLabelCZ("NOESSUBCATEGORIAVACIA");
        jCheckNOESSUBCATEGORIAVACIA = new JCheckBoxCZ();
        anadir(lblNOESSUBCATEGORIAVACIA, jCheckNOESSUBCATEGORIAVACIA);
        // The spacer takes the spare height, so the rows stay at the top.
        GridBagConstraints loCons = new GridBagConstraints();
        // A full-width last row whose weighty of 1.0 is the only vertical weight, so it receives
        // all extra height. If it were dropped, GridBagLayout would center the block of rows in a
        // tall window.
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        loCons.weighty = 1.0;
        add(new JPanel(), loCons);
    }
}
