/*
 * Lets the user type a total and save it as a new cash-box (JTEECAJA) record stamped with the
 * current date. Pressing Guardar runs guardar, then refreshes the controller's list and closes the
 * form, in that order. Any failure, from a non-numeric total or a rejected update, is shown in an
 * error box and leaves the form open for correction. Cancelar closes the form without writing
 * anything.
 */
package solnoTra.plugInVarios.caja;

import ListDatos.IResultado;
import ListDatos.JListDatos;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEECAJA;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import utiles.JConversiones;
import utiles.JDateEdu;

import utilesGUIx.JTextFieldCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.msgbox.JMsgBox;

public class JPanelDevolverPagoTarjeta extends JPanel {
    private JListDatos moList;
    /**
     * Supplied by JAccionesCaja; refreshed after a successful save so the saved record can appear
     * in the caller's list.
     */
    private IPanelControlador moControlador;
    private JButton btnCobrar;
    private JButton btnSalir;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextFieldCZ txtTotal;


    public JPanelDevolverPagoTarjeta(IPanelControlador poControlador) {
        this.moControlador = poControlador;
        initComponents();
    }

    /**
     * Writes a new record built only from the entered text and today's date, not from any selected
     * row; the total is passed to setValue as the raw string.
     */
    private void guardar(String psTotal) throws Exception {

        // Text that isNumeric rejects fails here, before any server connection or record is
        // created.
        if (JConversiones.isNumeric(psTotal)) {
            JTEECAJA loCaja = new JTEECAJA(JDatosGeneralesP.getDatosGenerales().getServer());
            // addNew must come before the field setters so the values land in a fresh row rather
            // than overwriting a loaded one.
            loCaja.addNew();
            loCaja.getIMPORTEENTREGADO().setValue(psTotal);
            // The date is stored as formatted text in day/month/four-digit-year order, not as a
            // date object.
            loCaja.getFECHA().setValue(new JDateEdu().msFormatear("dd/MM/yyyy"));

            IResultado loResult =loCaja.update(true);
            // A failed result becomes an exception carrying the server's message, so
            // btnCobrarActionPerformed shows it and skips the refresh and close.
            if (!loResult.getBien()) {
                throw new Exception(loResult.getMensaje());
            }

        }else
            throw new Exception("El total no es numérico");
    }


    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        txtTotal = new JTextFieldCZ();
        jPanel2 = new JPanel();
        btnCobrar = new JButton();
        btnSalir = new JButton();

        setLayout(new BorderLayout());

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new GridBagLayout());

        jLabel1.setText("Total");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(jLabel1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtTotal, gridBagConstraints1);

        add(jPanel1, BorderLayout.NORTH);

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setLayout(new GridBagLayout());

        // The icon images are loaded from the classpath root and must be present when the panel is
        // built.
        btnCobrar.setIcon(new ImageIcon(getClass().getResource("/images/accept.gif")));
        btnCobrar.setText("Guardar");
        btnCobrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCobrarActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.weightx = 1.0;
        jPanel2.add(btnCobrar, gridBagConstraints2);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/images/cancel.gif")));
        btnSalir.setText("Cancelar");
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.weightx = 1.0;
        jPanel2.add(btnSalir, gridBagConstraints2);

        add(jPanel2, BorderLayout.SOUTH);

    }//GEN-END:initComponents

    /**
     * Refresh and close run only after guardar returns normally; catching Throwable keeps the form
     * open with the typed total after any error.
     */
    private void btnCobrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCobrarActionPerformed

        try {
            guardar(txtTotal.getText());
            moControlador.refrescar();
            JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e);
        }
    }//GEN-LAST:event_btnCobrarActionPerformed

    /**
     * Closes the form directly, with no save and no refresh.
     */
    private void btnSalirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
    }//GEN-LAST:event_btnSalirActionPerformed


}
