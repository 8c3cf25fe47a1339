// Plain stand-in for a data type of the DGT vehicle-query web service, written from its callers.
package dgt.consulta;

public class DescripcionVehiculo {

    private String bastidor;
    private String modelo;
    private String nive;
    private TipoCodigo color;
    private TipoCodigo marca;
    private TipoCodigo tipoIndustria;

    public String getBastidor() { return bastidor; }
    public String getModelo() { return modelo; }
    public String getNive() { return nive; }
    public TipoCodigo getColor() { return color; }
    public TipoCodigo getMarca() { return marca; }
    public TipoCodigo getTipoIndustria() { return tipoIndustria; }
}
