/*
 * Swing panel where an inspector loads one vehicle inspection, reviews its data, records defects
 * group by group and sends the result. `inicializar` sets the working mode, fills the combos and
 * creates the shared `JDatosRecepcionEnviar` held in `moDefectosX`, then shows the search view.
 * `buscar` loads the inspection either by station/year/number or by plate, and
 * `MostrarDatosActuales` then shows its data and switches to the entry view. The defect dialogs
 * edit `moDefectosX` directly; after each one, `ponerDefectoMasAltoYObservaciones` recomputes the
 * result combo and the observation list from it. Aceptar copies the form fields into `moDefectosX`
 * and sends it, and `mbDesactivarEventos` blocks new searches while a load is in progress.
 */
package solnoTra.plugInDefectos.forms;

import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;

import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTTHOMOLOGACION;
import velmeZa.tablas.JTTIPOSINSPECCION;
import velmeZa.tablas2.JInformeFichaAdicionalParam;
import velmeZa.tablas2.JTEQUIPOSLINEAS2;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JDefecto;
import velmeZa.transmisionesYDatos.envios.IEnvio;
import velmeZa.transmisionesYDatos.envios.JEnvioInternetFactory;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMINSPECCIONES;
import solnoTra.forms.JPanelContrasena;
import solnoTra.impresion.JImpFichaAdicional;
import solnoTra.impresion.JImpInforme;
import solnoTra.plugInDefectos.JMostrarForm;
import solnoTra.plugInDefectos.JPlugInDefectos;
import solnoTra.plugInTaxis.forms.JPanelDefectosTaximetros;
import solnoTra.tablasExtend.JActInspeccion;
import solnoTra.tablasExtend.JActRellenarDatosRecepcionEnviar;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEERESULTADOS;
import solnoTra.tablasExtend.JTEETIPOSDEFECTOS;
import solnoTra.tablasExtend.JTEEUSUARIOS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import utiles.JConversiones;
import utiles.JDateEdu;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.ISalir;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.panelesGenericos.JPanelBusqueda;
import utilesGUIx.plugin.JPlugInContexto;

/**
 * Callers must run `inicializar` after construction and before any button is used, because
 * `moServer` and `moDefectosX` stay null until then. Every event handler below depends on those
 * two fields.
 */
public class JPanelDefectosInspeccion extends JPanel implements ISalir {

    private static final long serialVersionUID = 1L;
    ////////////////////////////////////////////////////
    ///////////// Constasntes
    ////////////////////////////////////////////////////
    /**
     * Constantes de los modos de funcionar
     */
    public static final int mclPorDefecto = 0;
    /**
     * Mode that searches by station, year and inspection number. `inicializar` also maps
     * `mclPorDefecto` (0) to this value, so a caller passing 0 gets this behaviour.
     */
    public static final int mclInspeccionModificar = 1;
    /**
     * Mode that searches by plate. It hides the inspection-number box, lists today's inspections
     * in `cmbMatricula`, keeps the plate controls locked after loading and prints the report once
     * the send succeeds.
     */
    public static final int mclInspeccionPorMecanicos = 2;
    ////////////////////////////////////////////////////
    ///////////// Variables miembro
    ////////////////////////////////////////////////////
    /**
     * si al aceptar o cancelar se vuelve a mostrar el login
     */
    private boolean mbActivarAlDesactivar;
    /**
     * Modo de funcionar indicado
     */
    private int mlTipo;
    /**
     * Taken from the plugin context in `inicializar`. Every table read in this panel (results,
     * lines, inspections, users, defect types) goes through it.
     */
    private IServerServidorDatos moServer;
    /**
     * The one inspection record this panel edits. `JActRellenarDatosRecepcionEnviar` fills it,
     * while the group dialogs, the focus listeners on the line combos and `ponerDatosEnClase`
     * change it. `btnAceptarActionPerformed` sends it.
     */
    private JDatosRecepcionEnviar moDefectosX;
    /**
     * Reason typed when a finished inspection is reopened. It stays null unless that prompt ran
     * and succeeded, and `ponerDatosEnClase` copies it into `moDefectosX` as is.
     */
    private String msObsercacionesRepeticion;
    private int mlPrivilegios;

    /**
     * Set to true while an inspection is loading, so that `buscar` and
     * `cmbMatriculaActionPerformed` return at once instead of starting a second search. The load
     * methods reset it in a `finally` block.
     */
    private boolean mbDesactivarEventos = false;
    private JButtonCZ btnAceptar;
    private JButtonCZ btnBuscarMatr;
    private JButtonCZ btnCancelar;
    private JButtonCZ btnDatosObjetivos;
    private JButtonCZ btnDefectos1;
    private JButtonCZ btnDefectos10;
    private JButtonCZ btnDefectos11;
    private JButtonCZ btnDefectos12;
    private JButtonCZ btnDefectos2;
    private JButtonCZ btnDefectos3;
    private JButtonCZ btnDefectos4;
    private JButtonCZ btnDefectos5;
    private JButtonCZ btnDefectos6;
    private JButtonCZ btnDefectos7;
    private JButtonCZ btnDefectos8;
    private JButtonCZ btnDefectos9;
    private JButtonCZ btnFichaAdicional;
    private JButtonCZ btnInspecionTasa0;
    private JButtonCZ btnResumenDefectos;
    private JButtonCZ btnResumenInsp;
    private JButtonCZ btnTaxis;
    private JButtonCZ btnTrazabilidad;
    private JComboBoxCZ cmbLinea;
    private JComboBoxCZ cmbLineaBox;
    private JComboBoxCZ cmbMatricula;
    private JComboBoxCZ cmbObservaciones;
    private JComboBoxCZ cmbResultado;
    private JLabelCZ jLabelCZ2;
    private JLabelCZ jLabelCZ5;
    private JLabelCZ jLabelCZ6;
    private JPanel jPanel1;
    private JPanel jPanel133;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanelBusqueda jPanelAdjunto;
    private JPanel jPanelDatosInspec;
    private JPanelBusqueda jPanelMecanico;
    private JLabelCZ lblBOX;
    private JLabelCZ lblEstacion;
    private JLabelCZ lblInformacion;
    private JLabelCZ lblInspeccion;
    private JLabelCZ lblLinea;
    private JLabelCZ lblObservaciones;
    private JLabelCZ lblanyo;
    private JTextFieldCZ txtAnyo;
    private JTextFieldCZ txtEstacion;
    private JTextFieldCZ txtInspeccion;
    private JTextField txtMatricula;
    private JTextFieldCZ txtObservacionesCoche;
    private JTextFieldCZ txtObservacionesInsp;
    // End of variables declaration//GEN-END:variables

    /**
     * Constructor vacio necesario para utilizar en forms
     */
    public JPanelDefectosInspeccion() {
        // `initComponents` must run first because every field used below is created there. The two
        // hidden buttons start invisible in every mode; `inicializar` may hide the tasa 0 button
        // again.
        initComponents();
        ((Component) btnInspecionTasa0).setVisible(false);
        btnResumenInsp.setVisible(false);
    }

    /**
     * Inicializador principal
     *
     * @param plTipo Modo de funcionamiento; si es cero se usa mclInspeccionModificar
     * @param psAnyo
     * @param psNInspec
     * @param psMatricula
     * @throws Exception
     */
    public void inicializar(int plTipo, String psAnyo, String psNInspec, String psMatricula) throws Exception {
        // Delegates with `pbActivarAlDesactivar` false, so no login screen appears after closing,
        // and `pbAceptar` true, so Aceptar is shown and the finished-inspection prompts are
        // active.
        inicializar(plTipo, psAnyo, psNInspec, psMatricula, false, true);
    }

