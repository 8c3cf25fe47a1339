// Project-own class missing from the first commit, written from its callers.
package dorteNia.impresion.xml.diseno;

import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import utiles.JDepuracion;

import utilesGUIx.aplicacion.JParametrosAplicacion;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Report designer launcher: its own main window with the designer plug-in. It is also started
 * from inside the desktop program, so it sets no configuration file or look and feel of its own,
 * and closing the window only closes the designer (a later call shows it again).
 */
public class JMain {

    /**
     * @param args the command line arguments (not used, may be null)
     */
    public static void main(String[] args) {
        try {
            JDatosGeneralesP loDatos = JDatosGeneralesP.getDatosGenerales();
            if (loDatos.getFormPrincipal() != null) {
                JFrame loForm = (JFrame) loDatos.getFormPrincipal();
                loForm.setVisible(true);
                loForm.toFront();
                return;
            }
            JParametrosAplicacion loParam = new JParametrosAplicacion(
                "DisenoInformes",
                null,
                new String[] {"dorteNia.impresion.xml.diseno.JPlugInPrincipal"},
                null,
                null);
            loDatos.inicializar(loParam);
            loDatos.mostrarFormPrincipal();

            // The framework's main window ends the program when closed; here it must only close
            // the designer.
            JFrame loForm = (JFrame) loDatos.getFormPrincipal();
            for (WindowListener lo : loForm.getWindowListeners()) {
                loForm.removeWindowListener(lo);
            }
            loForm.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        }
        catch (Throwable ex) {
            JDepuracion.anadirTexto("JMain", ex);
            JMsgBox.mensajeError(null, ex);
        }
    }
}
