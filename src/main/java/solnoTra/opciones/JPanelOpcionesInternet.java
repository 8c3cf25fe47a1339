/*
 * Options page titled "Internet" that edits mail, SMS and notice settings held in the static
 * JDatosGeneralesInternet store, plus the DGT notice flag of the general data. mostrarDatos copies
 * the stored mail and SMS values into the panel's own JGUIxAvisosDatosGenerales object, hands that
 * object to the embedded avisos panel and fills the local fields. establecerDatos runs the reverse
 * path: it reads the avisos panel back into that same object and then copies the object into the
 * store. rellenarPantalla shows or hides sections according to feature flags, and the check button
 * sends a test mail with whatever is typed, without storing it. Accept and cancel are forwarded to
 * the JOpcionesActualizar given through setAccion.
 */
package solnoTra.opciones;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesInternet;
import solnoTra.JDatosGeneralesP;

import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;

import pririDex.avisos.JGUIxAvisosDatosGenerales;
import pririDex.avisos.forms.JPanelOpcionesAvisos;

public class JPanelOpcionesInternet  extends  JPanelGENERALBASE
{
  

  
  /**
   * Receives aceptar and cancelar. It stays null until setAccion is called, so either action
   * before that throws a NullPointerException.
   */
  private  JOpcionesActualizar moAcciones  ;
  /**
   * One object per panel, shared by mostrarDatos, establecerDatos and the test button. It is both
   * the buffer the avisos panel is given and the object that initialises and sends the test mail.
   */
  private   JGUIxAvisosDatosGenerales moDatos = new JGUIxAvisosDatosGenerales();
  
  /** Creates new form JPanelOpcionesInternet */
  public JPanelOpcionesInternet()
  {
    initComponents();
    
    getParametros().setIcono(new javax.swing.ImageIcon(getClass().getResource("/images/IconosOpciones/generales.png")));
  }
  
  public void setAccion(JOpcionesActualizar poAcciones)
  {
    moAcciones=poAcciones;
  }
  
  
  @Override
  public JSTabla getTabla()
  {
    return null;
  }
  
  @Override
  public void rellenarPantalla() throws Exception
  {
    // Visibility follows flags read from the general data. Example: with only DGTTasa on, the mail
    // block shows and the SMS block hides. The template label and text area also hide, because the
    // label's test ignores DGTTasa while the mail block's test includes it.
    jPanelOpcionesAvisos1.rellenarPantalla();
    
    jPanelOpcionesAvisos1.jPanelOpcionesCorreo1.setVisible(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_EMail() ||
      JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isDGTTasa() || JDatosGeneralesP.getDatosGenerales().isPruebas());
    
    jPanelOpcionesAvisos1.jPanelOpcionesSMS1.setVisible(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_SMS());
    
    lblTexto.setVisible(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_EMail() || 
            JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_SMS() ||  JDatosGeneralesP.getDatosGenerales().isPruebas() );
    
    // The scroll pane copies the label's visibility, so the template text area never appears
    // without its heading.
    jScrollPaneTexto.setVisible(lblTexto.isVisible());
    
    chkAvisosDGT.setVisible(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isDGTUsa());
  }
  
  public void habilitarSegunEdicion()throws Exception
  {
    jPanelOpcionesAvisos1.habilitarSegunEdicion();
  }
  
  public void ponerTipoTextos()throws Exception
  {
    jPanelOpcionesAvisos1.ponerTipoTextos();
  }
  
  public void mostrarDatos()throws Exception
  {
    // Every mail and SMS value is copied into moDatos before setDatos and mostrarDatos are called
    // on the avisos panel, so that panel works on the current stored values.
    moDatos.setCorreo(JDatosGeneralesInternet.getCorreo());
    moDatos.setCorreoNombre(JDatosGeneralesInternet.getCorreoNombre());
    moDatos.setCorreoSMTP(JDatosGeneralesInternet.getCorreoSMTP());
    moDatos.setCorreoSMTPPassword(JDatosGeneralesInternet.getCorreoSMTPPassword());
    moDatos.setCorreoSMTPPuerto(JDatosGeneralesInternet.getCorreoSMTPPuerto());
    moDatos.setCorreoSMTPSeguridad(JDatosGeneralesInternet.getCorreoSMTPSeguridad());
    moDatos.setCorreoSMTPUsuario(JDatosGeneralesInternet.getCorreoSMTPUsuario());
    
    moDatos.setSMSClave(JDatosGeneralesInternet.getSMSClave());
    moDatos.setSMSLicencia(JDatosGeneralesInternet.getSMSLicencia());
    moDatos.setSMSUsuario(JDatosGeneralesInternet.getSMSUsuario());
    
    jPanelOpcionesAvisos1.setDatos(moDatos);
    jPanelOpcionesAvisos1.mostrarDatos();
    
    // The local fields, which the avisos panel does not handle, are filled from the store
    // directly. The DGT flag comes from the general data, not from JDatosGeneralesInternet.
    txtTexto.setText(JDatosGeneralesInternet.getTexto());
    chkCorreoOrdinarioPDF.setValueTabla(JDatosGeneralesInternet.isCorreoOrdinarioPDF());
    chkRecordFormato2.setValueTabla(JDatosGeneralesInternet.isRecordFormato2());
    txtCorreoAvisos.setValueTabla(JDatosGeneralesInternet.getCorreoAviso());
    
    chkAvisosDGT.setValueTabla(JDatosGeneralesP.getDatosGenerales().isAvisosDGT());
    
  }
  
