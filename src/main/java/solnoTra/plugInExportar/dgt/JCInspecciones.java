/*
 * Loads inspection rows for a date range, each joined with its vehicle registration data, into a
 * nine-column list, and keeps side tables with defects and inspection types for the row the caller
 * is on. recuperarDatos fills the main list first, then the defects from the same year's table,
 * then the whole inspection-type table. After that, getDefectos and getTiposInspeccion read the
 * current row's codes and position those side tables on them. The lPosi constants, masNombres and
 * the order of the addCampo calls in recuperarDatos must agree, because the getters read fields by
 * position.
 */
package solnoTra.plugInExportar.dgt;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTDEFECTOS;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas.JTTIPOSINSPECCION;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEDEFECTOS;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.util.GregorianCalendar;

import utiles.JDateEdu;

public class JCInspecciones extends JSTabla {
    
    /**
     * Inspection code the defect filter was last built for; it starts empty, so the first
     * getDefectos call with a non-empty code always filters.
     */
    private String msCodInspeccion="";
    /**
     * Assigned only in recuperarDatos, so getDefectos and getTiposInspeccion need that call to
     * have run first.
     */
    private JTEEDEFECTOS moDefectos;
    private JTTIPOSINSPECCION moTiposInspeccion;
    /**
     * Positions in masNombres; each getter reads the field at its position, so these values must
     * follow the column order of the select in recuperarDatos.
     */
    public static int lPosiCODIGOINSPECCION=0, lPosiMATRICULAORIGINAL=1, lPosiFMATRICULACION=2, lPosiF1MATRICULACION=3, lPosiFINSP=4, 
    lPosiFCADUCIDAD=5, lPosiCODIGOTIPOINSPECCION=6, lPosiCODIGOTIPORESULTADO=7, lPosiORDEN=8;
    public static String msCTabla = "CINSPECCIONESPARATRAFICO";
    public static int mclNumeroCampos = 9;
    public static String masNombres[] = new String[]{JTINSPECCIONES.getNINSPECNombre(), 
    JTMATRICULAS.getMATRICULANombre(), JTMATRICULAS.getFMATRICUNombre(), JTMATRICULAS.getFECHA1MATRICUNombre(), 
    JTINSPECCIONES.getFINSPNombre(), JTINSPECCIONES.getFCADUCIDADNombre(), 
    JTINSPECCIONES.getCODIGOTIPOINSPECCIONNombre(), JTINSPECCIONES.getCODIGORESULTADONombre(), 
    JTINSPECCIONES.getORDENNombre()};
    public static int[] malTipos = new int[]{1, 0, 
    2, 2, 2, 2, 1, 
    0, 1};
    public static int[] mlTamanos = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static int[] malCamposPrincipales = new int[]{0};
    
