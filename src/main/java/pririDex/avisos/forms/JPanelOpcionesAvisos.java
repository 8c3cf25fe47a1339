// Project-own class missing from the first commit, written from its callers.
package pririDex.avisos.forms;

import pririDex.avisos.JGUIxAvisosDatosGenerales;

/**
 * Edits the notice settings of a JGUIxAvisosDatosGenerales: the SMTP mail account and the SMS
 * gateway account. mostrarDatos shows the object given to setDatos, establecerDatos writes the
 * fields back into that same object.
 */
public class JPanelOpcionesAvisos extends javax.swing.JPanel {

    /**
     * Must be set through setDatos before mostrarDatos or establecerDatos run. Both read and write
     * this same object, so edits go straight into the caller's settings.
     */
    private JGUIxAvisosDatosGenerales moDatos;

    /** Creates new form JPanelOpcionesAvisos */
    public JPanelOpcionesAvisos() {
        initComponents();
    }

    /**
     * Only the reference is stored, and nothing is shown until mostrarDatos runs.
     */
    public void setDatos(JGUIxAvisosDatosGenerales poDatos) {
        moDatos = poDatos;
    }

    /** Fills the security combo; keys are the JGUIxAvisosDatosGenerales security codes. */
    public void rellenarPantalla() throws Exception {
        // Clearing first lets the combo be refilled without duplicate lines. The keys are the
        // codes as strings, "0", "1" and "2", which mostrarDatos selects and establecerDatos
        // parses back.
        cmbCorreoSMTPSeguridad.borrarTodo();
        cmbCorreoSMTPSeguridad.addLinea("Ninguna", String.valueOf(JGUIxAvisosDatosGenerales.mclSeguridadNinguna));
        cmbCorreoSMTPSeguridad.addLinea("SSL", String.valueOf(JGUIxAvisosDatosGenerales.mclSeguridadSSL));
        cmbCorreoSMTPSeguridad.addLinea("STARTTLS", String.valueOf(JGUIxAvisosDatosGenerales.mclSeguridadSTARTTLS));
    }

    /**
     * No field depends on the edit mode, so nothing is enabled or disabled here.
     */
    public void habilitarSegunEdicion() throws Exception {
    }

    /** The port is an integer field. */
    public void ponerTipoTextos() throws Exception {
        txtCorreoSMTPPuerto.setTipo(4);
    }

    /**
     * Every field is overwritten from moDatos, including the password and key fields.
     */
    public void mostrarDatos() throws Exception {
        txtCorreo.setValueTabla(moDatos.getCorreo());
        txtCorreoNombre.setValueTabla(moDatos.getCorreoNombre());
        txtCorreoSMTP.setValueTabla(moDatos.getCorreoSMTP());
        // Numbers are shown as strings, and the security code becomes the combo key, so 2 selects
        // the STARTTLS line.
        txtCorreoSMTPPuerto.setValueTabla(String.valueOf(moDatos.getCorreoSMTPPuerto()));
        cmbCorreoSMTPSeguridad.setValueTabla(String.valueOf(moDatos.getCorreoSMTPSeguridad()));
        txtCorreoSMTPUsuario.setValueTabla(moDatos.getCorreoSMTPUsuario());
        // The two password fields are filled with setText and read back with getPassword.
        txtCorreoSMTPPassword.setText(moDatos.getCorreoSMTPPassword());
        txtSMSLicencia.setValueTabla(moDatos.getSMSLicencia());
        txtSMSUsuario.setValueTabla(moDatos.getSMSUsuario());
        txtSMSClave.setText(moDatos.getSMSClave());
    }

    /** An empty port falls back to 25 and no security choice to 0 (none). */
    public void establecerDatos() throws Exception {
        // The address is trimmed, but the display name is kept as typed, spaces included.
        moDatos.setCorreo(txtCorreo.getText().trim());
        moDatos.setCorreoNombre(txtCorreoNombre.getText());
        moDatos.setCorreoSMTP(txtCorreoSMTP.getText().trim());
        String ls = txtCorreoSMTPPuerto.getText().trim();
        // A non-numeric port such as "25a" makes parseInt throw. By then the address, name and
        // server are already written, and the fields after the port are not.
        moDatos.setCorreoSMTPPuerto(ls.length() == 0 ? 25 : Integer.parseInt(ls));
        ls = cmbCorreoSMTPSeguridad.getValueTabla().toString();
        // The combo key is parsed back to the code; for example, "1" gives SSL.
        moDatos.setCorreoSMTPSeguridad(ls.length() == 0 ? JGUIxAvisosDatosGenerales.mclSeguridadNinguna : Integer.parseInt(ls));
        moDatos.setCorreoSMTPUsuario(txtCorreoSMTPUsuario.getText().trim());
        // Passwords and the SMS key are not trimmed, so leading or trailing spaces are kept.
        moDatos.setCorreoSMTPPassword(new String(txtCorreoSMTPPassword.getPassword()));
        moDatos.setSMSLicencia(txtSMSLicencia.getText().trim());
        moDatos.setSMSUsuario(txtSMSUsuario.getText().trim());
        moDatos.setSMSClave(new String(txtSMSClave.getPassword()));
    }

