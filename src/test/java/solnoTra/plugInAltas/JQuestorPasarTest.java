/*
 * Tests the accounting side of the intake plug-in against the PostgreSQL database at `QUESTOR`,
 * whose schema is loaded from the `questor.sql` resource before each test. `preparar` inserts one
 * pending accounting row, two inspections of one plate and a client, then points the CONEX
 * property at `QUESTOR`. It also resets the plug-in's cached accounting client, so the next
 * `getQuestor` call uses the new URL. `limpiar` undoes all of this, but only once the script has
 * loaded. The tests drive `JAccionesINSPECAltas` and `JPlugInAltas.getQuestor()` directly and then
 * check both databases with plain JDBC.
 */
package solnoTra.plugInAltas;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMINSPECCIONES;
import solnoTra.tablasControladoras.JT2INSPECCIONES;
import solnoTra.tablasExtend.JTEECLIENTES;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;
import utilesGUIx.ActionEventCZ;

/**
 * The Questor buttons of the inspections list, with CONEX pointing at the local stand-in
 * database "questor" (src/main/resources/questor.sql, loaded here): "Pasar" presents the
 * autoliquidación of each selected inspection and marks it passed; one the accounting side does
 * not hold is reported and stays pending; "SIN PASAR" lists only the pending ones.
 */
public class JQuestorPasarTest {
    /**
     * The URL can be overridden with the `questor.url` system property. Otherwise a local database
     * named questor is used.
     */
    private static final String QUESTOR = System.getProperty("questor.url", "jdbc:postgresql://localhost:5432/questor?user=solnotra&password=solnotra");
    /**
     * The concatenation of the key columns of the `fsautliq` row inserted in `preparar` (970100,
     * 991, 000001, 00001, 2026, 110, 0) gives exactly this value. The inspection carrying it can
     * therefore be matched.
     */
    private static final String N28_BIEN = "970100991000001000012026110" + "0";
    /**
     * This differs from `N28_BIEN` only in the 000002 group, so no accounting row matches it and
     * its inspection must stay unpassed.
     */
    private static final String N28_FALTA = "970100991000002000012026110" + "0";
    private boolean mbHayQuestor;
    private final int mlAno = JDatosGeneralesP.getDatosGenerales().msNow().getAno();

    /**
     * Opens a new connection for each call and closes it again. The statement string goes through
     * `execute`, which is also how the whole schema script is sent.
     */
    private static void questor(String psSQL) throws Exception {
        try (Connection loC = DriverManager.getConnection(QUESTOR); Statement loS = loC.createStatement()) {
            loS.execute(psSQL);
        }
    }

    @Before
    public void preparar() throws Exception {
        JAltasPruebas.iniciar();
        // The resource is read fully as UTF-8 and sent as a single string.
        try (InputStream loIn = getClass().getResourceAsStream("/questor.sql")) {
            questor(new String(loIn.readAllBytes(), "UTF-8"));
        }
        mbHayQuestor = true;
        // Clears rows with the test keys left from an earlier run before the inserts.
        limpiar();
        // Pending is 'S'. The test later expects 'N' once the inspection carrying `N28_BIEN` has
        // been passed.
        questor("insert into \"QUESTOR.fsautliq\" (\"U_GEST\",\"E_EMIS\",\"VALOR\",\"NUM_IMPRESO\",\"EJERCICIO\",\"CLA_EST_DEUDA\",\"CONTROL\",\"pendiente\") values ('970100','991','000001','00001','2026','110','0','S')");
        // Inspection 979701 carries `N28_BIEN`, accounting client 979701 and a tax code.
        // Inspection 979702 carries `N28_FALTA` and nulls. Both start with `TASAPASADAQUESTOR`
        // false, and the client row matches `CLIENTEQUESTOR` 979701.
        JAltasPruebas.sql("insert into \"MATRÍCULAS\" (\"CODIGOMATRICULA\",\"MATRÍCULA\") values (979701,'9797 QST')",
            "insert into \"INSPECCIONES" + mlAno + "\" (\"NINSPEC\",\"CODIGOMATRICULA\",\"FINSP\",\"HORAENTRADA\",\"N28\",\"TASAPASADAQUESTOR\",\"TARIFAENTIDADEXT\",\"CODIGOCUENTACOBRO\",\"CLIENTEQUESTOR\",\"TASACODIGO\") values"
            + " (979701,979701,now(),now(),'" + N28_BIEN + "',false,false,1,979701,'T97.1'), (979702,979701,now(),now(),'" + N28_FALTA + "',false,false,1,null,null)",
            "insert into \"CLIENTES\" (\"CODIGOCLIENTES\",\"DNI/CIF\",\"TITULAR\") values (979701,'97970001Q','CLIENTE QUESTOR')");
        JDatosGeneralesP.getDatosGenerales().getDatosGenerales().setPropiedad(JTEEDATOSGENERALES2.mcsAConexQuestor, QUESTOR);
        // Must follow the property change, or a client built from an earlier CONEX value would
        // still be used.
        olvidarQuestor();
    }

