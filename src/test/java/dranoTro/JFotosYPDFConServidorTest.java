/*
 * Runs the PDF, photo and plate-photo actions against a test server in internet mode. The shared
 * general data's server is given an internet client logged in as user 1, and the teardown removes
 * that client and sets the type back to BD. Setup inserts a client, a plate, an expediente and an
 * inspection keyed 950203 for the current year, with a CVE for the QR address. Cleanup deletes
 * those rows and any stored images. Each test sends a request and then checks the file or image
 * the server produced.
 */
package dranoTro;

import static org.junit.Assert.*;

import ListDatos.IResultado;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JServerServidorDatos;
import ListDatos.JServerServidorDatosInternet;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.GregorianCalendar;
import javax.imageio.ImageIO;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import solnoTra.JDatosGeneralesP;
import utiles.JDateEdu;
import velmeZa.tablas2.JDirectoriosImagenesStatic;
import velmeZa.transmisionesYDatos.JFOTODOCUMENTO;
import velmeZa.transmisionesYDatos.JFOTOListaElementos;
import velmeZa.transmisionesYDatos.envios.JEnvioInternetDatos;

/** PDF Guardar/Repasar, Seleccionar foto/Ver imagen and the plate's photo as the desktop runs them in internet mode. */
public class JFotosYPDFConServidorTest {
    private static JServidorPrueba moSrv;
    private static JServerServidorDatosInternet moInternet;
    /**
     * The year tables are named with this value, for example EXPEDIENTES or INSPECCIONES followed
     * by the current year.
     */
    private static final String msAno = String.valueOf(new GregorianCalendar().get(GregorianCalendar.YEAR));

    @BeforeClass
    public static void iniciar() throws Exception {
        moSrv = new JServidorPrueba();
        moInternet = new JServerServidorDatosInternet(JServerServidorDatos.mclTipoInternet, moSrv.msURL, "selectDatos.ctrl", "guardarDatos.ctrl");
        moInternet.setUsuario("1", "admin");
        ((JServerServidorDatos) JDatosGeneralesP.getDatosGenerales().getServer()).setServerInternet(moInternet);
        // Cleaning before inserting removes rows that a stopped run left behind.
        limpiar();
        JServidorPrueba.sql("insert into \"CLIENTES\"(\"CODIGOCLIENTES\",\"DNI/CIF\",\"TITULAR\") values (950203,'44444444A','TITULAR FOTOS');"
            + "insert into \"MATRÍCULAS\"(\"CODIGOMATRICULA\",\"MATRÍCULA\",\"BASTIDOR\",\"CODIGOCLIENTES\",\"FECHA 1º MATRICU\") values (950203,'9503BCD','VSSZZZ6JZ1R950203',950203,'2012-01-01');"
            + "insert into \"EXPEDIENTES" + msAno + "\"(\"CODIGOEXPEDIENTE\",\"CODIGOCLIENTE\",\"FECHAREVISION\") values (950203,950203,now());"
            + "insert into \"INSPECCIONES" + msAno + "\"(\"NINSPEC\",\"CODIGOMATRICULA\",\"CODIGOCLIENTES\",\"FINSP\",\"HORAENTRADA\",\"FCADUCIDAD\",\"CODIGORESULTADO\",\"ORDEN\",\"ANOEXP\",\"CODIGOEXPEDIENTE\",\"IDENTIFICADORUNICORARO\") values (950203,950203,950203,now(),now(),now() + interval '2 years','F',1," + msAno + ",950203,'CVE950203')");
    }

    @AfterClass
    public static void terminar() throws Exception {
        ((JServerServidorDatos) JDatosGeneralesP.getDatosGenerales().getServer()).setServerInternet(null);
        ((JServerServidorDatos) JDatosGeneralesP.getDatosGenerales().getServer()).setTipo(JServerServidorDatos.mclTipoBD);
        limpiar();
        moSrv.parar();
    }

    private static void limpiar() throws Exception {
        // The image tables are matched on the quoted text '950203', while the other tables use the
        // number.
        JServidorPrueba.sql("delete from \"INSPECCIONESIMG\" where \"NINSPEC\"='950203';delete from \"EXPEDIENTESIMG\" where \"CODIGOEXPEDIENTE\"='950203';"
            + "delete from \"INSPECCIONES" + msAno + "\" where \"NINSPEC\"=950203;delete from \"EXPEDIENTES" + msAno + "\" where \"CODIGOEXPEDIENTE\"=950203;"
            + "delete from \"MATRÍCULAS\" where \"CODIGOMATRICULA\"=950203;delete from \"CLIENTES\" where \"CODIGOCLIENTES\"=950203");
    }

