// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.xml;

import java.awt.Graphics2D;
import org.w3c.dom.Element;

/** Rectangle outline. */
public class JxmlCuadrado extends JxmlElemento {
    /**
     * Line style of the outline; the reference never changes, so reading, saving and
     * getEstiloLinea all share one instance.
     */
    private final JxmlEstiloLinea moEstilo = new JxmlEstiloLinea();

    public JxmlEstiloLinea getEstiloLinea() {
        return moEstilo;
    }

    public String getTipo() {
        return "cuadrado";
    }

    /**
     * Draws only the border with the style's colour and stroke, moved down pdDesplY cm, and
     * returns 0 because a rectangle never needs extra height.
     */
    public double pintar(Graphics2D poG, JxmlInforme poInforme, double pdDesplY) {
        poG.setColor(moEstilo.moColor);
        poG.setStroke(moEstilo.getStroke());
        poG.draw(getPosicionPuntos(pdDesplY));
        return 0;
    }

    /**
     * Reads the common position and band attributes first, then the line style.
     */
    void leer(Element poE) {
        super.leer(poE);
        leerEstilo(poE, moEstilo);
    }

    void guardar(Element poE) {
        super.guardar(poE);
        guardarEstilo(poE, moEstilo);
    }
}
