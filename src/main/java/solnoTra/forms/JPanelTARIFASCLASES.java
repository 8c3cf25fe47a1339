/*
 * Edit form for one tariff-class record, built on the JPanelGENERALBASE hooks. setDatos stores the
 * record wrapper, parent controller and query, and every hook that touches data reads that
 * wrapper, so setDatos has to run before them. rellenarPantalla binds each label and text field to
 * a column of the record, habilitarSegunEdicion unlocks the key only for a new record, and aceptar
 * saves and then notifies the parent. The second tab holds a generic list panel that receives its
 * controller only when that tab is selected and only once the record has a key and is no longer in
 * new mode.
 */
package solnoTra.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTTARIFASCLASES;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEETARIFASCLASES;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

import utiles.JDepuracion;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JPanelGenerico;
import utilesGUIx.formsGenericos.JPanelGenericoAbstract;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;

public class JPanelTARIFASCLASES extends JPanelGENERALBASE
{

  /**
   * Record being edited; null until setDatos. The code casts it to JSTabla and JTTARIFASCLASES, so
   * the object passed in must be both, or a ClassCastException follows.
   */
  private JTEETARIFASCLASES moTARIFASCLASES;

  /**
   * Builds the widgets only. No field is bound until setDatos and then rellenarPantalla have run.
   */
  public JPanelTARIFASCLASES()
  {
    initComponents();
  }

  //
  // Override's de JPanelGENERALBASE
  //
  public void setDatos(JTEETARIFASCLASES poTARIFASCLASES, IPanelControlador poPadre, IConsulta poConsulta) throws Exception
  {
    // The parent and query go into inherited fields; moPadre is later read by the tab handler to
    // build the list controller.
    moTARIFASCLASES = poTARIFASCLASES;
    super.moPadre = poPadre;
    super.moConsulta = poConsulta;
    // getList is called on poConsulta, so a null query fails here with a NullPointerException.
    super.clonar (poConsulta.getList());
  }

  @Override
  public String getTitulo()
  {
    // The caption comes from the forms text catalogue under the key "TARIFASCLASES". For a saved
    // record the code is appended with no separator: caption "Tarifas" and code "A1" give
    // "TarifasA1".
    String lsResult;

    // modo de tabla 2: registro nuevo
    if (((JSTabla)moTARIFASCLASES).moList.getModoTabla () == 2)
      lsResult = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TARIFASCLASES") + " [Nuevo]";
    else
      lsResult = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TARIFASCLASES") + ((JTTARIFASCLASES)moTARIFASCLASES).getCODIGOTARIFASCLASES().getString();

    return lsResult;
  }

  @Override
  public JSTabla getTabla ()
  {
    return moTARIFASCLASES;
  }

