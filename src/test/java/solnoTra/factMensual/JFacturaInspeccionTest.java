package solnoTra.factMensual;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

import org.junit.AfterClass;
import org.junit.Test;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;
import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

/** The inspections-list "Factura" button: the invoice of one inspection, shown as a Jasper preview, carries the client's NIF and the line's whole date. */
public class JFacturaInspeccionTest {
    @AfterClass
    public static void fin() throws Exception {
        JPruebaBD.borrar();
    }

    @Test
    public void facturaDeUnaInspeccion() throws Exception {
        JPruebaBD.iniciar();
        JPruebaBD.inspeccion(9611, "9611PRB", "2026-10-05", 40);
        // the invoice goes to the billing client, which the new-inspection form sets to the plate's client
        JPruebaBD.sql("UPDATE \"INSPECCIONES2026\" SET \"CLIENTEQUESTOR\"=9601, \"FINSP\"='2026-10-05 08:30' WHERE \"NINSPEC\"=9611");
        JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(JDatosGeneralesP.getDatosGenerales().getServer(), "3001", "2026", "9611");
        JPlugInFactMensual.imprimirFact(loInsp.moList.moServidor, loInsp);

        JasperViewer loVisor = null;
        for (int i = 0; i < 300 && loVisor == null; i++) {
            Thread.sleep(100);
            for (Window lo : Window.getWindows()) if (lo instanceof JasperViewer && lo.isShowing()) loVisor = (JasperViewer) lo;
        }
        assertNotNull(loVisor);
        java.lang.reflect.Field loVista = JasperViewer.class.getDeclaredField("viewer"), loCampo = JRViewer.class.getDeclaredField("viewerContext");
        loVista.setAccessible(true);
        loCampo.setAccessible(true);
        JasperPrint loPrint = ((JRViewerController) loCampo.get(loVista.get(loVisor))).getJasperPrint();
        loVisor.dispose();
        ByteArrayOutputStream loPDF = new ByteArrayOutputStream();
        JasperExportManager.exportReportToPdfStream(loPrint, loPDF);

        // the page text lies in the deflated content streams of the PDF
        String ls = loPDF.toString("ISO-8859-1"), lsTexto = "";
        Matcher loM = Pattern.compile("(?<!end)stream\r?\n").matcher(ls);
        while (loM.find()) {
            byte[] lab = ls.substring(loM.end(), ls.indexOf("endstream", loM.end())).getBytes("ISO-8859-1");
            try { lsTexto += new String(new InflaterInputStream(new java.io.ByteArrayInputStream(lab)).readAllBytes(), "ISO-8859-1"); } catch (java.io.IOException e) { }
        }
        // the invoice line shows the inspection's whole date and time
        assertTrue(lsTexto, lsTexto.contains("NIF 00000001R") && lsTexto.contains("(05/10/2026 08:30:00)"));
    }
}
