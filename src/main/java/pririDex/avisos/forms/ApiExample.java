// Project-own class missing from the first commit, written from its callers.
package pririDex.avisos.forms;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.msgbox.JMsgBox;

import pririDex.avisos.JGUIxAvisosDatosGenerales;

/**
 * Window to try the SMS gateway account: licence, user and key of the account, then telephone,
 * sender and text of one message, sent through JGUIxAvisosDatosGenerales. Shown on creation.
 */
public class ApiExample extends JFrame {

    private static final long serialVersionUID = 1L;
    /**
     * Rows are laid out in the order anadir is called, and each call adds one label and one
     * editor.
     */
    private final JPanel moPanel = new JPanel(new GridBagLayout());
    private final JTextFieldCZ txtSMSLicencia = new JTextFieldCZ();
    private final JTextFieldCZ txtSMSUsuario = new JTextFieldCZ();
    private final JPasswordField txtSMSClave = new JPasswordField();
    private final JTextFieldCZ txtTelefono = new JTextFieldCZ();
    private final JTextFieldCZ txtRemitente = new JTextFieldCZ();
    private final JTextArea txtTexto = new JTextArea(4, 30);

    /**
     * The constructor builds and shows the window itself, centred on screen after pack sizes it to
     * its contents.
     */
    public ApiExample() {
        super("SMS mensario");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        anadir("Licencia", txtSMSLicencia);
        anadir("Usuario", txtSMSUsuario);
        anadir("Clave", txtSMSClave);
        anadir("Teléfono", txtTelefono);
        anadir("Remitente", txtRemitente);
        txtTexto.setLineWrap(true);
        // The text area wraps lines and sits in a scroll pane, so long texts scroll within its 4
        // by 30 size.
        anadir("Texto", new JScrollPane(txtTexto));
        JButtonCZ btnEnviar = new JButtonCZ();
        btnEnviar.setText("Enviar");
        btnEnviar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEnviarActionPerformed();
            }
        });
        GridBagConstraints loCons = new GridBagConstraints();
        // REMAINDER puts the button on a row of its own, and EAST aligns it to the right.
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.anchor = GridBagConstraints.EAST;
        loCons.insets = new Insets(4, 4, 4, 4);
        moPanel.add(btnEnviar, loCons);
        setContentPane(moPanel);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private void anadir(String psLabel, JComponent poEditor) {
        GridBagConstraints loCons = new GridBagConstraints();
        // NORTHWEST keeps each label at the top of its row, beside the first line of the taller
        // text area.
        loCons.anchor = GridBagConstraints.NORTHWEST;
        loCons.insets = new Insets(2, 4, 2, 4);
        moPanel.add(new JLabelCZ(psLabel), loCons);
        loCons = new GridBagConstraints();
        // REMAINDER ends the row after the editor, and BOTH fill with weightx 1 gives the editor
        // all the extra width.
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.fill = GridBagConstraints.BOTH;
        loCons.weightx = 1.0;
        loCons.insets = new Insets(2, 4, 2, 4);
        moPanel.add(poEditor, loCons);
    }

    /**
     * Each click builds a new settings object that holds only the SMS account; the mail settings
     * stay empty. Licence, user, telephone and sender are trimmed, while the key and the text go
     * as typed.
     */
    private void btnEnviarActionPerformed() {
        try {
            JGUIxAvisosDatosGenerales loApi = new JGUIxAvisosDatosGenerales();
            loApi.setSMSLicencia(txtSMSLicencia.getText().trim());
            loApi.setSMSUsuario(txtSMSUsuario.getText().trim());
            loApi.setSMSClave(new String(txtSMSClave.getPassword()));
            loApi.inicializarSMS();
            loApi.enviarSMS(txtTelefono.getText().trim(), txtRemitente.getText().trim(), txtTexto.getText());
            // Reached only if enviarSMS returned. Any exception from opening the account or from
            // sending is shown in an error box instead.
            JMsgBox.mensajeInformacion(this, "SMS enviado");
        } catch (Exception e) {
            JMsgBox.mensajeError(this, e);
        }
    }
}
