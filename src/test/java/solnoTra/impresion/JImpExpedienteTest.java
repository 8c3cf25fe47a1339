/*
 * Prints two documents whose XML templates are copied from src/main/webapp/informes into a temp
 * folder set as the local report folder. The first is the request of expediente 950002, built from
 * rows inserted in the current year's tables; the second is the additional sheet, filled from a
 * parameter object with no database rows. Each job writes a fixed PDF name in the working
 * directory, which vistaPreliminar removes before and after reading its text. abrir wraps the job
 * so that failing to open a viewer is ignored while other errors fail the test.
 */
package solnoTra.impresion;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.GregorianCalendar;
import org.junit.After;
import org.junit.Test;
import ListDatos.JListDatosFiltroElem;
import solnoTra.JDatosGenerales;
import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import velmeZa.tablas2.JInformeFichaAdicionalParam;

/**
 * Expedientes list > "Imprimir solicitud" and Inspections list > "Ficha adicional", both as the
 * preview PDF the list asks for, with the templates read from the report folder.
 */
public class JImpExpedienteTest {
    private final String msAno = String.valueOf(new GregorianCalendar().get(GregorianCalendar.YEAR));

    @After
    public void limpiar() throws Exception {
        JImpPruebas.sql("delete from \"INSPECCIONES" + msAno + "\" where \"NINSPEC\"=950002",
                "delete from \"EXPEDIENTES" + msAno + "\" where \"CODIGOEXPEDIENTE\"=950002",
                "delete from \"MATRÍCULAS\" where \"CODIGOMATRICULA\"=950002",
                "delete from \"CLIENTES\" where \"CODIGOCLIENTES\" in (950002,950003)");
        // Undoes the setting that carpeta changes, so later tests do not read templates from this
        // test's temp folder.
        JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad(JDatosGenerales.mcsInformesRutaBaseLocal, "");
    }

    /** Folder holding a copy of the bundled template psNombre, set as the local report folder. */
    private static File carpeta(String psNombre) throws Exception {
        File loDir = Files.createTempDirectory("informes").toFile();
        // The source path is relative, so these tests must run with the project root as working
        // directory.
        try (InputStream loIn = new java.io.FileInputStream("src/main/webapp/informes/" + psNombre)) {
            Files.copy(loIn, new File(loDir, psNombre).toPath());
        }
        JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad(JDatosGenerales.mcsInformesRutaBaseLocal, loDir.getPath());
        return loDir;
    }

