/*
 * Draws a square element as a Swing border over the whole component, using the element's line
 * style scaled by the report's design zoom. paintBorder uses red while the panel's design element
 * is in the parent's selection and the style colour otherwise. It then sets a solid, dotted or
 * dashed stroke and insets the rectangle by half the stroke width, so thick lines stay inside the
 * component. The insets are zero, so the border takes no layout space.
 */
package dorteNia.impresion.xml.diseno.componentes;

import dorteNia.impresion.xml.JxmlCuadrado;
import dorteNia.impresion.xml.JxmlInforme;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 *
 * Clase auxiliar para pintar el cuadrado.
 * El cuadrado se dibuja como el borde del componente.
 */
class JPintaCuadrado implements Border
{

    private JxmlCuadrado moCuadrado = null;
    private JxmlInforme moInforme = null;
    private final JPanelCuadradoVIEW moPanel;

    public JPintaCuadrado(JxmlCuadrado poCuadrado, JxmlInforme poInforme, JPanelCuadradoVIEW poPanel)
    {
        super();
        moCuadrado = poCuadrado;
        moInforme = poInforme;
        this.moPanel=poPanel;
    }

    public void paintBorder(Component c, Graphics g, int x, int y,
                            int width, int height)
    {
        Graphics2D loGraphic2d = (Graphics2D) g;
        // The thickness scales with the zoom: a thickness of 2 at zoom 1.5 gives a 3.0 stroke.
        float ldGrosor = (float) (moCuadrado.
                                  getEstiloLinea().mdGrosor * moInforme.getDiseno().getZoom());

        if (moPanel.moPadre.getSeleccion().isSelected(moPanel.moDesign))  {
            loGraphic2d.setColor(Color.red);
        }else {
            loGraphic2d.setColor(moCuadrado.getEstiloLinea().moColor);
        }
        // 0 = solido, 1 = punteado, 2 = guiones
        switch (moCuadrado.getEstiloLinea().mlEstilo)
        {
        case 0:
            loGraphic2d.setStroke(new BasicStroke(ldGrosor,
                BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
            break;
        // Dotted: 2 units drawn and 2 skipped, starting at phase 0.
        case 1:
            loGraphic2d.setStroke(new BasicStroke(ldGrosor,
                BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2,
                new float[]
                {
                2}, 0));
            break;
        // Dashed: 10 units drawn and 10 skipped.
        case 2:
            loGraphic2d.setStroke(new BasicStroke(ldGrosor,
                BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10,
                new float[]
                {
                10}, 0));
            break;
        // Any other style value keeps whatever stroke the Graphics already has.
        default:
            break;
        }
        // Half the stroke, truncated and raised to at least 1. A 3.0 stroke gives 1, so the
        // rectangle starts at x+1 with width-2; a 0.5 stroke gives 0, which becomes 1.
        int lMenos = (int) (ldGrosor / 2f);
        lMenos = (lMenos > 0) ? lMenos : 1;
        loGraphic2d.drawRect(x + lMenos, y + lMenos, width - (lMenos * 2),
                             height - (lMenos * 2));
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
