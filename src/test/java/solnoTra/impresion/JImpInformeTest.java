/*
 * Prints the report of inspection 950001 to PDF. informePDF inserts a client, a homologation, a
 * vehicle and the inspection in the current year's table, points the local template setting at a
 * file in a temp folder and returns a JImpInforme ready to print. One test prints with a typed
 * suffix and observations and reads the PDF back. The other gives a base path under a regular file
 * and expects FileNotFoundException. Both reset the local template setting afterwards, and limpiar
 * removes the four rows.
 */
package solnoTra.impresion;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.GregorianCalendar;
import org.junit.After;
import org.junit.Test;
import solnoTra.JDatosGenerales;
import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

/** Inspections list > "Informe Inspección", written as PDF from an inspection in the database. */
public class JImpInformeTest {
    private final String msAno = String.valueOf(new GregorianCalendar().get(GregorianCalendar.YEAR));

    @After
    public void limpiar() throws Exception {
        JImpPruebas.sql("delete from \"INSPECCIONES" + msAno + "\" where \"NINSPEC\"=950001",
                "delete from \"MATRÍCULAS\" where \"CODIGOMATRICULA\"=950001",
                "delete from \"CLIENTES\" where \"CODIGOCLIENTES\"=950001",
                "delete from \"THOMOLOGACIÓN\" where \"CODIGOHOMOLOGACION\"=950001");
    }

    /** The inspection 950001 in the database, and its report to PDF with the local template in poDir. */
    private JImpInforme informePDF(File poDir) throws Exception {
        JImpPruebas.iniciar();
        limpiar();
        // HORAENTRADA is 20 minutes before FINSP, which is why the report is expected to show
        // 00:20:00. IDENTIFICADORUNICORARO CVE950001 is also looked for in the text.
        JImpPruebas.sql(
            "insert into \"CLIENTES\"(\"CODIGOCLIENTES\",\"DNI/CIF\",\"TITULAR\",\"DOMICILIO\") values (950001,'12345678Z','PRUEBA INFORME','CALLE MAYOR 1')",
            "insert into \"THOMOLOGACIÓN\"(\"CODIGOHOMOLOGACION\",\"HOMOLOGACIÓN\",\"MARCA\",\"MODELO\") values (950001,'e9*2001','SEAT','IBIZA')",
            "insert into \"MATRÍCULAS\"(\"CODIGOMATRICULA\",\"MATRÍCULA\",\"BASTIDOR\",\"CODIGOHOMOLOGACION\",\"CODIGOCLIENTES\",\"FECHA 1º MATRICU\") values (950001,'1234BCD','VSSZZZ6JZ1R000001',950001,950001,'2015-03-01')",
            "insert into \"INSPECCIONES" + msAno + "\"(\"NINSPEC\",\"CODIGOMATRICULA\",\"CODIGOCLIENTES\",\"CODIGOHOMOLOGACION\",\"FINSP\",\"HORAENTRADA\",\"FCADUCIDAD\",\"CODIGORESULTADO\",\"ORDEN\",\"IDENTIFICADORUNICORARO\") values (950001,950001,950001,950001,now(),now() - interval '20 minutes',now() + interval '2 years','F',1,'CVE950001')");
        // The local template setting names a file that does not exist yet: the bundled one is copied there.
        JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad(JDatosGenerales.mcsInformeLocal, new File(poDir, "informe.xml").getPath());
        // Reads inspection 950001 of the current year into the table object the report is built
        // from.
        JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(JDatosGeneralesP.getDatosGenerales().getServer(),
                JDatosGeneralesP.getDatosGenerales().getItv(), msAno, "950001");
        JImpInforme loInf = new JImpInforme();
        loInf.setTablas(loInsp);
        loInf.comprobarVariosNOSERVIDOR();
        loInf.setDestino(JImpInforme.mclPDF);
        return loInf;
    }

    @Test
    public void informeInspeccionEnPDF() throws Exception {
        File loDir = Files.createTempDirectory("informe").toFile();
        JImpInforme loInf = informePDF(loDir);
        // The PDF goes under the same temp folder as the template, so both checks below look only
        // in loDir.
        loInf.setRutaBasePDF(loDir.getPath());
        // PDF Guardar (informePDF.ctrl) passes the typed sufijo and observaciones
        java.util.Properties loProp = new java.util.Properties();
        loProp.setProperty("Sufijo", "SUFB");
        loProp.setProperty("Observaciones", "OBSERVACION TECLEADA");
        loInf.setPropiedades(loProp);
        loInf.ImprimirInformeNuevo();
        // Reset right after printing, so other tests do not pick up this test's template path.
        JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad(JDatosGenerales.mcsInformeLocal, "");

        // The template file only exists here if printing copied the bundled one to the configured
        // path.
        assertTrue(new File(loDir, "informe.xml").exists());
        File[] loPDF = new File[1];
        // The PDF is searched for through the whole tree and by the end of its name, so it is
        // found in any subfolder and with any prefix. The one-element array lets the anonymous
        // Consumer store the match.
        Files.walk(loDir.toPath()).filter(new java.util.function.Predicate<java.nio.file.Path>() {
            public boolean test(java.nio.file.Path p) {
                return p.toString().endsWith("Inspeccion950001.pdf");
            }
        }).forEach(new java.util.function.Consumer<java.nio.file.Path>() {
            public void accept(java.nio.file.Path p) {
                loPDF[0] = p.toFile();
            }
        });
        // If no file matched, loPDF[0] is null and textoPDF throws on it, which also fails the
        // test.
        String ls = JImpPruebas.textoPDF(loPDF[0]);
        assertTrue(ls, ls.contains("1234 BCD") && ls.contains("VSSZZZ6JZ1R000001") && ls.contains("PRUEBA INFORME")
                && ls.contains("SEAT") && ls.contains("00:20:00") && ls.contains("CVE950001")
                && ls.contains("SUFB") && ls.contains("OBSERVACION TECLEADA"));
    }

    /** PDF only, to a folder that cannot be made (its parent is a file): the caller is told. */
    @Test(expected = java.io.FileNotFoundException.class)
    public void informeEnPDFSinCarpetaFalla() throws Exception {
        File loDir = Files.createTempDirectory("informe").toFile();
        try {
            JImpInforme loInf = informePDF(loDir);
            // A regular file named fichero is created so that fichero/pdf can never be made as a
            // folder. Printing must then throw FileNotFoundException to the caller.
            File loFichero = new File(loDir, "fichero");
            loFichero.createNewFile();
            loInf.setRutaBasePDF(new File(loFichero, "pdf").getPath());
            loInf.ImprimirInformeNuevo();
        } finally {
            // Runs even though the print is expected to throw, so the template path never outlives
            // this test.
            JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad(JDatosGenerales.mcsInformeLocal, "");
        }
    }
}
