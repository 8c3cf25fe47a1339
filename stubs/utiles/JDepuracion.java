// Replacement for the missing utiles framework library, written from its callers.
package utiles;

/**
 * Static debug log on stderr. Messages without a level (errors) are always written; a levelled
 * message is written when its level is at least mlNivelDepuracion (0 = trace, 10 = error). With
 * mbDepuracion the stack traces of the Throwables are written too.
 */
public class JDepuracion {
    public static boolean mbDepuracion = false;
    public static int mlNivelDepuracion = 5;

    private JDepuracion() {
    }

    public static void anadirTexto(int plNivel, String psOrigen, String psTexto) {
        if (plNivel >= mlNivelDepuracion) {
            escribir(psOrigen, psTexto);
        }
    }

    public static void anadirTexto(String psOrigen, String psTexto) {
        escribir(psOrigen, psTexto);
    }

    public static void anadirTexto(String psOrigen, Throwable poError) {
        escribir(psOrigen, String.valueOf(poError));
        if (mbDepuracion && poError != null) {
            poError.printStackTrace();
        }
    }

    private static synchronized void escribir(String psOrigen, String psTexto) {
        System.err.println(new JDateEdu() + " " + psOrigen + ": " + psTexto);
    }
}
