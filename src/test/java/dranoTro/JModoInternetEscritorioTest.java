/*
 * Builds a JDatosGenerales from configuration parameters that put the desktop in internet mode
 * against a JServidorPrueba, then restores database parameters before using it. A generic
 * RESULTADOS list is opened through a stub screen manager that keeps the edit panel; the test
 * checks a seeded row and a live session id, adds row 'W' through that panel, and confirms over
 * plain JDBC that it reached the database. The finally restores the database parameters, deletes
 * the seeded rows and stops the server.
 */
package dranoTro;

import static org.junit.Assert.*;

import ListDatos.JServerServidorDatos;
import java.awt.Component;
import java.awt.Container;
import java.sql.ResultSet;
import org.junit.Test;
import solnoTra.tablasExtend.JTEERESULTADOS;
import solnoTra.JDatosGenerales;
import solnoTra.tablasExtend.JActualizarEstruc;
import utiles.config.ConfigurationParametersManager;
import utilesGUIx.aplicacion.JParametrosAplicacion;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaAbstract;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;
import utilesGUIx.formsGenericos.edicion.JPanelEdicionAbstract;
import utilesGUIx.formsGenericos.edicion.JT2GENERICO;

/** The desktop in internet mode (ConexionTipo=2, ConexionURL the server, ConexionUsuario a user code):
 *  Otras > RESULTADOS lists and saves a row through the server (user 9804 and results 'V', 'W' are this test's). */
public class JModoInternetEscritorioTest {
    /**
     * Static so the anonymous stub can set it in mostrarEdicion and the test can use it after
     * anadir.
     */
    private static IFormEdicion moForm;

    @Test
    public void listaGenericaYGuardaPorElServidor() throws Exception {
        // Started first; its constructor sets the connection parameters to the database values
        // that parametros then overrides.
        JServidorPrueba loSrv = new JServidorPrueba();
        // Run before the inserts to clear rows from an aborted run, and again in the finally.
        String lsBorrar = "DELETE FROM \"USUARIOS\" WHERE \"CODIGOUSUARIO\"=9804;DELETE FROM \"RESULTADOS\" WHERE \"CODIGORESULTADO\" IN ('V','W');";
        // The 'clave98' inserted here is the same value later given as ConexionPassword.
        JServidorPrueba.sql(lsBorrar + "INSERT INTO \"USUARIOS\" VALUES (9804,'PRUEBA INTERNET','clave98',1,true,'prueba98',false);"
            + "INSERT INTO \"RESULTADOS\" (\"CODIGORESULTADO\",\"NOMBRE\") VALUES ('V','YA EN LA BASE')");
        try {
            // the desktop's general data read from ConfigurationParameters in internet mode
            parametros("2", loSrv.msURL, "9804", "clave98");
            JDatosGenerales loDatos = new JDatosGenerales();
            loDatos.inicializar(new JParametrosAplicacion("solnoTra", "", null, null, new JActualizarEstruc()));
            // back to the database for the server in this same process
            parametros("0", JServidorPrueba.URL, "solnotra", "solnotra");
            // Cast needed for getServerInternet below.
            JServerServidorDatos loServer = (JServerServidorDatos) loDatos.getServer();
            JMostrarPantallaAbstract loMostrar = new JMostrarPantallaAbstract() {
                public void mostrarForm(JMostrarPantallaParam poParam) {}
                public void mostrarFormPrinci(IPanelControlador po, int plAncho, int plAlto, int plPos, int plTipo) {}
                public void mostrarFormPrinci(Container po, int plAncho, int plAlto, int plTipo) {}
                // Keeps the edit panel opened by anadir, which is later accepted below.
                public void mostrarEdicion(IFormEdicion poPanel, IFormEdicionNavegador poNav, Object poComp, int plTipo) { moForm = poPanel; }
                public void mostrarOpcion(Component po, String ps, Runnable poSI, Runnable poNO) {}
                public void mensajeErrorYLog(Component po, Throwable e, String ps) {}
                public void cerrarForm(Object po) {}
            };
            JTEERESULTADOS loTabla = new JTEERESULTADOS(loServer);
            // The list gets loTabla and the edit gets a second JTEERESULTADOS, both over the
            // internet-mode server.
            JT2GENERICO loGen = new JT2GENERICO(loMostrar, loTabla, new JTEERESULTADOS(loServer), JTEERESULTADOS.getPasarACache());
            loGen.mostrarFormPrinci();
            // Row 'V' was inserted over JDBC, so finding it shows the list read the database's
            // current rows.
            assertTrue(loGen.getConsulta().getList().buscar(0, JTEERESULTADOS.lPosiCODIGORESULTADO, "V"));
            // A non-null session id shows the internet link holds a session with the server.
            assertNotNull(loServer.getServerInternet().getIDSession());
            loGen.anadir();
            // Values go into loTabla, the list's table, after anadir has opened the edit.
            loTabla.getField(JTEERESULTADOS.lPosiCODIGORESULTADO).setValue("W");
            loTabla.getField(JTEERESULTADOS.lPosiNOMBRE).setValue("POR INTERNET");
            ((JPanelEdicionAbstract) moForm).inicializar();
            // inicializar runs first, then aceptarTodo must return true for the save to count.
            assertTrue(((JPanelEdicionAbstract) moForm).aceptarTodo());
            assertTrue(loGen.getConsulta().getList().buscar(0, JTEERESULTADOS.lPosiCODIGORESULTADO, "W"));
            // A separate JDBC connection bypasses the program, so the value is checked in the
            // database itself.
            try (java.sql.Connection loCon = java.sql.DriverManager.getConnection(JServidorPrueba.URL, "solnotra", "solnotra");
                 ResultSet loRs = loCon.createStatement().executeQuery("SELECT \"NOMBRE\" FROM \"RESULTADOS\" WHERE \"CODIGORESULTADO\"='W'")) {
                assertTrue(loRs.next());
                assertEquals("POR INTERNET", loRs.getString(1));
            }
        } finally {
            // Restores the database parameters even when the test fails before the earlier reset.
            parametros("0", JServidorPrueba.URL, "solnotra", "solnotra");
            JServidorPrueba.sql(lsBorrar);
            loSrv.parar();
        }
    }

    /**
     * Sets the four connection parameters for the whole process; here "2" is used for internet
     * mode and "0" for direct database access.
     */
    private static void parametros(String psTipo, String psURL, String psUsuario, String psClave) {
        ConfigurationParametersManager.setParametro("ConexionTipo", psTipo);
        ConfigurationParametersManager.setParametro("ConexionURL", psURL);
        ConfigurationParametersManager.setParametro("ConexionUsuario", psUsuario);
        ConfigurationParametersManager.setParametro("ConexionPassword", psClave);
    }
}
