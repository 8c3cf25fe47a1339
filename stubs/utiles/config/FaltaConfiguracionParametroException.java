// Replacement for the missing utiles.config framework library, written from its callers.
package utiles.config;

/** A parameter is missing from the configuration file. */
public class FaltaConfiguracionParametroException extends Exception {
    public FaltaConfiguracionParametroException(String psParametro) {
        super("Falta el parámetro de configuración " + psParametro);
    }
}
