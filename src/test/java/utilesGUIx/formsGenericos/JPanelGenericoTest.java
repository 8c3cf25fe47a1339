package utilesGUIx.formsGenericos;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.Test;

import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.JPruebaBD;
import solnoTra.tablasExtend.JTEERESULTADOS;
import utilesGUIx.formsGenericos.edicion.JT2GENERICO;

/** The list window of a maintenance menu: the table's rows, and the search box narrowing them. */
public class JPanelGenericoTest {

    @AfterClass
    public static void fin() throws Exception {
        JPruebaBD.sql("DELETE FROM \"RESULTADOS\" WHERE \"CODIGORESULTADO\" IN ('8','9')");
    }

    private static Component buscar(Container po, Class<?> poClase) {
        for (Component lo : po.getComponents()) {
            if (poClase.isInstance(lo)) return lo;
            Component loH = lo instanceof Container ? buscar((Container) lo, poClase) : null;
            if (loH != null) return loH;
        }
        return null;
    }

    private static void teclear(JTextField po, String ps) {
        po.setText(ps);
        for (KeyListener lo : po.getKeyListeners()) lo.keyReleased(new KeyEvent(po, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
    }

    @Test
    public void listaYBusqueda() throws Exception {
        JPruebaBD.iniciar();
        fin();
        JPruebaBD.sql("INSERT INTO \"RESULTADOS\" VALUES ('8','APTO PRUEBA'),('9','OTRO PRUEBA')");
        JT2GENERICO loGen = new JT2GENERICO(JDatosGeneralesP.getDatosGenerales(), new JTEERESULTADOS(JDatosGeneralesP.getDatosGenerales().moServer),
                new JTEERESULTADOS(JDatosGeneralesP.getDatosGenerales().moServer), false);
        loGen.getConsulta().refrescar(false, true);
        JPanelGenerico2 loPanel = new JPanelGenerico2();
        loPanel.setControlador(loGen);
        JTable loTabla = (JTable) buscar(loPanel, JTable.class);
        int llTodas = loTabla.getRowCount();
        assertTrue(llTodas >= 2);
        JTextField loBuscar = (JTextField) buscar(loPanel, JTextField.class);
        teclear(loBuscar, "apto prueba");
        assertEquals(1, loTabla.getRowCount());
        assertEquals("8", loTabla.getValueAt(0, 0));
        teclear(loBuscar, "");
        assertEquals(llTodas, loTabla.getRowCount());
    }
}
