/*
 * Edit form for one classification-by-utility record, held in a JTEECLASIFICACIONPORUTILIDAD row.
 * setDatos must run first: it stores the row, the parent controller and the query, and every later
 * method reads them. rellenarPantalla binds each label and input to a field of that row and sets
 * up the periodicity lookup. aceptar saves the row and notifies the parent only when the save
 * succeeds. The tabbed pane has a General tab plus three child-list tabs, and each child list is
 * loaded only when its tab is selected and the record's key already exists.
 */
package solnoTra.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEECLASIFICACIONPORUTILIDAD;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utiles.JDepuracion;

import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;

public class JPanelCLASIFICACIONPORUTILIDAD extends JPanelGENERALBASE {
/**
 * Record being edited, shared by every method; its moList supplies the table mode and the server.
 * It stays null until setDatos runs, so getTitulo, rellenarPantalla and the tab handler fail if
 * called before that.
 */
private JTEECLASIFICACIONPORUTILIDAD moCLASIFICACIONPORUTILIDAD;
            
  /** Creates new form JPanelCLASIFICACIONPORUTILIDAD */    
  public JPanelCLASIFICACIONPORUTILIDAD() {
    initComponents();
  }    
        
  /**
   * Keeps references to the row, the parent and the query rather than copying values, and then
   * passes the query's list to the inherited clonar.
   */
  public void setDatos(JTEECLASIFICACIONPORUTILIDAD poCLASIFICACIONPORUTILIDAD, IPanelControlador poPadre, IConsulta poConsulta) throws Exception{
    this.moCLASIFICACIONPORUTILIDAD=poCLASIFICACIONPORUTILIDAD;
    this.moPadre=poPadre;
    this.moConsulta=poConsulta;

    this.clonar(poConsulta.getList());
  }
  
  public String getTitulo() {
    String lsResult;
    // Mode 2 marks a record being inserted, whose key may still be blank, so the title gets "
    // [Nuevo]". Otherwise the CLASE value is appended with no separator, so a key "A1" gives the
    // translated title followed directly by "A1".
    if (this.moCLASIFICACIONPORUTILIDAD.moList.getModoTabla()==2)
      lsResult=JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("CLASIFICACI\u00d3N POR UTILIDAD")+" [Nuevo]";
    else   
      lsResult=JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("CLASIFICACI\u00d3N POR UTILIDAD")+moCLASIFICACIONPORUTILIDAD.getCLASE().getString();
    return lsResult;
  }    
  
  public JSTabla getTabla() {
    return this.moCLASIFICACIONPORUTILIDAD;
  }
  
  public void rellenarPantalla() throws Exception{
    // The lookup gets its search settings from the "TIPOS PERIORICIDAD" entry, built with this
    // table's server and the parent's display setting.
    jPanelTIPOPERIOR.setDatos(JDatosGeneralesP.getDatosGenerales().getParamPanelBusq(moCLASIFICACIONPORUTILIDAD.moList.moServidor, moPadre.getParametros().getMostrarPantalla(), "TIPOS PERIORICIDAD"));
    
    // Each label and its input receive the same field object, so both reflect one value of the
    // row.
    lblCLASE.setField(moCLASIFICACIONPORUTILIDAD.getCLASE());
    this.txtCLASE.setField(moCLASIFICACIONPORUTILIDAD.getCLASE());
    // The field's caption replaces the placeholder "TIPOPERIOR" label set in initComponents.
    jPanelTIPOPERIOR.setLabel(moCLASIFICACIONPORUTILIDAD.getTIPOPERIOR().getCaption());
    jPanelTIPOPERIOR.setField(moCLASIFICACIONPORUTILIDAD.getTIPOPERIOR());
    lblTARIFA.setField(moCLASIFICACIONPORUTILIDAD.getTARIFA());
    this.txtTARIFA.setField(moCLASIFICACIONPORUTILIDAD.getTARIFA());
    lblDESCRIPCION.setField(moCLASIFICACIONPORUTILIDAD.getDESCRIPCION());
    this.txtDESCRIPCION.setField(moCLASIFICACIONPORUTILIDAD.getDESCRIPCION());
    lblCATEGORIA.setField(moCLASIFICACIONPORUTILIDAD.getCATEGORIA());
    this.txtCATEGORIA.setField(moCLASIFICACIONPORUTILIDAD.getCATEGORIA());
    lblCATEGORIASUBGRUPO.setField(moCLASIFICACIONPORUTILIDAD.getCATEGORIASUBGRUPO());
    this.txtCATEGORIASUBGRUPO.setField(moCLASIFICACIONPORUTILIDAD.getCATEGORIASUBGRUPO());
  }
  
