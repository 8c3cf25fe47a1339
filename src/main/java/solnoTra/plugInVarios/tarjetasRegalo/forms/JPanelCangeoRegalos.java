/*
 * Lets the user trade gift card points for a gift. setDatos stores the cards and the controller,
 * fills the card combo and loads every gift into the gift combo. Choosing a card shows its points.
 * Canjear checks the balance, calls anadirPuntos with the negated gift cost and the gift's code
 * and name, then refreshes the controller and closes the form. The combos' selected indexes are
 * used directly as row indexes of the two lists, so each combo item must sit at the same position
 * as its row.
 */
package solnoTra.plugInVarios.tarjetasRegalo.forms;

import ListDatos.IResultado;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.tarjetasRegalo.tablasExtend.JTEEREGALOS;
import solnoTra.plugInVarios.tarjetasRegalo.tablasExtend.JTEETARJETASREGALO;
import solnoTra.tablasExtend.JTEECLIENTES;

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

import utilesGUIx.JComboBoxCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Exchange of gift card points for a gift: pick the card (one card, or the cards of a client)
 * and the gift; the gift's points are taken from the card and the movement is recorded.
 */
public class JPanelCangeoRegalos extends JPanel {
    /**
     * Set by setDatos. mostrarPuntos and canjear both move its current row.
     */
    private JTEETARJETASREGALO moTarjetas;
    /**
     * Loaded by mostrarDatos with every gift, from the same server as the cards.
     */
    private JTEEREGALOS moRegalos;
    private IPanelControlador moControlador;
    private JButton btnCanjear;
    private JButton btnSalir;
    private JComboBoxCZ cmbRegalo;
    private JComboBoxCZ cmbTarjeta;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel lblPuntos;
    private JPanel jPanel1;
    private JPanel jPanel2;

    public JPanelCangeoRegalos() {
        initComponents();
    }

    /** The cards already loaded in poTarjetas. */
    public void setDatos(JTEETARJETASREGALO poTarjetas, IPanelControlador poControlador) throws Exception {
        moTarjetas = poTarjetas;
        moControlador = poControlador;
        mostrarDatos();
    }

    /** The cards of the client at the current row of poCliente. */
    public void setDatos(JTEECLIENTES poCliente, IPanelControlador poControlador) throws Exception {
        // The client code is read at poCliente's current row. The cards are fetched from the
        // general data server, not from the client table's own server.
        setDatos(JTEETARJETASREGALO.getTablaPorCliente(poCliente.getCODIGOCLIENTES().getString(),
                JDatosGeneralesP.getDatosGenerales().getServer()), poControlador);
    }

    private void mostrarDatos() throws Exception {
        // An empty card list throws here, so setDatos fails before either combo is filled.
        if (moTarjetas.moList.size() == 0) {
            throw new Exception("No existe ninguna tarjeta regalo");
        }
        // The card combo lists cards by their code. The gift combo below shows each gift's name
        // and points.
        cmbTarjeta.RellenarCombo(moTarjetas.moList, new int[] {JTEETARJETASREGALO.lPosiCODIGOTARJETAREGALO},
                JTEETARJETASREGALO.malCamposPrincipales, false);
        moRegalos = new JTEEREGALOS(moTarjetas.moList.moServidor);
        moRegalos.recuperarTodosNormal(false);
        cmbRegalo.RellenarCombo(moRegalos.moList, new int[] {JTEEREGALOS.lPosiNOMBRE, JTEEREGALOS.lPosiPUNTOS},
                JTEEREGALOS.malCamposPrincipales, false);
        // Shows the points of whichever card the combo selected after filling.
        mostrarPuntos();
    }

    private void mostrarPuntos() {
        // A negative index means no card is chosen, and the label keeps its previous text.
        int ll = cmbTarjeta.getSelectedIndex();
        if (ll >= 0) {
            moTarjetas.moList.setIndex(ll);
            lblPuntos.setText(moTarjetas.getPUNTOS().getString());
        }
    }

