package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * @brief Objeto para el acceso a la tabla: EQUIPOSMEDICIONVERIF de la base de datos
 */
public class JTEQUIPOSMEDICIONVERIF extends JSTabla {
  private static final long serialVersionUID = 1L;

  /**
   * Each constant is the index of its column in the arrays below and in moList.getFields().
   * CODIGOEQUIPOMEDICION is 2 here but 0 in JTEQUIPOSMEDICIONLINEAS, while CODIGOEQUIPOLINEA is 1
   * in both. Always use this class's constants, never another table's.
   */
  public static final int    lPosiCODIGOVERIFICACION = 0;
  public static final int    lPosiCODIGOEQUIPOLINEA = 1;
  public static final int    lPosiCODIGOEQUIPOMEDICION = 2;
  public static final int    lPosiFECHA = 3;
  public static final int    lPosiTOLERANCIA = 4;
  public static final int    lPosiPATRON = 5;
  public static final int    lPosiMAQUINA = 6;
  public static final int    lPosiMAQUINA2 = 7;
  public static final int    lPosiCODIGOMECANICO = 8;
  public static final int    lPosiMANTENIMIENTOSN = 9;
  public static final int    lPosiOBSERVACIONES = 10;
  public static final int    lPosiERRORSN = 11;
  
  public static final String msCTabla           = "EQUIPOSMEDICIONVERIF";
  public static final int    mclNumeroCampos  	= 12;
  
  /**
   * final fixes only the array references, not their contents. The static block is the only writer
   * shown, and every instance and getSelectStatico read the same arrays, so any change affects
   * them all.
   */
  public static final String[] masNombres   = new String[mclNumeroCampos];
  public static final int[]    malTipos   	    = new int   [mclNumeroCampos];
  public static final int[]    malTamanos        = new int   [mclNumeroCampos];
  /**
   * The key is CODIGOVERIFICACION alone. The two equipment code columns are not part of it here.
   */
  public static final int[]    malCamposPrincipales   = {0};
  
  // En el constructor estático se rellenan los arrays con los 
  // datos sobre los campos
  static {
    masNombres[0]        = "CODIGOVERIFICACION";
    masNombres[1]        = "CODIGOEQUIPOLINEA";
    masNombres[2]        = "CODIGOEQUIPOMEDICION";
    masNombres[3]        = "FECHA";
    masNombres[4]        = "TOLERANCIA";
    masNombres[5]        = "PATRON";
    masNombres[6]        = "MAQUINA";
    masNombres[7]        = "MAQUINA2";
    masNombres[8]        = "CODIGOMECANICO";
    masNombres[9]        = "MANTENIMIENTOSN";
    masNombres[10]       = "OBSERVACIONES";
    masNombres[11]       = "ERRORSN";
    
    // Types and sizes are matched to names only by index. FECHA has type 2 with size 23, while the
    // type 2 date columns in JTEQUIPOSMEDICIONLINEAS have size 0. Sizes are therefore set per
    // column, not derived from the type.
    malTipos[0] = 1;
    malTipos[1] = 1;
    malTipos[2] = 1;
    malTipos[3] = 2;
    malTipos[4] = 4;
    malTipos[5] = 4;
    malTipos[6] = 4;
    malTipos[7] = 4;
    malTipos[8] = 1;
    malTipos[9] = 3;
    malTipos[10] = 0;
    malTipos[11] = 3;
    
    malTamanos[0] = 10;
    malTamanos[1] = 10;
    malTamanos[2] = 10;
    malTamanos[3] = 23;
    malTamanos[4] = 53;
    malTamanos[5] = 53;
    malTamanos[6] = 53;
    malTamanos[7] = 53;
    malTamanos[8] = 10;
    malTamanos[9] = 1;
    // This is by far the largest size in the table, 1073741823 (2^30 − 1), and it is passed
    // unchanged to JListDatos.
    malTamanos[10] = 1073741823;
    malTamanos[11] = 1;
  }

