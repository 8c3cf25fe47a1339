// Project-own class missing from the first commit, written from its callers.
package calsaNo.dranoTro;

import ListDatos.IServerServidorDatos;

import java.io.PrintWriter;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import utilesBD.dranoTro.IAccion;
import utilesBD.dranoTro.Usuario;

/**
 * Login of the desktop client (plain-text answer of velmeZa.JDatosGenerales.hacerLogin). Same
 * check as ALogin (user by CODIGOUSUARIO in USUARIOS, password case included): the answer is "1"
 * and the session id on the next line, or "0".
 */
public class ALoginAplicacion implements IAccion {

  public ALoginAplicacion() {
  }
  
  public String ejecutar(HttpServletRequest request, HttpServletResponse response,
      ServletContext poServletContext,IServerServidorDatos poServer) throws Exception {
    Usuario loUsuario = dranoTro.ALoginAplicacion.getUsuario(request.getParameter("login"), request.getParameter("pass"), poServer);
    if (loUsuario == null) {
      response.setContentType("text/plain");
      response.getWriter().println("0");
      return null;
    }
    HttpSession loSesion = request.getSession(true);
    loSesion.setAttribute("Usuario",loUsuario);
    response.setContentType("text/plain");
    PrintWriter out = response.getWriter();
    try {
      out.println("1");
      out.println(loSesion.getId());
    } finally {
      out.close();
    }
    return null;
  }
  
  public boolean getNecesitaValidar(Usuario poUsuario) {
    return false;
  }
  public boolean getConexionEdicion() {
    return false;
  }
  public boolean getNecesitaConexionBD() {
    return true;
  }

}
