// Plain stand-in for the remote regional card-upload service (start page, token login, upload), written from its caller solnoTra.plugInExportar.reformasIMG.JUpload.
package fichasitv;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Pages, by the end of the path: inicio.jsp opens a session (cookie JSESSIONID); token (the token
 * server, setting IndustriaURLToken) answers a link to paginaVuelta with a token for idSesion;
 * servlet/RecibeTokenServlet?token= logs the session in; upload.jsp takes a multipart POST of TIFF
 * files from a logged-in session and stores them in the folder of the system property
 * fichasitv.directorio (default java.io.tmpdir/fichasitv). Anything else is answered with ERROR,
 * RECHAZADA or "caducada", the words the caller looks for.
 */
public class JServicioFichasITV extends HttpServlet {
    private static final long serialVersionUID = 1L;
    /** session id -> logged in */
    private static final Map<String, Boolean> moSesiones = new ConcurrentHashMap<>();
    /** token -> session id */
    private static final Map<String, String> moTokens = new ConcurrentHashMap<>();

    public static File getDirectorio() {
        return new File(System.getProperty("fichasitv.directorio", new File(System.getProperty("java.io.tmpdir"), "fichasitv").getPath()));
    }

    protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String lsPagina = request.getRequestURI();
        String lsSesion = getSesion(request);
        String ls;
        if (lsPagina.endsWith("/inicio.jsp")) {
            lsSesion = UUID.randomUUID().toString().replace("-", "");
            moSesiones.put(lsSesion, false);
            response.addHeader("Set-Cookie", "JSESSIONID=" + lsSesion + "; Path=/");
            ls = "<h1>Fichas ITV</h1>";
        } else if (lsPagina.endsWith("/token")) {
            String lsId = request.getParameter("idSesion");
            String lsVuelta = request.getParameter("paginaVuelta");
            if (lsId == null || !moSesiones.containsKey(lsId) || lsVuelta == null || lsVuelta.equals("")) {
                ls = "ERROR: sesi\u00f3n desconocida";
            } else {
                String lsToken = UUID.randomUUID().toString().replace("-", "");
                moTokens.put(lsToken, lsId);
                ls = "<a href=\"" + lsVuelta.replace("\"", "") + "?token=" + lsToken + "&amp;ERROR=000%20NO%20HAY%20ERRORES\">continuar</a>";
            }
        } else if (lsPagina.endsWith("/RecibeTokenServlet")) {
            String lsToken = request.getParameter("token");
            if (lsSesion != null && lsToken != null && lsSesion.equals(moTokens.remove(lsToken))) {
                moSesiones.put(lsSesion, true);
                ls = "Conexi\u00f3n establecida";
            } else {
                ls = "Su conexi\u00f3n no ha tenido \u00e9xito";
            }
        } else if (lsPagina.endsWith("/upload.jsp") && "POST".equals(request.getMethod())) {
            ls = lsSesion == null || !Boolean.TRUE.equals(moSesiones.get(lsSesion)) ? "ERROR: sesi\u00f3n caducada"
                : recibir(request.getContentType(), leer(request.getInputStream()));
        } else {
            response.setStatus(404);
            ls = "ERROR: p\u00e1gina desconocida";
        }
        response.setContentType("text/html; charset=UTF-8");
        response.getWriter().print("<html><body>" + ls + "</body></html>");
    }

    private static String getSesion(HttpServletRequest request) {
        String lsCookies = request.getHeader("Cookie");
        if (lsCookies != null) {
            for (String ls : lsCookies.split(";")) {
                if (ls.trim().startsWith("JSESSIONID=")) {
                    return ls.trim().substring(11);
                }
            }
        }
        return null;
    }

    private static byte[] leer(InputStream poIn) throws IOException {
        ByteArrayOutputStream lo = new ByteArrayOutputStream();
        poIn.transferTo(lo);
        return lo.toByteArray();
    }

    /** Stores every file part of the multipart body; all must be TIFF images. */
    private static String recibir(String psTipo, byte[] pab) throws IOException {
        int ll = psTipo == null ? -1 : psTipo.indexOf("boundary=");
        if (ll < 0) {
            return "ERROR: no es un env\u00edo multipart";
        }
        String lsLimite = "--" + psTipo.substring(ll + 9).replace("\"", "").split(";")[0].trim();
        String lsCuerpo = new String(pab, StandardCharsets.ISO_8859_1);
        StringBuilder lsResult = new StringBuilder();
        for (String lsParte : lsCuerpo.split(java.util.regex.Pattern.quote(lsLimite))) {
            int llCab = lsParte.indexOf("\r\n\r\n");
            int llNombre = llCab < 0 ? -1 : lsParte.substring(0, llCab).indexOf("filename=\"");
            if (llNombre < 0) {
                continue;
            }
            String lsNombre = lsParte.substring(llNombre + 10, lsParte.indexOf('"', llNombre + 10));
            lsNombre = new File(lsNombre.replace('\\', '/')).getName().replaceAll("[^A-Za-z0-9._-]", "_");
            String lsDatos = lsParte.substring(llCab + 4, lsParte.endsWith("\r\n") ? lsParte.length() - 2 : lsParte.length());
            if (lsNombre.equals("") || !(lsDatos.startsWith("II*\0") || lsDatos.startsWith("MM\0*"))) {
                return "RECHAZADA: " + lsNombre + " no es una imagen TIFF";
            }
            File loDir = getDirectorio();
            loDir.mkdirs();
            try (FileOutputStream loOut = new FileOutputStream(new File(loDir, lsNombre))) {
                loOut.write(lsDatos.getBytes(StandardCharsets.ISO_8859_1));
            }
            lsResult.append("RECIBIDA: ").append(lsNombre).append(" (").append(lsDatos.length()).append(" bytes)<br>");
        }
        return lsResult.length() == 0 ? "ERROR: no se ha recibido ning\u00fan fichero" : lsResult.toString();
    }
}
