/*
 * Builds a per-station breakdown of inspections over a date range, drawn from the yearly
 * inspection tables joined to the MATRÍCULAS table. The static block builds a shared template
 * select and column layout once. crearSelect stores the dates and the optional msTurno and
 * msCodTipoInsp filters, and refrescar must come after it because it reads those dates. For each
 * year in the range, refrescar retargets a copy of the template to that year's table, adds the
 * filters, runs the query and appends the rows to this instance's list. It then sorts the list so
 * JCEstadisticaUltimaEstacionFinal can total it in one pass.
 */
package solnoTra.plugIn.impresion.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectCampo;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTMATRICULAS;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;

import java.util.GregorianCalendar;

import utiles.JCadenas;
import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCEstadisticaUltimaEstacion extends JSTabla implements IConsulta {
    /**
     * Rebuilt for each year by crearSelectInterna, so after refrescar it holds the query for the
     * last year of the range.
     */
    private JSelect moSelect;
    /**
     * Shared template query and column layout, built for the year current when the class loads.
     * crearSelectSimple clones the query, and the list is cloned only for its structure.
     */
    private static JSelect moSelectEstatica;
    private static JListDatos moListDatosEstatico = new JListDatos();
    private JDateEdu moDate1, moDate2;
    /**
     * Null until the four-argument crearSelect sets them, and that method never clears them again.
     */
    private String msTurno, msCodTipoInsp;
    
    static {
        // The class-load year fixes the table name in the template. moListDatosEstatico.msTabla
        // gets the same name, which is how crearSelectSimple later recognises the template's
        // fields.
        JDateEdu loDate=new JDateEdu();
        moSelectEstatica = new JSelect(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()));
        
        JTEEINSPECCIONES loInsp = new JTEEINSPECCIONES(null, JDatosGeneralesP.getDatosGenerales().getItv(),loDate.getAno());
        JTEEMATRICULAS loMatr=new JTEEMATRICULAS(null);
        
        moListDatosEstatico.msTabla = JTEEINSPECCIONES.getNombreTabla(loDate.getAno());
        
        // Each field's index is recorded as it is added, so the lPosi constants run from 0 to 3
        // and mclNumeroCampos is 4. A new column needs its own position recorded here.
        int lPosi = 0;
        // The first three columns are grouping columns; NINSPEC goes through addCampoFuncion with
        // function index 0. Each result row is therefore one combination of inspection station,
        // registration station and ORDEN, carrying a function result on NINSPEC.
        JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getNESTACION());
        lPosiCODIGOESTACION = lPosi; lPosi++;
        // Refers to the MATRÍCULAS table that crearSelectSimple joins in.
        JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico, "MATRÍCULAS", loMatr.getCODIGOESTACION());
        lPosiCODIGOESTACIONMATR = lPosi; lPosi++;
        JUtilTabla.addCampoYGrupo(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getORDEN());
        lPosiORDEN = lPosi; lPosi++;
        JUtilTabla.addCampoFuncion(moSelectEstatica, moListDatosEstatico, loInsp.msCTabla, loInsp.getNINSPEC(), 0);
        lPosiNUMERO = lPosi; lPosi++;
        
        
        mclNumeroCampos = lPosi;
    }
    
    
    public static JFieldDef getFieldEstatico(int plPosi) {
        return moListDatosEstatico.getFields(plPosi);
    }

    /** Creates a new instance of JCEstadisticaUltimaEstacion */
    public JCEstadisticaUltimaEstacion(IServerServidorDatos poServidorDatos) {
        // Each instance gets its own copy of the static layout; a failure here is only logged.
        try {
            moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
        } catch (Exception ex) {
            JDepuracion.anadirTexto(this.getClass().getName(), ex);
        }
        
        // refrescar and getVehiculosNoVienen pass this server on to every list they create.
        moList.moServidor = poServidorDatos;
        moList.addListener(this);
    }

    /**
     * Always false; refrescar passes this value to recuperarDatos instead of its own pbPasarACache
     * argument.
     */
    public boolean getPasarCache() {
        return false;
    }

    public JListDatos getList() {
        return moList;
    }

    /**
     * Versión simple (es igual que la compleja pero sin los filtros de
     * fechas, turno y tipo de inspección)
     *
     * @param plAno Año de la tabla de inspecciones
     */
    public void crearSelectSimple(int plAno) {
        try {
            // Cloned so the shared template stays untouched while moSelect is pointed at plAno's
            // table.
            moSelect = (JSelect) moSelectEstatica.clone();
            moSelect.setTabla(JTEEINSPECCIONES.getTablaNombre(plAno));
            JDateEdu loDate=new JDateEdu();
            // Fields that still name the class-load table move to plAno's table, while MATRÍCULAS
            // fields keep theirs.
            for (int i=0; i<moSelect.getCampos().size(); i++){
                if (moSelect.getCampo(i).getTabla().equals(moListDatosEstatico.msTabla)){
                    moSelect.getCampo(i).setTabla(JTEEINSPECCIONES.getNombreTabla(plAno));
                }
            }
            // Group-by fields need the same rename, otherwise the grouping would still name the
            // class-load year's table.
            for (int i=0; i<moSelect.getCamposGroup().size(); i++){
                if (((JSelectCampo) moSelect.getCamposGroup().get(i)).getTabla().equals(moListDatosEstatico.msTabla)){
                    ((JSelectCampo) moSelect.getCamposGroup().get(i)).setTabla(JTEEINSPECCIONES.getNombreTabla(plAno));
                }
            }
            // Join type 0 on CODIGOMATRICULA links each inspection to its registration, which
            // supplies the registration station column.
            moSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getTablaNombre(plAno), "MATRÍCULAS", 
                    new String[] {JTEEINSPECCIONES.getCODIGOMATRICULANombre()}, new String[] {JTMATRICULAS.getCODIGOMATRICULANombre()}));
            } catch (CloneNotSupportedException ex) {
                ex.printStackTrace();
            }
        
    }
    
        /**
         * Builds the full query for one year: the simple select plus one WHERE group with the date
         * range and the optional filters. Exceptions are only printed, so moSelect keeps whatever
         * had been built up to that point.
         */
        private void crearSelectInterna(int plAno) {
            try {
                crearSelectSimple(plAno);
                
                JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
                // Column 12 is bounded by moDate1 and by moDate2 plus one day. moDate2 is cloned
                // first so the stored date itself is not shifted.
                loFiltro.addCondicionAND(2, 12, moDate1.toString());
                JDateEdu loDate2=(JDateEdu) moDate2.clone();
                loDate2.add(GregorianCalendar.DATE,1);
                loFiltro.addCondicionAND(-1, 12, loDate2.toString());
                // Each optional condition is added only when its value is non-empty, so an unset
                // filter does not narrow the query.
                if (msTurno!=null && !msTurno.equals("")) {
                    loFiltro.addCondicionAND(0, 29, msTurno);
                }
                if (!JCadenas.isVacio(msCodTipoInsp))
                loFiltro.addCondicionAND(0, 1, msCodTipoInsp);
                // The column numbers used in the conditions are resolved against the types and
                // names of plAno's table.
                loFiltro.inicializar(JTEEINSPECCIONES.getTablaNombre(plAno),JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres );
                moSelect.getWhere().addCondicion(0, loFiltro);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Sets only the dates; msTurno and msCodTipoInsp values set earlier on this instance stay in
     * force.
     */
    public void crearSelect(JDateEdu poDate1, JDateEdu poDate2) {
        moDate1 = poDate1;
        moDate2 = poDate2;
    }
    
        /**
         * A null or empty msTurno or msCodTipoInsp argument keeps the stored value rather than
         * clearing it.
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
     * Runs one query per calendar year, from moDate1's year through moDate2's year, each filtered
     * by the full date range. Example: if moDate1 falls in year N and moDate2 in N+1, there are
     * two passes, one on each year's table. pbPasarACache is not used.
     */
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        //Borramos la tabla
        moList.clear();
        //Recuperamos todas las estaciones con inspecciones en cada año
        for (int i=moDate1.getAno(); i<=moDate2.getAno(); i++){
            crearSelectInterna(i);
            // A fresh clone of the layout for each year receives that year's result, and its rows
            // are then copied into moList.
            JListDatos loList=moListDatosEstatico.Clone();
            loList.moServidor=moList.moServidor;
            loList.addListener(this);
            loList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
            if (loList.moveFirst()) {
                do {
                    // A row without inspection station takes the registration's, so that the sort
                    // below keeps together the rows that JCEstadisticaUltimaEstacionFinal counts
                    // under one station.
                    if (JCadenas.isVacio(loList.getFields(lPosiCODIGOESTACION).getString())) {
                        loList.getFields(lPosiCODIGOESTACION).setValue(loList.getFields(lPosiCODIGOESTACIONMATR).getString());
                        loList.update(false);
                    }
                    // moList collects the rows of every year, so one station can appear once per
                    // year until the sort.
                    moList.add(loList.moFila());
                } while (loList.moveNext());
            }
        }
        // Sorting also brings together a station's rows that came from different years; ORDEN is
        // the last key.
        moList.ordenar(new int[] {lPosiCODIGOESTACION,lPosiCODIGOESTACIONMATR,lPosiORDEN});
    }

    @Override
    public JFieldDef getField(int plPosi) {
        return moList.getFields(plPosi);
    }

    public JSelect getSelect() {
        return moSelect;
    }

    /**
     * Applies a change to moList according to getTipoModif: 1 loads the values into the current
     * row, 2 appends a new row with them, and 3 deletes the current row. Any other code throws.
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
     * This getter and the three below read the current row of moList, so they follow its cursor.
     */
    public JFieldDef getCodigoEstacion() {
        return moList.getFields(lPosiCODIGOESTACION);
    }
    
    public JFieldDef getCodigoEstacionMatr() {
        return moList.getFields(lPosiCODIGOESTACIONMATR);
    }
    
    public JFieldDef getORDEN() {
        return moList.getFields(lPosiORDEN);
    }
    
    public JFieldDef getNUMERO() {
        return moList.getFields(lPosiNUMERO);
    }
    
    /**
     * Queries MATRÍCULAS with column 15 bounded the same way as in refrescar, from moDate1 up to
     * moDate2 plus one day. Turno and type filters are not applied. It returns the integer in the
     * first field of the first row and needs crearSelect to have been called.
     */
    public int getVehiculosNoVienen() throws CloneNotSupportedException, Exception {
        JSelect loSelect=new JSelect("MATRÍCULAS");
        loSelect.addCampo(0,"MATRÍCULAS",JTMATRICULAS.getCODIGOMATRICULANombre());
        JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
        loFiltro.addCondicionAND(2, 15, moDate1.toString());
        JDateEdu loDate2=(JDateEdu) moDate2.clone();
        loDate2.add(GregorianCalendar.DATE,1);
        loFiltro.addCondicionAND(-1, 15, loDate2.toString());
        loFiltro.inicializar("MATRÍCULAS", JTMATRICULAS.malTipos, JTMATRICULAS.masNombres );
        loSelect.getWhere().addCondicion(0, loFiltro);
        JListDatos loList=new JListDatos();
        loList.moServidor=moList.moServidor;
        // The result list is given a single unnamed field, and that field receives the one
        // selected column.
        loList.getFields().addField(new JFieldDef(""));
        loList.recuperarDatosNoCacheNormal(loSelect);
        return (loList.getFields(0).getInteger());
    }
    
    /**
     * Column positions assigned in the static block; other classes use them to read this list's
     * fields.
     */
    public static final int lPosiCODIGOESTACION;
    public static final int lPosiCODIGOESTACIONMATR;
    public static final int lPosiORDEN;
    public static final int lPosiNUMERO;
    public static final int mclNumeroCampos;

    

}
