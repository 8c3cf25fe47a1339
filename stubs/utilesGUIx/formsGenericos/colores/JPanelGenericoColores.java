// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.colores;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import ListDatos.IListDatosFiltro;
import utilesGUIx.ColorCZ;

/** Row colouring of a generic list: the first condition a row meets gives its background and text colour. */
public class JPanelGenericoColores extends JPanel {
    private static final long serialVersionUID = 1L;
    private final List<Object[]> moCondiciones = new ArrayList<>();

    /** A null colour leaves the table's own colour. */
    public void addCondicion(IListDatosFiltro poFiltro, ColorCZ poFondo, ColorCZ poFuente) {
        moCondiciones.add(new Object[]{poFiltro, poFondo, poFuente});
    }
    /** Binds the conditions to the columns (types, names) of the list shown. */
    public void inicializar(ListDatos.JListDatos poList) {
        for (Object[] loCond : moCondiciones) {
            ((IListDatosFiltro) loCond[0]).inicializar(poList.msTabla, poList.getFields().malTipos(), poList.getFields().msNombres());
        }
    }
    public int getNumeroCondiciones() {
        return moCondiciones.size();
    }
    /** {fondo, fuente} of the first condition poFila (an IFilaDatos) meets, or null. */
    public ColorCZ[] getColores(Object poFila) {
        for (Object[] loCond : moCondiciones) {
            if (((IListDatosFiltro) loCond[0]).mbCumpleFiltro(poFila)) {
                return new ColorCZ[]{(ColorCZ) loCond[1], (ColorCZ) loCond[2]};
            }
        }
        return null;
    }
}
