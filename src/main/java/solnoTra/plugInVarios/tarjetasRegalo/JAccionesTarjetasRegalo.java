/*
 * Handles the "Canjear puntos" button on the gift-card list. It moves the list to the first
 * selected row and loads the gift card whose code matches that row. It then opens the redemption
 * panel with that card and this controller.
 */
package solnoTra.plugInVarios.tarjetasRegalo;

import ListDatos.JListDatosFiltroConj;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.tarjetasRegalo.consultas.JTFORMTARJETASREGALO;
import solnoTra.plugInVarios.tarjetasRegalo.forms.JPanelCangeoRegalos;
import solnoTra.plugInVarios.tarjetasRegalo.tablasExtend.JTEETARJETASREGALO;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;

public class JAccionesTarjetasRegalo implements IEjecutarExtend{


  private  IPanelControlador moControlador;
  /**
   * Must match the button's action command exactly; any other command with a selection does
   * nothing.
   */
  public static final String mcsCanjearPuntosRegalo="Canjear puntos";

  public JAccionesTarjetasRegalo(IPanelControlador poControlador){
    moControlador=poControlador;
}




  @Override
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    
    // Only the first selected index is used. An empty selection throws before the command is
    // checked.
    if (plIndex.length>0) {
      if (e.getActionCommand().equals(mcsCanjearPuntosRegalo)) {
        moControlador.getConsulta().getList().setIndex(plIndex[0]);
        JTEETARJETASREGALO loTarjeta=new JTEETARJETASREGALO(JDatosGeneralesP.getDatosGenerales().getServer())   ;
        JListDatosFiltroConj loFiltroCliente=new JListDatosFiltroConj();
        // Filters field 0 of the card table by the code field of the current row. This only works
        // because setIndex above has already moved the list.
        loFiltroCliente.addCondicion(0, 0,0, moControlador.getConsulta().getList().getFields(JTFORMTARJETASREGALO.lPosiCODIGOTARJETAREGALO).getString());
        loTarjeta.recuperarFiltradosNormal(loFiltroCliente, false);
        JPanelCangeoRegalos loPanel=new JPanelCangeoRegalos();
        // The panel gets the filtered card table and the controller it came from.
        loPanel.setDatos(loTarjeta, moControlador);
        JDatosGeneralesP.getDatosGenerales().mostrarForm(new JMostrarPantallaParam(loPanel,1));      
      }
    }else 
      throw new Exception("No existe ninguna fila seleccionada");
    
}

}
