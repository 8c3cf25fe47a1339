package solnoTra.plugInVarios.tarjetasRegalo.tablasExtend;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.tarjetasRegalo.tablas.JTTARJETASREGALOLISTA;

/**
 * TARJETASREGALOLISTA (points movements of the cards) with captions and the lookup by inspection.
 */
public class JTEETARJETASREGALOLISTA extends JTTARJETASREGALOLISTA {
  private static final long serialVersionUID = 1L;

  /**
   * Built once when the class loads, so the general application data must already be set.
   */
  public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("TARJETASREGALOLISTA", masNombres);

  public JTEETARJETASREGALOLISTA(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
  }

  public static boolean getPasarCache() {
    return false;
  }

  /**
   * The movements written for one inspection.
   */
  public static JTEETARJETASREGALOLISTA getTablaPorInspeccion(String psCodEst, String psAnyo, String psNInspec, IServerServidorDatos poServer) throws Exception {
    JTEETARJETASREGALOLISTA loTabla = new JTEETARJETASREGALOLISTA(poServer);
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, new int[] {lPosiCODIGOESTACION, lPosiANYO, lPosiNINSPEC},
        new String[] {psCodEst, psAnyo, psNInspec}), getPasarCache());
    return loTabla;
  }
}
