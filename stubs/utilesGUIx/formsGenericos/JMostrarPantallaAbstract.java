// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

import java.util.ArrayList;
import java.util.List;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;

/** Common part of a window manager: listeners and the short forms of the show methods. */
public abstract class JMostrarPantallaAbstract implements IMostrarPantalla {
    private final List<IMostrarPantallaListener> moListeners = new ArrayList<>();

    public void addMostrarListener(IMostrarPantallaListener poListener) {
        moListeners.add(poListener);
    }
    public void removeMostrarListener(IMostrarPantallaListener poListener) {
        moListeners.remove(poListener);
    }
    /** Tells every listener that the window of poParam was opened or closed (JMostrarPantallaEvent codes). */
    protected void llamarListener(JMostrarPantallaParam poParam, int plAccion) {
        JMostrarPantallaEvent loEvent = new JMostrarPantallaEvent(poParam, plAccion);
        for (IMostrarPantallaListener loListener : new ArrayList<>(moListeners)) {
            loListener.mostrarPantallaPerformed(loEvent);
        }
    }
    public void mostrarFormPrinci(IPanelControlador poControlador, int plAncho, int plAlto) throws Exception {
        mostrarFormPrinci(poControlador, plAncho, plAlto, 0);
    }
    public void mostrarFormPrinci(IPanelControlador poControlador, int plAncho, int plAlto, int plTipoMostrar) throws Exception {
        mostrarFormPrinci(poControlador, plAncho, plAlto, 0, plTipoMostrar);
    }
    public void mostrarEdicion(IFormEdicion poPanel, Object poComponente) throws Exception {
        mostrarEdicion(poPanel, poPanel instanceof IFormEdicionNavegador ? (IFormEdicionNavegador) poPanel : null, poComponente, 0);
    }
}
