/*
 * Keeps one process-wide cache of compiled Jasper reports, keyed by path plus name. getReport
 * loads a precompiled .jasper resource when there is one, otherwise compiles the .jrxml, and
 * stores the result so later calls reuse it.
 */
package mimeRix;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

/**
 * Compiled Jasper reports kept for the life of the program, read from the classpath folder given:
 * name + ".jasper" if there is one, otherwise name + ".jrxml" compiled once.
 */
public class JCacheInformesJasper {
    private static JCacheInformesJasper moInstancia;
    private final Map<String, JasperReport> moInformes = new HashMap<String, JasperReport>();

    private JCacheInformesJasper() {
    }

    public static synchronized JCacheInformesJasper getInstance() {
        if (moInstancia == null) {
            moInstancia = new JCacheInformesJasper();
        }
        return moInstancia;
    }

    /**
     * Synchronized, so two threads asking for the same uncompiled report do not compile it twice.
     * With psRuta "informes/" and psNombre "ficha", it reads "informes/ficha.jasper", resolved
     * relative to the mimeRix package because there is no leading "/".
     */
    public synchronized JasperReport getReport(String psNombre, String psRuta) throws JRException {
        String lsClave = psRuta + psNombre;
        JasperReport loReport = moInformes.get(lsClave);
        if (loReport == null) {
            InputStream loIn = getClass().getResourceAsStream(lsClave + ".jasper");
            if (loIn != null) {
                loReport = (JasperReport) JRLoader.loadObject(loIn);
            } else {
                loIn = getClass().getResourceAsStream(lsClave + ".jrxml");
                // Neither resource exists: the exception leaves nothing cached, so a later call
                // tries again.
                if (loIn == null) {
                    throw new JRException("No existe el informe " + lsClave + ".jrxml");
                }
                loReport = JasperCompileManager.compileReport(loIn);
            }
            moInformes.put(lsClave, loReport);
        }
        return loReport;
    }
}
