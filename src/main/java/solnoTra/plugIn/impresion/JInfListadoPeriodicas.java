/*
 * Produces, for a date range, either a printed listing or reminder letters for the vehicles due
 * for periodic inspection. procesar chooses the path: for letters it passes the query's list to
 * JProcesoRecordImprimir, and otherwise it defers to the base class's procesar. The static
 * getVehiculos and getXML are shared with JInfListadoTripticos, which filters the same query and
 * reuses the same listing layout.
 */
package solnoTra.plugIn.impresion;

import ListDatos.JListDatos;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMMATRICULAS;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugInRecordatorios.JProcesoRecordImprimir;

import utiles.JDateEdu;

/**
 * Vehicles whose next periodic inspection falls between two dates (and that accept reminders):
 * a listing (mclListado) or one reminder letter per vehicle (mclCartas).
 */
public class JInfListadoPeriodicas extends JImpBASE {
	/**
	 * Any mlTipo other than mclCartas takes the listing path in procesar.
	 */
	public static final int mclListado = 0;
	public static final int mclCartas = 1;

	private JDateEdu moFecha1;
	private JDateEdu moFecha2;
	private int mlTipo;

	public JInfListadoPeriodicas(JT2IMP poContr, JDateEdu poFecha1, JDateEdu poFecha2, int plTipo) {
		moControlador = poContr;
		moFecha1 = poFecha1;
		moFecha2 = poFecha2;
		mlTipo = plTipo;
	}

	/** Vehicles with their next periodic inspection between both dates, reminders allowed. */
	static JTFORMMATRICULAS getVehiculos(JDateEdu poFecha1, JDateEdu poFecha2) throws Exception {
		JTFORMMATRICULAS loMatr = new JTFORMMATRICULAS(JDatosGeneralesP.getDatosGenerales().moServer);
		// The dates are passed as their string forms.
		loMatr.crearSelectRECOR(poFecha1.toString(), poFecha2.toString(), false, false, false);
		loMatr.refrescar(false, false);
		return loMatr;
	}

	/** Listing of the rows of poList: plate, next inspection, holder, address, post code, town, telephone. */
	static String getXML(JListDatos poList, String psTitulo, String psLinea2) throws Exception {
		// Source column positions, in printed order. ladLong must keep one width per entry,
		// because column i of the new list takes width ladLong[i].
		int[] lalCampos = {JTFORMMATRICULAS.lPosiMATRICULA, JTFORMMATRICULAS.lPosiFPINS, JTFORMMATRICULAS.lPosiTITULAR,
				JTFORMMATRICULAS.lPosiDOMICILIO, JTFORMMATRICULAS.lPosiCP, JTFORMMATRICULAS.lPosiLocalidad, JTFORMMATRICULAS.lPosiTELF};
		// The widths add up to 19.7, the same figure that is passed to formatearListado below.
		double[] ladLong = {2.2, 2.0, 4.5, 4.8, 1.4, 2.8, 2.0};
		String[] lasNombres = new String[lalCampos.length];
		int[] lalTipos = new int[lalCampos.length];
		for (int i = 0; i < lalCampos.length; i++) {
			// Each heading and type is copied from the source field, so the printed list keeps the
			// query's captions.
			lasNombres[i] = poList.getFields(lalCampos[i]).getCaption();
			lalTipos[i] = poList.getFields(lalCampos[i]).getTipo();
		}
		// A separate in-memory list holding only the chosen columns; values are copied into it as
		// strings.
		JListDatos loLista = new JListDatos(null, "", lasNombres, lalTipos, new int[]{0});
		// When the source is empty, no rows are added and the title ends in "(0)".
		if (poList.moveFirst()) {
			do {
				loLista.addNew();
				for (int i = 0; i < lalCampos.length; i++) {
					loLista.getFields(i).setValue(poList.getFields(lalCampos[i]).getString());
				}
				loLista.update(false);
			} while (poList.moveNext());
		}
		JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();
		JListDatosXML loListImp = loListXML.addListDatos(loLista);
		loListImp.getFormato().setPagina(21, 29.7, 1., 1., 1., 1.);
		// The row count is appended to the title, for example "(12)" when twelve vehicles match.
		loListImp.getFormato().setTitulo(psTitulo + " (" + loLista.size() + ")");
		formatearListado(loListImp, 19.7, psLinea2, true);
		loListImp.getFormato().setNumeroPaginaVisible(true);
		for (int i = 0; i < ladLong.length; i++) {
			loListImp.getFormato().setLong(i, ladLong[i]);
		}
		return loListXML.getXSLFOtoString();
	}

	@Override
	public void procesar() throws Throwable {
		if (mlTipo == mclCartas) {
			// For letters the query's own list is used directly; no listing is built.
			JProcesoRecordImprimir loCartas = new JProcesoRecordImprimir(getVehiculos(moFecha1, moFecha2).moList, "", false, false);
			loCartas.comprobarVariosNOSERVIDOR();
			loCartas.procesar();
		} else {
			super.procesar();
		}
	}

	public String getXML() throws Exception {
		return getXML(getVehiculos(moFecha1, moFecha2).moList,
				"Inspecciones periódicas desde " + moFecha1.toString() + " hasta " + moFecha2.toString(),
				moControlador.getTitulo2());
	}

	public String getInforme() {
		return null;
	}
}