    /**
     * Inicializador principal
     *
     * @param plTipo Modo de funcionamiento; si es cero se usa mclInspeccionModificar
     * @param psAnyo
     * @param psNInspec
     * @throws Exception
     */
    public void inicializar(int plTipo, String psAnyo, String psNInspec, String psMatricula, boolean pbActivarAlDesactivar, boolean pbAceptar) throws Exception {
        // Any value other than 0 is kept as given. A value that matches neither case in
        // `VisualizarPantalla` leaves the panel layout as `initComponents` built it.
        if (plTipo == 0) {
            plTipo = mclInspeccionModificar;
        }

        // The cast requires the global data object to be a `JPlugInContexto`; otherwise a
        // `ClassCastException` ends initialisation before anything else is set.
        moServer = ((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer();

        txtEstacion.setText(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getCODESTACION());

        // Visibility of Aceptar is also read by both `Mostrar_Inspeccion*` methods: with Aceptar
        // hidden, a finished inspection opens without the "modify the result?" confirmation.
        btnAceptar.setVisible(pbAceptar);
        mbActivarAlDesactivar = pbActivarAlDesactivar;

        mlTipo = plTipo;

        // relleno algunas propiedades de los form personalizados
        jPanelMecanico.setDatos(JTEEUSUARIOS.getParamPanelBusq(moServer, JDatosGeneralesP.getDatosGenerales()));
        // Both search panels are bound to the same user-table parameters, so mechanic and adjunto
        // codes are looked up in the same table.
        jPanelAdjunto.setDatos(JTEEUSUARIOS.getParamPanelBusq(moServer, JDatosGeneralesP.getDatosGenerales()));
        // Starts disabled; `Vision_Introduccion` enables it in modify mode, or always when
        // `isITVGuinea` is set.
        jPanelMecanico.setEnabled(false);
        jPanelAdjunto.setFocusable(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isITVAlicante());

        // Either flag hides the tasa 0 button, which the constructor has already hidden, so this
        // leaves it hidden in every case.
        if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isITVGuinea() || JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isITVAlicante()) {
            btnInspecionTasa0.setVisible(false);
        }

        // Controlar si hay o no box de linea
        if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isITVGuinea()) {
            // With `isITVGuinea` set, these controls are hidden. `Vision_Introduccion` later sets
            // the visibility of groups 11 and 12 from the available defect types, so those two
            // buttons can show again once an inspection is loaded.
            lblBOX.setVisible(false);
            cmbLineaBox.setVisible(false);
            jPanelAdjunto.setVisible(false);
            lblObservaciones.setVisible(false);
            cmbObservaciones.setVisible(false);
            btnDefectos5.setVisible(false);
            btnDefectos11.setVisible(false);
            btnDefectos12.setVisible(false);

        }

        // Visible only when `isTaxis` is set; whether it is enabled is decided per inspection in
        // the load methods, from the inspection type.
        btnTaxis.setVisible(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isTaxis());
        btnTrazabilidad.setVisible(!JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isITVGuinea());


        // Combos are filled before `moDefectosX` exists because they only need `moServer`;
        // `VisualizarPantalla` and the load methods rely on the blank first entries added here.
        CargarCombos();
        // A fresh `JDatosRecepcionEnviar` replaces any previous one, so calling `inicializar`
        // again discards whatever the panel had loaded.
        moDefectosX = new JDatosRecepcionEnviar(moServer, moServer, JDatosGeneralesP.getDatosGenerales().getDatosGenerales(), new JMostrarForm());

        // Defaults the mechanic to the logged user. `MostrarDatosActuales` overwrites it with the
        // inspection's mechanic outside mechanic mode.
        jPanelMecanico.setValueTabla(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getCodUsuario());
        // Defaults the year to the current one; a non-empty `psAnyo` in modify mode replaces it
        // below before searching.
        txtAnyo.setValueTabla(String.valueOf(JDatosGeneralesP.getDatosGenerales().msNow().getAno()));

        // Layout is applied first, then `Vision_Matricula` locks the whole panel and unlocks only
        // the search fields of the current mode.
        VisualizarPantalla(mlTipo);

        Vision_Matricula();

        // Modify mode searches at once only when both year and number are non-empty. Mechanic mode
        // with a non-empty plate behaves as if the search button were pressed, passing a null
        // event.
        if (plTipo != mclInspeccionPorMecanicos) {
            if (psAnyo != null && psNInspec != null && !psAnyo.equals("") && !psNInspec.equals("")) {
                txtAnyo.setText(psAnyo);
                txtInspeccion.setText(psNInspec);
                buscar();
            }
        } else {
            if (psMatricula != null && !psMatricula.equals("")) {
                txtMatricula.setText(psMatricula);
                btnBuscarMatrActionPerformed(null);
            }
        }
    }

    /**
     * Tamano maximo del panel principal: el tamano de pantalla, con 20 puntos
     * menos de alto si el alto supera 480
     * @return 
     */
     public static Rectangle getTananoMaximo() {
        // Example: a 1920x1080 screen gives 1920x1060. An 800x480 screen stays 800x480, because
        // only heights above 480 lose the 20 points.
        Rectangle loRect = new Rectangle(0, 0, (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth(),
                (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight());

        if (loRect.getHeight() > 480) {
            loRect.setSize((int) loRect.getWidth(), (int) loRect.getHeight() - 20);
        }
        return loRect;
    }
    
    /**
     * Muestra una pantalla con el resumen de defectos facilitados
     *
     * @param poDatos Datos de la inspeccion a evaluar
     * @throws Exception
     */
    public static void mostrarDefectoResumen(JDatosRecepcionEnviar poDatos) throws Exception {
        // The summary uses the whole usable screen, with no 800x480 clamp, unlike the group and
        // description screens.
        Rectangle loRect=getTananoMaximo();
        JPanelDefectosResumen loDefectosResumen = new JPanelDefectosResumen();
        loDefectosResumen.setDatos(poDatos);
        ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).mostrarForm(new JMostrarPantallaParam(loDefectosResumen, loRect.width, loRect.height, 0, "Resumen defectos "));
    }

    /**
     * Muestra una pantalla con los defectos del grupo indicado
     *
     * @param poDatos Datos de la inspeccion a evaluar
     * @param plGrupo Grupo a visualizar
     * @throws Exception
     */
    public static void mostrarDefectoGrupo(JDatosRecepcionEnviar poDatos, int plGrupo) throws Exception {
        // Example: 1920x1060 becomes 800x480. A 1024x500 screen stays 1024x500 before the width
        // clamp, because the height changes only when it is above 500; then the width becomes 800.
        Rectangle loRect=getTananoMaximo();
        if (loRect.width>800)
            loRect.width=800;
        if (loRect.height>500)
            loRect.height=480;
        // The group dialog writes into `poDatos` directly; callers such as `CDefectos_Click`
        // recompute the result from it right after this method returns.
        JPanelDefectos loDefecto = new JPanelDefectos();
        loDefecto.setDatos(poDatos, plGrupo);
        ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).mostrarForm(new JMostrarPantallaParam(loDefecto, loRect.width, loRect.height, 0, "Defectos " + String.valueOf(plGrupo)));
    }

