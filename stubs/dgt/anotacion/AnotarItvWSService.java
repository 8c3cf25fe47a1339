// Plain stand-in for the DGT ITV annotation web service client, written from its callers.
package dgt.anotacion;

import java.net.URL;

import alfa.dgtws.handler.PuertoSinConexion;
import alfa.dgtws.handler.ServicioSinConexion;

/** The DGT register can't be reached from here: every annotation is answered with SIN_CONEXION. */
public class AnotarItvWSService extends ServicioSinConexion {

    public AnotarItvWSService(URL poWsdl) {
        super(poWsdl);
    }

    public IAnotarItvWS getIAnotarItvWS() {
        return new Puerto();
    }

    private static class Puerto extends PuertoSinConexion implements IAnotarItvWS {
        public String anotarInspeccionWS(String psAnotacion) {
            return getRespuestaSinConexion("Inspección de " + getValor(psAnotacion, "matricula")
                    + " (bastidor " + getValor(psAnotacion, "bastidor") + ") no anotada: "
                    + getMensajeSinConexion("Registro de vehículos de la DGT"));
        }
    }
}
