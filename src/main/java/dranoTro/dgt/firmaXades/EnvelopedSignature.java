// Project-own class missing from the first commit, written from its callers.
package dranoTro.dgt.firmaXades;

import es.mityc.firmaJava.libreria.xades.DataToSign;
import es.mityc.firmaJava.libreria.xades.XAdESSchemas;
import es.mityc.javasign.EnumFormatoFirma;

import org.w3c.dom.Document;

import utilesGUIxSeguridad.JCertificadosSUN;

/**
 * Firma XMLSignature envuelta de todo el documento
 */
public class EnvelopedSignature extends GenericXMLSignature{

        public EnvelopedSignature(JCertificadosSUN poAlmacen) {
            super(poAlmacen);
        }
        /**
         * No object is added, so the whole document is referenced; the signature is appended to
         * the root element.
         */
        @Override
        protected DataToSign createDataToSign(Document in) throws Exception {
            DataToSign dataToSign = new DataToSign();
            dataToSign.setXadesFormat(EnumFormatoFirma.XMLSignature);
            dataToSign.setEsquema(XAdESSchemas.XAdES_132);
            dataToSign.setXMLEncoding("UTF-8");
            dataToSign.setEnveloped(true);
            dataToSign.setDocument(in);
            return dataToSign;
        }

    }
