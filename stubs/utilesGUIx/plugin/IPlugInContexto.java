// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin;

/** What a plug-in sees of the application. */
public interface IPlugInContexto {
    /** The main window, null until it is shown. */
    IContainer getFormPrincipal();
}
