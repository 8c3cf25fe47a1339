/*
 * Sends each focus-lost event to the panel's txtTasasFocusLost; exceptions from that call are not
 * caught here.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class TxtTasasFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    TxtTasasFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.txtTasasFocusLost(evt);
    }
}
