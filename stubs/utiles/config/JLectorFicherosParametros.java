// Replacement for the missing utiles.config framework library, written from its callers.
package utiles.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import utiles.JDepuracion;

/**
 * Reads a properties file (UTF-8): the file psFichero if it exists (relative to the working
 * directory), otherwise the classpath resource of that name. A missing file gives no parameters.
 */
public class JLectorFicherosParametros {
    private final Properties moPropiedades = new Properties();

    public JLectorFicherosParametros(String psFichero) {
        try (InputStream loIn = abrir(psFichero)) {
            if (loIn != null) {
                try (Reader lo = new InputStreamReader(loIn, StandardCharsets.UTF_8)) {
                    moPropiedades.load(lo);
                }
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
        }
    }

    static InputStream abrir(String psFichero) throws java.io.IOException {
        File loFile = new File(psFichero);
        if (loFile.isFile()) {
            return new FileInputStream(loFile);
        }
        return JLectorFicherosParametros.class.getResourceAsStream("/" + psFichero);
    }

    /** The value, or null. */
    public String getParametro(String psNombre) {
        return moPropiedades.getProperty(psNombre);
    }

    public Properties getPropiedades() {
        return moPropiedades;
    }
}
