package solnoTra;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import ListDatos.IResultado;
import ListDatos.JActualizarConj;
import ListDatos.JListDatos;
import ListDatos.JServerServidorDatos;
import ListDatos.estructuraBD.JFieldDef;
import org.junit.Test;
import solnoTra.tablasExtend.JActualizarEstruc;
import utiles.JDateEdu;
import solnoTra.plugInVarios.JVariosBD;

/**
 * The program's data server (on the test database, tables created as the program does) used from two
 * threads at once, as the DGT process and the Swing thread do: each saves in transactions (JActualizarConj)
 * and row by row, or runs the program's own statements on its connection (schema update, database clock).
 * Rows HILOS_* of DATOSGENERALES2 are this test's and are removed at the end.
 */
public class JServidorDatosHilosTest {
    private static final String URL = System.getProperty("db.url", "jdbc:postgresql://localhost:5432/solnotra");
    private static final int RONDAS = 200;

    @Test(timeout = 120000)
    public void testGuardarDesdeDosHilos() throws Exception {
        final JServerServidorDatos loServer = (JServerServidorDatos) JVariosBD.getServer();
        final StringBuffer lsErrores = new StringBuffer();
        Thread[] loHilos = new Thread[2];
        for (int h = 0; h < loHilos.length; h++) {
            final String lsHilo = "HILOS_" + h + "_";
            loHilos[h] = new Thread(new Runnable() {
                public void run() {
                    for (int i = 0; i < RONDAS; i++) {
                        try {
                            JListDatos loList = lista(loServer);
                            anadir(loList, lsHilo + i + "_A");
                            anadir(loList, lsHilo + i + "_B");
                            JActualizarConj loAct = new JActualizarConj("", "", "");
                            loAct.crearUpdateAPartirList(loList);
                            IResultado loResult = loServer.ejecutarServer(loAct);
                            if (!loResult.getBien()) lsErrores.append(loResult.getMensaje()).append('\n');
                            loList = lista(loServer);
                            anadir(loList, lsHilo + i + "_C");
                            loResult = loList.update(true);
                            if (!loResult.getBien()) lsErrores.append(loResult.getMensaje()).append('\n');
                        } catch (Exception e) {
                            lsErrores.append(e).append('\n');
                        }
                    }
                }
            });
            loHilos[h].start();
        }
        try {
            for (Thread lo : loHilos) lo.join();
            assertEquals("", lsErrores.toString());
            assertTrue(loServer.getConec().getAutoCommit());
            try (Connection loOtra = DriverManager.getConnection(URL, "solnotra", "solnotra");
                 Statement lo = loOtra.createStatement();
                 ResultSet loRS = lo.executeQuery("SELECT COUNT(*) FROM \"DATOSGENERALES2\" WHERE \"ATRIBUTO\" LIKE 'HILOS\\_%'")) {
                loRS.next();
                assertEquals(RONDAS * 3 * loHilos.length, loRS.getInt(1));
            }
        } finally {
            if (!loServer.getConec().getAutoCommit()) loServer.getConec().rollback();
            loServer.getConec().setAutoCommit(true);
            JVariosBD.ejecutar("DELETE FROM \"DATOSGENERALES2\" WHERE \"ATRIBUTO\" LIKE 'HILOS\\_%'");
        }
    }

    /**
     * The schema update and the database clock (own statements on the server's connection) run over and
     * over on another thread while a transaction and then a single row are saved: a second connection
     * sees both at once, and at the end the connection is in no transaction.
     */
    @Test(timeout = 120000)
    public void testEstructuraYRelojConGuardados() throws Exception {
        final JServerServidorDatos loServer = (JServerServidorDatos) JVariosBD.getServer();
        final String lsPid = JVariosBD.valor("SELECT pg_backend_pid()");
        final boolean[] lbFin = {false};
        final StringBuffer lsErrores = new StringBuffer();
        Thread loHilo = new Thread(new Runnable() {
            public void run() {
                while (!lbFin[0]) {
                    try {
                        JActualizarEstruc.crearTablasAnyo(new JDateEdu().getAno());
                        // a short pause after each clock read lets the saving thread take the connection's lock,
                        // which is not fair, also on a machine with two cores
                        for (int i = 0; i < 100; i++) {
                            JDatosGenerales.getNowBD(loServer);
                            Thread.sleep(1);
                        }
                    } catch (Exception e) {
                        lsErrores.append(e).append('\n');
                    }
                }
            }
        });
        loHilo.start();
        try (Connection loOtra = DriverManager.getConnection(URL, "solnotra", "solnotra");
             Statement lo = loOtra.createStatement()) {
            for (int i = 0; i < RONDAS / 4; i++) {
                JListDatos loList = lista(loServer);
                anadir(loList, "HILOS_E_" + i);
                JActualizarConj loAct = new JActualizarConj("", "", "");
                loAct.crearUpdateAPartirList(loList);
                IResultado loResult = loServer.ejecutarServer(loAct);
                assertTrue(loResult.getMensaje(), loResult.getBien());
                loList = lista(loServer);
                anadir(loList, "HILOS_F_" + i);
                loResult = loList.update(true);
                assertTrue(loResult.getMensaje(), loResult.getBien());
                try (ResultSet loRS = lo.executeQuery("SELECT COUNT(*) FROM \"DATOSGENERALES2\" WHERE \"ATRIBUTO\" LIKE 'HILOS\\_%'")) {
                    loRS.next();
                    assertEquals("ronda " + i, 2 * (i + 1), loRS.getInt(1));
                }
            }
            lbFin[0] = true;
            loHilo.join();
            assertEquals("", lsErrores.toString());
            assertTrue(loServer.getConec().getAutoCommit());
            try (ResultSet loRS = lo.executeQuery("SELECT state FROM pg_stat_activity WHERE pid=" + lsPid)) {
                loRS.next();
                assertEquals("idle", loRS.getString(1));
            }
        } finally {
            lbFin[0] = true;
            loHilo.join();
            JVariosBD.ejecutar("COMMIT; DELETE FROM \"DATOSGENERALES2\" WHERE \"ATRIBUTO\" LIKE 'HILOS\\_%'");
        }
    }

    private static JListDatos lista(JServerServidorDatos poServer) {
        return new JListDatos(poServer, "DATOSGENERALES2", new String[]{"ATRIBUTO", "VALOR"}, new int[]{JFieldDef.mclTipoCadena, JFieldDef.mclTipoCadena}, new int[]{0});
    }

    private static void anadir(JListDatos poList, String psAtributo) throws Exception {
        poList.addNew();
        poList.getFields(0).setValue(psAtributo);
        poList.getFields(1).setValue("1");
        poList.update(false);
    }
}
