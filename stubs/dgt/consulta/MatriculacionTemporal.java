// Plain stand-in for a data type of the DGT vehicle-query web service, written from its callers.
package dgt.consulta;

import javax.xml.datatype.XMLGregorianCalendar;

public class MatriculacionTemporal {

    private XMLGregorianCalendar fechaPrimeraMatriculacion;

    public XMLGregorianCalendar getFechaPrimeraMatriculacion() { return fechaPrimeraMatriculacion; }
}
