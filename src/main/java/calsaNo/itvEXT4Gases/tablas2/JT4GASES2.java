/*
 * Subclass of JT4GASES whose list is bound to a given data server, reusing the parent's table
 * name, columns, types, keys and sizes.
 */
package calsaNo.itvEXT4Gases.tablas2;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;

import calsaNo.itvEXT4Gases.tablas.JT4GASES;

public class JT4GASES2
    extends JT4GASES {

  /**
   * Same array as masNombres, so the list captions are the column names.
   */
  public static String[] masCaption = JT4GASES.masNombres;

  public static boolean getPasarCache() {
    return false;
  }

  public JT4GASES2(IServerServidorDatos poServidorDatos) {
    super();
    moList = new JListDatos(poServidorDatos, msCTabla, masNombres,
                            malTipos, malCamposPrincipales, masCaption, malTamanos);
    moList.addListener(this);

    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

}
