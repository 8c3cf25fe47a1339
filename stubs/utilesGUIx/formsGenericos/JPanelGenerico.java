// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

import javax.swing.JPanel;
import utiles.IListaElementos;

/** List panel (table + buttons) of an IPanelControlador. The window itself is still a placeholder. */
public class JPanelGenerico extends JPanelGenericoAbstract {
    private static final long serialVersionUID = 1L;

    public void refrescar() {
        throw new UnsupportedOperationException();
    }
    public int[] getSelectedRows() {
        throw new UnsupportedOperationException();
    }
    public void seleccionarTodo() {
        throw new UnsupportedOperationException();
    }
    public void seleccionarFila(int plFila, boolean pbSeleccionar) {
        throw new UnsupportedOperationException();
    }
    public JTablaConfig getTablaConfig() {
        throw new UnsupportedOperationException();
    }
    public IListaElementos getBotones() {
        throw new UnsupportedOperationException();
    }
    public JPanel getPanelInformacion() {
        throw new UnsupportedOperationException();
    }
}
