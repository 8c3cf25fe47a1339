/*
 * Passes focus gained and lost events from the background-noise field to
 * JPanelDefectosDatosObjetivos, which is held in a final field.
 */
package solnoTra.plugInDefectos.forms;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class JPanelDefectosDatosObjetivosRuidoFondoFocus extends FocusAdapter {
  JPanelDefectosDatosObjetivosRuidoFondoFocus(final JPanelDefectosDatosObjetivos panelDatosObjetivos) {
    this.panelDatosObjetivos = panelDatosObjetivos;
  }

  @Override
  public void focusGained(final FocusEvent evt) {
    this.panelDatosObjetivos.txtRuidoFondoFocusGained(evt);
  }

  @Override
  public void focusLost(final FocusEvent evt) {
    this.panelDatosObjetivos.txtRuidoFondoFocusLost(evt);
  }

  private final JPanelDefectosDatosObjetivos panelDatosObjetivos;
}
