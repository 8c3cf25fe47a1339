/*
 * Drives the full desktop program through its menus and dialogs as a user would, against a
 * PostgreSQL database. Class setup loads the initial data, takes a snapshot of the DATOSGENERALES2
 * attributes and notes whether the settings file exists, clears the test's keys and inserts user
 * 9301. It then starts JMain.main on a thread of its own and logs in twice, storing the error
 * message, the user code and the main frame in static fields for the tests to check. Each test
 * opens menu items through menu and pulsar, waits for windows with esperar, answers option dialogs
 * with responder and checks the database through lista. Teardown disposes the main window, runs
 * the key cleanup again, deletes only the attributes the run added and removes the settings file
 * if it was new.
 */
package solnoTra;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import ListDatos.JSelectMotor;
import ListDatos.JServerServidorDatos;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import solnoTra.forms.JFormLogin;
import utiles.JDateEdu;
import utilesGUIx.plugin.seguridad.visual.JPanelGruposYUsuarios;

/**
 * The desktop program as a user runs it: JMain.main with its login (a wrong password first), then
 * the Archivo and Ayuda menu items of the main window. Keys 9301..9303 and year 2093 are this
 * test's; the DATOSGENERALES2 rows it adds and the settings file it writes are removed at the end.
 */
public class JMainTest {
    /**
     * The db.url system property overrides this default database.
     */
    private static final String URL = System.getProperty("db.url", "jdbc:postgresql://localhost:5432/solnotra");
    /**
     * The inspections, expedients and cash table names carry this year, so each test uses the
     * tables of the year in which it runs.
     */
    private static final int ANO = new JDateEdu().getAno();
    private static Connection moConex;
    private static JFrame moPrincipal;
    /**
     * Holds the message of the dialog shown after the wrong password, so that testArranque can
     * check it.
     */
    private static Object moErrorLogin;
    private static String msUsuario;
    /**
     * The attribute names that existed before the run; teardown deletes every attribute that is
     * not in this list.
     */
    private static List<String> moAtributos;
    private static boolean mbHabiaXML;

    @BeforeClass
    public static void arrancar() throws Exception {
        moConex = DriverManager.getConnection(URL, "solnotra", "solnotra");
        try (InputStream loIn = JMainTest.class.getResourceAsStream("/datosIniciales.sql")) {
            // Whole comment lines are stripped first, and the remaining script runs as a single
            // statement string.
            sql(new String(loIn.readAllBytes(), "UTF-8").replaceAll("(?m)^--.*$", ""));
        }
        moAtributos = lista("SELECT \"ATRIBUTO\" FROM \"DATOSGENERALES2\"");
        mbHabiaXML = new File("SolnoTra.xml").exists();
        // Runs before the inserts, so rows left by an interrupted run do not collide with the
        // fixed keys.
        borrar();
        sql("INSERT INTO \"USUARIOS\" VALUES (9301,'PRUEBA ARRANQUE','clave1',1,true,'prueba9301',false)");
        JDatosGenerales loDatos = JDatosGeneralesP.getDatosGenerales();
        if (loDatos.getServer() == null) {
            JServerServidorDatos loServer = new JServerServidorDatos("org.postgresql.Driver", URL, "solnotra", "solnotra");
            loServer.setSelect(new JSelectMotor(JSelectMotor.mclPostgreSQL));
            loDatos.setServer(loServer);
        }
        // main keeps its thread busy with the login, so it runs apart from this thread, which
        // finds and fills the login window.
        new Thread(new Runnable() {
            public void run() {
                JMain.main(new String[0]);
            }
        }).start();
        JFormLogin loLogin = (JFormLogin) esperar(JFormLogin.class);
        entrar(loLogin, "prueba9301", "mala");
        // responder waits for the error dialog, presses OK and returns its message. The same login
        // window stays open and takes the second attempt.
        moErrorLogin = responder(null, JOptionPane.OK_OPTION);
        entrar(loLogin, "prueba9301", "clave1");
        // Waits up to 600 × 100 ms = 60 s for the main frame to exist and to be showing.
        for (int i = 0; i < 600 && (moPrincipal == null || !moPrincipal.isShowing()); i++) {
            moPrincipal = (JFrame) loDatos.getFormPrincipal();
            Thread.sleep(100);
        }
        msUsuario = loDatos.getCodUsuario();
    }