    /** The plug-in keeps one accounting client per run; a test that changes CONEX starts a new one. */
    private static void olvidarQuestor() throws Exception {
        // Reflection on a private static field, so the first `set` argument is null. Renaming the
        // field makes `getDeclaredField` throw `NoSuchFieldException` and every test fail in
        // `preparar`.
        java.lang.reflect.Field lo = JPlugInAltas.class.getDeclaredField("moQuestor");
        lo.setAccessible(true);
        lo.set(null, null);
    }

    @After
    public void limpiar() throws Exception {
        if (!mbHayQuestor) return;
        // CONEX is emptied and the cached client dropped, so later tests do not reach the questor
        // database through the plug-in.
        JDatosGeneralesP.getDatosGenerales().getDatosGenerales().setPropiedad(JTEEDATOSGENERALES2.mcsAConexQuestor, "");
        olvidarQuestor();
        JAltasPruebas.sql("delete from \"INSPECCIONES" + mlAno + "\" where \"NINSPEC\" in (979701,979702)", "delete from \"MATRÍCULAS\" where \"CODIGOMATRICULA\"=979701",
            "delete from \"CLIENTES\" where \"CODIGOCLIENTES\"=979701");
        questor("delete from \"QUESTOR.fsautliq\" where \"U_GEST\"='970100'");
    }

