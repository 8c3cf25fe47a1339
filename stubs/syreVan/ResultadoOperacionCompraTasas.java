// Plain stand-in for a data type of the AEAT ITV fee payment web service, written from its callers.
package syreVan;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class ResultadoOperacionCompraTasas {

    private String numeroAutoliquidacion;
    private String nrc;
    private XMLGregorianCalendar fechaDeCompra;
    private final List<Tasa> tasasCompradas = new ArrayList<Tasa>();

    public String getNumeroAutoliquidacion() { return numeroAutoliquidacion; }
    public String getNrc() { return nrc; }
    public XMLGregorianCalendar getFechaDeCompra() { return fechaDeCompra; }
    public List<Tasa> getTasasCompradas() { return tasasCompradas; }
}
