/*
 * Turns the sorted rows of JCEstadisticaUltimaEstacion into a printable summary: one line per
 * station with company, municipality and two inspection counts, then a totals line, percentages
 * and two trailer lines. refrescar runs that inner query with the stored dates and filters and
 * looks each station up in the full stations table. Column positions come from the static block,
 * and addLinea writes its five values in that same order. crearSelect must be called before
 * refrescar.
 */
package solnoTra.plugIn.impresion.consultas;

import ListDatos.ECampoError;
import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEESTACIONES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utiles.JCadenas;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.JFormat;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Esta clase es para imprimir las Estadisticas por Estaciones
 * El metodo refrescar coge todos los datos de JCEstadisticaUltimaEstacion
 * (todas las estaciones de las inspecciones entre 2 fechas determinadas)
 * para posteriormente procesar esa lista: mientras la estacion sea la misma
 * incrementa los contadores y, cuando detecta que ha cambiado la estacion,
 * añade una linea con los datos de la anterior.
 */
public class JCEstadisticaUltimaEstacionFinal extends JSTabla implements IConsulta {
    private JSelect moSelect;
    private static JSelect moSelectEstatica;
    private static JListDatos moListDatosEstatico = new JListDatos();
    private JDateEdu moDate1, moDate2;
    private String msTurno, msCodTipoInsp;
    
    static {
        // The columns are the station code, EMPRESA and MUNICIPIO from ESTACIONES, then the ad hoc
        // text fields Inspecciones and Porcentaje, at positions 0 to 4. mclNumeroCampos is 5.
        JDateEdu loDate=new JDateEdu();
        moSelectEstatica = new JSelect(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()));
        
        JTEEINSPECCIONES loInsp = new JTEEINSPECCIONES(null, JDatosGeneralesP.getDatosGenerales().getItv(),loDate.getAno());
        JTEEESTACIONES loEst=new JTEEESTACIONES(null);
        
        moListDatosEstatico.msTabla = JTEEINSPECCIONES.getNombreTabla(loDate.getAno());
        
