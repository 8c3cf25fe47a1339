/*
 * Runs the Combinar action of the invoice-lines list over two inspections of October 2026 with a
 * minimal .docx template. The test answers the action's file chooser itself and checks the two
 * merged documents written to a folder in the temp directory. The action runs on its own thread
 * because it waits on the chooser dialog; the test finds that dialog, picks the template on the
 * Swing thread and then joins the action. The rows, and a plantillasWord folder if this run
 * created it, are removed after the class.
 */
package solnoTra.plugIn;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.JPruebaBD;
import solnoTra.factMensual.consultas.JCFacturacionMensualLineas;
import solnoTra.factMensual.tablasControladoras.JT2FACTURACIONMENSUALLINEAS;
import solnoTra.plugIn.impresion.word.JAccionesWordCombinar;
import utilesGUIx.ActionEventCZ;

/** Word merge on the invoice-lines list: "Combinar" writes one document per selected row. */
public class JAccionesWordCombinarTest {
    private static final File moPlantillas = new File(System.getProperty("user.dir"), "plantillasWord");
    /**
     * Read when the class loads, before any test, so fin deletes plantillasWord only if it did not
     * exist beforehand.
     */
    private static final boolean mbHabia = moPlantillas.exists();

    @BeforeClass
    public static void ini() throws Exception {
        JPruebaBD.iniciar();
        JPruebaBD.inspeccion(9631, "9631WRD", "2026-10-05", 40);
        JPruebaBD.inspeccion(9632, "9632WRD", "2026-10-06", 50);
    }

    @AfterClass
    public static void fin() throws Exception {
        JPruebaBD.borrar();
        if (!mbHabia) borrar(moPlantillas);
    }

    private static void borrar(File po) {
        // Deletes depth first, since File.delete does not remove a folder that still has entries.
        if (po.isDirectory()) for (File lo : po.listFiles()) borrar(lo);
        po.delete();
    }

    @Test
    public void combinar() throws Exception {
        JCFacturacionMensualLineas loLineas = new JCFacturacionMensualLineas(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales().getItv());
        loLineas.crearSelect("1/10/2026", "31/10/2026", "9601", "N");
        loLineas.refrescar(false, false);
        JT2FACTURACIONMENSUALLINEAS loCtrl = new JT2FACTURACIONMENSUALLINEAS(JDatosGeneralesP.getDatosGenerales().getServer(), JDatosGeneralesP.getDatosGenerales(), loLineas);
        // Both inspections must be in the list, because the action below is given rows 0 and 1.
        assertEquals(2, loCtrl.getConsulta().getList().size());

        File loPlantilla = File.createTempFile("carta", ".docx");
        // The template is a zip holding only word/document.xml, with «MATRICULA» and «TITULAR» as
        // merge fields to be replaced for each row.
        try (ZipOutputStream lo = new ZipOutputStream(new FileOutputStream(loPlantilla))) {
            lo.putNextEntry(new ZipEntry("word/document.xml"));
            lo.write("<w:document><w:t>Vehículo «MATRICULA» de «TITULAR»</w:t></w:document>".getBytes(StandardCharsets.UTF_8));
            lo.closeEntry();
        }
        // Set one second back, to allow for coarse file timestamps when the output folder is
        // matched below.
        long llAntes = System.currentTimeMillis() - 1000;
        Thread loHilo = new Thread(new Runnable() {
            public void run() {
                try {
                    new JAccionesWordCombinar(loCtrl).actionPerformed(new ActionEventCZ(JAccionesWordCombinarTest.this, 0, "Combinar"), new int[] {0, 1});
                } catch (Exception e) {
                    // nothing here opens the folder written
                }
            }
        });
        loHilo.start();
        JFileChooser loChooser = null;
        // Polls every 100 ms, for about 10 seconds at most, for a showing dialog whose first
        // content component is a JFileChooser.
        for (int i = 0; i < 100 && loChooser == null; i++) {
            Thread.sleep(100);
            for (Window lo : Window.getWindows())
                if (lo.isShowing() && lo instanceof JDialog && ((JDialog) lo).getContentPane().getComponent(0) instanceof JFileChooser)
                    loChooser = (JFileChooser) ((JDialog) lo).getContentPane().getComponent(0);
        }
        assertNotNull(loChooser);
        final JFileChooser loC = loChooser;
        // The chooser is driven on the Swing event thread; approveSelection closes it and lets the
        // action go on with the template.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                loC.setSelectedFile(loPlantilla); loC.approveSelection();
            }
        });
        loHilo.join(20000);
        loPlantilla.delete();

        File loDir = null;
        // The output folder is a temp entry whose name starts with combinar and that changed since
        // llAntes; if several match, the last one listed wins.
        for (File lo : new File(System.getProperty("java.io.tmpdir")).listFiles())
            if (lo.getName().startsWith("combinar") && lo.lastModified() >= llAntes) loDir = lo;
        assertNotNull(loDir);
        File[] laDocs = loDir.listFiles();
        // One document is expected for each of the two selected rows.
        assertEquals(2, laDocs.length);
        StringBuilder loTextos = new StringBuilder();
        for (File lo : laDocs) {
            try (ZipFile loZip = new ZipFile(lo)) {
                loTextos.append(new String(loZip.getInputStream(loZip.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        borrar(loDir);
        assertTrue(loTextos.toString(), loTextos.indexOf("Vehículo 9631WRD de TRANSPORTES PRUEBA SL") >= 0);
        assertTrue(loTextos.indexOf("9632WRD") >= 0);
    }
}
