// Project-own XML report tool of dorteNia, written from its callers.
package dorteNia.tools;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Wraps a SAX ContentHandler with short calls for namespace-less elements without attributes:
 * startElement(name), element(name, text), endElement(name).
 */
public class EasyGenerationContentHandlerProxy {
    private static final AttributesImpl moSinAtributos = new AttributesImpl();
    private final ContentHandler moHandler;

    public EasyGenerationContentHandlerProxy(ContentHandler poHandler) {
        moHandler = poHandler;
    }

    public ContentHandler getContentHandler() {
        return moHandler;
    }

    public void startDocument() throws SAXException {
        moHandler.startDocument();
    }

    public void endDocument() throws SAXException {
        moHandler.endDocument();
    }

    public void startElement(String psNombre) throws SAXException {
        moHandler.startElement("", psNombre, psNombre, moSinAtributos);
    }

    public void endElement(String psNombre) throws SAXException {
        moHandler.endElement("", psNombre, psNombre);
    }

    /** One element holding a text (null is written as empty). */
    public void element(String psNombre, String psValor) throws SAXException {
        startElement(psNombre);
        if (psValor != null && psValor.length() > 0) {
            moHandler.characters(psValor.toCharArray(), 0, psValor.length());
        }
        endElement(psNombre);
    }
}
