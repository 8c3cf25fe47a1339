package calsaNo.comun;

import ListDatos.IServerServidorDatos;
import ListDatos.JSelectMotor;
import ListDatos.JServerServidorDatos;

import java.sql.DriverManager;
import java.sql.SQLException;

import utiles.JDepuracion;

/*Devuelve el servidor de datos con conexión directa a la base de datos mediante el driver JDBC*/
public class JDevolverServidorDatos  {
  //Cada servidor atenderá este número de peticiones antes de recrearse
  private static final int mclMaximasPeticiones=10;
  private JServerServidorDatos moServidor=null;
  /**
   * Starts at the maximum so that the first call creates a server.
   */
  private int    mlContador=mclMaximasPeticiones;
  private final String msDriver,msConexion,msUsuario,msPassWord;
  private final int     mlTipoSQL;
  //************************************************************
  public JDevolverServidorDatos(String psDriver,String psConexion,String psUsuario,String psPassWord,int plTipoSQL){
    msDriver   =psDriver;
    msConexion =psConexion;
    msUsuario  =psUsuario;
    msPassWord =psPassWord;
    mlTipoSQL  =plTipoSQL;
  }
  //************************************************************
  /*Devuelve un servidor, recreando su conexión cada mclMaximasPeticiones peticiones o si está cerrada*/
  public IServerServidorDatos getServidor(){
    if (moServidor!=null && moServidor.getConec()!=null){
      try{
        // A closed connection forces recreation on this same call.
        if (moServidor.getConec().isClosed()) mlContador=mclMaximasPeticiones;
      } catch (SQLException ex){
        JDepuracion.anadirTexto(getClass().getName(),ex);
      }
    }
    if (mlContador >= mclMaximasPeticiones){
      if(moServidor!=null){
        try{
          // The old server is closed before being dropped so its connection is not left open.
          moServidor.close();
        } catch (Exception e){
          JDepuracion.anadirTexto(0,getClass().getName(),e.toString());
        }
      }
      moServidor=null;
    }
    //Si es tiempo de crear un servidor lo creamos
    if (moServidor==null && mlContador>=mclMaximasPeticiones){
      try{
        // Loads the JDBC driver class before DriverManager looks up the connection.
        Class.forName(msDriver);
        moServidor=new JServerServidorDatos();
        moServidor.setSelect(new JSelectMotor(mlTipoSQL));
        moServidor.setConec(DriverManager.getConnection(msConexion,msUsuario,msPassWord));
        moServidor.setTipo(2);
      } catch (Exception e){
        JDepuracion.anadirTexto(getClass().getName(),e);
        moServidor=null;
      }
      // The creation call resets to 0 and ten more calls count up to 10, so each server serves 11
      // calls. A failed creation keeps the counter, so the next call tries again.
      if (moServidor!=null) mlContador=0;
    } else {
      mlContador++;
    }
    return moServidor;
  }
  //************************************************************
  
}
