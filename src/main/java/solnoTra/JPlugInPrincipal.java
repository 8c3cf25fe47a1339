/*
 * Builds a Swing frame with a toolbar, a desktop pane holding a small shortcut window, a status
 * strip and a menu bar. When the host calls procesarInicial, it trims the menus according to the
 * loaded configuration and copies the toolbar, menu bar and desktop buttons into the host's
 * principal form. Nearly every menu item or button leads to a handler that builds a table
 * controller, or a JT2GENERICO over two table objects, and calls mostrarFormPrinci on it. Those
 * handlers get the server and settings from the shared object returned by
 * JDatosGeneralesP.getDatosGenerales(), never from fields of this class. Most handlers catch any
 * Throwable, log it and show a message box, so a screen that fails to open leaves the frame
 * usable.
 */
package solnoTra;

import velmeZa.tablas.JTDATOSGENERALES2;
import velmeZa.tablas.JTDESCRIDEFECTOS;
import velmeZa.tablas.JTLIMITESPARAMETROS;
import velmeZa.tablas2.JTDATOSGENERALES22;
import velmeZa.tablas2.JTLIMITESPARAMETROS2;

import solnoTra.forms.JFormExpedienteFiltros;
import solnoTra.forms.JFormLogin;
import solnoTra.forms.JPanelAcercaDE;
import solnoTra.tablasControladoras.JT2CAJA;
import solnoTra.tablasControladoras.JT2CLASIFICACION;
import solnoTra.tablasControladoras.JT2CLASIFICACIONPORCONSTRUCCION;
import solnoTra.tablasControladoras.JT2CLASIFICACIONPORUTILIDAD;
import solnoTra.tablasControladoras.JT2CLIENTES;
import solnoTra.tablasControladoras.JT2CODIGOSPOSTALEScontr;
import solnoTra.tablasControladoras.JT2CODIGOSPROVINCIAS;
import solnoTra.tablasControladoras.JT2CUENTASDECOBROS;
import solnoTra.tablasControladoras.JT2DESCRIDEFECTOS;
import solnoTra.tablasControladoras.JT2DOCUMENTACION;
import solnoTra.tablasControladoras.JT2ESTACIONES;
import solnoTra.tablasControladoras.JT2EXPEDIENTES;
import solnoTra.tablasControladoras.JT2EXPEDIENTESARCHIVOS;
import solnoTra.tablasControladoras.JT2HISTORICO;
import solnoTra.tablasControladoras.JT2INFORMEOPCIONES;
import solnoTra.tablasControladoras.JT2INSPECCIONES;
import solnoTra.tablasControladoras.JT2INSPECCIONESATRIBDEF;
import solnoTra.tablasControladoras.JT2LIMITES;
import solnoTra.tablasControladoras.JT2MATRICULAS;
import solnoTra.tablasControladoras.JT2MATRICULASEXT;
import solnoTra.tablasControladoras.JT2TARIFASCLASES;
import solnoTra.tablasControladoras.JT2TASASDGT;
import solnoTra.tablasControladoras.JT2TASASDGTCOMPRAS;
import solnoTra.tablasControladoras.JT2THOMOLOGACION;
import solnoTra.tablasControladoras.JT2TIPOINSPECCIONDOCUMENTACION;
import solnoTra.tablasControladoras.JT2TIPOSDEFECTOS;
import solnoTra.tablasControladoras.JT2TIPOSINSPECCION;
import solnoTra.tablasControladoras.JT2TIPOSPERIORICIDAD;
import solnoTra.tablasControladoras.JT2TIPOSTARIFAS;
import solnoTra.tablasControladoras.JT2TURNOS;
import solnoTra.tablasExtend.JActualizarEstruc;
import solnoTra.tablasExtend.JTEEBORRADOSCODIGOEXPEDIENTE;
import solnoTra.tablasExtend.JTEEBORRADOSNINSPEC;
import solnoTra.tablasExtend.JTEEBORRADOSNUMEROFACTURA;
import solnoTra.tablasExtend.JTEEBORRADOSNUMEROINSPECCION;
import solnoTra.tablasExtend.JTEEBORRADOSNUMERORUIDO;
import solnoTra.tablasExtend.JTEECUENTACOBROTIPO;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;
import solnoTra.tablasExtend.JTEELIMITESPARAMETROS;
import solnoTra.tablasExtend.JTEERESULTADOS;
import solnoTra.tablasExtend.JTEETIPOSMOTOR;
import solnoTra.tablasExtend.JTEETIPOSREFORMAS;
import solnoTra.tablasExtend.JTEETIPOSREFORMASCAMPOS;
import solnoTra.tablasExtend.JTEETIPOSVEHICULOS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import ListDatos.JSentenciaSql;

import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.JButtonCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.controlProcesos.JProceso;
import utilesGUIx.controlProcesos.JProcesoThreadGroup;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.edicion.JT2GENERICO;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IContainer;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInContexto;
import utilesGUIx.plugin.JPlugInUtilidades;
import utilesGUIx.plugin.seguridad.visual.JPanelGruposYUsuarios;

import utilesRed5.gestion.cliente.JPanelOpcionesRed5;
import utilesRed5.screenshare.JCompartirEscritorio2;

/**
 * PlugIn principal de la aplicacion <i>Impresion Fichas Tecnicas</i>: aporta
 * la barra de herramientas, los menus y los accesos a los mantenimientos.
 * 
 * @see JFrame
 * @see IPlugIn
 */
