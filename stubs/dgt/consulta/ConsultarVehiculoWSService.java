// Plain stand-in for the DGT vehicle-query web service client, written from its callers.
package dgt.consulta;

import java.net.URL;

import alfa.dgtws.handler.PuertoSinConexion;
import alfa.dgtws.handler.ServicioSinConexion;

/**
 * The DGT register can't be reached from here: every query is answered with no vehicle data and
 * one InfoErrorDTO whose code is SIN_CONEXION and whose text names the plate and bastidor asked for.
 */
public class ConsultarVehiculoWSService extends ServicioSinConexion {

    public ConsultarVehiculoWSService(URL poWsdl) {
        super(poWsdl);
    }

    public ConsultarVehiculoWS getConsultarVehiculoWS() {
        return new Puerto();
    }

    private static class Puerto extends PuertoSinConexion implements ConsultarVehiculoWS {
        public ConsultaVehiculoRTA consultarVehiculo(String psMatricula, String psBastidor) {
            ConsultaVehiculoRTA loRTA = new ConsultaVehiculoRTA();
            loRTA.setInfoErrores(new ConsultaVehiculoRTA.InfoErrores());
            loRTA.getInfoErrores().getInfoErrorDTO().add(new InfoErrorDTO(mcsSinConexion,
                    "Consulta de " + psMatricula + " (bastidor " + psBastidor + ") sin respuesta: "
                    + getMensajeSinConexion("Registro de vehículos de la DGT")));
            return loRTA;
        }
    }
}
