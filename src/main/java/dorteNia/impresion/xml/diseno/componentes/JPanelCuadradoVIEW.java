// Project-own report designer view of dorteNia, written from its callers.
package dorteNia.impresion.xml.diseno.componentes;

import dorteNia.impresion.xml.JxmlElemento;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.JxmlCuadrado;
import dorteNia.impresion.xml.diseno.JPanelDESIGN;

import javax.swing.JPanel;

/** View of a square element in the design; the square is painted by its border. */
public class JPanelCuadradoVIEW extends JPanel {
    private static final long serialVersionUID = 1L;
    public final JPanelDESIGN moPadre;
    public final JxmlElemento moDesign;

    public JPanelCuadradoVIEW(JPanelDESIGN poPadre, JxmlCuadrado poCuadrado, JxmlInforme poInforme) {
        moPadre = poPadre;
        moDesign = poCuadrado;
        setOpaque(false);
        setBorder(new JPintaCuadrado(poCuadrado, poInforme, this));
    }
}
