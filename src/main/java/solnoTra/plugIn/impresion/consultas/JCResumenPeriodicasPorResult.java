/*
 * Builds and runs a grouped query over one year's inspection table, with one row per result code,
 * inspection type and order, limited to a date range and, optionally, a shift. A crearSelect
 * overload stores the range and shift and rebuilds moSelect with its where filter. refrescar then
 * passes that select to moList, whose columns come from the static arrays. crearSelect must run
 * before refrescar, because moSelect starts unset.
 */
package solnoTra.plugIn.impresion.consultas;

import java.util.Calendar;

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

public class JCResumenPeriodicasPorResult extends JSTabla implements IConsulta {
	private static final long	serialVersionUID	= 1L;
	private JDateEdu				moDate1;
	private JDateEdu				moDate2;
	private String msEstacion;
	private String msTurno;
	
	// Select
	private JSelect			moSelect;

	// Nombre de los campos para acceder por posición
	public final static int	lPosiCODIGORESULTADO						= 0;
	public final static int	lPosiCODIGOTIPOINSPECCION					= 1;
	public final static int	lPosiORDEN								= 2;
	public final static int	lPosiNUMINSPECC						= 3;

	public static String	msCTabla									= "CINSPECCIONESPORRESULT";
	public static int		mclNumeroCampos								= 4;

	public static String[]	masNombres									= {"Código resultado",// lPosiCODIGORESULTADO = 0;
	"Código tipo inspección", // lPosiCODIGOTIPOINSPECCION = 1;
	"Orden de la inspección", // lPosiORDEN = 2;
	"Numero" // lPosiNUMINSPECC = 3;
	};

	public static int[]	malTipos									= {0,// lPosiCODIGORESULTADO = 0;
	1,// lPosiCODIGOTIPOINSPECCION = 1;
	1, // lPosiORDEN = 2;
		1 // lPosiNUMINSPECC = 3;
																	};
	public static int[]	malTamanos									= {0,
		0,
		0,
		0															};

	//Indices de la clave dentro de la entidad
	public static int[]	malCamposPrincipales						= {lPosiCODIGOTIPOINSPECCION};

	/**
	 * The list takes its name, column names, types, key and sizes from the static arrays, so the
	 * lPosi positions must follow the column order added in crearSelect.
	 */
	public JCResumenPeriodicasPorResult(IServerServidorDatos poServidorDatos) {
		
		moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
		moList.addListener(this);

	}

	/**
	 * Both strings are parsed before delegating, and an unparsable one raises FechaMalException
	 * before the select is rebuilt.
	 */
	public void crearSelect(String psFecha1, String psFecha2, String psTurno) throws FechaMalException {

		JDateEdu loDate1 = new JDateEdu(psFecha1);
		JDateEdu loDate2 = new JDateEdu(psFecha2);

		crearSelect(loDate1, loDate2, psTurno);
	}
	
	/**
	 * With an empty shift, the shift condition is skipped.
	 */
	public void crearSelect(JDateEdu poDate1, JDateEdu poDate2) {
		crearSelect(poDate1, poDate2, "");
	}

	public void crearSelect(JDateEdu poDate1, JDateEdu poDate2, String psTurno){

		moDate1 = poDate1;
		moDate2 = poDate2;
		msTurno = psTurno;

		// The table is chosen from the start date's year alone, so every row is read from that
		// year's table.
		String lsNombreIns = JTEEINSPECCIONES.getNombreTabla(poDate1.getAno());
		moSelect = new JSelect(lsNombreIns);
		
		moSelect.addCampo(lsNombreIns, JTINSPECCIONES.getCODIGORESULTADONombre());
		moSelect.addCampo(lsNombreIns, JTINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());
		moSelect.addCampo(lsNombreIns, JTINSPECCIONES.getORDENNombre());
		// This is the only selected column left out of the grouping below.
		moSelect.addCampo(0, lsNombreIns, JTINSPECCIONES.getNINSPECNombre());
		
		moSelect.addCampoGroup(lsNombreIns, JTINSPECCIONES.getCODIGORESULTADONombre());
		moSelect.addCampoGroup(lsNombreIns, JTINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());
		moSelect.addCampoGroup(lsNombreIns, JTINSPECCIONES.getORDENNombre());
		
		// Where para los datos (rango de fechas de inspección, fin exclusivo):
		JListDatosFiltroConj loFiltro1 = new JListDatosFiltroConj();

		loFiltro1.addCondicion(0, 2, new int[] {12}, new String[] {moDate1.msFormatear("dd/MM/yyyy")});
		
		JDateEdu loDate2 = null;
		try {
			// Cloning leaves moDate2 unchanged. The copy moves one day ahead, so an end day D
			// becomes a bound of D+1 and all of D is covered.
			loDate2 = (JDateEdu)moDate2.clone();
			loDate2.add(Calendar.DATE, 1);
		} catch (Exception ex) {
		}
		loFiltro1.addCondicion(0, -1, new int[] {12}, new String[] {loDate2.msFormatear("dd/MM/yyyy")});

		loFiltro1.addCondicion(0, -3, new int[] {0}, new String[] {""});
		loFiltro1.addCondicion(0, 0, 1, String.valueOf(0).toString());
		// Turno, solo si se indica
		if(!JCadenas.isVacio(msTurno)) {
			loFiltro1.addCondicion(0, 0, 29, msTurno);
		}
		// Binds the conditions to the year's table name and to the column types and names of
		// JTINSPECCIONES, before the filter is added to the where clause.
		loFiltro1.inicializar(lsNombreIns, JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
		
		moSelect.getWhere().addCondicion(0, loFiltro1);
	}

	public void addFilaPorClave(IFilaDatos poFila) throws Exception {

	}

	public JListDatos getList() {
		return moList;
	}

	/**
	 * Runs the select built by the last crearSelect. Both flags pass straight to recuperarDatos.
	 */
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
		moList.recuperarDatos(moSelect, pbPasarACache, 0, pbLimpiarCache);
	}

	// # GET / SET
	public boolean getPasarCache() {
		return false;
	}
	
	public String getTurno(){
		return msTurno;
	}
}
