package solnoTra;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelectMotor;
import ListDatos.JServerServidorDatos;
import ListDatos.JServerServidorDatosBD;
import ListDatos.JServerServidorDatosInternet;

import dorteNia.impresion.xml.JxmlConjInformes;

import solnoTra.impresion.JImpExpediente;
import solnoTra.impresion.JImpInforme;
import solnoTra.opciones.JOpcionesActualizar;
import solnoTra.opciones.JOptionsManager;
import solnoTra.opciones.JPanelOpcionesGlobales;
import solnoTra.opciones.JPanelOpcionesImpresos;
import solnoTra.opciones.JPanelOpcionesInternet;
import solnoTra.opciones.JPanelOpcionesOtros;
import solnoTra.opciones.JPanelOpcionesRutasLocales;
import solnoTra.tablasExtend.IActInspeccion;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;

import velmeZa.tablas2.JDirectoriosImagenesStatic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;

import utiles.IListaElementos;
import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.JListaElementos;
import utiles.config.ConfigurationParametersManager;
import utiles.xml.dom.Element;

import utilesBD.estructuraBD.JConstructorEstructuraBDConnection;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.aplicacion.JParametrosAplicacion;
import utilesGUIx.aplicacion.actualizarEstruc.IActualizarEstruc;
import utilesGUIx.controlProcesos.JProcesoThreadGroup;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.formsGenericos.opciones.IPanelOpciones;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugInFrame;

import utilesGUIxSeguridad.ICertificados;
import utilesGUIxSeguridad.JCertificadosSUN;

import utilesRed5.screenshare.JCompartirEscritorio2;

/**
 * Context of the desktop program (and of the server actions that build one to read settings):
 * station data from the DATOSGENERALES2 rows, workstation settings from the XML settings file
 * (paths, printers and margins, labels), start-up flags from ConfigurationParameters, and the
 * schema update of every IActualizarEstruc registered in the application parameters.
 */
public class JDatosGenerales extends JDatosGeneralesAplicacion {

    //Propiedades del XML de datos generales (propias del puesto)
    public static final String mcsRutaBaseImgLocal = "varios/RutaBaseImg";
    public static final String mcsRutaBasePDFLocal = "varios/RutaBasePDF";
    public static final String mcsInformeLocal = "varios/InformeXML";
    public static final String mcsInformeRutaImagenesLocal = "varios/InformeXMLRutaImagenes";
    public static final String mcsInformesRutaBaseLocal = "varios/InformesRutaBase";
    public static final String mcsImpresoraInforme = "Impresos/ImpresoraInforme";
    public static final String mcsEtiqPrueba = "EtiqPrueba";
    public static final String mcsImprimirTicketsAlSalir = "ImprimirTicketsAlSalir";
    public static final String mcsTiposInspeccionExporTajetas = "TiposInspeccionExporTajetas";
    /** Same names the server actions read (JAccionDevolver.mcsFIRMAFICHERO/mcsFIRMAPASSWORD). */
    public static final String mcsFirmaFichero = "firmafichero";
    public static final String mcsFirmaPassword = "firmapassword";
    public static final String mcsAvisosDGT = "AvisosDGT";
    public static final String mcsLookAndFeel = "LookAndFeel";
    public static final String mcsLookAndFeelTema = "LookAndFeelTema";
    public static final String mcsListaVehiculosTipo = "ListaVehiculosTipo";
    public static final String mcsListaVehiculosUsaTaller = "ListaVehiculosUsaTaller";
    public static final String mcsListaVehiculosOrdenarORDEN = "ListaVehiculosOrdenarORDEN";
    //Parametro del ConfigurationParameters
    public static final String mcsHomologacionesSolo = "HomologacionesSolo";
    //Atributo de DATOSGENERALES2
    public static final String mcsConexQuestorModerno = "CONEXMODERNO";
    //Impresos (margenes e impresora por defecto) del gestor de opciones
    public static final String mcsImpresoDefecto = "Defecto";
    public static final String mcsNombreImpreso = "NombreImpreso";
    public static final String mcsImpresoraDefecto = "impresoradefecto";

    private static final List<IActInspeccion> moActInspeccionElementos = new ArrayList<IActInspeccion>();
    private static final SecureRandom moAleatorio = new SecureRandom();
    private static final String mcsCaracteresRaros = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    /** Set by the vehicle-list launcher before login. */
    public boolean mbListaVehiculos = false;
    /** Permission level of the logged-in user (USUARIOS.PERMISO). */
    public int mlPermisos = 0;

