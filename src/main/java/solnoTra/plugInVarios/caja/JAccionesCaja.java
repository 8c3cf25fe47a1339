/*
 * Maps two button captions to the forms they open: a caption on the action event picks a
 * card-payment form or a payment-refund form, each built on the shared panel controller. Both are
 * shown through the global data object at 800x580. A click with no selected rows raises an
 * exception and opens nothing.
 */
package solnoTra.plugInVarios.caja;

import solnoTra.JDatosGeneralesP;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;

public class JAccionesCaja implements IEjecutarExtend{

    /**
     * Compared with equals against the event's action command, so a button's command text must
     * match these HTML strings character for character or no form opens.
     */
    public final static String mcsCobrarInsp = "<html>Cobrar<br>inspecciones</html>";
    public final static String mcsDevolverPagoTarjeta = "<html>Devolver pago<br>tarjeta</html>";


    private IPanelControlador moControlador;


    public JAccionesCaja(IPanelControlador poControlador) {
        this.moControlador = poControlador;
    }

    /**
     * The row indexes only gate the action by count; neither form receives them.
     */
    public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
        if (plIndex.length > 0) {
            if (e.getActionCommand().equals(mcsCobrarInsp)) {
                JPanelPagarInspecciones loPanel = new JPanelPagarInspecciones(moControlador);
                JDatosGeneralesP.getDatosGenerales().mostrarForm(new JMostrarPantallaParam(loPanel, 800,580, 1, "Cobrar inspecciones"));
            }
            if (e.getActionCommand().equals(mcsDevolverPagoTarjeta)) {
                JPanelDevolverPagoTarjeta loPanel = new JPanelDevolverPagoTarjeta(moControlador);
                JDatosGeneralesP.getDatosGenerales().mostrarForm(new JMostrarPantallaParam(loPanel, 800,580, 1, "Devolver pago tarjeta"));
            }
        } else
            throw new Exception("No existe ninguna fila seleccionada");
    }
}