  /**
   * Always accepts; no field is checked before establecerDatos.
   */
  public boolean validarDatos()throws Exception
  {
    return true;
  }
  
  public void establecerDatos()throws Exception
  {
    JDatosGeneralesInternet.setTexto(txtTexto.getText());
    JDatosGeneralesInternet.setCorreoOrdinarioPDF(chkCorreoOrdinarioPDF.isSelected());
    
    // The avisos panel writes back before moDatos is read below. The mail and SMS copies that
    // follow read only moDatos, never the avisos panel's fields.
    jPanelOpcionesAvisos1.establecerDatos();
    
    JDatosGeneralesInternet.setSMSClave(moDatos.getSMSClave());
    JDatosGeneralesInternet.setSMSLicencia(moDatos.getSMSLicencia());
    JDatosGeneralesInternet.setSMSUsuario(moDatos.getSMSUsuario());
    
    JDatosGeneralesInternet.setCorreo(moDatos.getCorreo());
    JDatosGeneralesInternet.setCorreoNombre(moDatos.getCorreoNombre());
    JDatosGeneralesInternet.setCorreoSMTP(moDatos.getCorreoSMTP());
    JDatosGeneralesInternet.setCorreoSMTPPassword(moDatos.getCorreoSMTPPassword());
    JDatosGeneralesInternet.setCorreoSMTPUsuario(moDatos.getCorreoSMTPUsuario());
    JDatosGeneralesInternet.setCorreoSMTPSeguridad(moDatos.getCorreoSMTPSeguridad());
    JDatosGeneralesInternet.setCorreoSMTPPuerto(moDatos.getCorreoSMTPPuerto());
    
    JDatosGeneralesInternet.setCorreoAviso(txtCorreoAvisos.getText());
    JDatosGeneralesInternet.setRecordFormato2(chkRecordFormato2.isSelected());
    // The DGT notice choice is written to the general data object, the same place mostrarDatos
    // read it from.
    JDatosGeneralesP.getDatosGenerales().setAvisosDGT(chkAvisosDGT.isSelected());
    
  }
  
  
  public  void cancelar()throws Exception
  {
    // Both actions only delegate to moAcciones; nothing here saves or discards data itself.
    moAcciones.cancelar();
  }
  
  public void aceptar() throws Exception
  {
    moAcciones.aceptar();
  }
  
  public Rectangulo getTanano()
  {
    // Fixed bounds, identical for every instance.
    return new Rectangulo(0, 0, 89, 45);
  }
  
