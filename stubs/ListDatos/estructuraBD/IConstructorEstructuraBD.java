// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos.estructuraBD;

/** Something (a server) that can read the table structure of its database. */
public interface IConstructorEstructuraBD {
    JTableDefs getTableDefs() throws Exception;
}
