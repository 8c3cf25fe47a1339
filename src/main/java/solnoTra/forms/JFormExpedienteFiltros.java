/*
 * Dialog that asks for one of two search criteria: a matrícula, or a pair of date fields, shown
 * with an "Ó" label between them. The constructor marks the result as cancelled, builds the
 * controls and pre-fills both date fields. Aceptar or Cancelar then set the static result fields
 * and dispose the dialog. A caller creates the dialog, shows it, and afterwards reads mbCancelado
 * and the static criteria, which all instances share.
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

public class JFormExpedienteFiltros extends javax.swing.JDialog
{
  /**
   * Static, so every instance shares the result. Each new dialog starts it as cancelled and only
   * Aceptar clears it. Read it right after the dialog returns.
   */
  public static boolean mbCancelado = false;
 
  /**
   * Only Aceptar fills these, and it sets exactly one side. If a matrícula is typed, msMatricula
   * holds it and both dates are null. If the matrícula is empty, msMatricula is null and
   * msFecha1/msFecha2 hold the raw text of the two date fields, unchecked here.
   */
  public static String msFecha1,msFecha2,msMatricula;
  
  private static final long serialVersionUID = 1L;
  private JButton jBtnAceptar;
  private JButton jBtnCancelar;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JTextFieldCZ txtFechaDesde;
  private JTextFieldCZ txtFechaHasta;
  private JTextFieldCZ txtMatricula;
 
  /**
   * Exception is declared, so a failure while getting or formatting the current date for the
   * pre-filled fields stops construction and reaches the caller.
   */
  public JFormExpedienteFiltros(java.awt.Frame parent, boolean modal) throws Exception
  {
    super(parent, modal);
    // Cancelled until Aceptar clears it, so closing from the window frame counts as a cancel.
    mbCancelado = true;
    initComponents();
    
    txtFechaDesde.setTipo(1);
    txtFechaHasta.setTipo(1); 
    
    // Both date fields start with the same value from msNow, formatted as two-digit day, two-digit
    // month and four-digit year. Accepting without edits therefore returns msFecha1 equal to
    // msFecha2.
    txtFechaDesde.setText(JDatosGeneralesP.getDatosGenerales().msNow().msFormatear("dd/MM/yyyy"));  
    txtFechaHasta.setText(JDatosGeneralesP.getDatosGenerales().msNow().msFormatear("dd/MM/yyyy")); 
    
      
  }
   @SuppressWarnings("unchecked")
 
 
  private void initComponents()
  {

    // Rows are set by gridy, not by the order components are added. The four date components have
    // no gridy and line up left to right in row 0. The "Ó" label fills row 1 across all columns.
    // The matrícula label and field sit in row 2, even though they are added before the label.
    jPanel1 = new JPanel();
    jLabel1 = new JLabel();
    txtFechaDesde = new JTextFieldCZ();
    jLabel2 = new JLabel();
    txtFechaHasta = new JTextFieldCZ();
    jLabel3 = new JLabel();
    txtMatricula = new JTextFieldCZ();
    jLabel4 = new JLabel();
    jPanel2 = new JPanel();
    jBtnAceptar = new JButton();
    jBtnCancelar = new JButton();

    // Closing from the window frame runs neither button handler, so mbCancelado stays as the
    // constructor set it (cancelled) and the criteria keep the values they held before.
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

    jPanel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    jPanel1.setLayout(new GridBagLayout());

    jLabel1.setText("Fecha desde");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(jLabel1, gridBagConstraints1);

    GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
    // Only the text fields carry weightx, so extra width goes to them while the labels keep their
    // preferred width.
    gridBagConstraints2.weightx = 1.0;
    gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(txtFechaDesde, gridBagConstraints2);

    jLabel2.setText("Fecha hasta");
    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints3.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(jLabel2, gridBagConstraints3);

    GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints4.weightx = 1.0;
    gridBagConstraints4.insets = new Insets(2, 2, 2, 2);
    jPanel1.add(txtFechaHasta, gridBagConstraints4);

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
    // The icon must exist on the classpath under /images. Otherwise getResource returns null,
    // building the ImageIcon fails, and the dialog cannot be constructed.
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
    // Centres a fixed 549x194 window. On a 1920x1080 screen this gives x = 1371/2 = 685 after
    // integer division and y = 886/2 = 443.
    setBounds((screenSize.width-549)/2, (screenSize.height-194)/2, 549, 194);
  }

  /**
   * Any non-empty matrícula wins over the dates, even if the dates were edited, and a field
   * holding only spaces still counts as non-empty. The other side is nulled, so the caller can
   * tell which criterion was chosen by which field is non-null.
   */
  private void jBtnAceptarActionPerformed(java.awt.event.ActionEvent evt)
  {
     mbCancelado=false;
     if (txtMatricula.getText().compareTo("")!=0)
     {
       msMatricula = txtMatricula.getText();
       msFecha1=null;
       msFecha2=null;
     }
     else
     {
       msMatricula = null;
       msFecha1=txtFechaDesde.getText();
       msFecha2=txtFechaHasta.getText();
     }
     // For a modal dialog, disposing here returns control to the code that showed it, which can
     // then read the static results.
     dispose();
  }

  private void jBtnCancelarActionPerformed(java.awt.event.ActionEvent evt)
  {
   // The criteria fields are left with their previous values.
   mbCancelado=true;
   dispose();
  }

 
 
}
