// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.JToolBar;

import utilesGUIx.plugin.toolBar.JComponenteAplicacion;
import utilesGUIx.plugin.toolBar.JComponenteAplicacionGrupo;

/** Copies a plug-in's menus and buttons into the main window's component list. */
public final class JPlugInUtilidades {
    /** Type of the groups made from the internal frames of a desktop (buttons shown on the desktop). */
    public static final String mcsTipoEscritorio = "Escritorio";

    private JPlugInUtilidades() {
    }

    /** Merges each menu of the bar into the menu of the same name (action command), or adds it. */
    public static void addMenusFrame(IContainer poContainer, JMenuBar poMenuBar) {
        JComponenteAplicacionGrupo loRaiz = poContainer.getListaComponentesAplicacion().getMenus();
        for (Component lo : poMenuBar.getComponents()) {
            if (lo instanceof JMenu) fusionar(loRaiz, (JMenu) lo);
        }
    }

    private static void fusionar(JComponenteAplicacionGrupo poGrupo, JMenu poMenu) {
        JComponenteAplicacion loExiste = null;
        for (JComponenteAplicacion lo : poGrupo.getLista()) {
            if (loExiste == null && lo instanceof JComponenteAplicacionGrupo && poMenu.getActionCommand().equals(lo.getNombre())) loExiste = lo;
        }
        if (loExiste == null) {
            poGrupo.add(getComponenteAplicacion(poMenu));
        } else {
            for (Component lo : poMenu.getMenuComponents()) {
                if (lo instanceof JMenu) fusionar((JComponenteAplicacionGrupo) loExiste, (JMenu) lo);
                else ((JComponenteAplicacionGrupo) loExiste).add(getComponente(lo));
            }
        }
    }

    /** A group holding the menu's items (sub-menus become groups); the items keep their listeners. */
    public static JComponenteAplicacionGrupo getComponenteAplicacion(JMenu poMenu) {
        JComponenteAplicacionGrupo loGrupo = new JComponenteAplicacionGrupo(poMenu.getActionCommand(), poMenu.getText());
        loGrupo.setActivo(poMenu.isEnabled());
        for (Component lo : poMenu.getMenuComponents()) {
            if (lo.isVisible()) loGrupo.add(lo instanceof JMenu ? getComponenteAplicacion((JMenu) lo) : getComponente(lo));
        }
        return loGrupo;
    }

    private static JComponenteAplicacion getComponente(Component po) {
        if (po instanceof JMenuItem) return new JComponenteAplicacion((JMenuItem) po);
        return new JComponenteAplicacion(JComponenteAplicacion.mcsTipoSeparador, "", "", null, null);
    }

    /** Adds the toolbar's buttons as buttons of the main window. */
    public static void addBotones(IContainer poContainer, JToolBar poToolBar) {
        for (Component lo : poToolBar.getComponents()) {
            if (lo instanceof AbstractButton && lo.isVisible()) {
                poContainer.getListaComponentesAplicacion().add(new JComponenteAplicacion((AbstractButton) lo));
            } else if (lo instanceof JSeparator || lo instanceof JToolBar.Separator) {
                poContainer.getListaComponentesAplicacion().add(
                        new JComponenteAplicacion(JComponenteAplicacion.mcsTipoSeparador, "", "", null, null));
            }
        }
    }

    /** Adds one group per internal frame of the desktop, with the frame's buttons. */
    public static void addBotones(IContainer poContainer, JDesktopPane poDesktop) {
        for (JInternalFrame loFrame : poDesktop.getAllFrames()) {
            JComponenteAplicacionGrupo loGrupo = new JComponenteAplicacionGrupo(loFrame.getTitle(), loFrame.getTitle());
            loGrupo.setTipo(mcsTipoEscritorio);
            anadirBotones(loGrupo, loFrame.getContentPane());
            poContainer.getListaComponentesAplicacion().add(loGrupo);
        }
    }

    private static void anadirBotones(JComponenteAplicacionGrupo poGrupo, Container poContainer) {
        for (Component lo : poContainer.getComponents()) {
            if (lo instanceof AbstractButton) poGrupo.add(new JComponenteAplicacion((AbstractButton) lo));
            else if (lo instanceof Container) anadirBotones(poGrupo, (Container) lo);
        }
    }
}
