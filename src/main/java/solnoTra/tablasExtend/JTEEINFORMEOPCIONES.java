/*
 * Extends the base INFORMEOPCIONES table with field captions, key lookups, search-panel setup, a
 * per-key cache of related panel controllers, save and delete, and an ENAC check. getPasarACache
 * returns true, so getTabla, buscar and isENAC all read the whole table and then filter or scan it
 * in memory. getControlador goes through cargar. cargar empties moListaRelaciones when
 * isMismaClave reports a new key, records msCodigoRelacionado, and stores a newly built controller
 * under the related table name. isENAC returns false as soon as one matching row has SINENACSN
 * set. GestionProyectoTabla passes these entry points to the application's generic project
 * handling.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTINFORMEOPCIONES;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMINFORMEOPCIONES;
import solnoTra.forms.JPanelINFORMEOPCIONES;
import solnoTra.tablasControladoras.JT2INFORMEOPCIONES;

import java.util.HashMap;

import utiles.JConversiones;
import utiles.JDateEdu;

import utilesGUIx.aplicacion.IGestionProyecto;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;
import utilesGUIx.panelesGenericos.JConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEEINFORMEOPCIONES extends JTINFORMEOPCIONES
{
  private static final long serialVersionUID = 1L;

	/**
	 * Built once, when the class loads, from the application texts for "INFORMEOPCIONES" in the
	 * order of masNombres. The general application data must therefore be a
	 * JDatosGeneralesAplicacionModelo and be ready before this class is first used.
	 */
	public static final String[] masCaption = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).
		getTextosForms().getCaptions("INFORMEOPCIONES", JTINFORMEOPCIONES.masNombres);
  
  /**
   * Maps a related table name to its panel controller for the row currently loaded. It is marked
   * transient, so Java serialization skips it.
   */
  protected transient HashMap moListaRelaciones = new HashMap();

  public JTEEINFORMEOPCIONES
  (IServerServidorDatos poServidorDatos)
  {
   super(poServidorDatos);
   super.moList.getFields().setCaptions(masCaption);
   
   super.moList.getFields().get(1).setActualizarValorSiNulo(0);
  
   
  }

