// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

/** Callback a hosted panel uses to close its window or change its title. */
public interface ISalir {
    void salir();
    void setTitle(String psTitulo);
}
