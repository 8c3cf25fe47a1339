/*
 * Relays each focus-lost event from whichever component it is attached to straight to the panel's
 * cmbMotorFocusLost method.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class CmbMotorFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    CmbMotorFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.cmbMotorFocusLost(evt);
    }
}
