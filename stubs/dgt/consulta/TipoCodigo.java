// Plain stand-in for a data type of the DGT vehicle-query web service, written from its callers.
package dgt.consulta;

/** Coded value (code and description) used by several fields of the reply. */
public class TipoCodigo {

    private String codigo;
    private String descripcion;

    public String getCodigo() { return codigo; }
    public String getDescripcion() { return descripcion; }
}
