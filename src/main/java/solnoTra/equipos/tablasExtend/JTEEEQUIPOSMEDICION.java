/*
 * Wraps the measuring-equipment table: column captions come from the form texts, and it offers
 * lookup by code, search-panel settings, and save or delete through the underlying list. Getters
 * for the lines, deviations and calibrations controllers all go through cargar. cargar clears
 * every cached controller when the current key has changed and stores the new key in
 * msCodigoRelacionado. It then creates the requested controller only if that controller is still
 * null, and later calls on the same key reuse it.
 */
package solnoTra.equipos.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTEQUIPOSMEDICION;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.consultas.JTFORMEQUIPOSMEDICION;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOMEDICIONCALIBRACIONES;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICION;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONDESVIOS;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONLINEAS;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONVERIF;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEEEQUIPOSMEDICION extends JTEQUIPOSMEDICION
{
  /**
   * Static, so it is resolved once per class. The general-data object must already be a
   * JDatosGeneralesAplicacionModelo when this class initialises, or initialisation fails.
   */
  public static String[] masCaption = ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("EQUIPOSMEDICION", JTEQUIPOSMEDICION.masNombres);
  protected JT2EQUIPOSMEDICIONLINEAS moCtrlEQUIPOSMEDICIONLINEASCODIGOEQUIPOMEDICION = null;
  protected JT2EQUIPOSMEDICIONVERIF moCtrlEQUIPOSMEDICIONVERIFCODIGOEQUIPOMEDICION = null;
  protected JT2EQUIPOSMEDICIONDESVIOS moCtrlEQUIPOSMEDICIONDESVIOS = null;
  protected JT2EQUIPOMEDICIONCALIBRACIONES moCtrlEQUIPOMEDICIONCALIBRACIONES = null;


  public JTEEEQUIPOSMEDICION(IServerServidorDatos poServidorDatos)
  {
    super(poServidorDatos);
    
    moList.getFields().setCaptions(masCaption);
    
    // Field 0 is the column that getTabla(IFilaDatos) passes as the equipment code.
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }
  
  public static boolean getPasarCache()
  {
    return false;
  }
  
  public static JTEEEQUIPOSMEDICION getTabla(String psCODIGOEQUIPOMEDICION, IServerServidorDatos poServer)
    throws Exception
  {
    JTEEEQUIPOSMEDICION loTabla = new JTEEEQUIPOSMEDICION(poServer);
    // getPasarCache is fixed at false, so only the else branch runs: a fetch of just the rows
    // whose key fields match the code.
    if (getPasarCache() )
    {
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(0, 0, JTEQUIPOSMEDICION.malCamposPrincipales, new String[]{psCODIGOEQUIPOMEDICION});
      loTabla.moList.filtrar();
    }
    else
    {
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTEQUIPOSMEDICION.malCamposPrincipales, new String[]{psCODIGOEQUIPOMEDICION}), false);
    }
    return loTabla;
  }
  
  
  /**
   * Same panel shape as for equipment lines, but with three description columns: equipment type,
   * serial number and brand.
   */
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar)
  {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    
    loParam.mlCamposPrincipales = JTFORMEQUIPOSMEDICION.getFieldsEstaticos().malCamposPrincipales();
    loParam.masTextosDescripciones = masCaption;
    
    loParam.mbConDatos = false;
    
    loParam.mbMensajeSiNoExiste = true;
    loParam.malDescripciones = new int[]{
      JTFORMEQUIPOSMEDICION.lPosiCODIGOEQUIPOTIPO,
      JTFORMEQUIPOSMEDICION.lPosiNSERIE,
      JTFORMEQUIPOSMEDICION.lPosiMARCA};
    
    // Each position matches malDescripciones; the first entry is an empty string, and the other
    // two take their fields' captions.
    loParam.masTextosDescripciones = new String[]{
      "",
      JTFORMEQUIPOSMEDICION.getFieldEstatico(JTFORMEQUIPOSMEDICION.lPosiNSERIE).getCaption(),
      JTFORMEQUIPOSMEDICION.getFieldEstatico(JTFORMEQUIPOSMEDICION.lPosiMARCA).getCaption()
    };
    
    loParam.moControlador = new JT2EQUIPOSMEDICION(poServer, poMostrar);
    
    JTFORMEQUIPOSMEDICION loConsulta = new JTFORMEQUIPOSMEDICION(poServer);
    loConsulta.crearSelectSimple();
    
    loParam.moTabla = loConsulta;
    return loParam;
  }
  
  @Override
  public void valoresDefecto() throws Exception
  { }
  
  /**
   * All four cached controllers are reset together on a key change, and kept while the key stays
   * the same.
   */
  protected void comprobarClaveCargar(boolean pbEsMismaclave)
    throws Exception
  {
    if (!pbEsMismaclave) {
      moCtrlEQUIPOSMEDICIONLINEASCODIGOEQUIPOMEDICION = null;
      moCtrlEQUIPOSMEDICIONVERIFCODIGOEQUIPOMEDICION = null;
      moCtrlEQUIPOSMEDICIONDESVIOS = null;
      moCtrlEQUIPOMEDICIONCALIBRACIONES = null;
    }
  }
  
  
  /**
   * Each new controller receives the server, this table's name and the current row, so it stays
   * tied to the row that was selected when it was created.
   */
  protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar)
    throws Exception
  {
    // Case-insensitive match; the getters pass exactly these three names. A controller that already
    // exists is returned unchanged.
    if ( (psTabla.equalsIgnoreCase("EQUIPOSMEDICION_LINEAS")) && (moCtrlEQUIPOSMEDICIONLINEASCODIGOEQUIPOMEDICION == null) ) {
      moCtrlEQUIPOSMEDICIONLINEASCODIGOEQUIPOMEDICION = new JT2EQUIPOSMEDICIONLINEAS(moList.moServidor, poMostrar, moList.msTabla, moList.moFila());
    }
    if ( (psTabla.equalsIgnoreCase("EQUIPOSMEDICIONDESVIOS")) && (moCtrlEQUIPOSMEDICIONDESVIOS == null) ) {
      moCtrlEQUIPOSMEDICIONDESVIOS = new JT2EQUIPOSMEDICIONDESVIOS(moList.moServidor, poMostrar, moList.msTabla, moList.moFila());
    }
    if ( (psTabla.equalsIgnoreCase("EQUIPOMEDICIONCALIBRACIONES")) && (moCtrlEQUIPOMEDICIONCALIBRACIONES == null) ) {
      moCtrlEQUIPOMEDICIONCALIBRACIONES = new JT2EQUIPOMEDICIONCALIBRACIONES(moList.moServidor, poMostrar, moList.msTabla, moList.moFila());
    }
  }
  
  
  
  /**
   * Example: getCtrlEQUIPOSMEDICIONDESVIOS on key A builds a controller, and a second call on A
   * returns the same one. After a move to key B, the next call clears all four, records B and
   * builds a fresh one.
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
  
  
  public JT2EQUIPOSMEDICIONLINEAS getCtrlEQUIPOSMEDICIONLINEASCODIGOEQUIPOMEDICION(IMostrarPantalla poMostrar)
    throws Exception
  {
    cargar("EQUIPOSMEDICION_LINEAS", poMostrar);
    return moCtrlEQUIPOSMEDICIONLINEASCODIGOEQUIPOMEDICION;
  }
  
  public JT2EQUIPOSMEDICIONDESVIOS getCtrlEQUIPOSMEDICIONDESVIOS(IMostrarPantalla poMostrar)
    throws Exception
  {
    cargar("EQUIPOSMEDICIONDESVIOS", poMostrar);
    return moCtrlEQUIPOSMEDICIONDESVIOS;
  }
  
  public JT2EQUIPOMEDICIONCALIBRACIONES getCtrlEQUIPOMEDICIONCALIBRACIONES(IMostrarPantalla poMostrar)
    throws Exception
  {
    cargar("EQUIPOMEDICIONCALIBRACIONES", poMostrar);
    return moCtrlEQUIPOMEDICIONCALIBRACIONES;
  }
  
  
  
  
  /**
   * The result starts as success and takes in the outcome of update(true).
   */
  public IResultado guardar()
    throws Exception
  {
    boolean lbIsMismaClave = isMismaClave();
    JResultado loResult = new JResultado("", true);
    
    loResult.addResultado(moList.update(true));
    if ( (loResult.getBien()) && (lbIsMismaClave) )
    {
    }
    return loResult;
  }
  
  public IResultado borrar()
    throws Exception
  {
    // The delete result is passed back unchanged.
    IResultado loResult = moList.borrar(true);
    
    return loResult;
  }
  /**
   * Column 0 of poFila must hold the equipment code; the method delegates to the code-based
   * getTabla.
   */
  public static JTEEEQUIPOSMEDICION getTabla(IFilaDatos poFila, IServerServidorDatos poServer)
    throws Exception
  {
    return getTabla(poFila.msCampo(0), poServer);
  }
  
}