  public String getTitulo()
  {
    return mcsGrupoInternet;
  }
  
    
  /**
   * Static and not final, so reassigning it changes the title returned by every instance,
   * including ones already built.
   */
  public static String mcsGrupoInternet="Internet";
  
  
  /** This method is called from within the constructor to
   * initialize the form.
   */
  // <editor-fold defaultstate="collapsed">//GEN-BEGIN:initComponents
  private void initComponents()
  {
    java.awt.GridBagConstraints gridBagConstraints;

    // Builds two tabs. "General" holds the avisos panel, the ordinary-mail box, the check button,
    // the template label and its text area. "Avisos" holds the notice address and the DGT check
    // box.
    jTabbedPane1 = new javax.swing.JTabbedPane();
    jPanel2 = new javax.swing.JPanel();
    jPanelOpcionesAvisos1 = new JPanelOpcionesAvisos();
    jPanel1 = new javax.swing.JPanel();
    chkCorreoOrdinarioPDF = new utilesGUIx.JCheckBoxCZ();
    chkRecordFormato2 = new utilesGUIx.JCheckBoxCZ();
    btnComprobar = new utilesGUIx.JButtonCZ();
    lblTexto = new utilesGUIx.JLabelCZ();
    jScrollPaneTexto = new javax.swing.JScrollPane();
    txtTexto = new utilesGUIx.JTextAreaCZ();
    jPanel3 = new javax.swing.JPanel();
    lblAvisos = new utilesGUIx.JLabelCZ();
    txtCorreoAvisos = new utilesGUIx.JTextFieldCZ();
    chkAvisosDGT = new utilesGUIx.JCheckBoxCZ();

    setLayout(new java.awt.BorderLayout());

    jPanel2.setLayout(new java.awt.GridBagLayout());

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    jPanel2.add(jPanelOpcionesAvisos1, gridBagConstraints);

    jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Correo ordinario"));
    jPanel1.setLayout(new java.awt.GridBagLayout());

    chkCorreoOrdinarioPDF.setText("Impresion en PDF");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    jPanel1.add(chkCorreoOrdinarioPDF, gridBagConstraints);

    chkRecordFormato2.setText("Usar formato2");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel1.add(chkRecordFormato2, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    jPanel2.add(jPanel1, gridBagConstraints);

    // The button shows only an icon, so its tooltip is the only text describing it.
    btnComprobar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Help16.gif")));
    btnComprobar.setToolTipText("Comprobar correo");
    btnComprobar.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        btnComprobarActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    jPanel2.add(btnComprobar, gridBagConstraints);

    // The label lists the placeholder tokens the template text can contain. Its visibility is
    // decided in rellenarPantalla.
    lblTexto.setText("<html><SPAN STYLE=\"font-weight:bold;\">Texto </SPAN><br> matrícula: <SPAN STYLE=\"font-weight:bold;\">{#MATRICULA}</SPAN> <br> fecha próxima inspección: <SPAN STYLE=\"font-weight:bold;\">{#FECHACADUCIDAD} </SPAN>  <br> fecha Observaciones: <SPAN STYLE=\"font-weight:bold;\">{#OBSERVACIONES} </SPAN> </html>");
    lblTexto.setFont(new java.awt.Font("Dialog", 0, 12));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanel2.add(lblTexto, gridBagConstraints);

    txtTexto.setLineWrap(true);
    txtTexto.setWrapStyleWord(true);
    jScrollPaneTexto.setViewportView(txtTexto);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    // gridheight REMAINDER with weighty 1.0 makes the text area the only row that grows
    // vertically, so it takes all the leftover height of the General tab.
    gridBagConstraints.gridheight = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanel2.add(jScrollPaneTexto, gridBagConstraints);

    jTabbedPane1.addTab("General", jPanel2);

    jPanel3.setLayout(new java.awt.GridBagLayout());

    lblAvisos.setText("Correo avisos");
    lblAvisos.setFont(new java.awt.Font("Dialog", 0, 12));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanel3.add(lblAvisos, gridBagConstraints);

    txtCorreoAvisos.setAutoscrolls(false);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    jPanel3.add(txtCorreoAvisos, gridBagConstraints);

    chkAvisosDGT.setText("¿Recibir avisos DGT?");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    jPanel3.add(chkAvisosDGT, gridBagConstraints);

    jTabbedPane1.addTab("Avisos", jPanel3);

    add(jTabbedPane1, java.awt.BorderLayout.CENTER);

  }// </editor-fold>//GEN-END:initComponents

  private void btnComprobarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnComprobarActionPerformed
  {//GEN-HEADEREND:event_btnComprobarActionPerformed
    try
    {
      // Pulls the typed mail settings from the avisos panel into moDatos, so the test uses unsaved
      // edits. Nothing is written to JDatosGeneralesInternet here; that happens only in
      // establecerDatos.
      jPanelOpcionesAvisos1.establecerDatos();
      
      
      moDatos.inicializarEmail();
      // The test goes to the address held in moDatos' Correo field.
      moDatos.enviarEmail(moDatos.getCorreo(),"Prueba","Prueba");
    }
    catch(
        Exception ex)
    {
      // Any failure, whether in initialisation or in sending, is shown in an error box with no
      // parent window, and the exception is not rethrown.
      JMsgBox.mensajeError(null,ex);
    }
  }//GEN-LAST:event_btnComprobarActionPerformed
  
  
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private utilesGUIx.JButtonCZ btnComprobar;
  private utilesGUIx.JCheckBoxCZ chkAvisosDGT;
  private utilesGUIx.JCheckBoxCZ chkCorreoOrdinarioPDF;
  private utilesGUIx.JCheckBoxCZ chkRecordFormato2;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private JPanelOpcionesAvisos jPanelOpcionesAvisos1;
  private javax.swing.JScrollPane jScrollPaneTexto;
  private javax.swing.JTabbedPane jTabbedPane1;
  private utilesGUIx.JLabelCZ lblAvisos;
  private utilesGUIx.JLabelCZ lblTexto;
  private utilesGUIx.JTextFieldCZ txtCorreoAvisos;
  private utilesGUIx.JTextAreaCZ txtTexto;
  // End of variables declaration//GEN-END:variables
  
}