    /**
     * MUestra una pantalla con descripcion de dedectos
     *
     * @param poDatos
     * @param poDefecto
     * @throws Exception
     */
    public static void mostrarDescrip(JDatosRecepcionEnviar poDatos, JDefecto poDefecto) throws Exception {
        // Same size clamp as `mostrarDefectoGrupo`. The title joins the defect code and its grade
        // description with a dash.
        Rectangle loRect=getTananoMaximo();
        if (loRect.width>800)
            loRect.width=800;
        if (loRect.height>500)
            loRect.height=480;
        
        JPanelDefectosDescri loDescri = new JPanelDefectosDescri();
        loDescri.setDatos(poDatos, poDefecto);
        ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).mostrarForm(new JMostrarPantallaParam(loDescri, loRect.width, loRect.height, 0, "Defectos " + poDefecto.msDefecto() + "-" + poDefecto.getGradoDescri()));
    }

    
    /**
     * Muestra un panel con los datos objetivos
     * @param poDatos
     * @throws Exception 
     */
    public static void mostrarDatosObjetivos(JDatosRecepcionEnviar poDatos) throws Exception {
        // Passes `pbSoloVer` false, so the objective-data panel opens for editing rather than view
        // only.
        mostrarDatosObjetivos(poDatos,false);
    }
    /**
     * Muestra un panel con los datos objetivos
     * @param poDatos
     * @throws Exception 
     */
    public static void mostrarDatosObjetivos(JDatosRecepcionEnviar poDatos, boolean pbSoloVer) throws Exception {
        Rectangle loRect=getTananoMaximo();
        // `pbSoloVer` goes straight to the panel constructor; the panel then receives the same
        // `poDatos` object, so any edits land in the caller's inspection record.
        JPanelDefectosDatosObjetivos loDescri = new JPanelDefectosDatosObjetivos(pbSoloVer);
        loDescri.setDatos(poDatos);
        JMostrarPantallaParam loParam = new JMostrarPantallaParam(loDescri, loRect.width, loRect.height, 0, "Datos objetivos");
        ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).mostrarForm(loParam);
    }    
    
    
    /**
     * Shows the traceability of one defect group, sized with the same 800-wide clamp used for the
     * group screens; the group number is appended to the title.
     */
    public static void mostrarDefectoTrazabilidadGrupo(JDatosRecepcionEnviar poDatos, int plGrupo) throws Exception {
        Rectangle loRect=getTananoMaximo();
        if (loRect.width>800)
            loRect.width=800;
        if (loRect.height>500)
            loRect.height=480;
        JPanelTrazabilidadGrupo loDefecto = new JPanelTrazabilidadGrupo();
        loDefecto.setDatos(poDatos, plGrupo);
        ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).mostrarForm(new JMostrarPantallaParam(loDefecto, loRect.width, loRect.height, 0, "Trazabilidad grupo " + String.valueOf(plGrupo)));
    }

    /**
     * Traceability for the whole inspection, with the same clamp. `btnTrazabilidadActionPerformed`
     * calls it with the panel's `moDefectosX`.
     */
    public static void mostrarDefectoTrazabilidad(JDatosRecepcionEnviar poDatos) throws Exception {
        Rectangle loRect=getTananoMaximo();
        if (loRect.width>800)
            loRect.width=800;
        if (loRect.height>500)
            loRect.height=480;
        JPanelTrazabilidad loDefecto = new JPanelTrazabilidad();
        loDefecto.setDatos(poDatos);
        JDatosGeneralesAplicacionModelo lC = (JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales();
        lC.mostrarForm(new JMostrarPantallaParam(loDefecto, loRect.width, loRect.height, 0, "Trazabilidad "));
    }    
    ////////////////////////////////////////////////////
    ///////////// Metodos Publicos
    ////////////////////////////////////////////////////
    /**
     * Metodo necesario por la interface ISalir
     */
    public void salir() {
        if (mlPrivilegios == 0
                && mlTipo == mclInspeccionPorMecanicos) {
        }

    }
    ////////////////////////////////////////////////////
    ///////////// Metodos Privados
    ////////////////////////////////////////////////////
    /**
     * Establece el titulo no hace nada
     *
     * @param psTitulo cualquier cadena de texto
     */
    public void setTitle(String psTitulo) {
    }

    /**
     * Modify mode shows the station/year/number box. Mechanic mode hides it and fills
     * `cmbMatricula` with this station's inspections for today.
     */
    private void VisualizarPantalla(int plTipo) throws Exception {
        switch (plTipo) {
            case mclInspeccionModificar: {
                jPanelDatosInspec.setVisible(true);
                btnResumenInsp.setVisible(false);
                break;
            }
            case mclInspeccionPorMecanicos:
                jPanelDatosInspec.setVisible(false);
                // Cleared first so that a repeated call does not append the same plates twice.
                cmbMatricula.borrarTodo();
                JTFORMINSPECCIONES loInsp = new JTFORMINSPECCIONES(moServer, txtEstacion.getText());
                JDateEdu loDate = JDatosGeneralesP.getDatosGenerales().msNow();
                // The same date is passed as both start and end, so the range covers only today;
                // the year argument also comes from today.
                loInsp.crearSelectEntreFechas(loDate.getAno(), loDate.msFormatear("dd/MM/yyyy"), loDate.msFormatear("dd/MM/yyyy"), true);
                loInsp.refrescar(false, false);
                // Sorts the loaded rows by the list's column index 4, so the combo order follows
                // that column rather than load order.
                loInsp.moList.ordenar(4);
                // The blank first entry means nothing is chosen at start;
                // `cmbMatriculaActionPerformed` ignores the blank item, so filling the combo does
                // not start a search.
                cmbMatricula.addLinea("", "");
                if (loInsp.moList.moveFirst()) {
                    do {
                        // Shows the plate; the key is the inspection number plus the separator.
                        // `cmbMatriculaActionPerformed` reads that number back with `msCampo(0)`
                        // and puts it in `txtInspeccion`.
                        cmbMatricula.addLinea(loInsp.getMATRICULA().getString(), loInsp.getNINSPEC().getString() + JFilaDatosDefecto.mcsSeparacion1);
                    } while (loInsp.moList.moveNext());
                }
                break;
        }
    }

    private void CargarCombos() throws Exception {
        // Filled from the results table; `ponerDefectoMasAltoYObservaciones` later selects an
        // entry by the key "letter + separator", so the table's keys must follow that form.
        cmbResultado.borrarTodo();
        JTEERESULTADOS loResult = new JTEERESULTADOS(moServer);
        loResult.recuperarTodosNormal(JTEERESULTADOS.getPasarACache());
        cmbResultado.RellenarCombo(loResult.moList, new int[]{0, 1}, new int[]{0});

        cmbLinea.borrarTodo();
        // Both line combos get a blank entry at index 0. `ponerLineaEnDatosObjetivos` rejects that
        // blank for the line, and the Guinea branches select index 0 explicitly.
        cmbLinea.addLinea("", "");
        cmbLineaBox.borrarTodo();
        cmbLineaBox.addLinea("", "");

        JTEQUIPOSLINEAS2 loLineas = new JTEQUIPOSLINEAS2(moServer);
        loLineas.recuperarTodosNormal(JTEQUIPOSLINEAS2.getPasarCache());
        if (loLineas.moList.moveFirst()) {
            do {
                // Each line row goes to exactly one combo: rows with `ESBOXES` true feed the box
                // combo, the rest feed the line combo. Keys are the name plus the separator, the
                // same form `MostrarDatosActuales` uses with `setValueTabla`.
                if (loLineas.getESBOXES().getBoolean()) {
                    cmbLineaBox.addLinea(loLineas.getNOMBRELINEA().getString(), loLineas.getNOMBRELINEA().getString() + JFilaDatosDefecto.mcsSeparacion1);
                } else {
                    cmbLinea.addLinea(loLineas.getNOMBRELINEA().getString(), loLineas.getNOMBRELINEA().getString() + JFilaDatosDefecto.mcsSeparacion1);
                }
            } while (loLineas.moList.moveNext());
        }
    }

    /**
     * Copies the form into `moDefectosX` just before sending. In modify mode with
     * `isContrasenaMecanicoInspeccion` set, the password check runs first; its exception stops
     * Aceptar before any field is copied.
     */
    private void ponerDatosEnClase() throws Exception {
        if (mlTipo == mclInspeccionModificar
                && JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isContrasenaMecanicoInspeccion()) {
            comprobarUsuario();
        }

        // Stores the displayed text of the selected line and box, not the combo key, so a blank
        // selection stores an empty string.
        moDefectosX.msLinea = cmbLinea.getSelectedItem().toString();
        moDefectosX.msBox = cmbLineaBox.getSelectedItem().toString();
        moDefectosX.msObservaciones = (String) txtObservacionesInsp.getText();
        moDefectosX.msObservacionesRepeticion = msObsercacionesRepeticion;
        // Mechanic and adjunto codes come from the search panels' text, so a code typed after
        // loading is what gets sent.
        moDefectosX.setCodigoUsuario(jPanelMecanico.getText(), jPanelAdjunto.getText());
        // Reset to null first, then set only when allowed. With `isObserMatrModifMecan` set, the
        // text is always sent. Without it, mechanic mode sends null and other modes send the text.
        moDefectosX.msObservacionesCoche = null;
        if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isObserMatrModifMecan()) {
            moDefectosX.msObservacionesCoche = (String) txtObservacionesCoche.getText();
        } else if (mlTipo != mclInspeccionPorMecanicos) {
            moDefectosX.msObservacionesCoche = (String) txtObservacionesCoche.getText();
        }
    }

    /**
     * Returns normally only when all four checks pass in this order: the dialog was not cancelled,
     * the mechanic code is numeric, the user exists and the password matches, and the user is
     * active. Each failure throws with its own message.
     */
    private void comprobarUsuario() throws Exception {
        JPanelContrasena loContr = new JPanelContrasena();
        ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).mostrarForm(new JMostrarPantallaParam(loContr, 640, 450, 1, "Contraseña"));

        // Reads the static field the password form leaves behind after it closes; null is taken as
        // cancellation.
        String lscontra = JPanelContrasena.msContrasena;
        if (lscontra == null) {
            throw (new Exception("Cancelado"));
        }

        // Comprobar la contraseña con el que se ha indicado
        if (JConversiones.isNumeric(jPanelMecanico.getText())) {
            JTEEUSUARIOS RCUsuarios = JTEEUSUARIOS.getTabla(jPanelMecanico.getText(), moServer);
            if (RCUsuarios.moveFirst()) {
                // `equals` is an exact, case-sensitive comparison with the stored `CLAVE` value.
                if (lscontra.equals(RCUsuarios.getCLAVE().getString())) {
                    if (RCUsuarios.getACTIVO().getBoolean()) {
                        return;
                    }
                    throw (new Exception("Usuario no activo"));
                }
                throw (new Exception("Contraseña no válida, vuelva a intentarlo"));
            }
            throw (new Exception("Indice incorrecto"));
        }
        throw (new Exception("Debes seleccionar un usuario"));


    }

    /**
     * Run before the objective-data screen opens; choosing the blank first entry of `cmbLinea`
     * throws, so that screen never opens without a line.
     */
    private void ponerLineaEnDatosObjetivos() throws Exception {
        if (cmbLinea.getSelectedItem().equals("")) {
            throw (new Exception("Debes poner la línea"));
        }
        moDefectosX.msLinea = cmbLinea.getSelectedItem().toString();
    }

    private void ponerDefectoMasAltoYObservaciones() throws Exception {
        // Sorting comes before `msDefectoMasAlto`, which reads the sorted list.
        moDefectosX.moDefectosActuales.ordenar();
        String lsResultado = moDefectosX.moDefectosActuales.msDefectoMasAlto();

        // Mapping: L stays L, G becomes D, N stays N, and any other value (including an empty
        // string) becomes F. Example: highest code "g" gives key "D" plus separator in the result
        // combo.
        if (lsResultado.equalsIgnoreCase("L")) {
            lsResultado = "L";
        } else if (lsResultado.equalsIgnoreCase("G")) {
            lsResultado = "D";
        } else if (lsResultado.equalsIgnoreCase("N")) {
            lsResultado = "N";
        } else {
            lsResultado = "F";
        }
        cmbResultado.mbSeleccionarClave(lsResultado + JFilaDatosDefecto.mcsSeparacion1);
        RellenarComboObsInsp();
    }

    /**
     * Public so other screens can rebuild the list. A defect with three descriptions adds three
     * lines; a defect with none adds one line made of its code, "-D" and its severity. All keys
     * are empty.
     */
    public void RellenarComboObsInsp() throws Exception {
        // Cleared first because this runs after every defect dialog; without it, the lines of
        // earlier runs would pile up.
        cmbObservaciones.borrarTodo();
        for (int i = 0; i < moDefectosX.moDefectosActuales.size(); i++) {
            JDefecto loDefecto = (JDefecto) moDefectosX.moDefectosActuales.get(i);
            if (loDefecto.getNumeroDescrio() > 0) {
                for (int ii = 0; ii < loDefecto.getNumeroDescrio(); ii++) {
                    cmbObservaciones.addLinea(loDefecto.sDescripcionCompleta(ii), "");
                }
            } else {
                cmbObservaciones.addLinea(loDefecto.msDefecto() + "-D" + loDefecto.getGravedad(), "");
            }

        }
    }

    /**
     * If the group dialog throws, the recompute is skipped and the error is shown and logged here
     * rather than passed on to Swing.
     */
    private void CDefectos_Click(int Index) {
        try {
            mostrarDefectoGrupo(moDefectosX, Index);
            ponerDefectoMasAltoYObservaciones();
        } catch (Exception e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName());
        }
    }

    private void Vision_Introduccion() throws Exception {
        JPanelGENERALBASE.setBloqueoControlesContainer(this, false); // quito el control de todos ya que algunos estan bloqueados
        JTEETIPOSDEFECTOS loTiposDefectos = new JTEETIPOSDEFECTOS(moServer);
        loTiposDefectos.recuperarTodosNormal(JTEETIPOSDEFECTOS.getPasarACache());
        // Needs `moDefectosX` already filled by `rellenar`: the filter uses its inspection date,
        // category, subcategory, motor and inspection type, so calling this before a load fails or
        // filters on empty values.
        loTiposDefectos.Filtrar(
                moDefectosX.moFechaInsp.toString(), moDefectosX.msCategoria, "", "",
                false, moDefectosX.msCategoriaSub,
                moDefectosX.msMotor, true, String.valueOf(moDefectosX.mlTipoInspecion), moDefectosX.isSOLOTIPOSDEFECTOSPROPIOSN(), "");

        // cada boton de grupo solo se activa si hay tipos de defecto de ese grupo
        btnDefectos1.setEnabled(loTiposDefectos.moList.buscar(0, 1, "1"));
        btnDefectos2.setEnabled(loTiposDefectos.moList.buscar(0, 1, "2"));
        btnDefectos3.setEnabled(loTiposDefectos.moList.buscar(0, 1, "3"));
        btnDefectos4.setEnabled(loTiposDefectos.moList.buscar(0, 1, "4"));
        btnDefectos5.setEnabled(loTiposDefectos.moList.buscar(0, 1, "5"));
        btnDefectos6.setEnabled(loTiposDefectos.moList.buscar(0, 1, "6"));
        btnDefectos7.setEnabled(loTiposDefectos.moList.buscar(0, 1, "7"));
        btnDefectos8.setEnabled(loTiposDefectos.moList.buscar(0, 1, "8"));
        btnDefectos9.setEnabled(loTiposDefectos.moList.buscar(0, 1, "9"));
        btnDefectos10.setEnabled(loTiposDefectos.moList.buscar(0, 1, "10"));
        // Groups 11 and 12 change visibility instead of enabled state, so they disappear when no
        // defect type exists. This can undo the hiding done in `inicializar` for `isITVGuinea`.
        btnDefectos11.setVisible(loTiposDefectos.moList.buscar(0, 1, "11"));
        btnDefectos12.setVisible(loTiposDefectos.moList.buscar(0, 1, "12"));

        // Search stays disabled once an inspection is loaded. Only `Vision_Matricula` enables it
        // again, and in this panel that runs only from `inicializar`.
        btnBuscarMatr.setEnabled(false);
        // Mechanic mode keeps the plate and mechanic locked and moves the cursor to the line
        // combo, since the mechanic is the logged user.
        if (mlTipo == mclInspeccionPorMecanicos) {
            txtMatricula.setEnabled(false);
            cmbMatricula.setEnabled(false);
            cmbLinea.requestFocus();
            jPanelMecanico.setEnabled(false);
        } else {
            // Modify mode locks the inspection key fields, opens the mechanic/adjunto and
            // observation fields, and locks the result combo because its value is computed from
            // the defects.
            txtEstacion.setEnabled(false);
            txtAnyo.setEnabled(false);
            txtInspeccion.setEnabled(false);

            jPanelMecanico.setEnabled(true);
            jPanelAdjunto.setEnabled(true);
            txtMatricula.setEnabled(false);
            cmbMatricula.setEnabled(false);

            txtObservacionesCoche.setEnabled(true);
            txtObservacionesInsp.setEnabled(true);
            cmbResultado.setEnabled(false);
            jPanelMecanico.requestFocus();
        }

        // With `isITVGuinea` set, the mechanic panel is editable in every mode, overriding the
        // mechanic-mode branch above.
        if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isITVGuinea()) {
            jPanelMecanico.setEnabled(true);
        }

        // Runs last in every mode, so this flag alone decides whether car observations can be
        // edited, replacing the `setEnabled(true)` of the modify branch.
        txtObservacionesCoche.setEnabled(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isObserMatrModifMecan());
    }

    private void Vision_Matricula() throws Exception {
        // Locks every control in the panel, then unlocks only the fields used to search in the
        // current mode, plus search and cancel.
        JPanelGENERALBASE.setBloqueoControlesContainer(this, true);
        if (mlTipo == mclInspeccionPorMecanicos) {
            txtMatricula.setEnabled(true);
            cmbMatricula.setEnabled(true);
            txtMatricula.requestFocus();
        } else {
            txtEstacion.setEnabled(true);
            txtAnyo.setEnabled(true);
            txtInspeccion.setEnabled(true);
            txtInspeccion.requestFocus();
        }

        btnBuscarMatr.setEnabled(true);
        btnCancelar.setEnabled(true);
    }

    /**
     * Returns false without any message when the user declines to modify a finished inspection. It
     * throws when the inspection is missing or the required repetition reason is blank or
     * cancelled; `buscar` shows that message.
     */
    private boolean Mostrar_InspeccionNumero(String psEstacion, String psInspeccion, String psAnyo) throws Exception {
        boolean lbResult = false;
        boolean lbContinuar;
        try {
            mbDesactivarEventos = true;
            lbContinuar = true;
            JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(moServer, psEstacion, psAnyo, psInspeccion);
            if (!loInsp.moveFirst()) {
                throw (new Exception("No existe la inspección " + psInspeccion));
            }

            // The confirmation appears only for a finished inspection and only while Aceptar is
            // visible; an inspection that is still open loads without prompting.
            if (!loInsp.mbInspeccionAMedio() && lbContinuar && btnAceptar.isVisible()) {
                if (JOptionPane.showConfirmDialog(this, "Inspección ya finalizada, ¿Desea modificar el resultado? ", "", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                    lbContinuar = false;
                } else {
                    if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isPonerObservacionesAlRepeInsp()) {
                        msObsercacionesRepeticion = JOptionPane.showInputDialog("Introducir motivo de la repetición");
                        if (msObsercacionesRepeticion == null || msObsercacionesRepeticion.equals("")) {
                            lbContinuar = false;
                            // The exception skips the fill below, so `moDefectosX` keeps the data
                            // it had before this search.
                            throw (new Exception("Si no se introduce el motivo de la repetición de la inspección no se puede repetir"));
                        }
                    }
                }
            }
            if (lbContinuar) {
                // `rellenar` copies the inspection into `moDefectosX`, and must come before
                // `MostrarDatosActuales`, which reads only from `moDefectosX`.
                JActRellenarDatosRecepcionEnviar loRe = new JActRellenarDatosRecepcionEnviar(loInsp, moDefectosX);
                loRe.rellenar();

                MostrarDatosActuales(((JTTHOMOLOGACION) loInsp.getMatricula().getHOMOLOGACION()).getMARCA().getString(), ((JTTHOMOLOGACION) loInsp.getMatricula().getHOMOLOGACION()).getMODELO().getString());
                // Enabled when the type description contains "taxi" in any case. Example: a
                // description of "Revision TAXI" becomes "revision taxi", `indexOf` returns 9, and
                // the button is enabled.
                btnTaxis.setEnabled(((JTTIPOSINSPECCION) loInsp.getTIPOSINSPECCION()).getDESCRIPCION().getString().toLowerCase().indexOf("taxi") >= 0);
                lbResult = true;
            }
        } finally {
            // The flag is reset even when an exception is thrown; otherwise every later search and
            // plate-combo event would be ignored.
            mbDesactivarEventos = false;
        }
        return (lbResult);
    }

    /**
     * Searches by plate through `JActInspeccion`, which reads the plate from `moDefectosX`, so it
     * is stored uppercased before the call. A failed search shows an information message and
     * returns false; it is not thrown.
     */
    private boolean Mostrar_InspeccionMatricula(String psEstacion, String psMatricula) throws Exception {
        boolean lbResult = false;
        try {
            mbDesactivarEventos = true;

            JTEEINSPECCIONES loInsp = null;

            {
                JActInspeccion loAct = new JActInspeccion(psEstacion, moDefectosX, moServer, ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getCodUsuario());
                moDefectosX.msMatricula = psMatricula.toUpperCase();
                try {
                    lbResult = true;
                    // `lbResult` is set to true before the call so that only a thrown exception
                    // marks the search as failed.
                    loInsp = loAct.mbBuscarInspeccion(moDefectosX, true);
                } catch (Exception e) {
                    lbResult = false;
                    JMsgBox.mensajeInformacion(this, e.getMessage());
                }

                if (lbResult) {
                    if (!loInsp.mbInspeccionAMedio() && btnAceptar.isVisible()) {
                        if (JOptionPane.showConfirmDialog(this, "Inspección ya finalizada, ¿Desea modificar el resultado? ", "", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                            lbResult = false;
                        } else {
                            if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isPonerObservacionesAlRepeInsp()) {
                                msObsercacionesRepeticion = JOptionPane.showInputDialog("Introducir motivo de la repetición");
                                if (msObsercacionesRepeticion == null || msObsercacionesRepeticion.equals("")) {
                                    lbResult = false;
                                    throw (new Exception("Si no se introduce el motivo de la repetición de la inspección no se puede repetir"));
                                }
                            }
                        }
                    }
                }

                // Index 0 is the blank entry added in `CargarCombos`, so under `isITVGuinea` the
                // line starts empty until `MostrarDatosActuales` sets the stored one.
                if (lbResult && JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isITVGuinea()) {
                    cmbLinea.setSelectedIndex(0);
                }

                if (lbResult) {
                    JActRellenarDatosRecepcionEnviar loRe = new JActRellenarDatosRecepcionEnviar(loInsp, moDefectosX);
                    loRe.rellenar();

                    MostrarDatosActuales(((JTTHOMOLOGACION) loInsp.getMatricula().getHOMOLOGACION()).getMARCA().getString(), ((JTTHOMOLOGACION) loInsp.getMatricula().getHOMOLOGACION()).getMODELO().getString());
                    btnTaxis.setEnabled(((JTTIPOSINSPECCION) loInsp.getTIPOSINSPECCION()).getDESCRIPCION().getString().toLowerCase().indexOf("taxi") >= 0);
                }

                // Clearing the stored plate on failure lets `cmbMatriculaActionPerformed` treat
                // the same plate as a new choice next time, because it compares against
                // `msMatricula`.
                if (!lbResult) {
                    moDefectosX.msMatricula = "";
                }
            }
        } finally {
            mbDesactivarEventos = false;
        }
        return (lbResult);
    }

    private void MostrarDatosActuales(String psMarca, String psModelo) throws Exception {
        // HTML markup lets the label show bold values and a line break; every value comes from
        // `moDefectosX` except the make and model passed in.
        lblInformacion.setText("<html>Fecha matrículación: <strong>" + moDefectosX.moFecha1Matr.toString() + "</strong>"
                + " ; Tipo inspección <strong>" + ((JTTIPOSINSPECCION) moDefectosX.getTiposInspeccion()).getCODIGOTIPOINSPECCION().getString() + " - " + ((JTTIPOSINSPECCION) moDefectosX.getTiposInspeccion()).getDESCRIPCION().getString() + "</strong>" + "<br> Modelo: <strong>" + psMarca + " " + psModelo + "</strong>"
                + " Motor: <strong>" + moDefectosX.msMotor + "</strong>"
                + " Fecha 1 matriculación: <strong>" + moDefectosX.moFecha1Matr.toString() + "</strong>"
                + " Categoria: <strong>" + moDefectosX.msCategoria + " " + moDefectosX.msCategoriaSub + "</strong>"
                + "</html>");
        // Once an inspection is loaded, the plate list is hidden and the plate appears as plain
        // text.
        cmbMatricula.setVisible(false);
        txtMatricula.setText(moDefectosX.msMatricula);

        // Mechanic mode shows the logged user as mechanic; other modes show the mechanic stored in
        // the inspection.
        if (mlTipo == mclInspeccionPorMecanicos) {
            jPanelMecanico.setValueTabla(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getCodUsuario());
        } else {
            jPanelMecanico.setValueTabla(moDefectosX.getMecanico());
        }
        jPanelAdjunto.setValueTabla(moDefectosX.getMecanicoAdjunto());

        // The result and observation list are computed before the stored observations and line are
        // placed in the controls.
        ponerDefectoMasAltoYObservaciones();
        txtObservacionesCoche.setValueTabla(moDefectosX.msObservacionesCoche);
        txtObservacionesInsp.setValueTabla(moDefectosX.msObservaciones);
        // The separator is appended so that the key matches the form `CargarCombos` used for these
        // entries.
        cmbLinea.setValueTabla(moDefectosX.msLinea + JFilaDatosDefecto.mcsSeparacion1);
        cmbLineaBox.setValueTabla(moDefectosX.msBox + JFilaDatosDefecto.mcsSeparacion1);
        if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isITVGuinea()
                && cmbLinea.getSelectedItem().equals("")) {
            cmbLinea.setSelectedIndex(0);
        }

        // Runs last so that the controls are unlocked only after every value has been placed.
        Vision_Introduccion();
    }

    /**
     * Example: numeric inspection "123" with a numeric year searches by number even when a plate
     * is typed. An empty number with plate "abc" searches by plate "ABC". An empty number with an
     * empty plate raises "Debes poner una matrícula...".
     */
    private void buscar() {
        try {
            if (!mbDesactivarEventos) {
                if (JConversiones.isNumeric(txtInspeccion.getText())
                        && JConversiones.isNumeric(txtAnyo.getText())) {
                    Mostrar_InspeccionNumero(txtEstacion.getText(), txtInspeccion.getText(), txtAnyo.getText());
                } else if (txtMatricula.getText() == null || txtMatricula.getText().equals("")) {
                    throw (new Exception("Debes poner una matrícula o número inspección"));
                } else {
                    Mostrar_InspeccionMatricula(txtEstacion.getText(), txtMatricula.getText().toUpperCase());
                }
            }
        } catch (Exception e) {
            // Errors are shown and logged here, so key, combo and button handlers that call
            // `buscar` never receive an exception.
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName());
        }
    }


    /**
     * Crea y coloca los componentes del formulario.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Builds three areas: search fields at the top, then the information label, mechanic
        // panels, result block and defect buttons in the centre, and the action buttons at the
        // bottom.
        jPanel2 = new JPanel();
        jPanelDatosInspec = new JPanel();
        lblEstacion = new JLabelCZ();
        txtEstacion = new JTextFieldCZ();
        lblanyo = new JLabelCZ();
        txtAnyo = new JTextFieldCZ();
        lblInspeccion = new JLabelCZ();
        txtInspeccion = new JTextFieldCZ();
        jPanel7 = new JPanel();
        txtMatricula = new JTextField();
        cmbMatricula = new JComboBoxCZ();
        btnResumenInsp = new JButtonCZ();
        btnBuscarMatr = new JButtonCZ();
        jPanel1 = new JPanel();
        lblInformacion = new JLabelCZ();
        jPanel133 = new JPanel();
        jPanelMecanico = new JPanelBusqueda();
        jPanelAdjunto = new JPanelBusqueda();
        jPanel4 = new JPanel();
        lblObservaciones = new JLabelCZ();
        cmbObservaciones = new JComboBoxCZ();
        jPanel8 = new JPanel();
        jLabelCZ2 = new JLabelCZ();
        cmbResultado = new JComboBoxCZ();
        lblLinea = new JLabelCZ();
        cmbLinea = new JComboBoxCZ();
        lblBOX = new JLabelCZ();
        cmbLineaBox = new JComboBoxCZ();
        jLabelCZ5 = new JLabelCZ();
        txtObservacionesCoche = new JTextFieldCZ();
        jLabelCZ6 = new JLabelCZ();
        txtObservacionesInsp = new JTextFieldCZ();
        jPanel5 = new JPanel();
        btnDefectos1 = new JButtonCZ();
        btnDefectos2 = new JButtonCZ();
        btnDefectos3 = new JButtonCZ();
        btnDefectos4 = new JButtonCZ();
        btnDefectos5 = new JButtonCZ();
        btnDefectos6 = new JButtonCZ();
        btnDefectos7 = new JButtonCZ();
        btnDefectos8 = new JButtonCZ();
        btnDefectos9 = new JButtonCZ();
        btnDefectos10 = new JButtonCZ();
        btnDefectos11 = new JButtonCZ();
        btnDefectos12 = new JButtonCZ();
        btnDatosObjetivos = new JButtonCZ();
        btnTaxis = new JButtonCZ();
        jPanel3 = new JPanel();
        btnResumenDefectos = new JButtonCZ();
        btnAceptar = new JButtonCZ();
        btnCancelar = new JButtonCZ();
        btnTrazabilidad = new JButtonCZ();
        btnInspecionTasa0 = new JButtonCZ();
        btnFichaAdicional = new JButtonCZ();

        setLayout(new BorderLayout());

        jPanel2.setLayout(new GridBagLayout());

        jPanelDatosInspec.setBorder(BorderFactory.createTitledBorder("Inspección"));
        jPanelDatosInspec.setLayout(new GridBagLayout());

        lblEstacion.setText("Estación");
        lblEstacion.setFont(new Font("Dialog", 1, 14)); // NOI18N
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelDatosInspec.add(lblEstacion, gridBagConstraints);

        txtEstacion.setFont(new Font("Dialog", 1, 14)); // NOI18N
        txtEstacion.setMinimumSize(new Dimension(90, 21));
        txtEstacion.setPreferredSize(new Dimension(90, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelDatosInspec.add(txtEstacion, gridBagConstraints);

        lblanyo.setText("Año");
        lblanyo.setFont(new Font("Dialog", 1, 14)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelDatosInspec.add(lblanyo, gridBagConstraints);

        txtAnyo.setFont(new Font("Dialog", 1, 14)); // NOI18N
        txtAnyo.setMinimumSize(new Dimension(90, 21));
        txtAnyo.setPreferredSize(new Dimension(90, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelDatosInspec.add(txtAnyo, gridBagConstraints);

        lblInspeccion.setText("Inspección");
        lblInspeccion.setFont(new Font("Dialog", 1, 14)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelDatosInspec.add(lblInspeccion, gridBagConstraints);

        txtInspeccion.setFont(new Font("Dialog", 1, 14)); // NOI18N
        txtInspeccion.setMinimumSize(new Dimension(90, 21));
        txtInspeccion.setPreferredSize(new Dimension(90, 21));
        // Only Enter in the inspection field starts a search; see `txtInspeccionKeyPressed`.
        txtInspeccion.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtInspeccionKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelDatosInspec.add(txtInspeccion, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jPanelDatosInspec, gridBagConstraints);

        jPanel7.setBorder(BorderFactory.createTitledBorder("Matrícula"));
        jPanel7.setLayout(new GridBagLayout());

        txtMatricula.setFont(new Font("Dialog", 1, 14)); // NOI18N
        txtMatricula.setMaximumSize(new Dimension(150, 150));
        txtMatricula.setMinimumSize(new Dimension(150, 25));
        txtMatricula.setPreferredSize(new Dimension(150, 31));
        txtMatricula.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtMatriculaKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel7.add(txtMatricula, gridBagConstraints);

        cmbMatricula.setFont(new Font("Dialog", 1, 14)); // NOI18N
        cmbMatricula.setMaximumSize(new Dimension(175, 124));
        cmbMatricula.setMinimumSize(new Dimension(175, 31));
        cmbMatricula.setPreferredSize(new Dimension(175, 31));
        // Choosing a plate in the list can start a search; `cmbMatriculaActionPerformed` filters
        // out the blank entry and the plate already loaded.
        cmbMatricula.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbMatriculaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel7.add(cmbMatricula, gridBagConstraints);

        btnResumenInsp.setText("<html>Resumen <br>Inspec.</html>");
        btnResumenInsp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnResumenInspActionPerformed(evt);
            }
        });
        jPanel7.add(btnResumenInsp, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel2.add(jPanel7, gridBagConstraints);

        btnBuscarMatr.setIcon(new ImageIcon(getClass().getResource("/solnoTra/plugInDefectos/images/Play16.gif"))); // NOI18N
        btnBuscarMatr.setMaximumSize(new Dimension(1050, 1126));
        btnBuscarMatr.setPreferredSize(new Dimension(100, 26));
        btnBuscarMatr.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarMatrActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 0.1;
        jPanel2.add(btnBuscarMatr, gridBagConstraints);

        add(jPanel2, BorderLayout.NORTH);

        jPanel1.setLayout(new GridBagLayout());

        lblInformacion.setBackground(new Color(204, 255, 204));
        lblInformacion.setForeground(new Color(0, 0, 0));
        lblInformacion.setFont(new Font("Dialog", 0, 12)); // NOI18N
        lblInformacion.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblInformacion, gridBagConstraints);

        jPanel133.setLayout(new GridLayout(1, 0));

        jPanelMecanico.setLabel("Mecánico");
        jPanel133.add(jPanelMecanico);

        jPanelAdjunto.setLabel("Adjunto");
        jPanel133.add(jPanelAdjunto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel1.add(jPanel133, gridBagConstraints);

        jPanel4.setBorder(BorderFactory.createTitledBorder("Resultado"));
        jPanel4.setLayout(new GridBagLayout());

        lblObservaciones.setText("Observaciones");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel4.add(lblObservaciones, gridBagConstraints);

        // Placeholder items, replaced when `RellenarComboObsInsp` clears the combo; the other
        // placeholder models are replaced by `CargarCombos`.
        cmbObservaciones.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel4.add(cmbObservaciones, gridBagConstraints);

        jPanel8.setLayout(new GridBagLayout());

        jLabelCZ2.setText("Resultado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel8.add(jLabelCZ2, gridBagConstraints);

        cmbResultado.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel8.add(cmbResultado, gridBagConstraints);

        lblLinea.setText("Linea");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel8.add(lblLinea, gridBagConstraints);

        cmbLinea.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Writes the line into `moDefectosX` as soon as the combo loses focus, so dialogs opened
        // afterwards see the current choice.
        cmbLinea.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cmbLineaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel8.add(cmbLinea, gridBagConstraints);

        lblBOX.setText("Box");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel8.add(lblBOX, gridBagConstraints);

        cmbLineaBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbLineaBox.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                cmbLineaBoxFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel8.add(cmbLineaBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel4.add(jPanel8, gridBagConstraints);

        jLabelCZ5.setText("Observ.Coche");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel4.add(jLabelCZ5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel4.add(txtObservacionesCoche, gridBagConstraints);

        jLabelCZ6.setText("Observ.Insp.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel4.add(jLabelCZ6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanel4.add(txtObservacionesInsp, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel1.add(jPanel4, gridBagConstraints);

        jPanel5.setBorder(BorderFactory.createTitledBorder("Defectos"));
        // Three columns with rows added as needed: the 14 buttons added below give five rows, the
        // last holding two.
        jPanel5.setLayout(new GridLayout(0, 3, 2, 2));

        btnDefectos1.setText("1.-Identificación");
        btnDefectos1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDefectos1ActionPerformed(evt);
            }
        });
        jPanel5.add(btnDefectos1);

        btnDefectos2.setText("2.-Acond.ext.Carroc.Chasis");
        btnDefectos2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDefectos2ActionPerformed(evt);
            }
        });
        jPanel5.add(btnDefectos2);

        btnDefectos3.setText("3.-Acondic. Interior");
        btnDefectos3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDefectos3ActionPerformed(evt);
            }
        });
        jPanel5.add(btnDefectos3);

        btnDefectos4.setText("4.-Alumbrado y Señalizac.");
        btnDefectos4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDefectos4ActionPerformed(evt);
            }
        });
        jPanel5.add(btnDefectos4);

        btnDefectos5.setText("5.-Emisión contaminantes");
        btnDefectos5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDefectos5ActionPerformed(evt);
            }
        });
        jPanel5.add(btnDefectos5);

        btnDefectos6.setText("6.-Frenos");
        btnDefectos6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDefectos6ActionPerformed(evt);
            }
        });
        jPanel5.add(btnDefectos6);

        btnDefectos7.setText("7.-Dirección");
        btnDefectos7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDefectos7ActionPerformed(evt);
            }
        });
        jPanel5.add(btnDefectos7);

        btnDefectos8.setText("8.-Ejes,Ruedas,Neumat.Susp.");
        btnDefectos8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDefectos8ActionPerformed(evt);
            }
        });
        jPanel5.add(btnDefectos8);

        btnDefectos9.setText("9.-Motor y transmisión");
        btnDefectos9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDefectos9ActionPerformed(evt);
            }
        });
        jPanel5.add(btnDefectos9);

        btnDefectos10.setText("10.-Otros");
        btnDefectos10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDefectos10ActionPerformed(evt);
            }
        });
        jPanel5.add(btnDefectos10);

        btnDefectos11.setText("11.-Falta Doc.(Valencia)");
        btnDefectos11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDefectos11ActionPerformed(evt);
            }
        });
        jPanel5.add(btnDefectos11);

        btnDefectos12.setText("12.- Taxis");
        btnDefectos12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDefectos12ActionPerformed(evt);
            }
        });
        jPanel5.add(btnDefectos12);

        btnDatosObjetivos.setText("Datos objetivos");
        btnDatosObjetivos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDatosObjetivosActionPerformed(evt);
            }
        });
        jPanel5.add(btnDatosObjetivos);

        btnTaxis.setText("Defectos Taxímetro");
        btnTaxis.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnTaxisActionPerformed(evt);
            }
        });
        jPanel5.add(btnTaxis);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jPanel5, gridBagConstraints);

        add(jPanel1, BorderLayout.CENTER);

        jPanel3.setLayout(new GridBagLayout());

        btnResumenDefectos.setText("<html>Resumen<br>defectos</html>");
        btnResumenDefectos.setMargin(new Insets(2, 2, 2, 2));
        btnResumenDefectos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnResumenDefectosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 2, 0, 0);
        jPanel3.add(btnResumenDefectos, gridBagConstraints);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/utilesGUIx/images/accept.gif"))); // NOI18N
        btnAceptar.setMnemonic('a');
        btnAceptar.setText("Aceptar");
        // Aceptar copies the form into `moDefectosX` and sends it; see
        // `btnAceptarActionPerformed`.
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 2, 0, 0);
        jPanel3.add(btnAceptar, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/utilesGUIx/images/cancel.gif"))); // NOI18N
        btnCancelar.setMnemonic('c');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 15, 0, 0);
        jPanel3.add(btnCancelar, gridBagConstraints);

        btnTrazabilidad.setText("Trazabilidad");
        btnTrazabilidad.setMargin(new Insets(2, 2, 2, 2));
        btnTrazabilidad.setMinimumSize(new Dimension(90, 25));
        btnTrazabilidad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnTrazabilidadActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 2, 0, 0);
        jPanel3.add(btnTrazabilidad, gridBagConstraints);

        btnInspecionTasa0.setText("Inspección tasa 0");
        btnInspecionTasa0.setMargin(new Insets(2, 2, 2, 2));
        btnInspecionTasa0.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnInspecionTasa0ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 2, 0, 0);
        jPanel3.add(btnInspecionTasa0, gridBagConstraints);

        btnFichaAdicional.setText("<html>Ficha<br>adicional</html>");
        btnFichaAdicional.setMargin(new Insets(2, 2, 2, 2));
        btnFichaAdicional.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFichaAdicionalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 2, 0, 0);
        jPanel3.add(btnFichaAdicional, gridBagConstraints);

        add(jPanel3, BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each group button passes its own group number, from 1 to 12, to `CDefectos_Click`.
     */
    private void btnDefectos2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDefectos2ActionPerformed
        CDefectos_Click(2);
    }//GEN-LAST:event_btnDefectos2ActionPerformed

    private void btnDefectos5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDefectos5ActionPerformed
        CDefectos_Click(5);
    }//GEN-LAST:event_btnDefectos5ActionPerformed

    private void btnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        // `ponerDatosEnClase` runs first, so a cancelled or failed password check stops here and
        // nothing is sent.
        try {
            ponerDatosEnClase();
            moDefectosX.mlTipoImpresion = 2;
            // The send channel is built from the configured internet server's base URL and that
            // same server object.
            IEnvio loEnvio = new JEnvioInternetFactory().getEnvio(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(),
                    JDatosGeneralesP.getDatosGenerales().getServidorInternet());
            // The first callback is the success path. Its errors are caught inside it, because
            // `Runnable.run` cannot throw checked exceptions and this outer try does not cover
            // code run later.
            moDefectosX.enviar(loEnvio, new Runnable() {

                public void run() {
                    try {
                        if (mlTipo == mclInspeccionPorMecanicos) {
                            // After sending, the inspection is read again from the database using
                            // the station, year and number held in `moDefectosX`.
                            JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(moServer, moDefectosX.msCodigoEstacion, moDefectosX.msAnyo, moDefectosX.msNInspec);
                            // Attaches the edited defect data to the reloaded inspection so that
                            // the printed report uses it.
                            loInsp.setCalculoDefectosX(moDefectosX);
                            
                            JImpInforme loinf = new JImpInforme();
                            loinf.setDestino(4);
                            loinf.setTablas(loInsp);
                            loinf.comprobarVariosNOSERVIDOR();
                            loinf.ImprimirInformeNuevo();                            
                        }

                        ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).cerrarForm(JPanelDefectosInspeccion.this);
                        // The login screen comes back only when `inicializar` was called with
                        // `pbActivarAlDesactivar` true.
                        if (mbActivarAlDesactivar) {
                            JPlugInDefectos.mostrarLogin();
                        }
                    } catch (Throwable e) {
                        JMsgBox.mensajeErrorYLog(JPanelDefectosInspeccion.this, e);
                    }
                }
            }, new Runnable() {

                public void run() {
                }
            });

            // `System.gc` only asks the JVM to collect; whether and when that happens is up to the
            // JVM.
            System.gc();
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName());
        }
    }//GEN-LAST:event_btnAceptarActionPerformed

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // Closes without sending, so any changes made in `moDefectosX` are not sent from this
        // panel.
        try {
            ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).cerrarForm(this);
            if (mbActivarAlDesactivar) {
                JPlugInDefectos.mostrarLogin();
            }
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName());
        }
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnTrazabilidadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnTrazabilidadActionPerformed
        try {
            // Opens the whole-inspection traceability screen on the current `moDefectosX`; errors
            // are shown and logged.
            mostrarDefectoTrazabilidad(moDefectosX);
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName());
        }

    }//GEN-LAST:event_btnTrazabilidadActionPerformed

    private void btnInspecionTasa0ActionPerformed(ActionEvent evt) {//GEN_FIRST:event_btnInspecionTasa0ActionPerformed
    }//GEN_LAST:event_btnInspecionTasa0ActionPerformed

    private void btnResumenDefectosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnResumenDefectosActionPerformed
        // The summary screen gets the same `moDefectosX`, so the result and observation list are
        // recomputed after it returns.
        try {
            mostrarDefectoResumen(moDefectosX);
            ponerDefectoMasAltoYObservaciones();
        } catch (Exception e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName());
        }
    }//GEN-LAST:event_btnResumenDefectosActionPerformed

    /**
     * Group 1 button; the other group handlers follow the same one-line pattern with their own
     * number.
     */
    private void btnDefectos1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDefectos1ActionPerformed
        CDefectos_Click(1);
    }//GEN-LAST:event_btnDefectos1ActionPerformed

    private void btnDefectos3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDefectos3ActionPerformed
        CDefectos_Click(3);
    }//GEN-LAST:event_btnDefectos3ActionPerformed

    private void btnDefectos4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDefectos4ActionPerformed
        CDefectos_Click(4);
    }//GEN-LAST:event_btnDefectos4ActionPerformed

    private void btnDefectos6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDefectos6ActionPerformed
        CDefectos_Click(6);
    }//GEN-LAST:event_btnDefectos6ActionPerformed

    private void btnDefectos7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDefectos7ActionPerformed
        CDefectos_Click(7);
    }//GEN-LAST:event_btnDefectos7ActionPerformed

    private void btnDefectos8ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDefectos8ActionPerformed
        CDefectos_Click(8);
    }//GEN-LAST:event_btnDefectos8ActionPerformed

    private void btnDefectos9ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDefectos9ActionPerformed
        CDefectos_Click(9);
    }//GEN-LAST:event_btnDefectos9ActionPerformed

    private void btnDefectos10ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDefectos10ActionPerformed
        CDefectos_Click(10);
    }//GEN-LAST:event_btnDefectos10ActionPerformed

    private void btnDefectos11ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDefectos11ActionPerformed
        CDefectos_Click(11);
    }//GEN-LAST:event_btnDefectos11ActionPerformed

    private void btnDatosObjetivosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDatosObjetivosActionPerformed
        try {

            // The line check comes first; with no line chosen, the objective-data screen does not
            // open and the error message is shown instead.
            ponerLineaEnDatosObjetivos();
            mostrarDatosObjetivos(moDefectosX);
            // Recomputes the result after the objective-data screen, which works on the same
            // `moDefectosX`.
            ponerDefectoMasAltoYObservaciones();
        } catch (Exception e) {
            JMsgBox.mensajeErrorYLog(this, e, this.getClass().getName());
        }
    }//GEN-LAST:event_btnDatosObjetivosActionPerformed

    private void cmbLineaFocusLost(FocusEvent evt) {//GEN-FIRST:event_cmbLineaFocusLost
        // Poner la linea
        moDefectosX.msLinea = cmbLinea.getSelectedItem().toString();
    }//GEN-LAST:event_cmbLineaFocusLost

    private void cmbLineaBoxFocusLost(FocusEvent evt) {//GEN-FIRST:event_cmbLineaBoxFocusLost
        // Unlike the line, a blank box is accepted and stored as an empty string.
        moDefectosX.msBox = cmbLineaBox.getSelectedItem().toString();
    }//GEN-LAST:event_cmbLineaBoxFocusLost

    private void btnResumenInspActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnResumenInspActionPerformed
    }//GEN-LAST:event_btnResumenInspActionPerformed

    private void txtInspeccionKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtInspeccionKeyPressed
        // Only Enter starts a search; F3 and every other key are ignored.
        if (evt.getKeyCode() != KeyEvent.VK_F3) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                buscar();
            }
        }
    }//GEN-LAST:event_txtInspeccionKeyPressed

    private void btnBuscarMatrActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBuscarMatrActionPerformed
        buscar();
    }//GEN-LAST:event_btnBuscarMatrActionPerformed

    private void cmbMatriculaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbMatriculaActionPerformed
        // Acts only on a non-blank plate that differs, ignoring case, from the one loaded. The
        // row's inspection number goes into `txtInspeccion`, and with `txtAnyo` holding the
        // current year, `buscar` then takes the number path.
        if (!mbDesactivarEventos) {
            if (cmbMatricula.getSelectedItem() != null && !cmbMatricula.getSelectedItem().toString().equals("")
                    && (moDefectosX.msMatricula == null
                    || !cmbMatricula.getSelectedItem().toString().equalsIgnoreCase(moDefectosX.msMatricula))) {
                if (!cmbMatricula.getFilaActual().msCampo(0).equals("")) {
                    txtInspeccion.setText(cmbMatricula.getFilaActual().msCampo(0));
                }
                txtMatricula.setText(cmbMatricula.getSelectedItem().toString());
                buscar();
            }
        }
    }//GEN-LAST:event_cmbMatriculaActionPerformed

    /**
     * Enter in the plate field searches the same way as in the inspection field.
     */
    private void txtMatriculaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtMatriculaKeyPressed
        if (evt.getKeyCode() != KeyEvent.VK_F3) {
            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                buscar();
            }
        }
    }//GEN-LAST:event_txtMatriculaKeyPressed

    private void btnDefectos12ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDefectos12ActionPerformed
        CDefectos_Click(12);
    }//GEN-LAST:event_btnDefectos12ActionPerformed

    private void btnFichaAdicionalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFichaAdicionalActionPerformed
        // Prints nothing when the certificate prompt is cancelled or left blank; otherwise the
        // sheet uses the loaded bastidor and plate.
        try {
            JInformeFichaAdicionalParam loDatos = new JInformeFichaAdicionalParam();
            loDatos.msBastidor = moDefectosX.msBastidor;
            loDatos.msMatricula = moDefectosX.msMatricula;
            loDatos.msNumCertificado = JOptionPane.showInputDialog("Dime el Número de certificado");
            if (loDatos.msNumCertificado != null && !loDatos.msNumCertificado.equals("")) {
                JImpFichaAdicional loImp = new JImpFichaAdicional();
                // Destination 0 is passed to the printer; `btnAceptarActionPerformed` uses
                // destination 4 for the inspection report.
                loImp.setDestino(0);
                loImp.comprobarVariosNOSERVIDOR();
                loImp.setDatos(loDatos);
                loImp.imprimir();
            }
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e);
        }
    }//GEN-LAST:event_btnFichaAdicionalActionPerformed

    private void btnTaxisActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnTaxisActionPerformed
        try {
            JTEEINSPECCIONES loInsp = null;
            // Loads the inspection again through `JActInspeccion` using the data in `moDefectosX`,
            // then writes the mechanic and adjunto from the panel into it before opening the
            // taximeter screen.
            JActInspeccion loAct = new JActInspeccion(moDefectosX.msCodigoEstacion, moDefectosX, moServer, ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getCodUsuario());
            loInsp = loAct.mbBuscarInspeccion(moDefectosX, true);
            // Poner en la inspección el mecanico que he puesto
            ((JTINSPECCIONES) loInsp).getCODIGOUSUARIO().setValue(jPanelMecanico.getText());
            loInsp.getAtribCodigoMecanicoAdjunto().setValue(jPanelAdjunto.getText());

            JPanelDefectosTaximetros loD = new JPanelDefectosTaximetros();
            loD.setDatos(loInsp,null);
            JMostrarPantallaParam loParam = new JMostrarPantallaParam(loD, 0);
            loParam.setMaximizado(true);
            ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).mostrarForm(loParam);

            // Copies the inspection's user code back into the mechanic panel after the taximeter
            // screen returns, so the panel shows whatever value the inspection holds then.
            jPanelMecanico.setValueTabla(((JTINSPECCIONES) loInsp).getCODIGOUSUARIO().getString());
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e);
        }
    }//GEN-LAST:event_btnTaxisActionPerformed


}
