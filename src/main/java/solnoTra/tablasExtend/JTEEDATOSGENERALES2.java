/*
 * Exposes station settings, stored as attribute/value rows, through typed getters. Most getters
 * pass a key constant and a default text to the inherited recuperarValor, then turn the text into
 * a boolean, a number or a folder path. Booleans follow one of three conventions, depending on the
 * getter: "1" or "-1" means true; anything other than "0" means true; or exactly "1" means true.
 * Several flags never read a row and simply follow isITVAlicante or isITVMurcia. The only stateful
 * logic decides whether a second or later inspection falls inside a configured window of days,
 * counting either calendar days or working days. For working days it fills moDiasTrabajados once,
 * from the per-year inspection tables, and reuses that map for later calls on the same instance.
 */
package solnoTra.tablasExtend;

import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSelect;

import velmeZa.tablas.JTDATOSGENERALES2;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.JDatosGeneralesP;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

import utiles.FechaMalException;
import utiles.JConversiones;
import utiles.JDateEdu;

/**
 * Builds on JTDATOSGENERALES22, whose recuperarValor, setValor, getCODESTACION, isITVAlicante,
 * isITVMurcia and moList are used below. Each instance talks to the server passed to its
 * constructor.
 */
public class JTEEDATOSGENERALES2 extends JTDATOSGENERALES22 {

	private static final long serialVersionUID = 1L;

	/**
	 * Each constant is the attribute text used as the lookup key. The string value is what
	 * matters, not the constant name: mcsAContrasena holds "ZContrasena", and mcsAConexQuestor
	 * holds "CONEX".
	 */
	public static final String mcsRAZONSOCIALITV = "RAZONSOCIALITV";
	public static final String mcsDIRECCIONITV = "DIRECCIONITV";
	public static final String mcsALOCALIDAD = "ALOCALIDAD";
	public static final String mcsAPROVINCIA = "APROVINCIA";
	public static final String mcsACP = "ACP";
	public static final String mcsAContrasena = "ZContrasena";

	public static final String mcsANOCOMIENZO = "ANOCOMIENZO";
	public static final String mcsFORMATOMONEDA = "FORMATOMONEDA";
	public static final String mcsAInspeccionAparte = "InspeccionAparte";
	public static final String mcsANumFactAparte = "ANumFactAparte";
	public static final String mcsAInspeccionesConRuidos = "InspeccionesConRuidos";
	public static final String mcsALetraFactura = "ALetraFactura";
	public static final String mcsATodosTiposDefectosEnInforme = "TodosTiposDefectosEnInforme";
	public static final String mcsAInspOrden2SoloDefecAnt = "InspOrden2SoloDefecAnt";
	public static final String mcsAUSATURNOS = "USATURNOS";
	public static final String mcsACodigoEnLogin = "CodigoEnLogin";
	public static final String mcsAForzarFechaSistema = "ForzarFechaSistema";
	public static final String mcsAPonerTiposDefectosEnImpresion = "PonerTiposDefectosEnImpresion";
	public static final String mcsAConexQuestor = "CONEX";
	public static final String mcsAConexQuestorPruebas = "CONEXPRUEBAS";
	public static final String mcsAPresentarClienteCuandoNoDNI = "PresentarClienteCuandoNoDNI";
	public static final String mcsASuma75Homo = "ASuma75Homo";
	public static final String mcsAFrenosKn = "AFrenosKn";
	public static final String mcsAMesesRuido = "AMesesRuido";
	public static final String mcsAMultiITV = "AMultiITV";
	public static final String mcsAUsaTipoVehiculoAgricola = "AUsaTipoVehiculoAgricola";
	public static final String mcsAProvinciaObligatoria = "AProvinciaObligatoria";
	public static final String mcsACCCIvaGastos = "ACCCIvaGastos";
	public static final String mcsACCCIva = "ACCCIva";
	public static final String mcsACCCServicio = "ACCCServicio";
	public static final String mcsACCCTasa = "ACCCTasa";
	public static final String mcsAObserMatrModifMecan = "AObserMatrModifMecan";
	public static final String mcsAPantallasDEGravesPocket = "APantallasDEGravesPocket";
	public static final String mcsATrazabilidadRuidos = "ATrazabilidadRuidos";
	public static final String mcsATextoRuidos = "ATextoRuidos";
	public static final String mcsAOpacidadGrave = "AOpacidadGrave";
	public static final String mcsAOpacidadLeve = "AOpacidadLeve";
	public static final String mcsAOpacidadTurboGrave = "AOpacidadTurboGrave";
	public static final String mcsAOpacidadTurboLeve = "AOpacidadTurboLeve";
	public static final String mcsAFechaDieselMinimaParaGases = "AFechaDieselMinimaParaGases";
	public static final String mcsAAltasPresentarListaHomoYCP = "AltasPresentarListaHomoYCP";
	public static final String mcsAAltasAvisoSiNoMotor = "AltasAvisoSiNoMotor";
	public static final String mcsACPRecordatorios = "CPRecordatorios";
	public static final String mcsAPonerObservacionesAlRepeInsp = "PonerObservacionesAlRepeInsp";
	public static final String mcsAMensajeEnVoluntarias = "MensajeEnVoluntarias";
	public static final String mcsANumeroImpresionesInforme = "NumeroImpresionesInforme";
	public static final String mcsADiasSinSegundaInsp = "DiasSinSegundaInsp";
	public static final String mcsATexto1Alicante = "Texto1Alicante";
	public static final String mcsATexto2Alicante = "Texto2Alicante";
	public static final String mcsATexto3Alicante = "Texto3Alicante";
	public static final String mcsAPrecioDesplazamiento = "PrecioDesplazamiento";
	public static final String mcsAValorDefectoRuidos = "ValorDefectoRuidos";
	public static final String mcsADiasLaborablesSemanales = "DiasLaborablesSemanales";
	public static final String mcsAContrasenaMecanicoInspeccion = "ContrasenaMecanicoInspeccion";
	public static final String mcsATextoInspFavorable = "ATextoInspFavorable";
	public static final String mcsATextoInspDesFavorable = "ATextoInspDesFavorable";
	public static final String mcsATextoInspNegativo = "ATextoInspNegativo";
	public static final String mcsATextoDecelerometro = "ATextoDecelerometro";
	public static final String mcsATextoLimVel = "ATextoLimVel";
	public static final String mcsATiempoPorVehiculo = "TiempoPorVehiculo";
	public static final String mcsATiempoInspeccionMaximo = "TiempoInspeccionMaximo";
	public static final String mcsASeleccionarInspeccionPocket = "SeleccionarInspeccionPocket";
	public static final String mcsADiasHabilesSinSegundaInsp = "DiasHabilesSinSegundaInsp";
	public static final String mcsAGuardarImporteSegunda = "GuardarImporteSegunda";
	public static final String mcsAGrupoCiclomotorEstadis = "GrupoCiclomotorEstadis";
	public static final String mcsARutaBaseImg = "RutaBaseImg";
	public static final String mcsATelefonoCliente = "TelefonoCliente";
	public static final String mcsACCCRappel = "CCCRappel";
	public static final String mcsARutaBasePDF = "RutaBasePDF";
	public static final String mcsARutaBasePDFBackup = "RutaBasePDFBackup";
	public static final String mcsAInspConMedioAmbiente = "InspConMedioAmbiente";
	public static final String mcsAImprimirInformeAntesDeBorrar = "ImprimirInformeAntesDeBorrar";
	public static final String mcsmbImprimirInsAlDarAlta = "mbImprimirInsAlDarAlta";
	public static final String mcsInformeXML = "InformeXML";
	public static final String mcsInformeXMLRutaImagenes = "InformeXMLRutaImagenes";
	public static final String mcsVersion = "version";
	public static final String msAservidorSolnoTraIP = "servidorSolnoTraIP";
	public static final String msAservidorSolnoTraPuerto = "servidorSolnoTraPuerto";

