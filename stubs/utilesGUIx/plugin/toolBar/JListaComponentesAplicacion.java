// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin.toolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Menus and buttons of the main window. Menus hang from the group named
 * {@link JComponenteAplicacionGrupo#mcsTipoGrupo}; other components (buttons) sit at top level.
 */
public class JListaComponentesAplicacion {
    private final List<JComponenteAplicacion> moLista = new ArrayList<JComponenteAplicacion>();
    private final JComponenteAplicacionGrupo moMenus =
            new JComponenteAplicacionGrupo(JComponenteAplicacionGrupo.mcsTipoGrupo, "");

    public JListaComponentesAplicacion() {
        moLista.add(moMenus);
    }

    public void add(JComponenteAplicacion poComponente) {
        moLista.add(poComponente);
    }

    public List<JComponenteAplicacion> getLista() {
        return moLista;
    }

    /** The root group of the menu bar. */
    public JComponenteAplicacionGrupo getMenus() {
        return moMenus;
    }

    /** The component named psNombre inside the top-level component named psGrupo. */
    public JComponenteAplicacion getComponente(String psGrupo, String psNombre) {
        for (JComponenteAplicacion lo : moLista) {
            if (psGrupo.equals(lo.getNombre())) return lo.getComponente(psNombre);
        }
        return null;
    }

    /** Top-level components of a type (e.g. the toolbar buttons). */
    public List<JComponenteAplicacion> getComponentes(String psTipo) {
        List<JComponenteAplicacion> loResult = new ArrayList<JComponenteAplicacion>();
        for (JComponenteAplicacion lo : moLista) {
            if (psTipo.equals(lo.getTipo())) loResult.add(lo);
        }
        return loResult;
    }
}
