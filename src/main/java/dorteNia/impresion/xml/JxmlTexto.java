// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.xml;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Element;

/**
 * Text box. A named text is a formula the program fills with setTexto. The font is a JxmlFuente
 * of the report, by name; alignment 0 left, 1 centre, 2 right. A multiline text wraps by words
 * inside its width and reports the extra height it needs.
 */
public class JxmlTexto extends JxmlElemento {
    /**
     * Values of the alignment field; any other value is drawn left-aligned, since pintar only
     * tests for centre and right.
     */
    public static final int mclIzquierda = 0;
    public static final int mclCentro = 1;
    public static final int mclDerecha = 2;

    private String msTexto = "";
    private String msFuente = "";
    private int mlAlineacion = mclIzquierda;
    /**
     * When false, each paragraph is one line however wide it is.
     */
    private boolean mbMultilinea = true;

    public String getTexto() {
        return msTexto;
    }

    public void setTexto(String psTexto) {
        msTexto = psTexto == null ? "" : psTexto;
    }

    public String getMsFuente() {
        return msFuente;
    }

    public void setMsFuente(String psFuente) {
        msFuente = psFuente == null ? "" : psFuente;
    }

    public int getAlineacion() {
        return mlAlineacion;
    }

    public void setAlineacion(int plAlineacion) {
        mlAlineacion = plAlineacion;
    }

    public boolean isMultilinea() {
        return mbMultilinea;
    }

    public void setMultilinea(boolean pbMultilinea) {
        mbMultilinea = pbMultilinea;
    }

    public String getTipo() {
        return "texto";
    }

    public double pintar(Graphics2D poG, JxmlInforme poInforme, double pdDesplY) {
        // An empty text draws nothing, asks for no extra height and leaves poG's font and colour
        // untouched.
        if (msTexto.length() == 0) {
            return 0;
        }
        // A name that no font has falls back to the report's first font, or to a default 10 pt
        // font.
        JxmlFuente loFuente = poInforme.getFuente(msFuente);
        poG.setFont(loFuente.getFont());
        poG.setColor(loFuente.getColor());
        FontMetrics loFM = poG.getFontMetrics();
        Rectangle2D loR = getPosicionPuntos(pdDesplY);
        List<String> loLineas = getLineas(loFM, loR.getWidth());
        // The first baseline sits one ascent below the box top; each further line moves down by
        // the font's full line height.
        double ldY = loR.getY() + loFM.getAscent();
        for (String lsLinea : loLineas) {
            double ldX = loR.getX();
            int lAncho = loFM.stringWidth(lsLinea);
            if (mlAlineacion == mclCentro) {
                // When a line is wider than the box the offset is negative, so centred text
                // overflows on both sides and right-aligned text overflows to the left.
                ldX += (loR.getWidth() - lAncho) / 2;
            } else if (mlAlineacion == mclDerecha) {
                ldX += loR.getWidth() - lAncho;
            }
            poG.drawString(lsLinea, (float) ldX, (float) ldY);
            ldY += loFM.getHeight();
        }
        // Overflow in points turned into cm, the unit of band shifts in JxmlInforme.pintar: 3
        // lines of 12 pt in a 30 pt box give 6 pt, and 6 / 72 × 2.54 ≈ 0.21 cm.
        double ldSobra = loLineas.size() * loFM.getHeight() - loR.getHeight();
        return ldSobra > 0 ? ldSobra / 72.0 * 2.54 : 0;
    }

    private List<String> getLineas(FontMetrics poFM, double pdAncho) {
        List<String> loLineas = new ArrayList<String>();
        // Carriage returns are dropped and the limit -1 keeps trailing empty strings, so "a\n"
        // gives two lines, the second empty, and that empty line counts toward the height.
        for (String lsParrafo : msTexto.replace("\r", "").split("\n", -1)) {
            if (!mbMultilinea || poFM.stringWidth(lsParrafo) <= pdAncho) {
                loLineas.add(lsParrafo);
                continue;
            }
            StringBuilder lsLinea = new StringBuilder();
            // Greedy wrap: words are added while the line fits, so at width 100, with "uno dos"
            // measuring 80 and "uno dos tres" 120, the lines are "uno dos" then "tres"; runs of
            // spaces survive as empty words.
            for (String lsPalabra : lsParrafo.split(" ")) {
                String lsPrueba = lsLinea.length() == 0 ? lsPalabra : lsLinea + " " + lsPalabra;
                // The non-empty test keeps the first word of each line even when that word alone
                // is wider than the box, so every word is placed.
                if (lsLinea.length() > 0 && poFM.stringWidth(lsPrueba) > pdAncho) {
                    loLineas.add(lsLinea.toString());
                    lsLinea.setLength(0);
                    lsLinea.append(lsPalabra);
                } else {
                    lsLinea.setLength(0);
                    lsLinea.append(lsPrueba);
                }
            }
            loLineas.add(lsLinea.toString());
        }
        return loLineas;
    }

    void leer(Element poE) {
        super.leer(poE);
        msFuente = poE.getAttribute("fuente");
        // The value is read as a number and truncated, so "2.0" also means right.
        mlAlineacion = (int) JxmlLectorInforme.dbl(poE, "alineacion", mclIzquierda);
        // Any value other than "false" in any case, including a missing attribute, keeps wrapping
        // on.
        mbMultilinea = !"false".equalsIgnoreCase(poE.getAttribute("multilinea"));
        // The element's whole text content, including text inside any child elements, becomes the
        // text.
        msTexto = poE.getTextContent();
    }

    void guardar(Element poE) {
        super.guardar(poE);
        poE.setAttribute("fuente", msFuente);
        poE.setAttribute("alineacion", String.valueOf(mlAlineacion));
        poE.setAttribute("multilinea", String.valueOf(mbMultilinea));
        poE.setTextContent(msTexto);
    }
}
