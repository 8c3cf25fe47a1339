// Plain stand-in for the remote SMS gateway service, written from its callers.
package pasarelaSMS;

/**
 * The SMS gateway account (licence, user, key) and its send call. The remote gateway can't be
 * reached from here, so the account is checked and every message is refused.
 */
public class JPasarelaSMS {
    private final String msLicencia;
    private final String msUsuario;
    private final String msClave;

    public JPasarelaSMS(String psLicencia, String psUsuario, String psClave) throws Exception {
        if (psLicencia.equals("") || psUsuario.equals("") || psClave.equals("")) {
            throw new Exception("Falta la cuenta SMS (licencia, usuario y clave)");
        }
        msLicencia = psLicencia;
        msUsuario = psUsuario;
        msClave = psClave;
    }

    public void enviar(String psTelefono, String psRemitente, String psTexto) throws Exception {
        throw new Exception("SIN_CONEXION: la pasarela SMS no es accesible (" + msUsuario + ", " + psTelefono + ")");
    }
}
