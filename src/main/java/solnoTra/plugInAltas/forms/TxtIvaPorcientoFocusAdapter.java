/*
 * Passes focus-lost events to the panel's txtIvaPorcientoFocusLost without filtering, so temporary
 * focus loss reaches the handler too.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class TxtIvaPorcientoFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    TxtIvaPorcientoFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.txtIvaPorcientoFocusLost(evt);
    }
}
