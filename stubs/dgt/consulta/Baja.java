// Plain stand-in for a data type of the DGT vehicle-query web service, written from its callers.
package dgt.consulta;

import javax.xml.datatype.XMLGregorianCalendar;

public class Baja {

    private XMLGregorianCalendar fechaInicio;
    private XMLGregorianCalendar fechaFin;
    private TipoCodigo tipoBaja;

    public XMLGregorianCalendar getFechaInicio() { return fechaInicio; }
    public XMLGregorianCalendar getFechaFin() { return fechaFin; }
    public TipoCodigo getTipoBaja() { return tipoBaja; }
}
