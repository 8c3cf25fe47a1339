/*
 * Modal-capable dialog for choosing a vehicle's construction class and utility class, each from a
 * combo filled with that classification table. The constructor preselects both combos from the
 * caller's text field when it already holds four characters. Aceptar builds the code with
 * getClasificacion4DIGITOS from the two current rows and writes it back to that field. Cancelar,
 * or closing the window, disposes without touching the field.
 */
package solnoTra.tarjetas.forms;

import velmeZa.tablas.JTCLASIFICACIONPORCONSTRUCCION;
import velmeZa.tablas.JTCLASIFICACIONPORUTILIDAD;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.impresion.JimprimirTarjetasNuevas;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import utiles.JConversiones;

import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Picks the vehicle classification: a construction class and a utility class. Aceptar writes the
 * four-digit code (two digits each) into the caller's field; Cancelar leaves it unchanged.
 */
public class JBusqClasif extends javax.swing.JDialog {

    /**
     * The caller's field, read once in the constructor for the preselection and written only by
     * Aceptar.
     */
    private final JTextFieldCZ moTexto;

    public JBusqClasif(Frame parent, boolean modal, JTextFieldCZ poTexto) throws Exception {
        super(parent, modal);
        // Must run before anything else, because the combos used below are created in
        // initComponents.
        initComponents();
        moTexto = poTexto;

        JTCLASIFICACIONPORCONSTRUCCION loConstruc = new JTCLASIFICACIONPORCONSTRUCCION(JDatosGeneralesP.getDatosGenerales().getServer());
        JTCLASIFICACIONPORUTILIDAD loUtil = new JTCLASIFICACIONPORUTILIDAD(JDatosGeneralesP.getDatosGenerales().getServer());
        // Both tables are read in full, with true passed to recuperarTodosNormal, before the
        // combos are filled.
        loConstruc.recuperarTodosNormal(true);
        loUtil.recuperarTodosNormal(true);
        // Each combo shows class and description but takes only the class column as its key, which
        // mbSeleccionarClave matches against below.
        cmbConstruccion.RellenarCombo(loConstruc.moList, new int[]{JTCLASIFICACIONPORCONSTRUCCION.lPosiCLASE, JTCLASIFICACIONPORCONSTRUCCION.lPosiDESCRIPCION},
                new int[]{JTCLASIFICACIONPORCONSTRUCCION.lPosiCLASE}, false);
        cmbUtilidad.RellenarCombo(loUtil.moList, new int[]{JTCLASIFICACIONPORUTILIDAD.lPosiCLASE, JTCLASIFICACIONPORUTILIDAD.lPosiDESCRIPCION},
                new int[]{JTCLASIFICACIONPORUTILIDAD.lPosiCLASE}, false);
        // the field's current code is preselected
        String lsClasif = moTexto.getText();
        // Any text not exactly four characters long, including an empty field, leaves both combos
        // on their default selection.
        if (lsClasif.length() == 4) {
            // The first two characters are the construction class and the last two the utility
            // class. Each half is turned into a number, cast to int and back to a string, so with
            // cdbl reading "03" as 3, the key looked up is "3" rather than "03".
            cmbConstruccion.mbSeleccionarClave(String.valueOf((int) JConversiones.cdbl(lsClasif.substring(0, 2))));
            cmbUtilidad.mbSeleccionarClave(String.valueOf((int) JConversiones.cdbl(lsClasif.substring(2, 4))));
        }
        // Sized to the filled combos and then centred on the parent.
        pack();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;
        jPanel1 = new JPanel(new java.awt.GridBagLayout());
        jLabel1 = new JLabel("Construcci\u00f3n");
        cmbConstruccion = new JComboBoxCZ();
        jLabel2 = new JLabel("Utilidad");
        cmbUtilidad = new JComboBoxCZ();
        jPanel2 = new JPanel();
        btnAceptar = new JButton("Aceptar");
        btnCancelar = new JButton("Cancelar");

        setTitle("Clasificaci\u00f3n");
        // Closing the window only disposes it, exactly like Cancelar, so the field is left as it
        // was.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(jLabel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        // REMAINDER ends the grid row after each combo, so every label sits on the left of its own
        // combo. weightx lets the combos take any extra width.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        jPanel1.add(cmbConstruccion, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(jLabel2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        jPanel1.add(cmbUtilidad, gridBagConstraints);
        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        btnAceptar.setMnemonic('A');
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jPanel2.add(btnAceptar);
        btnCancelar.setMnemonic('C');
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        jPanel2.add(btnCancelar);
        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);
    }

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Field 0 of each combo's current row is passed, construction first and utility
            // second, matching the order used when the field was split above.
            moTexto.setText(JimprimirTarjetasNuevas.getClasificacion4DIGITOS(
                    cmbConstruccion.getFilaActual().msCampo(0), cmbUtilidad.getFilaActual().msCampo(0)));
            dispose();
        } catch (Exception e) {
            // On any exception the message is shown and the dialog stays open, so the user can
            // pick again or cancel.
            JMsgBox.mensajeError(this, e.toString());
        }
    }

    private JButton btnAceptar;
    private JButton btnCancelar;
    private JComboBoxCZ cmbConstruccion;
    private JComboBoxCZ cmbUtilidad;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
}
