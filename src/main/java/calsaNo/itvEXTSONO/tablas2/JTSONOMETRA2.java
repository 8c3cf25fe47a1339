/*
 * Builds the inherited table's list with captions equal to the field names, and makes field 0 take
 * the value 0 when it is null; getPasarCache always returns false.
 */
package calsaNo.itvEXTSONO.tablas2;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;

import calsaNo.itvEXTSONO.tablas.JTSONOMETRA;

public class JTSONOMETRA2 extends JTSONOMETRA {
  /**
   * This is the same array object as masNombres, not a copy.
   */
  public static String []masCaption = masNombres;

  public JTSONOMETRA2(IServerServidorDatos poServidorDatos) {
    moList = new JListDatos(poServidorDatos, msCTabla, masNombres, 
        malTipos, malCamposPrincipales, masCaption, malTamanos);
    moList.addListener(this);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }
  
  public static boolean getPasarCache() {
    return false;
  }
  
}
