package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * @brief Objeto para el acceso a la tabla: EQUIPOSMEDICION_LINEAS de la base de datos
 */
public class JTEQUIPOSMEDICIONLINEAS extends JSTabla {
  private static final long serialVersionUID = 1L;
  
  /**
   * Each lPosi constant is the index of its column in masNombres, malTipos and malTamanos, and the
   * getters pass it to moList.getFields(). If the static block is reordered without renumbering
   * these constants, a getter returns another column.
   */
  public static final int    lPosiCODIGOEQUIPOMEDICION = 0;
  public static final int    lPosiCODIGOEQUIPOLINEA = 1;
  public static final int    lPosiFECHADESDE = 2;
  public static final int    lPosiFECHAHASTA = 3;
  
  public static final String msCTabla           = "EQUIPOSMEDICION_LINEAS";
  /**
   * Sets the length of all three per-column arrays. A new column needs this count raised, a new
   * lPosi constant and an entry in each array; otherwise the loop in getSelectStatico adds a null
   * name.
   */
  public static final int    mclNumeroCampos  	= 4;
  
  public static final String[] masNombres   = new String[mclNumeroCampos];
  public static final int[]    malTipos   	= new int   [mclNumeroCampos];
  public static final int[]    malTamanos        = new int   [mclNumeroCampos];
  /**
   * These are positions, not names. The key is columns 0, 1 and 2 together, so it is the code pair
   * plus FECHADESDE.
   */
  public static final int[]    malCamposPrincipales   = {0,1,2};
  
  // En el constructor estático se rellenan los arrays con los 
  // datos sobre los campos
  static {
    masNombres[0]        = "CODIGOEQUIPOMEDICION";
    masNombres[1]        = "CODIGOEQUIPOLINEA";
    masNombres[2]        = "FECHADESDE";
    masNombres[3]        = "FECHAHASTA";
    
    malTipos[0] = 1;
    malTipos[1] = 1;
    malTipos[2] = 2;
    malTipos[3] = 2;
    
    malTamanos[0] = 10;
    malTamanos[1] = 10;
    malTamanos[2] = 0;
    malTamanos[3] = 0;
  }

  /**
   * @brief Constructor de la clase al que se le pasa el servidor que dará acceso a
   *        datos.
   * 
   * @param poServidorDatos Servidor con acceso a datos.
   */
  public JTEQUIPOSMEDICIONLINEAS(IServerServidorDatos poServidorDatos) {
    // Hands over the static arrays shared by every instance and registers this table as listener
    // on its own list.
    this.moList=new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales,malTamanos);
    this.moList.addListener(this);
  }
  public JTEQUIPOSMEDICIONLINEAS() {
	  // Builds the table with no data server.
	  this((IServerServidorDatos)null);
  }
  
  /**
   * @brief Devuelve el campo: CODIGOEQUIPOMEDICION
   *
   *@return JFieldDef
   */
  public JFieldDef getCODIGOEQUIPOMEDICION() {
    return this.moList.getFields().get(lPosiCODIGOEQUIPOMEDICION); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: CODIGOEQUIPOMEDICION
   *
   *@return El nombre del campo: CODIGOEQUIPOMEDICION
   */
  public static String getCODIGOEQUIPOMEDICIONNombre() {
    return masNombres[lPosiCODIGOEQUIPOMEDICION]; 
  }
  
  /**
   * @brief Devuelve el campo: CODIGOEQUIPOLINEA
   *
   *@return JFieldDef
   */
  public JFieldDef getCODIGOEQUIPOLINEA() {
    return this.moList.getFields().get(lPosiCODIGOEQUIPOLINEA); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: CODIGOEQUIPOLINEA
   *
   *@return El nombre del campo: CODIGOEQUIPOLINEA
   */
  public static String getCODIGOEQUIPOLINEANombre() {
    return masNombres[lPosiCODIGOEQUIPOLINEA]; 
  }
  
  /**
   * @brief Devuelve el campo: FECHADESDE
   *
   *@return JFieldDef
   */
  public JFieldDef getFECHADESDE() {
    return this.moList.getFields().get(lPosiFECHADESDE); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: FECHADESDE
   *
   *@return El nombre del campo: FECHADESDE
   */
  public static String getFECHADESDENombre() {
    return masNombres[lPosiFECHADESDE]; 
  }
  
  /**
   * @brief Devuelve el campo: FECHAHASTA
   *
   *@return JFieldDef
   */
  public JFieldDef getFECHAHASTA() {
    return this.moList.getFields().get(lPosiFECHAHASTA); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: FECHAHASTA
   *
   *@return El nombre del campo: FECHAHASTA
   */
  public static String getFECHAHASTANombre() {
    return masNombres[lPosiFECHAHASTA]; 
  }
  
  /**
   * @brief Devuelve el select sobre esta tabla con todos sus campos
   * 
   * @return JSelect
   */
  static public JSelect getSelectStatico() {
    // Each call builds a new select listing every column, qualified by the table name, in
    // masNombres order.
    JSelect loSelect = new JSelect(msCTabla);
    
    for (int i=0; i<masNombres.length; i++ ) {
      loSelect.addCampo(msCTabla, masNombres[i]);
    }
    return loSelect;
  }

}
