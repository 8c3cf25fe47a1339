// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

/** Login handler of the HTTP data server; setLogin hands it the server. */
public interface IServerServidorDatosInternetLogin {
    void setServidorInternet(JServerServidorDatosInternet poServer);
    boolean autentificar() throws Exception;
}
