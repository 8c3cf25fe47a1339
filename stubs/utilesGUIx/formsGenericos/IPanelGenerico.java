// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

import javax.swing.JPanel;
import utiles.IListaElementos;

/** A panel showing the rows of an IPanelControlador. */
public interface IPanelGenerico {
    void refrescar();
    int[] getSelectedRows();
    void seleccionarTodo();
    void seleccionarFila(int plFila, boolean pbSeleccionar);
    JTablaConfig getTablaConfig();
    IListaElementos getBotones();
    JPanel getPanelInformacion();
    void addListenerIPanelGenerico(IPanelGenericoListener poListener);
    void removeListenerIPanelGenerico(IPanelGenericoListener poListener);
}
