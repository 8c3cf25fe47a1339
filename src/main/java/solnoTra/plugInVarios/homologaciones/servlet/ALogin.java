package solnoTra.plugInVarios.homologaciones.servlet;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas.JTUSUARIOS;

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
    String lsLogin = poRequest.getParameter("login");
    String lsPass = poRequest.getParameter("pass");
    if (lsPass == null)
      lsPass = "";
    JTUSUARIOS loUsu = new JTUSUARIOS(poServer);
    if (lsLogin != null)
      loUsu.recuperarFiltrados(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, JTUSUARIOS.lPosiCODIGOUSUARIO, lsLogin), false, false);
    if (lsLogin == null || !loUsu.moList.moveFirst() || lsPass.compareToIgnoreCase(loUsu.getCLAVE().getString()) != 0)
    {
      return mcsLoginError;
    }
    poRequest.getSession(true).setAttribute("Usuario", new Usuario(loUsu.getNOMBRE().getString(), loUsu.getCODIGOUSUARIO().getInteger(), loUsu.getPERMISO().getInteger()));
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
