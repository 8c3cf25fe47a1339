/*
 * Window listener that hands the window-closing event to the principal plug-in's exitForm, passing
 * the event unchanged.
 */
package solnoTra;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

///Listener Cerrar ventana
class JPlugInPrincipalCierre
    extends WindowAdapter {
  private final JPlugInPrincipal moPrincipal;
  JPlugInPrincipalCierre(JPlugInPrincipal poPrincipal) {
    moPrincipal=poPrincipal;
  }
  public void windowClosing(WindowEvent evt) {
    moPrincipal.exitForm(evt);
  }

}
