package solnoTra.impresion;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;

/**
 * Barcode images for the reports and labels: QR, DataMatrix, PDF417 and EAN-128 (GS1-128), drawn
 * with the zxing library. The mcs constants are the barcode types chosen in the options.
 */
public class JBarCodeUTIL {

  public static final String mcsQR = "QR";
  public static final String mcsDATAMATRIX = "DATAMATRIX";
  public static final String mcsPDF = "PDF";

  private JBarCodeUTIL() {
  }

  private static BufferedImage getImagen(String psCadena, BarcodeFormat poFormato, int plAncho, int plAlto) throws IOException {
    try {
      return MatrixToImageWriter.toBufferedImage(new MultiFormatWriter().encode(psCadena, poFormato, plAncho, plAlto));
    } catch (WriterException e) {
      throw new IOException(e.getMessage(), e);
    }
  }

  public static Image getQR(String psCadena, int plAncho, int plAlto) throws IOException {
    return getImagen(psCadena, BarcodeFormat.QR_CODE, plAncho, plAlto);
  }

  public static Image getDATAMATRIX(String psCadena) throws IOException {
    return getImagen(psCadena, BarcodeFormat.DATA_MATRIX, 0, 0);
  }

  public static Image getPDF417(String psCadena) throws IOException {
    return getImagen(psCadena, BarcodeFormat.PDF_417, 0, 0);
  }

  /**
   * GS1-128: Code 128 starting with FNC1. pdAnchoModulo is the width of one bar module in pixels;
   * pbTexto writes the digits under the bars.
   */
  public static Image getEAN128(String psCadena, double pdAnchoModulo, boolean pbTexto) throws IOException {
    BufferedImage loBarras = getImagen("\u00f1" + psCadena, BarcodeFormat.CODE_128, 0, 50);
    int lAncho = (int) Math.round(loBarras.getWidth() * pdAnchoModulo);
    int lAltoTexto = pbTexto ? 14 : 0;
    BufferedImage loImagen = new BufferedImage(lAncho, loBarras.getHeight() + lAltoTexto, BufferedImage.TYPE_INT_RGB);
    Graphics2D loG = loImagen.createGraphics();
    loG.setColor(Color.white);
    loG.fillRect(0, 0, loImagen.getWidth(), loImagen.getHeight());
    loG.drawImage(loBarras, 0, 0, lAncho, loBarras.getHeight(), null);
    if (pbTexto) {
      loG.setColor(Color.black);
      loG.drawString(psCadena, 2, loImagen.getHeight() - 3);
    }
    loG.dispose();
    return loImagen;
  }
}
