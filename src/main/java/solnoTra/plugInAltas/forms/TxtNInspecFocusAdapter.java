/*
 * Relays focus loss to the panel's txtNInspecFocusLost, passing the event unchanged and doing no
 * work of its own.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class TxtNInspecFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    TxtNInspecFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

     @Override
     public void focusLost(FocusEvent evt) {
      panel.txtNInspecFocusLost(evt);
    }
}
