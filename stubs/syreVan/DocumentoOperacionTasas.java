// Plain stand-in for a data type of the AEAT ITV fee payment web service, written from its callers.
package syreVan;

public class DocumentoOperacionTasas {

    private byte[] datosJustificante;

    /** The payment receipt as PDF bytes. */
    public byte[] getDatosJustificante() { return datosJustificante; }
}
