// Replacement for the missing utiles.xml framework library, written from its callers.
package utiles.xml.dom;

/** The XML text could not be read. */
public class JDOMException extends Exception {
    public JDOMException(String psMensaje, Throwable poCausa) {
        super(psMensaje, poCausa);
    }
}
