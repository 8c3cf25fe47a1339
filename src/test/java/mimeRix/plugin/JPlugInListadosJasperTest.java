package mimeRix.plugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ListDatos.JListDatos;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import mimeRix.JMotorInformes;
import net.sf.jasperreports.engine.JasperCompileManager;
import org.junit.Test;
import solnoTra.impresion.JImpPruebas;

/** The Jasper listings plug-in ("Listado" of group Informes) prints the rows of a list window. */
public class JPlugInListadosJasperTest {

    @Test
    public void listadoDeLasFilas() throws Exception {
        JListDatos loList = new JListDatos(null, "CLIENTES", new String[] {"CODIGOCLIENTES", "DNI/CIF", "TITULAR", "TITULAR"},
                new int[] {1, 0, 0, 0}, new int[] {0});
        String[][] las = {{"1", "12345678Z", "PRIMERO LISTADO", "PAGADOR UNO"}, {"2", "87654321X", "SEGUNDO LISTADO", "PAGADOR DOS"}};
        for (String[] lasFila : las) {
            loList.addNew();
            for (int i = 0; i < lasFila.length; i++) {
                loList.getFields(i).setValue(lasFila[i]);
            }
            loList.update(false);
        }
        // two columns named TITULAR, as in the inspections list
        // the report the button builds, written as PDF instead of the preview window
        ByteArrayOutputStream loOut = new ByteArrayOutputStream();
        JMotorInformes loInf = new JMotorInformes(JMotorInformes.mclPDF, loOut);
        loInf.setList(loList);
        loInf.lanzarInformeCompilado(JasperCompileManager.compileReport(
                JPlugInListadosJasper.getDiseno("Clientes", loList, new int[] {40, 80})));
        File loPDF = File.createTempFile("listado", ".pdf");
        loPDF.deleteOnExit();
        Files.write(loPDF.toPath(), loOut.toByteArray());
        String ls = JImpPruebas.textoPDF(loPDF);
        assertTrue(ls, ls.contains("Clientes") && ls.contains("12345678Z") && ls.contains("SEGUNDO LISTADO")
                && ls.contains("PAGADOR DOS"));
    }

    @Test
    public void ficheroDeSalidaCerrado() throws Exception {
        JListDatos loList = new JListDatos(null, "CLIENTES", new String[] {"CODIGOCLIENTES", "TITULAR"},
                new int[] {1, 0}, new int[] {0});
        loList.addNew();
        loList.getFields(0).setValue("1");
        loList.getFields(1).setValue("PRIMERO LISTADO");
        loList.update(false);
        File loPDF = File.createTempFile("listado", ".pdf");
        loPDF.deleteOnExit();
        // the engine opens the file itself from the path, and must close it once the PDF is written
        JMotorInformes loInf = new JMotorInformes(JMotorInformes.mclPDF, loPDF.getAbsolutePath());
        loInf.setList(loList);
        loInf.lanzarInformeCompilado(JasperCompileManager.compileReport(
                JPlugInListadosJasper.getDiseno("Clientes", loList, new int[] {40, 80})));
        File[] laFd = new File("/proc/self/fd").listFiles();
        for (int i = 0; i < laFd.length; i++) {
            try {
                assertFalse(laFd[i].getName(), Files.readSymbolicLink(laFd[i].toPath()).equals(loPDF.toPath()));
            } catch (java.io.IOException e) {
                // the descriptor used to list the folder is gone by now
            }
        }
        assertTrue(JImpPruebas.textoPDF(loPDF).contains("PRIMERO LISTADO"));
    }
}
