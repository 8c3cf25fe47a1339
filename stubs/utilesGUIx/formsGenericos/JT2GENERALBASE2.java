// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

import ListDatos.IFilaDatos;
import ListDatos.JListDatos;

/**
 * Base of the table list controllers. A subclass gives getConsulta() (its IConsulta), sets up
 * moParametros in its constructor and overrides anadir/editar/borrar/actionPerformed as needed.
 */
public abstract class JT2GENERALBASE2 extends JT2GENERALBASEModelo {

    /** Hook for subclasses to add their buttons to getParametros().getBotonesGenerales(). */
    public void addBotones() throws Exception {
    }
    /** Hook for controllers shown as the detail of another table's row. */
    public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac) {
    }
    public JListDatos getList() {
        return getConsulta().getList();
    }
    public void addFilaPorClave(IFilaDatos poFila) throws Exception {
        getConsulta().addFilaPorClave(poFila);
    }
    public void refrescar() throws Exception {
        refrescar(!isDatosPropios() && getPasarCache(), true);
    }
    /** Reloads the query (or, for a controller with its own getDatos, loads through it) and
     *  redraws the panel. The rows loaded hold no pending change (values a query sets in its rows
     *  while loading are none), so the rows the code changes afterwards are told apart. */
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        if (isDatosPropios()) {
            getDatos();
        } else {
            getConsulta().refrescar(pbPasarACache, pbLimpiarCache);
        }
        getConsulta().getList().olvidarPendientes();
        super.refrescar();
    }
    private boolean isDatosPropios() throws Exception {
        return getClass().getMethod("getDatos").getDeclaringClass() != JT2GENERALBASEModelo.class;
    }
    /** Shows the list. */
    public void mostrar() throws Exception {
        mostrarFormPrinci();
    }
    /** Shows the list to pick a row (Aceptar/Cancelar). */
    public void mostrarBusq() throws Exception {
        getParametros().getBotonesGenerales().setVisibleModoBusqueda();
        mostrarFormPrinci();
    }
}
