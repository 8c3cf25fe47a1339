/*
 * Runs the fixed-width exports of the external menu on the inspection of 2026-02-03 that
 * JPruebaImex seeds, and checks record count, record length and fields at fixed columns. lineas
 * reads each output as ISO-8859-1, requires CRLF endings and deletes the file. Tests that change
 * seeded rows put them back, and fin removes the extra plates, inspections and cards they added.
 * The TIFF card export and the DGT expiry check are covered too, and so is the plate formatting
 * helper.
 */
package solnoTra.plugInExportar;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInExportar.dgt.JProcesoExpDiscoTrafico;
import solnoTra.plugInExportar.industria.valencia.JExportarRuidos;
import solnoTra.plugInExportar.industria.valencia.JExportarVal;
import utiles.CadenaLargaOut;

/** The fixed-width exports of the "Externos" menu, over one inspection of 2026-02-03. */
public class JExportarTest {
    @BeforeClass
    public static void ini() throws Exception { JPruebaImex.iniciarTarjetas(); }

    @AfterClass
    public static void fin() throws Exception {
        JPruebaImex.borrar();
        // Several statements go in one string, separated by semicolons.
        JPruebaImex.sql("DELETE FROM \"RTARJETAINSPECCION\" WHERE \"MATRICULA\" IN ('9703IMX','9704IMX');DELETE FROM \"INSPECCIONES2026\" WHERE \"NINSPEC\"=9704;"
                + "DELETE FROM \"INSPECCIONES2026\" WHERE \"NINSPEC\"=9702;DELETE FROM \"MATRÍCULAS\" WHERE \"CODIGOMATRICULA\"=9702;");
    }

    private static String[] lineas(File po) throws Exception {
        String ls = new String(Files.readAllBytes(po.toPath()), StandardCharsets.ISO_8859_1);
        po.delete();
        // Each record, the last included, must end in CRLF; the final pair is cut before
        // splitting, so there is no empty last element.
        assertTrue(ls.endsWith("\r\n"));
        return ls.substring(0, ls.length() - 2).split("\r\n");
    }

    @Test
    public void exportarDGT() throws Throwable {
        File lo = File.createTempFile("dgt", ".txt");
        new JProcesoExpDiscoTrafico("03/02/2026", "03/02/2026", lo.getAbsolutePath()).procesar();
        String[] las = lineas(lo);
        assertEquals(1, las.length);
        String ls = las[0];
        // A DGT record is 195 characters wide; only the first 45 carry data here, and the rest is
        // blank.
        assertEquals(195, ls.length());
        String lsItv = JDatosGeneralesP.getDatosGenerales().getItv();
        // plate normalised to 8 + blank, 1st registration, centre, inspection date, expiry = inspection + 15 days
        assertEquals("9701BCD  20150304" + "MU" + lsItv.substring(2) + "2026020320260218PD", ls.substring(0, 39));
        // Columns 39 to 44 hold "12   L".
        assertEquals("12   L", ls.substring(39, 45));
        assertEquals("", ls.substring(45).trim());
    }

    @Test
    public void exportarIndustriaYRuidosValencia() throws Throwable {
        File lo = File.createTempFile("val", ".txt");
        String lsItv = JDatosGeneralesP.getDatosGenerales().getItv();
        new JExportarVal("03/02/2026", "03/02/2026", lsItv, lo.getAbsolutePath()).procesar();
        String[] las = lineas(lo);
        assertEquals(1, las.length);
        // The Valencia record is 613 characters wide.
        assertEquals(613, las[0].length());
        // the inspection's only defect, once
        assertEquals(las[0].indexOf("01020000L"), las[0].lastIndexOf("01020000L"));
        assertTrue(las[0].contains("01020000L"));
        lo = File.createTempFile("ruido", ".txt");
        new JExportarRuidos("03/02/2026", "03/02/2026", lsItv, lo.getAbsolutePath()).procesar();
        las = lineas(lo);
        assertEquals(1, las.length);
        // The noise record is 116 characters wide.
        assertEquals(116, las[0].length());
    }

    /** An afternoon inspection: both Valencia exports write its time on the 24-hour clock. */
    @Test
    public void horaDeTardeValencia() throws Throwable {
        String lsItv = JDatosGeneralesP.getDatosGenerales().getItv();
        JPruebaImex.sql("UPDATE \"INSPECCIONES2026\" SET \"FINSP\"='2026-02-03 15:30' WHERE \"NINSPEC\"=9701");
        try {
            File lo = File.createTempFile("ruido", ".txt");
            new JExportarRuidos("03/02/2026", "03/02/2026", lsItv, lo.getAbsolutePath()).procesar();
            // The noise record ends with the time as HHmm, so 15:30 becomes "1530", not a 12-hour
            // "0330".
            assertTrue(lineas(lo)[0].endsWith("1530"));
            lo = File.createTempFile("val", ".txt");
            new JExportarVal("03/02/2026", "03/02/2026", lsItv, lo.getAbsolutePath()).procesar();
            // In the Valencia record the time sits at columns 527 to 530.
            assertEquals("1530", lineas(lo)[0].substring(527, 531));
        } finally {
            // The seeded time of 10:00 is put back so the other tests see the same inspection.
            JPruebaImex.sql("UPDATE \"INSPECCIONES2026\" SET \"FINSP\"='2026-02-03 10:00' WHERE \"NINSPEC\"=9701");
        }
    }

