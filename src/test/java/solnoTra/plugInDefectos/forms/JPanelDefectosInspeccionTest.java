/*
 * Drives the inspection defects form through its Aceptar path against a test server and checks
 * what gets stored in the year table. preparar seeds plates, inspections of type 97 and line L97
 * before the server starts, clears the preloaded inspection types, and points the program's server
 * IP and port at that server. Each test opens the form with abrir or mecanico, fills line and
 * decelerometer through aceptar, and clicks Aceptar inside JAltasPruebas.ejecutarCerrandoDialogos,
 * which answers the dialogs that appear. All rows and settings written here are removed by borrar,
 * before the class runs and after it.
 */
package solnoTra.plugInDefectos.forms;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.lang.reflect.Field;
import java.util.GregorianCalendar;
import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import dranoTro.JServidorPrueba;
import solnoTra.JDatosGeneralesP;
import solnoTra.plugInAltas.JAltasPruebas;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;
import utilesGUIx.JComboBoxCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import velmeZa.tablas2.JTTIPOSINSPECCION2;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;

/**
 * Inspections list > "Defectos" (JAccionesINSPECDEFECTOS): line and objective data entered,
 * Aceptar sends the mechanic's data to the server, which stores the result and the line code.
 */
public class JPanelDefectosInspeccionTest {
    /**
     * The year names the tables, so rows go into INSPECCIONESyyyy, DEFECTOSyyyy and
     * INSPECCIONESATRIB with ANYO equal to it.
     */
    private static final String ANO = String.valueOf(new GregorianCalendar().get(GregorianCalendar.YEAR));
    /**
     * One server is shared by all tests of the class and stopped in limpiar.
     */
    private static JServidorPrueba moSrv;

    @BeforeClass
    public static void preparar() throws Exception {
        // Clearing first removes rows from an earlier run that stopped before @AfterClass.
        borrar();
        // before the server starts, so that its table caches see them
        JAltasPruebas.sql("insert into \"MATRÍCULAS\"(\"CODIGOMATRICULA\",\"MATRÍCULA\",\"MOTOR\",\"FECHA 1º MATRICU\") values (979901,'9799 ZZX','D','2015-01-01'),(979902,'9799 ZZY','D','2015-01-01')",
                "insert into \"INSPECCIONES" + ANO + "\"(\"NINSPEC\",\"NUMEROINSPECCION\",\"CODIGOMATRICULA\",\"CODIGOTIPOINSPECCION\",\"ORDEN\",\"FINSP\",\"HORAENTRADA\",\"FINTRODUCMATRICULA\",\"CODIGOUSUARIO\") values (979901,979901,979901,97,1,now(),now(),now(),1),(979904,979904,979901,97,1,now(),now(),now(),1)",
                "insert into \"TIPOS INSPECCIÓN\"(\"CODIGOTIPOINSPECCION\",\"DESCRIPCIÓN\") values (97,'PRUEBA DEFECTOS')",
                "insert into \"INSPECCIONES" + ANO + "\"(\"NINSPEC\",\"NUMEROINSPECCION\",\"CODIGOMATRICULA\",\"CODIGOTIPOINSPECCION\",\"ORDEN\",\"FINSP\",\"HORAENTRADA\",\"FINTRODUCMATRICULA\",\"CODIGOUSUARIO\") select n,n,979902,97,1,now(),now(),now(),1 from (values (979902),(979903)) v(n)",
                "insert into \"INSPECCIONES" + ANO + "\"(\"NINSPEC\",\"NUMEROINSPECCION\",\"CODIGOMATRICULA\",\"CODIGOTIPOINSPECCION\",\"ORDEN\",\"FINSP\",\"HORAENTRADA\",\"FINTRODUCMATRICULA\",\"CODIGOUSUARIO\",\"CODIGORESULTADO\") values (979905,979905,979901,97,1,now(),now(),now(),1,'D')",
                "insert into \"EQUIPOSLINEAS\"(\"CODIGOEQUIPOLINEA\",\"NOMBRELINEA\",\"ESBOXES\") values (979901,'L97',false)");
        // the inspection types are preloaded once per program run: load them again with type 97
        Field loPrecarga = JTTIPOSINSPECCION2.class.getDeclaredField("moPrecarga");
        loPrecarga.setAccessible(true);
        // The static cache is reset to null, so the next read of the inspection types loads them
        // again, type 97 included.
        loPrecarga.set(null, null);
        moSrv = new JServidorPrueba();
        JDatosGeneralesP.getDatosGenerales().setCodUsuario("1");
        // The server cache is cleared so the rows inserted above are read fresh.
        JDatosGeneralesP.getDatosGenerales().getServer().clearCache();
        JTEEDATOSGENERALES2 loGen = JDatosGeneralesP.getDatosGenerales().getDatosGenerales();
        loGen.recuperarTodosNormalSinCache();
        loGen.setPropiedad(JTEEDATOSGENERALES2.msAservidorSolnoTraIP, "localhost");
        loGen.setPropiedad(JTEEDATOSGENERALES2.msAservidorSolnoTraPuerto, moSrv.msURL.replaceAll(".*:(\\d+)/.*", "$1"));
    }

