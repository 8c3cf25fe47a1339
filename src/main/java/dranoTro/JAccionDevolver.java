/*
 * Sets up and serves this module's servlet actions. On start it puts a JMS server and the DGT
 * annotation and fee-purchase helpers into the servlet context, starts a periodic background task
 * and makes the gift-card inspection the only inspection element. On stop it cancels that task and
 * closes the JMS server. getAccion turns an action name into a handler object, and aplicarFiltros
 * applies the logged-in user's permissions to the data server through a security object kept in
 * the session.
 */
package dranoTro;

import ListDatos.IServerServidorDatos;

import calsaNo.dranoTro.AMaquinas;

import solnoTra.JDatosGenerales;
import solnoTra.JPlugInSeguridadRW;
import solnoTra.plugInVarios.tarjetasRegalo.tablasExtend.JActInspeccionTarjReg;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;

import java.util.Timer;
import java.util.TimerTask;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import dranoTro.antiguo.ADGTTieneSeguro;
import dranoTro.jms.JmsServer;

import utiles.JDepuracion;
import utiles.config.JDatosGeneralesXML;

import utilesBD.poolConexiones.PoolObjetos;
import utilesBD.dranoTro.AGuardarDatos;
import utilesBD.dranoTro.ASelectDatos;
import utilesBD.dranoTro.IAccion;
import utilesBD.dranoTro.Usuario;

public class JAccionDevolver extends utilesBD.dranoTro.JAccionDevolver
{
  private static final long serialVersionUID = 1L;
  public static String mcsFIRMAFICHERO = "firmafichero";
  public static String mcsFIRMAPASSWORD = "firmapassword";
  public static String mcsDGTTASASURL = "DGTTASASURL";
  public static String mcsDGTURLConsulta = "DGTURLConsulta";
  public static String mcsDGTURLAnotacion = "DGTURLAnotacion";
  public static String mcsDGTURLReformas = "DGTURLReformas";
  public static String mcsDGTFIRMAFICHERO = "DGTFIRMAFICHERO";
  public static String mcsDGTFIRMAPASSWORD = "DGTFIRMAPASSWORD";
  public static String mcsDGTImpresora = "DGTImpresora";
  public static String mcsDGTURLSeguro = "DGTURLSeguro";
  /**
   * The timer and its flag are only changed inside synchronized methods; the flag keeps a second
   * call from starting a second timer.
   */
  private Timer timer;
  private boolean mbinicializarTimer = false;

  /**
   * Period of the background task in minutes; 30 gives 1000 * 60 * 30 = 1,800,000 ms between runs.
   */
  private final static int mclMinutosBucle = 30;

  public JAccionDevolver()
  {
    super();
  }

  @Override
  public void inicializar(ServletContext context) throws Throwable
  {
    super.inicializar(context);

    // A failure creating the JMS server is only logged, so startup goes on without it; terminar
    // copes with the attribute being absent.
    try {
      context.setAttribute(JmsServer.class.getName(), new JmsServer());
    }
    catch (ClassCastException ec) {
      JDepuracion.anadirTexto(this.getClass().getName(), ec);
    }
    catch (Throwable e) {
      JDepuracion.anadirTexto(this.getClass().getName(), e);
    }

    // The helpers are stored under their class names, so lookups must use that same key.
    context.setAttribute(ADGTServer.DGTServerAnotar.class.getName(),
                         new ADGTServer.DGTServerAnotar());
    context.setAttribute(ADGTTASAS.DGTTASASComprar.class.getName(),
                         new ADGTTASAS.DGTTASASComprar());

    inicializarTimer(context);

		//Fuerzo a que usen la lista de inspecciones de este modulo.
		JDatosGenerales.getActInspeccionElementos().clear();
		JDatosGenerales.getActInspeccionElementos().add(new JActInspeccionTarjReg());
  }

// Al minuto y luego cada mclMinutosBucle minutos anota los pendientes en la DGT y compra tasas si procede.
  private synchronized void inicializarTimer(final ServletContext poContext)
  {
    if (!mbinicializarTimer) {
      // The XML configuration is read once, when the timer starts, and is captured by every later
      // run.
      final JDatosGeneralesXML poDatosXML = (JDatosGeneralesXML) poContext.
          getAttribute(JDatosGeneralesXML.class.getName());
      mbinicializarTimer = true;
      timer = new Timer();
      timer.schedule(new TimerTask()
      {
        @Override
        public void run()
        {
          IServerServidorDatos loServer = null;
          try {
            // Each run takes its own data server from the pool and gives it back in the finally
            // block, even when a step fails.
            loServer = PoolObjetos.getServidorDatos(false);
            JTEEDATOSGENERALES2 loGen = new JTEEDATOSGENERALES2(loServer);
            // When DGT is not in use the timer is cancelled, so no later run happens, but this run
            // still goes on to the fee check below.
            if (loGen.isDGTUsa())
              ADGTServer.anotarPendientesSiProcede(poContext, loServer, poDatosXML);
            else
              pararTimer();
            if (loGen.isDGTTasa() && loGen.isDGTTASACOMPRAAUTOMATICA())
              ADGTTASAS.comprarSiProcede(poContext, loServer, poDatosXML, loGen);
          }
          catch (Throwable ex) {
            // Catching everything matters because an exception escaping a java.util.Timer task
            // kills its thread and cancels all future runs.
            JDepuracion.anadirTexto(ADGTServer.class.getName(), ex);
          }
          finally {
            if (loServer != null) {
              try {
                loServer.close();
              }
              catch (Exception ex) {
                JDepuracion.anadirTexto(ADGTServer.class.getName(), ex);
              }
            }
          }
        }
      }, 1000 * 60 * 1, 1000 * 60 * mclMinutosBucle);
    }
  }

