// Project-own report designer operation of dorteNia, written from its callers.
package dorteNia.impresion.xml.diseno.operaciones;

import dorteNia.impresion.xml.IxmlOperacion;
import dorteNia.impresion.xml.JxmlElemento;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.JxmlTexto;
import dorteNia.impresion.xml.diseno.JPanelDESIGN;

import java.awt.geom.Rectangle2D;

/** Adds pdAlto cm to the height and pdAncho cm to the width of every text. */
public class JOperacionDimensiones implements IxmlOperacion {
    private final JxmlInforme moInforme;
    private final double mdAlto, mdAncho;

    public JOperacionDimensiones(JxmlInforme poInforme, double pdAlto, double pdAncho) {
        moInforme = poInforme;
        mdAlto = pdAlto;
        mdAncho = pdAncho;
    }

    public void visitar(JxmlElemento poElemento) {
        if (poElemento instanceof JxmlTexto) {
            Rectangle2D loR = poElemento.getPosicion();
            loR.setRect(loR.getX(), loR.getY(), Math.max(0, loR.getWidth() + mdAncho), Math.max(0, loR.getHeight() + mdAlto));
            JPanelDESIGN.refrescar(moInforme);
        }
    }
}
