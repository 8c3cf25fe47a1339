/*
 * Wraps the vehicle-type table with captions, cache-backed lookup by key, a search-panel setup and
 * per-table related controllers. Lookups go through getTabla, which, because getPasarACache
 * returns true, loads every row from the cache and then filters in memory on the key columns.
 * getControlador builds a controller for a related table from the current row and keeps it in
 * moListaRelaciones, which is emptied whenever the current key changes. guardar and
 * addFilaPorClave write through the inherited moList, so the row they touch is whichever one the
 * list is positioned on.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTTIPOSVEHICULOS;

import solnoTra.JDatosGeneralesP;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JT2GENERICO;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEETIPOSVEHICULOS extends JTTIPOSVEHICULOS implements IConsulta{

	private static final long serialVersionUID = 1L;
	/**
	 * Captions are looked up once, at class load, from the application's form texts for
	 * TIPOSVEHICULOS; the application's general data must already be set up before this class is
	 * first used.
	 */
	public static String[] masCaption=((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("TIPOSVEHICULOS", JTTIPOSVEHICULOS.masNombres);
	
	protected HashMap moListaRelaciones = new HashMap();
	
	public JTEETIPOSVEHICULOS(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		((JSTabla)this).moList.getFields().setCaptions(masCaption);
		//para que lo inicialice a 0 si es nulo 
		((JSTabla)this).moList.getFields().get(0).setActualizarValorSiNulo(0);		
	}

	public static boolean getPasarACache() {
		return true;
	}

	public boolean getPasarCache() {
	  return getPasarACache();
	}
	
	/**
	 * Both parameters are ignored: every call reloads all rows, passing getPasarCache() (always
	 * true).
	 */
	public void refrescar(boolean pbPasarACache,boolean pbLimpiarCache) throws Exception {
	  ((JSTabla)this).recuperarTodosNormal(getPasarCache());
	}	
	
	/**
	 * Applies a change from another source to the list: type 1 overwrites the current row with the
	 * fields of poFila, type 2 appends a new row with them, type 3 deletes the current row, and
	 * any other type throws. Types 1 and 3 do not search for poFila's key, so the list must
	 * already sit on the matching row.
	 */
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		switch (poFila.getTipoModif()) {
		case 1:
			((JSTabla)this).moList.getFields().cargar(poFila);
			((JSTabla)this).moList.update(false);	
			break;
		case 2:
			((JSTabla)this).moList.addNew();
			((JSTabla)this).moList.getFields().cargar(poFila);
			((JSTabla)this).moList.update(false);	
			break;
		case 3:
			((JSTabla)this).moList.borrar(false);	
			break;
		default:
			throw new Exception("Tipo modificación incorrecto");				
		}		
	}
	
	/**
	 * Returns a new table holding only the rows whose key columns equal the given code, or none if
	 * no row matches. The else branch, a filtered server query, is not reached while
	 * getPasarACache returns true.
	 */
	public static JTEETIPOSVEHICULOS getTabla(String psCODIGOTIPOVEHICULO , IServerServidorDatos poServer ) throws Exception {
		JTEETIPOSVEHICULOS loTabla = new JTEETIPOSVEHICULOS(poServer);
		if (getPasarACache()) {
			((JSTabla)loTabla).recuperarTodosNormalCache(); 
			((JSTabla)loTabla).moList.getFiltro().addCondicion(0, 0, JTTIPOSVEHICULOS.malCamposPrincipales,new String[]{psCODIGOTIPOVEHICULO});
			((JSTabla)loTabla).moList.filtrar();
		} else {
			((JSTabla)loTabla).recuperarFiltradosNormal(new JListDatosFiltroElem(0,JTTIPOSVEHICULOS.malCamposPrincipales,new String[]{psCODIGOTIPOVEHICULO}),false);
		}
		return loTabla; 
	}
	
	public static JTEETIPOSVEHICULOS getTabla(IFilaDatos poFila, IServerServidorDatos poServer ) throws Exception {		
		// Uses column 0 of the given row as the code.
		return getTabla(poFila.msCampo(0),poServer);
	}	

	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar) throws Exception {
		JPanelBusquedaParametros loParam=new JPanelBusquedaParametros();
		//Datos principals
		loParam.mlCamposPrincipales=JTTIPOSVEHICULOS.malCamposPrincipales;
		loParam.masTextosDescripciones=masCaption;
		loParam.mbConDatos=false;
		loParam.mbMensajeSiNoExiste=true;
		// The search panel shows column 1 as the description of a found row.
		loParam.malDescripciones=new int[]{1};
		loParam.masTextosDescripciones=null;
		//Tabla controladora
		JTEETIPOSVEHICULOS loObj= new JTEETIPOSVEHICULOS(poServer);
		JTEETIPOSVEHICULOS loObjC= new JTEETIPOSVEHICULOS(poServer);
		// The controller gets two separate new table instances, neither of them loaded here.
		JT2GENERICO loControlador=new JT2GENERICO(poMostrar,loObj,loObjC,getPasarACache());
		loParam.moControlador	=loControlador;
		//Tabla consulta
		loObj= new JTEETIPOSVEHICULOS(poServer);
		loParam.moTabla =loObj;		
		return loParam;
	}
	
	/**
	 * Relations belong to one key: when the key differs from the last one, all stored controllers
	 * are dropped.
	 */
	protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception{
		if (!pbEsMismaclave) {
			moListaRelaciones=null;
			moListaRelaciones=new HashMap ();
		}
	}

	protected void cargarControlador(String psTabla,IMostrarPantalla poMostrar) throws Exception{
		// The controller is built from the current row, so it shows data related to that row.
		IPanelControlador loAux=((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getControlador(((JSTabla)this).moList.moServidor,poMostrar,psTabla,((JSTabla)this).moList.msTabla, ((JSTabla)this).moList.moFila());
		moListaRelaciones.put(psTabla, loAux);
	}
	
	/**
	 * The key check must run before msCodigoRelacionado is updated, because isMismaClave compares
	 * against it; after the update a second call would report the same key.
	 */
	protected void cargar(String psTabla,IMostrarPantalla poMostrar)  throws Exception{		
		comprobarClaveCargar(this.isMismaClave());				
		if (!this.isMismaClave()) {
			this.msCodigoRelacionado=getClave();						
		}						
		cargarControlador(psTabla, poMostrar);
	}
	
	/**
	 * Each call builds and stores a new controller for psTable, replacing any earlier one under
	 * that name.
	 */
	public IPanelControlador getControlador(String psTabla,IMostrarPantalla poMostrar)  throws Exception{
		cargar(psTabla, poMostrar);
		return (IPanelControlador)moListaRelaciones.get(psTabla);		
	}
	
	public IResultado guardar() throws Exception {
		boolean lbIsMismaClave=this.isMismaClave();
		JResultado loResult=new JResultado("",true);		
		// update(true) writes the row, and its result is merged into a result that starts as
		// successful with an empty message.
		loResult.addResultado(((JSTabla)this).moList.update(true));
		if (loResult.getBien() && lbIsMismaClave) {			
		}		
		return loResult;
	}
	
	public void valoresDefecto() throws Exception{
		
	}
	
	public static final String mcsLigero="L";
	public static final String mcsPesado="P";
	public static final String mcsMoto="M";
	public static final String mcsAgricola="A";
		

	
	/**
	 * Compares against mcsPesado, so only "P" counts; a null argument throws NullPointerException.
	 */
	public static boolean bEsPesado(String psTipoVehi) {
		return psTipoVehi.equals(mcsPesado);		
	}
	
	
}
