// Replacement for the missing utilesBD framework library, written from its callers.
package utilesBD.dranoTro;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import ListDatos.IServerServidorDatos;

/** Action "propiedades" (server properties). Compile-level for now. */
public class APropiedades extends JAccionAbstract {
    public String ejecutar(HttpServletRequest request, HttpServletResponse response, ServletContext poServletContext, IServerServidorDatos poServer) throws Exception {
        throw new UnsupportedOperationException();
    }
}
