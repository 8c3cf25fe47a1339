/*
 * Dialog for editing two values held in text fields owned by the caller: a font size and a count
 * of blank lines. The constructor copies the caller's text into the dialog's own fields. Aceptar
 * writes the edited text back to the caller's fields, Cancelar empties them, and both then dispose
 * the dialog. The dialog never parses or checks the values.
 */
package solnoTra.tarjetas.impresion;

import java.awt.GridBagConstraints;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class JFormFuenteTamano extends javax.swing.JDialog {

    /**
     * The caller's fields. The dialog reads them once when it opens, and writes to them only from
     * the two button handlers.
     */
    private JTextField moInf;
    private JTextField moLineasInf;
    
    /** Creates new form JFormFuenteTamano */
    public JFormFuenteTamano(java.awt.Frame parent, boolean modal, JTextField poInf, JTextField poLineasInf) {
        super(parent, modal);
        // initComponents must run before the next lines because it creates txtUtil and txtUtil1,
        // which are filled from the caller's fields.
        initComponents();
        
        moInf=poInf;
        moLineasInf=poLineasInf;
        
        // A null poInf or poLineasInf fails here with a NullPointerException, before the dialog is
        // shown.
        txtUtil.setText(moInf.getText());
        txtUtil1.setText(moLineasInf.getText());
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        txtUtil = new JTextField();
        jLabel2 = new JLabel();
        txtUtil1 = new JTextField();
        btnAceptar = new JButton();
        jBtnCancelar = new JButton();

        // Closing from the title bar only disposes the dialog. Unlike Cancelar, this leaves the
        // caller's fields unchanged.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Tama\u00f1o Fuente");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(jLabel1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(txtUtil, gridBagConstraints1);

        jLabel2.setText("L\u00edneas blanco");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(jLabel2, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        // REMAINDER ends the first row after the second text field. Both buttons, each two grid
        // columns wide, therefore sit on the row below.
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(txtUtil1, gridBagConstraints1);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Save16.gif")));
        btnAceptar.setText("Aceptar");
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(btnAceptar, gridBagConstraints1);

        jBtnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Stop16bis.gif")));
        jBtnCancelar.setLabel("Cancelar");
        jBtnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnCancelarActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(jBtnCancelar, gridBagConstraints1);

        // Fixed size of 248 by 80 pixels. With a null argument the dialog is centred on the screen
        // rather than on the parent.
        setSize(new java.awt.Dimension(248, 80));
        setLocationRelativeTo(null);
    }//GEN-END:initComponents

    private void jBtnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBtnCancelarActionPerformed
        // Cancelar sets both caller fields to empty strings rather than restoring the text they
        // had before, so after a cancel the caller sees empty values.
        moInf.setText("");
        moLineasInf.setText("");
        dispose();
    }//GEN-LAST:event_jBtnCancelarActionPerformed

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        // Text is copied exactly as typed, with no numeric check, so any parsing falls to whoever
        // reads these fields.
        moInf.setText(txtUtil.getText());
        moLineasInf.setText(txtUtil1.getText());
        dispose();
    }//GEN-LAST:event_btnAceptarActionPerformed
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAceptar;
    private JButton jBtnCancelar;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JTextField txtUtil;
    private JTextField txtUtil1;
    // End of variables declaration//GEN-END:variables
    
}
