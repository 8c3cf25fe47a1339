/*
 * Passes each focus-lost event to the panel's txtOrdenFocusLost, adding no checks or exception
 * handling around the call.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class TxtOrdenFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    TxtOrdenFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.txtOrdenFocusLost(evt);
    }
}
