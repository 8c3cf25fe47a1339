package solnoTra.plugInVarios.caja;

import static org.junit.Assert.*;
import static solnoTra.plugInVarios.JVariosBD.*;

import javax.swing.JTable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import solnoTra.JDatosGeneralesP;
import solnoTra.tablasControladoras.JT2CAJA;
import utilesGUIx.JTextFieldCZ;

/** Cash desk: paying a client's unpaid inspections and refunding a card payment. */
public class JCajaTest {
    private JT2CAJA moCaja;

    @Before
    public void setUp() throws Exception {
        moCaja = new JT2CAJA(getServer(), JDatosGeneralesP.getDatosGenerales());
        limpiar();
        ejecutar("INSERT INTO \"CLIENTES\"(\"CODIGOCLIENTES\",\"DNI/CIF\",\"TITULAR\") VALUES (98101,'98101000C','CAJA')");
        ejecutar("INSERT INTO \"CUENTAS DE COBROS\"(\"CODIGOCUENTACOBRO\",\"CODIGOCLIENTES\") VALUES (98101,98101)");
        ejecutar("INSERT INTO \"MATRÍCULAS\"(\"CODIGOMATRICULA\",\"MATRÍCULA\",\"CODIGOCLIENTES\") VALUES (98101,'9810CAJ',98101)");
        ejecutar("INSERT INTO " + tablaInspecciones() + "(\"NINSPEC\",\"CODIGOMATRICULA\",\"CODIGOCLIENTES\",\"CODIGOCUENTACOBRO\","
                + "\"CANTIDAD\",\"%IVA\",\"TASA\",\"ESCONTADO\") VALUES (98101,98101,98101,98101,30,21,4,'N')");
    }

    @After
    public void limpiar() throws Exception {
        ejecutar("DELETE FROM \"CAJA\" WHERE \"NINSPEC\"=98101 OR \"IMPORTEENTREGADO\"=98.25");
        ejecutar("DELETE FROM " + tablaInspecciones() + " WHERE \"NINSPEC\"=98101");
        ejecutar("DELETE FROM \"MATRÍCULAS\" WHERE \"CODIGOMATRICULA\"=98101");
        ejecutar("DELETE FROM \"CUENTAS DE COBROS\" WHERE \"CODIGOCUENTACOBRO\"=98101");
        ejecutar("DELETE FROM \"CLIENTES\" WHERE \"CODIGOCLIENTES\"=98101");
    }

    @Test
    public void testCobrarInspecciones() throws Exception {
        JPanelPagarInspecciones loPanel = new JPanelPagarInspecciones(moCaja);
        comp(loPanel, JTextFieldCZ.class, 0).setText("98101000C");
        boton(loPanel, "Buscar").doClick();
        JTable loTabla = comp(loPanel, JTable.class, 0);
        assertEquals(1, loTabla.getRowCount());
        loTabla.setValueAt(Boolean.TRUE, 0, 0);
        boton(loPanel, "Cobrar").doClick();
        assertEquals("S", valor("SELECT \"ESCONTADO\" FROM " + tablaInspecciones() + " WHERE \"NINSPEC\"=98101"));
        assertEquals("40.3|98101", valor("SELECT \"TOTAL\"||'|'||\"CODIGOCUENTACOBRO\" FROM \"CAJA\" WHERE \"NINSPEC\"=98101"));
        // paid: a new search by plate finds nothing pending
        loPanel = new JPanelPagarInspecciones(moCaja);
        comp(loPanel, JTextFieldCZ.class, 1).setText("9810CAJ");
        boton(loPanel, "Buscar").doClick();
        assertEquals("1", valor("SELECT count(*) FROM \"CAJA\" WHERE \"NINSPEC\"=98101"));
        assertNotEquals(1, comp(loPanel, JTable.class, 0).getRowCount());
    }

    @Test
    public void testDevolverPagoTarjeta() throws Exception {
        JPanelDevolverPagoTarjeta loPanel = new JPanelDevolverPagoTarjeta(moCaja);
        comp(loPanel, JTextFieldCZ.class, 0).setText("importe");
        boton(loPanel, "Guardar").doClick(); // not numeric: refused
        assertEquals("0", valor("SELECT count(*) FROM \"CAJA\" WHERE \"IMPORTEENTREGADO\"=98.25"));
        comp(loPanel, JTextFieldCZ.class, 0).setText("98.25");
        boton(loPanel, "Guardar").doClick();
        assertEquals("1", valor("SELECT count(*) FROM \"CAJA\" WHERE \"IMPORTEENTREGADO\"=98.25 AND \"FECHA\"=current_date"));
    }
}
