/*
 * On focus loss, calls the panel's mostrarCC and then, unless the panel's mbDesabilitarTarifas
 * flag is already set, recalculates tariffs through gPonerTarifas(true,true,true); any Throwable
 * from either step goes to JMsgBox.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

import utilesGUIx.msgbox.JMsgBox;

class MostrarCcTarifasFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    MostrarCcTarifasFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      try{
          panel.mostrarCC();

          // the flag blocks nested tariff recalculations while this one runs
          if (!panel.mbDesabilitarTarifas){
              boolean lbDesh = panel.mbDesabilitarTarifas;
              try {
                  panel.mbDesabilitarTarifas = true;
                  panel.gPonerTarifas(true,true,true);
              }
              finally {
                  // Restoring in finally resets the flag even when gPonerTarifas throws, so later
                  // focus changes can still recalculate.
                  panel.mbDesabilitarTarifas = lbDesh;
              }
          }

      }
      catch (Throwable e) {
          JMsgBox.mensajeErrorYLog(null,e,getClass().getName());
      }
    }
}
