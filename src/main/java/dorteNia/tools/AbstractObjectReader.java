// Project-own XML report tool of dorteNia, written from its callers.
package dorteNia.tools;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * XMLReader over a Java object instead of a text: subclasses emit the SAX events from their data
 * in parse(InputSource) through the protected handler, so the object can be the source of a
 * SAXSource for an XSLT transformation.
 */
public abstract class AbstractObjectReader implements XMLReader {
    /**
     * Stays null until setContentHandler receives a non-null handler, so a subclass's
     * parse(InputSource) relies on that call coming first; it always wraps the handler last set.
     */
    protected EasyGenerationContentHandlerProxy handler;
    private ContentHandler moContentHandler;
    private ErrorHandler moErrorHandler;
    private EntityResolver moEntityResolver;
    private DTDHandler moDTDHandler;
    /**
     * Features and properties are only stored and returned; nothing in this class acts on them and
     * no name is rejected.
     */
    private final Map<String, Boolean> moFeatures = new HashMap<String, Boolean>();
    private final Map<String, Object> moProperties = new HashMap<String, Object>();

    public boolean getFeature(String psNombre) {
        // A feature name that was never set reads as false instead of raising
        // SAXNotRecognizedException.
        Boolean lb = moFeatures.get(psNombre);
        return lb != null && lb.booleanValue();
    }

    public void setFeature(String psNombre, boolean pbValor) {
        moFeatures.put(psNombre, Boolean.valueOf(pbValor));
    }

    public Object getProperty(String psNombre) {
        return moProperties.get(psNombre);
    }

    public void setProperty(String psNombre, Object poValor) {
        moProperties.put(psNombre, poValor);
    }

    public void setEntityResolver(EntityResolver poResolver) {
        moEntityResolver = poResolver;
    }

    public EntityResolver getEntityResolver() {
        return moEntityResolver;
    }

    public void setDTDHandler(DTDHandler poHandler) {
        moDTDHandler = poHandler;
    }

    public DTDHandler getDTDHandler() {
        return moDTDHandler;
    }

    public void setContentHandler(ContentHandler poHandler) {
        moContentHandler = poHandler;
        // The proxy is rebuilt on every call, so events from subclasses go to the newest handler;
        // passing null clears both the handler and the proxy.
        handler = poHandler == null ? null : new EasyGenerationContentHandlerProxy(poHandler);
    }

    public ContentHandler getContentHandler() {
        return moContentHandler;
    }

    public void setErrorHandler(ErrorHandler poHandler) {
        moErrorHandler = poHandler;
    }

    public ErrorHandler getErrorHandler() {
        return moErrorHandler;
    }

    /**
     * The system id is only wrapped in an InputSource and handed to the abstract parse, so
     * subclasses implement a single entry point.
     */
    public void parse(String psSystemId) throws IOException, SAXException {
        parse(new InputSource(psSystemId));
    }

    public abstract void parse(InputSource poInput) throws IOException, SAXException;
}
