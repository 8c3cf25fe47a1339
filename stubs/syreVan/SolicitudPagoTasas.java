// Plain stand-in for a data type of the AEAT ITV fee payment web service, written from its callers.
package syreVan;

/** A budget request plus the justificante, the account to charge and the signed purchase data. */
public class SolicitudPagoTasas extends SolicitudPresupuestoTasas {

    private String justificante;
    private TipoIdentificador tipoIdentificador;
    private DatosCuentaCorriente datosCuentaCorriente;
    private DatosFirma datosFirma;

    public String getJustificante() { return justificante; }
    public void setJustificante(String ps) { justificante = ps; }
    public void setTipoIdentificador(TipoIdentificador po) { tipoIdentificador = po; }
    public void setDatosCuentaCorriente(DatosCuentaCorriente po) { datosCuentaCorriente = po; }
    public void setDatosFirma(DatosFirma po) { datosFirma = po; }
}
