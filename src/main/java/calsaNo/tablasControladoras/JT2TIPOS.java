/*
 * Drives the grid for the TIPOS table, using the same pattern as the BASESDATOS controller. The
 * moConsulta row chosen by index decides which record is edited or deleted. JPanelTIPOS edits a
 * JTEXTTIPOS2, and deletions are reported back through datosactualizados.
 */
package calsaNo.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;

import calsaNo.JDatosGeneralesP;
import calsaNo.consultas.JTFORMTIPOS;
import calsaNo.forms.JPanelTIPOS;
import calsaNo.tablas.JTEXTTIPOS;
import calsaNo.tablas2.JTEXTTIPOS2;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JMostrarPantallaAbstract;
import utilesGUIx.formsGenericos.JT2GENERALBASE;
import utilesGUIx.formsGenericos.boton.IBotonRelacionado;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JT2TIPOS extends JT2GENERALBASE{
  private JTFORMTIPOS moConsulta;
  private IServerServidorDatos moServer;  
  
  public JT2TIPOS(IServerServidorDatos poServidorDatos){
    moServer=poServidorDatos;
    moConsulta = new JTFORMTIPOS(poServidorDatos);
    moConsulta.crearSelectSimple();
  }
  
  public IConsulta getConsulta(){
    return moConsulta;
  }
  
  public void mostrarFormPrinci() throws Exception{
    ((JMostrarPantallaAbstract)JDatosGeneralesP.getDatosGenerales()).mostrarFormPrinci(this,530,300);
  }

  public void anadir() throws Exception{
    JTEXTTIPOS2 loTIPOS = new JTEXTTIPOS2(moServer);      
    // Gives the panel an empty row for a new type.
    loTIPOS.moList.addNew();
    JPanelTIPOS loPanel = new JPanelTIPOS();
    loPanel.setDatos(loTIPOS,this,moConsulta);
    ((JMostrarPantallaAbstract)JDatosGeneralesP.getDatosGenerales()).mostrarEdicion(loPanel,loPanel);
  }

  public void borrar(int plIndex) throws Exception{  
    moConsulta.moList.setIndex(plIndex);
    JTEXTTIPOS2 loTIPOS = new JTEXTTIPOS2(moServer);      
    // Only the key is copied, which is enough for the delete.
    loTIPOS.moList.addNew();
    loTIPOS.getCODIGOTIPO().setValue(
      moConsulta.moList.getFields(JTFORMTIPOS.lPosiCODIGOTIPO).getValue());
    loTIPOS.moList.update(false);
    // Resets the modification type after update(false), so that borrar(true) treats the key-only
    // row as a loaded one.
    loTIPOS.moList.moFila().setTipoModif(0);
    // The clone is taken before the delete, then marked with type 3 for datosactualizados.
    IFilaDatos loFila = (IFilaDatos)moConsulta.moList.moFila().clone();    
    loTIPOS.moList.borrar(true);
    loFila.setTipoModif(3);
    datosactualizados(loFila);
  }

  public void editar(int plIndex) throws Exception{  
    moConsulta.moList.setIndex(plIndex);
    JTEXTTIPOS2 loTIPOS = new JTEXTTIPOS2(moServer);      
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    loFiltro.addCondicion(0
      ,0
      ,new int[]{JTEXTTIPOS.lPosiCODIGOTIPO}
      ,new String[]{moConsulta.moList.getFields(JTFORMTIPOS.lPosiCODIGOTIPO).getString()});
    // Fetches only the type whose code matches the selected grid row.
    loTIPOS.recuperarFiltrados(loFiltro,false,false);
    JPanelTIPOS loPanel = new JPanelTIPOS();
    loPanel.setDatos(loTIPOS,this,moConsulta);
    ((JMostrarPantallaAbstract)JDatosGeneralesP.getDatosGenerales()).mostrarEdicion(loPanel,loPanel);
  }

  public String getNombre(){
    return "TIPOS";
  }

  public int[] getLongitudCampos(){
    // Two columns with width 80 each. Any other column would stay 0.
    int[] loInt = new int[JTFORMTIPOS.mclNumeroCampos];
    loInt[JTFORMTIPOS.lPosiCODIGOTIPO]=80;
    loInt[JTFORMTIPOS.lPosiDESCRIPCION]=80;
    return loInt;
  }

  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception{
  }

  public IBotonRelacionado[] getBotones(){
    return null;
  }
  
}
