/*
 * Carries two public position fields and copies selected rows of a JListDatos into a new list.
 */
package solnoTra.util;

import ListDatos.JListDatos;

public class JWordControladorParam {

  public int lPosiEMAIL;
  public int lPosiIDENTIFICAR;

  public JWordControladorParam() {

  }

  public static JListDatos getSoloSeLect(JListDatos poList,int [] laIndex) throws Exception {
    JListDatos loResult = new JListDatos(poList,false);
    // Rows are copied in laIndex order, so repeated indexes repeat rows.
    for (int i=0;i<laIndex.length;i++) {
      poList.setIndex(laIndex[i]);
      loResult.add(poList.moFila());
    }
    return loResult;
  }
}
