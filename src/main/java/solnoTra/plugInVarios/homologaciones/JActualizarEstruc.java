/*
 * Supplies the definitions of two source tables, AECA and SYSVOLS, each built from the column
 * names, key fields, types and sizes held in JTAECA and JTSYSVOLS. postProceso does nothing
 * afterwards.
 */
package solnoTra.plugInVarios.homologaciones;

import ListDatos.estructuraBD.JTableDef;
import ListDatos.estructuraBD.JTableDefs;

import utilesGUIx.aplicacion.actualizarEstruc.IActualizarEstruc;

public class JActualizarEstruc  implements IActualizarEstruc {


  public JTableDefs getTablasOrigen() throws Exception {
    JTableDefs loTablasOrigen = new JTableDefs();
    loTablasOrigen.add(new JTableDef("AECA", 0,
            JTAECA.masNombres, JTAECA.malCamposPrincipales, JTAECA.malTipos, JTAECA.malTamanos));
    loTablasOrigen.add(new JTableDef("SYSVOLS", 0,
            JTSYSVOLS.masNombres, JTSYSVOLS.malCamposPrincipales, JTSYSVOLS.malTipos, JTSYSVOLS.malTamanos));
    return loTablasOrigen;
  }

  public void postProceso() throws Exception {

  }
}
