// Project-own class missing from the first commit, written from its callers.
package solnoTra.plugInExportar.reformasIMG;

import solnoTra.JDatosGeneralesP;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.msgbox.JMsgBox;

import utilesGUIxSeguridad.JCertificadosSUN;

/**
 * Asks for the range of dates, an optional plate and the client certificate (PKCS#12 file and
 * password) and runs JUploadReformas in the application's process group.
 */
public class JUploadReformasPanel extends JPanel
{
  private JTextFieldCZ txtFecha1;
  private JTextFieldCZ txtFecha2;
  private JTextFieldCZ txtMatricula;
  private JTextFieldCZ txtCertificado;
  private JPasswordField txtPassword;
  private JButtonCZ btnCertificado;
  private JButtonCZ btnAceptar;

  /**
   * Both dates start as today in dd/MM/yyyy, so a one-day export needs no typing.
   */
  public JUploadReformasPanel()
  {
    initComponents();
    String lsHoy = new JDateEdu().msFormatear("dd/MM/yyyy");
    txtFecha1.setText(lsHoy);
    txtFecha2.setText(lsHoy);
  }

  private void btnCertificadoActionPerformed()
  {
    JFileChooser loFile = new JFileChooser();
    // Cancelling the chooser leaves any path already typed untouched.
    if (loFile.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      txtCertificado.setText(loFile.getSelectedFile().getAbsolutePath());
    }
  }

  /** The first certificate of the file is used. */
  private void btnAceptarActionPerformed()
  {
    try {
      // Only emptiness is checked here. The date text is passed on trimmed but otherwise as typed.
      if (txtFecha1.getText().trim().length() == 0 || txtFecha2.getText().trim().length() == 0) {
        throw new Exception("Las fechas son obligatorias");
      }
      JCertificadosSUN loCert = new JCertificadosSUN();
      // The keystore is opened as PKCS#12 from the typed path, with the password turned from the
      // field's char array into a String.
      loCert.setKeyStore("pkcs12", txtCertificado.getText(), new String(txtPassword.getPassword()));
      // An empty certificate list makes get(0) throw, and the catch below reports that like any
      // other error.
      loCert.setX509Certificate(loCert.getListaCertificados().get(0));
      // A plate that is blank after trimming is passed as null rather than as an empty string.
      JUploadReformas loExp = new JUploadReformas(txtFecha1.getText().trim(), txtFecha2.getText().trim(),
          txtMatricula.getText().trim().equals("") ? null : txtMatricula.getText().trim(), loCert);
      JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(loExp);
      // The form closes only after the process has been queued. Any failure before this point
      // keeps the form open with the entered values, logs the exception and shows it.
      JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
    } catch (Exception e) {
      JDepuracion.anadirTexto(getClass().getName(), e);
      JMsgBox.mensajeError(this, e);
    }
  }

  /** Adds a label and its editor as one row of the grid. */
  private void anadir(String psLabel, JComponent poEditor, JComponent poBoton)
  {
    // The label cell keeps zero weight, so it stays at its preferred width.
    GridBagConstraints loCons = new GridBagConstraints();
    loCons.fill = GridBagConstraints.HORIZONTAL;
    loCons.insets = new Insets(2, 2, 0, 0);
    add(new JLabelCZ(psLabel), loCons);
    // Cloning carries fill and insets into the editor's constraints, which then take weight 1.0,
    // so the editor gets the spare width.
    loCons = (GridBagConstraints) loCons.clone();
    loCons.weightx = 1.0;
    // Without a button the editor ends the row. With one, the button follows the editor at zero
    // weight and ends the row instead.
    if (poBoton == null) {
      loCons.gridwidth = GridBagConstraints.REMAINDER;
      add(poEditor, loCons);
    } else {
      add(poEditor, loCons);
      loCons = (GridBagConstraints) loCons.clone();
      loCons.weightx = 0.0;
      loCons.gridwidth = GridBagConstraints.REMAINDER;
      add(poBoton, loCons);
    }
  }

  private void initComponents()
  {
    setLayout(new GridBagLayout());
    txtFecha1 = new JTextFieldCZ();
    txtFecha1.setTipo(1);
    anadir("Fecha desde", txtFecha1, null);
    txtFecha2 = new JTextFieldCZ();
    txtFecha2.setTipo(1);
    anadir("Fecha hasta", txtFecha2, null);
    txtMatricula = new JTextFieldCZ();
    anadir("Matrícula", txtMatricula, null);
    txtCertificado = new JTextFieldCZ();
    btnCertificado = new JButtonCZ("...");
    btnCertificado.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnCertificadoActionPerformed();
      }
    });
    anadir("Certificado (PKCS#12)", txtCertificado, btnCertificado);
    txtPassword = new JPasswordField();
    anadir("Contraseña", txtPassword, null);
    btnAceptar = new JButtonCZ("Exportar");
    btnAceptar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnAceptarActionPerformed();
      }
    });
    // Aceptar sits alone on its own row, pushed against the right edge.
    GridBagConstraints loCons = new GridBagConstraints();
    loCons.gridwidth = GridBagConstraints.REMAINDER;
    loCons.anchor = GridBagConstraints.EAST;
    loCons.insets = new Insets(4, 2, 0, 0);
    add(btnAceptar, loCons);
    // The spacer takes the spare height, so the rows stay at the top.
    loCons = new GridBagConstraints();
    loCons.gridwidth = GridBagConstraints.REMAINDER;
    loCons.fill = GridBagConstraints.BOTH;
    loCons.weighty = 1.0;
    add(new JPanel(), loCons);
  }
}
