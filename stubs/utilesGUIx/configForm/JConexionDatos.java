// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.configForm;

/**
 * How to reach a database: JDBC driver class and URL, user and password, the SQL dialect
 * (TipoBD, as given to JSelectMotor) and the kind of connection (mclTipoJDBC, or mclTipoInternet
 * for the program's own HTTP data server at URL).
 */
public class JConexionDatos {
    public static final int mclTipoJDBC = 0;
    public static final int mclTipoInternet = 2;

    private String msClase = "";
    private String msURL = "";
    private String msUSUARIO = "";
    private String msPASSWORD = "";
    private int mlTipoBD;
    private int mlTipoConexion = mclTipoJDBC;

    public String getClase() { return msClase; }
    public void setClase(String psClase) { msClase = psClase; }
    public String getURL() { return msURL; }
    public void setURL(String psURL) { msURL = psURL; }
    public String getUSUARIO() { return msUSUARIO; }
    public void setUSUARIO(String psUsuario) { msUSUARIO = psUsuario; }
    public String getPASSWORD() { return msPASSWORD; }
    public void setPASSWORD(String psPassword) { msPASSWORD = psPassword; }
    public int getTipoBD() { return mlTipoBD; }
    public void setTipoBD(int plTipoBD) { mlTipoBD = plTipoBD; }
    public int getTipoConexion() { return mlTipoConexion; }
    public void setTipoConexion(int plTipo) { mlTipoConexion = plTipo; }
}
