/*
 * Extends the AUXILIARES table access with helpers that load rows by code or by group, mostly by
 * taking the cached full table and filtering it in memory. It also builds search-panel parameters
 * over those rows. The constructor wires the list with the table's field names, types, key fields,
 * captions and sizes, and registers the table as the list's listener. cargar and guardar form the
 * load and save path; comprobarClaveCargar, cargarControlador and valoresDefecto are empty hooks
 * here.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JUtilTabla;

import velmeZa.tablas.JTAUXILIARES;

import solnoTra.JDatosGeneralesP;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEEAUXILIARES extends JTAUXILIARES{
	
	/**
	 * Captions are looked up once, when the class loads, from the application's form texts for
	 * AUXILIARES.
	 */
	public static String[] masCaption = 
	((JDatosGeneralesAplicacionModelo)(JDatosGeneralesP.getDatosGenerales())).getTextosForms().getCaptions("AUXILIARES",masNombres);
	
	// Estados de los expedientes
	public static final int mclEstadoExp_Disponible=1;
	public static final int mclEstadoExp_Solicitado=2;
	public static final int mclEstadoExp_Prestado=3;
	public static final int mclEstadoExp_Extraviado=4;
	
	public JTEEAUXILIARES(IServerServidorDatos poServidorDatos){
		moList=new JListDatos(poServidorDatos,"AUXILIARES",masNombres,malTipos,malCamposPrincipales,masCaption,malTamanos);
		moList.addListener(this);
		// Campo 0: codigo auxiliar
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}
	
	/**
	 * Always true, so getTabla always takes its cache branch and the parameterless
	 * getParamPanelBusq asks for a cached load.
	 */
	public static boolean getPasarCache(){
		return true;
	}
	public static JTEEAUXILIARES getTabla(IFilaDatos poFila,IServerServidorDatos poServer) throws Exception{
		return getTabla(poFila.msCampo(0),poServer);
	}
	
	/**
	 * The default form sorts by description, not by acronym.
	 */
	public static JTEEAUXILIARES getTablaGrupo(int plGrupo,IServerServidorDatos poServer) throws Exception{
		return getTablaGrupo(plGrupo,poServer,false,true);
	}
	
	public static JTEEAUXILIARES getTablaGrupo(int plGrupo,IServerServidorDatos poServer,boolean pbAcronimo,boolean pbOrden) throws Exception{
		JTEEAUXILIARES loTabla=new JTEEAUXILIARES(poServer);
		// Reads the whole table through the cache, then narrows it in memory by group.
		loTabla.recuperarTodosNormalCache();
		// Campo 1: grupo
		loTabla.moList.getFiltro().addCondicion(0,0, 1,String.valueOf(plGrupo));
		loTabla.moList.filtrar();
		// moList is replaced by the list that JUtilTabla.clonarFilasListDatos builds from the
		// filtered rows, so the sorting below acts on that list.
		loTabla.moList=JUtilTabla.clonarFilasListDatos(loTabla.moList,false);
		if (pbOrden){
			// Campo 2: acronimo, campo 3: descripcion
			if (pbAcronimo)
				loTabla.moList.ordenar(2);
			else
				loTabla.moList.ordenar(3);
		}
		return loTabla;
	}
	
	public static JTEEAUXILIARES getTabla(String psCODIGOAUXILIAR,IServerServidorDatos poServer) throws Exception{
		JTEEAUXILIARES loTabla=new JTEEAUXILIARES(poServer);
		// The cache branch filters on the key fields in memory; the other branch asks the server
		// for the matching row only.
		if (getPasarCache()){
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(
					0,
					0,
					JTAUXILIARES.malCamposPrincipales,
					new String[]{psCODIGOAUXILIAR}
					);
			loTabla.moList.filtrar();
		}else{
			loTabla.recuperarFiltradosNormal(
					new JListDatosFiltroElem(0,JTAUXILIARES.malCamposPrincipales,new String[]{psCODIGOAUXILIAR}),
					false
			);
		}
		return loTabla;
	}
	
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar,int plGrupo) throws Exception{
		return getParamPanelBusq(poServer,poMostrar,plGrupo,false);
	}
	
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar,int plGrupo,boolean pbConAcronimo) throws Exception{
		return getParamPanelBusq(poServer,poMostrar,plGrupo,pbConAcronimo,true);
	}
	
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar,int plGrupo,boolean pbConAcronimo,boolean pbOrden) throws Exception{
	  JPanelBusquedaParametros loParam=new JPanelBusquedaParametros();
	  loParam.mlCamposPrincipales=JTAUXILIARES.malCamposPrincipales;
	  loParam.mbConDatos=true;
	  loParam.mbMensajeSiNoExiste=true;
	  // The description columns are acronym and description (2 and 3), or description only (3).
	  if (pbConAcronimo)
	  	loParam.malDescripciones=new int[]{2,3};
	  else
		loParam.malDescripciones=new int[]{3};  
	  loParam.masTextosDescripciones=null;
	  // getTablaGrupo already sorts by description; with an acronym, the sort below reorders the
	  // rows by column 2 instead. With pbOrden false, the rows stay in description order.
	  JTEEAUXILIARES loCons=JTEEAUXILIARES.getTablaGrupo(plGrupo,poServer);
	  if (pbOrden){
			if (pbConAcronimo)
				loCons.getList().ordenar(2);
			else
				loCons.getList().ordenar(3);
	  }
	  loParam.moTabla=loCons;
	  return loParam;
	}

	public void valoresDefecto() throws Exception{
	}
	
	
	// Dirigir este metodo
	protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception{
	}
	
	protected void cargarControlador(String psTabla,IMostrarPantalla poMostrar) throws Exception{
	}
	
	protected void cargar(String psTabla,IMostrarPantalla poMostrar) throws Exception{
	  // The hook is told whether the key is unchanged. When the key changed, the new key is kept
	  // in msCodigoRelacionado before the controller hook runs.
	  comprobarClaveCargar(isMismaClave());
	  if (!isMismaClave())
		msCodigoRelacionado=getClave();
	  cargarControlador(psTabla,poMostrar);
	}
	
	public IResultado guardar() throws Exception{
	  // Captured before moList.update runs.
	  boolean lbIsMismaClave=isMismaClave();
	  JResultado loResult=new JResultado("",true);
	  // The update outcome is merged into a result that starts as success with an empty message.
	  loResult.addResultado(moList.update(true));
	  if (loResult.getBien() && lbIsMismaClave){
	  }
	  return loResult;
	}
	
	
	/**
	 * Devuelve los parametros para el panel de busqueda 
	 */
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar) throws Exception{
	  JPanelBusquedaParametros loParam=new JPanelBusquedaParametros();
	  loParam.mlCamposPrincipales=JTAUXILIARES.malCamposPrincipales;
	  loParam.masTextosDescripciones=masCaption;
	  loParam.mbConDatos=true;
	  loParam.mbMensajeSiNoExiste=true;
	  loParam.malDescripciones=new int[]{2,3};
	  loParam.masTextosDescripciones=null;
	  JTEEAUXILIARES loConsulta=new JTEEAUXILIARES(poServer);
	  // Loads every row rather than a single group; getPasarCache supplies true.
	  loConsulta.recuperarTodosNormal(JTEEAUXILIARES.getPasarCache());
	  loParam.moTabla=loConsulta;
	  return loParam;
	}


}
