/*
 * Table model that keeps the first column read-only and makes every later column editable.
 */
package solnoTra.opciones;

import ListDatos.JListDatos;

import utilesGUIx.JTableModel;

class JTablaModelo extends JTableModel {
  JTablaModelo(JListDatos poDatos) {
    super(poDatos);
  }
  
  @Override
  public boolean isCellEditable(int row, int col){
    return col>0;
       
  }
}
