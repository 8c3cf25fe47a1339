// Plain stand-in for the AEAT ITV fee payment web service port, written from its callers.
package syreVan;

import javax.xml.ws.BindingProvider;

public interface PagoItv extends BindingProvider {

    /** Asks for a budget and returns the justificante number it is issued under. */
    String generarPresupuesto(SolicitudPresupuestoTasas poSolicitud);

    ResultadoOperacionCompraTasas realizarPagoTasas(SolicitudPagoTasas poSolicitud);

    DocumentoOperacionTasas obtenerJustificantePago(String psIdentificador, String psNumeroAutoliquidacion);

    ResultadoOperacionCompraTasas recuperarTasasPorNRC(String psIdentificador, String psNRC, String psAplicacion);
}
