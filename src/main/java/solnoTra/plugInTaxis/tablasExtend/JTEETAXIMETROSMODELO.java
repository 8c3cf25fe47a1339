package solnoTra.plugInTaxis.tablasExtend;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInTaxis.tablas.JTTAXIMETROSMODELO;
import solnoTra.plugInTaxis.tablasControladoras.JT2TAXIMETROSMODELO;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * TAXIMETROSMODELO with captions in the user's language, key lookups and the search parameters.
 */
public class JTEETAXIMETROSMODELO extends JTTAXIMETROSMODELO {
  private static final long serialVersionUID = 1L;

  /**
   * Built once when the class loads, so the general application data must already be set.
   */
  public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("TAXIMETROSMODELO", masNombres);

  public JTEETAXIMETROSMODELO(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
  }

  public static boolean getPasarCache() {
    return false;
  }

  /**
   * Builds a new table holding only the row whose primary key is the given one.
   */
  public static JTEETAXIMETROSMODELO getTabla(String psCODIGOMARCA, String psCODOGOMODELO, IServerServidorDatos poServer) throws Exception {
    JTEETAXIMETROSMODELO loTabla = new JTEETAXIMETROSMODELO(poServer);
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, malCamposPrincipales, new String[] {psCODIGOMARCA, psCODOGOMODELO}), getPasarCache());
    return loTabla;
  }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws Exception {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    loParam.mlCamposPrincipales = malCamposPrincipales;
    loParam.mbConDatos = true;
    loParam.mbMensajeSiNoExiste = true;
    loParam.malDescripciones = new int[] {lPosiMODELO};
    loParam.masTextosDescripciones = new String[] {masCaption[lPosiMODELO]};
    loParam.moControlador = new JT2TAXIMETROSMODELO(poServer, poMostrar);
    JTEETAXIMETROSMODELO loConsulta = new JTEETAXIMETROSMODELO(poServer);
    loConsulta.recuperarTodosNormal(getPasarCache());
    loParam.moTabla = loConsulta;
    return loParam;
  }
}
