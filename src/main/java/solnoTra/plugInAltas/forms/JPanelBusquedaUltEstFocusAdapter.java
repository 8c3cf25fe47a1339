/*
 * Delegates focus loss to the panel's jPanelBusquedaUltEstFocusLost, so the handling logic lives
 * in the panel and not in this listener.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class JPanelBusquedaUltEstFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    JPanelBusquedaUltEstFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.jPanelBusquedaUltEstFocusLost(evt);
    }
}
