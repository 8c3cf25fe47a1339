/*
 * Test support shared by the plug-in tests. getServer opens one PostgreSQL-backed data server on
 * its first call, registers it as the program's server, brings the tables up to date with three
 * structure updaters and seeds two DATOSGENERALES2 settings. ejecutar and valor run raw SQL on
 * that server's connection, so getServer must have run before them. comp and boton find widgets
 * inside a Swing container through buscar, a depth-first walk that counts matches.
 */
package solnoTra.plugInVarios;

import java.awt.Component;
import java.awt.Container;
import java.sql.ResultSet;
import java.sql.Statement;
import javax.swing.AbstractButton;
import ListDatos.IServerServidorDatos;
import ListDatos.JServerServidorDatos;
import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.prestamosExpedientes.JActualizarEstrucPrestamosExpedientes;
import solnoTra.plugInVarios.tarjetasRegalo.tablasExtend.JActualizarEstrucTarjetasReg;
import solnoTra.tablasExtend.JActualizarEstruc;
import utilesBD.estructuraBD.JConstructorEstructuraBDConnection;
import utilesGUIx.aplicacion.actualizarEstruc.IActualizarEstruc;

/** Test support: the program's context on the test database (tables created as the program does) and widget lookup. */
public final class JVariosBD {
    /**
     * Null until the first getServer; after that every test class in the JVM gets the same server
     * and connection.
     */
    private static JServerServidorDatos moServer;

    /**
     * Synchronized so two threads cannot both see null and build two servers.
     */
    public static synchronized IServerServidorDatos getServer() throws Exception {
        if (moServer == null) {
            // The property only takes effect if AWT has not yet decided whether it is headless,
            // hence the check that follows.
            System.setProperty("java.awt.headless", "true"); // messages are logged, not shown
            // When a display is already in use, a Swing timer firing every 300 ms disposes every
            // showing JDialog whose content pane's first component is a JOptionPane, so a message
            // box cannot block a test.
            if (!java.awt.GraphicsEnvironment.isHeadless()) { // AWT already started with a display: close message boxes
                new javax.swing.Timer(300, new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        for (java.awt.Window lo : java.awt.Window.getWindows()) {
                            if (lo.isShowing() && lo instanceof javax.swing.JDialog
                                    && ((javax.swing.JDialog) lo).getContentPane().getComponent(0) instanceof javax.swing.JOptionPane) lo.dispose();
                        }
                    }
                }).start();
            }
            // The system property db.url replaces the default connection URL; the user and
            // password are fixed.
            moServer = new JServerServidorDatos("org.postgresql.Driver",
                    System.getProperty("db.url", "jdbc:postgresql://localhost:5432/solnotra"), "solnotra", "solnotra");
            // Registered before the structure updates so program code reading the general data's
            // server uses this database.
            JDatosGeneralesP.getDatosGenerales().setServer(moServer);
            // The main structure first, then the loans and gift-card plug-in structures, each run
            // through a new constructor on the same connection.
            for (IActualizarEstruc lo : new IActualizarEstruc[]{new JActualizarEstruc(),
                    new JActualizarEstrucPrestamosExpedientes(), new JActualizarEstrucTarjetasReg()}) {
                new JConstructorEstructuraBDConnection(moServer.getConec()).actualizarEstructura(lo);
            }
            // ON CONFLICT DO NOTHING keeps existing settings, so a second run or a database
            // already configured does not fail; ANOCOMIENZO gets the current year.
            ejecutar("INSERT INTO \"DATOSGENERALES2\" VALUES ('CODIGOESTACIONITV', '3001'), ('ANOCOMIENZO', '"
                    + new utiles.JDateEdu().getAno() + "') ON CONFLICT DO NOTHING");
        }
        return moServer;
    }

    public static void ejecutar(String psSQL) throws Exception {
        // One statement per call, closed by try-with-resources; the SQL may hold several
        // statements separated by semicolons only if the driver accepts that.
        try (Statement lo = moServer.getConec().createStatement()) { lo.executeUpdate(psSQL); }
    }

    /** First column of the first row, or null. */
    public static String valor(String psSQL) throws Exception {
        try (Statement lo = moServer.getConec().createStatement(); ResultSet loRS = lo.executeQuery(psSQL)) {
            // Values come back as text, so a count(*) reads as "0" or "1" and tests compare
            // strings; no row gives null.
            return loRS.next() ? loRS.getString(1) : null;
        }
    }

    public static String tablaInspecciones() {
        // Quoted so PostgreSQL keeps the name's upper case.
        return "\"INSPECCIONES" + new utiles.JDateEdu().getAno() + "\"";
    }

    /** Types psTexto into the field as a user would (through its input filter). */
    public static void teclear(javax.swing.text.JTextComponent poCampo, String psTexto) throws Exception {
        // Cleared first so inserting at offset 0 leaves exactly psTexto in the field.
        poCampo.setText("");
        // Inserting through the Document passes the text through whatever filter the field
        // installs, for example upper-casing.
        poCampo.getDocument().insertString(0, psTexto, null);
    }

    /** The n-th component of class poClase inside poCont (depth first). */
    public static <T> T comp(Container poCont, Class<T> poClase, int plN) {
        // The counter is a one-element array so every recursive call shares and decrements it; plN
        // 1 skips the first match and returns the second.
        int[] ll = {plN};
        Component lo = buscar(poCont, poClase, null, ll);
        if (lo == null) throw new IllegalArgumentException("No " + poClase.getSimpleName() + " " + plN);
        return poClase.cast(lo);
    }

    /** The button whose text, without html tags, is psTexto. */
    public static AbstractButton boton(Container poCont, String psTexto) {
        // Counter 0 returns the first button, in depth-first order, whose cleaned text equals
        // psTexto.
        Component lo = buscar(poCont, AbstractButton.class, psTexto, new int[]{0});
        if (lo == null) throw new IllegalArgumentException("No button " + psTexto);
        return (AbstractButton) lo;
    }

    private static Component buscar(Container poCont, Class<?> poClase, String psTexto, int[] plN) {
        // A component is tested before its children, so an outer match is counted before inner
        // ones.
        for (Component lo : poCont.getComponents()) {
            // Tags become spaces and runs of whitespace one space, so
            // "<html>Seleccionar<br>Ficha</html>" compares as "Seleccionar Ficha"; the counter is
            // only decremented once class and text match, thanks to short-circuit evaluation.
            if (poClase.isInstance(lo) && (psTexto == null
                    || ((AbstractButton) lo).getText().replaceAll("<[^>]*>", " ").trim().replaceAll("\\s+", " ").equals(psTexto))
                    && plN[0]-- == 0) return lo;
            if (lo instanceof Container) {
                Component loHijo = buscar((Container) lo, poClase, psTexto, plN);
                if (loHijo != null) return loHijo;
            }
        }
        return null;
    }
}