    /** Exportar IMG.TIFF Tarjetas: each card of the dates becomes <plate>.TIF, whatever the inspection types when none are chosen. */
    @Test
    public void exportarTarjetasTIFF() throws Throwable {
        JPruebaImex.sql("INSERT INTO \"RTARJETAINSPECCION\" (\"CODIGOTARJETA\",\"CODIGOTIPOTARJETA\",\"MATRICULA\",\"BASTIDOR\",\"FECHA\") VALUES (9703,-1,'9703IMX','VF1IMEX0000009703','2026-02-03');");
        File loDir = Files.createTempDirectory("tif").toFile();
        // The last argument is empty, so no inspection types are chosen and every card of the date
        // is written.
        new solnoTra.plugInExportar.reformasIMGHacer.JReformasHacer("03/02/2026", "03/02/2026", "", loDir.getAbsolutePath(), "").procesar();
        File lo = new File(loDir, "9703IMX.TIF");
        // The file's format is read by ImageIO, so a file that only has the .TIF extension fails
        // the check.
        assertTrue(lo.exists());
        assertTrue(javax.imageio.ImageIO.getImageReaders(javax.imageio.ImageIO.createImageInputStream(lo)).next().getFormatName().toUpperCase().startsWith("TIF"));
        lo.delete();
        // with inspection types chosen: the card of an expediente whose inspection has one of them is
        // written, the card with no expediente left out
        JPruebaImex.sql("INSERT INTO \"INSPECCIONES2026\" (\"NINSPEC\",\"CODIGOTIPOINSPECCION\",\"ORDEN\",\"FINSP\",\"ANOEXP\",\"CODIGOEXPEDIENTE\") VALUES (9704,9701,1,'2026-02-06',2026,9704);"
                + "INSERT INTO \"RTARJETAINSPECCION\" (\"CODIGOTARJETA\",\"CODIGOTIPOTARJETA\",\"MATRICULA\",\"BASTIDOR\",\"FECHA\",\"ANOEXP\",\"CODIGOEXPEDIENTE\") VALUES (9704,-1,'9704IMX','VF1IMEX0000009704','2026-02-03',2026,9704);");
        // Type "9701" is chosen: card 9704 has expediente 9704 of an inspection of that type, and
        // card 9703 has no expediente.
        new solnoTra.plugInExportar.reformasIMGHacer.JReformasHacer("03/02/2026", "03/02/2026", "", loDir.getAbsolutePath(), "9701").procesar();
        // The card with no expediente is left out this time.
        assertFalse(lo.exists());
        // delete returns true only when the file existed, so this also checks that card 9704 was
        // written.
        assertTrue(new File(loDir, "9704IMX.TIF").delete());
        loDir.delete();
    }

    /** Comprobar F.Caducidad DGT: a plate of the DGT file whose stored expiry (favourable periodic inspection) is later. */
    @Test
    public void comprobarFechaCaducidad() throws Throwable {
        // reads back six years (2021-2026) from the year tables the program's start made
        JPruebaImex.sql("INSERT INTO \"MATRÍCULAS\" (\"CODIGOMATRICULA\",\"MATRÍCULA\",\"FECHA 1º MATRICU\") VALUES (9702,'9702IMX','2015-03-04');"
                + "INSERT INTO \"INSPECCIONES2026\" (\"NINSPEC\",\"CODIGOTIPOINSPECCION\",\"CODIGOMATRICULA\",\"CODIGORESULTADO\",\"ORDEN\",\"FCADUCIDAD\",\"FINSP\") VALUES (9702,9701,9702,'F',1,'2027-02-03','2026-02-04 10:00');");
        File loDGT = File.createTempFile("dgt", ".txt");
        // The DGT file has a header line, then plate, registration date and expiry on each line;
        // "9701bcd" is given in lower case.
        Files.write(loDGT.toPath(), "MATRICULA FMATR FCADU\n9702IMX 04/03/2015 01/06/2026\n9701bcd 04/03/2015 01/06/2026\n".getBytes());
        File lo = File.createTempFile("encontrados", ".txt");
        new solnoTra.plugInExportar.dgt.JComprobarFechaCaduc(loDGT.getAbsolutePath(), lo.getAbsolutePath(), "03/02/2026").procesar();
        loDGT.delete();
        // \R splits on any line break, so the check holds whichever line separator the output
        // uses.
        String[] las = new String(Files.readAllBytes(lo.toPath())).split("\\R");
        lo.delete();
        // Only 9702IMX is found, with its stored expiry 2027-02-03 later than the file's
        // 01/06/2026.
        assertEquals(1, las.length);
        assertEquals("9702IMX  20150304" + JDatosGeneralesP.getDatosGenerales().getItv() + "2026020420270203PF", las[0]);
    }

    @Test
    public void formatoDeMatricula() {
        CadenaLargaOut lo = new CadenaLargaOut();
        // A lower-case plate is upper-cased and padded to 8 with a blank.
        assertEquals("1234BCD ", JExportarVal.FormatoDeMatricula("1234bcd", lo));
        // A one-letter prefix gets a blank before the number.
        assertEquals("A 123456", JExportarVal.FormatoDeMatricula("A123456", lo));
        // A plate that already fills 8 characters is returned as it is.
        assertEquals("MU1234AB", JExportarVal.FormatoDeMatricula("MU1234AB", lo));
    }
}
