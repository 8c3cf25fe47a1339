// Replacement for the missing utiles framework library, written from its callers.
package utiles;

/** Static string helpers. */
public class JCadenas {
    private JCadenas() {
    }

    /** null, empty or only blanks. */
    public static boolean isVacio(String ps) {
        return ps == null || ps.trim().length() == 0;
    }

    /**
     * ps brought to exactly plLong characters: cut if longer, otherwise filled with psRelleno on
     * the right (pbDerecha) or on the left.
     */
    public static String msRellenar(String ps, String psRelleno, int plLong, boolean pbDerecha) {
        if (ps == null) {
            ps = "";
        }
        if (ps.length() >= plLong) {
            return ps.substring(0, Math.max(plLong, 0));
        }
        String lsRelleno = relleno(psRelleno, plLong - ps.length());
        return pbDerecha ? ps + lsRelleno : lsRelleno + ps;
    }

    /** Fills on the left up to plLong; longer texts stay as they are. */
    public static String msRellenarIzq(String ps, String psRelleno, int plLong) {
        return ps.length() >= plLong ? ps : relleno(psRelleno, plLong - ps.length()) + ps;
    }

    /** Fills on the right up to plLong; longer texts stay as they are. */
    public static String msRellenarDer(String ps, String psRelleno, int plLong) {
        return ps.length() >= plLong ? ps : ps + relleno(psRelleno, plLong - ps.length());
    }

    private static String relleno(String psRelleno, int plLong) {
        StringBuilder lo = new StringBuilder(plLong);
        while (lo.length() < plLong) {
            lo.append(psRelleno);
        }
        lo.setLength(plLong);
        return lo.toString();
    }

    /** Replaces every occurrence of psBuscar (literal text) by psPoner. */
    public static String replace2(String ps, String psBuscar, String psPoner) {
        return ps == null ? null : ps.replace(psBuscar, psPoner);
    }
}
