// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.io.Serializable;

/** An object sent to the HTTP server that may travel compressed. */
public interface ISelectEjecutarComprimido extends Serializable {
    boolean getComprimido();
    void setComprimido(boolean pbValor);
}
