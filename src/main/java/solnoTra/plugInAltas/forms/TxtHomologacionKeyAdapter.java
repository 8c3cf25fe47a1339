/*
 * Forwards key presses to the panel's txtHomologacionKeyPressed; the panel reference is final, so
 * the target cannot change after construction.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.KeyEvent;

class TxtHomologacionKeyAdapter extends java.awt.event.KeyAdapter {
    private final JPanelAltasInspecciones panel;

    TxtHomologacionKeyAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void keyPressed(KeyEvent evt) {
      panel.txtHomologacionKeyPressed(evt);
    }


}// class TxtHomologacionKeyAdapter
