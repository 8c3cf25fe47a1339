package solnoTra.plugInVarios.homologaciones;

import ListDatos.IServerServidorDatos;

import solnoTra.JDatosGeneralesP;

/**
 * AECA with the captions of the current language.
 */
public class JTEEAECA extends JTAECA {

  private static final long serialVersionUID = 1L;

  /** Read when the class loads, so the application context must exist by then. */
  public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("AECA", masNombres);

  public JTEEAECA(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
  }

}
