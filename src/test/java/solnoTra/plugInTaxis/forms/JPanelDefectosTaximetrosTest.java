/*
 * Drives the taximeter defects form without a window. Each test inserts inspection 979801 for the
 * current year, and medir opens the form on it, fills the tariff, margin and run fields through
 * reflection and calls the private calculation. The tests read the computed fields back, save with
 * aceptarTodo, and check the inspection's result and the stored attributes. Lookup rows for tyre,
 * taximeter model and municipality also use 979801, and limpiar deletes them with the inspection
 * before and after each test.
 */
package solnoTra.plugInTaxis.forms;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.GregorianCalendar;
import javax.swing.text.JTextComponent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import solnoTra.JDatosGeneralesP;
import solnoTra.plugInAltas.JAltasPruebas;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

/**
 * Inspections list > "Defectos taximetros": a distance run entered, its exact value, limits
 * and error % computed, and the result saved with the taxi attributes; out of tolerance gives D.
 */
public class JPanelDefectosTaximetrosTest {
    private final String msAno = String.valueOf(new GregorianCalendar().get(GregorianCalendar.YEAR));

    /**
     * Runs both before and after each test, so a test starts without rows from a failed earlier
     * one and leaves none behind.
     */
    @Before
    @After
    public void limpiar() throws Exception {
        JAltasPruebas.iniciar();
        // the taxi tables, as JPlugInTaxis registers them
        JDatosGeneralesP.getDatosGenerales().getParametrosAplicacion().addEstructura(new solnoTra.plugInTaxis.tablasExtend.JActualizarEstruc());
        // Creates or updates the taxi tables from the structure just registered, before the
        // deletes below refer to them.
        JDatosGeneralesP.getDatosGenerales().actualizarEstrucPropio();
        JAltasPruebas.sql("delete from \"INSPECCIONESATRIB\" where \"ANYO\"=" + msAno + " and \"NINSPEC\"=979801",
                "delete from \"INSPECCIONES" + msAno + "\" where \"NINSPEC\"=979801",
                "delete from \"TAXISNEUMATICOS\" where \"CODIGONEUMATICO\"=979801",
                "delete from \"TAXIMETROSMODELO\" where \"CODIGOMARCA\"=979801",
                "delete from \"TAXISMUNICIPIOSMARCAS\" where \"CODIGOMARCA\"=979801");
    }

    private static Object campo(Object po, String ps) throws Exception {
        // The field is looked up on JPanelDefectosTaximetros itself, so only that class's own
        // fields are found.
        Field lo = JPanelDefectosTaximetros.class.getDeclaredField(ps);
        lo.setAccessible(true);
        return lo.get(po);
    }

    private static void texto(Object po, String ps, String psValor) throws Exception {
        Object lo = campo(po, ps);
        // Some inputs are labels rather than text fields, so both kinds are filled through
        // setText.
        if (lo instanceof JTextComponent) ((JTextComponent) lo).setText(psValor);
        else ((javax.swing.JLabel) lo).setText(psValor);
    }

    /** The form on inspection 979801 with tariff 2.00 flag fall, 1.00/km, 3.00 minimum, 2% margin and one distance run. */
    private JPanelDefectosTaximetros medir(String psDistancia) throws Exception {
        // The inspection must already exist, so each test inserts it before calling medir.
        JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(JDatosGeneralesP.getDatosGenerales().getServer(),
                JDatosGeneralesP.getDatosGenerales().getItv(), msAno, "979801");
        JPanelDefectosTaximetros lo = new JPanelDefectosTaximetros();
        lo.setDatos(loInsp, null);
        lo.inicializar();
        texto(lo, "lblBB1", "2");
        texto(lo, "lblPK1", "1");
        texto(lo, "lblMP1", "3");
        texto(lo, "lblMargenDist", "2");
        // Deformation factor and calibration deviation start at 0; the second test expects the
        // tyre lookup to change the factor to 1.02.
        texto(lo, "txtFACTORDEFORM", "0");
        texto(lo, "lblDESVCALIBRAC", "0");
        // 4.00 shown, less the 2.00 flag fall, at 1.00 per km, is 2 km, the 2000 m the test
        // expects as the exact distance.
        texto(lo, "txtMONEDA1", "4.00");
        texto(lo, "txtDISTANCIARRECORRIDA1", psDistancia);
        // calcularTodo is private, so it is invoked through reflection.
        Method loCalc = JPanelDefectosTaximetros.class.getDeclaredMethod("calcularTodo");
        loCalc.setAccessible(true);
        loCalc.invoke(lo);
        return lo;
    }

