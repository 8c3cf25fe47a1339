// Replacement for the missing utilesGUIxSeguridad framework library, written from its callers.
package utilesGUIxSeguridad.https;

import java.net.HttpURLConnection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.URIException;

/**
 * Keeps the cookies of an HTTP session: per host, the text "name=value; name2=value2" that
 * setCookies puts in the Cookie header of the next request and saveCookies updates from the
 * Set-Cookie headers of a response.
 */
public class SesionYCookies {
    private Hashtable<String, String> moCookies = new Hashtable<String, String>();

    public Hashtable<String, String> getCookies() {
        return moCookies;
    }

    public void setCookies(Hashtable poCookies) {
        moCookies = poCookies;
    }

    /** Puts the host's cookies in the request; call before connecting. */
    public void setCookies(HttpURLConnection poConexion) {
        String ls = moCookies.get(poConexion.getURL().getHost());
        if (ls != null && !ls.equals("")) {
            poConexion.setRequestProperty("Cookie", ls);
        }
    }

    public void setCookies(HttpMethod poMetodo) throws URIException {
        String ls = moCookies.get(poMetodo.getURI().getHost());
        if (ls != null && !ls.equals("")) {
            poMetodo.setRequestHeader("Cookie", ls);
        }
    }

    /** Reads the Set-Cookie headers of the response (this connects if needed). */
    public void saveCookies(HttpURLConnection poConexion) {
        String lsHost = poConexion.getURL().getHost();
        for (Map.Entry<String, List<String>> loE : poConexion.getHeaderFields().entrySet()) {
            if (loE.getKey() != null && loE.getKey().equalsIgnoreCase("Set-Cookie")) {
                for (String ls : loE.getValue()) {
                    ponerCookie(lsHost, ls.split(";", 2)[0].trim());
                }
            }
        }
    }

    private void ponerCookie(String psHost, String psCookie) {
        int ll = psCookie.indexOf('=');
        if (ll <= 0) {
            return;
        }
        String lsNombre = psCookie.substring(0, ll).trim();
        StringBuilder ls = new StringBuilder();
        String lsActual = moCookies.get(psHost);
        if (lsActual != null) {
            for (String lsC : lsActual.split(";")) {
                String lsT = lsC.trim();
                if (!lsT.equals("") && !lsT.startsWith(lsNombre + "=")) {
                    ls.append(ls.length() == 0 ? "" : "; ").append(lsT);
                }
            }
        }
        ls.append(ls.length() == 0 ? "" : "; ").append(psCookie);
        moCookies.put(psHost, ls.toString());
    }
}
