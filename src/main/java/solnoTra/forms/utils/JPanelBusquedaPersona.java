/*
 * Builds a client picker with two ways in: typing a DNI/CIF and leaving that box looks the client
 * up and puts its code in the lookup field, while mostrarPersona goes the other way, from a code
 * to the DNI. Both paths and the lookup's configuration share the server kept in moServer.
 * setServer resolves that server, falling back to the application's one, and configures the lookup
 * when the panel is first shown or when a caller passes one. getCodigoPersona reads back whatever
 * code the lookup field holds.
 */
package solnoTra.forms.utils;

import ListDatos.IServerServidorDatos;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEECLIENTES;

import utilesGUIx.msgbox.JMsgBox;

/**
 * Client (person) picker: a DNI/CIF box that finds the client by document, and the client lookup
 * field with its description. The chosen client code is read with getCodigoPersona.
 */
public class JPanelBusquedaPersona extends javax.swing.JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Server used for the lookup field and for both client searches. It stays null until setServer
     * finds one.
     */
    private IServerServidorDatos moServer;

    /** Creates new form JPanelBusquedaPersona */
    public JPanelBusquedaPersona() {
        initComponents();
    }

    /** The client lookup uses the application's server once the panel is on screen, unless a caller gave its own. */
    @Override
    public void addNotify() {
        super.addNotify();
        // addNotify cannot throw checked exceptions, so a failure to configure the lookup is shown
        // to the user and logged instead.
        try {
            setServer(moServer);
        } catch (Exception e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    private void setServer(IServerServidorDatos poServer) throws Exception {
        // A null argument falls back to the application's server. If that is also null, nothing
        // changes.
        if (poServer == null) {
            poServer = JDatosGeneralesP.getDatosGenerales().getServer();
        }
        // The lookup is reconfigured only when the server actually changes. Showing the panel
        // again, or calling mostrarPersona with the same server, does not call setDatos a second
        // time.
        if (poServer != null && poServer != moServer) {
            moServer = poServer;
            jPanelCLIENTE.setDatos(JTEECLIENTES.getParamPanelBusq(poServer, JDatosGeneralesP.getDatosGenerales()));
        }
    }

    /**
     * Shows the client of the given code; a null server keeps the application's one.
     */
    public void mostrarPersona(IServerServidorDatos poServer, String psCodigo) throws Exception {
        setServer(poServer);
        // The DNI box is cleared first, so an empty or unknown code never leaves the previous
        // client's DNI on screen.
        txtDNI.setText("");
        jPanelCLIENTE.setText(psCodigo == null ? "" : psCodigo);
        if (psCodigo != null && psCodigo.length() > 0) {
            JTEECLIENTES loCli = JTEECLIENTES.getTabla(psCodigo, moServer);
            // The DNI is filled only when a client with that code is found; otherwise the box
            // stays empty while the code remains shown.
            if (loCli.moList.moveFirst()) {
                txtDNI.setText(loCli.getDNICIF().getString());
            }
        }
    }

    /**
     * The value is whatever the lookup field holds: set by mostrarPersona, by a DNI match, or
     * typed by the user.
     */
    public String getCodigoPersona() {
        return jPanelCLIENTE.getText();
    }

    /**
     * In Swing, disabling a container does not disable its children, so both inputs are switched
     * explicitly.
     */
    public void setEnabled(boolean pbActivo) {
        super.setEnabled(pbActivo);
        txtDNI.setEnabled(pbActivo);
        jPanelCLIENTE.setEnabled(pbActivo);
    }

    private void txtDNIFocusLost(java.awt.event.FocusEvent evt) {
        // Temporary focus losses, such as switching windows, and blank input skip the search, so
        // leaving an empty box shows no message.
        if (evt.isTemporary() || txtDNI.getText().trim().length() == 0) {
            return;
        }
        try {
            JTEECLIENTES loCli = JTEECLIENTES.getTablaPorDNI(txtDNI.getText().trim(), moServer);
            if (loCli.moList.moveFirst()) {
                jPanelCLIENTE.setText(loCli.getCODIGOCLIENTES().getString());
            } else {
                // When no client matches, the code is cleared so that getCodigoPersona does not
                // return the previously chosen client.
                jPanelCLIENTE.setText("");
                JMsgBox.mensajeInformacion(this, "No existe ningún cliente con DNI/CIF " + txtDNI.getText());
            }
        } catch (Exception e) {
            JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jLabel1 = new javax.swing.JLabel();
        txtDNI = new utilesGUIx.JTextFieldCZ();
        jPanelCLIENTE = new utilesGUIx.panelesGenericos.JPanelBusqueda();

        setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("DNI/CIF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(jLabel1, gridBagConstraints);

        // This listener is the only link from the DNI box to the client search.
        txtDNI.setColumns(10);
        txtDNI.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDNIFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(txtDNI, gridBagConstraints);

        jPanelCLIENTE.setLabel("Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 2);
        add(jPanelCLIENTE, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private utilesGUIx.JTextFieldCZ txtDNI;
    private utilesGUIx.panelesGenericos.JPanelBusqueda jPanelCLIENTE;
    // End of variables declaration//GEN-END:variables
}
