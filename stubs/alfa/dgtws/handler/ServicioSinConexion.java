// Plain stand-in base for the remote DGT and AEAT web-service clients, written from their callers.
package alfa.dgtws.handler;

import java.net.URL;

import javax.xml.ws.handler.HandlerResolver;

/**
 * Service side of the stand-in clients. Their ports answer here (DGT register) or refuse
 * (billing), so the WSDL is not read; the handler resolver is only kept.
 */
public abstract class ServicioSinConexion {

    private HandlerResolver moResolver;

    protected ServicioSinConexion(URL poWsdl) {
    }

    public void setHandlerResolver(HandlerResolver poResolver) {
        moResolver = poResolver;
    }
}