    @AfterClass
    public static void limpiar() throws Exception {
        borrar();
        // Rows are deleted before the server stops.
        moSrv.parar();
    }

    private static void borrar() throws Exception {
        // Each delete matches exactly the keys the class inserts, and the DATOSGENERALES2
        // attributes that the tests change.
        JAltasPruebas.sql("delete from \"INSPECCIONES" + ANO + "\" where \"NINSPEC\" in (979901,979902,979903,979904,979905)",
                "delete from \"DEFECTOS" + ANO + "\" where \"NINSPEC\" in (979901,979902,979903,979904,979905)",
                "delete from \"INSPECCIONESATRIB\" where \"ANYO\"=" + ANO + " and \"NINSPEC\" in (979901,979902,979903,979904,979905)",
                "delete from \"MATRÍCULAS\" where \"CODIGOMATRICULA\" in (979901,979902)",
                "delete from \"EQUIPOSLINEAS\" where \"CODIGOEQUIPOLINEA\"=979901",
                "delete from \"TIPOS INSPECCIÓN\" where \"CODIGOTIPOINSPECCION\"=97",
                "delete from \"DATOSGENERALES2\" where \"ATRIBUTO\" in ('servidorSolnoTraIP','servidorSolnoTraPuerto','ContrasenaMecanicoInspeccion')");
    }

    /**
     * getDeclaredField looks only at the runtime class itself, so the named field must be declared
     * in that class and not in a superclass.
     */
    private static Object campo(Object po, String ps) throws Exception {
        Field lo = po.getClass().getDeclaredField(ps);
        lo.setAccessible(true);
        return lo.get(po);
    }

    /** The form opened on an inspection in mode plModo, its opening questions answered psRespuesta. */
    private static JPanelDefectosInspeccion abrir(String psRespuesta, final int plModo, final String psInspeccion) throws Exception {
        final JPanelDefectosInspeccion loD = new JPanelDefectosInspeccion();
        JAltasPruebas.ejecutarCerrandoDialogos(psRespuesta, new Runnable() {
            public void run() {
                try {
                    loD.inicializar(plModo, ANO, psInspeccion, null, false, true);
                } catch (Exception e) {
                    // Runnable.run cannot throw checked exceptions, so the failure is wrapped and
                    // still ends the test.
                    throw new RuntimeException(e);
                }
            }
        });
        return loD;
    }

    /** Line L97 and the decelerometer reading of "Datos objetivos" entered; the click on Aceptar. */
    private static Runnable aceptar(JPanelDefectosInspeccion poD) throws Exception {
        ((JComboBoxCZ) campo(poD, "cmbLinea")).mbSeleccionarClave("L97");
        ((JDatosRecepcionEnviar) campo(poD, "moDefectosX")).moDatosObjetivos.mdnDecelerometro = 65;
        // The button is read now, but the click is only returned as a Runnable, so the caller runs
        // it inside ejecutarCerrandoDialogos and can run it again.
        final JButton loAceptar = (JButton) campo(poD, "btnAceptar");
        return new Runnable() {
            public void run() {
                loAceptar.doClick();
            }
        };
    }

