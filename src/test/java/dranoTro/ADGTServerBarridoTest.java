/*
 * Runs the DGT sweep once against a test server and checks its effects in the database. The class
 * setup turns on DGT use, the DGT fee and automatic fee purchase in DATOSGENERALES2. It also
 * inserts an inspection type, a plate and an inspection of the current year that finished two
 * hours ago with result F. The same rows are deleted before the inserts and again after the class.
 * The test annotates pending inspections with a key store made for it, then runs the automatic
 * purchase while collecting the operators' messages, and finally reads the inspection and the new
 * purchase rows through plain JDBC.
 */
package dranoTro;

import static org.junit.Assert.*;

import ListDatos.IServerServidorDatos;
import dranoTro.jms.JmsServer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;
import utiles.config.JDatosGeneralesXML;
import utilesBD.poolConexiones.PoolObjetos;

/** The 30-minute sweep of the server's timer, run once: a finished inspection not yet annotated
 *  goes to the DGT register and is annotated, and the automatic fee purchase is refused
 *  (inspection 980101 is this test's). */
public class ADGTServerBarridoTest {
    private static JServidorPrueba moSrv;
    /**
     * Inspections are kept in one table per year, named INSPECCIONES followed by the year, so the
     * inserts and checks follow the calendar year the test runs in.
     */
    private static final String mcsAno = String.valueOf(java.time.Year.now().getValue());

    @BeforeClass
    public static void iniciar() throws Exception {
        moSrv = new JServidorPrueba();
        // Deleting first removes rows left by a run that stopped before its teardown, so the
        // inserts start from a known state.
        borrar();
        JServidorPrueba.sql("INSERT INTO \"DATOSGENERALES2\" VALUES ('UsaDGT','1'),('TASADGT','1'),('DGTTASACOMPRAAUTOMATICA','1');"
            + "INSERT INTO \"TIPOS INSPECCIÓN\" (\"CODIGOTIPOINSPECCION\",\"DESCRIPCIÓN\",\"TIPOTRAFICO\") VALUES (980101,'PERIODICA DGT','P');"
            + "INSERT INTO \"MATRÍCULAS\" (\"CODIGOMATRICULA\",\"MATRÍCULA\",\"BASTIDOR\",\"FECHA 1º MATRICU\") VALUES (980101,'9801ZZZ','VF980101','2019-03-01');"
            + "INSERT INTO \"INSPECCIONES" + mcsAno + "\" (\"NINSPEC\",\"CODIGOTIPOINSPECCION\",\"CODIGOMATRICULA\",\"CODIGORESULTADO\",\"ORDEN\",\"FINSP\",\"FCADUCIDAD\",\"FIRMA\") VALUES (980101,980101,980101,'F',1,now() - interval '2 hours',now() + interval '2 years','x')");
    }

    @AfterClass
    public static void terminar() throws Exception {
        borrar();
        moSrv.parar();
    }

    private static void borrar() throws Exception {
        JServidorPrueba.sql("DELETE FROM \"DATOSGENERALES2\" WHERE \"ATRIBUTO\" IN ('UsaDGT','TASADGT','DGTTASACOMPRAAUTOMATICA');"
            + "DELETE FROM \"INSPECCIONES" + mcsAno + "\" WHERE \"NINSPEC\"=980101;"
            + "DELETE FROM \"MATRÍCULAS\" WHERE \"CODIGOMATRICULA\"=980101;DELETE FROM \"TIPOS INSPECCIÓN\" WHERE \"CODIGOTIPOINSPECCION\"=980101");
    }

    @Test
    public void barridoAnotaPendientesYCompraTasas() throws Exception {
        // The highest purchase code before the sweep, or 0 on an empty table, lets the later check
        // and delete pick only rows this test adds.
        String lsUlt = valor("SELECT coalesce(max(codigotasacompra),0) FROM tasasdgtcompras");
        IServerServidorDatos loServer = PoolObjetos.getServidorDatos(false);
        JDatosGeneralesXML loXML = (JDatosGeneralesXML) moSrv.moContexto.getAttribute(JDatosGeneralesXML.class.getName());
        // Points the DGT signature file and password settings at a key store freshly made under
        // the server's directory, with password 3001.
        loXML.setPropiedad(JAccionDevolver.mcsDGTFIRMAFICHERO, JCertificadoPrueba.crear(moSrv.moDir, "3001").getPath());
        loXML.setPropiedad(JAccionDevolver.mcsDGTFIRMAPASSWORD, "3001");
        // The register directory is passed as a system property and cleared in finally, so it does
        // not carry over to other tests in the same JVM.
        System.setProperty("registrodgt.directorio", moSrv.moDir.getPath());
        try {
            ADGTServer.anotarPendientesSiProcede(moSrv.moContexto, loServer, loXML);
        } finally {
            System.clearProperty("registrodgt.directorio");
        }
        // the operators' notice of the refused automatic purchase
        final StringBuilder loAvisos = new StringBuilder();
        Object loJms = moSrv.moContexto.getAttribute(JmsServer.class.getName());
        // The context's JmsServer attribute is replaced by one that appends each message to
        // loAvisos, and the previous attribute is put back in finally.
        moSrv.moContexto.setAttribute(JmsServer.class.getName(), new JmsServer() {
            public void addMensaje(String psTexto) {
                loAvisos.append(psTexto);
            }
        });
        try {
            ADGTTASAS.comprarSiProcede(moSrv.moContexto, loServer, loXML, new JTEEDATOSGENERALES2(loServer));
        } finally {
            moSrv.moContexto.setAttribute(JmsServer.class.getName(), loJms);
        }
        // The collected notice must begin with the refused-purchase text and mention SIN_CONEXION.
        assertTrue(loAvisos.toString(), loAvisos.toString().startsWith("ERROR Compra TASAS automático") && loAvisos.toString().contains("SIN_CONEXION"));
        loServer.close();
        // DGTINTENTOS of 1 and DGTSN read as t show the inspection was tried once and marked as
        // annotated.
        assertEquals("1", valor("SELECT \"DGTINTENTOS\" FROM \"INSPECCIONES" + mcsAno + "\" WHERE \"NINSPEC\"=980101"));
        assertEquals("t", valor("SELECT \"DGTSN\" FROM \"INSPECCIONES" + mcsAno + "\" WHERE \"NINSPEC\"=980101"));
        String lsCompra = "FROM tasasdgtcompras WHERE codigotasacompra>" + lsUlt;
        // Each new purchase row joins its error code and bought flag, so the pattern requires an
        // error starting with SIN_CONEXION and a flag of false at the end.
        assertTrue(valor("SELECT codigoerror || compradosn " + lsCompra).matches("SIN_CONEXION.*false"));
        // Only rows above the recorded maximum are removed, so purchases that existed before the
        // test stay.
        JServidorPrueba.sql("DELETE " + lsCompra);
    }

    private static String valor(String psSQL) throws Exception {
        try (Connection loCon = DriverManager.getConnection(JServidorPrueba.URL, "solnotra", "solnotra");
             ResultSet loRs = loCon.createStatement().executeQuery(psSQL)) {
            // Returns the first column of the first row as text, or null when the query returns no
            // row. Booleans come back as t or f, as the checks above expect.
            return loRs.next() ? loRs.getString(1) : null;
        }
    }
}
