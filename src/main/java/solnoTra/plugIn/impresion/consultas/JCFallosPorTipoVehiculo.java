/*
 * Counts inspections for a date range, grouped by inspection type, result and the two
 * classification columns. The count can optionally be limited to up to three type codes and one
 * user. crearSelect keeps its arguments and builds a grouped select over the table of the start
 * date's year. refrescar runs that select, then, for each later year up to the end date, builds
 * another instance over that year's table and appends its rows to moList.
 */
package solnoTra.plugIn.impresion.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;

import velmeZa.tablas.JTINSPECCIONES;

import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utiles.FechaMalException;
import utiles.JCadenas;
import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCFallosPorTipoVehiculo extends JSTabla implements IConsulta{

	private String msFecha1;
	private String msFecha2;
	// Type codes and user given to crearSelect: refrescar builds the same select for each later
	// year up to msFecha2.
	private String msCodTipoInsp;
	private String msCodTipoInsp2;
	private String msCodTipoInsp3;
	private String msCodusuario;
	JSelect moSelect;

	/**
	 * Positions 0 to 4 follow the addCampo order in crearSelect, with Numero being the aggregated
	 * inspection-number field.
	 */
	public static int lPosiCODIGOTIPOINSPECCION=0;
	public static int lPosiCODIGORESULTADO=1;
	public static int lPosiCLASICONTRUC=2;
	public static int lPosiCLASIUTILI=3;
	public static int lPosiNUMERO=4;
	public static String msCTabla="Fallos por tipo vehículo";
	public static int mclNumeroCampos=5;
	public static String masNombres[]={"Código tipo inspección",
			"Código resultado",
			"Clasificación construcción",
			"Clasificación utilidad",
			"Numero"};
	public static int[] malTipos={1,
		0,
		1,
		1,
		1};
	public static int[] malTamanos={0,0,0,0,0};
	static public int[] malCamposPrincipales={lPosiCODIGOTIPOINSPECCION};

	public JCFallosPorTipoVehiculo(IServerServidorDatos poServidorDatos){
		moList=new JListDatos(poServidorDatos,
				msCTabla,
				masNombres,
				malTipos,
				malCamposPrincipales,
				malTamanos);
		moList.addListener(this);
	}


	/**
	 * Must run before refrescar, which reuses moSelect and the stored arguments.
	 */
	public void crearSelect(String psFecha1,String psFecha2,String psCodTipoInsp,String psCodTipoInsp2,String psCodTipoInsp3,String psCodusuario) throws FechaMalException{
		msFecha1=psFecha1;
		msFecha2=psFecha2;
		msCodTipoInsp=psCodTipoInsp;
		msCodTipoInsp2=psCodTipoInsp2;
		msCodTipoInsp3=psCodTipoInsp3;
		msCodusuario=psCodusuario;
		// The table year comes only from psFecha1; refrescar reads the later years of the range.
		String lsNombreIns=JTEEINSPECCIONES.getNombreTabla(new JDateEdu(psFecha1).getAno());
		moSelect=new JSelect(lsNombreIns);
		moSelect.addCampo(lsNombreIns,JTINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());
		moSelect.addCampo(lsNombreIns,JTINSPECCIONES.getCODIGORESULTADONombre());
		moSelect.addCampo(lsNombreIns,JTINSPECCIONES.getCLASICONTRUCNombre());
		moSelect.addCampo(lsNombreIns,JTINSPECCIONES.getCLASIUTILINombre());
		//campo agregado con el número de inspecciones
		moSelect.addCampo(0, lsNombreIns,JTINSPECCIONES.getNINSPECNombre());

		// Grouping by the four non-aggregated fields yields one count per combination of type,
		// result and the two classifications.
		moSelect.addCampoGroup(lsNombreIns,JTINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());
		moSelect.addCampoGroup(lsNombreIns,JTINSPECCIONES.getCODIGORESULTADONombre());
		moSelect.addCampoGroup(lsNombreIns,JTINSPECCIONES.getCLASICONTRUCNombre());
		moSelect.addCampoGroup(lsNombreIns,JTINSPECCIONES.getCLASIUTILINombre());


		// loFiltro1 collects the date bounds and the user with AND; loFiltro2 collects the type
		// codes, the first with AND and the others with OR, so a row matches any of the given
		// codes.
		JListDatosFiltroConj loFiltro1=new JListDatosFiltroConj();
		JListDatosFiltroConj loFiltro2=new JListDatosFiltroConj();

		loFiltro1.addCondicionAND(2,new int [] {12},new String[] {msFecha1});
		JDateEdu loDate2=new JDateEdu(msFecha2);
		//límite superior exclusivo: el día siguiente a la fecha final
		loDate2.add(5,1);
		loFiltro1.addCondicionAND(-1,new int [] {12},new String[] {loDate2.toString()});
		
		// Empty or missing codes and user are skipped, so only the arguments actually given narrow
		// the query.
		if (!JCadenas.isVacio(psCodTipoInsp))loFiltro2.addCondicionAND(0,1,psCodTipoInsp);
		if (!JCadenas.isVacio(psCodTipoInsp2))loFiltro2.addCondicionOR(0,1,psCodTipoInsp2);
		if (!JCadenas.isVacio(psCodTipoInsp3))loFiltro2.addCondicionOR(0,1,psCodTipoInsp3);
		if (!JCadenas.isVacio(psCodusuario))loFiltro1.addCondicionAND(0,5,psCodusuario);
		loFiltro1.inicializar(lsNombreIns, JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
		loFiltro2.inicializar(lsNombreIns, JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
		moSelect.getWhere().addCondicion(0,loFiltro1);
		// Added only when it holds a condition, so with no type codes the query filters on dates
		// and user alone.
		if (loFiltro2.mbAlgunaCond())moSelect.getWhere().addCondicion(0,loFiltro2);
	}

	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
	}


	public JListDatos getList(){
		return moList;
	}

	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception{
		moList.recuperarDatos(moSelect, pbPasarACache, 0,pbLimpiarCache);
		// Each later year of the range has its own table, whose rows are appended, so a group can
		// be on one row per year; the reports add the Numero column over the rows.
		for (int i=new JDateEdu(msFecha1).getAno()+1;i<=new JDateEdu(msFecha2).getAno();i++){
			// Each later year gets its own instance, whose select starts on the first day of year
			// i and keeps the original end date and filters. A range spanning three years
			// therefore runs the base query plus two of these.
			JCFallosPorTipoVehiculo loFallos=new JCFallosPorTipoVehiculo(moList.moServidor);
			loFallos.crearSelect("01/01/"+i,msFecha2,msCodTipoInsp,msCodTipoInsp2,msCodTipoInsp3,msCodusuario);
			loFallos.moList.recuperarDatos(loFallos.moSelect, pbPasarACache, 0,pbLimpiarCache);
			if (loFallos.moList.moveFirst()){
				do{
					moList.add(loFallos.moList.moFila());
				}while(loFallos.moList.moveNext());
			}
		}
	}

	public boolean getPasarCache() {
		return false;
	}

}
