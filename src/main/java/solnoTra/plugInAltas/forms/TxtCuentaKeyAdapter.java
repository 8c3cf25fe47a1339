/*
 * Passes key presses to the panel's txtCuentaKeyPressed, leaving keyTyped and keyReleased as the
 * KeyAdapter no-ops.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.KeyEvent;

class TxtCuentaKeyAdapter extends java.awt.event.KeyAdapter {
    private final JPanelAltasInspecciones panel;

    TxtCuentaKeyAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void keyPressed(KeyEvent evt) {
      panel.txtCuentaKeyPressed(evt);
    }


}
