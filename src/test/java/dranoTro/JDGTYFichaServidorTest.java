/*
 * Exercises DGT annotation, DGT fee purchase and additional-sheet printing through a test server,
 * using an internet data client logged in as user 9803. The class setup deletes and reinserts the
 * user, an inspection type, a plate and a finished inspection of the current year, all keyed
 * 980311. It also points the DGT signature settings at a key store made for the test, and the
 * teardown runs the same deletes. Tests that need the register directory set it as a system
 * property only around their call.
 */
package dranoTro;

import static org.junit.Assert.*;

import ListDatos.JServerServidorDatos;
import ListDatos.JServerServidorDatosInternet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEETASASDGTCOMPRAS;
import solnoTra.tablasExtend.dgt.JDGT;
import solnoTra.tablasExtend.dgt.JDGTResult;
import solnoTra.tablasExtend.dgt.tasas.JDGTTasasControlador;
import solnoTra.tablasExtend.dgt.tasas.JDGTTasasResult;

/** DGTAnotacion, DGTTasasComprarServlet and fichaAdicional through the server, as the desktop's
 *  clients send them (user 9803 and inspection 980311 are this test's). */
public class JDGTYFichaServidorTest {
    private static JServidorPrueba moSrv;
    private static JServerServidorDatosInternet moCli;
    private static final String msAno = String.valueOf(java.time.Year.now().getValue());
    /**
     * This delete script runs before the setup inserts and again in the teardown, so each run
     * starts and ends without the 980311 rows, including the purchase row the fee test saves.
     */
    private static final String msBorrar = "DELETE FROM \"USUARIOS\" WHERE \"CODIGOUSUARIO\"=9803;DELETE FROM \"INSPECCIONES" + msAno
        + "\" WHERE \"NINSPEC\"=980311;DELETE FROM \"MATRÍCULAS\" WHERE \"CODIGOMATRICULA\"=980311;DELETE FROM tasasdgtcompras WHERE codigotasacompra=980311;DELETE FROM \"TIPOS INSPECCIÓN\" WHERE \"CODIGOTIPOINSPECCION\"=980311;";

    @BeforeClass
    public static void iniciar() throws Exception {
        moSrv = new JServidorPrueba();
        JServidorPrueba.sql(msBorrar + "INSERT INTO \"USUARIOS\" VALUES (9803,'PRUEBA DGT','clave98',1,true,'prueba98',false);"
            + "INSERT INTO \"TIPOS INSPECCIÓN\" (\"CODIGOTIPOINSPECCION\",\"DESCRIPCIÓN\",\"TIPOTRAFICO\") VALUES (980311,'PERIODICA DGT','P');"
            + "INSERT INTO \"MATRÍCULAS\" (\"CODIGOMATRICULA\",\"MATRÍCULA\",\"BASTIDOR\",\"FECHA 1º MATRICU\") VALUES (980311,'9803YYY','VF1980311','2019-03-01');"
            + "INSERT INTO \"INSPECCIONES" + msAno + "\" (\"NINSPEC\",\"CODIGOTIPOINSPECCION\",\"CODIGOMATRICULA\",\"CODIGORESULTADO\",\"ORDEN\",\"FINSP\",\"FCADUCIDAD\",\"FIRMA\") VALUES (980311,980311,980311,'F',1,now(),now() + interval '2 years','x')");
        // This client serves the selectDatos and guardarDatos actions and authenticates as 9803,
        // using the password inserted above.
        moCli = new JServerServidorDatosInternet(JServerServidorDatos.mclTipoInternet, moSrv.msURL, "selectDatos.ctrl", "guardarDatos.ctrl");
        moCli.setUsuario("9803", "clave98");
        utiles.config.JDatosGeneralesXML loXML = (utiles.config.JDatosGeneralesXML) moSrv.moContexto.getAttribute(utiles.config.JDatosGeneralesXML.class.getName());
        // Sets the DGT signature file and password on the XML settings the server context holds,
        // using a key store made under the server's directory with password 3001.
        loXML.setPropiedad(JAccionDevolver.mcsDGTFIRMAFICHERO, JCertificadoPrueba.crear(moSrv.moDir, "3001").getPath());
        loXML.setPropiedad(JAccionDevolver.mcsDGTFIRMAPASSWORD, "3001");
    }

