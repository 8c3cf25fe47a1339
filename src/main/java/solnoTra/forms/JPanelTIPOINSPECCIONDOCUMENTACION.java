/*
 * Edit form for one record of the table wrapper stored in moTIPOINSPECCIONDOCUMENTACION: a key
 * text field, three lookup panels and a checkbox, all on a single "General" tab. The constructor
 * builds the layout. setDatos stores the record, parent controller and query. rellenarPantalla
 * configures the lookups and binds every widget to a record field. establecerDatos validates, and
 * aceptar saves and notifies the parent. setDatos must run before the other record-related
 * methods, since each dereferences the stored record and rellenarPantalla also reads moPadre.
 */
package solnoTra.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEETIPOINSPECCIONDOCUMENTACION;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.panelesGenericos.JPanelBusqueda;

public class JPanelTIPOINSPECCIONDOCUMENTACION extends JPanelGENERALBASE{
  /**
   * The record being edited; null until setDatos runs, so getTabla returns null before then.
   */
  private JTEETIPOINSPECCIONDOCUMENTACION moTIPOINSPECCIONDOCUMENTACION;

  
  
  public JPanelTIPOINSPECCIONDOCUMENTACION() {
    initComponents();
  }
  
  /**
   * Fills the inherited moPadre and moConsulta rather than keeping its own copies, then passes the
   * query's list to clonar; poConsulta must be non-null because getList is called on it.
   */
  public void setDatos(JTEETIPOINSPECCIONDOCUMENTACION poTIPOINSPECCIONDOCUMENTACION,
                       IPanelControlador poPadre,
                       IConsulta poConsulta) throws Exception{
    moTIPOINSPECCIONDOCUMENTACION=poTIPOINSPECCIONDOCUMENTACION;
    super.moPadre = poPadre;
    super.moConsulta = poConsulta;
    clonar(poConsulta.getList());
  }

  /**
   * Builds the title from the forms text stored under "TIPOINSPECCIONDOCUMENTACION". In mode 2 it
   * appends " [Nuevo]"; otherwise it appends the key's current string with no separator, so a key
   * "A1" gives the text immediately followed by "A1".
   */
  public String getTitulo() {
    String lsResult;
    // modo 2 = registro nuevo
    if (((JSTabla)moTIPOINSPECCIONDOCUMENTACION).moList.getModoTabla()==2)
      lsResult = ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TIPOINSPECCIONDOCUMENTACION") + " [Nuevo]";
    else
      lsResult = ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TIPOINSPECCIONDOCUMENTACION") + moTIPOINSPECCIONDOCUMENTACION.getCTIPOINSPECCIONDOCUMENTACION().getString();
    return lsResult;
  }

  public JSTabla getTabla() {
    return moTIPOINSPECCIONDOCUMENTACION;
  }
 
