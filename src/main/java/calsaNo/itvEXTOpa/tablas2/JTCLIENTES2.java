/*
 * Binds the inherited table definition to a data server given by the caller, and listens to the
 * new list.
 */
package calsaNo.itvEXTOpa.tablas2;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;

import calsaNo.itvEXTOpa.tablas.JTCLIENTES;

public class JTCLIENTES2 extends JTCLIENTES  {
  /**
   * This is the same array as masNombres, so the captions are the field names.
   */
  public static String [] masCaption = masNombres;
   
  public JTCLIENTES2(IServerServidorDatos poServidorDatos) {
    super();
    // Replaces any list set by super(), reusing the parent's table name, fields, types, keys and
    // sizes.
    moList=new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, masCaption,malTamanos);
    moList.addListener(this);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

  public static boolean getPasarCache() {return false;}

  }