	public static final String mcsAListaClasifConstrucAvisos = "ListaClasifConstrucAvisos";

	public static final String mcsAMoneda = "Moneda";

	public static final String mcsAMONEDASIMB = "MONEDASIMB";
	public static final String mcsADIASBORRAR = "DIASBORRAR";

	public static final String mcsAUsaDGT = "UsaDGT";
	public static final String mcsACorreoAviso = "CorreoAviso";
	public static final String mcsInformeFotoObligatoria = "InformeFotoObligatoria";

	public static final String mcsCuentaCobroDefecto = "CuentaCobroDefecto";
	public static final String mcsIVA100FACTURA = "IVA100FACTURA";
	public static final String mcsDiasFechaCaducANTAVISO = "DiasFechaCaducANTAVISO";

	// Campos para cabecera de FACTURA
	public static final String mcsFACTURARegistroMercantil = "FACTURARegistroMercantil";
	public static final String mcsFACTURATelf = "FACTURATelf";
	public static final String mcsFACTURAFax = "FACTURAFax";
	public static final String mcsFACTURAWeb = "FACTURAWeb";
	public static final String mcsFACTURACorreo = "FACTURACorreo";
	public static final String mcsCIFITV = "CIFITV";
	public static final String mcsFACTURALOCALIDAD = "FACTURALOCALIDAD";
	public static final String mcsFACTURAPROVINCIA = "FACTURAPROVINCIA";
	public static final String mcsFACTURACP = "FACTURACP";
	public static final String mcsFACTURADIRECCION = "FACTURADIRECCION";

	// Tasa DGT
	public static final String mcsTASADGT = "TASADGT";
	public static final String mcsDGTReformas = "DGTReformas";
	public static final String mcsDGTReformasInmediato = "DGTReformasInmediato";
	public static final String mcsADGTTasaNumeroAvisar = "DGTTasaNumeroAvisar";
	public static final String mcsADGTTasaNumeroREFORMAS = "DGTTasaNumeroREFORMAS";
	public static final String mcsADGTTASACOMPRAPRECIOPERIODICA = "DGTTASACOMPRAPRECIOPERIODICA";
	public static final String mcsADGTTASACOMPRAPRECIOREFORMA = "DGTTASACOMPRAPRECIOREFORMA";
	public static final String mcsADGTTASACOMPRAAPLICACION = "DGTTASACOMPRAAPLICACION";
	public static final String mcsADGTTASACOMPRACCC = "DGTTASACOMPRACCC";
	public static final String mcsADGTTASACOMPRANUMEROPERIODICAS = "DGTTASACOMPRANUMEROPERIODICAS";
	public static final String mcsADGTTASACOMPRANUMEROREFORMAS = "DGTTASACOMPRANUMEROREFORMAS";
	public static final String mcsADGTTASACOMPRAAUTOMATICA = "DGTTASACOMPRAAUTOMATICA";

	// Taxis
	public static final String mcsTAXISMargenDist = "TAXISMargenDist";
	public static final String mcsTAXISMargentiempo = "TAXISMargentiempo";
	public static final String mcsTAXISTiempoReacc = "TAXISTiempoReacc";
	public static final String mcsTAXISDESVCALIBRAC = "TAXISDESVCALIBRAC";

