// Plain stand-in for the remote DGT insurance web pages, written from their caller dranoTro.antiguo.JDGTTieneSeguro.
package dgt.seguro;

import java.io.IOException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Answers every page of the insurance query (start, welcome, consulta.jsf) with the page state
 * field the caller carries from page to page. The DGT register can't be reached from here, so a
 * plate query says so and gives no "Fecha fin" for the caller to read.
 */
public class JPaginasSeguroDGT extends HttpServlet {
    private static final long serialVersionUID = 1L;

    protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String lsMatr = request.getParameter("consulta:dato1");
        response.setContentType("text/html; charset=UTF-8");
        response.getWriter().print("<html><body><form method=\"post\"><input type=\"hidden\" name=\"com.sun.faces.VIEW\" value=\"sinConexion\" /></form>"
            + (lsMatr == null ? "<h1>Consulta de seguros</h1>"
                : "<p>Seguro de " + lsMatr.replace("&", "&amp;").replace("<", "&lt;") + ": registro de seguros de la DGT no accesible desde este puesto</p>")
            + "</body></html>");
    }
}
