// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos.estructuraBD;

import utiles.IListaElementos;
import utiles.JListaElementos;

/** The tables of a database structure. */
public class JTableDefs extends JListaElementos<JTableDef> {
    private static final long serialVersionUID = 1L;

    public IListaElementos<JTableDef> getListaTablas() { return this; }
    /** Table named psNombre (case-insensitive), null if none. */
    public JTableDef get(String psNombre) {
        for (int i = 0; i < size(); i++) if (get(i).getNombre().equalsIgnoreCase(psNombre)) return get(i);
        return null;
    }
}
