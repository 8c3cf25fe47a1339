/*
 * Answers an HTTP request by writing to the response each row that getDefectosX returns for the
 * value of the linea parameter, one row per line. It fetches the shared databases object from
 * JDatosGeneralesP and, if that first fetch or query throws, clears it and tries once more. Line
 * breaks inside a row are swapped for control characters so every row stays on one output line.
 * Errors are written to the response and logged, the writer is closed in every case, and ejecutar
 * returns null.
 */
package calsaNo.dranoTro;

import ListDatos.IServerServidorDatos;

import calsaNo.JDatosGeneralesP;
import calsaNo.tablas2.JTEXTBASESDATOS2;

import velmeZa.transmisionesYDatos.JTCMaquinas;

import java.io.PrintWriter;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utiles.JDepuracion;

import utilesBD.dranoTro.IAccion;
import utilesBD.dranoTro.Usuario;

public class AMaquinas implements IAccion {
  
  public AMaquinas() {
  }
  
  public String ejecutar(HttpServletRequest request, HttpServletResponse response,
      ServletContext poServletContext,IServerServidorDatos poServer) throws Exception {
    String lsLineaEntrada = null;
    PrintWriter out = response.getWriter();
    try {
      //Leemos la línea de entrada del parámetro, por defecto L1
      lsLineaEntrada = request.getParameter("linea");
      // A missing parameter and an empty one both fall back to "L1".
      if (lsLineaEntrada==null)
        lsLineaEntrada = "L1";
      else
        if (lsLineaEntrada.compareTo("")==0)
          lsLineaEntrada = "L1";
      
      JTCMaquinas loDefecX =null;
      try {
        JTEXTBASESDATOS2 loBD = JDatosGeneralesP.getDatosGenerales().getBasesDatos();
        loDefecX = loBD.getDefectosX(lsLineaEntrada);
      } catch (Exception e) {
        // Clears the shared databases object, asks for it again and retries the query once; if the
        // retry throws, the outer catch reports it.
        JDatosGeneralesP.getDatosGenerales().setBasesDatos(null);
        JTEXTBASESDATOS2 loBD = JDatosGeneralesP.getDatosGenerales().getBasesDatos();
        loDefecX = loBD.getDefectosX(lsLineaEntrada);
      }
      // An empty line always comes before the rows, or before the error text if the fetch fails.
      out.println("");
      if (loDefecX.moList.moveFirst()) {
        StringBuffer lsLinea = new StringBuffer(100);
        int lindex = 0;
        do {
          lsLinea.setLength(0);
          lsLinea.append(loDefecX.moList.moFila().toString());
          // '\n' becomes character 7 and '\r' becomes character 8, so a row that holds line breaks
          // still takes exactly one output line.
          if (indexOf(lsLinea,'\n')>=0)
            lsLinea.replace(0, lsLinea.length(), lsLinea.toString().replace('\n', (char)7));
          if (indexOf(lsLinea,'\r')>=0)
            lsLinea.replace(0, lsLinea.length(), lsLinea.toString().replace('\r', (char)8));
          out.println(lsLinea.toString());
          // lindex is checked before it is incremented, so the first flush comes on row 502 and
          // each later one 501 rows after that.
          if (lindex>500) {
            out.flush();
            lindex = 0;
          }
          lindex++;
        } while (loDefecX.moList.moveNext());
      }
    } catch (Exception e) {
      out.println(e.toString());
      out.println("");
      out.flush();
      JDepuracion.anadirTexto(getClass().getName(), e);
    } finally {
      out.close();
    }
    return null;
  }
  
  /**
   * Linear scan that returns the position of the first match, or -1 if the character is absent or
   * the buffer is empty.
   */
  private int indexOf(StringBuffer psBuffer, char pcChar) {
    for (int i=0;i<psBuffer.length(); i++) {
      if (psBuffer.charAt(i)==pcChar)
        return i;
    }
    return -1;
  }
  
  /**
   * No user validation is required, no editing connection is asked for, but a database connection
   * is.
   */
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
