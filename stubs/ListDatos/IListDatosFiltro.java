// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.io.Serializable;
import java.util.List;

/** A filter node (condition or group of conditions), usable in memory and as SQL WHERE. */
public interface IListDatosFiltro extends Serializable, Cloneable {
    /** poFila is an IFilaDatos. */
    boolean mbCumpleFiltro(Object poFila);
    /** Binds column indexes to the table, types and names of the columns. */
    void inicializar(String psTabla, int[] palTipos, String[] pasNombres);
    Object clone();
    /** Appends the SQL text; each value goes to poParam as {String value, Integer type}. */
    void addSQL(StringBuilder poSQL, List<Object[]> poParam, JSelectMotor poMotor);
}
