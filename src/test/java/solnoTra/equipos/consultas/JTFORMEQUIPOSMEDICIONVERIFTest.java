/*
 * Drives the verification list controller JT2EQUIPOSMEDICIONVERIF against the database. The test
 * seeds a line, an equipment and one verification under fixed keys. It builds the controller with
 * a screen stub whose mostrarEdicion stores the edit panel it receives in moPanel, then adds one
 * row and edits another through that panel, checking the controller's list columns after each.
 * limpiar removes the same keys before and after the test so a rerun starts clean. aceptar relies
 * on anadir or editar having just opened a panel, because moPanel is set only in mostrarEdicion.
 */
package solnoTra.equipos.consultas;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import ListDatos.JListDatos;
import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONVERIF;
import solnoTra.plugInAltas.JAltasPruebas;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaAbstract;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

/** Gestión > Inspecciones por matrícula y fecha > Verificación: Nuevo and Editar, Aceptar: the list
 *  shows the saved verification with each value in its own column, the edited row in its place. */
public class JTFORMEQUIPOSMEDICIONVERIFTest {
    /**
     * Static so the anonymous stub and aceptar share it; it holds whichever edit panel the last
     * anadir or editar opened.
     */
    private static JPanelGENERALBASE moPanel;

    @Before
    @After
    public void limpiar() throws Exception {
        JAltasPruebas.iniciar();
        // Deletes in reverse of the insert order in nuevoYEditar, verifications before the
        // equipment and line they name; 979742 is the row Nuevo creates.
        JAltasPruebas.sql("delete from \"EQUIPOSMEDICIONVERIF\" where \"CODIGOVERIFICACION\" in (979741,979742)",
            "delete from \"EQUIPOSMEDICION\" where \"CODIGOEQUIPOMEDICION\"=979741", "delete from \"EQUIPOSLINEAS\" where \"CODIGOEQUIPOLINEA\"=979741");
    }

    /** Sets the fields on the edit panel's row, shows it as the window does and presses Aceptar. */
    private static void aceptar(String... pasCampoValor) throws Exception {
        // pasCampoValor is read as name, value pairs, so an odd count throws on the last name;
        // ("TOLERANCIA","3") sets one field, and every value, date and number included, is passed
        // as text.
        for (int i = 0; i < pasCampoValor.length; i += 2) moPanel.getTabla().getField(pasCampoValor[i]).setValue(pasCampoValor[i + 1]);
        // The row is filled first and inicializar runs after, so the panel's controls take the
        // row's values as when the window is shown, before Aceptar saves them.
        moPanel.inicializar();
        assertTrue(moPanel.aceptarTodo());
    }

    /**
     * Reads whatever row poList currently points at, so the caller must position it; brand and
     * line name come from the seeded rows through the codes, and the tolerance is compared with a
     * delta of 0.
     */
    private static void comprobar(JListDatos poList, String psCodigo, double pdTolerancia) throws Exception {
        assertEquals(psCodigo, poList.getFields(JTFORMEQUIPOSMEDICIONVERIF.lPosiCODIGOVERIFICACION).getString());
        assertEquals("979741", poList.getFields(JTFORMEQUIPOSMEDICIONVERIF.lPosiCODIGOEQUIPOMEDICION).getString());
        assertEquals("MARCA 97", poList.getFields(JTFORMEQUIPOSMEDICIONVERIF.lPosiMARCA).getString());
        assertEquals("979741", poList.getFields(JTFORMEQUIPOSMEDICIONVERIF.lPosiCODIGOEQUIPOLINEA).getString());
        assertEquals("LINEA 9797", poList.getFields(JTFORMEQUIPOSMEDICIONVERIF.lPosiNOMBRELINEA).getString());
        assertEquals(pdTolerancia, poList.getFields(JTFORMEQUIPOSMEDICIONVERIF.lPosiTOLERANCIA).getDouble(), 0);
    }

    @Test
    public void nuevoYEditar() throws Exception {
        JAltasPruebas.sql("insert into \"EQUIPOSLINEAS\" (\"CODIGOEQUIPOLINEA\",\"NOMBRELINEA\") values (979741,'LINEA 9797')",
            "insert into \"EQUIPOSMEDICION\" (\"CODIGOEQUIPOMEDICION\",\"MARCA\") values (979741,'MARCA 97')",
            "insert into \"EQUIPOSMEDICIONVERIF\" (\"CODIGOVERIFICACION\",\"CODIGOEQUIPOLINEA\",\"CODIGOEQUIPOMEDICION\") values (979741,979741,979741)");
        JT2EQUIPOSMEDICIONVERIF loVerif = new JT2EQUIPOSMEDICIONVERIF(JDatosGeneralesP.getDatosGenerales().getServer(), new JMostrarPantallaAbstract() {
            public void mostrarForm(JMostrarPantallaParam poParam) {}
            public void mostrarFormPrinci(IPanelControlador po, int plAncho, int plAlto, int plPos, int plTipo) {}
            public void mostrarFormPrinci(Container po, int plAncho, int plAlto, int plTipo) {}
            public void mostrarEdicion(IFormEdicion poPanel, IFormEdicionNavegador poNav, Object poComp, int plTipo) { moPanel = (JPanelGENERALBASE) poPanel; }
            public void mostrarOpcion(Component po, String ps, Runnable poSI, Runnable poNO) {}
            public void mensajeErrorYLog(Component po, Throwable e, String ps) {}
            public void cerrarForm(Object po) {}
        });
        // The list is loaded once, before anadir; every later check reads this same loList object,
        // so the saved and edited rows must appear in it without another refresh.
        loVerif.getConsulta().refrescar(false, true);
        JListDatos loList = loVerif.getConsulta().getList();
        // Nuevo
        loVerif.anadir();
        aceptar("CODIGOVERIFICACION", "979742", "CODIGOEQUIPOLINEA", "979741", "CODIGOEQUIPOMEDICION", "979741", "FECHA", "02/03/2026", "TOLERANCIA", "2");
        // No move is made after Nuevo, so the list's current row is expected to be the new
        // verification.
        comprobar(loList, "979742", 2);
        // Editar the row listed before
        assertTrue(loList.buscar(0, JTFORMEQUIPOSMEDICIONVERIF.lPosiCODIGOVERIFICACION, "979741"));
        int llFila = loList.getIndex();
        loVerif.editar(llFila);
        aceptar("TOLERANCIA", "3");
        // The cursor is put back on llFila after Aceptar, so the check also proves the edited row
        // is still at the index it was listed at.
        loList.setIndex(llFila);
        comprobar(loList, "979741", 3);
    }
}
