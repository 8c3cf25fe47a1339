/*
 * Edit panel for one record of a DGT-fee purchase table, held in moTASASDGTCOMPRAS and set through
 * setDatos, which must run before any other method because they all dereference that field.
 * rellenarPantalla binds each record field to its label and input control and fills the type combo
 * with two fixed entries. mostrarDatos and establecerDatos move the TIPO value between the record
 * and the combo by hand. habilitarSegunEdicion hides or locks controls depending on whether the
 * table is in mode 2, which the title marks as a new record. When NUMERO loses focus, IMPORTE is
 * recalculated from a unit price in the general data, and aceptar saves the record and either
 * notifies the parent or throws the save message.
 */
package solnoTra.forms;

import ListDatos.IResultado;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JSTabla;

import velmeZa.tablas.JTTASASDGTCOMPRAS;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEETASASDGT;
import solnoTra.tablasExtend.JTEETASASDGTCOMPRAS;
import solnoTra.tablasExtend.JTEEUSUARIOS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

import utiles.JConversiones;
import utiles.JDepuracion;

import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.panelesGenericos.JPanelBusqueda;

public class JPanelTASASDGTCOMPRAS extends JPanelGENERALBASE{
    /**
     * Record being edited; every method casts it to JSTabla for the list and mode, or to
     * JTTASASDGTCOMPRAS for its field accessors.
     */
    private JTEETASASDGTCOMPRAS moTASASDGTCOMPRAS;
    private JCheckBoxCZ chkCOMPRADOSN;
    private JComboBoxCZ cmbTIPO;
    private JPanelBusqueda jPanelCODIGOUSUARIO;
    private JPanel jPanelEspaciador;
    private JLabelCZ lblAPLICACION;
    private JLabelCZ lblCCC;
    private JLabelCZ lblCODIGOERROR;
    private JLabelCZ lblCODIGOTASACOMPRA;
    private JLabelCZ lblERROR;
    private JLabelCZ lblFECHA;
    private JLabelCZ lblFORMAPAGO;
    private JLabelCZ lblIMPORTE;
    private JLabelCZ lblJUSTIFICANTE;
    private JLabelCZ lblNIF;
    private JLabelCZ lblNRC;
    private JLabelCZ lblNUMERO;
    private JLabelCZ lblNUMEROAUTOLIQUIDACION;
    private JLabelCZ lblTIPO;
    private JTextFieldCZ txtAPLICACION;
    private JTextFieldCZ txtCCC;
    private JTextFieldCZ txtCODIGOERROR;
    private JTextFieldCZ txtCODIGOTASACOMPRA;
    private JTextFieldCZ txtERROR;
    private JTextFieldCZ txtFECHA;
    private JTextFieldCZ txtFORMAPAGO;
    private JTextFieldCZ txtIMPORTE;
    private JTextFieldCZ txtJUSTIFICANTE;
    private JTextFieldCZ txtNIF;
    private JTextFieldCZ txtNRC;
    private JTextFieldCZ txtNUMERO;
    private JTextFieldCZ txtNUMEROAUTOLIQUIDACION;
    /**
     * Bound to the TIPOITV field and overwritten with the combo description whenever the selection
     * changes; initComponents never adds it to the layout, so it is not displayed.
     */
    private JTextFieldCZ txtTIPOITV;
/**
   * JPanelTASASDGTCOMPRAS
   *
*/
  public JPanelTASASDGTCOMPRAS() {
    // Only builds and lays out the controls; no record is attached until setDatos is called.
    initComponents();
  }
  /**
   * setDatos
   * @param poTASASDGTCOMPRAS JTEETASASDGTCOMPRAS
   * @param poPadre IPanelControlador
   * @throws Exception
   */
  public void setDatos(JTEETASASDGTCOMPRAS poTASASDGTCOMPRAS,IPanelControlador poPadre)throws
      Exception{
    // Stored before delegating to the inherited setDatos so the record is in place for any of this
    // panel's methods that call reaches.
    moTASASDGTCOMPRAS=poTASASDGTCOMPRAS;
    setDatos(poPadre);
  }

