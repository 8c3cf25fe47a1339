// Plain stand-in for the XAdES signing library's DOM helpers, written from its callers.
package es.mityc.firmaJava.libreria.utilidades;

import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class UtilidadTratarNodo {

    /**
     * Writes the document unchanged (no reindenting, which would break signatures) in UTF-8,
     * with the XML declaration when pbDeclaracion. Errors are thrown unchecked.
     */
    public static void saveDocumentToOutputStream(Document poDoc, OutputStream poOut, boolean pbDeclaracion) {
        try {
            Transformer loTrans = TransformerFactory.newInstance().newTransformer();
            loTrans.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            loTrans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, pbDeclaracion ? "no" : "yes");
            loTrans.transform(new DOMSource(poDoc), new StreamResult(poOut));
        } catch (Exception ex) {
            throw new IllegalStateException("No se ha podido guardar el documento XML", ex);
        }
    }
}
