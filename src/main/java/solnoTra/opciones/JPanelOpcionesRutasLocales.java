/*
 * Shows and edits five local path settings in an options panel: a base directory for images, one
 * for PDFs, a report file, a directory for that report's images, and a general reports directory.
 * mostrarDatos copies the current values from the shared general data object into the text fields.
 * The five browse buttons let the user fill each field through a file chooser. establecerDatos
 * writes the field texts back as properties of that object's XML settings. Accept and cancel are
 * not handled here but forwarded to the JOpcionesActualizar given through setAccion, so it must be
 * set before either runs.
 */
package solnoTra.opciones;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;

import java.io.File;

import javax.swing.JFileChooser;

import utiles.JDepuracion;

import utilesGUIx.JComboBoxCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

/**
 * Extends the generic edit panel, so the host drives it through the overridden hooks; it is not
 * bound to a table, and its values live in the general settings object instead.
 */
public class JPanelOpcionesRutasLocales extends JPanelGENERALBASE  {
  /**
   * Receiver of accept and cancel; null until setAccion is called, so aceptar or cancelar before
   * then throws NullPointerException.
   */
  private JOpcionesActualizar moAcciones;
  private JTEEDATOSGENERALES2 moDatos;
  private JComboBoxCZ moComboImpresorasImpresos =new JComboBoxCZ();
  
  /**
   * Title returned by getTitulo; it is public, static and not final, so changing it changes the
   * title reported by every instance.
   */
  public static String mcsGrupoOpcionesVarias="Opciones Varias";
  
  /**
   * Builds the components first, then sets the panel icon from a classpath image; if that resource
   * is absent, getResource returns null and the ImageIcon constructor fails, so the panel cannot
   * be created.
   */
  public JPanelOpcionesRutasLocales() {
    initComponents();
    
    this.getParametros().setIcono(new javax.swing.ImageIcon(this.getClass().getResource("/images/IconosOpciones/generales.png")));
    
    
  }
  
  
  
  /**
   * Must be called before aceptar or cancelar, which both delegate to this object.
   */
  public void setAccion(JOpcionesActualizar poAcciones){
    moAcciones=poAcciones;
  }
  public void setDatos(JTEEDATOSGENERALES2 poDatos){
    moDatos=poDatos;
  }
  
  /**
   * No table backs this panel, so null is returned; the values shown come from the general
   * settings instead.
   */
  @Override
  public JSTabla getTabla() {
    return null;
  }
  @Override
  public void rellenarPantalla() throws Exception {
  }
  @Override
  public void habilitarSegunEdicion() throws Exception {
  }
  @Override
  public void ponerTipoTextos() throws Exception {
  }
  
  /**
   * Fills each text field from the matching getter of the general settings, e.g. txtRutaFisicaPDF
   * from getRutaBasePDFLocal; it relies on the fields built by initComponents, which the
   * constructor runs.
   */
  @Override
  public void mostrarDatos() throws Exception {
    
    txtRutaFisicaImagenes.setValueTabla(JDatosGeneralesP.getDatosGenerales().getRutaBaseImgLocal());
    txtRutaFisicaPDF.setValueTabla(JDatosGeneralesP.getDatosGenerales().getRutaBasePDFLocal());
    txtInformeXML.setValueTabla(JDatosGeneralesP.getDatosGenerales().getInformeLocal());
    txtRutaFisicaImagenesInforme.setValueTabla(JDatosGeneralesP.getDatosGenerales().getInformeRutaImagenesLocal());
    txtInformesRutaBase.setValueTabla(JDatosGeneralesP.getDatosGenerales().getInformesRutaBase());
  }
  
  /**
   * Always accepts: paths are not checked for existence or emptiness, so an empty field is stored
   * as it is.
   */
  @Override
  public boolean validarDatos() throws Exception {
    return true;
  }
  