    /**
     * Takes the chosen gift's points from the chosen card. Fewer points than the gift costs
     * throws and nothing is written.
     */
    private void canjear() throws Exception {
        int llRegalo = cmbRegalo.getSelectedIndex();
        // Both combos must have a selection. This is checked before either list is moved.
        if (llRegalo < 0 || cmbTarjeta.getSelectedIndex() < 0) {
            throw new Exception("Seleccione la tarjeta y el regalo");
        }
        moRegalos.moList.setIndex(llRegalo);
        moTarjetas.moList.setIndex(cmbTarjeta.getSelectedIndex());
        // For example, a gift of 50 points fails on a card with 30. On a card with 80 it is
        // charged -50 and leaves 30.
        int llPuntos = moRegalos.getPUNTOS().getInteger();
        if (moTarjetas.getPUNTOS().getInteger() < llPuntos) {
            throw new Exception("La tarjeta no tiene puntos suficientes (" + moTarjetas.getPUNTOS().getString()
                    + " de " + llPuntos + ")");
        }
        // The negative amount subtracts the cost, and the gift's code and name are passed with the
        // movement.
        IResultado loResult = moTarjetas.anadirPuntos(-llPuntos, "", "", "",
                moRegalos.getCODIGOREGALO().getString(), moRegalos.getNOMBRE().getString());
        // A failed result becomes an exception, so the click handler shows its message and the
        // form stays open.
        if (!loResult.getBien()) {
            throw new Exception(loResult.getMensaje());
        }
    }

    /**
     * Top: card, its points and gift. Bottom row: Canjear and Cancelar sharing the width.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        cmbTarjeta = new JComboBoxCZ();
        jLabel2 = new JLabel();
        lblPuntos = new JLabel();
        jLabel3 = new JLabel();
        cmbRegalo = new JComboBoxCZ();
        jPanel2 = new JPanel();
        btnCanjear = new JButton();
        btnSalir = new JButton();

        setLayout(new BorderLayout());

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new GridBagLayout());

        jLabel1.setText("Tarjeta");
        anadir(jLabel1, cmbTarjeta);
        cmbTarjeta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mostrarPuntos();
            }
        });
        jLabel2.setText("Puntos");
        anadir(jLabel2, lblPuntos);
        jLabel3.setText("Regalo");
        anadir(jLabel3, cmbRegalo);

        add(jPanel1, BorderLayout.NORTH);

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setLayout(new GridBagLayout());

        btnCanjear.setIcon(new ImageIcon(getClass().getResource("/images/accept.gif")));
        btnCanjear.setText("Canjear");
        btnCanjear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCanjearActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.weightx = 1.0;
        jPanel2.add(btnCanjear, gridBagConstraints2);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/images/cancel.gif")));
        btnSalir.setText("Cancelar");
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Cancel closes the form without touching any card or refreshing the controller.
                JDatosGeneralesP.getDatosGenerales().cerrarForm(JPanelCangeoRegalos.this);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.weightx = 1.0;
        jPanel2.add(btnSalir, gridBagConstraints2);

        add(jPanel2, BorderLayout.SOUTH);
    }//GEN-END:initComponents

    /** One row of jPanel1: the label, then the component taking the spare width. */
    private void anadir(JLabel poLabel, java.awt.Component poComp) {
        GridBagConstraints loCons = new GridBagConstraints();
        // The label fills its cell with a small top and left inset.
        loCons.fill = GridBagConstraints.BOTH;
        loCons.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(poLabel, loCons);
        // The clone keeps fill and insets for the component. REMAINDER ends the row, so the next
        // label starts a new line.
        loCons = (GridBagConstraints) loCons.clone();
        loCons.gridwidth = GridBagConstraints.REMAINDER;
        loCons.weightx = 1.0;
        jPanel1.add(poComp, loCons);
    }

    /**
     * Refresh and close only after the exchange is saved; a failure is shown and the form stays.
     */
    private void btnCanjearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCanjearActionPerformed
        try {
            canjear();
            // moControlador must have been set by setDatos. The refresh runs only after canjear
            // returns without throwing.
            moControlador.refrescar();
            JDatosGeneralesP.getDatosGenerales().cerrarForm(this);
        } catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this, e);
        }
    }//GEN-LAST:event_btnCanjearActionPerformed
}
