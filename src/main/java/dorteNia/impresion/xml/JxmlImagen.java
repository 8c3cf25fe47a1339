// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.xml;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import javax.imageio.ImageIO;
import org.w3c.dom.Element;
import utiles.JDepuracion;

/**
 * Image box. The image is given directly (setImagen) or by a path, URL or classpath resource
 * (setCamino), loaded on first use. Resize type: 1 stretch, 2 real size when it fits (else
 * proportional), any other value proportional.
 */
public class JxmlImagen extends JxmlElemento {
    /**
     * Path, URL or resource name for the lazy load; with "" nothing is loaded and getImagen
     * returns whatever setImagen gave, or null.
     */
    private String msCamino = "";
    private Image moImagen;
    /**
     * True once a load was tried or an image was set; it is set before loading, so a failing path
     * is tried once and later calls return null without retrying.
     */
    private boolean mbCargada;
    private int mlRedimensionTipo = 0;

    public String getCamino() {
        return msCamino;
    }

    public void setCamino(String psCamino) {
        msCamino = psCamino == null ? "" : psCamino;
        // Clearing both forces the next getImagen to load from the new path, dropping any image
        // given earlier by setImagen.
        moImagen = null;
        mbCargada = false;
    }

    public void setImagen(Image poImagen) {
        moImagen = poImagen;
        mbCargada = true;
    }

    /** The image, loading it from the path on first call; null when there is none or it fails. */
    public Image getImagen() {
        if (!mbCargada) {
            mbCargada = true;
            if (msCamino.length() > 0) {
                try {
                    moImagen = leer(msCamino);
                } catch (Exception e) {
                    JDepuracion.anadirTexto(getClass().getName(), e);
                }
            }
        }
        return moImagen;
    }

    private Image leer(String psCamino) throws Exception {
        // "://" after at least one character marks a URL; otherwise an existing file wins over a
        // classpath resource of the same name, which Class.getResourceAsStream resolves against
        // this class's package unless the name starts with "/".
        if (psCamino.indexOf("://") > 0) {
            return ImageIO.read(new URL(psCamino));
        }
        File loFile = new File(psCamino);
        if (loFile.exists()) {
            return ImageIO.read(loFile);
        }
        InputStream loIn = JxmlImagen.class.getResourceAsStream(psCamino);
        if (loIn == null) {
            throw new Exception("No existe la imagen " + psCamino);
        }
        try {
            return ImageIO.read(loIn);
        } finally {
            // ImageIO.read(InputStream) leaves closing the stream to the caller, so it is closed
            // here even when decoding throws.
            loIn.close();
        }
    }

    public Rectangle2D getPosicionDestino() {
        return moPosicion;
    }

    public int getRedimensionTipo() {
        return mlRedimensionTipo;
    }

    public void setRedimensionTipo(int plTipo) {
        mlRedimensionTipo = plTipo;
    }

    public String getTipo() {
        return "imagen";
    }

    public double pintar(Graphics2D poG, JxmlInforme poInforme, double pdDesplY) {
        Image loImg = getImagen();
        // Image.getWidth and getHeight return -1 while the size is unknown; such an image, or one
        // of zero size, is skipped before the ratios below divide by its size.
        if (loImg == null || loImg.getWidth(null) <= 0 || loImg.getHeight(null) <= 0) {
            return 0;
        }
        Rectangle2D loR = getPosicionPuntos(pdDesplY);
        double ldAncho = loR.getWidth();
        double ldAlto = loR.getHeight();
        double ldImgAncho = loImg.getWidth(null);
        double ldImgAlto = loImg.getHeight(null);
        // Type 2 keeps the real size only when the image is strictly smaller than the box in both
        // directions: in a 200×100 box an image of 100×50 is drawn 100×50, but one of 400×50 falls
        // through to the proportional case.
        if (mlRedimensionTipo == 2 && ldImgAncho < ldAncho && ldImgAlto < ldAlto) {
            ldAncho = ldImgAncho;
            ldAlto = ldImgAlto;
        } else if (mlRedimensionTipo != 1) {
            // The smaller ratio makes the whole image fit: a 200×100 box and a 400×100 image give
            // min(0.5, 1) = 0.5, drawn 200×50; type 1 skips this and fills the box.
            double ldEscala = Math.min(ldAncho / ldImgAncho, ldAlto / ldImgAlto);
            ldAncho = ldImgAncho * ldEscala;
            ldAlto = ldImgAlto * ldEscala;
        }
        // Drawn from the box's top-left corner, so an image smaller than the box leaves the space
        // to its right or below empty.
        poG.drawImage(loImg, (int) Math.round(loR.getX()), (int) Math.round(loR.getY()),
                (int) Math.round(ldAncho), (int) Math.round(ldAlto), null);
        // Images never ask for more height, so they never push later bands down.
        return 0;
    }

    void leer(Element poE) {
        super.leer(poE);
        setCamino(poE.getAttribute("camino"));
        // The value is read as a number and truncated, so "1.0" or "1,0" also select stretch.
        mlRedimensionTipo = (int) JxmlLectorInforme.dbl(poE, "redimensionTipo", 0);
    }

    void guardar(Element poE) {
        super.guardar(poE);
        poE.setAttribute("camino", msCamino);
        poE.setAttribute("redimensionTipo", String.valueOf(mlRedimensionTipo));
    }
}
