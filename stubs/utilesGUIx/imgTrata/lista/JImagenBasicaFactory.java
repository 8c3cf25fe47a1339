// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.imgTrata.lista;

import ListDatos.JListDatos;
import java.awt.Image;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import utilesGUIx.imgTrata.JIMGTrata;

/**
 * Makes the gallery's thumbnail of a list row: the image whose path or URL is in column
 * mlColumnaImagen, captioned with column mlColumnaDescripcion.
 */
public class JImagenBasicaFactory {
    public static final int mclTamano = 160;
    private final int mlColumnaImagen;
    private final int mlColumnaDescripcion;

    public JImagenBasicaFactory(int plColumnaImagen, int plColumnaDescripcion) {
        mlColumnaImagen = plColumnaImagen;
        mlColumnaDescripcion = plColumnaDescripcion;
    }

    public int getColumnaImagen() {
        return mlColumnaImagen;
    }

    /** Thumbnail of the list's current row. */
    public JLabel getImagen(JListDatos poList) {
        JLabel loLabel = new JLabel(poList.getFields(mlColumnaDescripcion).getString(), SwingConstants.CENTER);
        loLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        loLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        ImageIcon loIcono = JIMGTrata.getIMGTrata().getImagenCargada(poList.getFields(mlColumnaImagen).getString());
        if (loIcono != null && loIcono.getIconWidth() > 0) {
            double ld = Math.min(1.0, (double) mclTamano / Math.max(loIcono.getIconWidth(), loIcono.getIconHeight()));
            loLabel.setIcon(new ImageIcon(loIcono.getImage().getScaledInstance(
                    Math.max(1, (int) (loIcono.getIconWidth() * ld)), Math.max(1, (int) (loIcono.getIconHeight() * ld)), Image.SCALE_SMOOTH)));
        }
        return loLabel;
    }
}
