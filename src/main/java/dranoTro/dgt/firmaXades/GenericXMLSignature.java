/*
 * Template for the XML signers. execute takes the certificate, private key and provider from the
 * certificate store, asks the subclass for the signing description through createDataToSign, and
 * signs it with the library's FirmaXML. The store can be swapped with setAlmacen. Each execute
 * call reads the store afresh, so a swap applies from the next call.
 */
package dranoTro.dgt.firmaXades;

import es.mityc.firmaJava.libreria.utilidades.UtilidadTratarNodo;
import es.mityc.firmaJava.libreria.xades.DataToSign;
import es.mityc.firmaJava.libreria.xades.FirmaXML;
import es.mityc.javasign.pkstore.CertStoreException;

import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.cert.X509Certificate;

import org.w3c.dom.Document;

import utilesGUIxSeguridad.JCertificadosSUN;

public abstract class GenericXMLSignature {

      private JCertificadosSUN moAlmacen;
      
      public GenericXMLSignature(JCertificadosSUN poAlmacen) {
          this.moAlmacen=poAlmacen;
      }
      
      /**
       * A null certificate and a CertStoreException from the private key both end as the same
       * plain Exception. For the key case, the cause is kept.
       */
      public Document execute(Document in) throws Exception {
        // --------------------------------------------------------------------
        // Selección del certificado para firmar
        // --------------------------------------------------------------------

        // Recuperación del certificado del almacén
        X509Certificate certificate = moAlmacen.getX509Certificate();
        if (certificate == null) {
            throw new Exception("No existe ningún certificado para firmar.");
        }
        PrivateKey privateKey;
        try {
            privateKey = moAlmacen.getPrivateKey();
        } catch (CertStoreException e) {
            throw new Exception("No existe ningún certificado para firmar.", e);
        }
        Provider provider = moAlmacen.getProvider();
        // --------------------------------------------------------------------

        // --------------------------------------------------------------------
       // Inicialización de los datos para la realización de la firma
        // --------------------------------------------------------------------
        DataToSign dataToSign = createDataToSign(in);
       // --------------------------------------------------------------------
        // Firmamos el documento
        // --------------------------------------------------------------------
        FirmaXML firma = new FirmaXML();
        Document docSigned = null;
            // signFile returns an array, and only its first element is used, cast to the signed
            // Document. Exceptions from the signing call propagate to the caller unwrapped.
            Object[] res = firma.signFile(certificate, dataToSign, privateKey, provider);
            docSigned = (Document) res[0];
        return docSigned;
    }

    /**
     * Subclasses choose the format, the schema, what gets referenced and where the signature node
     * goes. The document passed in is the one to be signed.
     */
    protected abstract DataToSign createDataToSign(Document in) throws Exception;

    
    /**
     * Writes the document to the given stream.
     * @param document
     * @param poOut
     */
    private void saveDocumentToFile(Document document, OutputStream poOut) {
            // The final true is passed straight through to the library's save routine.
            UtilidadTratarNodo.saveDocumentToOutputStream(document, poOut, true);
       
    }

    public void setAlmacen(JCertificadosSUN poAlmacen) {
        this.moAlmacen = poAlmacen;
    }
}
