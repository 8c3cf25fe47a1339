/*
 * Handles a web login. It fetches the user from the login and pass request parameters through the
 * given data server and keeps it in the session under "Usuario". It then names the next page:
 * consulta.jsp, or the error page when no user comes back. Its flags ask for a database
 * connection, with no prior validation and no edit connection.
 */
package calsaNo.dranoTro;

import ListDatos.IServerServidorDatos;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utilesBD.dranoTro.IAccion;
import utilesBD.dranoTro.Usuario;

public class ALogin implements IAccion {

  public static final String mcsLoginError = "loginError.jsp";

  public ALogin() {
  }
  
  public String ejecutar(HttpServletRequest request, HttpServletResponse response,
      ServletContext poServletContext,IServerServidorDatos poServer) throws Exception {
    Usuario loUsuario = null;
    
    //Inicia sesion
    loUsuario = dranoTro.ALoginAplicacion.getUsuario(request.getParameter("login"), request.getParameter("pass"), poServer);
    if (loUsuario == null) {
      return mcsLoginError;
    }
    // getSession(true) creates a session when none exists, so even a first request gets the user
    // stored.
    request.getSession(true).setAttribute("Usuario",loUsuario);
    
    return "consulta.jsp";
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
