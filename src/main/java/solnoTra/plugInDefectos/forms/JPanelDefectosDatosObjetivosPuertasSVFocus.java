/*
 * Passes focus gained and lost events from the doors-noise combo to JPanelDefectosDatosObjetivos,
 * which is held in a final field.
 */
package solnoTra.plugInDefectos.forms;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class JPanelDefectosDatosObjetivosPuertasSVFocus extends FocusAdapter {
  JPanelDefectosDatosObjetivosPuertasSVFocus(final JPanelDefectosDatosObjetivos panelDatosObjetivos) {
    this.panelDatosObjetivos = panelDatosObjetivos;
  }

  @Override
  public void focusGained(final FocusEvent evt) {
    this.panelDatosObjetivos.cmbRUIDOPUERTASSVFocusGained(evt);
  }

  @Override
  public void focusLost(final FocusEvent evt) {
    this.panelDatosObjetivos.cmbRUIDOPUERTASSVFocusLost(evt);
  }

  private final JPanelDefectosDatosObjetivos panelDatosObjetivos;
}