    private JTEEDATOSGENERALES2 moDatosGenerales;
    private boolean mbDatosGeneralesFijos = false;
    private JxmlConjInformes moConjInformes;
    private JCompartirEscritorio2 moCompartirEscr;
    private JOpcionesActualizar moAccionesActualizar;
    private JOptionsManager moOpcionesManager;
    private JServerServidorDatosInternet moServidorInternet;
    private JServerServidorDatosBD moServidorQuestor;
    private ICertificados moCertificado;
    private final List<String> moInformes = new ArrayList<String>(Arrays.asList(
            JImpInforme.mcsInformeInspeccion, JImpExpediente.mcsInforme, "fichaAdicional", "ficha"));
    private final List<IActualizarEstruc> moEstrucActualizadas = new ArrayList<IActualizarEstruc>();

    //------------------------------------------------------------------ ciclo de vida

    public void inicializar(JParametrosAplicacion poParam) throws Exception {
        super.inicializar(poParam);
        actualizarEstructuras();
    }

    /** Schema update once the login has opened the connection. */
    public void actualizarEstrucPropio() throws Exception {
        actualizarEstructuras();
    }

    /** The plug-ins register their own structures in procesarInicial, so they are updated after it. */
    public void mostrarFormPrincipal() throws Exception {
        super.mostrarFormPrincipal();
        actualizarEstructuras();
    }

    /**
     * Creates the missing tables and columns of each registered IActualizarEstruc not done yet.
     * Nothing is done without a JDBC connection (internet mode or before login).
     */
    private synchronized void actualizarEstructuras() throws Exception {
        Connection loConec = getConexion(getServer());
        if (loConec == null || getParametrosAplicacion() == null) return;
        for (IActualizarEstruc loEstruc : new ArrayList<IActualizarEstruc>(getParametrosAplicacion().getEstructuras())) {
            if (!moEstrucActualizadas.contains(loEstruc)) {
                synchronized (getBloqueo(getServer())) {
                    new JConstructorEstructuraBDConnection(loConec).actualizarEstructura(loEstruc);
                }
                moEstrucActualizadas.add(loEstruc);
            }
        }
    }

    public void ejecutarProcesosIniciales() throws Exception {
        getThreadGroup().addProcesoYEjecutar(new JProcesoIniciales(getServer()));
    }

    public JProcesoThreadGroup getProcesoGroup() {
        return getThreadGroup();
    }

    /** Login parameters: the user code given to the server permissions. */
    public JDatosGenerales getPARAMETROS() {
        return this;
    }

    public String getUsuario() {
        return getCodUsuario();
    }

    //------------------------------------------------------------------ opciones

    public synchronized JOpcionesActualizar getAccionesActualizar() {
        if (moAccionesActualizar == null) moAccionesActualizar = new JOpcionesActualizar();
        return moAccionesActualizar;
    }

    /** Options manager over the current XML document (it is re-read when options are cancelled). */
    public synchronized JOptionsManager getOpcionesManager() {
        if (moOpcionesManager == null) moOpcionesManager = new JOptionsManager(getDatosGeneralesXML());
        else moOpcionesManager.refrescar(getDatosGeneralesXML());
        return moOpcionesManager;
    }

    /**
     * Shows the options tabs (the five own panels plus those the plug-ins add in procesarEdicion)
     * in a modal dialog; Aceptar applies every tab, Cancelar discards the changes.
     */
    public void mostrarOpciones() throws Exception {
        getAccionesActualizar().mbAccionHecha = false;
        JFormOpciones loForm = new JFormOpciones();
        JPanelOpcionesGlobales loGlobales = new JPanelOpcionesGlobales();
        loGlobales.setAccion(getAccionesActualizar());
        loGlobales.setDatos(getDatosGenerales());
        loForm.add(loGlobales);
        JPanelOpcionesRutasLocales loRutas = new JPanelOpcionesRutasLocales();
        loRutas.setAccion(getAccionesActualizar());
        loRutas.setDatos(getDatosGenerales());
        loForm.add(loRutas);
        JPanelOpcionesImpresos loImpresos = new JPanelOpcionesImpresos();
        loImpresos.setAccion(getAccionesActualizar());
        loImpresos.setDatos(getDatosGenerales());
        loForm.add(loImpresos);
        JPanelOpcionesInternet loInternet = new JPanelOpcionesInternet();
        loInternet.setAccion(getAccionesActualizar());
        loForm.add(loInternet);
        JPanelOpcionesOtros loOtros = new JPanelOpcionesOtros();
        loOtros.setAccion(getAccionesActualizar());
        loOtros.setDatos(getDatosGenerales());
        loForm.add(loOtros);
        getPlugInManager().procesarEdicion(loForm);
        loForm.mostrar(getFormPrincipal() instanceof Component ? (Component) getFormPrincipal() : null);
    }

