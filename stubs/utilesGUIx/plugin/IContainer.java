// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin;

import utilesGUIx.plugin.toolBar.JListaComponentesAplicacion;

/** A window whose menus and buttons plug-ins can extend. */
public interface IContainer {
    JListaComponentesAplicacion getListaComponentesAplicacion();
}
