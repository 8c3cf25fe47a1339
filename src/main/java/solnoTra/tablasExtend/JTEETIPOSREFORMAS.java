/*
 * Wraps the JTTIPOSREFORMAS table for lookup panels and keeps one controller per related table in
 * moListaRelaciones, rebuilt for the current row on request. Rows can be fetched by key, or by an
 * inspection-type code plus an optional date that restricts on the validity fields. With
 * getPasarACache returning true, filtering runs in memory over the cached full table.
 * addFilaPorClave applies an incoming row change to the list. validarCampos stamps the update date
 * from the server clock. getCodigo turns the leading numeric part of DESCRIPCION into a
 * zero-padded dotted code.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSTabla;
import ListDatos.JUtilTabla;

import velmeZa.tablas.JTTIPOSREFORMAS;

import solnoTra.JDatosGenerales;
import solnoTra.JDatosGeneralesP;

import java.util.HashMap;

import utiles.JDateEdu;
import utiles.JFormat;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEETIPOSREFORMAS extends JTTIPOSREFORMAS implements IConsulta{
	private static final long serialVersionUID = 1L;
	//*****************************************************_*************************************************************
	//*****************************************************PUBLICOS*******************************************************
	
	public static String[] masCaption=((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions(
   		"TIPOSREFORMAS",masNombres
   		);
	//*****************************************************PROTECTED******************************************************
	
private static String psFecha;
	
	protected HashMap moListaRelaciones = new HashMap();
	//--------------------------------------________-----------------______-______-____-_______------_--______-____-_
	public JTEETIPOSREFORMAS(IServerServidorDatos poServidorDatos){
		super(poServidorDatos);
		
		// Column headings are the captions looked up once, when the class loads, under
		// "TIPOSREFORMAS".
		moList.getFields().setCaptions(masCaption);						
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}
	
	//-------------------------------------------------------------------------------------------------------------
	public static	boolean getPasarACache(){
		return(true);
	}
	public boolean getPasarCache(){
		return(getPasarACache());
	}

	

	
	//_________+_____________+_____________________+___________++_________________+_______
	public void refrescar(boolean pbPasarACache,boolean pbLimpiarCache) throws Exception{
		this.recuperarTodosNormal(getPasarCache());
	}

	public void addFilaPorClave(IFilaDatos poFila) throws Exception{
			// Nothing here looks a row up by key, so a modification or deletion acts on whichever
			// row the list is positioned at. An insertion appends a new row and fills it from
			// poFila. Any other modification type throws.
			switch(poFila.getTipoModif()){
				//modificacion: recuperamos el campo que existia ya en este lado							
				case 1:moList.getFields().cargar(poFila);moList.update(false);break;
				//insercion
				case 2:	moList.addNew();
															moList.getFields().cargar(poFila);
															moList.update(false);break;
				//borrado
				case 3:		moList.borrar(false);break;		
				default: throw new Exception("Tipo modificación incorrecto");
			}			
	}
	
	//-------------------------------------------------------------------------------------------------------------
	public static JTEETIPOSREFORMAS getTabla(String psCODIGOTIPOREFORMA,IServerServidorDatos poServer)throws Exception{
		JTEETIPOSREFORMAS loTabla = new JTEETIPOSREFORMAS(poServer);
		if (getPasarACache()){
			// The cached full table is narrowed in memory by a condition on the key fields; the
			// result may hold zero rows.
			loTabla.recuperarTodosNormalCache();			
			loTabla.moList.getFiltro().addCondicion(0,0,JTTIPOSREFORMAS.malCamposPrincipales,
					new String[] {psCODIGOTIPOREFORMA});
			loTabla.moList.filtrar();
		}else{
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,
					JTTIPOSREFORMAS.malCamposPrincipales,new String[] {psCODIGOTIPOREFORMA}),false);
		}
		return(loTabla);
	}
	
	public static JTEETIPOSREFORMAS getTablaPorTipoInsp(String psCODIGOTIPOINSP,String psFecha,IServerServidorDatos poServer)throws Exception{
		
		JTEETIPOSREFORMAS loTabla = new JTEETIPOSREFORMAS(poServer);
		JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
		JListDatosFiltroConj loFiltro2=new JListDatosFiltroConj();
		JListDatosFiltroConj loFiltro3;
		JListDatosFiltroConj loFiltro4;
		JDateEdu loFecha;
		// Rows match on field 3. The conditions added with first argument 1 widen that, as the
		// existing comment shows, to rows whose field 3 is empty or whose field 4 or field 8 holds
		// the same code.
		loFiltro.addCondicion(0,0,3,psCODIGOTIPOINSP);
		//Se admiten tambien los de tipo de inspeccion vacio
		loFiltro.addCondicion(1,0,3,"");	
		loFiltro.addCondicion(1,0,4,psCODIGOTIPOINSP);	
		loFiltro.addCondicion(1,0,8,psCODIGOTIPOINSP);	
		//Se seleccionan los que tengan fecha de vigencia vacia o con la fecha dentro del rango
		if(JDateEdu.isDate(psFecha)){
			// The incoming date is rewritten as dd/MM/yyyy before being used as a comparison
			// value. An input that is not a date adds no validity conditions at all.
			loFecha=new JDateEdu(psFecha);
			psFecha=loFecha.msFormatear("dd/MM/yyyy");
			
			
			// Each of the two groups accepts either an empty value in its field (5 or 6) or a
			// comparison against psFecha. Both groups are then required together through
			// loFiltro2.
			loFiltro3=new JListDatosFiltroConj();
			loFiltro3.addCondicionAND(0, 5, "");
			loFiltro3.addCondicionOR(-2, 5, psFecha);
			
			loFiltro4=new JListDatosFiltroConj();				
			loFiltro4.addCondicionAND(0, 6, "");
			loFiltro4.addCondicionOR(2, 6, psFecha);
			
			loFiltro2.addCondicionAND(loFiltro3);
			loFiltro2.addCondicionAND(loFiltro4);
			
			
		}
		if (getPasarACache()){
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0,loFiltro);			
			
			// loFiltro2 only has conditions when psFecha was a valid date, so this check keeps an
			// empty group out of the list's filter.
			if (loFiltro2.mbAlgunaCond()){
				loTabla.moList.getFiltro().addCondicion(0,loFiltro2);
			}
			
			
			loTabla.moList.filtrar();
		}else{
			loTabla.recuperarFiltradosNormal(loFiltro,false);
		}
		return(loTabla);
	}
	
	public static JTEETIPOSREFORMAS getTabla(IFilaDatos poFila,IServerServidorDatos poServer)throws Exception{
		return(getTabla(poFila.msCampo(0),poServer));
	}
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar,String psCodTipoInsp) throws Exception{			
		// The base overload already loads the full table. Its moTabla is then replaced by the
		// table filtered by inspection type, with its rows passed through
		// JUtilTabla.clonarFilasListDatos.
		JPanelBusquedaParametros loParam = getParamPanelBusq(poServer,poMostrar);	
		
		JTEETIPOSREFORMAS loObj = JTEETIPOSREFORMAS.getTablaPorTipoInsp(psCodTipoInsp,psFecha,poServer);		
		loObj.moList=JUtilTabla.clonarFilasListDatos(loObj.moList, false);
		loParam.moTabla = loObj;
		return(loParam);		
	}
	
	
	//--------------------------------------------------------------------------------------------------------------------------------------
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,
																			 IMostrarPantalla poMostrar) throws Exception{			
		JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
			loParam.mlCamposPrincipales = JTTIPOSREFORMAS.malCamposPrincipales;
			loParam.masTextosDescripciones = null;
			loParam.mbConDatos = true;
			loParam.mbMensajeSiNoExiste = true;
			// Column 1 is shown as the description beside the code, with no controller attached to
			// the panel.
			loParam.malDescripciones = new int[] { 1 };
			loParam.moControlador =null;
		
		JTEETIPOSREFORMAS loObj = new JTEETIPOSREFORMAS(poServer);
		loObj.recuperarTodosNormal(getPasarACache());
		loParam.moTabla = loObj;
		return(loParam);
	}
	
	//---------------------------------------------------------------------------------------------------------
	public void valoresDefecto()throws Exception{
		
	}
	public void validarCampos()throws Exception{
		super.validarCampos();
		// The update date is overwritten with the server's current date each time validation runs,
		// after the parent's checks have passed.
		this.getFECHAACTU().setValue(JDatosGenerales.getNowBD(moList.moServidor).toString());
	}
	//---__--___---_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--_--
	
	protected void comprobarClaveCargar(boolean pbEsMismaclave)throws Exception{		
		// When the key has changed, controllers built for the previous row are discarded so that
		// none is reused against another row.
		if (!pbEsMismaclave){ //cambiaron la clave de nodo, se reinician las relaciones					
			moListaRelaciones = null;
			moListaRelaciones = new HashMap();
		}
	}
	
	protected void cargarControlador(String psTabla,IMostrarPantalla poMostrar)throws Exception{	
		IPanelControlador loAux;
		
		// The controller is built from the server, the calling screen, the related table name,
		// this table's name and its current row, so it is tied to the row current at this call.
		loAux = ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getControlador(moList.moServidor,
				poMostrar, //Controlador anterior(puede ser Controlador si se llama desde la princiapl)
				psTabla, //nombre de la tabla
				moList.msTabla,//obtenemos la tabla principa
				moList.moFila());//nos devuelve un controlador adecuado para el boton
		moListaRelaciones.put(psTabla, loAux);
	}
	
		//__--__--_____--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--__--_---
	
	protected void cargar(String psTabla,IMostrarPantalla poMostrar)throws Exception{
		// Both key checks happen before msCodigoRelacionado is reassigned.
		comprobarClaveCargar(this.isMismaClave());
		if (!this.isMismaClave()){ //cambiaron la clave de nodo					
			this.msCodigoRelacionado = this.getClave();
		}		
		//se carga el controlador de la tabla
		cargarControlador(psTabla,poMostrar);		
	}
	//--------------------------------------------------------------------------------------------------------
	public IPanelControlador getControlador(String psTabla,IMostrarPantalla poMostrar)throws Exception{
		// Each call rebuilds and replaces the controller for psTabla, so the returned one matches
		// the current row.
		cargar(psTabla,poMostrar);
		return((IPanelControlador)moListaRelaciones.get(psTabla));
	}
	
	//**__--_--___--_--____-----------------___----__----___----------------_----------------_	
	public IResultado guardar()throws Exception {	
		boolean lbIsMismaClave = this.isMismaClave();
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
	
	
	public String getCodigo(){
		String lsResult="";
		// Only the leading run of digits, dots and spaces is kept; the first other character ends
		// the scan. For example, "1.2 Luces" keeps "1.2 ".
		String ls=this.getDESCRIPCION().getString();
		int l=0;
		while (l<ls.length()){
			if ((ls.charAt(l)=='.')||(ls.charAt(l)==' ')||
					((ls.charAt(l)>=(int)'0')&&(ls.charAt(l)<=(int)'9'))){
				lsResult=lsResult+ls.charAt(l);
				l=l+1;
			}else{
				l=ls.length();//ya no es codigo.
			}
		}
		// After trimming, the prefix is split on '.'. Parts of one character are left-padded with
		// '0' to two characters, and empty parts are skipped. Each kept part is followed by a dot,
		// so "1.2" becomes "01.02." and an empty description gives "".
		String[] las=JFilaDatosDefecto.moArrayDatos(lsResult.trim(), '.');
		lsResult="";
		for (int i=0;i<las.length;i++){
			if (las[i].length()==1){
				las[i]=JFormat.msRellenarIzq(las[i],"0",2);
			}
			if (las[i].length()!=0){
				lsResult=lsResult+las[i]+".";
			}
		}
		return(lsResult.trim());
	}
	
	
}
