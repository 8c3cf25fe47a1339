/*
 * Builds one plate, one expediente and its inspection for the current year, all with key 950517.
 * It then stores a 60x40 JPEG as the expediente's photo through the program's Internet data server
 * and runs the reform image upload for today's date range. The receiving HTTP endpoint writes the
 * converted file into a temporary directory, so the test looks for the TIFF there and for the
 * export date stored on the expediente. The rows are removed before and after, and the shared data
 * server is returned to direct database access at the end.
 */
package solnoTra.plugInExportar;

import static org.junit.Assert.*;

import ListDatos.JServerServidorDatos;
import ListDatos.JServerServidorDatosInternet;
import dranoTro.JServidorPrueba;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.GregorianCalendar;
import javax.imageio.ImageIO;
import org.junit.Test;
import solnoTra.JDatosGeneralesP;
import solnoTra.plugInExportar.reformasIMG.JUploadReformas;
import utiles.JDateEdu;
import utiles.config.ConfigurationParametersManager;
import velmeZa.transmisionesYDatos.JFOTODOCUMENTO;
import velmeZa.transmisionesYDatos.JFOTOListaElementos;

/** Exportar > IMG Reformas a Industria: the expediente's picture, read from the program's image
 *  server, is sent as TIFF to the regional stand-in and the expediente is marked as exported. */
public class JUploadReformasTest {
    @Test
    public void subeLasImagenesDeLosExpedientesDelDia() throws Throwable {
        // The year-suffixed tables (EXPEDIENTES, INSPECCIONES) are named with this year, so the
        // rows land among today's expedientes.
        String lsAno = String.valueOf(new GregorianCalendar().get(GregorianCalendar.YEAR));
        JServidorPrueba loSrv = new JServidorPrueba();
        JServerServidorDatos loServer = (JServerServidorDatos) JDatosGeneralesP.getDatosGenerales().getServer();
        File loDir = Files.createTempDirectory("fichasitv").toFile();
        // The receiving end writes uploaded files into this directory, which is where the TIFF is
        // looked for further down.
        System.setProperty("fichasitv.directorio", loDir.getPath());
        ConfigurationParametersManager.setParametro("IndustriaURLFichas", loSrv.msURL + "fichasitv/");
        ConfigurationParametersManager.setParametro("IndustriaURLToken", loSrv.msURL + "fichasitv/token");
        String lsBorrar = "delete from \"EXPEDIENTESIMG\" where \"CODIGOEXPEDIENTE\"='950517';delete from \"INSPECCIONES" + lsAno + "\" where \"NINSPEC\"=950517;"
            + "delete from \"EXPEDIENTES" + lsAno + "\" where \"CODIGOEXPEDIENTE\"=950517;delete from \"MATRÍCULAS\" where \"CODIGOMATRICULA\"=950517";
        try {
            // Deleting first clears rows left by a run that stopped before its finally block.
            JServidorPrueba.sql(lsBorrar);
            JServerServidorDatosInternet loInternet = new JServerServidorDatosInternet(JServerServidorDatos.mclTipoInternet, loSrv.msURL, "selectDatos.ctrl", "guardarDatos.ctrl");
            loInternet.setUsuario("1", "admin");
            // From here the general data server sends its reads and writes over HTTP to the test
            // server.
            loServer.setServerInternet(loInternet);
            JServidorPrueba.sql("insert into \"MATRÍCULAS\"(\"CODIGOMATRICULA\",\"MATRÍCULA\",\"BASTIDOR\",\"FECHA 1º MATRICU\") values (950517,'9505BCD','VSSZZZ6JZ1R950517','2012-01-01');"
                + "insert into \"EXPEDIENTES" + lsAno + "\"(\"CODIGOEXPEDIENTE\",\"FECHAREVISION\") values (950517,now());"
                + "insert into \"INSPECCIONES" + lsAno + "\"(\"NINSPEC\",\"CODIGOMATRICULA\",\"FINSP\",\"HORAENTRADA\",\"CODIGORESULTADO\",\"ORDEN\",\"ANOEXP\",\"CODIGOEXPEDIENTE\") values (950517,950517,now(),now(),'F',1," + lsAno + ",950517)");
            File loJpg = File.createTempFile("reforma", ".jpg");
            loJpg.deleteOnExit();
            ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", loJpg);
            JFOTOListaElementos loFotos = new JFOTOListaElementos(loInternet, JDatosGeneralesP.getDatosGenerales().getItv());
            JFOTODOCUMENTO loFoto = new JFOTODOCUMENTO();
            loFoto.rellenarArchExp("950517", lsAno, loJpg.getPath(), 1);
            loFotos.add(loFoto);
            // The photo has to be on the image server before the upload can read it back.
            assertTrue(loFotos.enviarFotos().getBien());

            String lsHoy = new JDateEdu().msFormatear("dd/MM/yyyy");
            // From and to are both today, which covers FECHAREVISION set to now() above.
            JUploadReformas loProc = new JUploadReformas(lsHoy, lsHoy, null, null);
            loProc.procesar();
            assertTrue(loProc.mbFin);
            // The file is named after the plate, and a width of 60 shows that the JPEG's picture
            // came through the conversion.
            assertEquals(60, ImageIO.read(new File(loDir, "9505BCD.TIF")).getWidth());
            // A separate JDBC connection reads the export date straight from the database.
            try (java.sql.Connection loCon = java.sql.DriverManager.getConnection(JServidorPrueba.URL, "solnotra", "solnotra");
                 java.sql.ResultSet loRs = loCon.createStatement().executeQuery("select \"FECHAEXPORTACIONIMG\" from \"EXPEDIENTES" + lsAno + "\" where \"CODIGOEXPEDIENTE\"=950517")) {
                assertTrue(loRs.next() && loRs.getDate(1) != null);
            }
        } finally {
            // Restores direct database access on the shared general data server, which the later
            // tests use too.
            loServer.setServerInternet(null);
            loServer.setTipo(JServerServidorDatos.mclTipoBD);
            JServidorPrueba.sql(lsBorrar);
            loSrv.parar();
        }
    }
}
