package solnoTra.plugInAltas;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JActualizarEstruc;
import utilesGUIx.aplicacion.JParametrosAplicacion;

/** Shared set-up of the intake, defects, taxi and equipment tests: general data on the test database, SQL, dialogs. */
public class JAltasPruebas {
    public static final String URL = System.getProperty("db.url", "jdbc:postgresql://localhost:5432/solnotra");

    /** Starts the general data as solnoTra.JMain does (no plug-ins, no login window) and creates the tables. */
    public static synchronized void iniciar() throws Exception {
        if (JDatosGeneralesP.getDatosGenerales().getServer() != null) {
            return;
        }
        File loConf = File.createTempFile("ConfigurationParameters", "");
        loConf.deleteOnExit();
        try (FileWriter loW = new FileWriter(loConf)) {
            loW.write("ConexionURL=" + URL + "\nConexionUsuario=solnotra\nConexionPassword=solnotra\nPruebas=0\n");
        }
        JParametrosAplicacion loParam = new JParametrosAplicacion("SolnoTraPruebas", null, new String[0], null, new JActualizarEstruc());
        loParam.setFicheroConfiguracion(loConf.getAbsolutePath());
        JDatosGeneralesP.getDatosGenerales().inicializar(loParam);
        JDatosGeneralesP.getDatosGenerales().actualizarEstrucPropio();
        JDatosGeneralesP.getDatosGenerales().setCodUsuario("1");
    }

    public static void sql(String... pasSQL) throws Exception {
        try (Connection loC = DriverManager.getConnection(URL, "solnotra", "solnotra"); Statement loS = loC.createStatement()) {
            for (String ls : pasSQL) {
                loS.execute(ls);
            }
        }
    }

    /** First column of the first row of psSQL, or null. */
    public static String valor(String psSQL) throws Exception {
        try (Connection loC = DriverManager.getConnection(URL, "solnotra", "solnotra"); Statement loS = loC.createStatement();
             ResultSet loR = loS.executeQuery(psSQL)) {
            return loR.next() ? loR.getString(1) : null;
        }
    }

    /**
     * Runs poTrabajo on the event thread until it ends; each dialog it opens is answered with its
     * button whose text starts with psBoton, or closed when it has none (messages, cash).
     */
    public static void ejecutarCerrandoDialogos(String psBoton, Runnable poTrabajo) throws Exception {
        Thread loHilo = new Thread(() -> {
            try {
                SwingUtilities.invokeAndWait(poTrabajo);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        loHilo.start();
        while (loHilo.isAlive()) {
            loHilo.join(300);
            SwingUtilities.invokeLater(() -> {
                for (Window lo : Window.getWindows()) {
                    if (lo instanceof JDialog && lo.isShowing()) {
                        JButton loBoton = boton((JDialog) lo, psBoton);
                        if (loBoton != null) {
                            loBoton.doClick();
                        } else {
                            lo.dispose();
                        }
                    }
                }
            });
        }
    }

    private static JButton boton(Container poCont, String psTexto) {
        for (Component lo : poCont.getComponents()) {
            if (lo instanceof JButton && psTexto != null && ((JButton) lo).getText() != null && ((JButton) lo).getText().startsWith(psTexto)) {
                return (JButton) lo;
            }
            JButton loB = lo instanceof Container ? boton((Container) lo, psTexto) : null;
            if (loB != null) {
                return loB;
            }
        }
        return null;
    }
}
