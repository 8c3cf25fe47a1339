// Plain stand-in for the DGT reform annotation web service client, written from its callers.
package es.quameno.servicios.vehiculos.anotacionesitv;

import java.net.URL;

import alfa.dgtws.handler.PuertoSinConexion;
import alfa.dgtws.handler.ServicioSinConexion;

/** The DGT register can't be reached from here: every reform is answered with SIN_CONEXION. */
public class AnotarReformaWSService extends ServicioSinConexion {

    public AnotarReformaWSService(URL poWsdl) {
        super(poWsdl);
    }

    public IAnotarReformaWS getAnotarReformaWS() {
        return new Puerto();
    }

    private static class Puerto extends PuertoSinConexion implements IAnotarReformaWS {
        public String anotarReformaWS(String psInformeReforma, String psTarjeta, String psSolicitud) {
            return getRespuestaSinConexion("Reforma de " + getValor(psSolicitud, "Matricula")
                    + " (bastidor " + getValor(psSolicitud, "Bastidor") + ") no anotada: "
                    + getMensajeSinConexion("Registro de vehículos de la DGT"));
        }
    }
}
