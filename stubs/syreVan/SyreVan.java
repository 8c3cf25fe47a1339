// Plain stand-in for the AEAT ITV fee payment web service client, written from its callers.
package syreVan;

import java.net.URL;

import javax.xml.ws.WebServiceException;

import alfa.dgtws.handler.PuertoSinConexion;
import alfa.dgtws.handler.ServicioSinConexion;

/**
 * The AEAT payment service can't be reached from here, so nothing is ever paid: every operation
 * is refused with a WebServiceException whose message starts with SIN_CONEXION.
 */
public class SyreVan extends ServicioSinConexion {

    public SyreVan(URL poWsdl) {
        super(poWsdl);
    }

    public PagoItv getPagoItvPort() {
        return new Puerto();
    }

    private static class Puerto extends PuertoSinConexion implements PagoItv {
        private WebServiceException getRechazo(String psOperacion) {
            return new WebServiceException(mcsSinConexion + ": " + psOperacion + " rechazado, "
                    + getMensajeSinConexion("servicio de pago de tasas de la AEAT"));
        }

        public String generarPresupuesto(SolicitudPresupuestoTasas poSolicitud) {
            throw getRechazo("presupuesto de tasas de " + poSolicitud.getIdentificador());
        }

        public ResultadoOperacionCompraTasas realizarPagoTasas(SolicitudPagoTasas poSolicitud) {
            throw getRechazo("pago de tasas de " + poSolicitud.getIdentificador()
                    + " (justificante " + poSolicitud.getJustificante() + ")");
        }

        public DocumentoOperacionTasas obtenerJustificantePago(String psIdentificador, String psNumeroAutoliquidacion) {
            throw getRechazo("justificante " + psNumeroAutoliquidacion + " de " + psIdentificador);
        }

        public ResultadoOperacionCompraTasas recuperarTasasPorNRC(String psIdentificador, String psNRC, String psAplicacion) {
            throw getRechazo("recuperación del NRC " + psNRC + " de " + psIdentificador);
        }
    }
}
