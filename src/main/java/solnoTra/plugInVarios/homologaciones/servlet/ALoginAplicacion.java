// Project-own class missing from the first commit, written from its callers.
package solnoTra.plugInVarios.homologaciones.servlet;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas.JTUSUARIOS;

import java.io.PrintWriter;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import utilesBD.dranoTro.IAccion;
import utilesBD.dranoTro.Usuario;

/**
 * Login of the desktop client, plain-text answer ("1" and the session id on the next line, or "0").
 * Same check as ALogin (user by CODIGOUSUARIO in USUARIOS, password ignoring case).
 */
public class ALoginAplicacion
  implements IAccion
{
  private static final long serialVersionUID = 1L;

  public String ejecutar(HttpServletRequest poRequest, HttpServletResponse poResponse, ServletContext poServletContext, IServerServidorDatos poServer) throws Exception
  {
    String lsLogin = poRequest.getParameter("login");
    String lsPass = poRequest.getParameter("pass");
    if (lsPass == null)
      lsPass = "";
    JTUSUARIOS loUsu = new JTUSUARIOS(poServer);
    if (lsLogin != null)
      loUsu.recuperarFiltrados(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, JTUSUARIOS.lPosiCODIGOUSUARIO, lsLogin), false, false);
    if (lsLogin == null || !loUsu.moList.moveFirst() || lsPass.compareToIgnoreCase(loUsu.getCLAVE().getString()) != 0)
    {
      poResponse.setContentType("text/plain");
      poResponse.getWriter().println("0");
      return null;
    }
    HttpSession loSesion = poRequest.getSession(true);
    loSesion.setAttribute("Usuario", new Usuario(loUsu.getNOMBRE().getString(), loUsu.getCODIGOUSUARIO().getInteger(), loUsu.getPERMISO().getInteger()));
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
