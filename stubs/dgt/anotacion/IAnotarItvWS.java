// Plain stand-in for the DGT ITV annotation web service port, written from its callers.
package dgt.anotacion;

import javax.xml.ws.BindingProvider;

public interface IAnotarItvWS extends BindingProvider {

    /** Sends one anotacionITV request and returns the XML reply (resultado/error, resultado/anotacion). */
    String anotarInspeccionWS(String psAnotacion);
}
