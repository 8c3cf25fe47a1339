/*
 * Edit form for one history record, built on the generic edit panel base. setDatos stores the
 * record together with the parent controller and query. The other methods then read the record's
 * columns through a JTHISTORICO cast: rellenarPantalla binds each label and field to a column,
 * habilitarSegunEdicion and getTitulo branch on the list's table mode, and establecerDatos runs
 * the record's field validation. The single General tab holds the key, date and change-type
 * fields. Below them come a vertical split of two document text areas, the user lookup panel and
 * an observations area.
 */
package solnoTra.forms;

import ListDatos.JSTabla;

import velmeZa.tablas.JTHISTORICO;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEHISTORICO;
import solnoTra.tablasExtend.JTEEUSUARIOS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextAreaCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.panelesGenericos.JPanelBusqueda;
import utilesGUIx.plugin.JPlugInContexto;

public class JPanelHISTORICO extends JPanelGENERALBASE
{
  /**
   * Record being shown and edited. It is null until setDatos runs, and getTitulo,
   * rellenarPantalla, habilitarSegunEdicion and establecerDatos all dereference it, so setDatos
   * must come first.
   */
  private JTEEHISTORICO moHISTORICO;

  /**
   * Only builds the components; the panel holds no record until setDatos is called.
   */
  public JPanelHISTORICO()
  {
    initComponents();
  }

  /**
   * Stores the record, the parent controller and the query; moPadre and moConsulta are fields of
   * the base class. It then passes the query's list to clonar, so poConsulta must not be null.
   */
  public void setDatos(JTEEHISTORICO poHISTORICO,IPanelControlador poPadre,IConsulta poConsulta) throws Exception
  {
    moHISTORICO=poHISTORICO;
    moPadre=poPadre; // referencia al formulario padre
    moConsulta=poConsulta;
    clonar(poConsulta.getList());
  }


  /**
   * Devuelve el título del formulario
   * @return El título
   */
  public String getTitulo()
  {
    // modo 2: registro nuevo
    if (moHISTORICO.moList.getModoTabla()==2)
    {
      // The title text is looked up under the key HISTORICO in the application's form texts. That
      // needs the general data object to be a JDatosGeneralesAplicacionModelo, or the cast throws.
      return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("HISTORICO")+" [Nuevo]";
    }

    else
    {
      // For an existing record the form text is followed directly by the three key columns joined
      // with hyphens, with no separator before the station code. A text of "Histórico" with
      // station E1, type A and code 7 gives "HistóricoE1-A-7".
      return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("HISTORICO")
          +((JTHISTORICO)moHISTORICO).getCODIGOESTACION().getString()
          +"-"
          +((JTHISTORICO)moHISTORICO).getTIPO().getString()
          +"-"
          +((JTHISTORICO)moHISTORICO).getCODIGO().getString();
    }
  }


  /**
   * Hands the same record object to the base class, typed as the generic table.
   */
  public JSTabla getTabla()
  {
    return moHISTORICO;
  }


  /**
   * Copia el contenido de los datos a los controles del formulario
   * @throws java.lang.Exception Cuando hay un error
   */
  public void rellenarPantalla() throws Exception
  {
    // Each column is bound to both its label and its input control with setField, pair by pair.
    // Adding a column to the form therefore means adding both calls here and both components in
    // initComponents.
    lblCODIGOESTACION.setField(((JTHISTORICO)moHISTORICO).getCODIGOESTACION());

    txtCODIGOESTACION.setField(((JTHISTORICO)moHISTORICO).getCODIGOESTACION());

    lblTIPO.setField(((JTHISTORICO)moHISTORICO).getTIPO());

    txtTIPO.setField(((JTHISTORICO)moHISTORICO).getTIPO());

    lblCODIGO.setField(((JTHISTORICO)moHISTORICO).getCODIGO());

    txtCODIGO.setField(((JTHISTORICO)moHISTORICO).getCODIGO());

    lblFECHA.setField(((JTHISTORICO)moHISTORICO).getFECHA());

    txtFECHA.setField(((JTHISTORICO)moHISTORICO).getFECHA());

    lblDOCUMENTO.setField(((JTHISTORICO)moHISTORICO).getDOCUMENTO());

    txtDOCUMENTO.setField(((JTHISTORICO)moHISTORICO).getDOCUMENTO());

    lblTIPOMODIFICACION.setField(((JTHISTORICO)moHISTORICO).getTIPOMODIFICACION());

    txtTIPOMODIFICACION.setField(((JTHISTORICO)moHISTORICO).getTIPOMODIFICACION());

    lblOBSERVACIONES.setField(((JTHISTORICO)moHISTORICO).getOBSERVACIONES());

    txtOBSERVACIONES.setField(((JTHISTORICO)moHISTORICO).getOBSERVACIONES());

    lblDOCUMENTOANTIG.setField(((JTHISTORICO)moHISTORICO).getDOCUMENTOANTIG());

    txtDOCUMENTOANTIG.setField(((JTHISTORICO)moHISTORICO).getDOCUMENTOANTIG());

    // Panel de búsqueda del mecánico (usuarios)
    jPanelMecanico.setDatos(JTEEUSUARIOS.getParamPanelBusq(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer,JDatosGeneralesP.getDatosGenerales()));

    // The lookup panel gets its search parameters from the line above before it is bound to
    // CODIGOUSUARIO. The caption then set as its label replaces the fixed text given in
    // initComponents.
    jPanelMecanico.setField(((JTHISTORICO)moHISTORICO).getCODIGOUSUARIO());
    jPanelMecanico.setLabel(((JTHISTORICO)moHISTORICO).getCODIGOUSUARIO().getCaption());
  }


