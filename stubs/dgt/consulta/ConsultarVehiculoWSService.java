// Plain stand-in for the DGT vehicle-query web service client, written from its callers.
package dgt.consulta;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.DataBindingException;
import javax.xml.bind.JAXB;

import alfa.dgtws.handler.PuertoSinConexion;
import alfa.dgtws.handler.ServicioSinConexion;

/**
 * Answers from the local register (PuertoSinConexion.getRegistro): the reply is the plate's file
 * (plate + ".xml"), a consultaVehiculoRTA written as the reply's XML; a plate with no file gets the
 * error code 1 and a message naming the plate. The file's dates (yyyy-MM-dd) are answered as the
 * service answers them: the day's midnight in Spain written in UTC, so 2026-03-01 comes as
 * 2026-02-28T23:00:00Z, which JDGT.getDateEdu reads back as 01/03/2026.
 */
public class ConsultarVehiculoWSService extends ServicioSinConexion {

    public ConsultarVehiculoWSService(URL poWsdl) {
        super(poWsdl);
    }

    public ConsultarVehiculoWS getConsultarVehiculoWS() {
        return new Puerto();
    }

    /**
     * The register's reply for the plate, or null when the register has no file for it; pbComoServicio
     * gives its dates as the service does, otherwise they stay as the file has them.
     */
    public static ConsultaVehiculoRTA getVehiculo(String psMatricula, boolean pbComoServicio) {
        File loFile = new File(PuertoSinConexion.getRegistro(), psMatricula + ".xml");
        if (!loFile.exists()) {
            return null;
        }
        Matcher loFecha;
        try {
            // ISO-8859-1 keeps every byte, so the parser still reads the file in its own encoding
            loFecha = Pattern.compile(">(\\d{4}-\\d{2}-\\d{2})<").matcher(new String(Files.readAllBytes(loFile.toPath()), StandardCharsets.ISO_8859_1));
        } catch (IOException e) {
            throw new DataBindingException(e);
        }
        StringBuffer loXML = new StringBuffer();
        while (pbComoServicio && loFecha.find()) {
            loFecha.appendReplacement(loXML, ">" + LocalDate.parse(loFecha.group(1)).atStartOfDay(ZoneId.of("Europe/Madrid")).toInstant() + "<");
        }
        loFecha.appendTail(loXML);
        return JAXB.unmarshal(new ByteArrayInputStream(loXML.toString().getBytes(StandardCharsets.ISO_8859_1)), ConsultaVehiculoRTA.class);
    }

    private static class Puerto extends PuertoSinConexion implements ConsultarVehiculoWS {
        public ConsultaVehiculoRTA consultarVehiculo(String psMatricula, String psBastidor) {
            ConsultaVehiculoRTA loRTA = getVehiculo(psMatricula, true);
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
