// Replacement for the missing utiles framework library, written from its callers.
package utiles;

/** Thrown by JDateEdu when a text is not a valid date. */
public class FechaMalException extends Exception {
    public FechaMalException(String psMensaje) {
        super(psMensaje);
    }
}
