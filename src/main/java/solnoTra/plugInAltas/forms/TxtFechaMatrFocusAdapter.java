/*
 * Relays focus loss to the panel's txtFechaMatrFocusLost; focus-gained events are ignored through
 * the empty FocusAdapter default.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class TxtFechaMatrFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    TxtFechaMatrFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.txtFechaMatrFocusLost(evt);
    }
}
