/*
 * Contract for a source that takes JDBC connection settings through setBD and returns a
 * JTCMaquinas result for a date.
 */
package calsaNo.comun;

import velmeZa.transmisionesYDatos.JTCMaquinas;

import utiles.JDateEdu;

public interface IDevolverDatos {
  public abstract JTCMaquinas  getDefectosX(JDateEdu poFecha) throws Exception;
  public abstract void setBD(String psDriver, String psConexion,String psUsuario, String psPassWord,int plTipoSQL);
}
