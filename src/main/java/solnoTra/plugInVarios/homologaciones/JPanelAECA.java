/*
 * Edit form for one AECA homologation row, with one label and one text field per column, built in
 * a loop over JTAECA.mclNumeroCampos. setDatos has to run first: it stores the table, the
 * controller and the source list that the other methods rely on. rellenarPantalla binds each
 * widget to the field at the same index. mostrarDatos and establecerDatos move values between the
 * screen and the row through JPanelEdicion, and habilitarSegunEdicion locks the key columns unless
 * the row is new. establecerDatos then calls validarCampos, so a rejected value comes back as an
 * exception after the screen values have been written into the row.
 */
package solnoTra.plugInVarios.homologaciones;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelEdicion;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

/**
 * Edit panel for one AECA row: a label and a text field per column, bound by setField. The key
 * (ID, IDVOL) can be typed only in a new row.
 */
public class JPanelAECA extends JPanelGENERALBASE {

  /**
   * Table whose current row is being edited; it stays null until setDatos runs, and every other
   * method reads it.
   */
  private JTEEAECA moAECA;

  public JPanelAECA() {
    initComponents();
  }

  /** poConsulta is the list the row comes from, cloned for navigation. */
  public void setDatos(JTEEAECA poAECA, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
    moAECA = poAECA;
    super.moPadre = poPadre;
    super.moConsulta = poConsulta;
    clonar(poConsulta.getList());
  }

  public String getTitulo() {
    String lsTitulo = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("AECA");
    // mode 2 = new row
    if (moAECA.moList.getModoTabla() == 2) {
      return lsTitulo + " [Nuevo]";
    }
    // Existing rows are titled by their NUMERO column, not by the ID and IDVOL key.
    return lsTitulo + " " + moAECA.getNUMERO().getString();
  }

  public JSTabla getTabla() {
    return moAECA;
  }

  public void rellenarPantalla() throws Exception {
    // Index i is the same column position in the label array, the text array and the field list,
    // so all three must hold mclNumeroCampos entries.
    for (int i = 0; i < JTAECA.mclNumeroCampos; i++) {
      malbl[i].setField(moAECA.moList.getFields(i));
      matxt[i].setField(moAECA.moList.getFields(i));
    }
  }

  public void habilitarSegunEdicion() throws Exception {
    boolean lbNuevo = moAECA.moList.getModoTabla() == 2;
    // Only the key positions are switched here (ID at 0, IDVOL at 2); no other text field has its
    // enabled state changed.
    for (int i = 0; i < JTAECA.malCamposPrincipales.length; i++) {
      matxt[JTAECA.malCamposPrincipales[i]].setEnabled(lbNuevo);
    }
  }

  public void mostrarDatos() throws Exception {
    JPanelEdicion.mostrarDatosBD(this);
  }

  public void establecerDatos() throws Exception {
    JPanelEdicion.establecerDatosBD(this);
    // Validation runs after the screen values have been copied into the row, so it checks what the
    // user typed.
    moAECA.validarCampos();
  }

  public Rectangulo getTanano() {
    return new Rectangulo(0, 0, 600, 400);
  }

  private void initComponents() {
    setLayout(new GridBagLayout());
    for (int i = 0; i < JTAECA.mclNumeroCampos; i++) {
      // Each label shows the raw column name until rellenarPantalla binds it to its field.
      malbl[i] = new JLabelCZ(JTAECA.masNombres[i]);
      matxt[i] = new JTextFieldCZ();
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.insets = new Insets(2, 2, 0, 0);
      add(malbl[i], gridBagConstraints);
      // The text field gets a copy of the label's constraints, so it keeps the same fill and
      // insets; REMAINDER then ends the grid row and weightx gives it all the spare width.
      gridBagConstraints = (GridBagConstraints) gridBagConstraints.clone();
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.weightx = 1.0;
      add(matxt[i], gridBagConstraints);
    }
    // The spacer takes the spare height, so the rows stay at the top.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weighty = 1.0;
    add(new JPanel(), gridBagConstraints);
  }

  /**
   * Field initializers run before the constructor body, so these arrays already exist when
   * initComponents fills them, even though they are declared last.
   */
  private final JLabelCZ[] malbl = new JLabelCZ[JTAECA.mclNumeroCampos];
  private final JTextFieldCZ[] matxt = new JTextFieldCZ[JTAECA.mclNumeroCampos];
}
