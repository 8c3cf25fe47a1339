/*
 * Exposes the TARIFASCLASES table as an IConsulta whose column layout is built once in a static
 * block and shared by every instance. The static block copies each field definition from a
 * JTEETARIFASCLASES instance into moListDatosEstatico and the template select moSelectEstatica, in
 * the same order. Each instance clones that list in its constructor and clones the template select
 * in crearSelectSimple, which must run before getPasarCache, getSelect or refrescar.
 * addFilaPorClave keeps loaded rows in step with single-row changes, rereading changed or new rows
 * through cargar.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTTARIFASCLASES;

import solnoTra.tablasExtend.JTEETARIFASCLASES;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMTARIFASCLASES extends JSTabla implements
		IConsulta {
	/**
	 * Per-instance copy of the template select; null until crearSelectSimple or crearSelect runs,
	 * and conditions added to it stay local to this instance.
	 */
	private JSelect moSelect;
	private static JSelect moSelectEstatica = new JSelect("TARIFASCLASES");
	private static JListDatos moListDatosEstatico = new JListDatos();

	public static final int lPosiCODIGOTARIFASCLASES;
	public static final int lPosiDESCRIPCION;
	public static final int lPosiCANTIDAD;
	public static final int lPosiIVA100;
	public static final int lPosiTASA;
	public static final int lPosiMONEDA;
	public static final int lPosiCANTIDADMASC;
	public static final int lPosiCANTIDADMACC;
	public static final int lPosiCANTIDADMAD;
	public static final int lPosiCANTIDADRUIDO;
	public static final int lPosiTASACODIGOSC;
	public static final int lPosiTASACODIGOCC;
	public static final int lPosiTASACODIGOD;
	public static final int lPosiTASACODIGORUIDO;

	// NO TOCAR ------------ 
	// DEBE SIEMPRE ESTAR DESPUES DE LAS DEFINICIONES DE LOS CAMPOS
	public static final int mclNumeroCampos;

	static {
		// lPosi counts fields as they are added, so each lPosi constant is its field's index in
		// moListDatosEstatico; inserting a field between two others shifts every later constant.
		int lPosi = 0;
		// Built with no server only to borrow its field definitions, indices 0 to 13, in that
		// table's own order.
		JTEETARIFASCLASES loTARIFASCLASES = new JTEETARIFASCLASES(null);
		moListDatosEstatico.msTabla = "TARIFASCLASES";

		// La misma fila de definiciones, pero con su tabla original para poder
		// rellenar bien los datos
		
		
		addCampo("TARIFASCLASES",
				loTARIFASCLASES.moList.getFields(0));
		lPosiCODIGOTARIFASCLASES = lPosi++;

		addCampo("TARIFASCLASES",
				loTARIFASCLASES.moList.getFields(1));
		lPosiDESCRIPCION = lPosi++;

		addCampo("TARIFASCLASES",
				loTARIFASCLASES.moList.getFields(2));
		lPosiCANTIDAD = lPosi++;

		addCampo("TARIFASCLASES",loTARIFASCLASES.moList.getFields(3));
		lPosiIVA100 = lPosi++;

		addCampo("TARIFASCLASES",
				loTARIFASCLASES.moList.getFields(4));
		lPosiTASA = lPosi++;

		addCampo("TARIFASCLASES",
				loTARIFASCLASES.moList.getFields(5));
		lPosiMONEDA = lPosi++;

		addCampo("TARIFASCLASES",
				loTARIFASCLASES.moList.getFields(6));
		lPosiCANTIDADMASC = lPosi++;

		addCampo("TARIFASCLASES",
				loTARIFASCLASES.moList.getFields(7));
		lPosiCANTIDADMACC = lPosi++;

		addCampo("TARIFASCLASES",
				loTARIFASCLASES.moList.getFields(8));
		lPosiCANTIDADMAD = lPosi++;

		addCampo("TARIFASCLASES",
				loTARIFASCLASES.moList.getFields(9));
		lPosiCANTIDADRUIDO = lPosi++;

		addCampo("TARIFASCLASES",
				loTARIFASCLASES.moList.getFields(10));
		lPosiTASACODIGOSC = lPosi++;

		addCampo("TARIFASCLASES",
				loTARIFASCLASES.moList.getFields(11));
		lPosiTASACODIGOCC = lPosi++;

		addCampo("TARIFASCLASES",
				loTARIFASCLASES.moList.getFields(12));
		lPosiTASACODIGOD = lPosi++;

		addCampo("TARIFASCLASES",
				loTARIFASCLASES.moList.getFields(13));
		lPosiTASACODIGORUIDO = lPosi++;

		mclNumeroCampos = lPosi;
	}

	private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
		addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
	}

	private static void addCampo(String psNombreTabla, 
			JFieldDef poCampo,
			boolean pbEsPrincipal) {
		addCampo(psNombreTabla, poCampo, pbEsPrincipal,-1, false);
	}

	private static void addCampo(String psNombreTabla, 
			JFieldDef poCampo,
			boolean pbEsPrincipal, 
			int plFuncion, 
			boolean pbAddAgrupado) {
		// Stores the definition in the static list and names the column in the template select,
		// keeping both in the same order; with pbAddAgrupado the column also joins the GROUP BY.
		poCampo.setPrincipalSN(pbEsPrincipal);
		moListDatosEstatico.getFields().addField(poCampo);
		moSelectEstatica.addCampo(plFuncion, psNombreTabla,poCampo.getNombre());
		if (pbAddAgrupado)
			moSelectEstatica.addCampoGroup(psNombreTabla,poCampo.getNombre());
	}

	@SuppressWarnings("unused")
	private static void addCampoFuncion(String psNombreTabla, 
			JFieldDef poCampo,
			int plFuncion) {
		addCampo(psNombreTabla, poCampo, false, plFuncion, false);
	}

	@SuppressWarnings("unused")
	private static void addCampoYGrupo(String psNombreTabla, JFieldDef poCampo) {
		addCampo(psNombreTabla, poCampo, false, -1, true);
	}

	public static JFieldDef getFieldEstatico(int plPosi) {
		return moListDatosEstatico.getFields(plPosi);
	}

	public static JFieldDefs getFieldsEstaticos() {
		return moListDatosEstatico.getFields();
	}

	public static String getNombreTabla() {
		return moListDatosEstatico.msTabla;
	}

	public JTFORMTARIFASCLASES(IServerServidorDatos poServidorDatos) {
		try {
			moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
		} catch (Exception ex) {
			JDepuracion.anadirTexto(getClass().getName(), ex);
		}
		moList.moServidor = poServidorDatos;
		moList.addListener(this);
	}

	/**
	 * True when the server already holds a cached result keyed by this select's text; refrescar
	 * uses this as its cache flag rather than its pbPasarACache argument.
	 */
	public boolean getPasarCache() {
		return moList.moServidor.getEnCache(moSelect.toString()) != null;
	}

	public JFieldDef getField(int plPosi) {
		return moList.getFields(plPosi);
	}

	public JSelect getSelect() {
		return moSelect;
	}

	//
	// Recupera los valores pertenecientes a los campos de busqueda del objeto
	// pasado como argumento
	//
	private void cargar(IFilaDatos poFila) throws Exception {
		// En el filtro se incluyen todos los campos principales pasados
		// como argumento
		String[] lasValores = new String[JTTARIFASCLASES.malCamposPrincipales.length];
		for (int i = 0; i < JTTARIFASCLASES.malCamposPrincipales.length; i++)
			lasValores[i] = poFila
					.msCampo(JTTARIFASCLASES.malCamposPrincipales[i]);

		final JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(
				0, JTTARIFASCLASES.malCamposPrincipales, lasValores);
		loFiltro.inicializar("TARIFASCLASES",
				JTTARIFASCLASES.malTipos, JTTARIFASCLASES.masNombres);
		// En caso de hacer joins se deberia incluir aqui el filtro de la
		// relacion
		// Crea la consulta de ese registro
		final JTFORMTARIFASCLASES loCons = new JTFORMTARIFASCLASES(moList.moServidor);
		// A separate instance with the same server runs the lookup, leaving this instance's select
		// and current row untouched until the copy below.
		loCons.crearSelectSimple();
		loCons.moSelect.getWhere().addCondicion(0, loFiltro);
		// Se supone que no esta en cache
		loCons.refrescar(false, false);
		// Only the first matching row is copied, into this list's current row; no match raises an
		// exception and leaves the current row unchanged.
		if (loCons.moList.moveFirst())
			moList.getFields().cargar(loCons.moList.moFila());
		else
			throw new Exception(JTFORMTARIFASCLASES.class.getName() + "->cargar = "
					+ "No existe el registro de la tabla "
					+ "TARIFASCLASES");
	}

	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		switch (poFila.getTipoModif()) {
		// Type 1 rereads the changed row from the database into the current row and saves it
		// locally, so the list must already be positioned on that row.
		case 1:
			cargar(poFila);
			moList.update(false);
			break;
		// Type 2 appends a blank row first, so cargar fills the new row instead of overwriting the
		// current one.
		case 2:
			moList.addNew();
			cargar(poFila);
			moList.update(false);
			break;
		// Type 3 deletes whatever row is current, without checking poFila's key.
		case 3:
			moList.borrar(false);
			break;
		default:
			throw new Exception("Tipo modificaci\u00f3n incorrecto");
		}

	}

	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache)
			throws Exception {
		// pbLimpiarCache passes through unchanged.
		moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
	}

	public JListDatos getList() {
		return moList;
	}

	//
	// Crea un Select sin campos de carga ni ordenaciones ni criterios
	//
	public void crearSelectSimple() {
		try {
			// Cloning keeps conditions added later, such as the key filter in cargar, out of the
			// shared template; if cloning fails, moSelect keeps its previous value.
			moSelect = (JSelect) moSelectEstatica.clone();
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
	}

	//
	// Crea un Select para usar en un subselect (sin ninguno de esos criterios)
	//
	public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
		// Both arguments are ignored, so the subselect has the template's columns and no
		// conditions.
		crearSelectSimple();
	}

}
