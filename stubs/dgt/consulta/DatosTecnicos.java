// Plain stand-in for a data type of the DGT vehicle-query web service, written from its callers.
package dgt.consulta;

public class DatosTecnicos {

    private Integer cilindrada;
    private Integer masaEnServicio;
    private Integer masaMaxTecnica;
    private String numHomologacion;
    private Plazas numPlazas;
    private Integer numPlazasPie;
    private Integer pesoMax;
    private Double potenciaFiscal;
    private Double potenciaNetaMax;
    private Double relacionPotenciaPeso;
    private Integer tara;
    private String tipoItv;
    private String variante;
    private String version;
    private TipoCodigo propulsion;

    public Integer getCilindrada() { return cilindrada; }
    public Integer getMasaEnServicio() { return masaEnServicio; }
    public Integer getMasaMaxTecnica() { return masaMaxTecnica; }
    public String getNumHomologacion() { return numHomologacion; }
    public Plazas getNumPlazas() { return numPlazas; }
    public Integer getNumPlazasPie() { return numPlazasPie; }
    public Integer getPesoMax() { return pesoMax; }
    public Double getPotenciaFiscal() { return potenciaFiscal; }
    public Double getPotenciaNetaMax() { return potenciaNetaMax; }
    public Double getRelacionPotenciaPeso() { return relacionPotenciaPeso; }
    public Integer getTara() { return tara; }
    public String getTipoItv() { return tipoItv; }
    public String getVariante() { return variante; }
    public String getVersion() { return version; }
    public TipoCodigo getPropulsion() { return propulsion; }

    public static class Plazas {
        private Integer normales;
        public Integer getNormales() { return normales; }
    }
}
