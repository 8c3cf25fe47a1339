// Replacement for the missing utilesx framework library, written from its callers.
package utilesx;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/** Opens documents with the system's program for their type. */
public class JEjecutar {
    private JEjecutar() {
    }

    /** Opens psRuta (relative to the working directory) with java.awt.Desktop, else xdg-open. */
    public static void abrirDocumento(String psRuta) throws IOException {
        File loFile = new File(psRuta).getAbsoluteFile();
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
            Desktop.getDesktop().open(loFile);
        } else {
            new ProcessBuilder("xdg-open", loFile.getPath()).inheritIO().start();
        }
    }
}
