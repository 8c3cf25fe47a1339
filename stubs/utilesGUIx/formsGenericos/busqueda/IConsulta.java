// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.busqueda;

import ListDatos.IFilaDatos;
import ListDatos.JListDatos;

/** The query behind a list window: its rows (getList), how to reload them and how to apply one changed row. */
public interface IConsulta {
    /** Reloads getList() from the server. */
    void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception;
    JListDatos getList();
    /** Applies one row changed elsewhere, by its getTipoModif(): 1 changed, 2 new, 3 deleted. */
    void addFilaPorClave(IFilaDatos poFila) throws Exception;
    boolean getPasarCache();
    /** Sets the query's select to all its rows. */
    default void crearSelectSimple() {
    }
    /** Sets the query's select to the rows related to poFilaDatosRelac of table psTabla; by default all rows. */
    default void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
        crearSelectSimple();
    }
}
