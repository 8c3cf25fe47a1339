// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

/** Second list panel layout; same behaviour as JPanelGenerico (placeholder window for now). */
public class JPanelGenerico2 extends JPanelGenerico {
    private static final long serialVersionUID = 1L;
}
