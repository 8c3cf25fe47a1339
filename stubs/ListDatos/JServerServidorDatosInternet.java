// Replacement for the missing ListDatos framework library, written from its callers.
package ListDatos;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import ListDatos.estructuraBD.JFieldDefs;

/**
 * Client of the HTTP data server: Java-serialised objects POSTed to URLBase + action (with ";jsessionid=" when logged in).
 * Selects go to the select action as {JSelect, table, int[] types} and come back as String[][] rows (or an IResultado on error);
 * row changes and actions go to the update action and come back as IResultado.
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

    /** POSTs poObjeto serialised to psAccion; read the answer with recibirObjeto. */
    public URLConnection enviarObjeto(String psAccion, Serializable poObjeto) throws Exception {
        URLConnection loCon = new URL(msURLBase + psAccion + (msIDSession == null ? "" : ";jsessionid=" + msIDSession)).openConnection();
        loCon.setUseCaches(false);
        loCon.setDoOutput(true);
        loCon.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        ObjectOutputStream loOut = new ObjectOutputStream(loCon.getOutputStream());
        loOut.writeObject(poObjeto);
        loOut.close();
        return loCon;
    }
    public Object recibirObjeto(URLConnection poCon) throws Exception {
        ObjectInputStream loIn = new ObjectInputStream(poCon.getInputStream());
        try {
            return loIn.readObject();
        } finally {
            loIn.close();
        }
    }

    public IResultado recuperarDatos(JListDatos poList, JSelect poSelect, String psTabla, boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        Object lo = recibirObjeto(enviarObjeto(msSelect, new Object[]{poSelect, psTabla, poList.getFields().malTipos()}));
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
