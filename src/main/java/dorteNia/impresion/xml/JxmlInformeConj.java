// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.xml;

import dorteNia.impresion.motorImpresion.JPagina;
import java.awt.Graphics2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;

/** Several filled reports printed or exported together, one page each, in order. */
public class JxmlInformeConj {
    /**
     * Pages follow insertion order; getInformes returns this list itself, so adding through it
     * also adds a page.
     */
    private final List<JxmlInforme> moInformes = new ArrayList<JxmlInforme>();

    public void addInforme(JxmlInforme poInforme) {
        moInformes.add(poInforme);
    }

    public List<JxmlInforme> getInformes() {
        return moInformes;
    }

    /** One print job with one page per report; see JxmlInforme.imprimir for the printer rule. */
    public void imprimir(String psImpresora, boolean pbDialogo) throws Exception {
        PrinterJob loJob = PrinterJob.getPrinterJob();
        // With no name or no match the job keeps its default printer, which the dialog can still
        // change.
        PrintService loServicio = getImpresora(psImpresora);
        if (loServicio != null) {
            loJob.setPrintService(loServicio);
        }
        Book loLibro = new Book();
        for (final JxmlInforme loInf : moInformes) {
            // Page sizes go from cm through JPagina.mdConvertir, the same conversion
            // JxmlInforme.pintar uses for its margins.
            double ldAncho = JPagina.mdConvertir(loInf.getAnchoTotalReal());
            double ldAlto = JPagina.mdConvertir(loInf.getAltoTotalReal());
            PageFormat loFormato = new PageFormat();
            Paper loPapel = new Paper();
            // Paper is always given with the short side as width and turned by orientation: a 29.7
            // by 21 cm report gets 21 by 29.7 cm paper in LANDSCAPE, so the page format again
            // reports the long side as width.
            boolean lbApaisado = ldAncho > ldAlto;
            loPapel.setSize(lbApaisado ? ldAlto : ldAncho, lbApaisado ? ldAncho : ldAlto);
            // The imageable area is the whole sheet, so only the report's own margins offset the
            // drawing.
            loPapel.setImageableArea(0, 0, loPapel.getWidth(), loPapel.getHeight());
            loFormato.setPaper(loPapel);
            loFormato.setOrientation(lbApaisado ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
            loLibro.append(new Printable() {
                public int print(java.awt.Graphics poG, PageFormat poFormato, int plPagina) {
                    // The page index is ignored because each report is appended as its own page;
                    // the print system may call this more than once for a page, and pintar
                    // restores the transform it changes, so each call draws the same page.
                    loInf.pintar((Graphics2D) poG);
                    return Printable.PAGE_EXISTS;
                }
            }, loFormato);
        }
        loJob.setPageable(loLibro);
        loJob.setJobName(moInformes.isEmpty() ? "informe" : moInformes.get(0).getNombre());
        // Without the dialog printing starts at once; with it, cancelling makes printDialog return
        // false and nothing is printed.
        if (!pbDialogo || loJob.printDialog()) {
            loJob.print();
        }
    }

    private static PrintService getImpresora(String psImpresora) {
        if (psImpresora == null || psImpresora.trim().length() == 0) {
            return null;
        }
        PrintService[] loServicios = PrintServiceLookup.lookupPrintServices(null, null);
        for (PrintService loS : loServicios) {
            // An exact name, ignoring case, wins first; only then the first service whose name
            // contains the text, ignoring case, in lookup order, so "laser" can match "Oficina
            // Laser 2".
            if (loS.getName().equalsIgnoreCase(psImpresora.trim())) {
                return loS;
            }
        }
        for (PrintService loS : loServicios) {
            if (loS.getName().toUpperCase().contains(psImpresora.trim().toUpperCase())) {
                return loS;
            }
        }
        return null;
    }
}
