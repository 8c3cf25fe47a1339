// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.seleccionFicheros;

import java.io.File;
import javax.swing.filechooser.FileFilter;

/** File chooser filter that accepts folders and files with one of the given extensions (any case). */
public class JFileChooserFiltroPorExtension extends FileFilter {
    private final String msDescripcion;
    private final String[] masExtensiones;

    public JFileChooserFiltroPorExtension(String psDescripcion, String psExtension) {
        this(psDescripcion, new String[]{psExtension});
    }

    public JFileChooserFiltroPorExtension(String psDescripcion, String[] pasExtensiones) {
        msDescripcion = psDescripcion;
        masExtensiones = pasExtensiones;
    }

    public boolean accept(File poFichero) {
        if (poFichero.isDirectory()) return true;
        String lsNombre = poFichero.getName();
        int ll = lsNombre.lastIndexOf('.');
        if (ll < 0) return false;
        String lsExt = lsNombre.substring(ll + 1);
        for (String lsE : masExtensiones) {
            if (lsE.equalsIgnoreCase(lsExt)) return true;
        }
        return false;
    }

    public String getDescription() {
        return msDescripcion;
    }
}
