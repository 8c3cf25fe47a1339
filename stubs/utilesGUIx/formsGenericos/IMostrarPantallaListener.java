// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

/** Told when the window manager opens or closes a window. */
public interface IMostrarPantallaListener {
    void mostrarPantallaPerformed(JMostrarPantallaEvent poEvent);
}