/**
 * Indica si los datos de esta tabla se pasan a la cache
 */
  public static boolean getPasarACache
   (
   )
  {
    // Because this is true, getTabla, isENAC and GestionProyectoTabla.buscar load every row and
    // filter on the client instead of sending a keyed query to the server.
    return true;
  }
  
  public static JTEEINFORMEOPCIONES getTabla
  (
	String psCODIGOESTACION,
	String	psCODIGO,
    IServerServidorDatos  poServer)
    throws Exception
  {
    JTEEINFORMEOPCIONES loTabla;

    loTabla = new JTEEINFORMEOPCIONES(poServer);

    // Both branches use the same key values, in the order of malCamposPrincipales: station code
    // first, then code.
    if (JTEEINFORMEOPCIONES.getPasarACache())
    {
      // The cache branch loads all rows first. Only after that are the key condition added and
      // filtrar applied, so only the matching row stays visible.
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(0, 
        0, malCamposPrincipales, 
          new String[]{psCODIGOESTACION,psCODIGO});
      loTabla.moList.filtrar();
    }
    else
    {
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, 
        new String[]{psCODIGOESTACION,psCODIGO}), false);
    }
    return loTabla;
  }
  
  public static JTEEINFORMEOPCIONES getTabla(IFilaDatos poFila,IServerServidorDatos poServer)
 	throws Exception
 {
 	// The first two fields of the row are taken as the key, in the same order getTabla expects.
 	return JTEEINFORMEOPCIONES.getTabla
 		(
			poFila.msCampo(0),
			poFila.msCampo(1),
			poServer
			);
 }
 
 public static JPanelBusquedaParametros getParamPanelBusq
 (
 IServerServidorDatos poServer,
 IMostrarPantalla poMostrar
 )
 throws Exception
 {
 	JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
	
    loParam.mlCamposPrincipales=JTFORMINFORMEOPCIONES.getFieldsEstaticos().malCamposPrincipales();
    loParam.masTextosDescripciones=masCaption;

    loParam.mbConDatos = false;
    loParam.mbMensajeSiNoExiste = true;

    loParam.malDescripciones = new int[] { JTFORMINFORMEOPCIONES.
   	  	lPosiCLASIFCONSTRUC,
		JTFORMINFORMEOPCIONES.
		lPosiCLASIFUTIL,
		JTFORMINFORMEOPCIONES.
		lPosiCODIGOTIPOINSPECCION,
		JTFORMINFORMEOPCIONES.
		lPosiSINENACSN
    };
    	 // This replaces the masCaption array assigned a few lines above. Each caption here lines
    	 // up with the column at the same position in malDescripciones.
    	 loParam.masTextosDescripciones = new String[] { 
    	 		JTFORMINFORMEOPCIONES.getFieldEstatico(JTFORMINFORMEOPCIONES.lPosiCLASIFCONSTRUC).getCaption( 
   	             ),
    	 		JTFORMINFORMEOPCIONES.getFieldEstatico(JTFORMINFORMEOPCIONES.lPosiCLASIFUTIL).getCaption(
       	            ),
       	        JTFORMINFORMEOPCIONES.getFieldEstatico(JTFORMINFORMEOPCIONES.lPosiCODIGOTIPOINSPECCION).getCaption( 
      	             ),
             JTFORMINFORMEOPCIONES.getFieldEstatico(JTFORMINFORMEOPCIONES.lPosiSINENACSN).getCaption( 
       	              )
                   };

      loParam.moControlador = new JT2INFORMEOPCIONES(poServer,poMostrar);
		
   		JTFORMINFORMEOPCIONES loConsulta;
		
   		loConsulta = new JTFORMINFORMEOPCIONES(poServer);
   		// The query must build its simple select before it becomes the table that the search panel
   		// reads.
   		loConsulta.crearSelectSimple();
   		loParam.moTabla = loConsulta;
   
    return loParam;

 }
 

 
 public void valoresDefecto
 ()
    throws Exception
 {
 	
 }

 
  protected void comprobarClaveCargar
  (
    boolean  pbEsMismaclave
  )
    throws Exception
  {
        // Only a change of key throws away the cached controllers, so controllers tied to a
        // previous row are never reused.
        if (pbEsMismaclave == false)
        {
            moListaRelaciones=null;
            moListaRelaciones = new HashMap();
        }
  }

  protected void cargarControlador
  (
   String psTabla,
   IMostrarPantalla poMostrar
  )
    throws Exception

  {
    // The application builds the controller for psTabla from this table's name and the values of
    // the current row's fields.
    IPanelControlador loAux = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).
      getControlador(moList.moServidor,
      						poMostrar, psTabla, moList.msTabla,moList.getFields().moFilaDatos());
    // Any earlier controller stored under the same name is overwritten.
    moListaRelaciones.put(psTabla, loAux);
  }
  
  protected void cargar
  (
   String psTabla,
   IMostrarPantalla poMostrar
   )
    throws Exception
  {

    //Comprueba si se va a cargar los mismos datos que ya se cargo anteriormente
    comprobarClaveCargar(isMismaClave());

    // The related code only changes when the key changes. For the same key it keeps its earlier
    // value.
    if (isMismaClave() == false)
    {
      msCodigoRelacionado = getClave();
      
    }
    
    // This runs on every call, so getControlador hands back a new controller each time, even when
    // the key is unchanged.
    cargarControlador(psTabla, poMostrar);
  }

  public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar)
    throws Exception
  {
	  cargar(psTabla, poMostrar);
    return (IPanelControlador) moListaRelaciones.get(psTabla); 
  }

  public IResultado guardar()
    throws Exception
  {
    // Captured before moList.update, so both the reset and the related-code update below use the
    // key comparison from before the save.
    boolean      lbIsMismaClave = isMismaClave();
    
    comprobarClaveCargar(lbIsMismaClave);


    JResultado   loResult = new JResultado("", true);

    loResult.addResultado(moList.update(true));

    if(loResult.getBien() && lbIsMismaClave)
    {
    }

    // After a successful save with an unchanged key, the current key becomes the related code.
    if(loResult.getBien() && lbIsMismaClave)
    {
      msCodigoRelacionado = getClave();
    }
    
    return loResult;
  }


  public IResultado borrar()
    throws Exception
  {
    IResultado loResult;
    
    loResult = moList.borrar(true);

    return loResult;
  }
  
  /**
   * Comprueba si una inspeccion es ENAC: deja de serlo si alguna opcion de informe
   * que coincide con los datos de la inspeccion esta marcada como sin ENAC
   * @param poServidor
   * @param psContruc
   * @param psUtil
   * @param psTipoInsp
   * @param psFINSP
   * @param psCategoria
   * @param psSubcategoria
   * @return si es ENAC o no
   * @throws Exception
   */
  static public boolean isENAC
  (
		IServerServidorDatos poServidor,
		String     psContruc,
		String     psUtil,
		String     psTipoInsp,
		String     psFINSP,
		String     psCategoria,
		String     psSubcategoria
   ) 
	 throws Exception
  {
    
	  // Starts as ENAC. Any matching row flagged SINENACSN sets this to false, and no later row
	  // sets it back.
	  boolean lbResult=true;
	  
	  JTEEINFORMEOPCIONES loInf=new JTEEINFORMEOPCIONES(poServidor);
	  // Every option row is loaded, because each row has to be checked against the given
	  // inspection data.
	  loInf.recuperarTodosNormal(JTEEINFORMEOPCIONES.getPasarACache());
	  

	  if(loInf.moveFirst())
	  {
		  do
		  {
			  
			  JDateEdu loDate=new JDateEdu(psFINSP);
			  // A blank option field acts as a wildcard. Inspection type can also match as a
			  // numeric range, for example a row with 3 to 7 matches psTipoInsp "5" since 5>=3 and
			  // 5<=7. The date checks are strict: FINSP equal to FECHADESDE or FECHAHASTA compares
			  // as 0 and the row does not match.
			  if(
				  (loInf.getCLASIFCONSTRUC().getString().equals(psContruc)||
						  //Vacio si no importa la construcción
						  loInf.getCLASIFCONSTRUC().isVacio())&&
				  (loInf.getCLASIFUTIL().getString().equals(psUtil)||
						  //Vacio si no importa la utilización
						  loInf.getCLASIFUTIL().isVacio())&&
				  (loInf.getCODIGOTIPOINSPECCION().getString().equals(psTipoInsp)||
						  //Vacio si no importa el tipo inspeccion
						  loInf.getCODIGOTIPOINSPECCION().isVacio()||
						  (!loInf.getCODIGOTIPOINSPECCION().isVacio()&&
								  //Dentro del rango desde/hasta del tipo inspeccion
								  !loInf.getCODIGOTIPOINSPECCION().isVacio()&&
								  JConversiones.cdbl(psTipoInsp)>=loInf.getCODIGOTIPOINSPECCION().getInteger()&&
								  JConversiones.cdbl(psTipoInsp)<=loInf.getCODIGOTIPOINSPECCIONHASTA().getInteger())
								  )&&
				  (loInf.getCATEGORIA().getString().equals(psCategoria)||
						  //Vacio si no importa la categoria
						  loInf.getCATEGORIA().isVacio())&&
				  (loInf.getSUBCATEGORIA().getString().equals(psSubcategoria)||
						  //Vacio si no importa la subcategoria
						  loInf.getSUBCATEGORIA().isVacio())&&
				
				 //La fecha desde hasta tiene que estar vacia o dentro del inteervalo
				 (loInf.getFECHADESDE().isVacio()||
						 loInf.getFECHADESDE().getDateEdu().compareTo(loDate)==-1)&&
				 	 (loInf.getFECHAHASTA().isVacio()||
				 			 loInf.getFECHAHASTA().getDateEdu().compareTo(loDate)==1)
				
			  )
			  {
				  if(loInf.getSINENACSN().getBoolean())
					//No es ENAC
					  lbResult=false;
			  }
		  }while(loInf.moveNext());
	  }

	  return lbResult;
  }
  
  

  /**
	   * Los datos de gestion del proyecto son estos
	   */
	  public static class GestionProyectoTabla implements IGestionProyecto
	  {
	  	/**
	  	 * psTabla is ignored. The returned table has no rows loaded yet.
	  	 */
	  	public JSTabla getTabla
	  	(
	  	 IServerServidorDatos poServer,
	  	 String               psTabla
	  	)
	  		throws Exception
	  	{
	  		return new JTEEINFORMEOPCIONES(poServer);
	  	}
	  	
	  	public  IPanelControlador getControlador(
	  			IServerServidorDatos  poServer,
	  			IMostrarPantalla      poMostrar,
	  		    String                psTabla,
	  		    String                psTablaRelac,
	  		    IFilaDatos            poDatosRelac
	  		)
	  		throws Exception
	  	{
	  		IPanelControlador loResult=null;
	  		
	  		// The controller is tied to the related table and to the row passed in.
	  		loResult= new JT2INFORMEOPCIONES(poServer, poMostrar, psTablaRelac, poDatosRelac);
	  		
	  		return loResult;
	  	}

	  	public JPanelBusquedaParametros getParamPanelBusq
	 	(
	 		IServerServidorDatos poServer,
	 		IMostrarPantalla   poMostrar,
	 		String             psTabla
		)
			throws Exception
	  	{
	  		return JTEEINFORMEOPCIONES.getParamPanelBusq(poServer, poMostrar);
	  	}

	  	public void mostrarEdicion
	  	(
	  	   IServerServidorDatos poServer,
	  	   IMostrarPantalla     poMostrar,
	  	   String               psTabla,
	  	   IFilaDatos           poFila
	  	   )
    	  throws Exception
    	{
    	   JTEEINFORMEOPCIONES                    loObj;
    	   JPanelINFORMEOPCIONES loPanel;
    	   
    	   // The row's first two fields pick the record to edit. setDatos is then called with no
    	   // extra arguments.
    	   loObj =JTEEINFORMEOPCIONES.getTabla(poFila,poServer);
    	   loPanel= new JPanelINFORMEOPCIONES();
    	   loPanel.setDatos(loObj,null,null);
    	   
    	   poMostrar.mostrarEdicion((IFormEdicionNavegador)loPanel,loPanel);
    	}
	  	
	  	public IFilaDatos buscar
	  	(
	  	   IServerServidorDatos poServer,
	  	   IMostrarPantalla     poMostrar,
	  	   String               psTabla
	  	   )
    	  throws Exception
    	{
    		 IConsulta loConsulta=null;
    		 JSTabla                  loTab = null;
    		 boolean       lbCache;
    		 
    		    loTab = new  JTEEINFORMEOPCIONES(poServer);
    			lbCache = JTEEINFORMEOPCIONES.getPasarACache();

    			// With the cache on, the whole table is loaded and wrapped as a query. Otherwise a
    			// server-side simple select is used.
    			if(lbCache)
    			{
    				loTab.recuperarTodosNormal(lbCache);
    				loConsulta=new JConsulta(loTab, true);
    				
    			}
    			else
    			{
    				JTFORMINFORMEOPCIONES loConsultaReal = new JTFORMINFORMEOPCIONES(poServer);
    				loConsultaReal.crearSelectSimple();
    				loConsulta=loConsultaReal;
    			}
    	   
    			   // The search dialog gets both the query and the table. Its result, the chosen
    			   // row, is passed straight back.
    			   return ((JDatosGeneralesAplicacion) JDatosGeneralesP.getDatosGenerales()).mostrarBusqueda(loConsulta, loTab);
    	   
    	}
	  }
	  
  
}
