package solnoTra.plugInTaxis.tablasExtend;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInTaxis.tablas.JTTAXISNEUMATICOS;
import solnoTra.plugInTaxis.tablasControladoras.JT2TAXISNEUMATICOS;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * TAXISNEUMATICOS with captions in the user's language, key lookups and the search parameters.
 */
public class JTEETAXISNEUMATICOS extends JTTAXISNEUMATICOS {
  private static final long serialVersionUID = 1L;

  /**
   * Built once when the class loads, so the general application data must already be set.
   */
  public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("TAXISNEUMATICOS", masNombres);

  public JTEETAXISNEUMATICOS(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
  }

  public static boolean getPasarCache() {
    return false;
  }

  /**
   * Builds a new table holding only the row whose primary key is the given one.
   */
  public static JTEETAXISNEUMATICOS getTabla(String psCODIGONEUMATICO, IServerServidorDatos poServer) throws Exception {
    JTEETAXISNEUMATICOS loTabla = new JTEETAXISNEUMATICOS(poServer);
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, malCamposPrincipales, new String[] {psCODIGONEUMATICO}), getPasarCache());
    return loTabla;
  }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws Exception {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    loParam.mlCamposPrincipales = malCamposPrincipales;
    loParam.mbConDatos = true;
    loParam.mbMensajeSiNoExiste = true;
    loParam.malDescripciones = new int[] {lPosiTAMANYONEUMATICO, lPosiMARCA, lPosiMODELO};
    loParam.masTextosDescripciones = new String[] {masCaption[lPosiTAMANYONEUMATICO], masCaption[lPosiMARCA], masCaption[lPosiMODELO]};
    loParam.moControlador = new JT2TAXISNEUMATICOS(poServer, poMostrar);
    JTEETAXISNEUMATICOS loConsulta = new JTEETAXISNEUMATICOS(poServer);
    loConsulta.recuperarTodosNormal(getPasarCache());
    loParam.moTabla = loConsulta;
    return loParam;
  }
}
