// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx;

import ListDatos.estructuraBD.JFieldDef;
import javax.swing.JLabel;

/** Label that shows the caption of the field it is bound to. */
public class JLabelCZ extends JLabel {
    private JFieldDef moCampo;

    public JLabelCZ() {
        super();
    }

    public JLabelCZ(String psTexto) {
        super(psTexto);
    }

    public void setField(JFieldDef poCampo) {
        moCampo = poCampo;
        if (poCampo != null) setText(poCampo.getCaption());
    }

    public JFieldDef getField() {
        return moCampo;
    }
}