  /**
   * getTitulo
   * @return String
   */
  public String getTitulo(){
    String lsResult= "";
    // Mode 2 is the new-record case; any other mode shows the existing purchase code instead.
    if ( ( (JSTabla) moTASASDGTCOMPRAS).moList.getModoTabla() == 2){
      // Example: for a new record the title is the form text for "tasasdgtcompras" followed by "
      // [Nuevo]".
      lsResult= JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("tasasdgtcompras") +
          " [Nuevo]";
    }
    else{
      // The code is appended with no separating space, so a code of 15 gives the form text
      // immediately followed by "15".
      lsResult= JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("tasasdgtcompras") +
          ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getCODIGOTASACOMPRA().getString();
    }
    return lsResult;
  }
  /**
   * getTabla
   * @return JSTabla
   */
  public JSTabla getTabla(){
    return moTASASDGTCOMPRAS;
  }
  /**
   * rellenarPantalla
   * @throws Exception
   */
  public void rellenarPantalla() throws Exception{
    // The user lookup panel is given the server from the record's list plus the general data, so
    // it can search users before it is bound to CODIGOUSUARIO below.
    jPanelCODIGOUSUARIO.setDatos(JTEEUSUARIOS.
                                  getParamPanelBusq( ( (JSTabla)
        moTASASDGTCOMPRAS).moList.moServidor,
                                                   JDatosGeneralesP.
                                                   getDatosGenerales()));
        //DATOS TIPOS DE TASAS
    cmbTIPO.borrarTodo();
    // The visible text is code plus "-Periodicas"; the key is the code plus the row separator, and
    // mostrarDatos builds the same form to select a row, so the two must stay in step.
    cmbTIPO.addLinea(JTEETASASDGT.mcsTIPOTASAPERIODICASCOMPLETO+"-Periodicas",JTEETASASDGT.mcsTIPOTASAPERIODICASCOMPLETO+JFilaDatosDefecto.mcsSeparacion1);
    cmbTIPO.addLinea(JTEETASASDGT.mcsTIPOTASAREFORMASCOMPLETO+"-Reformas",JTEETASASDGT.mcsTIPOTASAREFORMASCOMPLETO+JFilaDatosDefecto.mcsSeparacion1);

    // Each field is bound to both its label and its input control; the combo is not bound here,
    // and the TIPO value is moved by hand in mostrarDatos and establecerDatos.
    lblCODIGOTASACOMPRA.setField(( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getCODIGOTASACOMPRA());
    txtCODIGOTASACOMPRA.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getCODIGOTASACOMPRA());
    lblTIPO.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getTIPO());
    lblNUMERO.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getNUMERO());
    txtNUMERO.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getNUMERO());
    lblIMPORTE.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getIMPORTE());
    txtIMPORTE.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getIMPORTE());
    lblFECHA.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getFECHA());
    txtFECHA.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getFECHA());
    lblNIF.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getNIF());
    txtNIF.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getNIF());
    txtTIPOITV.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getTIPOITV());
    lblFORMAPAGO.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getFORMAPAGO());
    txtFORMAPAGO.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getFORMAPAGO());
    jPanelCODIGOUSUARIO.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getCODIGOUSUARIO());
    lblNRC.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getNRC());
    txtNRC.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getNRC());
    lblNUMEROAUTOLIQUIDACION.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getNUMEROAUTOLIQUIDACION());
    txtNUMEROAUTOLIQUIDACION.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getNUMEROAUTOLIQUIDACION());
    lblJUSTIFICANTE.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getJUSTIFICANTE());
    txtJUSTIFICANTE.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getJUSTIFICANTE());
    lblAPLICACION.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getAPLICACION());
    txtAPLICACION.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getAPLICACION());
    lblCCC.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getCCC());
    txtCCC.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getCCC());
    lblERROR.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getERROR());
    txtERROR.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getERROR());
    lblCODIGOERROR.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getCODIGOERROR());
    txtCODIGOERROR.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getCODIGOERROR());
    // The checkbox is bound straight to COMPRADOSN, with no label of its own.
    chkCOMPRADOSN.setField( ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getCOMPRADOSN());
  }
  /**
   * habilitarSegunEdicion
   * @throws Exception
   */
  public void habilitarSegunEdicion()throws Exception{
    // New record: the purchase code, user, NRC, self-assessment number and receipt are hidden, and
    // IMPORTE is disabled because txtNUMEROFocusLost fills it in.
    if ( ( (JSTabla) moTASASDGTCOMPRAS).moList.getModoTabla() == 2){
      lblCODIGOTASACOMPRA.setVisible(false);
      txtCODIGOTASACOMPRA.setVisible(false);
      jPanelCODIGOUSUARIO.setVisible(false);
      lblIMPORTE.setEnabled(false);
      txtIMPORTE.setEnabled(false);
      lblNRC.setVisible(false);
      txtNRC.setVisible(false);
      txtNUMEROAUTOLIQUIDACION.setVisible(false);
      lblNUMEROAUTOLIQUIDACION.setVisible(false);
      txtJUSTIFICANTE.setVisible(false);
      lblJUSTIFICANTE.setVisible(false);
    }
    else{
      // Existing record: the same fields stay visible but cannot be edited; IMPORTE is also
      // read-only here.
      txtCODIGOTASACOMPRA.setEnabled(false);
      jPanelCODIGOUSUARIO.setEnabled(false);
      txtIMPORTE.setEnabled(false);
      txtNRC.setEnabled(false);
      txtNUMEROAUTOLIQUIDACION.setEnabled(false);
      txtJUSTIFICANTE.setEnabled(false);
    }
    // FORMAPAGO is disabled and hidden in every mode, after both branches, so neither branch can
    // make it visible again.
    lblFORMAPAGO.setEnabled(false);
    txtFORMAPAGO.setEnabled(false);

	//Sin campo y label
    lblFORMAPAGO.setVisible(false);
    txtFORMAPAGO.setVisible(false);

  }
  /**
   * ponerTipoTextos
   *
   * @throws Exception
   */
  public void ponerTipoTextos()throws Exception{
    //TIPOS ADDICIONALES
    txtIMPORTE.setFormato("0.00");
  }
  /**
   * mostrarDatos
   *
   * @throws Exception
   */
  public void  mostrarDatos() throws Exception{
    // Selects the combo row whose key equals the record's TIPO plus the row separator, the same
    // key format rellenarPantalla gave to addLinea.
    cmbTIPO.setValueTabla(((JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getTIPO().getString()+JFilaDatosDefecto.mcsSeparacion1);
  }

  /**
   * establecerDatos
   *
   * @throws Exception
   */
  public void establecerDatos() throws Exception{
    ( (JTTASASDGTCOMPRAS) moTASASDGTCOMPRAS).getTIPO().setValue(cmbTIPO.getFilaActual().msCampo(0));
    // TIPO is copied from the combo's first field of the selected row before validation, so
    // validarCampos sees the user's current choice.
    moTASASDGTCOMPRAS.validarCampos();
  }
  /**
   * aceptar
   *
   * @throws Exception
   */
  public void aceptar()throws Exception{
    // Read before guardar, so actualizarPadre gets the mode the panel had when the user accepted,
    // whatever state the save leaves behind.
    int   lModo=getModoTabla();
    IResultado loResult = moTASASDGTCOMPRAS.
                          guardar();  // hace un grabar
    // On failure the parent is not updated, and the save message is thrown for the caller to show.
    if ( loResult.getBien()) {
      actualizarPadre(lModo);
    }
    else {
      throw new Exception(loResult.getMensaje());
    }
  }
  /**
   * Devolvemos el tamaño del panel
   * @return Rectangulo
   */
  public Rectangulo getTanano(){
    // Panel size used by the form container: 740 by 564 with its origin at zero.
    return new Rectangulo(0, 0, 740, 564);
  }
  private void initComponents() {
    // Every control is created before any layout call, because later lines add listeners and
    // constraints to these instances.
    txtTIPOITV = new JTextFieldCZ();
    lblCODIGOTASACOMPRA = new JLabelCZ();
    txtCODIGOTASACOMPRA = new JTextFieldCZ();
    lblTIPO = new JLabelCZ();
    cmbTIPO = new JComboBoxCZ();
    lblNUMERO = new JLabelCZ();
    txtNUMERO = new JTextFieldCZ();
    lblIMPORTE = new JLabelCZ();
    txtIMPORTE = new JTextFieldCZ();
    lblFECHA = new JLabelCZ();
    txtFECHA = new JTextFieldCZ();
    lblNIF = new JLabelCZ();
    txtNIF = new JTextFieldCZ();
    lblAPLICACION = new JLabelCZ();
    txtAPLICACION = new JTextFieldCZ();
    lblFORMAPAGO = new JLabelCZ();
    txtFORMAPAGO = new JTextFieldCZ();
    lblCCC = new JLabelCZ();
    txtCCC = new JTextFieldCZ();
    jPanelCODIGOUSUARIO = new JPanelBusqueda();
    lblNRC = new JLabelCZ();
    txtNRC = new JTextFieldCZ();
    lblNUMEROAUTOLIQUIDACION = new JLabelCZ();
    txtNUMEROAUTOLIQUIDACION = new JTextFieldCZ();
    lblJUSTIFICANTE = new JLabelCZ();
    txtJUSTIFICANTE = new JTextFieldCZ();
    chkCOMPRADOSN = new JCheckBoxCZ();
    lblCODIGOERROR = new JLabelCZ();
    txtCODIGOERROR = new JTextFieldCZ();
    lblERROR = new JLabelCZ();
    txtERROR = new JTextFieldCZ();
    jPanelEspaciador = new JPanel();
    txtTIPOITV.setText("jTextFieldCZ1");
    // GridBagLayout rows work like this: a constraint without gridwidth REMAINDER keeps the next
    // component on the same row, and REMAINDER ends the row.
    setLayout(new GridBagLayout());
    lblCODIGOTASACOMPRA.setText("CODIGOTASACOMPRA");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(lblCODIGOTASACOMPRA, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    // REMAINDER ends the row, so the purchase code label and field make up a row of their own.
    add(txtCODIGOTASACOMPRA, gridBagConstraints);
    lblTIPO.setText("TIPO");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(lblTIPO, gridBagConstraints);
    // Selection changes copy the chosen entry's description into txtTIPOITV.
    cmbTIPO.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cmbTIPOItemStateChanged(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(cmbTIPO, gridBagConstraints);
    lblNUMERO.setText("NUMERO");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(lblNUMERO, gridBagConstraints);
    // Losing focus on NUMERO triggers the IMPORTE calculation.
    txtNUMERO.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        txtNUMEROFocusLost(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    // No REMAINDER here, so NUMERO shares its row with the IMPORTE label and field that follow;
    // FECHA with NIF and APLICACION with FORMAPAGO are paired the same way.
    add(txtNUMERO, gridBagConstraints);
    lblIMPORTE.setText("IMPORTE");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(lblIMPORTE, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(txtIMPORTE, gridBagConstraints);
    lblFECHA.setText("FECHA");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(lblFECHA, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(txtFECHA, gridBagConstraints);
    lblNIF.setText("NIF");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(lblNIF, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(txtNIF, gridBagConstraints);
    lblAPLICACION.setText("APLICACION");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(lblAPLICACION, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(txtAPLICACION, gridBagConstraints);
    lblFORMAPAGO.setText("FORMAPAGO");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(lblFORMAPAGO, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(txtFORMAPAGO, gridBagConstraints);
    lblCCC.setText("CCC");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(lblCCC, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(txtCCC, gridBagConstraints);
    // The lookup panel takes its whole row and is given no insets, unlike the label and field
    // pairs.
    jPanelCODIGOUSUARIO.setLabel("uSUARIO");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    add(jPanelCODIGOUSUARIO, gridBagConstraints);
    lblNRC.setText("NRC");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(lblNRC, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(txtNRC, gridBagConstraints);
    lblNUMEROAUTOLIQUIDACION.setText("NUMEROAUTOLIQUIDACION");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(lblNUMEROAUTOLIQUIDACION, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(txtNUMEROAUTOLIQUIDACION, gridBagConstraints);
    lblJUSTIFICANTE.setText("JUSTIFICANTE");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(lblJUSTIFICANTE, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(txtJUSTIFICANTE, gridBagConstraints);
    chkCOMPRADOSN.setText("COMPRADOSN");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    // The checkbox ends its row on its own.
    add(chkCOMPRADOSN, gridBagConstraints);
    lblCODIGOERROR.setText("CODIGOERROR");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(lblCODIGOERROR, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(txtCODIGOERROR, gridBagConstraints);
    lblERROR.setText("ERROR");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(lblERROR, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(txtERROR, gridBagConstraints);
    // The spacer takes both weights of 1.0 and fills both ways, absorbing extra height and width
    // so the rows above stay packed at the top.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    add(jPanelEspaciador, gridBagConstraints);
  }

    /**
     * ItemListener is called for both deselection and selection, so this can run twice per change;
     * the last call leaves the new entry's description.
     */
    private void cmbTIPOItemStateChanged(ItemEvent evt) {
        try {
            txtTIPOITV.setText(cmbTIPO.msDevolverDescri());
        } catch (Exception e) {
            // Errors are only logged to the debug trace; the combo selection itself still stands.
            JDepuracion.anadirTexto(getClass().getName(), e);
        }
    }

    /**
     * Runs on every focus loss, even without edits, so IMPORTE is recalculated each time the user
     * leaves NUMERO.
     */
    final void txtNUMEROFocusLost(FocusEvent evt) {
        try {
            // The typed number is converted to a double and truncated to an int toward zero, so
            // "3.7" becomes "3" and "-2.5" becomes "-2".
            txtNUMERO.setText(String.valueOf((int) JConversiones.cdbl(txtNUMERO.getText())));
            // IMPORTE is reset first, so if reading a price fails below, the field shows "0"
            // rather than a stale amount.
            txtIMPORTE.setText("0");
            // The periodic price is the default, and the reform price replaces it only when the
            // selected type code matches the reform constant, ignoring case.
            double ldPrecio = JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getDGTTASACOMPRAPRECIOPERIODICA();
            if (cmbTIPO.getFilaActual().msCampo(0).equalsIgnoreCase(JTEETASASDGT.mcsTIPOTASAREFORMASCOMPLETO)) {
                ldPrecio = JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getDGTTASACOMPRAPRECIOREFORMA();
            }
            // The amount is price times the truncated count, written with String.valueOf(double);
            // for example a price of 10.0 and NUMERO "3" give "30.0", which the "0.00" format set
            // in ponerTipoTextos may then reshape.
            txtIMPORTE.setText(String.valueOf(ldPrecio * JConversiones.cdbl(txtNUMERO.getText())));
        } catch (Exception e) {
            // Any failure, for example a missing combo row or general data, is only logged, and
            // the fields keep whatever was already set.
            JDepuracion.anadirTexto(getClass().getName(), e);
        }
    }

}
