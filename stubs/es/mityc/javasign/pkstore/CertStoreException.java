// Plain stand-in for the XAdES signing library's key store error, written from its callers.
package es.mityc.javasign.pkstore;

/** A certificate or private key could not be read from the store. */
public class CertStoreException extends java.security.GeneralSecurityException {

    public CertStoreException(String psMensaje, Throwable poCausa) {
        super(psMensaje, poCausa);
    }
}
