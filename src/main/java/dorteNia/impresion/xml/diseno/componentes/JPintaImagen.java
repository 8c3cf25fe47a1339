/*
 * Paints an image element as a Swing border: the image is drawn from the component's top-left
 * corner, then an outline is drawn around the component. The target area is the element's
 * destination width and height times the factor JPanelDESIGN.getMultiCMaPixel returns for the
 * current zoom. The resize type decides how the image fills it: stretched, natural size if it
 * fits, or scaled to keep its proportions. The outline is red while the element is selected and
 * light gray otherwise, and it is drawn even when there is no image.
 */
package dorteNia.impresion.xml.diseno.componentes;

import dorteNia.impresion.xml.JxmlImagen;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.diseno.JPanelDESIGN;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;

import javax.swing.border.Border;

/**
 * Clase privada con el objeto borde que pinta la imagen
 *
 */
class JPintaImagen implements Border
{

    private JxmlImagen moImagen=null;
    private final JxmlInforme moInforme;
    private final JPanelImagenVIEW moPanel;



    public JPintaImagen(JxmlImagen poImagen,  JxmlInforme poInforme, JPanelImagenVIEW poPanel)
    {
        moImagen = poImagen;
        this.moInforme=poInforme;
        this.moPanel=poPanel;
    }

    public void paintBorder(Component c, Graphics g, int x, int y,
                            int width, int height)
    {
        Graphics2D loGraphic2d = (Graphics2D) g;
        // Target rectangle at the origin. The helper methods overwrite and return it.
        Rectangle2D loRectImpresion = new Rectangle2D.Double();
        Image loImage;
        loRectImpresion.setRect(0,0, moImagen.getPosicionDestino().getWidth()*JPanelDESIGN.getMultiCMaPixel(moInforme.getDiseno().getZoom()),
              moImagen.getPosicionDestino().getHeight()*JPanelDESIGN.getMultiCMaPixel(moInforme.getDiseno().getZoom()));
        loImage = moImagen.getImagen();
        if (loImage != null)
        {
            // Type 1 stretches to the component's own width and height, not to the target
            // rectangle. Type 2 keeps the natural size when it fits. Any other value scales
            // proportionally.
            switch (moImagen.getRedimensionTipo())
            {
            case 1:
                // estirar
                loGraphic2d.drawImage(loImage, 0, 0, width,
                                      height, null);
                break;
            case 2:
                // mantener tamano original
                loRectImpresion = getImagenTamanoRealOProporcinalSiNoCabe(loImage,
                    loRectImpresion);
                loGraphic2d.drawImage(loImage, 0, 0,
                                      (int) loRectImpresion.getWidth(),
                                      (int) loRectImpresion.getHeight(), null);
                break;
            default:
                // mantener proporciones
                loRectImpresion = getImagenProporcional(loImage,
                    loRectImpresion);
                loGraphic2d.drawImage(loImage, 0, 0,
                                      (int) loRectImpresion.getWidth(),
                                      (int) loRectImpresion.getHeight(), null);
                break;
            }
        }
        // The outline is drawn after the image so it stays on top of it.
        if (moPanel.moPadre.getSeleccion().isSelected(moPanel.moDesign))  {
            loGraphic2d.setColor(Color.red);
        }else {
            loGraphic2d.setColor(Color.LIGHT_GRAY);
        }
        // Width-1 and height-1 keep the right and bottom edges inside the component.
        loGraphic2d.drawRect(0, 0, width - 1, height - 1);
    }

    /**
     * The natural size is used only when the image is strictly smaller in both dimensions. A 50x40
     * image in a 100x80 target stays 50x40. An image exactly 100 wide falls through to
     * proportional scaling.
     */
    private Rectangle2D getImagenTamanoRealOProporcinalSiNoCabe(Image loImage,
        Rectangle2D loRectImpresion)
    {
        if (loImage.getWidth(null) < loRectImpresion.getWidth() &&
            loImage.getHeight(null) < loRectImpresion.getHeight())
        {
            loRectImpresion.setRect(0, 0, loImage.getWidth(null),
                                    loImage.getHeight(null));
        }
        else
        {
            loRectImpresion = getImagenProporcional(loImage, loRectImpresion);
        }
        return loRectImpresion;
    }

    /**
     * First computes the height for the full target width. If that is too tall, it uses the full
     * height and scales the width instead. A 200x100 image in 100x80 gives a height of 50, so the
     * result is 100x50. A 100x200 image gives a height of 200, over 80, so the width becomes
     * 80*100/200=40 and the result is 40x80.
     */
    private Rectangle2D getImagenProporcional(Image loImage,
        Rectangle2D loRectImpresion)
    {
        double ldHeight, ldWidth;
        ldHeight = (loRectImpresion.getWidth() * loImage.getHeight(null)) /
            loImage.getWidth(null);
        if (ldHeight > loRectImpresion.getHeight())
        {
            ldWidth = (loRectImpresion.getHeight() * loImage.getWidth(null)) /
                loImage.getHeight(null);
            loRectImpresion.setRect(0, 0, ldWidth,
                                    loRectImpresion.getHeight());
        }
        else
        {
            loRectImpresion.setRect(0, 0, loRectImpresion.getWidth(), ldHeight);
        }
        return loRectImpresion;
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
