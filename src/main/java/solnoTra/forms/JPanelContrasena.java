/*
 * Shows a password field with Aceptar and Cancelar, and hands the result back through a static
 * field instead of a return value. Pressing Enter in the field runs the same handler as Aceptar.
 * Both handlers set the field first and then close the panel through the general data object's
 * cerrarForm, so the value is already in place when the form closes.
 */
package solnoTra.forms;

import solnoTra.JDatosGeneralesP;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Asks for a password. The typed text is left in the static msContrasena when Aceptar is pressed;
 * it is null after Cancelar or while the panel has not been accepted.
 */
public class JPanelContrasena extends JPanel
{
  /**
   * Static, so every instance shares it: building another panel clears the value left by the
   * previous one.
   */
  public static String msContrasena;

  private JButton btnAceptar;
  private JButton btnCancelar;
  private JLabel lblContrasena;
  private JPanel jPanelBotones;
  private JPasswordField txtContrasena;

  public JPanelContrasena()
  {
    msContrasena = null;
    initComponents();
  }

  private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt)
  {
    // The characters from the field are copied into a String, and this happens before cerrarForm
    // so the value is ready when the form closes.
    msContrasena = new String(txtContrasena.getPassword());
    JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
  }

  private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt)
  {
    msContrasena = null;
    JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
  }

  private void initComponents()
  {
    lblContrasena = new JLabel();
    txtContrasena = new JPasswordField();
    jPanelBotones = new JPanel();
    btnAceptar = new JButton();
    btnCancelar = new JButton();

    setLayout(new GridBagLayout());

    lblContrasena.setText("Contrase\u00f1a");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(4, 4, 0, 0);
    add(lblContrasena, gridBagConstraints);

    txtContrasena.setColumns(15);
    // A JPasswordField fires its action on Enter, so pressing Enter accepts just as the button
    // does.
    txtContrasena.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnAceptarActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    // The field closes the first row and takes the extra width beside the label.
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(4, 4, 0, 4);
    add(txtContrasena, gridBagConstraints);

    btnAceptar.setText("Aceptar");
    btnAceptar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnAceptarActionPerformed(evt);
      }
    });
    jPanelBotones.add(btnAceptar);

    btnCancelar.setText("Cancelar");
    btnCancelar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnCancelarActionPerformed(evt);
      }
    });
    jPanelBotones.add(btnCancelar);

    gridBagConstraints = new GridBagConstraints();
    // With no fill or weight, the button row stays centred at its preferred width under the field.
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.insets = new Insets(4, 4, 4, 4);
    add(jPanelBotones, gridBagConstraints);
  }
}
