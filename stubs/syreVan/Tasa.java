// Plain stand-in for a data type of the AEAT ITV fee payment web service, written from its callers.
package syreVan;

/** One bought fee: its number and amount. */
public class Tasa {

    private String numeroTasa;
    private Double importe;

    public String getNumeroTasa() { return numeroTasa; }
    public Double getImporte() { return importe; }
}
