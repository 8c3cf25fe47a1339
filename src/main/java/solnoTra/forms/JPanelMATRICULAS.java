/*
 * Builds and drives a Swing edit form for one vehicle registration record, laid out as two tabs:
 * general fields and a list of current-year inspections. The constructor only builds widgets.
 * setDatos must run before any method that reads the record, since they all dereference
 * moMATRICULAS and the inherited moPadre. rellenarPantalla binds every widget to a column of that
 * record, habilitarSegunEdicion toggles the code field by table mode, and establecerDatos and
 * aceptar validate and save through the record itself. The inspections tab gets its list
 * controller only when that tab is selected and the code field is non-empty.
 */
package solnoTra.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTMATRICULAS;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import utiles.JDepuracion;

import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextAreaCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JPanelGenerico;
import utilesGUIx.formsGenericos.JPanelGenericoAbstract;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.panelesGenericos.JPanelBusqueda;

/**
 * Edit panel for one registration record; the record, parent controller and query it works with
 * are held in fields set by setDatos (moPadre and moConsulta are inherited, not declared here).
 */
public class JPanelMATRICULAS  extends JPanelGENERALBASE {
    /**
     * Record being edited; it is cast to JTMATRICULAS throughout to reach the column getters, so
     * the object passed to setDatos must be an instance of both types.
     */
    private JTEEMATRICULAS moMATRICULAS;
    private JCheckBoxCZ jCheckABSSN;
    private JCheckBoxCZ jCheckNORECORDARSN;
    private JCheckBoxCZ jCheckRUEDAREPEXTERIORSN;
    private JCheckBoxCZ jCheckSERVODIRECCIONSN;
    private JCheckBoxCZ jCheckYAHECHAINSPECCION;
    private JPanelBusqueda jPanelCLASICONTRUC;
    private JPanelBusqueda jPanelCLASIUTILI;
    private JPanelBusqueda jPanelCODIGOCLIENTES;
    private JPanelBusqueda jPanelCODIGOHOMOLOGACION;
    private JPanelBusqueda jPanelCODIGOPROVINCIA;
    private JPanel jPanelGENERAL;
    /**
     * List panel shown in the second tab; it has no controller until jTabbedPane1StateChanged
     * assigns one on selection of that tab.
     */
    private JPanelGenerico jPanelGenericoINSPECCIONES2010CODIGOMATRICULA;
    /**
     * Container of the second tab; setBloqueoControles always unlocks it, so its list stays usable
     * when the rest of the form is locked.
     */
    private JPanel jPanelINSPECCIONES2010CODIGOMATRICULA;
    private JScrollPane jScrollOBSERVACIONESCOCHE;
    private JTabbedPane jTabbedPane1;
    private JLabelCZ lblANOULTINSPECCION;
    private JLabelCZ lblBASTIDOR;
    private JLabelCZ lblCATEGORIA;
    private JLabelCZ lblCATEGORIASUBGRUPO;
    private JLabelCZ lblCODIGOESTACION;
    private JLabelCZ lblCODIGOMATRICULA;
    private JLabelCZ lblFCUI;
    private JLabelCZ lblFECHA1MATRICU;
    private JLabelCZ lblFMATRICU;
    private JLabelCZ lblFPINS;
    private JLabelCZ lblMARCAMOTOR;
    private JLabelCZ lblMATRICULA;
    private JLabelCZ lblMOTOR;
    private JLabelCZ lblNUMEROMOTOR;
    private JLabelCZ lblOBSERVACIONESCOCHE;
    private JLabelCZ lblRUIDODB;
    private JLabelCZ lblRUIDORPM;
    private JLabelCZ lblTIPOMOTOR;
    private JLabelCZ lblTIPOVEHICULO;
    private JLabelCZ lblULTINSPECCION;
    private JTextFieldCZ txtANOULTINSPECCION;
    private JTextFieldCZ txtBASTIDOR;
    private JTextFieldCZ txtCATEGORIA;
    private JTextFieldCZ txtCATEGORIASUBGRUPO;
    private JTextFieldCZ txtCODIGOESTACION;
    private JTextFieldCZ txtCODIGOMATRICULA;
    private JTextFieldCZ txtFCUI;
    private JTextFieldCZ txtFECHA1MATRICU;
    private JTextFieldCZ txtFMATRICU;
    private JTextFieldCZ txtFPINS;
    private JTextFieldCZ txtMARCAMOTOR;
    private JTextFieldCZ txtMATRICULA;
    private JTextFieldCZ txtMOTOR;
    private JTextFieldCZ txtNUMEROMOTOR;
    private JTextAreaCZ txtOBSERVACIONESCOCHE;
    private JTextFieldCZ txtRUIDODB;
    private JTextFieldCZ txtRUIDORPM;
    private JTextFieldCZ txtTIPOMOTOR;
    private JTextFieldCZ txtTIPOVEHICULO;
    private JTextFieldCZ txtULTINSPECCION;

