package calsaNo.dranoTro;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas.JTUSUARIOS;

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
    String lsLogin = request.getParameter("login");
    String lsPass = request.getParameter("pass");
    if (lsLogin == null) {
      return mcsLoginError;
    }
    if (lsPass == null) {
      lsPass = "";
    }
    JTUSUARIOS loUsu = new JTUSUARIOS(poServer);
    loUsu.recuperarFiltrados(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, JTUSUARIOS.lPosiCODIGOUSUARIO, lsLogin), false, false);
    if (!loUsu.moList.moveFirst() || lsPass.compareToIgnoreCase(loUsu.getCLAVE().getString()) != 0) {
      return mcsLoginError;
    }
    
    //Inicia sesion
    loUsuario = new Usuario(loUsu.getNOMBRE().getString(), loUsu.getCODIGOUSUARIO().getInteger(), loUsu.getPERMISO().getInteger());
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
