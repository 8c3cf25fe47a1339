// Plain stand-in for a data type of the DGT vehicle-query web service, written from its callers.
package dgt.consulta;

public class Identificacion {

    private DatosTecnicos datosTecnicos;
    private Matriculacion matriculacion;
    private MatriculacionTemporal matriculacionTemporal;
    private DescripcionVehiculo descripcionVehiculo;

    public DatosTecnicos getDatosTecnicos() { return datosTecnicos; }
    public Matriculacion getMatriculacion() { return matriculacion; }
    public MatriculacionTemporal getMatriculacionTemporal() { return matriculacionTemporal; }
    public DescripcionVehiculo getDescripcionVehiculo() { return descripcionVehiculo; }
}
