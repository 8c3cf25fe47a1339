/*
 * Tests the client DNI change panel on clients 98201 and 98202, inserted before and deleted after
 * each test. cambiar opens the panel for client 98201, types the new DNI through the field's
 * document and accepts. A lowercase DNI must be stored upper-cased, and one already held by the
 * other client must leave the stored value as it was.
 */
package solnoTra.plugInVarios.clienteAcciones;

import static org.junit.Assert.*;
import static solnoTra.plugInVarios.JVariosBD.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import utilesGUIx.JTextFieldCZ;

/** Clients' "Cambio DNI": stored upper-cased, refused when another client has that DNI. */
public class JPanelCambioDNITest {
    @Before
    public void setUp() throws Exception {
        // Opens the shared connection before limpiar runs SQL on it.
        getServer();
        limpiar();
        ejecutar("INSERT INTO \"CLIENTES\"(\"CODIGOCLIENTES\",\"DNI/CIF\",\"TITULAR\") VALUES (98201,'98201000A','UNO'),(98202,'98202000B','DOS')");
    }

    @After
    public void limpiar() throws Exception {
        ejecutar("DELETE FROM \"CLIENTES\" WHERE \"CODIGOCLIENTES\" IN (98201,98202)");
    }

    private void cambiar(String psDNI) throws Exception {
        JPanelCambioDNI loPanel = new JPanelCambioDNI();
        // setDatos picks client 98201 before inicializar fills the panel.
        loPanel.setDatos("98201");
        loPanel.inicializar();
        // Typed through teclear so the field's filter sees the text; "98203000c" reaches the
        // database as "98203000C".
        teclear(comp(loPanel, JTextFieldCZ.class, 0), psDNI);
        loPanel.aceptar();
    }

    @Test
    public void testCambioDNI() throws Exception {
        cambiar("98203000c");
        assertEquals("98203000C", valor("SELECT \"DNI/CIF\" FROM \"CLIENTES\" WHERE \"CODIGOCLIENTES\"=98201"));
        // "98202000B" belongs to client 98202, so the change is refused and 98201 keeps
        // "98203000C".
        cambiar("98202000B");
        assertEquals("98203000C", valor("SELECT \"DNI/CIF\" FROM \"CLIENTES\" WHERE \"CODIGOCLIENTES\"=98201"));
    }
}
