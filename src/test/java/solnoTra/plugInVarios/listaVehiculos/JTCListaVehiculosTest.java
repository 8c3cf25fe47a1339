/*
 * Tests the vehicle list on plate and inspection 98501, entered now in the current year's
 * inspection table with no FINTRODUCMATRICULA. The list loads every row; the pending filters run
 * on a clone and the full list is put back before each action. hacer sets FINTRODUCMATRICULA and
 * desHacer clears it; a second undo, or assigning an inspection that already has that time, with
 * or without a result, must throw, the latter with a message containing "asignada".
 */
package solnoTra.plugInVarios.listaVehiculos;

import static org.junit.Assert.*;
import static solnoTra.plugInVarios.JVariosBD.*;

import ListDatos.JListDatos;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import solnoTra.JDatosGeneralesP;
import utiles.JDateEdu;

/** Vehicle list: today's queue, "Inspeccionar" and "Deshacer", refusal of a finished inspection. */
public class JTCListaVehiculosTest {
    /**
     * The %s takes tablaInspecciones(); the value read is the time set by hacer, or null.
     */
    private static final String FINTRO = "SELECT \"FINTRODUCMATRICULA\" FROM %s WHERE \"NINSPEC\"=98501";

    @Before
    public void setUp() throws Exception {
        getServer();
        limpiar();
        ejecutar("INSERT INTO \"MATRÍCULAS\"(\"CODIGOMATRICULA\",\"MATRÍCULA\") VALUES (98501,'9850LST')");
        // HORAENTRADA now() puts the inspection in today's queue.
        ejecutar("INSERT INTO " + tablaInspecciones() + "(\"NINSPEC\",\"CODIGOMATRICULA\",\"HORAENTRADA\",\"ORDEN\",\"TIENERUIDOSN\")"
                + " VALUES (98501,98501,now(),1,false)");
    }

    @After
    public void limpiar() throws Exception {
        ejecutar("DELETE FROM " + tablaInspecciones() + " WHERE \"NINSPEC\"=98501");
        ejecutar("DELETE FROM \"MATRÍCULAS\" WHERE \"CODIGOMATRICULA\"=98501");
    }

    private int cuenta(JListDatos poList) {
        int ll = 0;
        // Counts rows for inspection 98501; an empty list gives 0 because moveFirst returns false.
        if (poList.moveFirst()) do { if (poList.getFields(JTCListaVehiculos.lPosiNINSPEC).getString().equals("98501")) ll++; } while (poList.moveNext());
        return ll;
    }

    @Test
    public void testInspeccionarYDeshacer() throws Exception {
        JTCListaVehiculos loLista = new JTCListaVehiculos(getServer(), JDatosGeneralesP.getDatosGenerales().getItv());
        loLista.crearSelectSimple();
        loLista.refrescar(false, false);
        JListDatos loTodos = loLista.moList;
        // The filters work on a clone so loTodos keeps every row for the actions that follow.
        loLista.moList = loTodos.Clone();
        loLista.verPendientes1();
        // Before assignment the inspection is pending exactly once.
        assertEquals(1, cuenta(loLista.moList));
        loLista.moList = loTodos;
        // Assigning must set FINTRODUCMATRICULA.
        loLista.hacer("98501", new JDateEdu());
        assertNotNull(valor(String.format(FINTRO, tablaInspecciones())));
        loLista.moList = loTodos.Clone();
        loLista.verPendientes();
        // Once assigned the inspection is no longer pending.
        assertEquals(0, cuenta(loLista.moList));
        loLista.moList = loTodos;
        loLista.desHacer();
        // Undo clears the time set by hacer.
        assertNull(valor(String.format(FINTRO, tablaInspecciones())));
        try {
            // The last assignment has already been undone, so a second undo must throw.
            loLista.desHacer();
            fail("only the last one can be undone");
        } catch (Exception e) {
        }
        // With a time and result F the inspection is finished.
        ejecutar("UPDATE " + tablaInspecciones() + " SET \"FINTRODUCMATRICULA\"=now(), \"CODIGORESULTADO\"='F' WHERE \"NINSPEC\"=98501");
        try {
            loLista.hacer("98501", new JDateEdu());
            fail("a finished inspection is not assigned again");
        } catch (Exception e) {
            assertTrue(e.getMessage().contains("asignada"));
        }
    }

    /** An inspection already sent to a line (date set, no result yet) is refused, and its time and the undo target stay. */
    @Test
    public void testYaAsignadaSinResultado() throws Exception {
        // A time already set but no CODIGORESULTADO.
        ejecutar("UPDATE " + tablaInspecciones() + " SET \"FINTRODUCMATRICULA\"='2020-01-02 10:00' WHERE \"NINSPEC\"=98501");
        JTCListaVehiculos loLista = new JTCListaVehiculos(getServer(), JDatosGeneralesP.getDatosGenerales().getItv());
        loLista.crearSelectSimple();
        loLista.refrescar(false, false);
        try {
            loLista.hacer("98501", new JDateEdu());
            fail("an assigned inspection is not assigned again");
        } catch (Exception e) {
            assertTrue(e.getMessage().contains("asignada"));
        }
        // The refused assignment must not overwrite the existing time.
        assertTrue(valor(String.format(FINTRO, tablaInspecciones())).startsWith("2020-01-02"));
    }
}