  /**
   * @brief Constructor de la clase al que se le pasa el servidor que dará acceso a
   *        datos.
   * 
   * @param poServidorDatos Servidor con acceso a datos.
   */
  public JTEQUIPOSMEDICIONVERIF(IServerServidorDatos poServidorDatos) {
    // Hands over the static arrays shared by every instance and registers this table as listener
    // on its own list.
    this.moList=new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales,malTamanos);
    this.moList.addListener(this);
  }
  public JTEQUIPOSMEDICIONVERIF() {
	  // Builds the table with no data server.
	  this((IServerServidorDatos)null);
  }

  /**
   * @brief Devuelve el campo: CODIGOVERIFICACION
   *
   *@return JFieldDef
   */
  public JFieldDef getCODIGOVERIFICACION() {
    return this.moList.getFields().get(lPosiCODIGOVERIFICACION); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: CODIGOVERIFICACION
   *
   *@return El nombre del campo: CODIGOVERIFICACION
   */
  public static String getCODIGOVERIFICACIONNombre() {
    return masNombres[lPosiCODIGOVERIFICACION]; 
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
   * @brief Devuelve el campo: FECHA
   *
   *@return JFieldDef
   */
  public JFieldDef getFECHA() {
    return this.moList.getFields().get(lPosiFECHA); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: FECHA
   *
   *@return El nombre del campo: FECHA
   */
  public static String getFECHANombre() {
    return masNombres[lPosiFECHA]; 
  }
  
  /**
   * @brief Devuelve el campo: TOLERANCIA
   *
   *@return JFieldDef
   */
  public JFieldDef getTOLERANCIA() {
    return this.moList.getFields().get(lPosiTOLERANCIA); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: TOLERANCIA
   *
   *@return El nombre del campo: TOLERANCIA
   */
  public static String getTOLERANCIANombre() {
    return masNombres[lPosiTOLERANCIA]; 
  }
  
  /**
   * @brief Devuelve el campo: PATRON
   *
   *@return JFieldDef
   */
  public JFieldDef getPATRON() {
    return this.moList.getFields().get(lPosiPATRON); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: PATRON
   *
   *@return El nombre del campo: PATRON
   */
  public static String getPATRONNombre() {
    return masNombres[lPosiPATRON]; 
  }
  
  /**
   * @brief Devuelve el campo: MAQUINA
   *
   *@return JFieldDef
   */
  public JFieldDef getMAQUINA() {
    return this.moList.getFields().get(lPosiMAQUINA); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: MAQUINA
   *
   *@return El nombre del campo: MAQUINA
   */
  public static String getMAQUINANombre() {
    return masNombres[lPosiMAQUINA]; 
  }
  
  /**
   * @brief Devuelve el campo: MAQUINA2
   *
   *@return JFieldDef
   */
  public JFieldDef getMAQUINA2() {
    return this.moList.getFields().get(lPosiMAQUINA2); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: MAQUINA2
   *
   *@return El nombre del campo: MAQUINA2
   */
  public static String getMAQUINA2Nombre() {
    return masNombres[lPosiMAQUINA2]; 
  }
  
  /**
   * @brief Devuelve el campo: CODIGOMECANICO
   *
   *@return JFieldDef
   */
  public JFieldDef getCODIGOMECANICO() {
    return this.moList.getFields().get(lPosiCODIGOMECANICO); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: CODIGOMECANICO
   *
   *@return El nombre del campo: CODIGOMECANICO
   */
  public static String getCODIGOMECANICONombre() {
    return masNombres[lPosiCODIGOMECANICO]; 
  }
  
  /**
   * @brief Devuelve el campo: MANTENIMIENTOSN
   *
   *@return JFieldDef
   */
  public JFieldDef getMANTENIMIENTOSN() {
    return this.moList.getFields().get(lPosiMANTENIMIENTOSN); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: MANTENIMIENTOSN
   *
   *@return El nombre del campo: MANTENIMIENTOSN
   */
  public static String getMANTENIMIENTOSNNombre() {
    return masNombres[lPosiMANTENIMIENTOSN]; 
  }
  
  /**
   * @brief Devuelve el campo: OBSERVACIONES
   *
   *@return JFieldDef
   */
  public JFieldDef getOBSERVACIONES() {
    return this.moList.getFields().get(lPosiOBSERVACIONES); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: OBSERVACIONES
   *
   *@return El nombre del campo: OBSERVACIONES
   */
  public static String getOBSERVACIONESNombre() {
    return masNombres[lPosiOBSERVACIONES]; 
  }
  
  /**
   * @brief Devuelve el campo: ERRORSN
   *
   *@return JFieldDef
   */
  public JFieldDef getERRORSN() {
    return this.moList.getFields().get(lPosiERRORSN); 
  }
  
  /**
   * @brief Devuelve el nombre del campo: ERRORSN
   *
   *@return El nombre del campo: ERRORSN
   */
  public static String getERRORSNNombre() {
    return masNombres[lPosiERRORSN]; 
  }
  
  /**
   * @brief Devuelve el select sobre esta tabla con todos sus campos
   * 
   * @return JSelect
   */
  static public JSelect getSelectStatico() {
    // Each call builds a new select with all twelve columns, qualified by the table name, in
    // masNombres order.
    JSelect loSelect = new JSelect(msCTabla);
    
    for (int i=0; i<masNombres.length; i++ ) {
      loSelect.addCampo(msCTabla, masNombres[i]);
    }
    return loSelect;
  }  
}
