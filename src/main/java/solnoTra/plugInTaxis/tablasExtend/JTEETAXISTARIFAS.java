/*
 * Extends the TAXISTARIFAS table with translated captions, a lookup by its three-part key and the
 * settings of its search panel. The constructor gives every instance the captions in masCaption.
 * getTabla filters with equality on malCamposPrincipales, using province, municipality and tariff
 * number in that order. getParamPanelBusq loads every tariff, attaches a JT2 controller and shows
 * four price columns as the description of a found key: flag fall, price per km, price per hour
 * and the minimum charge.
 */
package solnoTra.plugInTaxis.tablasExtend;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInTaxis.tablas.JTTAXISTARIFAS;
import solnoTra.plugInTaxis.tablasControladoras.JT2TAXISTARIFAS;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * TAXISTARIFAS with captions in the user's language, key lookups and the search parameters.
 */
public class JTEETAXISTARIFAS extends JTTAXISTARIFAS {
  private static final long serialVersionUID = 1L;

  /**
   * Built once when the class loads, so the general application data must already be set.
   */
  public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("TAXISTARIFAS", masNombres);

  public JTEETAXISTARIFAS(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    // Applied after the parent constructor, so the field list it built receives one caption per
    // position of masNombres.
    moList.getFields().setCaptions(masCaption);
  }

  public static boolean getPasarCache() {
    // This single flag feeds both queries in the class, getTabla and getParamPanelBusq.
    return false;
  }

  /**
   * Builds a new table holding only the row whose primary key is the given one.
   */
  public static JTEETAXISTARIFAS getTabla(String psCODIGOPROVINCA, String psCODIGOMUNICIPIO, String psNUMEROTARIFA, IServerServidorDatos poServer) throws Exception {
    JTEETAXISTARIFAS loTabla = new JTEETAXISTARIFAS(poServer);
    // The three values must follow the order of malCamposPrincipales: province, municipality,
    // tariff number.
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, malCamposPrincipales, new String[] {psCODIGOPROVINCA, psCODIGOMUNICIPIO, psNUMEROTARIFA}), getPasarCache());
    return loTabla;
  }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws Exception {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    loParam.mlCamposPrincipales = malCamposPrincipales;
    loParam.mbConDatos = true;
    loParam.mbMensajeSiNoExiste = true;
    // The four positions and the four captions on the next line are read pairwise, so adding a
    // description column means adding it to both arrays at the same index.
    loParam.malDescripciones = new int[] {lPosiPRECIOBAJADABANDERA, lPosiPRECIOKM, lPosiPRECIOHORA, lPosiMINIMOPERCIBIDO};
    loParam.masTextosDescripciones = new String[] {masCaption[lPosiPRECIOBAJADABANDERA], masCaption[lPosiPRECIOKM], masCaption[lPosiPRECIOHORA], masCaption[lPosiMINIMOPERCIBIDO]};
    loParam.moControlador = new JT2TAXISTARIFAS(poServer, poMostrar);
    JTEETAXISTARIFAS loConsulta = new JTEETAXISTARIFAS(poServer);
    // The panel gets every tariff row, not a filtered subset.
    loConsulta.recuperarTodosNormal(getPasarCache());
    loParam.moTabla = loConsulta;
    return loParam;
  }
}
