/*
 * Hands every focus-lost event to the panel's txtTarifaFocusLost, leaving focusGained as the empty
 * FocusAdapter default.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class TxtTarifaFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    TxtTarifaFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.txtTarifaFocusLost(evt);
    }
}
