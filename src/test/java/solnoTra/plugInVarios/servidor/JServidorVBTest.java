package solnoTra.plugInVarios.servidor;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import org.junit.Test;
import utiles.config.ConfigurationParametersManager;

/** The VB server: an XML order answered on the configured port; an unknown one gets an error; cerrar stops it. */
public class JServidorVBTest {
    private static String enviar(int plPuerto, String psOrden) throws Exception {
        try (Socket lo = new Socket("localhost", plPuerto)) {
            OutputStream loOut = lo.getOutputStream();
            loOut.write(psOrden.getBytes("UTF-8"));
            loOut.flush();
            InputStream loIn = lo.getInputStream();
            return new String(loIn.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void testOrdenes() throws Exception {
        ConfigurationParametersManager.setParametro(JServidorVB.mcsPuerto, "44987");
        JServidorVB loServidor = new JServidorVB();
        loServidor.start();
        try {
            String ls = null;
            for (int i = 0; ls == null; i++) {
                try {
                    ls = enviar(44987, "<orden><operacion>editar</operacion><valor>1#2</valor><tabla>CLIENTES</tabla></orden>");
                } catch (java.net.ConnectException e) {
                    if (i > 50) throw e;
                    Thread.sleep(100);
                }
            }
            assertTrue(ls.contains("<operacion>correcto</operacion>"));
            assertTrue(enviar(44987, "<orden><operacion>borrar</operacion></orden>").contains("<operacion>error</operacion>"));
        } finally {
            loServidor.cerrar();
        }
        loServidor.join(2000);
        assertFalse(loServidor.isAlive());
    }

}