    @AfterClass
    public static void fin() throws Exception {
        JServidorPrueba.sql(msBorrar);
        moSrv.parar();
    }

    @Test
    public void anotacionDGTAceptadaPorElRegistro() throws Throwable {
        // The register directory is set only around the annotation and cleared in finally.
        System.setProperty("registrodgt.directorio", moSrv.moDir.getPath());
        try {
            // The inspection is fetched by 3001, this year and number 980311 and passed to
            // JDGT.anotar; a false result fails the test with its message.
            JDGTResult lo = new JDGT(moCli).anotar(JTEEINSPECCIONES.getTabla(moCli, "3001", msAno, "980311"));
            assertTrue(lo.getMensaje(), lo.getBien());
        } finally {
            System.clearProperty("registrodgt.directorio");
        }
        // Reloading the row checks that DGTSN was stored in the database, not only reported in the
        // result.
        assertTrue(JTEEINSPECCIONES.getTabla(moCli, "3001", msAno, "980311").getDGTSN().getBoolean());
    }

    /** "DGT" on a finished R inspection whose expediente has a reform and a signed card, after Base Datos >
     *  "Actualizar estructura con RCAMPOS": the reform goes to the register (keys 980312 are this test's). */
    @Test
    public void anotacionReformaConTarjetaFirmada() throws Throwable {
        // Deletes for every row this test adds; they run before the inserts and again in finally,
        // so a failed assertion leaves nothing behind.
        String lsBorrar = "DELETE FROM \"DATOSGENERALES2\" WHERE \"ATRIBUTO\"='DGTReformas';DELETE FROM \"INSPECCIONES" + msAno + "\" WHERE \"NINSPEC\"=980312;"
            + "DELETE FROM \"EXPEDIENTES" + msAno + "\" WHERE \"CODIGOEXPEDIENTE\"=980312;DELETE FROM \"RTARJETAINSPECCION\" WHERE \"CODIGOTARJETA\"=980312;"
            + "DELETE FROM \"TIPOSREFORMAS\" WHERE \"CODIGOTIPOREFORMA\"=980312;DELETE FROM \"TIPOS INSPECCIÓN\" WHERE \"CODIGOTIPOINSPECCION\"=980312;";
        // The R inspection reuses plate 980311 from the class setup, so the signed card's plate
        // and frame number match that plate's.
        JServidorPrueba.sql(lsBorrar + "INSERT INTO \"DATOSGENERALES2\" VALUES ('DGTReformas','1');"
            + "INSERT INTO \"TIPOS INSPECCIÓN\" (\"CODIGOTIPOINSPECCION\",\"DESCRIPCIÓN\",\"TIPOTRAFICO\") VALUES (980312,'REFORMA DGT','R');"
            + "INSERT INTO \"TIPOSREFORMAS\" (\"CODIGOTIPOREFORMA\",\"DESCRIPCION\") VALUES (980312,'2.1 PRUEBA');"
            + "INSERT INTO \"EXPEDIENTES" + msAno + "\" (\"CODIGOEXPEDIENTE\",\"CODIGOTIPOREFORMA\") VALUES (980312,980312);"
            + "INSERT INTO \"RTARJETAINSPECCION\" (\"CODIGOTARJETA\",\"ANOEXP\",\"CODIGOEXPEDIENTE\",\"MATRICULA\",\"BASTIDOR\",\"FECHAFIRMA\") VALUES (980312," + msAno + ",980312,'9803YYY','VF1980311',now());"
            + "INSERT INTO \"INSPECCIONES" + msAno + "\" (\"NINSPEC\",\"CODIGOTIPOINSPECCION\",\"CODIGOMATRICULA\",\"CODIGORESULTADO\",\"ORDEN\",\"FINSP\",\"FCADUCIDAD\",\"FIRMA\",\"ANOEXP\",\"CODIGOEXPEDIENTE\")"
            + " VALUES (980312,980312,980311,'F',1,now(),now() + interval '2 years','x'," + msAno + ",980312)");
        try {
            // Starts the cards module's general data, then runs the RCAMPOS structure update that
            // the description above requires before the annotation.
            solnoTra.tarjetas.JDatosGeneralesP.inicializar(new solnoTra.pluginTarjetas.JITVTarjetasIMPL());
            solnoTra.tarjetas.tablasExtend.JActualizarEstrucTarjeta.actualizarRCAMPOSCompleto(true);
            // The reform count is taken before the call, so the check is a difference: exactly one
            // new reform file for this plate.
            int llAntes = reformasEnElRegistro();
            JDGTResult lo = new JDGT(moCli).anotar(JTEEINSPECCIONES.getTabla(moCli, "3001", msAno, "980312"));
            assertTrue(lo.getMensaje(), lo.getBien());
            assertEquals(llAntes + 1, reformasEnElRegistro());
            JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(moCli, "3001", msAno, "980312");
            assertTrue(loInsp.getDGTSN().getBoolean());
            // Both the inspection and its expediente must end up marked as sent.
            assertTrue(loInsp.getExpediente().getDGTSN().getBoolean());
        } finally {
            JServidorPrueba.sql(lsBorrar);
        }
    }