  private synchronized void pararTimer()
  {
    try {
      // If the timer is already stopped, timer is null here and the resulting exception is
      // swallowed, so calling this twice is harmless.
      mbinicializarTimer = false;
      timer.cancel();
      timer = null;
    }
    catch (Throwable e) {
    }
  }

  @Override
  public void terminar(ServletContext context) throws Throwable
  {
    // The timer is stopped first, so no background run starts while the JMS server is being
    // closed.
    pararTimer();
    try {
      JmsServer loJms = (JmsServer) context.getAttribute(JmsServer.class.getName());
      // The attribute is cleared before closing, so later lookups get null rather than a closed
      // server.
      context.setAttribute(JmsServer.class.getName(), null);
      if (loJms != null)
        loJms.close();
    }
    catch (Throwable e) {
      JDepuracion.anadirTexto(this.getClass().getName(), e);
    }
    super.terminar(context);
  }

  @Override
  public IAccion getAccion(String psAccion, String psDir)
  {
    // Matching ignores case, so "dgtconsulta" yields an ADGTServer; psAccion must not be null.
    // DGTAnotacion and DGTConsulta map to the same handler class.
    if (psAccion.equalsIgnoreCase("login"))
      return new ALogin();
    else if (psAccion.equalsIgnoreCase("loginAplicacion"))
      return new ALoginAplicacion();
    else if (psAccion.equalsIgnoreCase("selectDatos"))
      return new ASelectDatos();
    else if (psAccion.equalsIgnoreCase("guardarDatos"))
      return new AGuardarDatos();
    else if (psAccion.equalsIgnoreCase("listaUsuarios"))
      return new AUsuarios();
    else if (psAccion.equalsIgnoreCase("DGTAnotacion"))
      return new ADGTServer();
    else if (psAccion.equalsIgnoreCase("DGTConsulta"))
      return new ADGTServer();
    else if (psAccion.equalsIgnoreCase("DGTTasasComprarServlet"))
      return new ADGTTASAS();
    else if (psAccion.equalsIgnoreCase("listaUsuariosTodos"))
      return new AUsuarios(true);
    else if (psAccion.equalsIgnoreCase("maquinas"))
      return new AMaquinas();
    else if (psAccion.equalsIgnoreCase("uploadFotoMatricula"))
      return new AUploadFotosMatricula(psDir);
    else if (psAccion.equalsIgnoreCase("informePDF"))
      return new AInformePDF(psDir);
    else if (psAccion.equalsIgnoreCase("imagen"))
      return new AImagen(psDir);
    else if (psAccion.equalsIgnoreCase("informe"))
      return new AInforme();
    else if (psAccion.equalsIgnoreCase("PDAmatricula"))
      return new APDADevolverMatricula();
    else if (psAccion.equalsIgnoreCase("PDAprocesar"))
      return new APDAProcesarMatricula(psDir);
    else if (psAccion.equalsIgnoreCase("seguroActivo"))
      return new ADGTTieneSeguro(false);
		else if (psAccion.equalsIgnoreCase("seguroActivoJAVA"))
      return new ADGTTieneSeguro(true);
		else if (psAccion.equalsIgnoreCase("informeExterno"))
			return new AInformePDFExterno();
		else if (psAccion.equalsIgnoreCase("informeExternoCVE"))
			return new AEtiqueta(psDir);
		else if (psAccion.equalsIgnoreCase("fichaAdicional"))
			return new AInformeFICHAAdicional();
		else if (psAccion.equalsIgnoreCase("informepdfrepasar"))
			return new AInformePDFRepasar();
		else if (psAccion.equalsIgnoreCase("informeetiqueta"))
			return new AInformeEtiqueta(psDir);
    // Names not matched above go to the parent; if it has no handler either, an ADirecta is built
    // from the raw action name.
    IAccion lo = super.getAccion(psAccion, psDir);
    if (lo == null)
      return new ADirecta(psAccion);
    else
      return lo;
  }

  @Override
  public void aplicarFiltros(IServerServidorDatos poServer, boolean pbEdicion, HttpServletRequest request,
                             HttpServletResponse response, ServletContext poServletContext,
                             Usuario poUsuario) throws Throwable
  {
    super.aplicarFiltros(poServer, pbEdicion, request, response, poServletContext, poUsuario);
    // Only done for a logged-in user; the session is created if needed.
    if (poUsuario != null) {
      // The security object is reused from the session when present, so permissions build on
      // earlier state rather than starting fresh on each request.
      JPlugInSeguridadRW loRW = (JPlugInSeguridadRW) request.getSession(true).getAttribute(
          "Seguridad");
      if (loRW == null)
        loRW = new JPlugInSeguridadRW();
      // The user's numeric code is passed as text, for example 42 becomes "42".
      loRW.aplicarPermisosServidor(poServer, String.valueOf(poUsuario.mlCodigo));
      request.getSession(true).setAttribute("Seguridad", loRW);
    }
  }
}
