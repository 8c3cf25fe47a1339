// Replacement for the missing utilesBD framework library, written from its callers.
package utilesBD.poolConexiones;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayDeque;
import ListDatos.IServerServidorDatos;
import ListDatos.JSelectMotor;
import ListDatos.JServerServidorDatos;
import utiles.config.ConfigurationParametersManager;

/**
 * Pool of JDBC data servers of the servlet side, over the connection of the configuration file
 * (ConexionClase, ConexionURL, ConexionUsuario, ConexionPassword, ConexionTipoBD). close() on a
 * server hands its connection back to the pool.
 */
public class PoolObjetos {
    private static final ArrayDeque<Connection> moLibres = new ArrayDeque<Connection>();

    private PoolObjetos() {
    }

    /** A server on a free connection (a new one when none is free); pbEdicion: it will write. */
    public static IServerServidorDatos getServidorDatos(boolean pbEdicion) throws Exception {
        final Connection loConec = getConexion();
        JServerServidorDatos loServer = new JServerServidorDatos() {
            public void close() {
                devolver(loConec);
            }
        };
        loServer.setConec(loConec);
        loServer.setSelect(new JSelectMotor(Integer.parseInt(ConfigurationParametersManager.getParametro("ConexionTipoBD", "1"))));
        return loServer;
    }

    private static Connection getConexion() throws Exception {
        synchronized (moLibres) {
            while (!moLibres.isEmpty()) {
                Connection lo = moLibres.pop();
                if (lo.isValid(2)) return lo;
                lo.close();
            }
        }
        Class.forName(ConfigurationParametersManager.getParametro("ConexionClase", "org.postgresql.Driver"));
        return DriverManager.getConnection(ConfigurationParametersManager.getParametro("ConexionURL"),
                ConfigurationParametersManager.getParametro("ConexionUsuario", ""),
                ConfigurationParametersManager.getParametro("ConexionPassword", ""));
    }

    private static void devolver(Connection poConec) {
        try {
            if (!poConec.getAutoCommit()) poConec.rollback();
            poConec.setAutoCommit(true);
            synchronized (moLibres) {
                moLibres.push(poConec);
            }
        } catch (Exception e) {
            utiles.JDepuracion.anadirTexto(PoolObjetos.class.getName(), e);
        }
    }
}
