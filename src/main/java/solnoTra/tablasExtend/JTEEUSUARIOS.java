/*
 * Wraps the user table with captions, cache-backed lookup by code and two search-panel setups, one
 * for all users and one limited to one user kind. Both panels use a JTFORMUSUARIOS query as the
 * lookup table instead of this table, and neither has an edit controller. Related controllers are
 * built from the current row and stored per table name, and are dropped when the current key
 * changes. guardar writes the current row of the inherited list.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTUSUARIOS;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMUSUARIOS;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEEUSUARIOS extends JTUSUARIOS {

	private static final long serialVersionUID = 1L;
	/**
	 * Captions are read once, at class load, from the form texts for USUARIOS, so the
	 * application's general data must exist first.
	 */
	public static String[] masCaption=((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("USUARIOS", JTUSUARIOS.masNombres);
	/**
	 * Text form of the same value as mclIngeniero (2).
	 */
	public static final String  mcsIngeniero="2";

	protected HashMap moListaRelaciones = new HashMap();
	
	public JTEEUSUARIOS(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		((JSTabla)this).moList.getFields().setCaptions(masCaption);			
		//para que lo inicialice a 0 si es nulo 
		((JSTabla)this).moList.getFields().get(0).setActualizarValorSiNulo(0);		
	}

	
	public static boolean getPasarACache() {
		return true;
	}
		
	
	/**
	 * While getPasarACache returns true, this loads every user from the cache and filters in
	 * memory on the key columns; the result holds the matching user or no rows.
	 */
	public static JTEEUSUARIOS getTabla(String psCODIGOUSUARIO , IServerServidorDatos poServer ) throws Exception {
		JTEEUSUARIOS loTabla = new JTEEUSUARIOS(poServer);
		if (getPasarACache()) {
			loTabla.recuperarTodosNormalCache(); 
			loTabla.moList.getFiltro().addCondicion(0, 0, JTUSUARIOS.malCamposPrincipales,new String[]{psCODIGOUSUARIO});
			loTabla.moList.filtrar();
		} else {
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,JTUSUARIOS.malCamposPrincipales,new String[]{psCODIGOUSUARIO}),false);
		}
		return loTabla; 
	}
	
	public static JTEEUSUARIOS getTabla(IFilaDatos poFila, IServerServidorDatos poServer ) throws Exception {		
		// Column 0 of the given row is the user code.
		return getTabla(poFila.msCampo(0),poServer);
	}	

	public static JPanelBusquedaParametros getParamPanelBusqSoloIng(IServerServidorDatos poServer,IMostrarPantalla poMostrar) throws Exception {
		// Starts from the general panel, whose query is already built and loaded, and replaces
		// only its lookup table.
		JPanelBusquedaParametros loParam=getParamPanelBusq(poServer,poMostrar);
		JTFORMUSUARIOS loConsulta= new JTFORMUSUARIOS(poServer);
		// The replacement query is limited by crearSelectSoloingeniero and loaded before use.
		loConsulta.crearSelectSoloingeniero();
		loConsulta.refrescar(false, false);
		loParam.moTabla =loConsulta;		
		return loParam;
	}
	
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar) throws Exception {
		JPanelBusquedaParametros loParam=new JPanelBusquedaParametros();
		//Datos principals
		loParam.mlCamposPrincipales=JTUSUARIOS.malCamposPrincipales;
		loParam.masTextosDescripciones=masCaption;
		loParam.mbConDatos=true;
		loParam.mbMensajeSiNoExiste=true;
		// The description column is a position in the JTFORMUSUARIOS query, not in this table.
		loParam.malDescripciones=new int[]{JTFORMUSUARIOS.lPosiNOMBRE};
		loParam.masTextosDescripciones=null;
		//Tabla controladora		
		loParam.moControlador =null;
		//Tabla consulta
		JTFORMUSUARIOS loConsulta= new JTFORMUSUARIOS(poServer);
		loConsulta.crearSelectSimple();
		loConsulta.refrescar(false, false);
		loParam.moTabla =loConsulta;		
		return loParam;
	}
	
	/**
	 * Numeric codes from 0 to 3; mclIngeniero matches mcsIngeniero.
	 */
	public static final  int mclMecanico=0;
	public static final  int mclAdministrativo=1;
	public static final  int mclIngeniero=2;
	public static final  int mclSuperUsuario=3;
	

	
	public void valoresDefecto() throws Exception{
		
	}
	
	/**
	 * Related controllers belong to one key; a different key clears them all.
	 */
	protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception{
		if (!pbEsMismaclave) {
			moListaRelaciones=null;
			moListaRelaciones=new HashMap ();
		}
	}

	protected void cargarControlador(String psTabla,IMostrarPantalla poMostrar) throws Exception{
		IPanelControlador loAux=((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getControlador(((JSTabla)this).moList.moServidor,poMostrar,psTabla,((JSTabla)this).moList.msTabla, ((JSTabla)this).moList.moFila());
		moListaRelaciones.put(psTabla, loAux);
	}
	
	/**
	 * The key check runs before msCodigoRelacionado is set, because isMismaClave compares against
	 * that stored code.
	 */
	protected void cargar(String psTabla,IMostrarPantalla poMostrar)  throws Exception{		
		comprobarClaveCargar(this.isMismaClave());				
		if (!this.isMismaClave()) {
			this.msCodigoRelacionado=getClave();						
		}						
		cargarControlador(psTabla, poMostrar);
	}
	
	/**
	 * Each call builds and stores a new controller for psTabla, replacing the earlier one.
	 */
	public IPanelControlador getControlador(String psTabla,IMostrarPantalla poMostrar)  throws Exception{
		cargar(psTabla, poMostrar);
		return (IPanelControlador)moListaRelaciones.get(psTabla);		
	}
	
	public IResultado guardar() throws Exception {
		boolean lbIsMismaClave=this.isMismaClave();
		JResultado loResult=new JResultado("",true);		
		// The update result is merged into a result that starts as successful.
		loResult.addResultado(((JSTabla)this).moList.update(true));
		if (loResult.getBien() && lbIsMismaClave) {			
		}		
		return loResult;
	}
	
}
