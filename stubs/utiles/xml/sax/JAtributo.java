// Replacement for the missing utiles.xml framework library, written from its callers.
package utiles.xml.sax;

import java.io.Serializable;

/** XML attribute: name and value. */
public class JAtributo implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String msNombre;
    private String msValor;

    public JAtributo(String psNombre, String psValor) {
        msNombre = psNombre;
        msValor = psValor;
    }

    public String getNombre() { return msNombre; }
    public String getValue() { return msValor; }
    public void setValor(String psValor) { msValor = psValor; }
}
