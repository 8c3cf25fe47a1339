// Plain stand-in for a data type of the DGT vehicle-query web service, written from its callers.
package dgt.consulta;

public class InfoErrorDTO {

    private String codigoError;
    private String descripcionError;

    public InfoErrorDTO() {
    }

    public InfoErrorDTO(String psCodigo, String psDescripcion) {
        codigoError = psCodigo;
        descripcionError = psDescripcion;
    }

    public String getCodigoError() { return codigoError; }
    public String getDescripcionError() { return descripcionError; }
}
