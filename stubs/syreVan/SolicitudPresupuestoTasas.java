// Plain stand-in for a data type of the AEAT ITV fee payment web service, written from its callers.
package syreVan;

import java.util.ArrayList;
import java.util.List;

public class SolicitudPresupuestoTasas {

    private String aplicacion;
    private String identificador;
    private Double importe;
    private final List<SolicitudTasa> tasasSolicitadas = new ArrayList<SolicitudTasa>();

    public void setAplicacion(String ps) { aplicacion = ps; }
    public String getIdentificador() { return identificador; }
    public void setIdentificador(String ps) { identificador = ps; }
    public void setImporte(Double pd) { importe = pd; }
    public List<SolicitudTasa> getTasasSolicitadas() { return tasasSolicitadas; }
}
