// Replacement for the missing utilesBD framework library, written from its callers.
package utilesBD.dranoTro;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import ListDatos.IResultado;

/** Base of servlet actions exchanging Java-serialised objects with JServerServidorDatosInternet. */
public abstract class JAccionAbstract implements IAccion {
    /** Request attribute set (Boolean.TRUE) by getUpdateWeb when the body came gzip-compressed. */
    public static final String mcsComprimido = "comprimido";
    public boolean getNecesitaConexionBD() { return true; }
    public boolean getNecesitaValidar(Usuario poUsuario) { return poUsuario == null; }
    public boolean getConexionEdicion() { return false; }

    /** The object posted in the request body, gzip-compressed (pbComprimido, or seen by its header) or not. */
    public Object getUpdateWeb(HttpServletRequest request, boolean pbComprimido) throws Exception {
        InputStream loIn = descomprimir(request.getInputStream(), pbComprimido);
        request.setAttribute(mcsComprimido, loIn instanceof GZIPInputStream);
        return new ObjectInputStream(loIn).readObject();
    }
    /** poIn, unzipped when it starts with the gzip header (or pbComprimido). */
    public static InputStream descomprimir(InputStream poIn, boolean pbComprimido) throws java.io.IOException {
        InputStream lo = new BufferedInputStream(poIn);
        lo.mark(2);
        boolean lbGzip = lo.read() == 0x1f & lo.read() == 0x8b;
        lo.reset();
        return pbComprimido || lbGzip ? new GZIPInputStream(lo) : lo;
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
