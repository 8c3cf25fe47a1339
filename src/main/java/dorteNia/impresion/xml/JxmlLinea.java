// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.xml;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import org.w3c.dom.Element;

/** Straight line from (x,y) to (x+ancho, y+alto); ancho 0 is vertical, alto 0 horizontal. */
public class JxmlLinea extends JxmlElemento {
    /**
     * Final and returned by getEstiloLinea, so callers change width, colour and dash style on this
     * same object.
     */
    private final JxmlEstiloLinea moEstilo = new JxmlEstiloLinea();

    public JxmlEstiloLinea getEstiloLinea() {
        return moEstilo;
    }

    /**
     * Both points come from the stored box, not from the box in points used when drawing.
     */
    public Point2D getPunto1() {
        return new Point2D.Double(moPosicion.getX(), moPosicion.getY());
    }

    public Point2D getPunto2() {
        return new Point2D.Double(moPosicion.getMaxX(), moPosicion.getMaxY());
    }

    public String getTipo() {
        return "linea";
    }

    public double pintar(Graphics2D poG, JxmlInforme poInforme, double pdDesplY) {
        // The box is moved down by pdDesplY, the growth of earlier extensible bands; the colour
        // and stroke set next stay set on poG after the call.
        Rectangle2D loR = getPosicionPuntos(pdDesplY);
        poG.setColor(moEstilo.moColor);
        poG.setStroke(moEstilo.getStroke());
        poG.draw(new Line2D.Double(loR.getX(), loR.getY(), loR.getMaxX(), loR.getMaxY()));
        // Lines never ask for more height, so they never push later bands down.
        return 0;
    }

    void leer(Element poE) {
        super.leer(poE);
        // Reads the grosor, color and estilo attributes into the style object after the common
        // position attributes.
        leerEstilo(poE, moEstilo);
    }

    void guardar(Element poE) {
        super.guardar(poE);
        guardarEstilo(poE, moEstilo);
    }
}
