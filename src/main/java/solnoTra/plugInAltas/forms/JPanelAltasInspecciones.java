/*
 * Runs the intake screen for one vehicle inspection, covering vehicle, homologation,
 * classification, client, collection account, inspection type and order, and tariff amounts. When
 * a new plate is typed, the screen either prepares empty vehicle rows or copies the stored vehicle
 * into the inspection and lets JDecisionInsp set type, orders and expediente. Focus and key
 * handlers keep labels, the homologation candidates and the amounts in step as fields change;
 * recalcularTarifas uses mbDesabilitarTarifas so one recalculation never starts another.
 * establecerDatos copies the screen into moInsp, moMatr, moHomo and moExp, and aceptar sends all
 * four in a single JActInspeccionAltas server action. For a new intake aceptar then rereads the
 * saved row, hands it to Questor and the cash dialog, and resets the screen.
 */
package solnoTra.plugInAltas.forms;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import velmeZa.tablas.JTTHOMOLOGACION;
import velmeZa.tablas2.JTTIPOSMOTOR2;

import solnoTra.JDatosGeneralesP;
import solnoTra.forms.JPanelCLIENTES;
import solnoTra.plugInAltas.forms.util.JDecisionInsp;
import solnoTra.plugInAltas.forms.util.JQuestor;
import solnoTra.plugInAltas.forms.util.JQuestorParam;
import solnoTra.tablasExtend.JActInspeccionAltas;
import solnoTra.tablasExtend.JTEECLASIFICACION;
import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECUENTASDECOBROS;
import solnoTra.tablasExtend.JTEEESTACIONES;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.JTEETARIFASCLASES;
import solnoTra.tablasExtend.JTEETHOMOLOGACION;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;
import solnoTra.tablasExtend.JTEETIPOSMOTOR;
import solnoTra.tablasExtend.JTEETIPOSTARIFAS;
import solnoTra.tablasExtend.JTEETIPOSVEHICULOS;
import solnoTra.tablasExtend.JTEETURNOS;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import utiles.JComunicacion;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JFormat;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JTableCZ;
import utilesGUIx.JTableModel;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.panelesGenericos.JPanelBusqueda;

/**
 * Intake ("alta") of an inspection: vehicle by plate (MATRÍCULAS), homologation, classification,
 * client and collection account, inspection type and order (JDecisionInsp), and the tariff
 * amounts (TIPOSTARIFAS → TARIFASCLASES). Saving goes through the server action
 * JActInspeccionAltas; a new inspection then passes to Questor when enabled and opens the cash
 * dialog (JPanelEuro), and the panel is left ready for the next vehicle.
 */
public class JPanelAltasInspecciones extends JPanelGENERALBASE {

    private static final long serialVersionUID = 1L;

    /** Size of the panel; the plug-in reads its width and height. */
    public static class JTanano extends Rectangulo {
        private static final long serialVersionUID = 1L;
        /**
         * The constructor copies its arguments into these final fields so callers can read them
         * directly; getTanano, for example, gives width 820 and height 560.
         */
        public final int width, height;

        JTanano(int plAncho, int plAlto) {
            super(plAncho, plAlto);
            width = plAncho;
            height = plAlto;
        }
    }

    /**
     * Inspection being entered or edited. After a new intake is accepted it is replaced by a fresh
     * table, and its list's server becomes moServer.
     */
    private JTEEINSPECCIONES moInsp;
    /**
     * Vehicle row: either the stored vehicle found by plate or a new row from nuevoVehiculo.
     * establecerDatos writes the screen plus the inspection's client and classification into it.
     */
    private JTEEMATRICULAS moMatr;
    /**
     * Homologation sent with the save. While its CODIGOHOMOLOGACION is empty, establecerDatos
     * fills it from the typed homologation and variant so that it is stored as a new one.
     */
    private JTEETHOMOLOGACION moHomo;
    /**
     * Matches shown in jTableCZHomologacion, whose row indexes are the ones
     * seleccionarHomologacion receives. It stays null until the first search with a non-empty
     * homologation.
     */
    private JTEETHOMOLOGACION moHomoCandidatas;
    /**
     * Expediente the inspection joins. Null means none was found, and for a new intake
     * establecerDatos then creates one.
     */
    private JTEEEXPEDIENTES moExp;
    /**
     * Questor link, used only when the general data reports isConQuestor.
     */
    private JQuestor moQuestor;
    /**
     * Server taken from the inspection in setDatos. Every lookup and the save go through it, so
     * setDatos must run before any method that reads tables.
     */
    private IServerServidorDatos moServer;
    /**
     * True for a new intake. It decides whether the number and plate are editable, the defaults in
     * establecerDatos, the Questor and cash steps after saving, and the reset of the screen.
     */
    private boolean mbNuevo;
    /**
     * False only while the Grabar listener runs. aceptar opens the cash dialog only while this is
     * true.
     */
    private boolean mbConCobro = true;
    /**
     * Fee code chosen in gPonerTarifas from the tariff class and the motor. No field shows it, so
     * it is kept here between mostrarDatos and establecerDatos.
     */
    private String msTasaCodigo = "";
    /**
     * Frame's Aceptar button, null until setBotonesExternos runs. Ctrl+Enter in the notes clicks
     * it.
     */
    private JButton moAceptar;

    /** Set while tariffs are being recalculated, so focus changes do not start another pass. */
    boolean mbDesabilitarTarifas = false;

    /** Creates new form JPanelAltasInspecciones */
    public JPanelAltasInspecciones() {
        // Builds every field and listener; the tables arrive later through setDatos.
        initComponents();
    }

    /**
     * Must run before the screen is filled, because it sets moServer and the rows every other
     * method reads. A new intake gets empty vehicle and homologation rows with no plate. An edit
     * loads the inspection's own vehicle and homologation, and its expediente only when
     * CODIGOEXPEDIENTE is set.
     */
    public void setDatos(JTEEINSPECCIONES poInsp, IPanelControlador poPadre, IConsulta poConsulta, boolean pbNuevo, JQuestor poQuestor) throws Exception {
        setDatos(poPadre);
        moConsulta = poConsulta;
        moInsp = poInsp;
        mbNuevo = pbNuevo;
        moQuestor = poQuestor;
        moServer = poInsp.moList.moServidor;
        if (pbNuevo) {
            // The plate starts empty, so the first plate typed always differs from moMatr and
            // starts a search in txtMatriculaFocusLost.
            nuevoVehiculo("");
        } else {
            moMatr = poInsp.getMatricula();
            moHomo = poInsp.getHomologaciones();
            // An inspection with no homologation row gets an empty one, so mostrarVehiculo and
            // establecerDatos have a current row to read and write.
            if (!moHomo.moveFirst()) {
                moHomo.addNew();
            }
            moExp = poInsp.getCODIGOEXPEDIENTE().isVacio() ? null : poInsp.getExpediente();
        }
    }

