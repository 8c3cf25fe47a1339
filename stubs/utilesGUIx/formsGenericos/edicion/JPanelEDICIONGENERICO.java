// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.edicion;

import ListDatos.JListDatos;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;

/**
 * Edit form built from the fields of any list (one label + widget per field) for its current row.
 * Keeps the list and the parent controller; the form itself is still a placeholder.
 */
public class JPanelEDICIONGENERICO extends JPanelEdicionAbstract {
    private static final long serialVersionUID = 1L;
    protected JListDatos moList;
    protected IPanelControlador moPadre;

    public void setDatos(JListDatos poList, IPanelControlador poPadre) throws Exception {
        moList = poList;
        moPadre = poPadre;
    }
    public String getTitulo() {
        return moList.msTabla;
    }
    public Rectangulo getTanano() {
        return new Rectangulo(600, 400);
    }
    public void rellenarPantalla() throws Exception {
        throw new UnsupportedOperationException();
    }
    public void ponerTipoTextos() throws Exception {
    }
    public void mostrarDatos() throws Exception {
        throw new UnsupportedOperationException();
    }
    public void habilitarSegunEdicion() throws Exception {
        throw new UnsupportedOperationException();
    }
    public void establecerDatos() throws Exception {
        throw new UnsupportedOperationException();
    }
    public void aceptar() throws Exception {
        throw new UnsupportedOperationException();
    }
    public void cancelar() throws Exception {
        throw new UnsupportedOperationException();
    }
}
