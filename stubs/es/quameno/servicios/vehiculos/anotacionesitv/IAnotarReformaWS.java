// Plain stand-in for the DGT reform annotation web service port, written from its callers.
package es.quameno.servicios.vehiculos.anotacionesitv;

import javax.xml.ws.BindingProvider;

public interface IAnotarReformaWS extends BindingProvider {

    /** Sends the signed reform report, card and request; returns the XML reply. */
    String anotarReformaWS(String psInformeReforma, String psTarjeta, String psSolicitud);
}