	// Constantes Varias
	public static final String mcsTelf = "Telf";
	public static final String mcsWeb = "Web";
	public static final String mcsCorreo = "Correo";
	public static final String mcsCitaPreviaExterna = "CitaPreviaExterna";

	/**
	 * Cache of the dates that count as working days, keyed by "dd/MM/yyyy" text with "1" as the
	 * value. It stays null until getDiasTrabajados fills it, and it is not refreshed afterwards on
	 * this instance.
	 */
	private HashMap moDiasTrabajados;

	public JTEEDATOSGENERALES2(IServerServidorDatos poServer) {
		super(poServer);
	}

	/**
	 * Static factory that loads only the rows whose JTDATOSGENERALES2.lPosiATRIBUTO column matches
	 * psCod. Getters on the returned object then see only those rows.
	 */
	public static JTEEDATOSGENERALES2 getTabla(String psCod, IServerServidorDatos poServer) throws Exception {
		JTEEDATOSGENERALES2 loResult = new JTEEDATOSGENERALES2(poServer);
		loResult.recuperarFiltradosNormal(new JListDatosFiltroElem(0,
				JTDATOSGENERALES2.lPosiATRIBUTO, psCod), false);
		return loResult;
	}

	public String getRAZONSOCIALITV() throws Exception {
		return recuperarValor(mcsRAZONSOCIALITV);
	}

	public String getDIRECCIONITV() throws Exception {
		return recuperarValor(mcsDIRECCIONITV);
	}

	public String getALOCALIDAD() throws Exception {
		return recuperarValor(mcsALOCALIDAD);
	}

	public String getAPROVINCIA() throws Exception {
		return recuperarValor(mcsAPROVINCIA);
	}

	public String getACP() throws Exception {
		return recuperarValor(mcsACP);
	}

	/**
	 * Integer.valueOf throws NumberFormatException when the stored text is not a plain integer;
	 * "1998.0" would fail, for example. The default passed is "1998".
	 */
	public int getANOCOMIENZO() throws Exception {
		String lsValor = recuperarValor(mcsANOCOMIENZO, "1998");
		return Integer.valueOf(lsValor);
	}

	/**
	 * Each item has its own key, built by prefixing "ZContrasena". Item "Admin" reads the key
	 * "ZContrasenaAdmin", and setContrasena writes to that same key.
	 */
	public String getContrasena(String psItem) throws Exception {
		return recuperarValor(mcsAContrasena + psItem);
	}

	public void setContrasena(String psItem, String psContrasena) throws Exception {
		setValor(mcsAContrasena + psItem, psContrasena);
	}

	public String getFormatoMoneda() throws Exception {
		return recuperarValor(mcsFORMATOMONEDA, "0.00");
	}

	/**
	 * Counts every character after the first '.' in the format. The default "0.00" gives 2,
	 * "#,##0.000" gives 3, and a format with no '.' gives 0.
	 */
	public int getDecimalesNumero() throws Exception {
		int lDecimalesNumero = 0;

		boolean lbSumar = false;
		String lsFormatoMoneda = getFormatoMoneda();
		// Recorro el formato de la moneda y si estoy despues del punto
		// incremento el contador
		for (int i = 0; i < lsFormatoMoneda.length(); i++) {
			// The increment runs before the '.' test, so the dot itself is never counted. Only the
			// characters after it are counted.
			if (lbSumar) {
				lDecimalesNumero++;
			}
			if (lsFormatoMoneda.charAt(i) == '.') {
				lbSumar = true;
			}
		}
		return lDecimalesNumero;
	}

	/**
	 * Only "1" or "-1" count as true here. Any other text, such as "S" or "true", gives false, and
	 * so does the default "0".
	 */
	public boolean isInspeccionAparte() throws Exception {
		String lsValor = recuperarValor(mcsAInspeccionAparte, "0");
		return ((lsValor.equals("1")) || (lsValor.equals("-1")));
	}

	public boolean isNumFactAparte() throws Exception {
		String lsValor = recuperarValor(mcsANumFactAparte, "0");
		return ((lsValor.equals("1")) || (lsValor.equals("-1")));
	}

	public boolean isInspeccionesConRuidos() throws Exception {
		String lsValor = recuperarValor(mcsAInspeccionesConRuidos, "0");
		return ((lsValor.equals("1")) || (lsValor.equals("-1")));
	}

	public String getLetraFactura() throws Exception {
		return recuperarValor(mcsALetraFactura, "");
	}

	public boolean isTodosTiposDefectosEnInforme() throws Exception {
		// The default passed is "1", so this flag is on unless a row stores some other value.
		String lsValor = recuperarValor(mcsATodosTiposDefectosEnInforme, "1");
		return ((lsValor.equals("1")) || (lsValor.equals("-1")));
	}

	public boolean isInspOrden2SoloDefecAnt() throws Exception {
		String lsValor = recuperarValor(mcsAInspOrden2SoloDefecAnt, "1");
		return ((lsValor.equals("1")) || (lsValor.equals("-1")));
	}

	/**
	 * Parsed with Integer.valueOf, so text such as "1.5" throws instead of being truncated.
	 */
	public int getMesesRuido() throws Exception {
		return Integer.valueOf(recuperarValor(mcsAMesesRuido, "1"));
	}

	/**
	 * Constant answer; no row is read.
	 */
	public boolean isNInspecIgualExpediente() throws Exception {
		return false;
	}

