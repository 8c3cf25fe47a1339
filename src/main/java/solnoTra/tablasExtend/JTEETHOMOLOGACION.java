/*
 * Extends the JTTHOMOLOGACION table with static loaders, search-panel setup and a per-table cache
 * of related controllers. Rows can be fetched by column 0 alone, by columns 1, 2 and 3 together,
 * or by column 1 either directly or as a range when the value holds '*'. getParamPanelBusq pairs a
 * JTFORMTHOMOLOGACION query with a JT2THOMOLOGACION controller. getControlador builds and caches a
 * controller for a related table, and the cache is emptied when isMismaClave reports false.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTTHOMOLOGACION;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMTHOMOLOGACION;
import solnoTra.tablasControladoras.JT2THOMOLOGACION;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;


public class JTEETHOMOLOGACION extends JTTHOMOLOGACION {

	private static final long serialVersionUID = 1L;
	/**
	 * Captions come from the application's form texts under the key "THOMOLOGACIÓN"; this runs at
	 * class load, so the general data must be set first.
	 */
	public static String[] masCaption = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("THOMOLOGACIÓN", JTTHOMOLOGACION.masNombres);
	
	protected HashMap moListaRelaciones = new HashMap();
	
	
	public JTEETHOMOLOGACION(IServerServidorDatos poServidorDatos){
		super(poServidorDatos);
		moList.getFields().setCaptions(masCaption);
		
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}
	
	public static boolean getPasarACache(){
		return false;
	}
	
	/**
	 * getPasarACache returns false, so only the server-side filtered fetch on the key columns
	 * runs.
	 */
	public static JTEETHOMOLOGACION getTabla(String psCODIGOHOMOLOGACION, IServerServidorDatos poServer) throws Exception{
		JTEETHOMOLOGACION loTabla = new JTEETHOMOLOGACION(poServer);
		if (getPasarACache()){
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0, 0, JTTHOMOLOGACION.malCamposPrincipales, new String[] {psCODIGOHOMOLOGACION});
			loTabla.moList.filtrar();
		} else 
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTTHOMOLOGACION.malCamposPrincipales, new String[] {psCODIGOHOMOLOGACION}), false);
		return loTabla;
	}
	
	/**
	 * Filters columns 1, 2 and 3 together, using the same comparison code 0 as the key lookup,
	 * with the three values in that order.
	 */
	public static JTEETHOMOLOGACION getTabla(String psHOMOLOGACION, String psmarca, String psmodelo ,IServerServidorDatos poServer) throws Exception{
		JTEETHOMOLOGACION loTabla = new JTEETHOMOLOGACION(poServer);
		loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, new int[]{1, 2, 3}, 
    			                         new String[] {psHOMOLOGACION, psmarca, psmodelo}), false);
    	
		return loTabla;
	}
	
	/**
	 * Takes column 0 of the given row as the key and delegates to the string overload.
	 */
	public static JTEETHOMOLOGACION getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception{
		return getTabla(poFila.msCampo(0), poServer);
	}
	
	/**
	 * Column 1 is the one searched in both branches.
	 */
	public static JTEETHOMOLOGACION getTablaPorHomolog(String psHom, IServerServidorDatos poServer) throws Exception{
		JTEETHOMOLOGACION loTabla = new JTEETHOMOLOGACION(poServer);
		if (psHom.indexOf('*')>=0){
			// con comodín se busca por rango: desde psHom hasta psHom + "ZZZ"
			JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
			// The asterisk is not stripped, so for "E9*" the bounds are "E9*" and "E9*ZZZ".
			loFiltro.addCondicionAND(2, 1, psHom);
			loFiltro.addCondicionAND(-2, 1, psHom + "ZZZ");
			
			loTabla.recuperarFiltradosNormal(loFiltro, false);
		} else {
			// Without '*', a single condition on column 1 with the value as given.
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 1, psHom), false); 
		}
		
		return loTabla;
	}
	
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws Exception{
		JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
		loParam.mlCamposPrincipales = JTFORMTHOMOLOGACION.getFieldsEstaticos().malCamposPrincipales(); 
		

		loParam.masTextosDescripciones = masCaption;
		loParam.mbConDatos = false;
		loParam.mbMensajeSiNoExiste = true;

		// Parallel to the caption array below, 16 entries each; index i of one matches index i of
		// the other, so both must change together.
		loParam.malDescripciones = new int[]{JTFORMTHOMOLOGACION.lPosiHOMOLOGACION,JTFORMTHOMOLOGACION.lPosiMARCA,JTFORMTHOMOLOGACION.lPosiMODELO,JTFORMTHOMOLOGACION.lPosiRUIDODB,JTFORMTHOMOLOGACION.lPosiRUIDORPM,JTFORMTHOMOLOGACION.lPosiOTROS,JTFORMTHOMOLOGACION.lPosiPARTEFIJAVIN,JTFORMTHOMOLOGACION.lPosiEXTENSION,JTFORMTHOMOLOGACION.lPosiVARIANTE,JTFORMTHOMOLOGACION.lPosiTIPO,JTFORMTHOMOLOGACION.lPosiTIPOREGISTRO,JTFORMTHOMOLOGACION.lPosiMOTOR,JTFORMTHOMOLOGACION.lPosiNUMEROMOTOR,JTFORMTHOMOLOGACION.lPosiMARCAMOTOR,JTFORMTHOMOLOGACION.lPosiTIPOMOTOR,JTFORMTHOMOLOGACION.lPosiIDHOMEXT};
		loParam.masTextosDescripciones = new String[]{JTFORMTHOMOLOGACION.getFieldEstatico(JTFORMTHOMOLOGACION.lPosiHOMOLOGACION).getCaption(),JTFORMTHOMOLOGACION.getFieldEstatico(JTFORMTHOMOLOGACION.lPosiMARCA).getCaption(),JTFORMTHOMOLOGACION.getFieldEstatico(JTFORMTHOMOLOGACION.lPosiMODELO).getCaption(),JTFORMTHOMOLOGACION.getFieldEstatico(JTFORMTHOMOLOGACION.lPosiRUIDODB).getCaption(),JTFORMTHOMOLOGACION.getFieldEstatico(JTFORMTHOMOLOGACION.lPosiRUIDORPM).getCaption(),JTFORMTHOMOLOGACION.getFieldEstatico(JTFORMTHOMOLOGACION.lPosiOTROS).getCaption(),JTFORMTHOMOLOGACION.getFieldEstatico(JTFORMTHOMOLOGACION.lPosiPARTEFIJAVIN).getCaption(),JTFORMTHOMOLOGACION.getFieldEstatico(JTFORMTHOMOLOGACION.lPosiEXTENSION).getCaption(),JTFORMTHOMOLOGACION.getFieldEstatico(JTFORMTHOMOLOGACION.lPosiVARIANTE).getCaption(),JTFORMTHOMOLOGACION.getFieldEstatico(JTFORMTHOMOLOGACION.lPosiTIPO).getCaption(),JTFORMTHOMOLOGACION.getFieldEstatico(JTFORMTHOMOLOGACION.lPosiTIPOREGISTRO).getCaption(),JTFORMTHOMOLOGACION.getFieldEstatico(JTFORMTHOMOLOGACION.lPosiMOTOR).getCaption(),JTFORMTHOMOLOGACION.getFieldEstatico(JTFORMTHOMOLOGACION.lPosiNUMEROMOTOR).getCaption(),JTFORMTHOMOLOGACION.getFieldEstatico(JTFORMTHOMOLOGACION.lPosiMARCAMOTOR).getCaption(),JTFORMTHOMOLOGACION.getFieldEstatico(JTFORMTHOMOLOGACION.lPosiTIPOMOTOR).getCaption(),JTFORMTHOMOLOGACION.getFieldEstatico(JTFORMTHOMOLOGACION.lPosiIDHOMEXT).getCaption()};
		loParam.moControlador = new JT2THOMOLOGACION(poServer, poMostrar);
		
		
		JTFORMTHOMOLOGACION loConsulta = new JTFORMTHOMOLOGACION(poServer);
		loConsulta.crearSelectSimple();
				
		loParam.moTabla = loConsulta;
		
		return loParam;
	}
	
	

	/**
	 * Sets no defaults; a new row keeps whatever values the base table gives it.
	 */
	public void valoresDefecto() throws Exception{
	}
	
	/**
	 * Empties the controller cache when the key has changed; on the same key it is kept.
	 */
	protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception{
		if (!pbEsMismaclave){
			moListaRelaciones = null;
			moListaRelaciones = new HashMap();
		}
	}
	
	protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception{
		// Builds the controller from the server, the table names and the current row, and stores
		// it under psTabla.
		IPanelControlador loAux = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getControlador(moList.moServidor, poMostrar, psTabla, moList.msTabla, moList.moFila());
		moListaRelaciones.put(psTabla, loAux);
	}
	
	/**
	 * Order matters: the cache is cleared before msCodigoRelacionado takes the new key, then a new
	 * controller is built and stored.
	 */
	protected void cargar(String psTabla, IMostrarPantalla poMostrar)throws Exception{
		comprobarClaveCargar(isMismaClave());
		
		if ( ! isMismaClave()){
			msCodigoRelacionado = getClave();
		}
		cargarControlador(psTabla, poMostrar);
	}
	
	/**
	 * Each call builds a new controller for psTabla and returns that one.
	 */
	public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar)throws Exception{
		cargar(psTabla, poMostrar);
		return (IPanelControlador) moListaRelaciones.get(psTabla);
	}

	
	/**
	 * Saves through the list and wraps the outcome in a result that starts as successful; it
	 * neither clears the controller cache nor changes msCodigoRelacionado.
	 */
	public IResultado guardar() throws Exception{
		boolean lbIsMismaClave = isMismaClave();
		
		JResultado loResult = new JResultado("", true);
		
		loResult.addResultado(moList.update(true));
		
		if (loResult.getBien() && lbIsMismaClave){
			
		}
		

		return loResult;
	}
	
}
