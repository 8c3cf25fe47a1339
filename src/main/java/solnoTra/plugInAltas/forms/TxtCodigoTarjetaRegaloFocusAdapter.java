/*
 * Delegates focus loss to txtCODIGOTARJETAREGALOFocusLost on the panel given at construction,
 * passing the event object through untouched and keeping no state of its own.
 */
package solnoTra.plugInAltas.forms;

import java.awt.event.FocusEvent;

class TxtCodigoTarjetaRegaloFocusAdapter extends java.awt.event.FocusAdapter{
    private final JPanelAltasInspecciones panel;


      TxtCodigoTarjetaRegaloFocusAdapter(JPanelAltasInspecciones panel){
      this.panel = panel;
    }

     @Override
     public void focusLost(FocusEvent evt) {
      panel.txtCODIGOTARJETAREGALOFocusLost(evt);
     }
 }// class TxtCodigoTarjetaRegaloFocusAdapter
