/*
 * Forwards every focus-lost event to the panel's txtMATarifaFocusLost; this adapter has no tariff
 * flag handling of its own.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class TxtMATarifaFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    TxtMATarifaFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.txtMATarifaFocusLost(evt);
    }
}
