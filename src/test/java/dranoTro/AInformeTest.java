/*
 * Checks informe.ctrl and the server's own report lookup. For each listed template, the URL built
 * by JDirectoriosImagenesStatic.getInforme must return the same bytes as the file under
 * src/main/webapp/informes and must parse to a report with that name. An unknown name must give an
 * empty body. The second test builds general data from the XML settings held by the server context
 * and checks that the computed report path ends in informeEspi.xml.
 */
package dranoTro;

import static org.junit.Assert.*;

import dorteNia.impresion.xml.JxmlLectorInforme;
import java.io.InputStream;
import java.net.URL;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import solnoTra.JDatosGenerales;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;
import utiles.config.JDatosGeneralesXML;
import velmeZa.tablas2.JDirectoriosImagenesStatic;

/** informe.ctrl serves the templates the desktop fetches to print; the server prints with its own. */
public class AInformeTest {
    private static JServidorPrueba moSrv;

    @BeforeClass
    public static void iniciar() throws Exception {
        moSrv = new JServidorPrueba();
    }

    @AfterClass
    public static void terminar() {
        moSrv.parar();
    }

    @Test
    public void informeCtrlDevuelveLasPlantillas() throws Exception {
        // Each pair is a folder and a report name, but only the name at index 1 is used, both for
        // the URL and for the expected file path.
        String[][] las = {{"impresion/", "expediente"}, {"impresion/", "fichaAdicional"}, {"impresion/", "expedienteslistado"},
            {"plugInRecordatorios/", "recordatorio"}, {"plugInRecordatorios/", "recordatorio2"}, {"plugInEtiq/", "etiq"},
            {"tarjetas/impresion/", "ficha"}, {"tarjetas/impresion/", "fichaObs"}, {"tarjetas/impresion/", "fichaExtra"}};
        for (String[] ls : las) {
            String lsURL = JDirectoriosImagenesStatic.getInforme(moSrv.msURL, "", ls[1] + ".xml");
            try (InputStream loIn = new URL(lsURL).openStream(); InputStream loRec = new java.io.FileInputStream("src/main/webapp/informes/" + ls[1] + ".xml")) {
                // Byte equality shows the template is served exactly as stored.
                assertArrayEquals(ls[1], loRec.readAllBytes(), loIn.readAllBytes());
            }
            assertEquals(ls[1], JxmlLectorInforme.leerInforme(lsURL).getNombre());
        }
        try (InputStream loIn = new URL(JDirectoriosImagenesStatic.getInforme(moSrv.msURL, "", "noexiste.xml")).openStream()) {
            // An unknown template gives an empty body, not an error status: for an HTTP error
            // status, openStream would throw instead.
            assertEquals(0, loIn.readAllBytes().length);
        }
    }

    /** The inspection report APDAProcesarMatricula prints (AInformePDFStatic, JImpInforme.setDatosGenerales). */
    @Test
    public void elServidorEncuentraElInformeDeInspeccion() throws Exception {
        JDatosGenerales loD = new JDatosGenerales();
        loD.setDatosGeneralesXML((JDatosGeneralesXML) moSrv.moContexto.getAttribute(JDatosGeneralesXML.class.getName()));
        loD.setDatosGenerales(new JTEEDATOSGENERALES2(solnoTra.JDatosGeneralesP.getDatosGenerales().getServer()));
        String ls = JDirectoriosImagenesStatic.getRutaInforme(loD.getInformesRutaBaseCALCULADO(), loD.getInformeCALCULADO());
        assertTrue(ls, ls.endsWith("informes/informeEspi.xml"));
        assertEquals("informeEspi", JxmlLectorInforme.leerInforme(ls).getNombre());
    }
}