  @Override
  public void rellenarPantalla() throws Exception
  {
    // Each column object is handed to both its label and its text field. Adding a column needs a
    // pair of setField calls here, the widgets and layout in initComponents, and the field
    // declarations.
    lblCODIGOTARIFASCLASES.setField(((JTTARIFASCLASES)moTARIFASCLASES).getCODIGOTARIFASCLASES());
    txtCODIGOTARIFASCLASES.setField(((JTTARIFASCLASES)moTARIFASCLASES).getCODIGOTARIFASCLASES());
    lblDESCRIPCION.setField(((JTTARIFASCLASES)moTARIFASCLASES).getDESCRIPCION());
    txtDESCRIPCION.setField(((JTTARIFASCLASES)moTARIFASCLASES).getDESCRIPCION());
    lblCANTIDAD.setField(((JTTARIFASCLASES)moTARIFASCLASES).getCANTIDAD());
    txtCANTIDAD.setField(((JTTARIFASCLASES)moTARIFASCLASES).getCANTIDAD());
    lblIVA100.setField(((JTTARIFASCLASES)moTARIFASCLASES).getIVA100());
    txtIVA100.setField(((JTTARIFASCLASES)moTARIFASCLASES).getIVA100());
    lblTASA.setField(((JTTARIFASCLASES)moTARIFASCLASES).getTASA());
    txtTASA.setField(((JTTARIFASCLASES)moTARIFASCLASES).getTASA());
    lblMONEDA.setField(((JTTARIFASCLASES)moTARIFASCLASES).getMONEDA());
    txtMONEDA.setField(((JTTARIFASCLASES)moTARIFASCLASES).getMONEDA());
    lblCANTIDADMASC.setField(((JTTARIFASCLASES)moTARIFASCLASES).getCANTIDADMASC());
    txtCANTIDADMASC.setField(((JTTARIFASCLASES)moTARIFASCLASES).getCANTIDADMASC());
    lblCANTIDADMACC.setField(((JTTARIFASCLASES)moTARIFASCLASES).getCANTIDADMACC());
    txtCANTIDADMACC.setField(((JTTARIFASCLASES)moTARIFASCLASES).getCANTIDADMACC());
    lblCANTIDADMAD.setField(((JTTARIFASCLASES)moTARIFASCLASES).getCANTIDADMAD());
    txtCANTIDADMAD.setField(((JTTARIFASCLASES)moTARIFASCLASES).getCANTIDADMAD());
    lblCANTIDADRUIDO.setField(((JTTARIFASCLASES)moTARIFASCLASES).getCANTIDADRUIDO());
    txtCANTIDADRUIDO.setField(((JTTARIFASCLASES)moTARIFASCLASES).getCANTIDADRUIDO());
    lblTASACODIGOSC.setField(((JTTARIFASCLASES)moTARIFASCLASES).getTASACODIGOSC());
    txtTASACODIGOSC.setField(((JTTARIFASCLASES)moTARIFASCLASES).getTASACODIGOSC());
    lblTASACODIGOCC.setField(((JTTARIFASCLASES)moTARIFASCLASES).getTASACODIGOCC());
    txtTASACODIGOCC.setField(((JTTARIFASCLASES)moTARIFASCLASES).getTASACODIGOCC());
    lblTASACODIGOD.setField(((JTTARIFASCLASES)moTARIFASCLASES).getTASACODIGOD());
    txtTASACODIGOD.setField(((JTTARIFASCLASES)moTARIFASCLASES).getTASACODIGOD());
    lblTASACODIGORUIDO.setField(((JTTARIFASCLASES)moTARIFASCLASES).getTASACODIGORUIDO());
    txtTASACODIGORUIDO.setField(((JTTARIFASCLASES)moTARIFASCLASES).getTASACODIGORUIDO());
  }


  /**
   * Only the key field is switched here. Enabling of the other fields is left to the base class
   * and setBloqueoControles.
   */
  @Override
  public void habilitarSegunEdicion() throws Exception
  {
      // la clave solo es editable en modo nuevo (2)
      if (((JSTabla)moTARIFASCLASES).moList.getModoTabla () == 2)
        txtCODIGOTARIFASCLASES.setEnabled(true);
      else
        txtCODIGOTARIFASCLASES.setEnabled(false);
  }

  @Override
  public void ponerTipoTextos() throws Exception
  {
  }

  @Override
  public void mostrarDatos() throws Exception
  {
    // Re-runs the tab handler with a null event, which the handler ignores. If tab 1 is showing,
    // the key check repeats and the list controller is rebuilt for the current record. On tab 0
    // nothing happens.
    jTabbedPane1StateChanged (null);
  }

  /**
   * Does nothing but validate the record's fields, and any validation exception goes to the
   * caller.
   */
  @Override
  public void establecerDatos() throws Exception
  {
    ((JSTabla) moTARIFASCLASES).validarCampos();
  }

  @Override
  public void aceptar() throws Exception
  {
      // The mode is read before guardar, so actualizarPadre gets the mode the record had while it
      // was being edited, for example 2 for a new record.
      int lModo = (getModoTabla ());
      // On failure the result message becomes an exception and the parent is not updated. On
      // success the exception path is skipped.
      IResultado loResult = moTARIFASCLASES.guardar();
      if (loResult.getBien() == true) // actualiza el panel padre, para mostrar etc
        actualizarPadre(lModo);
      else
        throw new Exception (loResult.getMensaje());
  }

  @Override
  public Rectangulo getTanano()
  {
    // Fixed form bounds at origin 0,0, 740 wide and 380 high.
    return new Rectangulo (0,0,740,380);
  }

  //////////////////////
  // Métodos propios  //
  /////////////////////

