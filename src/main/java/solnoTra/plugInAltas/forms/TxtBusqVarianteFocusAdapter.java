/*
 * Forwards focus loss to the panel's txtBusqVarianteFocusLost; TxtBusqVarianteKeyAdapter forwards
 * key presses to the panel's matching key handler.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class TxtBusqVarianteFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    TxtBusqVarianteFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.txtBusqVarianteFocusLost(evt);
    }


}// class TxtBusqVarianteFocusAdapter
