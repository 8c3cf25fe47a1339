/*
 * Extends the TARIFASCLASES table for the generic forms. It applies the configured captions, loads
 * one tariff class by key (from the cache, then filtered in memory), and builds lookup-panel
 * parameters. Those parameters point at a JTFORMTARIFASCLASES query, not at this table.
 * Controllers for related tables are kept in a map keyed by table name. That map is cleared
 * whenever the current record's key changes, so getControlador never returns a controller
 * belonging to another record.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTTARIFASCLASES;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMTARIFASCLASES;
import solnoTra.tablasControladoras.JT2TARIFASCLASES;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public  class JTEETARIFASCLASES   extends JTTARIFASCLASES {

private static final long serialVersionUID = 1L;

/**
 * Column captions looked up once, at class load, under "TARIFASCLASES" for the names in
 * masNombres.
 */
public  static String[]  masCaption = ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("TARIFASCLASES",JTTARIFASCLASES.masNombres);

/**
 * Related-table name mapped to the last controller built for it.
 */
protected HashMap  moListaRelaciones = new HashMap();

	public JTEETARIFASCLASES(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		 moList.getFields().setCaptions(masCaption);
		  moList.getFields().get(0).setActualizarValorSiNulo(0);
		
	}
	
	
	
	
	
	
	/**
	 * Always true, so getTabla never reaches its server-side filter branch.
	 */
	public static boolean getPasarACache(){
		return true;
	}
	
	
	/**
	 * Cache branch: load every row, then add an equality condition on the key columns with
	 * psCODIGOTARIFASCLASES and filter in memory. The other branch sends that same key filter to
	 * the server.
	 */
	public static JTEETARIFASCLASES getTabla(String psCODIGOTARIFASCLASES,IServerServidorDatos poServer) throws Exception{
		
		JTEETARIFASCLASES loTabla = new JTEETARIFASCLASES(poServer);
    	if (getPasarACache()){
    		loTabla.recuperarTodosNormalCache();
    		loTabla.moList.getFiltro().addCondicion(0,0,JTTARIFASCLASES.malCamposPrincipales,new String[]{ psCODIGOTARIFASCLASES  });
    		loTabla.moList.filtrar();    		
    	}else{
    		loTabla.recuperarFiltradosNormal(
    			new JListDatosFiltroElem(0,JTTARIFASCLASES.malCamposPrincipales,new String[]{ psCODIGOTARIFASCLASES}),false);
    		
    	}
    	
    	return loTabla;
	}
	
	public static JTEETARIFASCLASES getTabla(IFilaDatos poFila,IServerServidorDatos poServer) throws Exception{
		// The row's first field is taken as the key.
		return getTabla(poFila.msCampo(0),poServer);
	}
	
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar) throws Exception{
		
		JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
		// Key columns come from the query's field definitions, because moTabla below is a
		// JTFORMTARIFASCLASES and not this table.
		loParam.mlCamposPrincipales = JTFORMTARIFASCLASES.getFieldsEstaticos().malCamposPrincipales();
		loParam.masTextosDescripciones = masCaption;
		loParam.mbConDatos = false;		
		loParam.mbMensajeSiNoExiste = true;
		// Thirteen description columns. The caption array that follows must list the same
		// positions in the same order, since the panel pairs them by index. For example, index 0
		// is DESCRIPCION in both arrays.
		loParam.malDescripciones=new int[]{JTFORMTARIFASCLASES.lPosiDESCRIPCION,JTFORMTARIFASCLASES.lPosiCANTIDAD,JTFORMTARIFASCLASES.lPosiIVA100,JTFORMTARIFASCLASES.lPosiTASA,JTFORMTARIFASCLASES.lPosiMONEDA,
				JTFORMTARIFASCLASES.lPosiCANTIDADMASC,JTFORMTARIFASCLASES.lPosiCANTIDADMACC,JTFORMTARIFASCLASES.lPosiCANTIDADMAD,JTFORMTARIFASCLASES.lPosiCANTIDADRUIDO,
						JTFORMTARIFASCLASES.lPosiTASACODIGOSC,JTFORMTARIFASCLASES.lPosiTASACODIGOCC,JTFORMTARIFASCLASES.lPosiTASACODIGOD,JTFORMTARIFASCLASES.lPosiTASACODIGORUIDO};
		// This assignment replaces the masCaption value set a few lines earlier, so the panel
		// shows the query's own field captions.
		loParam.masTextosDescripciones =
				new String[]{	JTFORMTARIFASCLASES.getFieldEstatico(JTFORMTARIFASCLASES.lPosiDESCRIPCION).getCaption(),	
								JTFORMTARIFASCLASES.getFieldEstatico(JTFORMTARIFASCLASES.lPosiCANTIDAD).getCaption(),
								JTFORMTARIFASCLASES.getFieldEstatico(JTFORMTARIFASCLASES.lPosiIVA100).getCaption(),	
								JTFORMTARIFASCLASES.getFieldEstatico(JTFORMTARIFASCLASES.lPosiTASA).getCaption(),
								JTFORMTARIFASCLASES.getFieldEstatico(JTFORMTARIFASCLASES.lPosiMONEDA).getCaption(),											
								JTFORMTARIFASCLASES.getFieldEstatico(JTFORMTARIFASCLASES.lPosiCANTIDADMASC).getCaption(),	
								JTFORMTARIFASCLASES.getFieldEstatico(JTFORMTARIFASCLASES.lPosiCANTIDADMACC).getCaption(),	
								JTFORMTARIFASCLASES.getFieldEstatico(JTFORMTARIFASCLASES.lPosiCANTIDADMAD).getCaption(),										
								JTFORMTARIFASCLASES.getFieldEstatico(JTFORMTARIFASCLASES.lPosiCANTIDADRUIDO).getCaption(),
								JTFORMTARIFASCLASES.getFieldEstatico(JTFORMTARIFASCLASES.lPosiTASACODIGOSC).getCaption(),
								JTFORMTARIFASCLASES.getFieldEstatico(JTFORMTARIFASCLASES.lPosiTASACODIGOCC).getCaption(),
								JTFORMTARIFASCLASES.getFieldEstatico(JTFORMTARIFASCLASES.lPosiTASACODIGOD).getCaption(),
								JTFORMTARIFASCLASES.getFieldEstatico(JTFORMTARIFASCLASES.lPosiTASACODIGORUIDO).getCaption()
				};
		// The lookup's controller is the dedicated JT2TARIFASCLASES rather than a generic one.
		loParam.moControlador = new JT2TARIFASCLASES(poServer,poMostrar);			
		
		JTFORMTARIFASCLASES loConsulta = new JTFORMTARIFASCLASES(poServer);
		// crearSelectSimple is called before the query is handed to the panel, so the panel
		// receives a query that has already been prepared.
		loConsulta.crearSelectSimple();
		loParam.moTabla = loConsulta; 
		
		return loParam;

	}
	
	
	
	
	
	
	public void valoresDefecto() throws Exception{
		
	}
	

			
			/**
			 * A new empty map replaces the old one only when the key differs, dropping every
			 * controller built for the previous record.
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
			 * The map is cleared first, then msCodigoRelacionado takes the current key, and only
			 * after that is the controller built. The order means a new key never sees stale
			 * controllers.
			 */
			protected void cargar(String psTabla,IMostrarPantalla poMostrar) throws Exception{
				comprobarClaveCargar(isMismaClave());
				
				if (!isMismaClave()){
					msCodigoRelacionado = getClave();
					
				}
				
				cargarControlador(psTabla,poMostrar);
				
			}

			
			/**
			 * cargar rebuilds and stores a controller on each call, and this method returns that
			 * freshly stored entry.
			 */
			public IPanelControlador getControlador(String psTabla,IMostrarPantalla poMostrar) throws Exception{
				cargar(psTabla,poMostrar);
				return (IPanelControlador)moListaRelaciones.get(psTabla);
			}
			
			/**
			 * A success-initialised JResultado collects the result of moList.update(true). What
			 * the caller gets reports that update alone, because the same-key branch is empty.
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
