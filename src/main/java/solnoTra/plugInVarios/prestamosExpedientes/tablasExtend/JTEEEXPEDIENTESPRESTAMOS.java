package solnoTra.plugInVarios.prestamosExpedientes.tablasExtend;

import ListDatos.IServerServidorDatos;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.prestamosExpedientes.tablas.JTEXPEDIENTESPRESTAMOS;

/**
 * EXPEDIENTESPRESTAMOS with captions in the user's language.
 */
public class JTEEEXPEDIENTESPRESTAMOS extends JTEXPEDIENTESPRESTAMOS {
  private static final long serialVersionUID = 1L;

  /**
   * Built once when the class loads, so the general application data must already be set.
   */
  public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("EXPEDIENTESPRESTAMOS", masNombres);

  /** TIPO of a loan (the other movement is a return, "DEVOLUCION"). */
  public static final String mcsPrestamo = "PRESTAMO";

  public JTEEEXPEDIENTESPRESTAMOS(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
  }

  public static boolean getPasarCache() {
    return false;
  }
}
