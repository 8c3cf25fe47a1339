// Project-own class missing from the first commit, written from its callers.
package calsaNo.tablasExtend;

import ListDatos.estructuraBD.JTableDef;
import ListDatos.estructuraBD.JTableDefs;

import calsaNo.tablas.JTEXTBASESDATOS;
import calsaNo.tablas.JTEXTTIPOS;

import utilesGUIx.aplicacion.actualizarEstruc.IActualizarEstruc;

/**
 * Supplies calsaNo's table definitions (EXTTIPOS and EXTBASESDATOS) through IActualizarEstruc.
 */
public class JActualizarEstruc implements IActualizarEstruc {

  public JTableDefs getTablasOrigen() throws Exception {
    JTableDefs loTablasOrigen = new JTableDefs();
    loTablasOrigen.add(new JTableDef(JTEXTTIPOS.msCTabla, 0,
            JTEXTTIPOS.masNombres, JTEXTTIPOS.malCamposPrincipales, JTEXTTIPOS.malTipos, JTEXTTIPOS.malTamanos));
    loTablasOrigen.add(new JTableDef(JTEXTBASESDATOS.msCTabla, 0,
            JTEXTBASESDATOS.masNombres, JTEXTBASESDATOS.malCamposPrincipales, JTEXTBASESDATOS.malTipos, JTEXTBASESDATOS.malTamanos));
    return loTablasOrigen;
  }

  public void postProceso() throws Exception {

  }
}
