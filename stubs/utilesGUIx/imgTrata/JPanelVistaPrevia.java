// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.imgTrata;

import java.awt.Graphics;
import java.awt.Image;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/** Panel that shows one image scaled to fit, keeping its proportions. */
public class JPanelVistaPrevia extends JPanel {
    private Image moImagen;

    public JPanelVistaPrevia() {
        super();
    }

    /** Shows the image at a file path, URL or class path resource (none when it can't be read). */
    public void setImagen(String psRuta) {
        ImageIcon loIcono = psRuta == null ? null : JIMGTrata.getIMGTrata().getImagenCargada(psRuta);
        setImagen(loIcono == null ? null : loIcono.getImage());
    }

    public void setImagen(Image poImagen) {
        moImagen = poImagen;
        repaint();
    }

    public Image getImagen() {
        return moImagen;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (moImagen == null) return;
        int llAncho = moImagen.getWidth(this), llAlto = moImagen.getHeight(this);
        if (llAncho <= 0 || llAlto <= 0) return;
        double ldEscala = Math.min((double) getWidth() / llAncho, (double) getHeight() / llAlto);
        int llW = (int) (llAncho * ldEscala), llH = (int) (llAlto * ldEscala);
        g.drawImage(moImagen, (getWidth() - llW) / 2, (getHeight() - llH) / 2, llW, llH, this);
    }
}
