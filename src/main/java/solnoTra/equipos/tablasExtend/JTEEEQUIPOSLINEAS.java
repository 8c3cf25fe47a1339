/*
 * Wraps the equipment-lines table: it labels the columns with captions from the form texts, loads
 * rows by code, builds the search-panel settings, and saves or deletes through the underlying
 * list. The getters build child controllers for related measurement tables when they are first
 * asked for. Each getter goes through cargar, which drops the cached controllers when the current
 * row's key has changed and records the new key. It then builds the requested controller only if
 * that controller is missing, so a controller stays bound to the row that was current when it was
 * made.
 */
package solnoTra.equipos.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTEQUIPOSLINEAS;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.consultas.JTFORMEQUIPOSLINEAS;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSLINEAS;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICION;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONLINEAS;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONVERIF;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEEEQUIPOSLINEAS extends JTEQUIPOSLINEAS
{
  /**
   * Computed once, when the class loads, from the form texts for the EQUIPOSLINEAS key and the
   * base column names, and shared by every instance and by getParamPanelBusq.
   * JDatosGeneralesP.getDatosGenerales() must already return a JDatosGeneralesAplicacionModelo at
   * that point, or the cast or call fails and the class cannot initialise.
   */
  public static String[] masCaption = ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("EQUIPOSLINEAS", JTEQUIPOSLINEAS.masNombres);
  protected JT2EQUIPOSMEDICION moCtrlEQUIPOSMEDICIONCODIGOEQUIPOLINEA = null;
  protected JT2EQUIPOSMEDICIONLINEAS moCtrlEQUIPOSMEDICIONLINEASCODIGOEQUIPOLINEA = null;
  protected JT2EQUIPOSMEDICIONVERIF moCtrlEQUIPOSMEDICIONVERIFCODIGOEQUIPOLINEA = null;


  public JTEEEQUIPOSLINEAS(IServerServidorDatos poServidorDatos)
  {
    super(poServidorDatos);
    
    moList.getFields().setCaptions(masCaption);
    
    // Field 0 is the same column that getTabla(IFilaDatos) reads as the line code.
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }
  
  
  /**
   * Returns false in every case, so getTabla always takes the server-filtered branch.
   */
  public static boolean getPasarCache()
  {
    return false;
  }
  
  
  /**
   * The returned table holds only rows whose primary-key fields match psCODIGOEQUIPOLINEA.
   */
  public static JTEEEQUIPOSLINEAS getTabla(String psCODIGOEQUIPOLINEA, IServerServidorDatos poServer)
    throws Exception
  {
    JTEEEQUIPOSLINEAS loTabla = new JTEEEQUIPOSLINEAS(poServer);
    if (getPasarCache())
    {
      // Cache branch: it loads every row, then filters the in-memory list down to the requested
      // code.
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(0, 0, JTEQUIPOSLINEAS.malCamposPrincipales, new String[]{psCODIGOEQUIPOLINEA});
      loTabla.moList.filtrar();
    }
    else
    {
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTEQUIPOSLINEAS.malCamposPrincipales, new String[]{psCODIGOEQUIPOLINEA}), false);
    }
    
    return loTabla;
  }
  
  /**
   * Fills panel settings with the key fields, eleven description columns and their captions, a
   * JT2EQUIPOSLINEAS controller, and a simple-select query as the data source.
   */
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar)
  {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    
    loParam.mlCamposPrincipales = JTFORMEQUIPOSLINEAS.getFieldsEstaticos().malCamposPrincipales();
    loParam.masTextosDescripciones = masCaption;
    
    loParam.mbConDatos = false;
    loParam.mbMensajeSiNoExiste = true;
    loParam.malDescripciones = new int[]{
      JTFORMEQUIPOSLINEAS.lPosiNOMBRELINEA,
      JTFORMEQUIPOSLINEAS.lPosiESBOXES,
      JTFORMEQUIPOSLINEAS.lPosiSERIE,
      JTFORMEQUIPOSLINEAS.lPosiESMOVILSN,
      JTFORMEQUIPOSLINEAS.lPosiESRUIDOSN,
      JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVE2PABI,
      JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVE1PEA1PSC,
      JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVE2PC,
      JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVA2PABI,
      JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVA1PEA1PSC,
      JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVA2PC1
    };
    
    // Overwrites the captions set above. Entry i labels the column at malDescripciones[i], so
    // adding or reordering a column means editing both arrays together.
    loParam.masTextosDescripciones = new String[]{
      JTFORMEQUIPOSLINEAS.getFieldEstatico(JTFORMEQUIPOSLINEAS.lPosiNOMBRELINEA).getCaption(),
      JTFORMEQUIPOSLINEAS.getFieldEstatico(JTFORMEQUIPOSLINEAS.lPosiESBOXES).getCaption(),
      JTFORMEQUIPOSLINEAS.getFieldEstatico(JTFORMEQUIPOSLINEAS.lPosiSERIE).getCaption(),
      JTFORMEQUIPOSLINEAS.getFieldEstatico(JTFORMEQUIPOSLINEAS.lPosiESMOVILSN).getCaption(),
      JTFORMEQUIPOSLINEAS.getFieldEstatico(JTFORMEQUIPOSLINEAS.lPosiESRUIDOSN).getCaption(),
      JTFORMEQUIPOSLINEAS.getFieldEstatico(JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVE2PABI).getCaption(),
      JTFORMEQUIPOSLINEAS.getFieldEstatico(JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVE1PEA1PSC).getCaption(),
      JTFORMEQUIPOSLINEAS.getFieldEstatico(JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVE2PC).getCaption(),
      JTFORMEQUIPOSLINEAS.getFieldEstatico(JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVA2PABI).getCaption(),
      JTFORMEQUIPOSLINEAS.getFieldEstatico(JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVA1PEA1PSC).getCaption(),
      JTFORMEQUIPOSLINEAS.getFieldEstatico(JTFORMEQUIPOSLINEAS.lPosiRUIDOSSVA2PC1).getCaption()
    };
    
    loParam.moControlador = new JT2EQUIPOSLINEAS(poServer, poMostrar);
    
    JTFORMEQUIPOSLINEAS loConsulta = new JTFORMEQUIPOSLINEAS(poServer);
    loConsulta.crearSelectSimple();
    
    loParam.moTabla = loConsulta;
    return loParam;
  }
  
  @Override
  public void valoresDefecto() throws Exception
  {
  }
  
  
  /**
   * With the same key nothing is touched. After a key change, every cached controller is nulled so
   * that the next getter rebuilds it for the new row.
   */
  protected void comprobarClaveCargar(boolean pbEsMismaclave)
    throws Exception
  {
    if (!pbEsMismaclave) {
      moCtrlEQUIPOSMEDICIONCODIGOEQUIPOLINEA = null;
      moCtrlEQUIPOSMEDICIONLINEASCODIGOEQUIPOLINEA = null;
      moCtrlEQUIPOSMEDICIONVERIFCODIGOEQUIPOLINEA = null;
    }
  }
  
  
  /**
   * Builds the controller only if it is still null, passing this list's server, table name and
   * current row. Any name other than EQUIPOSMEDICION or EQUIPOSMEDICION_LINEAS creates nothing, so
   * the getter would return null.
   */
  protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar)
    throws Exception
  {
    if ( (psTabla.equalsIgnoreCase("EQUIPOSMEDICION")) && (moCtrlEQUIPOSMEDICIONCODIGOEQUIPOLINEA == null) ) {
      moCtrlEQUIPOSMEDICIONCODIGOEQUIPOLINEA = new JT2EQUIPOSMEDICION(moList.moServidor, poMostrar, moList.msTabla, moList.moFila());
    }
    if ( (psTabla.equalsIgnoreCase("EQUIPOSMEDICION_LINEAS")) && (moCtrlEQUIPOSMEDICIONLINEASCODIGOEQUIPOLINEA == null) ) {
      moCtrlEQUIPOSMEDICIONLINEASCODIGOEQUIPOLINEA = new JT2EQUIPOSMEDICIONLINEAS(moList.moServidor, poMostrar, moList.msTabla, moList.moFila());
    }
  }
  
  
  protected void cargar(String psTabla, IMostrarPantalla poMostrar)
    throws Exception
  {
    // Clearing must run before building, or a controller just created on a key change would be
    // nulled at once. Example: the controller exists for key A, the user moves to key B, this call
    // clears it, and cargarControlador builds a new one for B.
    comprobarClaveCargar(isMismaClave());
    if (!isMismaClave()) {
      msCodigoRelacionado = getClave();
    }
    cargarControlador(psTabla, poMostrar);
  }
  
  
  public JT2EQUIPOSMEDICION getCtrlEQUIPOSMEDICIONCODIGOEQUIPOLINEA(IMostrarPantalla poMostrar)
    throws Exception
  {
    cargar("EQUIPOSMEDICION", poMostrar);
    return moCtrlEQUIPOSMEDICIONCODIGOEQUIPOLINEA;
  }
  public JT2EQUIPOSMEDICIONLINEAS getCtrlEQUIPOSMEDICIONLINEASCODIGOEQUIPOLINEA(IMostrarPantalla poMostrar)
    throws Exception
  {
    cargar("EQUIPOSMEDICION_LINEAS", poMostrar);
    return moCtrlEQUIPOSMEDICIONLINEASCODIGOEQUIPOLINEA;
  }
  
  /**
   * Starts from a success result and merges in the outcome of moList.update(true); callers check
   * getBien() on the returned result.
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
  
  /**
   * The row must carry the line code in column 0.
   */
  public static JTEEEQUIPOSLINEAS getTabla(IFilaDatos poFila, IServerServidorDatos poServer)
    throws Exception
  {
    return getTabla(poFila.msCampo(0), poServer);
  }
  
  public IResultado borrar()
    throws Exception
  {
    IResultado loResult = moList.borrar(true);
    
    return loResult;
  }
}
