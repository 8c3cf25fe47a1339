// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.edicion;

import ListDatos.JListDatos;

/** An edit form over one row of a list, which the window can move through (first/previous/next/last). */
public interface IFormEdicionNavegador extends IFormEdicion {
    /** The rows navigated, or null when there is no navigation. */
    JListDatos getListDatosNavegacion();
    /** Shows the navigation list's current row. */
    void refrescarNavegacion() throws Exception;
}