	/**
	 * Turns backslashes into '/' and appends a trailing '/' when one is missing. For example,
	 * "C:\pdf" becomes "C:/pdf/" and "C:/pdf/" is left unchanged. An empty value stays empty, so
	 * callers can test for "" to detect an unset path.
	 */
	public String getRutaBasePDF() throws Exception {
		String lsPath = recuperarValor(mcsARutaBasePDF, "").replace('\\', '/');
		if ((lsPath.lastIndexOf('/') != lsPath.length() - 1) && (!lsPath.equals(""))) {
			lsPath = lsPath + '/';
		}
		return lsPath;
	}

	/**
	 * Same normalisation as getRutaBasePDF, applied to the backup path key.
	 */
	public String getRutaBasePDFBackup() throws Exception {
		String lsPath = recuperarValor(mcsARutaBasePDFBackup, "").replace('\\', '/');
		if ((lsPath.lastIndexOf('/') != lsPath.length() - 1) && (!lsPath.equals(""))) {
			lsPath = lsPath + '/';
		}
		return lsPath;
	}

	public String getInformesRutaBase() throws Exception {
		// The key is the literal "InformesRutaBase", which has no constant above. The path gets
		// the same slash and trailing-separator normalisation.
		String lsPath = recuperarValor("InformesRutaBase", "").replace('\\', '/');
		if ((lsPath.lastIndexOf('/') != lsPath.length() - 1) && (!lsPath.equals(""))) {
			lsPath = lsPath + '/';
		}
		return lsPath;
	}

	public String getRutaBaseImg() throws Exception {
		// Same normalisation as the other path getters, so image file names can be appended
		// directly.
		String lsPath = recuperarValor(mcsARutaBaseImg, "").replace('\\', '/');
		if ((lsPath.lastIndexOf('/') != lsPath.length() - 1) && (!lsPath.equals(""))) {
			lsPath = lsPath + '/';
		}
		return lsPath;
	}

	public String getTextoRuidos() throws Exception {
		return recuperarValor(mcsATextoRuidos, "COMPROBACIÓN EMISIÓN SONORA");
	}

	public String getTextoDecelerometro() throws Exception {
		return recuperarValor(mcsATextoDecelerometro, "La medición de frenos ha sido realizada con decelerómetro");
	}

	public String getTextoLimVel() throws Exception {
		return recuperarValor(mcsATextoLimVel, "No es posible comprobación del limitador de velocidad");
	}

	public boolean isPonerTiposDefectosEnImpresion() throws Exception {
		String lsValor = recuperarValor(mcsAPonerTiposDefectosEnImpresion, "0");
		return ((lsValor.equals("1")) || (lsValor.equals("-1")));

	}

	public String getTextoInspFavorable() throws Exception {
		return recuperarValor(mcsATextoInspFavorable, "");
	}

	public String getTextoInspNegativo() throws Exception {
		return recuperarValor(mcsATextoInspNegativo, "");
	}

	public String getTextoInspDesFavorable() throws Exception {
		return recuperarValor(mcsATextoInspDesFavorable, "");
	}

	public String getTexto1Alicante() throws Exception {
		// The long text is only the default passed to recuperarValor. Changing the wording shown
		// for a station means storing a Texto1Alicante row, not editing this literal.
		return recuperarValor(mcsATexto1Alicante,
				"La tarjeta de inspección técnica correspondiente a este vehículo ha quedado retenida "
						+ "en la estación ITV hasta la nueva presentación del vehículo a inspección. En caso de no subsanarse "
						+ "los defectos encontrados en el plazo de 10 días, la estación dará por finalizada la tramitación "
						+ "archivando de forma definitiva el expediente e informará a la Jefatura Provincial de Tráfico "
						+ "de la situación anómala del vehículo.");
	}

	public String getTexto2Alicante() throws Exception {
		return recuperarValor(mcsATexto2Alicante,
				"El vehículo deberá presentarse a nueva inspección. En caso de no "
						+ "subsanarse los defectos encontrados, en el plazo de "
						+ "30 días la estación ITV dará por finalizada la tramitación "
						+ "archivando de forma definitiva el expediente e informará a la Jefatura "
						+ "Provincial de Tráfico de la situación anómala del vehículo.");
	}

	public String getTexto3Alicante() throws Exception {
		return recuperarValor(mcsATexto3Alicante,
				"La tarjeta de inspección técnica correspondiente a este vehículo "
						+ "ha quedado depositada en esta estacion de ITV para su diligenciado por un plazo de "
						+ "10 días.");
	}

	public boolean isImprimirInsAlDarAlta() throws Exception {
		// Any stored value other than "0" enables the option, so "1", "-1" and "S" all give true.
		// Only the default "0" or an explicit "0" disables it.
		return !recuperarValor(mcsmbImprimirInsAlDarAlta, "0").equals("0");
	}

	public boolean isUsaTipoVehiculoAgricola() throws Exception {
		return !recuperarValor(mcsAUsaTipoVehiculoAgricola, "0").equals("0");
	}

	public double mdTiempoPorVehiculo() throws Exception {
		// Double.valueOf accepts decimals such as "15.5". Non-numeric text throws
		// NumberFormatException.
		return Double.valueOf(recuperarValor(mcsATiempoPorVehiculo, "16"));
	}

	public double mdTiempoInspeccionMaximo() throws Exception {
		return Double.valueOf(recuperarValor(mcsATiempoInspeccionMaximo, "0"));
	}

	public boolean isPonerObservacionesAlRepeInsp() throws Exception {
		return !recuperarValor(mcsAPonerObservacionesAlRepeInsp, "0").equals("0");
	}

	public boolean isObserMatrModifMecan() throws Exception {
		return !recuperarValor(mcsAObserMatrModifMecan, "0").equals("0");
	}

	public boolean isContrasenaMecanicoInspeccion() throws Exception {
		return !recuperarValor(mcsAContrasenaMecanicoInspeccion, "0").equals("0");
	}

