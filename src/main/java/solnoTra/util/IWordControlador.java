/*
 * Contract returning a JListDatos for given row indexes, plus its parameters.
 */
package solnoTra.util;

import ListDatos.JListDatos;

public interface  IWordControlador {
  public JListDatos getListWord(int [] laIndex) throws Exception;
  public JWordControladorParam getParam();
}
