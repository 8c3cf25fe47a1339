package dranoTro;

import static org.junit.Assert.*;

import ListDatos.JListDatosFiltroElem;
import ListDatos.JServerServidorDatos;
import ListDatos.JServerServidorDatosInternet;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import velmeZa.tablas.JTUSUARIOS;

/** The server's actions through the front controller of web.xml (user 9801 is this test's). */
public class JAccionDevolverTest {
    private static JServidorPrueba moSrv;

    @BeforeClass
    public static void iniciar() throws Exception {
        moSrv = new JServidorPrueba();
        JServidorPrueba.sql("DELETE FROM \"USUARIOS\" WHERE \"CODIGOUSUARIO\"=9801;"
            + "INSERT INTO \"USUARIOS\" VALUES (9801,'PRUEBA SERVIDOR','clave98',1,true,'prueba98',false)");
    }

    @AfterClass
    public static void terminar() throws Exception {
        JServidorPrueba.sql("DELETE FROM \"USUARIOS\" WHERE \"CODIGOUSUARIO\"=9801");
        moSrv.parar();
    }

    static byte[] post(String psAccion, String psTipo, byte[] pab) throws Exception {
        HttpURLConnection lo = (HttpURLConnection) new URL(moSrv.msURL + psAccion).openConnection();
        lo.setDoOutput(true);
        lo.setRequestProperty("Content-Type", psTipo);
        lo.getOutputStream().write(pab);
        return lo.getInputStream().readAllBytes();
    }

    static String post(String psAccion, String psForm) throws Exception {
        return new String(post(psAccion, "application/x-www-form-urlencoded", psForm.getBytes("UTF-8")), "UTF-8");
    }

    @Test
    public void loginAplicacionDaSesionYRechazaClaveMala() throws Exception {
        String[] las = post("loginAplicacion.ctrl", "login=9801&pass=clave98&adj=").split("\\R");
        assertEquals("1", las[0]);
        assertTrue(las[1].length() > 0);
        assertEquals("0", post("loginAplicacion.ctrl", "login=9801&pass=otra").trim());
        assertEquals("0", post("loginAplicacion.ctrl", "login=9899&pass=clave98").trim());
        // a login that is not a user code is refused the same way
        assertEquals("0", post("loginAplicacion.ctrl", "login=admin&pass=admin").trim());
    }

    @Test
    public void loginReenviaAConsultaOAError() throws Exception {
        assertEquals("FORWARD /consulta.jsp", post("login.ctrl", "login=9801&pass=clave98"));
        assertEquals("FORWARD /loginError.jsp", post("login.ctrl", "login=9801&pass=mala"));
        assertEquals("FORWARD /loginError.jsp", post("login.ctrl", "login=admin&pass=admin"));
    }

    @Test
    public void sinSesionLosDatosLlevanALoginError() throws Exception {
        ByteArrayOutputStream lo = new ByteArrayOutputStream();
        try (ObjectOutputStream loOut = new ObjectOutputStream(new GZIPOutputStream(lo))) {
            loOut.writeObject(new Object[]{null, "USUARIOS", new int[]{1}});
        }
        assertEquals("FORWARD /loginError.jsp", new String(post("selectDatos.ctrl", "application/x-java-serialized-object", lo.toByteArray()), "UTF-8"));
        JServerServidorDatosInternet loSrv = new JServerServidorDatosInternet(JServerServidorDatos.mclTipoInternet, moSrv.msURL, "selectDatos.ctrl", "guardarDatos.ctrl");
        try {
            new JTUSUARIOS(loSrv).recuperarTodosNormal(false);
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("sesion"));
        }
    }

    @Test
    public void accionesDeTextoYDeObjeto() throws Exception {
        assertTrue(post("listaUsuarios.ctrl", "").contains("9801\u0006PRUEBA SERVIDOR\u0006prueba98"));
        assertEquals("FORWARD /pagina.jsp?a=b", post("pagina.ctrl", "a=b"));
        assertEquals("FORWARD /pagina.jsp?a=b%26c%3Dd", post("pagina.ctrl", "a=b%26c%3Dd"));
        JServerServidorDatosInternet loSrv = new JServerServidorDatosInternet(JServerServidorDatos.mclTipoInternet, moSrv.msURL, "selectDatos.ctrl", "guardarDatos.ctrl");
        loSrv.setUsuario("9801", "clave98");
        velmeZa.transmisionesYDatos.envios.JEnvioInternetDatos loEnvio = new velmeZa.transmisionesYDatos.envios.JEnvioInternetDatos();
        loEnvio.msMensaje = "ZZ9801ZZ";
        ListDatos.IResultado loRes = (ListDatos.IResultado) loSrv.recibirObjeto(loSrv.enviarObjeto("PDAmatricula.ctrl", loEnvio));
        assertFalse(loRes.getBien());
        assertTrue(loRes.getMensaje(), loRes.getMensaje().contains("no existe"));
    }

    @Test
    public void clienteInternetLeeYGuardaComprimido() throws Exception {
        JServerServidorDatosInternet loSrv = new JServerServidorDatosInternet(JServerServidorDatos.mclTipoInternet, moSrv.msURL, "selectDatos.ctrl", "guardarDatos.ctrl");
        loSrv.setUsuario("9801", "clave98");
        JTUSUARIOS loUsu = new JTUSUARIOS(loSrv);
        loUsu.recuperarFiltrados(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, JTUSUARIOS.lPosiCODIGOUSUARIO, "9801"), false, false);
        assertNotNull(loSrv.getIDSession());
        assertEquals(1, loUsu.moList.size());
        assertEquals("PRUEBA SERVIDOR", loUsu.getNOMBRE().getString());
        loUsu.getNOMBRE().setValue("PRUEBA CAMBIADA");
        assertTrue(loUsu.moList.update(true).getBien());
        loUsu.recuperarFiltrados(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, JTUSUARIOS.lPosiCODIGOUSUARIO, "9801"), false, false);
        assertEquals("PRUEBA CAMBIADA", loUsu.getNOMBRE().getString());
        JServerServidorDatosInternet loMal = new JServerServidorDatosInternet(JServerServidorDatos.mclTipoInternet, moSrv.msURL, "selectDatos.ctrl", "guardarDatos.ctrl");
        loMal.setUsuario("9801", "mala");
        try {
            new JTUSUARIOS(loMal).recuperarTodosNormal(false);
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Login incorrecto"));
        }
    }
}
