// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

/** A field value that is not valid for its field. */
public class ECampoError extends Exception {
    private static final long serialVersionUID = 1L;
    public ECampoError(String psMensaje) { super(psMensaje); }
}
