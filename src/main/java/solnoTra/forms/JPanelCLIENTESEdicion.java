/*
 * Edits one client record in a two-tab panel. The "General" tab holds an inner client panel, and
 * the fill, enable, text-type, show, store and accept steps are passed straight to it. The
 * "Inspecciones" tab lists that client's inspections. setDatos must run before the other calls,
 * because it stores the table that getTitulo and getTabla read and gives that table and the parent
 * to the inner panel. Selecting the second tab first checks that the client code field is not
 * empty, then builds an inspections controller filtered by that code for the current year and
 * attaches it to the generic list panel.
 */
package solnoTra.forms;

import ListDatos.JSTabla;

import velmeZa.tablas.JTCLIENTES;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMCLIENTES;
import solnoTra.tablasControladoras.JT2INSPECCIONES;
import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JPanelGenerico2;
import utilesGUIx.formsGenericos.JPanelGenericoAbstract;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;

public class JPanelCLIENTESEdicion extends JPanelGENERALBASE {

  public JPanelCLIENTESEdicion() {
    initComponents();
  }

  /**
   * Table being edited. It is set by setDatos, returned by getTabla and read by getTitulo for its
   * mode and code, and its list supplies the server used by the inspections query.
   */
  private JTEECLIENTES moCLIENTES;
  private JTFORMCLIENTES RcsetCLiLista;
  private boolean mbDesabilitarLosfocustxtCP = false;
  private JTEECODIGOSPOSTALES RcsetCP;
  private JTEECODIGOSPOSTALES RcsetCPLista;
  private String msCodClienteVacio="";
  private boolean mbMostrarTelef=true;
  private boolean mbMostrarDirec=true;
  private int mlDNICIFTipo=3;
  private String msDNICIFLabel=null;
  /**
   * Starts as true and changes only through setYaComprobadoDirec; in this class it is only read
   * back by isYaComprobadoDirec.
   */
  private boolean mbYaComprobadoDirec=true;
  
  /**
   * Stores the table, parent and query, and clones the query's list only when a query is given. It
   * then hands the same table and parent to the inner panel, which gets a null query.
   */
  public void setDatos( JTEECLIENTES poCLIENTES, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
    moCLIENTES=poCLIENTES;
    moPadre=poPadre;
    moConsulta=poConsulta;
    if (poConsulta!=null)    clonar(poConsulta.getList());


    jPanelCLIENTES1.setDatos(poCLIENTES, poPadre, null);
  }
  

  public void setMostrarTelef(boolean pbTelef){
    mbMostrarTelef=pbTelef;
  }
  public void setMostrarDireccion(boolean pbDirec){
    mbMostrarDirec=pbDirec;
  }
  public void setDNICIFTipo(int plTipo){mlDNICIFTipo=plTipo;}
  public void setDNICIFLabel(String psValor){
    msDNICIFLabel=psValor;
  }
  
  public boolean isYaComprobadoDirec(){
    return mbYaComprobadoDirec;
  }  

  public void setYaComprobadoDirec(boolean mbYaComprobadoDirec){
    this.mbYaComprobadoDirec=mbYaComprobadoDirec;
  }

  public void requestFocusDomicilio(){
    jPanelCLIENTES1.requestFocusDomicilio();
  }
  
    public JTextFieldCZ getDNICIF() {
        return jPanelCLIENTES1.getDNICIF();
    }

    public JTextFieldCZ getCP() {
        return jPanelCLIENTES1.getCP();
    }