        int lPosi = 0;
        JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getNESTACION());
        lPosiCODIGOESTACION = lPosi; lPosi++;
        JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, "ESTACIONES", loEst.getEMPRESA());
        lPosiEMPRESA = lPosi; lPosi++;
        JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, "ESTACIONES", loEst.getMUNICIPIO());
        lPosiMUNICIPIO = lPosi; lPosi++;
        // Inspecciones holds the text "n1 / n2". Porcentaje holds the matching percentages, or a
        // single number on the two trailer lines.
        JFieldDef loCampo=new JFieldDef("Inspecciones");
        JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loCampo);
        lPosiINSPECCIONES = lPosi; lPosi++;
        loCampo=new JFieldDef("Porcentaje");
        JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loCampo);
        lPosiPORCENTAJE = lPosi; lPosi++;
        
        mclNumeroCampos = lPosi;
    }
    
    
    public static JFieldDef getFieldEstatico(int plPosi) {
        return moListDatosEstatico.getFields(plPosi);
    }

    /** Creates a new instance of JCEstadisticaUltimaEstacionFinal */
    public JCEstadisticaUltimaEstacionFinal(IServerServidorDatos poServidorDatos) {
        // Each instance gets its own copy of the layout. The server set below is later passed to
        // the inner query and to the stations table.
        try {
            moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
        } catch (Exception ex) {
            JDepuracion.anadirTexto(this.getClass().getName(), ex);
        }
        
        moList.moServidor = poServidorDatos;
        moList.addListener(this);
    }

    public boolean getPasarCache() {
        return false;
    }

    public JListDatos getList() {
        return moList;
    }

    
    
    public void crearSelect(JDateEdu poDate1, JDateEdu poDate2) {
        moDate1 = poDate1;
        moDate2 = poDate2;
    }
    
        /**
         * A null or empty msTurno or msCodTipoInsp argument keeps the previous value; both are
         * passed unchanged to the inner query.
         */
        public void crearSelect(JDateEdu poDate1, JDateEdu poDate2, String psTurno, String psCodTipoInsp) {
        moDate1 = poDate1;
        moDate2 = poDate2;
        if (!JCadenas.isVacio(psTurno)) {
            msTurno = psTurno;
        }
        if (!JCadenas.isVacio(psCodTipoInsp)){
            msCodTipoInsp=psCodTipoInsp;
        }
    }

    /**
     * Uses the inspection's station code and falls back to the registration's when it is empty,
     * the same fallback that JCEstadisticaUltimaEstacion.refrescar applies.
     */
    private String msUltEstacion(String psEst1, String psEst2) {
            if (!JCadenas.isVacio(psEst1))
                return psEst1;
            return psEst2;
    }
        
    /**
     * Appends one row, writing the five values to positions 0 to 4, so it depends on the order set
     * in the static block.
     */
    private void addLinea(String ps1, String ps2, String ps3, String ps4, String ps5) throws ECampoError {
                moList.addNew();
                moList.getFields(0).setValue(ps1);
                moList.getFields(1).setValue(ps2);
                moList.getFields(2).setValue(ps3);
                moList.getFields(3).setValue(ps4);
                moList.getFields(4).setValue(ps5);
                moList.update(false);
    }
    
    /**
     * Pads with spaces up to plLeng through JCadenas.msRellenarIzq; counts use width 6, and
     * NumeroInsp trims the spaces off again.
     */
    private String RellenoEspacios (String ps, int plLeng) {
        return JCadenas.msRellenarIzq(ps, " ", plLeng);
    }
    
       private String RellenoEspacios (int ps, int plLeng) {
        return JCadenas.msRellenarIzq(String.valueOf(ps), " ", plLeng);
    }
       
    /**
     * Reads one count back from an Inspecciones text: Orden 1 takes the part before the first '/',
     * any other value the part after it. Two '/' are appended so a second part exists even when
     * the text has no slash. Example: "    12 /      3" with Orden 2 gives "      3", which
     * becomes 3.
     */
    private int NumeroInsp (int Orden, String Cadena ) {
                if (Orden==1){
                    return (int)JConversiones.cdbl(JFilaDatosDefecto.moArrayDatos(Cadena+'/'+'/', '/')[0].trim());
                }
                else {
                    return (int)JConversiones.cdbl(JFilaDatosDefecto.moArrayDatos(Cadena+'/'+'/', '/')[1].trim());
                }
    }
                
    /**
     * Runs JCEstadisticaUltimaEstacion with the same dates and filters, then walks its sorted rows
     * once. pbPasarACache and pbLimpiarCache are ignored, and the inner query is always refreshed
     * with false, false.
     */
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        
        moList.clear();
        // hay que conseguir todos los estaciones que tiene inspecciones entre fechas 1 y 2 (filtro y select ya recivido)
        JCEstadisticaUltimaEstacion loEstUlt=new JCEstadisticaUltimaEstacion(moList.moServidor);
        loEstUlt.crearSelect(moDate1, moDate2, msTurno,msCodTipoInsp);
        loEstUlt.refrescar(false, false);
        
         int i=0; 
         // UltEstacion is the station being totalled. Numero1Insp and Numero2Insp are its counts
         // for ORDEN 1 and for any other ORDEN, the ...Total pair sums them over all stations, and
         // TotalInspecciones sums NUMERO over every row.
         String UltEstacion=""; 
         String Municipio="";
         String Empresa="";
         int Numero1Insp=0;
         int Numero2Insp=0;
         int Numero1InspTotal=0;
         int Numero2InspTotal=0;
         int TotalInspecciones=0;
         TotalInspecciones=0;
        
         
         // The whole stations table is loaded once and then searched on column 0 by station code.
         JTEEESTACIONES loEstaciones=new JTEEESTACIONES(moList.moServidor);
         loEstaciones.recuperarTodosNormal(JTEEESTACIONES.getPasarACache());
         
        // When the inner query returns no rows, the output is just the Totales line at 0 / 0 and
        // the two trailer lines.
        if (loEstUlt.moveFirst()) {
            UltEstacion=msUltEstacion(loEstUlt.getCodigoEstacion().getString(),loEstUlt.getCodigoEstacionMatr().getString());
            if (loEstaciones.moList.buscar(0, new int[] {0}, new String[] {UltEstacion})){
                Empresa=(loEstaciones.getEMPRESA().getString());
                Municipio=(loEstaciones.getMUNICIPIO().getString());
            }
            else {
                Empresa="";
                Municipio="";
            }
            
            // The first row matches UltEstacion, so the first branch counts it. Every row adds
            // NUMERO to TotalInspecciones and to exactly one of the two totals, so
            // Numero1InspTotal plus Numero2InspTotal always equals TotalInspecciones.
            do {
                TotalInspecciones=TotalInspecciones+loEstUlt.getNUMERO().getInteger();
                // Codes are compared ignoring case, and a different code closes the previous
                // station.
                if (UltEstacion.equalsIgnoreCase(msUltEstacion(loEstUlt.getCodigoEstacion().getString(),loEstUlt.getCodigoEstacionMatr().getString()))){
                    if ((loEstUlt.getORDEN().getInteger())==1){
                        Numero1Insp=Numero1Insp+loEstUlt.getNUMERO().getInteger();
                        Numero1InspTotal=Numero1InspTotal+loEstUlt.getNUMERO().getInteger();
                    }
                    else {
                        Numero2Insp=Numero2Insp+loEstUlt.getNUMERO().getInteger();
                        Numero2InspTotal=Numero2InspTotal+loEstUlt.getNUMERO().getInteger();
                    }
                }
                else {
                    // The line is written before UltEstacion changes, so it still carries the
                    // previous station's Empresa and Municipio. Example: rows (A, ORDEN 1, 5), (A,
                    // 2, 2), (B, 1, 4) write A as "     5 /      2" and start B at 4 / 0.
                    addLinea(UltEstacion,Empresa,Municipio,RellenoEspacios(Numero1Insp,6)+" / "+RellenoEspacios(Numero2Insp,6),"");
                    UltEstacion=msUltEstacion(loEstUlt.getCodigoEstacion().getString(),loEstUlt.getCodigoEstacionMatr().getString());
                    Numero1Insp=0;  Numero2Insp=0;
                   if ((loEstUlt.getORDEN().getInteger())==1) {
                        Numero1Insp=loEstUlt.getNUMERO().getInteger();
                        Numero1InspTotal=Numero1InspTotal+loEstUlt.getNUMERO().getInteger();
                    }
                    else {
                        Numero2Insp=loEstUlt.getNUMERO().getInteger();
                        Numero2InspTotal=Numero2InspTotal+loEstUlt.getNUMERO().getInteger();
                    }
                 
                }
                // The lookup runs on every row, after any break, so Empresa and Municipio always
                // belong to UltEstacion; a code missing from the stations table leaves both empty.
                if (loEstaciones.moList.buscar(0, new int[] {0}, new String[] {UltEstacion})){
                    Empresa=loEstaciones.getEMPRESA().getString();
                    Municipio=loEstaciones.getMUNICIPIO().getString();
                }
                else {
                    Empresa="";
                    Municipio="";
                }
            } while (loEstUlt.moveNext());
            
            // No row follows the last station to trigger a break, so its line is written here.
            addLinea(UltEstacion,Empresa,Municipio,RellenoEspacios(Numero1Insp,6)+" / "+RellenoEspacios(Numero2Insp,6),"");
            
        }
        
        // The Totales line is added before the percentage pass so it gets percentages too, and by
        // the invariant above they add up to 100.
        addLinea("","Totales","",RellenoEspacios(Numero1InspTotal,6)+" / "+RellenoEspacios(Numero2InspTotal,6),"");
        
        
            // Each row's two counts are read back with NumeroInsp and divided by the overall
            // total, then formatted with the pattern 00.000. Example: a total of 200 and "    50 /
            // 10" give 25 and 5. With a total of 0 the column is left empty, so no division by
            // zero happens.
            if (moList.moveFirst()) {
                do {
                    if (TotalInspecciones>0)
                    moList.getFields(JCEstadisticaUltimaEstacionFinal.lPosiPORCENTAJE).setValue((JFormat.msFormatearDouble((NumeroInsp(1,getField(lPosiINSPECCIONES).getString())*100.0)/TotalInspecciones,"00.000")+" / "+JFormat.msFormatearDouble((NumeroInsp(2,getField(lPosiINSPECCIONES).getString())*100.0)/TotalInspecciones,"00.000")));
                    moList.update(false);
                } while (moList.moveNext());
            }
              
        // The trailer lines come after the percentage pass so NumeroInsp never parses them; their
        // number goes in the fifth column, Porcentaje.
        addLinea("","Nº Inspecciones.....","","",String.valueOf(TotalInspecciones));
        // Uses the inner query's dates, without the turno or type filters.
        addLinea("","Nº vehículos sin venir.....","","",String.valueOf(loEstUlt.getVehiculosNoVienen()));
        
    }

    
    @Override
    public JFieldDef getField(int plPosi) {
        return moList.getFields(plPosi);
    }

    public JSelect getSelect() {
        return moSelect;
    }

    /**
     * Same handling as in JCEstadisticaUltimaEstacion: 1 reloads the current row, 2 appends a row
     * and 3 deletes the current one. Other codes throw.
     */
    public void addFilaPorClave(IFilaDatos poFila) throws Exception {
        switch (poFila.getTipoModif()) {
            case 1:
                moList.getFields().cargar(poFila);
                moList.update(false);
                break;
            case 2:
                moList.addNew();
                moList.getFields().cargar(poFila);
                moList.update(false);
                break;
            case 3:
                moList.borrar(false);
                break;
            default:
                throw new Exception("Tipo modificación incorrecto");
        }
    }

    
    
    /**
     * Positions fixed in the static block. addLinea writes to literal positions 0 to 4, so it must
     * change together with them.
     */
    public static final int lPosiCODIGOESTACION;
    public static final int lPosiEMPRESA;
    public static final int lPosiMUNICIPIO;
    public static final int lPosiINSPECCIONES;
    public static final int lPosiPORCENTAJE;
    public static final int mclNumeroCampos;
    
    
    
}
