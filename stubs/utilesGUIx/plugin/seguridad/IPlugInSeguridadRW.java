// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin.seguridad;

import ListDatos.IServerServidorDatos;
import ListDatos.JSTabla;
import utilesGUIx.plugin.IPlugIn;

/** The security plug-in (users, groups, permissions); the plug-in manager calls it last. */
public interface IPlugInSeguridadRW extends IPlugIn {
    /** The application's users table, edited by the security panel (each user names its group). */
    JSTabla getUsuarios(IServerServidorDatos poServer) throws Exception;
}
