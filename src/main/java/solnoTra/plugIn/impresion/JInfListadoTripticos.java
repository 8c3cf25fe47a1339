/*
 * Reuses the periodic-inspection query and listing of JInfListadoPeriodicas for a triptych
 * mailing. getVehiculos adds one filter on the last-inspection column of that query. procesar and
 * getXML then either print a letter per remaining vehicle or build the listing, as in
 * JInfListadoPeriodicas.
 */
package solnoTra.plugIn.impresion;

import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;

import solnoTra.consultas.JTFORMMATRICULAS;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugInRecordatorios.JProcesoRecordImprimir;

import utiles.JDateEdu;

/**
 * Triptych mailing: vehicles whose next periodic inspection falls between two dates, split into
 * vehicles with no inspection recorded yet (mbNuevo) and the others; a listing or one letter each.
 */
public class JInfListadoTripticos extends JImpBASE {
	private JDateEdu moFecha1;
	private JDateEdu moFecha2;
	private int mlTipo;
	/**
	 * When true, only vehicles whose last-inspection column is empty are kept; when false, only
	 * the others are kept.
	 */
	private boolean mbNuevo;

	public JInfListadoTripticos(JT2IMP poContr, JDateEdu poFecha1, JDateEdu poFecha2, int plTipo, boolean pbNuevo) {
		moControlador = poContr;
		moFecha1 = poFecha1;
		moFecha2 = poFecha2;
		mlTipo = plTipo;
		mbNuevo = pbNuevo;
	}

	private JListDatos getVehiculos() throws Exception {
		JListDatos loList = JInfListadoPeriodicas.getVehiculos(moFecha1, moFecha2).moList;
		// The condition is ANDed onto the list's filter, and filtrar applies it, so both the
		// letters path and the listing see only the filtered rows.
		loList.getFiltro().addCondicion(JListDatosFiltroConj.mclAND, mbNuevo ? JListDatosFiltroElem.mclTIgual : JListDatosFiltroElem.mclTDistinto, JTFORMMATRICULAS.lPosiULTINSPECCION, "");
		loList.filtrar();
		return loList;
	}

	@Override
	public void procesar() throws Throwable {
		// The type constants of JInfListadoPeriodicas are reused here; any value other than
		// mclCartas prints the listing.
		if (mlTipo == JInfListadoPeriodicas.mclCartas) {
			JProcesoRecordImprimir loCartas = new JProcesoRecordImprimir(getVehiculos(), "", false, false);
			loCartas.comprobarVariosNOSERVIDOR();
			loCartas.procesar();
		} else {
			super.procesar();
		}
	}

	public String getXML() throws Exception {
		// " vehículos nuevos" is added to the title only for the new-vehicle selection.
		return JInfListadoPeriodicas.getXML(getVehiculos(),
				"Trípticos" + (mbNuevo ? " vehículos nuevos" : "") + " desde " + moFecha1.toString() + " hasta " + moFecha2.toString(),
				moControlador.getTitulo2());
	}

	public String getInforme() {
		return null;
	}
}
