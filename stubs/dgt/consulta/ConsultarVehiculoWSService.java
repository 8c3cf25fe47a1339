// Plain stand-in for the DGT vehicle-query web service client, written from its callers.
package dgt.consulta;

import java.io.File;
import java.net.URL;

import javax.xml.bind.JAXB;

import alfa.dgtws.handler.PuertoSinConexion;
import alfa.dgtws.handler.ServicioSinConexion;

/**
 * Answers from the local register (PuertoSinConexion.getRegistro): the reply is the plate's file
 * (plate + ".xml"), a consultaVehiculoRTA written as the reply's XML; a plate with no file gets the
 * error code 1 and a message naming the plate.
 */
public class ConsultarVehiculoWSService extends ServicioSinConexion {

    public ConsultarVehiculoWSService(URL poWsdl) {
        super(poWsdl);
    }

    public ConsultarVehiculoWS getConsultarVehiculoWS() {
        return new Puerto();
    }

    /** The register's reply for the plate, or null when the register has no file for it. */
    public static ConsultaVehiculoRTA getVehiculo(String psMatricula) {
        File loFile = new File(PuertoSinConexion.getRegistro(), psMatricula + ".xml");
        return loFile.exists() ? JAXB.unmarshal(loFile, ConsultaVehiculoRTA.class) : null;
    }

    private static class Puerto extends PuertoSinConexion implements ConsultarVehiculoWS {
        public ConsultaVehiculoRTA consultarVehiculo(String psMatricula, String psBastidor) {
            ConsultaVehiculoRTA loRTA = getVehiculo(psMatricula);
            if (loRTA == null) {
                loRTA = new ConsultaVehiculoRTA();
                loRTA.setInfoErrores(new ConsultaVehiculoRTA.InfoErrores());
                loRTA.getInfoErrores().getInfoErrorDTO().add(new InfoErrorDTO("1",
                        "No hay en el registro de vehículos ningún vehículo de matrícula " + psMatricula));
            }
            return loRTA;
        }
    }
}
