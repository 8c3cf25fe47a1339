// Replacement for the missing utilesGUIxSeguridad framework library, written from its callers.
package utilesGUIxSeguridad.https;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/** Accepts a server whose certificate names another host (the services' own certificates). */
public class JTramitacionOnLineHostNameVerifier implements HostnameVerifier {
    public boolean verify(String psHost, SSLSession poSesion) {
        return true;
    }
}
