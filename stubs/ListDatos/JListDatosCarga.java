// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import utiles.JDepuracion;

/** Background thread that fills a JListDatos (e.g. to warm the server's table cache). */
public class JListDatosCarga extends Thread {
    private final IServerServidorDatos moServidor;
    private final JListDatos moList;
    private final JSelect moSelect;
    private final boolean mbPasarACache;
    private final int mlTipo;
    private final boolean mbLimpiarCache;

    public JListDatosCarga(String psNombre, IServerServidorDatos poServidor, JListDatos poList, JSelect poSelect,
            String psTabla, boolean pbPasarACache, int plTipo, boolean pbLimpiarCache) {
        super(psNombre);
        setDaemon(true);
        moServidor = poServidor;
        moList = poList;
        moList.msTabla = psTabla;
        moSelect = poSelect;
        mbPasarACache = pbPasarACache;
        mlTipo = plTipo;
        mbLimpiarCache = pbLimpiarCache;
    }
    public void run() {
        try {
            moList.moServidor = moServidor;
            moList.recuperarDatos(moSelect, mbPasarACache, mlTipo, mbLimpiarCache);
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
        }
    }
}