  /**
   * Para habilitar los controles en función de diversas características
   * @throws java.lang.Exception Cuando hay error
   */
  public void habilitarSegunEdicion() throws Exception
  {
    // Solo puedo editar la clave primaria si estoy insertando
    if (moHISTORICO.moList.getModoTabla()==2)
    {
      txtCODIGOESTACION.setEnabled(true);
      txtTIPO.setEnabled(true);
      txtCODIGO.setEnabled(true);
    }
    else
    {
      // Existing records keep the three key columns disabled: station, type and code, the same
      // three that getTitulo shows. This way the key of a saved row cannot be changed from this
      // form.
      txtCODIGOESTACION.setEnabled(false);
      txtTIPO.setEnabled(false);
      txtCODIGO.setEnabled(false);
    }


  }


  /**
   * Para ponerles el tipo a los JTextfields para que se formateen durante la edición
   * @throws java.lang.Exception Cuando hay error
   */
  public void ponerTipoTextos() throws Exception
  {
  }


  /**
   * Valida los campos de la tabla
   * @throws java.lang.Exception Cuando hay error
   */
  public void establecerDatos() throws Exception
  {
    ((JSTabla)moHISTORICO).validarCampos();
  }


  public void mostrarDatos() throws Exception
  {
  }


  public void aceptar() throws Exception
  {
  }


  /**
   * Para devolver el tamaño de la ventana
   * @return El rectángulo con el tamaño
   */
  public Rectangulo getTanano()
  {
    // Window bounds requested for this form: 740 wide and 600 high, at position 0,0.
    return new Rectangulo(0,0,740,600);
  }


  /**
   * Applies the base class's locking first and then overrides it for the DOCUMENTO area. Whatever
   * pbBloqueo is, its scroll pane and text area stay enabled but not editable, so the document can
   * still be scrolled and selected. These lines must follow the super call so they have the last
   * word over whatever the base class set.
   */
  public void setBloqueoControles(boolean pbBloqueo) throws Exception
  {
    super.setBloqueoControles(pbBloqueo);
    jScrollDOCUMENTO.setEnabled(true);
    txtDOCUMENTO.setEnabled(true);
    txtDOCUMENTO.setEditable(false);
  }