    @Test
    public void aceptarEnviaElResultado() throws Exception {
        JPanelDefectosInspeccion loD = abrir(null, 1, "979901");
        // the soft checks (emissions not entered) are answered "Yes"
        JAltasPruebas.ejecutarCerrandoDialogos("Yes", aceptar(loD));
        // The soft checks were accepted, so the server stored a favourable result.
        assertEquals("F", JAltasPruebas.valor("select \"CODIGORESULTADO\" from \"INSPECCIONES" + ANO + "\" where \"NINSPEC\"=979901"));
        // LINEA keeps the line's code 979901, not its name L97.
        assertEquals("979901", JAltasPruebas.valor("select \"LINEA\" from \"INSPECCIONES" + ANO + "\" where \"NINSPEC\"=979901"));
    }

    /** With the mechanic's password setting on, modifying asks the mechanic's (admin's) password: a wrong one is refused. */
    @Test
    public void modificarConContrasenaDelMecanico() throws Exception {
        // The form is opened before the setting is switched on, so only the click on Aceptar meets
        // the password request.
        Runnable loClick = aceptar(abrir(null, JPanelDefectosInspeccion.mclInspeccionModificar, "979904"));
        JDatosGeneralesP.getDatosGenerales().getDatosGenerales().setPropiedad(JTEEDATOSGENERALES2.mcsAContrasenaMecanicoInspeccion, "1");
        try {
            // The answers go in order: "Yes" to the soft checks, then "mala" as the password, so
            // nothing is stored and the result stays null.
            JAltasPruebas.ejecutarCerrandoDialogos("Yes", "mala", loClick);
            assertNull(JAltasPruebas.valor("select \"CODIGORESULTADO\" from \"INSPECCIONES" + ANO + "\" where \"NINSPEC\"=979904"));
            // The same click with "admin" as the password is accepted, and the result becomes F.
            JAltasPruebas.ejecutarCerrandoDialogos("Yes", "admin", loClick);
            assertEquals("F", JAltasPruebas.valor("select \"CODIGORESULTADO\" from \"INSPECCIONES" + ANO + "\" where \"NINSPEC\"=979904"));
        } finally {
            // The setting goes back to "0" even when an assertion fails, so later tests are not
            // asked for a password.
            JDatosGeneralesP.getDatosGenerales().getDatosGenerales().setPropiedad(JTEEDATOSGENERALES2.mcsAContrasenaMecanicoInspeccion, "0");
        }
    }

    /** A finished inspection: "Inspección ya finalizada…" Yes, another line, Aceptar: the new line and result are stored. */
    @Test
    public void modificarInspeccionFinalizada() throws Exception {
        // The first "Yes" answers the opening question on finished inspection 979905, which was
        // seeded with result D; the second answers the soft checks on Aceptar.
        JAltasPruebas.ejecutarCerrandoDialogos("Yes", aceptar(abrir("Yes", JPanelDefectosInspeccion.mclInspeccionModificar, "979905")));
        assertEquals("F", JAltasPruebas.valor("select \"CODIGORESULTADO\" from \"INSPECCIONES" + ANO + "\" where \"NINSPEC\"=979905"));
        // The stored line is now L97's code, replacing the empty line of the seeded row.
        assertEquals("979901", JAltasPruebas.valor("select \"LINEA\" from \"INSPECCIONES" + ANO + "\" where \"NINSPEC\"=979905"));
    }

