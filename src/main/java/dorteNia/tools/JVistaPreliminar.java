// Project-own XML report tool of dorteNia, written from its callers.
package dorteNia.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;
import org.apache.fop.render.awt.AWTRenderer;

/**
 * Renders XSL-FO with Apache FOP: on screen (FOP's preview window), to PDF or to RTF. The input is
 * either the FO itself or an XML plus the XSLT stylesheet that turns it into FO.
 */
public class JVistaPreliminar {
    private static FopFactory moFopFactory;

    private static synchronized FopFactory getFopFactory() {
        if (moFopFactory == null) {
            moFopFactory = FopFactory.newInstance(new File(".").toURI());
        }
        return moFopFactory;
    }

    /** Shows the FO document in a preview window (zoom, pages, print). */
    public void vistaPreliminar(InputStream poFO) throws Exception {
        vistaPreliminar(poFO, null);
    }

    /** Shows the XML transformed by the stylesheet poXSL (null: the XML is the FO itself). */
    public void vistaPreliminar(InputStream poXML, InputStream poXSL) throws Exception {
        FOUserAgent loAgente = getFopFactory().newFOUserAgent();
        loAgente.setRendererOverride(new AWTRenderer(loAgente, null, false, true));
        Fop loFop = getFopFactory().newFop(MimeConstants.MIME_FOP_AWT_PREVIEW, loAgente);
        transformar(poXML, poXSL, new SAXResult(loFop.getDefaultHandler()));
    }

    /** Writes the FO that the stylesheet poXSL makes of the XML. */
    public void transformarAFo(InputStream poXML, InputStream poXSL, OutputStream poOut) throws Exception {
        transformar(poXML, poXSL, new StreamResult(poOut));
    }

    public void transformarAPDF(InputStream poFO, OutputStream poOut) throws Exception {
        Fop loFop = getFopFactory().newFop(MimeConstants.MIME_PDF, poOut);
        transformar(poFO, null, new SAXResult(loFop.getDefaultHandler()));
    }

    public void transformarARTF(InputStream poFO, File poFile) throws Exception {
        OutputStream loOut = new FileOutputStream(poFile);
        try {
            Fop loFop = getFopFactory().newFop(MimeConstants.MIME_RTF, loOut);
            transformar(poFO, null, new SAXResult(loFop.getDefaultHandler()));
        } finally {
            loOut.close();
        }
    }

    private static void transformar(InputStream poXML, InputStream poXSL, Result poResult) throws Exception {
        TransformerFactory loFactory = TransformerFactory.newInstance();
        Transformer loTrans = poXSL == null ? loFactory.newTransformer() : loFactory.newTransformer(new StreamSource(poXSL));
        Source loSource = new StreamSource(poXML);
        loTrans.transform(loSource, poResult);
    }
}
