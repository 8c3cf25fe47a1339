/*
 * Builds a per-mechanic inspection report: a year-independent template select and field list are
 * built once in the static block, then cloned and retargeted to each year's inspections table.
 * crearSelect only stores the date range and filters. refrescar then runs one query per year from
 * moDate1's year to moDate2's year, adds line names, adjunct mechanic, workshop flag and elapsed
 * times to each row, drops rows for other adjunct mechanics, and appends what is left to moList.
 * Column positions are the static lPosi constants, fixed by the order of the addCampo calls.
 */
package solnoTra.plugIn.impresion.consultas;

import java.util.Calendar;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas2.JTEQUIPOSLINEAS2;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;
import solnoTra.tablasExtend.JTEEUSUARIOS;
import solnoTra.util.JUtil;

import utiles.JCadenas;
import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Tabular query over inspections joined to users, plates and inspection types; rows reach moList
 * in refrescar through moList.add and, for changes raised by the per-year list, through the
 * listener in addFilaPorClave.
 */
public class JCMecanicos extends JSTabla implements IConsulta {
	/**
	 * Per-instance select for one year; null until crearSelectSimple runs, so getPasarCache and
	 * getSelect depend on a prior refrescar or crearSelectSimple call.
	 */
	private JSelect moSelect;
	//La select estática es una select para todos los años.
	private static JSelect moSelectEstatica;

