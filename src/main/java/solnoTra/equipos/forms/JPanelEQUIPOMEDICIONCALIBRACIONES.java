/*
 * Binds one calibration record's fields to the labels, text fields, check box and remarks area on
 * a single General tab, with a search panel for the device code. setDatos stores the record, the
 * parent controller and the optional query that every other override reads, so it has to run
 * first. rellenarPantalla binds the controls and configures the search panel. mostrarDatos pushes
 * the stored device code into that panel, and establecerDatos copies the panel's text back before
 * validating. aceptar saves through the list with update(true), then either notifies the parent or
 * throws the failure message.
 */
package solnoTra.equipos.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOMEDICIONCALIBRACIONES;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICION;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextAreaCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.panelesGenericos.JPanelBusqueda;

/**
 * Edit form for one calibration of a measuring device: code, device, date, report number, next
 * calibration, uncertainty, valid flag and remarks.
 */
public class JPanelEQUIPOMEDICIONCALIBRACIONES extends JPanelGENERALBASE {

    /**
     * Null until setDatos runs; getTitulo, rellenarPantalla, habilitarSegunEdicion, mostrarDatos,
     * establecerDatos and aceptar all dereference it, so none of them may run first.
     */
    private JTEEEQUIPOMEDICIONCALIBRACIONES moEQUIPOMEDICIONCALIBRACIONES;

    public JPanelEQUIPOMEDICIONCALIBRACIONES() {
        // Only builds the empty controls and their layout; no record is bound until setDatos and
        // rellenarPantalla run.
        initComponents();
    }

    /**
     * Must be called before the panel is shown. poConsulta is null when the edit comes from
     * JGestionProyecto; then there is no list to navigate.
     */
    public void setDatos(JTEEEQUIPOMEDICIONCALIBRACIONES poEQUIPOMEDICIONCALIBRACIONES, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        moEQUIPOMEDICIONCALIBRACIONES = poEQUIPOMEDICIONCALIBRACIONES;
        moPadre = poPadre;
        moConsulta = poConsulta;
        // Without a query, clonar is not called and only the record and parent are kept.
        if (poConsulta != null) {
            clonar(poConsulta.getList());
        }
    }

    @Override
    public String getTitulo() {
        String lsResult;
        // table mode 2: inserting a new record
        if (moEQUIPOMEDICIONCALIBRACIONES.moList.getModoTabla() == 2) {
            // Example: for a record being inserted, the title is the form text followed by "
            // [Nuevo]"; in any other mode the calibration code is appended instead.
            lsResult = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("EQUIPOMEDICIONCALIBRACIONES") + " [Nuevo]";
        } else {
            lsResult = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("EQUIPOMEDICIONCALIBRACIONES") + moEQUIPOMEDICIONCALIBRACIONES.getCODIGOEQUIPOMEDICIONCALIBRACION().getString();
        }
        return lsResult;
    }

    @Override
    public JSTabla getTabla() {
        return moEQUIPOMEDICIONCALIBRACIONES;
    }

