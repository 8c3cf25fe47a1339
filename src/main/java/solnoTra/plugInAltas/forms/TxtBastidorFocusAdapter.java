/*
 * Hands each focus-lost event to the panel's txtBastidorFocusLost; there is no exception handling
 * here, so anything thrown propagates from the listener.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class TxtBastidorFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    TxtBastidorFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.txtBastidorFocusLost(evt);
    }
}
