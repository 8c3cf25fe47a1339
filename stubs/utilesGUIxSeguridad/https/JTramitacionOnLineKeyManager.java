// Replacement for the missing utilesGUIxSeguridad framework library, written from its callers.
package utilesGUIxSeguridad.https;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import javax.net.ssl.X509KeyManager;
import utiles.JDepuracion;
import utilesGUIxSeguridad.ICertificados;

/** Client key manager that always presents the one certificate of an ICertificados. */
public class JTramitacionOnLineKeyManager implements X509KeyManager {
    private final ICertificados moCert;

    public JTramitacionOnLineKeyManager(ICertificados poCert) {
        moCert = poCert;
    }

    private String getAlias() {
        try {
            return moCert.getAlias();
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            return null;
        }
    }

    public String[] getClientAliases(String psTipo, Principal[] paoEmisores) {
        return new String[] {getAlias()};
    }

    public String chooseClientAlias(String[] pasTipos, Principal[] paoEmisores, Socket poSocket) {
        return getAlias();
    }

    public String[] getServerAliases(String psTipo, Principal[] paoEmisores) {
        return null;
    }

    public String chooseServerAlias(String psTipo, Principal[] paoEmisores, Socket poSocket) {
        return null;
    }

    public X509Certificate[] getCertificateChain(String psAlias) {
        try {
            Certificate[] lao = moCert.getCertificateChain();
            if (lao == null) {
                return new X509Certificate[] {moCert.getX509Certificate()};
            }
            return Arrays.copyOf(lao, lao.length, X509Certificate[].class);
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            return null;
        }
    }

    public PrivateKey getPrivateKey(String psAlias) {
        try {
            return moCert.getPrivateKey();
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            return null;
        }
    }
}
