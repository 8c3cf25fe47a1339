// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.xml;

import java.awt.Color;
import java.awt.Font;
import org.w3c.dom.Element;

/** Named font of a report: family, size in points, bold, italic and colour. */
public class JxmlFuente {
    /**
     * The key that JxmlInforme.getFuente and a text's font name are matched against, exactly and
     * case-sensitively; setNombre turns null into "".
     */
    private String msNombre = "";
    /**
     * Family name handed to java.awt.Font; it keeps this value when the XML has no tipo attribute.
     */
    private String msTipo = "SansSerif";
    /**
     * Size in points; it may be fractional.
     */
    private double mdTamano = 10;
    private boolean mbNegrita = false;
    private boolean mbCursiva = false;
    private Color moColor = Color.black;

    public String getNombre() {
        return msNombre;
    }

    public void setNombre(String psNombre) {
        msNombre = psNombre == null ? "" : psNombre;
    }

    public String getTipo() {
        return msTipo;
    }

    public void setTipo(String psTipo) {
        msTipo = psTipo;
    }

    public double getTamano() {
        return mdTamano;
    }

    public void setTamano(double pdTamano) {
        mdTamano = pdTamano;
    }

    public boolean isNegrita() {
        return mbNegrita;
    }

    public void setNegrita(boolean pbNegrita) {
        mbNegrita = pbNegrita;
    }

    public boolean isCursiva() {
        return mbCursiva;
    }

    public void setCursiva(boolean pbCursiva) {
        mbCursiva = pbCursiva;
    }

    public Color getColor() {
        return moColor;
    }

    public void setColor(Color poColor) {
        moColor = poColor;
    }

    public Font getFont() {
        // Bold and italic are bit flags, so both together give Font.BOLD | Font.ITALIC.
        int lEstilo = (mbNegrita ? Font.BOLD : 0) | (mbCursiva ? Font.ITALIC : 0);
        // The Font constructor only takes a whole-number size, so the font is built at size 1 and
        // deriveFont with a float sets the real size, keeping a size such as 10.5 instead of
        // rounding it.
        return new Font(msTipo, lEstilo, 1).deriveFont((float) mdTamano);
    }

    void leer(Element poE) {
        // A missing nombre attribute reads as an empty name, replacing any name set before.
        msNombre = poE.getAttribute("nombre");
        if (poE.hasAttribute("tipo")) {
            msTipo = poE.getAttribute("tipo");
        }
        mdTamano = JxmlLectorInforme.dbl(poE, "tamano", 10);
        // Only "true", in any case, turns bold on; a missing or other value gives false.
        mbNegrita = "true".equalsIgnoreCase(poE.getAttribute("negrita"));
        mbCursiva = "true".equalsIgnoreCase(poE.getAttribute("cursiva"));
        // An absent or empty color attribute gives black.
        moColor = JxmlLectorInforme.color(poE, "color");
    }

    void guardar(Element poE) {
        poE.setAttribute("nombre", msNombre);
        poE.setAttribute("tipo", msTipo);
        // Written with String.valueOf, for example "10.0", which JxmlLectorInforme.dbl reads back.
        poE.setAttribute("tamano", String.valueOf(mdTamano));
        poE.setAttribute("negrita", String.valueOf(mbNegrita));
        poE.setAttribute("cursiva", String.valueOf(mbCursiva));
        poE.setAttribute("color", JxmlGuardarInforme.color(moColor));
    }
}
