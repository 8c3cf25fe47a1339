// Replacement for the missing utilesBD framework library, written from its callers.
package utilesBD.dranoTro;

import java.io.PrintWriter;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import ListDatos.IServerServidorDatos;
import utiles.config.JDatosGeneralesXML;

/** Action "propiedades": the server setting named by parameter "nombre" (JDatosGeneralesXML of the context) as plain text. */
public class APropiedades extends JAccionAbstract {
    public boolean getNecesitaConexionBD() { return false; }

    public String ejecutar(HttpServletRequest request, HttpServletResponse response, ServletContext poServletContext, IServerServidorDatos poServer) throws Exception {
        JDatosGeneralesXML loXML = (JDatosGeneralesXML) poServletContext.getAttribute(JDatosGeneralesXML.class.getName());
        response.setContentType("text/plain");
        try (PrintWriter loOut = response.getWriter()) {
            loOut.print(loXML.getPropiedad(request.getParameter("nombre"), ""));
        }
        return null;
    }
}
