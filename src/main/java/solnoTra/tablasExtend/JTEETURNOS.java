/*
 * Wraps the shift table with captions, cache-backed lookup by key, a search-panel setup and
 * related controllers kept per table. Its main use is getTurno, which walks every loaded row and
 * returns the shift whose time range holds a given moment. getTurnoActual takes that moment from
 * the database server's clock, and its no-argument form also builds and loads the table from the
 * application's shared server. getTabla and the related-controller methods follow the same
 * cache-then-filter and key-change-reset pattern as the other extended tables.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTTURNOS;

import solnoTra.JDatosGenerales;
import solnoTra.JDatosGeneralesP;
import solnoTra.tablasControladoras.JT2TURNOS;

import java.util.HashMap;

import utiles.JDateEdu;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;
import utilesGUIx.plugin.JPlugInContexto;

public class JTEETURNOS extends JTTURNOS implements IConsulta{

	private static final long serialVersionUID = 1L;
	public static String[] masCaption=((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("TURNOS", JTTURNOS.masNombres);
	
	protected HashMap moListaRelaciones = new HashMap();
	
	public JTEETURNOS(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		((JSTabla)this).moList.getFields().setCaptions(masCaption);			
	}

	
	
	/**
	 * Scans all rows and keeps the name of the last shift whose range holds the time, so with
	 * overlapping ranges a later row wins. It returns "" when the table is empty or nothing
	 * matches, and it leaves the list cursor past the last row.
	 */
	public static String  getTurno(JTEETURNOS loTurno,JDateEdu loFecha) throws Exception {
		String lsTurno="";
		if (loTurno.moList.moveFirst()) {					
			// hora en formato decimal hh.mm
			double ldHora=loFecha.getHora()+(double)loFecha.getMinuto()/100;
			do {
				// The start is inclusive and the end exclusive: with a range of 6.00 to 14.00, a
				// time of 14.00 falls outside. A range matches only if its start is below its end.
				if (ldHora>=loTurno.getHORACOMIENZO().getDouble() && ldHora<loTurno.getHORADESTINO().getDouble()) { 
					lsTurno=loTurno.getTURNO().getString();
				}
			} while(loTurno.moList.moveNext());
		}
		return lsTurno;
	}
	
	public static String getTurnoActual(JTEETURNOS loTurno) throws Exception {		
		// The database server's time is used, not the local clock.
		JDateEdu loFecha=JDatosGenerales.getNowBD(loTurno.moList.moServidor);
		return getTurno(loTurno,loFecha); 
	}
	
	public static String  getTurnoActual() throws Exception {
		// The server comes from the application's general data, which is cast to a plug-in
		// context.
		JTEETURNOS loTurno=new JTEETURNOS(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
		loTurno.recuperarTodosNormalCache(); 
		return getTurnoActual(loTurno);
	}
	
	public static boolean getPasarACache() {
		return true;
	}
	
	/**
	 * Loads every shift from the cache and then filters in memory on the key columns, so the
	 * returned table holds the matching shift or nothing.
	 */
	public static JTEETURNOS getTabla(String psTURNO , IServerServidorDatos poServer ) throws Exception {
		JTEETURNOS loTabla = new JTEETURNOS(poServer);
		if (getPasarACache()) {
			loTabla.recuperarTodosNormalCache(); 
			loTabla.moList.getFiltro().addCondicion(0, 0, JTTURNOS.malCamposPrincipales,new String[]{psTURNO});
			loTabla.moList.filtrar();
		} else {
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,JTTURNOS.malCamposPrincipales,new String[]{psTURNO}),false);
		}
		return loTabla; 
	}
	
	public static JTEETURNOS getTabla(IFilaDatos poFila, IServerServidorDatos poServer ) throws Exception {		
		return getTabla(poFila.msCampo(0),poServer);
	}	

	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar) throws Exception {
		JPanelBusquedaParametros loParam=new JPanelBusquedaParametros();
		//Datos principals
		loParam.mlCamposPrincipales=JTTURNOS.malCamposPrincipales;
		loParam.masTextosDescripciones=masCaption;
		// Unlike the vehicle-type panel, the lookup table here is loaded with all rows before the
		// panel uses it, and column 0 serves as the description.
		loParam.mbConDatos=true;
		loParam.mbMensajeSiNoExiste=true;
		loParam.malDescripciones=new int[]{0};
		loParam.masTextosDescripciones=null;
		//Tabla controladora		
		loParam.moControlador =new JT2TURNOS(poServer,poMostrar);
		//Tabla consulta
		JTEETURNOS loConsulta= new JTEETURNOS(poServer);
		// getPasarACache is true, so rows come through the cache.
		loConsulta.recuperarTodosNormal(getPasarACache());			
		loParam.moTabla =loConsulta;		
		return loParam;
	}
	
	/**
	 * Stored related controllers are valid for one key only, so the map is replaced when the key
	 * changes.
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
	 * The key check runs before msCodigoRelacionado is updated, since isMismaClave compares
	 * against that stored code.
	 */
	protected void cargar(String psTabla,IMostrarPantalla poMostrar)  throws Exception{		
		comprobarClaveCargar(this.isMismaClave());				
		if (!this.isMismaClave()) {
			this.msCodigoRelacionado=getClave();						
		}						
		cargarControlador(psTabla, poMostrar);
	}
	
	/**
	 * A new controller is built on each call and replaces the stored one for psTabla.
	 */
	public IPanelControlador getControlador(String psTabla,IMostrarPantalla poMostrar)  throws Exception{
		cargar(psTabla, poMostrar);
		return (IPanelControlador)moListaRelaciones.get(psTabla);		
	}
	
	/**
	 * The row is written with update(true), and its outcome is merged into a result that starts
	 * out successful.
	 */
	public IResultado guardar() throws Exception {
		boolean lbIsMismaClave=this.isMismaClave();
		JResultado loResult=new JResultado("",true);		
		loResult.addResultado(((JSTabla)this).moList.update(true));
		if (loResult.getBien() && lbIsMismaClave) {			
		}		
		return loResult;
	}
	
	public void valoresDefecto() throws Exception{
		
	}
	
	/**
	 * Both flags are ignored; every call reloads all rows through the cache.
	 */
	public void refrescar(boolean pbPasarACache,boolean pbLimpiarCache) throws Exception {
	  ((JSTabla)this).recuperarTodosNormal(getPasarACache());
	}

	/**
	 * Has no effect: changes passed here are not applied to the list.
	 */
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		
	}

	public boolean getPasarCache() {
	  return getPasarACache();
	}

	public void crearSelect(String msNomTabRelac, IFilaDatos moFilaDatosRelac) {
		throw new UnsupportedOperationException("Not yet implemented");
	}
	
}
