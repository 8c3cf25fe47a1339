// Plain stand-in for a data type of the DGT vehicle-query web service, written from its callers.
package dgt.consulta;

import javax.xml.datatype.XMLGregorianCalendar;

public class Itv {

    private XMLGregorianCalendar fechaItv;
    private XMLGregorianCalendar fechaCaducidad;
    private String estacion;
    private TipoCodigo resultado;

    public XMLGregorianCalendar getFechaItv() { return fechaItv; }
    public XMLGregorianCalendar getFechaCaducidad() { return fechaCaducidad; }
    public String getEstacion() { return estacion; }
    public TipoCodigo getResultado() { return resultado; }
}
