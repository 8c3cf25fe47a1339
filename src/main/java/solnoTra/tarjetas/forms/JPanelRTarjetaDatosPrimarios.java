/*
 * Edits the primary data of an inspection card: type, chassis number, plate, file year and code,
 * classification, client, engineer, sheet number, three dates and three observation texts. The
 * owner panel first hands over the card record and itself through setDatos. rellenarPantalla then
 * loads the type list and the engineer search, mostrarDatos copies record values into the fields,
 * and establecerDatos writes the fields back into the same record. Event handlers pass type
 * changes to the owner panel and check classification codes against two lookup tables. They also
 * add or search stock phrases for the observation tab in view, and can copy another card's data
 * while keeping the values the user typed in ten of the fields.
 */
package solnoTra.tarjetas.forms;

import ListDatos.IFilaDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;

import velmeZa.tablas.JTCLASIFICACIONPORCONSTRUCCION;
import velmeZa.tablas.JTCLASIFICACIONPORUTILIDAD;
import velmeZa.tablas.JTRTARJETAINSPECCION;
import velmeZa.tablas.JTRTIPOTARJETA;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.consultas.JTFORMRFRASETIPO;
import solnoTra.tarjetas.consultas.JTFORMRTARJETAINSPECCION;
import solnoTra.tarjetas.tablasControladoras.JT2RFRASETIPO;
import solnoTra.tarjetas.tablasExtend.JTEERFRASETIPO;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JTextAreaCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.busqueda.JBusqueda;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.navegadorWeb.JFormNavegador;
import utilesGUIx.panelesGenericos.JPanelBusqueda;

