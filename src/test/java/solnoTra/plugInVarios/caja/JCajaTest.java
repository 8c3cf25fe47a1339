/*
 * Tests the card-payment refund panel on a JT2CAJA built over the shared server. The amount 98.25
 * marks the test's rows: limpiar deletes them before and after each test, and the assertions count
 * rows with that amount. A non-numeric amount must save nothing; 98.25 must save one row dated
 * today.
 */
package solnoTra.plugInVarios.caja;

import static org.junit.Assert.*;
import static solnoTra.plugInVarios.JVariosBD.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import solnoTra.JDatosGeneralesP;
import solnoTra.tablasControladoras.JT2CAJA;
import utilesGUIx.JTextFieldCZ;

/** Cash desk: refunding a card payment (paying inspections: JMainTest.testCobrarInspecciones, through the program's window). */
public class JCajaTest {
    private JT2CAJA moCaja;

    @Before
    public void setUp() throws Exception {
        // Built before limpiar because getServer, called here, opens the connection that limpiar's
        // SQL needs.
        moCaja = new JT2CAJA(getServer(), JDatosGeneralesP.getDatosGenerales());
        limpiar();
    }

    @After
    public void limpiar() throws Exception {
        // Also called from setUp, so rows from an interrupted earlier run do not spoil the counts.
        ejecutar("DELETE FROM \"CAJA\" WHERE \"IMPORTEENTREGADO\"=98.25");
    }

    @Test
    public void testDevolverPagoTarjeta() throws Exception {
        JPanelDevolverPagoTarjeta loPanel = new JPanelDevolverPagoTarjeta(moCaja);
        // The first JTextFieldCZ in depth-first order is the amount field.
        comp(loPanel, JTextFieldCZ.class, 0).setText("importe");
        boton(loPanel, "Guardar").doClick(); // not numeric: refused
        assertEquals("0", valor("SELECT count(*) FROM \"CAJA\" WHERE \"IMPORTEENTREGADO\"=98.25"));
        comp(loPanel, JTextFieldCZ.class, 0).setText("98.25");
        boton(loPanel, "Guardar").doClick();
        // FECHA must be the database's current date, so the saved row is dated the day of the
        // refund.
        assertEquals("1", valor("SELECT count(*) FROM \"CAJA\" WHERE \"IMPORTEENTREGADO\"=98.25 AND \"FECHA\"=current_date"));
    }
}
