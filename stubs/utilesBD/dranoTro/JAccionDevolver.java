// Replacement for the missing utilesBD framework library, written from its callers.
package utilesBD.dranoTro;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import ListDatos.IServerServidorDatos;

/** Maps action names (the *.ctrl path) to IAccion objects; applications extend it with their own actions. */
public class JAccionDevolver {
    public void inicializar(ServletContext context) throws Throwable {
    }
    public void terminar(ServletContext context) throws Throwable {
    }
    /** The framework actions: selectDatos, guardarDatos, propiedades; null for any other name. */
    public IAccion getAccion(String psAccion, String psDir) {
        if (psAccion.equalsIgnoreCase("selectDatos")) return new ASelectDatos();
        if (psAccion.equalsIgnoreCase("guardarDatos")) return new AGuardarDatos();
        if (psAccion.equalsIgnoreCase("propiedades")) return new APropiedades();
        return null;
    }
    /** Hook to restrict the server for the session user before the action runs. */
    public void aplicarFiltros(IServerServidorDatos poServer, boolean pbEdicion, HttpServletRequest request,
                               HttpServletResponse response, ServletContext poServletContext, Usuario poUsuario) throws Throwable {
    }
}
