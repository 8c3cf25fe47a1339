/*
 * Sends each focus-lost event to jPanelBusquedaClasifFocusLost on the panel supplied at
 * construction; the adapter holds no other state and does no work itself.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class JPanelBusquedaClasifFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    JPanelBusquedaClasifFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.jPanelBusquedaClasifFocusLost(evt);
    }


}// class JPanelBusquedaClasifFocusAdapter
