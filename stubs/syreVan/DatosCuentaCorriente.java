// Plain stand-in for a data type of the AEAT ITV fee payment web service, written from its callers.
package syreVan;

public class DatosCuentaCorriente {

    private String codPais;
    private String controlIBAN;
    private String codigoEntidadFinanciera;
    private String codigoOficina;
    private String digitoDeControl;
    private String numeroDeCuenta;

    public void setCodPais(String ps) { codPais = ps; }
    public void setControlIBAN(String ps) { controlIBAN = ps; }
    public void setCodigoEntidadFinanciera(String ps) { codigoEntidadFinanciera = ps; }
    public void setCodigoOficina(String ps) { codigoOficina = ps; }
    public void setDigitoDeControl(String ps) { digitoDeControl = ps; }
    public void setNumeroDeCuenta(String ps) { numeroDeCuenta = ps; }
}
