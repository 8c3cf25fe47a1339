/*
 * Gives the report tests a single start-up of the program's general data against a PostgreSQL
 * database, plus helpers to run raw SQL and to read a PDF's text. iniciar runs once per JVM: later
 * calls find a server already set and return at once.
 */
package solnoTra.impresion;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JActualizarEstruc;
import utilesGUIx.aplicacion.JParametrosAplicacion;

/** Shared set-up of the report tests: the program's general data on the test database, SQL and PDF text. */
public class JImpPruebas {
    /**
     * The database URL can be overridden with -Ddb.url; sql connects to the same URL with fixed
     * credentials.
     */
    public static final String URL = System.getProperty("db.url", "jdbc:postgresql://localhost:5432/solnotra");

    /** Starts the general data as solnoTra.JMain does (no plug-ins, no login window) and creates the tables. */
    public static synchronized void iniciar() throws Exception {
        if (JDatosGeneralesP.getDatosGenerales().getServer() != null) {
            return;
        }
        // The connection settings are written as key=value lines to a temp file, deleted when the
        // JVM exits, and passed to JParametrosAplicacion as its configuration file.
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
        // Each call opens its own connection and runs the statements in order in auto-commit, the
        // JDBC default, so each one is committed as it runs. A failing statement stops the rest,
        // and the earlier ones stay applied.
        try (Connection loC = DriverManager.getConnection(URL, "solnotra", "solnotra"); Statement loS = loC.createStatement()) {
            for (String ls : pasSQL) {
                loS.execute(ls);
            }
        }
    }

    public static String textoPDF(File poFile) throws Exception {
        PdfReader loR = new PdfReader(poFile.getAbsolutePath());
        StringBuilder ls = new StringBuilder();
        // PdfReader numbers pages from 1, so the loop runs up to getNumberOfPages inclusive, with
        // a newline between pages.
        for (int i = 1; i <= loR.getNumberOfPages(); i++) {
            ls.append(new PdfTextExtractor(loR).getTextFromPage(i)).append('\n');
        }
        loR.close();
        return ls.toString();
    }
}
