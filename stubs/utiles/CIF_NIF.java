// Replacement for the missing utiles framework library, written from its callers.
package utiles;

/** Spanish tax identifiers. */
public class CIF_NIF {
    private static final String mcsLetrasCIF = "ABCDEFGHJNPQRSUVW";
    private static final String mcsControlLetra = "JABCDEFGHI";

    private CIF_NIF() {
    }

    /**
     * true if ps is a valid CIF (legal entity): organisation letter, 7 digits and a control
     * character (digit or letter, as the organisation letter allows) that matches.
     */
    public static boolean isCIF(String ps) {
        if (ps == null) {
            return false;
        }
        String ls = ps.trim().toUpperCase().replace("-", "").replace(" ", "");
        if (ls.length() != 9 || mcsLetrasCIF.indexOf(ls.charAt(0)) < 0) {
            return false;
        }
        int llSuma = 0;
        for (int i = 1; i <= 7; i++) {
            char lc = ls.charAt(i);
            if (!JConversiones.isNumeric(lc)) {
                return false;
            }
            int llDigito = lc - '0';
            if (i % 2 == 1) {
                llDigito *= 2;
                llDigito = llDigito / 10 + llDigito % 10;
            }
            llSuma += llDigito;
        }
        int llControl = (10 - llSuma % 10) % 10;
        char lcControl = ls.charAt(8);
        char lcOrg = ls.charAt(0);
        boolean lbSoloLetra = "NPQRSW".indexOf(lcOrg) >= 0;
        boolean lbSoloDigito = "ABEH".indexOf(lcOrg) >= 0;
        return (!lbSoloLetra && lcControl == (char) ('0' + llControl))
            || (!lbSoloDigito && lcControl == mcsControlLetra.charAt(llControl));
    }
}
