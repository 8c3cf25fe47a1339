// Plain stand-in for a data type of the DGT vehicle-query web service, written from its callers.
package dgt.consulta;

import java.util.ArrayList;
import java.util.List;

public class Vehiculo {

    private Titular titular;
    private Identificacion identificacion;
    private Bajas bajas;
    private Seguros seguros;
    private Itvs itvs;
    private Avisos avisos;
    private Avisos denegatorias;

    public Titular getTitular() { return titular; }
    public Identificacion getIdentificacion() { return identificacion; }
    public Bajas getBajas() { return bajas; }
    public Seguros getSeguros() { return seguros; }
    public Itvs getItvs() { return itvs; }
    public Avisos getAvisos() { return avisos; }
    public Avisos getDenegatorias() { return denegatorias; }

    public static class Bajas {
        private final List<Baja> baja = new ArrayList<Baja>();
        public List<Baja> getBaja() { return baja; }
    }

    public static class Seguros {
        private final List<Seguro> seguro = new ArrayList<Seguro>();
        public List<Seguro> getSeguro() { return seguro; }
    }

    public static class Itvs {
        private final List<Itv> itv = new ArrayList<Itv>();
        public List<Itv> getItv() { return itv; }
    }

    public static class Avisos {
        private final List<String> avisoDenegatoria = new ArrayList<String>();
        public List<String> getAvisoDenegatoria() { return avisoDenegatoria; }
    }
}
