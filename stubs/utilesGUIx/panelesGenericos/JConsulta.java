// Replacement for the missing utilesGUIx framework library, written from its callers.
package utilesGUIx.panelesGenericos;

import ListDatos.JSTabla;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

/** A table used as the query of a list or search window (it shares the table's rows). */
public class JConsulta extends JSTabla implements IConsulta {
    private final JSTabla moTabla;
    private final boolean mbPasarCache;

    public JConsulta(JSTabla poTabla, boolean pbPasarCache) {
        moTabla = poTabla;
        moList = poTabla.moList;
        mbPasarCache = pbPasarCache;
    }

    public JSTabla getTabla() {
        return moTabla;
    }

    public boolean getPasarCache() {
        return mbPasarCache;
    }

    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        moTabla.refrescar(pbPasarACache, pbLimpiarCache);
        moList = moTabla.moList;
    }
}
