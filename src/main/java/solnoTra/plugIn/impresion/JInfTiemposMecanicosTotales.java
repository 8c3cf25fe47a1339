/*
 * Prints one line per mechanic with the number of inspections and the mean inspection, wait and
 * total times over a date range. mostrar collects the dates, mechanic code, shift and inspection
 * types, then queues the report. getXML loads JCMecanicos with those choices and sums four values
 * per mechanic name in a sorted map. It adds a TOTAL entry that sorts last, then writes the
 * averages into a portrait XSL-FO listing.
 */
package solnoTra.plugIn.impresion;

import java.util.Map;
import java.util.TreeMap;
import java.util.Comparator;

import ListDatos.JListDatos;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCMecanicos;
import solnoTra.util.JUtil;

import utiles.JDateEdu;

/**
 * Totals per mechanic between two dates: inspections and mean inspection, wait and total times.
 */
public class JInfTiemposMecanicosTotales extends JImpBASE {
	private JDateEdu moFecha1;
	private JDateEdu moFecha2;

	public void mostrar() throws Exception {
		moControlador = new JT2IMP();
		JDateEdu loDate = new JDateEdu();
		// The range defaults to the current month; the dialog also offers a single mechanic, a
		// shift and inspection types.
		moControlador.msFecha1 = "1/" + loDate.getMes() + "/" + loDate.getAno();
		moControlador.msFecha2 = loDate.mlDiasMesActual() + "/" + loDate.getMes() + "/" + loDate.getAno();
		moControlador.mbPresentarCodigoMecanicoSolo = true;
		moControlador.mbPresentarTurno = true;
		moControlador.mbPresentarTiposInspeccion = true;
		moControlador.mostrar();
		if (!moControlador.mbCancelado) {
			moFecha1 = new JDateEdu(moControlador.msFecha1);
			moFecha2 = new JDateEdu(moControlador.msFecha2);
			// getXML reads these fields and the dialog values still stored in moControlador, so
			// they must be set before the report is queued.
			JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(this);
		}
	}

	public String getXML() throws Exception {
		JCMecanicos loMeca = new JCMecanicos(JDatosGeneralesP.getDatosGenerales().moServer);
		// The assistant code is fixed at 0, and the mechanic code goes through the same getCodigo
		// rule as the grid: blank means 0.
		loMeca.crearSelect(moFecha1, moFecha2, JInfTiemposMecanicos.getCodigo(moControlador.msCodigoMecanicoSolo), 0,
				moControlador.msTurno, moControlador.msTiposInspeccion);
		loMeca.refrescar(false, false);
		// Per mechanic name (and TOTAL under the null key, sorted last): count, inspection, wait and total seconds.
		Map<String, long[]> loTotales = new TreeMap<String, long[]>(Comparator.nullsLast(Comparator.<String>naturalOrder()));
		long[] lalTotal = new long[4];
		JListDatos loL = loMeca.getList();
		if (loL.moveFirst()) {
			do {
				long[] lal = loTotales.get(loL.getFields(JCMecanicos.lPosiMECANICO).getString());
				if (lal == null) {
					lal = new long[4];
					loTotales.put(loL.getFields(JCMecanicos.lPosiMECANICO).getString(), lal);
				}
				// Each row is added both to its mechanic's sums and to the grand total, so the
				// TOTAL sums always equal the sum over all mechanics.
				for (long[] lalSuma : new long[][]{lal, lalTotal}) {
					lalSuma[0]++;
					lalSuma[1] += loL.getFields(JCMecanicos.lPosiTIEMPOSEGUNDOS).getInteger();
					lalSuma[2] += loL.getFields(JCMecanicos.lPosiTIEMPOSEGUNDOSEMPIEZAINSP).getInteger();
					lalSuma[3] += loL.getFields(JCMecanicos.lPosiTIEMPOSEGUNDOSTOTAL).getInteger();
				}
			} while (loL.moveNext());
		}
		JListDatos loLista = new JListDatos(null, "", new String[]{"Mecánico", "Inspecciones", "T. medio inspección", "T. medio espera", "T. medio total"},
				new int[]{0, 1, 0, 0, 0}, new int[]{0});
		// TOTAL is added only when at least one row was read, so an empty result prints no lines
		// at all.
		if (lalTotal[0] > 0) {
			loTotales.put(null, lalTotal);
		}
		for (Map.Entry<String, long[]> loE : loTotales.entrySet()) {
			long[] lal = loE.getValue();
			loLista.addNew();
			loLista.getFields(0).setValue(loE.getKey() == null ? "TOTAL" : loE.getKey());
			loLista.getFields(1).setValue(lal[0]);
			for (int i = 1; i < 4; i++) {
				// Every entry has a count of at least 1, so this division is safe. It is integer
				// division, so the mean is truncated before JUtil.getTiempo formats it. For
				// example, 3 inspections totalling 1000 seconds give 333.
				loLista.getFields(i + 1).setValue(JUtil.getTiempo((int) (lal[i] / lal[0])));
			}
			loLista.update(false);
		}
		JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();
		JListDatosXML loListImp = loListXML.addListDatos(loLista);
		loListImp.getFormato().setPagina(21, 29.7, 1., 1., 1., 1.);
		loListImp.getFormato().setTitulo("Tiempos totales por mecánico desde " + moFecha1.toString() + " hasta " + moFecha2.toString()
				+ ", estación " + JDatosGeneralesP.getDatosGenerales().getItv());
		formatearListado(loListImp, 19, moControlador.getTitulo2(), true);
		loListImp.getFormato().setNumeroPaginaVisible(true);
		loListImp.getFormato().setLong(0, 6.0);
		// A width of 6.0 for the name plus 4 × 3.2 for the numbers comes to 18.8, within the
		// printable width of 19 passed above.
		for (int i = 1; i < 5; i++) loListImp.getFormato().setLong(i, 3.2);
		return loListXML.getXSLFOtoString();
	}

	public String getInforme() {
		return null;
	}
}
