// Project-own XML report tool of dorteNia, written from its callers.
package dorteNia.tools;

import java.awt.Font;
import java.io.StringReader;

import org.xml.sax.InputSource;

/**
 * Builds one XSL-FO document: a page master and a page sequence per page type, and the blocks
 * that the report parts (JListDatosXSL) add to the flow of the open sequence.
 */
public class JConstruirXSLFO {
    public static final String mcsNSFO = "http://www.w3.org/1999/XSL/Format";

    private final StringBuilder moMaestros = new StringBuilder();
    private final StringBuilder moSecuencias = new StringBuilder();
    private int mlPaginas = 0;
    private boolean mbAbierta = false;

    /** True when this builder writes an XSLT stylesheet (the data comes from the XML) */
    public boolean isXSL() {
        return false;
    }

    public boolean isSecuenciaAbierta() {
        return mbAbierta;
    }

    /** Closes the open sequence and opens a new one with its own page type; sizes in cm. */
    public void nuevaSecuencia(double pdAncho, double pdAlto, double pdSuperior, double pdInferior,
            double pdIzquierda, double pdDerecha, boolean pbNumeroPagina) {
        cerrarSecuencia();
        String lsMaestro = "pagina" + (mlPaginas++);
        moMaestros.append("<fo:simple-page-master master-name=\"").append(lsMaestro)
                .append("\" page-width=\"").append(pdAncho).append("cm\" page-height=\"").append(pdAlto)
                .append("cm\" margin-top=\"").append(pdSuperior).append("cm\" margin-bottom=\"").append(pdInferior)
                .append("cm\" margin-left=\"").append(pdIzquierda).append("cm\" margin-right=\"").append(pdDerecha)
                .append("cm\"><fo:region-body margin-bottom=\"0.7cm\"/><fo:region-after extent=\"0.5cm\"/></fo:simple-page-master>");
        moSecuencias.append("<fo:page-sequence master-reference=\"").append(lsMaestro).append("\">");
        if (pbNumeroPagina) {
            moSecuencias.append("<fo:static-content flow-name=\"xsl-region-after\"><fo:block text-align=\"end\" font-family=\"sans-serif\" font-size=\"8pt\">Página <fo:page-number/></fo:block></fo:static-content>");
        }
        moSecuencias.append("<fo:flow flow-name=\"xsl-region-body\">");
        mbAbierta = true;
    }

    /** Adds FO content to the flow of the open sequence (an A4 one is opened if none is). */
    public void add(String psFO) {
        if (!mbAbierta) {
            nuevaSecuencia(21.0, 29.7, 1, 1, 1, 1, false);
        }
        moSecuencias.append(psFO);
    }

    private void cerrarSecuencia() {
        if (mbAbierta) {
            moSecuencias.append("</fo:flow></fo:page-sequence>");
            mbAbierta = false;
        }
    }

    /** The fo:root element with everything added so far. */
    protected String getFO() {
        if (mlPaginas == 0) {
            add("<fo:block/>");
        }
        return "<fo:root xmlns:fo=\"" + mcsNSFO + "\"><fo:layout-master-set>" + moMaestros
                + "</fo:layout-master-set>" + moSecuencias + (mbAbierta ? "</fo:flow></fo:page-sequence>" : "") + "</fo:root>";
    }

    public String getXSLFOString() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + getFO();
    }

    public InputSource getXSLFO() {
        return new InputSource(new StringReader(getXSLFOString()));
    }

    /** FO font attributes of an AWT font (logical families go to the generic FO ones). */
    public static String getAtributosFuente(Font poFuente) {
        String lsFamilia = poFuente.getFamily();
        if (lsFamilia.equalsIgnoreCase("Serif")) {
            lsFamilia = "serif";
        } else if (lsFamilia.equalsIgnoreCase("Monospaced") || lsFamilia.equalsIgnoreCase("DialogInput")) {
            lsFamilia = "monospace";
        } else if (lsFamilia.equalsIgnoreCase("Dialog") || lsFamilia.equalsIgnoreCase("SansSerif") || lsFamilia.equalsIgnoreCase("Default")) {
            lsFamilia = "sans-serif";
        }
        return " font-family=\"" + escapar(lsFamilia) + "\" font-size=\"" + poFuente.getSize2D() + "pt\""
                + (poFuente.isBold() ? " font-weight=\"bold\"" : "") + (poFuente.isItalic() ? " font-style=\"italic\"" : "");
    }

    /** Text escaped for XML content and attributes; control characters other than tab and line breaks are dropped. */
    public static String escapar(String psTexto) {
        if (psTexto == null) {
            return "";
        }
        StringBuilder lsResult = new StringBuilder(psTexto.length() + 16);
        for (int i = 0; i < psTexto.length(); i++) {
            char lc = psTexto.charAt(i);
            switch (lc) {
                case '&': lsResult.append("&amp;"); break;
                case '<': lsResult.append("&lt;"); break;
                case '>': lsResult.append("&gt;"); break;
                case '"': lsResult.append("&quot;"); break;
                case '\r': break;
                default:
                    if (lc >= 0x20 || lc == '\n' || lc == '\t') {
                        lsResult.append(lc);
                    }
            }
        }
        return lsResult.toString();
    }
}
