/*
 * Describes the B_EJES_FRENOMETRO table as 22 columns held in parallel arrays of names, type codes
 * and sizes, and builds a JListDatos from them in the constructor. Per-column instance getters
 * look up the matching JFieldDef in that list by a fixed position constant. Static twins return
 * just the column name. getSelectStatico builds a select over all columns with no instance or
 * server involved, so callers can query the table without constructing it.
 */
package calsaNo.itvEXTMultiNet.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTBEJESFRENOMETRO extends JSTabla {
  /**
   * These positions must stay in step with the order of masNombres, malTipos and malTamanos;
   * lPosiPEDALVALOR = 21 is the last index of each 22-entry array.
   */
  static public int lPosiIDEJE                   = 0;  
  static public int lPosiIDFOPRUEBA              = 1;  
  static public int lPosiNEJE                    = 2;  
  static public int lPosiPESOOK                  = 3;  
  static public int lPosiPESO                    = 4;  
  static public int lPosiOVALIDADOK1             = 5;  
  static public int lPosiOVALIDADOK2             = 6;  
  static public int lPosiOVALIDAD1               = 7;  
  static public int lPosiOVALIDAD2               = 8;  
  static public int lPosiFUERZAOK1               = 9;  
  static public int lPosiFUERZAOK2               = 10;  
  static public int lPosiFUERZA1                 = 11;  
  static public int lPosiFUERZA2                 = 12;  
  static public int lPosiDIFERENCIASOK           = 13;  
  static public int lPosiDIFERENCIA              = 14;  
  static public int lPosiRENDIMIENTOOK1          = 15;  
  static public int lPosiRENDIMIENTOOK2          = 16;  
  static public int lPosiRENDIMIENTO1            = 17;  
  static public int lPosiRENDIMIENTO2            = 18;  
  static public int lPosiRENDIMIENTOEJE          = 19;  
  static public int lPosiPEDALOK                 = 20;  
  static public int lPosiPEDALVALOR              = 21;  
  public static String msCTabla = "B_EJES_FRENOMETRO";
  /**
   * Equals the length of every column array below; adding a column means growing all of them and
   * this count together.
   */
  public static int mclNumeroCampos = 22;
  public static String[] masNombres  = {"ID_EJE","ID_FO_PRUEBA","N_EJE","PESO_OK","PESO","OVALIDAD_OK_1","OVALIDAD_OK_2","OVALIDAD_1","OVALIDAD_2","FUERZA_OK_1","FUERZA_OK_2","FUERZA_1","FUERZA_2","DIFERENCIAS_OK","DIFERENCIA","RENDIMIENTO_OK_1","RENDIMIENTO_OK_2","RENDIMIENTO_1","RENDIMIENTO_2","RENDIMIENTO_EJE","PEDAL_OK","PEDAL_VALOR"};
  /**
   * The codes follow a pattern: each _OK column is type 3 with size 1, each measured value is type
   * 4 with size 24, and ID_EJE, ID_FO_PRUEBA, N_EJE and RENDIMIENTO_EJE are type 1.
   */
  public static int[] malTipos = {1,1,1,3,4,3,3,4,4,3,3,4,4,3,4,3,3,4,4,1,3,4};
  public static int[] malTamanos = {10,10,3,1,24,1,1,24,24,1,1,24,24,1,24,1,1,24,24,10,1,24};
  /**
   * Empty here, so no column position is passed to JListDatos as a key, ID_EJE included.
   */
  public static int[] malCamposPrincipales = new int[0];
  public JTBEJESFRENOMETRO(IServerServidorDatos poServidorDatos) {
    // Hands the server and all column arrays to JListDatos, then registers this table on that
    // list, so the list exists before any getter is used.
    super.moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos,malCamposPrincipales,malTamanos);
    super.moList.addListener(this);
  }
  public JTBEJESFRENOMETRO() {
    // Delegates with a null server, keeping one construction path.
    this(null);
  }
  public JFieldDef getIDEJE() {
    // The field comes from the list built in the constructor, looked up by position rather than by
    // name.
    return super.moList.getFields().get(lPosiIDEJE);
  }
  public static String getNombreIDEJE() {
    // Static, so it reads the shared names array and needs no list.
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
    return super.moList.getFields().get(lPosiFUERZA1);
  }
  public static String getNombreFUERZA1() {
    return masNombres[lPosiFUERZA1];
  }
  /**
   * For example lPosiFUERZA2 = 12 selects FUERZA_2, with type 4 and size 24 at the same index.
   */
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
  /**
   * RENDIMIENTO_EJE sits at position 19 with type 1 and size 10, unlike the per-side RENDIMIENTO_1
   * and RENDIMIENTO_2, which are type 4 and size 24.
   */
  public JFieldDef getRENDIMIENTOEJE() {
    return super.moList.getFields().get(lPosiRENDIMIENTOEJE);
  }
  public static String getNombreRENDIMIENTOEJE() {
    return masNombres[lPosiRENDIMIENTOEJE];
  }
  public JFieldDef getPEDALOK() {
    return super.moList.getFields().get(lPosiPEDALOK);
  }
  public static String getNombrePEDALOK() {
    return masNombres[lPosiPEDALOK];
  }
  public JFieldDef getPEDALVALOR() {
    return super.moList.getFields().get(lPosiPEDALVALOR);
  }
  public static String getNombrePEDALVALOR() {
    return masNombres[lPosiPEDALVALOR];
  }
  /**
   * Builds a fresh JSelect on every call, adding the columns one by one in array order, each
   * qualified by the table name.
   */
  public static JSelect getSelectStatico() {
    JSelect loSelect = new JSelect(msCTabla);
    for (int i = 0; i < masNombres.length; i++) {
      loSelect.addCampo(msCTabla, masNombres[i]);
    }
    return loSelect;
  }
}
