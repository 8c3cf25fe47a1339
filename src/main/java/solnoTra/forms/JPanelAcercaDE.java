/*
 * All labels are filled once in the constructor from the shared general data, so the box shows the
 * user logged in when it was created. Aceptar asks JDatosGenerales to close the form that holds
 * this panel.
 */
package solnoTra.forms;

import solnoTra.JDatosGeneralesP;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import utilesGUIx.aplicacion.JParametrosAplicacion;

/**
 * "About" box: the application name and caption, the logged-in user and the Java version, with
 * an Aceptar button that closes it.
 */
public class JPanelAcercaDE extends JPanel
{
  private JButton btnAceptar;
  private JLabel lblNombre;
  private JLabel lblCaption;
  private JLabel lblUsuario;
  private JLabel lblJava;

  public JPanelAcercaDE()
  {
    initComponents();
    JParametrosAplicacion loParam = JDatosGeneralesP.getDatosGenerales().getParametrosAplicacion();
    // Without application parameters, the name and caption labels stay empty, but the user and
    // Java lines are still shown.
    if (loParam != null) {
      lblNombre.setText(loParam.getNombre());
      lblCaption.setText(loParam.getCaptionProyecto());
    }
    // Before anyone has logged in, the user code is an empty string, so the label ends right after
    // the colon.
    lblUsuario.setText("Usuario: " + JDatosGeneralesP.getDatosGenerales().getCodUsuario());
    lblJava.setText("Java " + System.getProperty("java.version"));
  }

  private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt)
  {
    // The panel does not close a window itself. It hands itself to cerrarForm, which closes
    // whatever form is showing it.
    JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
  }

  private void initComponents()
  {
    lblNombre = new JLabel();
    lblCaption = new JLabel();
    lblUsuario = new JLabel();
    lblJava = new JLabel();
    btnAceptar = new JButton();

    setLayout(new GridBagLayout());
    lblNombre.setFont(lblNombre.getFont().deriveFont(java.awt.Font.BOLD, 16f));
    JLabel[] loLabels = {lblNombre, lblCaption, lblUsuario, lblJava};
    // Each label gets REMAINDER, so the four appear stacked in one column in array order.
    for (JLabel loLabel : loLabels) {
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.insets = new Insets(4, 4, 4, 4);
      add(loLabel, gridBagConstraints);
    }

    btnAceptar.setText("Aceptar");
    btnAceptar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnAceptarActionPerformed(evt);
      }
    });
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    // The top inset of 12 instead of 4 sets the button apart from the text above it.
    gridBagConstraints.insets = new Insets(12, 4, 4, 4);
    add(btnAceptar, gridBagConstraints);
  }
}
