/*
 * Wraps the JTTIPOSPERIORICIDAD table for lookup panels and works out an expiry date from a
 * first-registration date. getTabla and getParamPanelBusq build instances. They either load the
 * cached full table and filter it in memory, or filter on the server; getPasarACache returns true,
 * so the in-memory path is the one taken. getControlador keeps one controller per related table
 * name in moListaRelaciones, and cargar empties that map when the current row's key changes.
 * CalcularFechaCaducidad passes the server's current date to CalcularFechaCaducidadConFecha. That
 * method picks an age band using CacularDiferenciaEnAños and adds the band's number of months to a
 * base date.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTTIPOSPERIORICIDAD;

import solnoTra.JDatosGenerales;
import solnoTra.JDatosGeneralesP;
import solnoTra.tablasControladoras.JT2TIPOSPERIORICIDAD;

import java.util.Calendar;
import java.util.HashMap;

import utiles.FechaMalException;
import utiles.JDateEdu;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEETIPOSPERIORICIDAD extends JTTIPOSPERIORICIDAD implements IConsulta{
	private static final long serialVersionUID = 1L;
	//*****************************************************_*************************************************************
	//*****************************************************PUBLICOS*******************************************************
	
	public static String[] masCaption=((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions(
   		"TIPOS PERIORICIDAD",masNombres
   		);

	
	
	//*****************************************************PROTECTED******************************************************
	protected HashMap moListaRelaciones = new HashMap();
	
	//--------------------------------------------------------------------------------------------------------------------------------------
	public JTEETIPOSPERIORICIDAD(IServerServidorDatos poServidorDatos){
		super(poServidorDatos);
		
		// Column headings come from the captions looked up once, when the class loads, under
		// "TIPOS PERIORICIDAD".
		moList.getFields().setCaptions(masCaption);						
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}
	
	//-------------------------------------------------------------------------------------------------------------
	public static	boolean getPasarACache(){
		return(true);
	}
	//--------------------------------------------------------------------------------------------------------------
	
	public static JTEETIPOSPERIORICIDAD getTabla(String psTIPOPERIOR,IServerServidorDatos poServer)throws Exception{
		// The result may hold zero rows when no row matches psTIPOPERIOR; callers get an empty
		// table rather than an exception.
		JTEETIPOSPERIORICIDAD loTabla = new JTEETIPOSPERIORICIDAD(poServer);
		if (getPasarACache()){
			// The whole table is loaded through the cache first and then narrowed in memory by a
			// condition on the key fields malCamposPrincipales, so repeated lookups do not query
			// the server each time.
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0,0,JTTIPOSPERIORICIDAD.malCamposPrincipales,
					new String[] {psTIPOPERIOR});
			loTabla.moList.filtrar();
		}else{
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,
					JTTIPOSPERIORICIDAD.malCamposPrincipales,new String[] {psTIPOPERIOR}),false);
		}
		return(loTabla);
	}
	public static JTEETIPOSPERIORICIDAD getTabla(IFilaDatos poFila,IServerServidorDatos poServer)throws Exception{
		// The key is taken from column 0 of the given row, so poFila must carry the periodicity
		// key in that position.
		return(getTabla(poFila.msCampo(0),poServer));
	}
	
	//-------------------------------------------------------------------------------------------------------------
	

	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,
			 IMostrarPantalla poMostrar) throws Exception{			
		JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
			loParam.mlCamposPrincipales = JTTIPOSPERIORICIDAD.malCamposPrincipales;
			loParam.masTextosDescripciones = masCaption;
			loParam.mbConDatos = true;
			loParam.mbMensajeSiNoExiste = true;
			// Column 16 is the description shown beside the code in the search panel.
			loParam.malDescripciones = new int[] { 16 };
			loParam.masTextosDescripciones = null;
			loParam.moControlador = new JT2TIPOSPERIORICIDAD(poServer,poMostrar);	
		
		JTEETIPOSPERIORICIDAD loConsulta = new JTEETIPOSPERIORICIDAD(poServer);
		// getPasarACache is constant, so this always loads the full table through the cache.
		loConsulta.recuperarTodosNormal(getPasarACache());
		loParam.moTabla = loConsulta;
		return(loParam);
	}
	
	//-------------------------------------------------------------------------------------------------------------
	public void valoresDefecto()throws Exception{
	}
	
	//---__--___---_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--
	
	protected void comprobarClaveCargar(boolean pbEsMismaclave)throws Exception{		
		// When the key has changed, the controllers built for the previous row are dropped so that
		// none is reused against a different row.
		if (!pbEsMismaclave){ //cambiaron la clave de nodo, se reinician las relaciones					
			moListaRelaciones = null;
			moListaRelaciones = new HashMap();
		}
	}
	
	protected void cargarControlador(String psTabla,IMostrarPantalla poMostrar)throws Exception{	
		IPanelControlador loAux;
		
		// The application model builds the controller from the server, the calling screen, the
		// related table name, this table's name and its current row, so the controller is bound to
		// whichever row is current at this moment.
		loAux = ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getControlador(moList.moServidor,
				poMostrar, //Controlador anterior(puede ser Controlador si se llama desde la princiapl)
				psTabla, //nombre de la tabla
				moList.msTabla,//obtenemos la tabla principa
				moList.moFila());//nos devuelve un controlador adecuado para el boton
		moListaRelaciones.put(psTabla, loAux);
	}
	
		//__--__--_____--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--_---
	
	protected void cargar(String psTabla,IMostrarPantalla poMostrar)throws Exception{
		// Both key checks run before msCodigoRelacionado is reassigned, so the map reset and the
		// key update see the same answer.
		comprobarClaveCargar(this.isMismaClave());
		if (!this.isMismaClave()){ //cambiaron la clave de nodo					
			this.msCodigoRelacionado = this.getClave();
		}		
		//se carga el controlador de la tabla
		cargarControlador(psTabla,poMostrar);		
	}
	//--------------------------------------------------------------------------------------------------------
	public IPanelControlador getControlador(String psTabla,IMostrarPantalla poMostrar)throws Exception{
		// Each call rebuilds and replaces the entry for psTabla, so the returned controller always
		// reflects the current row.
		cargar(psTabla,poMostrar);
		return((IPanelControlador)moListaRelaciones.get(psTabla));
	}
	
	//**__--_--___--_--____-----------------___----__----___----------------_----------------_
	public IResultado guardar()throws Exception {	
		boolean lbIsMismaClave = this.isMismaClave();
		// The result starts as a success; merging in the update outcome makes getBien false if the
		// save failed.
		JResultado loResult = new JResultado("",true); 
		
		//grabar tabla principal
		loResult.addResultado(moList.update(true));
		if (loResult.getBien()){
			if(!lbIsMismaClave){
			}else{				
			}
		}
		return(loResult);		
	}

	
	
	
	//_________+_____________+_____________________+___________++_________________+_______
	public void refrescar(boolean pbPasarACache,boolean pbLimpiarCache) throws Exception{
		// This always reloads every row through the cache; the setting comes from getPasarACache,
		// not from the arguments.
		this.recuperarTodosNormal(getPasarACache());
	}

	public void addFilaPorClave(IFilaDatos poFila) throws Exception{
	}
	
	/**
	 * This is an instance form of the static setting, so callers holding an IConsulta can read it.
	 */
	public boolean getPasarCache(){
		return(getPasarACache());
	}
	
	public void crearSelect(String msNomTabRelac, IFilaDatos moFilaDatosRelac){
		throw new UnsupportedOperationException("Not yet implemented");
	}
	//_____+____________+____**+_____++______+_____
	
	public String CalcularFechaCaducidadConFecha(String psFecha1Matriculacion,String psFechaInsp) throws FechaMalException {
		// A value of -1 means no band was chosen; it stays -1 when the age exceeds every band,
		// which yields an empty string.
		int lPlazo=-1;
		boolean lbPorFechaMatricu=true;
		
		String lsResult="";
		
		if (JDateEdu.isDate(psFecha1Matriculacion)){
			// The age is measured up to the inspection date. For example, an age of 5.82 with band
			// limits of 4 and 10 skips band 0 and takes band 1's flag and months.
			double ldAntigCoche=CacularDiferenciaEnAños(psFecha1Matriculacion,psFechaInsp);
			// Bands are tried in order and the first match wins. Every band includes its
			// upper limit.
			if (ldAntigCoche<=getANTIGUEDAD0ANOS().getDouble()){
				lbPorFechaMatricu=getFMATRICULACION0().getBoolean();
				lPlazo=getPLAZO0MESES().getInteger();
			}else if (ldAntigCoche<=getANTIGUEDAD1ANOS().getDouble()){
				lbPorFechaMatricu=getFMATRICULACION1().getBoolean();
				lPlazo=getPLAZO1MESES().getInteger();
			}else if (ldAntigCoche<=getANTIGUEDAD2ANOS().getDouble()){
				lbPorFechaMatricu=getFMATRICULACION2().getBoolean();
				lPlazo=getPLAZO2MESES().getInteger();
			}else if (ldAntigCoche<=getANTIGUEDAD3ANOS().getDouble()){
				lbPorFechaMatricu=getFMATRICULACION3().getBoolean();
				lPlazo=getPLAZO3MESES().getInteger();
			}else if (ldAntigCoche<=getANTIGUEDAD4ANOS().getDouble()){
				lbPorFechaMatricu=getFMATRICULACION4().getBoolean();
				lPlazo=getPLAZO4MESES().getInteger();
			}else{
				//fuera de los rangos de antiguedad se deja en blanco
				lsResult="";
			}
			
			// A zero-month period is accepted and returns the base date unchanged.
			if (lPlazo>=0){
				// The flag chooses the base date: the first-registration date when true, the
				// inspection date when false. For example, inspection 10/01/2024 plus 24 months
				// gives 10/01/2026.
				if (lbPorFechaMatricu){
					JDateEdu loDate=new JDateEdu(psFecha1Matriculacion);						
					loDate.add(Calendar.MONTH, lPlazo);
					lsResult=loDate.msFormatear("dd/MM/yyyy");
				}else{
					JDateEdu loDate=new JDateEdu(psFechaInsp);						
					loDate.add(Calendar.MONTH, lPlazo);
					lsResult=loDate.msFormatear("dd/MM/yyyy");
				}
			}else{
				lsResult="";
			}			
		}else{
			lsResult="";
		}
		
		return (lsResult);
	}
	
	/**
	 * The server's current date stands in as the inspection date, so results depend on the
	 * database clock rather than the client's.
	 */
	public String CalcularFechaCaducidad(String psFecha1Matriculacion)throws Exception{
		return(CalcularFechaCaducidadConFecha(
				psFecha1Matriculacion,JDatosGenerales.getNowBD(moList.moServidor).toString()));		
	}
	
	/**
	 * This gives an approximate age in years: the year difference, plus the month difference over
	 * 12, plus the day difference over 365. For 15/03/2018 to 10/01/2024 that is 6 − 2/12 − 5/365
	 * ≈ 5.82. The result is negative when FechaHoy is earlier.
	 */
	private double CacularDiferenciaEnAños(String Fecha1Matriculacion,String FechaHoy)throws FechaMalException{

		JDateEdu loMatr=new JDateEdu(Fecha1Matriculacion);
		JDateEdu loHoy=new JDateEdu(FechaHoy);
				
		double lRes=(double)loHoy.getAno()-(double)loMatr.getAno();
		lRes=lRes+(((double)loHoy.getMes()-(double)loMatr.getMes())/12.);
		lRes=lRes+(((double)loHoy.getDia()-(double)loMatr.getDia())/365.);
		return(lRes);		
	}
		
}
