// Project-own class missing from the first commit, written from its callers.
package calsaNo.forms;

import ListDatos.JSTabla;

import calsaNo.tablas.JTEXTBASESDATOS;
import calsaNo.tablas2.JTEXTBASESDATOS2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelEdicion;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

/**
 * Edit panel for one EXTBASESDATOS record: the JDBC connection of an external equipment database
 * (driver, URL, user, password, SQL type), the line it serves and its type. The key can be typed
 * only in a new record.
 */
public class JPanelBASESDATOS extends JPanelGENERALBASE {

  /**
   * Record being edited. It is set by setDatos, which must run before getTitulo, rellenarPantalla,
   * habilitarSegunEdicion or establecerDatos, since each of them reads it.
   */
  private JTEXTBASESDATOS2 moBASESDATOS;
  private JLabelCZ lblCODIGOBASEDATOS;
  private JTextFieldCZ txtCODIGOBASEDATOS;
  private JLabelCZ lblDRIVER;
  private JTextFieldCZ txtDRIVER;
  private JLabelCZ lblCONEXION;
  private JTextFieldCZ txtCONEXION;
  private JLabelCZ lblUSUARIO;
  private JTextFieldCZ txtUSUARIO;
  private JLabelCZ lblPASSWORD;
  private JTextFieldCZ txtPASSWORD;
  private JLabelCZ lblTIPOSQL;
  private JTextFieldCZ txtTIPOSQL;
  private JLabelCZ lblLINEA;
  private JTextFieldCZ txtLINEA;
  private JLabelCZ lblCODIGOTTIPO;
  private JTextFieldCZ txtCODIGOTTIPO;

  public JPanelBASESDATOS() {
    initComponents();
  }

  /**
   * Keeps the record and fills the inherited controller and query fields, then hands the query's
   * list to clonar; the record is stored first so later calls find it.
   */
  public void setDatos(JTEXTBASESDATOS2 poBASESDATOS, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
    moBASESDATOS = poBASESDATOS;
    moPadre = poPadre;
    moConsulta = poConsulta;
    clonar(poConsulta.getList());
  }

  public String getTitulo() {
    // mode 2 = new record
    if (moBASESDATOS.moList.getModoTabla() == 2) {
      return JTEXTBASESDATOS.msCTabla + " [Nuevo]";
    }
    // For any mode other than 2, the title is the table name, a space and the current
    // CODIGOBASEDATOS text.
    return JTEXTBASESDATOS.msCTabla + " " + moBASESDATOS.getCODIGOBASEDATOS().getString();
  }

  public JSTabla getTabla() {
    return moBASESDATOS;
  }

  /**
   * Binds each label and its text field to the same column field of the record, one pair per grid
   * row, in the same order as initComponents builds them.
   */
  public void rellenarPantalla() throws Exception {
    lblCODIGOBASEDATOS.setField(moBASESDATOS.getCODIGOBASEDATOS());
    txtCODIGOBASEDATOS.setField(moBASESDATOS.getCODIGOBASEDATOS());
    lblDRIVER.setField(moBASESDATOS.getDRIVER());
    txtDRIVER.setField(moBASESDATOS.getDRIVER());
    lblCONEXION.setField(moBASESDATOS.getCONEXION());
    txtCONEXION.setField(moBASESDATOS.getCONEXION());
    lblUSUARIO.setField(moBASESDATOS.getUSUARIO());
    txtUSUARIO.setField(moBASESDATOS.getUSUARIO());
    lblPASSWORD.setField(moBASESDATOS.getPASSWORD());
    txtPASSWORD.setField(moBASESDATOS.getPASSWORD());
    lblTIPOSQL.setField(moBASESDATOS.getTIPOSQL());
    txtTIPOSQL.setField(moBASESDATOS.getTIPOSQL());
    lblLINEA.setField(moBASESDATOS.getLINEA());
    txtLINEA.setField(moBASESDATOS.getLINEA());
    lblCODIGOTTIPO.setField(moBASESDATOS.getCODIGOTTIPO());
    txtCODIGOTTIPO.setField(moBASESDATOS.getCODIGOTTIPO());
  }

