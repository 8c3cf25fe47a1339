/*
 * Describes the eight columns of table EXTBASESDATOS through parallel static arrays of names, type
 * codes and sizes, all indexed by the lPosi constants, with CodigoBaseDatos as the only key. The
 * constructor builds a JListDatos from those arrays and registers the table as a listener on it.
 * Each getter pair returns a column's definition from the list or its name from masNombres.
 * getSelectStatico builds a select over every column without needing an instance.
 */
package calsaNo.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTEXTBASESDATOS extends JSTabla {
  /**
   * Each position must match the column's place in masNombres, malTipos and malTamanos; reordering
   * one array means updating all of them and these constants.
   */
  public static int lPosiCODIGOBASEDATOS=0;
  public static int lPosiDRIVER=1;
  public static int lPosiCONEXION=2;
  public static int lPosiUSUARIO=3;
  public static int lPosiPASSWORD=4;
  public static int lPosiTIPOSQL=5;
  public static int lPosiLINEA=6;
  public static int lPosiCODIGOTTIPO=7;
  public static String msCTabla = "EXTBASESDATOS";
  /**
   * Equals the eight entries in each parallel array; nothing here checks that they agree.
   */
  public static int mclNumeroCampos = 8;
  public static String []masNombres = new String[]{
    "CodigoBaseDatos",
    "Driver",
    "conexion",
    "usuario",
    "password",
    "TipoSQL",
    "Linea",
    "CodigotTipo"
    };
  public static int []malTipos = new int[]{
    1,
    0,
    0,
    0,
    0,
    1,
    0,
    1
    };
  public static int []malTamanos = new int[]{
    10,
    255,
    255,
    255,
    255,
    10,
    4,
    10
    };
  /**
   * Only column 0, CodigoBaseDatos, makes up the key.
   */
  public static int []malCamposPrincipales = new int[]{
    lPosiCODIGOBASEDATOS
  };
  /**
   * Builds the table with no data server, passing null on to the main constructor.
   */
  public JTEXTBASESDATOS(){
    this((IServerServidorDatos)null);
  }
  public JTEXTBASESDATOS(IServerServidorDatos poServidorDatos){
    super.moList = new JListDatos(poServidorDatos, msCTabla, masNombres, 
                    malTipos, malCamposPrincipales, malTamanos);
    super.moList.addListener(this);
  }
  public JFieldDef getCODIGOBASEDATOS(){
    return super.moList.getFields().get(lPosiCODIGOBASEDATOS);
  }
  public static String getNombreCODIGOBASEDATOS(){
    return masNombres[lPosiCODIGOBASEDATOS];
  }
  public JFieldDef getDRIVER(){
    return super.moList.getFields().get(lPosiDRIVER);
  }
  public static String getNombreDRIVER(){
    return masNombres[lPosiDRIVER];
  }
  public JFieldDef getCONEXION(){
    return super.moList.getFields().get(lPosiCONEXION);
  }
  public static String getNombreCONEXION(){
    return masNombres[lPosiCONEXION];
  }
  public JFieldDef getUSUARIO(){
    return super.moList.getFields().get(lPosiUSUARIO);
  }
  public static String getNombreUSUARIO(){
    return masNombres[lPosiUSUARIO];
  }
  public JFieldDef getPASSWORD(){
    return super.moList.getFields().get(lPosiPASSWORD);
  }
  public static String getNombrePASSWORD(){
    return masNombres[lPosiPASSWORD];
  }
  public JFieldDef getTIPOSQL(){
    return super.moList.getFields().get(lPosiTIPOSQL);
  }
  public static String getNombreTIPOSQL(){
    return masNombres[lPosiTIPOSQL];
  }
  public JFieldDef getLINEA(){
    return super.moList.getFields().get(lPosiLINEA);
  }
  public static String getNombreLINEA(){
    return masNombres[lPosiLINEA];
  }
  public JFieldDef getCODIGOTTIPO(){
    return super.moList.getFields().get(lPosiCODIGOTTIPO);
  }
  public static String getNombreCODIGOTTIPO(){
    return masNombres[lPosiCODIGOTTIPO];
  }
  /**
   * Adds every column, qualified by the table name and in masNombres order, so the select's column
   * order matches the lPosi positions.
   */
  public static JSelect getSelectStatico(){
    JSelect loSelect = new JSelect(msCTabla);
    for (int i=0;i<masNombres.length;i++)
      loSelect.addCampo(msCTabla, masNombres[i]);
    return loSelect;
  }
}
