// Plain stand-in for the DGT vehicle-query web service port, written from its callers.
package dgt.consulta;

import javax.xml.ws.BindingProvider;

public interface ConsultarVehiculoWS extends BindingProvider {

    ConsultaVehiculoRTA consultarVehiculo(String psMatricula, String psBastidor);
}
