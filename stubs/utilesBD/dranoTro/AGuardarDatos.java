// Replacement for the missing utilesBD framework library, written from its callers.
package utilesBD.dranoTro;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import ListDatos.IResultado;
import ListDatos.IServerEjecutar;
import ListDatos.ISelectEjecutarComprimido;
import ListDatos.IServerServidorDatos;
import ListDatos.JResultado;
import utiles.config.JDatosGeneralesXML;

/** Action "guardarDatos": runs the posted IServerEjecutar (row change or action) and returns its IResultado,
 *  compressed when the request came compressed or the posted object asks for it. */
public class AGuardarDatos extends JAccionAbstract {
    protected JDatosGeneralesXML moDatosXML;

    public boolean getConexionEdicion() { return true; }

    public String ejecutar(HttpServletRequest request, HttpServletResponse response, ServletContext poServletContext, IServerServidorDatos poServer) throws Exception {
        moDatosXML = (JDatosGeneralesXML) poServletContext.getAttribute(JDatosGeneralesXML.class.getName());
        IResultado loResult;
        boolean lbComprimido = false;
        try {
            Object lo = getUpdateWeb(request, false);
            lbComprimido = Boolean.TRUE.equals(request.getAttribute(mcsComprimido))
                    || (lo instanceof ISelectEjecutarComprimido && ((ISelectEjecutarComprimido) lo).getComprimido());
            loResult = procesar(lo, poServer);
        } catch (Throwable e) {
            loResult = new JResultado(e.toString(), false);
        }
        devolverResultado(response, lbComprimido, loResult);
        return null;
    }
    /** Default: runs the posted action against poServer. Subclasses handle their own request objects. */
    protected IResultado procesar(Object poObjeto, IServerServidorDatos poServer) throws Throwable {
        return poServer.ejecutarServer((IServerEjecutar) poObjeto);
    }
}
