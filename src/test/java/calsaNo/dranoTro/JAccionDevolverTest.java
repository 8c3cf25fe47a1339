package calsaNo.dranoTro;

import static org.junit.Assert.*;

import calsaNo.itvEXT4Gases.tablas.JT4GASES;
import dranoTro.JServidorPrueba;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import ListDatos.estructuraBD.JTableDef;
import ListDatos.estructuraBD.JTableDefs;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import utilesBD.estructuraBD.JConstructorEstructuraBDConnection;
import utilesGUIx.aplicacion.actualizarEstruc.IActualizarEstruc;

/** The calsaNo server (context /servidorCalsaNo of the Jetty run): the readings of a line whose
 *  equipment database (a 4 gases analyser, here the test database) is configured in EXTBASESDATOS (code 9801). */
public class JAccionDevolverTest {
    private static JServidorPrueba moSrv;

    @BeforeClass
    public static void iniciar() throws Exception {
        moSrv = new JServidorPrueba("/servidorCalsaNo", "src/main/webappCalsaNo");
        // the analyser's own table in the equipment database
        try (Connection loCon = DriverManager.getConnection(JServidorPrueba.URL, "solnotra", "solnotra")) {
            new JConstructorEstructuraBDConnection(loCon).actualizarEstructura(new IActualizarEstruc() {
                public JTableDefs getTablasOrigen() {
                    JTableDefs lo = new JTableDefs();
                    lo.add(new JTableDef(JT4GASES.msCTabla, 0, JT4GASES.masNombres, JT4GASES.malCamposPrincipales, JT4GASES.malTipos, JT4GASES.malTamanos));
                    return lo;
                }
                public void postProceso() {
                }
            });
        }
        // the server's context, as maquinas.ctrl builds it, creates EXTTIPOS and EXTBASESDATOS
        calsaNo.JDatosGeneralesP.getDatosGenerales();
        terminar();
        JServidorPrueba.sql("INSERT INTO \"EXTBASESDATOS\" VALUES (9801,'org.postgresql.Driver','" + JServidorPrueba.URL
            + "','solnotra','solnotra',1,'Q9',3);"
            + "INSERT INTO \"4GASES\" (\"FICHA\",\"FECHA\",\"CO\",\"CO ACEL\",\"LAMBDA ACEL\") VALUES (9801,'"
            + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()) + "',0.57,0.37,1.017)");
    }

    @AfterClass
    public static void terminar() throws Exception {
        JServidorPrueba.sql("DELETE FROM \"4GASES\" WHERE \"FICHA\"=9801;DELETE FROM \"EXTBASESDATOS\" WHERE \"CodigoBaseDatos\"=9801");
    }

    private static String leer(String psAccion) throws Exception {
        return new String(new URL(moSrv.msURL + psAccion).openStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void maquinasDevuelveLasLecturasDeLaLinea() throws Exception {
        String ls = leer("maquinas.ctrl?linea=Q9");
        assertTrue(ls, ls.startsWith("\n") && ls.contains("\u00060.57\u00060.37\u00061.017\u0006"));
        // a line with no equipment gives no readings
        assertEquals("", leer("maquinas.ctrl?linea=Q8").trim());
    }

    @Test
    public void loginCompruebaUsuarioYClave() throws Exception {
        assertEquals("FORWARD /loginError.jsp", leer("login.ctrl"));
        assertEquals("FORWARD /loginError.jsp", leer("login.ctrl?login=1&pass=mala"));
        // the start data's administrator (user 1, password admin)
        assertEquals("FORWARD /consulta.jsp", leer("login.ctrl?login=1&pass=admin"));
    }

    @Test
    public void loginAplicacionCompruebaUsuarioYClave() throws Exception {
        assertEquals("0", leer("loginAplicacion.ctrl").trim());
        assertEquals("0", leer("loginAplicacion.ctrl?login=1&pass=mala").trim());
        assertTrue(leer("loginAplicacion.ctrl?login=1&pass=admin").startsWith("1"));
    }

    @Test
    public void maquinasDevuelveLecturaSoloConLambdaAcelerada() throws Exception {
        JServidorPrueba.sql("INSERT INTO \"4GASES\" (\"FICHA\",\"FECHA\",\"CO\",\"CO ACEL\",\"LAMBDA ACEL\") VALUES (9802,'"
            + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()) + "',0,0,1.023)");
        try {
            String ls = leer("maquinas.ctrl?linea=Q9");
            assertTrue(ls, ls.contains("\u00061.023\u0006"));
        } finally {
            JServidorPrueba.sql("DELETE FROM \"4GASES\" WHERE \"FICHA\"=9802");
        }
    }
}
