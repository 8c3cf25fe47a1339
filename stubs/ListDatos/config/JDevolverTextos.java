// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos.config;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import utiles.config.JLectorFicherosParametros;

/**
 * Captions and texts by key: getTexto("TABLA") and, for the columns, keys "TABLA_COLUMNA"
 * (falling back to the column name).
 */
public class JDevolverTextos {
    private final Properties moTextos = new Properties();

    public JDevolverTextos(ResourceBundle poBundle) {
        for (Enumeration<String> e = poBundle.getKeys(); e.hasMoreElements();) {
            String ls = e.nextElement();
            moTextos.setProperty(ls, poBundle.getString(ls));
        }
    }
    public JDevolverTextos(JLectorFicherosParametros poLector) {
        moTextos.putAll(poLector.getPropiedades());
    }
    /** The text of psClave, or psClave itself when there is none. */
    public String getTexto(String psClave) { return moTextos.getProperty(psClave, psClave); }
    /** Captions of the columns pasNombres of table psTabla. */
    public String[] getCaptions(String psTabla, String[] pasNombres) {
        String[] las = new String[pasNombres.length];
        for (int i = 0; i < las.length; i++) las[i] = moTextos.getProperty(psTabla + "_" + pasNombres[i], pasNombres[i]);
        return las;
    }
}
