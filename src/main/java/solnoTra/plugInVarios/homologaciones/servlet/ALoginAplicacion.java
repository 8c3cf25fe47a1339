// Project-own class missing from the first commit, written from its callers.
package solnoTra.plugInVarios.homologaciones.servlet;

import ListDatos.IServerServidorDatos;

import java.io.PrintWriter;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import utilesBD.dranoTro.IAccion;
import utilesBD.dranoTro.Usuario;

/**
 * Login of the desktop client, plain-text answer ("1" and the session id on the next line, or "0").
 * Same check as ALogin (user by CODIGOUSUARIO in USUARIOS, password case included).
 */
public class ALoginAplicacion
  implements IAccion
{
  private static final long serialVersionUID = 1L;

  public String ejecutar(HttpServletRequest poRequest, HttpServletResponse poResponse, ServletContext poServletContext, IServerServidorDatos poServer) throws Exception
  {
    Usuario loUsuario = dranoTro.ALoginAplicacion.getUsuario(poRequest.getParameter("login"), poRequest.getParameter("pass"), poServer);
    if (loUsuario == null)
    {
      poResponse.setContentType("text/plain");
      poResponse.getWriter().println("0");
      return null;
    }
    HttpSession loSesion = poRequest.getSession(true);
    loSesion.setAttribute("Usuario", loUsuario);
    poResponse.setContentType("text/plain");
    PrintWriter out = poResponse.getWriter();
    try
    {
      out.println("1");
      out.println(loSesion.getId());
    }
    finally
    {
      out.close();
    }
    return null;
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
