/*
 * Batch-generates and prints inspection report PDFs. The four-argument-plus overload builds one
 * report: it reads the signature file and password from the XML settings and blanks them unless
 * the station's general data says isITVAlicante. It then wraps the settings in a JDatosGenerales
 * and passes everything to JImpInforme. The date-range overload loads the matching inspections and
 * calls that overload for each one whose PDF is not yet on disk. Errors in the batch are only
 * logged.
 */
package dranoTro;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;

import velmeZa.tablas2.JDirectoriosImagenesStatic;

import solnoTra.JDatosGenerales;
import solnoTra.impresion.JImpInforme;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.io.File;
import java.util.Calendar;
import java.util.Properties;

import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.config.JDatosGeneralesXML;

public class AInformePDFStatic {

	/**
	 * Dice la version de la clase
	 */
	private static final long serialVersionUID = 1L;

	public static final String mcsAccion = "informePDF";

	/**
	 * If reading either property throws, both values stay empty and printing still goes ahead
	 * without a signature.
	 */
	public static void imprimir(JTEEINSPECCIONES poInsp, int plDestino,
			boolean pbBackup, JDatosGeneralesXML poDatosXML,
			Properties poProperties) throws Throwable {

		String lsFirma = "";
		String lsPassword = "";
		try {
			lsFirma = poDatosXML
					.getPropiedad(JAccionDevolver.mcsFIRMAFICHERO);
			lsPassword = poDatosXML
					.getPropiedad(JAccionDevolver.mcsFIRMAPASSWORD);

			if (!poInsp.getDatosGenerales().isITVAlicante()) {
				lsFirma = "";
				lsPassword = "";
			}
		} catch (Exception e) {

		}
		;

		// Combines the XML settings with the inspection's own general data into the single object
		// the printer reads its configuration from.
		JDatosGenerales loGeneralesAux = new JDatosGenerales();
		loGeneralesAux.setDatosGeneralesXML(poDatosXML);
		loGeneralesAux.setDatosGenerales(poInsp.getDatosGenerales());

		JImpInforme loinf = new JImpInforme();
		loinf.setTablas(poInsp);
		loinf.setDestino(plDestino);
		loinf.setDatosGenerales(loGeneralesAux);
		loinf.setPropiedades(poProperties);
		loinf.setDatosServidor(lsFirma, lsPassword, pbBackup);
		// Runs last, after tables, destination, general data, properties and signature values have
		// all been set on the printer.
		loinf.ImprimirInformeNuevo();
	}

	public static void imprimir(JDatosGeneralesXML loDatosXML, JDateEdu poDate1,
			JDateEdu poDate2, IServerServidorDatos loServer) {

		try {
			JTEEDATOSGENERALES2 loDatosGenerales = new JTEEDATOSGENERALES2(
					loServer);
			JDatosGenerales loGeneralesAux = new JDatosGenerales();
			loGeneralesAux.setDatosGeneralesXML(loDatosXML);
			loGeneralesAux.setDatosGenerales(loDatosGenerales);

			// The inspection table is opened for the station's ITV code and the year of poDate1
			// only.
			JTEEINSPECCIONES loInsp = new JTEEINSPECCIONES(loServer,
					loGeneralesAux.getItv(), poDate1.getAno());

			JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
			loFiltro.addCondicionAND(2,
					12, poDate1.msFormatear("dd/MM/yyyy"));
			if (poDate2 != null) {
				// Cloning keeps the caller's date unchanged. The filter's upper bound is the day
				// after poDate2, so an end date on the last day of a month is sent as the first of
				// the next month.
				poDate2 = (JDateEdu) poDate2.clone();

				JDateEdu edu = poDate2;
				poDate2.add(Calendar.DATE, 1);

				loFiltro.addCondicionAND(-1,
						12, poDate2.msFormatear("dd/MM/yyyy"));
			}

			loFiltro.addCondicionAND(-3,
					6, "");

			loInsp.recuperarFiltradosNormal(loFiltro, false);

			if (loInsp.moveFirst()) {
				// Computed once; each inspection's folder comes from this base path plus the
				// inspection date.
				String lsRutaBasePDF = loGeneralesAux.getRutaBasePDFCALCULADO();
				do {
					File loFilePDFDir = new File(JDirectoriosImagenesStatic
							.getRutaBase(lsRutaBasePDF,
									loInsp.getFINSP().getDateEdu()));

					// A PDF is expected at "Inspeccion" plus the inspection number plus ".pdf", so
					// number 123 looks for Inspeccion123.pdf.
					File loFilePDFOriginal = new File(loFilePDFDir,
							"Inspeccion" + loInsp.getNINSPEC().getString()
									+ ".pdf");

					if (!loFilePDFOriginal.exists()) {

						// Only reports whose file is missing are printed, with destination 2, no
						// backup flag and no properties, so rerunning the same range skips reports
						// already on disk.
						imprimir(loInsp, 2, false,
								loDatosXML, null);
					}

				} while (loInsp.moveNext());
			}

		} catch (Throwable e) {
			// The first failure ends the whole loop; remaining inspections are not attempted.
			JDepuracion.anadirTexto(AInformePDFStatic.class.getName(), e);
		}
	}

}
