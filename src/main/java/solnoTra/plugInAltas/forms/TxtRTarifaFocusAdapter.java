/*
 * Forwards focus-lost events to the panel's txtRTarifaFocusLost, with no tariff flag guard in this
 * adapter.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class TxtRTarifaFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    TxtRTarifaFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.txtRTarifaFocusLost(evt);
    }
}
