package solnoTra.plugInVarios.tarjetasRegalo.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.tarjetasRegalo.tablas.JTTARJETASREGALO;
import solnoTra.plugInVarios.tarjetasRegalo.tablasControladoras.JT2TARJETASREGALO;

import java.util.Calendar;
import utiles.JDateEdu;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * TARJETASREGALO with captions, lookups by card or client, the search parameters and the points
 * movements: every change of PUNTOS also writes a TARJETASREGALOLISTA row.
 */
public class JTEETARJETASREGALO extends JTTARJETASREGALO {
  private static final long serialVersionUID = 1L;

  /**
   * Built once when the class loads, so the general application data must already be set.
   */
  public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("TARJETASREGALO", masNombres);

  public JTEETARJETASREGALO(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
  }

  public static boolean getPasarCache() {
    return false;
  }

  /**
   * Builds a new table holding only the card psCODIGOTARJETAREGALO (empty when it does not exist).
   */
  public static JTEETARJETASREGALO getTabla(String psCODIGOTARJETAREGALO, IServerServidorDatos poServer) throws Exception {
    JTEETARJETASREGALO loTabla = new JTEETARJETASREGALO(poServer);
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, malCamposPrincipales, new String[] {psCODIGOTARJETAREGALO}), getPasarCache());
    return loTabla;
  }

  /**
   * The cards of one client.
   */
  public static JTEETARJETASREGALO getTablaPorCliente(String psCODIGOCLIENTES, IServerServidorDatos poServer) throws Exception {
    JTEETARJETASREGALO loTabla = new JTEETARJETASREGALO(poServer);
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, lPosiCODIGOCLIENTES, psCODIGOCLIENTES), getPasarCache());
    return loTabla;
  }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws Exception {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    loParam.mlCamposPrincipales = malCamposPrincipales;
    loParam.mbConDatos = true;
    loParam.mbMensajeSiNoExiste = true;
    loParam.malDescripciones = new int[] {lPosiCODIGOCLIENTES, lPosiPUNTOS};
    loParam.masTextosDescripciones = new String[] {masCaption[lPosiCODIGOCLIENTES], masCaption[lPosiPUNTOS]};
    loParam.moControlador = new JT2TARJETASREGALO(poServer, poMostrar);
    JTEETARJETASREGALO loConsulta = new JTEETARJETASREGALO(poServer);
    loConsulta.recuperarTodosNormal(getPasarCache());
    loParam.moTabla = loConsulta;
    return loParam;
  }

  @Override
  public void valoresDefecto() throws Exception {
    getPUNTOS().setValue(0);
    getFECHAALTA().setValue(new JDateEdu());
  }

  /**
   * Adds plPuntos (negative to spend them) to the current card and records the movement with
   * the inspection or gift that caused it. Both rows are saved; the result says if they were.
   */
  public IResultado anadirPuntos(int plPuntos, String psCodEst, String psAnyo, String psNInspec,
      String psCodigoRegalo, String psDescripcion) throws Exception {
    getPUNTOS().setValue(getPUNTOS().getInteger() + plPuntos);
    IResultado loResult = moList.update(true);
    if (loResult.getBien()) {
      JTEETARJETASREGALOLISTA loMov = new JTEETARJETASREGALOLISTA(moList.moServidor);
      loMov.moList.addNew();
      loMov.getCODIGOTARJETAREGALO().setValue(getCODIGOTARJETAREGALO().getString());
      // card and time are the movement's key: another movement in the same second goes a second later
      JDateEdu loFecha = new JDateEdu();
      JTEETARJETASREGALOLISTA loExiste = new JTEETARJETASREGALOLISTA(moList.moServidor);
      while (true) {
        loExiste.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, JTEETARJETASREGALOLISTA.malCamposPrincipales,
            new String[] {getCODIGOTARJETAREGALO().getString(), loFecha.toString()}), false);
        if (!loExiste.moveFirst()) break;
        loFecha.add(Calendar.SECOND, 1);
      }
      loMov.getFECHA().setValue(loFecha);
      loMov.getPUNTOS().setValue(plPuntos);
      loMov.getCODIGOESTACION().setValue(psCodEst);
      loMov.getANYO().setValue(psAnyo);
      loMov.getNINSPEC().setValue(psNInspec);
      loMov.getCODIGOREGALO().setValue(psCodigoRegalo);
      loMov.getDESCRIPCION().setValue(psDescripcion);
      loResult = loMov.moList.update(true);
    }
    return loResult;
  }
}
