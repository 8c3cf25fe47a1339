// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.io.Serializable;

/** An action run against a data server (locally, or sent to the HTTP server). */
public interface IServerEjecutar extends Serializable {
    IResultado ejecutar(IServerServidorDatos poServer) throws Exception;
}
