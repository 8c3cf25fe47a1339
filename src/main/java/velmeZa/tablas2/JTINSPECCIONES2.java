/*
 * Wraps inspection rows stored in one table per year, named INSPECCIONES followed by the year, for
 * a station code. The constructors take the year directly or default to the current year.
 * cambiarAnyoInspeccion points an existing instance at another station and year by renaming the
 * moList table. Each static finder builds a new instance for a year and filters it: by inspection
 * code, by expedient year and code with a next-year fallback, by plate code, by client code, or by
 * plate code within one day.
 */
package velmeZa.tablas2;

import java.util.Calendar;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;

import velmeZa.tablas.JTINSPECCIONES;

import utiles.JDateEdu;

public class JTINSPECCIONES2 extends JTINSPECCIONES {
	private static final long serialVersionUID = 1L;
	
	public JTINSPECCIONES2(IServerServidorDatos poServidorDatos, String psCodEstacion, int plAno) {
		super(poServidorDatos, psCodEstacion, plAno);
		getNINSPEC().setActualizarValorSiNulo(0);
	}
	
	public JTINSPECCIONES2(IServerServidorDatos poServidorDatos, String psCodEstacion) {
		// The year is read when the object is built, so the instance targets the table of the
		// current year.
		this(poServidorDatos, psCodEstacion, new JDateEdu().getAno());
	}
	
	// NO SE DEBE PASAR A CACHE
	public static boolean getPasarACache() {
		return false;
	}
	
	public static String getNombreTabla(int plAno) {
		// The year is appended as plain decimal text. getTablaNombre below builds the same string.
		return "INSPECCIONES" + String.valueOf(plAno);
	}
	
	public static String getTablaNombre(int plAno) {
		return "INSPECCIONES" + String.valueOf(plAno);
	}
	
	@Override
	public String getAnyo() {
		return String.valueOf(mlAnyo);
	}
	
	public int getAnyoInteger() {
		return mlAnyo;
	}
	
	@Override
	public String getCodEstacion() {
		return msCodEstacion;
	}
	
	public void cambiarAnyoInspeccion(String psCodEstacion, int plAnyo) {
		msCodEstacion = psCodEstacion;
		mlAnyo = plAnyo;
		// Only fields change here and nothing is reloaded. Callers must recover rows again to read
		// the new year's table.
		moList.msTabla = getNombreTabla(plAnyo);
	}
	
	public String msAnoActual() {
		return getAnyo();
	}
	
	public static JTINSPECCIONES2 getTabla(IFilaDatos poFila, String psCodEstacion, String psAnyo, IServerServidorDatos poServer) throws Exception {
		// The inspection code comes from column 0 of the row.
		return JTINSPECCIONES2.getTabla(poServer, psCodEstacion, psAnyo, poFila.msCampo(0));
	}
	
	/**
	 * Montamos la tabla del año que se pasa y con el código de la inspección.
	 */
	public static JTINSPECCIONES2 getTabla(IServerServidorDatos poServer, String psCodEstacion, String psAnyo, String psCod) throws Exception {
		JTINSPECCIONES2 loInsp;
		
		// Integer.valueOf throws NumberFormatException if psAnyo is not whole-number text.
		loInsp = new JTINSPECCIONES2(poServer, psCodEstacion, Integer.valueOf(psAnyo));
		loInsp.recuperarFiltrados(new JListDatosFiltroElem(0, new int[]{0}, new String[]{psCod}), false, false);
		
		return loInsp;
	}
	
	/**
	 * Montamos la Inspección del expediente buscado, si no existe la devolveremos vacía
	 */
	public static JTINSPECCIONES2 getTablaPorExp(IServerServidorDatos poServer, String psCodEstacion, String psAnyoExp, String psCodExp) throws Exception {
		int lAnyo;
		JTINSPECCIONES2 loInsp;
		
		lAnyo = Integer.valueOf(psAnyoExp);
		loInsp = new JTINSPECCIONES2(poServer, psCodEstacion, lAnyo);
		// Columns 27 and 28 are matched to the expedient year and code, in that order.
		loInsp.recuperarFiltrados(new JListDatosFiltroElem(0, new int[]{27, 28}, new String[]{psAnyoExp, psCodExp}), false, false);
		
		if (!loInsp.moList.moveFirst()) {
			// The retry happens once and only for past years: an expedient of year N not found in
			// table N is looked up in table N+1. That second instance is returned even if it is
			// empty, and a current-year miss returns the first, empty instance.
			if (lAnyo < new JDateEdu().getAno()) {// debemos buscar en el año siguiente porque la inspección puede estar en esa tabla
				lAnyo = lAnyo + 1;
				loInsp = new JTINSPECCIONES2(poServer, psCodEstacion, lAnyo);
				loInsp.recuperarFiltrados(new JListDatosFiltroElem(0, new int[]{27, 28}, new String[]{psAnyoExp, psCodExp}), false, false);
			}
		}
		
		return loInsp;
	}
	
	public static JTINSPECCIONES2 getTablaPorCodMatricula(String psCodMatricula, String psCodEstacion, int plAnyo, IServerServidorDatos poServer) throws Exception {
		JListDatosFiltroConj loFiltro;
		JTINSPECCIONES2 loInsp;
		
		loFiltro = new JListDatosFiltroConj();
		// Searches only the plAnyo table, by column 3.
		loFiltro.addCondicion(0, 0, 3, psCodMatricula);
		loInsp = new JTINSPECCIONES2(poServer, psCodEstacion, plAnyo);
		loInsp.recuperarFiltradosNormal(loFiltro, false);
		
		return loInsp;
	}
	
	public static JTINSPECCIONES2 getTablaPorCodCliente(String psCodCli, String psCodEstacion, int plAnyo, IServerServidorDatos poServer) throws Exception {
		JListDatosFiltroConj loFiltro;
		JTINSPECCIONES2 loInsp;
		
		loFiltro = new JListDatosFiltroConj();
		// Searches only the plAnyo table, by column 4.
		loFiltro.addCondicion(0, 0, 4, psCodCli);
		
		loInsp = new JTINSPECCIONES2(poServer, psCodEstacion, plAnyo);
		loInsp.recuperarFiltradosNormal(loFiltro, false);
		
		return loInsp;
	}
	
	public static JTINSPECCIONES2 getTablaPorCodMatricula(String psCodMatricula, String psCodEstacion, JDateEdu poDate, IServerServidorDatos poServer) throws Exception {
		JListDatosFiltroConj loFiltro;
		JDateEdu loDate;
		JTINSPECCIONES2 loInsp;
		
		loFiltro = new JListDatosFiltroConj();
		loFiltro.addCondicion(0, 0, 3, psCodMatricula);
		loDate = (JDateEdu)poDate.clone();
		loDate.setHora(0);
		loDate.setMinuto(0);
		loDate.setSegundo(0);
		// desde el inicio del día hasta el inicio del día siguiente
		loFiltro.addCondicion(0, 2, 12, loDate.msFormatear("dd/MM/yyyy"));
		loDate.add(Calendar.DAY_OF_MONTH, 1);
		loFiltro.addCondicion(0, -1, 12, loDate.msFormatear("dd/MM/yyyy"));
		
		// The table year comes from poDate, so only inspections stored in that date's year table
		// can match.
		loInsp = new JTINSPECCIONES2(poServer, psCodEstacion, poDate.getAno());
		loInsp.recuperarFiltradosNormal(loFiltro, false);
		
		return loInsp;
	}
}
