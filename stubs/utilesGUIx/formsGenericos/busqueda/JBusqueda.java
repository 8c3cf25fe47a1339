// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.busqueda;

import utilesGUIx.formsGenericos.JT2GENERALBASEModelo;

/**
 * Search over an IConsulta: mostrarBusq() opens the list in search mode (modal) and getIndex()
 * then gives the chosen row of getConsulta().getList(), or -1 if the user cancelled.
 */
public class JBusqueda extends JT2GENERALBASEModelo {
    private final IConsulta moConsulta;
    private final boolean mbRefrescar;

    public JBusqueda(IConsulta poConsulta, String psTitulo) {
        this(poConsulta, psTitulo, false);
    }
    /** pbRefrescar: reload the query before showing it. */
    public JBusqueda(IConsulta poConsulta, String psTitulo, boolean pbRefrescar) {
        moConsulta = poConsulta;
        mbRefrescar = pbRefrescar;
        moParametros.setNombre(psTitulo);
        moParametros.setTitulo(psTitulo);
        moParametros.getBotonesGenerales().setVisibleModoBusqueda();
        moParametros.getBotonesGenerales().getRefrescar().setVisible(pbRefrescar);
    }
    public IConsulta getConsulta() {
        return moConsulta;
    }
    public void refrescar() throws Exception {
        moConsulta.refrescar(moConsulta.getPasarCache(), true);
        super.refrescar();
    }
    /** Shows the search and waits for the user's choice. */
    public void mostrarBusq() throws Exception {
        if (mbRefrescar) {
            moConsulta.refrescar(moConsulta.getPasarCache(), false);
        }
        setIndex(-1);
        mostrarFormPrinci();
    }
    public void mostrarFormPrinci() throws Exception {
        throw new UnsupportedOperationException();
    }
}