    @Test
    public void erroresDentroYFueraDeLimites() throws Exception {
        JAltasPruebas.sql("insert into \"INSPECCIONES" + msAno + "\"(\"NINSPEC\",\"CODIGOTIPOINSPECCION\",\"FINSP\",\"HORAENTRADA\",\"FINTRODUCMATRICULA\",\"CODIGOUSUARIO\") values (979801,0,now(),now(),now(),1)");
        JPanelDefectosTaximetros lo = medir("1990");
        // For 1990 m the lower limit is 2000 less 2% = 1960, and the error is (2000 - 1990) / 2000
        // = 0.5%.
        assertEquals(2000, Double.parseDouble(((JTextComponent) campo(lo, "txtEXACTO1")).getText()), 0.001);
        assertEquals(1960, Double.parseDouble(((JTextComponent) campo(lo, "txtLIMITEINFERIOR1")).getText()), 0.001);
        assertEquals(0.5, Double.parseDouble(((JTextComponent) campo(lo, "txtERRORPORCENT1")).getText()), 0.001);
        // Within the margin, saving gives result F and stores 1990 as an attribute.
        assertTrue(lo.aceptarTodo());
        assertEquals("F", JAltasPruebas.valor("select \"CODIGORESULTADO\" from \"INSPECCIONES" + msAno + "\" where \"NINSPEC\"=979801"));
        assertEquals("1990", JAltasPruebas.valor("select \"VALOR\" from \"INSPECCIONESATRIB\" where \"ANYO\"=" + msAno + " and \"NINSPEC\"=979801 and \"VALOR\"='1990'"));

        // 2100 m is 5% over the exact distance: outside the 2% margin, unfavourable
        lo = medir("2100");
        // (2000 - 2100) / 2000 = -5%; the minus sign means the run was longer than the exact
        // distance.
        assertEquals(-5, Double.parseDouble(((JTextComponent) campo(lo, "txtERRORPORCENT1")).getText()), 0.001);
        assertTrue(lo.aceptarTodo());
        assertEquals("D", JAltasPruebas.valor("select \"CODIGORESULTADO\" from \"INSPECCIONES" + msAno + "\" where \"NINSPEC\"=979801"));
        // A count of one shows that the second save stored its own value.
        assertEquals("1", JAltasPruebas.valor("select count(*) from \"INSPECCIONESATRIB\" where \"ANYO\"=" + msAno + " and \"NINSPEC\"=979801 and \"VALOR\"='2100'"));
    }

    /** The user picks psTexto in a drop-down lookup of the form, or types it in a text field of the place panel. */
    private static void elegir(Object po, String psCampo, String psTexto) throws Exception {
        Field lo = po.getClass().getDeclaredField(psCampo);
        lo.setAccessible(true);
        // The field's runtime type decides: text fields take the text, and combo boxes select the
        // item with that text.
        if (lo.get(po) instanceof JTextComponent) ((JTextComponent) lo.get(po)).setText(psTexto);
        else ((javax.swing.JComboBox<?>) lo.get(po)).setSelectedItem(psTexto);
    }

    @Test
    public void neumaticoYTaximetroElegidos() throws Exception {
        JAltasPruebas.sql("insert into \"INSPECCIONES" + msAno + "\"(\"NINSPEC\",\"CODIGOTIPOINSPECCION\",\"FINSP\",\"HORAENTRADA\",\"FINTRODUCMATRICULA\",\"CODIGOUSUARIO\") values (979801,0,now(),now(),now(),1)",
                "insert into \"TAXISNEUMATICOS\"(\"CODIGONEUMATICO\",\"TAMANYONEUMATICO\",\"MARCA\",\"MODELO\",\"FACTORDEFORMACION\") values (979801,'205/55','M97','N97',1.02)",
                "insert into \"TAXIMETROSMODELO\" values (979801,1,'T97')",
                "insert into \"TAXISMUNICIPIOSMARCAS\" values ('03','014',979801,1,'CK97')");
        // Clears the server's cache so the lookups see the rows just inserted.
        JDatosGeneralesP.getDatosGenerales().getServer().clearCache();
        JPanelDefectosTaximetros lo = medir("1990");
        elegir(campo(lo, "jPanelMUNICIPIO"), "txtPROVINCIA", "03");
        elegir(campo(lo, "jPanelMUNICIPIO"), "txtMUNICIPIO", "014");
        // The item text is the size, brand and model of the inserted tyre row.
        elegir(campo(lo, "jPanelMODELONEUMATICO"), "cmbValores", "205/55 M97 N97");
        elegir(campo(lo, "jPanelMODELOTAXIMETRO"), "cmbValores", "T97");
        // The tyre's FACTORDEFORMACION of 1.02 replaces the 0 entered by medir.
        assertEquals(1.02, Double.parseDouble(((JTextComponent) campo(lo, "txtFACTORDEFORM")).getText()), 0.001);
        // CK97 is the checksum stored for province 03, municipality 014 and this taximeter brand.
        assertEquals("CK97", ((JTextComponent) campo(lo, "txtCHECKSUM")).getText());
        assertTrue(lo.aceptarTodo());
        // opened again, the form shows the stored taximeter model
        lo = medir("1990");
        // Column 1 of the reopened lookup holds 1, the value inserted next to T97 in
        // TAXIMETROSMODELO.
        assertEquals("1", ((utilesGUIx.panelesGenericos.JPanelBusquedaCombo) campo(lo, "jPanelMODELOTAXIMETRO")).getText(1));
    }
}
