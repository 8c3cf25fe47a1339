/*
 * Adds to the RDEFTIPOYCAMPOS table shared captions, lookups by key that filter the cached table
 * in memory, and the acronyms of fields the program fills itself. It also builds the search panel
 * parameters, with JT2RDEFTIPOYCAMPOS as the panel's controller.
 */
package solnoTra.tarjetas.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas.JTRDEFTIPOYCAMPOS;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.tablasControladoras.JT2RDEFTIPOYCAMPOS;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * RDEFTIPOYCAMPOS table (fields shown per card type), read through the cache.
 */
public class JTEERDEFTIPOYCAMPOS extends JTRDEFTIPOYCAMPOS {
  private static final long serialVersionUID = 1L;

  /**
   * Resolved once when the class loads, so JDatosGeneralesP must be set up before this class is
   * first used.
   */
  public static String[] masCaption=JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("RDEFTIPOYCAMPOS", masNombres);
  /** Acronyms whose value JTEERTARJETAINSPECCION.validarCampos works out itself (VIN check and Z number). */
  private static final String[] masCalculados = {"CV", "Z"};

  public JTEERDEFTIPOYCAMPOS(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    // Every instance shows the same caption array.
    moList.getFields().setCaptions(masCaption);
  }

  //***************************************************************************
  //********************** Método estáticos ***********************************
  //***************************************************************************
  public static boolean getPasarACache(){
    return true;
  }
  /** True when the field with acronym psAcronimo is filled by the program when the card is saved. */
  public static boolean isCalculado(String psAcronimo){
    for (int i = 0; i < masCalculados.length; i++) {
      // Compared ignoring case, so "cv" also matches. A null acronym matches nothing and gives
      // false.
      if (masCalculados[i].equalsIgnoreCase(psAcronimo)) return true;
    }
    return false;
  }
  public static JTEERDEFTIPOYCAMPOS getTabla(String psCODIGORCAMPO,String psCODIGOTIPOTARJETA,IServerServidorDatos poServer) throws Exception {
    JTEERDEFTIPOYCAMPOS loTabla=new JTEERDEFTIPOYCAMPOS(poServer);
    // Loads the whole table through the cache, then filters in memory on both key columns joined
    // by AND. No match leaves an empty list, which callers detect with moveFirst.
    loTabla.recuperarTodosNormalCache();
    loTabla.moList.getFiltro().addCondicion(JListDatosFiltroConj.mclAND,JListDatosFiltroElem.mclTIgual,malCamposPrincipales,new String[]{psCODIGORCAMPO,psCODIGOTIPOTARJETA});
    loTabla.moList.filtrar();
    return loTabla;
  }
  public static JTEERDEFTIPOYCAMPOS getTabla(IFilaDatos poFila,IServerServidorDatos poServer) throws Exception {
    // Columns 0 and 1 of the row are the key (field code, card type).
    return getTabla(poFila.msCampo(0),poFila.msCampo(1),poServer);
  }
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar) throws Exception{
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    loParam.mlCamposPrincipales= malCamposPrincipales;
    loParam.mbConDatos=false;
    loParam.mbMensajeSiNoExiste=true;
    // Besides the key, the search shows ORDEN and NOMBREGRUPO, labelled with their captions.
    loParam.malDescripciones=new int[]{lPosiORDEN,lPosiNOMBREGRUPO};
    loParam.masTextosDescripciones=new String[]{masCaption[lPosiORDEN],masCaption[lPosiNOMBREGRUPO]};
    // Each call builds a new controller and a new table for the panel.
    loParam.moControlador=new JT2RDEFTIPOYCAMPOS(poServer,poMostrar);
    loParam.moTabla=new JTEERDEFTIPOYCAMPOS(poServer);
    return loParam;
  }
}
