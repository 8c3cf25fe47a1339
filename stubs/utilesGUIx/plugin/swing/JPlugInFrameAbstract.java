// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.plugin.swing;

import javax.swing.JPanel;

import utilesGUIx.formsGenericos.edicion.JFormEdicionParametros;
import utilesGUIx.plugin.IPlugInFrame;

/** Base panel of the edit frames that plug-ins contribute. */
public abstract class JPlugInFrameAbstract extends JPanel implements IPlugInFrame {
    private final JFormEdicionParametros moParametros = new JFormEdicionParametros();

    public JFormEdicionParametros getParametros() {
        return moParametros;
    }
}
