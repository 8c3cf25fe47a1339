// Project-own report designer operation of dorteNia, written from its callers.
package dorteNia.impresion.xml.diseno.operaciones;

import dorteNia.impresion.xml.IxmlOperacion;
import dorteNia.impresion.xml.JxmlElemento;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.diseno.JPanelDESIGN;

import java.awt.geom.Rectangle2D;

/** Moves by (pdX, pdY) cm every element whose top left corner is at or after (pdDesdeX, pdDesdeY). */
public class JOperacionMover implements IxmlOperacion {
    private final JxmlInforme moInforme;
    private final double mdX, mdY, mdDesdeX, mdDesdeY;

    public JOperacionMover(JxmlInforme poInforme, double pdX, double pdY, double pdDesdeX, double pdDesdeY) {
        moInforme = poInforme;
        mdX = pdX;
        mdY = pdY;
        mdDesdeX = pdDesdeX;
        mdDesdeY = pdDesdeY;
    }

    public void visitar(JxmlElemento poElemento) {
        Rectangle2D loR = poElemento.getPosicion();
        if (loR.getX() >= mdDesdeX && loR.getY() >= mdDesdeY) {
            loR.setRect(loR.getX() + mdX, loR.getY() + mdY, loR.getWidth(), loR.getHeight());
            JPanelDESIGN.refrescar(moInforme);
        }
    }
}
