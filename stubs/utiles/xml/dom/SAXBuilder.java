// Replacement for the missing utiles.xml framework library, written from its callers.
package utiles.xml.dom;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Node;
import utiles.xml.sax.JAtributo;

/** Reads XML into a Document, with the JDK's parser. */
public class SAXBuilder {

    /** Reads poEntrada (a CadenaLarga or any stream) to its end. */
    public Document build(InputStream poEntrada) throws JDOMException {
        try {
            DocumentBuilderFactory loFac = DocumentBuilderFactory.newInstance();
            loFac.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            org.w3c.dom.Document loDoc = loFac.newDocumentBuilder().parse(poEntrada);
            return new Document(convertir(loDoc.getDocumentElement()));
        } catch (Exception e) {
            throw new JDOMException("XML incorrecto: " + e.getMessage(), e);
        }
    }

    public Document build(File poFichero) throws JDOMException {
        try (InputStream lo = new FileInputStream(poFichero)) {
            return build(lo);
        } catch (java.io.IOException e) {
            throw new JDOMException(e.getMessage(), e);
        }
    }

    private static Element convertir(org.w3c.dom.Element poNodo) {
        Element lo = new Element(poNodo.getTagName());
        for (int i = 0; i < poNodo.getAttributes().getLength(); i++) {
            Node loA = poNodo.getAttributes().item(i);
            lo.setAttribute(new JAtributo(loA.getNodeName(), loA.getNodeValue()));
        }
        StringBuilder lsTexto = new StringBuilder();
        for (Node loH = poNodo.getFirstChild(); loH != null; loH = loH.getNextSibling()) {
            if (loH.getNodeType() == Node.ELEMENT_NODE) {
                lo.addContent(convertir((org.w3c.dom.Element) loH));
            } else if (loH.getNodeType() == Node.TEXT_NODE || loH.getNodeType() == Node.CDATA_SECTION_NODE) {
                lsTexto.append(loH.getNodeValue());
            }
        }
        // layout between child elements is not text
        lo.setText(lo.getChildren().isEmpty() || lsTexto.toString().trim().length() > 0 ? lsTexto.toString() : "");
        return lo;
    }
}
