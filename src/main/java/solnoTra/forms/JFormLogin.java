/*
 * On Aceptar, the dialog reads the USUARIOS row whose LOGIN equals the typed text and checks, in
 * order, that the row exists, that the password matches and that the user is active. It then
 * writes the user code and permission level into the shared JDatosGenerales and, when the security
 * plug-in is a JPlugInSeguridadRW, applies that user's group permissions on the server. Any
 * failure is logged with JDepuracion and shown in a message box.
 */
package solnoTra.forms;

import ListDatos.JListDatosFiltroElem;

import solnoTra.JDatosGenerales;
import solnoTra.JDatosGeneralesP;
import solnoTra.JPlugInSeguridadRW;
import solnoTra.tablasExtend.JTEEUSUARIOS;

import velmeZa.tablas.JTUSUARIOS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.WindowConstants;

import utiles.JDepuracion;

import utilesGUIx.JTextFieldCZ;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Modal login. The user types the LOGIN and CLAVE of a USUARIOS row; an active user becomes the
 * current one (getCodUsuario, mlPermisos). Cancelling when nobody is logged in yet ends the
 * program; cancelling a change of user keeps the current one.
 */
public class JFormLogin extends javax.swing.JDialog
{
  private JButton btnAceptar;
  private JButton btnCancelar;
  private JLabel lblUsuario;
  private JLabel lblClave;
  private JPanel jPanelBotones;
  private JTextFieldCZ txtUsuario;
  private JPasswordField txtClave;

  public JFormLogin(java.awt.Frame parent, boolean modal)
  {
    super(parent, modal);
    initComponents();
    setTitle("Usuario");
    // With the default button set, pressing Enter in either field runs Aceptar.
    getRootPane().setDefaultButton(btnAceptar);
    pack();
    // Passing null centres the dialog on the screen rather than over the parent.
    setLocationRelativeTo(null);
  }

  /**
   * Looks the user up by LOGIN and checks the password exactly, case included, like the other
   * password checks of the program. Failures are shown and the dialog stays open.
   */
  private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt)
  {
    try
    {
      JDatosGenerales loDatos = JDatosGeneralesP.getDatosGenerales();
      JTEEUSUARIOS loUsu = new JTEEUSUARIOS(loDatos.getServer());
      loUsu.recuperarFiltrados(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, JTUSUARIOS.lPosiLOGIN, txtUsuario.getText()), false, false);
      // moveFirst is false when the filter returned no rows, and only the first matching row is
      // used afterwards.
      if (!loUsu.moveFirst()) {
        throw new Exception("Usuario no encontrado");
      }
      // The password is checked before the active flag, so an inactive user who types a wrong
      // password sees the password message.
      if (!new String(txtClave.getPassword()).equals(loUsu.getCLAVE().getString())) {
        throw new Exception("Contrase\u00f1a no v\u00e1lida, vuelva a intentarlo");
      }
      if (!loUsu.getACTIVO().getBoolean()) {
        throw new Exception("Usuario no activo");
      }
      // The user code must be set before the permission call, which reads it back through
      // getCodUsuario.
      loDatos.setCodUsuario(loUsu.getCODIGOUSUARIO().getString());
      loDatos.mlPermisos = loUsu.getPERMISO().getInteger();
      // The permissions of the user's group hold from this login on.
      if (loDatos.getParametrosAplicacion() != null
          && loDatos.getParametrosAplicacion().getPlugInSeguridadRW() instanceof JPlugInSeguridadRW) {
        ((JPlugInSeguridadRW) loDatos.getParametrosAplicacion().getPlugInSeguridadRW())
            .aplicarPermisosServidor(loDatos.getServer(), loDatos.getCodUsuario());
      }
      // The dialog is closed only on success, which is what returns control to the caller of the
      // modal dialog.
      dispose();
    }
    catch (Exception e)
    {
      JDepuracion.anadirTexto(getClass().getName(), e);
      JMsgBox.mensajeError(this, e.getMessage());
      // Only the password is cleared, so the login text stays for the next attempt.
      txtClave.setText("");
    }
  }

  private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt)
  {
    // Without a logged-in user the program cannot go on.
    if (JDatosGeneralesP.getDatosGenerales().getCodUsuario().equals("")) {
      System.exit(0);
    }
    // When a user is already logged in, closing leaves the code and permissions unchanged.
    dispose();
  }

  private void initComponents()
  {
    lblUsuario = new JLabel();
    txtUsuario = new JTextFieldCZ();
    lblClave = new JLabel();
    txtClave = new JPasswordField();
    jPanelBotones = new JPanel();
    btnAceptar = new JButton();
    btnCancelar = new JButton();

    // Closing from the frame counts as Cancelar.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        // evt is passed as null, and the cancel handler does not read it.
        btnCancelarActionPerformed(null);
      }
    });
    // Each label takes the first column, and its field ends the row with REMAINDER. weightx 1.0
    // gives the fields all the extra width.
    getContentPane().setLayout(new GridBagLayout());

    lblUsuario.setText("Usuario");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(4, 4, 0, 0);
    getContentPane().add(lblUsuario, gridBagConstraints);

    // Fifteen columns sets the preferred width of the login field, and pack() sizes the dialog
    // from it.
    txtUsuario.setColumns(15);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(4, 4, 0, 4);
    getContentPane().add(txtUsuario, gridBagConstraints);

    lblClave.setText("Contrase\u00f1a");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(4, 4, 0, 0);
    getContentPane().add(lblClave, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(4, 4, 0, 4);
    getContentPane().add(txtClave, gridBagConstraints);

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

    // REMAINDER gives the button panel a row of its own below the fields.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.insets = new Insets(4, 4, 4, 4);
    getContentPane().add(jPanelBotones, gridBagConstraints);
  }
}
