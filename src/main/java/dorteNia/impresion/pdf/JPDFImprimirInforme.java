// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import dorteNia.impresion.motorImpresion.JPagina;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.JxmlInformeConj;
import java.awt.Graphics2D;
import java.io.OutputStream;

/**
 * Writes reports as PDF, one page per report at the report's page size, drawing them through the
 * PDF library's Graphics2D. The stream is closed when the document is closed.
 */
public class JPDFImprimirInforme {

    private JPDFImprimirInforme() {
    }

    public static void imprimir(JxmlInforme poInforme, OutputStream poOut) throws Exception {
        JxmlInformeConj loConj = new JxmlInformeConj();
        loConj.addInforme(poInforme);
        imprimir(loConj, poOut);
    }

    public static void imprimir(JxmlInformeConj poConj, OutputStream poOut) throws Exception {
        Document loDoc = new Document();
        PdfWriter loWriter = PdfWriter.getInstance(loDoc, poOut);
        boolean lbAbierto = false;
        for (JxmlInforme loInf : poConj.getInformes()) {
            float lfAncho = (float) JPagina.mdConvertir(loInf.getAnchoTotalReal());
            float lfAlto = (float) JPagina.mdConvertir(loInf.getAltoTotalReal());
            loDoc.setPageSize(new Rectangle(lfAncho, lfAlto));
            if (lbAbierto) {
                loDoc.newPage();
            } else {
                loDoc.open();
                lbAbierto = true;
            }
            Graphics2D loG = loWriter.getDirectContent().createGraphics(lfAncho, lfAlto);
            try {
                loInf.pintar(loG);
            } finally {
                loG.dispose();
            }
            loWriter.setPageEmpty(false);
        }
        loDoc.close();
    }
}
