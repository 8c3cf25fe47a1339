package solnoTra.equipos.forms;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import ListDatos.JListDatosFiltroElem;
import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICION;
import solnoTra.plugInAltas.JAltasPruebas;

/** Job: Mantenimiento > Equipos y Líneas > EQUIPOSMEDICION, Nuevo and Editar through the edit panel. */
public class JPanelEQUIPOSMEDICIONTest {

    @Before
    @After
    public void limpiar() throws Exception {
        JAltasPruebas.iniciar();
        JAltasPruebas.sql("delete from \"EQUIPOSMEDICION\" where \"NSERIE\"='NS9797'");
    }

    @Test
    public void nuevoYEditar() throws Exception {
        // Nuevo, as JT2EQUIPOSMEDICION.anadir builds it
        JTEEEQUIPOSMEDICION loEq = new JTEEEQUIPOSMEDICION(JDatosGeneralesP.getDatosGenerales().getServer());
        loEq.moList.addNew();
        JPanelEQUIPOSMEDICION loPanel = new JPanelEQUIPOSMEDICION();
        loPanel.setDatos(loEq, null, null);
        loPanel.inicializar();
        loPanel.txtMARCA.setText("MARCA 97");
        loPanel.txtNSERIE.setText("NS9797");
        loPanel.txtTOLERANCIA.setText("2");
        assertTrue(loPanel.aceptarTodo());
        String lsCod = JAltasPruebas.valor("select \"CODIGOEQUIPOMEDICION\" from \"EQUIPOSMEDICION\" where \"NSERIE\"='NS9797'");
        assertNotNull(lsCod);

        // Editar the saved row
        loEq = new JTEEEQUIPOSMEDICION(JDatosGeneralesP.getDatosGenerales().getServer());
        loEq.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, lsCod), false);
        loPanel = new JPanelEQUIPOSMEDICION();
        loPanel.setDatos(loEq, null, null);
        loPanel.inicializar();
        assertEquals("MARCA 97", loPanel.txtMARCA.getText());
        loPanel.txtMARCA.setText("MARCA 98");
        assertTrue(loPanel.aceptarTodo());
        assertEquals("MARCA 98", JAltasPruebas.valor("select \"MARCA\" from \"EQUIPOSMEDICION\" where \"CODIGOEQUIPOMEDICION\"=" + lsCod));
    }
}