    /** Frame buttons: Aceptar saves and opens the cash dialog, Grabar only saves. */
    public void setBotonesExternos(JButton poAceptar, JButton poCancelar, JButton poSalir, JButton poGrabar) {
        // Kept so that Ctrl+Enter in the notes can click it later.
        moAceptar = poAceptar;
        poAceptar.setMnemonic('a');
        poCancelar.setMnemonic('c');
        poSalir.setMnemonic('s');
        poGrabar.setMnemonic('g');
        // Grabar saves through the same aceptarTodo path as Aceptar, but with mbConCobro cleared,
        // so aceptar shows a message instead of the cash dialog.
        poGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mbConCobro = false;
                try {
                    aceptarTodo();
                } catch (Throwable e) {
                    // Errors are shown and logged here instead of leaving the event thread.
                    JMsgBox.mensajeErrorYLog(JPanelAltasInspecciones.this, e, JPanelAltasInspecciones.this.getClass().getName());
                } finally {
                    // Restored even when saving fails, so the next Aceptar opens the cash dialog
                    // again.
                    mbConCobro = true;
                }
            }
        });
    }

    public JSTabla getTabla() {
        return moInsp;
    }

    @Override
    public String getTitulo() {
        // The plate is appended once a vehicle row exists; before setDatos the title is just the
        // fixed text.
        return "Altas inspección " + (moMatr == null ? "" : moMatr.getMATRICULA().getString());
    }

    @Override
    public JTanano getTanano() {
        return new JTanano(820, 560);
    }

    @Override
    public void rellenarPantalla() throws Exception {
        // Column 0 of each type table is the key that establecerDatos and the tariff lookups read
        // back with getFilaActual().msCampo(0).
        JTEETIPOSVEHICULOS loVeh = new JTEETIPOSVEHICULOS(moServer);
        loVeh.recuperarTodosNormal(true);
        cmbTipoVehiculo.RellenarCombo(loVeh.moList, 1, new int[]{0});
        JTEETIPOSMOTOR loMotor = new JTEETIPOSMOTOR(moServer);
        loMotor.recuperarTodosNormal(true);
        cmbMotor.RellenarCombo(loMotor.moList, 1, new int[]{0});
        JDatosGeneralesAplicacionModelo loGen = JDatosGeneralesP.getDatosGenerales();
        // Both search panels take their parameters from the server and the application's general
        // data.
        jPanelTipoInspeccion.setDatos(JTEETIPOSINSPECCION.getParamPanelBusqHABILITADAS(moServer, loGen));
        jPanelBusquedaUltEst.setDatos(JTEEESTACIONES.getParamPanelBusq(moServer, loGen));
        // The bank label and combo are visible only with Questor. establecerDatos writes BANCO
        // only while the combo is visible, so without Questor the stored bank is left as it was.
        boolean lbQuestor = JDatosGeneralesP.getDatosGenerales().isConQuestor();
        lblBanco.setVisible(lbQuestor);
        cmbBanco.setVisible(lbQuestor);
        if (lbQuestor) {
            // The bank list comes from Questor and is loaded only when the combo will be shown.
            moQuestor.RellenarComboBancos(cmbBanco);
        }
    }

    @Override
    public void ponerTipoTextos() throws Exception {
        txtFechaMatr.setTipo(1);
        txtOrden.setTipo(4);
        txtOrdenRuido.setTipo(4);
        txtNInspec.setTipo(4);
        txtCantidad.setTipo(2);
        txtCantidadMedio.setTipo(2);
        txtCantidadRuido.setTipo(2);
        txtIvaPorciento.setTipo(2);
        txtTasas.setTipo(2);
    }

    @Override
    public void habilitarSegunEdicion() throws Exception {
        // Plate and inspection number can be changed only on a new intake; an edit keeps the
        // inspection's key and vehicle.
        txtNInspec.setEditable(mbNuevo);
        txtMatricula.setEditable(mbNuevo);
    }

    @Override
    public void mostrarDatos() throws Exception {
        // The vehicle part is shown before the amounts, and mostrarTotal runs last because it
        // reads the amount fields filled just above it.
        txtNInspec.setText(moInsp.getNINSPEC().getString());
        txtMatricula.setText(moMatr.getMATRICULA().getString());
        mostrarVehiculo();
        jPanelTipoInspeccion.setText(moInsp.getCODIGOTIPOINSPECCION().getString());
        txtOrden.setText(moInsp.getORDEN().getString());
        txtOrdenRuido.setText(moInsp.getORDENRUIDO().getString());
        txtCuenta.setText(moInsp.getCODIGOCUENTACOBRO().getString());
        txtCantidad.setValueTabla(moInsp.getCANTIDAD().getString());
        txtCantidadMedio.setValueTabla(moInsp.getCANTIDADMEDIO().getString());
        txtCantidadRuido.setValueTabla(moInsp.getCANTIDADRUIDO().getString());
        txtIvaPorciento.setValueTabla(moInsp.getIVA100().getString());
        txtTasas.setValueTabla(moInsp.getTASA().getString());
        // Taken from the row so that saving without a recalculation keeps the stored fee code.
        msTasaCodigo = moInsp.getTASACODIGO().getString();
        txtObsCoche.setText(moInsp.getOBSERVACIONESCOCHE().getString());
        txtCODIGOTARJETAREGALO.setText(moInsp.getAtribCODIGOTARJETAREGALO().getString());
        // The bank is selected even when the combo is hidden, so the combo stays in step with the
        // row.
        cmbBanco.mbSeleccionarClave(moInsp.getBANCO().getString());
        // The client panel is reloaded from the inspection's client code; any client half typed in
        // it is replaced.
        mostrarCliente();
        mostrarCC();
        mostrarTotal();
    }

    /** Vehicle part: plate data, homologation and classification. */
    private void mostrarVehiculo() throws Exception {
        txtBastidor.setText(moMatr.getBASTIDOR().getString());
        txtFechaMatr.setValueTabla(moMatr.getFECHA1MATRICU().getString());
        cmbTipoVehiculo.mbSeleccionarClave(moMatr.getTIPOVEHICULO().getString());
        cmbMotor.mbSeleccionarClave(moMatr.getMOTOR().getString());
        jPanelBusquedaUltEst.setText(moMatr.getCODIGOESTACION().getString());
        txtHomologacion.setText(moHomo.getHOMOLOGACION().getString());
        txtBusqVariante.setText(moHomo.getVARIANTE().getString());
        lblHomologacion.setText(moHomo.getMARCA().getString() + " " + moHomo.getMODELO().getString());
        // Without a construction class the field is left empty, which mostrarClasif then treats as
        // no classification.
        txtClasif.setText(moInsp.getCLASICONTRUC().isVacio() ? "" : moInsp.getClasificacion());
        // Passing false refreshes the description without the classification notice, so showing
        // data never pops a message.
        mostrarClasif(false);
    }

    /** The client panel on the inspection's client, or on a new row for a client still to be entered. */
    private void mostrarCliente() throws Exception {
        // The label is cleared because only the DNI/CIF handler writes the holder or the
        // new-client hint.
        lblCliente.setText("");
        // moCli is replaced on each call. With an empty code nothing is found and a new row is
        // added, so the client panel always has a row to edit.
        moCli = JTEECLIENTES.getTabla(moInsp.getCODIGOCLIENTES().getString(), moServer);
        if (!moCli.moveFirst()) moCli.moList.addNew();
        jPanelCLIENTES.setDatos(moCli, null, null);
        // The embedded panel is filled, typed and shown in the same order this panel uses for
        // itself.
        jPanelCLIENTES.rellenarPantalla();
        jPanelCLIENTES.ponerTipoTextos();
        jPanelCLIENTES.mostrarDatos();
    }

    @Override
    public void establecerDatos() throws Exception {
        // Stamping, user and turn apply only to new intakes; an edit keeps what was stored.
        if (mbNuevo) {
            JDateEdu loAhora = JDatosGeneralesP.getDatosGenerales().msNow();
            // Date and entry time are set only while FINSP is empty, so a second pass before
            // saving keeps the first moment.
            if (moInsp.getFINSP().isVacio()) {
                moInsp.getFINSP().setValue(loAhora);
                moInsp.getHORAENTRADA().setValue(loAhora);
            }
            moInsp.getCODIGOUSUALTAINSP().setValue(JDatosGeneralesP.getDatosGenerales().getCodUsuario());
            if (moInsp.getTURNO().isVacio()) {
                moInsp.getTURNO().setValue(JTEETURNOS.getTurnoActual());
            }
            // The number is stored trimmed and may be empty; validarDatos does not require it.
            moInsp.getNINSPEC().setValue(txtNInspec.getText().trim());
        }
        moInsp.getCODIGOTIPOINSPECCION().setValue(jPanelTipoInspeccion.getText());
        moInsp.getORDEN().setValue(txtOrden.getText());
        moInsp.getORDENRUIDO().setValue(txtOrdenRuido.getText());
        // Only a 4-character classification is written. Anything else leaves the value that
        // buscarMatricula or aplicarClasif already put in moInsp.
        if (txtClasif.getText().trim().length() == 4) {
            moInsp.setClasificacion(txtClasif.getText().trim());
        }
        moInsp.getCODIGOCUENTACOBRO().setValue(txtCuenta.getText());
        moInsp.getCANTIDAD().setValue(txtCantidad.getValueTabla().toString());
        moInsp.getCANTIDADMEDIO().setValue(txtCantidadMedio.getValueTabla().toString());
        moInsp.getCANTIDADRUIDO().setValue(txtCantidadRuido.getValueTabla().toString());
        // The noise flag follows the noise amount: 8.5 makes it true, and 0 makes it false.
        moInsp.getTIENERUIDOSN().setValue(JConversiones.cdbl(txtCantidadRuido.getValueTabla().toString()) > 0);
        moInsp.getIVA100().setValue(txtIvaPorciento.getValueTabla().toString());
        moInsp.getTASA().setValue(txtTasas.getValueTabla().toString());
        moInsp.getTASACODIGO().setValue(msTasaCodigo);
        moInsp.getOBSERVACIONESCOCHE().setValue(txtObsCoche.getText());
        moInsp.getAtribCODIGOTARJETAREGALO().setValue(txtCODIGOTARJETAREGALO.getText().trim());
        // The bank is written only while the combo is visible, which means only with Questor.
        if (cmbBanco.isVisible()) {
            moInsp.getBANCO().setValue(cmbBanco.getFilaActual().msCampo(0));
        }

        // The plate is normalised again here, so the stored form is right even if the focus
        // handler never ran.
        moMatr.getMATRICULA().setValue(formatearMatricula(txtMatricula.getText()));
        moMatr.getBASTIDOR().setValue(txtBastidor.getText().trim().toUpperCase());
        moMatr.getFECHA1MATRICU().setValue(txtFechaMatr.getValueTabla().toString());
        moMatr.getTIPOVEHICULO().setValue(cmbTipoVehiculo.getFilaActual().msCampo(0));
        moMatr.getMOTOR().setValue(cmbMotor.getFilaActual().msCampo(0));
        // The vehicle row takes classification and client from the inspection, so it mirrors the
        // latest intake; for a client still to be created the code is empty until aceptar fills
        // it.
        moMatr.getCLASICONTRUC().setValue(moInsp.getCLASICONTRUC().getString());
        moMatr.getCLASIUTILI().setValue(moInsp.getCLASIUTILI().getString());
        moMatr.getCODIGOCLIENTES().setValue(moInsp.getCODIGOCLIENTES().getString());
        moMatr.getCODIGOESTACION().setValue(jPanelBusquedaUltEst.getText());
        moMatr.getOBSERVACIONESCOCHE().setValue(txtObsCoche.getText());

        // An inspection that continues no series opens a new expediente, numbered on saving.
        if (mbNuevo && moExp == null) {
            // The new expediente belongs to the inspection's station and year.
            moExp = new JTEEEXPEDIENTES(moServer, moInsp.getCodEstacion(), moInsp.getAnyoInteger());
            moExp.addNew();
            // The client code may still be empty for a new client; aceptar fills it once the
            // client exists.
            moExp.getCODIGOCLIENTE().setValue(moInsp.getCODIGOCLIENTES().getString());
        }

        // A homologation typed by hand that is not in THOMOLOGACIÓN is created with the plate.
        if (moHomo.getCODIGOHOMOLOGACION().isVacio()) {
            // Typed text is stored in upper case, matching how cargarHomologaciones searches it.
            moHomo.getHOMOLOGACION().setValue(txtHomologacion.getText().trim().toUpperCase());
            moHomo.getVARIANTE().setValue(txtBusqVariante.getText().trim().toUpperCase());
        }
    }

    /** Checks the screen itself: the plug-in validates before the data is set in the tables. */
    @Override
    public boolean validarDatos() throws Exception {
        // Errors are collected so that all of them appear in a single message.
        String lsError = "";
        if (txtMatricula.getText().trim().equals("")) lsError += "Falta la matrícula\n";
        if (jPanelTipoInspeccion.getText().trim().equals("")) lsError += "Falta el tipo de inspección\n";
        // The check is on the DNI/CIF text rather than on a client code, so a client not yet
        // created passes and aceptar creates it.
        if (txtDACliente.getText().trim().equals("")) lsError += "Falta el cliente\n";
        if (txtCuenta.getText().trim().equals("")) lsError += "Falta la cuenta de cobro\n";
        // Only the length is checked, after trimming, which is the same test establecerDatos and
        // mostrarClasif use.
        if (txtClasif.getText().trim().length() != 4) lsError += "La clasificación debe tener 4 dígitos\n";
        if (!JConversiones.isNumeric(txtOrden.getText())) lsError += "El orden debe ser numérico\n";
        // The registration date is optional and is checked only when something is typed.
        if (!txtFechaMatr.getText().trim().equals("") && !JDateEdu.isDate(txtFechaMatr.getText().trim())) lsError += "Fecha de matriculación incorrecta\n";
        if (lsError.length() > 0) {
            JMsgBox.mensajeInformacion(this, lsError);
            return false;
        }
        return true;
    }

    @Override
    public void aceptar() throws Exception {
        // Read once so the client step, N28 and the Questor transfer all see the same setting.
        boolean lbQuestor = JDatosGeneralesP.getDatosGenerales().isConQuestor();
        if (moInsp.getCODIGOCLIENTES().isVacio()) {
            // A DNI/CIF not on file: the client typed in the client panel is created first.
            jPanelCLIENTES.establecerDatos();
            // Throwing here stops aceptar before anything is sent to the server.
            if (moCli.getTITULAR().isVacio()) throw new Exception("Falta el titular del cliente nuevo");
            // The client is stored first so that its code exists for the inspection, the vehicle
            // and the expediente.
            jPanelCLIENTES.aceptar();
            String lsCli = moCli.getCODIGOCLIENTES().getString();
            moInsp.getCODIGOCLIENTES().setValue(lsCli);
            moInsp.getCLIENTEQUESTOR().setValue(lsCli);
            moMatr.getCODIGOCLIENTES().setValue(lsCli);
            // The expediente gets the client only when it has none, so an existing expediente
            // keeps its own.
            if (moExp != null && moExp.getCODIGOCLIENTE().isVacio()) moExp.getCODIGOCLIENTE().setValue(lsCli);
            if (lbQuestor) moQuestor.mbPasarClienteAQuestor(moCli);
        }
        // Field checks run after the client code is set, so they see it.
        moInsp.validarCampos();
        // An N28 is requested from Questor only for a new intake with Questor on, no
        // external-entity tariff, a fee code present and no N28 yet. A retry after a failed save
        // therefore reuses the first one.
        if (lbQuestor && mbNuevo && !moInsp.getTARIFAENTIDADEXT().getBoolean()
                && moInsp.getN28().isVacio() && !moInsp.getTASACODIGO().isVacio()) {
            moInsp.getN28().setValue(moQuestor.sN28(moInsp.getTURNO().getString(), moInsp.getTASACODIGO().getString()));
        }
        JActInspeccionAltas loAct = new JActInspeccionAltas();
        // All four tables go to the server in one action, so a failure leaves none of them stored.
        loAct.setDatos(moInsp, moMatr, moExp, moHomo, true,
                JDatosGeneralesP.getDatosGenerales().getCodUsuario());
        IResultado loResult = moServer.ejecutarServer(loAct);
        // A failed action raises the server's message, and the screen keeps its data for
        // correction.
        if (!loResult.getBien()) {
            throw new Exception(loResult.getMensaje());
        }
        // The saved row is read back, and Questor and the cash dialog use it instead of moInsp.
        JTEEINSPECCIONES loGrabada = getInspeccionGrabada();
        if (loGrabada != null && mbNuevo) {
            // Only rows with an N28 and no external-entity tariff are passed to Questor's
            // intermediate tables.
            if (lbQuestor && !loGrabada.getTARIFAENTIDADEXT().getBoolean() && !loGrabada.getN28().isVacio()) {
                moQuestor.PasarAIntermedias(getParamQuestor(loGrabada));
            }
            if (mbConCobro) {
                JPanelEuro loEuro = new JPanelEuro();
                loEuro.setDatos(loGrabada);
                // The cash dialog is opened at 420 by 360 and titled with the saved inspection's
                // number.
                JDatosGeneralesP.getDatosGenerales().mostrarForm(
                        new JMostrarPantallaParam(loEuro, 420, 360, 1, "Cobro " + loGrabada.msNumeroInspeccion()));
            } else {
                JMsgBox.mensajeInformacion(this, "Inspección grabada: " + loGrabada.msNumeroInspeccion());
            }
        }
        // The parent list is refreshed after new intakes and edits alike.
        if (moPadre != null) {
            moPadre.refrescar();
        }
        if (mbNuevo) {
            // Ready for the next vehicle.
            moInsp = new JTEEINSPECCIONES(moServer, moInsp.getCodEstacion(), JDatosGeneralesP.getDatosGenerales().msNow().getAno());
            moInsp.moList.addNew();
            // The type is preset to "0", as cancelar also does, and JDecisionInsp receives it as
            // the current type for the next plate.
            moInsp.getCODIGOTIPOINSPECCION().setValue("0");
            nuevoVehiculo("");
            mostrarDatos();
            txtMatricula.requestFocus();
        }
    }

    @Override
    public void cancelar() throws Exception {
        // On an edit, cancelling changes nothing here. On a new intake the pending row is dropped
        // and the screen is reset as after accepting, keeping the same table.
        if (mbNuevo) {
            moInsp.moList.cancel();
            moInsp.moList.addNew();
            moInsp.getCODIGOTIPOINSPECCION().setValue("0");
            nuevoVehiculo("");
            mostrarDatos();
            txtMatricula.requestFocus();
        }
    }

    /** The saved inspection, found again through the plate's last inspection or, when editing, its key. */
    private JTEEINSPECCIONES getInspeccionGrabada() throws Exception {
        if (!mbNuevo) {
            // An edit finds its row again by station, year and number.
            return JTEEINSPECCIONES.getTabla(moServer, moInsp.getCodEstacion(), moInsp.getAnyo(), moInsp.getNINSPEC().getString());
        }
        // A new inspection is found through the vehicle's last-inspection fields, so this depends
        // on the saved vehicle row naming the inspection just stored.
        JTEEMATRICULAS loMatr = JTEEMATRICULAS.getTablaPorMatricula(moMatr.getMATRICULA().getString(), moServer);
        if (loMatr.moveFirst() && !loMatr.getULTINSPECCION().isVacio()) {
            JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(moServer, moInsp.getCodEstacion(),
                    loMatr.getANOULTINSPECCION().getString(), loMatr.getULTINSPECCION().getString());
            if (loInsp.moveFirst()) {
                return loInsp;
            }
        }
        // Null when the plate or its last inspection cannot be found; aceptar then skips Questor
        // and the cash dialog.
        return null;
    }

    private JQuestorParam getParamQuestor(JTEEINSPECCIONES poInsp) throws Exception {
        // Copies the saved row's fields as strings. The total is String.valueOf of mdTotalGeneral,
        // so 48.4 becomes "48.4".
        JQuestorParam loParam = new JQuestorParam();
        loParam.CodigoClientes = poInsp.getCODIGOCLIENTES().getString();
        loParam.ClienteQuestor = poInsp.getCLIENTEQUESTOR().getString();
        loParam.TasaCodigo = poInsp.getTASACODIGO().getString();
        loParam.mbTieneSeguridad = poInsp.mbTieneSeguridad();
        loParam.Cantidad = poInsp.getCANTIDAD().getString();
        loParam.mbTieneMediambiente = poInsp.mbTieneMediambiente();
        loParam.CantidadMedio = poInsp.getCANTIDADMEDIO().getString();
        loParam.Orden = poInsp.getORDEN().getString();
        loParam.OrdenRuido = poInsp.getORDENRUIDO().getString();
        loParam.Tasa = poInsp.getTASA().getString();
        loParam.N28 = poInsp.getN28().getString();
        loParam.FInsp = poInsp.getFINSP().getString();
        loParam.mdTotalGeneral = String.valueOf(poInsp.mdTotalGeneral());
        loParam.Banco = poInsp.getBANCO().getString();
        return loParam;
    }

    /** The stored form of a plate: upper case, a space between digits and letters (typed spaces dropped first). */
    private static String formatearMatricula(String psMatricula) {
        // Example: " 1234 abc " is trimmed to "1234 abc", upper-cased to "1234 ABC" and stripped
        // to "1234ABC" before gsFormatearMatr.
        return JTEEMATRICULAS.gsFormatearMatr(psMatricula.trim().toUpperCase().replace(" ", ""));
    }

    /** Empty vehicle, homologation and expediente for a plate not found yet. */
    private void nuevoVehiculo(String psMatricula) throws Exception {
        // Fresh vehicle and homologation rows, with no expediente, so the save creates them.
        // Client, classification and notes already on moInsp are left as they were.
        moMatr = new JTEEMATRICULAS(moServer);
        moMatr.addNew();
        moMatr.getMATRICULA().setValue(psMatricula);
        moHomo = new JTEETHOMOLOGACION(moServer);
        moHomo.addNew();
        moExp = null;
        // The inspection's links are cleared so that it no longer points at a previous vehicle or
        // homologation.
        moInsp.getCODIGOMATRICULA().setValue("");
        moInsp.getCODIGOHOMOLOGACION().setValue("");
    }

    /** Loads the vehicle of the plate and, for a new inspection, decides type, order and expediente. */
    private void buscarMatricula(String psMatricula) throws Exception {
        JTEEMATRICULAS loMatr = JTEEMATRICULAS.getTablaPorMatricula(psMatricula, moServer);
        // The plate is unknown, so a new vehicle keeps the typed plate. No decision tree or tariff
        // pass runs on this path.
        if (!loMatr.moveFirst()) {
            nuevoVehiculo(psMatricula);
            // A vehicle never seen starts a series: first inspection, first noise test.
            moInsp.getORDEN().setValue(1);
            moInsp.getORDENRUIDO().setValue(1);
            mostrarDatos();
            return;
        }
        moMatr = loMatr;
        // Homologation of the stored vehicle; an empty row is used when its code finds nothing.
        moHomo = JTEETHOMOLOGACION.getTabla(moMatr.getCODIGOHOMOLOGACION().getString(), moServer);
        if (!moHomo.moveFirst()) {
            moHomo.addNew();
        }
        // The vehicle's links, client, classification and notes are copied into the inspection so
        // that they show and save without retyping; the Questor client gets the same code.
        moInsp.getCODIGOMATRICULA().setValue(moMatr.getCODIGOMATRICULA().getString());
        moInsp.getCODIGOHOMOLOGACION().setValue(moMatr.getCODIGOHOMOLOGACION().getString());
        moInsp.getCODIGOCLIENTES().setValue(moMatr.getCODIGOCLIENTES().getString());
        moInsp.getCLIENTEQUESTOR().setValue(moMatr.getCODIGOCLIENTES().getString());
        moInsp.getCLASICONTRUC().setValue(moMatr.getCLASICONTRUC().getString());
        moInsp.getCLASIUTILI().setValue(moMatr.getCLASIUTILI().getString());
        moInsp.getOBSERVACIONESCOCHE().setValue(moMatr.getOBSERVACIONESCOCHE().getString());

        // The decision takes the station, the vehicle code, the year and number of its last
        // inspection, the plate and the current type.
        JDecisionInsp loDecision = new JDecisionInsp(moServer, moInsp.getDatosGenerales(), moInsp.getCodEstacion(),
                moMatr.getCODIGOMATRICULA().getString(), moMatr.getANOULTINSPECCION().getString(),
                moMatr.getULTINSPECCION().getString(), psMatricula, moInsp.getCODIGOTIPOINSPECCION().getString(), false);
        loDecision.RealizarArbolDecision();
        // On cancel the vehicle is cleared with an empty plate, so typing the same plate again
        // differs from moMatr and repeats the search.
        if (loDecision.mbCancelado) {
            nuevoVehiculo("");
            mostrarDatos();
            txtMatricula.requestFocus();
            return;
        }
        // Type, order and noise order come from the decision and replace whatever the screen held.
        moInsp.getCODIGOTIPOINSPECCION().setValue(loDecision.msTipoInspec);
        moInsp.getORDEN().setValue(loDecision.mlOrden);
        moInsp.getORDENRUIDO().setValue(loDecision.mlOrdenRuido);
        // A named expediente that cannot be loaded becomes null, so establecerDatos opens a new
        // one.
        if (!loDecision.msCodigoExpediente.equals("")) {
            moExp = JTEEEXPEDIENTES.getTabla(moServer, moInsp.getCodEstacion(), loDecision.msAnoExpediente, loDecision.msCodigoExpediente);
            if (!moExp.moveFirst()) {
                moExp = null;
            }
        }
        // Order matters here: mostrarDatos puts the classification in txtClasif,
        // ponerTarifasPorClasif turns it into tariff codes, and gPonerTarifas reads those codes.
        // The direct call does not set mbDesabilitarTarifas.
        mostrarDatos();
        ponerTarifasPorClasif();
        gPonerTarifas(true, true, true);
    }

    /** Shows the collection account: the holder of its client and its bank account. */
    void mostrarCC() throws Exception {
        // Cleared first so that an empty account shows nothing.
        lblCuenta.setText("");
        if (txtCuenta.getText().trim().length() > 0) {
            JTEECUENTASDECOBROS loCC = JTEECUENTASDECOBROS.getTabla(txtCuenta.getText().trim(), moServer);
            if (loCC.moveFirst()) {
                JTEECLIENTES loCli = loCC.getCliente();
                // The holder comes before the CCC and is left out when the account's client is not
                // found.
                lblCuenta.setText((loCli.moveFirst() ? loCli.getTITULAR().getString() + " " : "") + loCC.getCCC().getString());
            } else {
                lblCuenta.setText("No existe la cuenta " + txtCuenta.getText());
            }
        }
    }

    /** Classification description, and its notice when pbAvisar. */
    private boolean mostrarClasif(boolean pbAvisar) throws Exception {
        // Returns true only for a 4-character code that exists. For example, "12" gives false with
        // an empty label, and an unknown 4-character code gives false with "No existe".
        lblClasif.setText("");
        String ls = txtClasif.getText().trim();
        if (ls.length() != 4) {
            return false;
        }
        JTEECLASIFICACION loClasif = JTEECLASIFICACION.getTabla(ls, moServer);
        if (!loClasif.moveFirst()) {
            lblClasif.setText("No existe");
            return false;
        }
        lblClasif.setText(loClasif.getCATEGORIA().getString() + " " + loClasif.getCATEGORIASUBGRUPO().getString());
        // The notice appears only when asked for and when the classification has text to show.
        if (pbAvisar && !loClasif.getAVISOENALTASINSP().isVacio()) {
            JMsgBox.mensajeInformacion(this, loClasif.getAVISOENALTASINSP().getString());
        }
        return true;
    }

    /** The classification's tariff goes to the tariff boxes. */
    private void ponerTarifasPorClasif() throws Exception {
        // One tariff code from the classification fills all three tariff fields. Each can then be
        // changed, and its focus handler recalculates its own amount.
        if (txtClasif.getText().trim().length() != 4) {
            return;
        }
        JTEECLASIFICACION loClasif = JTEECLASIFICACION.getTabla(txtClasif.getText().trim(), moServer);
        // An unknown classification leaves the tariff fields untouched.
        if (loClasif.moveFirst()) {
            String lsTarifa = loClasif.getTIPOTARIFA().getString();
            txtTarifa.setText(lsTarifa);
            txtMATarifa.setText(lsTarifa);
            txtRTarifa.setText(lsTarifa);
        }
    }

    /**
     * Tariff class of a tariff code for the current inspection type, order and vehicle type; an
     * empty type or vehicle in TIPOSTARIFAS matches any. Null when none applies.
     */
    private JTEETARIFASCLASES getTarifaClase(JTEETIPOSTARIFAS poTipos, String psTarifa, String psOrden) throws Exception {
        // An empty tariff code gives null, and the caller then keeps or clears its amount.
        if (psTarifa.trim().equals("")) {
            return null;
        }
        // Inspection type and vehicle type are taken from the screen, not from moInsp, so unsaved
        // changes count.
        String lsTipoInsp = jPanelTipoInspeccion.getText();
        String lsTipoVeh = cmbTipoVehiculo.getFilaActual().msCampo(0);
        // Rows are scanned from the first. The first matching row whose class exists wins, so row
        // order decides between overlapping rules, and a matching row whose class is missing is
        // skipped.
        if (poTipos.moveFirst()) {
            do {
                // The order is compared as an int after cdbl, so "2" and "2.7" both match
                // ORDENINSPECCION 2.
                if (poTipos.getTARIFA().getString().equals(psTarifa.trim())
                        && (poTipos.getORDENINSPECCION().isVacio() || poTipos.getORDENINSPECCION().getInteger() == (int) JConversiones.cdbl(psOrden))
                        && (poTipos.getCODIGOTIPOINSPECCION().isVacio() || poTipos.getCODIGOTIPOINSPECCION().getString().equals(lsTipoInsp))
                        && (poTipos.getTIPOVEHICULO().isVacio() || poTipos.getTIPOVEHICULO().getString().equals(lsTipoVeh))) {
                    JTEETARIFASCLASES loClase = JTEETARIFASCLASES.getTabla(poTipos.getCODIGOTARIFASCLASES().getString(), moServer);
                    if (loClase.moveFirst()) {
                        return loClase;
                    }
                }
            } while (poTipos.moveNext());
        }
        return null;
    }

    /** Recalculates the safety, environment and noise amounts from their tariff codes. */
    void gPonerTarifas(boolean pbSeguridad, boolean pbMedio, boolean pbRuido) throws Exception {
        // The tariff rules are reloaded on every call, with getPasarACache deciding whether the
        // list is cached.
        JTEETIPOSTARIFAS loTipos = new JTEETIPOSTARIFAS(moServer);
        loTipos.recuperarTodosNormal(JTEETIPOSTARIFAS.getPasarACache());
        String lsMotor = cmbMotor.getFilaActual().msCampo(0);
        // Without a class, the safety amount, VAT, tax and fee code are left as they were.
        if (pbSeguridad) {
            JTEETARIFASCLASES loClase = getTarifaClase(loTipos, txtTarifa.getText(), txtOrden.getText());
            if (loClase != null) {
                txtCantidad.setValueTabla(loClase.getCANTIDAD().getString());
                txtIvaPorciento.setValueTabla(loClase.getIVA100().getString());
                txtTasas.setValueTabla(loClase.getTASA().getString());
                // The fee code column depends on the motor: diesel uses TASACODIGOD, catalysed
                // petrol uses TASACODIGOCC, and anything else uses TASACODIGOSC.
                if (JTTIPOSMOTOR2.isDiesel(lsMotor)) {
                    msTasaCodigo = loClase.getTASACODIGOD().getString();
                } else if (JTTIPOSMOTOR2.isGasolinaCatalizado(lsMotor)) {
                    msTasaCodigo = loClase.getTASACODIGOCC().getString();
                } else {
                    msTasaCodigo = loClase.getTASACODIGOSC().getString();
                }
            }
        }
        if (pbMedio) {
            // Safety and environment both use the inspection order; only noise uses the noise
            // order.
            JTEETARIFASCLASES loClase = getTarifaClase(loTipos, txtMATarifa.getText(), txtOrden.getText());
            if (loClase != null) {
                // The environment amount also depends on motor, registration date and vehicle
                // type, which is why changing any of them recalculates it.
                txtCantidadMedio.setValueTabla(loTipos.msCantidadMedioSegunVehi(lsMotor, txtFechaMatr.getValueTabla().toString(),
                        cmbTipoVehiculo.getFilaActual().msCampo(0), loClase, moInsp.getDatosGenerales()));
            }
        }
        if (pbRuido) {
            // Unlike the other two, noise is cleared to empty when noise inspections are off or no
            // class applies, so TIENERUIDOSN then becomes false.
            JTEETARIFASCLASES loClase = moInsp.getDatosGenerales().isInspeccionesConRuidos()
                    ? getTarifaClase(loTipos, txtRTarifa.getText(), txtOrdenRuido.getText()) : null;
            txtCantidadRuido.setValueTabla(loClase == null ? "" : loClase.getCANTIDADRUIDO().getString());
        }
        // The total is refreshed even when no amount changed.
        mostrarTotal();
    }

    private void mostrarTotal() throws Exception {
        // The total is computed by the inspection table from the five screen values, not from
        // stored fields, so it reflects unsaved edits.
        double ldTotal = moInsp.mdTotalCalculo(JConversiones.cdbl(txtCantidad.getValueTabla().toString()),
                JConversiones.cdbl(txtCantidadMedio.getValueTabla().toString()),
                JConversiones.cdbl(txtCantidadRuido.getValueTabla().toString()),
                JConversiones.cdbl(txtIvaPorciento.getValueTabla().toString()),
                JConversiones.cdbl(txtTasas.getValueTabla().toString()));
        // The total is shown with two decimals.
        lblTotal.setText("Total: " + JFormat.msFormatearDouble(ldTotal, "###,##0.00"));
    }

    /** Runs a tariff recalculation unless one is already running. */
    private void recalcularTarifas(boolean pbSeguridad, boolean pbMedio, boolean pbRuido) {
        // Focus changes caused by a recalculation itself return here without starting a nested
        // pass.
        if (mbDesabilitarTarifas) {
            return;
        }
        mbDesabilitarTarifas = true;
        try {
            gPonerTarifas(pbSeguridad, pbMedio, pbRuido);
        } catch (Throwable e) {
            // Errors are shown instead of thrown, because every caller is a focus handler.
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        } finally {
            // Cleared in finally so that one failure does not block every later recalculation.
            mbDesabilitarTarifas = false;
        }
    }

    /** Fills the homologation list with the matches of the typed homologation and variant. */
    private void cargarHomologaciones() throws Exception {
        String lsHom = txtHomologacion.getText().trim().toUpperCase();
        // An empty homologation leaves the list and the current homologation untouched.
        if (lsHom.equals("")) {
            return;
        }
        moHomoCandidatas = JTEETHOMOLOGACION.getTablaPorHomolog(lsHom, moServer);
        String lsVariante = txtBusqVariante.getText().trim().toUpperCase();
        if (!lsVariante.equals("")) {
            // Any earlier filter is cleared, and then the variant narrows the matches by equality
            // on the VARIANTE column.
            moHomoCandidatas.moList.getFiltro().clear();
            moHomoCandidatas.moList.getFiltro().addCondicionAND(JListDatosFiltroElem.mclTIgual, JTTHOMOLOGACION.lPosiVARIANTE, lsVariante);
            moHomoCandidatas.moList.filtrar();
        }
        jTableCZHomologacion.setModel(new JTableModel(moHomoCandidatas.moList));
        // Exactly one match is selected at once. No match with text different from the current
        // homologation starts a new one. No match with the same text keeps the current row, and
        // several matches wait for the user to pick.
        if (moHomoCandidatas.moList.size() == 1) {
            seleccionarHomologacion(0);
        } else if (moHomoCandidatas.moList.size() == 0 && !lsHom.equals(moHomo.getHOMOLOGACION().getString())) {
            // Not in the table: a new homologation is created on saving.
            moHomo = new JTEETHOMOLOGACION(moServer);
            moHomo.addNew();
            lblHomologacion.setText("Homologación nueva");
        }
    }

    private void seleccionarHomologacion(int plFila) throws Exception {
        // An invalid index is ignored, for example -1 when the table has no selection.
        if (moHomoCandidatas == null || plFila < 0 || plFila >= moHomoCandidatas.moList.size()) {
            return;
        }
        moHomoCandidatas.moList.setIndex(plFila);
        // The chosen row is reread by its code to get the full homologation.
        moHomo = JTEETHOMOLOGACION.getTabla(moHomoCandidatas.getCODIGOHOMOLOGACION().getString(), moServer);
        if (moHomo.moveFirst()) {
            txtHomologacion.setText(moHomo.getHOMOLOGACION().getString());
            txtBusqVariante.setText(moHomo.getVARIANTE().getString());
            lblHomologacion.setText(moHomo.getMARCA().getString() + " " + moHomo.getMODELO().getString());
            // The homologation's motor is used only when no motor has been chosen yet.
            if (cmbMotor.getFilaActual().msCampo(0).equals("")) {
                cmbMotor.mbSeleccionarClave(moHomo.getMOTOR().getString());
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Event handlers (the focus, key and mouse adapters of this package call them).
    // ---------------------------------------------------------------------------------------

    void txtMatriculaFocusLost(FocusEvent evt) {
        // Temporary focus losses, such as switching windows, are ignored, and the plate is
        // searched only on a new intake.
        if (evt.isTemporary() || !mbNuevo) {
            return;
        }
        try {
            String lsMatr = formatearMatricula(txtMatricula.getText());
            txtMatricula.setText(lsMatr);
            // The search runs only when the formatted plate differs from the current vehicle's, so
            // leaving the field again without changes does not repeat the decision tree.
            if (!lsMatr.equals("") && !lsMatr.equals(moMatr.getMATRICULA().getString())) {
                buscarMatricula(lsMatr);
            }
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    void txtMatriculaKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Moving focus fires the focus-lost search, so Enter and Tab behave the same.
            txtMatricula.transferFocus();
        }
    }

    void txtBastidorFocusLost(FocusEvent evt) {
        if (evt.isTemporary()) {
            return;
        }
        try {
            String lsBastidor = txtBastidor.getText().trim().toUpperCase();
            txtBastidor.setText(lsBastidor);
            // The duplicate check runs only for a vehicle not yet stored. It only informs the user
            // and does not block the save.
            if (!lsBastidor.equals("") && moMatr.getCODIGOMATRICULA().isVacio()) {
                JTEEMATRICULAS loOtra = JTEEMATRICULAS.getTablaPorBastidor(lsBastidor, moServer);
                if (loOtra.moveFirst()) {
                    JMsgBox.mensajeInformacion(this, "El bastidor ya existe con la matrícula " + loOtra.getMATRICULA().getString());
                }
            }
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    void txtFechaMatrFocusLost(FocusEvent evt) {
        String ls = txtFechaMatr.getText().trim();
        if (evt.isTemporary() || ls.equals("")) {
            return;
        }
        if (!JDateEdu.isDate(ls)) {
            JMsgBox.mensajeInformacion(this, "Fecha de matriculación incorrecta");
            return;
        }
        // Only the environment amount depends on the registration date.
        recalcularTarifas(false, true, false);
    }

    void txtHomologacionFocusLost(FocusEvent evt) {
        // Moving into the candidate table does not reload the list, which would replace the model
        // the user is about to pick from.
        if (evt.isTemporary() || evt.getOppositeComponent() == jTableCZHomologacion) {
            return;
        }
        try {
            cargarHomologaciones();
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    void txtHomologacionKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtHomologacion.transferFocus();
        }
    }

    void txtBusqVarianteFocusLost(FocusEvent evt) {
        if (evt.isTemporary() || evt.getOppositeComponent() == jTableCZHomologacion) {
            return;
        }
        try {
            cargarHomologaciones();
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    void txtBusqVarianteKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                cargarHomologaciones();
                // With several candidates, Enter moves to the table so the user can pick one.
                if (moHomoCandidatas != null && moHomoCandidatas.moList.size() > 1) {
                    jTableCZHomologacion.requestFocus();
                }
            } catch (Throwable e) {
                JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
            }
        }
    }

    void jTableCZHomologacionFocusLost(FocusEvent evt) {
        // Leaving the table takes its selected row; with no selection nothing changes.
        if (evt.isTemporary() || jTableCZHomologacion.getSelectedRow() < 0) {
            return;
        }
        try {
            seleccionarHomologacion(jTableCZHomologacion.getSelectedRow());
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    void jTableCZHomologacionKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Consumed so that the table does not move its selection on Enter before focus leaves.
            evt.consume();
            jTableCZHomologacion.transferFocus();
        }
    }

    void jTableCZHomologacionMouseClicked(MouseEvent evt) {
        // A double click selects the row under the selection.
        if (evt.getClickCount() >= 2) {
            try {
                seleccionarHomologacion(jTableCZHomologacion.getSelectedRow());
            } catch (Throwable e) {
                JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
            }
        }
    }

    void cmbMotorFocusLost(FocusEvent evt) {
        // The motor decides the safety fee code and the environment amount, but not noise.
        recalcularTarifas(true, true, false);
    }

    void cmbTipoVehiculoFocusLost(FocusEvent evt) {
        // The vehicle type takes part in every tariff rule, so all three amounts are recalculated.
        recalcularTarifas(true, true, true);
    }

    void jPanelBusquedaClasifFocusLost(FocusEvent evt) {
        if (evt.isTemporary()) {
            return;
        }
        try {
            aplicarClasif();
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /** A valid classification goes to the inspection and brings its tariffs. */
    private void aplicarClasif() throws Exception {
        // Only a classification that exists is applied: it goes into moInsp at once, sets the
        // tariff codes and recalculates all three amounts.
        if (mostrarClasif(true)) {
            moInsp.setClasificacion(txtClasif.getText().trim());
            ponerTarifasPorClasif();
            recalcularTarifas(true, true, true);
        }
    }

    void jPanelBusquedaUltEstFocusLost(FocusEvent evt) {
        try {
            // The station is copied to the vehicle on every focus loss, temporary ones included.
            moMatr.getCODIGOESTACION().setValue(jPanelBusquedaUltEst.getText());
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    void txtCuentaFocusLost(FocusEvent evt) {
        if (evt.isTemporary()) {
            return;
        }
        try {
            mostrarCC();
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    void txtCuentaKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txtCuenta.transferFocus();
        }
    }

    /** Client by DNI/CIF; an unknown one is brought from Questor when it is on, else entered in the client panel. */
    void txtDAClienteFocusLost(FocusEvent evt) {
        // Normalised to trimmed upper case before the lookup; an empty field is ignored.
        String lsDNI = txtDACliente.getText().trim().toUpperCase();
        if (evt.isTemporary() || lsDNI.equals("")) {
            return;
        }
        try {
            txtDACliente.setText(lsDNI);
            JTEECLIENTES loCli = JTEECLIENTES.getTablaPorDNI(lsDNI, moServer);
            // A client not found locally is fetched from Questor into a new table when Questor is
            // on, and then looked up again by DNI/CIF.
            if (!loCli.moveFirst() && JDatosGeneralesP.getDatosGenerales().isConQuestor()
                    && moQuestor.mbRecuperarCliente(lsDNI, new JTEECLIENTES(moServer))) {
                loCli = JTEECLIENTES.getTablaPorDNI(lsDNI, moServer);
            }
            if (loCli.moveFirst()) {
                moInsp.getCODIGOCLIENTES().setValue(loCli.getCODIGOCLIENTES().getString());
                moInsp.getCLIENTEQUESTOR().setValue(loCli.getCODIGOCLIENTES().getString());
                mostrarCliente();
                lblCliente.setText(loCli.getTITULAR().getString());
                // An account is suggested only while the field is empty: the client's first
                // account, or the cash account when it has none. A typed account is kept.
                if (txtCuenta.getText().trim().equals("")) {
                    JTEECUENTASDECOBROS loCC = JTEECUENTASDECOBROS.getTablaPorCliente(loCli.getCODIGOCLIENTES().getString(), moServer);
                    txtCuenta.setText(loCC.moveFirst() ? loCC.getCODIGOCUENTACOBRO().getString() : JTEECUENTASDECOBROS.mcsContado);
                    mostrarCC();
                }
            } else {
                // The client panel holds a new row with this DNI/CIF; it is created on accepting.
                if (!moInsp.getCODIGOCLIENTES().isVacio()) {
                    moInsp.getCODIGOCLIENTES().setValue("");
                    mostrarCliente();
                    txtDACliente.setText(lsDNI);
                }
                lblCliente.setText("Cliente nuevo con DNI/CIF " + lsDNI + ": rellene sus datos");
                if (txtCuenta.getText().trim().equals("")) {
                    txtCuenta.setText(JTEECUENTASDECOBROS.mcsContado);
                    mostrarCC();
                }
                jPanelCLIENTES.requestFocusDomicilio();
            }
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    void txtIvaPorcientoFocusLost(FocusEvent evt) {
        try {
            // A hand-edited VAT only refreshes the total; it is not looked up again.
            mostrarTotal();
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    void txtTasasFocusLost(FocusEvent evt) {
        try {
            mostrarTotal();
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    void txtTarifaFocusLost(FocusEvent evt) {
        // Each tariff code recalculates only its own amount.
        recalcularTarifas(true, false, false);
    }

    void txtMATarifaFocusLost(FocusEvent evt) {
        recalcularTarifas(false, true, false);
    }

    void txtRTarifaFocusLost(FocusEvent evt) {
        recalcularTarifas(false, false, true);
    }

    void txtOrdenFocusLost(FocusEvent evt) {
        // A non-numeric order warns and skips the recalculation, while an empty one passes on to
        // it.
        if (!txtOrden.getText().trim().equals("") && !JConversiones.isNumeric(txtOrden.getText().trim())) {
            JMsgBox.mensajeInformacion(this, "El orden debe ser numérico");
            return;
        }
        recalcularTarifas(true, true, false);
    }

    void txtOrdenRuidoFocusLost(FocusEvent evt) {
        if (!txtOrdenRuido.getText().trim().equals("") && !JConversiones.isNumeric(txtOrdenRuido.getText().trim())) {
            JMsgBox.mensajeInformacion(this, "El orden de ruido debe ser numérico");
            return;
        }
        // The noise order affects only the noise amount.
        recalcularTarifas(false, false, true);
    }

    /** A number typed for a new inspection must be free this year. */
    void txtNInspecFocusLost(FocusEvent evt) {
        String ls = txtNInspec.getText().trim();
        // Checked only for new intakes with a number typed.
        if (evt.isTemporary() || !mbNuevo || ls.equals("")) {
            return;
        }
        try {
            // The number is looked up for the inspection's station and year; if it is taken, the
            // field is cleared so it cannot be saved by mistake.
            if (JTEEINSPECCIONES.getTabla(moServer, moInsp.getCodEstacion(), moInsp.getAnyo(), ls).moveFirst()) {
                JMsgBox.mensajeInformacion(this, "Ya existe la inspección " + ls + " del año " + moInsp.getAnyo());
                txtNInspec.setText("");
            }
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /** Ctrl+Enter in the notes accepts the intake. */
    void txtObsCocheKeyPressed(KeyEvent evt) {
        // Plain Enter is left to the field; only Ctrl+Enter clicks Aceptar, and only once the
        // button is known.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && evt.isControlDown() && moAceptar != null) {
            evt.consume();
            moAceptar.doClick();
        }
    }

    void txtCODIGOTARJETAREGALOFocusLost(FocusEvent evt) {
        // Gift card codes are kept trimmed and in upper case, which is also how establecerDatos
        // stores them.
        txtCODIGOTARJETAREGALO.setText(txtCODIGOTARJETAREGALO.getText().trim().toUpperCase());
    }

    /** Classification picker (construction + utility). */
    private void btnClasifActionPerformed() {
        try {
            // The current code travels into the picker in JComunicacion, and the chosen one comes
            // back in its moObjecto once establecerDatos runs.
            JComunicacion loComu = new JComunicacion(txtClasif.getText().trim());
            JPanelClasificacion loPanel = new JPanelClasificacion();
            loPanel.setDatos(loComu);
            loPanel.inicializar();
            if (JOptionPane.showConfirmDialog(this, loPanel, loPanel.getTitulo(), JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
                loPanel.establecerDatos();
                txtClasif.setText(loComu.moObjecto.toString());
                // A picked code follows the same path as leaving the field: it is checked, applied
                // and recalculated.
                aplicarClasif();
            }
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    // ---------------------------------------------------------------------------------------

    private static void addCampo(JPanel poPanel, String psEtiqueta, Component poComp, int plFila, int plCol, int plAncho) {
        // Each logical column takes two grid cells, the label at 2*col and the component at
        // 2*col+1; column 2, for example, puts the label at x 4 and the field at x 5.
        GridBagConstraints loC = new GridBagConstraints();
        loC.gridx = plCol * 2;
        loC.gridy = plFila;
        loC.anchor = GridBagConstraints.WEST;
        loC.insets = new Insets(2, 4, 0, 2);
        if (psEtiqueta != null) {
            poPanel.add(new JLabel(psEtiqueta), loC);
        }
        // The field starts from a copy of the label's row, anchor and insets and then spans
        // plAncho cells and grows horizontally.
        loC = (GridBagConstraints) loC.clone();
        loC.gridx = plCol * 2 + 1;
        loC.gridwidth = plAncho;
        loC.fill = GridBagConstraints.HORIZONTAL;
        loC.weightx = 1.0;
        poPanel.add(poComp, loC);
    }

    /**
     * Panels stack one per row. Only row 0, the vehicle panel, takes extra vertical space.
     */
    private static void addPanel(JPanel poPadre, JPanel poPanel, String psTitulo, int plFila) {
        poPanel.setBorder(BorderFactory.createTitledBorder(psTitulo));
        GridBagConstraints loC = new GridBagConstraints();
        loC.gridy = plFila;
        loC.fill = GridBagConstraints.BOTH;
        loC.weightx = 1.0;
        loC.weighty = plFila == 0 ? 1.0 : 0.0;
        poPadre.add(poPanel, loC);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jPanelVehiculo = new JPanel(new GridBagLayout());
        jPanelCliente = new JPanel(new GridBagLayout());
        jPanelInspeccion = new JPanel(new GridBagLayout());
        jPanelTarifas = new JPanel(new GridBagLayout());
        jPanelBusquedaClasif = new JPanel(new GridBagLayout());
        txtMatricula = new JTextFieldCZ();
        txtBastidor = new JTextFieldCZ();
        txtFechaMatr = new JTextFieldCZ();
        txtHomologacion = new JTextFieldCZ();
        txtBusqVariante = new JTextFieldCZ();
        lblHomologacion = new JLabel();
        jTableCZHomologacion = new JTableCZ();
        cmbTipoVehiculo = new JComboBoxCZ();
        cmbMotor = new JComboBoxCZ();
        txtClasif = new JTextFieldCZ();
        btnClasif = new JButtonCZ();
        lblClasif = new JLabel();
        jPanelBusquedaUltEst = new JPanelBusqueda();
        jPanelCLIENTES = new JPanelCLIENTES();
        // The DNI/CIF field belongs to the client panel, so the handler attached below and the
        // panel's own mostrarDatos act on the same component.
        txtDACliente = jPanelCLIENTES.getDNICIF();
        lblCliente = new JLabel();
        txtCuenta = new JTextFieldCZ();
        lblCuenta = new JLabel();
        lblBanco = new JLabel("Banco");
        cmbBanco = new JComboBoxCZ();
        txtCODIGOTARJETAREGALO = new JTextFieldCZ();
        txtNInspec = new JTextFieldCZ();
        jPanelTipoInspeccion = new JPanelBusqueda();
        txtOrden = new JTextFieldCZ();
        txtOrdenRuido = new JTextFieldCZ();
        txtObsCoche = new JTextFieldCZ();
        txtTarifa = new JTextFieldCZ();
        txtMATarifa = new JTextFieldCZ();
        txtRTarifa = new JTextFieldCZ();
        txtCantidad = new JTextFieldCZ();
        txtCantidadMedio = new JTextFieldCZ();
        txtCantidadRuido = new JTextFieldCZ();
        txtIvaPorciento = new JTextFieldCZ();
        txtTasas = new JTextFieldCZ();
        lblTotal = new JLabel();

        setLayout(new GridBagLayout());

        txtMatricula.addFocusListener(new TxtMatriculaFocusAdapter(this));
        txtMatricula.addKeyListener(new TxtMatriculaKeyAdapter(this));
        addCampo(jPanelVehiculo, "Matrícula", txtMatricula, 0, 0, 1);
        txtBastidor.addFocusListener(new TxtBastidorFocusAdapter(this));
        addCampo(jPanelVehiculo, "Bastidor", txtBastidor, 0, 1, 1);
        txtFechaMatr.addFocusListener(new TxtFechaMatrFocusAdapter(this));
        addCampo(jPanelVehiculo, "F. 1ª matrícula", txtFechaMatr, 0, 2, 1);
        txtHomologacion.addFocusListener(new TxtHomologacionFocusAdapter(this));
        txtHomologacion.addKeyListener(new TxtHomologacionKeyAdapter(this));
        addCampo(jPanelVehiculo, "Homologación", txtHomologacion, 1, 0, 1);
        txtBusqVariante.addFocusListener(new TxtBusqVarianteFocusAdapter(this));
        txtBusqVariante.addKeyListener(new TxtBusqVarianteKeyAdapter(this));
        addCampo(jPanelVehiculo, "Variante", txtBusqVariante, 1, 1, 1);
        addCampo(jPanelVehiculo, null, lblHomologacion, 1, 2, 1);
        jTableCZHomologacion.addFocusListener(new JTableCZHomologacionFocusAdapter(this));
        jTableCZHomologacion.addKeyListener(new JTableCZHomologacionKeyAdapter(this));
        jTableCZHomologacion.addMouseListener(new JTableCZHomologacionMouseAdapter(this));
        // The candidate list scrolls inside a 600 by 70 area spanning five grid cells.
        JScrollPane loScroll = new JScrollPane(jTableCZHomologacion);
        loScroll.setPreferredSize(new java.awt.Dimension(600, 70));
        addCampo(jPanelVehiculo, null, loScroll, 2, 0, 5);
        cmbTipoVehiculo.addFocusListener(new CmbTipoVehiculoFocusAdapter(this));
        addCampo(jPanelVehiculo, "Tipo vehículo", cmbTipoVehiculo, 3, 0, 1);
        cmbMotor.addFocusListener(new CmbMotorFocusAdapter(this));
        addCampo(jPanelVehiculo, "Motor", cmbMotor, 3, 1, 1);
        jPanelBusquedaUltEst.setLabel("");
        jPanelBusquedaUltEst.addFocusListener(new JPanelBusquedaUltEstFocusAdapter(this));
        addCampo(jPanelVehiculo, "Últ. estación", jPanelBusquedaUltEst, 3, 2, 1);
        txtClasif.setColumns(5);
        // The classification text field carries the classification handler.
        txtClasif.addFocusListener(new JPanelBusquedaClasifFocusAdapter(this));
        jPanelBusquedaClasif.add(txtClasif);
        // The picker icon is loaded from the classpath.
        btnClasif.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Zoom16.gif")));
        btnClasif.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnClasifActionPerformed();
            }
        });
        jPanelBusquedaClasif.add(btnClasif);
        jPanelBusquedaClasif.add(lblClasif);
        addCampo(jPanelVehiculo, "Clasificación", jPanelBusquedaClasif, 4, 0, 3);
        addPanel(this, jPanelVehiculo, "Vehículo", 0);

        txtDACliente.addFocusListener(new TxtDAClienteFocusAdapter(this));
        addCampo(jPanelCliente, null, jPanelCLIENTES, 0, 0, 4);
        addCampo(jPanelCliente, null, lblCliente, 3, 0, 4);
        txtCuenta.addFocusListener(new TxtCuentaFocusAdapter(this));
        // The account field has two focus listeners.
        txtCuenta.addFocusListener(new MostrarCcFocusAdapter(this));
        txtCuenta.addKeyListener(new TxtCuentaKeyAdapter(this));
        addCampo(jPanelCliente, "Cuenta cobro", txtCuenta, 1, 0, 1);
        addCampo(jPanelCliente, null, lblCuenta, 1, 1, 3);
        txtCODIGOTARJETAREGALO.addFocusListener(new TxtCodigoTarjetaRegaloFocusAdapter(this));
        addCampo(jPanelCliente, "Tarjeta regalo", txtCODIGOTARJETAREGALO, 2, 0, 1);
        // The bank label and combo are added with default constraints; rellenarPantalla sets
        // whether they are visible.
        jPanelCliente.add(lblBanco);
        jPanelCliente.add(cmbBanco);
        addPanel(this, jPanelCliente, "Cliente", 1);

        txtNInspec.addFocusListener(new TxtNInspecFocusAdapter(this));
        addCampo(jPanelInspeccion, "Nº inspección", txtNInspec, 0, 0, 1);
        jPanelTipoInspeccion.setLabel("");
        addCampo(jPanelInspeccion, "Tipo", jPanelTipoInspeccion, 0, 1, 1);
        txtOrden.addFocusListener(new TxtOrdenFocusAdapter(this));
        addCampo(jPanelInspeccion, "Orden", txtOrden, 0, 2, 1);
        txtOrdenRuido.addFocusListener(new TxtOrdenRuidoFocusAdapter(this));
        addCampo(jPanelInspeccion, "Orden ruido", txtOrdenRuido, 0, 3, 1);
        txtObsCoche.addKeyListener(new TxtObsCocheKeyAdapter(this));
        addCampo(jPanelInspeccion, "Observaciones", txtObsCoche, 1, 0, 7);
        addPanel(this, jPanelInspeccion, "Inspección", 2);

        txtTarifa.addFocusListener(new TxtTarifaFocusAdapter(this));
        addCampo(jPanelTarifas, "Tarifa", txtTarifa, 0, 0, 1);
        txtMATarifa.addFocusListener(new TxtMATarifaFocusAdapter(this));
        addCampo(jPanelTarifas, "Tarifa M.A.", txtMATarifa, 0, 1, 1);
        txtRTarifa.addFocusListener(new TxtRTarifaFocusAdapter(this));
        addCampo(jPanelTarifas, "Tarifa ruido", txtRTarifa, 0, 2, 1);
        txtCantidad.addFocusListener(new TarifasFocusAdapter(this));
        addCampo(jPanelTarifas, "Seguridad", txtCantidad, 1, 0, 1);
        txtCantidadMedio.addFocusListener(new MostrarCcTarifasFocusAdapter(this));
        addCampo(jPanelTarifas, "Medio amb.", txtCantidadMedio, 1, 1, 1);
        addCampo(jPanelTarifas, "Ruido", txtCantidadRuido, 1, 2, 1);
        txtIvaPorciento.addFocusListener(new TxtIvaPorcientoFocusAdapter(this));
        addCampo(jPanelTarifas, "% IVA", txtIvaPorciento, 2, 0, 1);
        txtTasas.addFocusListener(new TxtTasasFocusAdapter(this));
        addCampo(jPanelTarifas, "Tasa", txtTasas, 2, 1, 1);
        addCampo(jPanelTarifas, null, lblTotal, 2, 2, 1);
        addPanel(this, jPanelTarifas, "Tarifas", 3);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    JButtonCZ btnClasif;
    JComboBoxCZ cmbBanco;
    JComboBoxCZ cmbMotor;
    JComboBoxCZ cmbTipoVehiculo;
    JPanel jPanelBusquedaClasif;
    JPanelBusqueda jPanelBusquedaUltEst;
    JPanel jPanelCliente;
    JPanelCLIENTES jPanelCLIENTES;
    /**
     * Client row shown in jPanelCLIENTES and replaced by each mostrarCliente; aceptar saves it
     * when the inspection has no client code.
     */
    private JTEECLIENTES moCli;
    JPanel jPanelInspeccion;
    JPanel jPanelTarifas;
    JPanelBusqueda jPanelTipoInspeccion;
    JPanel jPanelVehiculo;
    JTableCZ jTableCZHomologacion;
    JLabel lblBanco;
    JLabel lblClasif;
    JLabel lblCliente;
    JLabel lblCuenta;
    JLabel lblHomologacion;
    JLabel lblTotal;
    JTextFieldCZ txtBastidor;
    JTextFieldCZ txtBusqVariante;
    JTextFieldCZ txtCODIGOTARJETAREGALO;
    JTextFieldCZ txtCantidad;
    JTextFieldCZ txtCantidadMedio;
    JTextFieldCZ txtCantidadRuido;
    JTextFieldCZ txtClasif;
    JTextFieldCZ txtCuenta;
    JTextFieldCZ txtDACliente;
    JTextFieldCZ txtFechaMatr;
    JTextFieldCZ txtHomologacion;
    JTextFieldCZ txtIvaPorciento;
    JTextFieldCZ txtMATarifa;
    public JTextFieldCZ txtMatricula;
    JTextFieldCZ txtNInspec;
    JTextFieldCZ txtObsCoche;
    JTextFieldCZ txtOrden;
    JTextFieldCZ txtOrdenRuido;
    JTextFieldCZ txtRTarifa;
    JTextFieldCZ txtTarifa;
    JTextFieldCZ txtTasas;
    // End of variables declaration//GEN-END:variables
}
