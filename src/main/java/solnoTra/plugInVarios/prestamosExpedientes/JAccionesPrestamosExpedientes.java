/*
 * Runs the two loan-movement buttons of the expediente query. Both commands first move the query
 * list to the first selected row. Each then builds a JT2EXPEDIENTESPRESTAMOS bound to the
 * controller's estate code and the row's first two field values. One command opens that
 * controller's main list of related movements; the other opens an edit form on a new loan row
 * filled with defaults.
 */
package solnoTra.plugInVarios.prestamosExpedientes;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.prestamosExpedientes.forms.JPanelEXPEDIENTESPRESTAMOS;
import solnoTra.plugInVarios.prestamosExpedientes.tablasControladoras.JT2EXPEDIENTESPRESTAMOS;
import solnoTra.plugInVarios.prestamosExpedientes.tablasExtend.JTEEEXPEDIENTESPRESTAMOS;
import solnoTra.tablasControladoras.JT2EXPEDIENTESARCHIVOS;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public class JAccionesPrestamosExpedientes implements IEjecutarExtend
{
    private IPanelControlador moControlador;
    /**
     * Both constants are matched exactly against the action command, so any change to this markup
     * must match what the sending button uses.
     */
    public static final String mcsConsultarMovimientos = "<html><center>Movimientos<br>Relacionados</center></html>";
    public static final String mcsNuevoMovimiento = "<html><center>Añadir<br>Movimiento</center></html>";


    public JAccionesPrestamosExpedientes(IPanelControlador poControlador)
    {
        moControlador = poControlador;
    }

    public void actionPerformed(ActionEventCZ e, int [] plIndex) throws Exception
    {
        // With no selection, an exception is thrown whatever the command.
        if(plIndex.length > 0)
        {

            moControlador.getConsulta().getList().setIndex(plIndex[0]);
            if(e.getActionCommand().equals(mcsConsultarMovimientos))
            {
                
                JT2EXPEDIENTESPRESTAMOS loExp = new JT2EXPEDIENTESPRESTAMOS(JDatosGeneralesP.getDatosGenerales().getServer(),JDatosGeneralesP.getDatosGenerales());
                // The controller must be a JT2EXPEDIENTESARCHIVOS or the cast throws
                // ClassCastException. Fields 0 and 1 of the selected row are passed as they stand.
                loExp.setExpediente(((JT2EXPEDIENTESARCHIVOS)moControlador).getCodEst(),moControlador.getConsulta().getList().getFields(0).getString(),moControlador.getConsulta().getList().getFields(1).getString());
                loExp.setControlador(moControlador);
                loExp.mostrarFormPrinci();
            }

            // The two commands are tested independently rather than with else; since the constants
            // differ, at most one branch runs.
            if(e.getActionCommand().equals(mcsNuevoMovimiento))
            {
                JTEEEXPEDIENTESPRESTAMOS loEXPEDIENTESPRESTAMOS = new JTEEEXPEDIENTESPRESTAMOS(JDatosGeneralesP.getDatosGenerales().getServer());
                // The row is added before valoresDefecto runs, so the defaults are written into
                // it.
                loEXPEDIENTESPRESTAMOS.moList.addNew();

                JT2EXPEDIENTESPRESTAMOS loExpPresContr = new JT2EXPEDIENTESPRESTAMOS(JDatosGeneralesP.getDatosGenerales().getServer(),JDatosGeneralesP.getDatosGenerales());
                loExpPresContr.setControlador(moControlador);
                loExpPresContr.setExpediente(((JT2EXPEDIENTESARCHIVOS)moControlador).getCodEst(),moControlador.getConsulta().getList().getFields(0).getString(),moControlador.getConsulta().getList().getFields(1).getString());
                loExpPresContr.valoresDefecto(loEXPEDIENTESPRESTAMOS);
                JPanelEXPEDIENTESPRESTAMOS loPanel = new JPanelEXPEDIENTESPRESTAMOS();
                loPanel.setDatos(loEXPEDIENTESPRESTAMOS,loExpPresContr);
                            // The same panel object is passed both as the edit form and as the
                            // displayed object.
                            JDatosGeneralesP.getDatosGenerales().mostrarEdicion((IFormEdicion)loPanel,(Object)loPanel);
            }


        }
        else
            throw new Exception("No existe ninguna fila seleccionada");

    }


}
