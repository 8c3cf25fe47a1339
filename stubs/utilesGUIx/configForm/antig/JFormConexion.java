// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.configForm.antig;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import utilesGUIx.configForm.JConexion;
import utilesGUIx.configForm.JConexionDatos;

/**
 * Dialog to edit a connection profile (driver, URL, user, password, dialect, kind). Aceptar stores
 * the values in it, Cancelar or closing sets its mbCancelado.
 */
public class JFormConexion extends JDialog {
    private final JConexion moConexion;
    private final JTextField txtClase = new JTextField(30);
    private final JTextField txtURL = new JTextField(30);
    private final JTextField txtUsuario = new JTextField(30);
    private final JPasswordField txtPassword = new JPasswordField(30);
    private final JTextField txtTipoBD = new JTextField(5);
    private final JTextField txtTipoConexion = new JTextField(5);

    public JFormConexion(Frame poPadre, boolean pbModal, JConexion poConexion) {
        super(poPadre, "Conexión " + poConexion.msPantNombreBD, pbModal);
        moConexion = poConexion;
        moConexion.mbCancelado = true;
        JConexionDatos lo = poConexion.getConexion();
        txtClase.setText(lo.getClase());
        txtURL.setText(lo.getURL().equals("") ? poConexion.msPantRuta : lo.getURL());
        txtUsuario.setText(lo.getUSUARIO());
        txtPassword.setText(lo.getPASSWORD());
        txtTipoBD.setText(String.valueOf(lo.getTipoBD()));
        txtTipoConexion.setText(String.valueOf(lo.getTipoConexion()));
        JPanel loCampos = new JPanel(new GridLayout(0, 2, 4, 4));
        anadir(loCampos, "Clase (driver)", txtClase);
        anadir(loCampos, "URL", txtURL);
        anadir(loCampos, "Usuario", txtUsuario);
        anadir(loCampos, "Contraseña", txtPassword);
        anadir(loCampos, "Tipo BD", txtTipoBD);
        anadir(loCampos, "Tipo conexión", txtTipoConexion);
        JButton btnAceptar = new JButton("Aceptar");
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                aceptar();
            }
        });
        JButton btnCancelar = new JButton("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                dispose();
            }
        });
        JPanel loBotones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        loBotones.add(btnAceptar);
        loBotones.add(btnCancelar);
        getContentPane().add(loCampos, BorderLayout.CENTER);
        getContentPane().add(loBotones, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(poPadre);
    }

    private static void anadir(JPanel poPanel, String psEtiqueta, JTextField poCampo) {
        poPanel.add(new JLabel(psEtiqueta));
        poPanel.add(poCampo);
    }

    private void aceptar() {
        JConexionDatos lo = moConexion.getConexion();
        lo.setClase(txtClase.getText());
        lo.setURL(txtURL.getText());
        lo.setUSUARIO(txtUsuario.getText());
        lo.setPASSWORD(new String(txtPassword.getPassword()));
        lo.setTipoBD(Integer.parseInt(txtTipoBD.getText().trim()));
        lo.setTipoConexion(Integer.parseInt(txtTipoConexion.getText().trim()));
        moConexion.mbCancelado = false;
        dispose();
    }
}
