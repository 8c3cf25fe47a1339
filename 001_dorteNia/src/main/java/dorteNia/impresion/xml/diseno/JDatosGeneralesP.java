// Project-own class missing from the first commit, written from its callers.
package dorteNia.impresion.xml.diseno;

import javax.swing.JInternalFrame;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.aplicacion.JFormPrincipal;

/**
 * The report designer's own application context (its window, settings file and plug-in), kept
 * apart from the context of a program that starts the designer. Built on first use.
 */
public class JDatosGeneralesP extends JDatosGeneralesAplicacion {
    private static JDatosGeneralesP moDatosGenerales;

    public static synchronized JDatosGeneralesP getDatosGenerales() {
        if (moDatosGenerales == null) {
            moDatosGenerales = new JDatosGeneralesP();
        }
        return moDatosGenerales;
    }

    /** The selected inner window of the designer's desktop, or null. */
    public JInternalFrame getActiveInternalFrame() {
        if (getFormPrincipal() == null) {
            return null;
        }
        return ((JFormPrincipal) getFormPrincipal()).getEscritorio().getSelectedFrame();
    }
}