    /**
     * Builds the list from the static column definitions and registers this object as a listener
     * of its own list.
     */
    public JCInspecciones(IServerServidorDatos poServidorDatos) {
        super.moList = new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,
        malCamposPrincipales,mlTamanos);        
        super.moList.addListener(this);
    }    
    
    /**
     * No server here; recuperarDatos sets the server the queries run on.
     */
    public JCInspecciones() {
        this(null);
    }
    
    public JFieldDef getCODIGOINSPECCION() {
        return ((JFieldDef)super.moList.getFields().get(lPosiCODIGOINSPECCION));
    }
    
    public JFieldDef getMATRICULAORIGINAL() {
        return ((JFieldDef)super.moList.getFields().get(lPosiMATRICULAORIGINAL));
    }
    
    public JFieldDef getFMATRICULACION() {
        return ((JFieldDef)super.moList.getFields().get(lPosiFMATRICULACION));
    }
    
    public JFieldDef getF1MATRICULACION() {
        return ((JFieldDef)super.moList.getFields().get(lPosiF1MATRICULACION));
    }
    
    public JFieldDef getFINSP() {
        return ((JFieldDef)super.moList.getFields().get(lPosiFINSP));
    }
        
    public JFieldDef getFCADUCIDAD() {
        return ((JFieldDef)super.moList.getFields().get(lPosiFCADUCIDAD));
    }
    
    public JFieldDef getCODIGOTIPOINSPECCION() {
        return ((JFieldDef)super.moList.getFields().get(lPosiCODIGOTIPOINSPECCION));
    }
        
    public JFieldDef getCODIGOTIPORESULTADO() {
        return ((JFieldDef)super.moList.getFields().get(lPosiCODIGOTIPORESULTADO));
    }
    
    public JFieldDef getORDEN() {
        return ((JFieldDef)super.moList.getFields().get(lPosiORDEN));
    }
    
    /**
     * The inspection and defect table names both come from the year of psFecha1 only, so both
     * queries read a single year's tables whatever psFecha2 is.
     */
    public void recuperarDatos(IServerServidorDatos poServer, String psFecha1, String psFecha2) throws Exception {
        super.moList.moServidor = poServer;
        
        String lsTablaInsp = JTEEINSPECCIONES.getNombreTabla((new JDateEdu(psFecha1)).getAno());
        JSelect loSelect = new JSelect(lsTablaInsp);
        // Joins each inspection to its MATRÍCULAS row by matching the registration code columns.
        loSelect.getFrom().addTabla(new JSelectUnionTablas(1, 
            lsTablaInsp,"MATRÍCULAS", new String[]{JTINSPECCIONES.getCODIGOMATRICULANombre()}, 
            new String[]{JTMATRICULAS.getCODIGOMATRICULANombre()}));
        // These nine columns are added in masNombres order, since the result is read by position.
        loSelect.addCampo(lsTablaInsp, JTINSPECCIONES.getNINSPECNombre());
        loSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getMATRICULANombre());
        loSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getFMATRICUNombre());
        loSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getFECHA1MATRICUNombre());        
        loSelect.addCampo(lsTablaInsp, JTINSPECCIONES.getFINSPNombre());
        loSelect.addCampo(lsTablaInsp, JTINSPECCIONES.getFCADUCIDADNombre());
        loSelect.addCampo(lsTablaInsp, JTINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());
        loSelect.addCampo(lsTablaInsp, JTINSPECCIONES.getCODIGORESULTADONombre());
        loSelect.addCampo(lsTablaInsp, JTINSPECCIONES.getORDENNombre());
        
        // psFecha2 is moved one day forward before it becomes the second value for column 12; for
        // example, the last day of a month becomes the first day of the next month.
        JDateEdu loDate2 = new JDateEdu(psFecha2);
        loDate2.add(GregorianCalendar.DATE, 1);
        JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
        loFiltro.addCondicion(0, 2, new int[]{12}, new String[]{psFecha1});
        loFiltro.addCondicion(0, -1, new int[]{12}, new String[]{loDate2.toString()});
        loFiltro.inicializar(lsTablaInsp, JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);

        // Conditions on columns 53 and 52 that are ANDed with the date conditions; the defect
        // query further down reuses only loFiltro, not these.
        JListDatosFiltroConj loElem = new JListDatosFiltroConj();
        loElem.addCondicion(0, -3, 53, "");
        loElem.addCondicion(1, 0, 53, "-1");
        loElem.addCondicion(1, 0, 52, "0");
        loElem.addCondicion(1, 0, 52, "");
        loElem.inicializar(lsTablaInsp, JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);

        JListDatosFiltroConj loFiltro2 = new JListDatosFiltroConj();
        loFiltro2.addCondicionAND(loFiltro);
        loFiltro2.addCondicionAND(loElem);

        loSelect.getWhere().addCondicion(0, loFiltro2);        
        loSelect.addCampoOrder(lsTablaInsp, JTINSPECCIONES.getNINSPECNombre());
        super.moList.recuperarDatos(loSelect, false, 0);
        
        String lsTablaDefec = JTEEDEFECTOS.getNombreTabla((new JDateEdu(psFecha1)).getAno());
        loSelect = new JSelect(lsTablaDefec);
        // Takes the first five defect columns; the join ties defect column 1 to inspection column
        // 0, which is the column getDefectos later filters on.
        for (int i = 0; i < 5; i++)
            loSelect.addCampo(lsTablaDefec, JTDEFECTOS.masNombres[i]);
        loSelect.getFrom().addTabla(new JSelectUnionTablas(1, 
            lsTablaDefec, lsTablaInsp, new String[]{JTDEFECTOS.masNombres[1]}, 
            new String[]{JTINSPECCIONES.masNombres[0]}));
        loSelect.getWhere().addCondicion(0, loFiltro);
        // Opens the defects table for the station number from the general data and the year of
        // psFecha1, then fills it from the select above.
        moDefectos = new JTEEDEFECTOS(super.moList.moServidor, JDatosGeneralesP.getDatosGenerales().getItv(),
                (new JDateEdu(psFecha1)).getAno());
        moDefectos.moList.recuperarDatos(loSelect, false, 0);
        
        // Reads every inspection type, so getTiposInspeccion can search in memory.
        moTiposInspeccion = new JTTIPOSINSPECCION(super.moList.moServidor);
        moTiposInspeccion.recuperarTodosNormalSinCache();
    }
    
    public JTEEDEFECTOS getDefectos() {
        // Re-filters only when the current inspection code differs from the one last used. For
        // example, calls on rows with codes 10, 10, 11 rebuild the filter twice and always return
        // the same table, filtered on the current code.
        if (msCodInspeccion.compareTo(getCODIGOINSPECCION().getString()) != 0){
            // The filter is cleared and reset before the single condition on defect column 1 is
            // added, so no earlier code stays in it.
            moDefectos.moList.getFiltro().Clear();
            moDefectos.moList.filtrarNulo();
            moDefectos.moList.getFiltro().addCondicion(0, 0, 
                    new int[]{1}, new String[]{getCODIGOINSPECCION().getString()});
            moDefectos.moList.filtrar();
            msCodInspeccion = getCODIGOINSPECCION().getString();
        }
        return moDefectos;
    }
    
    public JTTIPOSINSPECCION getTiposInspeccion() {
        // Returns the types table positioned by a search on column 0 for the current row's type
        // code, or null when the search finds nothing.
        if (moTiposInspeccion.moList.buscar(0, 0, getCODIGOTIPOINSPECCION().getString()))
            return moTiposInspeccion;
        else
            return null;
    }
}
