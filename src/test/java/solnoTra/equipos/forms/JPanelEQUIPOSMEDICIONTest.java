/*
 * Exercises the measuring-equipment edit panel against the database in two tests. nuevoYEditar
 * builds the extended table with a new row, fills the panel's text fields and saves, then finds
 * the saved key by serial number. It reloads that single row into a fresh panel and saves a
 * changed brand. calibraciones seeds one equipment under a fixed key and opens it with a real
 * controller and a screen stub that captures each calibration edit panel. It then adds, edits and
 * deletes a calibration through the tab's controller, checking both the database and the tab's
 * list. limpiar clears the same rows before and after each test.
 */
package solnoTra.equipos.forms;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import java.awt.Component;
import java.awt.Container;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOMEDICIONCALIBRACIONES;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICION;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICION;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaAbstract;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;
import solnoTra.plugInAltas.JAltasPruebas;

/** Mantenimiento > Equipos y Líneas > EQUIPOSMEDICION, Nuevo and Editar through the edit panel. */
public class JPanelEQUIPOSMEDICIONTest {

    /**
     * Runs before and after each test; calibrations go before equipment, and the equipment made by
     * nuevoYEditar is matched by NSERIE because its key is read back rather than chosen.
     */
    @Before
    @After
    public void limpiar() throws Exception {
        JAltasPruebas.iniciar();
        JAltasPruebas.sql("delete from \"EQUIPOMEDICIONCALIBRACIONES\" where \"CODIGOEQUIPOMEDICION\"=979731",
            "delete from \"EQUIPOSMEDICION\" where \"NSERIE\"='NS9797'");
    }

