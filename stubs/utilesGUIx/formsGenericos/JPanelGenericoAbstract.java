// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

import javax.swing.JPanel;
import utiles.IListaElementos;
import utiles.JListaElementos;

/** Common part of the list panels: the controller shown and the listeners. */
public abstract class JPanelGenericoAbstract extends JPanel implements IPanelGenerico {
    private static final long serialVersionUID = 1L;
    protected IPanelControlador moControlador;
    protected ISalir moSalir;
    protected final IListaElementos<IPanelGenericoListener> moListeners = new JListaElementos<>();

    public void setControlador(IPanelControlador poControlador) throws Exception {
        setControlador(poControlador, null);
    }
    /** poSalir: the window holding this panel (closed on Aceptar/Cancelar in search mode). */
    public void setControlador(IPanelControlador poControlador, ISalir poSalir) throws Exception {
        moControlador = poControlador;
        moSalir = poSalir;
        poControlador.setPanel(this);
    }
    public IPanelControlador getControlador() {
        return moControlador;
    }
    public void addListenerIPanelGenerico(IPanelGenericoListener poListener) {
        moListeners.add(poListener);
    }
    public void removeListenerIPanelGenerico(IPanelGenericoListener poListener) {
        moListeners.remove(poListener);
    }
}
