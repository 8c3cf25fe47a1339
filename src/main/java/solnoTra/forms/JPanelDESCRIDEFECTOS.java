/*
 * Edit form for one DESCRIDEFECTOS record, laid out as label/input rows on a single "General" tab.
 * setDatos must run first, because every other method reads the record it stores. rellenarPantalla
 * then binds each control to a record field, and habilitarSegunEdicion unlocks the code field only
 * when the record's list is in mode 2. establecerDatos runs the record's validation, and aceptar
 * saves the record and refreshes the parent with the mode the edit started in. A failed save is
 * raised as an exception carrying the save result's message.
 */
package solnoTra.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTDESCRIDEFECTOS;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEDESCRIDEFECTOS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextAreaCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

/**
 * Fills the inherited edit-panel contract for the DESCRIDEFECTOS table; the inherited moPadre and
 * moConsulta fields are set here in setDatos.
 */
public class JPanelDESCRIDEFECTOS extends JPanelGENERALBASE {

    /** Objeto visual de datos DESCRIDEFECTOS */
    private JTEEDESCRIDEFECTOS moDESCRIDEFECTOS;

    private JPanel jPanelEspaciador;
    private JPanel jPanelGENERAL;
    private JScrollPane jScrollDESCRIPCION;
    private JTabbedPane jTabbedPane1;
    private JLabelCZ lblCODIGODESCRIDEFECTO;
    private JLabelCZ lblCODIGOTIPODEFECTOUNICO;
    private JLabelCZ lblDESCRIPCION;
    private JLabelCZ lblGRAVEDAD;
    private JLabelCZ lblOPCION;
    private JTextFieldCZ txtCODIGODESCRIDEFECTO;
    private JTextFieldCZ txtCODIGOTIPODEFECTOUNICO;
    private JTextAreaCZ txtDESCRIPCION;
    private JTextFieldCZ txtGRAVEDAD;
    private JTextFieldCZ txtOPCION;

    public JPanelDESCRIDEFECTOS() {
        this.initComponents();
    }

    /**
     * Keeps the record in this panel and the controller and query in the inherited fields, then
     * passes the query's list to clonar. poConsulta must be non-null, because getList() is called
     * on it directly.
     */
    public void setDatos(JTEEDESCRIDEFECTOS poDESCRIDEFECTOS, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        this.moDESCRIDEFECTOS = poDESCRIDEFECTOS;
        super.moPadre = poPadre;
        super.moConsulta = poConsulta;
        this.clonar(poConsulta.getList());
    }

    /**
     * Builds the title from the forms text keyed by JTDESCRIDEFECTOS.msCTabla; in mode 2 it
     * appends " [Nuevo]", and otherwise it appends the record's CODIGODESCRIDEFECTO string with no
     * separator.
     */
    public String getTitulo() {
        String lsResult;

        // modo 2: registro nuevo
        if (this.moDESCRIDEFECTOS.moList.getModoTabla() == 2) {
            // The cast throws ClassCastException if the general data object is not a
            // JDatosGeneralesAplicacionModelo; the else branch performs the same cast.
            lsResult = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto(JTDESCRIDEFECTOS.msCTabla) + " [Nuevo]";
        } else {
            lsResult = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto(JTDESCRIDEFECTOS.msCTabla) + this.moDESCRIDEFECTOS.getCODIGODESCRIDEFECTO().getString();
        }

        return lsResult;
    }

    public JSTabla getTabla() {
        return this.moDESCRIDEFECTOS;
    }

    /**
     * Passes each column's field object to both its label and its input, in the same order as the
     * layout rows; it reads the record held by setDatos, so it must run after that call.
     */
    public void rellenarPantalla() throws Exception {
        this.lblCODIGODESCRIDEFECTO.setField(this.moDESCRIDEFECTOS.getCODIGODESCRIDEFECTO());
        this.txtCODIGODESCRIDEFECTO.setField(this.moDESCRIDEFECTOS.getCODIGODESCRIDEFECTO());
        this.lblCODIGOTIPODEFECTOUNICO.setField(this.moDESCRIDEFECTOS.getCODIGOTIPODEFECTOUNICO());
        this.txtCODIGOTIPODEFECTOUNICO.setField(this.moDESCRIDEFECTOS.getCODIGOTIPODEFECTOUNICO());
        this.lblGRAVEDAD.setField(this.moDESCRIDEFECTOS.getGRAVEDAD());
        this.txtGRAVEDAD.setField(this.moDESCRIDEFECTOS.getGRAVEDAD());
        this.lblDESCRIPCION.setField(this.moDESCRIDEFECTOS.getDESCRIPCION());
        this.txtDESCRIPCION.setField(this.moDESCRIDEFECTOS.getDESCRIPCION());
        this.lblOPCION.setField(this.moDESCRIDEFECTOS.getOPCION());
        this.txtOPCION.setField(this.moDESCRIDEFECTOS.getOPCION());
    }

