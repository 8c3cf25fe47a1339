// Replacement for the missing utiles framework library, written from its callers.
package utiles;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static formatting. msFormatearDouble and msFormatearNumero write '.' as decimal separator and
 * ',' for grouping (so the text reads back with JConversiones.cdbl and into numeric fields);
 * msFormatearNumeroComa writes the Spanish form (',' decimal, '.' grouping). Halves round up.
 */
public class JFormat {
    private static final DecimalFormatSymbols moPunto = DecimalFormatSymbols.getInstance(Locale.ROOT);
    private static final DecimalFormatSymbols moComa = DecimalFormatSymbols.getInstance(JDateEdu.mcoLocale);

    private JFormat() {
    }

    /** DecimalFormat pattern psFormato ("0.00", "000000", "###,###.00"). */
    public static String msFormatearDouble(double pd, String psFormato) {
        return formato(psFormato, moPunto).format(pd);
    }

    public static String msFormatearDouble(Double pd, String psFormato) {
        return pd == null ? "" : msFormatearDouble(pd.doubleValue(), psFormato);
    }

    /** plDecimales fixed decimals, with grouping when pbMiles; null or "" gives "". */
    public static String msFormatearNumero(Double pd, int plDecimales, boolean pbMiles) {
        return formatear(pd, plDecimales, pbMiles, moPunto);
    }

    public static String msFormatearNumero(String ps, int plDecimales, boolean pbMiles) {
        return formatear(JCadenas.isVacio(ps) ? null : JConversiones.cdbl(ps), plDecimales, pbMiles, moPunto);
    }

    public static String msFormatearNumeroComa(Double pd, int plDecimales, boolean pbMiles) {
        return formatear(pd, plDecimales, pbMiles, moComa);
    }

    public static String msFormatearNumeroComa(String ps, int plDecimales, boolean pbMiles) {
        return formatear(JCadenas.isVacio(ps) ? null : JConversiones.cdbl(ps), plDecimales, pbMiles, moComa);
    }

    private static String formatear(Double pd, int plDecimales, boolean pbMiles, DecimalFormatSymbols poSimbolos) {
        if (pd == null) {
            return "";
        }
        StringBuilder ls = new StringBuilder(pbMiles ? "#,##0" : "0");
        if (plDecimales > 0) {
            ls.append('.');
            for (int i = 0; i < plDecimales; i++) {
                ls.append('0');
            }
        }
        return formato(ls.toString(), poSimbolos).format(pd);
    }

    /** Rounds half up, as money is rounded. */
    private static DecimalFormat formato(String psFormato, DecimalFormatSymbols poSimbolos) {
        DecimalFormat lo = new DecimalFormat(psFormato, poSimbolos);
        lo.setRoundingMode(RoundingMode.HALF_UP);
        return lo;
    }

    /** A Date, JDateEdu or date text formatted with the SimpleDateFormat pattern psFormato. */
    public static String msFormatearFecha(Object poFecha, String psFormato) {
        if (poFecha == null) {
            return "";
        }
        if (poFecha instanceof Date) {
            return new SimpleDateFormat(psFormato, JDateEdu.mcoLocale).format((Date) poFecha);
        }
        JDateEdu lo = poFecha instanceof JDateEdu ? (JDateEdu) poFecha : JDateEdu.CDate(poFecha.toString());
        return lo.msFormatear(psFormato);
    }

    /** See JCadenas.msRellenar; poValor is written with String.valueOf. */
    public static String msRellenar(Object poValor, String psRelleno, int plLong, boolean pbDerecha) {
        return JCadenas.msRellenar(poValor == null ? "" : String.valueOf(poValor), psRelleno, plLong, pbDerecha);
    }

    public static String msRellenarIzq(String ps, String psRelleno, int plLong) {
        return JCadenas.msRellenarIzq(ps, psRelleno, plLong);
    }

    public static String msRellenarDer(String ps, String psRelleno, int plLong) {
        return JCadenas.msRellenarDer(ps, psRelleno, plLong);
    }
}