    @Test
    public void nuevoYEditar() throws Exception {
        // Nuevo, as JT2EQUIPOSMEDICION.anadir builds it
        JTEEEQUIPOSMEDICION loEq = new JTEEEQUIPOSMEDICION(JDatosGeneralesP.getDatosGenerales().getServer());
        // addNew puts an empty new row in the table, so the panel opens in Nuevo mode on it.
        loEq.moList.addNew();
        JPanelEQUIPOSMEDICION loPanel = new JPanelEQUIPOSMEDICION();
        loPanel.setDatos(loEq, null, null);
        // The text fields are set after inicializar, as a user types into the shown window, so
        // aceptarTodo saves the typed values.
        loPanel.inicializar();
        loPanel.txtMARCA.setText("MARCA 97");
        loPanel.txtNSERIE.setText("NS9797");
        loPanel.txtTOLERANCIA.setText("2");
        assertTrue(loPanel.aceptarTodo());
        // The key is not set by the test; a null result here means aceptarTodo reported success
        // without storing a row.
        String lsCod = JAltasPruebas.valor("select \"CODIGOEQUIPOMEDICION\" from \"EQUIPOSMEDICION\" where \"NSERIE\"='NS9797'");
        assertNotNull(lsCod);

        // Editar the saved row
        loEq = new JTEEEQUIPOSMEDICION(JDatosGeneralesP.getDatosGenerales().getServer());
        // Loads only the row whose key equals lsCod, so the second panel edits the saved
        // equipment; the MARCA check below proves it read the stored value.
        loEq.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, JTEEEQUIPOSMEDICION.lPosiCODIGOEQUIPOMEDICION, lsCod), false);
        loPanel = new JPanelEQUIPOSMEDICION();
        loPanel.setDatos(loEq, null, null);
        loPanel.inicializar();
        assertEquals("MARCA 97", loPanel.txtMARCA.getText());
        loPanel.txtMARCA.setText("MARCA 98");
        assertTrue(loPanel.aceptarTodo());
        // The key is appended unquoted, so the comparison is numeric.
        assertEquals("MARCA 98", JAltasPruebas.valor("select \"MARCA\" from \"EQUIPOSMEDICION\" where \"CODIGOEQUIPOMEDICION\"=" + lsCod));
    }

    /** The equipment's Calibraciones tab: Nuevo, Editar and Borrar through the tab's list. */
    @Test
    public void calibraciones() throws Exception {
        JAltasPruebas.sql("insert into \"EQUIPOSMEDICION\" (\"CODIGOEQUIPOMEDICION\",\"MARCA\",\"NSERIE\") values (979731,'MARCA 97','NS9797')");
        IServerServidorDatos loServer = JDatosGeneralesP.getDatosGenerales().getServer();
        // A one-element array lets the anonymous stub, which can only capture effectively final
        // locals, store the panel it is given.
        final JPanelEQUIPOMEDICIONCALIBRACIONES[] loEdicion = new JPanelEQUIPOMEDICIONCALIBRACIONES[1];
        JMostrarPantallaAbstract loMostrar = new JMostrarPantallaAbstract() {
            public void mostrarForm(JMostrarPantallaParam poParam) {}
            public void mostrarFormPrinci(IPanelControlador po, int plAncho, int plAlto, int plPos, int plTipo) {}
            public void mostrarFormPrinci(Container po, int plAncho, int plAlto, int plTipo) {}
            public void mostrarEdicion(IFormEdicion poPanel, IFormEdicionNavegador poNav, Object poComp, int plTipo) { loEdicion[0] = (JPanelEQUIPOMEDICIONCALIBRACIONES) poPanel; }
            public void mostrarOpcion(Component po, String ps, Runnable poSI, Runnable poNO) {}
            public void mensajeErrorYLog(Component po, Throwable e, String ps) {}
            public void cerrarForm(Object po) {}
        };
        // Editar the equipment, as JT2EQUIPOSMEDICION.editar opens it, and select the Calibraciones tab
        JPanelEQUIPOSMEDICION loPanel = new JPanelEQUIPOSMEDICION();
        // The table is fetched by key and paired with a real JT2EQUIPOSMEDICION built on
        // loMostrar, so edit panels opened from its tabs reach the stub.
        loPanel.setDatos(JTEEEQUIPOSMEDICION.getTabla("979731", loServer), new JT2EQUIPOSMEDICION(loServer, loMostrar), null);
        loPanel.inicializar();
        loPanel.jTabbedPane1.setSelectedIndex(3);
        JT2EQUIPOMEDICIONCALIBRACIONES loCal = (JT2EQUIPOMEDICIONCALIBRACIONES) loPanel.jPanelGenericoEQUIPOMEDICIONCALIBRACIONES.getControlador();
        // Nuevo: the new calibration belongs to the equipment
        loCal.anadir();
        // After anadir, loEdicion[0] holds the new calibration's panel; only NINFORME is set, so
        // the equipment key the next query filters on must come from the tab, not from the test.
        loEdicion[0].getTabla().moList.getFields("NINFORME").setValue("INF9797");
        loEdicion[0].inicializar();
        assertTrue(loEdicion[0].aceptarTodo());
        assertEquals("INF9797", JAltasPruebas.valor("select \"NINFORME\" from \"EQUIPOMEDICIONCALIBRACIONES\" where \"CODIGOEQUIPOMEDICION\"=979731"));
        // One listed row after saving shows that the tab's own list picked up the new calibration.
        assertEquals(1, loCal.getConsulta().getList().size());
        // Editar and Borrar the row the tab lists
        loCal.editar(0);
        loEdicion[0].getTabla().moList.getFields("NINFORME").setValue("INF9798");
        loEdicion[0].inicializar();
        assertTrue(loEdicion[0].aceptarTodo());
        assertEquals("INF9798", JAltasPruebas.valor("select \"NINFORME\" from \"EQUIPOMEDICIONCALIBRACIONES\" where \"CODIGOEQUIPOMEDICION\"=979731"));
        loCal.borrar(0);
        assertEquals(0, loCal.getConsulta().getList().size());
        // valor returns null when no row matches, so this proves the row left the database, not
        // only the list.
        assertNull(JAltasPruebas.valor("select \"NINFORME\" from \"EQUIPOMEDICIONCALIBRACIONES\" where \"CODIGOEQUIPOMEDICION\"=979731"));
    }
}