  /**
   * The lookup panels get their search parameters first, built from the record list's server, the
   * parent's mostrarPantalla setting and a lookup name ("DOCUMENTACION", "TIPOS INSPECCIÓN",
   * "TIPOSREFORMAS"); only then are fields bound.
   */
  public void rellenarPantalla() throws Exception{

    jPanelCODIGODOCUMENTACION.setDatos(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moTIPOINSPECCIONDOCUMENTACION.moList.moServidor,super.moPadre.getParametros().getMostrarPantalla(),"DOCUMENTACION"));
    jPanelCODIGOTIPOINSPECION.setDatos(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moTIPOINSPECCIONDOCUMENTACION.moList.moServidor,super.moPadre.getParametros().getMostrarPantalla(),"TIPOS INSPECCIÓN"));
    jPanelCODIGOTIPOREFORMA.setDatos(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getParamPanelBusq(moTIPOINSPECCIONDOCUMENTACION.moList.moServidor,super.moPadre.getParametros().getMostrarPantalla(),"TIPOSREFORMAS"));
        
    // The label and the text field are both bound to the same key field.
    lblCTIPOINSPECCIONDOCUMENTACION.setField(moTIPOINSPECCIONDOCUMENTACION.getCTIPOINSPECCIONDOCUMENTACION());
    txtCTIPOINSPECCIONDOCUMENTACION.setField(moTIPOINSPECCIONDOCUMENTACION.getCTIPOINSPECCIONDOCUMENTACION());
    // Each lookup label is replaced with the field's caption, overwriting the placeholder text set
    // in initComponents.
    jPanelCODIGODOCUMENTACION.setLabel(moTIPOINSPECCIONDOCUMENTACION.getCODIGODOCUMENTACION().getCaption());
    jPanelCODIGODOCUMENTACION.setField(moTIPOINSPECCIONDOCUMENTACION.getCODIGODOCUMENTACION());
    jPanelCODIGOTIPOINSPECION.setLabel(moTIPOINSPECCIONDOCUMENTACION.getCODIGOTIPOINSPECION().getCaption());
    jPanelCODIGOTIPOINSPECION.setField(moTIPOINSPECCIONDOCUMENTACION.getCODIGOTIPOINSPECION());
    jCheckMARCADODEFECTOSN.setField(moTIPOINSPECCIONDOCUMENTACION.getMARCADODEFECTOSN());
    jPanelCODIGOTIPOREFORMA.setLabel(moTIPOINSPECCIONDOCUMENTACION.getCODIGOTIPOREFORMA().getCaption());
    jPanelCODIGOTIPOREFORMA.setField(moTIPOINSPECCIONDOCUMENTACION.getCODIGOTIPOREFORMA());
  }
  
  /**
   * Only the key text field changes state here; the lookups and the checkbox keep whatever enabled
   * state they have.
   */
  public void habilitarSegunEdicion() throws Exception{
    // la clave solo es editable en modo 2 (registro nuevo)
    if (((JSTabla)moTIPOINSPECCIONDOCUMENTACION).moList.getModoTabla()==2)
      txtCTIPOINSPECCIONDOCUMENTACION.setEnabled(true);
    else
      txtCTIPOINSPECCIONDOCUMENTACION.setEnabled(false);
  }

  public void ponerTipoTextos() throws Exception{

  }
  public void mostrarDatos() throws Exception{
  }

  /**
   * Only runs the table's field validation; any exception it throws reaches the caller unchanged.
   */
  public void establecerDatos() throws Exception{
    ((JSTabla)moTIPOINSPECCIONDOCUMENTACION).validarCampos();
  }

  public void aceptar() throws Exception{
    // The mode is read before guardar so that actualizarPadre receives the mode the edit started
    // in, whatever state saving leaves behind.
    int lModo = getModoTabla();
    IResultado loResult = moTIPOINSPECCIONDOCUMENTACION.guardar();
    // On failure the parent is not refreshed, and the save result's message becomes the exception
    // text.
    if (loResult.getBien())
      actualizarPadre(lModo);
    else
      throw new Exception(loResult.getMensaje());
  }
   
  
  /**
   * Fixed form bounds: origin 0,0 with width 740 and height 400.
   */
  public Rectangulo getTanano(){
  	return  new Rectangulo(0,0,740,400);
  	
  }

  
  /**
   * Texts set here are field-name placeholders until rellenarPantalla swaps in captions. The label
   * uses the default gridwidth, so it shares the first row with the key field; every later
   * component uses REMAINDER and gets a row of its own.
   */
  private void initComponents()
  {
    jTabbedPane1 = new JTabbedPane();
    jPanelGENERAL = new JPanel();
    lblCTIPOINSPECCIONDOCUMENTACION = new JLabelCZ();
    txtCTIPOINSPECCIONDOCUMENTACION = new JTextFieldCZ();
    jPanelCODIGODOCUMENTACION = new JPanelBusqueda();
    jPanelCODIGOTIPOINSPECION = new JPanelBusqueda();
    jPanelCODIGOTIPOREFORMA = new JPanelBusqueda();
    jCheckMARCADODEFECTOSN = new JCheckBoxCZ();
    jPanelEspaciador = new JPanel();

    //======== this ========
    setLayout(new GridBagLayout());

    //======== jPanelGENERAL ========
    {
      jPanelGENERAL.setLayout(new GridBagLayout());

      //---- lblCTIPOINSPECCIONDOCUMENTACION ----
      lblCTIPOINSPECCIONDOCUMENTACION.setText("CTIPOINSPECCIONDOCUMENTACION");
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      // No weightx on the label, so it keeps its natural width and the key field beside it
      // (weightx 0.1) takes the extra horizontal space.
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(2, 2, 0, 0);
      jPanelGENERAL.add(lblCTIPOINSPECCIONDOCUMENTACION, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 0.1;
      gridBagConstraints.insets = new Insets(2, 2, 0, 0);
      jPanelGENERAL.add(txtCTIPOINSPECCIONDOCUMENTACION, gridBagConstraints);

      //---- jPanelCODIGODOCUMENTACION ----
      jPanelCODIGODOCUMENTACION.setLabel("CODIGODOCUMENTACION");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 0.1;
      gridBagConstraints.insets = new Insets(2, 2, 0, 0);
      jPanelGENERAL.add(jPanelCODIGODOCUMENTACION, gridBagConstraints);

      //---- jPanelCODIGOTIPOINSPECION ----
      jPanelCODIGOTIPOINSPECION.setLabel("CODIGOTIPOINSPECION");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 0.1;
      gridBagConstraints.insets = new Insets(2, 2, 0, 0);
      jPanelGENERAL.add(jPanelCODIGOTIPOINSPECION, gridBagConstraints);

      //---- jPanelCODIGOTIPOREFORMA ----
      jPanelCODIGOTIPOREFORMA.setLabel("CODIGOTIPOREFORMA");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 0.1;
      gridBagConstraints.insets = new Insets(2, 2, 0, 0);
      jPanelGENERAL.add(jPanelCODIGOTIPOREFORMA, gridBagConstraints);

      //---- jCheckMARCADODEFECTOSN ----
      jCheckMARCADODEFECTOSN.setBorder(BorderFactory.createTitledBorder(""));
      jCheckMARCADODEFECTOSN.setText("MARCADODEFECTOSN");
      jCheckMARCADODEFECTOSN.setMargin(new Insets(0, 0, 0, 0));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 0.1;
      gridBagConstraints.insets = new Insets(2, 2, 0, 0);
      jPanelGENERAL.add(jCheckMARCADODEFECTOSN, gridBagConstraints);

      
      //---- jPanelEspaciador: ocupa el espacio sobrante ----
         gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
         gridBagConstraints.fill = GridBagConstraints.BOTH;
         gridBagConstraints.weightx = 1.0;
         gridBagConstraints.weighty = 1.0;
         jPanelGENERAL.add(jPanelEspaciador, gridBagConstraints);

         // The tab is added only after all of its rows are in place.
         jTabbedPane1.addTab("General", jPanelGENERAL);

      
      
    }

    // This local is declared after the block closes, so it does not clash with the one inside;
    // with the only nonzero weights here, the tabbed pane fills the whole form as it resizes.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.weighty = 0.1;
    add(jTabbedPane1, gridBagConstraints);
  }

  /**
   * All widget fields are assigned in initComponents, which the constructor calls, so they are
   * non-null from construction on.
   */
  private JTabbedPane jTabbedPane1;
  private JPanel jPanelGENERAL;
  private JLabelCZ lblCTIPOINSPECCIONDOCUMENTACION;
  private JTextFieldCZ txtCTIPOINSPECCIONDOCUMENTACION;
  private JPanelBusqueda jPanelCODIGODOCUMENTACION;
  private JPanelBusqueda jPanelCODIGOTIPOINSPECION;
  private JPanelBusqueda jPanelCODIGOTIPOREFORMA;
  private JCheckBoxCZ jCheckMARCADODEFECTOSN;
  private JPanel jPanelEspaciador;
}
