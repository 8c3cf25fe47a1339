/*
 * Adds to the RTIPOTARJETA table shared captions, a key lookup that filters the cached table in
 * memory, and search panel parameters. The panel's controller is the generic JT2GENERICO, built on
 * instances of this class.
 */
package solnoTra.tarjetas.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas.JTRTIPOTARJETA;

import solnoTra.tarjetas.JDatosGeneralesP;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.edicion.JT2GENERICO;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * RTIPOTARJETA table (card types), read through the cache. It has no panel or controller of its
 * own: it is edited with the generic ones.
 */
public class JTEERTIPOTARJETA extends JTRTIPOTARJETA {
  private static final long serialVersionUID = 1L;

  /**
   * Resolved when the class loads, so JDatosGeneralesP must be ready before this class is first
   * used.
   */
  public static String[] masCaption=JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("RTIPOTARJETA", masNombres);

  public JTEERTIPOTARJETA(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
  }

  //***************************************************************************
  //********************** Método estáticos ***********************************
  //***************************************************************************
  public static boolean getPasarACache(){
    return true;
  }
  public static JTEERTIPOTARJETA getTabla(String psCODIGOTIPOTARJETA,IServerServidorDatos poServer) throws Exception {
    JTEERTIPOTARJETA loTabla=new JTEERTIPOTARJETA(poServer);
    // Reads the whole table through the cache and then filters in memory by the card type code. An
    // unknown code leaves an empty list.
    loTabla.recuperarTodosNormalCache();
    loTabla.moList.getFiltro().addCondicion(JListDatosFiltroConj.mclAND,JListDatosFiltroElem.mclTIgual,malCamposPrincipales,new String[]{psCODIGOTIPOTARJETA});
    loTabla.moList.filtrar();
    return loTabla;
  }
  public static JTEERTIPOTARJETA getTabla(IFilaDatos poFila,IServerServidorDatos poServer) throws Exception {
    // Column 0 of the row is taken as the card type code.
    return getTabla(poFila.msCampo(0),poServer);
  }
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,IMostrarPantalla poMostrar) throws Exception{
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    loParam.mlCamposPrincipales= malCamposPrincipales;
    loParam.mbConDatos=false;
    loParam.mbMensajeSiNoExiste=true;
    // The search shows only DESCRIPCION beside the key.
    loParam.malDescripciones=new int[]{lPosiDESCRIPCION};
    loParam.masTextosDescripciones=new String[]{masCaption[lPosiDESCRIPCION]};
    // The generic controller receives two separate instances of this class together with the cache
    // flag, so it needs no controller class of its own.
    loParam.moControlador=new JT2GENERICO(poMostrar,new JTEERTIPOTARJETA(poServer),new JTEERTIPOTARJETA(poServer),getPasarACache());
    loParam.moTabla=new JTEERTIPOTARJETA(poServer);
    return loParam;
  }
}
