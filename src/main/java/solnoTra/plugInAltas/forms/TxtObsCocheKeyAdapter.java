/*
 * Forwards key presses to the panel's txtObsCocheKeyPressed; typed and released keys stay with the
 * empty KeyAdapter defaults.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.KeyEvent;

class TxtObsCocheKeyAdapter extends java.awt.event.KeyAdapter {
    private final JPanelAltasInspecciones panel;

    TxtObsCocheKeyAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void keyPressed( KeyEvent evt) {
      panel.txtObsCocheKeyPressed(evt);
    }


}// class TxtObsCocheKeyAdapter
