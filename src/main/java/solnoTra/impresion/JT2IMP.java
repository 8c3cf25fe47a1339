/*
 * Holds the parameters of a report request and the flags that decide which of them the JFormIMP
 * dialog shows and requires. The constructor fills default values. mostrar passes this object to
 * the dialog, which edits its public fields. validar then enforces the required fields, and
 * getTitulo2 turns the shown, non-empty values into a readable subtitle. getFile turns the chosen
 * path into a File, or null.
 */
package solnoTra.impresion;

import solnoTra.JDatosGeneralesP;
import solnoTra.forms.impresion.JFormIMP;
import solnoTra.tablasExtend.JTEEUSUARIOS;

import java.awt.Frame;
import java.io.File;

import utiles.JDateEdu;

public class JT2IMP {

	/**
	 * Values for mlIntervaloFEchas.
	 */
	public static final int mclIntervaloDesdeFechaAlta = 0;
	public static final int mclIntervaloDesdeFechaMeca = 1;

	/**
	 * Values for mlRecordatorios.
	 */
	public static final int mclRECORTodos = 0;
	public static final int mclRECORConEmail = 1;
	public static final int mclRECORConTelef = 2;
	public static final int mclRECORSinEmailYTelef = 3;

	public String msTituloForm = "";
	public String msFecha1 = "";
	public String msFecha2 = "";
	public String msImporteSuperar = "";
	public String msAno = "";
	public String msMes = "";
	public int mlIntervaloFEchas = mclIntervaloDesdeFechaAlta;
	public boolean mbEsSoloTalleres = false;
	public String msCodigoMecanicoSolo = "";
	public String msMatricula = "";
	public String msCodigoMecanicoADJ = "";
	public String msCodigoUsuarioAlta = "";
	public String msTurno = "";
	public String msTitular = "";
	public String msTiposInspeccion = "";
	public int mlRecordatorios = mclRECORTodos;
	public String msNUMFACT;

	public int mlDestino = 0;

	public String msCamino = "";
	public int mlCaminoTipo = 0;

	public boolean mbCancelado = false;

	/**
	 * The mbPresentar flags control which inputs are shown. validar and getTitulo2 skip most
	 * values whose flag is false.
	 */
	public boolean mbPresentarFecha1 = true;
	public boolean mbPresentarFecha2 = true;
	public boolean mbPresentarDestino = true;
	public boolean mbPresentarComboDestino = true;
	public boolean mbPresentarImporteSuperar = false;
	public boolean mbPresentarAno = false;
	public boolean mbPresentarMes = false;
	public boolean mbPresentarOpcionFechas = false;
	public boolean mbPresentarEsSoloTalleres = false;
	public boolean mbPresentarCodigoMecanicoSolo = false;
	public boolean mbPresentarCodigoMecanicoADJ = false;
	public boolean mbPresentarTurno = false;

	public boolean mbPresentarRECOR = false;

	public boolean mbPresentarTITULAR = false;
	public boolean mbPresentarMatricula = false;
	public boolean mbPresentarTiposInspeccion = false;
	public boolean mbPresentarNUMFACT = false;

	/**
	 * In most cases a required field is enforced only when its matching mbPresentar flag is also
	 * true.
	 */
	public boolean mbObligatorioFecha1 = true;
	public boolean mbObligatorioFecha2 = true;
	public boolean mbObligatorioImporteSuperar = false;
	public boolean mbObligatorioAno = false;
	public boolean mbObligatorioMes = false;
	public boolean mbObligatorioOpcionFechas = false;
	public boolean mbObligatorioEsSoloTalleres = false;
	public boolean mbObligatorioCodigoMecanicoSolo = false;
	public boolean mbObligatorioCodigoMecanicoADJ = false;

	public boolean mbObligatorioTITULAR = false;
	public boolean mbObligatorioCAMINO = false;
	public boolean mbObligatorioMatricula = false;
	public boolean mbObligatorioTiposInspeccion = false;

	public JT2IMP() throws Exception {
		super();

		JDateEdu loDate = JDatosGeneralesP.getDatosGenerales().msNow();

		// por defecto la fecha es del primer día del mes actual al último día
		// del mes actual
		msFecha1 = "1/" + String.valueOf(loDate.getMes()) + "/" + String.valueOf(loDate.getAno());
		// Dates are built without zero padding. If msNow falls in month 4 of a 30-day month,
		// msFecha1 is "1/4/<year>" and msFecha2 is "30/4/<year>".
		msFecha2 = String.valueOf(loDate.mlDiasMesActual()) + "/" + String.valueOf(loDate.getMes()) + "/" + String.valueOf(loDate.getAno());
		msImporteSuperar = "3000";
	}

	public void mostrar() throws Exception {
		// A new Frame serves as the dialog's owner and is disposed once show returns.
		Frame loOwner = new Frame();
		JFormIMP loform = new JFormIMP(loOwner, true);
		loform.setDatos(this);
		loform.show();
		loOwner.dispose();
	}

