/*
 * Produces a plain XMLSignature, not a XAdES qualified form, over the element with id Vehiculo1,
 * and places the signature node inside the firma element. All certificate handling is inherited
 * from GenericXMLSignature. main is a diagnostic that prints the certificate's subject alternative
 * names and then builds a signer.
 */
package dranoTro.dgt.firmaXades;

import es.mityc.firmaJava.libreria.xades.DataToSign;
import es.mityc.firmaJava.libreria.xades.XAdESSchemas;
import es.mityc.javasign.EnumFormatoFirma;
import es.mityc.javasign.xml.refs.InternObjectToSign;
import es.mityc.javasign.xml.refs.ObjectToSign;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.w3c.dom.Document;

import utilesGUIxSeguridad.JCertificadosSUN;

/**
 * Firma XMLSignature envuelta del objeto interno Vehiculo1
 */
public class MixedSignature extends GenericXMLSignature{
        
        /**
         * Registers BouncyCastle and loads a PKCS#12 keystore directly with the password in
         * pas[0], then prints each alternative-name value and each comma-separated piece of it
         * parsed as an X500Principal. Any Throwable is printed and not rethrown.
         */
        public static void main(String []pas){
            try{
                Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
                KeyStore ks=KeyStore.getInstance("pkcs12");
                  FileInputStream lfis = new FileInputStream("/home/usuario/d/DocuTrabajo/itv/dgt/real/3001.pfx");
                  try {
                      ks.load(lfis,pas[0].toCharArray());
                  } finally {
                      lfis.close();
                  }
                  JCertificadosSUN loCert=new JCertificadosSUN();
                  loCert.setKeyStore(ks);
                  loCert.setX509Certificate((X509Certificate)loCert.getListaCertificados().get(0));
                   X509Certificate certi = loCert.getX509Certificate();
                Collection<List<?>> lista = certi.getSubjectAlternativeNames();
                for (List aux : lista) {
                    for (Object ob : aux) {
                    System.out.println(ob.toString());
                    String[] trozos = ob.toString().split(",");
                    if (trozos.length>1) {
                        for (int i = 0; i < trozos.length; i++) {
                            X500Principal una=new X500Principal(trozos[i]);
                            una.getName();
                            String tu=una.toString();
                            System.out.println(tu);  
                        }
                    }

                    }
                }
                  // Builds a second store through FirmasDGT.getAlmacen so that constructing the
                  // signer is also exercised.
                  JCertificadosSUN loAlmacen=FirmasDGT.getAlmacen("/home/d/DocuTrabajo/itv/dgt/real/3001.p12", pas[0]);
                  new MixedSignature(loAlmacen);
                }catch(Throwable ex){
                    ex.printStackTrace();
                }
        }
        public MixedSignature(JCertificadosSUN loAlmacen) {
            super(loAlmacen);
        }
        /**
         * Create a simple DataToSign in order to make a sign
         * @return DataToSign
         */
        @Override
        protected DataToSign createDataToSign(Document in) throws Exception {
            // The format is XMLSignature with schema XAdES_132 set as well. Encoding is UTF-8, and
            // the signature is enveloped inside the input document.
            DataToSign dataToSign = new DataToSign();
            dataToSign.setXadesFormat(EnumFormatoFirma.XMLSignature);
            dataToSign.setEsquema(XAdESSchemas.XAdES_132);
            dataToSign.setXMLEncoding("UTF-8");
            dataToSign.setEnveloped(true);
            dataToSign.setDocument(in);
            // The reference is to an internal element located by the id "Vehiculo1", so the
            // document must contain an element with that id or signing cannot resolve it. The four
            // null arguments are passed to the library as given.
            dataToSign.addObject(new ObjectToSign(new InternObjectToSign("Vehiculo1") 
            , null, null, null, null));
            dataToSign.setParentSignNode("firma");//nombre de la etiqueta a las que se integrará la firma
            return dataToSign;
        }
        
    }