    /**
     * Only the code field's enabled state is changed here; the other inputs keep whatever state
     * they already have.
     */
    public void habilitarSegunEdicion() throws Exception {
        // el codigo solo es editable en un registro nuevo (modo 2)
        if (this.moDESCRIDEFECTOS.moList.getModoTabla() == 2) {
            this.txtCODIGODESCRIDEFECTO.setEnabled(true);
        } else {
            this.txtCODIGODESCRIDEFECTO.setEnabled(false);

        }
    }

    public void ponerTipoTextos() throws Exception {
    }

    public void mostrarDatos() throws Exception {

    }

    /**
     * Copies nothing itself: it delegates to validarCampos on the record, and any exception from
     * validation reaches the caller before aceptar can save.
     */
    public void establecerDatos() throws Exception {
        this.moDESCRIDEFECTOS.validarCampos();
    }

    /**
     * The mode is read before guardar so that actualizarPadre gets the mode the edit began in,
     * whatever guardar leaves behind. If the result reports failure, the parent is not refreshed
     * and the message is thrown as an Exception.
     */
    public void aceptar() throws Exception {
        int lModo = this.getModoTabla();
        IResultado loResult = this.moDESCRIDEFECTOS.guardar();
        if (loResult.getBien()) {
            this.actualizarPadre(lModo);
        } else {
            throw new Exception(loResult.getMensaje());
        }
    }

    /**
     * Returns a fixed rectangle from 0, 0, 740 and 400, the same for every record.
     */
    public Rectangulo getTanano() {
        return new Rectangulo(0, 0, 740, 400);
    }

    /**
     * Each label uses default constraints, so it stays in the current row, and the input after it
     * uses gridwidth REMAINDER to close that row, which yields two-column rows. Single-line inputs
     * get weightx 0.1, so they take extra width while labels keep their preferred size.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        this.jTabbedPane1 = new JTabbedPane();
        this.jPanelGENERAL = new JPanel();
        this.lblCODIGODESCRIDEFECTO = new JLabelCZ();
        this.txtCODIGODESCRIDEFECTO = new JTextFieldCZ();
        this.lblCODIGOTIPODEFECTOUNICO = new JLabelCZ();
        this.txtCODIGOTIPODEFECTOUNICO = new JTextFieldCZ();
        this.lblGRAVEDAD = new JLabelCZ();
        this.txtGRAVEDAD = new JTextFieldCZ();
        this.lblDESCRIPCION = new JLabelCZ();
        this.jScrollDESCRIPCION = new JScrollPane();
        this.txtDESCRIPCION = new JTextAreaCZ();
        this.lblOPCION = new JLabelCZ();
        this.txtOPCION = new JTextFieldCZ();
        this.jPanelEspaciador = new JPanel();

        this.setLayout(new GridBagLayout());

        this.jPanelGENERAL.setLayout(new GridBagLayout());

        this.lblCODIGODESCRIDEFECTO.setText("CODIGODESCRIDEFECTO");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.lblCODIGODESCRIDEFECTO, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.txtCODIGODESCRIDEFECTO, gridBagConstraints1);

        this.lblCODIGOTIPODEFECTOUNICO.setText("CODIGOTIPODEFECTOUNICO");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.lblCODIGOTIPODEFECTOUNICO, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.txtCODIGOTIPODEFECTOUNICO, gridBagConstraints1);

        this.lblGRAVEDAD.setText("GRAVEDAD");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.lblGRAVEDAD, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.txtGRAVEDAD, gridBagConstraints1);

        this.lblDESCRIPCION.setText("DESCRIPCION");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.lblDESCRIPCION, gridBagConstraints1);

        // The description is a 20-column, 5-row text area inside a scroll pane. Unlike the
        // single-line inputs, it fills BOTH directions with weights of 1.0, so it can grow in
        // height.
        this.txtDESCRIPCION.setColumns(20);
        this.txtDESCRIPCION.setRows(5);
        this.jScrollDESCRIPCION.setViewportView(this.txtDESCRIPCION);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.jScrollDESCRIPCION, gridBagConstraints1);

        this.lblOPCION.setText("OPCION");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.lblOPCION, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        this.jPanelGENERAL.add(this.txtOPCION, gridBagConstraints1);

        // This empty panel also has weighty 1.0, so extra vertical space is split evenly between
        // it and the description scroll pane. For example, 100 spare pixels give about 50 to each.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        this.jPanelGENERAL.add(this.jPanelEspaciador, gridBagConstraints1);

        this.jTabbedPane1.addTab("General", this.jPanelGENERAL);

        // The tabbed pane is the only child of this panel, so any non-zero weight, here 0.1, lets
        // it take all the extra space.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 0.1;
        gridBagConstraints2.weighty = 0.1;
        this.add(this.jTabbedPane1, gridBagConstraints2);
    }//GEN-END:initComponents

}
