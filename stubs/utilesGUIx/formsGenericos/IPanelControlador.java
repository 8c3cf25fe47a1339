// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

import ListDatos.EBookmarkIncorrecto;
import ListDatos.IFilaDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

/** Controller of a generic list window: its query, its parameters and the new/edit/delete actions. */
public interface IPanelControlador {
    IConsulta getConsulta();
    JPanelGeneralParametros getParametros();
    JListDatos getDatos() throws Exception;
    String getNombre();
    int[] getLongitudCampos() throws Exception;
    void anadir() throws Exception;
    void editar(int plIndex) throws Exception;
    void borrar(int plIndex) throws Exception;
    void valoresDefecto(JSTabla poTabla) throws Exception;
    void refrescar() throws Exception;
    /** A row was added (2), changed (1) or deleted (3) elsewhere: update the list and the panel. */
    void datosactualizados(IFilaDatos poFila) throws Exception;
    void mostrarFormPrinci() throws Exception;
    void setPanel(IPanelGenerico poPanel);
    IPanelGenerico getPanel();
    void setIndex(int plIndex) throws EBookmarkIncorrecto;
    int getIndex();
    void setIndexs(int[] plIndex) throws EBookmarkIncorrecto;
    int[] getIndexs();
}