  /**
   * The check runs on every call, so txtCLASE follows the current mode each time this runs instead
   * of keeping its earlier state.
   */
  public void habilitarSegunEdicion() throws Exception {
    //La clave solo se puede editar al insertar
    if (moCLASIFICACIONPORUTILIDAD.moList.getModoTabla()==2) //insertar
      this.txtCLASE.setEnabled(true);
    else // Modificar      
      this.txtCLASE.setEnabled(false);
  }
  
  /**
   * Left empty, so no text-type setup happens for this form.
   */
  public void ponerTipoTextos() throws Exception {
    
  }
  
  public void mostrarDatos() throws Exception {
    // Replays the tab-change handler with a null event, which the handler never reads. It reloads
    // the controller of whichever child tab is selected, and does nothing while General (index 0)
    // is showing.
    jTabbedPane1StateChanged(null);
  }  
  
  public void establecerDatos() throws Exception {
    // Only validates; any validation exception reaches the caller and nothing is written to the
    // controls here.
    this.moCLASIFICACIONPORUTILIDAD.validarCampos();
  }
  
  public void aceptar() throws Exception {
    // The mode is read before guardar, so actualizarPadre receives the mode that was in effect
    // while editing, whatever guardar does to it.
    int lModo=this.getModoTabla();
    IResultado loResult=this.moCLASIFICACIONPORUTILIDAD.guardar();
    // On failure the parent is not updated and the save message is raised as an exception for the
    // caller to show.
    if (loResult.getBien())      
      this.actualizarPadre(lModo);
    else
      throw new Exception(loResult.getMensaje());
    
  }
  
  public Rectangulo getTanano()  {
    // Fixed preferred bounds: origin 0,0 with width 740 and height 400.
    return new Rectangulo(0,0,740,400);
  }

  /**
   * Child tabs need the parent key. An empty CLASE, or a record still in new mode (2), blocks
   * them.
   */
  private void compruebaPK() throws Exception {
    // Comparing with "" by compareTo is an emptiness test. A new record with "X" typed as its key
    // is still blocked, because its mode stays 2 until it is saved.
    if (txtCLASE.getText().compareTo("")==0 || moCLASIFICACIONPORUTILIDAD.moList.getModoTabla()==2) {
      // Switching back to General fires the change handler again with index 0, which matches no
      // case, so the check does not repeat. The exception below then reaches the handler's catch,
      // which shows it.
      jTabbedPane1.setSelectedIndex(0);
      throw new Exception("Es necesario guardar datos antes de continuar");
    }
  }

  /**
   * The base class applies the requested lock first. The three child-tab containers are then
   * passed false, so their lists are not locked together with the record's own fields.
   */
  public void setBloqueoControles(boolean pbBloqueo) throws Exception {
    super.setBloqueoControles(pbBloqueo);
    JPanelGENERALBASE.setBloqueoControlesContainer(jPanelCLASIFICACIONCLASIFUTIL,false);
    JPanelGENERALBASE.setBloqueoControlesContainer(jPanelINSPECCIONES2010CLASIUTILI,false);
    JPanelGENERALBASE.setBloqueoControlesContainer(jPanelMATRICULASCLASIUTILI,false);
  }

