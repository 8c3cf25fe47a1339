// Plain stand-in for the DGT reform annotation web service client, written from its callers.
package es.quameno.servicios.vehiculos.anotacionesitv;

import java.net.URL;

import alfa.dgtws.handler.PuertoSinConexion;
import alfa.dgtws.handler.ServicioSinConexion;

/**
 * Annotates in the local register (PuertoSinConexion.anotar): the reform report, card and request
 * are stored one after another in one file named by plate and time, and answered with code 0; no
 * document is returned.
 */
public class AnotarReformaWSService extends ServicioSinConexion {

    public AnotarReformaWSService(URL poWsdl) {
        super(poWsdl);
    }

    public IAnotarReformaWS getAnotarReformaWS() {
        return new Puerto();
    }

    private static class Puerto extends PuertoSinConexion implements IAnotarReformaWS {
        public String anotarReformaWS(String psInformeReforma, String psTarjeta, String psSolicitud) {
            return anotar("reforma", getValor(psSolicitud, "Matricula"), getValor(psSolicitud, "Bastidor"),
                    psInformeReforma + "\n" + psTarjeta + "\n" + psSolicitud);
        }
    }
}
