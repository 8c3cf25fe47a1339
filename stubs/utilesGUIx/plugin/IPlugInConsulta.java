// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin;

/** A query handed to the plug-ins before it runs. */
public interface IPlugInConsulta {
}
