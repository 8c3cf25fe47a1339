// Project-own report designer operation of dorteNia, written from its callers.
package dorteNia.impresion.xml.diseno.operaciones;

import dorteNia.impresion.xml.IxmlOperacion;
import dorteNia.impresion.xml.JxmlElemento;
import dorteNia.impresion.xml.JxmlTexto;
import dorteNia.impresion.xml.diseno.JPanelDESIGN;

/** Sets every named text to its own name, so the fields show in the design and the preview. */
public class JOperacionRellenar implements IxmlOperacion {

    public void visitar(JxmlElemento poElemento) {
        if (poElemento instanceof JxmlTexto && poElemento.getNombre().length() > 0) {
            ((JxmlTexto) poElemento).setTexto(poElemento.getNombre());
        }
        JPanelDESIGN.refrescarTodos();
    }
}
