/*
 * Tests the notes-by-plate panel on plate 98401, inserted before and deleted after each test. The
 * panel edits a new JTEEMATRICULAS record; the second text field takes the chassis number and the
 * first button searches. Once the search finishes the record must hold plate 9840AVS, and
 * aceptarTodo must store the typed notes in OBSERVACIONESCOCHE.
 */
package solnoTra.plugInVarios.matriculaAcciones;

import static org.junit.Assert.*;
import static solnoTra.plugInVarios.JVariosBD.*;

import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import utilesGUIx.JButtonCZ;
import utilesGUIx.JTextAreaCZ;
import utilesGUIx.JTextFieldCZ;

/** Gestión > Avisos por matrícula: find a plate and save its notes. */
public class JPanelAvisosPorMatriculaTest {
    @Before
    public void setUp() throws Exception {
        getServer();
        limpiar();
        ejecutar("INSERT INTO \"MATRÍCULAS\"(\"CODIGOMATRICULA\",\"MATRÍCULA\",\"BASTIDOR\") VALUES (98401,'9840AVS','VIN98401')");
    }

    @After
    public void limpiar() throws Exception {
        ejecutar("DELETE FROM \"MATRÍCULAS\" WHERE \"CODIGOMATRICULA\"=98401");
    }

    @Test
    public void testAvisos() throws Exception {
        JTEEMATRICULAS loMatr = new JTEEMATRICULAS(getServer());
        // addNew gives the panel an empty record to fill from the search.
        loMatr.moList.addNew();
        JPanelAvisosPorMatricula loPanel = new JPanelAvisosPorMatricula();
        loPanel.setDatos(loMatr, null, null);
        loPanel.inicializar();
        comp(loPanel, JTextFieldCZ.class, 1).setText("VIN98401"); // by chassis number
        comp(loPanel, JButtonCZ.class, 0).doClick();
        // An empty task run with invokeAndWait returns only after events queued before it, so work
        // the search left on the event thread is done before the check.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals("9840AVS", loMatr.getMATRICULA().getString());
        comp(loPanel, JTextAreaCZ.class, 0).setText("Revisar faros");
        // True means the save succeeded; the query then reads the stored notes.
        assertTrue(loPanel.aceptarTodo());
        assertEquals("Revisar faros", valor("SELECT \"OBSERVACIONESCOCHE\" FROM \"MATRÍCULAS\" WHERE \"CODIGOMATRICULA\"=98401"));
    }
}
