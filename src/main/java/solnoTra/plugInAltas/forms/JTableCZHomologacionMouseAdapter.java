/*
 * Routes mouse clicks to the panel's jTableCZHomologacionMouseClicked; presses, releases, drags
 * and other mouse events keep the empty MouseAdapter defaults and are ignored.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.MouseEvent;

class JTableCZHomologacionMouseAdapter extends java.awt.event.MouseAdapter {
    private final JPanelAltasInspecciones panel;

    JTableCZHomologacionMouseAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
      panel.jTableCZHomologacionMouseClicked(evt);
    }


}// class JTableCZHomologacionMouseAdapter
