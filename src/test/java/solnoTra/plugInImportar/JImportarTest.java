/*
 * Feeds fixed-width text files to the fee import and to the deregistered-plate imports, and a
 * RUIDOS table to the noise import, then checks the resulting rows with SQL. Test rows are marked
 * by the IMEX prefix, by plates ending in IMX and by homologations starting with e9*IMEX*. fin
 * deletes these and drops RUIDOS. ini calls fin as well, so leftovers from an earlier run do not
 * change the counts.
 */
package solnoTra.plugInImportar;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import solnoTra.plugInExportar.JPruebaImex;
import solnoTra.plugInImportar.dgt.matriculabaja.JIMPMATRICULASBAJAS;
import solnoTra.plugInImportar.dgt.matriculabaja.JIMPMATRICULASBAJASDESCARGAR;
import solnoTra.plugInImportar.tasasDGT.JImportarTasas;
import utiles.config.ConfigurationParametersManager;

/** The DGT imports of the "Base Datos" and "DGT" menus: fees and deregistered plates. */
public class JImportarTest {
    @BeforeClass
    public static void ini() throws Exception {
        JPruebaImex.iniciar();
        fin();
    }

    @AfterClass
    public static void fin() throws Exception {
        JPruebaImex.sql("DELETE FROM \"TASASDGT\" WHERE \"NUMEROAUTOLIQUIDACION\" LIKE 'IMEX%';"
                + "DELETE FROM \"MATRICULASEXT\" WHERE \"MATRICULA\" LIKE '97__IMX';"
                + "DELETE FROM \"THOMOLOGACIÓN\" WHERE \"HOMOLOGACIÓN\" LIKE 'e9*IMEX*%';"
                + "DROP TABLE IF EXISTS \"RUIDOS\";");
    }

    /** A fee number with its check digit (weights 10..1 over digits 2..11, mod 12). */
    private static String tasa(String ps) {
        // Worked example for 19700000001: 1 + 9*10 + 7*9 + 1*1 = 155, and 155 mod 12 = 11, which
        // maps to 1, giving 197000000011.
        long ll = ps.charAt(0) - '0';
        for (int i = 1; i < 11; i++) ll += (ps.charAt(i) - '0') * (11 - i);
        ll %= 12;
        // Remainders 10 and 11 become 0 and 1, so the check digit is always one character. For
        // example, 19700000002 sums to 156, remainder 0, giving 197000000020.
        return ps + (ll > 9 ? ll - 10 : ll);
    }

    private static File fichero(String... pas) throws Exception {
        File lo = File.createTempFile("imex", ".txt");
        // Each line, the last one included, ends in CRLF and is written in ISO-8859-1.
        Files.write(lo.toPath(), (String.join("\r\n", pas) + "\r\n").getBytes("ISO-8859-1"));
        return lo;
    }

    @Test
    public void importarTasas() throws Throwable {
        // Header fields are the 12-character number IMEX00000001, a date, a nine-character field
        // and the total 10,00, followed per file by the announced three-digit count of details.
        String lsCab = "IMEX00000001" + "20261210" + "12345678Z" + "0000010,00";
        // Two details of 5,00 each add up to the 10,00 total. The second detail has 2 right after
        // its number, which the GRUPO assertion below reads back.
        File lo = fichero(lsCab + "002", tasa("19700000001") + "1 1     000005,00", tasa("19700000002") + "2 6     000005,00");
        JImportarTasas loImp = new JImportarTasas(lo.getAbsolutePath(), null);
        loImp.procesar();
        // getErrores holds the refusals, so an empty list means both details were accepted.
        assertEquals(0, loImp.getErrores().size());
        assertEquals("2", JPruebaImex.valor("SELECT count(*) FROM \"TASASDGT\" WHERE \"NUMEROAUTOLIQUIDACION\"='IMEX00000001'"));
        assertEquals("2", JPruebaImex.valor("SELECT \"GRUPO\" FROM \"TASASDGT\" WHERE \"TASA\"='" + tasa("19700000002") + "'"));
        // the same file again adds nothing
        new JImportarTasas(lo.getAbsolutePath(), null).procesar();
        assertEquals("2", JPruebaImex.valor("SELECT count(*) FROM \"TASASDGT\" WHERE \"NUMEROAUTOLIQUIDACION\"='IMEX00000001'"));
        // a header announcing 3 details for 2, or a wrong check digit: the whole file is refused
        for (File loMal : new File[] {fichero("IMEX00000002" + lsCab.substring(12) + "003", tasa("19700000003") + "1 1     000005,00", tasa("19700000004") + "1 1     000005,00"),
                                      fichero("IMEX00000002" + lsCab.substring(12) + "001", "19700000005" + (tasa("19700000005").charAt(11) - '0' + 5) % 10 + "1 1     000005,00")}) {
            // Each bad file keeps the header after its first 12 characters but uses number
            // IMEX00000002. In the second file, 19700000005 sums to 159, remainder 3, so the digit
            // written, (3+5) mod 10 = 8, is always wrong.
            loImp = new JImportarTasas(loMal.getAbsolutePath(), null);
            loImp.procesar();
            assertEquals(1, loImp.getErrores().size());
            loMal.delete();
        }
        // No rows under IMEX00000002 shows that neither refused file was partly imported.
        assertEquals("0", JPruebaImex.valor("SELECT count(*) FROM \"TASASDGT\" WHERE \"NUMEROAUTOLIQUIDACION\"='IMEX00000002'"));
        lo.delete();
    }

