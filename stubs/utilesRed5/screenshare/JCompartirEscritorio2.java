// Plain stand-in for the remote screen-sharing (Red5) service, written from its callers.
package utilesRed5.screenshare;

import utiles.JDepuracion;
import utiles.config.JDatosGeneralesXML;

/** Screen sharing with a remote server; the server can't be had here, so nothing is sent. */
public class JCompartirEscritorio2 {
    private JDatosGeneralesXML moDatosXML;

    /** Keeps the settings the sharing would read its server from. */
    public void inicializar(JDatosGeneralesXML poDatosXML) {
        moDatosXML = poDatosXML;
    }

    public JDatosGeneralesXML getDatosXML() {
        return moDatosXML;
    }

    public void compartirEscritorioPantalla() {
        JDepuracion.anadirTexto(getClass().getName(), "Compartir escritorio no disponible");
    }
}
