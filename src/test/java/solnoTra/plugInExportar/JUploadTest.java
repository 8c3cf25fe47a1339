package solnoTra.plugInExportar;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.junit.Test;
import solnoTra.plugInExportar.reformasIMG.JUpload;
import utiles.config.ConfigurationParametersManager;
import utilesGUIx.imgTrata.JIMGTrata;

/** "IMG Reformas a Industria": JUpload logs in with the token and uploads a TIFF to the service the
 *  settings name (here the stand-in of web.xml behind the JDK's HTTP server). */
public class JUploadTest {
    @Test
    public void subeLaImagenTrasElToken() throws Exception {
        File loDir = Files.createTempDirectory("fichasitv").toFile();
        System.setProperty("fichasitv.directorio", loDir.getPath());
        final fichasitv.JServicioFichasITV loServ = new fichasitv.JServicioFichasITV();
        HttpServer loHttp = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        loHttp.createContext("/", ex -> {
            byte[] lab = ex.getRequestBody().readAllBytes();
            Map<String, String> loParam = new HashMap<>();
            String lsQ = ex.getRequestURI().getRawQuery();
            for (String ls : (lsQ == null ? "" : lsQ).split("&")) if (ls.contains("=")) loParam.put(ls.substring(0, ls.indexOf('=')), URLDecoder.decode(ls.substring(ls.indexOf('=') + 1), "UTF-8"));
            ByteArrayOutputStream loOut = new ByteArrayOutputStream();
            PrintWriter loW = new PrintWriter(loOut);
            ByteArrayInputStream loIn = new ByteArrayInputStream(lab);
            HttpServletRequest loReq = proxy(HttpServletRequest.class, (m, a) -> m.equals("getRequestURI") ? ex.getRequestURI().getPath()
                : m.equals("getParameter") ? loParam.get(a[0]) : m.equals("getHeader") ? ex.getRequestHeaders().getFirst((String) a[0])
                : m.equals("getContentType") ? ex.getRequestHeaders().getFirst("Content-Type") : m.equals("getMethod") ? ex.getRequestMethod()
                : m.equals("getInputStream") ? new ServletInputStream() {
                    public int read() { return loIn.read(); }
                    public boolean isFinished() { return loIn.available() == 0; }
                    public boolean isReady() { return true; }
                    public void setReadListener(ReadListener r) { }
                } : null);
            HttpServletResponse loResp = proxy(HttpServletResponse.class, (m, a) -> {
                if (m.equals("addHeader")) ex.getResponseHeaders().add((String) a[0], (String) a[1]);
                return m.equals("getWriter") ? loW : null;
            });
            try { loServ.service(loReq, loResp); } catch (Exception e) { throw new java.io.IOException(e); }
            loW.flush();
            ex.sendResponseHeaders(200, loOut.size());
            ex.getResponseBody().write(loOut.toByteArray());
            ex.close();
        });
        loHttp.start();
        try {
            String lsURL = "http://localhost:" + loHttp.getAddress().getPort() + "/servidorSolnoTra/fichasitv/";
            ConfigurationParametersManager.setParametro("IndustriaURLFichas", lsURL);
            ConfigurationParametersManager.setParametro("IndustriaURLToken", lsURL + "token");
            File loTif = new File(loDir, "origen/1234BCD.TIF");
            loTif.getParentFile().mkdirs();
            JIMGTrata.getIMGTrata().guardarImagenTIFF(JIMGTrata.getIMGTrata().transformarA4Colores(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB)), loTif.getPath());
            JUpload loUpload = new JUpload(null);
            loUpload.conectarSSL();
            loUpload.conectarToken();
            loUpload.enviarFoto(loTif.getPath());
            assertArrayEquals(Files.readAllBytes(loTif.toPath()), Files.readAllBytes(new File(loDir, "1234BCD.TIF").toPath()));
            // anything but a TIFF is refused, and JUpload reports it
            File loJpg = new File(loDir, "origen/1234BCD.JPG");
            Files.write(loJpg.toPath(), "no es una imagen".getBytes());
            try {
                loUpload.enviarFoto(loJpg.getPath());
                fail();
            } catch (Exception e) {
                assertTrue(e.getMessage(), e.getMessage().contains("RECHAZADA"));
            }
            // a token used twice does not log in again
            try {
                loUpload.conectarToken();
                fail();
            } catch (Exception e) {
                assertTrue(e.getMessage(), e.getMessage().contains("Conexion no ha tenido exito"));
            }
        } finally {
            loHttp.stop(0);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> poClase, java.util.function.BiFunction<String, Object[], Object> poF) {
        return (T) Proxy.newProxyInstance(poClase.getClassLoader(), new Class<?>[]{poClase}, (p, m, a) -> poF.apply(m.getName(), a));
    }
}