	public void validar() throws Exception {
		if (mbObligatorioFecha1 && mbPresentarFecha1 && msFecha1.compareTo("") == 0)
			throw new Exception("Error: Campo Fecha desde obligatorio");

		if (mbObligatorioFecha2 && mbPresentarFecha2 && msFecha2.compareTo("") == 0)
			throw new Exception("Error: Campo Fecha hasta obligatorio");

		if (mbObligatorioImporteSuperar && mbPresentarImporteSuperar && msImporteSuperar.compareTo("") == 0)
			throw new Exception("Error: Campo Importe obligatorio");

		if (mbObligatorioAno && mbPresentarAno && msAno.compareTo("") == 0)
			throw new Exception("Error: Campo AÑO obligatorio");

		if (mbObligatorioMes && mbPresentarMes && msMes.compareTo("") == 0)
			throw new Exception("Error: Campo MES obligatorio");

		if (mbObligatorioCodigoMecanicoSolo && mbPresentarCodigoMecanicoSolo && msCodigoMecanicoSolo.compareTo("") == 0)
			throw new Exception("Error: Campo MECÁNICO obligatorio");

		if (mbObligatorioMatricula && mbPresentarMatricula && msMatricula.compareTo("") == 0)
			throw new Exception("Error: Campo MATRÍCULA obligatorio");

		if (mbObligatorioCodigoMecanicoADJ && mbPresentarCodigoMecanicoADJ && msCodigoMecanicoADJ.compareTo("") == 0)
			throw new Exception("Error: Campo MECÁNICO ADJ. obligatorio");

		// TITULAR is required whenever its flag is set, whether or not mbPresentarTITULAR is true.
		if (mbObligatorioTITULAR && (msTitular.compareTo("") == 0))
			throw new Exception("Error: Campo TITULAR obligatorio");

		// The path requirement follows mbPresentarDestino, since the path belongs to the
		// destination input.
		if (mbObligatorioCAMINO && mbPresentarDestino && msCamino.compareTo("") == 0)
			throw new Exception("Error: Campo CAMINO obligatorio");

		if (mbObligatorioTiposInspeccion && mbPresentarTiposInspeccion && msTiposInspeccion.compareTo("") == 0)
			throw new Exception("Error: Tipos inspeccion obligatorio");

	}

	public File getFile() {
		File loFile = null;
		// A blank or all-space path gives null instead of a File.
		if (!msCamino.trim().equals(""))
			loFile = new File(msCamino);
		return loFile;
	}

	public String getTitulo2() throws Exception {
		String lsResult = "";

		// With the default dates and the amount shown, the result is "Fecha 1/4/<year> -
		// 30/4/<year>, importe a superar 3000". When the first date is hidden or empty, the text
		// begins with " - " or ", ".
		if (mbPresentarFecha1 && msFecha1.compareTo("") != 0)
			lsResult += "Fecha " + msFecha1;
		if (mbPresentarFecha2 && msFecha2.compareTo("") != 0)
			lsResult += " - " + msFecha2;
		if (mbPresentarImporteSuperar && msImporteSuperar.compareTo("") != 0)
			lsResult += ", importe a superar " + msImporteSuperar;

		if (mbPresentarAno && msAno.compareTo("") != 0)
			lsResult += ", año " + msAno;

		if (mbPresentarMes && msMes.compareTo("") != 0)
			lsResult += ", mes " + msMes;

		if (mbPresentarCodigoMecanicoSolo && msCodigoMecanicoSolo.compareTo("") != 0) {
			// Looks up the mechanic in the user table. If a row is found, the name is appended;
			// otherwise only the code is.
			JTEEUSUARIOS loUsu = JTEEUSUARIOS.getTabla(msCodigoMecanicoSolo, JDatosGeneralesP.getDatosGenerales().moServer);
			if (loUsu.moList.moveFirst())
				lsResult += ", Mecánico " + msCodigoMecanicoSolo + " - " + loUsu.getNOMBRE().getString();
			else
				lsResult += ", Mecánico " + msCodigoMecanicoSolo;
		}

		if (mbPresentarMatricula && msMatricula.compareTo("") != 0)
			lsResult += ", Matrícula " + msMatricula;

		if (mbPresentarEsSoloTalleres && mbEsSoloTalleres)
			lsResult += ", Solo talleres";

		if (mbPresentarCodigoMecanicoADJ && msCodigoMecanicoADJ.compareTo("") != 0) {
			// The ADJ mechanic uses the same "Mecánico" label as the one above, so the two codes
			// look alike in the subtitle.
			JTEEUSUARIOS loUsu = JTEEUSUARIOS.getTabla(msCodigoMecanicoADJ, JDatosGeneralesP.getDatosGenerales().moServer);
			if (loUsu.moList.moveFirst())
				lsResult += ", Mecánico " + msCodigoMecanicoADJ + " - " + loUsu.getNOMBRE().getString();
			else
				lsResult += ", Mecánico " + msCodigoMecanicoADJ;
		}

		return lsResult;
	}

}
