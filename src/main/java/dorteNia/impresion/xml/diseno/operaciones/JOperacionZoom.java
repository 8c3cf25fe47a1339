// Project-own report designer operation of dorteNia, written from its callers.
package dorteNia.impresion.xml.diseno.operaciones;

import dorteNia.impresion.xml.IxmlOperacion;
import dorteNia.impresion.xml.JxmlElemento;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.diseno.JPanelDESIGN;

/**
 * Applies the zoom stored in the report's design: the views of the elements are laid out again
 * at the new scale (the elements keep their positions in cm).
 */
public class JOperacionZoom implements IxmlOperacion {
    private final JxmlInforme moInforme;

    public JOperacionZoom(JxmlInforme poInforme) {
        moInforme = poInforme;
        JPanelDESIGN.refrescar(moInforme);
    }

    public void visitar(JxmlElemento poElemento) {
        JPanelDESIGN.refrescar(moInforme);
    }
}
