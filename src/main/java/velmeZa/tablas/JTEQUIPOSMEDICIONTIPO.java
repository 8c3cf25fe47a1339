package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * @brief Objeto para el acceso a la tabla: EQUIPOSMEDICIONTIPO de la base de datos
 */
public class JTEQUIPOSMEDICIONTIPO extends JSTabla {
  private static final long serialVersionUID = 1L;

  /**
   * Each constant is the index of its column in the three arrays below (0 to 9) and in
   * moList.getFields(). Keep the constants, the static block and mclNumeroCampos in step.
   */
  public static final int    lPosiCODIGOEQUIPOTIPO = 0;
  public static final int    lPosiESEMISION = 1;
  public static final int    lPosiESDIESEL = 2;
  public static final int    lPosiESGS = 3;
  public static final int    lPosiESGC = 4;
  public static final int    lPosiSOLOMOTOS = 5;
  public static final int    lPosiTODOSMENOSMOSOS = 6;
  public static final int    lPosiTODOSMENOSREMOLQUES = 7;
  public static final int    lPosiESRUIDOSN = 8;
  public static final int    lPosiSOLOTIPOVEHICULO = 9;
  
  public static final String msCTabla           = "EQUIPOSMEDICIONTIPO";
  public static final int    mclNumeroCampos  	= 10;
  
  public static final String[] masNombres   = new String[mclNumeroCampos];
  public static final int[]    malTipos   	    = new int   [mclNumeroCampos];
  public static final int[]    malTamanos        = new int   [mclNumeroCampos];
  /**
   * The key is the single column at position 0, CODIGOEQUIPOTIPO, unlike the three-column key of
   * JTEQUIPOSMEDICIONLINEAS.
   */
  public static final int[]    malCamposPrincipales   = {0};
  
  // En el constructor estático se rellenan los arrays con los 
  // datos sobre los campos
  static {
    masNombres[0]        = "CODIGOEQUIPOTIPO";
    masNombres[1]        = "ESEMISION";
    masNombres[2]        = "ESDIESEL";
    masNombres[3]        = "ESGS";
    masNombres[4]        = "ESGC";
    masNombres[5]        = "SOLOMOTOS";
    masNombres[6]        = "TODOSMENOSMOSOS";
    masNombres[7]        = "TODOSMENOSREMOLQUES";
    masNombres[8]        = "ESRUIDOSN";
    masNombres[9]        = "SOLOTIPOVEHICULO";
    
    // Types and sizes are matched to names only by index. ESEMISION to ESRUIDOSN share type 3 and
    // size 1. SOLOTIPOVEHICULO also has size 1 but type 0, the same type as the key column of size
    // 50, so a column's type does not determine its size.
    malTipos[0] = 0;
    malTipos[1] = 3;
    malTipos[2] = 3;
    malTipos[3] = 3;
    malTipos[4] = 3;
    malTipos[5] = 3;
    malTipos[6] = 3;
    malTipos[7] = 3;
    malTipos[8] = 3;
    malTipos[9] = 0;
    
    malTamanos[0] = 50;
    malTamanos[1] = 1;
    malTamanos[2] = 1;
    malTamanos[3] = 1;
    malTamanos[4] = 1;
    malTamanos[5] = 1;
    malTamanos[6] = 1;
    malTamanos[7] = 1;
    malTamanos[8] = 1;
    malTamanos[9] = 1;
  }

