// Project-own report engine class of dorteNia, written from its callers.
package dorteNia.impresion.xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Source of report definitions. getInformeYLeer always returns a fresh report the caller may
 * fill; with caching on, the XML of each path is fetched once and re-parsed from memory.
 */
public class JxmlConjInformes {
    private final Map<String, byte[]> moCache = new HashMap<String, byte[]>();
    private boolean mbCachear = true;

    public void setCachear(boolean pbCachear) {
        mbCachear = pbCachear;
        if (!pbCachear) {
            synchronized (moCache) {
                moCache.clear();
            }
        }
    }

    public boolean isCachear() {
        return mbCachear;
    }

    public JxmlInforme getInformeYLeer(String psCamino) throws Exception {
        if (!mbCachear) {
            return JxmlLectorInforme.leerInforme(psCamino);
        }
        byte[] lab;
        synchronized (moCache) {
            lab = moCache.get(psCamino);
        }
        if (lab == null) {
            try (InputStream loIn = JxmlLectorInforme.abrir(psCamino)) {
                lab = loIn.readAllBytes();
            }
            synchronized (moCache) {
                moCache.put(psCamino, lab);
            }
        }
        JxmlInforme loInf = JxmlLectorInforme.leerInforme(new ByteArrayInputStream(lab));
        loInf.setInformeFisico(psCamino);
        return loInf;
    }
}
