// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

/** Listener registered on a generic list panel (IPanelGenerico.addListenerIPanelGenerico). */
public interface IPanelGenericoListener {
}
