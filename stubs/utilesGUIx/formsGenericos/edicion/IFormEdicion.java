// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.edicion;

import utilesGUIx.Rectangulo;

/** An edit form hosted by the window manager, which calls aceptar/cancelar from its buttons. */
public interface IFormEdicion {
    String getTitulo();
    Rectangulo getTanano();
    void aceptar() throws Exception;
    void cancelar() throws Exception;
    JFormEdicionParametros getParametros();
}
