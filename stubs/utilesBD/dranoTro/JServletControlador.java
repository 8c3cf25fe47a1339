// Replacement for the missing utilesBD framework library, written from its callers.
package utilesBD.dranoTro;

import java.io.IOException;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import ListDatos.IServerServidorDatos;
import utiles.JDepuracion;
import utiles.config.ConfigurationParametersManager;
import utiles.config.JDatosGeneralesXML;
import utilesBD.poolConexiones.PoolObjetos;

/**
 * Front controller of the *.ctrl actions. Init parameters: accionDevolver (the application's
 * JAccionDevolver class), optional configuracion (the connection file, default
 * ConfigurationParameters) and datosXML (the server settings, default servidor.xml), both
 * relative to the working directory. Each request: the action named by the path, the session
 * user ("Usuario") checked as the action asks (else loginError.jsp), a pooled server when the
 * action needs one, the filters, then the action; a returned page is forwarded to.
 */
public class JServletControlador extends HttpServlet {
    private static final long serialVersionUID = 1L;
    public static final String mcsLoginError = "loginError.jsp";
    private JAccionDevolver moDevolver;

    public void init() throws ServletException {
        try {
            if (getInitParameter("configuracion") != null) ConfigurationParametersManager.setFichero(getInitParameter("configuracion"));
            JDatosGeneralesXML loXML = new JDatosGeneralesXML(getInitParameter("datosXML") == null ? "servidor.xml" : getInitParameter("datosXML"));
            loXML.leer();
            getServletContext().setAttribute(JDatosGeneralesXML.class.getName(), loXML);
            moDevolver = (JAccionDevolver) Class.forName(getInitParameter("accionDevolver")).getDeclaredConstructor().newInstance();
            moDevolver.inicializar(getServletContext());
        } catch (Throwable e) {
            throw new ServletException(e);
        }
    }

    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        ServletContext loCtx = getServletContext();
        String ls = request.getServletPath();
        ls = ls.substring(ls.lastIndexOf('/') + 1);
        if (ls.endsWith(".ctrl")) ls = ls.substring(0, ls.length() - 5);
        IAccion loAccion = moDevolver.getAccion(ls, loCtx.getRealPath("/"));
        HttpSession loSesion = request.getSession(false);
        Usuario loUsuario = loSesion == null ? null : (Usuario) loSesion.getAttribute("Usuario");
        if (loAccion.getNecesitaValidar(loUsuario)) {
            request.getRequestDispatcher("/" + mcsLoginError).forward(request, response);
            return;
        }
        IServerServidorDatos loServer = null;
        try {
            if (loAccion.getNecesitaConexionBD()) {
                loServer = PoolObjetos.getServidorDatos(loAccion.getConexionEdicion());
                moDevolver.aplicarFiltros(loServer, loAccion.getConexionEdicion(), request, response, loCtx, loUsuario);
            }
            String lsPagina = loAccion.ejecutar(request, response, loCtx, loServer);
            if (lsPagina != null) request.getRequestDispatcher(lsPagina.startsWith("/") ? lsPagina : "/" + lsPagina).forward(request, response);
        } catch (Throwable e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            throw new ServletException(e);
        } finally {
            if (loServer != null) loServer.close();
        }
    }

    public void destroy() {
        try {
            moDevolver.terminar(getServletContext());
        } catch (Throwable e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
        }
    }
}
