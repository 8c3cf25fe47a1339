// Replacement for the missing utilesBD framework library, written from its callers.
package utilesBD.poolConexiones;

import ListDatos.IServerServidorDatos;

/** Pool of data servers of the servlet side. Compile-level for now. */
public class PoolObjetos {
    private PoolObjetos() {
    }
    public static IServerServidorDatos getServidorDatos(boolean pbEdicion) throws Exception {
        throw new UnsupportedOperationException();
    }
}
