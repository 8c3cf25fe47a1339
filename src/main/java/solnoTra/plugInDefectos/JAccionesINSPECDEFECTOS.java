/*
 * Handles the extra "Defectos" button on the inspections query panel. With a row selected, it
 * positions the query list on the first selected row and builds a defects panel from two of that
 * row's fields. It then shows the panel through the application's form display at the panel's
 * maximum size.
 */
package solnoTra.plugInDefectos;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMINSPECCIONES;
import solnoTra.plugInDefectos.forms.JPanelDefectosInspeccion;

import java.awt.Rectangle;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;

public class JAccionesINSPECDEFECTOS implements IEjecutarExtend {

    public final static String mcsDefectos="Defectos";

    private IPanelControlador  moControlador;

    /**
     * Acciones extendidas del panel de consulta e inspecciones
     *
     */
    public JAccionesINSPECDEFECTOS(IPanelControlador  poControlador) {
        moControlador= poControlador;
    }


    /**
     * Se pulsa el botón Defectos
     *
     */
    public void actionPerformed(ActionEventCZ  e,
                                  int[]          plIndex) throws Exception {

        // An empty selection raises an exception. A selection with a command other than "Defectos"
        // leaves the panel closed.
        if (plIndex.length>0){
            if (e.getActionCommand().equals(mcsDefectos)){

                JTFORMINSPECCIONES moConsulta = (JTFORMINSPECCIONES) moControlador.getConsulta();
                moConsulta.getList().setIndex(plIndex[0]);

                // The maximum size is read before the panel is created and is passed as the width
                // and height of the shown form.
                Rectangle loRect=JPanelDefectosInspeccion.getTananoMaximo();

                JPanelDefectosInspeccion loD=new JPanelDefectosInspeccion();
                // Fields 28 and 0 are read after setIndex, so they come from the selected row. The
                // remaining arguments are fixed for this button.
                loD.inicializar(1,((JSTabla)moConsulta).moList.getFields(28).getString(),
                                ((JSTabla)moConsulta).moList.getFields(0).getString() ,null,false,true);

                ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).mostrarForm(
                                      new JMostrarPantallaParam(loD,loRect.width,loRect.height,1,"Defectos "));
            }
        }else{
            throw new Exception("No existe ninguna fila seleccionada");
        }
    }
}
