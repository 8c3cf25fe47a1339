/*
 * Extends the RCAMPOS table with captions from the global text resources, and with lookups that
 * load the whole table from cache and then filter it in memory. It also builds the parameters for
 * a search panel based on the JTFORMRCAMPOS query. A map of panel controllers, keyed by related
 * table name, is tied to the current row: getControlador calls cargar, which clears the map when
 * the row's key has changed and then builds and stores a fresh controller. guardar writes pending
 * changes through the list and returns the combined result.
 */
package solnoTra.tarjetas.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTRCAMPOS;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.consultas.JTFORMRCAMPOS;
import solnoTra.tarjetas.tablasControladoras.JT2RCAMPOS;

import java.util.HashMap;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEERCAMPOS extends JTRCAMPOS {
	private static final long serialVersionUID = 1L;

  /**
   * Resolved once, at class initialization, from the global general data. JDatosGeneralesP must
   * therefore be ready before this class is first touched, or loading the class fails.
   */
  public static String[] masCaption=JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("RCAMPOS", masNombres);
  /**
   * Holds the controllers for the current record only. It is replaced with an empty map whenever
   * cargar finds the key has changed.
   */
  protected HashMap moListaRelaciones=new HashMap();
  public final static int mclB1=-994;
  public final static int mclB2=-991;
  public final static int mclZ=-793;
  public final static int mclD2=-985; //especial de consumos en lugar de huellas
  public final static int mclK1=-937; //presentacion fotos y descipcion

  public JTEERCAMPOS(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }


  //***************************************************************************
  //********************** Método estáticos ***********************************
  //***************************************************************************
  public static boolean getPasarACache(){
	  // Returning true makes both getTabla and getTablaPorAcronimo take the cache branch instead
	  // of querying with a filter.
	  return true;
  }
  public static JTEERCAMPOS getTabla(String psCODIGORCAMPO,IServerServidorDatos poServer) throws Exception {
    JTEERCAMPOS loTabla=new JTEERCAMPOS(poServer);
    if (getPasarACache()){
    	loTabla.recuperarTodosNormalCache();
    	// Filters on the key columns in malCamposPrincipales. The condition has no effect until
    	// filtrar is called on the next line.
    	loTabla.moList.getFiltro().addCondicion(0,0,malCamposPrincipales,new String[]{psCODIGORCAMPO});
    	loTabla.moList.filtrar();
    }
    else loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,malCamposPrincipales,new String[]{psCODIGORCAMPO}),false);
    return loTabla; 
  }
  public static JTEERCAMPOS getTablaPorAcronimo(String psAcronimo,IServerServidorDatos poServer) throws Exception {
	JTEERCAMPOS loTabla=new JTEERCAMPOS(poServer);
	if (getPasarACache()){
	    	loTabla.recuperarTodosNormalCache();
	    	// Matches column 4 against the acronym. A miss leaves an empty filtered list rather
	    	// than throwing.
	    	loTabla.moList.getFiltro().addCondicion(0,0,4,psAcronimo);
	    	loTabla.moList.filtrar();
	    } else loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,4,psAcronimo),false);	    
	return loTabla; 
  }

  public static JTEERCAMPOS getTabla(IFilaDatos poFila,IServerServidorDatos poServer) throws Exception {
    // Takes the code from column 0 of the given row.
    return getTabla(poFila.msCampo(0),poServer); 
  }
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar) throws Exception{
	  JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
	  loParam.mlCamposPrincipales= JTFORMRCAMPOS.getFieldsEstaticos().malCamposPrincipales();
	  loParam.masTextosDescripciones=masCaption;
	  loParam.mbConDatos=false;
	  loParam.mbMensajeSiNoExiste=true;
	  // Shows the name, title and type columns of the JTFORMRCAMPOS query as the description of a
	  // found row.
	  loParam.malDescripciones=new int[]{
			  JTFORMRCAMPOS.lPosiNOMBRE,JTFORMRCAMPOS.lPosiTITULO,
			  JTFORMRCAMPOS.lPosiTIPO
	  };
	  // This replaces the masCaption assigned above, so the panel's description texts are the
	  // three query column captions.
	  loParam.masTextosDescripciones=new String[]{
		JTFORMRCAMPOS.getFieldEstatico(JTFORMRCAMPOS.lPosiNOMBRE).getCaption(),
		JTFORMRCAMPOS.getFieldEstatico(JTFORMRCAMPOS.lPosiTITULO).getCaption(),
		JTFORMRCAMPOS.getFieldEstatico(JTFORMRCAMPOS.lPosiTIPO).getCaption()
	  };
	  loParam.moControlador=new JT2RCAMPOS(poServer,poMostrar);
	  JTFORMRCAMPOS loConsulta=new JTFORMRCAMPOS(poServer);
	  // The query is only prepared here; mbConDatos is false, so no rows are fetched up front.
	  loConsulta.crearSelectSimple();
	  loParam.moTabla=loConsulta;
	  return loParam;
  }
  //***************************************************************************
  //******************* Métodos de los datos  *********************************
  //***************************************************************************
  public void valoresDefecto() throws Exception {
  
  }
  //***************************************************************************
  //****************** MÉtodos protegidos *************************************
  //***************************************************************************

  protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception{
    // Controllers built for the previous key belong to another record and are dropped.
    if (!pbEsMismaclave) {
      moListaRelaciones=null;
      moListaRelaciones=new HashMap();
    }
  }
  protected void cargarControlador(String psTabla,IMostrarPantalla poMostrar) throws Exception {
	    // The controller is built for the related table psTabla, bound to this list's table and
	    // its current row.
	    IPanelControlador loAux=JDatosGeneralesP.getDatosGenerales().getControlador(moList.moServidor,poMostrar,psTabla,moList.msTabla,moList.moFila());

	    moListaRelaciones.put(psTabla,loAux);
	}

	protected void cargar(String psTabla,IMostrarPantalla poMostrar) throws Exception {
	    // Clears the map before msCodigoRelacionado is moved to the new key, so the stale
	    // controllers are never reused.
	    comprobarClaveCargar(isMismaClave());
	    if (!isMismaClave()) {
	        msCodigoRelacionado=getClave();
	    }
	    cargarControlador(psTabla,poMostrar);
	}
	

	public IPanelControlador getControlador(String psTabla,IMostrarPantalla poMostrar) throws Exception { 
	    // Each call builds a new controller and overwrites any earlier one for the same table
	    // name.
	    cargar(psTabla,poMostrar);
	    return ((IPanelControlador)moListaRelaciones.get(psTabla));
	}
	
  public IResultado guardar() throws Exception {
    boolean lbIsMismaClave=isMismaClave();
    // The result starts as success, with an empty message, and takes on the outcome of
    // update(true).
    JResultado loResult=new JResultado("",true);
    loResult.addResultado(moList.update(true));
    if (loResult.getBien())    
      if (lbIsMismaClave){
    	  
    }
    return loResult;
  }
}