    /**
     * Counts the offline register's files whose names start with plate 9803YYY_ and end in
     * _reforma.xml. A null listing, as for a missing directory, counts as zero.
     */
    private static int reformasEnElRegistro() {
        int ll = 0;
        String[] las = alfa.dgtws.handler.PuertoSinConexion.getRegistro().list();
        if (las != null) for (String ls : las) if (ls.startsWith("9803YYY_") && ls.endsWith("_reforma.xml")) ll++;
        return ll;
    }

    @Test
    public void compraTasasRechazadaYGuardadaSinComprar() throws Throwable {
        // A purchase row is filled with defaults from the general data, given code 980311 and
        // saved before buying, so the failed purchase has a stored row to update.
        JTEETASASDGTCOMPRAS loComp = new JTEETASASDGTCOMPRAS(moCli);
        loComp.valoresDefecto(new JTEEDATOSGENERALES2(moCli));
        loComp.getCODIGOTASACOMPRA().setValue(980311);
        assertTrue(loComp.update(true).getBien());
        // With no connection, the purchase returns a SIN_CONEXION failure. Reloading the row by
        // its code shows the error stored and COMPRADOSN still false.
        JDGTTasasResult lo = new JDGTTasasControlador(moCli).comprar(loComp);
        assertFalse(lo.getBien());
        assertTrue(lo.getMensaje(), lo.getMensaje().contains("SIN_CONEXION"));
        loComp = JTEETASASDGTCOMPRAS.getTabla("980311", moCli);
        assertTrue(loComp.getCODIGOERROR().getString().startsWith("SIN_CONEXION"));
        assertFalse(loComp.getCOMPRADOSN().getBoolean());
    }

    @Test
    public void fichaAdicionalSeImprimeEnElServidor() throws Throwable {
        // The parameters carry the setup inspection's plate and frame number and a certificate
        // number, and are sent as an object to fichaAdicional.ctrl.
        velmeZa.tablas2.JInformeFichaAdicionalParam lo = new velmeZa.tablas2.JInformeFichaAdicionalParam();
        lo.msMatricula = "9803YYY";
        lo.msBastidor = "VF1980311";
        lo.msNumCertificado = "C980311";
        ListDatos.IResultado loR = (ListDatos.IResultado) moCli.recibirObjeto(moCli.enviarObjeto("fichaAdicional.ctrl", lo));
        // the filled template goes to the server's printer: without one (CI) the answer says so
        if (javax.print.PrintServiceLookup.lookupDefaultPrintService() == null) assertTrue(loR.getMensaje(), loR.getMensaje().contains("No print service"));
        else assertTrue(loR.getMensaje(), loR.getBien());
    }
}
