// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos.edicion;

import ListDatos.IFilaDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASEModelo;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * List controller for any table without its own: poConsulta gives the rows shown, poTabla the
 * row edited (generic edit form).
 */
public class JT2GENERICO extends JT2GENERALBASEModelo {
    private final JSTabla moTabla;
    private final JSTabla moTablaConsulta;
    private final boolean mbPasarACache;
    private final IConsulta moConsulta = new IConsulta() {
        public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
            // not moTablaConsulta.refrescar: the table classes' own (JTEETIPOSMOTOR ...) ignore pbLimpiarCache
            moTablaConsulta.moList.recuperarDatos(moTablaConsulta.getSelect(), pbPasarACache, 0, pbLimpiarCache);
        }
        public JListDatos getList() {
            return moTablaConsulta.moList;
        }
        public void addFilaPorClave(IFilaDatos poFila) throws Exception {
            moTablaConsulta.addFilaPorClave(poFila);
        }
        public boolean getPasarCache() {
            return mbPasarACache;
        }
    };

    public JT2GENERICO(IMostrarPantalla poMostrar, JSTabla poTabla, JSTabla poConsulta, boolean pbPasarACache) {
        moTabla = poTabla;
        moTablaConsulta = poConsulta;
        mbPasarACache = pbPasarACache;
        moParametros.setMostrarPantalla(poMostrar);
        moParametros.setNombre(poConsulta.moList.msTabla);
    }
    public IConsulta getConsulta() {
        return moConsulta;
    }
    public void refrescar() throws Exception {
        moConsulta.refrescar(mbPasarACache, true);
        super.refrescar();
    }
    public void mostrarFormPrinci() throws Exception {
        moConsulta.refrescar(mbPasarACache, false);
        super.mostrarFormPrinci();
    }
    public void anadir() throws Exception {
        moTabla.moList.addNew();
        mostrarEdicion();
    }
    /** Copies the chosen row into the edit table and edits it there. */
    public void editar(int plIndex) throws Exception {
        moTablaConsulta.moList.setIndex(plIndex);
        moTabla.moList.clear();
        moTabla.moList.add((IFilaDatos) moTablaConsulta.moList.moFila().clone());
        moTabla.moList.setIndex(0);
        mostrarEdicion();
    }
    private void mostrarEdicion() throws Exception {
        JPanelEDICIONGENERICO loPanel = new JPanelEDICIONGENERICO();
        loPanel.setDatos(moTabla.moList, this);
        moParametros.getMostrarPantalla().mostrarEdicion(loPanel, loPanel);
    }
}
