/*
 * Web login action. It checks the login and pass request parameters with the shared getUsuario
 * lookup and returns the page to show next: consulta.jsp on success, loginError.jsp otherwise. The
 * flags ask for a database connection but no prior validation.
 */
package solnoTra.plugInVarios.homologaciones.servlet;

import ListDatos.IServerServidorDatos;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utilesBD.dranoTro.IAccion;
import utilesBD.dranoTro.Usuario;

public class ALogin
  implements IAccion
{
  private static final long serialVersionUID = 1L;
  public static final String mcsLoginError = "loginError.jsp";

  public String ejecutar(HttpServletRequest poRequest, HttpServletResponse poResponse, ServletContext poServletContext, IServerServidorDatos poServer) throws Exception
  {
    Usuario loUsuario = dranoTro.ALoginAplicacion.getUsuario(poRequest.getParameter("login"), poRequest.getParameter("pass"), poServer);
    if (loUsuario == null)
    {
      return mcsLoginError;
    }
    // getSession(true) reuses an open session or starts a new one, so logging in again in the same
    // session replaces the stored user.
    poRequest.getSession(true).setAttribute("Usuario", loUsuario);
    return "consulta.jsp";
  }

  public boolean getNecesitaValidar(Usuario poUsuario)
  {
    return false;
  }

  public boolean getConexionEdicion()
  {
    return false;
  }

  public boolean getNecesitaConexionBD()
  {
    return true;
  }
}
