// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx;

import javax.swing.JTable;

/** Table of the framework's forms. */
public class JTableCZ extends JTable {
    public JTableCZ() {
        super();
    }
}
