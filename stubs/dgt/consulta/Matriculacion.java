// Plain stand-in for a data type of the DGT vehicle-query web service, written from its callers.
package dgt.consulta;

import javax.xml.datatype.XMLGregorianCalendar;

public class Matriculacion {

    private TipoCodigo jefatura;
    private XMLGregorianCalendar fechaMatriculacion;

    public TipoCodigo getJefatura() { return jefatura; }
    public XMLGregorianCalendar getFechaMatriculacion() { return fechaMatriculacion; }
}