    @AfterClass
    public static void terminar() throws Exception {
        if (moPrincipal != null) SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                moPrincipal.dispose();
            }
        });
        borrar();
        for (String ls : lista("SELECT \"ATRIBUTO\" FROM \"DATOSGENERALES2\"")) {
            // Each attribute that was not in the starting snapshot is deleted.
            if (!moAtributos.contains(ls)) sql("DELETE FROM \"DATOSGENERALES2\" WHERE \"ATRIBUTO\"='" + ls + "'");
        }
        if (!mbHabiaXML) new File("SolnoTra.xml").delete();
        moConex.close();
    }

    private static void borrar() throws Exception {
        // The 2093 tables are the ones testCambioDeAno creates; dropping them lets that test
        // create them again on the next run.
        sql("DROP TABLE IF EXISTS \"EXPEDIENTES2093\", \"INSPECCIONES2093\", \"DEFECTOS2093\", \"DEFECTOSDESCRI2093\", \"DEFECTOSX2093\"");
        borrar("USUARIOS", "\"CODIGOUSUARIO\" IN (9301,9302)");
        borrar("PLUGINLISTAGRUPOS", "\"GRUPO\"='9302'");
        borrar("PLUGINLISTAPERMISOS", "\"GRUPO\" IN ('9301','9302')");
        borrar("EXPEDIENTES" + ANO, "\"CODIGOEXPEDIENTE\"=9301");
        borrar("INSPECCIONES" + ANO, "\"NINSPEC\" IN (9301,9303)");
        borrar("CAJA", "\"CODIGOCAJA\"=9303 OR \"NINSPEC\"=9303");
        borrar("MATRÍCULAS", "\"CODIGOMATRICULA\"=9303");
        borrar("CUENTAS DE COBROS", "\"CODIGOCUENTACOBRO\"=9303");
        borrar("CLIENTES", "\"CODIGOCLIENTES\"=9303");
    }

    private static void borrar(String psTabla, String psWhere) throws Exception {
        // A table that does not exist yet, such as a year table the program has not created, is
        // skipped, because a DELETE on it would throw.
        if (existe(psTabla)) sql("DELETE FROM \"" + psTabla + "\" WHERE " + psWhere);
    }

    @Test(timeout = 60000)
    public void testArranque() throws Exception {
        assertEquals("Contraseña no válida, vuelva a intentarlo", moErrorLogin);
        assertEquals("9301", msUsuario);
        assertTrue(existe("PLUGINLISTAGRUPOS") && existe("INSPECCIONES" + ANO) && existe("MATRÍCULAS"));
        // The expected title is built from the station code and the locality stored in
        // DATOSGENERALES2.
        assertEquals("SolnoTra Fichas técnicas " + valor("CODIGOESTACIONITV") + " " + valor("ALOCALIDAD"), moPrincipal.getTitle());
        List<String> loMenus = new ArrayList<String>();
        for (MenuElement lo : moPrincipal.getJMenuBar().getSubElements()) loMenus.add(((JMenuItem) lo).getText());
        // JPlugInPrincipal's own menus and those of the card, import and monthly-invoicing plug-ins
        assertTrue(loMenus.toString(), loMenus.containsAll(java.util.Arrays.asList(
                "Archivo", "Mantenimiento", "Gestión", "Consultas", "Ayuda", "Auxiliares", "Base Datos", "Contabilidad")));
        // menu asserts each step of the path, so a missing item fails with the name of that step.
        assertNotNull(menu("Gestión", "Lista vehículos a inspeccionar"));
    }

    @Test(timeout = 60000)
    public void testSeguridad() throws Exception {
        pulsar(menu("Archivo", "Seguridad"));
        Window loVentana = esperar(JPanelGruposYUsuarios.class);
        // Tabs 0, 1 and 2 are filled as groups, users and permissions, matching the table whose
        // row anadir then waits for.
        JTabbedPane loTabs = (JTabbedPane) buscar(loVentana, JPanelGruposYUsuarios.class).getComponent(0);
        anadir((Container) loTabs.getComponentAt(0), "PLUGINLISTAGRUPOS", "9302", "MECANICOS PRUEBA");
        // Values follow the order of the tab's fields: text fields take strings and check boxes
        // take booleans.
        anadir((Container) loTabs.getComponentAt(1), "USUARIOS", "9302", "PRUEBA MECANICO", "clave2", "9302", true, "prueba9302", false);
        anadir((Container) loTabs.getComponentAt(2), "PLUGINLISTAPERMISOS", "9302", "Permisos base/Modo PDA", true);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                loVentana.dispose();
            }
        });
        JPlugInSeguridadRW loSeg = (JPlugInSeguridadRW) JDatosGeneralesP.getDatosGenerales().getParametrosAplicacion().getPlugInSeguridadRW();
        // The logged-in user is still 9301, who is not in group 9302, so the permission granted to
        // that group is off.
        assertFalse(loSeg.isActivo("Permisos base", "Modo PDA"));
        // another group's grant does not reach the user
        sql("INSERT INTO \"PLUGINLISTAPERMISOS\" VALUES ('9301','Permisos base/¿Es mecanico?',true)");
        // the next login applies the new group's permission
        JFormLogin loLogin = new JFormLogin(null, true);
        // Polls up to 10 s for the general data to switch to user 9302 before the permissions are
        // checked.
        entrar(loLogin, "prueba9302", "clave2");
        for (int i = 0; i < 100 && !"9302".equals(JDatosGeneralesP.getDatosGenerales().getCodUsuario()); i++) Thread.sleep(100);
        // isActivo now answers for user 9302, whose group 9302 holds the Modo PDA grant.
        assertTrue(loSeg.isActivo("Permisos base", "Modo PDA"));
        assertFalse(loSeg.isActivo("Permisos base", "¿Es mecanico?"));
    }

    @Test(timeout = 60000)
    public void testClaveEnOtrasLetras() throws Exception {
        // the right user with the password in capitals (stored as clave1) is refused
        entrar(new JFormLogin(null, true), "prueba9301", "CLAVE1");
        // A wrong password gets the same dialog that setup saw, so the password comparison depends
        // on letter case.
        assertEquals("Contraseña no válida, vuelva a intentarlo", responder(null, JOptionPane.OK_OPTION));
    }

    @Test(timeout = 60000)
    public void testOpciones() throws Exception {
        pulsar(menu("Archivo", "Opciones"));
        Window loVentana = esperar(JOptionPane.class);
        JTabbedPane loTabs = buscar(loVentana, JTabbedPane.class);
        // The first text field found on the Opciones Varias tab receives the image path.
        Container loVarias = (Container) loTabs.getComponentAt(loTabs.indexOfTab("Opciones Varias"));
        String lsRuta = new File(System.getProperty("java.io.tmpdir"), "imagenes9301").getPath();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                buscar(loVarias, JTextField.class).setText(lsRuta);
            }
        });
        responder(null, "Aceptar");
        // The empty task runs only after the events queued before it, so the Aceptar handling has
        // finished before the assertions read the result.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(lsRuta, JDatosGeneralesP.getDatosGenerales().getRutaBaseImgLocal());
        // The path must also be written to SolnoTra.xml, which is why teardown deletes a settings
        // file this run created.
        assertTrue(new String(Files.readAllBytes(new File("SolnoTra.xml").toPath()), "UTF-8").contains(lsRuta));
    }

    @Test(timeout = 60000)
    public void testCambioDeAno() throws Exception {
        pulsar(menu("Archivo", "Base datos", "Cambiar de año", "Cambio de año"));
        // The first dialog takes the year as input, the second is confirmed with Yes, and the
        // third reports the end of the process.
        responder("2093", JOptionPane.OK_OPTION);
        responder(null, JOptionPane.YES_OPTION);
        assertEquals("Proceso terminado", responder(null, JOptionPane.OK_OPTION));
        for (String ls : new String[]{"EXPEDIENTES", "INSPECCIONES", "DEFECTOS", "DEFECTOSDESCRI", "DEFECTOSX"}) {
            assertTrue(ls, existe(ls + "2093"));
        }
    }

    @Test(timeout = 60000)
    public void testFechaEntrada() throws Exception {
        // The expedient has no revision date, and the inspection linked to it is dated 15 March of
        // ANO.
        sql("INSERT INTO \"EXPEDIENTES" + ANO + "\" (\"CODIGOEXPEDIENTE\") VALUES (9301);"
          + "INSERT INTO \"INSPECCIONES" + ANO + "\" (\"NINSPEC\",\"FINSP\",\"ANOEXP\",\"CODIGOEXPEDIENTE\") VALUES (9301,'" + ANO + "-03-15'," + ANO + ",9301)");
        pulsar(menu("Archivo", "Base datos", "Actualizar F.Entrada Expedientes"));
        assertEquals("F.Entrada expedientes, hasta el 1996: terminado", responder(null, JOptionPane.OK_OPTION));
        // The update copies the inspection date into FECHAREVISION, which the driver returns as
        // text with a midnight time.
        assertEquals(ANO + "-03-15 00:00:00", lista("SELECT \"FECHAREVISION\" FROM \"EXPEDIENTES" + ANO + "\" WHERE \"CODIGOEXPEDIENTE\"=9301").get(0));
    }

    @Test(timeout = 60000)
    public void testAcercaDe() throws Exception {
        pulsar(menu("Ayuda", "Acerca de..."));
        Window loVentana = esperar(solnoTra.forms.JPanelAcercaDE.class);
        List<String> loTextos = new ArrayList<String>();
        for (Component lo : todos(loVentana, new ArrayList<Component>())) {
            if (lo instanceof javax.swing.JLabel) loTextos.add(((javax.swing.JLabel) lo).getText());
        }
        // substring(9) removes "SolnoTra " (nine characters) from the title, leaving the label
        // text that begins with "Fichas técnicas".
        assertTrue(loTextos.toString(), loTextos.contains("SolnoTra") && loTextos.contains(moPrincipal.getTitle().substring(9)));
        pulsar(buscarBoton(loVentana, "Aceptar"));
        // Waits up to 5 s for the dialog to close after Aceptar.
        for (int i = 0; i < 50 && loVentana.isShowing(); i++) Thread.sleep(100);
        assertFalse(loVentana.isShowing());
    }

    /** Mantenimiento > CAJA, a row, Cobrar inspecciones: the client's unpaid inspection found by DNI is ticked with a real
     *  click on its check box, the total shows its amount, and Cobrar leaves it paid with its CAJA row. */
    @Test(timeout = 60000)
    public void testCobrarInspecciones() throws Exception {
        // Client, collection account, plate and an unpaid inspection all share key 9303, and the
        // CAJA row is the one selected before Cobrar inspecciones is pressed.
        sql("INSERT INTO \"CLIENTES\"(\"CODIGOCLIENTES\",\"DNI/CIF\",\"TITULAR\") VALUES (9303,'93030000C','CAJA');"
          + "INSERT INTO \"CUENTAS DE COBROS\"(\"CODIGOCUENTACOBRO\",\"CODIGOCLIENTES\") VALUES (9303,9303);"
          + "INSERT INTO \"MATRÍCULAS\"(\"CODIGOMATRICULA\",\"MATRÍCULA\",\"CODIGOCLIENTES\") VALUES (9303,'9303CAJ',9303);"
          + "INSERT INTO \"INSPECCIONES" + ANO + "\"(\"NINSPEC\",\"CODIGOMATRICULA\",\"CODIGOCLIENTES\",\"CODIGOCUENTACOBRO\",\"CANTIDAD\",\"%IVA\",\"TASA\",\"ESCONTADO\")"
          + " VALUES (9303,9303,9303,9303,30,21,4,'N');INSERT INTO \"CAJA\"(\"CODIGOCAJA\",\"NOTAS\") VALUES (9303,'PRUEBA 9303')");
        pulsar(menu("Mantenimiento", "CAJA"));
        esperar(utilesGUIx.formsGenericos.JPanelGenerico.class);
        JButton loCobrarInsp = buscarBoton(moPrincipal, solnoTra.plugInVarios.caja.JAccionesCaja.mcsCobrarInsp);
        JInternalFrame loLista = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, loCobrarInsp);
        javax.swing.JTable loTabla = buscar(loLista, javax.swing.JTable.class);
        for (int i = 0; i < 50 && (loTabla.getRowCount() == 0 || !loTabla.isShowing()); i++) Thread.sleep(100);
        // A click in the first 20 pixels of the first row selects a CAJA row, which Cobrar
        // inspecciones needs.
        clic(loTabla, new Rectangle(0, 0, 20, loTabla.getRowHeight()));
        for (int i = 0; i < 50 && loTabla.getSelectedRow() < 0; i++) Thread.sleep(100);
        pulsar(loCobrarInsp);
        Window loCobro = esperar(solnoTra.plugInVarios.caja.JPanelPagarInspecciones.class);
        // The client's DNI goes into the window's first JTextFieldCZ before Buscar is pressed.
        buscar(loCobro, utilesGUIx.JTextFieldCZ.class).setText("93030000C");
        pulsar(buscarBoton(loCobro, "Buscar"));
        loTabla = buscar(loCobro, javax.swing.JTable.class);
        // The search replaces the table model with a JTableModel; until then the cell to click is
        // not there.
        for (int i = 0; i < 50 && !(loTabla.getModel() instanceof utilesGUIx.JTableModel); i++) Thread.sleep(100);
        new java.awt.Robot().waitForIdle(); // the search has set the column widths
        // A click on the first cell ticks the inspection's check box, as a user's click would.
        clic(loTabla, loTabla.getCellRect(0, 0, true));
        javax.swing.JLabel loTotal = null;
        // The last JLabel in depth-first order is taken as the total.
        for (Component lo : todos(loCobro, new ArrayList<Component>())) if (lo instanceof javax.swing.JLabel) loTotal = (javax.swing.JLabel) lo;
        // Expected total: 30 plus 21% VAT gives 36.30, and the fee of 4 makes 40.30.
        for (int i = 0; i < 50 && !"40.30".equals(loTotal.getText()); i++) Thread.sleep(100);
        assertEquals("40.30", loTotal.getText());
        pulsar(buscarBoton(loCobro, "Cobrar"));
        for (int i = 0; i < 50 && loCobro.isShowing(); i++) Thread.sleep(100);
        assertEquals("S", lista("SELECT \"ESCONTADO\" FROM \"INSPECCIONES" + ANO + "\" WHERE \"NINSPEC\"=9303").get(0));
        // TOTAL and the account are joined with '|', so one string checks both the paid amount,
        // 40.3, and the account 9303.
        assertEquals("[40.3|9303]", lista("SELECT \"TOTAL\"||'|'||\"CODIGOCUENTACOBRO\" FROM \"CAJA\" WHERE \"NINSPEC\"=9303").toString());
        // paid: a new search finds nothing pending
        clic(loTabla = buscar(loLista, javax.swing.JTable.class), new Rectangle(0, 0, 20, loTabla.getRowHeight()));
        for (int i = 0; i < 50 && loTabla.getSelectedRow() < 0; i++) Thread.sleep(100);
        pulsar(loCobrarInsp);
        loCobro = esperar(solnoTra.plugInVarios.caja.JPanelPagarInspecciones.class);
        buscar(loCobro, utilesGUIx.JTextFieldCZ.class).setText("93030000C");
        pulsar(buscarBoton(loCobro, "Buscar"));
        // The paid inspection no longer appears, so the search ends in this message.
        assertEquals("No hay inspecciones pendientes", responder(null, JOptionPane.OK_OPTION));
        pulsar(buscarBoton(loCobro, "Salir"));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                loLista.dispose();
            }
        });
    }

    /** Windows fit the screen as they open: Inspecciones por matrícula y fecha (asked 530×300, a frame of its own) at the
     *  same size and place at every opening, every button inside it with room for the rows, its filter fields wide enough
     *  for a whole date; a window opened from it (Verificación, its Nuevo) in front of it, closed with a real click on
     *  Cancelar; Defectos Mecánico (asked the screen's size, inside the main window) within the desktop; Avisos por
     *  matrícula (asked no size) at the size its form declares; the card form of Ficha tarjeta > Nuevo (asked maximized)
     *  as large as the screen. */
    @Test(timeout = 120000)
    public void testVentanasCaben() throws Exception {
        Window loLista = null;
        Rectangle loPrimera = null;
        // The window is opened 20 times, closing the previous one each time, and every opening
        // must match the first one's bounds.
        for (int i = 0; i < 20; i++) {
            if (loLista != null) cerrar(loLista);
            pulsar(menu("Gestión", "Inspecciones por matrícula y fecha"));
            loLista = esperar(solnoTra.forms.JPanelINSPECCIONESPrincipal.class);
            Thread.sleep(300);
            Rectangle loBounds = new Rectangle(loLista.getLocationOnScreen(), loLista.getSize());
            // For a top-level window getBounds is in screen coordinates, so equality with the
            // on-screen location shows it is a frame of its own and not an internal frame.
            assertEquals(loBounds, loLista.getBounds());
            if (loPrimera == null) loPrimera = loBounds;
            assertEquals(loPrimera, loBounds);
        }
        JButton loDefectos = buscarBoton(loLista, "Defectos");
        // The Defectos button's bounds, converted into the window's coordinates, must lie inside
        // the window.
        assertTrue(new Rectangle(loLista.getSize()).contains(SwingUtilities.convertRectangle(loDefectos.getParent(), loDefectos.getBounds(), loLista)));
        // The table's viewport must be taller than 100 pixels, so rows stay visible below the
        // buttons.
        assertTrue(buscar(loLista, javax.swing.JTable.class).getParent().getHeight() > 100);
        for (Component lo : todos(loLista, new ArrayList<Component>())) {
            if (lo instanceof utilesGUIx.JTextFieldCZ && lo.isShowing()) {
                // Each showing JTextFieldCZ must fit a full ten-character date plus its left
                // inset.
                assertTrue(lo.getWidth() >= lo.getFontMetrics(lo.getFont()).stringWidth("17/12/2026") + ((JTextField) lo).getInsets().left);
            }
        }
        clic(buscarBoton(loLista, "Verificación"));
        // The Verificación dialog must be owned by the list and showing in front of it.
        Window loVerif = esperarDelante(loLista);
        clic(buscarBoton(loVerif, "Nuevo"));
        Window loForm = esperarDelante(loVerif);
        clic(buscarBoton(loForm, "Cancelar"));
        for (int i = 0; i < 50 && loForm.isShowing(); i++) Thread.sleep(100);
        assertFalse(loForm.isShowing());
        cerrar(loVerif);
        pulsar(menu("Gestión", "Defectos Mecánico"));
        esperar(solnoTra.plugInDefectos.forms.JPanelDefectosInspeccion.class);
        JInternalFrame loDefectosMecanico = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class,
                buscar(moPrincipal, solnoTra.plugInDefectos.forms.JPanelDefectosInspeccion.class));
        // The internal frame's bounds must lie inside its desktop pane.
        assertTrue(new Rectangle(loDefectosMecanico.getDesktopPane().getSize()).contains(loDefectosMecanico.getBounds()));
        cerrar(loLista);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                loDefectosMecanico.dispose();
            }
        });
        pulsar(menu("Gestión", "Avisos por matrícula"));
        Window loAvisos = esperar(solnoTra.plugInVarios.matriculaAcciones.JPanelAvisosPorMatricula.class);
        // 740 × 600 is the size the avisos form declares for itself.
        assertEquals(new java.awt.Dimension(740, 600), loAvisos.getSize());
        cerrar(loAvisos);
        pulsar(menu("Gestión", "Ficha tarjeta"));
        esperar(utilesGUIx.formsGenericos.JPanelGenerico2.class);
        pulsar(buscarBoton(moPrincipal, "Nuevo"));
        Window loFicha = esperar(solnoTra.tarjetas.forms.JPanelRTARJETAINSPECCION.class);
        // The maximised card form must match the screen's usable area, which excludes task bars.
        assertEquals(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getSize(), loFicha.getSize());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                loFicha.dispose();
                ((JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, buscarBoton(moPrincipal, "Nuevo"))).dispose();
            }
        });
    }

    // ---- driving the windows

    private static JMenuItem menu(String... pasRuta) {
        // Walks the menu bar by item text, one level for each string in the path.
        MenuElement lo = moPrincipal.getJMenuBar();
        for (String ls : pasRuta) {
            MenuElement loHijo = null;
            // JMenu.getSubElements returns only its popup menu, so the items come from the popup's
            // own sub-elements.
            MenuElement[] lao = lo instanceof javax.swing.JMenu ? ((javax.swing.JMenu) lo).getPopupMenu().getSubElements() : lo.getSubElements();
            // Only the first item with the matching text is followed.
            for (MenuElement loE : lao) if (loHijo == null && ls.equals(((JMenuItem) loE).getText())) loHijo = loE;
            assertNotNull(ls, loHijo);
            lo = loHijo;
        }
        return (JMenuItem) lo;
    }

    private static void entrar(JFormLogin poLogin, String psUsuario, String psClave) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The password field is filled first; every other text field in the login then
                // gets the user name.
                buscar(poLogin, JPasswordField.class).setText(psClave);
                for (Component lo : todos(poLogin, new ArrayList<Component>())) {
                    if (lo instanceof JTextField && !(lo instanceof JPasswordField)) ((JTextField) lo).setText(psUsuario);
                }
            }
        });
        // Aceptar is posted without waiting, because it may open a modal dialog that responder
        // must answer.
        pulsar(buscarBoton(poLogin, "Aceptar"));
    }

    /** Fills the new-row fields of a security tab, presses Añadir and waits for the row in psTabla. */
    private static void anadir(Container poTab, String psTabla, Object... paoValores) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                int i = 0;
                for (Component lo : todos(poTab, new ArrayList<Component>())) {
                    // Values are used in component order, so their count and types must match the
                    // tab's fields; a string where a check box sits throws ClassCastException.
                    if (lo instanceof JCheckBox) ((JCheckBox) lo).setSelected((Boolean) paoValores[i++]);
                    else if (lo instanceof JTextField) ((JTextField) lo).setText((String) paoValores[i++]);
                }
            }
        });
        pulsar(buscarBoton(poTab, "Añadir"));
        // Users are counted by CODIGOUSUARIO 9302, and groups and permissions by GRUPO '9302'.
        String lsSQL = "SELECT count(*) FROM \"" + psTabla + "\" WHERE \"" + (psTabla.equals("USUARIOS") ? "CODIGOUSUARIO\"=9302" : "GRUPO\"='9302'");
        // Polls up to 10 s for the row to reach the database.
        for (int i = 0; i < 100 && lista(lsSQL).get(0).equals("0"); i++) Thread.sleep(100);
        assertEquals(psTabla, "1", lista(lsSQL).get(0));
    }

    /** A real mouse click in the middle of the button, as a user's. */
    private static void clic(JButton poBoton) throws Exception {
        // A rectangle at 0,0 with the button's size makes the click land in the button's centre.
        clic(poBoton, new Rectangle(poBoton.getSize()));
    }

    /** A real mouse click in the middle of poZona (poComp's coordinates), as a user's. */
    private static void clic(Component poComp, Rectangle poZona) throws Exception {
        java.awt.Robot loRobot = new java.awt.Robot();
        // Waits for pending events, so the component's screen location has settled before it is
        // read.
        loRobot.waitForIdle();
        java.awt.Point lo = poComp.getLocationOnScreen();
        loRobot.mouseMove(lo.x + poZona.x + poZona.width / 2, lo.y + poZona.y + poZona.height / 2);
        // A short pause between the move and the press lets the component see the pointer arrive,
        // as with a real user.
        loRobot.delay(200);
        loRobot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        loRobot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
    }

    /** The dialog that opens in front of poDueno, owned by it. */
    private static Window esperarDelante(Window poDueno) throws Exception {
        for (int i = 0; i < 100; i++) {
            // Only a showing JDialog owned by poDueno counts, and it is looked for up to 100 × 100
            // ms = 10 s.
            for (Window lo : poDueno.getOwnedWindows()) if (lo instanceof JDialog && lo.isShowing()) return lo;
            Thread.sleep(100);
        }
        throw new AssertionError("No se abre delante de la lista");
    }

    private static void cerrar(Window poVentana) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                poVentana.dispose();
            }
        });
    }

    /** Presses the button on the Swing thread without waiting for what it opens. */
    private static void pulsar(javax.swing.AbstractButton poBoton) {
        // invokeLater keeps the test thread free when the click opens a modal dialog, which would
        // otherwise block it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                poBoton.doClick();
            }
        });
    }

    /** Answers the next option dialog (input text, value pressed) and returns its message. */
    private static Object responder(Object poEntrada, Object poValor) throws Exception {
        // Waits for any showing window that holds a JOptionPane.
        JDialog loDialogo = (JDialog) esperar(JOptionPane.class);
        JOptionPane loPanel = buscar(loDialogo, JOptionPane.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                if (poEntrada != null) loPanel.setInputValue(poEntrada);
                // setValue closes the dialog as pressing that option would; setInputValue first
                // fills the input field of an input dialog.
                loPanel.setValue(poValor);
            }
        });
        // Waits up to 10 s for the dialog to close.
        for (int i = 0; i < 100 && loDialogo.isShowing(); i++) Thread.sleep(100);
        // The message object is returned as it is, and the callers compare it with strings.
        return loPanel.getMessage();
    }

    /** The first showing window that is, or holds, a component of class poClase. */
    private static Window esperar(Class<?> poClase) throws Exception {
        // Polls up to 300 × 100 ms = 30 s before failing with the class name.
        for (int i = 0; i < 300; i++) {
            for (Window lo : Window.getWindows()) {
                // isInstance covers windows that are themselves of the class, and buscar covers
                // those that contain it.
                if (lo.isShowing() && (poClase.isInstance(lo) || buscar(lo, poClase) != null)) return lo;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No aparece " + poClase.getName());
    }

    private static JButton buscarBoton(Container poContenedor, String psTexto) {
        for (Component lo : todos(poContenedor, new ArrayList<Component>())) {
            // The first button in depth-first order with exactly this text wins.
            if (lo instanceof JButton && psTexto.equals(((JButton) lo).getText())) return (JButton) lo;
        }
        throw new AssertionError("No hay botón " + psTexto);
    }

    @SuppressWarnings("unchecked")
    private static <T> T buscar(Container poContenedor, Class<T> poClase) {
        // The first match in depth-first order is returned, or null when there is none, which is
        // what esperar relies on.
        for (Component lo : todos(poContenedor, new ArrayList<Component>())) if (poClase.isInstance(lo)) return (T) lo;
        return null;
    }

    private static List<Component> todos(Container poContenedor, List<Component> poLista) {
        // Adds to the list passed in, so the recursion fills a single list.
        for (Component lo : poContenedor.getComponents()) {
            poLista.add(lo);
            if (lo instanceof Container) todos((Container) lo, poLista);
        }
        return poLista;
    }

    // ---- database

    private static void sql(String psSQL) throws Exception {
        try (Statement lo = moConex.createStatement()) {
            // Any SQL text runs on the shared connection, including several statements separated
            // by semicolons.
            lo.execute(psSQL);
        }
    }

    private static List<String> lista(String psSQL) throws Exception {
        List<String> lo = new ArrayList<String>();
        // Each row's first column is read as a string, so numbers and timestamps come back in the
        // driver's text form.
        try (Statement loSt = moConex.createStatement(); ResultSet loRs = loSt.executeQuery(psSQL)) {
            while (loRs.next()) lo.add(loRs.getString(1));
        }
        return lo;
    }

    private static String valor(String psAtributo) throws Exception {
        // get(0) throws if the attribute is missing.
        return lista("SELECT \"VALOR\" FROM \"DATOSGENERALES2\" WHERE \"ATRIBUTO\"='" + psAtributo + "'").get(0);
    }

    private static boolean existe(String psTabla) throws Exception {
        // table_name is matched exactly and with case, as with the quoted upper-case names that
        // the program's tables have.
        return !lista("SELECT 1 FROM information_schema.tables WHERE table_name='" + psTabla + "'").isEmpty();
    }
}
