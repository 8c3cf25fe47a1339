package solnoTra.plugInVarios.clienteAcciones;

import ListDatos.IResultado;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMCLIENTES;
import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;

import javax.swing.JLabel;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.formsGenericos.busqueda.JBusqueda;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.panelesGenericos.JConsulta;

/**
 * Menu actions on the selected client rows. "Cambio DNI" edits the first selected client only.
 * "Cambio CP" gives one chosen postal code to every selected client.
 */
public class JAccionesClientesCP implements IEjecutarExtend {

  public static final String mcsCambioCP="Cambio CP";
  public static final String mcsCambioDNI="Cambio DNI";
  private IPanelControlador moControlador;

  /**
   * Constructor de la clase para asignar el control
   *
   * @param poControlador
   */
  public JAccionesClientesCP(IPanelControlador poControlador){
    moControlador=poControlador;
  }

  /**
   * Se activa cuando ocurre un evento de acción.
   * Se mira el comando mediante e.getActionCommand() y se ejecutan las acciones oportunas.
   *
   * @param e evento de acción.
   * @param plIndex vector de índices de los elementos seleccionados de la tabla
   *
   * @throws Exception
   */
  public void actionPerformed(ActionEventCZ e,int[] plIndex) throws Exception {
    // With no row selected an exception is thrown instead of doing nothing.
    if (plIndex.length>0){
      if (e.getActionCommand().equals(mcsCambioDNI)){
        // Moves the list cursor so that getFields reads the client code of the first selected row.
        moControlador.getConsulta().getList().setIndex(plIndex[0]);
        JPanelCambioDNI loC=new JPanelCambioDNI();
        loC.setDatos(moControlador.getConsulta().getList().getFields(JTFORMCLIENTES.lPosiCODIGOCLIENTES).getString());
        JDatosGeneralesP.getDatosGenerales().mostrarEdicion(loC,null,loC,0);
        moControlador.refrescar();
      }

      if (e.getActionCommand().equals(mcsCambioCP)){

        JTEECODIGOSPOSTALES loCP=new JTEECODIGOSPOSTALES(JDatosGeneralesP.getDatosGenerales().moServer);
        JBusqueda loBusq=new JBusqueda(new JConsulta(loCP,false),"CODIGOS POSTALES");
        loBusq.mostrarFormPrinci();
        // A negative index means the search closed without a choice, so no client is changed.
        if (loBusq.getIndex()>=0){
          loCP.moList.setIndex(loBusq.getIndex());
          String lsCodigo=loCP.getCODIGOPOSTAL().getString();

          // Clients are saved one by one, so if an update fails and throws, the clients before it
          // keep the new code.
          for (int i=0;i<plIndex.length;i++){
            moControlador.getConsulta().getList().setIndex(plIndex[i]);

            JTEECLIENTES loCli=JTEECLIENTES.getTabla(moControlador.getConsulta().getList().
                    getFields(JTFORMCLIENTES.lPosiCODIGOCLIENTES).getString(),
                                                     JDatosGeneralesP.getDatosGenerales().moServer);
            // A client code with no matching row is skipped without notice.
            if (loCli.moList.moveFirst()){
              loCli.getCODIGOPOSTAL().setValue(lsCodigo);
              IResultado loResult=loCli.moList.update(true);
              if (!loResult.getBien())
                throw new Exception(loResult.getMensaje());
            }
          }
          JMsgBox.mensajeInformacion(new JLabel(),"Proceso terminado");
          moControlador.refrescar();
          // Refreshes the data and then the panel so the new codes appear.
          moControlador.getPanel().refrescar();
        } // end filas de código postales
      } // end cambiar CP
    } else //end ninguna fila seleccionada
      throw new Exception("No existe ninguna fila seleccionada");
  }
}