    /**
     * Only creates and lays out the widgets; no record is bound until setDatos and
     * rellenarPantalla run, so calling the data methods before that fails on a null record.
     */
    public JPanelMATRICULAS(){
        initComponents();
    }

    /**
     * Stores the record, parent and query for later calls and hands the query's list to the
     * inherited clonar; a null poConsulta throws at getList before clonar runs, after the first
     * two fields are already assigned.
     */
    public void setDatos(JTEEMATRICULAS poMATRICULAS, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        moMATRICULAS=poMATRICULAS;
        moPadre = poPadre;
        moConsulta = poConsulta;
        clonar(moConsulta.getList());
    }

    /**
     * Builds the window title from the translated form text; for a record that is not new, the
     * code value is appended directly, so text "T" and code "57" give "T57".
     */
    public String getTitulo(){
        String strRdo;
        //modo 2: registro nuevo
        if (moMATRICULAS.moList.getModoTabla() == 2) {
            // New records have no code yet, so a fixed marker is shown instead of reading the code
            // column.
            strRdo=((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("MATRÍCULAS")+ " [Nuevo]";
        } else {
            // Reads the code column's current value as a string; this runs in every mode other
            // than 2, not just in edit mode.
            strRdo=((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("MATRÍCULAS")+((JTMATRICULAS)moMATRICULAS).getCODIGOMATRICULA().getString();
        }
        return strRdo;
    }

    /**
     * Gives the base class the record behind this form, the same object stored by setDatos.
     */
    public JSTabla getTabla() {
        return moMATRICULAS;
    }

    /**
     * Binds the form to the record: first the five search panels get their lookup parameters, then
     * each label and input pair is bound to the same column object, and search panels take their
     * label from the column caption. Needs setDatos first, since it reads moMATRICULAS and
     * moPadre.
     */
    public void rellenarPantalla() throws Exception {
        // Each lookup is configured from the record's server, the parent's display setting and a
        // lookup name, and this happens before its field is bound further down.
        jPanelCLASICONTRUC.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moMATRICULAS.moList.moServidor, moPadre.getParametros().getMostrarPantalla(),"CLASIFICACIÓN POR CONSTRUCCIÓN"));
        jPanelCLASIUTILI.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moMATRICULAS.moList.moServidor, moPadre.getParametros().getMostrarPantalla(),"CLASIFICACIÓN POR UTILIDAD"));
        jPanelCODIGOCLIENTES.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moMATRICULAS.moList.moServidor, moPadre.getParametros().getMostrarPantalla(),"CLIENTES"));
        jPanelCODIGOPROVINCIA.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moMATRICULAS.moList.moServidor, moPadre.getParametros().getMostrarPantalla(),"CODIGOSPROVINCIAS"));
        jPanelCODIGOHOMOLOGACION.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moMATRICULAS.moList.moServidor, moPadre.getParametros().getMostrarPantalla(),"THOMOLOGACIÓN"));

        // Label and text field share one column object so both reflect the same value and
        // metadata.
        lblCODIGOMATRICULA.setField(((JTMATRICULAS)moMATRICULAS).getCODIGOMATRICULA());
        txtCODIGOMATRICULA.setField(((JTMATRICULAS)moMATRICULAS).getCODIGOMATRICULA());

        lblMATRICULA.setField(((JTMATRICULAS)moMATRICULAS).getMATRICULA());
        txtMATRICULA.setField(((JTMATRICULAS)moMATRICULAS).getMATRICULA());

        lblBASTIDOR.setField(((JTMATRICULAS)moMATRICULAS).getBASTIDOR());
        txtBASTIDOR.setField(((JTMATRICULAS)moMATRICULAS).getBASTIDOR());

        lblFMATRICU.setField(((JTMATRICULAS)moMATRICULAS).getFMATRICU());
        txtFMATRICU.setField(((JTMATRICULAS)moMATRICULAS).getFMATRICU());

        lblFECHA1MATRICU.setField(((JTMATRICULAS)moMATRICULAS).getFECHA1MATRICU());
        txtFECHA1MATRICU.setField(((JTMATRICULAS)moMATRICULAS).getFECHA1MATRICU());

        // The caption from the column replaces the placeholder label set in initComponents.
        jPanelCODIGOHOMOLOGACION.setLabel(((JTMATRICULAS)moMATRICULAS).getCODIGOHOMOLOGACION().getCaption());
        jPanelCODIGOHOMOLOGACION.setField(((JTMATRICULAS)moMATRICULAS).getCODIGOHOMOLOGACION());


        jPanelCODIGOCLIENTES.setLabel(((JTMATRICULAS)moMATRICULAS).getCODIGOCLIENTES().getCaption());
        jPanelCODIGOCLIENTES.setField(((JTMATRICULAS)moMATRICULAS).getCODIGOCLIENTES());


        jPanelCLASICONTRUC.setLabel(((JTMATRICULAS)moMATRICULAS).getCLASICONTRUC().getCaption());
        jPanelCLASICONTRUC.setField(((JTMATRICULAS)moMATRICULAS).getCLASICONTRUC());


        jPanelCLASIUTILI.setLabel(((JTMATRICULAS)moMATRICULAS).getCLASIUTILI().getCaption());
        jPanelCLASIUTILI.setField(((JTMATRICULAS)moMATRICULAS).getCLASIUTILI());


        lblFCUI.setField(((JTMATRICULAS)moMATRICULAS).getFCUI());
        txtFCUI.setField(((JTMATRICULAS)moMATRICULAS).getFCUI());

        lblCODIGOESTACION.setField(((JTMATRICULAS)moMATRICULAS).getCODIGOESTACION());
        txtCODIGOESTACION.setField(((JTMATRICULAS)moMATRICULAS).getCODIGOESTACION());

        lblOBSERVACIONESCOCHE.setField(((JTMATRICULAS)moMATRICULAS).getOBSERVACIONESCOCHE());
        txtOBSERVACIONESCOCHE.setField(((JTMATRICULAS)moMATRICULAS).getOBSERVACIONESCOCHE());

        lblANOULTINSPECCION.setField(((JTMATRICULAS)moMATRICULAS).getANOULTINSPECCION());
        txtANOULTINSPECCION.setField(((JTMATRICULAS)moMATRICULAS).getANOULTINSPECCION());

        lblULTINSPECCION.setField(((JTMATRICULAS)moMATRICULAS).getULTINSPECCION());
        txtULTINSPECCION.setField(((JTMATRICULAS)moMATRICULAS).getULTINSPECCION());

        // Check boxes are bound on their own; there is no separate label widget for these columns.
        jCheckYAHECHAINSPECCION.setField(((JTMATRICULAS)moMATRICULAS).getYAHECHAINSPECCION());

        lblFPINS.setField(((JTMATRICULAS)moMATRICULAS).getFPINS());
        txtFPINS.setField(((JTMATRICULAS)moMATRICULAS).getFPINS());

        lblMOTOR.setField(((JTMATRICULAS)moMATRICULAS).getMOTOR());
        txtMOTOR.setField(((JTMATRICULAS)moMATRICULAS).getMOTOR());

        lblNUMEROMOTOR.setField(((JTMATRICULAS)moMATRICULAS).getNUMEROMOTOR());
        txtNUMEROMOTOR.setField(((JTMATRICULAS)moMATRICULAS).getNUMEROMOTOR());

        lblMARCAMOTOR.setField(((JTMATRICULAS)moMATRICULAS).getMARCAMOTOR());
        txtMARCAMOTOR.setField(((JTMATRICULAS)moMATRICULAS).getMARCAMOTOR());

        lblTIPOMOTOR.setField(((JTMATRICULAS)moMATRICULAS).getTIPOMOTOR());
        txtTIPOMOTOR.setField(((JTMATRICULAS)moMATRICULAS).getTIPOMOTOR());

        lblTIPOVEHICULO.setField(((JTMATRICULAS)moMATRICULAS).getTIPOVEHICULO());
        txtTIPOVEHICULO.setField(((JTMATRICULAS)moMATRICULAS).getTIPOVEHICULO());

        jCheckNORECORDARSN.setField(((JTMATRICULAS)moMATRICULAS).getNORECORDARSN());

        jPanelCODIGOPROVINCIA.setLabel(((JTMATRICULAS)moMATRICULAS).getCODIGOPROVINCIA().getCaption());
        jPanelCODIGOPROVINCIA.setField(((JTMATRICULAS)moMATRICULAS).getCODIGOPROVINCIA());


        lblRUIDODB.setField(((JTMATRICULAS)moMATRICULAS).getRUIDODB());
        txtRUIDODB.setField(((JTMATRICULAS)moMATRICULAS).getRUIDODB());

        lblRUIDORPM.setField(((JTMATRICULAS)moMATRICULAS).getRUIDORPM());
        txtRUIDORPM.setField(((JTMATRICULAS)moMATRICULAS).getRUIDORPM());

        jCheckRUEDAREPEXTERIORSN.setField(((JTMATRICULAS)moMATRICULAS).getRUEDAREPEXTERIORSN());

        jCheckABSSN.setField(((JTMATRICULAS)moMATRICULAS).getABSSN());

        jCheckSERVODIRECCIONSN.setField(((JTMATRICULAS)moMATRICULAS).getSERVODIRECCIONSN());

        lblCATEGORIA.setField(((JTMATRICULAS)moMATRICULAS).getCATEGORIA());
        txtCATEGORIA.setField(((JTMATRICULAS)moMATRICULAS).getCATEGORIA());

        lblCATEGORIASUBGRUPO.setField(((JTMATRICULAS)moMATRICULAS).getCATEGORIASUBGRUPO());
        txtCATEGORIASUBGRUPO.setField(((JTMATRICULAS)moMATRICULAS).getCATEGORIASUBGRUPO());
    }

    public void habilitarSegunEdicion() throws Exception {
        //el codigo solo es editable en un registro nuevo (modo 2)
        if (moMATRICULAS.moList.getModoTabla() == 2) {
        // Code field stays editable while the record is new, so the user can type the value that
        // compruebaPK later looks for.
        txtCODIGOMATRICULA.setEnabled(true);
        } else {
        // Once the record exists the code field is locked, which also keeps the value used to open
        // the inspections tab from changing.
        txtCODIGOMATRICULA.setEnabled(false);
        }
    }

    /**
     * Left empty, so text fields keep whatever type handling binding gave them.
     */
    public void ponerTipoTextos() throws Exception {
    }

    public void mostrarDatos() throws Exception {
        // Reuses the tab handler so that, if the inspections tab is already selected when data is
        // shown, its controller is refreshed; the handler never reads its event argument, so null
        // is accepted, and on the first tab nothing happens.
        this.jTabbedPane1StateChanged(null);
    }

    public void establecerDatos() throws Exception {
        // Only validates the record's columns; any exception from validarCampos reaches the caller
        // and stops the save sequence there.
        moMATRICULAS.validarCampos();
    }

    public void aceptar() throws Exception {
        IResultado  loResult;
        // Mode is read before guardar so actualizarPadre receives the mode the record had when
        // accept was pressed (for example 2 for a new record) even if saving changes it.
        int lModo = getModoTabla();
        // Saves through the record; the parent is refreshed only when the result reports success.
        loResult=moMATRICULAS.guardar();
        if (loResult.getBien()){
            actualizarPadre(lModo);
        } else {
            // A failed save becomes an exception carrying the result's message, so the parent is
            // not refreshed and the caller sees the error.
            throw new Exception(loResult.getMensaje());
        }
    }
    public Rectangulo getTanano(){
        // Fixed form size of 740 by 600 placed at the origin.
        return  new Rectangulo(0,0,740,600);
    }

    /**
     * Guards the inspections tab: it checks the text in the code field, not the stored column, so
     * an empty field sends the user back to the first tab and throws, while any typed code passes.
     */
    private void compruebaPK() throws Exception {
        if (txtCODIGOMATRICULA.getText().compareTo("")==0) {
            // Switching tabs here happens before the throw, so the user lands on the general tab
            // even though the exception interrupts the handler.
            jTabbedPane1.setSelectedIndex(0);
            throw new Exception("Es necesario guardar datos antes de continuar");
        }
    }

    /**
     * Applies the base lock state, then forces the inspections container back to unlocked whatever
     * pbBloqueo is.
     */
    public void setBloqueoControles(boolean pbBloqueo) throws Exception {
        super.setBloqueoControles(pbBloqueo);
        // Must come after the super call, otherwise the base call would override this on the same
        // container.
        JPanelGENERALBASE.setBloqueoControlesContainer(jPanelINSPECCIONES2010CODIGOMATRICULA, false);
    }

    /**
     * Reacts to tab changes; only index 1, the inspections tab, does any work, and every exception
     * is caught, logged and shown, so a failure leaves the tab without a new controller but does
     * not propagate.
     */
    private void jTabbedPane1StateChanged(ChangeEvent evt) {
        try {
            // JTabbedPane reports -1 when no tab is selected; that case is skipped.
            if (jTabbedPane1.getSelectedIndex()>=0) {
                switch (jTabbedPane1.getSelectedIndex()) {
                    case 1:
                        // If compruebaPK throws, the controller is not set. Otherwise the record
                        // supplies a controller for the inspections table whose name is built from
                        // the current year (for year 2024, getNombreTabla(2024)) and the parent's
                        // display setting; this repeats on every selection of the tab.
                        compruebaPK();
                        //se rellena la pantalla
                        ((JPanelGenericoAbstract) jPanelGenericoINSPECCIONES2010CODIGOMATRICULA).setControlador(moMATRICULAS.getControlador(JTEEINSPECCIONES.getNombreTabla(JDatosGeneralesP.getDatosGenerales().msNow().getAno()),moPadre.getParametros().getMostrarPantalla()));
                        break;
                }
            }
        } catch (Exception e) {
            // The error is logged under this class's name first, then shown in a dialog attached
            // to this panel.
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }

    /**
     * Creates every widget and lays them out with GridBagLayout in the general tab. Each component
     * using gridwidth REMAINDER ends its row, so rows hold either one label and field pair or two,
     * with labels at zero weight so extra width goes to the inputs.
     */
    private void initComponents() {
        jTabbedPane1 = new JTabbedPane();
        jPanelGENERAL = new JPanel();
        lblCODIGOMATRICULA = new JLabelCZ();
        txtCODIGOMATRICULA = new JTextFieldCZ();
        lblMATRICULA = new JLabelCZ();
        txtMATRICULA = new JTextFieldCZ();
        lblBASTIDOR = new JLabelCZ();
        txtBASTIDOR = new JTextFieldCZ();
        lblFMATRICU = new JLabelCZ();
        txtFMATRICU = new JTextFieldCZ();
        lblFECHA1MATRICU = new JLabelCZ();
        txtFECHA1MATRICU = new JTextFieldCZ();
        jPanelCODIGOHOMOLOGACION = new JPanelBusqueda();
        jPanelCODIGOCLIENTES = new JPanelBusqueda();
        jPanelCLASICONTRUC = new JPanelBusqueda();
        jPanelCLASIUTILI = new JPanelBusqueda();
        lblFCUI = new JLabelCZ();
        txtFCUI = new JTextFieldCZ();
        lblCODIGOESTACION = new JLabelCZ();
        txtCODIGOESTACION = new JTextFieldCZ();
        lblANOULTINSPECCION = new JLabelCZ();
        txtANOULTINSPECCION = new JTextFieldCZ();
        lblULTINSPECCION = new JLabelCZ();
        txtULTINSPECCION = new JTextFieldCZ();
        jCheckYAHECHAINSPECCION = new JCheckBoxCZ();
        lblFPINS = new JLabelCZ();
        txtFPINS = new JTextFieldCZ();
        lblMOTOR = new JLabelCZ();
        txtMOTOR = new JTextFieldCZ();
        lblNUMEROMOTOR = new JLabelCZ();
        txtNUMEROMOTOR = new JTextFieldCZ();
        lblMARCAMOTOR = new JLabelCZ();
        txtMARCAMOTOR = new JTextFieldCZ();
        lblTIPOMOTOR = new JLabelCZ();
        txtTIPOMOTOR = new JTextFieldCZ();
        lblTIPOVEHICULO = new JLabelCZ();
        txtTIPOVEHICULO = new JTextFieldCZ();
        jCheckNORECORDARSN = new JCheckBoxCZ();
        jPanelCODIGOPROVINCIA = new JPanelBusqueda();
        lblRUIDODB = new JLabelCZ();
        txtRUIDODB = new JTextFieldCZ();
        lblRUIDORPM = new JLabelCZ();
        txtRUIDORPM = new JTextFieldCZ();
        jCheckRUEDAREPEXTERIORSN = new JCheckBoxCZ();
        jCheckABSSN = new JCheckBoxCZ();
        jCheckSERVODIRECCIONSN = new JCheckBoxCZ();
        lblCATEGORIA = new JLabelCZ();
        txtCATEGORIA = new JTextFieldCZ();
        lblCATEGORIASUBGRUPO = new JLabelCZ();
        txtCATEGORIASUBGRUPO = new JTextFieldCZ();
        lblOBSERVACIONESCOCHE = new JLabelCZ();
        jScrollOBSERVACIONESCOCHE = new JScrollPane();
        txtOBSERVACIONESCOCHE = new JTextAreaCZ();
        jPanelINSPECCIONES2010CODIGOMATRICULA = new JPanel();
        jPanelGenericoINSPECCIONES2010CODIGOMATRICULA = new JPanelGenerico();

        setLayout(new GridBagLayout());

        // The listener is registered before any tab is added, so a change event caused by adding
        // the first tab reaches index 0, which the handler ignores.
        jTabbedPane1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jTabbedPane1StateChanged(evt);
            }
        });

        jPanelGENERAL.setLayout(new GridBagLayout());

        lblCODIGOMATRICULA.setText("CODIGOMATRICULA");
        // A fresh constraints object is created for every component so no setting from the
        // previous add carries over.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblCODIGOMATRICULA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // REMAINDER makes the code field the last cell of its row, leaving the code alone on the
        // first row.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtCODIGOMATRICULA, gridBagConstraints);

        lblMATRICULA.setText("MATRICULA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblMATRICULA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        // No gridwidth here, so the BASTIDOR pair continues the same row after this field.
        jPanelGENERAL.add(txtMATRICULA, gridBagConstraints);

        lblBASTIDOR.setText("BASTIDOR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblBASTIDOR, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtBASTIDOR, gridBagConstraints);

        lblFMATRICU.setText("FMATRICU");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblFMATRICU, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtFMATRICU, gridBagConstraints);

        lblFECHA1MATRICU.setText("FECHA1MATRICU");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblFECHA1MATRICU, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtFECHA1MATRICU, gridBagConstraints);

        // Placeholder label; rellenarPantalla replaces it with the column caption.
        jPanelCODIGOHOMOLOGACION.setLabel("CODIGOHOMOLOGACION");
        gridBagConstraints = new GridBagConstraints();
        // Search panels take a whole row each because they end their row with REMAINDER.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCODIGOHOMOLOGACION, gridBagConstraints);

        jPanelCODIGOCLIENTES.setLabel("CODIGOCLIENTES");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCODIGOCLIENTES, gridBagConstraints);

        jPanelCLASICONTRUC.setLabel("CLASICONTRUC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCLASICONTRUC, gridBagConstraints);

        jPanelCLASIUTILI.setLabel("CLASIUTILI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCLASIUTILI, gridBagConstraints);

        lblFCUI.setText("FCUI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblFCUI, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtFCUI, gridBagConstraints);

        lblCODIGOESTACION.setText("CODIGOESTACION");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblCODIGOESTACION, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtCODIGOESTACION, gridBagConstraints);

        lblANOULTINSPECCION.setText("ANOULTINSPECCION");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblANOULTINSPECCION, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtANOULTINSPECCION, gridBagConstraints);

        lblULTINSPECCION.setText("ULTINSPECCION");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblULTINSPECCION, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtULTINSPECCION, gridBagConstraints);

        // An empty titled border frames the check box; gridwidth 2 makes it span a label and field
        // pair of columns.
        jCheckYAHECHAINSPECCION.setBorder(BorderFactory.createTitledBorder(""));
        jCheckYAHECHAINSPECCION.setText("YAHECHAINSPECCION");
        jCheckYAHECHAINSPECCION.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jCheckYAHECHAINSPECCION, gridBagConstraints);

        lblFPINS.setText("FPINS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblFPINS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtFPINS, gridBagConstraints);

        lblMOTOR.setText("MOTOR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblMOTOR, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtMOTOR, gridBagConstraints);

        lblNUMEROMOTOR.setText("NUMEROMOTOR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblNUMEROMOTOR, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtNUMEROMOTOR, gridBagConstraints);

        lblMARCAMOTOR.setText("MARCAMOTOR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblMARCAMOTOR, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtMARCAMOTOR, gridBagConstraints);

        lblTIPOMOTOR.setText("TIPOMOTOR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblTIPOMOTOR, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtTIPOMOTOR, gridBagConstraints);

        lblTIPOVEHICULO.setText("TIPOVEHICULO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblTIPOVEHICULO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtTIPOVEHICULO, gridBagConstraints);

        // This check box ends its row, so the following lookup panel starts on a new line.
        jCheckNORECORDARSN.setBorder(BorderFactory.createTitledBorder(""));
        jCheckNORECORDARSN.setText("NORECORDARSN");
        jCheckNORECORDARSN.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jCheckNORECORDARSN, gridBagConstraints);

        jPanelCODIGOPROVINCIA.setLabel("CODIGOPROVINCIA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCODIGOPROVINCIA, gridBagConstraints);

        lblRUIDODB.setText("RUIDODB");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblRUIDODB, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtRUIDODB, gridBagConstraints);

        lblRUIDORPM.setText("RUIDORPM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblRUIDORPM, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtRUIDORPM, gridBagConstraints);

        jCheckRUEDAREPEXTERIORSN.setBorder(BorderFactory.createTitledBorder(""));
        jCheckRUEDAREPEXTERIORSN.setText("RUEDAREPEXTERIORSN");
        jCheckRUEDAREPEXTERIORSN.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        // Spans two columns like the other check box pairs.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Weight 0.8 against the 0.1 used elsewhere biases extra horizontal space toward the
        // columns this check box spans.
        gridBagConstraints.weightx = 0.8;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jCheckRUEDAREPEXTERIORSN, gridBagConstraints);

        jCheckABSSN.setBorder(BorderFactory.createTitledBorder(""));
        jCheckABSSN.setText("ABSSN");
        jCheckABSSN.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jCheckABSSN, gridBagConstraints);

        jCheckSERVODIRECCIONSN.setBorder(BorderFactory.createTitledBorder(""));
        jCheckSERVODIRECCIONSN.setText("SERVODIRECCIONSN");
        jCheckSERVODIRECCIONSN.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jCheckSERVODIRECCIONSN, gridBagConstraints);

        lblCATEGORIA.setText("CATEGORIA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblCATEGORIA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtCATEGORIA, gridBagConstraints);

        lblCATEGORIASUBGRUPO.setText("CATEGORIASUBGRUPO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblCATEGORIASUBGRUPO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtCATEGORIASUBGRUPO, gridBagConstraints);

        // The observations label takes a row of its own so the text area below can span the full
        // width.
        lblOBSERVACIONESCOCHE.setText("OBSERVACIONESCOCHE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblOBSERVACIONESCOCHE, gridBagConstraints);

        // Long observations wrap at word boundaries instead of scrolling sideways.
        txtOBSERVACIONESCOCHE.setLineWrap(true);
        txtOBSERVACIONESCOCHE.setWrapStyleWord(true);
        jScrollOBSERVACIONESCOCHE.setViewportView(txtOBSERVACIONESCOCHE);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // weighty 1.0 is the only vertical weight in the general tab, so the observations area
        // absorbs all extra height.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jScrollOBSERVACIONESCOCHE, gridBagConstraints);

        // The general tab is added first and so sits at index 0, the index compruebaPK returns to.
        jTabbedPane1.addTab("General", jPanelGENERAL);

        // Preferred size of 400 by 200 gives the inspections tab a starting size before its list
        // has any content.
        jPanelINSPECCIONES2010CODIGOMATRICULA.setPreferredSize(new Dimension(400, 200));
        jPanelINSPECCIONES2010CODIGOMATRICULA.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        jPanelINSPECCIONES2010CODIGOMATRICULA.add(jPanelGenericoINSPECCIONES2010CODIGOMATRICULA, gridBagConstraints);

        // Added second, so this tab is index 1, the value the handler's case 1 depends on;
        // changing the tab order requires changing that case.
        jTabbedPane1.addTab("Inspecciones año actual", jPanelINSPECCIONES2010CODIGOMATRICULA);

        // The tabbed pane fills the whole panel in both directions.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jTabbedPane1, gridBagConstraints);
    }
}
