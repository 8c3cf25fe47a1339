/*
 * Describes the B_EJES_ALINEADOR table as parallel column arrays (names, type codes, sizes) and
 * wraps a JListDatos built from them. Instance getters fetch a column's JFieldDef from that list
 * by position. Static getters return a column name with no instance needed, and getSelectStatico
 * builds a query over every column.
 */
package calsaNo.itvEXTMultiNet.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTBEJESALINEADOR extends JSTabla {
  /**
   * Each lPosi value indexes masNombres, malTipos and malTamanos alike, so a reorder must update
   * all of them; e.g. lPosiDESVIACION = 4 gives DESVIACION, type 4, size 24.
   */
  static public int lPosiIDEJE                   = 0;  
  static public int lPosiIDFOPRUEBA              = 1;  
  static public int lPosiNEJE                    = 2;  
  static public int lPosiDESVIACIONOK            = 3;  
  static public int lPosiDESVIACION              = 4;  
  public static String msCTabla = "B_EJES_ALINEADOR";
  public static int mclNumeroCampos = 5;
  public static String[] masNombres  = {"ID_EJE","ID_FO_PRUEBA","N_EJE","DESVIACION_OK","DESVIACION"};
  public static int[] malTipos = {1,1,1,3,4};
  public static int[] malTamanos = {10,10,3,1,24};
  /**
   * Only ID_EJE, position 0, is handed to JListDatos as a key column.
   */
  public static int[] malCamposPrincipales = {lPosiIDEJE};
  public JTBEJESALINEADOR(IServerServidorDatos poServidorDatos) {
    super.moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos,malCamposPrincipales,malTamanos);
    // Registers this table on its own list, right after the list is created.
    super.moList.addListener(this);
  }
  public JTBEJESALINEADOR() {
    // Delegates with a null server.
    this(null);
  }
  public JFieldDef getIDEJE() {
    return super.moList.getFields().get(lPosiIDEJE);
  }
  public static String getNombreIDEJE() {
    return masNombres[lPosiIDEJE];
  }
  public JFieldDef getIDFOPRUEBA() {
    return super.moList.getFields().get(lPosiIDFOPRUEBA);
  }
  public static String getNombreIDFOPRUEBA() {
    return masNombres[lPosiIDFOPRUEBA];
  }
  public JFieldDef getNEJE() {
    return super.moList.getFields().get(lPosiNEJE);
  }
  public static String getNombreNEJE() {
    return masNombres[lPosiNEJE];
  }
  public JFieldDef getDESVIACIONOK() {
    return super.moList.getFields().get(lPosiDESVIACIONOK);
  }
  public static String getNombreDESVIACIONOK() {
    return masNombres[lPosiDESVIACIONOK];
  }
  public JFieldDef getDESVIACION() {
    return super.moList.getFields().get(lPosiDESVIACION);
  }
  public static String getNombreDESVIACION() {
    return masNombres[lPosiDESVIACION];
  }
  public static JSelect getSelectStatico() {
    // Each column is added qualified by the table name, in masNombres order.
    JSelect loSelect = new JSelect(msCTabla);
    for (int i = 0; i < masNombres.length; i++) {
      loSelect.addCampo(msCTabla, masNombres[i]);
    }
    return loSelect;
  }
}