    /** One caption and its field in a row of a GridBagLayout panel. */
    private static void addFila(javax.swing.JPanel poPanel, String psTexto, java.awt.Component poCampo) {
        // The label sits at the west of its cell. REMAINDER then closes the row after the field,
        // which stretches horizontally with weightx 1.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 4);
        utilesGUIx.JLabelCZ loLabel = new utilesGUIx.JLabelCZ();
        loLabel.setText(psTexto);
        poPanel.add(loLabel, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 4, 2, 4);
        poPanel.add(poCampo, gridBagConstraints);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Builds two titled sections, mail and SMS, stacked in this panel. Their rows appear in
        // the order addFila is called.
        jPanelOpcionesCorreo1 = new javax.swing.JPanel();
        txtCorreo = new utilesGUIx.JTextFieldCZ();
        txtCorreoNombre = new utilesGUIx.JTextFieldCZ();
        txtCorreoSMTP = new utilesGUIx.JTextFieldCZ();
        txtCorreoSMTPPuerto = new utilesGUIx.JTextFieldCZ();
        cmbCorreoSMTPSeguridad = new utilesGUIx.JComboBoxCZ();
        txtCorreoSMTPUsuario = new utilesGUIx.JTextFieldCZ();
        txtCorreoSMTPPassword = new javax.swing.JPasswordField();
        jPanelOpcionesSMS1 = new javax.swing.JPanel();
        txtSMSLicencia = new utilesGUIx.JTextFieldCZ();
        txtSMSUsuario = new utilesGUIx.JTextFieldCZ();
        txtSMSClave = new javax.swing.JPasswordField();

        setLayout(new java.awt.GridBagLayout());

        jPanelOpcionesCorreo1.setBorder(javax.swing.BorderFactory.createTitledBorder("Correo electrónico"));
        jPanelOpcionesCorreo1.setLayout(new java.awt.GridBagLayout());
        addFila(jPanelOpcionesCorreo1, "Correo", txtCorreo);
        addFila(jPanelOpcionesCorreo1, "Nombre", txtCorreoNombre);
        addFila(jPanelOpcionesCorreo1, "Servidor SMTP", txtCorreoSMTP);
        addFila(jPanelOpcionesCorreo1, "Puerto", txtCorreoSMTPPuerto);
        addFila(jPanelOpcionesCorreo1, "Seguridad", cmbCorreoSMTPSeguridad);
        addFila(jPanelOpcionesCorreo1, "Usuario", txtCorreoSMTPUsuario);
        addFila(jPanelOpcionesCorreo1, "Contraseña", txtCorreoSMTPPassword);
        // One constraints object serves both sections: REMAINDER gives each section its own row,
        // and the horizontal fill makes both as wide as the panel.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(jPanelOpcionesCorreo1, gridBagConstraints);

        jPanelOpcionesSMS1.setBorder(javax.swing.BorderFactory.createTitledBorder("SMS"));
        jPanelOpcionesSMS1.setLayout(new java.awt.GridBagLayout());
        addFila(jPanelOpcionesSMS1, "Licencia", txtSMSLicencia);
        addFila(jPanelOpcionesSMS1, "Usuario", txtSMSUsuario);
        addFila(jPanelOpcionesSMS1, "Clave", txtSMSClave);
        add(jPanelOpcionesSMS1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private utilesGUIx.JComboBoxCZ cmbCorreoSMTPSeguridad;
    /**
     * Both section panels are public, so other code can reach them directly.
     */
    public javax.swing.JPanel jPanelOpcionesCorreo1;
    public javax.swing.JPanel jPanelOpcionesSMS1;
    private utilesGUIx.JTextFieldCZ txtCorreo;
    private utilesGUIx.JTextFieldCZ txtCorreoNombre;
    private javax.swing.JPasswordField txtCorreoSMTPPassword;
    private utilesGUIx.JTextFieldCZ txtCorreoSMTP;
    private utilesGUIx.JTextFieldCZ txtCorreoSMTPPuerto;
    private utilesGUIx.JTextFieldCZ txtCorreoSMTPUsuario;
    private javax.swing.JPasswordField txtSMSClave;
    private utilesGUIx.JTextFieldCZ txtSMSLicencia;
    private utilesGUIx.JTextFieldCZ txtSMSUsuario;
    // End of variables declaration//GEN-END:variables
}
