/*
 * Holds one JDBC connection, opened on first use, and runs raw SQL through it for the tests.
 * iniciar connects, clears the previous run's rows with borrar, then inserts a postal code, a
 * client, an account and an inspection type all keyed 9601. inspeccion adds every inspection
 * against these rows. conectar also loads the seed script and initialises the program's general
 * data over the same database, so tests can mix JDBC checks with actions run through the program's
 * server. sql and valor need conectar to have run first, since moConex starts null.
 */
package solnoTra.factMensual;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JActualizarEstruc;
import utiles.config.ConfigurationParametersManager;
import utilesGUIx.aplicacion.JParametrosAplicacion;

/** Test set-up shared by the invoicing, listing, reminder and label tests: the program's general
 *  data over the test database, its tables and seed rows, and one client with an account
 *  (keys 9601..) whose inspections the tests add. */
public class JPruebaBD {
    /**
     * The db.url system property overrides the default, and the same URL is passed to the program
     * in conectar.
     */
    public static final String URL = System.getProperty("db.url", "jdbc:postgresql://localhost:5432/solnotra");
    /**
     * Opened once and kept for the life of the JVM; every caller in the package shares it.
     */
    private static Connection moConex;

    /**
     * borrar runs before the inserts, so rows left by an aborted run do not collide with the fixed
     * 9601 keys.
     */
    public static synchronized void iniciar() throws Exception {
        conectar();
        borrar();
        sql("INSERT INTO \"CODIGOS POSTALES\" (\"CODIGOPOSTAL\",\"CP\",\"PROVINCIA\",\"LOCALIDAD\") VALUES (9601,'30001','MURCIA','MURCIA');"
          + "INSERT INTO \"CLIENTES\" (\"CODIGOCLIENTES\",\"DNI/CIF\",\"TITULAR\",\"DOMICILIO\",\"CODIGOPOSTAL\",\"TELF\",\"EMAIL\") VALUES (9601,'00000001R','TRANSPORTES PRUEBA SL','CALLE MAYOR 1',9601,'600000001','flota@prueba.test');"
          + "INSERT INTO \"CUENTAS DE COBROS\" VALUES (9601,9601,'S','',0);"
          + "INSERT INTO \"TIPOS INSPECCIÓN\" (\"CODIGOTIPOINSPECCION\",\"DESCRIPCIÓN\") VALUES (9601,'PERIODICA PRUEBA');");
    }

    /** The connection, the seed rows of datosIniciales.sql and the program's general data, once. */
    protected static synchronized void conectar() throws Exception {
        // The null check makes the seed script and the general-data set-up run at most once per
        // JVM, however often iniciar is called.
        if (moConex == null) {
            moConex = DriverManager.getConnection(URL, "solnotra", "solnotra");
            try (InputStream loIn = JPruebaBD.class.getResourceAsStream("/datosIniciales.sql")) {
                // (?m) makes ^ and $ match at each line, so every line starting with -- is blanked
                // before the whole script runs in one execute.
                sql(new String(loIn.readAllBytes(), "UTF-8").replaceAll("(?m)^--.*$", ""));
            }
            // Set before inicializar so the program connects to the same database as moConex.
            ConfigurationParametersManager.setParametro("ConexionURL", URL);
            ConfigurationParametersManager.setParametro("ConexionUsuario", "solnotra");
            ConfigurationParametersManager.setParametro("ConexionPassword", "solnotra");
            JDatosGeneralesP.getDatosGenerales().inicializar(new JParametrosAplicacion("solnoTra", "", null, null, new JActualizarEstruc()));
            // User code 1 matches the CODIGOUSUARIO that inspeccion writes.
            JDatosGeneralesP.getDatosGenerales().setCodUsuario("1");
        }
    }

    /** One inspection of plate psMatricula on date psFecha (yyyy-MM-dd) charged to account 9601. */
    public static void inspeccion(int plN, String psMatricula, String psFecha, double pdCantidad) throws Exception {
        // The first four characters of psFecha pick the year table, and plate and inspection share
        // the key plN. TOTAL is the amount plus 21% IVA plus the 4.5 TASA: 40 gives 40 × 1.21 +
        // 4.5 = 52.9. NUMEROFACTURA is plN as text.
        sql("INSERT INTO \"MATRÍCULAS\" (\"CODIGOMATRICULA\",\"MATRÍCULA\",\"CODIGOCLIENTES\",\"FPINS\") VALUES (" + plN + ",'" + psMatricula + "',9601,'" + psFecha + "');"
          + "INSERT INTO \"INSPECCIONES" + psFecha.substring(0, 4) + "\" (\"NINSPEC\",\"CODIGOTIPOINSPECCION\",\"CODIGOMATRICULA\",\"CODIGOCLIENTES\",\"CODIGOUSUARIO\",\"CODIGORESULTADO\",\"ORDEN\",\"FINSP\",\"CODIGOCUENTACOBRO\",\"CANTIDAD\",\"%IVA\",\"CANTIDADMEDIO\",\"TASA\",\"ESCONTADO\",\"NºESTACION\",\"TOTAL\",\"NUMEROFACTURA\")"
          + " VALUES (" + plN + ",9601," + plN + ",9601,1,1,1,'" + psFecha + "',9601," + pdCantidad + ",21,0,4.5,'N',3001," + (pdCantidad * 1.21 + 4.5) + ",'" + plN + "');");
    }

    public static void borrar() throws Exception {
        // Deletes lines, invoices and inspections before the plates, accounts, client, postal code
        // and type they name; only the INSPECCIONES2026 table is cleared, so other year tables are
        // left to their tests.
        sql("DELETE FROM \"FacturacionMensualLineas\" WHERE \"CODIGOCUENTACOBRO\" IN ('9601','9602');"
          + "DELETE FROM \"FacturacionMensual\" WHERE \"CODIGOCUENTACOBRO\" IN ('9601','9602');"
          + "DELETE FROM \"INSPECCIONES2026\" WHERE \"CODIGOCUENTACOBRO\" IN ('9601','9602');"
          + "DELETE FROM \"MATRÍCULAS\" WHERE \"CODIGOCLIENTES\"=9601;"
          + "DELETE FROM \"CUENTAS DE COBROS\" WHERE \"CODIGOCUENTACOBRO\" IN ('9601','9602');"
          + "DELETE FROM \"CLIENTES\" WHERE \"CODIGOCLIENTES\"=9601;"
          + "DELETE FROM \"CODIGOS POSTALES\" WHERE \"CODIGOPOSTAL\"=9601;"
          + "DELETE FROM \"TIPOS INSPECCIÓN\" WHERE \"CODIGOTIPOINSPECCION\"=9601;");
    }

    /**
     * One execute runs a whole semicolon-separated script, as iniciar, inspeccion and borrar pass.
     */
    public static void sql(String psSQL) throws Exception {
        try (Statement lo = moConex.createStatement()) {
            lo.execute(psSQL);
        }
    }

    public static String valor(String psSQL) throws Exception {
        try (Statement lo = moConex.createStatement(); java.sql.ResultSet loRs = lo.executeQuery(psSQL)) {
            // Returns the first column of the first row as text, or null when there is no row,
            // which the tests use to check deletions.
            return loRs.next() ? loRs.getString(1) : null;
        }
    }
}