    /** The options tabs; plug-ins add their panels through IPanelOpciones. */
    private static class JFormOpciones extends JPanel implements IPanelOpciones, IPlugInFrame {
        private static final long serialVersionUID = 1L;
        private final List<JPanelGENERALBASE> moPaneles = new ArrayList<JPanelGENERALBASE>();
        private final JTabbedPane moTabs = new JTabbedPane();
        private static final String[] masBotones = {"Aceptar", "Cancelar"};

        JFormOpciones() {
            super(new BorderLayout());
            add(moTabs, BorderLayout.CENTER);
        }

        public void add(JPanelGENERALBASE poPanel) {
            moPaneles.add(poPanel);
        }

        void mostrar(Component poPadre) throws Exception {
            for (JPanelGENERALBASE loPanel : moPaneles) {
                loPanel.inicializar();
                moTabs.addTab(loPanel.getTitulo(), loPanel.getParametros().getIcono(), loPanel);
            }
            while (true) {
                if (JOptionPane.showOptionDialog(poPadre, this, "Opciones", JOptionPane.OK_CANCEL_OPTION,
                        JOptionPane.PLAIN_MESSAGE, null, masBotones, masBotones[0]) != 0) {
                    for (JPanelGENERALBASE loPanel : moPaneles) loPanel.cancelar();
                    return;
                }
                JPanelGENERALBASE loMal = null;
                for (JPanelGENERALBASE loPanel : moPaneles) {
                    loPanel.establecerDatos();
                    if (loMal == null && !loPanel.validarDatos()) loMal = loPanel;
                }
                if (loMal == null) {
                    for (JPanelGENERALBASE loPanel : moPaneles) loPanel.aceptar();
                    return;
                }
                moTabs.setSelectedComponent(loMal);
            }
        }
    }

    //------------------------------------------------------------------ datos de la estacion

    /**
     * The DATOSGENERALES2 rows of the current server; rebuilt when the server changes (login),
     * unless they were given with setDatosGenerales.
     */
    public synchronized JTEEDATOSGENERALES2 getDatosGenerales() {
        if (moDatosGenerales == null
                || (!mbDatosGeneralesFijos && moDatosGenerales.moList.moServidor != getServer())) {
            moDatosGenerales = new JTEEDATOSGENERALES2(getServer());
            JDatosGeneralesInternet.inicializar(moDatosGenerales);
        }
        return moDatosGenerales;
    }

    public synchronized void setDatosGenerales(JTEEDATOSGENERALES2 poDatos) {
        moDatosGenerales = poDatos;
        mbDatosGeneralesFijos = poDatos != null;
    }

