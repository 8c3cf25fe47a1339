// Replacement for the missing utiles.config framework library, written from its callers.
package utiles.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import utiles.xml.dom.Document;
import utiles.xml.dom.Element;
import utiles.xml.dom.JDOMException;
import utiles.xml.dom.JDOMGuardar;
import utiles.xml.dom.SAXBuilder;

/**
 * The program's own settings, kept as an XML file. A property "a/b" is the text of the element
 * b inside a inside the root element. The document is read by leer() (or on first use) and
 * written by guardarFichero(); other users (the options manager) keep their own elements in it.
 */
public class JDatosGeneralesXML {
    private final File moFichero;
    private Document moDocumento;

    public JDatosGeneralesXML(String psFichero) {
        moFichero = new File(psFichero);
    }

    public File getFichero() {
        return moFichero;
    }

    /** (Re)reads the file; a missing file gives an empty document. */
    public synchronized void leer() throws JDOMException {
        moDocumento = moFichero.isFile() ? new SAXBuilder().build(moFichero)
            : new Document(new Element("DatosGenerales"));
    }

    public synchronized Document getDocumento() throws JDOMException {
        if (moDocumento == null) {
            leer();
        }
        return moDocumento;
    }

    private Element getRaiz() {
        try {
            return getDocumento().getRootElement();
        } catch (JDOMException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** The value, or "" when it is not set. */
    public String getPropiedad(String psNombre) {
        Element lo = getRaiz();
        for (String ls : psNombre.split("/")) {
            lo = lo == null ? null : lo.getChild(ls);
        }
        return lo == null ? "" : lo.getText();
    }

    /** The value, or psDefecto when it is not set or empty. */
    public String getPropiedad(String psNombre, String psDefecto) {
        String ls = getPropiedad(psNombre);
        return ls.equals("") ? psDefecto : ls;
    }

    public synchronized void setPropiedad(String psNombre, String psValor) {
        Element lo = getRaiz();
        for (String ls : psNombre.split("/")) {
            Element loHijo = lo.getChild(ls);
            if (loHijo == null) {
                loHijo = new Element(ls);
                lo.addContent(loHijo);
            }
            lo = loHijo;
        }
        lo.setText(psValor);
    }

    public synchronized void guardarFichero() throws IOException {
        if (moFichero.getAbsoluteFile().getParentFile() != null) {
            moFichero.getAbsoluteFile().getParentFile().mkdirs();
        }
        try (OutputStream lo = new FileOutputStream(moFichero)) {
            JDOMGuardar.guardarDocumento(getDocumento(), lo);
        } catch (JDOMException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
