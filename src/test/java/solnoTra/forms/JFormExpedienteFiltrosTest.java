package solnoTra.forms;

import static org.junit.Assert.*;

import java.awt.event.WindowEvent;
import javax.swing.JDialog;
import org.junit.Test;
import solnoTra.plugInAltas.JAltasPruebas;

/** The expediente filter dialogs (Expedientes button, Buscar of the expedientes panel). */
public class JFormExpedienteFiltrosTest {

    /** Closing either dialog from the window frame, after an earlier Aceptar, counts as a cancel. */
    @Test
    public void cerrarVentanaCancela() throws Exception {
        JAltasPruebas.iniciar();
        JFormExpedienteFiltros.mbCancelado = false;
        cerrar(new JFormExpedienteFiltros(null, false));
        assertTrue(JFormExpedienteFiltros.mbCancelado);
        JFormExpedienteFiltros2.mbCancelado = false;
        cerrar(new JFormExpedienteFiltros2(null, false));
        assertTrue(JFormExpedienteFiltros2.mbCancelado);
    }

    private static void cerrar(JDialog poDialogo) {
        poDialogo.setVisible(true);
        poDialogo.dispatchEvent(new WindowEvent(poDialogo, WindowEvent.WINDOW_CLOSING));
        assertFalse(poDialogo.isDisplayable());
    }
}
