// Replacement for the missing utiles.xml framework library, written from its callers.
package utiles.xml.dom;

import utiles.JListaElementos;
import utiles.xml.sax.JAtributo;

/** The attributes of an Element, in order; names are unique. */
public class JListaAtributos extends JListaElementos<JAtributo> {
    private static final long serialVersionUID = 1L;

    public JAtributo getAtributo(String psNombre) {
        for (JAtributo lo : this) {
            if (lo.getNombre().equals(psNombre)) {
                return lo;
            }
        }
        return null;
    }

    /** Adds the attribute, or replaces the value of the one with that name. */
    public void addAtributo(String psNombre, String psValor) {
        JAtributo lo = getAtributo(psNombre);
        if (lo == null) {
            add(new JAtributo(psNombre, psValor));
        } else {
            lo.setValor(psValor);
        }
    }
}
