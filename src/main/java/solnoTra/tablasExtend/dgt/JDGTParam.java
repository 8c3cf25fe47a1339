/*
 * Carries the parameters of one DGT request. The operation, either consultation or anotation, is
 * fixed at construction. The matching setter then fills plate and chassis, or station, year and
 * inspection number. It also carries the compression flag required by ISelectEjecutarComprimido.
 */
package solnoTra.tablasExtend.dgt;

import ListDatos.ISelectEjecutarComprimido;

public class JDGTParam implements ISelectEjecutarComprimido{
    private static final long serialVersionUID = 1L;

    /**
     * Stays false until setComprimido is called.
     */
    private boolean mbComprimido;
    
    public static final String mcsConsulta="DGTConsulta";
    /**
     * Also passed by the controller to isEjecutando, to look for a running anotation.
     */
    public static final String mcsAnotacion="DGTAnotacion";
    private final String msOperacion;
    /**
     * Fields filled by the setter that was not used stay null, and their getters return null.
     */
    private String msMatr;
    private String msBast;
    private String msCodEst;
    private String msAnyo;
    private String msNinspec;

    public JDGTParam(String psOperacion) {
        msOperacion=psOperacion;
    }

    public void setDatosConsulta(String psMatr, String psBast) {
        msMatr=psMatr;
        msBast=psBast;
    }

    public void setDatosAnotacion(String psCodEst,String psAnyo,String psNInspec) {
        msCodEst=psCodEst;
        msAnyo=psAnyo;
        msNinspec=psNInspec;
    }

    @Override
    public boolean getComprimido() {
        return mbComprimido;
    }

    @Override
    public void setComprimido(boolean pbValor) {
        mbComprimido=pbValor;
    }

    public String getMatr() {
        return msMatr;
    }

    public String getBast() {
        return msBast;
    }

    public String getOperacion() {
        return msOperacion;
    }

    public String getCodEst() {
        return msCodEst;
    }

    public String getAnyo() {
        return msAnyo;
    }

    public String getNinspec() {
        return msNinspec;
    }

}