	//Crear aquí los campos que se quiere añadir a la select principal
	private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
		// Keeps the field's own principal flag.
		addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
	} //addCampo()
	/**
	 * Each call appends one column to both moListDatosEstatico and moSelectEstatica, so both must
	 * already exist; the static block creates moSelectEstatica before its first addCampo call.
	 */
	private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal) {
		poCampo.setPrincipalSN(pbEsPrincipal);
		try { moListDatosEstatico.getFields().addField(poCampo.Clone()); } catch (Exception e) { JDepuracion.anadirTexto(JCMecanicos.class.getName(), e);}
		moSelectEstatica.addCampo(psNombreTabla, poCampo.getNombre());
	}
	/**
	 * The clone added to the list is taken before setTipo and setTamano, so the list's column
	 * keeps the original type and size; only the passed field object is changed afterwards.
	 */
	private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal, final int plTipo) {
		poCampo.setPrincipalSN(pbEsPrincipal);
		try { moListDatosEstatico.getFields().addField(poCampo.Clone()); } catch (Exception e) { JDepuracion.anadirTexto(JCMecanicos.class.getName(), e);}
		poCampo.setTipo(plTipo);
		poCampo.setTamano(0);
		moSelectEstatica.addCampo(psNombreTabla, poCampo.getNombre());
	}

	/**
	 * Initialised by its declaration, which comes before the static block, so it exists when the
	 * block calls addCampo.
	 */
	private static JListDatos moListDatosEstatico = new JListDatos(); //moListDatosEstatico se carga en addCampo()

	//Posiciones de los campos
	public static final int lPosiFINSP; //Fecha inspección
	/**
	 * Filled with USUARIOS.NOMBRE from the join on the inspection's user code.
	 */
	public static final int lPosiMECANICO; //Cuando se haga visible en pantalla le pondremos este nombre
	/**
	 * Selected from the same USUARIOS join as lPosiMECANICO, then cleared and refilled for each
	 * row in refrescar from the adjunct mechanic's code.
	 */
	public static final int lPosiMECANICOADJUNTO; //Cuando se haga visible en pantalla le pondremos este nombre
	public static final int lPosiMATRICULA;
	public static final int lPosiCLASICONTRUC;
	public static final int lPosiCLASIUTILI;
	public static final int lPosiLINEA;
	public static final int lPosiCODIGOTIPOINSPECCION;
	public static final int lPosiTIPOINSPECCIONDESCRIP; //descripción
	public static final int lPosiORDEN;
	public static final int lPosiESTALLER;
	public static final int lPosiHORADOC; //Hora documentación, hora en Entrada
	public static final int lPosiHORAEMPIEZAINSP; //Hora [de comienzo] inspección, hora en la que [el vehículo] se ha introducido la matrícula
	public static final int lPosiHORATERMINAINSP; //Hora [de finalización] inspección, fecha de inspección
	public static final int lPosiTIEMPO; //Tiempo de inspección, lPosiHORATERMINAINSP - lPosiHORAEMPIEZAINSP
	public static final int lPosiNUMEROINSPECCION;
	public static final int lPosiNINSPEC;
	public static final int lPosiCODIGOMECANICOADJUNTO;
	public static final int lPosiTIEMPOSEGUNDOS; //Tiempo en segundos lPosiHORATERMINAINSP - lPosiHORAEMPIEZAINSP
	public static final int lPosiTIEMPOTOTAL; //Tiempo total: lPosiHORATERMINAINSP - lPosiHORADOC
	public static final int lPosiTIEMPOESPERA; //TiempoEspera: lPosiHORAEMPIEZAINSP - lPosiHORADOC
	public static final int lPosiTIEMPOSEGUNDOSEMPIEZAINSP; //Tiempo en segundos lPosiHORAEMPIEZAINSP - lPosiHORADOC
	public static final int lPosiTIEMPOSEGUNDOSTOTAL; //lPosiHORATERMINAINSP - lPosiHORADOC
	public static final int lPosiTIPOVEHICULO;
	/**
	 * Count of columns added in the static block, 24 with the present addCampo calls.
	 */
	public static final int mclNumeroCampos;
	private JDateEdu moDate1;
	private JDateEdu moDate2;
	private JCInspeccionAtrib moAtrib;
	/**
	 * Filters in the query only when greater than zero.
	 */
	private int mlCodigoMecanico;
	/**
	 * Filters after loading only when nonzero, by comparing with lPosiCODIGOMECANICOADJUNTO.
	 */
	private int mlCodigoMecanicoAdj;
	/**
	 * An empty value adds no turn condition.
	 */
	private String msTurno;
	private String msTipoInspeccion;

	static {
		final JDateEdu loDate = new JDateEdu();
		// The template is built against the current year's table; crearSelectSimple later swaps
		// that name for the requested year.
		moSelectEstatica = new JSelect(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()));
		// These table objects are used here only to obtain field definitions.
		final JTEEINSPECCIONES loInsp = new JTEEINSPECCIONES(null, solnoTra.JDatosGeneralesP.getDatosGenerales().getItv(), loDate.getAno());
		final JTEEMATRICULAS loMatr = new JTEEMATRICULAS(null);
		final JTEEUSUARIOS loUsu = new JTEEUSUARIOS(null);
		final JTEETIPOSINSPECCION loTIPOSINSP = new JTEETIPOSINSPECCION(null);

		int lPosi = 0;
		// crearSelectSimple compares each column's table with this name to decide which columns to
		// move to another year's table.
		moListDatosEstatico.msTabla = JTEEINSPECCIONES.getNombreTabla(loDate.getAno());
		// Each lPosi++ records the index of the column just added, so FINSP is 0, MECANICO 1 and
		// so on up to TIPOVEHICULO at 23.
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getFINSP()); lPosiFINSP = lPosi++; //Fecha inspección
		addCampo("USUARIOS", loUsu.getNOMBRE()); lPosiMECANICO = lPosi++;
		addCampo("USUARIOS", loUsu.getNOMBRE()); lPosiMECANICOADJUNTO = lPosi++;
		addCampo("MATRÍCULAS", loMatr.getMATRICULA()); lPosiMATRICULA = lPosi++;
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getCLASICONTRUC()); lPosiCLASICONTRUC = lPosi++;
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getCLASIUTILI()); lPosiCLASIUTILI = lPosi++;
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getLINEA()); lPosiLINEA = lPosi++;
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getCODIGOTIPOINSPECCION()); lPosiCODIGOTIPOINSPECCION = lPosi++;
		addCampo("TIPOS INSPECCIÓN", loTIPOSINSP.getDESCRIPCION()); lPosiTIPOINSPECCIONDESCRIP = lPosi++;
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getORDEN()); lPosiORDEN = lPosi++;
		// The N28 definition is also reused for ESTALLER and for every time and adjunct-code
		// column below; refrescar writes the times and the adjunct name for every row, but
		// ESTALLER and CODIGOMECANICOADJUNTO only when moAtrib finds the inspection.
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getN28()); lPosiESTALLER = lPosi++; //ESTALLER
		// The three timestamp columns are added as non-principal with the type-changing overload.
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getHORAENTRADA(), false, 0); lPosiHORADOC = lPosi++;
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getFINTRODUCMATRICULA(), false, 0); lPosiHORAEMPIEZAINSP = lPosi++;
		// FINSP is selected a second time; the lPosiFINSP copy becomes a date string and this one
		// a time string in refrescar.
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getFINSP(), false, 0); lPosiHORATERMINAINSP = lPosi++;
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getN28()); lPosiTIEMPO = lPosi++; //TIEMPO
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getNUMEROINSPECCION()); lPosiNUMEROINSPECCION = lPosi++;
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getNINSPEC()); lPosiNINSPEC = lPosi++;
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getN28()); lPosiCODIGOMECANICOADJUNTO = lPosi++;
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getN28()); lPosiTIEMPOSEGUNDOS = lPosi++; //tiempo segundos
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getN28()); lPosiTIEMPOTOTAL = lPosi++; //tiempo total
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getN28()); lPosiTIEMPOESPERA = lPosi++; //tiempo espera
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getN28()); lPosiTIEMPOSEGUNDOSEMPIEZAINSP = lPosi++; //TIEMPOSEGUNDOSEMPIEZAINSP
		addCampo(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()), loInsp.getN28()); lPosiTIEMPOSEGUNDOSTOTAL = lPosi++; //TIEMPOTOTAL
		addCampo("MATRÍCULAS", loMatr.getTIPOVEHICULO());		lPosiTIPOVEHICULO = lPosi++;
		// Captions are set on the static list's definitions, which the constructor and refrescar
		// clone.
		getFieldEstatico(lPosiNUMEROINSPECCION).setCaption("NºInsp.");
		getFieldEstatico(lPosiFINSP).setCaption("Fecha\ninspec.");
		getFieldEstatico(lPosiHORADOC).setCaption("Hora\nDoc.");
		getFieldEstatico(lPosiHORAEMPIEZAINSP).setCaption("Hora\nComienzo");
		getFieldEstatico(lPosiHORATERMINAINSP).setCaption("Hora\nTermino");
		getFieldEstatico(lPosiMECANICO).setCaption("Mecánico");
		getFieldEstatico(lPosiMECANICOADJUNTO).setCaption("Mecánico ADJ.");
		getFieldEstatico(lPosiESTALLER).setCaption("¿Taller?");
		getFieldEstatico(lPosiTIPOINSPECCIONDESCRIP).setCaption("Tipo\ninspección");
		getFieldEstatico(lPosiTIEMPO).setCaption("Tiempo");
		getFieldEstatico(lPosiTIEMPOTOTAL).setCaption("Tiempo\nTotal");
		getFieldEstatico(lPosiTIEMPOESPERA).setCaption("Tiempo\nEspera");
		getFieldEstatico(lPosiCLASICONTRUC).setCaption("Cl.\nCons.");
		getFieldEstatico(lPosiCLASIUTILI).setCaption("Cl.\nUtil.");
		getFieldEstatico(lPosiMATRICULA).setCaption("Matrícula");
		getFieldEstatico(lPosiORDEN).setCaption("O");
		getFieldEstatico(lPosiLINEA).setCaption("Lín.");

		// lPosi has been incremented once per addCampo, so it now equals the number of columns.
		mclNumeroCampos = lPosi;
	} //static

	public static JFieldDef getFieldEstatico(int plPosi) {
		return moListDatosEstatico.getFields(plPosi);
	}

	public JCMecanicos(IServerServidorDatos poServidorDatos) {
		// moList starts as a copy of the static template's structure; on failure the error is only
		// logged.
		try { moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true); } catch (Exception ex) {
			JDepuracion.anadirTexto(this.getClass().getName(), ex);
		}
		moList.moServidor = poServidorDatos;
		// Registers this object as listener of its own list.
		moList.addListener(this);
		//La select la crearemos al hacer la consulta
	}

	/**
	 * True when the server already holds a cached result under this select's text.
	 */
	public boolean getPasarCache() { return moList.moServidor.getEnCache(moSelect.toString()) != null; }
	@Override
	public JFieldDef getField(int plPosi) { return moList.getFields(plPosi); }
	public JSelect getSelect() { return moSelect; }
	@Override
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		switch (poFila.getTipoModif()) {
		case 1: moList.getFields().cargar(poFila); moList.update(false); break;
		case 2: moList.addNew(); moList.getFields().cargar(poFila); moList.update(false); break;
		case 3: moList.borrar(false); break;
		default: throw new Exception("Tipo modificación incorrecto");
		}
	} //addFilaPorClave()

	public JListDatos getList() { return moList; }
	/**
	 * Cloning the static select on every call means joins and conditions added for one year never
	 * carry over to the next.
	 */
	public void crearSelectSimple(int plAno) {
		try {
			moSelect = (JSelect) moSelectEstatica.clone();
			final JDateEdu loDate = new JDateEdu();
			// Only columns named with the template-year table are moved to plAno's table; columns
			// from USUARIOS, MATRÍCULAS and TIPOS INSPECCIÓN keep their table.
			for (int i=0; i<moSelect.getCampos().size(); i++)
				if (moSelect.getCampo(i).getTabla().equals(moListDatosEstatico.msTabla))
					moSelect.getCampo(i).setTabla(JTEEINSPECCIONES.getNombreTabla(plAno));
			// Adds three joins from the year's inspections table: MATRÍCULAS on the plate code,
			// USUARIOS on the user code, and TIPOS INSPECCIÓN on the inspection type code.
			moSelect.setTabla(JTEEINSPECCIONES.getNombreTabla(plAno));
			moSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getNombreTabla(plAno), "MATRÍCULAS", new String[]{JTEEINSPECCIONES.getCODIGOMATRICULANombre()}, new String[]{JTEEMATRICULAS.getCODIGOMATRICULANombre()}));
			moSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getNombreTabla(plAno), "USUARIOS", new String[]{JTEEINSPECCIONES.getCODIGOUSUARIONombre()}, new String[]{JTEEUSUARIOS.getCODIGOUSUARIONombre()}));
			moSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getTablaNombre(plAno), "TIPOS INSPECCIÓN", new String[]{JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre()}, new String[]{JTEETIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre()}));
		} catch (CloneNotSupportedException ex) { ex.printStackTrace(); }
	} //crearSelectSimple()
	/**
	 * Rebuilds the whole select for plAno, then appends the date, mechanic, turn and type
	 * conditions and whatever moAtrib.crearSelect adds.
	 */
	private void crearSelectInterna(int plAno) throws Exception {
		crearSelectSimple(plAno);
		//crea más en función de las condiciones que se establezcan
		final JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
		loFiltro.addCondicion(0, 2, 12, moDate1.toString());
		// The upper bound passed is the day after moDate2; cloning keeps moDate2 itself unchanged,
		// since refrescar still reads its year.
		final JDateEdu loDate2 = (JDateEdu) moDate2.clone();
		loDate2.add(Calendar.DATE, 1);
		loFiltro.addCondicion(0, -1, 12, loDate2.toString());
		// Mechanic, turn and type conditions are only added when set, so zero or empty values
		// widen the query instead of matching nothing.
		if (mlCodigoMecanico > 0) loFiltro.addCondicion(0, 0, 5, String.valueOf(mlCodigoMecanico));
		if (!JCadenas.isVacio(msTurno)) loFiltro.addCondicion(0, 0, 29, msTurno);
		if (!JCadenas.isVacio(msTipoInspeccion)) loFiltro.addCondicion(0, 0, 1, msTipoInspeccion);
		loFiltro.inicializar(JTEEINSPECCIONES.getNombreTabla(plAno), JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);
		moSelect.getWhere().addCondicion(0, loFiltro);
		// A new attribute query is made for each year, and refrescar reads it right after this
		// call.
		moAtrib = new JCInspeccionAtrib(moList.moServidor);
		moAtrib.crearSelect(moSelect, Integer.valueOf(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getCODESTACION()), plAno);
	} //crearSelectInterna()
	/**
	 * Only stores the parameters; it must be called before refrescar, which reads moDate1 and
	 * moDate2 and builds the select for each year.
	 */
	public void crearSelect(JDateEdu poDate1, JDateEdu poDate2, int plCodigoMecanico, int plCodigoMecanicoADJ, String psTurno, String psTipoInspeccion) {
		moDate1 = poDate1;
		moDate2 = poDate2;
		mlCodigoMecanico = plCodigoMecanico;
		mlCodigoMecanicoAdj = plCodigoMecanicoADJ;
		msTurno = psTurno;
		msTipoInspeccion = psTipoInspeccion;
		//Crearemos las select al refrescar
	}
	/**
	 * A range from one year's December to the next year's January runs two passes, each querying
	 * that year's table and appending its rows to moList; moList is not emptied here, so repeated
	 * calls add rows again.
	 */
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
		//Recuperaremos los equipos.
		final JTEQUIPOSLINEAS2 loEquipos = new JTEQUIPOSLINEAS2(moList.moServidor);
		loEquipos.recuperarTodosNormal(JTEQUIPOSLINEAS2.getPasarCache());
		// Sorting on column 0 is what lets buscarBinomial below find a line by its code.
		loEquipos.moList.ordenar(0);
		for (int i=moDate1.getAno(); i<=moDate2.getAno(); i++) {
			crearSelectInterna(i);
			// Each year gets a fresh list with the template's columns, so rows from different
			// years are only combined in moList.
			final JListDatos loList = moListDatosEstatico.Clone(); //loList lo uso únicamente para hacer la select de forma que después toda la información la añado a moList
			loList.moServidor = moList.moServidor;
			loList.addListener(this); //Los eventos de loList llegan a addFilaPorClave
			// getPasarCache is read after crearSelectInterna, because it needs the select for this
			// year.
			loList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache); //Ahora sí que la cargaremos
			loList.ordenar(lPosiNINSPEC);
			// Users are reloaded on each year pass and used only for the adjunct mechanic's name.
			final JTEEUSUARIOS loUsu = new JTEEUSUARIOS(moList.moServidor);
			loUsu.recuperarTodosNormal(JTEEUSUARIOS.getPasarACache());
			moAtrib.refrescar(false, false);
			if (loList.moveFirst()) {
				do {
					// The inspection date becomes a dd/MM/yyyy string; the second FINSP column
					// keeps the full date-time for the time differences.
					loList.getFields(lPosiFINSP).setValue(loList.getFields(lPosiFINSP).getDateEdu().msFormatear("dd/MM/yyyy"));
					// Cleared first so a row whose attribute or user is not found ends with an
					// empty adjunct name.
					loList.getFields(lPosiMECANICOADJUNTO).setValue("");
					// When the line code is found among the equipment, its name replaces the code;
					// otherwise the code stays.
					if (loEquipos.moList.buscarBinomial(new int [] {0}, new String [] {loList.getFields(lPosiLINEA).getString()})) loList.getFields(lPosiLINEA).setValue(loEquipos.getNOMBRELINEA().getString());
					if (moAtrib.buscar(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getCODESTACION(), String.valueOf(i), loList.getFields(lPosiNINSPEC).getString())) {
						loList.getFields(lPosiCODIGOMECANICOADJUNTO).setValue(moAtrib.getMecanicoAdjunto().getString());
						// An EsTallerSN of -1, after trimming, shows as Sí; any other value shows
						// as No.
						loList.getFields(lPosiESTALLER).setValue(moAtrib.getEsTallerSN().getString().trim().equals("-1") ? "Sí" : "No");
						if (loUsu.moList.buscar(0, 0, loList.getFields(lPosiCODIGOMECANICOADJUNTO).getString())) loList.getFields(lPosiMECANICOADJUNTO).setValue(loUsu.getNOMBRE().getString());
					} //if
					// TIEMPO below reads this value back, so this line must run first.
					loList.getFields(lPosiTIEMPOSEGUNDOS).setValue(JUtil.getDiff(loList.getFields(lPosiHORAEMPIEZAINSP).getDateEdu(), loList.getFields(lPosiHORATERMINAINSP).getDateEdu()));
					loList.getFields(lPosiTIEMPOSEGUNDOSEMPIEZAINSP).setValue(JUtil.getDiff(loList.getFields(lPosiHORADOC).getDateEdu(), loList.getFields(lPosiHORAEMPIEZAINSP).getDateEdu()));
					loList.getFields(lPosiTIEMPOSEGUNDOSTOTAL).setValue(JUtil.getDiff(loList.getFields(lPosiHORADOC).getDateEdu(), loList.getFields(lPosiHORATERMINAINSP).getDateEdu()));
					loList.getFields(lPosiTIEMPO).setValue(JUtil.getTiempo(loList.getFields(lPosiTIEMPOSEGUNDOS).getInteger()));
					// Total and waiting times are computed again with getDiff instead of reading
					// the seconds columns set above.
					loList.getFields(lPosiTIEMPOTOTAL).setValue(JUtil.getTiempo(JUtil.getDiff(loList.getFields(lPosiHORADOC).getDateEdu(), loList.getFields(lPosiHORATERMINAINSP).getDateEdu())));
					loList.getFields(lPosiTIEMPOESPERA).setValue(JUtil.getTiempo(JUtil.getDiff(loList.getFields(lPosiHORADOC).getDateEdu(), loList.getFields(lPosiHORAEMPIEZAINSP).getDateEdu())));
					// The timestamps are turned into HH:mm:ss strings only after every difference
					// has been computed from their full date-times.
					loList.getFields(lPosiHORADOC).setValue(loList.getFields(lPosiHORADOC).getDateEdu().msFormatear("HH:mm:ss"));
					loList.getFields(lPosiHORAEMPIEZAINSP).setValue(loList.getFields(lPosiHORAEMPIEZAINSP).getDateEdu().msFormatear("HH:mm:ss"));
					loList.getFields(lPosiHORATERMINAINSP).setValue(loList.getFields(lPosiHORATERMINAINSP).getDateEdu().msFormatear("HH:mm:ss"));
					loList.update(false);
				} while (loList.moveNext());
			}
			//Filtrar por codigo mecanico adjunto
			if (loList.moveFirst())
				if (mlCodigoMecanicoAdj != 0)
					do {
						// After a delete, movePrevious steps back (before the first row when the first was
						// deleted) so that the moveNext of the loop lands on the row that followed the
						// deleted one instead of skipping it.
						if (loList.getFields(lPosiCODIGOMECANICOADJUNTO).getInteger() != mlCodigoMecanicoAdj) {
							// Reached only when mlCodigoMecanicoAdj is nonzero; a row survives
							// only if its adjunct code, written from moAtrib above, equals it.
							loList.borrar(false);
							if (!loList.movePrevious()) loList.setIndex(-1);
						}
					} while (loList.moveNext());
			//Relleno moList con loList
			if (loList.moveFirst()) do moList.add(loList.moFila()); while (loList.moveNext());
		} //for
	} //refrescar()
} //class JCMecanicos
