/*
 * Binds the inherited table definition to a data server given by the caller, and listens to the
 * resulting list.
 */
package calsaNo.itvEXTMultiNet.tablas2;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;

import calsaNo.itvEXTMultiNet.tablas.JTBEJESALINEADOR;

public class JTBEJESALINEADOR2 extends JTBEJESALINEADOR  {
  /**
   * This is the same array object as masNombres, so each caption equals its field name.
   */
  public static String [] masCaption = masNombres;
   
  public JTBEJESALINEADOR2(IServerServidorDatos poServidorDatos) {
    super();
    // Replaces any list set by super() with one that uses the parent's table name, fields, types,
    // key fields and sizes.
    moList=new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, masCaption,malTamanos);
    moList.addListener(this);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

  public static boolean getPasarCache() {return false;}

  }