    /**
     * Wraps the text in a JEnvioInternetDatos, sends it to the action through the internet client
     * and casts the decoded answer to IResultado.
     */
    private static IResultado enviar(String psAccion, String psMensaje) throws Exception {
        JEnvioInternetDatos loDatos = new JEnvioInternetDatos();
        loDatos.msMensaje = psMensaje;
        return (IResultado) moInternet.recibirObjeto(moInternet.enviarObjeto(psAccion, loDatos));
    }

    /**
     * Writes a black JPEG of the given width and a height of 20. The tests read the width back to
     * tell which image the server served.
     */
    private static File imagen(int plAncho) throws Exception {
        File lo = File.createTempFile("foto", ".jpg");
        lo.deleteOnExit();
        ImageIO.write(new BufferedImage(plAncho, 20, BufferedImage.TYPE_INT_RGB), "jpg", lo);
        return lo;
    }

    @Test
    public void pdfGuardarYPdfRepasar() throws Exception {
        String lsItv = JDatosGeneralesP.getDatosGenerales().getItv();
        // The expected output is Inspeccion950203.pdf, in today's dated folder under the server's
        // pdf directory.
        File loPDF = new File(JDirectoriosImagenesStatic.getRutaBase(new File(moSrv.moDir, "pdf").getPath(), new JDateEdu()), "Inspeccion950203.pdf");
        // The message is a row of fields: the general data's Itv value, the year and inspection
        // 950203, then 0, false, an empty field and an observation text.
        IResultado lo = enviar("informePDF.ctrl", new JFilaDatosDefecto(new String[]{lsItv, msAno, "950203", "0", "false", "", "OBSERVACION PDF"}).toString());
        assertTrue(lo.getMensaje(), lo.getBien() && loPDF.exists());
        // the inspection report the server prints (as APDAProcesarMatricula does after the mechanic's defects)
        String ls = solnoTra.impresion.JImpPruebas.textoPDF(loPDF);
        // The frame number and holder name come from the setup's plate and client rows, so finding
        // them shows the printed report joined those rows to the inspection.
        assertTrue(ls, ls.contains("VSSZZZ6JZ1R950203") && ls.contains("TITULAR FOTOS"));
        // the QR's address (informeExterno.ctrl) serves that PDF, from the start data's PDF folder
        try (java.io.InputStream loIn = new URL(moSrv.msURL + "informeExterno.ctrl?CVE950203").openStream()) {
            // The setup's CVE selects the inspection, and a served body as long as the file shows
            // the action returned that PDF.
            assertEquals(loPDF.length(), loIn.readAllBytes().length);
        }
        // Deleting the PDF lets the repass action show that it writes the file again.
        assertTrue(loPDF.delete());
        String lsHoy = new JDateEdu().msFormatear("dd/MM/yyyy");
        // Repasses from today to today, with the separator after each date.
        lo = enviar("informepdfrepasar.ctrl", lsHoy + JFilaDatosDefecto.mcsSeparacion1 + lsHoy + JFilaDatosDefecto.mcsSeparacion1);
        assertTrue(lo.getMensaje(), lo.getBien() && loPDF.exists());
    }

    @Test
    public void seleccionarFotoYVerImagenDelExpediente() throws Exception {
        JFOTOListaElementos loFotos = new JFOTOListaElementos(moInternet, JDatosGeneralesP.getDatosGenerales().getItv());
        JFOTODOCUMENTO loFoto = new JFOTODOCUMENTO();
        // The photo is attached to expediente 950203 of this year with index 1, the same index
        // later passed to getImagenExp, using a 31-pixel-wide image.
        loFoto.rellenarArchExp("950203", msAno, imagen(31).getPath(), 1);
        loFotos.add(loFoto);
        IResultado lo = loFotos.enviarFotos();
        assertTrue(lo.getMensaje(), lo.getBien());
        BufferedImage loImg = ImageIO.read(new URL(JDatosGeneralesP.getDatosGenerales().getImagenExp(1, "", msAno, "950203")));
        // A width of 31 shows the served image is the one just sent.
        assertEquals(31, loImg.getWidth());
    }

    @Test
    public void fotoDeLaMatriculaGuardadaEnSuInspeccion() throws Exception {
        // The plate photo is sent by plate text, not by inspection number. getImagenInsp with
        // index 0 for inspection 950203 must then serve it, which the width of 47 confirms.
        JFOTOListaElementos.enviar(moInternet, imagen(47).getPath(), "9503BCD", JDatosGeneralesP.getDatosGenerales().getItv());
        BufferedImage loImg = ImageIO.read(new URL(JDatosGeneralesP.getDatosGenerales().getImagenInsp(0, "", msAno, "950203")));
        assertEquals(47, loImg.getWidth());
    }
}
