// Replacement for the missing utiles framework library, written from its callers.
package utiles;

import java.util.ArrayList;

/** Default IListaElementos. */
public class JListaElementos<T> extends ArrayList<T> implements IListaElementos<T> {
    private static final long serialVersionUID = 1L;

    public JListaElementos() {
    }

    public JListaElementos(int plCapacidad) {
        super(plCapacidad);
    }
}
