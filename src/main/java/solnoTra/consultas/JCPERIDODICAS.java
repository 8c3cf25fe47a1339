/*
 * Defines a read-only query that exposes its seventeen result columns as a JSTabla. The query
 * reads one year's inspection table joined to the registration, client and postcode tables. The
 * static arrays describe the columns by position. crearSelect builds the joined select for a year,
 * and crearSelectEntreFechas rebuilds it with a date range and a province filter. The select is
 * held in moSelect and passed to the list by refrescar, so one of the two builders has to run
 * before refrescar.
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

import velmeZa.tablas.JTCLIENTES;
import velmeZa.tablas.JTCODIGOSPOSTALES;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTMATRICULAS;

import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utiles.JDateEdu;

public class JCPERIDODICAS extends JSTabla {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the query built by crearSelect. It stays null until a builder runs, and each build
	 * replaces it.
	 */
	public JSelect moSelect=null;
	/**
	 * Result column positions run 0 to 16 and match both the order of masNombres and the order of
	 * the fields added in crearSelect.
	 */
	public static int lPosiNUMEROINSPECCION = 0;
	public static int lPosiFINSP = 1;
	public static int lPosiFCADUCIDAD = 2;
	public static int lPosiORDEN = 3;
	public static int lPosiCODIGORESULTADO = 4;
	public static int lPosiMATRICULA = 5;
	public static int lPosiCLASICONTRUC = 6;
	public static int lPosiCLASIUTILI = 7;
	public static int lPosiBASTIDOR = 8;
	public static int lPosiTITULAR = 9;
	public static int lPosiDNICIF = 10;
	public static int lPosiDOMICILIO = 11;
	public static int lPosiCP = 12;
	public static int lPosiLOCALIDAD = 13;
	public static int lPosiPROVINCIA = 14;
	public static int lPosiCODIGOPROVINCIA = 15;
	public static int lPosiNINSPEC = 16;
    public static String msCTabla = "CPERIDODICAS";
    public static int mclNumeroCampos = 17;
    /**
     * Display labels used as the list's column names, where entry i belongs to position i.
     * getSelectStatico also uses these labels as column names.
     */
    public static String[] masNombres={"Nº Exp." ,"F.Insp.","F.Cad.","O","Re","Matrícula","CC","CU","Bastidor","Titular","DNI/CIF","Domicilio","CP","Localidad","Provincia","Cod.Prov","NInspec" };
    	//1 entero, 2 fecha ,3 boolean ,0 String
    public static int[] malTipos={1 ,2 , 2 , 1 , 0 ,0 ,1 ,1 ,0, 0, 0, 0, 0, 0, 0,1,1};
    	//0 String---------
    public static int[] malTamanos={ 0, 0, 0, 0, 1, 10, 0, 0, 21, 100, 12, 100,100, 100, 100, 0, 0};
    
    /**
     * Only the inspection number forms the row key.
     */
    public static int[] malCamposPrincipales={lPosiNUMEROINSPECCION};
	
	
    public JCPERIDODICAS(IServerServidorDatos poServidorDatos) {
        super();
        moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
        moList.addListener(this);

    }


    public  JCPERIDODICAS(){
    	this(null);
    }

    
	//Referencias
    
    public JFieldDef getNUMEROINSPECCION(){
		return moList.getFields().get(lPosiNUMEROINSPECCION);
	}
	/**
	 * This is a static label lookup, usable without an instance. Each getNombre method reads
	 * masNombres at its own position.
	 */
	public static String getNombreNUMEROINSPECCION(){
		return masNombres[lPosiNUMEROINSPECCION];
	}
	
	
	public JFieldDef getFINSP(){
		return moList.getFields().get(lPosiFINSP);
	}
	public static String getNombreFINSP(){
		return masNombres[lPosiFINSP];
	}
	
	public JFieldDef getFCADUCIDAD(){
		return moList.getFields().get(lPosiFCADUCIDAD);
	}
	public static String getNombreFCADUCIDAD(){
		return masNombres[lPosiFCADUCIDAD];
	}
	
	public JFieldDef getORDEN(){
		return moList.getFields().get(lPosiORDEN);
	}
	public static String getNombreORDEN(){
		return masNombres[lPosiORDEN];
	}
	
	public JFieldDef getCODIGORESULTADO(){
		return moList.getFields().get(lPosiCODIGORESULTADO);
	}
	public static String getNombreCODIGORESULTADO(){
		return masNombres[lPosiCODIGORESULTADO];
	}
	
	public JFieldDef getMATRICULA(){
		return moList.getFields().get(lPosiMATRICULA);
	}
	public static String getNombreMATRICULA(){
		return masNombres[lPosiMATRICULA];
	}
	
	public JFieldDef getCLASICONTRUC(){
		return moList.getFields().get(lPosiCLASICONTRUC);
	}
	public static String getNombreCLASICONTRUC(){
		return masNombres[lPosiCLASICONTRUC];
	}
	
	public JFieldDef getCLASIUTILI(){
		return moList.getFields().get(lPosiCLASIUTILI);
	}
	public static String getNombreCLASIUTILI(){
		return masNombres[lPosiCLASIUTILI];
	}
	
	public JFieldDef getBASTIDOR(){
		return moList.getFields().get(lPosiBASTIDOR);
	}
	public static String getNombreBASTIDOR(){
		return masNombres[lPosiBASTIDOR];
	}
	
	public JFieldDef getTITULAR(){
		return moList.getFields().get(lPosiTITULAR);
	}
	public static String getNombreTITULAR(){
		return masNombres[lPosiTITULAR];
	}
	
	public JFieldDef getDNICIF(){
		return moList.getFields().get(lPosiDNICIF);
	}
	public static String getNombreDNICIF(){
		return masNombres[lPosiDNICIF];
	}
	
	public JFieldDef getDOMICILIO(){
		return moList.getFields().get(lPosiDOMICILIO);
	}
	public static String getNombreDOMICILIO(){
		return masNombres[lPosiDOMICILIO];
	}
	
	public JFieldDef getCP(){
		return moList.getFields().get(lPosiCP);
	}
	public static String getNombreCP(){
		return masNombres[lPosiCP];
	}
	
	public JFieldDef getLOCALIDAD(){
		return moList.getFields().get(lPosiLOCALIDAD);
	}
	public static String getNombreLOCALIDAD(){
		return masNombres[lPosiLOCALIDAD];
	}
	
	public JFieldDef getPROVINCIA(){
		return moList.getFields().get(lPosiPROVINCIA);
	}
	public static String getNombrePROVINCIA(){
		return masNombres[lPosiPROVINCIA];
	}
	
	public JFieldDef getCODIGOPROVINCIA(){
		return moList.getFields().get(lPosiCODIGOPROVINCIA);
	}
	public static String getNombreCODIGOPROVINCIA(){
		return masNombres[lPosiCODIGOPROVINCIA];
	}
	
	
	public JFieldDef getNINSPEC(){
		return moList.getFields().get(lPosiNINSPEC);
	}
	public static String getNombreNINSPEC(){
		return masNombres[lPosiNINSPEC];
	}


	
	/**
	 * Builds a select over the CPERIDODICAS name itself, taking every label in masNombres as a
	 * column in position order. Unlike crearSelect, it adds no joins, filters or ordering.
	 */
	public static JSelect getSelectStatico(){
		JSelect loSelect = new JSelect(msCTabla);

	    for(int i=0;i<masNombres.length;i++){
	        loSelect.addCampo(msCTabla, masNombres[i]);
	    }
	    return loSelect;

	}

	public void crearSelect(int plAno){

	    // The year only chooses which inspections table is read, through
	    // JTEEINSPECCIONES.getTablaNombre. Every inspection field below is qualified with that
	    // same name, so they all come from one year's table.
	    moSelect= new JSelect(JTEEINSPECCIONES.getTablaNombre(plAno));
    	
	    // Joins the inspections table to MATRÍCULAS on the vehicle code and to CLIENTES on the
	    // client code. It then joins CLIENTES to CODIGOS POSTALES on the postcode, so the third
	    // join depends on the second.
	    moSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getTablaNombre(plAno), "MATRÍCULAS"	  , new String[]{JTINSPECCIONES.getCODIGOMATRICULANombre()}   , new String[]{JTMATRICULAS.getCODIGOMATRICULANombre()}));
	    moSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getTablaNombre(plAno), "CLIENTES"	  , new String[]{JTINSPECCIONES.getCODIGOCLIENTESNombre()}   , new String[]{JTCLIENTES.getCODIGOCLIENTESNombre()}));
	    moSelect.getFrom().addTabla(new JSelectUnionTablas(0, "CLIENTES", "CODIGOS POSTALES"	  , new String[]{JTCLIENTES.getCODIGOPOSTALNombre()}   , new String[]{JTCODIGOSPOSTALES.getCODIGOPOSTALNombre()}));
	    
	    // The seventeen fields are added in exactly the order of the lPosi constants, from
	    // NUMEROINSPECCION at 0 to NINSPEC at 16. Inserting or moving one here means changing the
	    // constants, names, types and sizes to match.
	    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getNUMEROINSPECCIONNombre());
	    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getFINSPNombre());
	    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getFCADUCIDADNombre());
	    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getORDENNombre());
	    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getCODIGORESULTADONombre());
	    moSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getMATRICULANombre());
	    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getCLASICONTRUCNombre());
	    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getCLASIUTILINombre());
	    moSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getBASTIDORNombre());
	    
	    moSelect.addCampo("CLIENTES", JTCLIENTES.getTITULARNombre());
	    moSelect.addCampo("CLIENTES", JTCLIENTES.getDNICIFNombre());
	    moSelect.addCampo("CLIENTES", JTCLIENTES.getDOMICILIONombre());
	    moSelect.addCampo("CODIGOS POSTALES", JTCODIGOSPOSTALES.getCPNombre());
	    moSelect.addCampo("CODIGOS POSTALES", JTCODIGOSPOSTALES.getLOCALIDADNombre());
	    moSelect.addCampo("CODIGOS POSTALES", JTCODIGOSPOSTALES.getPROVINCIANombre());
	    moSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getCODIGOPROVINCIANombre());
	    moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getNINSPECNombre());
	    
	    // Rows are sorted by inspection date, then by NINSPEC among rows that share a date.
	    moSelect.addCampoOrder(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getFINSPNombre());
	    moSelect.addCampoOrder(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.getNINSPECNombre());
		
	}
	
	
	/**
	 * Builds a fresh select for plAno, then adds two filter groups to its where clause. The first
	 * date is passed through as a string; the end is the day after psFecha2, excluded.
	 */
	public void crearSelectEntreFechas(int plAno, String psFecha1, String psFecha2, String psCodProvincia){
	    // Starts from a new select, so filters from any earlier call are dropped rather than
	    // stacked.
	    crearSelect(plAno);
	    
	    // The first filter group covers the start date, the shifted end date and a fixed "0" on
	    // another column. Each condition is given as a column index, and inicializar ties those
	    // indexes to the JTINSPECCIONES layout under the year's table name.
	    JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
	    loFiltro.addCondicion(0, 2, new int[]{12}, new String[]{psFecha1});
	    JDateEdu loDate2 = JDateEdu.CDate(psFecha2); //se amplía un día la fecha final para incluir las inspecciones de ese día
	    loDate2.add(Calendar.DAY_OF_MONTH, 1);
	    loFiltro.addCondicion(0, -1, new int[]{12}, new String[]{loDate2.toString()});
	    loFiltro.addCondicion(0, 0, new int[]{1}, new String[]{"0"});
	    loFiltro.inicializar(JTEEINSPECCIONES.getTablaNombre(plAno), JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
	   	    
	    moSelect.getWhere().addCondicion(0, loFiltro);
	    
	    // The second group is built as its own filter so that its column index 22 is read against
	    // the MATRÍCULAS layout instead of the inspections one. It compares that column with
	    // psCodProvincia.
	    loFiltro=new JListDatosFiltroConj();
	    loFiltro.addCondicion(0, -3, new int[]{22}, new String[]{psCodProvincia});
	    loFiltro.inicializar("MATRÍCULAS", JTMATRICULAS.malTipos, JTMATRICULAS.masNombres);

	    moSelect.getWhere().addCondicion(0, loFiltro);
	}
	

	/**
	 * Does nothing, so rows cannot be added to this query by key.
	 */
	@Override
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
	}




	
	@Override
	public JListDatos getList() {
		return moList;
	}
	
    @Override
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception{
    	moList.recuperarDatos(moSelect, pbPasarACache, 0, pbLimpiarCache);
    }








	
	
}
