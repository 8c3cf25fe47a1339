/*
 * Sends each focus-lost event to the panel's txtCuentaFocusLost; key presses are handled
 * separately by TxtCuentaKeyAdapter.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class TxtCuentaFocusAdapter extends FocusAdapter {
    private final JPanelAltasInspecciones panel;

    TxtCuentaFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.txtCuentaFocusLost(evt);
    }
}
