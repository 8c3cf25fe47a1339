// Replacement for the missing utilesBD framework library, written from its callers.
package utilesBD.dranoTro;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import ListDatos.IResultado;

/** Base of servlet actions exchanging Java-serialised objects with JServerServidorDatosInternet. */
public abstract class JAccionAbstract implements IAccion {
    public boolean getNecesitaConexionBD() { return true; }
    public boolean getNecesitaValidar(Usuario poUsuario) { return poUsuario == null; }
    public boolean getConexionEdicion() { return false; }

    /** The object posted in the request body. */
    public Object getUpdateWeb(HttpServletRequest request, boolean pbComprimido) throws Exception {
        ObjectInputStream loIn = new ObjectInputStream(request.getInputStream());
        return loIn.readObject();
    }
    /** Writes poResultado serialised as the response (gzip when pbComprimido). */
    public void devolverResultado(HttpServletResponse response, boolean pbComprimido, Object poResultado) throws Exception {
        response.setContentType("application/x-java-serialized-object");
        ObjectOutputStream loOut = new ObjectOutputStream(pbComprimido ? new GZIPOutputStream(response.getOutputStream()) : response.getOutputStream());
        loOut.writeObject(poResultado);
        loOut.close();
    }
    public void devolverResultado(HttpServletResponse response, boolean pbComprimido, IResultado poResultado) throws Exception {
        devolverResultado(response, pbComprimido, (Object) poResultado);
    }
}