    @Test
    public void pasarAQuestor() throws Exception {
        // the inspections list of the plate, as the plates list opens it
        JT2INSPECCIONES loControlador = new JT2INSPECCIONES(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales(),
                JDatosGeneralesP.getDatosGenerales().getItv(), mlAno, "MATRÍCULAS", new ListDatos.JFilaDatosDefecto(new String[]{"979701"}));
        // Opens the list window on the event thread, and its rows are read only after it returns.
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    loControlador.mostrarFormPrinci();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        List<Integer> loFilas = new ArrayList<Integer>();
        for (int i = 0; i < loControlador.getConsulta().getList().size(); i++) {
            loControlador.getConsulta().getList().setIndex(i);
            // Collects every row whose inspection number starts with 97970. Exactly the two
            // inserted inspections are expected.
            if (loControlador.getConsulta().getList().getFields(JTFORMINSPECCIONES.lPosiNINSPEC).getString().startsWith("97970")) loFilas.add(i);
        }
        assertEquals(2, loFilas.size());
        JAccionesINSPECAltas loAcciones = new JAccionesINSPECAltas(loControlador);
        // "No" to "pass every pending one?": only the two selected rows go
        JAltasPruebas.ejecutarCerrandoDialogos("No", new Runnable() {
            public void run() {
                try {
                    // Both rows are passed as selected, so the action handles the one that matches
                    // and the one that does not in a single call.
                    loAcciones.actionPerformed(new ActionEventCZ(JQuestorPasarTest.this, 0, JAccionesINSPECAltas.mcsQuestorPasar), new int[]{loFilas.get(0), loFilas.get(1)});
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Checks the accounting row's `pendiente` column in the questor database.
        try (Connection loC = DriverManager.getConnection(QUESTOR); Statement loS = loC.createStatement();
             java.sql.ResultSet loR = loS.executeQuery("select pendiente, cod_usu from \"QUESTOR.fsautliq\" where \"VALOR\"='000001' and \"U_GEST\"='970100'")) {
            assertTrue(loR.next());
            // The row matched through `N28_BIEN` is now marked as no longer pending.
            assertEquals("N", loR.getString(1));
        }
        // The PostgreSQL driver returns booleans from `getString` as "t" or "f". Only 979701,
        // whose N28 matched an accounting row, is flagged as passed.
        assertEquals("t", JAltasPruebas.valor("select \"TASAPASADAQUESTOR\" from \"INSPECCIONES" + mlAno + "\" where \"NINSPEC\"=979701"));
        assertEquals("f", JAltasPruebas.valor("select \"TASAPASADAQUESTOR\" from \"INSPECCIONES" + mlAno + "\" where \"NINSPEC\"=979702"));
        // the refresh ("SIN PASAR") leaves only the pending one
        String ls = "";
        // The list is not refreshed here, so these rows are what the action itself left in it.
        for (int i = 0; i < loControlador.getConsulta().getList().size(); i++) {
            loControlador.getConsulta().getList().setIndex(i);
            ls += loControlador.getConsulta().getList().getFields(JTFORMINSPECCIONES.lPosiNINSPEC).getString() + " ";
        }
        // The joined numbers serve as the failure message.
        assertTrue(ls, ls.contains("979702") && !ls.contains("979701"));
        // Disposes the list window opened by `mostrarFormPrinci`.
        for (java.awt.Window lo : java.awt.Window.getWindows()) lo.dispose();
    }

    /** The intake's client lookup by DNI/CIF: a taxpayer only the accounting side holds is brought in with its postcode and locality, a "/" in its street kept out of the way. */
    @Test
    public void clienteDeQuestor() throws Exception {
        // `on conflict do nothing` lets a rerun pass when an earlier run left this taxpayer
        // behind.
        questor("insert into \"QUESTOR.cby\" values ('97970002R','TITULAR QUESTOR','C/ MAYOR 5','97002','PUEBLO QUESTOR','MURCIA','') on conflict do nothing");
        try {
            // A NIF present in `cby` returns true and creates the local client. A NIF absent there
            // returns false.
            assertTrue(JPlugInAltas.getQuestor().mbRecuperarCliente("97970002R", new JTEECLIENTES(JDatosGeneralesP.getDatosGenerales().getServer())));
            assertFalse(JPlugInAltas.getQuestor().mbRecuperarCliente("97970003W", new JTEECLIENTES(JDatosGeneralesP.getDatosGenerales().getServer())));
            // The expected street shows the '/' of "C/ MAYOR 5" written as '-'. The join proves
            // that a postcode row for 97002 with its locality was created too.
            assertEquals("TITULAR QUESTOR|C- MAYOR 5|97002|PUEBLO QUESTOR", JAltasPruebas.valor("select c.\"TITULAR\"||'|'||c.\"DOMICILIO\"||'|'||p.\"CP\"||'|'||p.\"LOCALIDAD\" from \"CLIENTES\" c join \"CODIGOS POSTALES\" p on p.\"CODIGOPOSTAL\"=c.\"CODIGOPOSTAL\" where c.\"DNI/CIF\"='97970002R'"));
        } finally {
            questor("delete from \"QUESTOR.cby\" where \"NIF\"='97970002R'");
            // The lookup created both a client and a postcode, so both are removed along with the
            // accounting row.
            JAltasPruebas.sql("delete from \"CLIENTES\" where \"DNI/CIF\"='97970002R'", "delete from \"CODIGOS POSTALES\" where \"CP\"='97002'");
        }
    }

    /** "Autoliquidación Imp.": the six accounting tables are read from the stand-in and the report is filled; only the printing needs a print service. */
    @Test
    public void autoliquidacion() throws Exception {
        // One line for the accounting row inserted in `preparar`, with the same key columns and an
        // amount of 30.
        questor("insert into \"QUESTOR.fslinAut\" (\"U_GEST\",\"E_EMIS\",\"VALOR\",\"NUM_IMPRESO\",\"EJERCICIO\",\"CLA_EST_DEUDA\",\"CONTROL\",\"num_lin\",\"COD_CONCEPTO\",\"COD_HI\",\"importe_hi\") values ('970100','991','000001','00001','2026','110','0',1,'T97','1',30)");
        // the inspections list of the plate, as the plates list opens it
        JT2INSPECCIONES loControlador = new JT2INSPECCIONES(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales(),
                JDatosGeneralesP.getDatosGenerales().getItv(), mlAno, "MATRÍCULAS", new ListDatos.JFilaDatosDefecto(new String[]{"979701"}));
        loControlador.getConsulta().refrescar(false, false);
        // `buscar` leaves the list cursor on row 979701, so `getIndex` below gives that row.
        assertTrue(loControlador.getConsulta().getList().buscar(0, JTFORMINSPECCIONES.lPosiNINSPEC, "979701"));
        try {
            // Printing may fail only with the "No print service found." `PrinterException`. Any
            // other exception fails the test, and a run that prints passes as well.
            new JAccionesINSPECAltas(loControlador).actionPerformed(new ActionEventCZ(this, 0, JAccionesINSPECAltas.mcsQuestorAutoliquidacion),
                    new int[]{loControlador.getConsulta().getList().getIndex()});
        } catch (java.awt.print.PrinterException e) {
            assertEquals("No print service found.", e.getMessage());
        } finally {
            // Removes the line row whatever the outcome.
            questor("delete from \"QUESTOR.fslinAut\" where \"U_GEST\"='970100'");
        }
    }
}
