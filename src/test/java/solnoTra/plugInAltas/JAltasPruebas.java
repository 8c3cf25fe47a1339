package solnoTra.plugInAltas;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import solnoTra.impresion.JImpPruebas;

/** Shared set-up of the intake, defects, taxi and equipment tests: general data on the test database
 *  and SQL as the report tests start them (JImpPruebas), values and dialogs. */
public class JAltasPruebas extends JImpPruebas {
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
        ejecutarCerrandoDialogos(psBoton, null, poTrabajo);
    }

    /** As above; a dialog with a password field gets psContrasena typed there and its "Aceptar" pressed. */
    public static void ejecutarCerrandoDialogos(String psBoton, String psContrasena, Runnable poTrabajo) throws Exception {
        Thread loHilo = new Thread(new Runnable() {
            public void run() {
                try {
                    SwingUtilities.invokeAndWait(poTrabajo);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        loHilo.start();
        while (loHilo.isAlive()) {
            loHilo.join(300);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    for (Window lo : Window.getWindows()) {
                        if (lo instanceof JDialog && lo.isShowing()) {
                            JPasswordField loClave = psContrasena == null ? null : clave(lo);
                            if (loClave != null) {
                                loClave.setText(psContrasena);
                            }
                            JButton loBoton = boton((JDialog) lo, loClave == null ? psBoton : "Aceptar");
                            if (loBoton != null) {
                                loBoton.doClick();
                            } else {
                                lo.dispose();
                            }
                        }
                    }
                }
            });
        }
    }

    private static JPasswordField clave(Container poCont) {
        for (Component lo : poCont.getComponents()) {
            JPasswordField loC = lo instanceof JPasswordField ? (JPasswordField) lo : lo instanceof Container ? clave((Container) lo) : null;
            if (loC != null) {
                return loC;
            }
        }
        return null;
    }

    public static JButton boton(Container poCont, String psTexto) {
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
