// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.sql.Connection;
import java.sql.DriverManager;
import ListDatos.estructuraBD.IConstructorEstructuraBD;
import ListDatos.estructuraBD.JFieldDefs;
import utilesGUIx.configForm.JConexionDatos;

/**
 * Facade server: a JDBC server (tipo 2 = local data server) or an HTTP one (tipo 1), chosen by how it is built.
 */
public class JServerServidorDatos implements IServerServidorDatos {
    public static final int mclTipoInternet = 1, mclTipoBD = 2;
    private int mlTipo = mclTipoBD;
    private final JServerServidorDatosBD moServerBD = new JServerServidorDatosBD();
    private JServerServidorDatosInternet moServerInternet;
    private IConstructorEstructuraBD moConstrucEstruc;

    public JServerServidorDatos() {
    }
    public JServerServidorDatos(String psDriver, String psURL, String psUsuario, String psPassWord) throws Exception {
        Class.forName(psDriver);
        setConec(DriverManager.getConnection(psURL, psUsuario, psPassWord));
    }
    /** An HTTP server for connection type JConexionDatos.mclTipoInternet, else a JDBC one (driver, URL, user, password, dialect). */
    public JServerServidorDatos(JConexionDatos poConexion) throws Exception {
        if (poConexion.getTipoConexion() == JConexionDatos.mclTipoInternet) {
            mlTipo = mclTipoInternet;
            moServerInternet = new JServerServidorDatosInternet(mclTipoInternet, poConexion.getURL(), "selectDatos.ctrl", "guardarDatos.ctrl");
            if (poConexion.getUSUARIO() != null && !poConexion.getUSUARIO().equals("")) moServerInternet.setUsuario(poConexion.getUSUARIO(), poConexion.getPASSWORD());
        } else {
            Class.forName(poConexion.getClase());
            setConec(DriverManager.getConnection(poConexion.getURL(), poConexion.getUSUARIO(), poConexion.getPASSWORD()));
            setSelect(new JSelectMotor(poConexion.getTipoBD()));
        }
    }

    private IServerServidorDatos getServer() { return mlTipo == mclTipoInternet ? moServerInternet : moServerBD; }

    public int getTipo() { return mlTipo; }
    public void setTipo(int plTipo) { mlTipo = plTipo; }
    public Connection getConec() { return moServerBD.getConec(); }
    public void setConec(Connection poConec) {
        moServerBD.setConec(poConec);
        mlTipo = mclTipoBD;
    }
    public JSelectMotor getSelect() { return moServerBD.getSelect(); }
    public void setSelect(JSelectMotor poSelect) { moServerBD.setSelect(poSelect); }
    public JServerServidorDatosBD getServerBD() { return moServerBD; }
    public JServerServidorDatosInternet getServerInternet() { return moServerInternet; }
    public void setServerInternet(JServerServidorDatosInternet poServer) {
        moServerInternet = poServer;
        mlTipo = mclTipoInternet;
    }
    public IConstructorEstructuraBD getConstrucEstruc() { return moConstrucEstruc; }
    public void setConstrucEstruc(IConstructorEstructuraBD poConstruc) { moConstrucEstruc = poConstruc; }

    public IResultado recuperarDatos(JListDatos poList, JSelect poSelect, String psTabla, boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        return getServer().recuperarDatos(poList, poSelect, psTabla, pbPasarACache, pbLimpiarCache);
    }
    public IResultado actualizar(String psTabla, JFieldDefs poCampos, int plTipoModif) throws Exception {
        return getServer().actualizar(psTabla, poCampos, plTipoModif);
    }
    /** Actions run against this facade, so they see the same server type. */
    public IResultado ejecutarServer(IServerEjecutar poAccion) throws Exception {
        if (mlTipo == mclTipoInternet || poAccion instanceof JActualizarConj) return getServer().ejecutarServer(poAccion);
        return poAccion.ejecutar(this);
    }
    public Object getEnCache(String psClave) { return getServer().getEnCache(psClave); }
    public void clearCache() { getServer().clearCache(); }
    public void close() { getServer().close(); }
}
