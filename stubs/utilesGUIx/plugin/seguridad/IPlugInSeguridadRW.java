// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin.seguridad;

import utilesGUIx.plugin.IPlugIn;

/** The security plug-in (users, groups, permissions); the plug-in manager calls it last. */
public interface IPlugInSeguridadRW extends IPlugIn {
}
