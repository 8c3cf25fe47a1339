// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import ListDatos.estructuraBD.JFieldDefs;

/**
 * Client of the HTTP data server: Java-serialised objects POSTed to URLBase + action (with ";jsessionid=" when logged in).
 * Selects go to the select action as {JSelect, table, int[] types} and come back as String[][] rows (or an IResultado on error);
 * row changes and actions go to the update action and come back as IResultado.
 * Selects, and objects that ask for it (ISelectEjecutarComprimido), are sent gzip-compressed; a gzip answer is
 * recognised by its header. With a login handler (setLogin, or setUsuario for the plain "loginAplicacion.ctrl"
 * login: "1" and the session id, or "0") the first request logs in when there is no session yet.
 */
public class JServerServidorDatosInternet implements IServerServidorDatos {
    private final int mlTipo;
    private final String msURLBase;
    private final String msSelect;
    private final String msGuardar;
    private String msIDSession = null;
    private IServerServidorDatosInternetLogin moLogin;

    public JServerServidorDatosInternet(int plTipo, String psURLBase, String psSelect, String psGuardar) {
        mlTipo = plTipo;
        msURLBase = psURLBase == null || psURLBase.endsWith("/") ? psURLBase : psURLBase + "/";
        msSelect = psSelect;
        msGuardar = psGuardar;
    }
    public int getTipo() { return mlTipo; }
    public String getURLBase1() { return msURLBase; }
    public String getIDSession() { return msIDSession; }
    public void setIDSession(String psID) { msIDSession = psID; }
    public void setLogin(IServerServidorDatosInternetLogin poLogin) {
        moLogin = poLogin;
        poLogin.setServidorInternet(this);
    }
    public IServerServidorDatosInternetLogin getLogin() { return moLogin; }

    /** Logs in with the plain login (psUsuario = CODIGOUSUARIO) before the first request. */
    public void setUsuario(final String psUsuario, final String psPassWord) {
        setLogin(new IServerServidorDatosInternetLogin() {
            public void setServidorInternet(JServerServidorDatosInternet poServer) { }
            public boolean autentificar() throws Exception {
                URLConnection loCon = new URL(msURLBase + "loginAplicacion.ctrl").openConnection();
                loCon.setDoOutput(true);
                loCon.getOutputStream().write(("login=" + URLEncoder.encode(psUsuario, "UTF-8") + "&pass=" + URLEncoder.encode(psPassWord, "UTF-8")).getBytes("UTF-8"));
                try (BufferedReader lo = new BufferedReader(new InputStreamReader(loCon.getInputStream()))) {
                    if (!"1".equals(lo.readLine())) return false;
                    msIDSession = lo.readLine();
                    return true;
                }
            }
        });
    }

    /** POSTs poObjeto serialised to psAccion; read the answer with recibirObjeto. */
    public URLConnection enviarObjeto(String psAccion, Serializable poObjeto) throws Exception {
        return enviarObjeto(psAccion, poObjeto, poObjeto instanceof ISelectEjecutarComprimido && ((ISelectEjecutarComprimido) poObjeto).getComprimido());
    }
    private URLConnection enviarObjeto(String psAccion, Serializable poObjeto, boolean pbComprimido) throws Exception {
        if (msIDSession == null && moLogin != null && !moLogin.autentificar()) throw new Exception("Login incorrecto en " + msURLBase);
        URLConnection loCon = new URL(msURLBase + psAccion + (msIDSession == null ? "" : ";jsessionid=" + msIDSession)).openConnection();
        loCon.setUseCaches(false);
        loCon.setDoOutput(true);
        loCon.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        OutputStream lo = pbComprimido ? new GZIPOutputStream(loCon.getOutputStream()) : loCon.getOutputStream();
        ObjectOutputStream loOut = new ObjectOutputStream(lo);
        loOut.writeObject(poObjeto);
        loOut.close();
        return loCon;
    }
    /** The object of the answer (unzipped when gzip); an answer that is no object (a page: no valid session) is an error. */
    public Object recibirObjeto(URLConnection poCon) throws Exception {
        InputStream lo = new BufferedInputStream(poCon.getInputStream());
        lo.mark(2);
        int l1 = lo.read(), l2 = lo.read();
        lo.reset();
        if (l1 == 0x1f && l2 == 0x8b) lo = new GZIPInputStream(lo);
        else if (l1 != 0xac || l2 != 0xed) {
            lo.close();
            msIDSession = null;
            throw new Exception("Respuesta no valida del servidor (sesion caducada o sin login): " + poCon.getURL());
        }
        try (ObjectInputStream loIn = new ObjectInputStream(lo)) {
            return loIn.readObject();
        }
    }

    public IResultado recuperarDatos(JListDatos poList, JSelect poSelect, String psTabla, boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        Object lo = recibirObjeto(enviarObjeto(msSelect, new Object[]{poSelect, psTabla, poList.getFields().malTipos()}, true));
        if (lo instanceof IResultado) {
            if (!((IResultado) lo).getBien()) throw new Exception(((IResultado) lo).getMensaje());
            return (IResultado) lo;
        }
        poList.clear();
        for (String[] las : (String[][]) lo) poList.add(new JFilaDatosDefecto(las));
        return new JResultado("", true);
    }
    public IResultado actualizar(String psTabla, JFieldDefs poCampos, int plTipoModif) throws Exception {
        JActualizar loAct = new JActualizar(psTabla, "", "");
        loAct.setFields(poCampos);
        loAct.setTipoModif(plTipoModif);
        return ejecutarServer(loAct);
    }
    public IResultado ejecutarServer(IServerEjecutar poAccion) throws Exception {
        return (IResultado) recibirObjeto(enviarObjeto(msGuardar, poAccion));
    }
    public Object getEnCache(String psClave) { return null; }
    public void clearCache() { }
    public void close() { }
}
