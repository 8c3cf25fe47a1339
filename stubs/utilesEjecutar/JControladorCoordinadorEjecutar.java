// Replacement for the missing utilesEjecutar framework library, written from its callers.
package utilesEjecutar;

/** Runs an XML action script (the DGT deregistration download). */
public class JControladorCoordinadorEjecutar {

    /** Runs every step of the script in the file psFichero with the actions of poFactoria. */
    public void ejecutarCompleto(String psFichero, JAbstractFactoryEjecutar poFactoria) throws Exception {
        throw new UnsupportedOperationException();
    }
}