  /**
   * Stores the five field texts under the keys varios/RutaBaseImg, varios/RutaBasePDF,
   * varios/InformeXML, varios/InformeXMLRutaImagenes and varios/InformesRutaBase of the XML
   * settings. The general settings object must be a JPlugInContexto; otherwise the first cast
   * throws ClassCastException before any key is written.
   */
  @Override
  public void establecerDatos() throws Exception {
    ((JPlugInContexto) (JDatosGeneralesP.getDatosGenerales())).getDatosGeneralesXML().setPropiedad("varios/RutaBaseImg",this.txtRutaFisicaImagenes.getText());
    ((JPlugInContexto) (JDatosGeneralesP.getDatosGenerales())).getDatosGeneralesXML().setPropiedad("varios/RutaBasePDF",this.txtRutaFisicaPDF.getText());
    ((JPlugInContexto) (JDatosGeneralesP.getDatosGenerales())).getDatosGeneralesXML().setPropiedad("varios/InformeXML",this.txtInformeXML.getText());
    ((JPlugInContexto) (JDatosGeneralesP.getDatosGenerales())).getDatosGeneralesXML().setPropiedad("varios/InformeXMLRutaImagenes",this.txtRutaFisicaImagenesInforme.getText());
    ((JPlugInContexto) (JDatosGeneralesP.getDatosGenerales())).getDatosGeneralesXML().setPropiedad("varios/InformesRutaBase",this.txtInformesRutaBase.getText());
  }
  
  
  /**
   * Delegates to the action object set by setAccion.
   */
  @Override
  public void cancelar() throws Exception {
    this.moAcciones.cancelar();
  }
  
  /**
   * Like cancelar, leaves the follow-up to the action object; this panel writes its values only in
   * establecerDatos.
   */
  @Override
  public void aceptar() throws Exception {
    this.moAcciones.aceptar();
  }
  
  /**
   * Returns a fixed rectangle, the same for every instance and unaffected by the fields' contents.
   */
  @Override
  public Rectangulo getTanano(){
    return new Rectangulo(0,0,89,45);
  }
  @Override
  public String getTitulo() {
    return mcsGrupoOpcionesVarias;
  }
  
