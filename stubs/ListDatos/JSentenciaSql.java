// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.util.Vector;

/** A plain SQL statement and its ? parameters, in order. */
public class JSentenciaSql {
    private String msSelect;
    private Vector moParametros = new Vector();

    public void setSelect(String psSelect) { msSelect = psSelect; }
    public String getSelect() { return msSelect; }
    public void asignarParametrosConsulta(Vector poParametros) { moParametros = poParametros; }
    public Vector getParametros() { return moParametros; }
}