    /** A detail whose associated group (columns 17-18) is not 1 to 4 or 6: the whole file is refused. */
    @Test
    public void importarTasasGrupoAsociadoMal() throws Throwable {
        // The header total 5,00 and count 001 match the single detail, so only the group value 9
        // is at fault.
        File lo = fichero("IMEX00000003" + "20261210" + "12345678Z" + "0000005,00" + "001", tasa("19700000006") + "1 1 9   000005,00");
        JImportarTasas loImp = new JImportarTasas(lo.getAbsolutePath(), null);
        loImp.procesar();
        lo.delete();
        assertEquals(1, loImp.getErrores().size());
        assertEquals("0", JPruebaImex.valor("SELECT count(*) FROM \"TASASDGT\" WHERE \"NUMEROAUTOLIQUIDACION\"='IMEX00000003'"));
    }

    /** Importar ruidos: the revision's rows of the outer RUIDOS table (here on the same database) become homologations. */
    @Test
    public void importarRuidos() throws Throwable {
        // Two rows carry ACTUALIZACION 97 and one carries 96. With revision "97" passed below,
        // only the first two are expected to become homologations.
        JPruebaImex.sql("CREATE TABLE \"RUIDOS\" (\"MARCA\" varchar, \"DENOMINACION_COMERCIAL\" varchar, \"CHOMOLOGACION\" varchar, \"TIPO\" varchar, \"VARIANTE\" varchar, \"RUIDO\" varchar,"
                + " \"REVOLUCIONES\" varchar, \"DISTANCIA\" varchar, \"OTROS\" varchar, \"ID\" varchar, \"PARTE_FIJA\" varchar, \"EXTENSION\" varchar, \"ACTUALIZACION\" integer);"
                + "INSERT INTO \"RUIDOS\" VALUES ('MARCA IMEX','MODELO 1','e9*IMEX*0001','T1','V1','80','3000','','','97001','VF1','00',97),"
                + "('MARCA IMEX','MODELO 2','e9*IMEX*0002','T2','V2','82','3500','','','97002','VF1','01',97),('MARCA IMEX','MODELO 3','e9*IMEX*0003','T3','V3','84','3500','','','97003','VF1','00',96);");
        // A separate database server on its own JDBC connection serves as the outer database. It
        // points at the same database, so the RUIDOS table just created is visible; the db.url
        // property overrides the default URL.
        ListDatos.JServerServidorDatosBD loServer = new ListDatos.JServerServidorDatosBD();
        loServer.setConec(java.sql.DriverManager.getConnection(System.getProperty("db.url", "jdbc:postgresql://localhost:5432/solnotra"), "solnotra", "solnotra"));
        loServer.setSelect(new ListDatos.JSelectMotor(ListDatos.JSelectMotor.mclPostgreSQL));
        new solnoTra.plugInImportar.importarRuidos.JImportarRuidos(loServer, true, false, "97").procesar();
        assertEquals("2", JPruebaImex.valor("SELECT count(*) FROM \"THOMOLOGACIÓN\" WHERE \"HOMOLOGACIÓN\" LIKE 'e9*IMEX*%'"));
        // RUIDO 82 can come back as 82.0, so ".0" is dropped before comparing.
        assertEquals("82", JPruebaImex.valor("SELECT \"RUIDODB\" FROM \"THOMOLOGACIÓN\" WHERE \"HOMOLOGACIÓN\"='e9*IMEX*0002'").replace(".0", ""));
    }

    @Test
    public void importarMatriculasBajas() throws Throwable {
        // Three stored plates, none of them deregistered; 9701IMX is not among them.
        JPruebaImex.sql("INSERT INTO \"MATRICULASEXT\" (\"CODIGOMATRICULA\",\"MATRICULA\",\"ESBAJASN\") VALUES (9700,'9700IMX',false),(9702,'9702IMX',false),(9709,'9709IMX',false);");
        // 9709IMX, the last stored plate, comes right after the match of the one before it
        File lo = fichero("9702IMX", "9701IMX", "9709IMX");
        new JIMPMATRICULASBAJAS(lo.getAbsolutePath()).procesar();
        lo.delete();
        // 9701IMX was not stored before, so the import must create it already marked as
        // deregistered.
        assertEquals("t", JPruebaImex.valor("SELECT \"ESBAJASN\" FROM \"MATRICULASEXT\" WHERE \"MATRICULA\"='9701IMX'"));
        // Counting the rows for 9702IMX checks that it was updated in place and not duplicated.
        assertEquals("1", JPruebaImex.valor("SELECT count(*) FROM \"MATRICULASEXT\" WHERE \"MATRICULA\"='9702IMX' AND \"ESBAJASN\""));
        assertEquals("1 true", JPruebaImex.valor("SELECT count(*) || ' ' || bool_and(\"ESBAJASN\") FROM \"MATRICULASEXT\" WHERE \"MATRICULA\"='9709IMX'"));
        // 9700IMX is not in the file and stays false.
        assertEquals("f", JPruebaImex.valor("SELECT \"ESBAJASN\" FROM \"MATRICULASEXT\" WHERE \"MATRICULA\"='9700IMX'"));

        // the download runs the classpath script, which fetches DGTBajasURL
        lo = fichero("9703IMX");
        // A file: URI lets the download read a local file holding one plate.
        ConfigurationParametersManager.setParametro("DGTBajasURL", lo.toURI().toString());
        new JIMPMATRICULASBAJASDESCARGAR().procesar();
        lo.delete();
        assertEquals("t", JPruebaImex.valor("SELECT \"ESBAJASN\" FROM \"MATRICULASEXT\" WHERE \"MATRICULA\"='9703IMX'"));
    }
}
