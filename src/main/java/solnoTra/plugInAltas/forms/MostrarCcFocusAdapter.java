/*
 * On focus loss, calls the panel's mostrarCC and catches anything it throws.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

import utilesGUIx.msgbox.JMsgBox;

class MostrarCcFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    MostrarCcFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      try{
          panel.mostrarCC();
      }
      catch (Throwable e) {
          // Catching Throwable keeps a failure from propagating out of the listener; the error is
          // handed to JMsgBox with no parent component and this class's name.
          JMsgBox.mensajeErrorYLog(null,e,getClass().getName());
      }
    }
}
