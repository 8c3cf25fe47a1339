// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.imgTrata;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.plugins.tiff.TIFFField;
import javax.imageio.plugins.tiff.TIFFTag;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.ImageIcon;
import utiles.JDepuracion;

/** Image loading, conversion and saving (JPEG, TIFF) through javax.imageio. */
public class JIMGTrata {
    private static final JIMGTrata moInstancia = new JIMGTrata();

    private JIMGTrata() {
    }

    public static JIMGTrata getIMGTrata() {
        return moInstancia;
    }

    /**
     * Loads an image from a file path, a URL or a class path resource, in that order.
     * Null when there is none or it can't be read.
     */
    public ImageIcon getImagenCargada(String psRuta) {
        try {
            URL loURL;
            File loFichero = new File(psRuta);
            if (loFichero.exists()) loURL = loFichero.toURI().toURL();
            else if (psRuta.indexOf("://") > 0) loURL = new URL(psRuta);
            else loURL = JIMGTrata.class.getResource(psRuta.startsWith("/") ? psRuta : "/" + psRuta);
            if (loURL == null) return null;
            BufferedImage loImg = ImageIO.read(loURL);
            return loImg == null ? new ImageIcon(loURL) : new ImageIcon(loImg);
        } catch (IOException e) {
            JDepuracion.anadirTexto(JIMGTrata.class.getName(), e);
            return null;
        }
    }

    public BufferedImage getBufferedImage(ImageIcon poIcono) {
        Image loImg = poIcono.getImage();
        if (loImg instanceof BufferedImage) return (BufferedImage) loImg;
        BufferedImage loResult = new BufferedImage(poIcono.getIconWidth(), poIcono.getIconHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D loG = loResult.createGraphics();
        loG.drawImage(loImg, 0, 0, null);
        loG.dispose();
        return loResult;
    }

    private static BufferedImage convertir(BufferedImage poImg, BufferedImage poDestino) {
        Graphics2D loG = poDestino.createGraphics();
        loG.drawImage(poImg, 0, 0, java.awt.Color.WHITE, null);
        loG.dispose();
        return poDestino;
    }

    /** Copy of the image in four grey levels (2 bits a pixel). */
    public BufferedImage transformarA4Colores(BufferedImage poImg) {
        byte[] lab = {0, (byte) 85, (byte) 170, (byte) 255};
        IndexColorModel loModelo = new IndexColorModel(2, 4, lab, lab, lab);
        return convertir(poImg, new BufferedImage(poImg.getWidth(), poImg.getHeight(), BufferedImage.TYPE_BYTE_BINARY, loModelo));
    }

    /** Saves as JPEG; the quality is 0..1, or 0..10 when above 1. */
    public void guardarImagenJPG(BufferedImage poImg, String psFichero, float pdCalidad) throws IOException {
        if (poImg.getColorModel().hasAlpha()) {
            poImg = convertir(poImg, new BufferedImage(poImg.getWidth(), poImg.getHeight(), BufferedImage.TYPE_INT_RGB));
        }
        ImageWriter loWriter = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam loParam = loWriter.getDefaultWriteParam();
        loParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        loParam.setCompressionQuality(Math.min(1f, pdCalidad > 1 ? pdCalidad / 10f : pdCalidad));
        escribir(loWriter, loParam, null, poImg, psFichero);
    }

    public void guardarImagenTIFF(BufferedImage poImg, String psFichero) throws IOException {
        guardarImagenTIFF(poImg, psFichero, null, 0);
    }

    /**
     * Saves as TIFF with compression psCompresion (a name of the TIFF writer, e.g. "CCITT T.6",
     * which needs a 1-bit image; null for none) and plDPI dots per inch (0 for none given).
     */
    public void guardarImagenTIFF(BufferedImage poImg, String psFichero, String psCompresion, int plDPI) throws IOException {
        if (psCompresion != null && psCompresion.startsWith("CCITT") && poImg.getColorModel().getPixelSize() != 1) {
            poImg = convertir(poImg, new BufferedImage(poImg.getWidth(), poImg.getHeight(), BufferedImage.TYPE_BYTE_BINARY));
        }
        ImageWriter loWriter = ImageIO.getImageWritersByFormatName("tiff").next();
        ImageWriteParam loParam = loWriter.getDefaultWriteParam();
        if (psCompresion != null) {
            loParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            loParam.setCompressionType(psCompresion);
        }
        IIOMetadata loMeta = null;
        if (plDPI > 0) {
            loMeta = loWriter.getDefaultImageMetadata(new ImageTypeSpecifier(poImg), loParam);
            TIFFDirectory loDir = TIFFDirectory.createFromMetadata(loMeta);
            BaselineTIFFTagSet loTags = BaselineTIFFTagSet.getInstance();
            long[][] lalRes = {{plDPI, 1}};
            loDir.addTIFFField(new TIFFField(loTags.getTag(BaselineTIFFTagSet.TAG_X_RESOLUTION), TIFFTag.TIFF_RATIONAL, 1, lalRes));
            loDir.addTIFFField(new TIFFField(loTags.getTag(BaselineTIFFTagSet.TAG_Y_RESOLUTION), TIFFTag.TIFF_RATIONAL, 1, lalRes));
            loDir.addTIFFField(new TIFFField(loTags.getTag(BaselineTIFFTagSet.TAG_RESOLUTION_UNIT), BaselineTIFFTagSet.RESOLUTION_UNIT_INCH));
            loMeta = loDir.getAsMetadata();
        }
        escribir(loWriter, loParam, loMeta, poImg, psFichero);
    }

    private static void escribir(ImageWriter poWriter, ImageWriteParam poParam, IIOMetadata poMeta, BufferedImage poImg, String psFichero) throws IOException {
        File loFichero = new File(psFichero);
        loFichero.delete();
        try (ImageOutputStream loOut = ImageIO.createImageOutputStream(loFichero)) {
            poWriter.setOutput(loOut);
            poWriter.write(null, new IIOImage(poImg, null, poMeta), poParam);
        } finally {
            poWriter.dispose();
        }
    }
}
