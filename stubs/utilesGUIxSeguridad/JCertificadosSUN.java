// Replacement for the missing utilesGUIxSeguridad framework library, written from its callers.
package utilesGUIxSeguridad;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.GeneralSecurityException;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Enumeration;
import es.mityc.javasign.pkstore.CertStoreException;
import utiles.IListaElementos;
import utiles.JListaElementos;

/**
 * Certificates of a key store (PKCS#12 or JKS, java.security.KeyStore). One of them is chosen
 * with setX509Certificate; sign() signs with its private key (SHA256withRSA), which is read with
 * the password given to setKeyStore or setPassword.
 */
public class JCertificadosSUN implements ICertificados {
    public static final String mcsAlgoritmoFirma = "SHA256withRSA";
    private KeyStore moKeyStore;
    private String msPassword;
    private X509Certificate moCertificado;

    public void setKeyStore(KeyStore poKeyStore) {
        moKeyStore = poKeyStore;
    }

    /** Loads the store of type psTipo ("pkcs12", "jks") from the file psRuta. */
    public void setKeyStore(String psTipo, String psRuta, String psPassword) throws GeneralSecurityException, IOException {
        KeyStore lo = KeyStore.getInstance(psTipo);
        try (InputStream loIn = new FileInputStream(psRuta)) {
            lo.load(loIn, psPassword.toCharArray());
        }
        moKeyStore = lo;
        msPassword = psPassword;
    }

    public KeyStore getKeyStore() {
        return moKeyStore;
    }

    public void setPassword(String psPassword) {
        msPassword = psPassword;
    }

    /** The X509 certificates of the store, in alias order. */
    public IListaElementos<X509Certificate> getListaCertificados() throws KeyStoreException {
        IListaElementos<X509Certificate> lo = new JListaElementos<X509Certificate>();
        for (Enumeration<String> le = moKeyStore.aliases(); le.hasMoreElements();) {
            Certificate loC = moKeyStore.getCertificate(le.nextElement());
            if (loC instanceof X509Certificate) {
                lo.add((X509Certificate) loC);
            }
        }
        return lo;
    }

    public void setX509Certificate(X509Certificate poCertificado) {
        moCertificado = poCertificado;
    }

    public X509Certificate getX509Certificate() {
        return moCertificado;
    }

    /** Alias of the chosen certificate in the store. */
    public String getAlias() throws KeyStoreException {
        return moKeyStore.getCertificateAlias(moCertificado);
    }

    public PrivateKey getPrivateKey() throws CertStoreException {
        try {
            return (PrivateKey) moKeyStore.getKey(getAlias(), msPassword == null ? new char[0] : msPassword.toCharArray());
        } catch (GeneralSecurityException e) {
            throw new CertStoreException(e.getMessage(), e);
        }
    }

    /** Certificate chain of the chosen certificate. */
    public Certificate[] getCertificateChain() throws KeyStoreException {
        return moKeyStore.getCertificateChain(getAlias());
    }

    public Provider getProvider() {
        return moKeyStore.getProvider();
    }

    public byte[] sign(byte[] pabDatos) throws GeneralSecurityException {
        Signature lo = Signature.getInstance(mcsAlgoritmoFirma);
        lo.initSign(getPrivateKey());
        lo.update(pabDatos);
        return lo.sign();
    }

    /** Checks a signature made by sign() against the chosen certificate. */
    public boolean verificar(byte[] pabDatos, byte[] pabFirma) throws GeneralSecurityException {
        Signature lo = Signature.getInstance(mcsAlgoritmoFirma);
        lo.initVerify(moCertificado);
        lo.update(pabDatos);
        return lo.verify(pabFirma);
    }

    public String getTransFormarABASE64(byte[] pab) {
        return Base64.getEncoder().encodeToString(pab);
    }

    /**
     * Signs a PDF with the chosen certificate and its private key (reason psRazon, place psLugar):
     * an adbe.x509.rsa_sha1 signature (the certificate in /Cert, the RSA signature of the signed
     * byte ranges in /Contents), made with iText and the JDK's Signature.
     */
    public void fimarPDF(InputStream poPDF, OutputStream poSalida, String psRazon, String psLugar, String psContacto) throws Exception {
        com.lowagie.text.pdf.PdfStamper loStamper = com.lowagie.text.pdf.PdfStamper.createSignature(
                new com.lowagie.text.pdf.PdfReader(poPDF), poSalida, '\0');
        com.lowagie.text.pdf.PdfSignatureAppearance loApar = loStamper.getSignatureAppearance();
        com.lowagie.text.pdf.PdfSignature loDic = new com.lowagie.text.pdf.PdfSignature(
                com.lowagie.text.pdf.PdfName.ADOBE_PPKLITE, new com.lowagie.text.pdf.PdfName("adbe.x509.rsa_sha1"));
        loDic.setCert(moCertificado.getEncoded());
        loDic.setReason(psRazon);
        loDic.setLocation(psLugar);
        if (psContacto != null) loDic.setContact(psContacto);
        loDic.setDate(new com.lowagie.text.pdf.PdfDate(java.util.Calendar.getInstance()));
        loApar.setCryptoDictionary(loDic);
        int llTamano = 1024;
        java.util.HashMap<com.lowagie.text.pdf.PdfName, Integer> loExc = new java.util.HashMap<>();
        loExc.put(com.lowagie.text.pdf.PdfName.CONTENTS, llTamano * 2 + 2);
        loApar.preClose(loExc);
        Signature loFirma = Signature.getInstance("SHA1withRSA");
        loFirma.initSign(getPrivateKey());
        loFirma.update(loApar.getRangeStream().readAllBytes());
        byte[] lab = loFirma.sign();
        byte[] labContenido = new byte[llTamano];
        // DER OCTET STRING holding the signature
        labContenido[0] = 0x04;
        labContenido[1] = (byte) 0x82;
        labContenido[2] = (byte) (lab.length >> 8);
        labContenido[3] = (byte) lab.length;
        System.arraycopy(lab, 0, labContenido, 4, lab.length);
        com.lowagie.text.pdf.PdfDictionary loFin = new com.lowagie.text.pdf.PdfDictionary();
        loFin.put(com.lowagie.text.pdf.PdfName.CONTENTS, new com.lowagie.text.pdf.PdfString(labContenido).setHexWriting(true));
        loApar.close(loFin);
    }
}
