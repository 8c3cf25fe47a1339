/*
 * Drives the grid for the BASESDATOS table. moConsulta supplies the list, built with a simple
 * select, and the current row in it is chosen by index before editing or deleting. anadir and
 * editar hand a JTEXTBASESDATOS2 to JPanelBASESDATOS for editing. borrar deletes by key and then
 * reports the removed row through datosactualizados.
 */
package calsaNo.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;

import calsaNo.JDatosGeneralesP;
import calsaNo.consultas.JTFORMBASESDATOS;
import calsaNo.forms.JPanelBASESDATOS;
import calsaNo.tablas.JTEXTBASESDATOS;
import calsaNo.tablas2.JTEXTBASESDATOS2;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JMostrarPantallaAbstract;
import utilesGUIx.formsGenericos.JT2GENERALBASE;
import utilesGUIx.formsGenericos.boton.IBotonRelacionado;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JT2BASESDATOS extends JT2GENERALBASE{
  private JTFORMBASESDATOS moConsulta;
  private IServerServidorDatos moServer;  
  
  public JT2BASESDATOS(IServerServidorDatos poServidorDatos){
    moServer=poServidorDatos;
    moConsulta = new JTFORMBASESDATOS(poServidorDatos);
    moConsulta.crearSelectSimple();
  }
  
  public IConsulta getConsulta(){
    return moConsulta;
  }
  
  /**
   * Opens the main form at 530 by 300.
   */
  public void mostrarFormPrinci() throws Exception{
    ((JMostrarPantallaAbstract)JDatosGeneralesP.getDatosGenerales()).mostrarFormPrinci(this,530,300);
  }

  public void anadir() throws Exception{
    JTEXTBASESDATOS2 loBASESDATOS = new JTEXTBASESDATOS2(moServer);      
    // Starts a blank row for the panel to fill in.
    loBASESDATOS.moList.addNew();
    JPanelBASESDATOS loPanel = new JPanelBASESDATOS();
    loPanel.setDatos(loBASESDATOS,this,moConsulta);
    ((JMostrarPantallaAbstract)JDatosGeneralesP.getDatosGenerales()).mostrarEdicion(loPanel,loPanel);
  }

  public void borrar(int plIndex) throws Exception{  
    moConsulta.moList.setIndex(plIndex);
    JTEXTBASESDATOS2 loBASESDATOS = new JTEXTBASESDATOS2(moServer);      
    // Builds a row that holds only the key, which is enough for the delete.
    loBASESDATOS.moList.addNew();
    loBASESDATOS.getCODIGOBASEDATOS().setValue(
      moConsulta.moList.getFields(JTFORMBASESDATOS.lPosiCODIGOBASEDATOS).getValue());
    loBASESDATOS.moList.update(false);
    // The modification type is reset after the local update, so that borrar(true) acts on this row
    // as a loaded one.
    loBASESDATOS.moList.moFila().setTipoModif(0);
    // The grid row is cloned before the delete and marked with type 3, so datosactualizados is
    // told which row to remove.
    IFilaDatos loFila = (IFilaDatos)moConsulta.moList.moFila().clone();    
    loBASESDATOS.moList.borrar(true);
    loFila.setTipoModif(3);
    datosactualizados(loFila);
  }

  public void editar(int plIndex) throws Exception{  
    moConsulta.moList.setIndex(plIndex);
    JTEXTBASESDATOS2 loBASESDATOS = new JTEXTBASESDATOS2(moServer);      
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    loFiltro.addCondicion(0
      ,0
      ,new int[]{JTEXTBASESDATOS.lPosiCODIGOBASEDATOS}
      ,new String[]{moConsulta.moList.getFields(
        JTFORMBASESDATOS.lPosiCODIGOBASEDATOS).getString()});
    // Loads only the record whose key matches the selected grid row.
    loBASESDATOS.recuperarFiltrados(loFiltro,false,false);
    JPanelBASESDATOS loPanel = new JPanelBASESDATOS();
    loPanel.setDatos(loBASESDATOS,this,moConsulta);
    ((JMostrarPantallaAbstract)JDatosGeneralesP.getDatosGenerales()).mostrarEdicion(loPanel,loPanel);
  }

  public String getNombre(){
    return "BASESDATOS";
  }

  public int[] getLongitudCampos(){
    // The array is sized to all query columns. Each listed column gets width 80, and any column
    // not set stays 0.
    int[] loInt = new int[JTFORMBASESDATOS.mclNumeroCampos];
    loInt[JTFORMBASESDATOS.lPosiCODIGOBASEDATOS]=80;
    loInt[JTFORMBASESDATOS.lPosiDRIVER]=80;
    loInt[JTFORMBASESDATOS.lPosiCONEXION]=80;
    loInt[JTFORMBASESDATOS.lPosiUSUARIO]=80;
    loInt[JTFORMBASESDATOS.lPosiPASSWORD]=80;
    loInt[JTFORMBASESDATOS.lPosiTIPOSQL]=80;
    loInt[JTFORMBASESDATOS.lPosiLINEA]=80;
    loInt[JTFORMBASESDATOS.lPosiCODIGOTTIPO]=80;
    return loInt;
  }

  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception{
  }

  public IBotonRelacionado[] getBotones(){
    return null;
  }
  
}