    /** Runs the job; only opening the written PDF in a viewer may fail here (no desktop). */
    private static String vistaPreliminar(String psPDF, Runnable poTrabajo) throws Exception {
        // Deleting first makes the text read below come from this run and not from a PDF left by
        // an earlier one.
        new File(psPDF).delete();
        poTrabajo.run();
        try {
            return JImpPruebas.textoPDF(new File(psPDF));
        } finally {
            new File(psPDF).delete();
        }
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, so the printing calls can be written
     * inside abrir's wrapper.
     */
    interface ITrabajo { void run() throws Exception; }

    private static Runnable abrir(ITrabajo po) {
        return new Runnable() {
            public void run() {
                try {
                    po.run();
                } catch (IOException e) {
                    // no program to open documents on this machine
                } catch (Exception e) {
                    // Any exception other than IOException is rethrown unchecked, so it reaches
                    // the test through vistaPreliminar and fails it.
                    throw new RuntimeException(e);
                }
            }
        };
    }

    @Test
    public void solicitudExpediente() throws Exception {
        JImpPruebas.iniciar();
        limpiar();
        // The owner 950002 has an empty phone, so the 600111222 asserted below can only come from
        // the expediente's client 950003. The inspection is tied to the expediente by ANOEXP and
        // CODIGOEXPEDIENTE.
        JImpPruebas.sql(
            "insert into \"CLIENTES\"(\"CODIGOCLIENTES\",\"DNI/CIF\",\"TITULAR\",\"DOMICILIO\",\"TELF\") values (950002,'11111111H','TITULAR EXPEDIENTE','PLAZA 2',''),(950003,'22222222J','SOLICITANTE EXPEDIENTE','AVDA 3','600111222')",
            "insert into \"MATRÍCULAS\"(\"CODIGOMATRICULA\",\"MATRÍCULA\",\"BASTIDOR\",\"CODIGOCLIENTES\",\"FECHA 1º MATRICU\") values (950002,'5678CDF','WVWZZZ1JZXW000002',950002,'2010-05-01')",
            "insert into \"EXPEDIENTES" + msAno + "\"(\"CODIGOEXPEDIENTE\",\"CODIGOCLIENTE\",\"FECHAREVISION\",\"OBSERVACIONES\") values (950002,950003,now(),'CAMBIO DE RUEDAS')",
            "insert into \"INSPECCIONES" + msAno + "\"(\"NINSPEC\",\"CODIGOMATRICULA\",\"CODIGOCLIENTES\",\"FINSP\",\"HORAENTRADA\",\"ORDEN\",\"ANOEXP\",\"CODIGOEXPEDIENTE\") values (950002,950002,950002,now(),now(),1," + msAno + ",950002)");
        carpeta("expediente.xml");
        // as JT2EXPEDIENTES does for "Imprimir solicitud", with the template from the local folder
        JTEEEXPEDIENTES loExp = new JTEEEXPEDIENTES(JDatosGeneralesP.getDatosGenerales().getServer(),
                JDatosGeneralesP.getDatosGenerales().getItv(), Integer.parseInt(msAno));
        // Loads only expediente 950002, through an equality filter on its code, into the table
        // object the printer reads.
        loExp.recuperarFiltradosNormal(new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, JTEEEXPEDIENTES.lPosiCODIGOEXPEDIENTE, "950002"), false);
        JImpExpediente loImp = new JImpExpediente();
        loImp.setDestino(JImpExpediente.mclVistaPreliminar);
        loImp.comprobarVariosSERVIDOR(JDatosGeneralesP.getDatosGenerales());
        String ls = vistaPreliminar("expediente.pdf", abrir(new ITrabajo() {
            public void run() throws Exception {
                // The inspection passed is the one the loaded expediente returns.
                loImp.ImprimirExpediente(loExp, loExp.getInspeccion(), 0);
            }
        }));
        // The stored plate 5678CDF and date 2010-05-01 are expected as 5678 CDF and 01/05/2010, so
        // the checks also cover the formatting the printed sheet applies.
        assertTrue(ls, ls.contains("5678 CDF") && ls.contains("WVWZZZ1JZXW000002") && ls.contains("TITULAR EXPEDIENTE")
                && ls.contains("CAMBIO DE RUEDAS") && ls.contains(msAno) && ls.contains("600111222")
                && ls.contains("01/05/2010"));
    }

    @Test
    public void fichaAdicional() throws Exception {
        JImpPruebas.iniciar();
        JInformeFichaAdicionalParam loDatos = new JInformeFichaAdicionalParam();
        loDatos.msMatricula = "9999ZZZ";
        loDatos.msBastidor = "VF1ZZZ00000000009";
        loDatos.msNumCertificado = "CERT-77";
        JImpFichaAdicional loImp = new JImpFichaAdicional();
        loImp.setDestino(JImpFichaAdicional.mclVistaPreliminar);
        // Here the template folder is handed straight to the printer, in addition to the general
        // setting that carpeta also sets.
        loImp.setDatosServidor(carpeta("fichaAdicional.xml").getPath());
        loImp.setDatos(loDatos);
        String ls = vistaPreliminar("fichaAdicional.pdf", abrir(new ITrabajo() {
            public void run() throws Exception {
                loImp.imprimir();
            }
        }));
        assertTrue(ls, ls.contains("9999ZZZ") && ls.contains("VF1ZZZ00000000009") && ls.contains("CERT-77"));
    }
}
