package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * @brief Objeto para el acceso a la tabla: ESTACIONES de la base de datos
 */
public class JTESTACIONES extends JSTabla {
  private static final long serialVersionUID = 1L;

  /**
   * Each constant is the index of its column in the arrays below and in moList.getFields(). Keep
   * them, the static block and mclNumeroCampos in step.
   */
  public static final int    lPosiCODIGOESTACION      = 0;
  public static final int    lPosiZONACONCESIONAL     = 1;
  public static final int    lPosiEMPRESA             = 2;
  public static final int    lPosiMUNICIPIO           = 3;
  public static final int    lPosiDIRECCION           = 4;
  public static final int    lPosiCP                  = 5;
  public static final int    lPosiPROVINCIA           = 6;
  
  public static final String msCTabla             = "ESTACIONES";
  public static final int    mclNumeroCampos      = 7;
  
  public static final String[] masNombres            = new String[mclNumeroCampos];
  public static final int   []    malTipos    	     = new int   [mclNumeroCampos];
  public static final int   []    malTamanos         = new int   [mclNumeroCampos];
  /**
   * The key is the single column at position 0, CODIGOESTACION.
   */
  public static final int   []    malCamposPrincipales    = {0};
  
  // En el constructor estático se rellenan los arrays con los 
  // datos sobre los campos
  static {
    masNombres[0]= "CODIGOESTACION";
    // This column name contains a space, while the constant and getter names drop it. The string
    // here, not the Java name, is what reaches JListDatos and getSelectStatico, so it must match
    // the stored column exactly.
    masNombres[1]= "ZONA CONCESIONAL";
    masNombres[2]= "EMPRESA";
    masNombres[3]= "MUNICIPIO";
    masNombres[4]= "DIRECCION";
    masNombres[5]= "CP";
    masNombres[6]= "PROVINCIA";
    
    // Only the key column has type 1 and size 10. Every other column has type 0 and size 50.
    malTipos[0] = 1;
    malTipos[1] = 0;
    malTipos[2] = 0;
    malTipos[3] = 0;
    malTipos[4] = 0;
    malTipos[5] = 0;
    malTipos[6] = 0;
    
    malTamanos[0] = 10;
    malTamanos[1] = 50;
    malTamanos[2] = 50;
    malTamanos[3] = 50;
    malTamanos[4] = 50;
    malTamanos[5] = 50;
    malTamanos[6] = 50;
  }

  /**
   * @brief Constructor de la clase al que se le pasa el servidor que dará acceso a
   *        datos.
   * 
   * @param poServidorDatos Servidor con acceso a datos.
   */
  public JTESTACIONES(IServerServidorDatos poServidorDatos) {
    // Hands over the static arrays shared by every instance and registers this table as listener
    // on its own list.
    this.moList=new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales,malTamanos);
    this.moList.addListener(this);
  }
  public JTESTACIONES() {
	  // Builds the table with no data server.
	  this((IServerServidorDatos)null);
  }

  /**
   * @brief Devuelve el campo: CODIGOESTACION
   *
   *@return JFieldDef
   */
  public JFieldDef getCODIGOESTACION() {
    return this.moList.getFields().get(lPosiCODIGOESTACION); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: CODIGOESTACION
   *
   *@return El nombre del campo: CODIGOESTACION
   */
  public static String getCODIGOESTACIONNombre() {
    // Static, so callers can build column references by name without an instance or a server.
    return masNombres[lPosiCODIGOESTACION]; 
  }
  
  /**
   * @brief Devuelve el campo: ZONA CONCESIONAL
   *
   *@return JFieldDef
   */
  public JFieldDef getZONACONCESIONAL() {
    return this.moList.getFields().get(lPosiZONACONCESIONAL); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: ZONA CONCESIONAL
   *
   *@return El nombre del campo: ZONA CONCESIONAL
   */
  public static String getZONACONCESIONALNombre() {
    return masNombres[lPosiZONACONCESIONAL]; 
  }
  
  /**
   * @brief Devuelve el campo: EMPRESA
   *
   *@return JFieldDef
   */
  public JFieldDef getEMPRESA() {
    return this.moList.getFields().get(lPosiEMPRESA); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: EMPRESA
   *
   *@return El nombre del campo: EMPRESA
   */
  public static String getEMPRESANombre() {
    return masNombres[lPosiEMPRESA]; 
  }
  
  /**
   * @brief Devuelve el campo: MUNICIPIO
   *
   *@return JFieldDef
   */
  public JFieldDef getMUNICIPIO() {
    return this.moList.getFields().get(lPosiMUNICIPIO); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: MUNICIPIO
   *
   *@return El nombre del campo: MUNICIPIO
   */
  public static String getMUNICIPIONombre() {
    return masNombres[lPosiMUNICIPIO]; 
  }
  
  /**
   * @brief Devuelve el campo: DIRECCION
   *
   *@return JFieldDef
   */
  public JFieldDef getDIRECCION() {
    return this.moList.getFields().get(lPosiDIRECCION); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: DIRECCION
   *
   *@return El nombre del campo: DIRECCION
   */
  public static String getDIRECCIONNombre() {
    return masNombres[lPosiDIRECCION]; 
  }
  
  /**
   * @brief Devuelve el campo: CP
   *
   *@return JFieldDef
   */
  public JFieldDef getCP() {
    return this.moList.getFields().get(lPosiCP); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: CP
   *
   *@return El nombre del campo: CP
   */
  public static String getCPNombre() {
    return masNombres[lPosiCP]; 
  }
  
  /**
   * @brief Devuelve el campo: PROVINCIA
   *
   *@return JFieldDef
   */
  public JFieldDef getPROVINCIA() {
    return this.moList.getFields().get(lPosiPROVINCIA); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: PROVINCIA
   *
   *@return El nombre del campo: PROVINCIA
   */
  public static String getPROVINCIANombre() {
    return masNombres[lPosiPROVINCIA]; 
  }
  
  /**
   * @brief Devuelve el select sobre esta tabla con todos sus campos
   * 
   * @return JSelect
   */
  static public JSelect getSelectStatico() {
    // Each call builds a new select with all seven columns, qualified by the table name, in
    // masNombres order, including the name with the space.
    JSelect loSelect = new JSelect(msCTabla);
    
    for (int i=0; i<masNombres.length; i++ ) {
      loSelect.addCampo(msCTabla, masNombres[i]);
    }
    return loSelect;
  }

}
