// Plain stand-in for a data type of the DGT vehicle-query web service, written from its callers.
package dgt.consulta;

import java.util.ArrayList;
import java.util.List;

/** Reply of consultarVehiculo: errors, the open inspection file and the vehicle detail. */
public class ConsultaVehiculoRTA {

    private InfoErrores infoErrores;
    private InfoExpediente infoExpediente;
    private Detalle detalle;

    public InfoErrores getInfoErrores() { return infoErrores; }
    public void setInfoErrores(InfoErrores po) { infoErrores = po; }
    public InfoExpediente getInfoExpediente() { return infoExpediente; }
    public Detalle getDetalle() { return detalle; }

    public static class InfoErrores {
        private final List<InfoErrorDTO> infoErrorDTO = new ArrayList<InfoErrorDTO>();
        public List<InfoErrorDTO> getInfoErrorDTO() { return infoErrorDTO; }
    }

    public static class InfoExpediente {
        private boolean permiteSegundaRevision;
        private Defectos defectos;
        public boolean isPermiteSegundaRevision() { return permiteSegundaRevision; }
        public Defectos getDefectos() { return defectos; }
    }

    public static class Defectos {
        private final List<String> string = new ArrayList<String>();
        public List<String> getString() { return string; }
    }

    public static class Detalle {
        private Vehiculo vehiculo;
        public Vehiculo getVehiculo() { return vehiculo; }
    }
}
