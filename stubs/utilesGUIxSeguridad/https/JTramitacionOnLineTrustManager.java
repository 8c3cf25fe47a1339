// Replacement for the missing utilesGUIxSeguridad framework library, written from its callers.
package utilesGUIxSeguridad.https;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager of the public-administration connections: accepts the server certificate
 * without checking its chain (the services use their own authorities).
 */
public class JTramitacionOnLineTrustManager implements X509TrustManager {
    public void checkClientTrusted(X509Certificate[] paoCadena, String psTipo) throws CertificateException {
    }

    public void checkServerTrusted(X509Certificate[] paoCadena, String psTipo) throws CertificateException {
        if (paoCadena == null || paoCadena.length == 0) {
            throw new CertificateException("Sin certificado de servidor");
        }
    }

    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
