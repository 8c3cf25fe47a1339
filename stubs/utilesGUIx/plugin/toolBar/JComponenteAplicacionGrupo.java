// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin.toolBar;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/** A menu (or the root of all menus) holding other components. */
public class JComponenteAplicacionGrupo extends JComponenteAplicacion {
    public static final String mcsTipoGrupo = "GRUPOMENU";

    private final List<JComponenteAplicacion> moLista = new ArrayList<JComponenteAplicacion>();
    private JMenu moMenu;

    public JComponenteAplicacionGrupo(String psNombre, String psCaption) {
        super(mcsTipoGrupo, psNombre, psCaption, null, null);
    }

    /** Adds a component (a JComponenteAplicacion, or a menu item which gets wrapped). */
    public void add(Object poComponente) {
        JComponenteAplicacion lo = poComponente instanceof JComponenteAplicacion
                ? (JComponenteAplicacion) poComponente
                : new JComponenteAplicacion((AbstractButton) poComponente);
        moLista.add(lo);
        if (moMenu != null) anadirAlMenu(lo);
    }

    public List<JComponenteAplicacion> getLista() {
        return moLista;
    }

    /** Breadth-first search by name, this group included. */
    public JComponenteAplicacion getComponente(String psNombre) {
        if (psNombre.equals(msNombre)) return this;
        for (JComponenteAplicacion lo : moLista) {
            if (psNombre.equals(lo.getNombre())) return lo;
        }
        for (JComponenteAplicacion lo : moLista) {
            JComponenteAplicacion loResult = lo instanceof JComponenteAplicacionGrupo ? lo.getComponente(psNombre) : null;
            if (loResult != null) return loResult;
        }
        return null;
    }

    public void setActivo(boolean pbActivo) {
        mbActivo = pbActivo;
        if (moMenu != null) moMenu.setEnabled(pbActivo);
    }

    /** The menu with all children, built once and kept up to date by add. */
    public JMenuItem getMenuItem() {
        if (moMenu == null) {
            moMenu = new JMenu(msCaption);
            moMenu.setActionCommand(msNombre);
            moMenu.setEnabled(mbActivo);
            for (JComponenteAplicacion lo : moLista) anadirAlMenu(lo);
        }
        return moMenu;
    }

    private void anadirAlMenu(JComponenteAplicacion po) {
        if (mcsTipoSeparador.equals(po.getTipo())) moMenu.addSeparator();
        else moMenu.add(po.getMenuItem());
    }
}
