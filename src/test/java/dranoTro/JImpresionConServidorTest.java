/*
 * Prints an expediente request and an additional card to preview PDFs while the shared general
 * data reaches its data through a JServidorPrueba in internet mode, then checks the PDF text for
 * the values it fed in. The class setup starts the test server once and routes the general data's
 * server through it, and the teardown puts database mode back, deletes the seeded rows and stops
 * the server. Each test builds its printer, sets the preview destination, calls
 * comprobarVariosNOSERVIDOR, and runs the print through pdf.
 */
package dranoTro;

import static org.junit.Assert.assertTrue;

import ListDatos.JListDatosFiltroElem;
import ListDatos.JServerServidorDatos;
import ListDatos.JServerServidorDatosInternet;
import java.io.File;
import java.io.IOException;
import java.util.GregorianCalendar;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpExpediente;
import solnoTra.impresion.JImpFichaAdicional;
import solnoTra.impresion.JImpPruebas;
import velmeZa.tablas2.JInformeFichaAdicionalParam;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;

/** The expediente's request and the additional card as the desktop prints them (comprobarVariosNOSERVIDOR): the templates come from the server's informe.ctrl. */
public class JImpresionConServidorTest {
    /**
     * Created once in iniciar and shared by both tests and by terminar.
     */
    private static JServidorPrueba moSrv;
    /**
     * Suffix of the yearly EXPEDIENTES and INSPECCIONES tables and the ANOEXP of the seeded
     * inspection, so a year Y makes the inserts go to EXPEDIENTESY and INSPECCIONESY.
     */
    private final String msAno = String.valueOf(new GregorianCalendar().get(GregorianCalendar.YEAR));

    @BeforeClass
    public static void iniciar() throws Exception {
        // Starting the server loads datosIniciales.sql and initializes the general data, so it has
        // to come before that data's server is wrapped below.
        moSrv = new JServidorPrueba();
        // the desktop in internet mode (ConexionTipo=2), logged in as the seed's admin
        JServerServidorDatosInternet lo = new JServerServidorDatosInternet(JServerServidorDatos.mclTipoInternet, moSrv.msURL, "selectDatos.ctrl", "guardarDatos.ctrl");
        // Logs in as that user before the link is installed.
        lo.setUsuario("1", "admin");
        ((JServerServidorDatos) JDatosGeneralesP.getDatosGenerales().getServer()).setServerInternet(lo);
    }

    @AfterClass
    public static void terminar() throws Exception {
        ((JServerServidorDatos) JDatosGeneralesP.getDatosGenerales().getServer()).setServerInternet(null);
        ((JServerServidorDatos) JDatosGeneralesP.getDatosGenerales().getServer()).setTipo(JServerServidorDatos.mclTipoBD);
        // Removes the rows of solicitudExpediente even when its assertion failed, since that test
        // cleans only before it inserts; limpiar uses its own JDBC connection, so it works after
        // the internet link is gone.
        limpiar();
        // Goes last; besides stopping HTTP it sets RutaBasePDF back in the database.
        moSrv.parar();
    }

    /** Runs the job and reads the preview PDF; only opening it in a viewer may fail here. */
    private static String pdf(String psPDF, ITrabajo poTrabajo) throws Exception {
        // Deleting first keeps a PDF left from an earlier run from making the assertion pass.
        new File(psPDF).delete();
        // Only IOException is absorbed; any other exception from the job propagates and fails the
        // test.
        try {
            poTrabajo.run();
        } catch (IOException e) {
            // no program to open documents on this machine
        }
        try {
            return JImpPruebas.textoPDF(new File(psPDF));
        } finally {
            // The finally removes the file even when extracting its text throws.
            new File(psPDF).delete();
        }
    }

    /**
     * Lets the anonymous print jobs throw checked exceptions, which Runnable would not allow.
     */
    interface ITrabajo { void run() throws Exception; }