    @Override
    public void rellenarPantalla() throws Exception {
        // The search panel gets its parameters from the device table, built with this record's
        // server, so lookups go to the same data source as the record.
        jPanelCODIGOEQUIPOMEDICION.setDatos(JTEEEQUIPOSMEDICION.getParamPanelBusq(moEQUIPOMEDICIONCALIBRACIONES.moList.moServidor, JDatosGeneralesP.getDatosGenerales()));
        lblCODIGOEQUIPOMEDICIONCALIBRACION.setField(moEQUIPOMEDICIONCALIBRACIONES.getCODIGOEQUIPOMEDICIONCALIBRACION());
        txtCODIGOEQUIPOMEDICIONCALIBRACION.setField(moEQUIPOMEDICIONCALIBRACIONES.getCODIGOEQUIPOMEDICIONCALIBRACION());
        // The device code has no text field: the search panel only takes the field's caption here,
        // and its value is moved separately by mostrarDatos and establecerDatos.
        jPanelCODIGOEQUIPOMEDICION.setLabel(moEQUIPOMEDICIONCALIBRACIONES.getCODIGOEQUIPOMEDICION().getCaption());
        lblFECHA.setField(moEQUIPOMEDICIONCALIBRACIONES.getFECHA());
        txtFECHA.setField(moEQUIPOMEDICIONCALIBRACIONES.getFECHA());
        lblNINFORME.setField(moEQUIPOMEDICIONCALIBRACIONES.getNINFORME());
        txtNINFORME.setField(moEQUIPOMEDICIONCALIBRACIONES.getNINFORME());
        lblPROXIMACALIBRACION.setField(moEQUIPOMEDICIONCALIBRACIONES.getPROXIMACALIBRACION());
        txtPROXIMACALIBRACION.setField(moEQUIPOMEDICIONCALIBRACIONES.getPROXIMACALIBRACION());
        lblINCERTIDUMBRE.setField(moEQUIPOMEDICIONCALIBRACIONES.getINCERTIDUMBRE());
        txtINCERTIDUMBRE.setField(moEQUIPOMEDICIONCALIBRACIONES.getINCERTIDUMBRE());
        // The valid flag is bound to a check box and has no separate label.
        jCheckVALIDOSN.setField(moEQUIPOMEDICIONCALIBRACIONES.getVALIDOSN());
        lblOBSERVACIONES.setField(moEQUIPOMEDICIONCALIBRACIONES.getOBSERVACIONES());
        txtOBSERVACIONES.setField(moEQUIPOMEDICIONCALIBRACIONES.getOBSERVACIONES());
    }

    @Override
    public void habilitarSegunEdicion() throws Exception {
        // The calibration code can be typed only in mode 2; in every other mode the field stays
        // disabled.
        txtCODIGOEQUIPOMEDICIONCALIBRACION.setEnabled(moEQUIPOMEDICIONCALIBRACIONES.moList.getModoTabla() == 2);
    }

    @Override
    public void ponerTipoTextos() throws Exception {
    }

    @Override
    public void mostrarDatos() throws Exception {
        // Only the search panel gets a value here; the other controls were bound to their fields
        // in rellenarPantalla.
        jPanelCODIGOEQUIPOMEDICION.setValueTabla(moEQUIPOMEDICIONCALIBRACIONES.getCODIGOEQUIPOMEDICION().getString());
    }

    @Override
    public void establecerDatos() throws Exception {
        // Copied back before validarCampos, so validation sees the device picked in the search
        // panel rather than the previous value.
        moEQUIPOMEDICIONCALIBRACIONES.getCODIGOEQUIPOMEDICION().setValue(jPanelCODIGOEQUIPOMEDICION.getText());
        moEQUIPOMEDICIONCALIBRACIONES.validarCampos();
    }

    @Override
    public void aceptar() throws Exception {
        // The mode is read before update() so that actualizarPadre receives the mode the record
        // had while it was being saved (2 for an insert).
        int lModo = moEQUIPOMEDICIONCALIBRACIONES.moList.getModoTabla();
        // A failed IResultado is turned into an exception carrying its message, so actualizarPadre
        // runs only after a successful save.
        IResultado loResult = moEQUIPOMEDICIONCALIBRACIONES.moList.update(true);
        if (loResult.getBien()) {
            actualizarPadre(lModo);
        } else {
            throw new Exception(loResult.getMensaje());
        }
    }

    @Override
    public Rectangulo getTanano() {
        // Returns the fixed rectangle (0, 0, 600, 400) as the form size.
        return new Rectangulo(0, 0, 600, 400);
    }

    /** Adds a label that starts a row and its component, which ends it. */
    private void addFila(JLabelCZ poLabel, String psTexto, java.awt.Component poCampo) {
        poLabel.setText(psTexto);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The label keeps the default weight of 0, so any extra width goes to the field in the
        // same row.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(poLabel, gridBagConstraints);
        addResto(poCampo);
    }

