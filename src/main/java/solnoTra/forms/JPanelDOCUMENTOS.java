/*
 * Swing edit panel for one row of a documents table, built on JPanelGENERALBASE. The constructor
 * lays out a label and text field for each of eleven columns; setDatos then supplies the
 * JTEEDOCUMENTOS table and the parent controller. rellenarPantalla binds every label and field to
 * its column, and habilitarSegunEdicion unlocks the three key fields only when the table's mode is
 * 2. On accept, the table's own validarCampos and guardar do the checking and saving, and the
 * parent is refreshed only when the save reports success.
 */
package solnoTra.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTDOCUMENTOS;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEDOCUMENTOS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

public class JPanelDOCUMENTOS
  extends JPanelGENERALBASE
{
  /**
   * Table whose current row is edited; it stays null until setDatos runs, so every method below
   * that reads it needs setDatos to have been called first.
   */
  private JTEEDOCUMENTOS moDOCUMENTOS;
  private JPanel jPanelEspaciador;
  private JLabelCZ lblAPLICACION;
  private JTextFieldCZ txtAPLICACION;
  private JLabelCZ lblGRUPO;
  private JTextFieldCZ txtGRUPO;
  private JLabelCZ lblNOMBRE;
  private JTextFieldCZ txtNOMBRE;
  private JLabelCZ lblDESCRIPION;
  private JTextFieldCZ txtDESCRIPION;
  private JLabelCZ lblUSUARIO;
  private JTextFieldCZ txtUSUARIO;
  private JLabelCZ lblIDENTIFICADOREXTERNO;
  private JTextFieldCZ txtIDENTIFICADOREXTERNO;
  private JLabelCZ lblTIPO;
  private JTextFieldCZ txtTIPO;
  private JLabelCZ lblFORMATO;
  private JTextFieldCZ txtFORMATO;
  private JLabelCZ lblFECHA;
  private JTextFieldCZ txtFECHA;
  private JLabelCZ lblFECHAMODIFICACION;
  private JTextFieldCZ txtFECHAMODIFICACION;
  private JLabelCZ lblCODIGO;
  private JTextFieldCZ txtCODIGO;
  
  public JPanelDOCUMENTOS()
  {
    initComponents();
  }
  
  /**
   * The table is stored before handing the controller to the base class, so any of this panel's
   * methods reached from that call already see it.
   */
  public void setDatos(JTEEDOCUMENTOS poDOCUMENTOS, IPanelControlador poPadre)
    throws Exception
  {
    this.moDOCUMENTOS = poDOCUMENTOS;
    super.setDatos(poPadre);
  }
  
  public String getTitulo()
  {
    String lsResult;
    // In mode 2 the title is the "documentos" form text plus " [Nuevo]". Otherwise the three key
    // columns are appended to that text. For example, APLICACION "A", GRUPO "G" and CODIGO "7"
    // give the text followed directly by "A-G-7", with no separator between the text and the first
    // key.
    if (this.moDOCUMENTOS.moList.getModoTabla() == 2) {
      lsResult = new StringBuffer().append(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("documentos")).append(" [Nuevo]").toString();
    } else {
      lsResult = new StringBuffer().append(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("documentos")).append(((JTDOCUMENTOS)this.moDOCUMENTOS).getAPLICACION().getString()).append("-").append(((JTDOCUMENTOS)this.moDOCUMENTOS).getGRUPO().getString()).append("-").append(((JTDOCUMENTOS)this.moDOCUMENTOS).getCODIGO().getString()).toString();
    }
    return lsResult;
  }
  
  public JSTabla getTabla()
  {
    return this.moDOCUMENTOS;
  }
  
  public void rellenarPantalla()
    throws Exception
  {
    // Each column is given to both its label and its text field, and the cast to JTDOCUMENTOS is
    // what exposes the per-column getters. The lbl/txt pairs must stay in step with the fields
    // created in initComponents.
    this.lblAPLICACION.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getAPLICACION());
    this.txtAPLICACION.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getAPLICACION());
    this.lblGRUPO.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getGRUPO());
    this.txtGRUPO.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getGRUPO());
    this.lblNOMBRE.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getNOMBRE());
    this.txtNOMBRE.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getNOMBRE());
    this.lblDESCRIPION.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getDESCRIPION());
    this.txtDESCRIPION.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getDESCRIPION());
    this.lblUSUARIO.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getUSUARIO());
    this.txtUSUARIO.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getUSUARIO());
    this.lblIDENTIFICADOREXTERNO.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getIDENTIFICADOREXTERNO());
    this.txtIDENTIFICADOREXTERNO.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getIDENTIFICADOREXTERNO());
    this.lblTIPO.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getTIPO());
    this.txtTIPO.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getTIPO());
    this.lblFORMATO.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getFORMATO());
    this.txtFORMATO.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getFORMATO());
    this.lblFECHA.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getFECHA());
    this.txtFECHA.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getFECHA());
    this.lblFECHAMODIFICACION.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getFECHAMODIFICACION());
    this.txtFECHAMODIFICACION.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getFECHAMODIFICACION());
    this.lblCODIGO.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getCODIGO());
    this.txtCODIGO.setField(((JTDOCUMENTOS)this.moDOCUMENTOS).getCODIGO());
  }
  
  public void habilitarSegunEdicion()
    throws Exception
  {
    // Only APLICACION, GRUPO and CODIGO, the columns used in the title, change here: editable in
    // mode 2 and locked in every other mode. Enablement of the other fields is left untouched.
    if (this.moDOCUMENTOS.moList.getModoTabla() == 2)
    {
      this.txtAPLICACION.setEnabled(true);
      this.txtGRUPO.setEnabled(true);
      this.txtCODIGO.setEnabled(true);
    }
    else
    {
      this.txtAPLICACION.setEnabled(false);
      this.txtGRUPO.setEnabled(false);
      this.txtCODIGO.setEnabled(false);
    }
  }
  
  /**
   * Empty overrides of base-class hooks; this panel adds no text typing or extra display step.
   */
  public void ponerTipoTextos()
    throws Exception
  {}
  
  public void mostrarDatos()
    throws Exception
  {}
  
  public void establecerDatos()
    throws Exception
  {
    // Values reach the table through the bound fields, so this step only asks the table to
    // validate them; a validation failure surfaces as the thrown exception.
    this.moDOCUMENTOS.validarCampos();
  }
  
  public void aceptar()
    throws Exception
  {
    // The mode is read before guardar so actualizarPadre is told the mode the panel was in when
    // the user accepted, not whatever state follows the save.
    int lModo = getModoTabla();
    IResultado loResult = this.moDOCUMENTOS.guardar();
    if (loResult.getBien()) {
      actualizarPadre(lModo);
    } else {
      // A failed save becomes an exception carrying the result's message, and the parent is not
      // refreshed in that case.
      throw new Exception(loResult.getMensaje());
    }
  }
  
  public Rectangulo getTanano()
  {
    // Fixed preferred bounds: origin 0,0 with a size of 740 by 517.
    return new Rectangulo(0, 0, 740, 517);
  }
  
  private void initComponents()
  {
    this.lblAPLICACION = new JLabelCZ();
    this.txtAPLICACION = new JTextFieldCZ();
    this.lblGRUPO = new JLabelCZ();
    this.txtGRUPO = new JTextFieldCZ();
    this.lblNOMBRE = new JLabelCZ();
    this.txtNOMBRE = new JTextFieldCZ();
    this.lblDESCRIPION = new JLabelCZ();
    this.txtDESCRIPION = new JTextFieldCZ();
    this.lblUSUARIO = new JLabelCZ();
    this.txtUSUARIO = new JTextFieldCZ();
    this.lblIDENTIFICADOREXTERNO = new JLabelCZ();
    this.txtIDENTIFICADOREXTERNO = new JTextFieldCZ();
    this.lblTIPO = new JLabelCZ();
    this.txtTIPO = new JTextFieldCZ();
    this.lblFORMATO = new JLabelCZ();
    this.txtFORMATO = new JTextFieldCZ();
    this.lblFECHA = new JLabelCZ();
    this.txtFECHA = new JTextFieldCZ();
    this.lblFECHAMODIFICACION = new JLabelCZ();
    this.txtFECHAMODIFICACION = new JTextFieldCZ();
    this.lblCODIGO = new JLabelCZ();
    this.txtCODIGO = new JTextFieldCZ();
    
    this.jPanelEspaciador = new JPanel();
    
    // Every column gets one row: a label with default constraints, then its text field ending the
    // row. In each pair the constraints prepared before the label (fill 2, insets) are not the
    // ones passed to add, since a fresh GridBagConstraints is used for the label.
    setLayout(new GridBagLayout());
    
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 2;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.lblAPLICACION.setText("APLICACION");
    add(this.lblAPLICACION, new GridBagConstraints());
    gridBagConstraints = new GridBagConstraints();
    // gridwidth 0 (REMAINDER) makes the text field the last cell of its row, so the next label
    // starts a new row. fill 1 (BOTH) and weightx 0.1 let the field column take the spare width.
    gridBagConstraints.gridwidth = 0;
    gridBagConstraints.fill = 1;
    gridBagConstraints.weightx = 0.1D;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(this.txtAPLICACION, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 2;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.lblGRUPO.setText("GRUPO");
    add(this.lblGRUPO, new GridBagConstraints());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = 0;
    gridBagConstraints.fill = 1;
    gridBagConstraints.weightx = 0.1D;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(this.txtGRUPO, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 2;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.lblNOMBRE.setText("NOMBRE");
    add(this.lblNOMBRE, new GridBagConstraints());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = 0;
    gridBagConstraints.fill = 1;
    gridBagConstraints.weightx = 0.1D;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(this.txtNOMBRE, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 2;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.lblDESCRIPION.setText("DESCRIPION");
    add(this.lblDESCRIPION, new GridBagConstraints());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = 0;
    gridBagConstraints.fill = 1;
    gridBagConstraints.weightx = 0.1D;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(this.txtDESCRIPION, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 2;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.lblUSUARIO.setText("USUARIO");
    add(this.lblUSUARIO, new GridBagConstraints());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = 0;
    gridBagConstraints.fill = 1;
    gridBagConstraints.weightx = 0.1D;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(this.txtUSUARIO, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 2;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.lblIDENTIFICADOREXTERNO.setText("IDENTIFICADOREXTERNO");
    add(this.lblIDENTIFICADOREXTERNO, new GridBagConstraints());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = 0;
    gridBagConstraints.fill = 1;
    gridBagConstraints.weightx = 0.1D;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(this.txtIDENTIFICADOREXTERNO, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 2;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.lblTIPO.setText("TIPO");
    add(this.lblTIPO, new GridBagConstraints());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = 0;
    gridBagConstraints.fill = 1;
    gridBagConstraints.weightx = 0.1D;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(this.txtTIPO, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 2;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.lblFORMATO.setText("FORMATO");
    add(this.lblFORMATO, new GridBagConstraints());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = 0;
    gridBagConstraints.fill = 1;
    gridBagConstraints.weightx = 0.1D;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(this.txtFORMATO, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 2;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.lblFECHA.setText("FECHA");
    add(this.lblFECHA, new GridBagConstraints());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = 0;
    gridBagConstraints.fill = 1;
    gridBagConstraints.weightx = 0.1D;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(this.txtFECHA, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 2;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.lblFECHAMODIFICACION.setText("FECHAMODIFICACION");
    add(this.lblFECHAMODIFICACION, new GridBagConstraints());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = 0;
    gridBagConstraints.fill = 1;
    gridBagConstraints.weightx = 0.1D;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(this.txtFECHAMODIFICACION, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = 2;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    this.lblCODIGO.setText("CODIGO");
    // Same pattern as the rows above; adding a column means repeating both the label and field
    // blocks and binding them in rellenarPantalla.
    add(this.lblCODIGO, new GridBagConstraints());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = 0;
    gridBagConstraints.fill = 1;
    gridBagConstraints.weightx = 0.1D;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(this.txtCODIGO, gridBagConstraints);
    
    // The spacer closes the grid on its own row, and its weighty of 0.1 absorbs the spare height
    // so the field rows stay packed at the top rather than spreading out.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = 0;
    gridBagConstraints.fill = 1;
    gridBagConstraints.weightx = 0.1D;
    gridBagConstraints.weighty = 0.1D;
    add(this.jPanelEspaciador, gridBagConstraints);
  }
}
