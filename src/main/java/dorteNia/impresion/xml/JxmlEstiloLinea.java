// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.xml;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/** Line style of lines and boxes: width in points, colour, 0 solid / 1 dotted / 2 dashed. */
public class JxmlEstiloLinea {
    public double mdGrosor = 1;
    public Color moColor = Color.black;
    public int mlEstilo = 0;

    public Stroke getStroke() {
        float lfGrosor = (float) mdGrosor;
        switch (mlEstilo) {
            case 1:
                return new BasicStroke(lfGrosor, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2, new float[]{2}, 0);
            case 2:
                return new BasicStroke(lfGrosor, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[]{10}, 0);
            default:
                return new BasicStroke(lfGrosor, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        }
    }
}
