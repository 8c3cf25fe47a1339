/*
 * Table model for SYSVOLS, mapping a volume name to a path; the parallel arrays give each column's
 * name, type and size by position, and the constructor builds the list from them.
 */
package solnoTra.plugInVarios.homologaciones;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTSYSVOLS extends JSTabla  {

  private static final long serialVersionUID = 1L;

  public static final int lPosiNOMBREVOL = 0;
  public static final int lPosiCAMINO = 1;
  public static final String msCTabla = "SYSVOLS";
  
  public final static int mclNumeroCampos = 2;
  public final static String [] masNombres = {"NOMBREVOL", "CAMINO"};
  public final static int [] malTipos = {0, 0};
  public final static int [] malTamanos = {11, 100};
  /**
   * Column 0, NOMBREVOL, is the only primary key.
   */
  public final static int [] malCamposPrincipales = {0};

  public JTSYSVOLS(IServerServidorDatos poServidorDatos) {
    moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos,malCamposPrincipales, malTamanos);
    moList.getFields().setTabla(msCTabla);
    moList.addListener(this);
  }

  public JTSYSVOLS() {
    this(null);
  }


  public JFieldDef getNOMBREVOL() {
    return moList.getFields().get(lPosiNOMBREVOL);
  }

  public static String getNOMBREVOLNombre() {
    return masNombres[lPosiNOMBREVOL];
  }

  public JFieldDef getCAMINO() {
    return moList.getFields().get(lPosiCAMINO);
  }

  public static String getCAMINONombre() {
    return masNombres[lPosiCAMINO];
  }

  /**
   * Builds a new select on each call, listing both columns in array order.
   */
  public static JSelect getSelectStatico() {
    JSelect loSelect = new JSelect(msCTabla);
    for (int i=0;i<masNombres.length;i++)
      loSelect.addCampo(msCTabla, masNombres[i]);
    return loSelect;
  }

}
