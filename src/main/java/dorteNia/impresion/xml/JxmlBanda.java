// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.xml;

import org.w3c.dom.Element;

/**
 * Horizontal band of the page (top y and height in cm). Bands are laid out top to bottom; when a
 * text of an extensible band needs more height, every later band moves down by that amount.
 */
public class JxmlBanda {
    private String msNombre = "";
    private double mdY = 0;
    private double mdAlto = 0;
    private boolean mbExtensible = false;

    public String getNombre() {
        return msNombre;
    }

    public void setNombre(String psNombre) {
        msNombre = psNombre == null ? "" : psNombre;
    }

    public double getY() {
        return mdY;
    }

    public void setY(double pdY) {
        mdY = pdY;
    }

    public double getAlto() {
        return mdAlto;
    }

    public void setAlto(double pdAlto) {
        mdAlto = pdAlto;
    }

    public boolean isExtensible() {
        return mbExtensible;
    }

    public void setExtensible(boolean pbExtensible) {
        mbExtensible = pbExtensible;
    }

    void leer(Element poE) {
        msNombre = poE.getAttribute("nombre");
        mdY = JxmlLectorInforme.dbl(poE, "y", 0);
        mdAlto = JxmlLectorInforme.dbl(poE, "alto", 0);
        mbExtensible = "true".equalsIgnoreCase(poE.getAttribute("extensible"));
    }

    void guardar(Element poE) {
        poE.setAttribute("nombre", msNombre);
        poE.setAttribute("y", String.valueOf(mdY));
        poE.setAttribute("alto", String.valueOf(mdAlto));
        poE.setAttribute("extensible", String.valueOf(mbExtensible));
    }
}
