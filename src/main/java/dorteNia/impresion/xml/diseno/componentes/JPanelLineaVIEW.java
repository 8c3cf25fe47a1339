// Project-own report designer view of dorteNia, written from its callers.
package dorteNia.impresion.xml.diseno.componentes;

import dorteNia.impresion.xml.JxmlElemento;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.JxmlLinea;
import dorteNia.impresion.xml.diseno.JPanelDESIGN;

import javax.swing.JPanel;

/** View of a line element in the design; the line is painted by its border. */
public class JPanelLineaVIEW extends JPanel {
    private static final long serialVersionUID = 1L;
    public final JPanelDESIGN moPadre;
    public final JxmlElemento moDesign;

    public JPanelLineaVIEW(JPanelDESIGN poPadre, JxmlLinea poLinea, JxmlInforme poInforme) {
        moPadre = poPadre;
        moDesign = poLinea;
        setOpaque(false);
        setBorder(new JPintaLinea(poLinea, poInforme, this));
    }
}
