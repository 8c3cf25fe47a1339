/*
 * Adds localized captions, a loader by type code, search-panel settings and a cached child
 * controller for EQUIPOSMEDICION rows to the generated EQUIPOSMEDICIONTIPO table. getTabla creates
 * an instance and asks the server for the rows whose main key equals the given code.
 * getParamPanelBusq fills a JPanelBusquedaParametros with key fields, description columns and
 * their captions, a controller and a prepared JTFORMEQUIPOSMEDICIONTIPO query. The child
 * controller lives in moCtrlEQUIPOSMEDICIONCODIGOEQUIPOTIPO. cargar nulls it when the current key
 * changes, and cargarControlador rebuilds it on the next getCtrl call.
 */
package solnoTra.equipos.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTEQUIPOSMEDICIONTIPO;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.consultas.JTFORMEQUIPOSMEDICIONTIPO;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICION;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONTIPO;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEEEQUIPOSMEDICIONTIPO extends JTEQUIPOSMEDICIONTIPO
{
  /**
   * Resolved once when the class loads, so the application's general data must be set up before
   * this class is first used.
   */
  public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("EQUIPOSMEDICIONTIPO", JTEQUIPOSMEDICIONTIPO.masNombres);
  /**
   * Cached child controller for the current row: null until first requested, and reset to null
   * whenever the current key changes.
   */
  protected JT2EQUIPOSMEDICION moCtrlEQUIPOSMEDICIONCODIGOEQUIPOTIPO = null;


  public JTEEEQUIPOSMEDICIONTIPO(IServerServidorDatos poServidorDatos)
  {
    super(poServidorDatos);
    
    // Captions are matched to fields by position, so masCaption must follow the field order of
    // masNombres.
    moList.getFields().setCaptions(masCaption);
    
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }
  
  
  public static boolean getPasarCache()
  {
    return false;
  }
  
  
  public static JTEEEQUIPOSMEDICIONTIPO getTabla(String psCODIGOEQUIPOTIPO, IServerServidorDatos poServer)
    throws Exception
  {
    JTEEEQUIPOSMEDICIONTIPO loTabla = new JTEEEQUIPOSMEDICIONTIPO(poServer);
    // getPasarCache always returns false, so only the filtered query below runs.
    if (getPasarCache())
    {
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(JListDatosFiltroConj.mclAND, JListDatosFiltroElem.mclTIgual, JTEQUIPOSMEDICIONTIPO.malCamposPrincipales, new String[]{psCODIGOEQUIPOTIPO});
      loTabla.moList.filtrar();
    }
    else
    {
      // Each main-key field is paired by index with a value of the array, so here the single type
      // code is matched against the key.
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, JTEQUIPOSMEDICIONTIPO.malCamposPrincipales, new String[]{psCODIGOEQUIPOTIPO}), false);
    }
    
    return loTabla;
  }
  
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar)
  {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    
    // Key positions come from the query's static fields, not from this table, because the panel
    // searches in loConsulta (moTabla), and positions must refer to its columns.
    loParam.mlCamposPrincipales = JTFORMEQUIPOSMEDICIONTIPO.getFieldsEstaticos().malCamposPrincipales();
    loParam.masTextosDescripciones = masCaption;
    
    loParam.mbConDatos = false;
    loParam.mbMensajeSiNoExiste = true;
    // Paired by index with masTextosDescripciones below, so both arrays need the same length and
    // order.
    loParam.malDescripciones = new int[]{
      JTFORMEQUIPOSMEDICIONTIPO.lPosiESEMISION,
      JTFORMEQUIPOSMEDICIONTIPO.lPosiESDIESEL,
      JTFORMEQUIPOSMEDICIONTIPO.lPosiESGS,
      JTFORMEQUIPOSMEDICIONTIPO.lPosiESGC,
      JTFORMEQUIPOSMEDICIONTIPO.lPosiSOLOMOTOS,
      JTFORMEQUIPOSMEDICIONTIPO.lPosiTODOSMENOSMOSOS,
      JTFORMEQUIPOSMEDICIONTIPO.lPosiTODOSMENOSREMOLQUES,
      JTFORMEQUIPOSMEDICIONTIPO.lPosiESRUIDOSN
    };
    
    loParam.masTextosDescripciones = new String[]{
      JTFORMEQUIPOSMEDICIONTIPO.getFieldEstatico(JTFORMEQUIPOSMEDICIONTIPO.lPosiESEMISION).getCaption(),
      JTFORMEQUIPOSMEDICIONTIPO.getFieldEstatico(JTFORMEQUIPOSMEDICIONTIPO.lPosiESDIESEL).getCaption(),
      JTFORMEQUIPOSMEDICIONTIPO.getFieldEstatico(JTFORMEQUIPOSMEDICIONTIPO.lPosiESGS).getCaption(),
      JTFORMEQUIPOSMEDICIONTIPO.getFieldEstatico(JTFORMEQUIPOSMEDICIONTIPO.lPosiESGC).getCaption(),
      JTFORMEQUIPOSMEDICIONTIPO.getFieldEstatico(JTFORMEQUIPOSMEDICIONTIPO.lPosiSOLOMOTOS).getCaption(),
      JTFORMEQUIPOSMEDICIONTIPO.getFieldEstatico(JTFORMEQUIPOSMEDICIONTIPO.lPosiTODOSMENOSMOSOS).getCaption(),
      JTFORMEQUIPOSMEDICIONTIPO.getFieldEstatico(JTFORMEQUIPOSMEDICIONTIPO.lPosiTODOSMENOSREMOLQUES).getCaption(),
      JTFORMEQUIPOSMEDICIONTIPO.getFieldEstatico(JTFORMEQUIPOSMEDICIONTIPO.lPosiESRUIDOSN).getCaption()
    };
    
    loParam.moControlador = new JT2EQUIPOSMEDICIONTIPO(poServer, poMostrar);
    
    // A separate query object is created on each call, so every panel gets its own instance.
    JTFORMEQUIPOSMEDICIONTIPO loConsulta = new JTFORMEQUIPOSMEDICIONTIPO(poServer);
    loConsulta.crearSelectSimple();
    
    loParam.moTabla = loConsulta;
    return loParam;
  }
  
  /**
   * The body is empty, so this class sets no default values on new rows.
   */
  @Override
  public void valoresDefecto() throws Exception
  {
  }
  
  
  protected void comprobarClaveCargar(boolean pbEsMismaclave)
    throws Exception
  {
    // A different key invalidates the cached child controller, so the next getter rebuilds it
    // for the new row.
    if (!pbEsMismaclave) {
      moCtrlEQUIPOSMEDICIONCODIGOEQUIPOTIPO = null;
    }
  }
  
  
  /**
   * Only the name "EQUIPOSMEDICION" builds anything, and only when nothing is cached. The
   * controller is created from moList.moFila(), the row current at this moment, which is why
   * cargar must drop a stale one first.
   */
  protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar)
    throws Exception
  {
    // The relation name "EQUIPOSMEDICIONTIPO" is the one JT2EQUIPOSMEDICION filters and fills by.
    if ( (psTabla.equalsIgnoreCase("EQUIPOSMEDICION")) && (moCtrlEQUIPOSMEDICIONCODIGOEQUIPOTIPO == null) ) {
      moCtrlEQUIPOSMEDICIONCODIGOEQUIPOTIPO = new JT2EQUIPOSMEDICION(moList.moServidor, poMostrar, moList.msTabla, moList.moFila());
    }
  }
  
  
  /**
   * The order matters: the key check runs before cargarControlador, so a controller from the
   * previous row is discarded before it could be reused. For example, moving from type A to type B
   * makes isMismaClave false, so the cache is nulled, msCodigoRelacionado becomes B's key and a
   * new controller is built for B. Asking again on B keeps that controller.
   */
  protected void cargar(String psTabla, IMostrarPantalla poMostrar)
    throws Exception
  {
    comprobarClaveCargar(isMismaClave());
    if (!isMismaClave()) {
      msCodigoRelacionado = getClave();
    }
    cargarControlador(psTabla, poMostrar);
  }
  
  
  /**
   * Each call goes through cargar, so the returned controller always belongs to the row current at
   * call time. It is null only if cargarControlador did not build one.
   */
  public JT2EQUIPOSMEDICION getCtrlEQUIPOSMEDICIONCODIGOEQUIPOTIPO(IMostrarPantalla poMostrar)
    throws Exception
  {
    cargar("EQUIPOSMEDICION", poMostrar);
    return moCtrlEQUIPOSMEDICIONCODIGOEQUIPOTIPO;
  }
  
  /**
   * The result starts as an empty, successful JResultado and takes in the outcome of
   * moList.update(true), so a failed update shows up in the returned value rather than as a
   * separate object.
   */
  public IResultado guardar()
    throws Exception
  {
    JResultado loResult = new JResultado("", true);
    loResult.addResultado(moList.update(true));
    return loResult;
  }
  
  public static JTEEEQUIPOSMEDICIONTIPO getTabla(IFilaDatos poFila, IServerServidorDatos poServer)
    throws Exception
  {
    // Field 0 of the row is taken as the type code.
    return getTabla(poFila.msCampo(0), poServer);
  }
  
  /**
   * Unlike guardar, the list's own result is returned directly, without being wrapped.
   */
  public IResultado borrar()
    throws Exception
  {
    return moList.borrar(true);
  }
}
