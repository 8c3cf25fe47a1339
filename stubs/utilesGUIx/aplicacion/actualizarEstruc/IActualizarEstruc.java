// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.aplicacion.actualizarEstruc;

import ListDatos.estructuraBD.JTableDefs;

/** A source of table definitions the database must have; postProceso runs after the structure is updated. */
public interface IActualizarEstruc {
    JTableDefs getTablasOrigen() throws Exception;
    void postProceso() throws Exception;
}
