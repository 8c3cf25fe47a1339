// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.busqueda;

import ListDatos.IFilaDatos;
import ListDatos.JListDatos;
import ListDatos.JSentenciaSql;
import java.util.Vector;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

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

    // Direct SQL over the query's own database connection; no query of this program offers one yet.
    default Object getBD() {
        throw new UnsupportedOperationException();
    }
    default DefaultTableModel generarTableModelEstructura(JTable poTabla, Object poSelect, Object poParam) throws Exception {
        throw new UnsupportedOperationException();
    }
    default Vector consultaMSIndependiente(Object poConexion, JSentenciaSql poSql, Object poBD, boolean pbPrimeraFila) throws Exception {
        throw new UnsupportedOperationException();
    }
    default void ejecutarSql(Object poConexion, Object poBD, String psSql, Vector poParametros, boolean pbCommit) throws Exception {
        throw new UnsupportedOperationException();
    }
}
