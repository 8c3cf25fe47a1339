// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx;

import java.awt.event.ActionEvent;

/** Action event handed to the framework's button actions. */
public class ActionEventCZ extends ActionEvent {
    public ActionEventCZ(Object poSource, int plId, String psComando) {
        super(poSource, plId, psComando);
    }
}
