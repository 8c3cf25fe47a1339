/*
 * Relays focus loss to the panel's txtOrdenRuidoFocusLost; the panel is supplied once at
 * construction and held in a final field.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class TxtOrdenRuidoFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    TxtOrdenRuidoFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.txtOrdenRuidoFocusLost(evt);
    }
}