    /** Adds a component that fills the rest of the current row. */
    private void addResto(java.awt.Component poCampo) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // REMAINDER closes the row, so the next addFila or addResto starts a new one; weightx 0.1
        // lets this component widen with the panel.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(poCampo, gridBagConstraints);
    }

    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        jPanelGENERAL = new JPanel();
        lblCODIGOEQUIPOMEDICIONCALIBRACION = new JLabelCZ();
        txtCODIGOEQUIPOMEDICIONCALIBRACION = new JTextFieldCZ();
        jPanelCODIGOEQUIPOMEDICION = new JPanelBusqueda();
        lblFECHA = new JLabelCZ();
        txtFECHA = new JTextFieldCZ();
        lblNINFORME = new JLabelCZ();
        txtNINFORME = new JTextFieldCZ();
        lblPROXIMACALIBRACION = new JLabelCZ();
        txtPROXIMACALIBRACION = new JTextFieldCZ();
        lblINCERTIDUMBRE = new JLabelCZ();
        txtINCERTIDUMBRE = new JTextFieldCZ();
        jCheckVALIDOSN = new JCheckBoxCZ();
        lblOBSERVACIONES = new JLabelCZ();
        jScrollOBSERVACIONES = new JScrollPane();
        txtOBSERVACIONES = new JTextAreaCZ();

        // Two grid bags: one places the tab pane in this panel, the other lays out the rows inside
        // the General tab.
        setLayout(new GridBagLayout());
        jPanelGENERAL.setLayout(new GridBagLayout());

        addFila(lblCODIGOEQUIPOMEDICIONCALIBRACION, "CODIGOEQUIPOMEDICIONCALIBRACION", txtCODIGOEQUIPOMEDICIONCALIBRACION);
        jPanelCODIGOEQUIPOMEDICION.setLabel("CODIGOEQUIPOMEDICION");
        // The search panel carries its own label, so it takes a whole row through addResto with no
        // separate label cell.
        addResto(jPanelCODIGOEQUIPOMEDICION);
        addFila(lblFECHA, "FECHA", txtFECHA);
        addFila(lblNINFORME, "NINFORME", txtNINFORME);
        addFila(lblPROXIMACALIBRACION, "PROXIMACALIBRACION", txtPROXIMACALIBRACION);
        addFila(lblINCERTIDUMBRE, "INCERTIDUMBRE", txtINCERTIDUMBRE);

        // The empty titled border only frames the check box; its text comes from setText.
        jCheckVALIDOSN.setBorder(BorderFactory.createTitledBorder(""));
        jCheckVALIDOSN.setText("VALIDOSN");
        jCheckVALIDOSN.setMargin(new Insets(0, 0, 0, 0));
        addResto(jCheckVALIDOSN);

        lblOBSERVACIONES.setText("OBSERVACIONES");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        // The remarks label takes a full row by itself, so the text area sits below it instead of
        // beside it.
        jPanelGENERAL.add(lblOBSERVACIONES, gridBagConstraints);

        // Twenty columns by five rows sets the area's preferred size; longer text scrolls inside
        // the scroll pane.
        txtOBSERVACIONES.setColumns(20);
        txtOBSERVACIONES.setRows(5);
        jScrollOBSERVACIONES.setViewportView(txtOBSERVACIONES);

        // The remarks area is the only component with weight in both directions, so it takes any
        // extra space when the form is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jScrollOBSERVACIONES, gridBagConstraints);

        // A single tab holds every field.
        jTabbedPane1.addTab("General", jPanelGENERAL);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The tab pane fills this panel in both directions.
        add(jTabbedPane1, gridBagConstraints);
    }

    private JCheckBoxCZ jCheckVALIDOSN;
    private JPanelBusqueda jPanelCODIGOEQUIPOMEDICION;
    private JPanel jPanelGENERAL;
    private JScrollPane jScrollOBSERVACIONES;
    private JTabbedPane jTabbedPane1;
    private JLabelCZ lblCODIGOEQUIPOMEDICIONCALIBRACION;
    private JLabelCZ lblFECHA;
    private JLabelCZ lblINCERTIDUMBRE;
    private JLabelCZ lblNINFORME;
    private JLabelCZ lblOBSERVACIONES;
    private JLabelCZ lblPROXIMACALIBRACION;
    private JTextFieldCZ txtCODIGOEQUIPOMEDICIONCALIBRACION;
    private JTextFieldCZ txtFECHA;
    private JTextFieldCZ txtINCERTIDUMBRE;
    private JTextFieldCZ txtNINFORME;
    private JTextAreaCZ txtOBSERVACIONES;
    private JTextFieldCZ txtPROXIMACALIBRACION;
}
