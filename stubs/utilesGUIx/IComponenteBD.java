// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx;

import ListDatos.estructuraBD.JFieldDef;
import utilesGUI.tabla.IComponentParaTabla;

/**
 * A widget bound to a field by setField. The edit panels call mostrarDatosBD to show the
 * field's value and establecerDatosBD to write the widget's value back into the field.
 */
public interface IComponenteBD extends IComponentParaTabla {
    JFieldDef getField();
    void mostrarDatosBD();
    void establecerDatosBD() throws Exception;
}
