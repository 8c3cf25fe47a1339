/*
 * Writes an .xls sheet with a header row and one row per N28, splitting each 28-character N28 over
 * the first seven columns, then runs the match against the 2026 inspections. The first test
 * matches one row to set-up inspection 9701 and leaves the other row unmatched. The second test
 * adds inspection 9706, whose N28 sorts after the sheet's only row. Method order is fixed by name,
 * and the @After deletes the shared set-up rows after each test.
 */
package solnoTra.plugInImportar;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import solnoTra.plugInExportar.JPruebaImex;
import solnoTra.plugInExportar.questor.JQuestorCasar;

/** Importar > Comparar QUESTOR: an accounting sheet merged with the year's inspections by N28. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // compararQuestor first: @After removes the set-up's inspection
public class JQuestorCasarTest {
    /**
     * Each value is 6+3+6+5+4+3+1 = 28 characters, and the two differ only in the third segment,
     * 000001 against 000002.
     */
    private static final String N28_ITV = "970100" + "991" + "000001" + "00001" + "2026" + "110" + "0";
    private static final String N28_SOLO = "970100" + "991" + "000002" + "00001" + "2026" + "110" + "0";

    @After
    public void borrar() throws Exception {
        JPruebaImex.borrar();
    }

    @Test
    public void compararQuestor() throws Throwable {
        JPruebaImex.iniciar();
        // Gives inspection 9701 the N28 of the sheet's first row and a TASA of 4, the amount the
        // summary is expected to report.
        JPruebaImex.sql("UPDATE \"INSPECCIONES2026\" SET \"N28\"='" + N28_ITV + "', \"TASA\"=4 WHERE \"NINSPEC\"=9701");
        File loDir = Files.createTempDirectory("questor").toFile();
        File loFile = new File(loDir, "cuentas.xls");
        WritableWorkbook loLibro = Workbook.createWorkbook(loFile);
        WritableSheet loHoja = loLibro.createSheet("Q", 0);
        String[] las = {"U_GEST", "E_EMIS", "VALOR", "NUM_IMPRESO", "EJERCICIO", "CLA_EST_D", "CON", "F_CREACI", "MES", "TOTAL E", "PPAL E", "TRF E", "PPAL C", "TRF C"};
        for (int i = 0; i < las.length; i++) loHoja.addCell(new Label(i, 0, las[i]));
        String[] lasN28 = {N28_ITV, N28_SOLO};
        for (int j = 0; j < 2; j++) {
            // These offsets cut the N28 into U_GEST to CON; for N28_ITV that gives 970100, 991,
            // 000001, 00001, 2026, 110 and 0.
            int[] lal = {0, 6, 9, 15, 20, 24, 27, 28};
            for (int i = 0; i < 7; i++) loHoja.addCell(new Label(i, j + 1, lasN28[j].substring(lal[i], lal[i + 1])));
            // F_CREACI and MES stay empty, and columns 9 to 13 get 10 except TRF E, which gets 0.
            for (int i = 9; i < 14; i++) loHoja.addCell(new Number(i, j + 1, i == 11 ? 0 : 10));
        }
        loLibro.write();
        loLibro.close();

        JQuestorCasar loCasar = new JQuestorCasar(loFile.getAbsolutePath());
        loCasar.procesar();

        assertEquals(2, loCasar.getResumen().mlQuestorNumeroInspecciones);
        // Two rows of 10 give the expected total of 20.
        assertEquals(20, loCasar.getResumen().mdQuestorTotal, 0.001);
        String lsNoITV = loCasar.getResumen().moN28NoExisteITV.toString();
        assertTrue(lsNoITV, lsNoITV.contains(N28_SOLO) && !lsNoITV.contains(N28_ITV));
        // The 4 is the TASA stored on inspection 9701 above.
        assertEquals(4, loCasar.getResumen().mdITVsiDGT_QUESTORnoDGFT, 0.001);
        // The result and summary files are written next to the input and named from its base name.
        assertTrue(new File(loDir, "cuentasResultado.xls").exists());
        assertTrue(new String(Files.readAllBytes(new File(loDir, "cuentasResumen.txt").toPath())).length() > 0);
    }

    /** An inspection whose N28 sorts after the sheet's last one is reported as missing in Questor. */
    @Test
    public void inspeccionTrasLaUltimaDeQuestor() throws Throwable {
        // Segment 000009 puts this N28 after N28_ITV, the only row in this sheet.
        String lsN28Ult = "970100" + "991" + "000009" + "00001" + "2026" + "110" + "0";
        JPruebaImex.iniciar();
        JPruebaImex.sql("INSERT INTO \"INSPECCIONES2026\" (\"NINSPEC\",\"CODIGOTIPOINSPECCION\",\"CODIGOMATRICULA\",\"CODIGORESULTADO\",\"ORDEN\",\"FINSP\",\"DGTSN\",\"DGTERRORCODIGO\",\"N28\",\"TASA\")"
                + " VALUES (9706,9701,9701,'D',1,'2026-02-03 11:00',false,'','" + lsN28Ult + "',4)");
        try {
            File loFile = new File(Files.createTempDirectory("questor").toFile(), "cuentas.xls");
            WritableWorkbook loLibro = Workbook.createWorkbook(loFile);
            WritableSheet loHoja = loLibro.createSheet("Q", 0);
            String[] las = {"U_GEST", "E_EMIS", "VALOR", "NUM_IMPRESO", "EJERCICIO", "CLA_EST_D", "CON", "F_CREACI", "MES", "TOTAL E", "PPAL E", "TRF E", "PPAL C", "TRF C"};
            int[] lal = {0, 6, 9, 15, 20, 24, 27, 28};
            for (int i = 0; i < las.length; i++) loHoja.addCell(new Label(i, 0, las[i]));
            for (int i = 0; i < 7; i++) loHoja.addCell(new Label(i, 1, N28_ITV.substring(lal[i], lal[i + 1])));
            for (int i = 9; i < 14; i++) loHoja.addCell(new Number(i, 1, i == 11 ? 0 : 10));
            loLibro.write();
            loLibro.close();
            JQuestorCasar loCasar = new JQuestorCasar(loFile.getAbsolutePath());
            loCasar.procesar();
            assertTrue(loCasar.getResumen().moN28NoExisteEnQuestor.toString().contains(lsN28Ult));
        } finally {
            // Removes the extra inspection even when the assertion fails; the rows of 9701 are
            // left to the @After.
            JPruebaImex.sql("DELETE FROM \"INSPECCIONES2026\" WHERE \"NINSPEC\"=9706");
        }
    }
}