  private void compruebaPK ()  throws Exception
  {
       // An empty text, or a record still in new mode (2), counts as missing. Whitespace passes,
       // and the check reads the text field rather than the table value.
       if (txtCODIGOTARIFASCLASES.getText().compareTo("") == 0 ||
           moTARIFASCLASES.moList.getModoTabla () == 2)
      {
        // Switches back to the General tab before throwing. That fires the change listener again
        // with index 0, which matches no case, so there is no recursion.
        jTabbedPane1.setSelectedIndex(0);
        throw new Exception ("Es necesario guardar datos antes de continuar");
      }
  }

  /**
   * hereda la funcionalidad por defecto y deja desbloqueado el panel de tipos de tarifas
   * @param pbBloqueo true si bloquea
   * @throws Exception Error en método
   */
  @Override
  public void setBloqueoControles(boolean pbBloqueo) throws Exception
  {
    // The base call locks or unlocks the controls first. The next line then forces the list tab's
    // container unlocked whatever pbBloqueo is, so the order of the two calls matters.
    super.setBloqueoControles (pbBloqueo);
    setBloqueoControlesContainer (jPanelTIPOSTARIFASCODIGOTARIFASCLASES, false);
  }

  private void initComponents()
  {
    // The listener is registered before any tab exists. Adding the first tab selects index 0 and
    // can fire it while moTARIFASCLASES is still null, which is harmless only because index 0 has
    // no case in the handler.
    jTabbedPane1 = new JTabbedPane();
    jTabbedPane1.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        jTabbedPane1StateChanged(evt);
      }
    });
    jPanelGENERAL = new JPanel();
    lblCODIGOTARIFASCLASES = new JLabelCZ();
    txtCODIGOTARIFASCLASES = new JTextFieldCZ();
    lblDESCRIPCION = new JLabelCZ();
    txtDESCRIPCION = new JTextFieldCZ();
    lblCANTIDAD = new JLabelCZ();
    txtCANTIDAD = new JTextFieldCZ();
    lblIVA100 = new JLabelCZ();
    txtIVA100 = new JTextFieldCZ();
    lblTASA = new JLabelCZ();
    txtTASA = new JTextFieldCZ();
    lblMONEDA = new JLabelCZ();
    txtMONEDA = new JTextFieldCZ();
    lblCANTIDADMASC = new JLabelCZ();
    txtCANTIDADMASC = new JTextFieldCZ();
    lblCANTIDADMACC = new JLabelCZ();
    txtCANTIDADMACC = new JTextFieldCZ();
    lblCANTIDADMAD = new JLabelCZ();
    txtCANTIDADMAD = new JTextFieldCZ();
    lblCANTIDADRUIDO = new JLabelCZ();
    txtCANTIDADRUIDO = new JTextFieldCZ();
    lblTASACODIGOSC = new JLabelCZ();
    txtTASACODIGOSC = new JTextFieldCZ();
    lblTASACODIGOCC = new JLabelCZ();
    txtTASACODIGOCC = new JTextFieldCZ();
    lblTASACODIGOD = new JLabelCZ();
    txtTASACODIGOD = new JTextFieldCZ();
    lblTASACODIGORUIDO = new JLabelCZ();
    txtTASACODIGORUIDO = new JTextFieldCZ();
    jPanelEspaciador = new JPanel();
    jPanelTIPOSTARIFASCODIGOTARIFASCLASES = new JPanel();
    jPanelGenericoTIPOSTARIFASCODIGOTARIFASCLASES = new JPanelGenerico();

    setLayout(new GridBagLayout());

    jPanelGENERAL.setLayout(new GridBagLayout());

    lblCODIGOTARIFASCLASES.setText("CODIGOTARIFASCLASES");
    // Layout rule for the General tab: labels use default constraints, and a text field with
    // gridwidth 0 ends its row. Fields without gridwidth 0 let the next label share the row.
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblCODIGOTARIFASCLASES, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    // gridwidth 0 is the value of GridBagConstraints.REMAINDER, so the key field closes the first
    // row.
    gridBagConstraints1.gridwidth = 0;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtCODIGOTARIFASCLASES, gridBagConstraints1);

    lblDESCRIPCION.setText("DESCRIPCION");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblDESCRIPCION, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = 0;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtDESCRIPCION, gridBagConstraints1);

    lblCANTIDAD.setText("CANTIDAD");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblCANTIDAD, gridBagConstraints1);

    // No gridwidth is set, so the row continues. CANTIDAD, IVA100 and TASA end up on one row,
    // closed by txtTASA.
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtCANTIDAD, gridBagConstraints1);

    lblIVA100.setText("IVA100");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblIVA100, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtIVA100, gridBagConstraints1);

    lblTASA.setText("TASA");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblTASA, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    // Closes the CANTIDAD, IVA100 and TASA row.
    gridBagConstraints1.gridwidth = 0;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtTASA, gridBagConstraints1);

    lblMONEDA.setText("MONEDA");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblMONEDA, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = 0;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtMONEDA, gridBagConstraints1);

    lblCANTIDADMASC.setText("CANTIDADMASC");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblCANTIDADMASC, gridBagConstraints1);

    // Same shared-row pattern: CANTIDADMASC, CANTIDADMACC and CANTIDADMAD share a row that
    // txtCANTIDADMAD closes.
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtCANTIDADMASC, gridBagConstraints1);

    lblCANTIDADMACC.setText("CANTIDADMACC");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblCANTIDADMACC, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtCANTIDADMACC, gridBagConstraints1);

    lblCANTIDADMAD.setText("CANTIDADMAD");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblCANTIDADMAD, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = 0;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtCANTIDADMAD, gridBagConstraints1);

    lblCANTIDADRUIDO.setText("CANTIDADRUIDO");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblCANTIDADRUIDO, gridBagConstraints1);

    // Fixed at 100 by 19 with no fill and anchored west. This field keeps that width on its own
    // row instead of stretching like the others.
    txtCANTIDADRUIDO.setMinimumSize(new java.awt.Dimension(100, 19));
    txtCANTIDADRUIDO.setPreferredSize(new java.awt.Dimension(100, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = 0;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtCANTIDADRUIDO, gridBagConstraints1);

    lblTASACODIGOSC.setText("TASACODIGOSC");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblTASACODIGOSC, gridBagConstraints1);

    // TASACODIGOSC, TASACODIGOCC and TASACODIGOD share a row that txtTASACODIGOD closes.
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtTASACODIGOSC, gridBagConstraints1);

    lblTASACODIGOCC.setText("TASACODIGOCC");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblTASACODIGOCC, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtTASACODIGOCC, gridBagConstraints1);

    lblTASACODIGOD.setText("TASACODIGOD");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblTASACODIGOD, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = 0;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtTASACODIGOD, gridBagConstraints1);

    lblTASACODIGORUIDO.setText("TASACODIGORUIDO");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(lblTASACODIGORUIDO, gridBagConstraints1);

    // Same fixed width and west anchor as txtCANTIDADRUIDO.
    txtTASACODIGORUIDO.setMinimumSize(new java.awt.Dimension(100, 19));
    txtTASACODIGORUIDO.setPreferredSize(new java.awt.Dimension(100, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = 0;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelGENERAL.add(txtTASACODIGORUIDO, gridBagConstraints1);

    // The spacer takes weight 1.0 on both axes against the fields' 0.1. It absorbs the leftover
    // space and holds the field rows at the top.
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints2.fill = GridBagConstraints.BOTH;
    gridBagConstraints2.weightx = 1.0;
    gridBagConstraints2.weighty = 1.0;
    jPanelGENERAL.add(jPanelEspaciador, gridBagConstraints2);

    // General becomes tab index 0.
    jTabbedPane1.addTab("General", jPanelGENERAL);

    jPanelTIPOSTARIFASCODIGOTARIFASCLASES.setLayout(new GridBagLayout());

    // The generic list panel fills its whole tab.
    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.fill = GridBagConstraints.BOTH;
    gridBagConstraints4.weightx = 0.1;
    gridBagConstraints4.weighty = 0.1;
    jPanelTIPOSTARIFASCODIGOTARIFASCLASES.add(jPanelGenericoTIPOSTARIFASCODIGOTARIFASCLASES, gridBagConstraints4);

    // This becomes tab index 1, the index the change handler's case 1 expects. Reordering or
    // inserting tabs means updating that switch.
    jTabbedPane1.addTab("TIPOSTARIFASCODIGOTARIFASCLASES", jPanelTIPOSTARIFASCODIGOTARIFASCLASES);

    // The tab pane fills the whole form.
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.fill = GridBagConstraints.BOTH;
    gridBagConstraints3.weightx = 0.1;
    gridBagConstraints3.weighty = 0.1;
    add(jTabbedPane1, gridBagConstraints3);

  }

  private void jTabbedPane1StateChanged(ChangeEvent evt)
  {
    try
    {
      // getSelectedIndex returns -1 when no tab is selected, and the guard skips the switch in
      // that case.
      if (jTabbedPane1.getSelectedIndex() >= 0)
        switch (jTabbedPane1.getSelectedIndex())
        {
          // Only tab 1 has work to do. Selecting General needs nothing from this handler.
          case 1:
            // compruebaPK throws before the controller is built, so a new or keyless record never
            // reaches the list. The controller is otherwise rebuilt on every selection of this
            // tab, using the key "TIPOS TARIFAS" and the parent's show-screen parameter, which
            // needs moPadre set by setDatos.
            compruebaPK ();
            ((JPanelGenericoAbstract)jPanelGenericoTIPOSTARIFASCODIGOTARIFASCLASES).setControlador (moTARIFASCLASES.getControlador ("TIPOS TARIFAS", (super.moPadre.getParametros().getMostrarPantalla())));
           break;
        }
    }
    catch (Exception e)
    {
      // Exceptions are logged and shown in a dialog, not rethrown. Callers of this handler,
      // mostrarDatos included, never see an exception from it.
      JDepuracion.anadirTexto(getClass().getName(), e);
      JMsgBox.mensajeError(this,e.toString());
    }

  }

  // Variables declaration - do not modify
  private javax.swing.JPanel jPanelEspaciador;
  /**
   * General tab: one label and one text field per column plus the spacer.
   */
  private javax.swing.JPanel jPanelGENERAL;
  /**
   * List panel on tab 1. It has no controller until that tab is selected for a record that passes
   * compruebaPK.
   */
  private JPanelGenerico jPanelGenericoTIPOSTARIFASCODIGOTARIFASCLASES;
  /**
   * Tab 1 container that setBloqueoControles always leaves unlocked.
   */
  private javax.swing.JPanel jPanelTIPOSTARIFASCODIGOTARIFASCLASES;
  /**
   * Tab order is fixed: index 0 General, index 1 the list, and the change handler relies on these
   * indexes.
   */
  private javax.swing.JTabbedPane jTabbedPane1;
  private JLabelCZ lblCANTIDAD;
  private JLabelCZ lblCANTIDADMACC;
  private JLabelCZ lblCANTIDADMAD;
  private JLabelCZ lblCANTIDADMASC;
  private JLabelCZ lblCANTIDADRUIDO;
  private JLabelCZ lblCODIGOTARIFASCLASES;
  private JLabelCZ lblDESCRIPCION;
  private JLabelCZ lblIVA100;
  private JLabelCZ lblMONEDA;
  private JLabelCZ lblTASA;
  private JLabelCZ lblTASACODIGOCC;
  private JLabelCZ lblTASACODIGOD;
  private JLabelCZ lblTASACODIGORUIDO;
  private JLabelCZ lblTASACODIGOSC;
  private JTextFieldCZ txtCANTIDAD;
  private JTextFieldCZ txtCANTIDADMACC;
  private JTextFieldCZ txtCANTIDADMAD;
  private JTextFieldCZ txtCANTIDADMASC;
  private JTextFieldCZ txtCANTIDADRUIDO;
  /**
   * The key field, editable only in new mode and read as text by compruebaPK.
   */
  private JTextFieldCZ txtCODIGOTARIFASCLASES;
  private JTextFieldCZ txtDESCRIPCION;
  private JTextFieldCZ txtIVA100;
  private JTextFieldCZ txtMONEDA;
  private JTextFieldCZ txtTASA;
  private JTextFieldCZ txtTASACODIGOCC;
  private JTextFieldCZ txtTASACODIGOD;
  private JTextFieldCZ txtTASACODIGORUIDO;
  private JTextFieldCZ txtTASACODIGOSC;
  // End of variables declaration

}
