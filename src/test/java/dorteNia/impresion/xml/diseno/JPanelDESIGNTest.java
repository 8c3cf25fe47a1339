/*
 * Builds a report as the designer's new-report action does, with one extensible band and one font,
 * both named general, then adds a text, a line, a box and an image through the design panel. The
 * report is saved to a temporary XML file and read back, and the read copy is printed to PDF. The
 * test passes only if the text set on the first element survives all three steps.
 */
package dorteNia.impresion.xml.diseno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dorteNia.impresion.pdf.JPDFImprimirInforme;
import dorteNia.impresion.xml.JxmlBanda;
import dorteNia.impresion.xml.JxmlFuente;
import dorteNia.impresion.xml.JxmlGuardarInforme;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.JxmlLectorInforme;
import dorteNia.impresion.xml.JxmlTexto;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import solnoTra.impresion.JImpPruebas;

/** Archivo > Diseño informes: new report, add text, line, box and image, save, open again, PDF preview. */
public class JPanelDESIGNTest {

    @Test
    public void nuevoGuardarAbrirYVistaPreliminar() throws Exception {
        // a new report as the designer's "Nuevo informe" builds it
        JxmlInforme loInf = new JxmlInforme("");
        JxmlBanda loB = new JxmlBanda();
        loB.setNombre("general");
        loB.setExtensible(true);
        loInf.add(loB);
        JxmlFuente loF = new JxmlFuente();
        loF.setNombre("general");
        loInf.add(loF);
        JPanelPreview loPrev = new JPanelPreview();
        loPrev.setDatos(loInf);
        JPanelDESIGN loDis = loPrev.getPanelDesign();
        // The factory singleton turns each name into a design element and the panel adds it, so
        // the element list keeps this order, with text at index 0 and image at index 3.
        for (String ls : new String[] {"texto", "linea", "cuadrado", "imagen"}) {
            loDis.addNuevo(JFactoryDesignXML.getInstance().getDesignXMLElem(ls));
        }
        ((JxmlTexto) loInf.getElementos().get(0)).setTexto("Hola informe");
        loInf.getElementos().get(0).setNombre("txtSaludo");

        File loFile = File.createTempFile("diseno", ".xml");
        loFile.deleteOnExit();
        JxmlGuardarInforme.guardarInforme(loInf, loFile.getAbsolutePath());
        JxmlInforme loLeido = JxmlLectorInforme.leerInforme(loFile.getAbsolutePath());
        assertEquals(4, loLeido.getElementos().size());
        // The image, which had no band set here, is read back in the general band.
        assertEquals("general", loLeido.getElementos().get(3).getBanda());
        // The single image, looked up by the empty name, gets a 20x20 bitmap before printing.
        loLeido.getImagen("").get(0).setImagen(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB));

        File loPDF = File.createTempFile("prueba", ".pdf");
        loPDF.deleteOnExit();
        try (FileOutputStream loOut = new FileOutputStream(loPDF)) {
            JPDFImprimirInforme.imprimir(loLeido, loOut);
        }
        // Extracting the PDF's text and finding the string set on element 0 shows the string
        // passed through save, read and print.
        assertTrue(JImpPruebas.textoPDF(loPDF).contains("Hola informe"));
    }
}