public class JPanelRTarjetaDatosPrimarios
    extends JPanel implements IPanelTarjeta {

  private static final long serialVersionUID = 1L;

    /**
     * Card record shared with the owner panel; establecerDatos writes into it, and every server
     * lookup here takes its moServidor, so setDatos must run before any other method or handler.
     */
    private JTEERTARJETAINSPECCION moTarjeta;
    /**
     * Owner panel; it receives type changes and redisplays a card picked through the chassis
     * search.
     */
    private JPanelRTARJETAINSPECCION moPanelTarjeta;
    /**
     * When true, the chassis length warning in txtBastidorFocusLost is skipped.
     */
    private boolean mbDesabilitarEventosLostFocus = false;

  public JPanelRTarjetaDatosPrimarios() {
    initComponents();
  }


  /**
   * Returns column 0 of the combo's current row, the same value establecerDatos stores as
   * CODIGOTIPOTARJETA.
   */
  public String getTipo() {
    return cmbTipo.getFilaActual().msCampo(0);
  }

  /**
   * Only stores the two references; the fields are filled later by rellenarPantalla and
   * mostrarDatos.
   */
  public void setDatos(JTEERTARJETAINSPECCION poTarjeta,
                       JPanelRTARJETAINSPECCION poPanelTarjeta){
    moTarjeta=poTarjeta;
    moPanelTarjeta=poPanelTarjeta;
  }

  /**
   * Loads every card type through the cache, points the engineer search at the "USUARIOS" search
   * parameters, and fills the type combo with column 1 and key column 0. The client label and
   * field are shown only when the interface parameter mbCliente is set.
   */
  public void rellenarPantalla() throws Exception {
      JTRTIPOTARJETA moTipo=new JTRTIPOTARJETA(moTarjeta.moList.moServidor);
      moTipo.recuperarTodosNormalCache();
      jPanelIngeniero.setDatos(JDatosGeneralesP.
                               getDatosGenerales().getGestionProyecto().
                               getParamPanelBusq(moTarjeta.moList.moServidor,
                                                 JDatosGeneralesP.getDatosGenerales(),
                                                 "USUARIOS"));
      cmbTipo.RellenarCombo(moTipo.moList,1,new int[] {0});
    txtCliente.setVisible(JDatosGeneralesP.getInterface().getParam().mbCliente );
    lblCliente.setVisible(JDatosGeneralesP.getInterface().getParam().mbCliente );
  }

  /**
   * Sets the input type of the date, number and text fields; the file code field takes its type
   * from entry 2 of the card table's type array instead of a fixed code.
   */
  public void ponerTipoTextos()throws Exception {
      txtFecha.setTipo(1);
      txtFechaCadu.setTipo(1);
      txtFechaFirma.setTipo(1);
      txtClasificacion.setTipo(4);
      txtAnoExp.setTipo(4);
      txtCodigoExpediente.setTipoBD(JTRTARJETAINSPECCION.malTipos[2]);
      txtMatricula.setTipo(5);
      txtBastidor.setTipo(5);
  }

  /**
   * With pbRespetarDatos false every field is overwritten from poTarjeta. With it true only fields
   * that are still empty are filled, so text the user already typed survives. For example, a
   * filled plate field keeps its value while an empty chassis field takes the record's chassis.
   */
  public void mostrarDatos(JTEERTARJETAINSPECCION poTarjeta,boolean pbRespetarDatos) throws Exception {

      if (txtObservaciones.getText().compareTo("")==0 || !pbRespetarDatos) txtObservaciones. setValueTabla(poTarjeta.getOBSERVACIONES().getString());
      if (txtObservaciones2.getText().compareTo("")==0 || !pbRespetarDatos) txtObservaciones2. setValueTabla(poTarjeta.getOBSERVACIONES2().getString());
      if (txtObservaciones3.getText().compareTo("")==0 || !pbRespetarDatos) txtObservaciones3. setValueTabla(poTarjeta.getOBSERVACIONES3().getString());
      if (txtBastidor.getText().compareTo("")==0 || !pbRespetarDatos) txtBastidor. setValueTabla(poTarjeta.getBASTIDOR().getString());
      if (txtFecha.getText().compareTo("")==0 || !pbRespetarDatos) txtFecha. setValueTabla(poTarjeta.getFECHA().getString());
      if (txtFechaCadu.getText().compareTo("")==0 || !pbRespetarDatos) txtFechaCadu. setValueTabla(poTarjeta.getFECHACADU().getString());
      if (txtMatricula.getText().compareTo("")==0 || !pbRespetarDatos) txtMatricula. setValueTabla(poTarjeta.getMATRICULA().getString());
      if (txtAnoExp.getText().compareTo("")==0 || !pbRespetarDatos) txtAnoExp. setValueTabla(poTarjeta.getANOEXP().getString());
      if (txtCodigoExpediente.getText().compareTo("")==0 || !pbRespetarDatos) txtCodigoExpediente. setValueTabla(poTarjeta.getCODIGOEXPEDIENTE().getString());
      if (txtNSERIEFICHA.getText().compareTo("")==0 || !pbRespetarDatos) txtNSERIEFICHA. setValueTabla(poTarjeta.getNSERIEFICHA().getString());
      if (txtClasificacion.getText().compareTo("")==0 || !pbRespetarDatos) txtClasificacion. setValueTabla(poTarjeta.getClasificacion());
      if (txtCliente.getText().compareTo("")==0 || !pbRespetarDatos) txtCliente. setValueTabla(poTarjeta.getCLIENTE().getString());

      // The description label is refreshed from the record's classification, not from the field,
      // so with pbRespetarDatos true the label can show a different code's text than the field.
      mbMostrarClasif(poTarjeta.getClasificacion());
      // The combo key is the type code followed by the separator constant, the form
      // mbSeleccionarClave matches for a one-column key.
      cmbTipo.mbSeleccionarClave(poTarjeta.getCODIGOTIPOTARJETA().getString() +
                                 JFilaDatosDefecto.mcsSeparacion1);

    // Signature date and engineer ignore pbRespetarDatos and are always overwritten.
    txtFechaFirma.setValueTabla(poTarjeta.getFECHAFIRMA().getString());
    // In list mode 2 the engineer defaults to the logged-in user's code instead of the stored one.
    if (poTarjeta.moList.getModoTabla() == 2) {
      jPanelIngeniero.setValueTabla(JDatosGeneralesP.getDatosGenerales().getCodUsuario());
    }
    else {
      jPanelIngeniero.setValueTabla(poTarjeta.getCODIGOUSUARIO().getString());
    }
    // The first tab stays selected when it has text; otherwise the first non-empty tab is chosen.
    // For example, empty observations with reforms filled selects tab 2. With all three empty the
    // current tab is left as it is.
    if (poTarjeta.getOBSERVACIONES().isVacio() ) {
      if (! poTarjeta.getOBSERVACIONES2().isVacio() ) {
        jTabbedPane1.setSelectedIndex(1);
      }
      else if (! poTarjeta.getOBSERVACIONES3().isVacio() ) {
        jTabbedPane1.setSelectedIndex(2);
      }
    }

  }

  /**
   * Copies every field back into moTarjeta, the reverse of mostrarDatos, plus the combo's key
   * column 0 as the type code.
   */
  public void establecerDatos() throws Exception {

      moTarjeta.getOBSERVACIONES().setValue(txtObservaciones.getText());
      moTarjeta.getOBSERVACIONES2().setValue(txtObservaciones2.getText());
      moTarjeta.getOBSERVACIONES3().setValue(txtObservaciones3.getText());
      moTarjeta.getBASTIDOR().setValue(txtBastidor.getText());
      moTarjeta.setClasificacion(txtClasificacion.getText());
      moTarjeta.getFECHA().setValue(txtFecha.getText());
      moTarjeta.getFECHACADU().setValue(txtFechaCadu.getText());
      moTarjeta.getMATRICULA().setValue(txtMatricula.getText());
      moTarjeta.getANOEXP().setValue(txtAnoExp.getText());
      moTarjeta.getCODIGOEXPEDIENTE().setValue(txtCodigoExpediente.getText());
      moTarjeta.getNSERIEFICHA().setValue(txtNSERIEFICHA.getText());
      moTarjeta.getCODIGOTIPOTARJETA().setValue(cmbTipo.getFilaActual().msCampo(0));
      moTarjeta.getFECHAFIRMA().setValue(txtFechaFirma.getText());
      moTarjeta.getCODIGOUSUARIO().setValue(jPanelIngeniero.getText());
      moTarjeta.getCLIENTE().setValue(txtCliente .getText() );
  }


    /** The first two characters are the construction code, the next two the utility code. */
    private boolean mbMostrarClasif(String psCodClasif) throws Exception {
        // An empty code clears the label and counts as valid. Any other code reloads both lookup
        // tables from the server on each call.
        if (psCodClasif.compareTo("") != 0) {
            JTCLASIFICACIONPORCONSTRUCCION loContruc = new
                JTCLASIFICACIONPORCONSTRUCCION(moTarjeta.moList.moServidor);
            JTCLASIFICACIONPORUTILIDAD loUtil = new JTCLASIFICACIONPORUTILIDAD(moTarjeta.
                moList.moServidor);
            loContruc.recuperarTodosNormal(true);
            loUtil.recuperarTodosNormal(true);
            // A code needs at least four characters, and both halves must be found. For example,
            // "0311" looks up "03" in the construction table and "11" in the utility table. A code
            // shorter than four, or a half not found, returns false and leaves the label's old
            // text as it was.
            if (psCodClasif.length() >= 4 &&
                loContruc.moList.buscar(0,
                                        0,
                                        psCodClasif.substring(0, 2)) &&
                loUtil.moList.buscar(
                    0,
                    0,
                    psCodClasif.substring(2, 4))) {
                // The label shows both DESCRIPCION values read after the two successful searches,
                // joined by a space.
                lblClasificacion.setText(loContruc.getDESCRIPCION().getString() +
                                         " " + loUtil.getDESCRIPCION().getString());
                return true;
            }
            else {
                return false;
            }

        }
        else {
            lblClasificacion.setText("");
            return true;
        }
    }

    /**
     * Each of the three tabs holds a scroll pane whose view is one of the observation areas, so
     * this unwraps the selected tab to the area in view. Adding a tab of another shape would make
     * the casts throw.
     */
    private JTextArea getObservacionesActivo(){
      return (JTextArea) ((JScrollPane) jTabbedPane1.getSelectedComponent() ).getViewport().getView();
    }

  private void initComponents() {
    jLabel35 = new JLabel();
    cmbTipo = new JComboBoxCZ();
    jLabel1 = new JLabel();
    txtBastidor = new JTextFieldCZ();
    btnBuscarBastidor = new JButton();
    jLabel2 = new JLabel();
    txtMatricula = new JTextFieldCZ();
    jLabel3 = new JLabel();
    txtAnoExp = new JTextFieldCZ();
    txtCodigoExpediente = new JTextFieldCZ();
    jLabel20 = new JLabel();
    txtClasificacion = new JTextFieldCZ();
    btnBuscrClasificacion = new JButton();
    lblClasificacion = new JLabel();
    btnAyuda = new JButton();
    lblCliente = new JLabel();
    txtCliente = new JTextFieldCZ();
    jPanel4 = new JPanel();
    jPanel1 = new JPanel();
    jPanelIngeniero = new JPanelBusqueda();
    jLabel41 = new JLabel();
    txtNSERIEFICHA = new JTextFieldCZ();
    jLabel37 = new JLabel();
    txtFecha = new JTextFieldCZ();
    jLabel38 = new JLabel();
    txtFechaCadu = new JTextFieldCZ();
    jLabel40 = new JLabel();
    txtFechaFirma = new JTextFieldCZ();
    jLabel39 = new JLabel();
    btnBuscarFraseTipo = new JButton();
    btnAnadirFraseTipo = new JButton();
    jTabbedPane1 = new JTabbedPane();
    jScrollPane1 = new JScrollPane();
    txtObservaciones = new JTextAreaCZ();
    jScrollPane2 = new JScrollPane();
    txtObservaciones2 = new JTextAreaCZ();
    jScrollPane3 = new JScrollPane();
    txtObservaciones3 = new JTextAreaCZ();

    // The outer grid places each row left to right; constraints with gridwidth REMAINDER end a
    // row, and explicit gridy values pin the chassis and classification rows.
    setLayout(new GridBagLayout());

    jLabel35.setText("Tipo");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    add(jLabel35, gridBagConstraints1);

    cmbTipo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        cmbTipoItemStateChanged(evt);
      }
    });

    // The type combo spans two cells on the first row, next to its label.
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridwidth = 2;
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    add(cmbTipo, gridBagConstraints2);

    jLabel1.setText("Bastidor");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    add(jLabel1, gridBagConstraints1);

    // Leaving the chassis field runs the 17-character length check.
    txtBastidor.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        txtBastidorFocusLost(evt);
      }
    });

    // The chassis field spans three cells and takes 0.4 of the spare width, the largest share on
    // that row.
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridy = 0;
    gridBagConstraints2.gridwidth = 3;
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.weightx = 0.4;
    gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
    add(txtBastidor, gridBagConstraints2);

    btnBuscarBastidor.setIcon(new ImageIcon(getClass().
                                            getResource("/images/Zoom16.gif")));
    btnBuscarBastidor.setFocusable(false);
    btnBuscarBastidor.setMaximumSize(new Dimension(25, 25));
    btnBuscarBastidor.setMinimumSize(new Dimension(25, 25));
    btnBuscarBastidor.setPreferredSize(new Dimension(25, 25));
    btnBuscarBastidor.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnBuscarBastidorActionPerformed(evt);
      }
    });

    // Search buttons are fixed at 25 by 25 pixels and are not focusable, so tabbing through the
    // form skips them and clicking them does not fire focus-lost checks on the fields.
    add(btnBuscarBastidor, new GridBagConstraints());

    jLabel2.setText("Matrícula");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    add(jLabel2, gridBagConstraints1);

    // The plate field ends the first row.
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.weightx = 0.2;
    gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
    add(txtMatricula, gridBagConstraints2);

    jLabel3.setText("Exp. Año/Cod.");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    add(jLabel3, gridBagConstraints1);

    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.weightx = 0.2;
    gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
    add(txtAnoExp, gridBagConstraints2);

    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.weightx = 0.2;
    add(txtCodigoExpediente, gridBagConstraints2);

    jLabel20.setText("Clasificación");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    add(jLabel20, gridBagConstraints1);

    // Leaving the classification field checks the code and warns when it is unknown.
    txtClasificacion.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        txtClasificacionFocusLost(evt);
      }
    });

    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.ipadx = 50;
    gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
    add(txtClasificacion, gridBagConstraints2);

    btnBuscrClasificacion.setIcon(new ImageIcon(getClass().
                                                getResource(
        "/images/Zoom16.gif")));
    btnBuscrClasificacion.setFocusable(false);
    btnBuscrClasificacion.setMaximumSize(new Dimension(25, 25));
    btnBuscrClasificacion.setMinimumSize(new Dimension(25, 25));
    btnBuscrClasificacion.setPreferredSize(new Dimension(25, 25));
    btnBuscrClasificacion.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnBuscrClasificacionActionPerformed(evt);
      }
    });

    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridy = 1;
    add(btnBuscrClasificacion, gridBagConstraints2);

    // The description label is opaque with the tooltip background colour so it reads as an output
    // box. Its starting text is a space, which keeps the row's height before any code is shown.
    lblClasificacion.setBackground(SystemColor.info);
    lblClasificacion.setText(" ");
    lblClasificacion.setBorder(BorderFactory.createEtchedBorder());
    lblClasificacion.setOpaque(true);
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.gridwidth = 3;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.weightx = 0.5;
    gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
    add(lblClasificacion, gridBagConstraints2);

    btnAyuda.setIcon(new ImageIcon(getClass().getResource("/images/Help16.gif")));
    btnAyuda.setText("Ayuda");
    btnAyuda.setFocusable(false);
    btnAyuda.setMaximumSize(new Dimension(80, 26));
    btnAyuda.setMinimumSize(new Dimension(80, 26));
    btnAyuda.setPreferredSize(new Dimension(80, 26));
    btnAyuda.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnAyudaActionPerformed(evt);
      }
    });

    // The help button ends the classification row.
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridy = 1;
    gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    add(btnAyuda, gridBagConstraints2);

    lblCliente.setText("Cliente");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    add(lblCliente, gridBagConstraints1);

    // The client field ends its own row. rellenarPantalla may hide it together with its label.
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.weightx = 0.2;
    gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
    add(txtCliente, gridBagConstraints2);

    // jPanel4 fills the rest of the panel. Its first row is jPanel1 with the engineer search and
    // sheet number, and the next row has the three dates, the observations caption and the two
    // phrase buttons, followed by the tabs.
    jPanel4.setLayout(new GridBagLayout());

    jPanel1.setLayout(new GridBagLayout());

    jPanelIngeniero.setLabel("Ingeniero");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(jPanelIngeniero, gridBagConstraints1);

    jLabel41.setText("Nª FICHA");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(jLabel41, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.3;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(txtNSERIEFICHA, gridBagConstraints1);

    // jPanel1 spans the whole first row of jPanel4.
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    jPanel4.add(jPanel1, gridBagConstraints1);

    jLabel37.setText("Fecha");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jLabel37, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.ipadx = 80;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(txtFecha, gridBagConstraints1);

    jLabel38.setText("Valedera por:");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jLabel38, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.ipadx = 80;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(txtFechaCadu, gridBagConstraints1);

    jLabel40.setText("Fecha firma:");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(jLabel40, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.ipadx = 80;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel4.add(txtFechaFirma, gridBagConstraints1);

    // The caption spans two cells and is anchored east, so it sits just left of the phrase
    // buttons.
    jLabel39.setText("Observaciones:");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.anchor = GridBagConstraints.EAST;
    gridBagConstraints1.weightx = 1.0;
    jPanel4.add(jLabel39, gridBagConstraints1);

    btnBuscarFraseTipo.setIcon(new ImageIcon(getClass().
                                             getResource("/images/Zoom16.gif")));
    btnBuscarFraseTipo.setFocusable(false);
    btnBuscarFraseTipo.setMaximumSize(new Dimension(25, 25));
    btnBuscarFraseTipo.setMinimumSize(new Dimension(25, 25));
    btnBuscarFraseTipo.setPreferredSize(new Dimension(25, 25));
    btnBuscarFraseTipo.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnBuscarFraseTipoActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    jPanel4.add(btnBuscarFraseTipo, gridBagConstraints1);

    btnAnadirFraseTipo.setIcon(new ImageIcon(getClass().
                                             getResource("/images/Add16.gif")));
    btnAnadirFraseTipo.setFocusable(false);
    btnAnadirFraseTipo.setMaximumSize(new Dimension(25, 25));
    btnAnadirFraseTipo.setMinimumSize(new Dimension(25, 25));
    btnAnadirFraseTipo.setPreferredSize(new Dimension(25, 25));
    btnAnadirFraseTipo.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnAnadirFraseTipoActionPerformed(evt);
      }
    });

    // The add-phrase button ends the dates row, so the tabbed pane below starts a new row.
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    jPanel4.add(btnAnadirFraseTipo, gridBagConstraints1);

    // Word wrapping keeps long observations inside the tab width, with no horizontal scrolling.
    txtObservaciones.setLineWrap(true);
    txtObservaciones.setWrapStyleWord(true);
    txtObservaciones.setBorder(BorderFactory.createEtchedBorder());
    jScrollPane1.setViewportView(txtObservaciones);

    jTabbedPane1.addTab("Observaciones", jScrollPane1);

    txtObservaciones2.setLineWrap(true);
    txtObservaciones2.setWrapStyleWord(true);
    txtObservaciones2.setBorder(BorderFactory.createEtchedBorder());
    jScrollPane2.setViewportView(txtObservaciones2);

    // Tab order matters: index 1 is the type approvals text and index 2 the reforms text, the
    // indexes mostrarDatos selects.
    jTabbedPane1.addTab("Homologaciones tipo", jScrollPane2);

    txtObservaciones3.setLineWrap(true);
    txtObservaciones3.setWrapStyleWord(true);
    txtObservaciones3.setBorder(BorderFactory.createEtchedBorder());
    jScrollPane3.setViewportView(txtObservaciones3);

    jTabbedPane1.addTab("Reformas", jScrollPane3);

    // The tabbed pane takes the remaining rows and all spare width and height, so resizing the
    // window grows the observation areas.
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.gridheight = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    jPanel4.add(jTabbedPane1, gridBagConstraints1);

    // jPanel4 gets all the vertical weight of the outer grid, so the header rows keep their
    // preferred height.
    gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.weighty = 1.0;
    add(jPanel4, gridBagConstraints2);

  }

  /**
   * Any type change in the combo, including a selection made by code in mostrarDatos, goes to the
   * owner panel. Errors are shown in a dialog instead of escaping the event thread.
   */
  private void cmbTipoItemStateChanged(ItemEvent evt) {
    try {
      moPanelTarjeta.cambioTipo();
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(this,e.toString(),"error",JOptionPane.ERROR_MESSAGE);
    }

  }

  /**
   * Builds a new phrase record in add-new state, filled with the whole text of the observation tab
   * in view, and opens it in the general edit window with a phrase controller. Saving happens
   * there, not in this panel.
   */
  private void btnAnadirFraseTipoActionPerformed(ActionEvent evt) {
    try {
      JT2RFRASETIPO loContr=new JT2RFRASETIPO(moTarjeta.moList.moServidor,
          JDatosGeneralesP.getDatosGenerales());
      JTEERFRASETIPO loFrase=new JTEERFRASETIPO(moTarjeta.moList.moServidor);
      loFrase.moList.addNew();
      loFrase.getFRASE().setValue(getObservacionesActivo().getText());
      JPanelRFRASETIPO loPanel=new JPanelRFRASETIPO();
      loPanel.setDatos(loFrase,loContr);
      JDatosGeneralesP.getDatosGenerales().mostrarEdicion(loPanel,null,loPanel,0);
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(this,e.toString(),"error",JOptionPane.ERROR_MESSAGE);
    }
  }

  private void btnBuscarFraseTipoActionPerformed(ActionEvent evt) {
    try {
      // The phrase query is filtered by the current station code and by the file year and code
      // typed in this panel, so blank file fields go into the filter as they are.
      JTFORMRFRASETIPO loFrase=new JTFORMRFRASETIPO(moTarjeta.moList.moServidor);
      loFrase.crearSelect(JDatosGeneralesP.getDatosGeneralesBD().getCODESTACION(),
                          txtAnoExp.getText(),
                          txtCodigoExpediente.getText());
      JBusqueda loBuscar=new JBusqueda(loFrase,"Frases tipo");
      loBuscar.mostrarBusq();
      // An index of -1 means nothing was picked. Otherwise the picked phrase is appended to the
      // tab in view after a newline, so existing text is kept.
      if (loBuscar.getIndex()!=-1) {
        getObservacionesActivo().setText(getObservacionesActivo().getText()+'\n'+loFrase.getFRASE().getString());
      }
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(this,e.toString(),"error",JOptionPane.ERROR_MESSAGE);
    }
  }

  private void btnBuscrClasificacionActionPerformed(ActionEvent evt) {
    try {
      // A temporary frame is the owner of the classification dialog. show blocks until a modal
      // dialog closes, so the frame is disposed only after that.
      Frame loFrame = new Frame();
      JBusqClasif
          loBusq = new JBusqClasif(loFrame, true,
                                   txtClasificacion);
      loBusq.show();
      loFrame.dispose();
      // The description label is refreshed from whatever the field holds after the dialog closes.
      mbMostrarClasif(txtClasificacion.getText());
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(this,e.toString(),"error",JOptionPane.ERROR_MESSAGE);
    }
  }

  private void txtClasificacionFocusLost(FocusEvent evt) {
    try {
      // A false result means a non-empty code that is too short or not found. Empty codes pass
      // without a warning.
      if (!mbMostrarClasif(txtClasificacion.getText())) {
        JOptionPane.showMessageDialog(this,"Clasificación no existe", "Campo incorrecto", JOptionPane.WARNING_MESSAGE);
      }
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(this,e.toString(),"error",JOptionPane.ERROR_MESSAGE);
    }
  }

  private void btnBuscarBastidorActionPerformed(ActionEvent evt) {
    try {
      // Lists cards of the type selected in the combo. The list is loaded here, and the anonymous
      // query's refresh and add methods do nothing, so the search dialog only browses the rows
      // already fetched.
      final JTFORMRTARJETAINSPECCION loTarj=new JTFORMRTARJETAINSPECCION(moTarjeta.moList.moServidor);
      loTarj.crearSelect(cmbTipo.getFilaActual().msCampo(0));
      loTarj.refrescar(false,false);
      JBusqueda loBuscar=new JBusqueda(new IConsulta() {
        public void refrescar(boolean pbPasarACache,boolean pbLimpiarCache) throws Exception {}
        public JListDatos getList() { return loTarj.moList; }
        public void addFilaPorClave(IFilaDatos poFila) throws Exception {}
        public boolean getPasarCache() { return false; }
      },"");
      loBuscar.mostrarBusq();
      if (loBuscar.getIndex()>=0) {
        // The search returns only a list position, so the row is selected first to read its card
        // code. The full card is then loaded with a filter on that code.
        loTarj.moList.setIndex(loBuscar.getIndex());
        JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
        loFiltro.addCondicion(0,
                              0,
                              new int[] { 0 },
                              new String[] { loTarj.getCODIGOTARJETA().getString() } );
        JTEERTARJETAINSPECCION loTarjeta=new JTEERTARJETAINSPECCION(moTarjeta.moList.moServidor);
        loTarjeta.recuperarFiltradosNormal(loFiltro,false);
        // The prompt is shown only when the reload finds a row. YES_OPTION and OK_OPTION share the
        // value 0 in Swing, so answering yes passes the check.
        if ( loTarjeta.moList.moveFirst() &&
        JOptionPane.showConfirmDialog(this,"¿Deseas sobreescribir los datos introducidos en la pantalla actual?","Confirmación",JOptionPane.YES_NO_OPTION)==JOptionPane.OK_OPTION  ) {
          // These ten values are saved because mostrarDatos with false overwrites every field.
          // Restoring them afterwards means only the other fields, such as client, classification,
          // sheet number and type, are taken from the picked card.
          String lsAnoExp=txtAnoExp.getText();
          String lsCodigoExpediente=txtCodigoExpediente.getText();
          String lsMatricula=txtMatricula.getText();
          String lsObservaciones=txtObservaciones.getText();
          String lsObservaciones2=txtObservaciones2.getText();
          String lsObservaciones3=txtObservaciones3.getText();
          String lsFecha=txtFecha.getText();
          String lsFechaCadu=txtFechaCadu.getText();
          String lsBastidor=txtBastidor.getText();
          String lsFechaFirma=txtFechaFirma.getText();
          moPanelTarjeta.mostrarDatos(loTarjeta,false);
          txtAnoExp.setText(lsAnoExp);
          txtCodigoExpediente.setText(lsCodigoExpediente);
          txtMatricula.setText(lsMatricula);
          txtObservaciones.setText(lsObservaciones);
          txtObservaciones2.setText(lsObservaciones2);
          txtObservaciones3.setText(lsObservaciones3);
          txtFecha.setText(lsFecha);
          txtFechaCadu.setText(lsFechaCadu);
          txtBastidor.setText(lsBastidor);
          txtFechaFirma.setText(lsFechaFirma);
        }
      }
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(this,e.toString(),"error",JOptionPane.ERROR_MESSAGE);
    }
  }

  private void txtBastidorFocusLost(FocusEvent evt) {
    try {
      // Only a non-empty value whose length is not 17 triggers the warning. For example, a
      // 16-character value shows "El bastidor tiene 16 y no 17 caracteres", and an empty field
      // passes.
      if (! mbDesabilitarEventosLostFocus     &&
          txtBastidor.getText().length() != 17 &&
          txtBastidor.getText().length() > 0) {
        JMsgBox.mensajeInformacion(this, "El bastidor tiene " +
                                   String.valueOf(txtBastidor.getText().length()) +
                                   " y no 17 caracteres");
        // Focus moves on to the plate field after the message.
        txtMatricula.requestFocus();
      }
    }
    catch (Throwable e) {
      JMsgBox.mensajeErrorYLog(this,e,getClass().getName());
    }
  }

  private void btnAyudaActionPerformed(ActionEvent evt) {
    try {
      // Opens the help page bundled under /ayuda on the classpath in a browser window.
      JFormNavegador loNavegador = new JFormNavegador(getClass().
          getResource("/ayuda/ayuda.html"));
      loNavegador.setVisible(true);
    }
    catch (Exception ex) {
      JMsgBox.mensajeErrorYLog(this, ex, this.getClass().getName());
    }
  }

  /**
   * The components are public, so other classes can reach the fields directly as well as through
   * the methods above.
   */
  public JButton btnAnadirFraseTipo;
  public JButton btnAyuda;
  public JButton btnBuscarBastidor;
  public JButton btnBuscarFraseTipo;
  public JButton btnBuscrClasificacion;
  public JComboBoxCZ cmbTipo;
  public JLabel jLabel1;
  public JLabel jLabel2;
  public JLabel jLabel20;
  public JLabel jLabel3;
  public JLabel jLabel35;
  public JLabel jLabel37;
  public JLabel jLabel38;
  public JLabel jLabel39;
  public JLabel jLabel40;
  public JLabel jLabel41;
  public JPanel jPanel1;
  public JPanel jPanel4;
  public JPanelBusqueda jPanelIngeniero;
  public JScrollPane jScrollPane1;
  public JScrollPane jScrollPane2;
  public JScrollPane jScrollPane3;
  public JTabbedPane jTabbedPane1;
  public JLabel lblClasificacion;
  public JLabel lblCliente;
  public JTextFieldCZ txtAnoExp;
  public JTextFieldCZ txtBastidor;
  public JTextFieldCZ txtClasificacion;
  public JTextFieldCZ txtCliente;
  public JTextFieldCZ txtCodigoExpediente;
  public JTextFieldCZ txtFecha;
  public JTextFieldCZ txtFechaCadu;
  public JTextFieldCZ txtFechaFirma;
  public JTextFieldCZ txtMatricula;
  public JTextFieldCZ txtNSERIEFICHA;
  public JTextAreaCZ txtObservaciones;
  public JTextAreaCZ txtObservaciones2;
  public JTextAreaCZ txtObservaciones3;
}
