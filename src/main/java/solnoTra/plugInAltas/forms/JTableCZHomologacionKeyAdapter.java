/*
 * Routes key presses to the panel's jTableCZHomologacionKeyPressed; key-typed and key-released
 * events fall through to the empty KeyAdapter defaults.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.KeyEvent;

class JTableCZHomologacionKeyAdapter extends java.awt.event.KeyAdapter {
    private final JPanelAltasInspecciones panel;

    JTableCZHomologacionKeyAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void keyPressed(KeyEvent evt) {
      panel.jTableCZHomologacionKeyPressed(evt);
    }

}// class JTableCZHomologacionKeyAdapter
