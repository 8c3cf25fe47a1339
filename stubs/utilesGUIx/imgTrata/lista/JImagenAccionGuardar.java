// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.imgTrata.lista;

import ListDatos.JListDatos;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import javax.swing.JFileChooser;
import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;

/**
 * Gallery action that saves the images of the chosen rows (path or URL in column 0 of the
 * controller's list) to files the user picks.
 */
public class JImagenAccionGuardar implements IEjecutarExtend {
    private final IPanelControlador moControlador;

    public JImagenAccionGuardar(IPanelControlador poControlador) {
        moControlador = poControlador;
    }

    public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
        JListDatos loList = moControlador.getConsulta().getList();
        for (int i = 0; i < plIndex.length; i++) {
            loList.setIndex(plIndex[i]);
            String lsRuta = loList.getFields(0).getString();
            File loOrigen = new File(lsRuta);
            URL loURL = loOrigen.exists() ? loOrigen.toURI().toURL() : new URL(lsRuta);
            JFileChooser loSelec = new JFileChooser();
            loSelec.setSelectedFile(new File(new File(loURL.getPath()).getName()));
            if (loSelec.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) continue;
            try (InputStream loIn = loURL.openStream()) {
                Files.copy(loIn, loSelec.getSelectedFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
