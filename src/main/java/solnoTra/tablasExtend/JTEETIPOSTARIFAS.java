/*
 * Extends the generated TIPOSTARIFAS table with a cached loader by tariff code, a search-panel
 * setup and per-table controllers for related records. It also has a helper that picks a tariff
 * class's environmental quantity for a vehicle. crearSelect records a filter on one foreign
 * column, chosen by the related table's name. refrescar then loads either those rows or all rows,
 * through the cache since getPasarACache returns true. Controllers for related tables live in
 * moListaRelaciones, keyed by table name, and are cleared when isMismaClave reports a different
 * key.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTTIPOSTARIFAS;
import velmeZa.tablas2.JTTIPOSMOTOR2;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasControladoras.JT2TIPOSTARIFAS;

import java.util.HashMap;

import utiles.FechaMalException;
import utiles.JDateEdu;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEETIPOSTARIFAS
    extends JTTIPOSTARIFAS
                                 implements IConsulta {
  private static final long serialVersionUID = 1L;
  public static String[] masCaption = ((JDatosGeneralesAplicacionModelo)
      JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions(
      "TIPOS TARIFAS",
      JTTIPOSTARIFAS.masNombres);


  /**
   * Related-table controllers keyed by table name, replaced by a new empty map when cargar sees a
   * different key.
   */
  protected HashMap moListaRelaciones = new HashMap();

  public JTEETIPOSTARIFAS(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    getList().getFields().setCaptions(masCaption);
    getList().getFields().get(0).setActualizarValorSiNulo(0);
  }

  public static boolean getPasarACache() {
    return true;
  }

  public static JTEETIPOSTARIFAS getTabla(String psCODIGOTIPOTARIFA,
                                    IServerServidorDatos poServer) throws
      Exception {
    JTEETIPOSTARIFAS loTabla = new JTEETIPOSTARIFAS(poServer);
    // Always the cache branch: loads all rows, then keeps those whose main key equals
    // psCODIGOTIPOTARIFA.
    if (getPasarACache()) {
      loTabla.recuperarTodosNormalCache();
      loTabla.getList().getFiltro().addCondicion(0,
                                                 0,
                                                 JTTIPOSTARIFAS.
                                                 malCamposPrincipales,
                                                 new String[] {
                                                 psCODIGOTIPOTARIFA});
      loTabla.getList().filtrar();
    }
    else {
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
          0,
          JTTIPOSTARIFAS.malCamposPrincipales,
          new String[] {psCODIGOTIPOTARIFA}), false);
    }
    return loTabla;
  }

  public static JTEETIPOSTARIFAS getTabla(IFilaDatos poFila,
                                          IServerServidorDatos poServer) throws
      Exception {
    // The tariff code is taken from field 0 of poFila.
    return getTabla(poFila.msCampo(0), poServer);
  }

  public static JPanelBusquedaParametros getParamPanelBusq(
      IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws
      Exception {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    loParam.mlCamposPrincipales = JTTIPOSTARIFAS.malCamposPrincipales;
    loParam.masTextosDescripciones = masCaption;
    loParam.mbConDatos = true;
    loParam.mbMensajeSiNoExiste = true;
    // Column 4 serves as the description. The table handed to the panel is loaded in full, with
    // the cache flag from getPasarACache.
    loParam.malDescripciones = new int[]{4}; //se ponen descripcion relacionadas
    loParam.masTextosDescripciones = null;
    loParam.moControlador = new JT2TIPOSTARIFAS(poServer, poMostrar);
    JTEETIPOSTARIFAS loConsulta = new JTEETIPOSTARIFAS(poServer);
    loConsulta.recuperarTodosNormal(getPasarACache());
    loParam.moTabla = loConsulta;
    return loParam;

  }

  public void valoresDefecto() throws Exception {

  }

  protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
    if (!pbEsMismaclave) {
      moListaRelaciones = null;
      moListaRelaciones = new HashMap();
    }
  }

  protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws
      Exception {
    // Asks the application's general data for the controller of related table psTabla, using the
    // current row from moFila. It stores the result under psTabla, replacing any earlier one.
    IPanelControlador loAux = ((JDatosGeneralesAplicacionModelo)
        JDatosGeneralesP.getDatosGenerales()).getControlador(getList().
        moServidor,
        poMostrar, psTabla, getList().msTabla,
        getList().moFila());
    moListaRelaciones.put(psTabla, loAux);

  }

  protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws
      Exception {
    comprobarClaveCargar(isMismaClave());
    if (!isMismaClave()) {
      msCodigoRelacionado = getClave();
    }
    cargarControlador(psTabla, poMostrar);

  }

  public IPanelControlador getControlador(String psTabla,
                                          IMostrarPantalla poMostrar) throws
      Exception {
    // cargar runs on every call, so a new controller replaces the stored one each time.
    cargar(psTabla, poMostrar);
    return (IPanelControlador) moListaRelaciones.get(psTabla);
  }

  public IResultado guardar() throws Exception {

    boolean lbIsMismaClave = isMismaClave();
    JResultado loResult = new JResultado("", true);

    // Returns the list's update result; the controller map is left as it is.
    loResult.addResultado(this.getList().update(true));
    if (loResult.getBien() && lbIsMismaClave) {
    }
    return loResult;
  }

  /**
   * The rows of crearSelect's relation (all without one); the cache choice is getPasarACache.
   */
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
    // pbLimpiarCache is passed on only when a relation filter is set.
    if (moFiltroRelac == null) recuperarTodosNormal(getPasarACache());
    else recuperarFiltrados(moFiltroRelac, getPasarACache(), pbLimpiarCache);
  }

  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    //no hace nada
  }

  public boolean getPasarCache() {
    return getPasarACache();
  }

  /** Rows related to the row of crearSelect (null: all rows). */
  private JListDatosFiltroConj moFiltroRelac;

  public void crearSelect(String msNomTabRelac, IFilaDatos moFilaDatosRelac) {
    // Resets the filter first, so a table name matching none of the three makes refrescar load
    // every row. Names are compared exactly, including case, the space and the accent. On a match,
    // moFilaDatosRelac must be non-null, and its field 0 is the value compared. Example:
    // TIPOSVEHICULOS with field 0 equal to X gives the single condition TIPOVEHICULO equals X.
    moFiltroRelac = null;
    int llCampo = -1;
    if ("TARIFASCLASES".equals(msNomTabRelac)) llCampo = lPosiCODIGOTARIFASCLASES;
    if ("TIPOS INSPECCIÓN".equals(msNomTabRelac)) llCampo = lPosiCODIGOTIPOINSPECCION;
    if ("TIPOSVEHICULOS".equals(msNomTabRelac)) llCampo = lPosiTIPOVEHICULO;
    if (llCampo >= 0) {
      moFiltroRelac = new JListDatosFiltroConj();
      moFiltroRelac.addCondicion(JListDatosFiltroConj.mclAND, JListDatosFiltroElem.mclTIgual, llCampo, moFilaDatosRelac.msCampo(0));
    }
  }

  /**
   * Calcula la cantidad de medio ambiente de este vehiculo
   * 
   * CANTIDADMAD
CANTIDADMACC
CANTIDADMASC

   * @param psMotor
   * @param psFechaCoche
   * @param psTipoVeh
   * @param poTarifasClases
   * @param poDatosGenerales
   * @return
   * @throws FechaMalException
   * @throws Exception
   */
  public String msCantidadMedioSegunVehi(String psMotor, String psFechaCoche, String psTipoVeh, 
  		JTEETARIFASCLASES poTarifasClases, JTEEDATOSGENERALES2 poDatosGenerales) throws FechaMalException, Exception {
  	
   
  	String lsResult = "";
	  // The tests run in order: diesel, then catalysed gasoline, then non-catalysed gasoline. The
	  // first match picks CANTIDADMAD, CANTIDADMACC or CANTIDADMASC from poTarifasClases, and a
	  // motor matching none gives an empty string.
	  if (JTTIPOSMOTOR2.isDiesel(psMotor) ){
	  	// diesel
	  	lsResult = poTarifasClases.getCANTIDADMAD().getString();
	  
	  }
	  else if ( JTTIPOSMOTOR2.isGasolinaCatalizado(psMotor)) {
	  	// catalizado
	  	lsResult = poTarifasClases.getCANTIDADMACC().getString();
	  } 
	  else if (JTTIPOSMOTOR2.isGasolina(psMotor) && !JTTIPOSMOTOR2.isGasolinaCatalizado(psMotor)){
	  	lsResult = poTarifasClases.getCANTIDADMASC().getString();
	  }
	  else {
	  	// la funcion no la puede calcular
	  	lsResult = "";
	  }
  	
	  // Separate rule, only for the motor code exactly D with a parseable vehicle date. The result
	  // is blanked when the vehicle's year is lower than the year of the diesel minimum date from
	  // general data. Only years are compared, so a vehicle from the minimum's own year keeps its
	  // quantity, while one from a year earlier gets an empty string.
	  if (JDateEdu.isDate(psFechaCoche) && psMotor.equals("D") ) {
	  	JDateEdu loDateC = new JDateEdu(psFechaCoche);
	  	JDateEdu loDateD = new JDateEdu(poDatosGenerales.getFechaDieselMinimaParaGases() );
	  	if (loDateC.getAno() < loDateD.getAno() )
	  		lsResult = "";
	  }
	    	
  	return lsResult;
  }


}
