// Replacement for the missing utilesGUI framework library, written from its callers.
package utilesGUI.procesar;

/** Parameters of a long-running process (none are read by the callers yet). */
public class JProcesoAccionParam {
}
