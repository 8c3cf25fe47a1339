/*
 * Calls the panel's txtHomologacionFocusLost whenever the listened component loses focus;
 * TxtHomologacionKeyAdapter covers key presses.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class TxtHomologacionFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    TxtHomologacionFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.txtHomologacionFocusLost(evt);
    }
}
