// Replacement for the missing utiles framework library, written from its callers.
package utiles;

/** Holder a caller passes to a form to get a value back. */
public class JComunicacion {
    public Object moObjecto;

    public JComunicacion() {
    }

    public JComunicacion(Object poObjecto) {
        moObjecto = poObjecto;
    }
}
