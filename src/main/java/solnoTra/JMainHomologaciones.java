/*
 * Standalone launcher that loads only the homologations plugin with no security plugin, uses that
 * module's own structure updater, sets a fixed caption and shows the main form, with no login or
 * project registration.
 */
package solnoTra;

import solnoTra.plugInVarios.homologaciones.JActualizarEstruc;

import utiles.JDepuracion;

import utilesGUIx.aplicacion.JParametrosAplicacion;
import utilesGUIx.aplicacion.JParametrosAplicacionModelo;
import utilesGUIx.msgbox.JMsgBox;

@SuppressWarnings({"ClassWithoutLogger", "ClassWithoutLogger"})
public class JMainHomologaciones {

  /**
   * @param args the command line arguments
   */
  public static void main(String[] args) {
    try {
      // Passing null as the security plugin means no permission checks are configured.
      JParametrosAplicacion loParam = new JParametrosAplicacion(
          "homologaciones",
          null,
          new String[] {
          "solnoTra.plugInVarios.JPlugInHomologaciones"
          },
          null,
          new JActualizarEstruc()
          );
      JDatosGeneralesP.getDatosGenerales().inicializar(loParam);

      // A failure to set the caption is logged and shown, but it does not stop startup.
      try {
        ((JParametrosAplicacionModelo)loParam).setCaptionProyecto("Homologaciones");
      }
      catch (Exception ex) {
        JDepuracion.anadirTexto("JMain", ex);
        JMsgBox.mensajeError(null, ex.toString());
      }

      JDatosGeneralesP.getDatosGenerales().mostrarFormPrincipal();
    }
    catch (Throwable ex) {
      JDepuracion.anadirTexto("JMain", ex);
      JMsgBox.mensajeError(null, ex);
    }
  }

}
