// Plain stand-in for a data type of the AEAT ITV fee payment web service, written from its callers.
package syreVan;

/** Purchase text (Base64), its signature (Base64) and the signer's certificate. */
public class DatosFirma {

    private String datosCompraSinFirmar;
    private String datosCompraFirmados;
    private String certificado;

    public void setDatosCompraSinFirmar(String ps) { datosCompraSinFirmar = ps; }
    public void setDatosCompraFirmados(String ps) { datosCompraFirmados = ps; }
    public void setCertificado(String ps) { certificado = ps; }
}