  /**
   * Table mode 2 gives the localized "CLIENTES" text plus " [Nuevo]". Any other mode puts the
   * current client code right after that text, so code 123 gives the text immediately followed by
   * 123.
   */
  public String getTitulo() {
    String lsResult;
    // modo 2: registro nuevo
    if (moCLIENTES.moList.getModoTabla()==2) {
      lsResult=((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CLIENTES")+" [Nuevo]";      
    }else{
      lsResult=((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CLIENTES")+((JTCLIENTES)moCLIENTES).getCODIGOCLIENTES().getString();
    }
    return lsResult;
  }

  public JSTabla getTabla() {
    return moCLIENTES;
  }
  
  public void rellenarPantalla() throws Exception {
    jPanelCLIENTES1.rellenarPantalla();
  }

  public void habilitarSegunEdicion() throws Exception {
    jPanelCLIENTES1.habilitarSegunEdicion();
  }

  public void ponerTipoTextos() throws Exception {
    jPanelCLIENTES1.ponerTipoTextos();
  }

  public void mostrarDatos() throws Exception {
    jPanelCLIENTES1.mostrarDatos();
  }

  public void establecerDatos() throws Exception {
    jPanelCLIENTES1.establecerDatos();
  }

  @Override
  public void aceptar() throws Exception {
    jPanelCLIENTES1.aceptar();
  }

  @Override
  public Rectangulo getTanano() {
    // Fixed preferred bounds: origin 0,0, width 740, height 500.
    return new Rectangulo(0, 0,740,500);
  }

  @Override
  public void setBloqueoControles(boolean pbBloqueo) throws Exception {
    super.setBloqueoControles(pbBloqueo);  
  }


  /**
   * Blocks the Inspecciones tab for a client with no code. It selects tab 0 first, so the user is
   * sent back to General, and then throws the message asking to save. The caller catches it and
   * shows it.
   */
  private void compruebaPK() throws Exception{
    if(jPanelCLIENTES1.getCODIGOCLIENTE().getText().compareTo("")==0) {
      jTabbedPane1.setSelectedIndex(0);
      throw new Exception("Es necesario guardar datos antes de continuar");
    }
  }
  
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    jTabbedPane1 = new JTabbedPane();
    jPanel2 = new JPanel();
    // Inner client panel that receives the lifecycle calls and supplies the client code field.
    jPanelCLIENTES1 = new JPanelCLIENTES();
    jPanelGenerico21 = new JPanelGenerico2();

    setLayout(new BorderLayout());

    jTabbedPane1.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        jTabbedPane1StateChanged(evt);
      }
    });

    jPanel2.setLayout(new GridBagLayout());

    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    jPanel2.add(jPanelCLIENTES1, gridBagConstraints1);

    jTabbedPane1.addTab("General", jPanel2);

    jTabbedPane1.addTab("Inspecciones", jPanelGenerico21);

    add(jTabbedPane1, BorderLayout.CENTER);

  }//GEN-END:initComponents

  private void jTableCZTitularesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTableCZTitularesActionPerformed
  }//GEN-LAST:event_jTableCZTitularesActionPerformed

  private void jTableCZCPActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTableCZCPActionPerformed
  }//GEN-LAST:event_jTableCZCPActionPerformed

  /**
   * The index check skips -1, when no tab is selected. Only index 1 is handled, so selecting
   * General does nothing. The setSelectedIndex(0) inside compruebaPK re-enters this handler with
   * index 0 before its exception reaches the catch below.
   */
  private void jTabbedPane1StateChanged(ChangeEvent evt) {//GEN-FIRST:event_jTabbedPane1StateChanged
    try {
      if (jTabbedPane1.getSelectedIndex() >= 0) {
        switch (jTabbedPane1.getSelectedIndex()) {
          case 1:
            compruebaPK();
            // A new inspections controller is built on each visit to the tab. It uses the client
            // table's server, the global data, its ITV value and the current year taken from a
            // fresh JDateEdu.
            JT2INSPECCIONES loIns = new JT2INSPECCIONES(((JSTabla) moCLIENTES).moList.moServidor,
                    JDatosGeneralesP.getDatosGenerales(),
                    JDatosGeneralesP.getDatosGenerales().getItv(),
                    new JDateEdu().getAno());
            // Restricts the inspections query to the client code shown in the inner panel at the
            // time of the switch.
            loIns.getConsulta0().crearSelectPorCliente(jPanelCLIENTES1.getCODIGOCLIENTE().getText());
            ((JPanelGenericoAbstract) jPanelGenerico21).setControlador(loIns);
            break;
        }
      }
    } catch (Exception ex) {
        // Any failure, including the empty-code exception, is logged under this class name and
        // shown as an error dialog with the exception's toString text.
        JDepuracion.anadirTexto(this.getClass().getName(), ex);
        JMsgBox.mensajeError(this, ex.toString());
    }
  }//GEN-LAST:event_jTabbedPane1StateChanged


  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JPanel jPanel2;
  private JPanelCLIENTES jPanelCLIENTES1;
  private JPanelGenerico2 jPanelGenerico21;
  private JTabbedPane jTabbedPane1;
  // End of variables declaration//GEN-END:variables

 
}
