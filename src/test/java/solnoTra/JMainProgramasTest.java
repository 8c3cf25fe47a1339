/*
 * Starts the two smaller desktop programs, JMainHomologaciones and JMainListaVehiculos, against a
 * PostgreSQL database whose URL comes from db.url. Class setup loads datosIniciales.sql, replaces
 * user 9311 and gives JDatosGeneralesP a data server if it has none. The homologation test checks
 * the main window's title and one menu item. The list test runs main on a thread of its own, finds
 * the login dialog, fills it in and accepts it, and then checks the logged-in user and the vehicle
 * list window. Teardown disposes all frames, deletes the user and removes SolnoTra.xml only if the
 * file was not there before.
 */
package solnoTra;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ListDatos.JSelectMotor;
import ListDatos.JServerServidorDatos;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import solnoTra.forms.JFormLogin;
import solnoTra.plugInVarios.listaVehiculos.JFormListaVehiculos;

/** The two smaller desktop programs: homologations only, and the vehicle list after a login (user 9311). */
public class JMainProgramasTest {
    /**
     * One connection is shared by setup and teardown through sql.
     */
    private static Connection moConex;
    /**
     * Records whether the settings file already existed, so teardown deletes only a file that this
     * run created.
     */
    private static boolean mbHabiaXML;

    @BeforeClass
    public static void preparar() throws Exception {
        String lsURL = System.getProperty("db.url", "jdbc:postgresql://localhost:5432/solnotra");
        moConex = DriverManager.getConnection(lsURL, "solnotra", "solnotra");
        mbHabiaXML = new java.io.File("SolnoTra.xml").exists();
        try (InputStream loIn = JMainProgramasTest.class.getResourceAsStream("/datosIniciales.sql")) {
            // Lines that begin with "--" are removed before the whole script is sent to the
            // database as a single statement string.
            sql(new String(loIn.readAllBytes(), "UTF-8").replaceAll("(?m)^--.*$", ""));
        }
        // The delete before the insert makes setup repeatable after a run that stopped before
        // teardown.
        sql("DELETE FROM \"USUARIOS\" WHERE \"CODIGOUSUARIO\"=9311;"
          + "INSERT INTO \"USUARIOS\" VALUES (9311,'PRUEBA LISTA','clave11',1,true,'prueba9311',false)");
        // A server that is already set is kept, because JDatosGeneralesP is shared by every test
        // class that runs in the same JVM.
        if (JDatosGeneralesP.getDatosGenerales().getServer() == null) {
            JServerServidorDatos loServer = new JServerServidorDatos("org.postgresql.Driver", lsURL, "solnotra", "solnotra");
            loServer.setSelect(new JSelectMotor(JSelectMotor.mclPostgreSQL));
            JDatosGeneralesP.getDatosGenerales().setServer(loServer);
        }
    }

    @AfterClass
    public static void terminar() throws Exception {
        // The flag lives in the shared general data, which outlives this class, so it is put back
        // to false.
        JDatosGeneralesP.getDatosGenerales().mbListaVehiculos = false;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Windows are disposed on the Swing thread, which covers the list window and any
                // frame the programs left open.
                for (Window lo : Window.getWindows()) if (lo instanceof JFrame) lo.dispose();
            }
        });
        sql("DELETE FROM \"USUARIOS\" WHERE \"CODIGOUSUARIO\"=9311");
        moConex.close();
        // the vehicle list keeps its layout in the settings file
        if (!mbHabiaXML) new java.io.File("SolnoTra.xml").delete();
    }

    @Test(timeout = 60000)
    public void testHomologaciones() throws Exception {
        // main returns once the main window is built, so the window can be fetched from the
        // general data right away.
        JMainHomologaciones.main(new String[0]);
        JFrame loPrincipal = (JFrame) JDatosGeneralesP.getDatosGenerales().getFormPrincipal();
        assertTrue(loPrincipal.isShowing());
        assertEquals("homologaciones Homologaciones", loPrincipal.getTitle());
        boolean lbMenu = false;
        for (int i = 0; i < loPrincipal.getJMenuBar().getMenuCount(); i++) {
            JMenu lo = loPrincipal.getJMenuBar().getMenu(i);
            for (int j = 0; j < lo.getItemCount(); j++) {
                // lbMenu becomes true only when an item named "Lista homologaciones" sits under
                // the menu "Consultas".
                lbMenu |= lo.getText().equals("Consultas") && "Lista homologaciones".equals(lo.getItem(j).getText());
            }
        }
        assertTrue(lbMenu);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                loPrincipal.dispose();
            }
        });
    }

    @Test(timeout = 60000)
    public void testListaVehiculos() throws Exception {
        // main waits for the login to be answered, so it runs on another thread while this one
        // drives the dialog; join then waits up to 30 s for it to finish.
        Thread loMain = new Thread(new Runnable() {
            public void run() {
                JMainListaVehiculos.main(new String[0]);
            }
        });
        loMain.start();
        JFormLogin loLogin = null;
        // Polls up to 300 × 100 ms = 30 s for a showing JFormLogin.
        for (int i = 0; i < 300 && loLogin == null; i++) {
            for (Window lo : Window.getWindows()) if (lo.isShowing() && lo instanceof JFormLogin) loLogin = (JFormLogin) lo;
            Thread.sleep(100);
        }
        JFormLogin loDialogo = loLogin;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (Component lo : todos(loDialogo.getContentPane())) {
                    // The password check comes first because JPasswordField extends JTextField; in
                    // the other order the password field would receive the user name.
                    if (lo instanceof JPasswordField) ((JPasswordField) lo).setText("clave11");
                    else if (lo instanceof JTextField) ((JTextField) lo).setText("prueba9311");
                }
                for (Component lo : todos(loDialogo.getContentPane())) {
                    if (lo instanceof javax.swing.JButton && "Aceptar".equals(((javax.swing.JButton) lo).getText())) {
                        final javax.swing.JButton loBoton = (javax.swing.JButton) lo;
                        // The click is posted to run later, so that invokeAndWait returns before
                        // any modal window the click opens starts blocking the Swing thread.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                loBoton.doClick();
                            }
                        });
                    }
                }
            }
        });
        loMain.join(30000);
        // After main has returned, the user code in the general data must be the code of the user
        // who logged in.
        assertEquals("9311", JDatosGeneralesP.getDatosGenerales().getCodUsuario());
        JFrame loPrincipal = (JFrame) JDatosGeneralesP.getDatosGenerales().getFormPrincipal();
        // The list program leaves its main frame hidden and shows only the vehicle list window.
        assertFalse(loPrincipal.isVisible());
        assertTrue(loPrincipal.getTitle().startsWith("SolnoTra Fichas técnicas "));
        boolean lbLista = false;
        for (Window lo : Window.getWindows()) lbLista |= lo instanceof JFormListaVehiculos && lo.isShowing();
        assertTrue(lbLista);
    }

    /**
     * Returns every nested component in depth-first order, which lets the login fields be found
     * however the dialog's panels are nested.
     */
    private static java.util.List<Component> todos(Container poContenedor) {
        java.util.List<Component> lo = new java.util.ArrayList<Component>();
        for (Component loHijo : poContenedor.getComponents()) {
            lo.add(loHijo);
            if (loHijo instanceof Container) lo.addAll(todos((Container) loHijo));
        }
        return lo;
    }

    /**
     * Runs any SQL text on the shared connection, including several statements separated by
     * semicolons.
     */
    private static void sql(String psSQL) throws Exception {
        try (Statement lo = moConex.createStatement()) {
            lo.execute(psSQL);
        }
    }
}
