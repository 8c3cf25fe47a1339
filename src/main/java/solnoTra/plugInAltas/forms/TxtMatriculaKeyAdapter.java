/*
 * Forwards key presses to the panel's txtMatriculaKeyPressed; the method overrides
 * KeyAdapter.keyPressed even without the annotation.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.KeyEvent;

class TxtMatriculaKeyAdapter extends java.awt.event.KeyAdapter{
    private final JPanelAltasInspecciones panel;

    TxtMatriculaKeyAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    public void keyPressed(KeyEvent evt) {
      panel.txtMatriculaKeyPressed(evt);
    }


}// class TxtMatriculaKeyAdapter
