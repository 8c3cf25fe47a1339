// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import ListDatos.estructuraBD.JFieldDefs;

/** A data server: reads selects into lists, applies row changes, runs server-side actions, caches tables. */
public interface IServerServidorDatos {
    /** Clears poList's rows and adds one JFilaDatosDefecto per result row, values in canonical form. */
    IResultado recuperarDatos(JListDatos poList, JSelect poSelect, String psTabla, boolean pbPasarACache, boolean pbLimpiarCache) throws Exception;
    /** One row change of psTabla: 1 update (WHERE key), 2 insert, 3 delete (WHERE key), 4 stored procedure call. */
    IResultado actualizar(String psTabla, JFieldDefs poCampos, int plTipoModif) throws Exception;
    IResultado ejecutarServer(IServerEjecutar poAccion) throws Exception;
    /** The cached data for a table name or a select text (JSelect.toString()), null when not cached. */
    Object getEnCache(String psClave);
    void clearCache();
    void close();
}
