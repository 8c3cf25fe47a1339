/*
 * Describes the B_EJES_SUSPENSION table as 12 columns in parallel arrays of names, type codes and
 * sizes, with ID_EJE as key, and builds a JListDatos from them. Instance getters look up a
 * JFieldDef in that list by position, static getters return the bare column name, and
 * getSelectStatico assembles a full-column select with no instance required.
 */
package calsaNo.itvEXTMultiNet.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTBEJESSUSPENSION extends JSTabla {
  /**
   * Positions index masNombres, malTipos and malTamanos together, so all must change in step.
   */
  static public int lPosiIDEJE                   = 0;  
  static public int lPosiIDFOPRUEBA              = 1;  
  static public int lPosiNEJE                    = 2;  
  static public int lPosiAMPLITUDOK1             = 3;  
  static public int lPosiAMPLITUDOK2             = 4;  
  static public int lPosiAMPLITUD1               = 5;  
  static public int lPosiAMPLITUD2               = 6;  
  /**
   * A single PESO_OK flag at position 7 sits beside two values, PESO_1 and PESO_2, whereas
   * amplitude has one flag per value.
   */
  static public int lPosiPESOOK                  = 7;  
  static public int lPosiPESO1                   = 8;  
  static public int lPosiPESO2                   = 9;  
  static public int lPosiRENDIMIENTO1            = 10;  
  static public int lPosiRENDIMIENTO2            = 11;  
  public static String msCTabla = "B_EJES_SUSPENSION";
  public static int mclNumeroCampos = 12;
  public static String[] masNombres  = {"ID_EJE","ID_FO_PRUEBA","N_EJE","AMPLITUD_OK_1","AMPLITUD_OK_2","AMPLITUD_1","AMPLITUD_2","PESO_OK","PESO_1","PESO_2","RENDIMIENTO_1","RENDIMIENTO_2"};
  /**
   * Index by index, _OK columns get type 3 and size 1, and the amplitude, weight and RENDIMIENTO
   * values type 4 and size 24.
   */
  public static int[] malTipos = {1,1,1,3,3,4,4,3,4,4,4,4};
  public static int[] malTamanos = {10,10,3,1,1,24,24,1,24,24,24,24};
  /**
   * Only ID_EJE, position 0, is declared to JListDatos as a key.
   */
  public static int[] malCamposPrincipales = {lPosiIDEJE};
  public JTBEJESSUSPENSION(IServerServidorDatos poServidorDatos) {
    // Builds the list from the static arrays before registering this table on it.
    super.moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos,malCamposPrincipales,malTamanos);
    super.moList.addListener(this);
  }
  public JTBEJESSUSPENSION() {
    // Passes a null server to the main constructor.
    this(null);
  }
  public JFieldDef getIDEJE() {
    // The lookup goes through the list's fields by position, so it depends on the constructor
    // having run.
    return super.moList.getFields().get(lPosiIDEJE);
  }
  public static String getNombreIDEJE() {
    // Needs no instance; it reads the shared names array.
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
  public JFieldDef getAMPLITUDOK1() {
    return super.moList.getFields().get(lPosiAMPLITUDOK1);
  }
  public static String getNombreAMPLITUDOK1() {
    return masNombres[lPosiAMPLITUDOK1];
  }
  public JFieldDef getAMPLITUDOK2() {
    return super.moList.getFields().get(lPosiAMPLITUDOK2);
  }
  public static String getNombreAMPLITUDOK2() {
    return masNombres[lPosiAMPLITUDOK2];
  }
  public JFieldDef getAMPLITUD1() {
    return super.moList.getFields().get(lPosiAMPLITUD1);
  }
  public static String getNombreAMPLITUD1() {
    return masNombres[lPosiAMPLITUD1];
  }
  public JFieldDef getAMPLITUD2() {
    return super.moList.getFields().get(lPosiAMPLITUD2);
  }
  public static String getNombreAMPLITUD2() {
    return masNombres[lPosiAMPLITUD2];
  }
  public JFieldDef getPESOOK() {
    return super.moList.getFields().get(lPosiPESOOK);
  }
  public static String getNombrePESOOK() {
    return masNombres[lPosiPESOOK];
  }
  public JFieldDef getPESO1() {
    return super.moList.getFields().get(lPosiPESO1);
  }
  public static String getNombrePESO1() {
    return masNombres[lPosiPESO1];
  }
  public JFieldDef getPESO2() {
    return super.moList.getFields().get(lPosiPESO2);
  }
  public static String getNombrePESO2() {
    return masNombres[lPosiPESO2];
  }
  public JFieldDef getRENDIMIENTO1() {
    return super.moList.getFields().get(lPosiRENDIMIENTO1);
  }
  public static String getNombreRENDIMIENTO1() {
    return masNombres[lPosiRENDIMIENTO1];
  }
  public JFieldDef getRENDIMIENTO2() {
    // Example: lPosiRENDIMIENTO2 = 11 is the last index and gives RENDIMIENTO_2, type 4, size 24.
    return super.moList.getFields().get(lPosiRENDIMIENTO2);
  }
  public static String getNombreRENDIMIENTO2() {
    return masNombres[lPosiRENDIMIENTO2];
  }
  public static JSelect getSelectStatico() {
    // Makes a new select per call, adding the columns in array order, each qualified by the table
    // name.
    JSelect loSelect = new JSelect(msCTabla);
    for (int i = 0; i < masNombres.length; i++) {
      loSelect.addCampo(msCTabla, masNombres[i]);
    }
    return loSelect;
  }
}