	public boolean isPantallasDEGravesPocket() throws Exception {
		// The default passed is "1", so this is on unless a row stores "0".
		return !recuperarValor(mcsAPantallasDEGravesPocket, "1").equals("0");
	}

	public int getNumeroImpresionesInforme() throws Exception {
		return Integer.valueOf(recuperarValor(mcsANumeroImpresionesInforme, "1"));
	}

	public String getInforme() throws Exception {
		return recuperarValor(mcsInformeXML, "informe.xml");
	}

	/**
	 * When no image path row exists, the default passed is the folder holding the report file.
	 * That folder is resolved to an absolute path, so the default "informe.xml" resolves against
	 * the process working directory.
	 */
	public String getInformeRutaImagenes() throws Exception {
		// Recupero una ruta en funcion a la del informe, para capturar el path
		File loFile = new File(getInforme());
		return recuperarValor(mcsInformeXMLRutaImagenes, loFile.getAbsoluteFile().getParentFile().getAbsolutePath());
	}

	public String getVersion() throws Exception {
		// The text is returned as stored; no parsing or comparison happens here.
		return recuperarValor(mcsVersion, "4.0");
	}

	public boolean isSeleccionarInspeccionPocket() throws Exception {
		return !recuperarValor(mcsASeleccionarInspeccionPocket, "1").equals("0");
	}

	public boolean isDGTUsa() throws Exception {
		return !recuperarValor(mcsAUsaDGT, "0").equals("0");
	}

	public String getCorreoAviso() throws Exception {
		// The default is computed by calling getCorreo first, so the Correo key is read on every
		// call even when CorreoAviso is present.
		return recuperarValor(mcsACorreoAviso, getCorreo());
	}

	public boolean isInformeFotoObligatoria() throws Exception {
		// Unlike most flags, only exactly "1" is true here; "-1" gives false.
		return recuperarValor(mcsInformeFotoObligatoria, "0").equals("1");
	}

	public boolean isInspConMedioAmbiente() throws Exception {
		return !recuperarValor(mcsAInspConMedioAmbiente, "1").equals("0");
	}

	public int getDiasSinSegundaInsp() throws Exception {
		String lsValor = recuperarValor(mcsADiasSinSegundaInsp, "7");
		// The value is read through cdbl and cast to int, so the fractional part is dropped; "7.9"
		// gives 7.
		return (int) JConversiones.cdbl(lsValor);
	}

	public int getDiasLaborablesSemanales() throws Exception {
		String lsValor = recuperarValor(mcsADiasLaborablesSemanales, "5");
		return (int) JConversiones.cdbl(lsValor);
	}

	public boolean isDiasHabilesSinSegundaInsp() throws Exception {
		// The default passed is "1", so getSinCobrarSegundaConOtrosDatos counts working days
		// unless a row stores "0".
		return !recuperarValor(mcsADiasHabilesSinSegundaInsp, "1").equals("0");
	}

	public String getFechaDieselMinimaParaGases() throws Exception {
		// Returned as "dd/MM/yyyy"-style text; no date is parsed here.
		return recuperarValor(mcsAFechaDieselMinimaParaGases, "01/01/1980");
	}

	private String getListaClasifConstrucAvisos() throws Exception {
		return recuperarValor(mcsAListaClasifConstrucAvisos, "");
	}

	public boolean isListaClasifConstrucAvisosEsta(String psClasifC) throws Exception {
		boolean lbResult = false;
		// Non-numeric input returns false straight away, without reading the list.
		if (JConversiones.isNumeric(psClasifC)) {
			// Vemos si la clasificación está en la lista de avisos
			String lsClasifC = getListaClasifConstrucAvisos() + ",";
			JFilaDatosDefecto loFila = new JFilaDatosDefecto();
			// Ponemos el string a la clase de array para compararlos facilmente
			loFila.setArray(JFilaDatosDefecto.moArrayDatos(lsClasifC, ','));
			// The loop stops at the first match because lbResult is checked in the condition.
			for (int i = 0; (i < loFila.mlNumeroCampos()) && (!lbResult); i++) {
				// solo si el campo de la ficha del vehiculo es numérica
				// y aqui también
				if (JConversiones.isNumeric(loFila.msCampo(i))) {
					// comparo con valor numerico, asi 001 y 01 son iguales
					lbResult = (JConversiones.cdbl(psClasifC) == JConversiones.cdbl(loFila.msCampo(i)));
				}
			}
		}
		return lbResult;
	}

	public boolean getSinCobrarSegunda(JDateEdu psFecha, JDateEdu psFechaAnt, int plOrden) throws Exception {
		// Same rule with pbGuardarImporteSegunda fixed to false, so the window check is always
		// applied.
		return getSinCobrarSegundaConOtrosDatos(psFecha, psFechaAnt, plOrden, false);
	}

