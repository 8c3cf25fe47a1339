// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.edicion;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Base of the edit panels over one row of getTabla(). The subclass's setDatos(...) keeps the
 * table, moPadre and moConsulta (and clonar(list) for navigation); aceptar saves the row and
 * actualizarPadre tells moPadre, which applies it to its list (IConsulta.addFilaPorClave).
 */
public abstract class JPanelGENERALBASE extends JPanelEdicionAbstract implements IFormEdicionNavegador {
    private static final long serialVersionUID = 1L;
    /** The list controller to tell about the saved row (may be null). */
    public IPanelControlador moPadre;
    /** The query of the list this row comes from (may be null). */
    public IConsulta moConsulta;
    /** Copy of the list's rows, for navigation (may be null). */
    public JListDatos moListDatos;

    public abstract JSTabla getTabla();

    public void setDatos(IPanelControlador poPadre) {
        moPadre = poPadre;
    }

    public String getTitulo() {
        return "";
    }
    public Rectangulo getTanano() {
        return new Rectangulo(getPreferredSize().width, getPreferredSize().height);
    }
    /** The window manager defaults to the parent controller's. */
    public JFormEdicionParametros getParametros() {
        JFormEdicionParametros loParam = super.getParametros();
        if (loParam.getMostrarPantalla() == null && moPadre != null) {
            loParam.setMostrarPantalla(moPadre.getParametros().getMostrarPantalla());
        }
        return loParam;
    }
    public void rellenarPantalla() throws Exception {
    }
    public void ponerTipoTextos() throws Exception {
    }
    public void mostrarDatos() throws Exception {
    }
    public void habilitarSegunEdicion() throws Exception {
    }
    public void establecerDatos() throws Exception {
    }
    /** Saves the row and tells moPadre. */
    public void aceptar() throws Exception {
        int lModo = getModoTabla();
        IResultado loResult = getTabla().guardar();
        if (!loResult.getBien()) {
            throw new Exception(loResult.getMensaje());
        }
        actualizarPadre(lModo);
    }
    public void cancelar() throws Exception {
    }
    /** Mode of the row being edited: 2 = new row. */
    public int getModoTabla() {
        return getTabla().moList.getModoTabla();
    }
    /** Tells moPadre that the current row was added (plModo 2) or changed. */
    public void actualizarPadre(int plModo) throws Exception {
        if (moPadre != null) {
            IFilaDatos loFila = (IFilaDatos) getTabla().moList.moFila().clone();
            loFila.setTipoModif(plModo == 2 ? IFilaDatos.mclNuevo : IFilaDatos.mclModificado);
            moPadre.datosactualizados(loFila);
        }
    }
    /** Keeps a copy of poListDatos, on the same row, for navigation. */
    public void clonar(JListDatos poListDatos) throws Exception {
        if (poListDatos != null) {
            int lIndex = poListDatos.mlIndex;
            moListDatos = new JListDatos(poListDatos, true);
            moListDatos.setIndex(lIndex);
        }
    }
    public JListDatos getListDatosNavegacion() {
        return moListDatos;
    }
    /** Loads the navigation list's current row into getTabla() and shows it. */
    public void refrescarNavegacion() throws Exception {
        getTabla().moList.clear();
        getTabla().moList.add((IFilaDatos) moListDatos.moFila().clone());
        getTabla().moList.setIndex(0);
        mostrarTodo();
    }
}