  /**
   * Lays out four titled groups stacked vertically. Each group is added with gridwidth REMAINDER
   * so it takes its own row, and with fill BOTH and weightx 1 so it stretches with the panel
   * width. Inside a group sit a label, a text field that grows horizontally and a browse button
   * that ends the row; the report group holds two such rows.
   */
  private void initComponents() {
    jPanel25 = new javax.swing.JPanel();
    jLabelCZ27 = new utilesGUIx.JLabelCZ();
    txtRutaFisicaImagenes = new utilesGUIx.JTextFieldCZ();
    btnExplorar1 = new utilesGUIx.JButtonCZ();
    jPanel26 = new javax.swing.JPanel();
    jLabelCZ28 = new utilesGUIx.JLabelCZ();
    txtRutaFisicaPDF = new utilesGUIx.JTextFieldCZ();
    btnExplorar2 = new utilesGUIx.JButtonCZ();
    jPanel27 = new javax.swing.JPanel();
    jLabelCZ29 = new utilesGUIx.JLabelCZ();
    txtInformeXML = new utilesGUIx.JTextFieldCZ();
    btnExplorar3 = new utilesGUIx.JButtonCZ();
    jLabelCZ30 = new utilesGUIx.JLabelCZ();
    txtRutaFisicaImagenesInforme = new utilesGUIx.JTextFieldCZ();
    btnExplorar4 = new utilesGUIx.JButtonCZ();
    jPanel28 = new javax.swing.JPanel();
    jLabelCZ31 = new utilesGUIx.JLabelCZ();
    txtInformesRutaBase = new utilesGUIx.JTextFieldCZ();
    btnExplorar5 = new utilesGUIx.JButtonCZ();

    setLayout(new java.awt.GridBagLayout());

    jPanel25.setBorder(javax.swing.BorderFactory.createTitledBorder("Ruta imagenes local (si se pone tiene prioridad)"));
    jPanel25.setLayout(new java.awt.GridBagLayout());

    jLabelCZ27.setText("ruta");
    jPanel25.add(jLabelCZ27, new java.awt.GridBagConstraints());

    // Only the text field gets weightx 1, so extra width goes to it while the label and button
    // keep their preferred size.
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    jPanel25.add(txtRutaFisicaImagenes, gridBagConstraints);

    btnExplorar1.setText("...");
    btnExplorar1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnExplorar1ActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    // REMAINDER ends the row after the button, so the next component added to this group starts a
    // new row.
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    jPanel25.add(btnExplorar1, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    add(jPanel25, gridBagConstraints);

    jPanel26.setBorder(javax.swing.BorderFactory.createTitledBorder("Ruta pdf  local (si se pone tiene prioridad)"));
    jPanel26.setLayout(new java.awt.GridBagLayout());

    jLabelCZ28.setText("ruta");
    jPanel26.add(jLabelCZ28, new java.awt.GridBagConstraints());

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    jPanel26.add(txtRutaFisicaPDF, gridBagConstraints);

    btnExplorar2.setText("...");
    btnExplorar2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnExplorar2ActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    jPanel26.add(btnExplorar2, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    add(jPanel26, gridBagConstraints);

    jPanel27.setBorder(javax.swing.BorderFactory.createTitledBorder("Localización informe local (si se pone tiene prioridad)"));
    jPanel27.setLayout(new java.awt.GridBagLayout());

    jLabelCZ29.setText("Fichero");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    jPanel27.add(jLabelCZ29, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    jPanel27.add(txtInformeXML, gridBagConstraints);

    btnExplorar3.setText("...");
    btnExplorar3.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnExplorar3ActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    // Ending the row here puts the report images label, field and button on a second line inside
    // the same group.
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    jPanel27.add(btnExplorar3, gridBagConstraints);

    jLabelCZ30.setText("Direc. Imagenes informe");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    jPanel27.add(jLabelCZ30, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    jPanel27.add(txtRutaFisicaImagenesInforme, gridBagConstraints);

    btnExplorar4.setText("...");
    btnExplorar4.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnExplorar4ActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    jPanel27.add(btnExplorar4, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    add(jPanel27, gridBagConstraints);

    jPanel28.setBorder(javax.swing.BorderFactory.createTitledBorder("Ruta informes general local  (si se pone tiene prioridad)"));
    jPanel28.setLayout(new java.awt.GridBagLayout());

    jLabelCZ31.setText("ruta");
    jPanel28.add(jLabelCZ31, new java.awt.GridBagConstraints());

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    jPanel28.add(txtInformesRutaBase, gridBagConstraints);

    btnExplorar5.setText("...");
    btnExplorar5.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnExplorar5ActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    jPanel28.add(btnExplorar5, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    add(jPanel28, gridBagConstraints);

  }

  /**
   * Opens a directory-only chooser. Only an approved choice replaces the field text, using the
   * absolute path, so cancelling leaves the field unchanged. Any exception is logged and shown to
   * the user instead of propagating to the event thread.
   */
  private void btnExplorar1ActionPerformed(java.awt.event.ActionEvent evt) {
    java.io.File loFile=null;
    try {
      
      JFileChooser loFileM=new JFileChooser();
      loFileM.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      if (loFileM.showOpenDialog(this)==JFileChooser.APPROVE_OPTION){
        loFile=loFileM.getSelectedFile();
        txtRutaFisicaImagenes.setText(loFile.getAbsolutePath());
      }
    } catch (Exception e) {
      JDepuracion.anadirTexto(this.getClass().getName(), e);
      JMsgBox.mensajeError(this,e.toString());
    }
  }

  private void btnExplorar2ActionPerformed(java.awt.event.ActionEvent evt) {
    java.io.File loFile=null;
    try {
      
      JFileChooser loFileM=new JFileChooser();
      loFileM.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      if (loFileM.showOpenDialog(this)==JFileChooser.APPROVE_OPTION){
        loFile=loFileM.getSelectedFile();
        txtRutaFisicaPDF.setText(loFile.getAbsolutePath());
      }
    } catch (Exception e) {
      JDepuracion.anadirTexto(this.getClass().getName(), e);
      JMsgBox.mensajeError(this,e.toString());
    }
  }

  /**
   * Unlike the other four buttons, this one picks a file rather than a directory, and it
   * preselects the path already typed so the dialog opens at the current report.
   */
  private void btnExplorar3ActionPerformed(java.awt.event.ActionEvent evt) {
    java.io.File loFile=null;
    try {
      
      JFileChooser loFileM=new JFileChooser();
      loFileM.setSelectedFile(new File(this.txtInformeXML.getText()));
      if (loFileM.showOpenDialog(this)==JFileChooser.APPROVE_OPTION){
        loFile=loFileM.getSelectedFile();
        txtInformeXML.setText(loFile.getAbsolutePath());
      }
    } catch (Exception e) {
      JDepuracion.anadirTexto(this.getClass().getName(), e);
      JMsgBox.mensajeError(this,e.toString());
    }
  }

  /**
   * Same directory selection as btnExplorar1ActionPerformed, but it fills the report images field.
   */
  private void btnExplorar4ActionPerformed(java.awt.event.ActionEvent evt) {
    java.io.File loFile=null;
    try {
      
      JFileChooser loFileM=new JFileChooser();
      loFileM.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      if (loFileM.showOpenDialog(this)==JFileChooser.APPROVE_OPTION){
        loFile=loFileM.getSelectedFile();
        this.txtRutaFisicaImagenesInforme.setText(loFile.getAbsolutePath());
      }
    } catch (Exception e) {
      JDepuracion.anadirTexto(this.getClass().getName(), e);
      JMsgBox.mensajeError(this,e.toString());
    }
  }

  /**
   * Same pattern, for the general reports directory field.
   */
  private void btnExplorar5ActionPerformed(java.awt.event.ActionEvent evt) {
    java.io.File loFile=null;
    try {
      
      JFileChooser loFileM=new JFileChooser();
      loFileM.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      if (loFileM.showOpenDialog(this)==JFileChooser.APPROVE_OPTION){
        loFile=loFileM.getSelectedFile();
        this.txtInformesRutaBase.setText(loFile.getAbsolutePath());
      }
    } catch (Exception e) {
      JDepuracion.anadirTexto(this.getClass().getName(), e);
      JMsgBox.mensajeError(this,e.toString());
    }
  }

   
  /**
   * Components created in initComponents; the text fields are read by mostrarDatos and
   * establecerDatos.
   */
  private javax.swing.JPanel jPanel25 ;
  private javax.swing.JPanel jPanel26;
  private javax.swing.JPanel jPanel27;
  
  private javax.swing.JPanel jPanel28;
  private utilesGUIx.JButtonCZ btnExplorar1;
  private utilesGUIx.JButtonCZ btnExplorar2;
  private utilesGUIx.JButtonCZ btnExplorar3;
  private utilesGUIx.JButtonCZ btnExplorar4;
  private utilesGUIx.JButtonCZ btnExplorar5;
  private utilesGUIx.JLabelCZ jLabelCZ27;
  private utilesGUIx.JLabelCZ jLabelCZ28;
  private utilesGUIx.JLabelCZ jLabelCZ29;
  private utilesGUIx.JLabelCZ jLabelCZ30;
  private utilesGUIx.JLabelCZ jLabelCZ31;
  private utilesGUIx.JTextFieldCZ txtInformeXML;
  private utilesGUIx.JTextFieldCZ txtInformesRutaBase;
  private utilesGUIx.JTextFieldCZ txtRutaFisicaImagenes;
  private utilesGUIx.JTextFieldCZ txtRutaFisicaImagenesInforme;
  private utilesGUIx.JTextFieldCZ txtRutaFisicaPDF;
  // End of variables declaration
  
}
