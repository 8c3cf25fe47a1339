// Project-own class missing from the first commit, written from its callers.
package calsaNo;

import calsaNo.tablasControladoras.JT2BASESDATOS;
import calsaNo.tablasControladoras.JT2TIPOS;

import utiles.JDepuracion;

import utilesGUIx.msgbox.JMsgBox;

/**
 * Start of calsaNo's two lists (equipment database types and equipment databases), over the
 * connection of ConfigurationParameters in the working directory.
 */
public class JMain {

  public static void main(String[] args) {
    try {
      new JT2TIPOS(JDatosGeneralesP.getDatosGenerales().moServer).mostrarFormPrinci();
      new JT2BASESDATOS(JDatosGeneralesP.getDatosGenerales().moServer).mostrarFormPrinci();
    }
    catch (Throwable ex) {
      JDepuracion.anadirTexto("JMain", ex);
      JMsgBox.mensajeError(null, ex);
    }
  }
}