  private void jTabbedPane1StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jTabbedPane1StateChanged
    try {
      // getSelectedIndex returns -1 when no tab is selected. Index 0 (General) has no case, so
      // only tabs 1 to 3 do any work.
      if (jTabbedPane1.getSelectedIndex()>=0) {
        switch (jTabbedPane1.getSelectedIndex()) {
          case(1): {//hijo de CLASIFICACIONCLASIFUTIL|CLASIFICACION
            compruebaPK();
            // A new controller is requested each time the tab is selected, looked up by the child
            // name and the parent's display setting.
            jPanelGenericoCLASIFICACIONCLASIFUTIL.setControlador(moCLASIFICACIONPORUTILIDAD.getControlador("CLASIFICACION",moPadre.getParametros().getMostrarPantalla()));
            break;
          }  
          case(2): {//hijo de INSPECCIONES2010CLASIUTILI|INSPECCIONES
            compruebaPK();
            // The child table name is computed from the current year returned by msNow at the
            // moment of selection, so it follows the calendar year and not the fixed text of the
            // tab's title.
            jPanelGenericoINSPECCIONES2010CLASIUTILI.setControlador(moCLASIFICACIONPORUTILIDAD.getControlador(JTEEINSPECCIONES.getNombreTabla(JDatosGeneralesP.getDatosGenerales().msNow().getAno()),moPadre.getParametros().getMostrarPantalla()));
            break;
          }  
          case(3): {//hijo de MATRICULASCLASIUTILI|MATRÍCULAS
            compruebaPK();
            jPanelGenericoMATRICULASCLASIUTILI.setControlador(moCLASIFICACIONPORUTILIDAD.getControlador("MATRÍCULAS",moPadre.getParametros().getMostrarPantalla()));
            break;
          }  
        }  
      }  
    } catch (Exception e) {
      // Any failure, including the missing-key check, is logged and shown in an error dialog and
      // not rethrown. If compruebaPK failed, the selection stays on General.
      JDepuracion.anadirTexto(this.getClass().getName(), e);
      JMsgBox.mensajeError(this,e.toString());
    }  
  }//GEN-LAST:event_jTabbedPane1StateChanged


  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    // The tabs are added as General, then the three child panels, giving indexes 0 to 3 that must
    // stay in line with the switch cases in the change handler.
    jTabbedPane1 = new javax.swing.JTabbedPane();
    jPanelGENERAL = new javax.swing.JPanel();
    lblCLASE = new utilesGUIx.JLabelCZ();
    txtCLASE = new utilesGUIx.JTextFieldCZ();
    jPanelTIPOPERIOR = new utilesGUIx.panelesGenericos.JPanelBusqueda();
    lblTARIFA = new utilesGUIx.JLabelCZ();
    txtTARIFA = new utilesGUIx.JTextFieldCZ();
    lblDESCRIPCION = new utilesGUIx.JLabelCZ();
    jScrollDESCRIPCION = new javax.swing.JScrollPane();
    txtDESCRIPCION = new utilesGUIx.JTextAreaCZ();
    lblCATEGORIA = new utilesGUIx.JLabelCZ();
    txtCATEGORIA = new utilesGUIx.JTextFieldCZ();
    lblCATEGORIASUBGRUPO = new utilesGUIx.JLabelCZ();
    txtCATEGORIASUBGRUPO = new utilesGUIx.JTextFieldCZ();
    jPanelEspaciador = new javax.swing.JPanel();
    jPanelCLASIFICACIONCLASIFUTIL = new javax.swing.JPanel();
    jPanelGenericoCLASIFICACIONCLASIFUTIL = new utilesGUIx.formsGenericos.JPanelGenerico();
    jPanelINSPECCIONES2010CLASIUTILI = new javax.swing.JPanel();
    jPanelGenericoINSPECCIONES2010CLASIUTILI = new utilesGUIx.formsGenericos.JPanelGenerico();
    jPanelMATRICULASCLASIUTILI = new javax.swing.JPanel();
    jPanelGenericoMATRICULASCLASIUTILI = new utilesGUIx.formsGenericos.JPanelGenerico();

    setLayout(new java.awt.GridBagLayout());

    // The listener is attached before any tab is added. Adding the first tab selects index 0 and
    // fires the handler, which ignores index 0, so nothing reads the not-yet-set record here.
    jTabbedPane1.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        jTabbedPane1StateChanged(evt);
      }
    });

    jPanelGENERAL.setLayout(new java.awt.GridBagLayout());

    lblCLASE.setText("CLASE");
    // Each row pairs a label cell with an input whose gridwidth is REMAINDER, which ends the row.
    // Only the inputs get horizontal weight, so labels keep their natural width.
    java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
    gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblCLASE, gridBagConstraints1);

    java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
    gridBagConstraints2.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.weightx = 0.1;
    gridBagConstraints2.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtCLASE, gridBagConstraints2);

    jPanelTIPOPERIOR.setLabel("TIPOPERIOR");
    java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
    gridBagConstraints3.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.weightx = 0.1;
    gridBagConstraints3.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanelGENERAL.add(jPanelTIPOPERIOR, gridBagConstraints3);

    lblTARIFA.setText("TARIFA");
    java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
    gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints4.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblTARIFA, gridBagConstraints4);

    java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
    gridBagConstraints5.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints5.weightx = 0.1;
    gridBagConstraints5.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtTARIFA, gridBagConstraints5);

    lblDESCRIPCION.setText("DESCRIPCION");
    java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
    gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints6.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblDESCRIPCION, gridBagConstraints6);

    // 20 columns by 5 rows sets the preferred size. The scroll pane fills BOTH but has no vertical
    // weight, so it does not grow taller.
    txtDESCRIPCION.setColumns(20);
    txtDESCRIPCION.setRows(5);
    jScrollDESCRIPCION.setViewportView(txtDESCRIPCION);

    java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
    gridBagConstraints7.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints7.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanelGENERAL.add(jScrollDESCRIPCION, gridBagConstraints7);

    lblCATEGORIA.setText("CATEGORIA");
    java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
    gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints8.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblCATEGORIA, gridBagConstraints8);

    // Without REMAINDER this input does not end its row, so the CATEGORIASUBGRUPO label and input
    // follow on the same row.
    java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
    gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints9.weightx = 0.1;
    gridBagConstraints9.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtCATEGORIA, gridBagConstraints9);

    lblCATEGORIASUBGRUPO.setText("CATEGORIASUBGRUPO");
    java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
    gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints10.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblCATEGORIASUBGRUPO, gridBagConstraints10);

    java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
    gridBagConstraints11.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints11.weightx = 0.1;
    gridBagConstraints11.insets = new java.awt.Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtCATEGORIASUBGRUPO, gridBagConstraints11);

    // The spacer takes all extra width and height (weight 1.0), pushing the fields to the top-left
    // corner.
    java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
    gridBagConstraints12.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints12.weightx = 1.0;
    gridBagConstraints12.weighty = 1.0;
    jPanelGENERAL.add(jPanelEspaciador, gridBagConstraints12);

    jTabbedPane1.addTab("General", jPanelGENERAL);

    // Each child tab holds one generic list panel that fills it and gets its controller only when
    // the tab is selected.
    jPanelCLASIFICACIONCLASIFUTIL.setLayout(new java.awt.GridBagLayout());

    java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
    gridBagConstraints13.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints13.weightx = 0.1;
    gridBagConstraints13.weighty = 0.1;
    jPanelCLASIFICACIONCLASIFUTIL.add(jPanelGenericoCLASIFICACIONCLASIFUTIL, gridBagConstraints13);

    jTabbedPane1.addTab("CLASIFICACIONCLASIFUTIL", jPanelCLASIFICACIONCLASIFUTIL);

    jPanelINSPECCIONES2010CLASIUTILI.setLayout(new java.awt.GridBagLayout());

    java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
    gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints14.weightx = 0.1;
    gridBagConstraints14.weighty = 0.1;
    jPanelINSPECCIONES2010CLASIUTILI.add(jPanelGenericoINSPECCIONES2010CLASIUTILI, gridBagConstraints14);

    jTabbedPane1.addTab("INSPECCIONES2010CLASIUTILI", jPanelINSPECCIONES2010CLASIUTILI);

    jPanelMATRICULASCLASIUTILI.setLayout(new java.awt.GridBagLayout());

    java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
    gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints15.weightx = 0.1;
    gridBagConstraints15.weighty = 0.1;
    jPanelMATRICULASCLASIUTILI.add(jPanelGenericoMATRICULASCLASIUTILI, gridBagConstraints15);

    jTabbedPane1.addTab("MATRICULASCLASIUTILI", jPanelMATRICULASCLASIUTILI);

    // The tabbed pane is the form's only child and fills it in both directions.
    java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
    gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints16.weightx = 0.1;
    gridBagConstraints16.weighty = 0.1;
    add(jTabbedPane1, gridBagConstraints16);

  }//GEN-END:initComponents
  
  
  // Variables declaration//GEN-BEGIN:variables
  private javax.swing.JPanel jPanelCLASIFICACIONCLASIFUTIL;
  private javax.swing.JPanel jPanelEspaciador;
  private javax.swing.JPanel jPanelGENERAL;
  private utilesGUIx.formsGenericos.JPanelGenerico jPanelGenericoCLASIFICACIONCLASIFUTIL;
  private utilesGUIx.formsGenericos.JPanelGenerico jPanelGenericoINSPECCIONES2010CLASIUTILI;
  private utilesGUIx.formsGenericos.JPanelGenerico jPanelGenericoMATRICULASCLASIUTILI;
  private javax.swing.JPanel jPanelINSPECCIONES2010CLASIUTILI;
  private javax.swing.JPanel jPanelMATRICULASCLASIUTILI;
  /**
   * Lookup control bound to the TIPOPERIOR field in rellenarPantalla.
   */
  private utilesGUIx.panelesGenericos.JPanelBusqueda jPanelTIPOPERIOR;
  private javax.swing.JScrollPane jScrollDESCRIPCION;
  private javax.swing.JTabbedPane jTabbedPane1;
  private utilesGUIx.JLabelCZ lblCATEGORIA;
  private utilesGUIx.JLabelCZ lblCATEGORIASUBGRUPO;
  private utilesGUIx.JLabelCZ lblCLASE;
  private utilesGUIx.JLabelCZ lblDESCRIPCION;
  private utilesGUIx.JLabelCZ lblTARIFA;
  private utilesGUIx.JTextFieldCZ txtCATEGORIA;
  private utilesGUIx.JTextFieldCZ txtCATEGORIASUBGRUPO;
  /**
   * Key input: compruebaPK reads its text, and habilitarSegunEdicion enables it only for mode 2.
   */
  private utilesGUIx.JTextFieldCZ txtCLASE;
  private utilesGUIx.JTextAreaCZ txtDESCRIPCION;
  private utilesGUIx.JTextFieldCZ txtTARIFA;
  // End of variables declaration//GEN-END:variables
  
}
