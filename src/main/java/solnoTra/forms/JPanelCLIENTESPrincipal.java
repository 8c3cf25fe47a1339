/*
 * Client search screen: a filter form of seven text fields sits above a generic list panel driven
 * by a client controller. setDatos attaches the controller to the list panel, with this panel as
 * its exit handler. Pressing Refrescar rebuilds the controller's query from the current field
 * values and reattaches it, so the list shows the new result. salir closes the panel through the
 * application's global data object.
 */
package solnoTra.forms;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasControladoras.JT2CLIENTES;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import utiles.JDepuracion;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.ISalir;
import utilesGUIx.formsGenericos.JPanelGenerico2;
import utilesGUIx.formsGenericos.JPanelGenericoAbstract;
import utilesGUIx.msgbox.JMsgBox;

public class JPanelCLIENTESPrincipal extends JPanel implements ISalir{
  /**
   * Client controller. It stays null until setDatos, so pressing Refrescar before then fails
   * inside the try and is reported as an error message.
   */
  private JT2CLIENTES  moClientes;
  
  public JPanelCLIENTESPrincipal() {
    initComponents();
    // Must follow initComponents, because the fields are created there. Type 3 is set on the
    // DNI/CIF field and type 4 on the client code field.
    txtDNICIF.setTipo(3);
    txtCODIGOCLIENTES.setTipo(4);
    
  }
  
  /**
   * Passing this as the ISalir lets the list panel close the screen through salir.
   */
  public void setDatos(JT2CLIENTES poClientes)throws Exception{
    moClientes=poClientes;
    ((JPanelGenericoAbstract)jPanelGenerico21).setControlador(moClientes,this);
  }

  private void initComponents() {
    jPanel1 = new JPanel();
    jLabelCZ3 = new JLabelCZ();
    txtTITULAR = new JTextFieldCZ();
    jLabelCZ1 = new JLabelCZ();
    txtDNICIF = new JTextFieldCZ();
    jLabelCZ2 = new JLabelCZ();
    txtCODIGOCLIENTES = new JTextFieldCZ();
    jLabelCZ4 = new JLabelCZ();
    txtCP = new JTextFieldCZ();
    jLabelCZ5 = new JLabelCZ();
    txtLOCALIDAD = new JTextFieldCZ();
    jLabelCZ6 = new JLabelCZ();
    txtPROVINCIA = new JTextFieldCZ();
    jLabelCZ7 = new JLabelCZ();
    txtDOMICILIO = new JTextFieldCZ();
    btnRefrescar = new JButtonCZ();
    jPanelGenerico21 = new JPanelGenerico2();

    setLayout(new BorderLayout());

    // Rows are ended by GridBagConstraints.REMAINDER. Row one is name, DNI/CIF and client code.
    // Row two is postal code, locality and province. Row three is the address and the Refrescar
    // button. Labels keep weightx 0, so extra width is shared equally by the fields with weight
    // 0.1.
    jPanel1.setLayout(new GridBagLayout());

    jLabelCZ3.setText("Nombre");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(jLabelCZ3, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(txtTITULAR, gridBagConstraints1);

    jLabelCZ1.setText("DNI/CIF");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(jLabelCZ1, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(txtDNICIF, gridBagConstraints1);

    jLabelCZ2.setText("Código Cliente");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(jLabelCZ2, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    // REMAINDER closes the first row after the client code field.
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(txtCODIGOCLIENTES, gridBagConstraints1);

    jLabelCZ4.setText("Código Postal");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(jLabelCZ4, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(txtCP, gridBagConstraints1);

    jLabelCZ5.setText("Localidad");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(jLabelCZ5, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(txtLOCALIDAD, gridBagConstraints1);

    jLabelCZ6.setText("Provincia");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(jLabelCZ6, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    // REMAINDER closes the second row after the province field.
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(txtPROVINCIA, gridBagConstraints1);

    jLabelCZ7.setText("Domicilio");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(jLabelCZ7, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    // A width of three cells makes the address field cover the label, field and label columns of
    // the rows above, ending under the code and province labels.
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(txtDOMICILIO, gridBagConstraints1);

    // The icon is read from the classpath resource /images/Refresh16.gif.
    btnRefrescar.setIcon(new ImageIcon(getClass().getResource("/images/Refresh16.gif"))); // NOI18N
    btnRefrescar.setText("Refrescar");
    btnRefrescar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnRefrescarActionPerformed(evt);
      }
    });
    gridBagConstraints1 = new GridBagConstraints();
    // The button takes the last cell of the third row, after the wide address field.
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(btnRefrescar, gridBagConstraints1);

    // The filter form keeps its preferred height at the top, and the list panel fills the rest of
    // the space.
    add(jPanel1, BorderLayout.NORTH);
    add(jPanelGenerico21, BorderLayout.CENTER);
  }

  private void btnRefrescarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRefrescarActionPerformed
    try{
      // Argument order is code, DNI/CIF, name, address, locality, postal code, province. This
      // differs from the on-screen order, so keep it in step with crearSelect when editing. Blank
      // fields are passed as empty strings.
      moClientes.getConsulta0().crearSelect(txtCODIGOCLIENTES.getText(),txtDNICIF.getText(),txtTITULAR.getText(),txtDOMICILIO.getText(),txtLOCALIDAD.getText(),txtCP.getText(),txtPROVINCIA.getText());
      ((JPanelGenericoAbstract)jPanelGenerico21).setControlador(moClientes,this);
    }catch (Exception ex) {
      JDepuracion.anadirTexto(this.getClass().getName(), ex);
      // Here only getMessage is shown, while the edit panel shows the exception's toString.
      JMsgBox.mensajeError(this, ex.getMessage());
    }
  }//GEN-LAST:event_btnRefrescarActionPerformed
  
  
  

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JButtonCZ btnRefrescar;
  private JLabelCZ jLabelCZ1;
  private JLabelCZ jLabelCZ2;
  private JLabelCZ jLabelCZ3;
  private JLabelCZ jLabelCZ4;
  private JLabelCZ jLabelCZ5;
  private JLabelCZ jLabelCZ6;
  private JLabelCZ jLabelCZ7;
  private JPanel jPanel1;
  private JPanelGenerico2 jPanelGenerico21;
  /**
   * Filter fields read by btnRefrescarActionPerformed. The code and DNI/CIF fields have their
   * types set in the constructor.
   */
  private JTextFieldCZ txtCODIGOCLIENTES;
  private JTextFieldCZ txtCP;
  private JTextFieldCZ txtDNICIF;
  private JTextFieldCZ txtDOMICILIO;
  private JTextFieldCZ txtLOCALIDAD;
  private JTextFieldCZ txtPROVINCIA;
  private JTextFieldCZ txtTITULAR;
  // End of variables declaration//GEN-END:variables

  public void setTitle(String psTitulo) {
  }

  /**
   * Closes this screen through the global data's cerrarForm. This is the ISalir callback handed to
   * the list panel.
   */
  public void salir() {
    ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).cerrarForm(this);
  }

}