	/**
	 * Returns true only when all of these hold: plOrden is 2 or more, DiasSinSegundaInsp is above
	 * 0, pbGuardarImporteSegunda is false, and the two dates fall within the window. In every
	 * other case it returns false. The window is measured in working days or calendar days,
	 * depending on isDiasHabilesSinSegundaInsp.
	 */
	public boolean getSinCobrarSegundaConOtrosDatos(JDateEdu psFecha, JDateEdu psFechaAnt, int plOrden,
			boolean pbGuardarImporteSegunda) throws Exception {
		// psFecha y psFechaAnt pueden venir con fecha y hora,
		// el cálculo se hace solo con la fecha
		boolean lbResult = false;
		if (plOrden >= 2) {
			if ((getDiasSinSegundaInsp() > 0) && (!pbGuardarImporteSegunda)) {
				boolean lbPAsarACero = false;
				// Quito la hora, en caso de que contenga
				psFecha = new JDateEdu(psFecha.msFormatear("dd/MM/yyyy"));
				psFechaAnt = new JDateEdu(psFechaAnt.msFormatear("dd/MM/yyyy"));
				int lDiasSinSegunda = getDiasSinSegundaInsp();
				if (isDiasHabilesSinSegundaInsp()) {
					// Working-day mode: counts the working days after psFechaAnt up to and
					// including psFecha. For example, a window of 7 still holds when 7 working
					// days have passed.
					lbPAsarACero = getDiasHabiles(psFecha, psFechaAnt) <= lDiasSinSegunda;
				} else {
					// Solo preparamos para tener en cuenta los días de trabajo
					lDiasSinSegunda--;

					// If the previous inspection fell on a day numbered past the working week, the
					// non-working days are added back. With 5 working days and a window of 7: 7 -
					// 1 = 6, then 6 + (7 - 5) = 8.
					if ((psFechaAnt.getDiaSemana() + 1) > getDiasLaborablesSemanales()) {
						// Quiere decir que aunque haya sumado uno y sea demasiado está fuera
						// de los días permitidos, se lo añado para que no este mas contada
						// la fecha
						lDiasSinSegunda += (7 - getDiasLaborablesSemanales());
					}
					// El valor absoluto es por si una fecha fuera anterior a la otra
					lbPAsarACero = Math.abs(JDateEdu.diff(Calendar.DAY_OF_MONTH, psFecha, psFechaAnt)) <= lDiasSinSegunda;
				}
				lbResult = lbPAsarACero;
			}
		}
		return lbResult;
	}

	/**
	 * psFechaNOW is the later date and psFecha the earlier one, matching how
	 * getSinCobrarSegundaConOtrosDatos passes them. The result is 0 when psFechaNOW is not after
	 * psFecha.
	 */
	private int getDiasHabiles(JDateEdu psFechaNOW, JDateEdu psFecha) throws Exception {
		int lResult = 0;
		// Fills moDiasTrabajados if needed. mbesDiaHabil depends on this running first.
		getDiasTrabajados();
		// Empezamos en un día posterior al pasado
		psFecha = new JDateEdu(psFecha.toString());
		// The previous inspection day itself is excluded. With psFecha on the 10th and psFechaNOW
		// on the 12th, the loop checks the 12th and 11th, giving at most 2.
		psFecha.add(Calendar.DAY_OF_MONTH, 1);
		// Copies psFechaNOW without its time, because the loop below walks this object backwards
		// one day at a time.
		psFechaNOW = new JDateEdu(psFechaNOW.msFormatear("dd/MM/yyyy"));
		// Walks backwards from the later date and stops once it passes the day after psFecha. Each
		// step counts the day only if it is a working day.
		while (psFechaNOW.compareTo(psFecha) >= 0) {
			if (mbesDiaHabil(psFechaNOW)) {
				lResult++;
			}
			psFechaNOW.add(Calendar.DAY_OF_MONTH, -1);
		}
		return lResult;
	}

	/**
	 * With no cached dates, every day counts as working. Otherwise a day counts only if its
	 * "dd/MM/yyyy" text is a key in moDiasTrabajados.
	 */
	private boolean mbesDiaHabil(JDateEdu psFecha) throws Exception {
		boolean lbResult = true;
		if ((moDiasTrabajados == null) || (moDiasTrabajados.isEmpty())) {
			lbResult = true;
		} else {
			int i = 0;
			lbResult = false;
			String lsFecha = psFecha.msFormatear("dd/MM/yyyy");
			// After the map is filled, any date outside the 30-day range loaded by
			// getDiasTrabajados, and not present in any inspection row, counts as non-working.
			lbResult = moDiasTrabajados.get(lsFecha) != null;
		}
		return lbResult;
	}

	public HashMap getDiasTrabajados() throws Exception {
		// The map is filled only once per instance, and only when working-day counting is enabled
		// with a window above 0. Otherwise this returns whatever is cached, which may be null.
		if ((moDiasTrabajados == null) && (isDiasHabilesSinSegundaInsp()) && (getDiasSinSegundaInsp() > 0)) {
			// Solo si son días laborales cogo los días laborales
			JDateEdu loDateAnt = JDatosGeneralesP.getDatosGenerales().msNow();
			// Loads the 30 days before the current date from JDatosGeneralesP. Working days older
			// than that are not in the map.
			loDateAnt.add(Calendar.DAY_OF_MONTH, -30);
			// recuperar todos los días desde la fecha anterior hasta hoy que existan en
			// la tabla
			RellenarDiasTrabajados(loDateAnt, JDatosGeneralesP.getDatosGenerales().msNow());
		}
		return moDiasTrabajados;
	}

