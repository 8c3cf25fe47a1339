// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.img;

import dorteNia.impresion.motorImpresion.JPagina;
import dorteNia.impresion.xml.JxmlInforme;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Draws a report onto an image, scaled so the page width fills the image width (the image keeps
 * whatever was drawn on it before, so several reports can be overlaid).
 */
public class JIMGImprimirInforme {

    private JIMGImprimirInforme() {
    }

    public static void imprimir(JxmlInforme poInforme, BufferedImage poImagen) {
        Graphics2D loG = poImagen.createGraphics();
        try {
            double ldEscala = poImagen.getWidth() / JPagina.mdConvertir(poInforme.getAnchoTotalReal());
            loG.scale(ldEscala, ldEscala);
            poInforme.pintar(loG);
        } finally {
            loG.dispose();
        }
    }
}
