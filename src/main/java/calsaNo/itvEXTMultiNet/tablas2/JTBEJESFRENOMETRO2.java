/*
 * Connects the inherited table definition to a data server given by the caller, and listens to the
 * resulting list.
 */
package calsaNo.itvEXTMultiNet.tablas2;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;

import calsaNo.itvEXTMultiNet.tablas.JTBEJESFRENOMETRO;

public class JTBEJESFRENOMETRO2 extends JTBEJESFRENOMETRO  {
  /**
   * This shares the masNombres array object, so each caption is the field name itself.
   */
  public static String [] masCaption = masNombres;
   
  public JTBEJESFRENOMETRO2(IServerServidorDatos poServidorDatos) {
    super();
    // Must follow super(), because it overwrites any list the parent built and reuses the parent's
    // table name, fields, types, keys and sizes.
    moList=new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, masCaption,malTamanos);
    moList.addListener(this);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

  public static boolean getPasarCache() {return false;}

  }
