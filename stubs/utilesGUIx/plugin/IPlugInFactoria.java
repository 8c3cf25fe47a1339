// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin;

/** Gives access to the plug-in manager. */
public interface IPlugInFactoria {
    JPlugInManager getPlugInManager();
}
