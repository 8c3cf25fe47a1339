// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.io.Serializable;

/** Parameters travelling with a server action (compression flag). */
public class JServerEjecutarParametros implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean mbComprimido = false;
    public boolean getComprimido() { return mbComprimido; }
    public void setComprimido(boolean pbValor) { mbComprimido = pbValor; }
}
