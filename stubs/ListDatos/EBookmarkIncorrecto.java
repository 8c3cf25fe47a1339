// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

/** A bookmark that no longer points at a row of its list. */
public class EBookmarkIncorrecto extends Exception {
    private static final long serialVersionUID = 1L;
    public EBookmarkIncorrecto(String psMensaje) { super(psMensaje); }
}
