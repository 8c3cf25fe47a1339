package solnoTra.plugInTaxis.tablasExtend;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInTaxis.tablas.JTTAXISREPARADOR;
import solnoTra.plugInTaxis.tablasControladoras.JT2TAXISREPARADOR;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * TAXISREPARADOR with captions in the user's language, key lookups and the search parameters.
 */
public class JTEETAXISREPARADOR extends JTTAXISREPARADOR {
  private static final long serialVersionUID = 1L;

  /**
   * Built once when the class loads, so the general application data must already be set.
   */
  public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("TAXISREPARADOR", masNombres);

  public JTEETAXISREPARADOR(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
  }

  public static boolean getPasarCache() {
    return false;
  }

  /**
   * Builds a new table holding only the row whose primary key is the given one.
   */
  public static JTEETAXISREPARADOR getTabla(String psCODIGOREPARADOR, IServerServidorDatos poServer) throws Exception {
    JTEETAXISREPARADOR loTabla = new JTEETAXISREPARADOR(poServer);
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, malCamposPrincipales, new String[] {psCODIGOREPARADOR}), getPasarCache());
    return loTabla;
  }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws Exception {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    loParam.mlCamposPrincipales = malCamposPrincipales;
    loParam.mbConDatos = true;
    loParam.mbMensajeSiNoExiste = true;
    loParam.malDescripciones = new int[] {lPosiNOMBRE, lPosiFECHAVALIDEZ};
    loParam.masTextosDescripciones = new String[] {masCaption[lPosiNOMBRE], masCaption[lPosiFECHAVALIDEZ]};
    loParam.moControlador = new JT2TAXISREPARADOR(poServer, poMostrar);
    JTEETAXISREPARADOR loConsulta = new JTEETAXISREPARADOR(poServer);
    loConsulta.recuperarTodosNormal(getPasarCache());
    loParam.moTabla = loConsulta;
    return loParam;
  }
}
