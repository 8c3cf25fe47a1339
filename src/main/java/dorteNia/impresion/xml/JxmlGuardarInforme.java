// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.xml;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Writes a report in the XML format read by JxmlLectorInforme. */
public class JxmlGuardarInforme {

    private JxmlGuardarInforme() {
    }

    /**
     * The file is closed before the path is recorded, so setInformeFisico runs only when the whole
     * write succeeded; an exception leaves the report's stored path unchanged.
     */
    public static void guardarInforme(JxmlInforme poInforme, String psCamino) throws Exception {
        try (OutputStream loOut = new FileOutputStream(new File(psCamino))) {
            guardarInforme(poInforme, loOut);
        }
        poInforme.setInformeFisico(psCamino);
    }

    public static void guardarInforme(JxmlInforme poInforme, OutputStream poOut) throws Exception {
        // The document is built in memory and nothing reaches poOut until the transform at the
        // end, so a failure while building writes nothing to the stream.
        Document loDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element loRaiz = loDoc.createElement("informe");
        loDoc.appendChild(loRaiz);
        loRaiz.setAttribute("nombre", poInforme.getNombre());
        // Sizes and margins are written in cm, for example "21.0", the same attributes
        // JxmlLectorInforme.leerInforme falls back to defaults for when they are absent.
        loRaiz.setAttribute("ancho", String.valueOf(poInforme.getAnchoTotalReal()));
        loRaiz.setAttribute("alto", String.valueOf(poInforme.getAltoTotalReal()));
        loRaiz.setAttribute("margenIzquierdo", String.valueOf(poInforme.getMargenIzquierdo()));
        loRaiz.setAttribute("margenSuperior", String.valueOf(poInforme.getMargenSuperior()));
        // Fonts, then bands, then elements, each list in its own order, which getFuente's
        // first-font fallback and the drawing order depend on.
        for (JxmlFuente loF : poInforme.getFuentes()) {
            Element loE = loDoc.createElement("fuente");
            loF.guardar(loE);
            loRaiz.appendChild(loE);
        }
        for (JxmlBanda loB : poInforme.getBandas()) {
            Element loE = loDoc.createElement("banda");
            loB.guardar(loE);
            loRaiz.appendChild(loE);
        }
        for (JxmlElemento loEl : poInforme.getElementos()) {
            // The element's getTipo becomes the tag name, so it must be one of the names the
            // reader's switch knows ("texto", "imagen", "linea", "cuadrado"), or reading the file
            // back throws.
            Element loE = loDoc.createElement(loEl.getTipo());
            loEl.guardar(loE);
            loRaiz.appendChild(loE);
        }
        Transformer loT = TransformerFactory.newInstance().newTransformer();
        loT.setOutputProperty(OutputKeys.INDENT, "yes");
        loT.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        loT.transform(new DOMSource(loDoc), new StreamResult(poOut));
    }

    /**
     * Keeps only the red, green and blue bytes as six upper-case hex digits: new Color(255, 128,
     * 0) has getRGB 0xFFFF8000, masked to 0xFF8000 and written "FF8000"; alpha is not written, so
     * JxmlLectorInforme.color reads the colour back as opaque.
     */
    static String color(Color poColor) {
        return String.format("%06X", poColor.getRGB() & 0xFFFFFF);
    }
}
