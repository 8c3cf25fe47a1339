/*
 * Pairs a database code with the IDevolverDatos connection that was opened for that code.
 */
package calsaNo.tablas2;

import calsaNo.comun.IDevolverDatos;

class JElemento{

  public int mlCodigoBaseDatos;
  public IDevolverDatos moDatos;
  
  JElemento(int plCodigoBaseDatos, IDevolverDatos poDatos){
    mlCodigoBaseDatos = plCodigoBaseDatos;
    moDatos = poDatos;
  }
}
