// Replacement for the missing utilesEjecutar framework library, written from its callers.
package utilesEjecutar;

/** Factory of the actions a script run by JControladorCoordinadorEjecutar may name. */
public class JAbstractFactoryEjecutar {
}
