// Project-own class missing from the first commit, written from its callers.
package calsaNo.forms;

import ListDatos.JSTabla;

import calsaNo.tablas.JTEXTTIPOS;
import calsaNo.tablas2.JTEXTTIPOS2;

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
 * Edit panel for one EXTTIPOS record (type of external equipment database). The key can be typed
 * only in a new record.
 */
public class JPanelTIPOS extends JPanelGENERALBASE {

  /**
   * Record edited by this panel; setDatos must set it before any other method reads it.
   */
  private JTEXTTIPOS2 moTIPOS;
  private JLabelCZ lblCODIGOTIPO;
  private JTextFieldCZ txtCODIGOTIPO;
  private JLabelCZ lblDESCRIPCION;
  private JTextFieldCZ txtDESCRIPCION;

  public JPanelTIPOS() {
    initComponents();
  }

  /**
   * Stores the record and fills the inherited controller and query fields before passing the
   * query's list to clonar.
   */
  public void setDatos(JTEXTTIPOS2 poTIPOS, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
    moTIPOS = poTIPOS;
    moPadre = poPadre;
    moConsulta = poConsulta;
    clonar(poConsulta.getList());
  }

  public String getTitulo() {
    // mode 2 = new record
    if (moTIPOS.moList.getModoTabla() == 2) {
      return JTEXTTIPOS.msCTabla + " [Nuevo]";
    }
    // For an existing record, the title is the table name followed by a space and the CODIGOTIPO
    // text.
    return JTEXTTIPOS.msCTabla + " " + moTIPOS.getCODIGOTIPO().getString();
  }

  public JSTabla getTabla() {
    return moTIPOS;
  }

  /**
   * Each label and its text field are bound to the same column, in the order of the rows made by
   * initComponents.
   */
  public void rellenarPantalla() throws Exception {
    lblCODIGOTIPO.setField(moTIPOS.getCODIGOTIPO());
    txtCODIGOTIPO.setField(moTIPOS.getCODIGOTIPO());
    lblDESCRIPCION.setField(moTIPOS.getDESCRIPCION());
    txtDESCRIPCION.setField(moTIPOS.getDESCRIPCION());
  }

  public void habilitarSegunEdicion() throws Exception {
    // Only mode 2 enables the key field; any other mode disables it, keeping an existing key
    // fixed.
    txtCODIGOTIPO.setEnabled(moTIPOS.moList.getModoTabla() == 2);
  }

  public void mostrarDatos() throws Exception {
    JPanelEdicion.mostrarDatosBD(this);
  }

  /**
   * Values are copied from the screen before validarCampos runs, so validation sees the edited
   * data, not the stored data.
   */
  public void establecerDatos() throws Exception {
    JPanelEdicion.establecerDatosBD(this);
    moTIPOS.validarCampos();
  }

  public Rectangulo getTanano() {
    return new Rectangulo(0, 0, 500, 120);
  }

  /** Adds a label and its editor as one row of the grid. */
  private void anadir(JLabelCZ poLabel, JComponent poEditor) {
    GridBagConstraints loCons = new GridBagConstraints();
    loCons.fill = GridBagConstraints.HORIZONTAL;
    loCons.insets = new Insets(2, 2, 0, 0);
    add(poLabel, loCons);
    // The clone keeps the label's fill and insets for the editor, which then closes the row and
    // takes all spare width.
    loCons = (GridBagConstraints) loCons.clone();
    loCons.gridwidth = GridBagConstraints.REMAINDER;
    loCons.weightx = 1.0;
    add(poEditor, loCons);
  }

  private void initComponents() {
    setLayout(new GridBagLayout());
    lblCODIGOTIPO = new JLabelCZ("CodigoTipo");
    txtCODIGOTIPO = new JTextFieldCZ();
    anadir(lblCODIGOTIPO, txtCODIGOTIPO);
    lblDESCRIPCION = new JLabelCZ("Descripcion");
    txtDESCRIPCION = new JTextFieldCZ();
    anadir(lblDESCRIPCION, txtDESCRIPCION);
    // A filler panel takes all leftover height, keeping both rows at the top.
    GridBagConstraints loCons = new GridBagConstraints();
    loCons.gridwidth = GridBagConstraints.REMAINDER;
    loCons.fill = GridBagConstraints.BOTH;
    loCons.weighty = 1.0;
    add(new JPanel(), loCons);
  }
}
