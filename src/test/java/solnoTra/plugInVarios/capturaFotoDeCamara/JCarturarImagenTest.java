/*
 * A JDK HttpServer on a free port serves one 64 by 48 PNG at /snap.png, and JCarturarImagen runs
 * on its own thread reading that URL. Its listener counts down a latch; two notifications within
 * ten seconds show the image was fetched more than once, after which the image's width must be 64.
 * The finally block ends the capture loop and stops the server even when an assertion fails.
 */
package solnoTra.plugInVarios.capturaFotoDeCamara;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import org.junit.Test;

/** Capturar foto: the line's camera snapshot (a local HTTP URL standing in for the IP camera) is reloaded and handed to the form. */
public class JCarturarImagenTest {
    @Test
    public void testInstantanea() throws Exception {
        ByteArrayOutputStream loPNG = new ByteArrayOutputStream();
        // The width 64 is what the final assertion checks on the fetched image.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", loPNG);
        // Port 0 lets the system choose a free port, read back when the URL is built.
        HttpServer loHttp = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        loHttp.createContext("/snap.png", new com.sun.net.httpserver.HttpHandler() {
            public void handle(com.sun.net.httpserver.HttpExchange e) throws java.io.IOException {
                // The declared length is the exact byte count of the PNG, so the body is sent with
                // a fixed length.
                e.sendResponseHeaders(200, loPNG.size());
                e.getResponseBody().write(loPNG.toByteArray());
                e.close();
            }
        });
        loHttp.start();
        // A count of 2 requires at least two notifications, one per reload.
        CountDownLatch loAviso = new CountDownLatch(2);
        JCarturarImagen loCaptura = new JCarturarImagen(null, new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                loAviso.countDown();
            }
        });
        loCaptura.setURL("http://localhost:" + loHttp.getAddress().getPort() + "/snap.png");
        // Run on its own thread because the capture keeps looping until setContinuar(false).
        new Thread(loCaptura).start();
        try {
            assertTrue(loAviso.await(10, TimeUnit.SECONDS)); // reloaded again and again
            assertEquals(64, loCaptura.getImage().getWidth(null));
        } finally {
            // Stops the loop before the server, so fetches do not keep going after the test.
            loCaptura.setContinuar(false);
            loHttp.stop(0);
        }
    }
}
