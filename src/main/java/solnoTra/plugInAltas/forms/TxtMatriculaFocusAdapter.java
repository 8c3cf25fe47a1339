/*
 * Sends focus-lost events to the panel's txtMatriculaFocusLost; key presses go through
 * TxtMatriculaKeyAdapter to the panel's matching key handler.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class TxtMatriculaFocusAdapter extends FocusAdapter{
    private final JPanelAltasInspecciones panel;

    TxtMatriculaFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      panel.txtMatriculaFocusLost(evt);
    }


}
