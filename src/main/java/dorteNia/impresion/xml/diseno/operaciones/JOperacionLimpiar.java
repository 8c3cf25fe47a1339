// Project-own report designer operation of dorteNia, written from its callers.
package dorteNia.impresion.xml.diseno.operaciones;

import dorteNia.impresion.xml.IxmlOperacion;
import dorteNia.impresion.xml.JxmlElemento;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.JxmlTexto;
import dorteNia.impresion.xml.diseno.JPanelDESIGN;

/** Empties the text of every named text (the fields the program fills). */
public class JOperacionLimpiar implements IxmlOperacion {
    private final JxmlInforme moInforme;

    public JOperacionLimpiar(JxmlInforme poInforme) {
        moInforme = poInforme;
    }

    public void visitar(JxmlElemento poElemento) {
        if (poElemento instanceof JxmlTexto && poElemento.getNombre().length() > 0) {
            ((JxmlTexto) poElemento).setTexto("");
            JPanelDESIGN.refrescar(moInforme);
        }
    }
}
