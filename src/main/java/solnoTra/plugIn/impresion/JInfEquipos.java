package solnoTra.plugIn.impresion;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.listDatos.JListDatosXMLMaestro;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCEquipos;

import java.util.Calendar;

import utiles.JDateEdu;

/**
 * Crea el informe de equipos entre dos fechas.
 */
public class JInfEquipos extends JImpBASE {
	private JDateEdu moFecha1;
	private JDateEdu moFecha2;

	public JInfEquipos(JT2IMP poContr, JDateEdu poFecha1, JDateEdu poFecha2) {
		moControlador=poContr;
		moFecha1=poFecha1;
		moFecha2=poFecha2;
	}

	public String getXML() throws Exception {
		StringBuffer lsb = new StringBuffer();
		JListDatosXMLMaestro loListXML = new JListDatosXMLMaestro();

		JCEquipos loEq=new JCEquipos(JDatosGeneralesP.getDatosGenerales().moServer);
		// The query's end date is moved one day past moFecha2 so the last chosen day is covered.
		// moFecha2 is the caller's object changed in place, so it is always restored afterwards,
		// even when the query fails.
		moFecha2.add(Calendar.DATE,+1);
		try {
			loEq.crearSelect(moFecha1.toString(),moFecha2.toString());
			loEq.refrescar(false, false);
		} finally {
			// Restored so the title shows the date the user chose.
			moFecha2.add(Calendar.DATE,-1);
		}

		JListDatosXML loList = loListXML.addListDatos(loEq.moList);

		// A4 portrait with a 2.0 first margin.
		loList.getFormato().setPagina(21, 29.7, 2.0, 1.0, 1.0, 1.0);
		loList.getFormato().setTitulo("Relacción de equipos desde "+moFecha1.toString()+" hasta "+moFecha2.toString());
		formatearListado(loList, 18.5, null, true);

		loList.getFormato().setLong(JCEquipos.lPosiCODIGOEQUIPOTIPO, 4);
		loList.getFormato().setLong(JCEquipos.lPosiESMOVILSN, 3);
		// Width 0 hides the noise flag column.
		loList.getFormato().setLong(JCEquipos.lPosiESRUIDOSN, 0);
		loList.getFormato().setLong(JCEquipos.lPosiFECHADESDE, 2.5);
		loList.getFormato().setLong(JCEquipos.lPosiFECHAHASTA, 2.5);
		loList.getFormato().setLong(JCEquipos.lPosiMARCA, 3);
		loList.getFormato().setLong(JCEquipos.lPosiNOMBRELINEA, 2.0);
		loList.getFormato().setLong(JCEquipos.lPosiNSERIE, 4.0);

		return loListXML.getXSLFOtoString();
	}

	public String getInforme() {
		return null;
	}
}