public class JPlugInPrincipal
        extends
            javax.swing.JFrame implements IPlugIn
{
    /**
     * JFrame is Serializable, and a fixed id keeps the serialized form's identifier from changing
     * when this class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    //////////////////////////MENUS/////////////////
    public final static String mcsConsulta = "Consultas";
    /**
     * These constants, together with mcsConsulta above, are public names for the top-level menus.
     * procesarInicial sets nine of them as action commands. A menu's visible text can differ from
     * its command: jMenuABD shows "Base datos" but is given the command "Base Datos".
     */
    public final static String mcsGestion = "Gestion";
    public final static String mcsBD = "Base Datos";
    public final static String mcsMantenimiento = "Mantenimiento";
    public final static String mcsUsuario = "Usuario";
    public final static String mcsMaestras = "Maestras";
    public final static String mcsAuxiliares = "Auxiliares";
    public final static String mcsArchivo = "Archivo";
    public final static String mcsContabilidad = "Contabilidad";
    public final static String mcsDGT = "DGT";
    public final static String mcsListados = "Informes";
    public final static String mcsAdministrador = "Administrador";
    public final static String mcsListadosExternos = "Externos (Tráfico, Sepiva, Industria)";

    private JCompartirEscritorio2 moCompartir;

    /**
     * Inicia los componentes y/o variables de inicio de ventana.
     * 
     * @param poContexto
     *            la clase de inicializacion principal
     */
    public void procesarInicial(IPlugInContexto poContexto)
    {
        // Must come first. Every menu field used below stays null until initComponents has created
        // it, so any setActionCommand, setVisible or remove call made earlier would throw
        // NullPointerException.
        initComponents();

        // AbstractButton falls back to the button's text when no action command is set, so without
        // these calls jMenuMAuxiliares would report "Otras". With them it reports mcsAuxiliares,
        // "Auxiliares". jMenuAyuda gets no command and keeps its text "Ayuda" as the fallback.
        jMenuArchivo.setActionCommand(mcsArchivo);
        jMenuConsultas.setActionCommand(mcsConsulta);
        jMenuGestion.setActionCommand(mcsGestion);
        jMenuABD.setActionCommand(mcsBD);
        jMenuMantenimientoAux.setActionCommand(mcsMantenimiento);
        jMenuUsuario.setActionCommand(mcsUsuario);
        jMenuMMaestras.setActionCommand(mcsMaestras);
        jMenuMAuxiliares.setActionCommand(mcsAuxiliares);
        jMenuDGT.setActionCommand(mcsDGT);

        // Relabels the menu items from the configured form texts. It needs the items built above
        // and a usable getTextosForms(). Unlike the checks below, it sits outside the try, so a
        // failure here propagates to the caller of procesarInicial.
        establecerNombresMenus();

        // The three checks run in order inside one try. If the cast or any getter throws, the
        // later checks are skipped and their items stay in place. The menus below are still
        // copied, because the exception is only logged.
        try
        {
            // Only when the configuration is a JTDATOSGENERALES22 whose isITVAlicante is true do
            // both items stay. Otherwise jMenuMINFORMEOPCIONES leaves jMenuMAuxiliares and
            // jMenuMMatriculasEXT leaves jMenuMantenimientoAux. Each is both hidden and detached
            // from its parent menu. A configuration of another class throws ClassCastException at
            // the cast, and the catch below absorbs it.
            if (((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).isITVAlicante() == false)
            {
                jMenuMINFORMEOPCIONES.setVisible(false);
                jMenuMAuxiliares.remove(jMenuMINFORMEOPCIONES);
                jMenuMMatriculasEXT.setVisible(false);
                jMenuMantenimientoAux.remove(jMenuMMatriculasEXT);
            }
            // With isDGTTasa false, the two TASAS DGT listing items are taken out of jMenuDGT.
            // jMenuMTASASDGTCOMPRAS is then the only item left under DGT.
            if (!JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isDGTTasa())
            {

                jMenuMTASASDGTSinUsar.setVisible(false);
                jMenuDGT.remove(jMenuMTASASDGTSinUsar);

                jMenuMTASASDGTUsadas.setVisible(false);
                jMenuDGT.remove(jMenuMTASASDGTUsadas);
            }

            // Independent of the check above. With isDGTUsa false, the whole DGT menu leaves the
            // bar, whatever items it still holds. With both flags false, the two items are removed
            // first and then their now smaller menu goes too.
            if (!JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isDGTUsa())
            {
                jMenuDGT.setVisible(false);
                jMenuBar1.remove(jMenuDGT);
            }
        }
        catch (Exception ex)
        {
            // The error is only logged. The frame then goes on with whatever menu layout the
            // checks had reached when the exception was thrown.
            JDepuracion.anadirTexto(getClass().getName(), ex);
        }

        // Copiar los menus
        JPlugInUtilidades.addBotones(poContexto.getFormPrincipal(), jToolBar1);
        // Runs after the trimming above, so the menu bar handed to the principal form already
        // lacks the items removed there. The toolbar was passed just before, in the same way.
        JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(), jMenuBar1);
        // The desktop pane is passed as a source of buttons too. Its buttons are nested inside
        // jInternalFrame1, not placed directly on the pane.
        JPlugInUtilidades.addBotones(poContexto.getFormPrincipal(), jDesktopPane1);

        // Desactivar opcion Login
        ((IContainer) poContexto.getFormPrincipal()).getListaComponentesAplicacion()
            .getComponente("GRUPOMENU", "Login").setActivo(false);

    }

    /**
     * Left empty, like the three methods below. This plug-in only acts in procesarInicial and does
     * nothing when the host reaches its query, edit, final or controller stages.
     */
    public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta)
    {

    }

    public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poMensaje)
    {
    }

    public void procesarFinal(IPlugInContexto poContexto)
    {

    }

    public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poResultado)
    {
    }

    /**
     * Replaces the placeholder texts set in initComponents with texts looked up by key in
     * getTextosForms(). Most keys are literals, and three come from msCTabla constants of table
     * classes. Some carry spaces and accents, such as "CLASIFICACIÓN POR UTILIDAD", so a key must
     * match the stored text exactly. Items not listed here, such as jMenuMMatriculas,
     * jMenuMHISTORICO or the Borrados entries, keep their initComponents text.
     */
    private void establecerNombresMenus()
    {
        jMenuMCAJA.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("CAJA"));
        jMenuMCLASIFICACION.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("CLASIFICACION"));
        jMenuMCLASIFICACIONPORCONSTRUCCION.setText(JDatosGeneralesP.getDatosGenerales()
            .getTextosForms().getTexto("CLASIFICACIÓN POR CONSTRUCCIÓN"));
        jMenuMCLASIFICACIONPORUTILIDAD.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("CLASIFICACIÓN POR UTILIDAD"));
        jMenuMCLIENTES.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("CLIENTES"));
        jMenuMCODIGOSPOSTALES.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("CODIGOS POSTALES"));
        jMenuMCODIGOSPROVINCIAS.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("CODIGOSPROVINCIAS"));
        jMenuMCUENTACOBROTIPO.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("CUENTACOBROTIPO"));
        jMenuMCUENTASDECOBROS.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("CUENTAS DE COBROS"));
        // The key is the table-name constant of JTDATOSGENERALES2 from velmeZa.tablas rather than
        // a literal, so this label follows whatever name that class declares. The same holds for
        // the DESCRIDEFECTOS and LIMITESPARAMETROS items below.
        jMenuMDATOSGENERALES2.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto(JTDATOSGENERALES2.msCTabla));
        jMenuMDESCRIDEFECTOS.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto(JTDESCRIDEFECTOS.msCTabla));
        jMenuMDOCUMENTACION.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("DOCUMENTACION"));
        jMenuMESTACIONES.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("ESTACIONES"));
        jMenuMINSPECCIONESATRIBDEF.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("INSPECCIONESATRIBDEF"));
        jMenuMLIMITES
            .setText(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("LIMITES"));
        jMenuMLIMITESPARAMETROS.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto(JTLIMITESPARAMETROS.msCTabla));
        jMenuMRESULTADOS.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("RESULTADOS"));
        jMenuMTARIFASCLASES.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("TARIFASCLASES"));
        jMenuMTIPOINSPECCIONDOCUMENTACION
            .setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
                .getTexto("TIPOINSPECCIONDOCUMENTACION"));
        jMenuMTIPOSDEFECTOS.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("TIPOS DEFECTOS"));
        // The key includes an accented letter, "TIPOS INSPECCIÓN", while the placeholder text in
        // initComponents is "TIPOSINSPECCION". The two strings are unrelated, and only the key
        // decides the final label.
        jMenuMTIPOSINSPECCION.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("TIPOS INSPECCIÓN"));
        jMenuMTIPOSPERIORICIDAD.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("TIPOS PERIORICIDAD"));
        jMenuMTIPOSTARIFAS.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("TIPOS TARIFAS"));
        jMenuMTIPOSMOTOR.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("TIPOSMOTOR"));
        jMenuMTIPOSREFORMAS.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("TIPOSREFORMAS"));
        jMenuMTIPOSVEHICULOS.setText(JDatosGeneralesP.getDatosGenerales().getTextosForms()
            .getTexto("TIPOSVEHICULOS"));
    }

    // GEN-BEGIN:initComponents
    private void initComponents()
    {// GEN-BEGIN:initComponents
     // <editor-fold defaultstate="collapsed" desc="Generated Code">
        jToolBar1 = new JToolBar();
        // All components are created before any of them is configured, so the listeners and add
        // calls further down never meet a null field, whatever order they run in.
        btnExpediente = new JButton();
        btnExpedienteFechaYRevision = new JButton();
        btnInspeccionesPorFecha = new JButton();
        jDesktopPane1 = new JDesktopPane();
        jInternalFrame1 = new JInternalFrame();
        btnMatriculas = new JButtonCZ();
        btnClientes = new JButtonCZ();
        btnTiposDefectos = new JButtonCZ();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jProcesoThreadGroup1 = new JProcesoThreadGroup();
        jMenuBar1 = new JMenuBar();
        jMenuArchivo = new JMenu();
        jMenuABD = new JMenu();
        jSeparator8 = new JSeparator();
        jSeparator5 = new JSeparator();
        jMenu1 = new JMenu();
        jMenuBDCambioDeano = new JMenuItem();
        jMenuBDExpFEntrada = new JMenuItem();
        jMenuAOpciones = new JMenuItem();
        jMenuASeguridad = new JMenuItem();
        jMenuAInformes = new JMenuItem();
        jMenuMantenimientoAux = new JMenu();
        jMenuMCAJA = new JMenuItem();
        jMenuMCLIENTES = new JMenuItem();
        jMenuMMatriculas = new JMenuItem();
        jMenuMTHomologaciones = new JMenuItem();
        jMenuMMatriculasEXT = new JMenuItem();
        jMenuMMaestras = new JMenu();
        jMenuMCLASIFICACION = new JMenuItem();
        jMenuMCLASIFICACIONPORCONSTRUCCION = new JMenuItem();
        jMenuMCLASIFICACIONPORUTILIDAD = new JMenuItem();
        jMenuMDOCUMENTACION = new JMenuItem();
        jMenuMLIMITES = new JMenuItem();
        jMenuMTARIFASCLASES = new JMenuItem();
        jMenuMTIPOINSPECCIONDOCUMENTACION = new JMenuItem();
        jMenuMTIPOSDEFECTOS = new JMenuItem();
        jMenuMTIPOSINSPECCION = new JMenuItem();
        jMenuMTIPOSREFORMAS = new JMenuItem();
        jMenuMTIPOSTARIFAS = new JMenuItem();
        jMenuMAuxiliares = new JMenu();
        jMenuMBORRADOSNINSPEC = new JMenuItem();
        jMenuMBORRADOSNUMEROINSPECCION = new JMenuItem();
        jMenuMBORRADOSCODIGOEXPEDIENTE = new JMenuItem();
        jMenuMBORRADOSNUMERORUIDO = new JMenuItem();
        jMenuMBORRADOSNUMEROFACTURA = new JMenuItem();
        jMenuMDATOSGENERALES2 = new JMenuItem();
        jMenuMCUENTASDECOBROS = new JMenuItem();
        jMenuMCODIGOSPROVINCIAS = new JMenuItem();
        jMenuMCODIGOSPOSTALES = new JMenuItem();
        jMenuMCUENTACOBROTIPO = new JMenuItem();
        jMenuMDESCRIDEFECTOS = new JMenuItem();
        jMenuMESTACIONES = new JMenuItem();
        jMenuMHISTORICO = new JMenuItem();
        jMenuMINSPECCIONESATRIBDEF = new JMenuItem();
        jMenuMINFORMEOPCIONES = new JMenuItem();
        jMenuMLIMITESPARAMETROS = new JMenuItem();
        jMenuMRESULTADOS = new JMenuItem();
        jMenuMTIPOSMOTOR = new JMenuItem();
        jMenuMTIPOSPERIORICIDAD = new JMenuItem();
        jMenuMTIPOSVEHICULOS = new JMenuItem();
        jMenuMTURNOS = new JMenuItem();
        jMenuMJMS = new JMenuItem();
        jMenuTiposReformasCampos = new JMenuItem();
        jMenuDGT = new JMenu();
        jMenuMTASASDGTUsadas = new JMenuItem();
        jMenuMTASASDGTSinUsar = new JMenuItem();
        jMenuMTASASDGTCOMPRAS = new JMenuItem();
        jMenuGestion = new JMenu();
        jMenuGExpedientes = new JMenuItem();
        jMenuGExpedientesPorFecha = new JMenuItem();
        jMenuGInspeccionesPorFecha = new JMenuItem();
        jSeparator3 = new JSeparator();
        jMenuUsuario = new JMenu();
        jMenuUsuarioLogin = new JMenuItem();
        jMenuConsultas = new JMenu();
        jMenuAyuda = new JMenu();
        jMenuAyudaAcercaDE = new JMenuItem();
        jMenuControlRemoto = new JCheckBoxMenuItem();

        // DISPOSE_ON_CLOSE is set, but the window listener registered below calls exitForm on
        // closing, and that ends the whole JVM rather than just releasing this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Impresión Fichas técnicas");
        setName("FichasTecnicas"); // NOI18N
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                exitForm(evt);
            }
        });

        // Each toolbar listener forwards to a private handler. The Gestión menu items call the
        // same handlers, so the toolbar and the menu open identical screens.
        btnExpediente.setText("Expedientes para tarjeta");
        btnExpediente.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnExpedienteActionPerformed(evt);
            }
        });
        jToolBar1.add(btnExpediente);

        btnExpedienteFechaYRevision.setText("Expedientes por fecha");
        btnExpedienteFechaYRevision.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnExpedienteFechaYRevisionActionPerformed(evt);
            }
        });

        jToolBar1.add(btnExpedienteFechaYRevision);

        btnInspeccionesPorFecha.setText("Inspecciones por fecha");
        // Unlike the other two toolbar buttons, this one does not take keyboard focus, and it
        // places its text centred below where an icon would go.
        btnInspeccionesPorFecha.setFocusable(false);
        btnInspeccionesPorFecha.setHorizontalTextPosition(SwingConstants.CENTER);
        btnInspeccionesPorFecha.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnInspeccionesPorFecha.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnInspeccionesPorFechaActionPerformed(evt);
            }
        });

        jToolBar1.add(btnInspeccionesPorFecha);

        // BorderLayout places the toolbar NORTH, the desktop CENTER and the status strip SOUTH.
        // CENTER receives whatever space the other two leave.
        getContentPane().add(jToolBar1, BorderLayout.NORTH);

        // The internal frame "General" holds shortcut buttons for plates, clients and defect
        // types. setVisible(true) is needed because a JInternalFrame starts hidden.
        jInternalFrame1.setIconifiable(true);
        jInternalFrame1.setMaximizable(true);
        jInternalFrame1.setResizable(true);
        jInternalFrame1.setTitle("General");
        jInternalFrame1.setName("General"); // NOI18N
        jInternalFrame1.setVisible(true);
        // GridLayout(0, 2) fixes two columns and lets rows grow, so the three buttons form a first
        // row of two and a second row of one.
        jInternalFrame1.getContentPane().setLayout(new GridLayout(0, 2));

        btnMatriculas.setText("Matrículas");
        btnMatriculas.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnMatriculasActionPerformed(evt);
            }
        });

        jInternalFrame1.getContentPane().add(btnMatriculas);

        btnClientes.setText("Clientes");
        btnClientes.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnClientesActionPerformed(evt);
            }
        });

        jInternalFrame1.getContentPane().add(btnClientes);

        btnTiposDefectos.setText("Tipos defectos");
        btnTiposDefectos.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnTiposDefectosActionPerformed(evt);
            }
        });

        jInternalFrame1.getContentPane().add(btnTiposDefectos);

        // JDesktopPane has no layout manager, so the internal frame gets its place only from
        // setBounds: 320 by 170 pixels at x 20, y 30 inside the desktop. Without that call it
        // would keep a zero size.
        jDesktopPane1.add(jInternalFrame1);
        jInternalFrame1.setBounds(20, 30, 320, 170);

        getContentPane().add(jDesktopPane1, BorderLayout.CENTER);

        // In the status strip, the blank label has weightx 1.0 and fills horizontally. It takes
        // all spare width, which pushes the process indicator, with default constraints and zero
        // weight, to the right edge.
        jPanel1.setLayout(new GridBagLayout());

        jLabel1.setText("    ");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel1.add(jLabel1, gridBagConstraints);

        // Preferred size is 300 by 20 and minimum 100 by 20. GridBagLayout falls back to minimum
        // sizes when the strip is narrower than the sum of the preferred widths.
        jProcesoThreadGroup1.setMinimumSize(new Dimension(100, 20));
        jProcesoThreadGroup1.setPreferredSize(new Dimension(300, 20));
        jPanel1.add(jProcesoThreadGroup1, new GridBagConstraints());

        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        // Menus appear on the bar in the order of their add calls: Archivo, Mantenimiento, DGT,
        // Gestión, Usuario, Consultas, Ayuda.
        jMenuArchivo.setMnemonic('a');
        jMenuArchivo.setText("Archivo");

        // Base datos starts with two separators, followed by the Cambiar de año submenu and the
        // F.Entrada item, so its list opens with two separator lines.
        jMenuABD.setText("Base datos");
        jMenuABD.add(jSeparator8);
        jMenuABD.add(jSeparator5);

        jMenu1.setText("Cambiar de año");

        jMenuBDCambioDeano.setText("Cambio de año");
        jMenuBDCambioDeano.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuBDCambioDeanoActionPerformed(evt);
            }
        });

        jMenu1.add(jMenuBDCambioDeano);

        jMenuABD.add(jMenu1);

        jMenuBDExpFEntrada.setText("Actualizar F.Entrada Expedientes");
        jMenuBDExpFEntrada.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuBDExpFEntradaActionPerformed(evt);
            }
        });

        jMenuABD.add(jMenuBDExpFEntrada);

        jMenuArchivo.add(jMenuABD);

        jMenuAOpciones.setText("Opciones");
        jMenuAOpciones.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuAOpcionesActionPerformed(evt);
            }
        });

        jMenuArchivo.add(jMenuAOpciones);

        jMenuASeguridad.setText("Seguridad");
        jMenuASeguridad.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuASeguridadActionPerformed(evt);
            }
        });

        jMenuArchivo.add(jMenuASeguridad);

        jMenuAInformes.setText("Diseño informes");
        jMenuAInformes.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuAInformesActionPerformed(evt);
            }
        });

        jMenuArchivo.add(jMenuAInformes);

        jMenuBar1.add(jMenuArchivo);

        // Mantenimiento gets five direct items (CAJA, clients, plates, homologations, plates with
        // the bajas label) and then the Maestras and Otras submenus. procesarInicial may remove
        // the fifth item.
        jMenuMantenimientoAux.setText("Mantenimiento");

        jMenuMCAJA.setText("CAJA");
        jMenuMCAJA.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMCAJAActionPerformed(evt);
            }
        });

        jMenuMantenimientoAux.add(jMenuMCAJA);

        jMenuMCLIENTES.setText("Clientes");
        jMenuMCLIENTES.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMCLIENTESActionPerformed(evt);
            }
        });

        jMenuMantenimientoAux.add(jMenuMCLIENTES);

        jMenuMMatriculas.setText("Matrículas");
        jMenuMMatriculas.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMMatriculasActionPerformed(evt);
            }
        });

        jMenuMantenimientoAux.add(jMenuMMatriculas);

        jMenuMTHomologaciones.setText("Homologaciones");
        jMenuMTHomologaciones.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMTHomologacionesActionPerformed(evt);
            }
        });

        jMenuMantenimientoAux.add(jMenuMTHomologaciones);

        jMenuMMatriculasEXT.setText("Matrículas bajas");
        jMenuMMatriculasEXT.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMMatriculasEXTActionPerformed(evt);
            }
        });

        jMenuMantenimientoAux.add(jMenuMMatriculasEXT);

        // Maestras gets eleven master-table items. establecerNombresMenus later overwrites the
        // placeholder text of each of the eleven.
        jMenuMMaestras.setText("Maestras");

        jMenuMCLASIFICACION.setText("CLASIFICACION");
        jMenuMCLASIFICACION.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMCLASIFICACIONActionPerformed(evt);
            }
        });

        jMenuMMaestras.add(jMenuMCLASIFICACION);

        jMenuMCLASIFICACIONPORCONSTRUCCION.setText("CLASIFICACIONPORCONSTRUCCION");
        jMenuMCLASIFICACIONPORCONSTRUCCION.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMCLASIFICACIONPORCONSTRUCCIONActionPerformed(evt);
            }
        });

        jMenuMMaestras.add(jMenuMCLASIFICACIONPORCONSTRUCCION);

        jMenuMCLASIFICACIONPORUTILIDAD.setText("CLASIFICACIONPORUTILIDAD");
        jMenuMCLASIFICACIONPORUTILIDAD.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMCLASIFICACIONPORUTILIDADActionPerformed(evt);
            }
        });

        jMenuMMaestras.add(jMenuMCLASIFICACIONPORUTILIDAD);

        jMenuMDOCUMENTACION.setText("DOCUMENTACION");
        jMenuMDOCUMENTACION.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMDOCUMENTACIONActionPerformed(evt);
            }
        });

        jMenuMMaestras.add(jMenuMDOCUMENTACION);

        jMenuMLIMITES.setText("LIMITES");
        jMenuMLIMITES.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMLIMITESActionPerformed(evt);
            }
        });

        jMenuMMaestras.add(jMenuMLIMITES);

        jMenuMTARIFASCLASES.setText("TARIFASCLASES");
        jMenuMTARIFASCLASES.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMTARIFASCLASESActionPerformed(evt);
            }
        });

        jMenuMMaestras.add(jMenuMTARIFASCLASES);

        jMenuMTIPOINSPECCIONDOCUMENTACION.setText("TIPOINSPECCIONDOCUMENTACION");
        jMenuMTIPOINSPECCIONDOCUMENTACION.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMTIPOINSPECCIONDOCUMENTACIONActionPerformed(evt);
            }
        });

        jMenuMMaestras.add(jMenuMTIPOINSPECCIONDOCUMENTACION);

        jMenuMTIPOSDEFECTOS.setText("TIPOSDEFECTOS");
        jMenuMTIPOSDEFECTOS.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMTIPOSDEFECTOSActionPerformed(evt);
            }
        });

        jMenuMMaestras.add(jMenuMTIPOSDEFECTOS);

        jMenuMTIPOSINSPECCION.setText("TIPOSINSPECCION");
        jMenuMTIPOSINSPECCION.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMTIPOSINSPECCIONActionPerformed(evt);
            }
        });

        jMenuMMaestras.add(jMenuMTIPOSINSPECCION);

        jMenuMTIPOSREFORMAS.setText("TIPOSREFORMAS");
        jMenuMTIPOSREFORMAS.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMTIPOSREFORMASActionPerformed(evt);
            }
        });

        jMenuMMaestras.add(jMenuMTIPOSREFORMAS);

        jMenuMTIPOSTARIFAS.setText("TIPOSTARIFAS");
        jMenuMTIPOSTARIFAS.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMTIPOSTARIFASActionPerformed(evt);
            }
        });

        jMenuMMaestras.add(jMenuMTIPOSTARIFAS);

        jMenuMantenimientoAux.add(jMenuMMaestras);

        // Shown as "Otras" but held in jMenuMAuxiliares, with the action command "Auxiliares". It
        // receives twenty-three items, and jMenuMINFORMEOPCIONES is the only one procesarInicial
        // may remove.
        jMenuMAuxiliares.setText("Otras");

        jMenuMBORRADOSNINSPEC.setText("Borrados NINSPEC");
        jMenuMBORRADOSNINSPEC.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMBORRADOSNINSPECActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMBORRADOSNINSPEC);

        jMenuMBORRADOSNUMEROINSPECCION.setText("Borrados NUMEROINSPECCION");
        jMenuMBORRADOSNUMEROINSPECCION.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMBORRADOSNUMEROINSPECCIONActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMBORRADOSNUMEROINSPECCION);

        jMenuMBORRADOSCODIGOEXPEDIENTE.setText("Borrados CODIGOEXPEDIENTE");
        jMenuMBORRADOSCODIGOEXPEDIENTE.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMBORRADOSCODIGOEXPEDIENTEActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMBORRADOSCODIGOEXPEDIENTE);

        jMenuMBORRADOSNUMERORUIDO.setText("Borrados NUMERORUIDO");
        jMenuMBORRADOSNUMERORUIDO.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMBORRADOSNUMERORUIDOActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMBORRADOSNUMERORUIDO);

        jMenuMBORRADOSNUMEROFACTURA.setText("Borrados NUMEROFACTURA");
        jMenuMBORRADOSNUMEROFACTURA.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMBORRADOSNUMEROFACTURAActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMBORRADOSNUMEROFACTURA);

        jMenuMDATOSGENERALES2.setText("DATOSGENERALES2");
        jMenuMDATOSGENERALES2.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMDATOSGENERALES2ActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMDATOSGENERALES2);

        jMenuMCUENTASDECOBROS.setText("CUENTASDECOBROS");
        jMenuMCUENTASDECOBROS.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMCUENTASDECOBROSActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMCUENTASDECOBROS);

        jMenuMCODIGOSPROVINCIAS.setText("CODIGOSPROVINCIAS");
        jMenuMCODIGOSPROVINCIAS.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMCODIGOSPROVINCIASActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMCODIGOSPROVINCIAS);

        jMenuMCODIGOSPOSTALES.setText("CODIGOSPOSTALES");
        jMenuMCODIGOSPOSTALES.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMCODIGOSPOSTALESActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMCODIGOSPOSTALES);

        jMenuMCUENTACOBROTIPO.setText("CUENTACOBROTIPO");
        jMenuMCUENTACOBROTIPO.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMCUENTACOBROTIPOActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMCUENTACOBROTIPO);

        jMenuMDESCRIDEFECTOS.setText("DESCRIDEFECTOS");
        jMenuMDESCRIDEFECTOS.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMDESCRIDEFECTOSActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMDESCRIDEFECTOS);

        jMenuMESTACIONES.setText("ESTACIONES");
        jMenuMESTACIONES.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMESTACIONESActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMESTACIONES);

        jMenuMHISTORICO.setText("Histórico");
        jMenuMHISTORICO.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMHISTORICOActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMHISTORICO);

        jMenuMINSPECCIONESATRIBDEF.setText("INSPECCIONESATRIBDEF");
        jMenuMINSPECCIONESATRIBDEF.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMINSPECCIONESATRIBDEFActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMINSPECCIONESATRIBDEF);

        // This is the item procesarInicial detaches from this submenu when the configuration is
        // not the Alicante variant.
        jMenuMINFORMEOPCIONES.setText("Informe opciones");
        jMenuMINFORMEOPCIONES.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMINFORMEOPCIONESActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMINFORMEOPCIONES);

        jMenuMLIMITESPARAMETROS.setText("LIMITESPARAMETROS");
        jMenuMLIMITESPARAMETROS.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMLIMITESPARAMETROSActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMLIMITESPARAMETROS);

        jMenuMRESULTADOS.setText("RESULTADOS");
        jMenuMRESULTADOS.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMRESULTADOSActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMRESULTADOS);

        jMenuMTIPOSMOTOR.setText("TIPOSMOTOR");
        jMenuMTIPOSMOTOR.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMTIPOSMOTORActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMTIPOSMOTOR);

        jMenuMTIPOSPERIORICIDAD.setText("TIPOSPERIORICIDAD");
        jMenuMTIPOSPERIORICIDAD.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMTIPOSPERIORICIDADActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMTIPOSPERIORICIDAD);

        jMenuMTIPOSVEHICULOS.setText("TIPOSVEHICULOS");
        jMenuMTIPOSVEHICULOS.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMTIPOSVEHICULOSActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMTIPOSVEHICULOS);

        jMenuMTURNOS.setText("turnos");
        jMenuMTURNOS.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMTURNOSActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMTURNOS);

        // The JMS item opens the same inspections controller as the Gestión entry, but
        // jMenuMJMSActionPerformed first calls activarMQ on it.
        jMenuMJMS.setText("JMS");
        jMenuMJMS.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMJMSActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuMJMS);

        jMenuTiposReformasCampos.setText("Tipos reformas campos");
        jMenuTiposReformasCampos.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuTiposReformasCamposActionPerformed(evt);
            }
        });

        jMenuMAuxiliares.add(jMenuTiposReformasCampos);

        jMenuMantenimientoAux.add(jMenuMAuxiliares);

        jMenuBar1.add(jMenuMantenimientoAux);

        // setLabel sets the same text as setText. The whole DGT menu, or two of its items, may be
        // removed in procesarInicial depending on isDGTUsa and isDGTTasa.
        jMenuDGT.setLabel("DGT");

        jMenuMTASASDGTUsadas.setText("TASAS DGT usadas");
        jMenuMTASASDGTUsadas.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMTASASDGTUsadasActionPerformed(evt);
            }
        });

        jMenuDGT.add(jMenuMTASASDGTUsadas);

        jMenuMTASASDGTSinUsar.setText("TASAS DGT sin usar");
        jMenuMTASASDGTSinUsar.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMTASASDGTSinUsarActionPerformed(evt);
            }
        });

        jMenuDGT.add(jMenuMTASASDGTSinUsar);

        jMenuMTASASDGTCOMPRAS.setText("TASAS DGT Compras");
        jMenuMTASASDGTCOMPRAS.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuMTASASDGTCOMPRASActionPerformed(evt);
            }
        });

        jMenuDGT.add(jMenuMTASASDGTCOMPRAS);

        jMenuBar1.add(jMenuDGT);

        // Gestión holds the three screens also reachable from the toolbar, followed by a
        // separator.
        jMenuGestion.setText("Gestión");

        jMenuGExpedientes.setText("Expedientes");
        jMenuGExpedientes.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuGExpedientesActionPerformed(evt);
            }
        });

        jMenuGestion.add(jMenuGExpedientes);

        jMenuGExpedientesPorFecha.setText("Expedientes por fecha");
        jMenuGExpedientesPorFecha.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuGExpedientesPorFechaActionPerformed(evt);
            }
        });

        jMenuGestion.add(jMenuGExpedientesPorFecha);

        jMenuGInspeccionesPorFecha.setText("Inspecciones por matrícula y fecha");
        jMenuGInspeccionesPorFecha.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuGInspeccionesPorFechaActionPerformed(evt);
            }
        });

        jMenuGestion.add(jMenuGInspeccionesPorFecha);

        jMenuGestion.add(jSeparator3);

        jMenuBar1.add(jMenuGestion);

        jMenuUsuario.setMnemonic('u');
        jMenuUsuario.setLabel("Usuario");

        // The Login item opens JFormLogin through jMenuUsuarioLoginActionPerformed.
        // procesarInicial separately deactivates the component named "Login" in the GRUPOMENU
        // group of the principal form.
        jMenuUsuarioLogin.setText("Login");
        jMenuUsuarioLogin.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuUsuarioLoginActionPerformed(evt);
            }
        });

        jMenuUsuario.add(jMenuUsuarioLogin);

        jMenuBar1.add(jMenuUsuario);

        // Consultas is added with no items. Its field is public, so code outside this class can
        // reach and fill it.
        jMenuConsultas.setText("Consultas");
        jMenuBar1.add(jMenuConsultas);

        jMenuAyuda.setText("Ayuda");

        jMenuAyudaAcercaDE.setText("Acerca de...");
        jMenuAyudaAcercaDE.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuAyudaAcercaDEActionPerformed(evt);
            }
        });

        jMenuAyuda.add(jMenuAyudaAcercaDE);

        // As a JCheckBoxMenuItem, each click toggles its check mark.
        // jMenuControlRemotoActionPerformed runs the same steps in either state.
        jMenuControlRemoto.setText("Control remoto");
        jMenuControlRemoto.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuControlRemotoActionPerformed(evt);
            }
        });

        jMenuAyuda.add(jMenuControlRemoto);

        jMenuBar1.add(jMenuAyuda);

        setJMenuBar(jMenuBar1);

        // pack sizes the frame to its components' preferred sizes. Nothing in initComponents makes
        // the frame visible.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jMenuCContrasenyasActionPerformed(ActionEvent evt)
    {

    }

    /**
     * Same screen as the "Expedientes por fecha" toolbar button. The menu event is passed on
     * unchanged, and the target does not read it.
     */
    private void jMenuGExpedientesPorFechaActionPerformed(ActionEvent evt)
    {
        btnExpedienteFechaYRevisionActionPerformed(evt);

    }

    /**
     * The Gestión "Expedientes" entry opens the filter dialog through the toolbar button's
     * handler.
     */
    private void jMenuGExpedientesActionPerformed(ActionEvent evt)
    {
        btnExpedienteActionPerformed(evt);
    }

    /**
     * Opens the expediente-files controller for the configured station and the current year, with
     * no filter dialog first.
     */
    private void btnExpedienteFechaYRevisionActionPerformed(ActionEvent evt)
    {
        try
        {

            // The server comes from getServer() on the JPlugInContexto cast. The station code
            // needs a JTDATOSGENERALES22 cast, otherwise a ClassCastException goes to the catch.
            // The year is the int from msNow().getAno() turned into its decimal text.
            JT2EXPEDIENTESARCHIVOS loT = new JT2EXPEDIENTESARCHIVOS(
                ((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer(),
                ((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales())
                    .getCODESTACION(), String.valueOf(JDatosGeneralesP.getDatosGenerales()
                    .msNow().getAno()), ((JPlugInContexto) JDatosGeneralesP.getDatosGenerales())
                    .getMostrarPantalla());
            loT.mostrarFormPrinci();

        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            // This handler reports failures as an information message, where most others use an
            // error box.
            JMsgBox.mensajeInformacion(this, e.toString());
        }
    }

    /**
     * Shows the expediente filter dialog, then opens JT2EXPEDIENTES with the chosen dates and
     * plate unless the user cancelled.
     */
    private void btnExpedienteActionPerformed(ActionEvent evt)
    {
        try
        {
            // The filter results are static fields of JFormExpedienteFiltros, read right after
            // setVisible returns. They therefore hold what the dialog stored by then, and being
            // static they are shared by every instance of that form.
            JFormExpedienteFiltros loSelect = new JFormExpedienteFiltros(this, true);
            loSelect.setVisible(true);

            // With mbCancelado true, nothing opens. Otherwise the server, getItv(), both dates and
            // the plate go to JT2EXPEDIENTES in that order.
            if (!JFormExpedienteFiltros.mbCancelado)
            {
                JT2EXPEDIENTES loT = new JT2EXPEDIENTES(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                        JDatosGeneralesP.getDatosGenerales().getItv(),
                                                        JFormExpedienteFiltros.msFecha1, JFormExpedienteFiltros.msFecha2, JFormExpedienteFiltros.msMatricula);
                loT.mostrarFormPrinci();
            }
        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }

    /**
     * Called by the window listener when the frame is closing. Package-private and final, so
     * subclasses cannot change the exit behaviour.
     */
    final void exitForm(java.awt.event.WindowEvent evt)
    {
        // Ends the JVM with status 0. That closes every other window and stops any process still
        // running in a thread group, not only this frame.
        System.exit(0);
    }

    /**
     * Opens the clients controller built on moServer and the shared settings object. The
     * "Clientes" desktop button reaches it too.
     */
    private void jMenuMCLIENTESActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2CLIENTES loCli = new JT2CLIENTES(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                JDatosGeneralesP.getDatosGenerales());
            loCli.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            // Shows getMessage(), which is null for a Throwable created without a message, whereas
            // the handlers using toString() always show at least the class name.
            JMsgBox.mensajeError(this, e.getMessage());
        }

    }

    /**
     * Opens the login form with this frame as owner. A failure is logged and reported with
     * toString().
     */
    private void jMenuUsuarioLoginActionPerformed(ActionEvent evt)
    {
        try
        {
            JFormLogin loLogin = new JFormLogin(this, true);
            loLogin.setVisible(true);
        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }

    /**
     * Opens the inspections controller with the server, the settings object, getItv() and the
     * current year as an int, not as text as in the expedientes-by-date screen.
     */
    private void jMenuGInspeccionesPorFechaActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2INSPECCIONES loInsp = new JT2INSPECCIONES(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                         JDatosGeneralesP.getDatosGenerales(), 
                                                         JDatosGeneralesP.getDatosGenerales().getItv(),
                                                         JDatosGeneralesP.getDatosGenerales().msNow().getAno());
            loInsp.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }

    /**
     * Passes null instead of the button event, which is harmless because the target handler never
     * reads its argument.
     */
    private void btnInspeccionesPorFechaActionPerformed(ActionEvent evt)
    {
        jMenuGInspeccionesPorFechaActionPerformed(null);
    }

    /**
     * Builds the groups-and-users panel, fills it from the application parameters and shows it in
     * an 800 by 600 window titled "Seguridad".
     */
    private void jMenuASeguridadActionPerformed(ActionEvent evt)
    {
        try
        {
            JPanelGruposYUsuarios loSeg = new JPanelGruposYUsuarios();
            // getDatosGenerales() must also be a JDatosGeneralesAplicacionModelo here. The same
            // object is cast to JPlugInContexto elsewhere, so it has to satisfy both types.
            // setDatos runs before mostrarForm so the panel is filled when it appears.
            loSeg.setDatos(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getParametrosAplicacion()
                .getPlugInSeguridadRW());

            ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales())
                .mostrarForm(new JMostrarPantallaParam(loSeg, 800, 600, 1,
                    "Seguridad"));
        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            // The error box gets a null parent instead of this frame, the same as in the options
            // handler below.
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * Delegates entirely to mostrarOpciones on the shared settings object. Any failure is logged
     * and shown with a null parent.
     */
    private void jMenuAOpcionesActionPerformed(ActionEvent evt)
    {
        try
        {
            JDatosGeneralesP.getDatosGenerales().mostrarOpciones();
        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * Reports failures through mensajeErrorYLog, one call taking the frame, the throwable and this
     * class name. Handlers such as jMenuMCLIENTESActionPerformed instead make separate anadirTexto
     * and mensajeError calls.
     */
    private void jMenuMDOCUMENTACIONActionPerformed(ActionEvent evt)
    {
        try
        {
            // moServer is read as a field of the JPlugInContexto cast, while some handlers call
            // getServer(). Both depend on getDatosGenerales() being a JPlugInContexto, and a
            // ClassCastException from the cast lands in the catch below.
            JT2DOCUMENTACION loDOCUMENTACION = new JT2DOCUMENTACION(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                                    JDatosGeneralesP.getDatosGenerales());
            loDOCUMENTACION.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Opens the collection-accounts controller. It follows the same build-then-mostrarFormPrinci
     * pattern, with mensajeErrorYLog on failure.
     */
    private void jMenuMCUENTASDECOBROSActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2CUENTASDECOBROS loCUENTASDECOBROS = new JT2CUENTASDECOBROS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                                          JDatosGeneralesP.getDatosGenerales());
            loCUENTASDECOBROS.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Two separate JTEELIMITESPARAMETROS objects over the same server are given to JT2GENERICO.
     * The cache flag comes from JTLIMITESPARAMETROS2 in velmeZa.tablas2, whereas most other
     * generic handlers ask the JTEE class they just built.
     */
    private void jMenuMLIMITESPARAMETROSActionPerformed(ActionEvent evt)
    {
        try
        {
            JTEELIMITESPARAMETROS loLIMITESPARAMETROS = new JTEELIMITESPARAMETROS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JTEELIMITESPARAMETROS loLIMITESPARAMETROSC = new JTEELIMITESPARAMETROS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JT2GENERICO loGenerico = new JT2GENERICO(JDatosGeneralesP.getDatosGenerales(), loLIMITESPARAMETROS, loLIMITESPARAMETROSC, JTLIMITESPARAMETROS2.getPasarACache());

            loGenerico.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Opens the CLASIFICACION controller with the server and settings. Its menu label comes from
     * the "CLASIFICACION" form text.
     */
    private void jMenuMCLASIFICACIONActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2CLASIFICACION loCLASIFICACION = new JT2CLASIFICACION(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                                    JDatosGeneralesP.getDatosGenerales());
            loCLASIFICACION.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Opens the defect-description controller. Its label key is JTDESCRIDEFECTOS.msCTabla, not a
     * literal.
     */
    private void jMenuMDESCRIDEFECTOSActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2DESCRIDEFECTOS loDESCRIDEFECTOS = new JT2DESCRIDEFECTOS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                                       JDatosGeneralesP.getDatosGenerales());
            loDESCRIDEFECTOS.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Opens the stations controller built on moServer and the shared settings object.
     */
    private void jMenuMESTACIONESActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2ESTACIONES loESTACIONES = new JT2ESTACIONES(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                           JDatosGeneralesP.getDatosGenerales());
            loESTACIONES.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Opens the province-code controller, following the same pattern as the other maintenance
     * items.
     */
    private void jMenuMCODIGOSPROVINCIASActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2CODIGOSPROVINCIAS loCODIGOSPROVINCIAS = new JT2CODIGOSPROVINCIAS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                                                JDatosGeneralesP.getDatosGenerales());
            loCODIGOSPROVINCIAS.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Opens the classification-by-use controller. Its label comes from the accented key
     * "CLASIFICACIÓN POR UTILIDAD".
     */
    private void jMenuMCLASIFICACIONPORUTILIDADActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2CLASIFICACIONPORUTILIDAD loCLASIFICACIONPORUTILIDAD = new JT2CLASIFICACIONPORUTILIDAD(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                                                                      JDatosGeneralesP.getDatosGenerales());
            loCLASIFICACIONPORUTILIDAD.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Opens the INSPECCIONESATRIBDEF controller with the server and settings, reporting failures
     * with mensajeErrorYLog.
     */
    private void jMenuMINSPECCIONESATRIBDEFActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2INSPECCIONESATRIBDEF loINSPECCIONESATRIBDEF = new JT2INSPECCIONESATRIBDEF(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                                                          JDatosGeneralesP.getDatosGenerales());
            loINSPECCIONESATRIBDEF.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Opens the CAJA controller. Its menu label comes from the "CAJA" form text.
     */
    private void jMenuMCAJAActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2CAJA loCAJA = new JT2CAJA(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                         JDatosGeneralesP.getDatosGenerales());
            loCAJA.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Opens the classification-by-construction controller. The label key "CLASIFICACIÓN POR
     * CONSTRUCCIÓN" must match the stored text exactly.
     */
    private void jMenuMCLASIFICACIONPORCONSTRUCCIONActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2CLASIFICACIONPORCONSTRUCCION loCLASIFICACIONPORCONSTRUCCION = new JT2CLASIFICACIONPORCONSTRUCCION(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                                                                                  JDatosGeneralesP.getDatosGenerales());
            loCLASIFICACIONPORCONSTRUCCION.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Edits the general-settings table through JT2GENERICO. Unlike the other generic handlers, it
     * passes the literal true as the fourth argument instead of asking the table class through
     * getPasarACache().
     */
    private void jMenuMDATOSGENERALES2ActionPerformed(ActionEvent evt)
    {
        try
        {
                        
        	JTEEDATOSGENERALES2 loDATOSGENERALES2 = new JTEEDATOSGENERALES2(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JTEEDATOSGENERALES2 loDATOSGENERALES2C = new JTEEDATOSGENERALES2(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JT2GENERICO loGenerico = new JT2GENERICO(JDatosGeneralesP.getDatosGenerales(), loDATOSGENERALES2, loDATOSGENERALES2C, true);
            loGenerico.mostrarFormPrinci();

        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Two JTEERESULTADOS objects over the same server go to JT2GENERICO, with the cache flag read
     * from JTEERESULTADOS itself.
     */
    private void jMenuMRESULTADOSActionPerformed(ActionEvent evt)
    {
        try
        {
            JTEERESULTADOS loRESULTADOS = new JTEERESULTADOS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JTEERESULTADOS loRESULTADOSC = new JTEERESULTADOS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JT2GENERICO loGenerico = new JT2GENERICO(JDatosGeneralesP.getDatosGenerales(), loRESULTADOS, loRESULTADOSC, JTEERESULTADOS.getPasarACache());
            loGenerico.mostrarFormPrinci();

        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Same JT2GENERICO pattern for the collection-type table, with the cache flag from
     * JTEECUENTACOBROTIPO.
     */
    private void jMenuMCUENTACOBROTIPOActionPerformed(ActionEvent evt)
    {
        try
        {
        	JTEECUENTACOBROTIPO loCUENTACOBROTIPO=new JTEECUENTACOBROTIPO(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);    
            JTEECUENTACOBROTIPO loCUENTACOBROTIPOC =new JTEECUENTACOBROTIPO(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JT2GENERICO loGenerico = new JT2GENERICO(JDatosGeneralesP.getDatosGenerales(), loCUENTACOBROTIPO, loCUENTACOBROTIPOC, JTEECUENTACOBROTIPO.getPasarACache());
            loGenerico.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * The postal-code controller class carries a "contr" suffix, unlike the other JT2 controllers,
     * and takes the same two constructor arguments.
     */
    private void jMenuMCODIGOSPOSTALESActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2CODIGOSPOSTALEScontr loCODIGOSPOSTALES = new JT2CODIGOSPOSTALEScontr(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                                                            JDatosGeneralesP.getDatosGenerales());
            loCODIGOSPOSTALES.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Opens the LIMITES controller with the server and settings, reporting failures with
     * mensajeErrorYLog.
     */
    private void jMenuMLIMITESActionPerformed(ActionEvent evt)
    {
        try
        {
        	JT2LIMITES loLIMITES=new JT2LIMITES(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,JDatosGeneralesP.getDatosGenerales());
        	loLIMITES.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Opens the TARIFASCLASES controller, following the same pattern.
     */
    private void jMenuMTARIFASCLASESActionPerformed(ActionEvent evt)
    {
        try
        {
        	JT2TARIFASCLASES loTARIFASCLASES=new JT2TARIFASCLASES(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,JDatosGeneralesP.getDatosGenerales());
        	loTARIFASCLASES.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Opens the controller linking inspection types to documentation.
     */
    private void jMenuMTIPOINSPECCIONDOCUMENTACIONActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2TIPOINSPECCIONDOCUMENTACION loT = new JT2TIPOINSPECCIONDOCUMENTACION(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                                                          JDatosGeneralesP.getDatosGenerales());
            loT.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Opens the defect-types controller. The "Tipos defectos" desktop button calls this same
     * handler.
     */
    private void jMenuMTIPOSDEFECTOSActionPerformed(ActionEvent evt)
    {
        try
        {
        	JT2TIPOSDEFECTOS loTIPOSDEFECTOS=new JT2TIPOSDEFECTOS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,JDatosGeneralesP.getDatosGenerales());
        	loTIPOSDEFECTOS.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Opens the inspection-types controller with the server and settings.
     */
    private void jMenuMTIPOSINSPECCIONActionPerformed(ActionEvent evt)
    {
        try
        {
        	JT2TIPOSINSPECCION loTIPOSINSPECCION=new JT2TIPOSINSPECCION(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,JDatosGeneralesP.getDatosGenerales());
        	loTIPOSINSPECCION.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Opens the TIPOSPERIORICIDAD controller. Its label is looked up with the key "TIPOS
     * PERIORICIDAD".
     */
    private void jMenuMTIPOSPERIORICIDADActionPerformed(ActionEvent evt)
    {
        try
        {
        	JT2TIPOSPERIORICIDAD loTIPOSPERIORICIDAD=new JT2TIPOSPERIORICIDAD(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,JDatosGeneralesP.getDatosGenerales());
        	loTIPOSPERIORICIDAD.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Opens the tariff-types controller with the server and settings.
     */
    private void jMenuMTIPOSTARIFASActionPerformed(ActionEvent evt)
    {
        try
        {
        	JT2TIPOSTARIFAS loTIPOSTARIFAS=new JT2TIPOSTARIFAS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,JDatosGeneralesP.getDatosGenerales());
        	loTIPOSTARIFAS.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Generic editor over two JTEETIPOSMOTOR objects, with that class's cache flag.
     */
    private void jMenuMTIPOSMOTORActionPerformed(ActionEvent evt)
    {
        try
        {
            JTEETIPOSMOTOR loTIPOSMOTOR = new JTEETIPOSMOTOR(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JTEETIPOSMOTOR loTIPOSMOTORC = new JTEETIPOSMOTOR(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JT2GENERICO loGenerico = new JT2GENERICO(JDatosGeneralesP.getDatosGenerales(), loTIPOSMOTOR, loTIPOSMOTORC, JTEETIPOSMOTOR.getPasarACache());
            loGenerico.mostrarFormPrinci();

        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Generic editor over two JTEETIPOSREFORMAS objects. The separate "Tipos reformas campos" item
     * edits the related JTEETIPOSREFORMASCAMPOS table.
     */
    private void jMenuMTIPOSREFORMASActionPerformed(ActionEvent evt)
    {
        try
        {
            JTEETIPOSREFORMAS loTIPOSREFORMAS = new JTEETIPOSREFORMAS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JTEETIPOSREFORMAS loTIPOSREFORMASC = new JTEETIPOSREFORMAS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JT2GENERICO loGenerico = new JT2GENERICO(JDatosGeneralesP.getDatosGenerales(), loTIPOSREFORMAS, loTIPOSREFORMASC, JTEETIPOSREFORMAS.getPasarACache());
            loGenerico.mostrarFormPrinci();

        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Generic editor over two JTEETIPOSVEHICULOS objects, with that class's cache flag.
     */
    private void jMenuMTIPOSVEHICULOSActionPerformed(ActionEvent evt)
    {
        try
        {
            JTEETIPOSVEHICULOS loTIPOSVEHICULOS = new JTEETIPOSVEHICULOS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JTEETIPOSVEHICULOS loTIPOSVEHICULOSC = new JTEETIPOSVEHICULOS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JT2GENERICO loGenerico = new JT2GENERICO(JDatosGeneralesP.getDatosGenerales(), loTIPOSVEHICULOS, loTIPOSVEHICULOSC, JTEETIPOSVEHICULOS.getPasarACache());
            loGenerico.mostrarFormPrinci();

        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Shows the about panel in a 300 by 300 window through mostrarForm. That needs the settings
     * object to be a JDatosGeneralesAplicacionModelo.
     */
    private void jMenuAyudaAcercaDEActionPerformed(ActionEvent evt)
    {
        try
        {
        	JPanelAcercaDE loPanel = new JPanelAcercaDE();
            ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).mostrarForm(new JMostrarPantallaParam(loPanel, 300, 300, 1, "Acerca de..."));
        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Opens the homologations controller. This handler and the three below log with anadirTexto
     * and show getMessage().
     */
    private void jMenuMTHomologacionesActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2THOMOLOGACION loHom = new JT2THOMOLOGACION(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                          JDatosGeneralesP.getDatosGenerales());
            loHom.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.getMessage());
        }
    }

    /**
     * Opens the history controller built on moServer and the shared settings object.
     */
    private void jMenuMHISTORICOActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2HISTORICO loHis = new JT2HISTORICO(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                  JDatosGeneralesP.getDatosGenerales());
            loHis.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.getMessage());
        }
    }

    /**
     * Opens the shifts controller with the server and settings.
     */
    private void jMenuMTURNOSActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2TURNOS lo = new JT2TURNOS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                             JDatosGeneralesP.getDatosGenerales());
            lo.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.getMessage());
        }
    }

    /**
     * Opens the plates controller. The "Matrículas" desktop button reaches it through
     * btnMatriculasActionPerformed.
     */
    private void jMenuMMatriculasActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2MATRICULAS loCli = new JT2MATRICULAS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                    JDatosGeneralesP.getDatosGenerales());
            loCli.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.getMessage());
        }
    }

    /**
     * The desktop shortcut buttons below forward their event to the matching Mantenimiento or
     * Maestras handler, so each shortcut and its menu item share one code path.
     */
    private void btnMatriculasActionPerformed(ActionEvent evt)
    {
        jMenuMMatriculasActionPerformed(evt);
    }

    private void btnClientesActionPerformed(ActionEvent evt)
    {
        jMenuMCLIENTESActionPerformed(evt);
    }

    private void btnTiposDefectosActionPerformed(ActionEvent evt)
    {
        jMenuMTIPOSDEFECTOSActionPerformed(evt);
    }

    /**
     * Asks for a target year and, after confirmation, hands it to JActualizarEstruc.cambiodeano.
     * This is the only data-changing step started directly from this class's menus.
     */
    private void jMenuBDCambioDeanoActionPerformed(ActionEvent evt)
    {
        // The proposed value is the year of a newly built JDateEdu plus one. The user may
        // overwrite it with any text.
        String lsAno = JOptionPane.showInputDialog("Indicar el nuevo año",
                                                   String.valueOf(new JDateEdu().getAno() + 1));

        // Three guards are checked in order, each only if the previous one passed. Cancel makes
        // showInputDialog return null, the text must pass isNumeric, and the user must answer Yes.
        // No or closing the confirm dialog gives a value other than YES_OPTION, so nothing
        // happens.
        if (lsAno != null && JConversiones.isNumeric(lsAno) == true
                        && JOptionPane.showConfirmDialog(this.rootPane,
                                                         "¿Estas completamente seguro de continuar?", "",
                                                         JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
        {
            // new Integer parses the text in base 10. Neither this parse nor cambiodeano is inside
            // a try here, so anything they throw propagates to the Swing event dispatch thread.
            JActualizarEstruc.cambiodeano(new Integer(lsAno));
        }
    }

    /**
     * Opens the report-options controller. procesarInicial removes its menu item unless the
     * configuration is the Alicante variant.
     */
    private void jMenuMINFORMEOPCIONESActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2INFORMEOPCIONES loCli = new JT2INFORMEOPCIONES(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                              JDatosGeneralesP.getDatosGenerales());
            loCli.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.getMessage());
        }
    }

    /**
     * The Borrados handlers follow one pattern: two instances of the same JTEEBORRADOS table over
     * the server, handed to JT2GENERICO with that class's own cache flag.
     */
    private void jMenuMBORRADOSNINSPECActionPerformed(ActionEvent evt)
    {
        try
        {
            JTEEBORRADOSNINSPEC loT = new JTEEBORRADOSNINSPEC(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JTEEBORRADOSNINSPEC loTC = new JTEEBORRADOSNINSPEC(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JT2GENERICO loGenerico = new JT2GENERICO(JDatosGeneralesP.getDatosGenerales(), loT, loTC, JTEEBORRADOSNINSPEC.getPasarACache());
            loGenerico.mostrarFormPrinci();

        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Same generic pattern for the Borrados NUMEROINSPECCION table.
     */
    private void jMenuMBORRADOSNUMEROINSPECCIONActionPerformed(ActionEvent evt)
    {
        try
        {
            JTEEBORRADOSNUMEROINSPECCION loT = new JTEEBORRADOSNUMEROINSPECCION(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JTEEBORRADOSNUMEROINSPECCION loTC = new JTEEBORRADOSNUMEROINSPECCION(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JT2GENERICO loGenerico = new JT2GENERICO(JDatosGeneralesP.getDatosGenerales(), loT, loTC, JTEEBORRADOSNUMEROINSPECCION.getPasarACache());
            loGenerico.mostrarFormPrinci();

        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Same generic pattern for the Borrados CODIGOEXPEDIENTE table.
     */
    private void jMenuMBORRADOSCODIGOEXPEDIENTEActionPerformed(ActionEvent evt)
    {
        try
        {
            JTEEBORRADOSCODIGOEXPEDIENTE loT = new JTEEBORRADOSCODIGOEXPEDIENTE(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JTEEBORRADOSCODIGOEXPEDIENTE loTC = new JTEEBORRADOSCODIGOEXPEDIENTE(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JT2GENERICO loGenerico = new JT2GENERICO(JDatosGeneralesP.getDatosGenerales(), loT, loTC, JTEEBORRADOSCODIGOEXPEDIENTE.getPasarACache());
            loGenerico.mostrarFormPrinci();

        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Same generic pattern for the Borrados NUMERORUIDO table.
     */
    private void jMenuMBORRADOSNUMERORUIDOActionPerformed(ActionEvent evt)
    {
        try
        {
            JTEEBORRADOSNUMERORUIDO loT = new JTEEBORRADOSNUMERORUIDO(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JTEEBORRADOSNUMERORUIDO loTC = new JTEEBORRADOSNUMERORUIDO(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JT2GENERICO loGenerico = new JT2GENERICO(JDatosGeneralesP.getDatosGenerales(), loT, loTC, JTEEBORRADOSNUMERORUIDO.getPasarACache());
            loGenerico.mostrarFormPrinci();

        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Same generic pattern for the Borrados NUMEROFACTURA table.
     */
    private void jMenuMBORRADOSNUMEROFACTURAActionPerformed(ActionEvent evt)
    {
        try
        {
            JTEEBORRADOSNUMEROFACTURA loT = new JTEEBORRADOSNUMEROFACTURA(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JTEEBORRADOSNUMEROFACTURA loTC = new JTEEBORRADOSNUMEROFACTURA(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);

            JT2GENERICO loGenerico = new JT2GENERICO(JDatosGeneralesP.getDatosGenerales(), loT, loTC, JTEEBORRADOSNUMEROFACTURA.getPasarACache());
            loGenerico.mostrarFormPrinci();

        }
        catch (Throwable e)
        {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    /**
     * Starts the report designer by calling its main method with a null argument array on the
     * current thread. There is no try/catch, so anything it throws reaches the event dispatch
     * thread.
     */
    private void jMenuAInformesActionPerformed(ActionEvent evt)
    {
        dorteNia.impresion.xml.diseno.JMain.main(null);
    }

    /**
     * Builds the same inspections controller as jMenuGInspeccionesPorFechaActionPerformed, with
     * identical arguments.
     */
    private void jMenuMJMSActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2INSPECCIONES loInsp = new JT2INSPECCIONES(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                             JDatosGeneralesP.getDatosGenerales(), JDatosGeneralesP.getDatosGenerales().getItv(),
                                                         JDatosGeneralesP.getDatosGenerales().msNow().getAno());
            // activarMQ is called before mostrarFormPrinci, so the controller is switched over
            // before its form opens.
            loInsp.activarMQ();
            loInsp.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }

    /**
     * Lets the user edit the desktop-sharing options and, unless the edit is cancelled, starts
     * sharing the screen.
     */
    private void jMenuControlRemotoActionPerformed(ActionEvent evt)
    {
        try
        {
            // Clears mbAccionHecha on the shared actions object, so this flag starts false for the
            // edit that follows.
            JDatosGeneralesP.getDatosGenerales().getAccionesActualizar().mbAccionHecha = false;
            JPanelOpcionesRed5 loOp = new JPanelOpcionesRed5();
            loOp.setDatos(JDatosGeneralesP.getDatosGenerales().getCompartirEscr());
            ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).mostrarEdicion(loOp, null, loOp, 0);
            // mbCancelado is read right after mostrarEdicion returns, so screen sharing starts
            // only when that call has finished with the edit accepted. Sharing goes through
            // getCompartirEscr(), the same object the panel edited.
            if (!JDatosGeneralesP.getDatosGenerales().getAccionesActualizar().mbCancelado)
            {
                JDatosGeneralesP.getDatosGenerales().getCompartirEscr().compartirEscritorioPantalla();
            }
        }
        catch (Throwable loEx)
        {
            JDepuracion.anadirTexto(getClass().getName(), loEx);
            JMsgBox.mensajeError(this, loEx.toString());
        }
    }

    /**
     * Both TASAS DGT listing handlers build the same controller and differ only in the select
     * chosen before the form opens.
     */
    private void jMenuMTASASDGTUsadasActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2TASASDGT loInsp = new JT2TASASDGT(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer(),
                                                 JDatosGeneralesP.getDatosGenerales());
            // crearSelectUsadas sets the query before mostrarFormPrinci, so the form opens already
            // showing the used entries.
            loInsp.getConsultaO().crearSelectUsadas();
            loInsp.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }

    /**
     * Counterpart of the used-entries handler. Its menu item is removed when isDGTTasa is false.
     */
    private void jMenuMTASASDGTSinUsarActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2TASASDGT loInsp = new JT2TASASDGT(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer(),
                                                 JDatosGeneralesP.getDatosGenerales());
            // crearSelectSinUsar replaces the query before the form is shown.
            loInsp.getConsultaO().crearSelectSinUsar();
            loInsp.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }

    /**
     * Fills the missing entry date of the expedientes of the station, year by year, as a
     * background process with progress.
     */
    private void jMenuBDExpFEntradaActionPerformed(ActionEvent evt)
    {
        // Returns as soon as a new JProcesoFechaEntrada1996, built with this frame, is added to
        // the application thread group and started there.
        JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(
                        new JProcesoFechaEntrada1996(this));
    }

    /**
     * Recomputes FENTRADA for the expedientes of the current station and year. The work is handed
     * to the application's thread group as a JProceso, so this handler returns at once and the
     * queries run outside the menu click. Each selection builds a new process object.
     * The menu runs jMenuBDExpFEntradaActionPerformed instead.
     */
    private void jMenuBDExpFEntradaT2RESULTADOSActionPerformed(ActionEvent evt)
    {
        ((JDatosGeneralesAplicacion) JDatosGeneralesP.getDatosGenerales()).getThreadGroup().addProcesoYEjecutar(

                        new JProceso()
                        {

                            // A throwaway JTable and model exist only so that
                            // generarTableModelEstructura can build columns matching the
                            // controller's query. Nothing in this method displays them.
                            public void run()
                            {
                                JTable tTabla = new JTable();
                                DefaultTableModel lTableModel = new DefaultTableModel();
                                tTabla.setModel(lTableModel);

                                try
                                {
                                    JT2EXPEDIENTESARCHIVOS loT = new JT2EXPEDIENTESARCHIVOS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer(),
                                                                                            ((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).getCODESTACION(),
                                                                                            String.valueOf(JDatosGeneralesP.getDatosGenerales().msNow().getAno()),
                                                                                            ((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getMostrarPantalla());

                                    // The returned model replaces the local one, so every read and
                                    // write in the loop goes to the model built from the query's
                                    // structure.
                                    lTableModel = loT.getConsulta().generarTableModelEstructura(tTabla, null, null);

                                    // A row of three nulls is appended before the loop, so the
                                    // loop has at least one row index to load a record into.
                                    String[] laFila =
                                    {null, null, null};
                                    lTableModel.addRow(laFila);
                                    // getRowCount() is read again on each pass, so the loop runs
                                    // up to the model's current size, including any rows appended
                                    // while it runs.
                                    for (int i = 0; i < lTableModel.getRowCount(); i++)
                                    {

                                        // Loads the controller's record for index i into row i.
                                        // Column 0 is then used as the expediente key and column 1
                                        // as its entry date.
                                        loT.cargarRegistroMSEnFila(i, lTableModel);

                                        // Si no tiene meter la fecha...
                                        if (!(lTableModel.getValueAt(i, 1) instanceof JDateEdu)
                                                        || lTableModel.getValueAt(i, 1) == null)
                                        {

                                            // Column 1 holding anything but a JDateEdu, null
                                            // included since instanceof is false for null, counts
                                            // as having no date. The query joins T2RESULTADOS to
                                            // T2EXPEDIENTES on IEXPEDIENTE and those to
                                            // T2INSPECCIONES on NINSPEC, selecting FENTRADA with
                                            // the station and inspection dates.
                                            String lsSelect = "SELECT r.IEXPEDIENTE,r.FENTRADA,e.FESTACION,i.FINSPECCION from "
                                                            + "T2RESULTADOS r, T2EXPEDIENTES e, T2INSPECCIONES i "
                                                            + "WHERE r.IEXPEDIENTE=e.IEXPEDIENTE AND "
                                                            + "e.NINSPEC=i.NINSPEC AND " + "r.IEXPEDIENTE=? ";
                                            JSentenciaSql loSqlSelect = new JSentenciaSql();
                                            loSqlSelect.setSelect(lsSelect);
                                            Vector loParam = new Vector();
                                            loParam.add(lTableModel.getValueAt(i, 0));
                                            // The parameter vector holds only the key from column
                                            // 0, matching the single placeholder in the select.
                                            loSqlSelect.asignarParametrosConsulta(loParam);

                                            // Runs the select through the controller's query
                                            // object against its getBD() connection. The result
                                            // comes back as a Vector, which the code below reads
                                            // by index.
                                            Vector loVector = loT.getConsulta().consultaMSIndependiente(null,
                                                                                                        loSqlSelect, loT.getConsulta().getBD(),
                                                                                                        true);

                                            // An empty result leaves the row untouched. Otherwise
                                            // element 1 is written into column 1 and tested again,
                                            // so the rest runs only when that element is a
                                            // JDateEdu.
                                            if (loVector.size() != 0)
                                            {
                                                lTableModel.setValueAt(loVector.elementAt(1), i, 1);
                                                if ((lTableModel.getValueAt(i, 1) instanceof JDateEdu)
                                                                && lTableModel.getValueAt(i, 1) != null)
                                                {
                                                    // Columns 2 and 3 take elements 1 and 3 of the same
                                                    // result vector.
                                                    lTableModel.setValueAt(loVector.elementAt(1), i, 2);
                                                    lTableModel.setValueAt(loVector.elementAt(3), i, 3);

                                                    // liAno is the year of the date now held in column
                                                    // 1.
                                                    int liAno = ((JDateEdu) lTableModel.getValueAt(i, 1)).getAno();
                                                    // liAnoExp is the length of the IEXPEDIENTE value
                                                    // read for alias "r", minus four. For a value of
                                                    // length 10 it is 6, the index where the last four
                                                    // characters begin.
                                                    int liAnoExp = loT.getServer().getBD().getBaseDatos()
                                                        .getDatoTabla("r", "IEXPEDIENTE").toString().length() - 4;
                                                    // Parses the IEXPEDIENTE value for alias "e" from
                                                    // index liAnoExp onward and adds 2000. With both
                                                    // values of length 10 and the "e" value ending in
                                                    // "0042", that gives 2000 + 42 = 2042. A non-numeric
                                                    // tail throws NumberFormatException, which the outer
                                                    // catch reports.
                                                    int liAnoExp4 = 2000
                                                                    + Integer.parseInt(loT.getServer().getBD().getBaseDatos()
                                                                        .getDatoTabla("e", "IEXPEDIENTE")
                                                                        .toString().substring(liAnoExp));
                                                    // Only a difference between the date's year and the
                                                    // year taken from the key triggers the update. When
                                                    // they agree, nothing is written for this row.
                                                    if (liAno != liAnoExp4)
                                                    {
                                                        // Sets FENTRADA on the T2RESULTADOS row for this
                                                        // IEXPEDIENTE. Parameters go in placeholder order:
                                                        // the date from column 1 first, then the key from
                                                        // column 0.
                                                        String lsSentencia = "update T2RESULTADOS\n"
                                                                        + "SET FENTRADA=?\n" + "where  IEXPEDIENTE=?\n";

                                                        Vector loParamUpdate = new Vector();
                                                        loParamUpdate.add(lTableModel.getValueAt(i, 1));
                                                        loParamUpdate.add(lTableModel.getValueAt(i, 0));

                                                        // The update runs as soon as a mismatch is found,
                                                        // one statement per row, through the same query
                                                        // object used for the select.
                                                        loT.getConsulta().ejecutarSql(null, null,
                                                                                      lsSentencia, loParamUpdate, true);
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }

                                catch (Throwable e)
                                {
                                    // One failure ends the whole loop, and later rows are not
                                    // processed. JPlugInPrincipal.this gives the frame as the
                                    // message parent, since plain this here would be the anonymous
                                    // JProceso.
                                    JDepuracion.anadirTexto(getClass().getName(), e);
                                    JMsgBox.mensajeError(JPlugInPrincipal.this, e.toString());
                                }

                            }

                        });
    }

    /**
     * Generic editor over two JTEETIPOSREFORMASCAMPOS objects. It obtains the server through
     * getServer() rather than the moServer field, and logs with anadirTexto.
     */
    private void jMenuTiposReformasCamposActionPerformed(ActionEvent evt)
    {
        try
        {
            JTEETIPOSREFORMASCAMPOS loTIPOSREFORMASCAMPOS = new JTEETIPOSREFORMASCAMPOS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer());

            JTEETIPOSREFORMASCAMPOS loTIPOSREFORMASCAMPOSC = new JTEETIPOSREFORMASCAMPOS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer());

            JT2GENERICO loGenerico = new JT2GENERICO(JDatosGeneralesP.getDatosGenerales(), loTIPOSREFORMASCAMPOS, loTIPOSREFORMASCAMPOSC, JTEETIPOSREFORMASCAMPOS.getPasarACache());
            loGenerico.mostrarFormPrinci();

        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }

    /**
     * Opens the controller for plates with the bajas label. procesarInicial removes its item from
     * Mantenimiento unless the configuration is the Alicante variant.
     */
    private void jMenuMMatriculasEXTActionPerformed(ActionEvent evt)
    {
        try
        {
            JT2MATRICULASEXT loCli = new JT2MATRICULASEXT(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,
                                                          JDatosGeneralesP.getDatosGenerales());
            loCli.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.getMessage());
        }
    }

    /**
     * Opens the DGT purchases controller. Its item is not affected by isDGTTasa and disappears
     * only when the whole DGT menu is removed.
     */
    private void jMenuMTASASDGTCOMPRASActionPerformed(ActionEvent evt)
    {
        try
        {
        	JT2TASASDGTCOMPRAS loCli=new JT2TASASDGTCOMPRAS(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer,JDatosGeneralesP.getDatosGenerales());
        	loCli.mostrarFormPrinci();
        }
        catch (Throwable e)
        {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.getMessage());
        }
    }

    // GEN-BEGIN:variables
    // Variables declaration - do not modify
    private JButtonCZ btnClientes;
    /**
     * Toolbar buttons. btnClientes, btnMatriculas and btnTiposDefectos are JButtonCZ instances
     * placed in jInternalFrame1 instead.
     */
    private JButton btnExpediente;
    private JButton btnExpedienteFechaYRevision;
    private JButton btnInspeccionesPorFecha;
    private JButtonCZ btnMatriculas;
    private JButtonCZ btnTiposDefectos;
    /**
     * The desktop pane hosts jInternalFrame1 and is passed to addBotones in procesarInicial.
     */
    private JDesktopPane jDesktopPane1;
    private JInternalFrame jInternalFrame1;
    private JLabel jLabel1;
    private JMenu jMenu1;
    private JMenu jMenuABD;
    private JMenuItem jMenuAInformes;
    private JMenuItem jMenuAOpciones;
    private JMenuItem jMenuASeguridad;
    private JMenu jMenuArchivo;
    private JMenu jMenuAyuda;
    private JMenuItem jMenuAyudaAcercaDE;
    private JMenuItem jMenuBDCambioDeano;
    private JMenuItem jMenuBDExpFEntrada;
    /**
     * The top-level bar. procesarInicial may remove jMenuDGT from it before handing it to
     * addMenusFrame.
     */
    private JMenuBar jMenuBar1;
    /**
     * The only public component field, so code outside this class can reach the Consultas menu,
     * which initComponents leaves empty.
     */
    public JMenu jMenuConsultas;
    /**
     * A check-box item. Its handler starts screen sharing, and the check state plays no part in
     * what the handler does.
     */
    private JCheckBoxMenuItem jMenuControlRemoto;
    /**
     * The DGT menu, which exists on the bar only while the configuration's isDGTUsa is true.
     */
    private JMenu jMenuDGT;
    private JMenuItem jMenuGExpedientes;
    private JMenuItem jMenuGExpedientesPorFecha;
    private JMenuItem jMenuGInspeccionesPorFecha;
    private JMenu jMenuGestion;
    /**
     * Backs the "Otras" submenu, which carries the action command "Auxiliares".
     */
    private JMenu jMenuMAuxiliares;
    private JMenuItem jMenuMBORRADOSCODIGOEXPEDIENTE;
    private JMenuItem jMenuMBORRADOSNINSPEC;
    private JMenuItem jMenuMBORRADOSNUMEROFACTURA;
    private JMenuItem jMenuMBORRADOSNUMEROINSPECCION;
    private JMenuItem jMenuMBORRADOSNUMERORUIDO;
    private JMenuItem jMenuMCAJA;
    private JMenuItem jMenuMCLASIFICACION;
    private JMenuItem jMenuMCLASIFICACIONPORCONSTRUCCION;
    private JMenuItem jMenuMCLASIFICACIONPORUTILIDAD;
    private JMenuItem jMenuMCLIENTES;
    private JMenuItem jMenuMCODIGOSPOSTALES;
    private JMenuItem jMenuMCODIGOSPROVINCIAS;
    private JMenuItem jMenuMCUENTACOBROTIPO;
    private JMenuItem jMenuMCUENTASDECOBROS;
    private JMenuItem jMenuMDATOSGENERALES2;
    private JMenuItem jMenuMDESCRIDEFECTOS;
    private JMenuItem jMenuMDOCUMENTACION;
    private JMenuItem jMenuMESTACIONES;
    private JMenuItem jMenuMHISTORICO;
    private JMenuItem jMenuMINFORMEOPCIONES;
    private JMenuItem jMenuMINSPECCIONESATRIBDEF;
    private JMenuItem jMenuMJMS;
    private JMenuItem jMenuMLIMITES;
    private JMenuItem jMenuMLIMITESPARAMETROS;
    private JMenu jMenuMMaestras;
    private JMenuItem jMenuMMatriculas;
    private JMenuItem jMenuMMatriculasEXT;
    private JMenuItem jMenuMRESULTADOS;
    private JMenuItem jMenuMTARIFASCLASES;
    private JMenuItem jMenuMTASASDGTCOMPRAS;
    private JMenuItem jMenuMTASASDGTSinUsar;
    private JMenuItem jMenuMTASASDGTUsadas;
    private JMenuItem jMenuMTHomologaciones;
    private JMenuItem jMenuMTIPOINSPECCIONDOCUMENTACION;
    private JMenuItem jMenuMTIPOSDEFECTOS;
    private JMenuItem jMenuMTIPOSINSPECCION;
    private JMenuItem jMenuMTIPOSMOTOR;
    private JMenuItem jMenuMTIPOSPERIORICIDAD;
    private JMenuItem jMenuMTIPOSREFORMAS;
    private JMenuItem jMenuMTIPOSTARIFAS;
    private JMenuItem jMenuMTIPOSVEHICULOS;
    private JMenuItem jMenuMTURNOS;
    private JMenu jMenuMantenimientoAux;
    private JMenuItem jMenuTiposReformasCampos;
    private JMenu jMenuUsuario;
    private JMenuItem jMenuUsuarioLogin;
    private JPanel jPanel1;
    /**
     * Progress component placed at the right of the status strip, with a minimum width of 100 and
     * a preferred width of 300.
     */
    private JProcesoThreadGroup jProcesoThreadGroup1;
    private JSeparator jSeparator3;
    private JSeparator jSeparator5;
    private JSeparator jSeparator8;
    /**
     * The toolbar at the top of the frame. procesarInicial passes it to addBotones for the
     * principal form.
     */
    private JToolBar jToolBar1;
    // End of variables declaration//GEN-END:variables

}
