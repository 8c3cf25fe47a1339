/*
 * Form for checking a label signature by hand: a JPanelEtiqueta shows the label's fields for
 * editing, and a text area takes the text to check. Verificar copies the edited fields into the
 * label and runs its verificar against the current certificate. Cadena firma writes the freshly
 * computed signature into the text area, Limpiar clears the text and the main fields, and Salir
 * closes the form. setDatos must run before any button is used.
 */
package solnoTra.plugInEtiq;

import solnoTra.JDatosGeneralesP;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JTextAreaCZ;
import utilesGUIx.msgbox.JMsgBox;

public class JPanelEtiqVerificar extends javax.swing.JPanel {

  /**
   * Label under check, shared with jPanelEtiqueta1; it stays null until setDatos runs.
   */
  private JEtiqueta moEtiqueta;

  /** Creates new form JPanelEtiqVerificar */
  public JPanelEtiqVerificar() {
    initComponents();
  }

  /**
   * The inner panel is loaded, filled, configured, enabled and refreshed in this order before the
   * form is used.
   */
  public void setDatos(JEtiqueta poEitq) throws Exception{
    moEtiqueta=poEitq;
    // No action handler is given, so the inner panel is wired only for display and editing here.
    jPanelEtiqueta1.setDatos(poEitq, null);
    jPanelEtiqueta1.rellenarPantalla();
    jPanelEtiqueta1.ponerTipoTextos();
    jPanelEtiqueta1.habilitarSegunEdicion();
    jPanelEtiqueta1.mostrarDatos();

  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
  private void initComponents() {

    jPanelEtiqueta1 = new JPanelEtiqueta();
    jScrollPane1 = new JScrollPane();
    txtTexto = new JTextAreaCZ();
    jPanel1 = new JPanel();
    btnVerificar = new JButtonCZ();
    btnVerFirma = new JButtonCZ();
    btnLimpiar = new JButtonCZ();
    btnSalir = new JButtonCZ();

    setLayout(new BorderLayout());

    add(jPanelEtiqueta1, BorderLayout.PAGE_START);

    txtTexto.setColumns(20);
    txtTexto.setRows(5);
    jScrollPane1.setViewportView(txtTexto);

    add(jScrollPane1, BorderLayout.CENTER);

    btnVerificar.setIcon(new ImageIcon(getClass().getResource("/solnoTra/plugInEtiq/images/accept.gif"))); // NOI18N
    btnVerificar.setText("Verificar");
    btnVerificar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnVerificarActionPerformed(evt);
      }
    });
    jPanel1.add(btnVerificar);

    btnVerFirma.setText("Cadena firma");
    btnVerFirma.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnVerFirmaActionPerformed(evt);
      }
    });
    jPanel1.add(btnVerFirma);

    btnLimpiar.setText("Limpiar");
    btnLimpiar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnLimpiarActionPerformed(evt);
      }
    });
    jPanel1.add(btnLimpiar);

    btnSalir.setIcon(new ImageIcon(getClass().getResource("/solnoTra/plugInEtiq/images/cancel.gif"))); // NOI18N
    btnSalir.setText("Salir");
    btnSalir.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnSalirActionPerformed(evt);
      }
    });
    jPanel1.add(btnSalir);

    add(jPanel1, BorderLayout.SOUTH);
  }// </editor-fold>//GEN-END:initComponents

private void btnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
  JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
}//GEN-LAST:event_btnSalirActionPerformed

private void btnLimpiarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLimpiarActionPerformed
  try {
    // Only these five fields and the text are cleared; the result, CVE, URL and signature keep
    // their values.
    txtTexto.setValueTabla("");
    moEtiqueta.msFechaInspeccion="";
    moEtiqueta.msFechaValidez="";
    moEtiqueta.msInspeccionNum="";
    moEtiqueta.msMatricula="";
    moEtiqueta.msCodigoInspector="";
    jPanelEtiqueta1.mostrarDatos();
  } catch (Exception ex) {
    JMsgBox.mensajeErrorYLog(this, ex, getClass().getName());
  }

}//GEN-LAST:event_btnLimpiarActionPerformed

private void btnVerificarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnVerificarActionPerformed
  try {
    // The edited fields are copied into the label first, so the signature is computed from what
    // the user sees.
    jPanelEtiqueta1.establecerDatos();

    // The current user code replaces the label's user before verifying.
    moEtiqueta.msUsuarioActual=JDatosGeneralesP.getDatosGenerales().getCodUsuario();
    if (moEtiqueta.verificar(txtTexto.getText(),
        JDatosGeneralesP.getDatosGenerales().getCertificado()))
      JMsgBox.mensajeInformacion(this, "Firma correcta");
    else
      JMsgBox.mensajeError(this, "Firma INCORRECTA");
  } catch (Exception ex) {
    JMsgBox.mensajeErrorYLog(this, ex, getClass().getName());
  }

}//GEN-LAST:event_btnVerificarActionPerformed

private void btnVerFirmaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnVerFirmaActionPerformed
    try {
      jPanelEtiqueta1.establecerDatos();
      // Shows the full signature for the current field values, not the truncated printed form.
      txtTexto.setValueTabla(moEtiqueta.getCadenaFirmada(JDatosGeneralesP.getDatosGenerales().getCertificado()));
    } catch (Exception ex) {
         JMsgBox.mensajeErrorYLog(this, ex, getClass().getName());
    }


}//GEN-LAST:event_btnVerFirmaActionPerformed


  // Variables declaration//GEN-BEGIN:variables
  private JButtonCZ btnLimpiar;
  private JButtonCZ btnSalir;
  private JButtonCZ btnVerFirma;
  private JButtonCZ btnVerificar;
  private JPanel jPanel1;
  private JPanelEtiqueta jPanelEtiqueta1;
  private JScrollPane jScrollPane1;
  private JTextAreaCZ txtTexto;
  // End of variables declaration//GEN-END:variables

}
