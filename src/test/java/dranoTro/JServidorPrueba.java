/*
 * Hosts the web application's front controller, and two more servlets chosen by path prefix, on
 * the JDK's HTTP server at a free localhost port. The constructor reads accionDevolver from
 * web.xml, loads datosIniciales.sql, points the connection parameters at the database, initializes
 * the general data, copies the server settings into a temporary folder and moves RutaBasePDF
 * there, then inits the controller with proxied context and config. Each request becomes proxied
 * request and response objects over maps and a byte buffer; the buffered body is then sent with
 * the recorded status. Sessions live in moSesiones, keyed by the id after ";jsessionid=".
 */
package dranoTro;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import javax.servlet.ReadListener;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import utiles.config.ConfigurationParametersManager;
import utilesBD.dranoTro.JServletControlador;

/** Test host of the web application: the front controller of web.xml behind the JDK's HTTP server
 *  (context /servidorSolnoTra/, or another context of the same Jetty run), with the JAccionDevolver its web.xml names;
 *  the servlet objects the actions use: parameters, body,
 *  sessions by ";jsessionid=", attributes; a forward answers "FORWARD <page>". */
public class JServidorPrueba {
    /**
     * Can be overridden with the db.url system property; every connection here uses user and
     * password solnotra.
     */
    public static final String URL = System.getProperty("db.url", "jdbc:postgresql://localhost:5432/solnotra");
    /**
     * Built from the port the system assigned and the context, and ends in a slash.
     */
    public final String msURL;
    /**
     * Temporary folder holding servidor.xml and the PDF folder; getRealPath resolves paths under
     * it.
     */
    public final File moDir;
    public ServletContext moContexto;
    private final HttpServer moHttp;
    private final JServletControlador moServlet = new JServletControlador();
    private final javax.servlet.http.HttpServlet moSeguro = new dgt.seguro.JPaginasSeguroDGT();
    private final javax.servlet.http.HttpServlet moFichas = new fichasitv.JServicioFichasITV();
    /**
     * Application-scope attributes of the proxied ServletContext; concurrent because requests run
     * on a thread pool.
     */
    private final Map<String, Object> moCtx = new ConcurrentHashMap<>();
    /**
     * Session id to that session's attributes, kept across requests for as long as this instance
     * lives.
     */
    private final Map<String, Map<String, Object>> moSesiones = new ConcurrentHashMap<>();

    /**
     * Default context and a webapp folder relative to the working directory.
     */
    public JServidorPrueba() throws Exception {
        this("/servidorSolnoTra", "src/main/webapp");
    }

