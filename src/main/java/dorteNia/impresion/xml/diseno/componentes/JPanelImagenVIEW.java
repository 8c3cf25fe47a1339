// Project-own report designer view of dorteNia, written from its callers.
package dorteNia.impresion.xml.diseno.componentes;

import dorteNia.impresion.xml.JxmlElemento;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.JxmlImagen;
import dorteNia.impresion.xml.diseno.JPanelDESIGN;

import javax.swing.JPanel;

/** View of a image element in the design; the image is painted by its border. */
public class JPanelImagenVIEW extends JPanel {
    private static final long serialVersionUID = 1L;
    public final JPanelDESIGN moPadre;
    public final JxmlElemento moDesign;

    public JPanelImagenVIEW(JPanelDESIGN poPadre, JxmlImagen poImagen, JxmlInforme poInforme) {
        moPadre = poPadre;
        moDesign = poImagen;
        setOpaque(false);
        setBorder(new JPintaImagen(poImagen, poInforme, this));
    }
}
