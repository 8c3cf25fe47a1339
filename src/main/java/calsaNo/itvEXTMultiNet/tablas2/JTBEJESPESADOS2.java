/*
 * Attaches the inherited table definition to a data server given by the caller, and listens to the
 * resulting list.
 */
package calsaNo.itvEXTMultiNet.tablas2;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;

import calsaNo.itvEXTMultiNet.tablas.JTBEJESPESADOS;

public class JTBEJESPESADOS2 extends JTBEJESPESADOS  {
  /**
   * This is the same array object as masNombres, so every caption equals its field name.
   */
  public static String [] masCaption = masNombres;
   
  public JTBEJESPESADOS2(IServerServidorDatos poServidorDatos) {
    super();
    // Overwrites any list set by super(), using the parent's table name, fields, types, key fields
    // and sizes.
    moList=new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, masCaption,malTamanos);
    moList.addListener(this);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

  public static boolean getPasarCache() {return false;}

  }
