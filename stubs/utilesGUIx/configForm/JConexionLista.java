// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.configForm;

import java.util.ArrayList;
import java.util.List;

/** Connection profiles by name. */
public class JConexionLista {
    private final List<JConexion> moLista = new ArrayList<JConexion>();

    /** Adds the profile, replacing one of the same name. */
    public void add(JConexion poConexion) {
        JConexion lo = get(poConexion.getNombre());
        if (lo != null) moLista.remove(lo);
        moLista.add(poConexion);
    }

    /** The profile of that name, or null. */
    public JConexion get(String psNombre) {
        for (JConexion lo : moLista) {
            if (lo.getNombre().equals(psNombre)) return lo;
        }
        return null;
    }

    public JConexion get(int plIndex) { return moLista.get(plIndex); }

    public int size() { return moLista.size(); }
}
