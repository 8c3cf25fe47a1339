// Replacement for the missing utilesGUI framework library, written from its callers.
package utilesGUI.tabla;

/** A component whose value can be read and written as a table cell value. */
public interface IComponentParaTabla {
    Object getValueTabla();
    void setValueTabla(Object poValor);
}
