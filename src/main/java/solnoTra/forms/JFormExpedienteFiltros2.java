/*
 * Dialog that collects one of two search criteria: a matrícula, or a year together with a code,
 * with an "Ó" label between them. The constructor marks the result cancelled and builds the
 * controls. It then puts msNow's four-digit year in the year field and clears the code field.
 * Aceptar stores the chosen criterion in static fields and disposes; Cancelar only flags the
 * cancel. The caller shows the dialog and then reads mbCancelado and the static strings, which all
 * instances share.
 */
package solnoTra.forms;

import solnoTra.JDatosGeneralesP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;

import utilesGUIx.JTextFieldCZ;

public class JFormExpedienteFiltros2 extends javax.swing.JDialog
{
  /**
   * Shared by all instances. Each new dialog starts it as cancelled and only Aceptar clears it, so
   * it is only meaningful straight after this dialog returns.
   */
  public static boolean mbCancelado = false;
 
  /**
   * Only Aceptar fills these. A non-empty matrícula sets msMatricula and nulls msAno and
   * msCodigoExpediente. Otherwise msMatricula is null and the other two take the field texts as
   * typed, so msCodigoExpediente is an empty string when no code was entered.
   */
  public static String msAno,msCodigoExpediente,msMatricula;
  
  private static final long serialVersionUID = 1L;
  private JButton jBtnAceptar;
  private JButton jBtnCancelar;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JTextFieldCZ txtAnyo;
  private JTextFieldCZ txtCodigoExpediente;
  private JTextFieldCZ txtMatricula;
 
  /**
   * Exception is declared, so a failure while getting or formatting the current year stops
   * construction and reaches the caller.
   */
  public JFormExpedienteFiltros2(java.awt.Frame parent, boolean modal) throws Exception
  {
    super(parent, modal);
    // Cancelled until Aceptar clears it, so closing from the window frame counts as a cancel.
    mbCancelado = true;
    initComponents();
    
    txtAnyo.setTipo(4);
    txtCodigoExpediente.setTipo(4); 
    
    // The pattern yyyy keeps only the four-digit year, so the year side starts filled while the
    // code side starts empty.
    txtAnyo.setText(JDatosGeneralesP.getDatosGenerales().msNow().msFormatear("yyyy"));  
    txtCodigoExpediente.setText("");
      
  }
   @SuppressWarnings("unchecked")
 
 
  private void initComponents()
  {

    // Rows come from gridy. The year and code labels and fields have no gridy and share row 0,
    // left to right. The "Ó" label spans row 1. The matrícula pair takes row 2, even though it is
    // added before the separator.
    jPanel1 = new JPanel();
    jLabel1 = new JLabel();
    txtAnyo = new JTextFieldCZ();
    jLabel2 = new JLabel();
    txtCodigoExpediente = new JTextFieldCZ();
    jLabel3 = new JLabel();
    txtMatricula = new JTextFieldCZ();
    jLabel4 = new JLabel();
    jPanel2 = new JPanel();
    jBtnAceptar = new JButton();
    jBtnCancelar = new JButton();

    // Closing from the frame skips both handlers, leaving mbCancelado as the constructor set it
    // (cancelled) and the criteria as they were.
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

    jPanel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    jPanel1.setLayout(new GridBagLayout());

    jLabel1.setText("Año");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(jLabel1, gridBagConstraints1);

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    // Only the two text fields get weightx, so they absorb spare width and the labels stay at
    // their preferred size.
    gridBagConstraints2.weightx = 1.0;
    gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(txtAnyo, gridBagConstraints2);

    jLabel2.setText("Código expediente");
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(jLabel2, gridBagConstraints3);

    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints4.weightx = 1.0;
    gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(txtCodigoExpediente, gridBagConstraints4);

    jLabel3.setText("Matrícula");
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridy = 2;
    gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints5.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(jLabel3, gridBagConstraints5);

    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridy = 2;
    gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints6.weightx = 1.0;
    gridBagConstraints6.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(txtMatricula, gridBagConstraints6);

    jLabel4.setText("Ó");
    jLabel4.setAlignmentX(0.5F);
    jLabel4.setBorder(BorderFactory.createEtchedBorder());
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridy = 1;
    gridBagConstraints7.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
    jPanel1.add(jLabel4, gridBagConstraints7);

    getContentPane().add(jPanel1, BorderLayout.CENTER);

    jPanel2.setBackground(new Color(175, 181, 186));
    jPanel2.setBorder(BorderFactory.createEtchedBorder());
    // The icon must be on the classpath under /images. Otherwise getResource yields null, the
    // ImageIcon cannot be built, and the constructor fails.
    jBtnAceptar.setIcon(new ImageIcon(getClass().getResource("/images/Import16.gif")));
    jBtnAceptar.setText("Aceptar");
    jBtnAceptar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jBtnAceptarActionPerformed(evt);
      }
    });

    jPanel2.add(jBtnAceptar);

    jBtnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/Stop16bis.gif")));
    jBtnCancelar.setLabel("Cancelar");
    jBtnCancelar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jBtnCancelarActionPerformed(evt);
      }
    });

    jPanel2.add(jBtnCancelar);

    getContentPane().add(jPanel2, BorderLayout.SOUTH);

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres a fixed 549x194 window. On a 1366x768 screen, x = 817/2 = 408 with integer division
    // and y = 574/2 = 287.
    setBounds((screenSize.width-549)/2, (screenSize.height-194)/2, 549, 194);
  }

  private void jBtnAceptarActionPerformed(java.awt.event.ActionEvent evt)
  {
     mbCancelado=false;
     // A matrícula made only of spaces still passes this test and is returned as is, and year and
     // code are then discarded.
     if (txtMatricula.getText().compareTo("")!=0)
     {
       msMatricula = txtMatricula.getText();
       msAno=null;
       msCodigoExpediente=null;
     }
     else
     {
       msMatricula = null;
       msAno=txtAnyo.getText();
       msCodigoExpediente=txtCodigoExpediente.getText();
     }
     dispose();
  }

  /**
   * Sets the same flag the constructor already set, so pressing Cancelar and closing the window
   * leave identical results. The static criteria keep whatever an earlier Aceptar stored.
   */
  private void jBtnCancelarActionPerformed(java.awt.event.ActionEvent evt)
  {
   mbCancelado=true;
   dispose();
  }

 
 
}
