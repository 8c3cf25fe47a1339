// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx;

import javax.swing.JButton;

/** Button of the framework's forms. */
public class JButtonCZ extends JButton {
    public JButtonCZ() {
        super();
    }

    public JButtonCZ(String psTexto) {
        super(psTexto);
    }
}
