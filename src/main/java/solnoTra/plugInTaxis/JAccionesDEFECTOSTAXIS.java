/*
 * Adds a taxi-defects action to the inspections list. For the first selected row, it checks that
 * the row is a taxi inspection, loads the matching inspection record and opens a maximized defects
 * panel for it. JPlugInTaxis attaches it to the inspections controller as a button.
 */
package solnoTra.plugInTaxis;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMINSPECCIONES;
import solnoTra.plugInTaxis.forms.JPanelDefectosTaximetros;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.msgbox.JMsgBox;

public class JAccionesDEFECTOSTAXIS implements IEjecutarExtend{

    /**
     * This string is both the button's HTML caption and the command matched below, so changing it
     * changes both.
     */
    public static final String mcsDefectos = "<html>Defectos<br>taximetros</html>";

    /**
     * The controller whose query holds the rows that plIndex refers to.
     */
    private final IPanelControlador moControlador;

    public JAccionesDEFECTOSTAXIS(IPanelControlador poControlador) {
        moControlador = poControlador;
    }

    @Override
    public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
        // Only the first selected index is used. If nothing is selected, an exception goes to the
        // caller instead of a message box.
        if (plIndex.length > 0) {
            if (e.getActionCommand().equals(JAccionesDEFECTOSTAXIS.mcsDefectos)) {
                JTFORMINSPECCIONES moConsulta = (JTFORMINSPECCIONES) moControlador.getConsulta();
                // The getField calls read the current row, so the cursor must move to the selected
                // row first.
                moConsulta.getList().setIndex(plIndex[0]);
                // The test is a case-insensitive substring check: any value containing "Taxi" in
                // any case passes, and anything else stops with an error message.
                if (moConsulta.getField(25).getString().toLowerCase().indexOf("taxi")<0) {
                    JMsgBox.mensajeError(null, "La inspección no es de taxis");
                    return;
                }

                JPanelDefectosTaximetros loD = new JPanelDefectosTaximetros();
                solnoTra.tablasExtend.JTEEINSPECCIONES loInsp;
                // Loads the full inspection record keyed by fields 27, 28 and 0 of the current
                // row, read through moList.
                loInsp = solnoTra.tablasExtend.JTEEINSPECCIONES.getTabla(
                        solnoTra.JDatosGeneralesP.getDatosGenerales().getServer(),
                        moConsulta.moList.getFields(27).getString(),
                        moConsulta.moList.getFields(28).getString(),
                        moConsulta.moList.getFields(0).getString());
                loD.setDatos(loInsp, moControlador);
                JMostrarPantallaParam loParam = new JMostrarPantallaParam(loD, 1);
                loParam.setMaximizado(true);
                JDatosGeneralesP.getDatosGenerales().mostrarForm(loParam);
            }
        } else {
            throw new Exception("No existe ninguna fila seleccionada");
        }
    }

}
