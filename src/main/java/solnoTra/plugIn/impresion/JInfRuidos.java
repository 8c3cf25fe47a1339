/*
 * Builds the noise-test listing for a date range. getXML runs the inspections query, copies eight
 * columns of every inspection whose noise amount is positive into a separate list, and adds a
 * closing row holding the count and the summed amount. It then lays that list out on an A4-sized
 * page and returns it as XSL-FO text.
 */
package solnoTra.plugIn.impresion;

import ListDatos.JListDatos;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCInspecciones;

import utiles.JDateEdu;

/**
 * Inspections between two dates that charged a noise test, with a count and the total charged.
 */
public class JInfRuidos extends JImpBASE {
	private JDateEdu moFecha1;
	private JDateEdu moFecha2;

	public JInfRuidos(JT2IMP poContr, JDateEdu poFecha1, JDateEdu poFecha2) {
		moControlador = poContr;
		moFecha1 = poFecha1;
		moFecha2 = poFecha2;
	}

	public String getXML() throws Exception {
		JCInspecciones loInsp = new JCInspecciones(JDatosGeneralesP.getDatosGenerales().moServer);
		loInsp.crearSelectConDatosMatricula(moFecha1, moFecha2);
		loInsp.refrescar(false, false);

		int[] lalCampos = {JCInspecciones.lPosiNUMEROINSPECCION, JCInspecciones.lPosiFINSP, JCInspecciones.lPosiORDEN,
				JCInspecciones.lPosiMATRICULA, JCInspecciones.lPosiTIPOVEHICULO, JCInspecciones.lPosiMOTOR,
				JCInspecciones.lPosiRESULTADO, JCInspecciones.lPosiCANTIDADRUIDO};
		// The column widths add up to 18, the width passed to formatearListado.
		double[] ladLong = {2.6, 3.2, 1.2, 2.4, 2.4, 2.0, 2.0, 2.2};
		String[] lasNombres = new String[lalCampos.length];
		int[] lalTipos = new int[lalCampos.length];
		for (int i = 0; i < lalCampos.length; i++) {
			// Headings and types come from the static caption and type arrays of JCInspecciones,
			// indexed by the same positions as the values.
			lasNombres[i] = JCInspecciones.masCaption[lalCampos[i]];
			lalTipos[i] = JCInspecciones.malTipos[lalCampos[i]];
		}
		JListDatos loLista = new JListDatos(null, "", lasNombres, lalTipos, new int[]{0});
		double ldTotal = 0;
		if (loInsp.getList().moveFirst()) {
			do {
				double ldRuido = loInsp.getList().getFields(JCInspecciones.lPosiCANTIDADRUIDO).getDouble();
				// Inspections with a zero or negative noise amount are left out of both the rows
				// and the total.
				if (ldRuido > 0) {
					loLista.addNew();
					for (int i = 0; i < lalCampos.length; i++) {
						loLista.getFields(i).setValue(loInsp.getList().getFields(lalCampos[i]).getString());
					}
					loLista.update(false);
					ldTotal += ldRuido;
				}
			} while (loInsp.getList().moveNext());
		}
		// The count is taken before the total row is added. With 5 kept rows, column 3 (the plate
		// column) shows "TOTAL 5" and the last column shows the sum. With no rows, the list still
		// ends with "TOTAL 0" and 0.
		int llNumero = loLista.size();
		loLista.addNew();
		loLista.getFields(3).setValue("TOTAL " + llNumero);
		loLista.getFields(lalCampos.length - 1).setValue(ldTotal);
		loLista.update(false);

		JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();
		JListDatosXML loListImp = loListXML.addListDatos(loLista);
		loListImp.getFormato().setPagina(21, 29.7, 1., 1., 1., 1.);
		loListImp.getFormato().setTitulo("Ruidos desde " + moFecha1.toString() + " hasta " + moFecha2.toString()
				+ ", estación " + JDatosGeneralesP.getDatosGenerales().getItv());
		formatearListado(loListImp, 18, moControlador.getTitulo2(), true);
		loListImp.getFormato().setNumeroPaginaVisible(true);
		for (int i = 0; i < ladLong.length; i++) {
			loListImp.getFormato().setLong(i, ladLong[i]);
		}
		// The single list is rendered as XSL-FO text.
		return loListXML.getXSLFOtoString();
	}

	public String getInforme() {
		return null;
	}
}