    @Test
    public void solicitudExpediente() throws Exception {
        // Cleaning first keeps rows left by an aborted run from clashing with the fixed key
        // 950202.
        limpiar();
        // The four inserts chain client, plate, expediente and inspection through key 950202; the
        // inspection carries ANOEXP and CODIGOEXPEDIENTE, which ties it to the expediente.
        JServidorPrueba.sql("insert into \"CLIENTES\"(\"CODIGOCLIENTES\",\"DNI/CIF\",\"TITULAR\") values (950202,'33333333P','SOLICITANTE SERVIDOR');"
            + "insert into \"MATRÍCULAS\"(\"CODIGOMATRICULA\",\"MATRÍCULA\",\"BASTIDOR\",\"CODIGOCLIENTES\",\"FECHA 1º MATRICU\") values (950202,'9502CDF','WVWZZZ1JZXW950202',950202,'2010-05-01');"
            + "insert into \"EXPEDIENTES" + msAno + "\"(\"CODIGOEXPEDIENTE\",\"CODIGOCLIENTE\",\"FECHAREVISION\",\"OBSERVACIONES\") values (950202,950202,now(),'REFORMA SERVIDOR');"
            + "insert into \"INSPECCIONES" + msAno + "\"(\"NINSPEC\",\"CODIGOMATRICULA\",\"CODIGOCLIENTES\",\"FINSP\",\"HORAENTRADA\",\"ORDEN\",\"ANOEXP\",\"CODIGOEXPEDIENTE\") values (950202,950202,950202,now(),now(),1," + msAno + ",950202)");
        JTEEEXPEDIENTES loExp = new JTEEEXPEDIENTES(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales().getItv(), Integer.parseInt(msAno));
        // Loads only expediente 950202 into loExp.
        loExp.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, JTEEEXPEDIENTES.lPosiCODIGOEXPEDIENTE, "950202"), false);
        JImpExpediente loImp = new JImpExpediente();
        loImp.setDestino(JImpExpediente.mclVistaPreliminar);
        // Called after setDestino and before printing, the same order fichaAdicional uses.
        loImp.comprobarVariosNOSERVIDOR();
        String ls = pdf("expediente.pdf", new ITrabajo() {
            public void run() throws Exception {
                loImp.ImprimirExpediente(loExp, loExp.getInspeccion(), 0);
            }
        });
        // The whole PDF text is the failure message, so a failing run shows what was printed; the
        // three strings come from the client, expediente and plate inserts.
        assertTrue(ls, ls.contains("SOLICITANTE SERVIDOR") && ls.contains("REFORMA SERVIDOR") && ls.contains("WVWZZZ1JZXW950202"));
    }

    /**
     * Static so terminar can call it, and so it computes the year itself instead of reading msAno;
     * it deletes inspection, expediente, plate and client in that order.
     */
    private static void limpiar() throws Exception {
        String lsAno = String.valueOf(new GregorianCalendar().get(GregorianCalendar.YEAR));
        JServidorPrueba.sql("delete from \"INSPECCIONES" + lsAno + "\" where \"NINSPEC\"=950202;delete from \"EXPEDIENTES" + lsAno + "\" where \"CODIGOEXPEDIENTE\"=950202;"
            + "delete from \"MATRÍCULAS\" where \"CODIGOMATRICULA\"=950202;delete from \"CLIENTES\" where \"CODIGOCLIENTES\"=950202");
    }

    @Test
    public void fichaAdicional() throws Exception {
        // Only plate, chassis and certificate number are filled; this card needs no database rows.
        JInformeFichaAdicionalParam loDatos = new JInformeFichaAdicionalParam();
        loDatos.msMatricula = "9502ZZZ";
        loDatos.msBastidor = "VF1ZZZ00000950202";
        loDatos.msNumCertificado = "CERT-9502";
        JImpFichaAdicional loImp = new JImpFichaAdicional();
        loImp.setDestino(JImpFichaAdicional.mclVistaPreliminar);
        loImp.comprobarVariosNOSERVIDOR();
        loImp.setDatos(loDatos);
        String ls = pdf("fichaAdicional.pdf", new ITrabajo() {
            public void run() throws Exception {
                loImp.imprimir();
            }
        });
        // Each value checked here is one set on loDatos above.
        assertTrue(ls, ls.contains("9502ZZZ") && ls.contains("VF1ZZZ00000950202") && ls.contains("CERT-9502"));
    }
}