	/**
	 * Recuperar todos días que existen en la tabla de inspecciones
	 *
	 *
	 */
	private void RellenarDiasTrabajados(JDateEdu psFecha1, JDateEdu psFecha2) throws FechaMalException, Exception {
		// Replaces any earlier map; rows found for the same date collapse into one key.
		moDiasTrabajados = new HashMap();
		// La única fecha que se me ocurre aseguro que sea un día trabajado es hoy
		moDiasTrabajados.put(JDatosGeneralesP.getDatosGenerales().msNow().msFormatear("dd/MM/yyyy"), "1");

		// Voy moviendo las consultas del año inicial al final
		for (int i = psFecha1.getAno(); i <= psFecha2.getAno(); i++) {
			// A one-column result list on the same server as this table. Only the date field is
			// read back from it.
			JListDatos loCons = new JListDatos(moList.moServidor, "", new String[] { "" }, new int[] { 2 }, new int[] { 0 });
			JSelect loSelect = new JSelect(JTEEINSPECCIONES.getNombreTabla(i));
			loSelect.addCampo(JTINSPECCIONES.getFINSPNombre());
			// Two AND conditions are built from psFecha1 and psFecha2, then inicializar binds them
			// to that year's table name, column types and names.
			loSelect.getWhere().addCondicionAND(2, 12,
					psFecha1.toString());
			loSelect.getWhere().addCondicionAND(-2, 12,
					psFecha2.toString());
			loSelect.getWhere().inicializar(JTEEINSPECCIONES.getNombreTabla(i), JTINSPECCIONES.malTipos,
					JTINSPECCIONES.masNombres);
			// Reads straight from the server rather than from a cache, so inspections added since
			// the last call are included.
			loCons.recuperarDatosNoCacheNormal(loSelect);
			if (loCons.moveFirst()) {
				do {
					// Each inspection date becomes a key in "dd/MM/yyyy" form. That is the format
					// mbesDiaHabil looks up, so both must stay the same.
					moDiasTrabajados.put(loCons.getFields(0).getDateEdu().msFormatear("dd/MM/yyyy"), "1");
				} while (loCons.moveNext());
			}
			loCons = null;
		}
	}

	public boolean isMensajeEnVoluntarias() throws Exception {
		return !recuperarValor(mcsAMensajeEnVoluntarias, "0").equals("0");
	}

	public boolean isAltasAvisoSiNoMotor() throws Exception {
		return !recuperarValor(mcsAAltasAvisoSiNoMotor, "0").equals("0");
	}

	public boolean isProvinciaObligatoria() throws Exception {
		return !recuperarValor(mcsAProvinciaObligatoria, "1").equals("0");
	}

	public boolean isPresentarClienteCuandoNoDNI() throws Exception {
		return !recuperarValor(mcsAPresentarClienteCuandoNoDNI, "1").equals("0");
	}

	public boolean isAltasPresentarListaHomoYCP() throws Exception {
		return !recuperarValor(mcsAAltasPresentarListaHomoYCP, "0").equals("0");
	}

	public String getMoneda() throws Exception {
		return recuperarValor(mcsAMoneda, "EUROS");
	}

	public boolean isTelefonoCliente() throws Exception {
		return !recuperarValor(mcsATelefonoCliente, "0").equals("0");
	}

	public double getPrecioDesplazamiento() throws Exception {
		// cdbl converts the stored text to a double; the default passed is "0".
		return JConversiones.cdbl(recuperarValor(mcsAPrecioDesplazamiento, "0"));
	}

	public boolean isExportarIMGIndustria() throws Exception {
		// Follows isITVMurcia and never reads a row; isNoCobrarTasaACochesTrafico follows
		// isITVAlicante the same way.
		return isITVMurcia();
	}

	public boolean isNoCobrarTasaACochesTrafico() throws Exception {
		return isITVAlicante();
	}

	public String getCCCIva() throws Exception {
		return recuperarValor(mcsACCCIva, "");
	}

	public String getCCCIvaGastos() throws Exception {
		return recuperarValor(mcsACCCIvaGastos, "");
	}

	public String getCCCTasa() throws Exception {
		return recuperarValor(mcsACCCTasa, "");
	}

	public String getCCCServicio() throws Exception {
		return recuperarValor(mcsACCCServicio, "");
	}

	public String getCCCRappel() throws Exception {
		return recuperarValor(mcsACCCRappel, "");
	}

	public String getMonedaSimb() throws Exception {
		return recuperarValor(mcsAMONEDASIMB, "E");
	}

	public int getDIASBORRAR() throws Exception {
		// Integer.valueOf parses the stored text, with "100000" passed as the default. Any failure
		// while reading or parsing returns 1000000.
		try {
			return Integer.valueOf(recuperarValor(mcsADIASBORRAR, "100000"));
		} catch (Throwable e) {
			return 1000000;
		}
	}

	public boolean isFichaTecnicaCLDescrip() {
		// Constant true; no row is read.
		return true;
	}
	
	public String getCuentaCobroDefecto() throws Exception {
		// The default is the text "0", returned as text rather than as a number.
		return recuperarValor(mcsCuentaCobroDefecto, "0");
	}

	public double getIVA100FACTURA() throws Exception {
		// The stored percentage is read through cdbl, with "21" passed as the default.
		return JConversiones.cdbl(recuperarValor(mcsIVA100FACTURA, "21"));
	}
	
	public boolean isActivaBusqCC() throws Exception {
		// Para la estación 3001 no se activa la búsqueda
		return !getCODESTACION().equals("3001");
	}

	
	
	public int getDiasFechaCaducANTAVISO() {
		// Any failure while reading or parsing returns 10000. The default passed to the lookup is
		// "100000".
		try {
			return Integer.valueOf(recuperarValor(mcsDiasFechaCaducANTAVISO, "100000"));
		} catch (Throwable e) {
			return 10000;
		}
	}

	// Indica si se envían los recordatorios por SMS
	public boolean isRecorda_SMS() throws Exception {
		return isITVAlicante();
	}

	// Indica si tenemos folder para mandar los datos para que los pueda ver el
	// cliente
	// desde el móvil
	public boolean isRecorda_ConsultaMovil() throws Exception {
		return isITVAlicante() || isITVMurcia();
	}

	// Folder que indica si se puede mandar por correo
	public boolean isRecorda_EMail() throws Exception {
		return isITVAlicante();
	}

