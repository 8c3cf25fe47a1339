/*
 * Forwards each focus-lost event to the panel's txtDAClienteFocusLost; any exception from the
 * handler propagates, as there is no catch here.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class TxtDAClienteFocusAdapter extends FocusAdapter {
    private final JPanelAltasInspecciones panel;

    TxtDAClienteFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
     }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.txtDAClienteFocusLost(evt);
    }
}