    /** Station code (CODIGOESTACIONITV); a failing database read is thrown unchecked. */
    public String getItv() {
        try {
            return getDatosGenerales().getCODESTACION();
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public boolean isPruebas() {
        return ConfigurationParametersManager.getParametro(velmeZa.JDatosGenerales.mcsPruebas, "0").equals("1");
    }

    public boolean isHomologacionesSolo() {
        return ConfigurationParametersManager.getParametro(mcsHomologacionesSolo, "0").equals("1");
    }

    public boolean getTrazabilidadPorDefecto() {
        return ConfigurationParametersManager.getParametro(velmeZa.JDatosGenerales.mcsTrazabilidadPorDefecto, "0").equals("1");
    }

    public JDateEdu msNow() {
        return getNowBD(getServer());
    }

    /**
     * The server's own internet server, or one for the servlet application at the address kept in
     * DATOSGENERALES2 (servidorSolnoTraIP/servidorSolnoTraPuerto).
     */
    public synchronized JServerServidorDatosInternet getServidorInternet() throws Exception {
        if (getServer() instanceof JServerServidorDatosInternet) return (JServerServidorDatosInternet) getServer();
        if (getServer() instanceof JServerServidorDatos && ((JServerServidorDatos) getServer()).getServerInternet() != null) {
            return ((JServerServidorDatos) getServer()).getServerInternet();
        }
        if (moServidorInternet == null) {
            moServidorInternet = new JServerServidorDatosInternet(JServerServidorDatos.mclTipoInternet,
                    "http://" + getDatosGenerales().getPropiedad(JTEEDATOSGENERALES2.msAservidorSolnoTraIP, "localhost")
                    + ":" + getDatosGenerales().getPropiedad(JTEEDATOSGENERALES2.msAservidorSolnoTraPuerto, "8080")
                    + "/servidorSolnoTra/", "selectDatos.ctrl", "guardarDatos.ctrl");
            // the server's actions need a session: log in as the desktop's user
            velmeZa.tablas.JTUSUARIOS loUsu = new velmeZa.tablas.JTUSUARIOS(getServer());
            loUsu.recuperarFiltrados(new ListDatos.JListDatosFiltroElem(ListDatos.JListDatosFiltroElem.mclTIgual, velmeZa.tablas.JTUSUARIOS.lPosiCODIGOUSUARIO, getCodUsuario()), false, false);
            if (loUsu.moList.moveFirst()) moServidorInternet.setUsuario(getCodUsuario(), loUsu.getCLAVE().getString());
        }
        return moServidorInternet;
    }

    public synchronized JxmlConjInformes getConjInformes() {
        if (moConjInformes == null) moConjInformes = new JxmlConjInformes();
        return moConjInformes;
    }

    public synchronized JCompartirEscritorio2 getCompartirEscr() {
        if (moCompartirEscr == null) moCompartirEscr = new JCompartirEscritorio2();
        return moCompartirEscr;
    }

    /** True when the user may open psItem: no password is set for it, or the one typed matches. */
    public boolean getComprobarContrasenaConsulta(String psItem) throws Exception {
        String lsClave = getDatosGenerales().getContrasena(psItem);
        if (lsClave.equals("")) return true;
        JPasswordField loClave = new JPasswordField();
        if (JOptionPane.showConfirmDialog(null, loClave, "Contraseña de " + psItem, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) return false;
        if (lsClave.equals(new String(loClave.getPassword()))) return true;
        JMsgBox.mensajeError(null, "Contraseña incorrecta");
        return false;
    }

    //------------------------------------------------------------------ Questor

    /** True when DATOSGENERALES2 holds the accounting connection; a failing read is thrown unchecked. */
    public boolean isConQuestor() {
        try {
            return !getDatosGenerales().getPropiedad(JTEEDATOSGENERALES2.mcsAConexQuestor, "").equals("");
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public boolean isConQuestorModerno() throws Exception {
        return !getDatosGenerales().getPropiedad(mcsConexQuestorModerno, "0").equals("0");
    }

    /** Connection to the accounting database, from the JDBC URL in CONEX (CONEXPRUEBAS in test mode); its dialect follows the URL. */
    public synchronized JServerServidorDatosBD getServidorQuestor() throws Exception {
        if (moServidorQuestor == null) {
            String lsConex = isPruebas() ? getDatosGenerales().getPropiedad(JTEEDATOSGENERALES2.mcsAConexQuestorPruebas, "") : "";
            if (lsConex.equals("")) lsConex = getDatosGenerales().getPropiedad(JTEEDATOSGENERALES2.mcsAConexQuestor);
            // a jdbc:postgresql URL (user and password in the URL) gets the PostgreSQL dialect, any other SQL Server's
            moServidorQuestor = new JServerServidorDatosBD(DriverManager.getConnection(lsConex),
                    new JSelectMotor(lsConex.startsWith("jdbc:postgresql:") ? JSelectMotor.mclPostgreSQL : JSelectMotor.mclSQLServer));
        }
        return moServidorQuestor;
    }

    //------------------------------------------------------------------ ajustes del puesto (XML)

    private String getPropiedadXML(String psNombre, String psDefecto) {
        return getDatosGeneralesXML() == null ? psDefecto : getDatosGeneralesXML().getPropiedad(psNombre, psDefecto);
    }

    private void setPropiedadXML(String psNombre, String psValor) {
        getDatosGeneralesXML().setPropiedad(psNombre, psValor);
    }

    public String getLookAndFeel() {
        return getPropiedadXML(mcsLookAndFeel, "");
    }

    /** No look-and-feel object is kept; the class name of getLookAndFeel is used. */
    public Object getLookAndFeelObjeto() {
        return null;
    }

    public String getLookAndFeelTema() {
        return getPropiedadXML(mcsLookAndFeelTema, "");
    }

    public boolean isAvisosDGT() {
        return getPropiedadXML(mcsAvisosDGT, "0").equals("1");
    }

    /** Kept in the XML settings; written to the file when the options are accepted. */
    public void setAvisosDGT(boolean pbAvisos) {
        setPropiedadXML(mcsAvisosDGT, pbAvisos ? "1" : "0");
    }

    public boolean isImprimirTicketsAlSalir() {
        return getPropiedadXML(mcsImprimirTicketsAlSalir, "0").equals("1");
    }

    public String getTiposInspeccionExporTajetas() {
        return getPropiedadXML(mcsTiposInspeccionExporTajetas, "");
    }

    public int getListaVehiculosTipo() {
        try {
            return Integer.parseInt(getPropiedadXML(mcsListaVehiculosTipo, "1"));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** Remembers the chosen layout of the vehicle list in the settings file. */
    public void setListaVehiculosTipo(int plTipo) {
        setPropiedadXML(mcsListaVehiculosTipo, String.valueOf(plTipo));
        try {
            getDatosGeneralesXML().guardarFichero();
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
        }
    }

    public boolean getListaVehiculosUsaTaller() {
        return getPropiedadXML(mcsListaVehiculosUsaTaller, "0").equals("1");
    }

    public boolean getListaVehiculosOrdenarORDEN() {
        return getPropiedadXML(mcsListaVehiculosOrdenarORDEN, "0").equals("1");
    }

    /** PKCS#12 certificate of the station (firmafichero/firmapassword), for label signatures. */
    public synchronized ICertificados getCertificado() throws Exception {
        if (moCertificado == null) {
            JCertificadosSUN loCert = new JCertificadosSUN();
            String lsPassword = getPropiedadXML(mcsFirmaPassword, "");
            loCert.setKeyStore("pkcs12", getPropiedadXML(mcsFirmaFichero, ""), lsPassword);
            loCert.setPassword(lsPassword);
            loCert.setX509Certificate(loCert.getListaCertificados().get(0));
            moCertificado = loCert;
        }
        return moCertificado;
    }

    //------------------------------------------------------------------ rutas

    public String getRutaBaseImgLocal() {
        return getPropiedadXML(mcsRutaBaseImgLocal, "");
    }

    public String getRutaBasePDFLocal() {
        return getPropiedadXML(mcsRutaBasePDFLocal, "");
    }

    public String getInformeLocal() {
        return getPropiedadXML(mcsInformeLocal, "");
    }

    public String getInformeRutaImagenesLocal() {
        return getPropiedadXML(mcsInformeRutaImagenesLocal, "");
    }

    /** Local folder of the report templates. */
    public String getInformesRutaBase() {
        return getPropiedadXML(mcsInformesRutaBaseLocal, "");
    }

    /** Folder with '/' separators and a trailing '/', as DATOSGENERALES2 gives its folders. */
    private static String getCarpeta(String psRuta) {
        String ls = psRuta.replace('\\', '/');
        return ls.endsWith("/") ? ls : ls + '/';
    }

    // The CALCULADO paths are the workstation's own setting when there is one, otherwise the station's.

    public String getRutaBaseImgCALCULADO() throws Exception {
        return getRutaBaseImgLocal().equals("") ? getDatosGenerales().getRutaBaseImg() : getCarpeta(getRutaBaseImgLocal());
    }

    public String getRutaBasePDFCALCULADO() throws Exception {
        return getRutaBasePDFLocal().equals("") ? getDatosGenerales().getRutaBasePDF() : getCarpeta(getRutaBasePDFLocal());
    }

    public String getRutaBasePDFBackupCALCULADO() throws Exception {
        return getDatosGenerales().getRutaBasePDFBackup();
    }

    public String getInformesRutaBaseCALCULADO() throws Exception {
        return getInformesRutaBase().equals("") ? getDatosGenerales().getInformesRutaBase() : getCarpeta(getInformesRutaBase());
    }

    public String getInformeCALCULADO() throws Exception {
        return getInformeLocal().equals("") ? getDatosGenerales().getInforme() : getInformeLocal();
    }

    public String getInformeRutaImagenesCALCULADO() throws Exception {
        return getInformeRutaImagenesLocal().equals("") ? getDatosGenerales().getInformeRutaImagenes() : getInformeRutaImagenesLocal();
    }

    // Pictures served by the servlet application

    public String getImagenExp(int plTipo, String psCodImg, String psAnyo, String psCodExp) throws Exception {
        return JDirectoriosImagenesStatic.getRutaExpedienteURL(getServidorInternet().getURLBase1(),
                getServidorInternet().getIDSession(), getItv(), psAnyo, psCodExp, plTipo, psCodImg);
    }

    public String getImagenInsp(int plTipo, String psCodImg, String psAnyo, String psNInspec) throws Exception {
        return JDirectoriosImagenesStatic.getRutaInspeccionURL(getServidorInternet().getURLBase1(),
                getServidorInternet().getIDSession(), getItv(), psAnyo, psNInspec, plTipo, psCodImg);
    }

    /** URL of the current row of a documentos table. */
    public String getImagenDocumento(JSTabla poDocumento) throws Exception {
        return JDirectoriosImagenesStatic.getRutaDocumentoURL(getServidorInternet().getURLBase1(),
                getServidorInternet().getIDSession(), poDocumento.getField("APLICACION").getString(),
                poDocumento.getField("GRUPO").getString(), poDocumento.getField("CODIGO").getString());
    }

    //------------------------------------------------------------------ impresoras y margenes

    public String getImpresoraInforme1() {
        return getPropiedadXML(mcsImpresoraInforme + "1", "");
    }

    public String getImpresoraInforme2() {
        return getPropiedadXML(mcsImpresoraInforme + "2", "");
    }

    public String getImpresoraInforme3() {
        return getPropiedadXML(mcsImpresoraInforme + "3", "");
    }

    /** Printer of the "Defecto" entry of the printed forms. */
    public String getImpresora() {
        return getPropiedadImpreso(mcsImpresoDefecto, mcsImpresoraDefecto);
    }

    /** Printer of report psInforme, or the default one. */
    public String getImpresora(String psInforme) {
        String ls = getPropiedadImpreso(psInforme, mcsImpresoraDefecto);
        return ls.equals("") ? getImpresora() : ls;
    }

    /** Margin psMargen of report psInforme, or of the "Defecto" entry; 0 when neither is set. */
    public float getMargen(String psInforme, String psMargen) {
        String ls = getPropiedadImpreso(psInforme, psMargen);
        if (ls.equals("")) ls = getPropiedadImpreso(mcsImpresoDefecto, psMargen);
        try {
            return Float.parseFloat(ls);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Attribute psAtributo of the printed form psInforme kept by the options manager; "" if unset. */
    public String getPropiedadImpreso(String psInforme, String psAtributo) {
        try {
            Element loImpreso = getImpreso(getDatosGeneralesXML().getDocumento().getRootElement(), psInforme);
            return loImpreso == null || loImpreso.getAttribute(psAtributo) == null ? "" : loImpreso.getAttribute(psAtributo).getValue();
        } catch (Exception e) {
            return "";
        }
    }

    private static Element getImpreso(Element poNodo, String psInforme) {
        if (poNodo.getName().equals("Propiedad") && poNodo.getAttribute(mcsNombreImpreso) != null
                && poNodo.getAttribute(mcsNombreImpreso).getValue().equals(psInforme)) return poNodo;
        for (int i = 0; i < poNodo.getChildren().size(); i++) {
            Element lo = getImpreso(poNodo.getChildren().get(i), psInforme);
            if (lo != null) return lo;
        }
        return null;
    }

    /** Sets the margins of the "Defecto" entry (in memory; saved with the options). */
    public void setPropiedadesDefectoImpreso(double pdSuperior, double pdInferior, double pdDerecho, double pdIzquierdo) throws Exception {
        IListaElementos loNombres = new JListaElementos();
        loNombres.add(mcsNombreImpreso);
        loNombres.add("MargenSuperiorImpreso");
        loNombres.add("MargenInferiorImpreso");
        loNombres.add("MargenDerechoImpreso");
        loNombres.add("MargenIzquierdoImpreso");
        IListaElementos loValores = new JListaElementos();
        loValores.add(mcsImpresoDefecto);
        loValores.add(String.valueOf(pdSuperior));
        loValores.add(String.valueOf(pdInferior));
        loValores.add(String.valueOf(pdDerecho));
        loValores.add(String.valueOf(pdIzquierdo));
        getOpcionesManager().setPropiedad("Impresos", "Impreso", mcsNombreImpreso, loNombres, loValores);
    }

    /** Reports whose printer and margins the options let the user set. */
    public synchronized String[] getListaInformes() {
        return moInformes.toArray(new String[0]);
    }

    public synchronized void addInforme(String psInforme) {
        if (!moInformes.contains(psInforme)) moInformes.add(psInforme);
    }

    //------------------------------------------------------------------ etiquetas

    public boolean isActivoEtiq() throws Exception {
        return getDatosGenerales().isActivoEtiq();
    }

    public boolean isEtiqFirmaDigital() throws Exception {
        return getDatosGenerales().isEtiqFirmaDigital();
    }

    public boolean isEtiqCodInspector() throws Exception {
        return getDatosGenerales().isEtiqCodInspector();
    }

    public String getEtiqURL() throws Exception {
        return getDatosGenerales().getEtiqURL();
    }

    public int getEtiqNumeroMaximoCaracteres() throws Exception {
        return getDatosGenerales().getEtiqNumeroMaximoCaracteres();
    }

    public String getEtiqCodigoBarras() throws Exception {
        return getDatosGenerales().getEtiqCodigoBarras();
    }

    public boolean getEtiqBinario() throws Exception {
        return getDatosGenerales().getEtiqBinario();
    }

    /** Test text of the label, kept per workstation. */
    public String getEtiqPrueba() {
        return getPropiedadXML(mcsEtiqPrueba, "");
    }

    //------------------------------------------------------------------ estaticos

    /** The JDBC connection behind poServer, or null (internet server, no server). */
    public static Connection getConexion(IServerServidorDatos poServer) {
        if (poServer instanceof JServerServidorDatos) {
            JServerServidorDatos loServer = (JServerServidorDatos) poServer;
            return loServer.getTipo() == JServerServidorDatos.mclTipoBD ? loServer.getConec() : null;
        }
        return poServer instanceof JServerServidorDatosBD ? ((JServerServidorDatosBD) poServer).getConec() : null;
    }

    /** What the data server locks while it uses its connection (the JDBC server behind poServer): own statements on getConexion take it too. */
    public static Object getBloqueo(IServerServidorDatos poServer) {
        return poServer instanceof JServerServidorDatos ? ((JServerServidorDatos) poServer).getServerBD() : poServer;
    }

    /** The database clock, or this machine's when the server has no JDBC connection. */
    public static JDateEdu getNowBD(IServerServidorDatos poServer) {
        Connection loConec = getConexion(poServer);
        if (loConec != null) {
            synchronized (getBloqueo(poServer)) {
                try (Statement loStat = loConec.createStatement(); ResultSet loRS = loStat.executeQuery("SELECT CURRENT_TIMESTAMP")) {
                    if (loRS.next()) return new JDateEdu(new java.util.Date(loRS.getTimestamp(1).getTime()));
                } catch (Exception e) {
                    JDepuracion.anadirTexto(JDatosGenerales.class.getName(), e);
                }
            }
        }
        return new JDateEdu();
    }

    /** Hooks run when an inspection is registered, signed off by the mechanic or deleted. */
    public static List<IActInspeccion> getActInspeccionElementos() {
        return moActInspeccionElementos;
    }

    /** Unguessable unique key of an inspection (the CVE of its report): its key plus random characters. */
    public static String getIdentificadorRaro(String psCodEstacion, String psAnyo, String psNInspec) {
        StringBuilder lo = new StringBuilder().append(psCodEstacion).append(psAnyo).append(psNInspec);
        for (int i = 0; i < 16; i++) lo.append(mcsCaracteresRaros.charAt(moAleatorio.nextInt(mcsCaracteresRaros.length())));
        return lo.toString();
    }

    /** Stores the current row of poList and sends its pending changes through poServer. */
    public static IResultado actualizarList(JListDatos poList, IServerServidorDatos poServer) {
        poList.moServidor = poServer;
        return poList.update(true);
    }
}