    /** Defectos Mecánico: plate 9799 ZZY has two pending inspections today; its first or second line is picked. */
    private static JPanelDefectosInspeccion mecanico(final int plLinea) throws Exception {
        final JPanelDefectosInspeccion loD = new JPanelDefectosInspeccion();
        JAltasPruebas.ejecutarCerrandoDialogos(null, new Runnable() {
            public void run() {
                try {
                    // In mechanic mode no year or inspection is passed; the inspection comes from
                    // the plate chosen in the combo.
                    loD.inicializar(JPanelDefectosInspeccion.mclInspeccionPorMecanicos, null, null, null, false, true);
                    JComboBoxCZ loMatr = (JComboBoxCZ) campo(loD, "cmbMatricula");
                    int llPrimera = 0;
                    while (!loMatr.getItemAt(llPrimera).equals("9799 ZZY")) llPrimera++;
                    loMatr.setSelectedIndex(llPrimera + plLinea);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return loD;
    }

    @Test
    public void mecanicoEligeLaSegundaInspeccionDeLaMatricula() throws Exception {
        String lsPrimera = ((JTextField) campo(mecanico(0), "txtInspeccion")).getText();
        JPanelDefectosInspeccion loD = mecanico(1);
        String lsSegunda = ((JTextField) campo(loD, "txtInspeccion")).getText();
        // The two numbers can come in either order, so they are sorted before comparing: "979903"
        // and "979902" give "979902,979903"; compareTo sorts them right because both have six
        // digits.
        assertEquals("979902,979903", lsPrimera.compareTo(lsSegunda) < 0 ? lsPrimera + "," + lsSegunda : lsSegunda + "," + lsPrimera);
        JAltasPruebas.ejecutarCerrandoDialogos("Yes", aceptar(loD));
        assertEquals("F", JAltasPruebas.valor("select \"CODIGORESULTADO\" from \"INSPECCIONES" + ANO + "\" where \"NINSPEC\"=" + lsSegunda));
        // Only the chosen second inspection gets a result; the first stays without one.
        assertNull(JAltasPruebas.valor("select \"CODIGORESULTADO\" from \"INSPECCIONES" + ANO + "\" where \"NINSPEC\"=" + lsPrimera));
    }

    /** A real click in the middle of poComp. */
    private static void clic(Robot poRobot, Component poComp) {
        Point lo = poComp.getLocationOnScreen();
        // The pointer goes to the centre: a component at (100,200) that is 80 wide and 30 high is
        // clicked at (140,215).
        poRobot.mouseMove(lo.x + poComp.getWidth() / 2, lo.y + poComp.getHeight() / 2);
        poRobot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        poRobot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // waitForIdle lets the event queue handle the click before the caller checks windows.
        poRobot.waitForIdle();
    }

    /** The form shown modal, as the list's "Defectos" shows it: "Datos objetivos", opened from it, takes a click (Cancelar closes it). */
    @Test
    public void datosObjetivosSobreElFormModal() throws Exception {
        final JPanelDefectosInspeccion loD = abrir("Yes", 1, "979905");
        // Showing a modal form blocks until it closes, so it is shown later on the event thread
        // while this thread goes on to click in it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    Rectangle loRect = JPanelDefectosInspeccion.getTananoMaximo();
                    ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).mostrarForm(new JMostrarPantallaParam(loD, loRect.width, loRect.height, 1, "Defectos "));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        Robot loRobot = new Robot();
        try {
            // The wait is up to 100 tries of 100 ms, that is 10 seconds, for the form to appear.
            for (int i = 0; i < 100 && !loD.isShowing(); i++) Thread.sleep(100);
            loRobot.waitForIdle();
            clic(loRobot, (Component) campo(loD, "btnDatosObjetivos"));
            Window loVentana = null;
            // The objectives window is the one showing whose content pane's first child is a
            // JPanelDefectosDatosObjetivos; if several match, the last one found is used.
            for (Window lo : Window.getWindows()) {
                if (lo.isShowing() && lo instanceof RootPaneContainer && ((RootPaneContainer) lo).getContentPane().getComponentCount() > 0
                        && ((RootPaneContainer) lo).getContentPane().getComponent(0) instanceof JPanelDefectosDatosObjetivos) loVentana = lo;
            }
            clic(loRobot, (Component) campo(((RootPaneContainer) loVentana).getContentPane().getComponent(0), "btnCancelar"));
            assertFalse(loVentana.isShowing());
        } finally {
            // Disposing the modal's window closes it, even after a failure, so the event thread is
            // not left blocked.
            SwingUtilities.getWindowAncestor(loD).dispose();
        }
    }
}
