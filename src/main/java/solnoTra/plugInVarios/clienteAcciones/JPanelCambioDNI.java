/*
 * Edits the DNI of one client, chosen by the code passed to setDatos. mostrarDatos loads that
 * client into moClientes, puts its current DNI in the text field and its holder, address and phone
 * in the label. aceptar then stores the typed DNI in upper case, unless it matches the current one
 * ignoring case or another client already has it. setDatos must be called before mostrarDatos, and
 * mostrarDatos before aceptar, because each step reads what the previous one set.
 */
package solnoTra.plugInVarios.clienteAcciones;

import ListDatos.IResultado;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEECLIENTES;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.JLabel;

import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.edicion.JPanelEdicionAbstract;
import utilesGUIx.msgbox.JMsgBox;

public class JPanelCambioDNI extends JPanelEdicionAbstract {

  private static final long serialVersionUID = 1L;

  //Código del cliente cuyo DNI se cambia
  private String mscodCli;
  /**
   * Assigned only in mostrarDatos. aceptar reads and saves it, so it stays null until the client
   * has been loaded.
   */
  private JTEECLIENTES moClientes;
  private JLabel jLabel1;
  private JTextFieldCZ txtDNI;

  public JPanelCambioDNI(){
    initComponents();
  }

  /**
   * Establece el código del cliente.
   *
   *
   * @param psCod
   */
  public void setDatos(String psCod){
    mscodCli=psCod;
  }


  public void rellenarPantalla() throws Exception {
  }

  public void ponerTipoTextos() throws Exception {
    txtDNI.setTipo(5);
  }

  public void habilitarSegunEdicion() throws Exception {
  }

  public void mostrarDatos() throws Exception {
    // The lookup uses the code stored by setDatos, which is still null if setDatos was never
    // called.
    moClientes=JTEECLIENTES.getTabla(mscodCli,JDatosGeneralesP.getDatosGenerales().moServer);
    if (moClientes.moveFirst()){
      txtDNI.setText(moClientes.getDNICIF().getString());
      jLabel1.setText("<html>Cliente: "+moClientes.getTITULAR().getString()+
                      "<br>Domicilio: "+moClientes.getDOMICILIO().getString()+
                      "<br>Telef: "+moClientes.getTELF().getString()+"</html>");
    } else
      throw new Exception("No existe el código de matrícula "+mscodCli);
  }

  public void establecerDatos() throws Exception {
  }

  public void aceptar() throws Exception {
    // The comparison ignores case, so changing only letter case, such as 12345678a to 12345678A,
    // saves nothing.
    if (!txtDNI.getText().equalsIgnoreCase(moClientes.getDNICIF().getString())){
      //Sólo se cambia si ningún otro cliente tiene ya ese DNI
      JTEECLIENTES loMatr=JTEECLIENTES.getTablaPorDNI(txtDNI.getText(),JDatosGeneralesP.getDatosGenerales().moServer);
      // Any client found with the typed DNI blocks the change. The user is told, nothing is saved
      // and aceptar returns normally without throwing.
      if (loMatr.moveFirst()){
        JMsgBox.mensajeInformacion(this,"Ya existe el DNI "+txtDNI.getText()+", por lo que no se puede cambiar el DNI");
      } else { //end no existe cliente con ese DNI
        moClientes.getDNICIF().setValue(txtDNI.getText().toUpperCase());
        // A failed save becomes an exception carrying the result's message.
        IResultado loResult=moClientes.guardar();
        if (!loResult.getBien())
          throw new Exception(loResult.getMensaje());
      }
    }
  }

  public void cancelar() throws Exception {
  }

  public Rectangulo getTanano() {
    return new Rectangulo(400,400);
  }

  public String getTitulo() {
    return "Cambio de DNI";
  }

  /**
   * The info label sits on top and takes the vertical space with weight 1.0. The DNI field goes
   * below it, stretched across the full width with weight 0.5.
   */
  private void initComponents() {
    jLabel1 = new JLabel();
    txtDNI = new JTextFieldCZ();
    setLayout(new GridBagLayout());

    jLabel1.setBackground(SystemColor.info);
    jLabel1.setText("  ");
    jLabel1.setOpaque(true);
    jLabel1.setForeground(SystemColor.infoText);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.weighty = 1.0;
    add(jLabel1, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.5;
    gridBagConstraints.insets = new Insets(2, 2, 0, 0);
    add(txtDNI, gridBagConstraints);
  }

}
