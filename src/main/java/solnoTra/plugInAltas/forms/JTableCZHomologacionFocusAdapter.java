/*
 * Forwards focus-lost events to the panel's jTableCZHomologacionFocusLost; the panel reference is
 * fixed at construction, so one adapter serves exactly one panel.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class JTableCZHomologacionFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    JTableCZHomologacionFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.jTableCZHomologacionFocusLost(evt);
    }

}// class JTableCZHomologacionFocusAdapter
