/*
 * Tests the inspections' plate change panel on plates 98301 and 98302, inserted before and deleted
 * after each test. cambiar opens the panel for 98301, types through the field's document and
 * accepts. The new plate is compared after upper-casing, so a plate that only differs in case from
 * 98302's is refused, and a free one is saved upper-cased.
 */
package solnoTra.plugInVarios.inspecAcciones;

import static org.junit.Assert.*;
import static solnoTra.plugInVarios.JVariosBD.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import utilesGUIx.JTextFieldCZ;

/** Inspections' "Cambio matrícula": renamed upper-cased, refused when the new plate exists. */
public class JPanelCambioMatriculaTest {
    @Before
    public void setUp() throws Exception {
        getServer();
        limpiar();
        ejecutar("INSERT INTO \"MATRÍCULAS\"(\"CODIGOMATRICULA\",\"MATRÍCULA\") VALUES (98301,'9830AAA'),(98302,'9830BBB')");
    }

    @After
    public void limpiar() throws Exception {
        ejecutar("DELETE FROM \"MATRÍCULAS\" WHERE \"CODIGOMATRICULA\" IN (98301,98302)");
    }

    private void cambiar(String psMatr) throws Exception {
        JPanelCambioMatricula loPanel = new JPanelCambioMatricula();
        // setDatos picks plate record 98301 before inicializar fills the panel.
        loPanel.setDatos("98301");
        loPanel.inicializar();
        teclear(comp(loPanel, JTextFieldCZ.class, 0), psMatr);
        loPanel.aceptar();
    }

    @Test
    public void testCambioMatricula() throws Exception {
        // "9830bbb" upper-cased is 98302's "9830BBB", so the change is refused and 98301 keeps
        // "9830AAA".
        cambiar("9830bbb");
        assertEquals("9830AAA", valor("SELECT \"MATRÍCULA\" FROM \"MATRÍCULAS\" WHERE \"CODIGOMATRICULA\"=98301"));
        // A free plate typed in lowercase is saved as "9830CCC".
        cambiar("9830ccc");
        assertEquals("9830CCC", valor("SELECT \"MATRÍCULA\" FROM \"MATRÍCULAS\" WHERE \"CODIGOMATRICULA\"=98301"));
    }
}
