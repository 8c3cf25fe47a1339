/*
 * Tests the homologations web application run in the test server under /servidorHomologaciones.
 * Class setup creates the homologations tables over a direct JDBC connection and seeds one AECA
 * row in volume 98702. One test goes through the client library, logging in and running a filtered
 * select; the others call the login actions by URL and compare the raw response text.
 */
package solnoTra.plugInVarios.homologaciones.servlet;

import static org.junit.Assert.*;

import dranoTro.JServidorPrueba;
import java.sql.Connection;
import java.sql.DriverManager;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JServerServidorDatos;
import ListDatos.JServerServidorDatosInternet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import solnoTra.plugInVarios.homologaciones.JActualizarEstruc;
import solnoTra.plugInVarios.homologaciones.JTAECA;
import utilesBD.estructuraBD.JConstructorEstructuraBDConnection;

/** The homologations server (context /servidorHomologaciones of the Jetty run): a client logs in and reads AECA (volume 98702). */
public class JAccionDevolverTest {
    private static JServidorPrueba moSrv;

    @BeforeClass
    public static void iniciar() throws Exception {
        moSrv = new JServidorPrueba("/servidorHomologaciones", "src/main/webappHomologaciones");
        // the homologations tables, as JMainHomologaciones creates them
        try (Connection loCon = DriverManager.getConnection(JServidorPrueba.URL, "solnotra", "solnotra")) {
            // The connection is only needed for the structure update and is closed right after.
            new JConstructorEstructuraBDConnection(loCon).actualizarEstructura(new JActualizarEstruc());
        }
        // Runs the cleanup first so a leftover row in volume 98702 does not make the count differ
        // from 1.
        terminar();
        JServidorPrueba.sql("INSERT INTO \"AECA\"(\"ID\",\"IDVOL\",\"NUMERO\",\"MARCA\") VALUES (1,'98702','e9*2001/116','SEAT')");
    }

    @AfterClass
    public static void terminar() throws Exception {
        JServidorPrueba.sql("DELETE FROM \"AECA\" WHERE \"IDVOL\"='98702'");
    }

    @Test
    public void loginYSelectDeHomologaciones() throws Exception {
        JServerServidorDatosInternet loSrv = new JServerServidorDatosInternet(JServerServidorDatos.mclTipoInternet, moSrv.msURL, "selectDatos.ctrl", "guardarDatos.ctrl");
        // the start data's administrator (user 1, password admin)
        loSrv.setUsuario("1", "admin");
        JTAECA loAECA = new JTAECA(loSrv);
        // Filters IDVOL equal to 98702, so only the seeded row comes back.
        loAECA.recuperarFiltrados(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, JTAECA.lPosiIDVOL, "98702"), false, false);
        // A session id shows the login happened as part of the select.
        assertNotNull(loSrv.getIDSession());
        assertEquals(1, loAECA.moList.size());
        assertEquals("SEAT", loAECA.moList.getFields(JTAECA.lPosiMARCA).getString());
    }

    private static String leer(String psAccion) throws Exception {
        // The whole response body decoded as UTF-8.
        return new String(new java.net.URL(moSrv.msURL + psAccion).openStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void loginCompruebaUsuarioYClave() throws Exception {
        // A missing password and a wrong one both forward to the error page; only user 1 with
        // admin forwards to consulta.jsp.
        assertEquals("FORWARD /loginError.jsp", leer("login.ctrl?login=cualquiera"));
        assertEquals("FORWARD /loginError.jsp", leer("login.ctrl?login=1&pass=mala"));
        assertEquals("FORWARD /consulta.jsp", leer("login.ctrl?login=1&pass=admin"));
    }

    @Test
    public void loginAplicacionRechazaClaveMala() throws Exception {
        // Trimmed because only the "0" is compared; a wrong password and an unknown user both give
        // it.
        assertEquals("0", leer("loginAplicacion.ctrl?login=1&pass=mala").trim());
        assertEquals("0", leer("loginAplicacion.ctrl?login=cualquiera").trim());
    }
}
