/*
 * Reads the holder's business name and tax identifier from the signing certificate, and signs XML
 * documents with two signers that run in sequence. The constructor takes two certificate stores.
 * The first store feeds both the certificate attribute lookup and the mixed signer. The second
 * store feeds the enveloped signer. getDocument and getDocumentAsString are the static helpers
 * that parse a document before signing and serialize it afterwards. getAlmacen builds a store from
 * a PKCS#12 file and selects its first certificate.
 */
package dranoTro.dgt.firmaXades;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import javax.security.auth.x500.X500Principal;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.IOUtils;
import org.w3c.dom.Document;

import utiles.JArchivo;

import utilesGUIxSeguridad.JCertificadosSUN;

public class FirmasDGT {
    
    private MixedSignature moMixed;  
    private EnvelopedSignature moEnveloped;
    private String msRazonSocial;
    private String msCIF;
    
    private final JCertificadosSUN moAlmacen;
    
    /**
     * Command-line check with the keystore password in pas[0]. It loads the same store twice,
     * signs one parsed document with getTarjetaFirmado twice, and writes each result to its own
     * file.
     */
    public static void main(String[] pas){
        try {
            
            FirmasDGT loFirma= new FirmasDGT(getAlmacen("/home/d/DocuTrabajo/itv/dgt/real/3006.pfx",pas[0]),
                                             getAlmacen("/home/d/DocuTrabajo/itv/dgt/real/3006.pfx",pas[0])
                                             );        
            Document loDoc=FirmasDGT.getDocument(new FileInputStream("201338564PR_1.xml"));
            JArchivo.guardarArchivo(FirmasDGT.getDocumentAsString(loFirma.getTarjetaFirmado(loDoc)),new File("out.xml"));
            JArchivo.guardarArchivo(FirmasDGT.getDocumentAsString(loFirma.getTarjetaFirmado(loDoc)),new File("out1.xml"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * cargarAtrib runs last because it reads the certificate from moAlmacen. An exception there,
     * for example from X500Principal on a piece it cannot parse, makes the constructor fail.
     */
    public FirmasDGT(JCertificadosSUN poAlmacen,JCertificadosSUN poAlmacen2) throws Exception {
        this.moAlmacen=poAlmacen;
        this.moMixed =new MixedSignature(poAlmacen);
        this.moEnveloped=new EnvelopedSignature(poAlmacen2);
        cargarAtrib();
    }
    // Razón social (.2.5) y CIF (.2.6) se toman de los nombres alternativos del sujeto del certificado
    private void cargarAtrib() throws Exception{   
       // Requires the certificate to carry subject alternative names, since
       // getSubjectAlternativeNames returns null when the extension is absent.
       X509Certificate certi = moAlmacen.getX509Certificate();
       Collection<List<?>> lista = certi.getSubjectAlternativeNames();
       // Each entry is a two-element list made of an Integer type and a value. The Integer has no
       // comma, so its split gives one piece and the length check skips it. Only values such as
       // "a=1,b=2" get split into pieces.
       for (List aux : lista) {
           for (Object ob : aux) {
           String[] trozos = ob.toString().split(",");
           if (trozos.length>1) {
               for (int i = 0; i < trozos.length; i++) {
                   X500Principal una=new X500Principal(trozos[i]);
                   una.getName();
                   // The trailing "=" is appended before the split on "=", and index 1 is the
                   // value after the first "=". A piece can match both tests. When several pieces
                   // match the same test, the last one wins.
                   String tu=una.toString()+"=";
                   if (tu.indexOf(".2.5")>=0){
                       String[] trozosa=tu.split("=");
                       msRazonSocial=trozosa[1];
                   }                 
                   if (tu.indexOf(".2.6")>=0){
                       String[] trozosa=tu.split("=");
                       msCIF=trozosa[1];
                   }             
               }           
           }
           }
       }
    }
    
    /**
     * Returns null when no piece in the alternative names matched.
     */
    public String getRazonSocial() throws Exception{
        
        return msRazonSocial;
        
   }

    public String getCIF() throws Exception{
        
        return msCIF;
        
   }
    /**
     * The store type is fixed to PKCS#12. The first entry of getListaCertificados becomes the
     * certificate used for signing and for attribute lookup.
     */
    public static JCertificadosSUN getAlmacen(String psRuta,String psClave) throws Exception{
        JCertificadosSUN loAlmacen=new JCertificadosSUN();
        loAlmacen.setKeyStore("pkcs12",psRuta,psClave);
        loAlmacen.setX509Certificate((X509Certificate)loAlmacen.getListaCertificados().get(0));
        return loAlmacen;
    }
    /**
     * The document returned by the mixed signer is the input to the enveloped signer, so the
     * second signature is applied to a document that already carries the first one.
     */
    public Document getTarjetaFirmado(Document psDoc) throws Exception{
        Document loDoc=this.moMixed.execute(psDoc);
        loDoc=getEnveloped().execute(loDoc);
        return loDoc;
    }
    /**
     * Applies only the enveloped signature, using the second store given to the constructor.
     */
    public Document getSolicitudFirmado(Document poDoc) throws Exception{
        Document loDoc=getEnveloped().execute(poDoc);
        return loDoc;
    }
    /**
     * Uses an identity transformer with no output properties set, so encoding and indentation are
     * the transformer defaults.
     */
    public static String getDocumentAsString(Document doc) throws Exception {
            TransformerFactory tfactory = TransformerFactory.newInstance();
            StringWriter stringWriter = new StringWriter();
            Transformer serializer;
            serializer = tfactory.newTransformer();
            serializer.transform(new DOMSource(doc), new StreamResult(stringWriter));
            return stringWriter.toString();
    }
    public static Document getDocument(InputStream resource) throws Exception {
                Document doc = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// XML Signature elements are namespaced, so the parser must be namespace-aware for the
		// signing library to find and create them.
		dbf.setNamespaceAware(true);
		// Sin carga de entidades ni DTD externos
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                doc = dbf.newDocumentBuilder().parse(resource);
                
		return doc;
	}
     /**
      * Reads the whole file as UTF-8. try-with-resources closes the stream even when reading
      * fails.
      */
     public static String readFile(String file) throws IOException {
        try (FileInputStream fis =  new FileInputStream(file)) {
            return IOUtils.toString(fis, "UTF-8");
        }
    }

    public EnvelopedSignature getEnveloped() {
        return moEnveloped;
    }

    /**
     * Replaces the signer used afterwards by both getTarjetaFirmado and getSolicitudFirmado,
     * because both go through getEnveloped.
     */
    public void setEnveloped(EnvelopedSignature moEnveloped) {
        this.moEnveloped = moEnveloped;
    }
    
}
