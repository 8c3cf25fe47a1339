/*
 * Describes the B_EJES_PESADOS table as 21 columns in parallel arrays of names, type codes and
 * sizes, with ID_EJE declared as the key when the JListDatos is built. Instance getters return
 * each column's JFieldDef from that list using the position constants. Static getters return the
 * column name alone. getSelectStatico produces a select of every column that needs no instance.
 */
package calsaNo.itvEXTMultiNet.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTBEJESPESADOS extends JSTabla {
  /**
   * Every lPosi value is an index shared by masNombres, malTipos and malTamanos; with TIPO_FRENO
   * at position 3, PESO_OK sits at 4 and each later column follows one step further on.
   */
  static public int lPosiIDEJE                   = 0;  
  static public int lPosiIDFOPRUEBA              = 1;  
  static public int lPosiNEJE                    = 2;  
  /**
   * TIPO_FRENO is type 1 with size 3, the same shape as N_EJE.
   */
  static public int lPosiTIPOFRENO               = 3;  
  static public int lPosiPESOOK                  = 4;  
  static public int lPosiPESO                    = 5;  
  static public int lPosiOVALIDADOK1             = 6;  
  static public int lPosiOVALIDADOK2             = 7;  
  static public int lPosiOVALIDAD1               = 8;  
  static public int lPosiOVALIDAD2               = 9;  
  static public int lPosiFUERZAOK1               = 10;  
  static public int lPosiFUERZAOK2               = 11;  
  static public int lPosiFUERZA1                 = 12;  
  static public int lPosiFUERZA2                 = 13;  
  static public int lPosiDIFERENCIASOK           = 14;  
  static public int lPosiDIFERENCIA              = 15;  
  static public int lPosiRENDIMIENTOOK1          = 16;  
  static public int lPosiRENDIMIENTOOK2          = 17;  
  static public int lPosiRENDIMIENTO1            = 18;  
  static public int lPosiRENDIMIENTO2            = 19;  
  static public int lPosiRENDIMIENTOEJE          = 20;  
  public static String msCTabla = "B_EJES_PESADOS";
  /**
   * Must match the length of each column array, which holds 21 entries.
   */
  public static int mclNumeroCampos = 21;
  public static String[] masNombres  = {"ID_EJE","ID_FO_PRUEBA","N_EJE","TIPO_FRENO","PESO_OK","PESO","OVALIDAD_OK_1","OVALIDAD_OK_2","OVALIDAD_1","OVALIDAD_2","FUERZA_OK_1","FUERZA_OK_2","FUERZA_1","FUERZA_2","DIFERENCIAS_OK","DIFERENCIA","RENDIMIENTO_OK_1","RENDIMIENTO_OK_2","RENDIMIENTO_1","RENDIMIENTO_2","RENDIMIENTO_EJE"};
  /**
   * Index by index, _OK columns carry type 3 and size 1, measured values type 4 and size 24, and
   * the id columns, N_EJE, TIPO_FRENO and RENDIMIENTO_EJE type 1.
   */
  public static int[] malTipos = {1,1,1,1,3,4,3,3,4,4,3,3,4,4,3,4,3,3,4,4,1};
  public static int[] malTamanos = {10,10,3,3,1,24,1,1,24,24,1,1,24,24,1,24,1,1,24,24,10};
  /**
   * Holds position 0, so ID_EJE is the one key column given to JListDatos.
   */
  public static int[] malCamposPrincipales = {lPosiIDEJE};
  public JTBEJESPESADOS(IServerServidorDatos poServidorDatos) {
    // The list must exist before the listener call below and before any field getter runs.
    super.moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos,malCamposPrincipales,malTamanos);
    // Registers this table on the list it owns.
    super.moList.addListener(this);
  }
  public JTBEJESPESADOS() {
    // Chains to the main constructor with a null server.
    this(null);
  }
  public JFieldDef getIDEJE() {
    // Returns the definition held by the list, so it reflects that list rather than the static
    // arrays directly.
    return super.moList.getFields().get(lPosiIDEJE);
  }
  public static String getNombreIDEJE() {
    // Reads the static names array only, usable before any table is built.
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
  public JFieldDef getTIPOFRENO() {
    return super.moList.getFields().get(lPosiTIPOFRENO);
  }
  public static String getNombreTIPOFRENO() {
    return masNombres[lPosiTIPOFRENO];
  }
  public JFieldDef getPESOOK() {
    return super.moList.getFields().get(lPosiPESOOK);
  }
  public static String getNombrePESOOK() {
    return masNombres[lPosiPESOOK];
  }
  public JFieldDef getPESO() {
    return super.moList.getFields().get(lPosiPESO);
  }
  public static String getNombrePESO() {
    return masNombres[lPosiPESO];
  }
  public JFieldDef getOVALIDADOK1() {
    return super.moList.getFields().get(lPosiOVALIDADOK1);
  }
  public static String getNombreOVALIDADOK1() {
    return masNombres[lPosiOVALIDADOK1];
  }
  public JFieldDef getOVALIDADOK2() {
    return super.moList.getFields().get(lPosiOVALIDADOK2);
  }
  public static String getNombreOVALIDADOK2() {
    return masNombres[lPosiOVALIDADOK2];
  }
  public JFieldDef getOVALIDAD1() {
    return super.moList.getFields().get(lPosiOVALIDAD1);
  }
  public static String getNombreOVALIDAD1() {
    return masNombres[lPosiOVALIDAD1];
  }
  public JFieldDef getOVALIDAD2() {
    return super.moList.getFields().get(lPosiOVALIDAD2);
  }
  public static String getNombreOVALIDAD2() {
    return masNombres[lPosiOVALIDAD2];
  }
  public JFieldDef getFUERZAOK1() {
    return super.moList.getFields().get(lPosiFUERZAOK1);
  }
  public static String getNombreFUERZAOK1() {
    return masNombres[lPosiFUERZAOK1];
  }
  public JFieldDef getFUERZAOK2() {
    return super.moList.getFields().get(lPosiFUERZAOK2);
  }
  public static String getNombreFUERZAOK2() {
    return masNombres[lPosiFUERZAOK2];
  }
  public JFieldDef getFUERZA1() {
    // Worked case: lPosiFUERZA1 = 12 picks FUERZA_1, type 4, size 24 from the same index of each
    // array.
    return super.moList.getFields().get(lPosiFUERZA1);
  }
  public static String getNombreFUERZA1() {
    return masNombres[lPosiFUERZA1];
  }
  public JFieldDef getFUERZA2() {
    return super.moList.getFields().get(lPosiFUERZA2);
  }
  public static String getNombreFUERZA2() {
    return masNombres[lPosiFUERZA2];
  }
  public JFieldDef getDIFERENCIASOK() {
    return super.moList.getFields().get(lPosiDIFERENCIASOK);
  }
  public static String getNombreDIFERENCIASOK() {
    return masNombres[lPosiDIFERENCIASOK];
  }
  public JFieldDef getDIFERENCIA() {
    return super.moList.getFields().get(lPosiDIFERENCIA);
  }
  public static String getNombreDIFERENCIA() {
    return masNombres[lPosiDIFERENCIA];
  }
  public JFieldDef getRENDIMIENTOOK1() {
    return super.moList.getFields().get(lPosiRENDIMIENTOOK1);
  }
  public static String getNombreRENDIMIENTOOK1() {
    return masNombres[lPosiRENDIMIENTOOK1];
  }
  public JFieldDef getRENDIMIENTOOK2() {
    return super.moList.getFields().get(lPosiRENDIMIENTOOK2);
  }
  public static String getNombreRENDIMIENTOOK2() {
    return masNombres[lPosiRENDIMIENTOOK2];
  }
  public JFieldDef getRENDIMIENTO1() {
    return super.moList.getFields().get(lPosiRENDIMIENTO1);
  }
  public static String getNombreRENDIMIENTO1() {
    return masNombres[lPosiRENDIMIENTO1];
  }
  public JFieldDef getRENDIMIENTO2() {
    return super.moList.getFields().get(lPosiRENDIMIENTO2);
  }
  public static String getNombreRENDIMIENTO2() {
    return masNombres[lPosiRENDIMIENTO2];
  }
  public JFieldDef getRENDIMIENTOEJE() {
    // Position 20 is the last one: RENDIMIENTO_EJE, type 1 and size 10.
    return super.moList.getFields().get(lPosiRENDIMIENTOEJE);
  }
  public static String getNombreRENDIMIENTOEJE() {
    return masNombres[lPosiRENDIMIENTOEJE];
  }
  /**
   * Each call creates a new JSelect and adds all columns, each qualified by the table name, in
   * masNombres order.
   */
  public static JSelect getSelectStatico() {
    JSelect loSelect = new JSelect(msCTabla);
    for (int i = 0; i < masNombres.length; i++) {
      loSelect.addCampo(msCTabla, masNombres[i]);
    }
    return loSelect;
  }
}
