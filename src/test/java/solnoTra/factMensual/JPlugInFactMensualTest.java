/*
 * Runs the monthly invoicing plug-in against the test database set up by JPruebaBD. It covers the
 * query of unpaid lines per account and period, the server actions that generate invoices, mark
 * them paid or unpaid and delete them, the invoice and line list controllers, and the PDF
 * printout. The four inspections made in ini are shared by all tests and removed only in fin. The
 * other tests add their own inspections in months no other test queries, so each period sees only
 * its rows. Invoice numbers are never fixed: each test reads the numbers the server assigned and
 * compares them with the previous maximum or with each other.
 */
package solnoTra.factMensual;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ListDatos.IServerServidorDatos;
import solnoTra.JDatosGeneralesP;
import solnoTra.plugInAltas.JAltasPruebas;
import solnoTra.factMensual.consultas.JCFacturacionMensualLineas;
import solnoTra.factMensual.impresion.JInfFacturacionMensualImpresion;
import solnoTra.factMensual.tablasExtend.JActBorrarFactMensual;
import solnoTra.factMensual.tablasExtend.JActCobrar;
import solnoTra.factMensual.tablasExtend.JActFactMensual;
import solnoTra.factMensual.tablasControladoras.JT2FACTURACIONMENSUAL;
import solnoTra.factMensual.tablasControladoras.JT2FACTURACIONMENSUALLINEAS;
import solnoTra.factMensual.tablasExtend.JTEEFACTURACIONMENSUAL;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JPanelGenerico;

/** Monthly invoicing: the unpaid inspections of an account, GENERAR, paid/unpaid and the invoice PDF. */
public class JPlugInFactMensualTest {
    /**
     * Set once, after JPruebaBD.iniciar has initialised the general data; every server action and
     * query in the tests goes through it.
     */
    private static IServerServidorDatos moServer;

    @BeforeClass
    public static void ini() throws Exception {
        JPruebaBD.iniciar();
        moServer = JDatosGeneralesP.getDatosGenerales().getServer();
        // 9601 and 9602 fall in the month consulta(String) covers, giving two lines for account
        // 9601; 9603 and 9604 fall in two other months, used by numeracionYBorrado.
        JPruebaBD.inspeccion(9601, "9601PRB", "2026-11-10", 40);
        JPruebaBD.inspeccion(9602, "9602PRB", "2026-11-20", 60);
        JPruebaBD.inspeccion(9603, "9603PRB", "2026-08-03", 35);
        JPruebaBD.inspeccion(9604, "9604PRB", "2026-07-03", 35);
    }

    @AfterClass
    public static void fin() throws Exception {
        JPruebaBD.borrar();
    }

    /**
     * psContado filters on the paid flag: after JActCobrar sets ESCONTADO to S, consulta("N")
     * returns no lines.
     */
    private JCFacturacionMensualLineas consulta(String psContado) throws Exception {
        return consulta("1/11/2026", "30/11/2026", psContado);
    }

    /**
     * crearSelect fixes the period, account 9601 and the paid filter; refrescar then loads the
     * lines and the per-account letters the assertions read.
     */
    private JCFacturacionMensualLineas consulta(String psDesde, String psHasta, String psContado) throws Exception {
        JCFacturacionMensualLineas lo = new JCFacturacionMensualLineas(moServer, JDatosGeneralesP.getDatosGenerales().getItv());
        lo.crearSelect(psDesde, psHasta, "9601", psContado);
        lo.refrescar(false, false);
        return lo;
    }

