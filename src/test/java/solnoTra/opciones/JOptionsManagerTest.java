package solnoTra.opciones;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import utiles.config.JDatosGeneralesXML;

/** Options > Impresos: settings read from and written to the options file. */
public class JOptionsManagerTest {
    private File moFile;

    private JOptionsManager getOpciones() throws Exception {
        File loFile = moFile = File.createTempFile("opciones", ".xml");
        loFile.deleteOnExit();
        Files.write(loFile.toPath(), ("<DatosGenerales><Grupo nombre=\"Impresos\"><Grupo nombre=\"Defecto\"/></Grupo>"
                + "<Propiedad nombre=\"Impresora\" bandeja=\"1\"/></DatosGenerales>").getBytes("UTF-8"));
        return new JOptionsManager(new JDatosGeneralesXML(loFile.getPath()));
    }

    /** A property stored without a value gives the default value. */
    @Test
    public void propiedadSinValorDaDefecto() throws Exception {
        assertEquals("PDF", getOpciones().getPropiedad("Impresora", "PDF"));
    }

    /** A property set in a nested group goes into that group, not into a new group at the root. */
    @Test
    public void propiedadEnSubgrupo() throws Exception {
        JOptionsManager loOpc = getOpciones();
        loOpc.setPropiedad("Defecto", "Copias", "2");
        loOpc.guardar();
        String ls = new String(Files.readAllBytes(moFile.toPath()), "UTF-8");
        assertEquals(ls, ls.indexOf("\"Defecto\""), ls.lastIndexOf("\"Defecto\""));
        assertTrue(ls, ls.indexOf("\"Copias\"") < ls.indexOf("</Grupo>"));
    }
}
