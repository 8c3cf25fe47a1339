/*
 * Describes seven tables to the structure-update mechanism of IActualizarEstruc. getTablasOrigen
 * builds a new JTableDefs on each call and adds one JTableDef per table. Each definition pairs a
 * table name with the static column-name, primary-key, type and size arrays of the matching table
 * class. postProceso does nothing. The methods share no state.
 */
package solnoTra.plugInTaxis.tablasExtend;

import ListDatos.estructuraBD.JTableDef;
import ListDatos.estructuraBD.JTableDefs;

import solnoTra.plugInTaxis.tablas.JTMUNICIPIOS;
import solnoTra.plugInTaxis.tablas.JTTAXIMETROSMARCAS;
import solnoTra.plugInTaxis.tablas.JTTAXIMETROSMODELO;
import solnoTra.plugInTaxis.tablas.JTTAXISMUNICIPIOSMARCAS;
import solnoTra.plugInTaxis.tablas.JTTAXISNEUMATICOS;
import solnoTra.plugInTaxis.tablas.JTTAXISREPARADOR;
import solnoTra.plugInTaxis.tablas.JTTAXISTARIFAS;

import utilesGUIx.aplicacion.actualizarEstruc.IActualizarEstruc;

public class JActualizarEstruc implements IActualizarEstruc {

  /**
   * The list is rebuilt on every call, so callers get a fresh list each time. Tables appear in the
   * order they are added. Any exception a constructor or add throws reaches the caller.
   */
  public JTableDefs getTablasOrigen() throws Exception {
    JTableDefs loTablasOrigen;

    loTablasOrigen = new JTableDefs();

    // Every definition passes 0 as the second argument. The name string and all four arrays must
    // come from the same class; otherwise a table name is paired with another table's columns.
    loTablasOrigen.add(new JTableDef("MUNICIPIOS", 0,
            JTMUNICIPIOS.masNombres,
            JTMUNICIPIOS.malCamposPrincipales,
            JTMUNICIPIOS.malTipos,
            JTMUNICIPIOS.malTamanos));
    loTablasOrigen.add(new JTableDef("TAXISMUNICIPIOSMARCAS", 0,
            JTTAXISMUNICIPIOSMARCAS.masNombres,
            JTTAXISMUNICIPIOSMARCAS.malCamposPrincipales,
            JTTAXISMUNICIPIOSMARCAS.malTipos,
            JTTAXISMUNICIPIOSMARCAS.malTamanos));
    loTablasOrigen.add(new JTableDef("TAXISNEUMATICOS", 0,
            JTTAXISNEUMATICOS.masNombres,
            JTTAXISNEUMATICOS.malCamposPrincipales,
            JTTAXISNEUMATICOS.malTipos,
            JTTAXISNEUMATICOS.malTamanos));
    loTablasOrigen.add(new JTableDef("TAXIMETROSMARCAS", 0,
            JTTAXIMETROSMARCAS.masNombres,
            JTTAXIMETROSMARCAS.malCamposPrincipales,
            JTTAXIMETROSMARCAS.malTipos,
            JTTAXIMETROSMARCAS.malTamanos));
    loTablasOrigen.add(new JTableDef("TAXIMETROSMODELO", 0,
            JTTAXIMETROSMODELO.masNombres,
            JTTAXIMETROSMODELO.malCamposPrincipales,
            JTTAXIMETROSMODELO.malTipos,
            JTTAXIMETROSMODELO.malTamanos));
    loTablasOrigen.add(new JTableDef("TAXISREPARADOR", 0,
            JTTAXISREPARADOR.masNombres,
            JTTAXISREPARADOR.malCamposPrincipales,
            JTTAXISREPARADOR.malTipos,
            JTTAXISREPARADOR.malTamanos));
    loTablasOrigen.add(new JTableDef("TAXISTARIFAS", 0,
            JTTAXISTARIFAS.masNombres,
            JTTAXISTARIFAS.malCamposPrincipales,
            JTTAXISTARIFAS.malTipos,
            JTTAXISTARIFAS.malTamanos));

    return loTablasOrigen;
  }

  /**
   * The body is empty, so calling it changes nothing and throws nothing.
   */
  public void postProceso() throws Exception {

  }

}
