// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.io.Serializable;
import java.util.Vector;

/** A raw SQL sentence with its positional ('?') parameter values. */
public class JSentenciaSql implements Serializable {
    private static final long serialVersionUID = 1L;
    private String msSelect;
    private Vector moParametros = new Vector();
    public String getSelect() { return msSelect; }
    public void setSelect(String psSelect) { msSelect = psSelect; }
    public Vector getParametros() { return moParametros; }
    public void asignarParametrosConsulta(Vector poParametros) { moParametros = poParametros; }
}
