/*
 * Dialog that edits a date and a free-text observation handed in through two JComunicacion
 * holders, which act as in/out parameters. The constructor shows the caller's caption, builds the
 * form and loads both fields from the holders' current moObjecto values. Aceptar writes the field
 * texts back into the holders; Cancelar sets both to null; each then hides and disposes the
 * dialog. Hoy fills the date field with the current date. The caller reads the holders once the
 * dialog has closed, where null marks a cancel.
 */
package solnoTra.forms;

import solnoTra.JDatosGeneralesP;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import utiles.JComunicacion;

import utilesGUIx.JTextFieldCZ;

public class JFormExpedientesFecha extends javax.swing.JDialog
{
  /**
   * Holders shared with the caller. The handlers write results into their moObjecto, so the caller
   * must keep its own references to read them.
   */
  JComunicacion moFecha;
  JComunicacion moObservaciones;
 
  private JButton btnAceptar;
  private JButton btnCancelar;
  private JButton btnHoy;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JPanel jPanel1;
  private JLabel lblNombreFecha;
  private JTextFieldCZ txtFecha1;
  private JTextFieldCZ txtObservaciones;
  
  public JFormExpedientesFecha(java.awt.Frame parent, boolean modal,String psNombreFecha,JComunicacion poFecha,JComunicacion poObservaciones)
  {
    super(parent, modal);
    initComponents();
    txtFecha1.setTipo(1);
    txtObservaciones.setTipo(0);
    moFecha=poFecha;
    moObservaciones=poObservaciones;
    lblNombreFecha.setText(psNombreFecha);
    // toString is called on each moObjecto, so both holders must arrive with non-null values, or
    // construction throws NullPointerException.
    txtFecha1.setValueTabla(poFecha.moObjecto.toString());
    txtObservaciones.setValueTabla(poObservaciones.moObjecto.toString());

  }
  
   private void initComponents()
  {

    lblNombreFecha = new JLabel();
    jLabel1 = new JLabel();
    txtFecha1 = new JTextFieldCZ();
    btnHoy = new JButton();
    txtObservaciones = new JTextFieldCZ();
    jLabel2 = new JLabel();
    jPanel1 = new JPanel();
    btnAceptar = new JButton();
    btnCancelar = new JButton();

    // The content pane has four rows. The caption spans row 0. The Fecha label, date field, Hoy
    // and observations share row 1, which the REMAINDER on the observations field closes. The
    // blank jLabel2 takes row 2 and, as the only component with weighty, absorbs spare height. The
    // button panel ends in row 3.
    getContentPane().setLayout(new GridBagLayout());

    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

    lblNombreFecha.setBackground(UIManager.getDefaults().getColor("info"));
    lblNombreFecha.setText(" ");
    // JLabel is not opaque by default, so this is needed for the look and feel's info colour to be
    // painted behind the caption.
    lblNombreFecha.setOpaque(true);
    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.insets = new Insets(2, 2, 0, 0);
    getContentPane().add(lblNombreFecha, gridBagConstraints2);

    jLabel1.setText("Fecha");
    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.insets = new Insets(2, 2, 0, 0);
    getContentPane().add(jLabel1, gridBagConstraints11);

    txtFecha1.setPreferredSize(new Dimension(100, 19));
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
    // Extra width is split 0.1 to 0.2 between the date and observations fields, so 30 spare pixels
    // give about 10 to the date and 20 to the observations.
    gridBagConstraints10.weightx = 0.1;
    gridBagConstraints10.insets = new Insets(2, 2, 0, 0);
    getContentPane().add(txtFecha1, gridBagConstraints10);

    btnHoy.setText("Hoy");
    btnHoy.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnHoyActionPerformed(evt);
      }
    });

    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.insets = new Insets(2, 2, 0, 0);
    getContentPane().add(btnHoy, gridBagConstraints3);

    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints4.weightx = 0.2;
    gridBagConstraints4.insets = new Insets(2, 2, 0, 0);
    getContentPane().add(txtObservaciones, gridBagConstraints4);

    jLabel2.setText(" ");
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints5.fill = GridBagConstraints.BOTH;
    gridBagConstraints5.weighty = 0.1;
    getContentPane().add(jLabel2, gridBagConstraints5);

    jPanel1.setBackground(new Color(175, 181, 186));
    btnAceptar.setIcon(new ImageIcon(getClass().getResource("/utilesGUIx/images/Save16.gif")));
    btnAceptar.setText("Aceptar");
    btnAceptar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnAceptarActionPerformed(evt);
      }
    });

    jPanel1.add(btnAceptar);

    btnCancelar.setIcon(new ImageIcon(getClass().getResource("/utilesGUIx/images/Stop16bis.gif")));
    btnCancelar.setText("Cancelar");
    btnCancelar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnCancelarActionPerformed(evt);
      }
    });

    jPanel1.add(btnCancelar);

    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(jPanel1, gridBagConstraints1);

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres a fixed 455x129 window. On a 1920x1080 screen, x = 1465/2 = 732 and y = 951/2 = 475
    // after integer division.
    setBounds((screenSize.width-455)/2, (screenSize.height-129)/2, 455, 129);
  }

  /**
   * A failure to obtain or format the date is only printed, and the date field keeps its previous
   * text.
   */
  private void btnHoyActionPerformed(java.awt.event.ActionEvent evt)
  {
    try
    {
      txtFecha1.setText(JDatosGeneralesP.getDatosGenerales().msNow().msFormatear("dd/MM/yyyy"));
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

    /**
     * Texts are stored as typed, with no date check here. Closing from the window frame runs
     * neither handler, so both holders keep the values they came in with.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt)
  {
    moFecha.moObjecto=txtFecha1.getText();
    moObservaciones.moObjecto=txtObservaciones.getText();
    this.setVisible(false);
    dispose();
  }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt)
  {
    // Null in both holders is how a cancel differs from Aceptar, which stores the fields' text,
    // possibly empty.
    moFecha.moObjecto=null;
    moObservaciones.moObjecto=null;
    this.setVisible(false);
    dispose();
  }

}
