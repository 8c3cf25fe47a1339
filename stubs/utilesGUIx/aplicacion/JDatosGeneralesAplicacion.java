// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.aplicacion;

import javax.swing.SwingUtilities;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JServerServidorDatos;
import ListDatos.estructuraBD.JFieldDefs;
import utiles.config.ConfigurationParametersManager;
import utiles.config.JDatosGeneralesXML;
import utilesGUIx.configForm.JConexionDatos;
import utilesGUIx.controlProcesos.JProcesoThreadGroup;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.busqueda.JBusqueda;
import utilesGUIx.plugin.IPlugInFactoria;
import utilesGUIx.plugin.JPlugInManager;

/**
 * The application: inicializar takes the start-up parameters (settings files, plug-ins by class
 * name, security plug-in), mostrarFormPrincipal opens the main window and runs the plug-ins.
 */
public class JDatosGeneralesAplicacion extends JDatosGeneralesAplicacionModelo {
    private JProcesoThreadGroup moThreadGroup;

    /**
     * Reads the parameters: the configuration file, the settings file ("<name>.xml" in the working
     * directory) and the plug-ins, which are created here by class name (they replace any earlier ones). The database connection
     * comes from the configuration file (ConexionURL, ConexionClase, ConexionUsuario,
     * ConexionPassword, ConexionTipoBD as in JSelectMotor, ConexionTipo as in JConexionDatos).
     */
    public void inicializar(JParametrosAplicacion poParam) throws Exception {
        moParametrosAplicacion = poParam;
        if (poParam.getFicheroConfiguracion() != null) {
            ConfigurationParametersManager.setFichero(poParam.getFicheroConfiguracion());
        }
        setDatosGeneralesXML(new JDatosGeneralesXML(poParam.getNombre() + ".xml"));
        getDatosGeneralesXML().leer();
        String lsURL = ConfigurationParametersManager.getParametro("ConexionURL", "");
        if (getServer() == null && !lsURL.equals("")) {
            JConexionDatos loConex = new JConexionDatos();
            loConex.setClase(ConfigurationParametersManager.getParametro("ConexionClase", "org.postgresql.Driver"));
            loConex.setURL(lsURL);
            loConex.setUSUARIO(ConfigurationParametersManager.getParametro("ConexionUsuario", ""));
            loConex.setPASSWORD(ConfigurationParametersManager.getParametro("ConexionPassword", ""));
            loConex.setTipoBD(Integer.parseInt(ConfigurationParametersManager.getParametro("ConexionTipoBD", "1")));
            loConex.setTipoConexion(Integer.parseInt(ConfigurationParametersManager.getParametro("ConexionTipo", "0")));
            setServer(new JServerServidorDatos(loConex));
        }
        moPlugInManager = new JPlugInManager(this);
        getPlugInManager().addPlugIns(poParam.getPlugIns());
        getPlugInManager().setPlugInSeguridad(poParam.getPlugInSeguridadRW());
    }

    public IPlugInFactoria getDatosGeneralesPlugIn() {
        return this;
    }

    /** The runner of background jobs, shown in the main window's status bar. */
    public synchronized JProcesoThreadGroup getThreadGroup() {
        if (moThreadGroup == null) moThreadGroup = new JProcesoThreadGroup();
        return moThreadGroup;
    }

    /** Lets the user choose a row of poConsulta; the row, or null if cancelled. */
    public IFilaDatos mostrarBusqueda(IConsulta poConsulta, JSTabla poTabla) throws Exception {
        JBusqueda loBusqueda = new JBusqueda(poConsulta, getTextosForms().getTexto(poTabla.moList.msTabla));
        loBusqueda.getParametros().setMostrarPantalla(this);
        loBusqueda.mostrarBusq();
        if (loBusqueda.getIndex() < 0) return null;
        JListDatos loList = poConsulta.getList();
        loList.setIndex(loBusqueda.getIndex());
        return loList.moFila();
    }

    /** Deletes from table psTabla, through the server, the row whose key fields are those of poCampos. */
    public void borrarTodo(JFieldDefs poCampos, String psTabla) throws Exception {
        IResultado loResult = getServer().actualizar(psTabla, poCampos, IFilaDatos.mclBorrado);
        if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
    }

    /** Opens the main window (on the Swing thread, waiting for it) and runs procesarInicial of the plug-ins. */
    public void mostrarFormPrincipal() throws Exception {
        Runnable lo = new Runnable() {
            public void run() {
                JFormPrincipal loForm = new JFormPrincipal(JDatosGeneralesAplicacion.this);
                setFormPrincipal(loForm);
                moMostrar.setEscritorio(loForm.getEscritorio());
                getPlugInManager().procesarInicial();
                loForm.construir();
                loForm.setVisible(true);
            }
        };
        if (SwingUtilities.isEventDispatchThread()) lo.run();
        else SwingUtilities.invokeAndWait(lo);
    }

    /** Start-up jobs of the application, run after the login; none by default. */
    public void ejecutarProcesosIniciales() throws Exception {
    }
}
