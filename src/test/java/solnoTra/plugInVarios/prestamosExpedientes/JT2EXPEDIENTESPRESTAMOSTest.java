/*
 * Tests adding a loan movement to expediente 98601 and listing it. The controller is set to
 * station 3001, year 2025, code 98601, and its defaults fill a new movement that the panel saves
 * with the person typed. The stored row must carry the station, year, type PRESTAMO and person;
 * mostrarFormPrinci must then load exactly that one movement. Rows for 98601 are deleted before
 * and after each test.
 */
package solnoTra.plugInVarios.prestamosExpedientes;

import static org.junit.Assert.*;
import static solnoTra.plugInVarios.JVariosBD.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.prestamosExpedientes.forms.JPanelEXPEDIENTESPRESTAMOS;
import solnoTra.plugInVarios.prestamosExpedientes.tablasControladoras.JT2EXPEDIENTESPRESTAMOS;
import solnoTra.plugInVarios.prestamosExpedientes.tablasExtend.JTEEEXPEDIENTESPRESTAMOS;
import utilesGUIx.JTextFieldCZ;

/** Expedientes' "Añadir Movimiento" and "Movimientos Relacionados": a loan of the chosen file, listed with it. */
public class JT2EXPEDIENTESPRESTAMOSTest {
    @Before
    public void setUp() throws Exception {
        getServer();
        limpiar();
    }

    @After
    public void limpiar() throws Exception {
        ejecutar("DELETE FROM \"EXPEDIENTESPRESTAMOS\" WHERE \"CODIGOEXPEDIENTE\"=98601");
    }

    @Test
    public void testAnadirMovimiento() throws Exception {
        JT2EXPEDIENTESPRESTAMOS loContr = new JT2EXPEDIENTESPRESTAMOS(getServer(), JDatosGeneralesP.getDatosGenerales());
        // Set before valoresDefecto so the new movement gets this station, year and code.
        loContr.setExpediente("3001", "2025", "98601");
        JTEEEXPEDIENTESPRESTAMOS loMov = new JTEEEXPEDIENTESPRESTAMOS(getServer());
        loMov.moList.addNew();
        // The test never sets TIPO, so the PRESTAMO in the assertion comes from these defaults or
        // the panel.
        loContr.valoresDefecto(loMov);
        JPanelEXPEDIENTESPRESTAMOS loPanel = new JPanelEXPEDIENTESPRESTAMOS();
        loPanel.setDatos(loMov, loContr);
        loPanel.inicializar();
        // The sixth JTextFieldCZ in depth-first order is the person field.
        comp(loPanel, JTextFieldCZ.class, 5).setText("Archivo central");
        assertTrue(loPanel.aceptarTodo());
        assertEquals("3001|2025|PRESTAMO|Archivo central", valor("SELECT \"CODIGOESTACION\"||'|'||\"ANOEXP\"||'|'||\"TIPO\"||'|'||\"PERSONA\""
                + " FROM \"EXPEDIENTESPRESTAMOS\" WHERE \"CODIGOEXPEDIENTE\"=98601"));
        try {
            // Only HeadlessException is ignored; the size check below relies on the movements
            // being loaded before the window is opened.
            loContr.mostrarFormPrinci(); // loads the movements of the expediente, then opens the list
        } catch (java.awt.HeadlessException e) {
        }
        // One movement: the one saved above for 98601.
        assertEquals(1, loContr.getConsulta().getList().size());
    }
}