    public JServidorPrueba(final String psContexto, String psWebapp) throws Exception {
        // Captures the text after the accionDevolver param-name up to the next '<', so the
        // param-name and param-value tags must sit next to each other with no space between them.
        java.util.regex.Matcher loWebXml = java.util.regex.Pattern.compile("accionDevolver</param-name><param-value>([^<]+)")
            .matcher(new String(Files.readAllBytes(new File(psWebapp, "WEB-INF/web.xml").toPath()), "UTF-8"));
        // If there is no match, group(1) further down throws IllegalStateException.
        loWebXml.find();
        // Lines starting with -- are removed in multiline mode, then the whole script runs through
        // one sql call.
        try (java.io.InputStream loIn = JServidorPrueba.class.getResourceAsStream("/datosIniciales.sql")) {
            sql(new String(loIn.readAllBytes(), "UTF-8").replaceAll("(?m)^--.*$", ""));
        }
        // Set before inicializar so the general data connects to the test database.
        ConfigurationParametersManager.setParametro("ConexionURL", URL);
        ConfigurationParametersManager.setParametro("ConexionUsuario", "solnotra");
        ConfigurationParametersManager.setParametro("ConexionPassword", "solnotra");
        // the program's tables, as the desktop program creates them
        solnoTra.JDatosGeneralesP.getDatosGenerales().inicializar(new utilesGUIx.aplicacion.JParametrosAplicacion("solnoTra", "", null, null, new solnoTra.tablasExtend.JActualizarEstruc()));
        moDir = Files.createTempDirectory("servidorSolnoTra").toFile();
        // the server's own settings as jetty:run finds them in the project root (the report templates' folder)
        Files.write(new File(moDir, "servidor.xml").toPath(), new String(Files.readAllBytes(new File("servidorSolnoTra.xml").toPath()), "UTF-8")
            .replace("target/servidor", moDir.getPath()).getBytes("UTF-8"));
        // the start data's PDF folder (informeExterno.ctrl) is the one of servidorSolnoTra.xml, moved with it
        sql("UPDATE \"DATOSGENERALES2\" SET \"VALOR\"='" + moDir.getPath() + "/pdf' WHERE \"ATRIBUTO\"='RutaBasePDF'");
        // A null value in setAttribute removes the key, as ConcurrentHashMap rejects nulls;
        // getRealPath joins moDir and the path and adds a slash, so "x" gives moDir/x/; other
        // methods return null.
        final ServletContext loCtx = proxy(ServletContext.class, new BiFunction<String, Object[], Object>() {
            public Object apply(String m, Object[] a) {
                return m.equals("getAttribute") ? moCtx.get(a[0])
                    : m.equals("setAttribute") ? (a[1] == null ? moCtx.remove(a[0]) : moCtx.put((String) a[0], a[1]))
                    : m.equals("getRealPath") ? new File(moDir, (String) a[0]).getPath() + "/" : null;
            }
        });
        moContexto = loCtx;
        // The controller's only two init parameters.
        final Map<String, String> loInit = Map.of("accionDevolver", loWebXml.group(1), "datosXML", new File(moDir, "servidor.xml").getPath());
        // The only other ServletConfig method, getServletName, gets "ctrl".
        moServlet.init(proxy(ServletConfig.class, new BiFunction<String, Object[], Object>() {
            public Object apply(String m, Object[] a) {
                return m.equals("getInitParameter") ? loInit.get(a[0])
                    : m.equals("getServletContext") ? loCtx : m.equals("getInitParameterNames") ? Collections.enumeration(loInit.keySet()) : "ctrl";
            }
        }));
        // Port 0 lets the system pick a free port, and backlog 0 uses the default.
        moHttp = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        moHttp.createContext(psContexto + "/", new com.sun.net.httpserver.HttpHandler() {
            public void handle(com.sun.net.httpserver.HttpExchange ex) throws java.io.IOException {
                // The raw path keeps percent escapes, so the session id is taken as sent.
                String lsPath = ex.getRequestURI().getRawPath();
                // 12 is the length of ";jsessionid="; a path ending
                // "/selectDatos.ctrl;jsessionid=abc" gives id "abc" and servlet path
                // "/selectDatos.ctrl".
                int i = lsPath.indexOf(";jsessionid=");
                final String[] lsId = {i < 0 ? null : lsPath.substring(i + 12)};
                final String lsServlet = (i < 0 ? lsPath : lsPath.substring(0, i)).substring(psContexto.length());
                // Read once, then used both for form parsing and for getInputStream.
                final byte[] lab = ex.getRequestBody().readAllBytes();
                String lsTipo = ex.getRequestHeaders().getFirst("Content-Type");
                final Map<String, String> loParam = new HashMap<>();
                String lsQuery = ex.getRequestURI().getRawQuery();
                // The query and, when the content type is absent or urlencoded, the body are
                // joined; "a=1" and body "b=2" give "a=1&b=2". Pairs without '=' are dropped, a
                // repeated name keeps its last value, and names are not decoded.
                String lsForm = (lsQuery == null ? "" : lsQuery) + (lsTipo == null || lsTipo.contains("urlencoded") ? "&" + new String(lab, "UTF-8") : "");
                for (String ls : lsForm.split("&")) if (ls.contains("=")) loParam.put(ls.substring(0, ls.indexOf('=')), URLDecoder.decode(ls.substring(ls.indexOf('=') + 1), "UTF-8"));
                final Map<String, Object> loAtrib = new HashMap<>();
                final ByteArrayOutputStream loOut = new ByteArrayOutputStream();
                final PrintWriter loWriter = new PrintWriter(new OutputStreamWriter(loOut, "UTF-8"));
                // An array so the response proxy can change the status from inside the anonymous
                // class.
                final int[] llEstado = {200};
                HttpServletRequest loReq = proxy(HttpServletRequest.class, new BiFunction<String, Object[], Object>() {
                    public Object apply(String m, Object[] a) {
                        switch (m) {
                            case "getServletPath": return lsServlet;
                            case "getRequestURI": return ex.getRequestURI().getPath();
                            case "getHeader": return ex.getRequestHeaders().getFirst((String) a[0]);
                            case "getContentType": return lsTipo;
                            case "getParameter": return loParam.get(a[0]);
                            // Returns at most one value, since loParam keeps one per name.
                            case "getParameterValues": return loParam.containsKey(a[0]) ? new String[] {loParam.get(a[0])} : null;
                            case "getParameterNames": return Collections.enumeration(loParam.keySet());
                            case "getQueryString": return lsQuery;
                            case "getMethod": return ex.getRequestMethod();
                            case "getAttribute": return loAtrib.get(a[0]);
                            case "setAttribute": return loAtrib.put((String) a[0], a[1]);
                            case "getInputStream": return entrada(lab);
                            // Any method on the dispatcher writes "FORWARD " and the page path
                            // into the body instead of running a page.
                            case "getRequestDispatcher": return proxy(javax.servlet.RequestDispatcher.class, new BiFunction<String, Object[], Object>() {
                                public Object apply(String m2, Object[] a2) {
                                    loWriter.print("FORWARD " + a[0]);
                                    return null;
                                }
                            });
                            // With no id or an unknown one, getSession(false) returns null and
                            // getSession() or getSession(true) makes a new id; storing it in lsId
                            // makes later calls in this request reuse that session.
                            case "getSession":
                                if (lsId[0] == null || !moSesiones.containsKey(lsId[0])) {
                                    if (a != null && !(Boolean) a[0]) return null;
                                    lsId[0] = UUID.randomUUID().toString().replace("-", "");
                                    moSesiones.put(lsId[0], new ConcurrentHashMap<>());
                                }
                                final String lsS = lsId[0];
                                final Map<String, Object> loS = moSesiones.get(lsS);
                                return proxy(HttpSession.class, new BiFunction<String, Object[], Object>() {
                                    public Object apply(String m2, Object[] a2) {
                                        // Only getId and the attribute calls act; a null value
                                        // removes the attribute and every other session method
                                        // returns null or a default.
                                        return m2.equals("getId") ? lsS : m2.equals("getAttribute") ? loS.get(a2[0])
                                            : m2.equals("setAttribute") ? (a2[1] == null ? loS.remove(a2[0]) : loS.put((String) a2[0], a2[1])) : null;
                                    }
                                });
                            default: return null;
                        }
                    }
                });
                // Headers go straight to the exchange, while the status is only stored until the
                // end; any message passed to sendError is dropped.
                HttpServletResponse loResp = proxy(HttpServletResponse.class, new BiFunction<String, Object[], Object>() {
                    public Object apply(String m, Object[] a) {
                        if (m.equals("getWriter")) return loWriter;
                        if (m.equals("getOutputStream")) return salida(loOut);
                        if (m.equals("addHeader")) ex.getResponseHeaders().add((String) a[0], (String) a[1]);
                        if (m.equals("setContentType")) ex.getResponseHeaders().set("Content-Type", (String) a[0]);
                        if (m.equals("setStatus") || m.equals("sendError")) llEstado[0] = (Integer) a[0];
                        return null;
                    }
                });
                try {
                    (lsServlet.startsWith("/seguroDGT/") ? moSeguro : lsServlet.startsWith("/fichasitv/") ? moFichas : moServlet).service(loReq, loResp);
                } catch (Exception e) {
                    // An exception becomes status 500 with its text appended after anything
                    // already written.
                    llEstado[0] = 500;
                    loWriter.print(e);
                }
                // Flushed before measuring, otherwise text still held in the writer would be
                // missing from the body.
                loWriter.flush();
                // A length of -1 tells HttpServer there is no body; otherwise the exact byte count
                // is sent.
                ex.sendResponseHeaders(llEstado[0], loOut.size() == 0 ? -1 : loOut.size());
                if (loOut.size() > 0) ex.getResponseBody().write(loOut.toByteArray());
                ex.close();
            }
        });
        // A cached pool lets requests run in parallel instead of one at a time.
        moHttp.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        moHttp.start();
        msURL = "http://localhost:" + moHttp.getAddress().getPort() + psContexto + "/";
    }

