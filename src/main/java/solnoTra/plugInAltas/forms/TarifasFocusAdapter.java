/*
 * Recalculates tariffs on focus loss by calling the panel's gPonerTarifas(true,true,true),
 * skipping the call when mbDesabilitarTarifas is already set; unlike MostrarCcTarifasFocusAdapter
 * it does nothing else.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

import utilesGUIx.msgbox.JMsgBox;

class TarifasFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;

    TarifasFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

    @Override
    public void focusLost(FocusEvent evt) {
      try{

          // the flag blocks nested tariff recalculations while this one runs
          if (!panel.mbDesabilitarTarifas){
              boolean lbDesh = panel.mbDesabilitarTarifas;
              try {
                  panel.mbDesabilitarTarifas = true;
                  panel.gPonerTarifas(true,true,true);
              }
              finally {
                  // Finally restores the saved value, so an exception still leaves the flag as it
                  // was before the catch below reports it.
                  panel.mbDesabilitarTarifas = lbDesh;
              }
          }

      }
      catch (Throwable e) {
          JMsgBox.mensajeErrorYLog(null,e,getClass().getName());
      }
    }
}
