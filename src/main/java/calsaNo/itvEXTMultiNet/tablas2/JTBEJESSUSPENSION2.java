/*
 * Binds the inherited table definition to a data server given by the caller, and listens to the
 * resulting list.
 */
package calsaNo.itvEXTMultiNet.tablas2;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;

import calsaNo.itvEXTMultiNet.tablas.JTBEJESSUSPENSION;

public class JTBEJESSUSPENSION2 extends JTBEJESSUSPENSION  {
  /**
   * This is the masNombres array object itself, so each caption is that field's name.
   */
  public static String [] masCaption = masNombres;
   
  public JTBEJESSUSPENSION2(IServerServidorDatos poServidorDatos) {
    super();
    // Built after super() so that it replaces any parent list, taking the parent's table name,
    // fields, types, keys and sizes.
    moList=new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, masCaption,malTamanos);
    moList.addListener(this);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

  public static boolean getPasarCache() {return false;}

  }
