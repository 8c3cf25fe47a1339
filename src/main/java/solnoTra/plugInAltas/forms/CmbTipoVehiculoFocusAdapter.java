/*
 * Passes every focus-lost event, unchanged, to the panel's cmbTipoVehiculoFocusLost; the panel
 * given at construction is the only state kept.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class CmbTipoVehiculoFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    CmbTipoVehiculoFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.cmbTipoVehiculoFocusLost(evt);
    }
}
