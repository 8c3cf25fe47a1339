// Replacement for the missing utiles framework library, written from its callers.
package utiles;

import java.math.BigInteger;

/**
 * Spanish bank account: a 20-digit CCC (entity 4, office 4, control 2, account 10), given alone or
 * as an IBAN ("ES" + 2 check digits + CCC). Spaces and '-' are ignored. For a bare CCC the
 * country is ES and the IBAN check digits are computed.
 */
public class JCuentaBancaria {
    private final String msCodPais;
    private final String msControlIBAN;
    private final String msCCC;

    public JCuentaBancaria(String psCuenta) {
        String ls = psCuenta.replace(" ", "").replace("-", "").toUpperCase();
        if (ls.length() > 20 && Character.isLetter(ls.charAt(0))) {
            msCodPais = ls.substring(0, 2);
            msControlIBAN = ls.substring(2, 4);
            msCCC = ls.substring(4);
        } else {
            msCodPais = "ES";
            msCCC = ls;
            msControlIBAN = getControlIBAN(msCodPais, msCCC);
        }
    }

    /** ISO 13616 check digits: 98 - (BBAN + country + "00" as digits) mod 97. */
    public static String getControlIBAN(String psCodPais, String psBBAN) {
        StringBuilder ls = new StringBuilder();
        for (char lc : (psBBAN + psCodPais + "00").toCharArray()) {
            ls.append(Character.isLetter(lc) ? String.valueOf(lc - 'A' + 10) : String.valueOf(lc));
        }
        int ll = 98 - new BigInteger(ls.toString()).mod(BigInteger.valueOf(97)).intValue();
        return (ll < 10 ? "0" : "") + ll;
    }

    public String getCodPais() { return msCodPais; }
    public String getControlIBAN() { return msControlIBAN; }
    public String getEntidad() { return msCCC.substring(0, 4); }
    public String getOficina() { return msCCC.substring(4, 8); }
    public String getCC() { return msCCC.substring(8, 10); }
    public String getCuenta() { return msCCC.substring(10); }

    /**
     * Entity, office, control and account joined by psSeparador, preceded by country and IBAN
     * check digits when pbConIBAN; pbOcultar masks the account number except its last 4 digits.
     */
    public String getCCCFormateado(boolean pbConIBAN, boolean pbOcultar, String psSeparador) {
        String lsCuenta = getCuenta();
        if (pbOcultar) {
            lsCuenta = "******".substring(0, lsCuenta.length() - 4) + lsCuenta.substring(lsCuenta.length() - 4);
        }
        return (pbConIBAN ? msCodPais + msControlIBAN + psSeparador : "") + getEntidad() + psSeparador
            + getOficina() + psSeparador + getCC() + psSeparador + lsCuenta;
    }

    public String toString() {
        return msCodPais + msControlIBAN + msCCC;
    }
}
