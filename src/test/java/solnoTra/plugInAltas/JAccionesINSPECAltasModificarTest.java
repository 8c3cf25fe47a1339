/*
 * Checks that the "Modificar" action of an inspections list opens the intake form already loaded
 * with the chosen inspection. `preparar` inserts a plate and an inspection of the current year
 * under key 979711, and `limpiar` deletes them again and disposes every window. `modificar` builds
 * the plate's inspections list and finds the inserted row. It then fires the action on the event
 * thread and searches all showing windows for the form, so the form must exist before that search
 * starts.
 */
package solnoTra.plugInAltas;

import static org.junit.Assert.*;

import java.awt.Window;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMINSPECCIONES;
import solnoTra.plugInAltas.forms.JPanelAltasInspecciones;
import solnoTra.tablasControladoras.JT2INSPECCIONES;
import utilesGUIx.ActionEventCZ;

/** Inspections list > Modificar opens the intake form filled with the chosen inspection. */
public class JAccionesINSPECAltasModificarTest {
    /**
     * Inspections live in one table per year, and the table name is built from this value (for
     * example INSPECCIONES plus the current year).
     */
    private final int mlAno = JDatosGeneralesP.getDatosGenerales().msNow().getAno();

    @Before
    public void preparar() throws Exception {
        JAltasPruebas.iniciar();
        // Removes rows with the same keys left by an interrupted run, so the inserts below do not
        // clash with them.
        limpiar();
        JAltasPruebas.sql("insert into \"MATRÍCULAS\" (\"CODIGOMATRICULA\",\"MATRÍCULA\",\"BASTIDOR\") values (979711,'9797 MOD','VF1MOD0000979711')",
            "insert into \"INSPECCIONES" + mlAno + "\" (\"NINSPEC\",\"CODIGOMATRICULA\",\"FINSP\",\"HORAENTRADA\") values (979711,979711,now(),now())");
    }

    @After
    public void limpiar() throws Exception {
        // Runs both after each test and from `preparar`, so no form from an earlier test can be
        // found by the window search.
        for (Window lo : Window.getWindows()) lo.dispose();
        JAltasPruebas.sql("delete from \"INSPECCIONES" + mlAno + "\" where \"NINSPEC\"=979711", "delete from \"MATRÍCULAS\" where \"CODIGOMATRICULA\"=979711");
    }

    @Test
    public void modificar() throws Exception {
        // the inspections list of the plate, as the plates list opens it
        JT2INSPECCIONES loControlador = new JT2INSPECCIONES(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales(),
                JDatosGeneralesP.getDatosGenerales().getItv(), mlAno, "MATRÍCULAS", new ListDatos.JFilaDatosDefecto(new String[]{"979711"}));
        // Loads the list's rows, so the search below has rows to look at.
        loControlador.getConsulta().refrescar(false, false);
        int lFila = -1;
        // `setIndex` moves the list cursor, and `getFields` then reads that row. The last matching
        // index wins, and `lFila` stays -1 when no row matches.
        for (int i = 0; i < loControlador.getConsulta().getList().size(); i++) {
            loControlador.getConsulta().getList().setIndex(i);
            if (loControlador.getConsulta().getList().getFields(JTFORMINSPECCIONES.lPosiNINSPEC).getString().equals("979711")) lFila = i;
        }
        assertTrue(lFila >= 0);
        // The action takes the selected rows as an index array. A single-element array lets the
        // anonymous `Runnable` capture it.
        int[] lal = {lFila};
        // `invokeAndWait` runs the action on the event thread and returns only after it ends. Any
        // failure is rethrown here, wrapped once more by `invokeAndWait`.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    new JAccionesINSPECAltas(loControlador).actionPerformed(new ActionEventCZ(JAccionesINSPECAltasModificarTest.this, 0, JAccionesINSPECAltas.mcsModificar), lal);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        JPanelAltasInspecciones loPanel = null;
        for (Window lo : Window.getWindows()) {
            // Only showing windows are searched, and the loop stops at the first window holding
            // the form.
            if (lo.isShowing()) loPanel = buscar(lo);
            if (loPanel != null) break;
        }
        assertNotNull("no se abrió el formulario de altas", loPanel);
        // The plate text must come from the inserted `MATRÍCULAS` row, which shows the form loaded
        // that inspection rather than a blank one.
        assertEquals("9797 MOD", loPanel.txtMatricula.getText());
        assertEquals("979711", loPanel.getTabla().getFields().get(0).getString());
    }

    /**
     * Walks the component tree depth first and returns the first `JPanelAltasInspecciones` it
     * meets, or null when the tree holds none.
     */
    private static JPanelAltasInspecciones buscar(java.awt.Container po) {
        for (java.awt.Component lo : po.getComponents()) {
            if (lo instanceof JPanelAltasInspecciones) return (JPanelAltasInspecciones) lo;
            JPanelAltasInspecciones loP = lo instanceof java.awt.Container ? buscar((java.awt.Container) lo) : null;
            if (loP != null) return loP;
        }
        return null;
    }
}
