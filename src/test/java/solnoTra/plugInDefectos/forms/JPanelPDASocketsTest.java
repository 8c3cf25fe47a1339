/*
 * Checks that the PDA receive panel answers a socket client. The test starts the panel in receive
 * mode, connects to port 3333 once it is listening, sends one framed message with an unknown
 * plate, reads the reply up to "@FIN@", then closes the socket and stops the panel.
 */
package solnoTra.plugInDefectos.forms;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.net.Socket;
import org.junit.Test;
import solnoTra.plugInAltas.JAltasPruebas;

/** Gestión > PDA Recibir: the socket on port 3333 answers a PDA message in the "@INICIO@#...@FIN@" format. */
public class JPanelPDASocketsTest {

    @Test
    public void recibirContestaAlMensaje() throws Exception {
        JAltasPruebas.iniciar();
        JPanelPDASockets loPanel = new JPanelPDASockets();
        loPanel.setDatos(JPanelPDASockets.mclPocketTipoTransmisionRECIBIR);
        loPanel.ejecutar();
        StringBuilder ls = new StringBuilder();
        Socket loS = null;
        // The panel starts listening in the background, so the connection is retried up to 50
        // times every 100 ms, that is 5 seconds.
        for (int i = 0; i < 50 && loS == null; i++) {
            try {
                loS = new Socket("localhost", 3333);
            } catch (java.net.ConnectException e) {
                Thread.sleep(100);
            }
        }
        try {
            loS.getOutputStream().write("@INICIO@#9797 QQQ@FIN@".getBytes("ISO-8859-1"));
            loS.getOutputStream().flush();
            InputStream loIn = loS.getInputStream();
            // Reading stops at end of stream or as soon as "@FIN@" has arrived, so a server that
            // keeps the socket open does not block the test.
            for (int c = loIn.read(); c >= 0 && ls.indexOf("@FIN@") < 0; c = loIn.read()) {
                ls.append((char) c);
            }
        } finally {
            loS.close();
            // The socket is closed before salir stops the panel, whether or not the exchange
            // succeeded.
            loPanel.salir();
        }
        // a plate the program does not know is refused in the answer
        assertTrue(ls.toString(), ls.toString().startsWith("@INICIO@#MAL#"));
    }
}
