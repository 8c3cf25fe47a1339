// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.formsGenericos;

import ListDatos.JListDatos;
import javax.swing.table.DefaultTableModel;
import utilesGUIx.formsGenericos.boton.IBotonRelacionado;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

/** Older base of list controllers (same model as JT2GENERALBASE2). */
public abstract class JT2GENERALBASE extends JT2GENERALBASE2 {

    public JPanelGeneralBotones getBotonesGenerales() {
        return getParametros().getBotonesGenerales();
    }
    /** The controller's own buttons, shown by the list after the standard ones; null for none. */
    public IBotonRelacionado[] getBotones() {
        return null;
    }
    /** The query, which also runs the controller's plain statements (IConsulta.getBD). */
    public IConsulta getServer() {
        return getConsulta();
    }
    /** Copies row plFila of the query into row plFila of poModelo (one column per field). */
    public void cargarRegistroMSEnFila(int plFila, DefaultTableModel poModelo) throws Exception {
        JListDatos loList = getConsulta().getList();
        loList.setIndex(plFila);
        for (int i = 0; i < poModelo.getColumnCount() && i < loList.getFields().count(); i++) {
            poModelo.setValueAt(loList.getFields(i).getString(), plFila, i);
        }
    }
}
