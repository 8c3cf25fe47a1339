/*
 * Prints the SEPIVA rationalisation listing for a date range. mostrar asks for the range, stores
 * it in moFecha1 and moFecha2, and queues the report on the process group. getXML loads the fee
 * totals once, then derives two rationalisation tables from them: periodic inspections first, the
 * rest second. Both tables go into one XSL-FO document, each with its own title and column widths.
 */
package solnoTra.plugIn.impresion;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JTCTotalesImportes;
import solnoTra.plugIn.impresion.consultas.JTCTotalesRacionalizacion;

import utiles.JDateEdu;

/**
 * SEPIVA rationalisation listing: amounts per inspection group, 1st, 2nd and total, first for
 * periodic inspections and then for the others, between two dates.
 */
public class JInfSepivaRacionalizacion extends JImpBASE {
	private JDateEdu moFecha1;
	private JDateEdu moFecha2;

	/**
	 * A new JT2IMP is created on each call, so settings from a previous run are not reused.
	 */
	public void mostrar() throws Exception {
		moControlador = new JT2IMP();
		JDateEdu loDate = new JDateEdu();
		moControlador.msFecha1 = "1/" + loDate.getMes() + "/" + loDate.getAno();
		moControlador.msFecha2 = loDate.mlDiasMesActual() + "/" + loDate.getMes() + "/" + loDate.getAno();
		moControlador.mostrar();
		if (!moControlador.mbCancelado) {
			// getXML reads these fields, so they must be set before the report is queued. A badly
			// typed date throws here and nothing is queued.
			moFecha1 = new JDateEdu(moControlador.msFecha1);
			moFecha2 = new JDateEdu(moControlador.msFecha2);
			JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(this);
		}
	}

	public String getXML() throws Exception {
		JTCTotalesImportes loImportes = new JTCTotalesImportes(JDatosGeneralesP.getDatosGenerales().moServer);
		// A single load of the totals is shared by both passes below, so the two tables always
		// come from the same data.
		loImportes.crearSelect(moFecha1, moFecha2);
		loImportes.refrescar(false, false);
		JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();
		// The true pass comes first, so the periodic table is printed before the table for all
		// other inspections.
		for (boolean lbPeriodicas : new boolean[]{true, false}) {
			JTCTotalesRacionalizacion loRac = new JTCTotalesRacionalizacion(JDatosGeneralesP.getDatosGenerales().moServer);
			loRac.crearSelect(loImportes, lbPeriodicas);
			loRac.refrescar(false, false);
			JListDatosXML loList = loListXML.addListDatos(loRac.moList);
			// Landscape page (29.7 by 21) with margins of 1 on each side, the same for both
			// tables.
			loList.getFormato().setPagina(29.7, 21, 1., 1., 1., 1.);
			loList.getFormato().setTitulo("Racionalización SEPIVA, " + (lbPeriodicas ? "periódicas" : "resto de inspecciones")
					+ " desde " + moFecha1.toString() + " hasta " + moFecha2.toString());
			formatearListado(loList, 27.5, moControlador.getTitulo2(), true);
			loList.getFormato().setNumeroPaginaVisible(true);
			for (int i = 0; i < JTCTotalesRacionalizacion.mclNumeroCampos; i++) {
				// Every fifth column, starting at column 0, is wide and the rest are narrow. For
				// example, i = 5 gives 5 % 5 = 0, so width 3.1, while i = 6 gives width 1.6.
				loList.getFormato().setLong(i, (i % 5) == 0 ? 3.1 : 1.6);
			}
		}
		return loListXML.getXSLFOtoString();
	}

	/**
	 * The output is the XSL-FO from getXML, not a named report template.
	 */
	public String getInforme() {
		return null;
	}
}
