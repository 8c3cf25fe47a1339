/*
 * Browse panel for history records filtered by a date range, with two date fields and a Refrescar
 * button at the top and a generic list panel filling the rest. setDatos stores the controller,
 * puts today's date in both fields and runs the first query. Each press of Refrescar repeats that
 * query with whatever text the date fields hold at that moment. mostrarDatos builds the select on
 * the controller's first query from the two texts, then hands the controller to the list panel.
 */
package solnoTra.forms;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasControladoras.JT2HISTORICO;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.JTextFieldCZ;
import utilesGUIx.formsGenericos.JPanelGenerico2;
import utilesGUIx.msgbox.JMsgBox;

public class JPanelHISTORICOPrincipal extends JPanel
{
  /**
   * Controller behind the list. It stays null until setDatos, so a Refrescar press before that
   * fails inside mostrarDatos and is reported by the button handler.
   */
  private JT2HISTORICO moINSPECCIONES;

  public JPanelHISTORICOPrincipal() {
    initComponents();
  }

  /**
   * Establece los datos en pantalla.
   * @throws java.lang.Exception Cuando hay error
   * @param poTabla La tabla
   */
  public void setDatos(JT2HISTORICO poTabla) throws Exception
  {
    // The controller is stored first because mostrarDatos, called last, reads it. The fields are
    // filled before the query, so the first query uses today's date for both bounds.
    moINSPECCIONES=poTabla;
    rellenarPantalla();
    ponerTipoTextos();
    mostrarDatos();
  }


  public void ponerTipoTextos() throws Exception
   {
     txtFechaDesde.setTipo(1);
     txtFechaHasta.setTipo(1);
   }


  /**
   * Copia el contenido de los datos a los controles del formulario
   * @throws java.lang.Exception Cuando hay un error
   */
  public void rellenarPantalla() throws Exception
   {
     // Both bounds get the same date, the current one as given by the general data object, written
     // in the dd/MM/yyyy pattern.
     JDateEdu loFecha=JDatosGeneralesP.getDatosGenerales().msNow();
     txtFechaDesde.setValueTabla(loFecha.msFormatear("dd/MM/yyyy"));
     txtFechaHasta.setValueTabla(loFecha.msFormatear("dd/MM/yyyy"));
   }

  
  private void mostrarDatos() throws Exception
  {
    // The raw texts of the two fields are passed unchanged, so an edited or emptied field goes
    // straight into the select. The controller is also assigned to the list panel again on every
    // refresh.
    moINSPECCIONES.getConsulta0().crearSelect(txtFechaDesde.getText(),txtFechaHasta.getText());
    jPanelGenerico21.setControlador(moINSPECCIONES);
  }


  private void initComponents()//GEN-BEGIN:initComponents
  {
    jPanel1 = new JPanel();
    jTabbedPane1 = new JTabbedPane();
    jPanel2 = new JPanel();
    jLabel1 = new JLabel();
    txtFechaDesde = new JTextFieldCZ();
    jLabel2 = new JLabel();
    txtFechaHasta = new JTextFieldCZ();
    btnRefrescar = new JButton();
    jPanelGenerico21 = new JPanelGenerico2();

    setLayout(new BorderLayout());

    jPanel1.setLayout(new GridBagLayout());

    jPanel2.setLayout(new GridBagLayout());

    jLabel1.setText("Fecha desde");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanel2.add(jLabel1, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanel2.add(txtFechaDesde, gridBagConstraints1);

    jLabel2.setText("Fecha hasta");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanel2.add(jLabel2, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.1;
    gridBagConstraints1.insets = new Insets(2,2,0,0);
    jPanel2.add(txtFechaHasta, gridBagConstraints1);

    jTabbedPane1.addTab("General", jPanel2);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    jPanel1.add(jTabbedPane1, gridBagConstraints1);

    btnRefrescar.setText("Refrescar");
    btnRefrescar.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        btnRefrescarActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    jPanel1.add(btnRefrescar, gridBagConstraints1);

    // The filter row sits at the top and the list takes the centre, so the list gets all the
    // remaining space.
    add(jPanel1, BorderLayout.NORTH);

    add(jPanelGenerico21, BorderLayout.CENTER);

  }//GEN-END:initComponents

  /**
   * Any exception from rebuilding the query is logged under this class's name and shown to the
   * user in an error box. This stops it from propagating out of the Swing event handler.
   */
  private void btnRefrescarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRefrescarActionPerformed

    try
    {
      mostrarDatos();
    }
    catch (Exception ex)
    {
      JDepuracion.anadirTexto(getClass().getName(), ex);
      JMsgBox.mensajeError(this, ex.getMessage());
    }
  }//GEN-LAST:event_btnRefrescarActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
  private JTabbedPane jTabbedPane1;
  private JLabel jLabel1;
  private JPanel jPanel1;
  private JTextFieldCZ txtFechaDesde;
  private JPanel jPanel2;
  private JPanelGenerico2 jPanelGenerico21;
  private JButton btnRefrescar;
  private JLabel jLabel2;
  private JTextFieldCZ txtFechaHasta;
  // End of variables declaration//GEN-END:variables

}
