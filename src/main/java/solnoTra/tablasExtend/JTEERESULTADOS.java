/*
 * Wraps the RESULTADOS table with the behaviour used by the generic forms: captions applied to its
 * fields, loading of a single record by key, applying incoming row changes, and building the
 * parameters for a lookup panel. Tables are loaded from the cache and then filtered in memory. A
 * per-table map holds the controllers for related tables. cargar empties that map whenever the
 * current record's key changes, so controllers built for a previous record are never returned by
 * getControlador.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTRESULTADOS;

import solnoTra.JDatosGeneralesP;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JT2GENERICO;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public  class JTEERESULTADOS   extends JTRESULTADOS implements IConsulta {

private static final long serialVersionUID = 1L;

/**
 * Captions for the columns of masNombres, read once when the class loads from the application's
 * form texts under the key "RESULTADOS".
 */
public  static String[]  masCaption = ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("RESULTADOS",JTRESULTADOS.masNombres);

/**
 * Maps a related-table name to the panel controller last built for it; it is replaced by a new
 * empty map when the key changes.
 */
protected HashMap  moListaRelaciones = new HashMap();

	public static final String  mcsFavorable = "F";
	public static final String mcsFavorableConLeves = "L";
	
	public static final String mcsDesFavorable = "D";
	public static final String mcsNegativo = "N";
	   
	
	public JTEERESULTADOS(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		 moList.getFields().setCaptions(masCaption);
		  moList.getFields().get(0).setActualizarValorSiNulo(0);
		
	}
	
	/**
	 * Fixed to true, so getTabla takes only its cache branch and refrescar always asks for a
	 * cached reload.
	 */
	public static boolean getPasarACache(){
		return true;
	}
	
	public boolean getPasarCache(){
		return getPasarACache();		
	}
	
	/**
	 * Both arguments are ignored; the reload always uses the fixed cache setting from
	 * getPasarCache.
	 */
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception{
		
		
		recuperarTodosNormal(getPasarCache());
	}
	
	/**
	 * Modify and delete act on whatever row moList is currently on, since no positioning happens
	 * here. Insert first appends a new row and then copies in the values. update(false) and
	 * borrar(false) are passed false, unlike guardar, which passes true.
	 */
	public void addFilaPorClave(IFilaDatos poFila) throws Exception{
	
		switch(poFila.getTipoModif()){
		case 1:
			//MODIFICAR
			moList.getFields().cargar(poFila);
			moList.update(false);
			break;
		case 2:
			//INSERTAR
			moList.addNew();
			moList.getFields().cargar(poFila);
			moList.update(false);
			break;
		case 3:
			//BORRAR
			moList.borrar(false);
			break;
		default:
			//INCORRECTO
			throw(new Exception("Tipo modificación incorrecto"));						
		}
		
		
	}
	
	/**
	 * With the cache on, the whole table is loaded and then narrowed in memory with an equality
	 * condition on the key columns. Otherwise only the matching rows are requested with the same
	 * key filter.
	 */
	public static JTEERESULTADOS getTabla(String psCODIGORESULTADO,IServerServidorDatos poServer) throws Exception{
		
		JTEERESULTADOS loTabla = new JTEERESULTADOS(poServer);
    	if (getPasarACache()){
    		loTabla.recuperarTodosNormalCache();
    		
    		//FILTRA EN MEMORIA LA TABLA CACHEADA POR LA CLAVE
    		loTabla.moList.getFiltro().addCondicion(0,0,JTRESULTADOS.malCamposPrincipales,new String[]{ psCODIGORESULTADO  });
    		loTabla.moList.filtrar();
    	}else{
    		loTabla.recuperarFiltradosNormal(
    			new JListDatosFiltroElem(0,JTRESULTADOS.malCamposPrincipales,new String[]{ psCODIGORESULTADO}),false);
    		
    	}
    	
    	return loTabla;
	}
	
	public static JTEERESULTADOS getTabla(IFilaDatos poFila,IServerServidorDatos poServer) throws Exception{
		// Takes the key from the row's first field.
		return getTabla(poFila.msCampo(0),poServer);
	}
	
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar) throws Exception{
		
		JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
		loParam.mlCamposPrincipales = JTRESULTADOS.malCamposPrincipales;
		loParam.masTextosDescripciones = masCaption;
		loParam.mbConDatos = false;		
		loParam.mbMensajeSiNoExiste = true;
		// Column 1 of the result is shown as the description next to the key.
		loParam.malDescripciones=new int[]{1};
		loParam.masTextosDescripciones = null;

		JTEERESULTADOS loObj = new JTEERESULTADOS(poServer);
		JTEERESULTADOS loObjC = new JTEERESULTADOS(poServer);		
		// The controller receives its own pair of table instances, created just above, plus the
		// cache flag.
		JT2GENERICO loControlador = new  JT2GENERICO(poMostrar,loObj,loObjC,getPasarACache());

		loParam.moControlador = loControlador;

		loObj = new JTEERESULTADOS(poServer);
				
		loParam.moTabla = loObj; 
		
		return loParam;

	}
	
	
	
	
	
	public void valoresDefecto() throws Exception{
		
	}
	

			
			/**
			 * Only a change of key discards the related controllers. Reopening the same record
			 * keeps them.
			 */
			protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception{
				if (!pbEsMismaclave ){

					moListaRelaciones = null;
					moListaRelaciones = new HashMap();
					
				}
			}
			protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception{
				
				IPanelControlador loAux = ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getControlador(moList.moServidor, poMostrar, psTabla, 
						(moList.msTabla), moList.moFila());
				
				moListaRelaciones.put(psTabla, loAux);
			
			}
			/**
			 * The map is reset before msCodigoRelacionado takes the new key, and isMismaClave is
			 * evaluated again for the second check.
			 */
			protected void cargar(String psTabla,IMostrarPantalla poMostrar) throws Exception{
				comprobarClaveCargar(isMismaClave());
				
				if (!isMismaClave()){
					msCodigoRelacionado = getClave();
					
				}
				
				cargarControlador(psTabla,poMostrar);
				
			}

			
			/**
			 * Every call builds a fresh controller through cargar and overwrites the map entry, so
			 * the returned controller is always the newest one for psTabla.
			 */
			public IPanelControlador getControlador(String psTabla,IMostrarPantalla poMostrar) throws Exception{
				cargar(psTabla,poMostrar);
				return (IPanelControlador)moListaRelaciones.get(psTabla);
			}
			
			/**
			 * The result starts as success and takes in the outcome of moList.update(true).
			 * getBien therefore reflects the update, and the same-key branch has no statements.
			 */
			public IResultado guardar() throws Exception{
				boolean lbIsMismaClave = isMismaClave();
				
				
				IResultado loResult1;	    			
				JResultado loResult = new JResultado("",true);
					//MODIFICAR
				loResult1 = moList.update(true);
					loResult.addResultado(loResult1);
				
				
				if (loResult.getBien() && lbIsMismaClave){
										
				}
				
				return loResult;
			}

			

	
}