  /**
   * Builds the component tree. GridBagLayout places components left to right and starts a new row
   * after any component added with gridwidth REMAINDER.
   */
  private void initComponents()
  {//GEN-BEGIN:initComponents
    jTabbedPane1 = new JTabbedPane();
    jPanelGENERAL = new JPanel();
    lblCODIGOESTACION = new JLabelCZ();
    txtCODIGOESTACION = new JTextFieldCZ();
    lblTIPO = new JLabelCZ();
    txtTIPO = new JTextFieldCZ();
    lblCODIGO = new JLabelCZ();
    txtCODIGO = new JTextFieldCZ();
    lblFECHA = new JLabelCZ();
    txtFECHA = new JTextFieldCZ();
    lblTIPOMODIFICACION = new JLabelCZ();
    txtTIPOMODIFICACION = new JTextFieldCZ();
    jSplitPane1 = new JSplitPane();
    jPanel1 = new JPanel();
    lblDOCUMENTO = new JLabelCZ();
    jScrollDOCUMENTO = new JScrollPane();
    txtDOCUMENTO = new JTextAreaCZ();
    jPanel2 = new JPanel();
    lblDOCUMENTOANTIG = new JLabelCZ();
    jScrollDOCUMENTOANTIG = new JScrollPane();
    txtDOCUMENTOANTIG = new JTextAreaCZ();
    jPanelMecanico = new JPanelBusqueda();
    lblOBSERVACIONES = new JLabelCZ();
    jScrolOBSERVACIONES = new JScrollPane();
    txtOBSERVACIONES = new JTextAreaCZ();

    setLayout(new GridBagLayout());

    jPanelGENERAL.setLayout(new GridBagLayout());

    lblCODIGOESTACION.setText("CODIGOESTACION");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanelGENERAL.add(lblCODIGOESTACION, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanelGENERAL.add(txtCODIGOESTACION, gridBagConstraints1);

    lblTIPO.setText("TIPO");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanelGENERAL.add(lblTIPO, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanelGENERAL.add(txtTIPO, gridBagConstraints1);

    lblCODIGO.setText("CODIGO");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanelGENERAL.add(lblCODIGO, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanelGENERAL.add(txtCODIGO, gridBagConstraints1);

    lblFECHA.setText("FECHA");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanelGENERAL.add(lblFECHA, gridBagConstraints1);

    // txtFECHA is the only field added without gridwidth REMAINDER. The FECHA pair and the
    // TIPOMODIFICACION pair therefore share one four-cell row, while every other field ends its
    // own row.
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanelGENERAL.add(txtFECHA, gridBagConstraints1);

    lblTIPOMODIFICACION.setText("TIPOMODIFICACION");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanelGENERAL.add(lblTIPOMODIFICACION, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanelGENERAL.add(txtTIPOMODIFICACION, gridBagConstraints1);

    // In a vertical split the left component is shown on top and the right one below. DOCUMENTO
    // therefore sits above DOCUMENTOANTIG, with the divider starting 100 pixels from the top.
    jSplitPane1.setDividerLocation(100);
    jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
    jPanel1.setLayout(new GridBagLayout());

    lblDOCUMENTO.setText("DOCUMENTO");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanel1.add(lblDOCUMENTO, gridBagConstraints1);

    txtDOCUMENTO.setColumns(20);
    txtDOCUMENTO.setRows(5);
    jScrollDOCUMENTO.setViewportView(txtDOCUMENTO);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanel1.add(jScrollDOCUMENTO, gridBagConstraints1);

    jSplitPane1.setLeftComponent(jPanel1);

    jPanel2.setLayout(new GridBagLayout());

    lblDOCUMENTOANTIG.setText("DOCUMENTOantig");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanel2.add(lblDOCUMENTOANTIG, gridBagConstraints1);

    txtDOCUMENTOANTIG.setColumns(20);
    txtDOCUMENTOANTIG.setRows(5);
    jScrollDOCUMENTOANTIG.setViewportView(txtDOCUMENTOANTIG);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanel2.add(jScrollDOCUMENTOANTIG, gridBagConstraints1);

    jSplitPane1.setRightComponent(jPanel2);

    // The split pane's row gets weighty 1.0 while the observations area gets 0.1. When the window
    // grows, most of the extra height goes to the two document areas.
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weighty = 1.0;
    jPanelGENERAL.add(jSplitPane1, gridBagConstraints1);

    // This fixed text only lasts until rellenarPantalla replaces it with the CODIGOUSUARIO
    // caption.
    jPanelMecanico.setLabel("Mecánico");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    jPanelGENERAL.add(jPanelMecanico, gridBagConstraints1);

    lblOBSERVACIONES.setText("OBSERVACIONES");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanelGENERAL.add(lblOBSERVACIONES, gridBagConstraints1);

    txtOBSERVACIONES.setColumns(20);
    txtOBSERVACIONES.setRows(5);
    jScrolOBSERVACIONES.setViewportView(txtOBSERVACIONES);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 0.1;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanelGENERAL.add(jScrolOBSERVACIONES, gridBagConstraints1);

    jTabbedPane1.addTab("General", jPanelGENERAL);

    // The tabbed pane is the panel's only child. With fill BOTH and nonzero weights it takes all
    // the space the panel gets.
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.weighty = 0.1;
    add(jTabbedPane1, gridBagConstraints1);

  }//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
  private JLabelCZ lblCODIGOESTACION;
  private JSplitPane jSplitPane1;
  private JTextAreaCZ txtOBSERVACIONES;
  private JTextFieldCZ txtTIPO;
  private JPanel jPanel1;
  private JPanel jPanelGENERAL;
  private JTextFieldCZ txtCODIGO;
  private JTextFieldCZ txtFECHA;
  private JScrollPane jScrolOBSERVACIONES;
  private JLabelCZ lblTIPOMODIFICACION;
  private JLabelCZ lblCODIGO;
  private JLabelCZ lblFECHA;
  private JLabelCZ lblOBSERVACIONES;
  private JScrollPane jScrollDOCUMENTO;
  private JTextAreaCZ txtDOCUMENTOANTIG;
  private JLabelCZ lblDOCUMENTO;
  /**
   * Lookup for the user stored in CODIGOUSUARIO; it is configured and bound only in
   * rellenarPantalla.
   */
  private JPanelBusqueda jPanelMecanico;
  private JTabbedPane jTabbedPane1;
  private JTextFieldCZ txtCODIGOESTACION;
  private JScrollPane jScrollDOCUMENTOANTIG;
  private JLabelCZ lblTIPO;
  private JPanel jPanel2;
  private JTextFieldCZ txtTIPOMODIFICACION;
  private JLabelCZ lblDOCUMENTOANTIG;
  /**
   * Read-only in every lock state; see setBloqueoControles.
   */
  private JTextAreaCZ txtDOCUMENTO;
  // End of variables declaration//GEN-END:variables

}
