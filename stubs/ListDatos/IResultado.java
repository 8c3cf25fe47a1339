// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.io.Serializable;
import utiles.IListaElementos;

/** Outcome of a data operation: success flag, message, and optionally data returned (lists, XML). */
public interface IResultado extends Serializable {
    boolean getBien();
    String getMensaje();
    /** Data lists the operation returned, or null. */
    IListaElementos getListDatos();
    /** XML the operation returned, or null. */
    String getXML();
}
