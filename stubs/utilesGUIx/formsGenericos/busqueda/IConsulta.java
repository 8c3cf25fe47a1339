// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.busqueda;

import ListDatos.IFilaDatos;
import ListDatos.JListDatos;
import ListDatos.JSentenciaSql;
import ListDatos.JServerServidorDatos;
import ListDatos.JServerServidorDatosBD;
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
    /** An empty model with one column per field of getList(), set on poTabla. */
    default DefaultTableModel generarTableModelEstructura(JTable poTabla, Object poColumnas, Object poOrden) {
        DefaultTableModel loModelo = new DefaultTableModel();
        for (int i = 0; i < getList().getFields().count(); i++) loModelo.addColumn(getList().getFields(i).getCaption());
        poTabla.setModel(loModelo);
        return loModelo;
    }
    /** The database of getList()'s server, for plain statements. */
    default JServerServidorDatosBD getBD() {
        return ((JServerServidorDatos) getList().moServidor).getServerBD();
    }
    /** The first row of poSentencia run on poBD (empty when none). */
    default Vector consultaMSIndependiente(Object poConexion, JSentenciaSql poSentencia, JServerServidorDatosBD poBD, boolean pbParametros) throws Exception {
        return poBD.consultar(poSentencia);
    }
    /** Runs psSentencia with its ? parameters on getBD(). */
    default void ejecutarSql(Object poConexion, Object poSelect, String psSentencia, Vector poParametros, boolean pbParametros) throws Exception {
        getBD().ejecutar(psSentencia, poParametros);
    }
}
