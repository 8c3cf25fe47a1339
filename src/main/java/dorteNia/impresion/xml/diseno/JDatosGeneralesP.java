// Project-own class missing from the first commit, written from its callers.
package dorteNia.impresion.xml.diseno;

import java.awt.Container;
import javax.swing.JInternalFrame;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.aplicacion.JFormPrincipal;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;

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

    /**
     * Reports are edited in inner windows of the designer's desktop, whatever way of showing is
     * asked for, since the menu actions work on the selected inner window.
     */
    public void mostrarForm(JMostrarPantallaParam poParam) throws Exception {
        super.mostrarForm(new JMostrarPantallaParam(poParam.getComponente(), poParam.getAncho(), poParam.getAlto(), 0, poParam.getTitulo()));
    }

    public void mostrarFormPrinci(Container poPanel, int plAncho, int plAlto, int plTipoMostrar) throws Exception {
        mostrarForm(new JMostrarPantallaParam(poPanel, plAncho, plAlto, 0, poPanel.getName()));
    }
}