  /**
   * @brief Constructor de la clase al que se le pasa el servidor que dará acceso a
   *        datos.
   * 
   * @param poServidorDatos Servidor con acceso a datos.
   */
  public JTEQUIPOSMEDICIONTIPO(IServerServidorDatos poServidorDatos) {
    // Hands over the static arrays shared by every instance and registers this table as listener
    // on its own list.
    this.moList=new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales,malTamanos);
    this.moList.addListener(this);
  }
  public JTEQUIPOSMEDICIONTIPO() {
	  // Builds the table with no data server.
	  this((IServerServidorDatos)null);
  }

  /**
   * @brief Devuelve el campo: CODIGOEQUIPOTIPO
   *
   *@return JFieldDef
   */
  public JFieldDef getCODIGOEQUIPOTIPO() {
    return this.moList.getFields().get(lPosiCODIGOEQUIPOTIPO); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: CODIGOEQUIPOTIPO
   *
   *@return El nombre del campo: CODIGOEQUIPOTIPO
   */
  public static String getCODIGOEQUIPOTIPONombre() {
    // Static, so callers can build column references by name without an instance or a server.
    return masNombres[lPosiCODIGOEQUIPOTIPO]; 
  }
  
  /**
   * @brief Devuelve el campo: ESEMISION
   *
   *@return JFieldDef
   */
  public JFieldDef getESEMISION() {
    return this.moList.getFields().get(lPosiESEMISION); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: ESEMISION
   *
   *@return El nombre del campo: ESEMISION
   */
  public static String getESEMISIONNombre() {
    return masNombres[lPosiESEMISION]; 
  }
  
  /**
   * @brief Devuelve el campo: ESDIESEL
   *
   *@return JFieldDef
   */
  public JFieldDef getESDIESEL() {
    return this.moList.getFields().get(lPosiESDIESEL); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: ESDIESEL
   *
   *@return El nombre del campo: ESDIESEL
   */
  public static String getESDIESELNombre() {
    return masNombres[lPosiESDIESEL]; 
  }
  
  /**
   * @brief Devuelve el campo: ESGS
   *
   *@return JFieldDef
   */
  public JFieldDef getESGS() {
    return this.moList.getFields().get(lPosiESGS); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: ESGS
   *
   *@return El nombre del campo: ESGS
   */
  public static String getESGSNombre() {
    return masNombres[lPosiESGS]; 
  }
  
  /**
   * @brief Devuelve el campo: ESGC
   *
   *@return JFieldDef
   */
  public JFieldDef getESGC() {
    return this.moList.getFields().get(lPosiESGC); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: ESGC
   *
   *@return El nombre del campo: ESGC
   */
  public static String getESGCNombre() {
    return masNombres[lPosiESGC]; 
  }
  
  /**
   * @brief Devuelve el campo: SOLOMOTOS
   *
   *@return JFieldDef
   */
  public JFieldDef getSOLOMOTOS() {
    return this.moList.getFields().get(lPosiSOLOMOTOS); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: SOLOMOTOS
   *
   *@return El nombre del campo: SOLOMOTOS
   */
  public static String getSOLOMOTOSNombre() {
    return masNombres[lPosiSOLOMOTOS]; 
  }
  
  /**
   * @brief Devuelve el campo: TODOSMENOSMOSOS
   *
   *@return JFieldDef
   */
  public JFieldDef getTODOSMENOSMOSOS() {
    return this.moList.getFields().get(lPosiTODOSMENOSMOSOS); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: TODOSMENOSMOSOS
   *
   *@return El nombre del campo: TODOSMENOSMOSOS
   */
  public static String getTODOSMENOSMOSOSNombre() {
    return masNombres[lPosiTODOSMENOSMOSOS]; 
  }
  
  /**
   * @brief Devuelve el campo: TODOSMENOSREMOLQUES
   *
   *@return JFieldDef
   */
  public JFieldDef getTODOSMENOSREMOLQUES() {
    return this.moList.getFields().get(lPosiTODOSMENOSREMOLQUES); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: TODOSMENOSREMOLQUES
   *
   *@return El nombre del campo: TODOSMENOSREMOLQUES
   */
  public static String getTODOSMENOSREMOLQUESNombre() {
    return masNombres[lPosiTODOSMENOSREMOLQUES]; 
  }
  
  /**
   * @brief Devuelve el campo: ESRUIDOSN
   *
   *@return JFieldDef
   */
  public JFieldDef getESRUIDOSN() {
    return this.moList.getFields().get(lPosiESRUIDOSN); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: ESRUIDOSN
   *
   *@return El nombre del campo: ESRUIDOSN
   */
  public static String getESRUIDOSNNombre() {
    return masNombres[lPosiESRUIDOSN]; 
  }
  
  /**
   * @brief Devuelve el campo: SOLOTIPOVEHICULO
   *
   *@return JFieldDef
   */
  public JFieldDef getSOLOTIPOVEHICULO() {
    return this.moList.getFields().get(lPosiSOLOTIPOVEHICULO); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: SOLOTIPOVEHICULO
   *
   *@return El nombre del campo: SOLOTIPOVEHICULO
   */
  public static String getSOLOTIPOVEHICULONombre() {
    return masNombres[lPosiSOLOTIPOVEHICULO]; 
  }
  
  /**
   * @brief Devuelve el select sobre esta tabla con todos sus campos
   * 
   * @return JSelect
   */
  static public JSelect getSelectStatico() {
    // Each call builds a new select with all ten columns, qualified by the table name, in
    // masNombres order.
    JSelect loSelect = new JSelect(msCTabla);
    
    for (int i=0; i<masNombres.length; i++ ) {
      loSelect.addCampo(msCTabla, masNombres[i]);
    }
    return loSelect;
  }  
}
