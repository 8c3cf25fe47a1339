// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx;

import ListDatos.estructuraBD.JFieldDef;
import javax.swing.JTextArea;

/** Text area bound to a field; its value is the text as typed. */
public class JTextAreaCZ extends JTextArea implements IComponenteBD {
    private JFieldDef moCampo;
    private int mlTipoBD;

    public JTextAreaCZ() {
        super();
    }

    public void setTipoBD(int plTipoBD) {
        mlTipoBD = plTipoBD;
    }

    public int getTipoBD() {
        return mlTipoBD;
    }

    public void setField(JFieldDef poCampo) {
        moCampo = poCampo;
        if (poCampo != null) mlTipoBD = poCampo.getTipo();
        mostrarDatosBD();
    }

    public JFieldDef getField() {
        return moCampo;
    }

    public void mostrarDatosBD() {
        if (moCampo != null) setValueTabla(moCampo.getString());
    }

    public void establecerDatosBD() throws Exception {
        if (moCampo != null) moCampo.setValue(getText());
    }

    public Object getValueTabla() {
        return getText();
    }

    public void setValueTabla(Object poValor) {
        setText(poValor == null ? "" : poValor.toString());
    }
}
