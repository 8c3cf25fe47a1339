// Plain stand-in for a data type of the AEAT ITV fee payment web service, written from its callers.
package syreVan;

/** One line of a request: how many fees of a group and type. */
public class SolicitudTasa {

    private Integer cantidad;
    private Integer grupo;
    private String tipo;

    public void setCantidad(Integer pl) { cantidad = pl; }
    public void setGrupo(Integer pl) { grupo = pl; }
    public void setTipo(String ps) { tipo = ps; }
}