    @Test
    public void generarCobrarImprimir() throws Throwable {
        JCFacturacionMensualLineas loLineas = consulta("N");
        assertEquals(2, loLineas.moList.size());
        // Both lines belong to one account, so they form a single letter in moCartas.
        assertEquals(1, loLineas.moCartas.moList.size());

        // NUMFACT is stored as text (it is quoted in the queries), so it is cast to integer for a
        // numeric maximum; coalesce yields 0 when there are no invoices. If the highest stored
        // number is 12, GENERAR must assign 13, and with none it assigns 1.
        String lsMax = JPruebaBD.valor("SELECT coalesce(max(\"NUMFACT\"::integer),0) FROM \"FacturacionMensual\" WHERE \"Estacion\"='3001' AND \"Anyo\"='2026'");
        assertTrue(moServer.ejecutarServer(new JActFactMensual(loLineas, "30/11/2026")).getBien());
        String lsNum = JPruebaBD.valor("SELECT \"NUMFACT\" FROM \"FacturacionMensualLineas\" WHERE \"NINSPEC\"=9601");
        assertEquals(Integer.parseInt(lsMax) + 1, Integer.parseInt(lsNum));
        // Both lines of the account are stored under that one number.
        assertEquals("2", JPruebaBD.valor("SELECT count(*) FROM \"FacturacionMensualLineas\" WHERE \"NUMFACT\"='" + lsNum + "' AND \"Anyo\"='2026'"));

        // paid: the inspections leave the unpaid query; unpaid again: they come back
        JTEEFACTURACIONMENSUAL loFact = JTEEFACTURACIONMENSUAL.getTabla("3001", "2026", lsNum, moServer);
        // JActCobrar marks the invoice's inspections paid, so the unpaid query empties; JActCobrar
        // with "N" on a freshly read invoice brings both lines back.
        assertTrue(moServer.ejecutarServer(new JActCobrar(loFact, "S")).getBien());
        assertEquals("S", JPruebaBD.valor("SELECT \"ESCONTADO\" FROM \"INSPECCIONES2026\" WHERE \"NINSPEC\"=9601"));
        assertEquals(0, consulta("N").moList.size());
        assertTrue(moServer.ejecutarServer(new JActCobrar(JTEEFACTURACIONMENSUAL.getTabla("3001", "2026", lsNum, moServer), "N")).getBien());
        assertEquals(2, consulta("N").moList.size());

        // the invoice as a PDF file
        File loPDF = File.createTempFile("factura", ".pdf");
        JInfFacturacionMensualImpresion loImp = new JInfFacturacionMensualImpresion(loLineas);
        // Reflection reaches the private moControlador, the print settings, so the destination can
        // be set to a PDF file at the temporary path before procesar runs.
        java.lang.reflect.Field loCampo = JInfFacturacionMensualImpresion.class.getDeclaredField("moControlador");
        loCampo.setAccessible(true);
        JT2IMP loImpParam = (JT2IMP) loCampo.get(loImp);
        loImpParam.mlDestino = JImpBASE.mclPDF;
        loImpParam.msCamino = loPDF.getAbsolutePath();
        loImp.procesar();
        // ISO-8859-1 maps each byte to one character, so the binary file decodes without errors
        // and the header check works.
        assertTrue(new String(Files.readAllBytes(loPDF.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // Setting the factura.pdf system property keeps a copy of the invoice at that path;
        // otherwise the temporary file is deleted.
        if (System.getProperty("factura.pdf") == null) loPDF.delete(); else Files.copy(loPDF.toPath(), new File(System.getProperty("factura.pdf")).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    /** Each GENERAR takes the next number of the station and year; deleting an invoice removes its lines too. */
    @Test
    public void numeracionYBorrado() throws Exception {
        // The earlier month is generated first, so the later month's invoice must take the next
        // number of the same station and year.
        assertTrue(moServer.ejecutarServer(new JActFactMensual(consulta("1/7/2026", "31/7/2026", "N"), "31/07/2026")).getBien());
        assertTrue(moServer.ejecutarServer(new JActFactMensual(consulta("1/8/2026", "31/8/2026", "N"), "31/08/2026")).getBien());
        int llNumJulio = Integer.parseInt(JPruebaBD.valor("SELECT \"NUMFACT\" FROM \"FacturacionMensualLineas\" WHERE \"NINSPEC\"=9604"));
        String lsNumAgosto = JPruebaBD.valor("SELECT \"NUMFACT\" FROM \"FacturacionMensualLineas\" WHERE \"NINSPEC\"=9603");
        assertEquals(llNumJulio + 1, Integer.parseInt(lsNumAgosto));
        // Deleting the later invoice must remove both its header row and its lines, which the two
        // counts below check.
        assertTrue(moServer.ejecutarServer(new JActBorrarFactMensual(JTEEFACTURACIONMENSUAL.getTabla("3001", "2026", lsNumAgosto, moServer))).getBien());
        assertEquals("0", JPruebaBD.valor("SELECT count(*) FROM \"FacturacionMensualLineas\" WHERE \"NUMFACT\"='" + lsNumAgosto + "' AND \"Anyo\"='2026'"));
        assertEquals("0", JPruebaBD.valor("SELECT count(*) FROM \"FacturacionMensual\" WHERE \"NUMFACT\"='" + lsNumAgosto + "' AND \"Anyo\"='2026'"));
    }

    /** CONSULTAR: the list shows the stored invoices; one is marked paid, then deleted with its lines. */
    @Test
    public void consultar() throws Exception {
        // Its own inspection in a month no other test queries, so the generated invoice holds only
        // this line.
        JPruebaBD.inspeccion(9605, "9605PRB", "2026-06-05", 30);
        assertTrue(moServer.ejecutarServer(new JActFactMensual(consulta("1/6/2026", "30/6/2026", "N"), "30/06/2026")).getBien());
        String lsNum = JPruebaBD.valor("SELECT \"NUMFACT\" FROM \"FacturacionMensualLineas\" WHERE \"NINSPEC\"=9605");
        JT2FACTURACIONMENSUAL loFact = new JT2FACTURACIONMENSUAL(moServer, JDatosGeneralesP.getDatosGenerales(), null);
        // The controller is attached to a generic panel before its list is searched, as when the
        // window opens.
        new JPanelGenerico().setControlador(loFact, null);
        assertTrue(loFact.getList().buscar(0, JTEEFACTURACIONMENSUAL.lPosiNUMFACT, lsNum));
        // The "Cobrado" action is applied to the row buscar left selected.
        loFact.actionPerformed(new ActionEventCZ(this, 0, "Cobrado"), new int[]{loFact.getList().getIndex()});
        assertEquals("S", JPruebaBD.valor("SELECT \"ESCONTADO\" FROM \"INSPECCIONES2026\" WHERE \"NINSPEC\"=9605"));
        // The row is searched again and ESCONTADO read from the list, so the list itself shows the
        // paid state, not only the database.
        assertTrue(loFact.getList().buscar(0, JTEEFACTURACIONMENSUAL.lPosiNUMFACT, lsNum));
        assertEquals("S", loFact.getConsultaO().getESCONTADO().getString());
        // borrar removes the invoice's lines from the database and its row from the list.
        loFact.borrar(loFact.getList().getIndex());
        assertEquals("0", JPruebaBD.valor("SELECT count(*) FROM \"FacturacionMensualLineas\" WHERE \"NUMFACT\"='" + lsNum + "' AND \"Anyo\"='2026'"));
        assertFalse(loFact.getList().buscar(0, JTEEFACTURACIONMENSUAL.lPosiNUMFACT, lsNum));
    }

    /** GENERAR, two accounts > lines window: Borrar on one invoice, then "Generar Num. Fact." (the date offered accepted):
     *  only the other invoice is numbered and stored, and the lines window closes. */
    @Test
    public void generarNumFactCierraLasLineas() throws Exception {
        JPruebaBD.inspeccion(9606, "9606PRB", "2026-05-05", 30);
        JPruebaBD.inspeccion(9607, "9607PRB", "2026-05-06", 30);
        // Adds account 9602 next to 9601 and moves 9607 to it, so a query with an empty account
        // yields two invoices, one per account.
        JPruebaBD.sql("INSERT INTO \"CUENTAS DE COBROS\" VALUES (9602,9601,'S','',0);UPDATE \"INSPECCIONES2026\" SET \"CODIGOCUENTACOBRO\"=9602 WHERE \"NINSPEC\"=9607");
        JCFacturacionMensualLineas loLineas = new JCFacturacionMensualLineas(moServer, JDatosGeneralesP.getDatosGenerales().getItv());
        // An empty account argument takes every account; there is no refrescar here, the
        // controller receives the query as built.
        loLineas.crearSelect("1/5/2026", "31/5/2026", "", "N");
        final JT2FACTURACIONMENSUAL loFact = new JT2FACTURACIONMENSUAL(moServer, JDatosGeneralesP.getDatosGenerales(), loLineas);
        // Shown in a real window so that its closing can be checked through isDisplayable.
        JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(loFact, 800, 600);
        JPanelGenerico loLista = (JPanelGenerico) loFact.getPanel();
        Window loVentana = SwingUtilities.getWindowAncestor(loLista);
        assertEquals(2, loFact.getList().size());
        final JButton loBorrar = JAltasPruebas.boton(loLista, "Borrar");
        assertTrue(loBorrar.isEnabled());
        // The second invoice is selected and Borrar is confirmed by the helper answering Yes.
        loLista.seleccionarFila(1, true);
        JAltasPruebas.ejecutarCerrandoDialogos("Yes", new Runnable() {
            public void run() {
                loBorrar.doClick();
            }
        });
        JAltasPruebas.ejecutarCerrandoDialogos("OK", new Runnable() {
            public void run() {
                try {
                    // The action command is the button's HTML label and must match it exactly; the
                    // helper answers OK to accept the offered date.
                    loFact.actionPerformed(new ActionEventCZ(this, 0, "<html>Generar <br> Num. Fact.<html>"), new int[0]);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Only one of the two inspections received lines, so the deleted invoice was not
        // generated.
        assertEquals("1", JPruebaBD.valor("SELECT count(*) FROM \"FacturacionMensualLineas\" WHERE \"NINSPEC\" IN (9606,9607)"));
        assertFalse(loVentana.isDisplayable());
    }

    /** GENERAR over two years: an account's lines of both year tables make one letter, though another account's lines lie between. */
    @Test
    public void unaCartaPorCuentaEnDosAnyos() throws Exception {
        // Deleting before inserting lets the account be added whether or not an earlier test left
        // it in place.
        JPruebaBD.sql("DELETE FROM \"CUENTAS DE COBROS\" WHERE \"CODIGOCUENTACOBRO\"=9602;INSERT INTO \"CUENTAS DE COBROS\" VALUES (9602,9601,'S','',0)");
        JPruebaBD.inspeccion(9620, "9620PRB", "2025-12-10", 40);
        // 9620 and 9622 go in the earlier year's table and 9621 in the later one; 9622 moves to
        // account 9602, so its line sorts between the two lines of 9601.
        JPruebaBD.inspeccion(9622, "9622PRB", "2025-12-11", 30);
        JPruebaBD.inspeccion(9621, "9621PRB", "2026-01-10", 60);
        // JPruebaBD.borrar only clears the INSPECCIONES2026 table, so the earlier-year rows and
        // account 9602 are removed here, even when the assertion fails.
        try {
            JPruebaBD.sql("UPDATE \"INSPECCIONES2025\" SET \"CODIGOCUENTACOBRO\"=9602 WHERE \"NINSPEC\"=9622");
            JCFacturacionMensualLineas loLineas = new JCFacturacionMensualLineas(moServer, JDatosGeneralesP.getDatosGenerales().getItv());
            loLineas.crearSelect("1/12/2025", "31/1/2026", "", "N");
            loLineas.refrescar(false, false);
            int ll = 0;
            // moveFirst returns false on an empty letter list, leaving the count at 0 and failing
            // the check.
            if (loLineas.moCartas.moveFirst()) do {
                if (loLineas.moCartas.getCODIGOCUENTACOBRO().getString().equals("9601")) ll++;
            } while (loLineas.moCartas.moveNext());
            assertEquals(1, ll);
        } finally {
            JPruebaBD.sql("DELETE FROM \"INSPECCIONES2025\" WHERE \"NINSPEC\" IN (9620,9622);DELETE FROM \"INSPECCIONES2026\" WHERE \"NINSPEC\"=9621;DELETE FROM \"CUENTAS DE COBROS\" WHERE \"CODIGOCUENTACOBRO\"=9602");
        }
    }

    /** Consulta inspecciones: Cobrado on one of 4 unpaid lines keeps the 4, that one blue and paid; No Cobrado undoes it. No Borrar. */
    @Test
    public void consultaInspeccionesCobrado() throws Exception {
        // i from 10 to 13 gives keys 9610 to 9613 on days 10 to 13 of one month, all unpaid.
        for (int i = 10; i <= 13; i++) JPruebaBD.inspeccion(9600 + i, (9600 + i) + "PRB", "2026-03-" + i, 30);
        JT2FACTURACIONMENSUALLINEAS loLin = new JT2FACTURACIONMENSUALLINEAS(moServer, JDatosGeneralesP.getDatosGenerales(), consulta("1/3/2026", "31/3/2026", "N"));
        JPanelGenerico loLista = new JPanelGenerico();
        loLista.setControlador(loLin, null);
        // boton returns null when no button has that label, so the lines list offers no Borrar.
        assertNull(JAltasPruebas.boton(loLista, "Borrar"));
        // The table is read from the panel's second component, a scroll pane, to check rows and
        // colours as displayed.
        JTable loTabla = (JTable) ((JScrollPane) loLista.getComponent(1)).getViewport().getView();
        String lsPagadas = "SELECT count(*) FROM \"INSPECCIONES2026\" WHERE \"ESCONTADO\"='S' AND \"NINSPEC\" BETWEEN 9610 AND 9613";
        // Cobrado on row 1 keeps all 4 rows although the query filters unpaid lines, so the list
        // is not reloaded by the action.
        loLin.actionPerformed(new ActionEventCZ(this, 0, "Cobrado"), new int[]{1});
        assertEquals(4, loTabla.getRowCount());
        assertEquals("1", JPruebaBD.valor(lsPagadas));
        // prepareRenderer returns the component drawn for row 1, column 0; its blue foreground
        // marks the paid line.
        assertEquals(Color.blue, loTabla.prepareRenderer(loTabla.getCellRenderer(1, 0), 1, 0).getForeground());
        loLin.actionPerformed(new ActionEventCZ(this, 0, "No Cobrado"), new int[]{1});
        assertEquals("0", JPruebaBD.valor(lsPagadas));
        assertNotEquals(Color.blue, loTabla.prepareRenderer(loTabla.getCellRenderer(1, 0), 1, 0).getForeground());
    }
}
