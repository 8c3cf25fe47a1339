// Replacement for the missing utiles.xml framework library, written from its callers.
package utiles.xml.dom;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import utiles.xml.sax.JAtributo;

/** Writes Elements and Documents as UTF-8 XML. */
public class JDOMGuardar {
    private JDOMGuardar() {
    }

    /** The element and its content, without XML declaration. */
    public static void guardarElemento(Element poElemento, OutputStream poSalida) throws IOException {
        StringBuilder ls = new StringBuilder();
        escribir(poElemento, ls);
        poSalida.write(ls.toString().getBytes(StandardCharsets.UTF_8));
        poSalida.flush();
    }

    /** Declaration and root element. */
    public static void guardarDocumento(Document poDoc, OutputStream poSalida) throws IOException {
        poSalida.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes(StandardCharsets.UTF_8));
        guardarElemento(poDoc.getRootElement(), poSalida);
    }

    private static void escribir(Element poElem, StringBuilder ps) {
        ps.append('<').append(poElem.getName());
        for (JAtributo lo : poElem.getAttributes()) {
            ps.append(' ').append(lo.getNombre()).append("=\"").append(escapar(lo.getValue())).append('"');
        }
        if (poElem.getText().equals("") && poElem.getChildren().isEmpty()) {
            ps.append("/>");
            return;
        }
        ps.append('>').append(escapar(poElem.getText()));
        for (Element lo : poElem.getChildren()) {
            escribir(lo, ps);
        }
        ps.append("</").append(poElem.getName()).append('>');
    }

    private static String escapar(String ps) {
        return ps == null ? "" : ps.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;");
    }
}
