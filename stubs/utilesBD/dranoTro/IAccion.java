// Replacement for the missing utilesBD framework library, written from its callers.
package utilesBD.dranoTro;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import ListDatos.IServerServidorDatos;

/** A servlet action (*.ctrl): returns the page to forward to, or null when it wrote the response itself. */
public interface IAccion {
    String ejecutar(HttpServletRequest request, HttpServletResponse response, ServletContext poServletContext, IServerServidorDatos poServer) throws Exception;
    boolean getNecesitaConexionBD();
    boolean getNecesitaValidar(Usuario poUsuario);
    boolean getConexionEdicion();
}
