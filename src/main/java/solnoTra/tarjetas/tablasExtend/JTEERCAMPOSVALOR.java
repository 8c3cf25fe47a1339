/*
 * Wraps the RCAMPOSVALOR table, which stores values against field codes. Values can be inserted by
 * numeric code or by field name, and a name is resolved through a lazily loaded copy of RCAMPOS.
 * Lookups by code query the server with a filter, because the cache switch is off. The search
 * panel reuses the JTFORMRCAMPOS query and the JT2RCAMPOS controller. Related-table controllers
 * are kept per table name and dropped when the current row's key changes, and guardar saves
 * through the list.
 */
package solnoTra.tarjetas.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTRCAMPOS;
import velmeZa.tablas.JTRCAMPOSVALOR;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.consultas.JTFORMRCAMPOS;
import solnoTra.tarjetas.tablasControladoras.JT2RCAMPOS;

import java.util.HashMap;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEERCAMPOSVALOR extends JTRCAMPOSVALOR {
  /**
   * Loaded at class initialization from the global texts under "RCAMPOSVALOR", so the global data
   * must exist before first use.
   */
  public static String[] masCaption=JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("RCAMPOSVALOR",masNombres);
  private static final long serialVersionUID = 1L;

  /**
   * Controllers are stored by related table name and belong to the current record's key.
   */
  protected HashMap moListaRelaciones=new HashMap();
  
  //acceso a los campos
  private JTRCAMPOS moCampos=null;
  /**
   * Applies the captions and configures field 0 before any rows are loaded.
   */
  public JTEERCAMPOSVALOR(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }
  
  //insertar uno directamente
  public void add(int plCampo,String psValor) throws Exception{
	  // Adds a new row, fills the code and value, and saves it at once with update(false). A
	  // failed save throws with the list's message instead of returning it.
	  moList.addNew();
	  getCODIGORCAMPO().setValue(plCampo);
	  getVALOR().setValue(psValor);
	  IResultado loResult=moList.update(false);
	  if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
  }
  /**
   * On the first call, the whole RCAMPOS table is loaded from cache and kept in moCampos, and
   * later calls reuse it. The name is searched in column 1. On a match, the list is positioned on
   * that row, and its code is passed to add(int,String). An unknown name throws before any row is
   * added.
   */
  public void add(String psCampo,String psValor) throws Exception{
	  if (moCampos==null){
		  moCampos=new JTRCAMPOS(moList.moServidor);
		  moCampos.recuperarTodosNormalCache();
	  }
	  if (moCampos.moList.buscar(0,1,psCampo))
		  add(moCampos.getCODIGORCAMPO().getInteger(),psValor);
	  else throw new Exception("Campo "+psCampo+" no existe en la lista de campos(RCAMPOS)");
  }

  //***************************************************************************
  //********************** Método estáticos ***********************************
  //***************************************************************************
  public static boolean getPasarACache(){
	  // Returning false makes getTabla skip the cache and ask the server for only the matching
	  // rows.
	  return false;
  }
  public static JTEERCAMPOSVALOR getTabla(String psCODIGORCAMPO,IServerServidorDatos poServer) throws Exception {
    JTEERCAMPOSVALOR loTabla=new JTEERCAMPOSVALOR(poServer);
    if (getPasarACache()){
    	loTabla.recuperarTodosNormalCache();
    	loTabla.moList.getFiltro().addCondicion(0,0,malCamposPrincipales,new String[]{psCODIGORCAMPO});
    	loTabla.moList.filtrar();
    }
    else loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,malCamposPrincipales,new String[]{psCODIGORCAMPO}),false);
    return loTabla; 
  }
 
  public static JTEERCAMPOSVALOR getTabla(IFilaDatos poFila,IServerServidorDatos poServer) throws Exception {
    // Takes the code from column 2 of the given row.
    return getTabla(poFila.msCampo(2),poServer); 
  }
  
  /**
   * Builds the same panel as JTEERCAMPOS: it looks up RCAMPOS fields through JTFORMRCAMPOS, not
   * the value rows.
   */
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar) throws Exception{
	  JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
	  loParam.mlCamposPrincipales= JTFORMRCAMPOS.getFieldsEstaticos().malCamposPrincipales();
	  loParam.masTextosDescripciones=masCaption;
	  loParam.mbConDatos=false;
	  loParam.mbMensajeSiNoExiste=true;
	  loParam.malDescripciones=new int[]{
			  JTFORMRCAMPOS.lPosiNOMBRE,JTFORMRCAMPOS.lPosiTITULO,
			  JTFORMRCAMPOS.lPosiTIPO
	  };
	  // This overwrites the masCaption set a few lines above with the name, title and type
	  // captions.
	  loParam.masTextosDescripciones=new String[]{
		JTFORMRCAMPOS.getFieldEstatico(JTFORMRCAMPOS.lPosiNOMBRE).getCaption(),
		JTFORMRCAMPOS.getFieldEstatico(JTFORMRCAMPOS.lPosiTITULO).getCaption(),
		JTFORMRCAMPOS.getFieldEstatico(JTFORMRCAMPOS.lPosiTIPO).getCaption()
	  };
	  loParam.moControlador=new JT2RCAMPOS(poServer,poMostrar);
	  JTFORMRCAMPOS loConsulta=new JTFORMRCAMPOS(poServer);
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
    // On a key change, the old controllers are replaced by an empty map.
    if (!pbEsMismaclave) {
      moListaRelaciones=null;
      moListaRelaciones=new HashMap();
    }
  }
  protected void cargarControlador(String psTabla,IMostrarPantalla poMostrar) throws Exception {
	    // Creates the controller through the global general data for psTabla, based on this table
	    // and its current row.
	    IPanelControlador loAux=JDatosGeneralesP.getDatosGenerales().getControlador(moList.moServidor,poMostrar,psTabla,moList.msTabla,moList.moFila());

	    moListaRelaciones.put(psTabla,loAux);
	}

	protected void cargar(String psTabla,IMostrarPantalla poMostrar) throws Exception {
	    // The map is reset before msCodigoRelacionado takes the new key.
	    comprobarClaveCargar(isMismaClave());
	    if (!isMismaClave()) {
	        msCodigoRelacionado=getClave();
	    }
	    cargarControlador(psTabla,poMostrar);
	}
	

	/**
	 * Rebuilds the controller on every call and returns the one just stored.
	 */
	public IPanelControlador getControlador(String psTabla,IMostrarPantalla poMostrar) throws Exception { 
	    cargar(psTabla,poMostrar);
	    return ((IPanelControlador)moListaRelaciones.get(psTabla));
	}
	
  public IResultado guardar() throws Exception {
    boolean lbIsMismaClave=isMismaClave();
    // The result begins as success and then takes on the outcome of update(true).
    JResultado loResult=new JResultado("",true);
    loResult.addResultado(moList.update(true));
    if (loResult.getBien())    
      if (lbIsMismaClave){
    	  
    }
    return loResult;
  }
}
