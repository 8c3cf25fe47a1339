/*
 * Starts the whole application, finds the panel whose controller is a JT2TIPOS, and drives the
 * EXTTIPOS list through add, edit and delete. Each step fills the edit window's text fields,
 * presses Aceptar and then reads the row for code 9801 straight from the database. terminar runs
 * both before the first add, to clear a row left by an earlier run, and after the class, to remove
 * the test row.
 */
package calsaNo;

import static org.junit.Assert.*;

import calsaNo.forms.JPanelTIPOS;
import calsaNo.consultas.JTFORMTIPOS;
import calsaNo.tablasControladoras.JT2TIPOS;
import dranoTro.JServidorPrueba;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.AfterClass;
import org.junit.Test;
import utiles.config.ConfigurationParametersManager;
import utilesGUIx.formsGenericos.JPanelGenerico;

/** calsaNo's start: the EXTTIPOS list adds, edits and deletes a type (code 9801) through its edit window. */
public class JMainTest {

    @AfterClass
    public static void terminar() throws Exception {
        // Runs after the class and also inside the test, so the delete must succeed when no row
        // exists.
        JServidorPrueba.sql("DELETE FROM \"EXTTIPOS\" WHERE \"CodigoTipo\"=9801");
    }

    /**
     * Walks the component tree depth first and returns the components in on-screen tree order; the
     * text field indexes used in aceptar depend on this order.
     */
    private static java.util.List<Component> todos(Container poContenedor) {
        java.util.List<Component> lo = new java.util.ArrayList<Component>();
        for (Component loHijo : poContenedor.getComponents()) {
            lo.add(loHijo);
            if (loHijo instanceof Container) lo.addAll(todos((Container) loHijo));
        }
        return lo;
    }

    /** The showing window holding a component of class poClase, and that component. */
    private static Component buscar(Class<?> poClase) {
        // Only showing windows count; the first match wins, so an earlier window holding the class
        // takes precedence.
        for (Window loVentana : Window.getWindows()) {
            if (!loVentana.isShowing()) continue;
            for (Component lo : todos(loVentana)) if (poClase.isInstance(lo)) return lo;
        }
        return null;
    }

    /** Types psDescripcion in the edit window (and psCodigo when not null) and presses its Aceptar. */
    private static void aceptar(final String psCodigo, final String psDescripcion) throws Exception {
        // The window around the JPanelTIPOS panel is the edit window that anadir or editar has
        // opened.
        final Container loVentana = SwingUtilities.getWindowAncestor(buscar(JPanelTIPOS.class));
        // invokeAndWait runs the typing and the click on the Swing event thread and returns only
        // when they are done, so the database check that follows sees the saved row.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                java.util.List<JTextField> loCampos = new java.util.ArrayList<JTextField>();
                for (Component lo : todos(loVentana)) if (lo instanceof JTextField) loCampos.add((JTextField) lo);
                // The first text field is the type code and the second is the description; on edit
                // the code is left as it is.
                if (psCodigo != null) loCampos.get(0).setText(psCodigo);
                loCampos.get(1).setText(psDescripcion);
                // Clicks every button whose text is Aceptar.
                for (Component lo : todos(loVentana)) if (lo instanceof JButton && "Aceptar".equals(((JButton) lo).getText())) ((JButton) lo).doClick();
            }
        });
    }

    private static String descripcion() throws Exception {
        try (Connection loCon = DriverManager.getConnection(JServidorPrueba.URL, "solnotra", "solnotra");
             ResultSet lo = loCon.createStatement().executeQuery("SELECT \"Descripcion\" FROM \"EXTTIPOS\" WHERE \"CodigoTipo\"=9801")) {
            // Returns null when no row with code 9801 exists, which is how the delete is checked.
            return lo.next() ? lo.getString(1) : null;
        }
    }

    /**
     * The timeout stops the test if a dialog or the event thread blocks.
     */
    @Test(timeout = 60000)
    public void listaDeTiposAnadeEditaYBorra() throws Exception {
        // The connection settings must be set before JMain.main, which opens the connection.
        ConfigurationParametersManager.setParametro("ConexionURL", JServidorPrueba.URL);
        ConfigurationParametersManager.setParametro("ConexionUsuario", "solnotra");
        ConfigurationParametersManager.setParametro("ConexionPassword", "solnotra");
        JMain.main(new String[0]);
        // Clears any row 9801 left by an earlier run, so that anadir does not hit an existing key.
        terminar();
        JT2TIPOS loTipos = null;
        // Searches every window, showing or not, for the generic panel controlled by JT2TIPOS.
        for (Window loVentana : Window.getWindows()) {
            for (Component lo : todos(loVentana)) {
                if (lo instanceof JPanelGenerico && ((JPanelGenerico) lo).getControlador() instanceof JT2TIPOS) loTipos = (JT2TIPOS) ((JPanelGenerico) lo).getControlador();
            }
        }
        loTipos.anadir();
        aceptar("9801", "PRUEBA");
        assertEquals("PRUEBA", descripcion());
        // buscar also moves the list cursor onto the row, so getIndex then points at it for editar
        // and borrar.
        assertTrue(loTipos.getConsulta().getList().buscar(0, JTFORMTIPOS.lPosiCODIGOTIPO, "9801"));
        loTipos.editar(loTipos.getConsulta().getList().getIndex());
        aceptar(null, "CAMBIADA");
        assertEquals("CAMBIADA", descripcion());
        // Deletes the row at the current index, still the row found by buscar.
        loTipos.borrar(loTipos.getConsulta().getList().getIndex());
        assertNull(descripcion());
    }
}
