/*
 * Extends the base INSPECCIONESATRIB table with captions, key lookups, search-panel setup, per-key
 * related controllers and a column view of attributes. getPasarACache returns false, so the
 * four-key getTabla sends a filtered query to the server. A three-key getTabla loads all attribute
 * rows of one inspection. getColumnas turns those rows into one column per attribute definition,
 * using JTEEINSPECCIONESATRIBDEF. Controllers here receive moList.moFila(). guardar neither clears
 * moListaRelaciones nor updates msCodigoRelacionado.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTINSPECCIONESATRIB;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMINSPECCIONESATRIB;
import solnoTra.tablasControladoras.JT2INSPECCIONESATRIB;

import java.util.HashMap;

import utilesBD.filasPorColumnas.JTEEATRIBUTOS;
import utilesBD.filasPorColumnas.JTEEATRIBUTOSParam;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;
import utilesGUIx.plugin.JPlugInContexto;

public class JTEEINSPECCIONESATRIB extends JTINSPECCIONESATRIB 
{
  private static final long serialVersionUID = 1L;
  
	/**
	 * Built at class load from the application texts for "INSPECCIONESATRIB". Unlike the other
	 * table this field is not final.
	 */
	public static String[] masCaption=
		((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).
			getTextosForms().getCaptions("INSPECCIONESATRIB", JTINSPECCIONESATRIB.masNombres);
  
  protected HashMap moListaRelaciones = new HashMap();

  public JTEEINSPECCIONESATRIB (IServerServidorDatos poServidorDatos)
  	{
	  	super(poServidorDatos);
	  	super.moList.getFields().setCaptions(masCaption);
   	}

/**
 * Indica si los datos de esta tabla se pasan a la cache
 */
  public static boolean getPasarACache
   (
   )
  {
	  // Because this is false, the four-key getTabla goes through recuperarFiltradosNormal and
	  // skips the cache branch.
	  return false;
  }
  
  public static JTEEINSPECCIONESATRIB getTabla
  (
	String psCODIGOESTACION,
	String	psANYO,
	String	psNINSPEC,
	String	psCODIGOINSPECDEF,
    IServerServidorDatos  poServer)
    throws Exception
  {
    JTEEINSPECCIONESATRIB loTabla;

    loTabla = new JTEEINSPECCIONESATRIB(poServer);

    if (JTEEINSPECCIONESATRIB.getPasarACache())
    {
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(0, 
        0, malCamposPrincipales, 
          new String[]{psCODIGOESTACION,psANYO,psNINSPEC,psCODIGOINSPECDEF});
      loTabla.moList.filtrar();
    }
    else
    {
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, 
        new String[]{psCODIGOESTACION,psANYO,psNINSPEC,psCODIGOINSPECDEF}), false);
    }
    return loTabla;
  }
  
  public static JTEEINSPECCIONESATRIB getTabla
  (
	String psCODIGOESTACION,
	String	psANYO,
	String	psNINSPEC,
    IServerServidorDatos  poServer)
    throws Exception
  {
    JTEEINSPECCIONESATRIB loTabla;

    loTabla = new JTEEINSPECCIONESATRIB(poServer);

    // Filters on fields 0 to 2 only, so every attribute row of the inspection is returned. This
    // path queries the server whatever getPasarACache returns.
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 
    		new int[]{0, 1, 2},
    		new String[]{psCODIGOESTACION,psANYO,psNINSPEC}), 
    		false);

    return loTabla;
  }
  
 public static JTEEINSPECCIONESATRIB getTabla(IFilaDatos poFila,IServerServidorDatos poServer)
 	throws Exception
 {
 	return JTEEINSPECCIONESATRIB.getTabla
 		(
			poFila.msCampo(0),
			poFila.msCampo(1),
			poFila.msCampo(2),
			poFila.msCampo(3),
			poServer
			);
 }
 
  public static JTEEINSPECCIONESATRIB getTabla
  (
	String psCODIGOESTACION,
	String	psANYO,
	String	psNINSPEC,
	String	psCODIGOINSPECDEF)
	throws Exception
	{
    // The server comes from the general application data, which must be a JPlugInContexto or the
    // cast throws.
    return JTEEINSPECCIONESATRIB.getTabla(psCODIGOESTACION,
        			psANYO,
        			psNINSPEC,
        			psCODIGOINSPECDEF,
        			((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
	}

 public static JPanelBusquedaParametros getParamPanelBusq
 (
 IServerServidorDatos poServer,
 IMostrarPantalla poMostrar
 )
 throws Exception
 {
 	JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
	
	
    loParam.mlCamposPrincipales=JTFORMINSPECCIONESATRIB.getFieldsEstaticos().malCamposPrincipales();
    loParam.masTextosDescripciones=masCaption;

    loParam.mbConDatos = false;
    loParam.mbMensajeSiNoExiste = true;

    // The search panel shows a single description column, VALOR, with its own caption.
    loParam.malDescripciones = new int[] { JTFORMINSPECCIONESATRIB.
   	  lPosiVALOR};
    	 loParam.masTextosDescripciones = new String[] { 
    	 		JTFORMINSPECCIONESATRIB.getFieldEstatico(JTFORMINSPECCIONESATRIB.lPosiVALOR).getCaption( 
   	             )
            };

      loParam.moControlador = new JT2INSPECCIONESATRIB(poServer,poMostrar);
		
   		JTFORMINSPECCIONESATRIB loConsulta;
		
   		loConsulta = new JTFORMINSPECCIONESATRIB(poServer);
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
    // The related controller gets moList.moFila() as its related row.
    IPanelControlador loAux = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).
      getControlador(moList.moServidor,
      						poMostrar, psTabla, moList.msTabla,moList.moFila());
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

    if (isMismaClave() == false)
    {
      msCodigoRelacionado = getClave();
    }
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
    // Unlike the other table's guardar, the related controllers are not reset and
    // msCodigoRelacionado is not updated here.
    boolean      lbIsMismaClave = isMismaClave();


    JResultado   loResult = new JResultado("", true);

    loResult.addResultado(moList.update(true));

    if(loResult.getBien() && lbIsMismaClave)
    {
    }
    
    return loResult;
  }
  
  public JTEEATRIBUTOS getColumnas() throws Exception
  {
	  //Definiciones de atributos que dan las columnas
	  JTEEINSPECCIONESATRIBDEF loAtribDef=new JTEEINSPECCIONESATRIBDEF
	  (moList.moServidor);
	  // Every attribute definition is loaded, because each definition becomes one column.
	  loAtribDef.recuperarTodosNormal(JTEEINSPECCIONESATRIBDEF.getPasarACache());

	  //Campos de esta tabla que identifican la fila
	  int[] lalCodigos = new int[3];
	  lalCodigos[0] = 0;
	  lalCodigos[1] = 1;
	  lalCodigos[2] = 2;
		  
	  // Fields 0 to 2 of this table group the rows into one logical row per inspection. Column 3
	  // matches a definition and column 4 supplies the cell value.
	  JTEEATRIBUTOS loAtrib = new JTEEATRIBUTOS(moList.moServidor, new JTEEATRIBUTOSParam(
			  loAtribDef.moList,
			  0,
			  3,
			  1,
			  -1,
			  moList,
			  lalCodigos,
			  //COLCOD
			  3,
			  //COLVAL
			  4
			  ));
	  // The column view is filled here, before the object is returned.
	  loAtrib.refrescar(false, false);
	  // The table name of the column list is set to "InspeccionAtributos", in place of this
	  // table's name.
	  loAtrib.getList().msTabla = "InspeccionAtributos";
	  return loAtrib;
  }
  
}
