// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

import java.awt.Component;
import java.awt.Container;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;

/** Window manager: opens list windows, edit forms and plain panels, and closes them. */
public interface IMostrarPantalla {
    void mostrarForm(JMostrarPantallaParam poParam) throws Exception;
    /** Opens the generic list window (table + buttons) of a controller. */
    void mostrarFormPrinci(IPanelControlador poControlador, int plAncho, int plAlto) throws Exception;
    void mostrarFormPrinci(IPanelControlador poControlador, int plAncho, int plAlto, int plTipoMostrar) throws Exception;
    void mostrarFormPrinci(IPanelControlador poControlador, int plAncho, int plAlto, int plPosicion, int plTipoMostrar) throws Exception;
    /** Opens an already built list window. */
    void mostrarFormPrinci(Container poPanel, int plAncho, int plAlto, int plTipoMostrar) throws Exception;
    void mostrarEdicion(IFormEdicion poPanel, Object poComponente) throws Exception;
    void mostrarEdicion(IFormEdicion poPanel, IFormEdicionNavegador poNavegador, Object poComponente, int plTipoMostrar) throws Exception;
    void mostrarOpcion(Component poPadre, String psMensaje, Runnable poSI, Runnable poNO);
    void mensajeErrorYLog(Component poPadre, Throwable poError, String psTexto);
    void cerrarForm(Object poComponente);
    void addMostrarListener(IMostrarPantallaListener poListener);
    void removeMostrarListener(IMostrarPantallaListener poListener);
}
