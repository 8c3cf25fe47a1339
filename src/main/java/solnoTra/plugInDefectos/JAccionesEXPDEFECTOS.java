/*
 * Handles the extra "Datos objetivos" button on the expedientes query panel. When a row is
 * selected, it moves the query list to that row and loads the matching inspection through the
 * shared plug-in context. It then passes that inspection's defect calculation to the defects panel
 * for display. The controller passed in must return a JTFORMEXPEDIENTES query.
 */
package solnoTra.plugInDefectos;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMEXPEDIENTES;
import solnoTra.plugInDefectos.forms.JPanelDefectosInspeccion;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.plugin.JPlugInContexto;

public class JAccionesEXPDEFECTOS implements IEjecutarExtend {

    /**
     * This string is both the button caption and the action command that is compared below, so the
     * button must be registered with this same constant.
     */
    public final static String mcsDatosObj="Datos objetivos";

    private IPanelControlador  moControlador;

    /**
     * Acciones extendidas del panel de consulta de expedientes
     *
     */
    public JAccionesEXPDEFECTOS(IPanelControlador  poControlador) {
        moControlador= poControlador;
    }


    /**
     * Se pulsa el botón Datos objetivos
     *
     */
    public void actionPerformed(ActionEventCZ  e,
                                  int[]          plIndex) throws Exception {

        // Only the first selected index is used. An empty selection throws, but a selection with a
        // different command does nothing.
        if (plIndex.length>0){
            if (e.getActionCommand().equals(mcsDatosObj)){
                JTFORMEXPEDIENTES moConsulta = (JTFORMEXPEDIENTES) moControlador.getConsulta();
                // The cursor must be placed first, because the year and NINSPEC values below are
                // read from the current row.
                moConsulta.getList().setIndex(plIndex[0]);

                JTEEINSPECCIONES loinsp=JTEEINSPECCIONES.getTabla(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer,
                                           JDatosGeneralesP.getDatosGenerales().getItv(),String.valueOf(moControlador.getConsulta().getList().getFields(JTFORMEXPEDIENTES.lPosiFINSP).getDateEdu().getAno()),
                                           ((JSTabla)moConsulta).getField(JTFORMEXPEDIENTES.lPosiNINSPEC).getString());
                JPanelDefectosInspeccion.mostrarDatosObjetivos(loinsp.getCalculoDefectosX());
            }
        }else{
            throw new Exception("No existe ninguna fila seleccionada");
        }
    }
}
