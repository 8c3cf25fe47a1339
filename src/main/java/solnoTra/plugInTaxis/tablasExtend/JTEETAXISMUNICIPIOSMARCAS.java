/*
 * Extends the TAXISMUNICIPIOSMARCAS table with captions in the current language, a lookup by its
 * four-part key and the settings of its search panel. The constructor puts masCaption on every new
 * instance, so the tables built by getTabla and by getParamPanelBusq both show the translated
 * headers. getTabla asks for an equality match on malCamposPrincipales, with province,
 * municipality, brand and model codes in that order. getParamPanelBusq loads the whole table,
 * pairs it with a JT2 controller and uses CHECKSUM as the description of a found key.
 */
package solnoTra.plugInTaxis.tablasExtend;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInTaxis.tablas.JTTAXISMUNICIPIOSMARCAS;
import solnoTra.plugInTaxis.tablasControladoras.JT2TAXISMUNICIPIOSMARCAS;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * TAXISMUNICIPIOSMARCAS with captions in the user's language, key lookups and the search parameters.
 */
public class JTEETAXISMUNICIPIOSMARCAS extends JTTAXISMUNICIPIOSMARCAS {
  private static final long serialVersionUID = 1L;

  /**
   * Built once when the class loads, so the general application data must already be set.
   */
  public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("TAXISMUNICIPIOSMARCAS", masNombres);

  public JTEETAXISMUNICIPIOSMARCAS(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    // masCaption was built from masNombres, so its entries follow the same column positions as the
    // fields they label.
    moList.getFields().setCaptions(masCaption);
  }

  public static boolean getPasarCache() {
    // getTabla and getParamPanelBusq both pass this value as their cache flag, so changing it here
    // changes both queries at once.
    return false;
  }

  /**
   * Builds a new table holding only the row whose primary key is the given one.
   */
  public static JTEETAXISMUNICIPIOSMARCAS getTabla(String psCODIGOPROVINCIA, String psCODIGOMUNICIPIO, String psCODIGOMARCA, String psCODIGOMODELO, IServerServidorDatos poServer) throws Exception {
    JTEETAXISMUNICIPIOSMARCAS loTabla = new JTEETAXISMUNICIPIOSMARCAS(poServer);
    // The four values must follow the order of malCamposPrincipales, since each value is matched
    // to the key column at the same position.
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, malCamposPrincipales, new String[] {psCODIGOPROVINCIA, psCODIGOMUNICIPIO, psCODIGOMARCA, psCODIGOMODELO}), getPasarCache());
    return loTabla;
  }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws Exception {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    loParam.mlCamposPrincipales = malCamposPrincipales;
    loParam.mbConDatos = true;
    loParam.mbMensajeSiNoExiste = true;
    // CHECKSUM is the only description column, and its caption is read from the same index, so
    // these two arrays must stay aligned entry for entry.
    loParam.malDescripciones = new int[] {lPosiCHECKSUM};
    loParam.masTextosDescripciones = new String[] {masCaption[lPosiCHECKSUM]};
    loParam.moControlador = new JT2TAXISMUNICIPIOSMARCAS(poServer, poMostrar);
    JTEETAXISMUNICIPIOSMARCAS loConsulta = new JTEETAXISMUNICIPIOSMARCAS(poServer);
    // Every row is loaded before the panel is returned, so the search panel works over the whole
    // table.
    loConsulta.recuperarTodosNormal(getPasarCache());
    loParam.moTabla = loConsulta;
    return loParam;
  }
}
