/*
 * Builds a grouped query over one year's inspection data. It returns one row per combination of
 * construction class, noise order, registration decibel value and defect-sheet noise field, with
 * an inspection-number column in NUMERO. getSelect joins that year's inspection table to
 * MATRÍCULAS and to the same year's DEFECTOSX table, then groups and orders the rows. crearSelect
 * stores the result in moSelect. crearSelectEntreFechas records the range, builds the select for
 * the year of the start date and adds a date filter. refrescar then loads the list from moSelect.
 */
package solnoTra.consultas;

import java.util.Calendar;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTDEFECTOSX;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;

import solnoTra.tablasExtend.JTEEDEFECTOSX;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCRUIDOSPORCLASIF extends JSTabla implements IConsulta {
	private static final long serialVersionUID = 1L;
	public JSelect moSelect=null;
    /**
     * The last range passed to crearSelectEntreFechas, kept exactly as given.
     */
    public String msFecha1, msFecha2;

	public static int lPosiCLASICONTRUC=0;
	public static int lPosiORDENRUIDO=1;
	public static int lPosiRUIDODB=2;
	public static int lPosiRUIDOS=3;
	public static int lPosiNUMERO=4;
	
	
    public static String msCTabla="RUIDOSPORCLASIF";
    public static int mclNumeroCampos=5;

    public static String[] masNombres={"CLASIFCONTRUC","ORDENRUIDO","RUIDODB","RUIDOSO","NUMERO" };
	
    	//1 entero, 2 fecha ,3 boolean ,0 String
    public static int[] malTipos={1, 1, 4, 4, 1};
    	//0 String---------
    public static int[] malTamanos={ 0, 0, 0, 0, 0};
    
    
    /**
     * The key is the construction class alone, even though rows are grouped by four columns.
     */
    public static int[] malCamposPrincipales={lPosiCLASICONTRUC};

	
    public JCRUIDOSPORCLASIF(IServerServidorDatos poServidorDatos){
        super();
        moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
        moList.addListener(this);

    
    }
    

    
    public  JCRUIDOSPORCLASIF(){
    	this(null);
    }

    
    
	public JFieldDef getCLASICONTRUC(){
		return moList.getFields().get(lPosiCLASICONTRUC);
	}

	public JFieldDef getORDENRUIDO(){
		return moList.getFields().get(lPosiORDENRUIDO);
	}

	public JFieldDef getRUIDODB(){
		return moList.getFields().get(lPosiRUIDODB);
	}

	public JFieldDef getRUIDOS(){
		return moList.getFields().get(lPosiRUIDOS);
	}

	public JFieldDef getNUMERO(){
		return moList.getFields().get(lPosiNUMERO);
	}

	
	public void crearSelect(int plAno){
		
		 moSelect= getSelect(plAno);
		
	}
	
	
	/**
	 * The year comes from psFecha1 only, so both bounds are filtered against that one year's
	 * tables, even when psFecha2 falls in a later year.
	 */
	public void crearSelectEntreFechas(String psFecha1, String psFecha2) throws Exception{
		msFecha1=psFecha1;
		msFecha2=psFecha2;
		
		JDateEdu loDate = JDateEdu.CDate(psFecha1);
		int lAno = loDate.getAno();
	    crearSelect(lAno);
	    
	    // Uses the same date-range conditions as the periodic query but adds no result or province
	    // condition. The column indexes refer to the JTINSPECCIONES layout passed to inicializar.
	    JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
	    loFiltro.addCondicion(0, 2, new int[]{12}, new String[]{msFecha1});
	    JDateEdu loDate2 = new JDateEdu(msFecha2); //se amplía un día la fecha final para incluir las inspecciones de ese día
	    loDate2.add(Calendar.DAY_OF_MONTH, 1);
	    loFiltro.addCondicion(0, -1, new int[]{12}, new String[]{loDate2.toString()});
	    loFiltro.inicializar(JTEEINSPECCIONES.getTablaNombre(lAno), JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
	   	    
	    
	    moSelect.getWhere().addCondicion(0, loFiltro);

	}


    private JSelect getSelect(int plAno) {
    	 
    	JSelect loSelect=new JSelect(JTEEINSPECCIONES.getTablaNombre(plAno));
	    
    	loSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getTablaNombre(plAno), "MATRÍCULAS"	  , new String[]{JTINSPECCIONES.getCODIGOMATRICULANombre()}   , new String[]{JTMATRICULAS.getCODIGOMATRICULANombre()}));
	    // The defect join matches NINSPEC on both sides. The defect table name is chosen by the
	    // same year as the inspection table.
	    loSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getTablaNombre(plAno), JTEEDEFECTOSX.getTablaNombre(plAno)	  , new String[]{JTINSPECCIONES.getNINSPECNombre()}   , new String[]{JTDEFECTOSX.getNINSPECNombre()}));
	    
	    
	    loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getCLASICONTRUCNombre());
	    loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getORDENRUIDONombre());
	    loSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getRUIDODBNombre());
	    loSelect.addCampo(JTEEDEFECTOSX.getTablaNombre(plAno), JTDEFECTOSX.getRUIDOSNombre());
	    
	    // NUMERO, the fifth field, is added through the overload that takes a leading code. The
	    // four fields above are exactly the group-by columns below.
	    loSelect.addCampo(0, JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getNINSPECNombre());
	    
	    loSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getCLASICONTRUCNombre());
	    loSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getORDENRUIDONombre());
	    loSelect.addCampoGroup("MATRÍCULAS", JTMATRICULAS.getRUIDODBNombre());
	    loSelect.addCampoGroup(JTEEDEFECTOSX.getTablaNombre(plAno), JTDEFECTOSX.getRUIDOSNombre());
	    
	    loSelect.addCampoOrder(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getCLASICONTRUCNombre());
	    loSelect.addCampoOrder(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getORDENRUIDONombre());
	    
	    loSelect.getWhere().addCondicion(0, -3, 42, "");
	    
	    
	    // The where clause is initialised with the year's inspection table and the JTINSPECCIONES
	    // types and names, which is the layout its column-indexed conditions refer to.
	    loSelect.getWhere().inicializar(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);

	    return loSelect;
	}
	

	@Override
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
	}




	
	@Override
	public JListDatos getList() {
		return moList;
	}
	
    @Override
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception{
    	// Loads from moSelect, so crearSelect or crearSelectEntreFechas must run first.
    	moList.recuperarDatos(moSelect, pbPasarACache, 0, pbLimpiarCache);
    }









	@Override
	public boolean getPasarCache() {
		return false;
	}
	

}
