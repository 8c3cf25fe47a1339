/*
 * Redirects to a JSP named by the constructor argument, rebuilding the query string from every
 * request parameter, and declares that it needs no validation, edit connection or database.
 */
package dranoTro;

import ListDatos.IServerServidorDatos;

import java.net.URLEncoder;
import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utilesBD.dranoTro.IAccion;
import utilesBD.dranoTro.Usuario;

public class ADirecta implements IAccion {

  
  private static final long serialVersionUID = 1L;

  String msPeticion;


  public ADirecta(String psPeticion) {
    msPeticion = psPeticion;
  }

  @Override
  public String ejecutar(HttpServletRequest request, HttpServletResponse response, ServletContext poServletContext, IServerServidorDatos poServer) throws Exception {
    
      
    // Example: peticion "ver" with a=1 and b=2,3 gives "ver.jsp?a=1&b=2&b=3" in enumeration order,
    // with names and values URL-encoded as UTF-8. With no parameters, only "ver.jsp" is returned.
    Enumeration loEnum = request.getParameterNames();
    String lsParam = "";
    boolean lb = true;
    while (loEnum.hasMoreElements()) {
      Object lo = loEnum.nextElement() ;
      if (lb) {
        lsParam += "?";
      } else {
        lsParam += "&";
      }
      lb = false;
      String[] lasValores = request.getParameterValues(lo.toString());
      for (int i = 0; i < lasValores.length; i++) {
        lsParam += (i > 0 ? "&" : "") + URLEncoder.encode(lo.toString(), "UTF-8") + "=" + URLEncoder.encode(lasValores[i], "UTF-8");
      }
    }
    return msPeticion + ".jsp" + lsParam;

  }

  @Override
  public boolean getNecesitaValidar(Usuario poUsuario) {
    return false;
  }

  @Override
  public boolean getConexionEdicion() {
    return false;
  }

  @Override
  public boolean getNecesitaConexionBD() {
    return false;
  }


}