	public String getTelf() throws Exception {
		return recuperarValor(mcsTelf, "");
	}

	public String getWeb() throws Exception {
		return recuperarValor(mcsWeb, "");
	}

	public String getCorreo() throws Exception {
		return recuperarValor(mcsCorreo, "");
	}

	public String getFACTURARegistroMercantil() throws Exception {
		return recuperarValor(mcsFACTURARegistroMercantil, "");
	}

	public String getFACTURATelf() throws Exception {
		// Each FACTURA getter that has a general counterpart passes that counterpart's value as
		// its default. Invoice headers therefore show the general phone, web, mail, locality,
		// province or postcode unless a FACTURA row overrides them.
		return recuperarValor(mcsFACTURATelf, getTelf());
	}

	public String getFACTURAFax() throws Exception {
		return recuperarValor(mcsFACTURAFax, "");
	}

	public String getFACTURAWeb() throws Exception {
		return recuperarValor(mcsFACTURAWeb, getWeb());
	}

	public String getFACTURACorreo() throws Exception {
		return recuperarValor(mcsFACTURACorreo, getCorreo());
	}

	public String getCIFITV() throws Exception {
		return recuperarValor(mcsCIFITV, "");
	}

	public String getFACTURALOCALIDAD() throws Exception {
		return recuperarValor(mcsFACTURALOCALIDAD, getALOCALIDAD());
	}

	public String getFACTURAPROVINCIA() throws Exception {
		return recuperarValor(mcsFACTURAPROVINCIA, getAPROVINCIA());
	}

	public String getFACTURACP() throws Exception {
		return recuperarValor(mcsFACTURACP, getACP());
	}

	public String getFACTURADIRECCION() throws Exception {
		return recuperarValor(mcsFACTURADIRECCION);
	}

	public boolean isTaxis() throws Exception {
		// Taxi support follows isITVAlicante. The TAXIS getters below return raw text with no
		// default and no parsing.
		return isITVAlicante();
	}

	public String getTAXISMargenDist() throws Exception {
		return recuperarValor(mcsTAXISMargenDist);
	}

	public String getTAXISMargentiempo() throws Exception {
		return recuperarValor(mcsTAXISMargentiempo);
	}

	public String getTAXISTiempoReacc() throws Exception {
		return recuperarValor(mcsTAXISTiempoReacc);
	}

	public String getTAXISDESVCALIBRAC() throws Exception {
		return recuperarValor(mcsTAXISDESVCALIBRAC);
	}

	public boolean isTarjetasRegalo() throws Exception {
		// Follows isITVAlicante; no row is read.
		return isITVAlicante();
	}

	public boolean isCitaPreviaExterna() throws Exception {
		// Requires both the stored flag and isITVAlicante. A station that isITVAlicante rejects
		// stays false whatever CitaPreviaExterna holds.
		return (!recuperarValor(mcsCitaPreviaExterna, "0").equals("0")) && (isITVAlicante());
	}

	// Tasa DGT
	public boolean isDGTTasa() throws Exception {
		// Any stored value other than "0" enables the DGT fee; the default "0" leaves it off.
		return !recuperarValor(mcsTASADGT, "0").equals("0");
	}

	public boolean isDGTReformas() throws Exception {
		return !recuperarValor(mcsDGTReformas, "0").equals("0");
	}

	public boolean isDGTReformasInmediato() throws Exception {
		return !recuperarValor(mcsDGTReformasInmediato, "0").equals("0");
	}

	public double getDGTTASACOMPRAPRECIOPERIODICA() throws Exception {
		// Double.valueOf parses the purchase price with "0" passed as the default. Text that is
		// not a number throws NumberFormatException.
		return Double.valueOf(recuperarValor(mcsADGTTASACOMPRAPRECIOPERIODICA, "0"));
	}

	public double getDGTTASACOMPRAPRECIOREFORMA() throws Exception {
		return Double.valueOf(recuperarValor(mcsADGTTASACOMPRAPRECIOREFORMA, "0"));
	}

	public String getDGTTASACOMPRAAPLICACION() throws Exception {
		// The default passed is "ITV". The text is returned as stored.
		return recuperarValor(mcsADGTTASACOMPRAAPLICACION, "ITV");
	}

	public String getDGTTASACOMPRACCC() throws Exception {
		return recuperarValor(mcsADGTTASACOMPRACCC);
	}

	public String getDGTTASACOMPRAFormaPago() {
		// Constant "CCC"; no row is read.
		return "CCC";
	}

	public String getDGTTASACOMPRANUMEROPERIODICAS() throws Exception {
		// Returned as raw text, with no default and no parsing.
		return recuperarValor(mcsADGTTASACOMPRANUMEROPERIODICAS);
	}

	public String getDGTTASACOMPRANUMEROREFORMAS() throws Exception {
		return recuperarValor(mcsADGTTASACOMPRANUMEROREFORMAS);
	}

	public int getDGTNumeroAviso() throws Exception {
		// Integer.valueOf parses the threshold with "200" passed as the default; the REFORMAS
		// variant below uses "40".
		return Integer.valueOf(recuperarValor(mcsADGTTasaNumeroAvisar, "200"));
	}

	public int getDGTNumeroAvisoREFORMAS() throws Exception {
		return Integer.valueOf(recuperarValor(mcsADGTTasaNumeroREFORMAS, "40"));
	}

	public boolean isDGTTASACOMPRAAUTOMATICA() throws Exception {
		// Any stored value other than "0" turns automatic purchase on; the default "0" keeps it
		// off.
		return !recuperarValor(mcsADGTTASACOMPRAAUTOMATICA, "0").equals("0");
	}

}
