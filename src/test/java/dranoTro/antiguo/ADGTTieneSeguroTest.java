package dranoTro.antiguo;

import static org.junit.Assert.*;

import dranoTro.JAccionDevolver;
import dranoTro.JServidorPrueba;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import org.junit.Before;
import org.junit.Test;
import utiles.config.JDatosGeneralesXML;

/** seguroActivo goes to the insurance pages the setting DGTURLSeguro names (here the stand-in of
 *  the web application itself); without the setting, to the register's own address. */
public class ADGTTieneSeguroTest {

    /** The action keeps one insurance client per run; each test starts a new one. */
    @Before
    public void olvidarCliente() throws Exception {
        java.lang.reflect.Field lo = ADGTTieneSeguro.class.getDeclaredField("moDGT");
        lo.setAccessible(true);
        lo.set(null, null);
    }

    @Test
    public void seguroActivoPreguntaALaPaginaDeLaConfiguracion() throws Exception {
        JServidorPrueba loSrv = new JServidorPrueba();
        try {
            ((JDatosGeneralesXML) loSrv.moContexto.getAttribute(JDatosGeneralesXML.class.getName()))
                .setPropiedad(JAccionDevolver.mcsDGTURLSeguro, loSrv.msURL + "seguroDGT/");
            HttpURLConnection lo = (HttpURLConnection) new URL(loSrv.msURL + "seguroActivo.ctrl?MATRICULA=9803ZZZ").openConnection();
            String ls = new String(lo.getInputStream().readAllBytes(), "UTF-8");
            assertTrue(ls, ls.startsWith("ERRORDGT:") && ls.contains("Fecha fin"));
        } finally {
            loSrv.parar();
        }
    }

    /** Without DGTURLSeguro the query goes to the register's address (caught here by a local HTTPS proxy, so nothing leaves this machine), not to "". */
    @Test
    public void sinConfiguracionPreguntaALaDireccionDelRegistro() throws Exception {
        final JServidorPrueba loSrv = new JServidorPrueba();
        ServerSocket loProxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        try {
            ((JDatosGeneralesXML) loSrv.moContexto.getAttribute(JDatosGeneralesXML.class.getName()))
                .setPropiedad(JAccionDevolver.mcsDGTURLSeguro, "");
            System.setProperty("https.proxyHost", loProxy.getInetAddress().getHostAddress());
            System.setProperty("https.proxyPort", String.valueOf(loProxy.getLocalPort()));
            Thread loPeticion = new Thread() {
                public void run() {
                    try {
                        new URL(loSrv.msURL + "seguroActivo.ctrl?MATRICULA=9803ZZZ").openStream().readAllBytes();
                    } catch (Exception e) {
                    }
                }
            };
            loPeticion.start();
            loProxy.setSoTimeout(30000);
            try (Socket lo = loProxy.accept()) {
                String ls = new BufferedReader(new InputStreamReader(lo.getInputStream())).readLine();
                assertTrue(ls, ls.startsWith("CONNECT aplcr.dgt.es:443 "));
            }
            loProxy.close();
            loPeticion.join(30000);
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            loProxy.close();
            loSrv.parar();
        }
    }
}
