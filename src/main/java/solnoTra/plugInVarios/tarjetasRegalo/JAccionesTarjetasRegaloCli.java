/*
 * Handles the "Canjear puntos" button on the client list. It moves the list to the first selected
 * row and loads the client whose code matches that row. It then opens the redemption panel with
 * that client table and this controller.
 */
package solnoTra.plugInVarios.tarjetasRegalo;

import ListDatos.JListDatosFiltroConj;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMCLIENTES;
import solnoTra.plugInVarios.tarjetasRegalo.forms.JPanelCangeoRegalos;
import solnoTra.tablasExtend.JTEECLIENTES;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;

public class JAccionesTarjetasRegaloCli implements IEjecutarExtend{


  private  IPanelControlador moControlador;
  public static final String mcsCanjearPuntosRegalo="Canjear puntos";

  public JAccionesTarjetasRegaloCli(IPanelControlador poControlador){
    moControlador=poControlador;
}




  @Override
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    
    // Only the first selected index is used. An empty selection throws before the command is
    // checked.
    if (plIndex.length>0) {
      if (e.getActionCommand().equals(mcsCanjearPuntosRegalo)) {
        moControlador.getConsulta().getList().setIndex(plIndex[0]);
        JTEECLIENTES loClientes=new JTEECLIENTES(JDatosGeneralesP.getDatosGenerales().getServer())   ;
        JListDatosFiltroConj loFiltroCliente=new JListDatosFiltroConj();
        // Filters field 0 of the client table by the client-code field of the current row. It
        // depends on setIndex above having moved the list.
        loFiltroCliente.addCondicion(0, 0,0, moControlador.getConsulta().getList().getFields( JTFORMCLIENTES.lPosiCODIGOCLIENTES).getString());
        loClientes.recuperarFiltradosNormal(loFiltroCliente, false);
        JPanelCangeoRegalos loPanel=new JPanelCangeoRegalos();
        // The panel gets the client table here, where the gift-card handler passes a card table.
        loPanel.setDatos(loClientes, moControlador);
        JDatosGeneralesP.getDatosGenerales().mostrarForm(new JMostrarPantallaParam(loPanel,1));      
      }
    }else 
      throw new Exception("No existe ninguna fila seleccionada");
    
}

}
