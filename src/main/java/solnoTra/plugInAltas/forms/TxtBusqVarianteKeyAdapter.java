/*
 * Forwards key presses to the panel's txtBusqVarianteKeyPressed; only keyPressed is overridden, so
 * typed and released keys are not passed on.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.KeyEvent;

class TxtBusqVarianteKeyAdapter extends java.awt.event.KeyAdapter {
    private final JPanelAltasInspecciones panel;

    TxtBusqVarianteKeyAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void keyPressed(KeyEvent evt) {
      panel.txtBusqVarianteKeyPressed(evt);
    }


}// class TxtBusqVarianteKeyAdapter
