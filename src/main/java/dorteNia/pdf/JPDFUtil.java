// Project-own PDF helper of dorteNia, written from its callers.
package dorteNia.pdf;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;

/** PDF helpers. */
public class JPDFUtil {

    /**
     * Sends the PDF file to the printer whose name is psImpresora (exact, else containing it,
     * ignoring case; else the default printer). The print service must accept PDF (CUPS does).
     */
    public static void imprimirPDF(File poFile, String psImpresora) throws Exception {
        DocFlavor loFlavor = DocFlavor.INPUT_STREAM.PDF;
        PrintService loServicio = null;
        for (PrintService loS : PrintServiceLookup.lookupPrintServices(null, null)) {
            if (loS.getName().equalsIgnoreCase(psImpresora)) {
                loServicio = loS;
                break;
            }
            if (loServicio == null && psImpresora != null && loS.getName().toUpperCase().contains(psImpresora.toUpperCase())) {
                loServicio = loS;
            }
        }
        if (loServicio == null) {
            loServicio = PrintServiceLookup.lookupDefaultPrintService();
        }
        if (loServicio == null) {
            throw new Exception("No hay impresora " + psImpresora);
        }
        if (!loServicio.isDocFlavorSupported(loFlavor)) {
            loFlavor = DocFlavor.INPUT_STREAM.AUTOSENSE;
        }
        DocPrintJob loJob = loServicio.createPrintJob();
        InputStream loIn = new FileInputStream(poFile);
        try {
            Doc loDoc = new SimpleDoc(loIn, loFlavor, null);
            loJob.print(loDoc, null);
        } finally {
            loIn.close();
        }
    }
}
