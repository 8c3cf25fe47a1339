package solnoTra.plugInVarios.tarjetasRegalo.tablasExtend;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.tarjetasRegalo.tablas.JTREGALOS;
import solnoTra.plugInVarios.tarjetasRegalo.tablasControladoras.JT2REGALOS;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * REGALOS with captions in the user's language, key lookups and the search parameters.
 */
public class JTEEREGALOS extends JTREGALOS {
  private static final long serialVersionUID = 1L;

  /**
   * Built once when the class loads, so the general application data must already be set.
   */
  public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("REGALOS", masNombres);

  public JTEEREGALOS(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
    // a new gift takes the next free code
    moList.getFields().get(lPosiCODIGOREGALO).setActualizarValorSiNulo(0);
  }

  public static boolean getPasarCache() {
    return false;
  }

  /**
   * Builds a new table holding only the row whose primary key is the given one.
   */
  public static JTEEREGALOS getTabla(String psCODIGOREGALO, IServerServidorDatos poServer) throws Exception {
    JTEEREGALOS loTabla = new JTEEREGALOS(poServer);
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, malCamposPrincipales, new String[] {psCODIGOREGALO}), getPasarCache());
    return loTabla;
  }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws Exception {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    loParam.mlCamposPrincipales = malCamposPrincipales;
    loParam.mbConDatos = true;
    loParam.mbMensajeSiNoExiste = true;
    loParam.malDescripciones = new int[] {lPosiNOMBRE, lPosiPUNTOS};
    loParam.masTextosDescripciones = new String[] {masCaption[lPosiNOMBRE], masCaption[lPosiPUNTOS]};
    loParam.moControlador = new JT2REGALOS(poServer, poMostrar);
    JTEEREGALOS loConsulta = new JTEEREGALOS(poServer);
    loConsulta.recuperarTodosNormal(getPasarCache());
    loParam.moTabla = loConsulta;
    return loParam;
  }
}
