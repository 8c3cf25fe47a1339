// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin;

/** An edit frame handed to the plug-ins; they test it for the interfaces they know. */
public interface IPlugInFrame {
}
