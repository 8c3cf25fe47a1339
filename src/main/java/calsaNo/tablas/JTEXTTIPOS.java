/*
 * Describes table EXTTIPOS, whose two columns are CodigoTipo (the key) and Descripcion, through
 * parallel static arrays indexed by the lPosi constants. The constructor builds a listened-to
 * JListDatos from those arrays, and getSelectStatico selects both columns in array order.
 */
package calsaNo.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTEXTTIPOS extends JSTabla {
  /**
   * These positions index masNombres, malTipos and malTamanos, so all three arrays must keep the
   * same column order.
   */
  public static int lPosiCODIGOTIPO=0;
  public static int lPosiDESCRIPCION=1;
  public static String msCTabla = "EXTTIPOS";
  public static int mclNumeroCampos = 2;
  public static String []masNombres = new String[]{
    "CodigoTipo",
    "Descripcion"
    };
  public static int []malTipos = new int[]{
    1,
    0
    };
  public static int []malTamanos = new int[]{
    10,
    255
    };
  public static int []malCamposPrincipales = new int[]{
    lPosiCODIGOTIPO
  };
  /**
   * Builds the table with no data server by passing null on.
   */
  public JTEXTTIPOS(){
    this((IServerServidorDatos)null);
  }
  public JTEXTTIPOS(IServerServidorDatos poServidorDatos){
    super.moList = new JListDatos(poServidorDatos, msCTabla, masNombres, 
                    malTipos, malCamposPrincipales, malTamanos);
    super.moList.addListener(this);
  }
  public JFieldDef getCODIGOTIPO(){
    return super.moList.getFields().get(lPosiCODIGOTIPO);
  }
  public static String getNombreCODIGOTIPO(){
    return masNombres[lPosiCODIGOTIPO];
  }
  public JFieldDef getDESCRIPCION(){
    return super.moList.getFields().get(lPosiDESCRIPCION);
  }
  public static String getNombreDESCRIPCION(){
    return masNombres[lPosiDESCRIPCION];
  }
  public static JSelect getSelectStatico(){
    JSelect loSelect = new JSelect(msCTabla);
    for (int i=0;i<masNombres.length;i++)
      loSelect.addCampo(msCTabla, masNombres[i]);
    return loSelect;
  }
}
