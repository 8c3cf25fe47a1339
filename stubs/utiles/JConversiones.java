// Replacement for the missing utiles framework library, written from its callers.
package utiles;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Static conversions. */
public class JConversiones {
    private JConversiones() {
    }

    /**
     * Number in ps; "" or text that is not a number gives 0. Accepts '.' or ',' as decimal
     * separator; when both appear, the last one is the decimal one and the other is grouping.
     */
    public static double cdbl(String ps) {
        String ls = normalizar(ps);
        if (ls == null) {
            return 0;
        }
        try {
            return Double.parseDouble(ls);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String normalizar(String ps) {
        if (ps == null) {
            return null;
        }
        String ls = ps.trim();
        if (ls.length() == 0) {
            return null;
        }
        int llComa = ls.lastIndexOf(',');
        int llPunto = ls.lastIndexOf('.');
        if (llComa >= 0 && llPunto >= 0) {
            ls = llComa > llPunto ? ls.replace(".", "").replace(',', '.') : ls.replace(",", "");
        } else if (llComa >= 0) {
            ls = ls.replace(',', '.');
        }
        return ls;
    }

    public static boolean isNumeric(String ps) {
        String ls = normalizar(ps);
        if (ls == null || ls.indexOf('e') >= 0 || ls.indexOf('E') >= 0) {
            return false;
        }
        try {
            Double.parseDouble(ls);
            return Character.isDigit(ls.charAt(ls.length() - 1)) || ls.endsWith(".");
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNumeric(char pc) {
        return pc >= '0' && pc <= '9';
    }

    /** true for "1", "true", "S", "SI", "Sí", "Y", "YES" (any case) or a non-zero number. */
    public static boolean cBool(String ps) {
        if (ps == null) {
            return false;
        }
        String ls = ps.trim().toUpperCase();
        if (ls.equals("TRUE") || ls.equals("S") || ls.equals("SI") || ls.equals("SÍ")
            || ls.equals("Y") || ls.equals("YES")) {
            return true;
        }
        return isNumeric(ls) && cdbl(ls) != 0;
    }

    /** pd rounded half up to plDecimales decimals. */
    public static double numeroDecimales(double pd, int plDecimales) {
        if (Double.isNaN(pd) || Double.isInfinite(pd)) {
            return pd;
        }
        return new BigDecimal(Double.toString(pd)).setScale(plDecimales, RoundingMode.HALF_UP).doubleValue();
    }

    /** pd rounded up (away from zero) to plDecimales decimals. */
    public static double numeroDecimalesAlAlza(double pd, int plDecimales) {
        if (Double.isNaN(pd) || Double.isInfinite(pd)) {
            return pd;
        }
        // first cut the binary noise (3.3000000000000003 must not go up to 3.31)
        return new BigDecimal(Double.toString(pd)).setScale(10, RoundingMode.HALF_UP)
            .setScale(plDecimales, RoundingMode.UP).doubleValue();
    }

    /** 0 when pd1 and pd2 differ by at most pdMargen, otherwise -1 (pd1 smaller) or 1. */
    public static int mlComparaDoubles(double pd1, double pd2, double pdMargen) {
        if (Math.abs(pd1 - pd2) <= pdMargen) {
            return 0;
        }
        return pd1 < pd2 ? -1 : 1;
    }
}
