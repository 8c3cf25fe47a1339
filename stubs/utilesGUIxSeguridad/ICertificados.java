// Replacement for the missing utilesGUIxSeguridad framework library, written from its callers.
package utilesGUIxSeguridad;

import java.security.GeneralSecurityException;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

/** A certificate with its private key, for signing and client authentication. */
public interface ICertificados {
    byte[] sign(byte[] pabDatos) throws GeneralSecurityException;
    String getTransFormarABASE64(byte[] pab);
    String getAlias() throws KeyStoreException;
    X509Certificate getX509Certificate();
    PrivateKey getPrivateKey() throws GeneralSecurityException;
    Certificate[] getCertificateChain() throws KeyStoreException;
}
