/*
 * Builds the totals-per-client listing for the current year twice, once to PDF and once to RTF,
 * from a client and an inspection inserted with key 950006, and checks the text of each file. The
 * year comes from the clock, so the inspections table written to is the one named with that year.
 * limpiar removes both rows after the test and also before the insert, so rows left by an aborted
 * run do not make the insert fail.
 */
package solnoTra.impresion;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.GregorianCalendar;
import org.junit.After;
import org.junit.Test;
import solnoTra.plugIn.impresion.JInfTotales;

/** The XSL-FO listings (JImpBASE), here Consultas > totals per client, written as PDF and RTF. */
public class JImpBASETest {
    private final String msAno = String.valueOf(new GregorianCalendar().get(GregorianCalendar.YEAR));

    @After
    public void limpiar() throws Exception {
        JImpPruebas.sql("delete from \"INSPECCIONES" + msAno + "\" where \"NINSPEC\"=950006",
                "delete from \"CLIENTES\" where \"CODIGOCLIENTES\"=950006");
    }

    /**
     * Fills a JT2IMP controller for the whole current year with 3000 as msImporteSuperar (the
     * inserted total is 6050) and lets JInfTotales write to a temp file. A PDF is read back
     * through its page text, and any other destination as raw ISO-8859-1 bytes.
     */
    private String listado(int plDestino, String psExt) throws Throwable {
        File loFile = File.createTempFile("totales", psExt);
        loFile.deleteOnExit();
        JT2IMP loContr = new JT2IMP();
        loContr.msFecha1 = "1/1/" + msAno;
        loContr.msFecha2 = "31/12/" + msAno;
        loContr.msImporteSuperar = "3000";
        loContr.mlDestino = plDestino;
        loContr.msCamino = loFile.getPath();
        new JInfTotales(loContr, false, "", false).procesar();
        return plDestino == JImpBASE.mclPDF ? JImpPruebas.textoPDF(loFile) : new String(Files.readAllBytes(loFile.toPath()), "ISO-8859-1");
    }

    @Test
    public void totalesEnPDFyRTF() throws Throwable {
        JImpPruebas.iniciar();
        limpiar();
        JImpPruebas.sql("insert into \"CLIENTES\"(\"CODIGOCLIENTES\",\"DNI/CIF\",\"TITULAR\",\"DOMICILIO\") values (950006,'44444444A','CLIENTE TOTALES','CALLE 6')",
                "insert into \"INSPECCIONES" + msAno + "\"(\"NINSPEC\",\"CODIGOCLIENTES\",\"CLIENTEQUESTOR\",\"FINSP\",\"CANTIDAD\",\"%IVA\",\"TOTAL\",\"ORDEN\") values (950006,950006,950006,now(),5000,21,6050,1)");
        String ls = listado(JImpBASE.mclPDF, ".pdf");
        assertTrue(ls, ls.contains("Totales por cliente") && ls.contains("44444444A") && ls.contains("CLIENTE TOTALES"));
        ls = listado(JImpBASE.mclRTF, ".rtf");
        // RTF is plain text, so the file must start with the {\rtf1 header and hold the client
        // name as written.
        assertTrue(ls.startsWith("{\\rtf1") && ls.contains("CLIENTE TOTALES"));
    }
}
