// Project-own class missing from the first commit, written from its callers.
package dorteNia.impresion.pdf;

import java.io.FileInputStream;
import java.io.InputStream;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;

/**
 * A PDF file to be sent as it is to a printer chosen by name.
 */
public class JPDFManejo {

    private final String msFichero;

    public JPDFManejo(String psFichero) {
        msFichero = psFichero;
    }

    /**
     * Sends the file to the print service named psImpresora (ignoring case). The file goes as PDF
     * when the service takes PDF, otherwise as auto-detected data.
     */
    public void print(String psImpresora) throws Exception {
        PrintService loServicio = null;
        for (PrintService lo : PrintServiceLookup.lookupPrintServices(null, null)) {
            if (lo.getName().equalsIgnoreCase(psImpresora)) {
                loServicio = lo;
            }
        }
        if (loServicio == null) {
            throw new Exception("Impresora no encontrada: " + psImpresora);
        }
        DocFlavor loFlavor = loServicio.isDocFlavorSupported(DocFlavor.INPUT_STREAM.PDF)
                ? DocFlavor.INPUT_STREAM.PDF : DocFlavor.INPUT_STREAM.AUTOSENSE;
        DocPrintJob loJob = loServicio.createPrintJob();
        InputStream loIn = new FileInputStream(msFichero);
        try {
            loJob.print(new SimpleDoc(loIn, loFlavor, null), null);
        } finally {
            loIn.close();
        }
    }
}
