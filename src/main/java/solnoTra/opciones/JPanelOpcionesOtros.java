/*
 * Options page titled "Otros" whose load, save and validation hooks do nothing, so its only effect
 * comes from the button that edits the database connection named "miniacc". The button's handler
 * reads the connection list from the XML of the general data. It then opens the connection form on
 * the stored entry, or on a new default entry, and writes the whole list back unless the form was
 * cancelled. Accept and cancel go to the JOpcionesActualizar given through setAccion.
 */
package solnoTra.opciones;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;

import utilesGUIx.Rectangulo;
import utilesGUIx.configForm.JConexion;
import utilesGUIx.configForm.JConexionIO;
import utilesGUIx.configForm.JConexionLista;
import utilesGUIx.configForm.antig.JFormConexion;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

public class JPanelOpcionesOtros extends JPanelGENERALBASE
{
  private   JTEEDATOSGENERALES2 moDatos;
  
  /**
   * Null until setAccion is called, and both aceptar and cancelar dereference it.
   */
  private  JOpcionesActualizar moAcciones  ;
  
  /** Creates new form JPanelOpcionesOtros */
  public JPanelOpcionesOtros()
  {
    initComponents();
    getParametros().setIcono(new javax.swing.ImageIcon(getClass().getResource("/images/IconosOpciones/generales.png")));
  }
  
  public void setAccion(JOpcionesActualizar poAcciones)
  {
    moAcciones=poAcciones;
  }
  
  public void setDatos( JTEEDATOSGENERALES2 poDatos)
  {
    moDatos=poDatos;
  }
  
  
  public JSTabla getTabla()
  {
    // No table backs this page.
    return null;
  }
  
  public void rellenarPantalla() throws Exception
  {
  }
  
  public void habilitarSegunEdicion()throws Exception
  {
  }
  
  
  public void ponerTipoTextos()throws Exception
  {
  }
  
  @Override
  public void mostrarDatos() throws Exception
  {
  }
  
  @Override
  public void establecerDatos()throws Exception
  {
  }
  
  
  @Override
  public  void cancelar() throws Exception
  {
    moAcciones.cancelar();
  }
  
  @Override
  public void aceptar() throws Exception
  {
    moAcciones.aceptar();
  }
  
  @Override
  public boolean validarDatos()throws Exception
  {
    // Always true, so accepting is never held back by this page.
    return true;
  }
  
  public Rectangulo getTanano()
  {
    return new Rectangulo(0, 0, 89, 45);
  }
  
  public String getTitulo()
  {
    return mcsGrupoAltas;
  }
  
  /**
   * Static and not final, so reassigning it changes the title of every instance.
   */
  public static String mcsGrupoAltas="Otros";
  
  /** This method is called from within the constructor to
   * initialize the form.
   */
  // <editor-fold defaultstate="collapsed">//GEN-BEGIN:initComponents
  private void initComponents()
  {
    java.awt.GridBagConstraints gridBagConstraints;

    btnConexhomologaciones = new javax.swing.JButton();

    setLayout(new java.awt.GridBagLayout());

    btnConexhomologaciones.setText("Conexión homologaciones");
    btnConexhomologaciones.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        btnConexhomologacionesActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    add(btnConexhomologaciones, gridBagConstraints);

  }// </editor-fold>//GEN-END:initComponents

  private void btnConexhomologacionesActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnConexhomologacionesActionPerformed
  {//GEN-HEADEREND:event_btnConexhomologacionesActionPerformed
    try
    {
      JConexionIO loIO=new JConexionIO();
      
      // The general data must be a JPlugInContexto. If it is not, the cast throws
      // ClassCastException, which the Throwable catch below reports.
      loIO.setLector(((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getDatosGeneralesXML());
      
      JConexionLista loListaC=loIO.leerListaConexiones();
      JConexion loConex=loListaC.get("miniacc");
      
      // When the list has no "miniacc" entry, a new connection is pre-filled with that database
      // name and file, so the form opens with defaults instead of blanks.
      if( loConex==null)
      {
        loConex=new JConexion();
        loConex.getConexion().setTipoBD(0);
        
        loConex.mlPantTipoConexion=5;
        loConex.msPantNombreBD="miniacc";
        loConex.msPantRuta="miniacc.mdb";
      }
      
      // A throwaway Frame owns the modal form. It is disposed in the finally block, even if the
      // form throws.
      java.awt.Frame loFrame=new java.awt.Frame();
      try
      {
        JFormConexion loForm=new JFormConexion(loFrame, true, loConex);
        loForm.setVisible(true);
      }
      finally
      {
        loFrame.dispose();
      }
      
      // Only a form that was not cancelled is saved. setNombre fixes the name "miniacc" so that a
      // later get finds the entry, and then the full list is written back.
      if( !loConex.mbCancelado)
      {
        loConex.setNombre("miniacc");
        loListaC.add(loConex);
        loIO.guardarListaConexiones(loListaC);
      }
    }
    catch( Throwable e)
    {
      // Any Throwable, including a failure to read or write the list, is shown and logged here
      // with this panel as the parent.
      JMsgBox.mensajeErrorYLog(this, e, getClass().getName());
    }
  }//GEN-LAST:event_btnConexhomologacionesActionPerformed
  
  
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton btnConexhomologaciones;
  // End of variables declaration//GEN-END:variables
  
}
