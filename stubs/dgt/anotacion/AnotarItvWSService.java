// Plain stand-in for the DGT ITV annotation web service client, written from its callers.
package dgt.anotacion;

import java.net.URL;

import alfa.dgtws.handler.PuertoSinConexion;
import alfa.dgtws.handler.ServicioSinConexion;

/**
 * Annotates in the local register (PuertoSinConexion.anotar): each anotacionITV request is stored
 * as one file named by plate and time, and answered with code 0; no document is returned.
 */
public class AnotarItvWSService extends ServicioSinConexion {

    public AnotarItvWSService(URL poWsdl) {
        super(poWsdl);
    }

    public IAnotarItvWS getIAnotarItvWS() {
        return new Puerto();
    }

    private static class Puerto extends PuertoSinConexion implements IAnotarItvWS {
        public String anotarInspeccionWS(String psAnotacion) {
            return anotar("inspeccion", getValor(psAnotacion, "matricula"), getValor(psAnotacion, "bastidor"), psAnotacion);
        }
    }
}
