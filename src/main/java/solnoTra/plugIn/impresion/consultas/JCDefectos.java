/*
 * Builds a grouped query of vehicle defects for one date range and returns it in a list whose
 * columns are group, group number, grade, number and the two inspection classifications.
 * crearSelect must run before refrescar, which fetches moSelect into moList using the caller's
 * cache flag. The yearly inspection and defect tables are chosen from the year of the start date
 * only. The filters restrict by date, by defect field 3 being "G" or "N", by an optional user code
 * and by up to three inspection type codes.
 */
package solnoTra.plugIn.impresion.consultas;

import java.util.Calendar;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import velmeZa.tablas.JTDEFECTOS;
import velmeZa.tablas.JTINSPECCIONES;

import solnoTra.tablasExtend.JTEEDEFECTOS;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEETIPOSDEFECTOS;

import utiles.FechaMalException;
import utiles.JCadenas;
import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCDefectos
    extends JSTabla
    implements IConsulta {

    private String msFecha1;
    private String msFecha2;

    /**
     * Built only by crearSelect; refrescar passes it to recuperarDatos as it stands.
     */
    JSelect moSelect;

    //Posiciones de los campos en la tabla
    public static int lPosiGRUPO = 0;
   	public static int lPosiGRUPONUMERO = 1;
   	public static int lPosiGRADO = 2;
   	public static int lPosiNUMERO = 3;
   	public static int lPosiCC = 4;
   	public static int lPosiCU = 5;


    public static String msCTabla = "DEFECTOS";

    public static int mclNumeroCampos = 6;
    public static String[] masNombres = {"GRUPO", "GRUPONUMERO",
    	 								"GRADO", "NUMERO",
                                       "CC", "CU"
    };
    /**
     * Type codes by column position, in the same order as masNombres.
     */
    public static int[] malTipos = {1, 1, 0, 1, 0,1};
    public static int[] malTamanos = {0, 0, 0, 0, 0,0};
    /**
     * Every column position except lPosiNUMERO (3), which matches the columns listed in the
     * group-by clause of crearSelect.
     */
    public static int[] malCamposPrincipales = {lPosiGRUPO, lPosiGRUPONUMERO, lPosiGRADO, lPosiCC,lPosiCU};

    public JCDefectos(IServerServidorDatos poServidorDatos) {
        moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
        moList.addListener(this);
    }

    /**
     * Throws FechaMalException when building a JDateEdu from psFecha1 or psFecha2 fails. Empty
     * inspection type or user arguments add no condition.
     */
    public void crearSelect(String psFecha1,String psFecha2,String psCodTipoInsp, String psCodTipoInsp2,String psCodTipoInsp3, 
    		String psCodusuario) throws FechaMalException{

    	msFecha1 = psFecha1;
    	msFecha2 = psFecha2;
    	
        // Both table names come from the start date's year. For a range spanning two years, only
        // the first year's inspection and defect tables are queried.
        String lsNombreIns = JTEEINSPECCIONES.getNombreTabla(new JDateEdu(psFecha1).getAno());
        String lsNombreDEFEC = JTEEDEFECTOS.getNombreTabla(new JDateEdu(psFecha1).getAno());

        moSelect = new JSelect(lsNombreDEFEC);
        moSelect.getFrom().addTabla(new JSelectUnionTablas(0, lsNombreDEFEC, lsNombreIns, new String[]{JTEEDEFECTOS.getNINSPECNombre()},new String[]{JTEEINSPECCIONES.getNINSPECNombre()} ));
        moSelect.getFrom().addTabla(new JSelectUnionTablas(0, lsNombreDEFEC,"TIPOS DEFECTOS", new String[]{JTEEDEFECTOS.getCODIGOTIPODEFECTOUNICONombre()},new String[]{JTEETIPOSDEFECTOS.getCODIGOTIPODEFECTOUNICONombre()} ));

    	//Añadimos los campos
    	moSelect.addCampo("TIPOS DEFECTOS",JTEETIPOSDEFECTOS.getGRUPONombre());
    	moSelect.addCampo("TIPOS DEFECTOS",JTEETIPOSDEFECTOS.getGRUPONUMERONombre());
    	moSelect.addCampo(lsNombreDEFEC,JTDEFECTOS.getGRADONombre());
        // The defect code is the only column added through the overload with a leading 0 and the
        // only selected column left out of the group-by list below.
        moSelect.addCampo(0,lsNombreDEFEC,JTDEFECTOS.getCODIGODEFECTONombre());
        moSelect.addCampo(lsNombreIns, JTEEINSPECCIONES.getCLASICONTRUCNombre());
        moSelect.addCampo(lsNombreIns, JTEEINSPECCIONES.getCLASIUTILINombre());
        // The grouping repeats the other five selected columns, so one row is produced per group,
        // group number, grade and classification pair.
        moSelect.addCampoGroup("TIPOS DEFECTOS",JTEETIPOSDEFECTOS.getGRUPONombre());
        moSelect.addCampoGroup("TIPOS DEFECTOS",JTEETIPOSDEFECTOS.getGRUPONUMERONombre());
        moSelect.addCampoGroup(lsNombreDEFEC,JTDEFECTOS.getGRADONombre());
        moSelect.addCampoGroup(lsNombreIns,JTEEINSPECCIONES.getCLASICONTRUCNombre());
        moSelect.addCampoGroup(lsNombreIns,JTEEINSPECCIONES.getCLASIUTILINombre());

        JListDatosFiltroConj loFiltro1 = new JListDatosFiltroConj();
        JListDatosFiltroConj loFiltro2 = new JListDatosFiltroConj();
        JListDatosFiltroConj loFiltroDefec = new JListDatosFiltroConj();
        
        loFiltro1.addCondicionAND(2, new int[]{12}, new String[]{msFecha1});
        JDateEdu loDate2 = new JDateEdu(msFecha2);
        // The upper bound passed to the filter is the day after msFecha2, just as in the other
        // date-range queries.
        loDate2.add(Calendar.DAY_OF_MONTH, 1);
        loFiltro1.addCondicionAND(-1, new int[]{12}, new String[]{loDate2.toString()});
        // Defect rows pass when field 3 equals "G" or equals "N", joined by the OR added on the
        // next line.
        loFiltroDefec.addCondicionAND(0, new int[]{3}, new String[]{"G"});
        loFiltroDefec.addCondicionOR(0, new int[]{3}, new String[]{"N"});

        // The first non-empty type code goes in as AND and the other two as OR, all on field 1 of
        // the inspection table.
        if (!JCadenas.isVacio(psCodTipoInsp))
        	loFiltro2.addCondicionAND( 0 , 1 , psCodTipoInsp);
        if (!JCadenas.isVacio(psCodTipoInsp2))
        	loFiltro2.addCondicionOR( 0 , 1 , psCodTipoInsp2);
        if (!JCadenas.isVacio(psCodTipoInsp3))
        	loFiltro2.addCondicionOR( 0 , 1 , psCodTipoInsp3);

        
		if (!JCadenas.isVacio(psCodusuario))
        	loFiltro1.addCondicionAND( 0 , 5 , psCodusuario);
        if (!JCadenas.isVacio(psCodusuario))
        	loFiltro1.addCondicionAND( 0 , 5 , psCodusuario);
		
        loFiltro1.inicializar(lsNombreIns, JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
        loFiltro2.inicializar(lsNombreIns, JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
        loFiltroDefec.inicializar(lsNombreDEFEC, JTDEFECTOS.malTipos, JTDEFECTOS.masNombres);
        moSelect.getWhere().addCondicion(0, loFiltro1);
        moSelect.getWhere().addCondicion(0, loFiltroDefec);
        // The type filter is attached only when at least one code was given; otherwise no
        // condition on inspection type is added.
        if (loFiltro2 .mbAlgunaCond())
            moSelect.getWhere().addCondicion(0, loFiltro2);
    }
    public void addFilaPorClave(IFilaDatos poFila) throws Exception{}
    public boolean getPasarCache() {
        return false;
    }

    public JListDatos getList(){
    	return moList;
    }

    /**
     * Unlike getPasarCache, which returns false, this follows the caller's pbPasarACache argument.
     */
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
        moList.recuperarDatos(moSelect, pbPasarACache, 0, pbLimpiarCache);
    }

}
