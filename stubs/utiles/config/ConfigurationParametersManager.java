// Replacement for the missing utiles.config framework library, written from its callers.
package utiles.config;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Static access to the program's parameters: a properties file (UTF-8), by default
 * "ConfigurationParameters" in the working directory (or, if absent there, on the classpath).
 * It is read on first use; guardarPropiedades writes it back to the working directory.
 */
public class ConfigurationParametersManager {
    private static String msFichero = "ConfigurationParameters";
    private static Properties moPropiedades;

    private ConfigurationParametersManager() {
    }

    /** Chooses another file; it is read on the next access. */
    public static synchronized void setFichero(String psFichero) {
        msFichero = psFichero;
        moPropiedades = null;
    }

    public static synchronized String getFichero() {
        return msFichero;
    }

    private static synchronized Properties getPropiedades() {
        if (moPropiedades == null) {
            moPropiedades = new JLectorFicherosParametros(msFichero).getPropiedades();
        }
        return moPropiedades;
    }

    public static String getParametro(String psNombre) throws FaltaConfiguracionParametroException {
        String ls = getPropiedades().getProperty(psNombre);
        if (ls == null) {
            throw new FaltaConfiguracionParametroException(psNombre);
        }
        return ls;
    }

    /** The value, or psDefecto when the parameter is missing. */
    public static String getParametro(String psNombre, String psDefecto) {
        return getPropiedades().getProperty(psNombre, psDefecto);
    }

    public static void setParametro(String psNombre, String psValor) {
        getPropiedades().setProperty(psNombre, psValor);
    }

    public static synchronized void guardarPropiedades() throws IOException {
        try (Writer lo = new OutputStreamWriter(new FileOutputStream(msFichero), StandardCharsets.UTF_8)) {
            getPropiedades().store(lo, null);
        }
    }
}
