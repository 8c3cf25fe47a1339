// Plain stand-in for a data type of the AEAT ITV fee payment web service, written from its callers.
package syreVan;

public enum TipoIdentificador {
    CIF, NIF
}
