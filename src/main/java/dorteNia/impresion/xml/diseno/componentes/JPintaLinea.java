/*
 * Draws a line element as a Swing border, either vertically down the left side or horizontally
 * along the top of the component. The colour is red while the element is selected and the style
 * colour otherwise. The stroke width is the style thickness times the design zoom, with an
 * optional dotted or dashed pattern. The orientation comes from comparing the two endpoints' X
 * after passing each through JConversiones.numeroDecimales with 1.
 */
package dorteNia.impresion.xml.diseno.componentes;

import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.JxmlLinea;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.Border;

import utiles.JConversiones;

/**
 * Clase auxiliar para pintar las lineas
 * La linea se dibuja como el borde del componente.
 */
class JPintaLinea implements Border
{

    private JxmlLinea moLinea = null;
    private JxmlInforme moInforme = null;
    private final JPanelLineaVIEW moPanel;

    public JPintaLinea(JxmlLinea poLinea, JxmlInforme poInforme, JPanelLineaVIEW poPanel)
    {
        super();
        moLinea = poLinea;
        this.moPanel=poPanel;
        moInforme = poInforme;
    }

    public void paintBorder(Component c, Graphics g, int x, int y,
                            int width, int height)
    {
        Graphics2D loGraphic2d = (Graphics2D) g;
        // Thickness 2 at zoom 0.5 gives a 1.0 stroke.
        float ldGrosor = (float) (moLinea.getEstiloLinea().
                                  mdGrosor * moInforme.getDiseno().getZoom());
        if (moPanel.moPadre.getSeleccion().isSelected(moPanel.moDesign))  {
            loGraphic2d.setColor(Color.red);
        }else {
            loGraphic2d.setColor(moLinea.getEstiloLinea().moColor);
        }
        // 0 = solido, 1 = punteado, 2 = guiones
        switch (moLinea.getEstiloLinea().mlEstilo)
        {
        case 0:
            loGraphic2d.setStroke(new BasicStroke(ldGrosor,
                BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
            break;
        case 1:
            loGraphic2d.setStroke(new BasicStroke(ldGrosor,
                BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2,
                new float[]
                {
                2}, 0));
            break;
        case 2:
            loGraphic2d.setStroke(new BasicStroke(ldGrosor,
                BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10,
                new float[]
                {
                10}, 0));
            break;
        // Unknown style values leave the current stroke of the Graphics in place.
        default:
            break;
        }
        // Truncated half stroke with no minimum, so a 1.0 stroke gives 0 and the line sits on the
        // edge; a 4.0 stroke gives 2.
        int lMenos = (int) (ldGrosor / 2f);
        // linea vertical si ambos puntos tienen la misma X
        if (JConversiones.numeroDecimales(moLinea.getPunto1().getX(), 1) ==
            JConversiones.numeroDecimales(moLinea.getPunto2().getX(), 1))
        {
            // Vertical at x+lMenos, running from y+lMenos to y+height-2*lMenos. With lMenos 2 that
            // is y+2 to y+height-4.
            loGraphic2d.drawLine(x + lMenos, y + lMenos, x + lMenos,
                                 y + height - (lMenos * 2));
        }
        else
        {
            // Every pair of endpoints whose compared X differ is drawn horizontally along the top.
            // The points' Y values are not consulted.
            loGraphic2d.drawLine(x + lMenos, y + lMenos,
                                 x + width - (lMenos * 2), y + lMenos);
        }
    }

    public boolean isBorderOpaque()
    {
        return false;
    }

    public Insets getBorderInsets(Component c)
    {
        return new Insets(0, 0, 0, 0);
    }
}
