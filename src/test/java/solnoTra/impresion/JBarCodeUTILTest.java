package solnoTra.impresion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import org.junit.Test;

/** The barcodes of the inspection report and labels read back to the text they were made from. */
public class JBarCodeUTILTest {

    private static String leer(Image poImg) throws Exception {
        // four times larger, with a white margin around the symbol, as on paper
        int lW = poImg.getWidth(null) * 4, lH = poImg.getHeight(null) * 4;
        BufferedImage lo = new BufferedImage(lW + 80, lH + 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D loG = lo.createGraphics();
        loG.fillRect(0, 0, lo.getWidth(), lo.getHeight());
        loG.drawImage(poImg, 40, 40, lW, lH, null);
        loG.dispose();
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(lo)))).getText();
    }

    @Test
    public void codigosLegibles() throws Exception {
        assertEquals("https://itv/informeExterno.ctrl?ABC", leer(JBarCodeUTIL.getQR("https://itv/informeExterno.ctrl?ABC", 150, 150)));
        assertEquals("1234BCD$20270101", leer(JBarCodeUTIL.getPDF417("1234BCD$20270101")));
        assertEquals("ETIQ-3001-77", leer(JBarCodeUTIL.getDATAMATRIX("ETIQ-3001-77")));
        Image lo = JBarCodeUTIL.getEAN128("90526123", 2, true);
        assertTrue(lo.getWidth(null) > 100 && lo.getHeight(null) == 64);
    }
}