    /**
     * Stops HTTP with no delay, destroys the controller, then restores RutaBasePDF, wrapping an
     * SQL failure in an unchecked exception.
     */
    public void parar() {
        moHttp.stop(0);
        moServlet.destroy();
        try {
            sql("UPDATE \"DATOSGENERALES2\" SET \"VALOR\"='target/servidor/pdf' WHERE \"ATRIBUTO\"='RutaBasePDF'");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens a new connection for each call; the tests' several ';'-separated statements go through
     * this single execute.
     */
    public static void sql(String psSQL) throws Exception {
        try (Connection loCon = DriverManager.getConnection(URL, "solnotra", "solnotra"); Statement lo = loCon.createStatement()) {
            lo.execute(psSQL);
        }
    }

    /**
     * Serves the already read body; isFinished turns true once every byte is consumed, and the
     * read listener is ignored.
     */
    private static ServletInputStream entrada(byte[] pab) {
        final ByteArrayInputStream lo = new ByteArrayInputStream(pab);
        return new ServletInputStream() {
            public int read() { return lo.read(); }
            public int read(byte[] b, int o, int l) { return lo.read(b, o, l); }
            public boolean isFinished() { return lo.available() == 0; }
            public boolean isReady() { return true; }
            public void setReadListener(ReadListener r) { }
        };
    }

    /**
     * Shares loOut with the writer, so text from either one ends up in the same response body.
     */
    private static ServletOutputStream salida(final ByteArrayOutputStream poOut) {
        return new ServletOutputStream() {
            public void write(int b) { poOut.write(b); }
            public boolean isReady() { return true; }
            public void setWriteListener(WriteListener w) { }
        };
    }

    /** An implementation of interface poClase answering through poF (method name, arguments); primitive defaults for null. */
    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> poClase, BiFunction<String, Object[], Object> poF) {
        // When poF returns null for a primitive non-void return type, a fresh one-element array
        // supplies the default, e.g. false for boolean or 0 for int; Object methods such as
        // hashCode and equals also pass through poF.
        return (T) Proxy.newProxyInstance(poClase.getClassLoader(), new Class<?>[]{poClase}, new java.lang.reflect.InvocationHandler() {
            public Object invoke(Object p, java.lang.reflect.Method m, Object[] a) throws Throwable {
                Object lo = poF.apply(m.getName(), a);
                Class<?> loTipo = m.getReturnType();
                return lo != null || !loTipo.isPrimitive() || loTipo == void.class ? (loTipo == void.class ? null : lo) : Array.get(Array.newInstance(loTipo, 1), 0);
            }
        });
    }
}
