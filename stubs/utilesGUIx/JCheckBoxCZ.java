// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx;

import ListDatos.estructuraBD.JFieldDef;
import javax.swing.JCheckBox;

/** Check box bound to a boolean field. Its table value is "true" or "false". */
public class JCheckBoxCZ extends JCheckBox implements IComponenteBD {
    private JFieldDef moCampo;

    public JCheckBoxCZ() {
        super();
    }

    public JCheckBoxCZ(String psTexto) {
        super(psTexto);
    }

    public void setField(JFieldDef poCampo) {
        moCampo = poCampo;
        mostrarDatosBD();
    }

    public JFieldDef getField() {
        return moCampo;
    }

    public void mostrarDatosBD() {
        if (moCampo != null) setValueTabla(moCampo.getString());
    }

    public void establecerDatosBD() throws Exception {
        if (moCampo != null) moCampo.setValue(isSelected());
    }

    public Object getValueTabla() {
        return String.valueOf(isSelected());
    }

    /** Takes a Boolean or a text read as JFieldDef.mbEsVerdad does. */
    public void setValueTabla(Object poValor) {
        setSelected(poValor instanceof Boolean ? ((Boolean) poValor).booleanValue() : JFieldDef.mbEsVerdad(poValor == null ? null : poValor.toString()));
    }
}