  public void habilitarSegunEdicion() throws Exception {
    // The key is editable only in mode 2; in every other mode the field is disabled, so an
    // existing record's key cannot be changed from this panel.
    txtCODIGOBASEDATOS.setEnabled(moBASESDATOS.moList.getModoTabla() == 2);
  }

  public void mostrarDatos() throws Exception {
    JPanelEdicion.mostrarDatosBD(this);
  }

  /**
   * Screen values are written into the record first and only then validated, so validarCampos
   * checks what the user typed; in the other order it would check the old values.
   */
  public void establecerDatos() throws Exception {
    JPanelEdicion.establecerDatosBD(this);
    moBASESDATOS.validarCampos();
  }

  public Rectangulo getTanano() {
    // Fixed size of 600 by 260 for the eight rows, independent of the data shown.
    return new Rectangulo(0, 0, 600, 260);
  }

  /** Adds a label and its editor as one row of the grid. */
  private void anadir(JLabelCZ poLabel, JComponent poEditor) {
    GridBagConstraints loCons = new GridBagConstraints();
    loCons.fill = GridBagConstraints.HORIZONTAL;
    loCons.insets = new Insets(2, 2, 0, 0);
    add(poLabel, loCons);
    // The label's constraints are cloned so the editor keeps the same horizontal fill and insets;
    // REMAINDER ends the row after the editor, and weightx 1.0 gives the editor all the extra
    // width.
    loCons = (GridBagConstraints) loCons.clone();
    loCons.gridwidth = GridBagConstraints.REMAINDER;
    loCons.weightx = 1.0;
    add(poEditor, loCons);
  }

  private void initComponents() {
    setLayout(new GridBagLayout());
    lblCODIGOBASEDATOS = new JLabelCZ("CodigoBaseDatos");
    txtCODIGOBASEDATOS = new JTextFieldCZ();
    anadir(lblCODIGOBASEDATOS, txtCODIGOBASEDATOS);
    lblDRIVER = new JLabelCZ("Driver");
    txtDRIVER = new JTextFieldCZ();
    anadir(lblDRIVER, txtDRIVER);
    lblCONEXION = new JLabelCZ("conexion");
    txtCONEXION = new JTextFieldCZ();
    anadir(lblCONEXION, txtCONEXION);
    lblUSUARIO = new JLabelCZ("usuario");
    txtUSUARIO = new JTextFieldCZ();
    anadir(lblUSUARIO, txtUSUARIO);
    lblPASSWORD = new JLabelCZ("password");
    txtPASSWORD = new JTextFieldCZ();
    anadir(lblPASSWORD, txtPASSWORD);
    lblTIPOSQL = new JLabelCZ("TipoSQL");
    txtTIPOSQL = new JTextFieldCZ();
    anadir(lblTIPOSQL, txtTIPOSQL);
    lblLINEA = new JLabelCZ("Linea");
    txtLINEA = new JTextFieldCZ();
    anadir(lblLINEA, txtLINEA);
    lblCODIGOTTIPO = new JLabelCZ("CodigotTipo");
    txtCODIGOTTIPO = new JTextFieldCZ();
    anadir(lblCODIGOTTIPO, txtCODIGOTTIPO);
    // An empty filler panel with weighty 1.0 and fill BOTH takes the leftover height, so the rows
    // stay packed at the top when the panel is taller than they need.
    GridBagConstraints loCons = new GridBagConstraints();
    loCons.gridwidth = GridBagConstraints.REMAINDER;
    loCons.fill = GridBagConstraints.BOTH;
    loCons.weighty = 1.0;
    add(new JPanel(), loCons);
  }
}
