/*
 * Counts inspections for a date range, grouped by inspection type and its description, order,
 * result, construction and usage classification, and the province of the joined registration.
 * crearSelect parses the two dates, keeps the end date and calls crearSelectSimple with the start
 * date's year, which sets mlAno and builds the joined, grouped select on that year's inspections
 * table; crearSelect then adds the date filter to its WHERE. refrescar needs crearSelect to have
 * run first, since it reads moSelect, mlAno and msFecha2. It loads the start year, then builds a
 * fresh instance for each later year and appends that instance's rows.
 */
package solnoTra.plugIn.impresion.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;

import utiles.FechaMalException;
import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Cuenta de inspecciones agrupada además por clasificación constructiva,
 * clasificación de utilización y provincia de la matrícula.
 */
public class JCInspTotalesClasif extends JSTabla implements IConsulta
{
	/**
	 * Built by crearSelectSimple and given its WHERE by crearSelect; each instance holds the
	 * select for one year's table.
	 */
	JSelect moSelect = null;
	/**
	 * Year of the table moSelect reads; refrescar starts its loop at mlAno + 1.
	 */
	public int mlAno;
	// End date (dd/mm/yyyy) given to crearSelect: refrescar builds the same select for each later
	// year up to that date.
	private String msFecha2;

	/**
	 * Column positions of moList rows, in the same order as the arrays below and the addCampo
	 * calls in crearSelectSimple.
	 */
	public static final int lPosiCount = 0;
	public static final int lPosiCODIGOTIPOINSPECCION = 1;
	public static final int lPosiTIPOINSPECCIONDecripcion = 2;
	public static final int lPosiORDEN = 3;
	public static final int lPosiCODIGORESULTADO = 4;
	public static final int lPosiCLASICONTRUC = 5;
	public static final int lPosiCLASIUTILI = 6;
	public static final int lPosiCODIGOPROVINCIA = 7;

	static public String msCTabla = "Inspeccions totales";
	static public int mclNumeroCampos = 8;
	/**
	 * Entry 0 is the count column; each other entry borrows the definition at the same index of
	 * the source table it comes from.
	 */
	static public String[] masNombres = { "Cuenta", JTEEINSPECCIONES.masNombres[1],
			JTEETIPOSINSPECCION.masNombres[1],
			JTEEINSPECCIONES.masNombres[9],
			JTEEINSPECCIONES.masNombres[6],
			JTEEINSPECCIONES.masNombres[7],
			JTEEINSPECCIONES.masNombres[8],
			JTEEMATRICULAS.masNombres[22] };
	static public String[] masCaption = { "Cuenta", JTEEINSPECCIONES.masCaption[1],
			JTEETIPOSINSPECCION.masCaption[1],
			JTEEINSPECCIONES.masCaption[9],
			JTEEINSPECCIONES.masCaption[6],
			JTEEINSPECCIONES.masCaption[7],
			JTEEINSPECCIONES.masCaption[8],
			JTEEMATRICULAS.masCaption[22] };
	static public int[] malTipos = { 1,
			JTEEINSPECCIONES.malTipos[1],
			JTEETIPOSINSPECCION.malTipos[1],
			JTEEINSPECCIONES.malTipos[9],
			JTEEINSPECCIONES.malTipos[6],
			JTEEINSPECCIONES.malTipos[7],
			JTEEINSPECCIONES.malTipos[8],
			JTEEMATRICULAS.malTipos[22] };
	static public int[] malTamanos = { 0, JTEEINSPECCIONES.malTamanos[1],
			JTEETIPOSINSPECCION.malTamanos[1],
			JTEEINSPECCIONES.malTamanos[9],
			JTEEINSPECCIONES.malTamanos[6],
			JTEEINSPECCIONES.malTamanos[7],
			JTEEINSPECCIONES.malTamanos[8],
			JTEEMATRICULAS.malTamanos[22] };
	/**
	 * Rows are not unique by this key: groups with the same type but a different order, result,
	 * classification or province share it, and refrescar adds one row per year per group.
	 */
	static public int[] malCamposPrincipales = { lPosiCODIGOTIPOINSPECCION };

	public JCInspTotalesClasif(IServerServidorDatos poServidorDatos)
	{
		// Creacion de la lista de datos
		this.moList = new JListDatos(poServidorDatos, JCInspTotalesClasif.msCTabla,
				JCInspTotalesClasif.masNombres, JCInspTotalesClasif.malTipos,
				JCInspTotalesClasif.malCamposPrincipales, JCInspTotalesClasif.masCaption,
				JCInspTotalesClasif.malTamanos);
		this.moList.addListener(this);
	}

	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception
	{
		this.moList.recuperarDatos(this.moSelect, pbPasarACache, 0, pbLimpiarCache);
		// Each later year of the range has its own table, whose rows are appended, so a group can
		// be on one row per year.
		for (int i = this.mlAno + 1; i <= new JDateEdu(this.msFecha2).getAno(); i++)
		{
			JCInspTotalesClasif loIns = new JCInspTotalesClasif(this.moList.moServidor);
			loIns.crearSelect("01/01/" + i, this.msFecha2);
			loIns.moList.recuperarDatos(loIns.moSelect, pbPasarACache, 0, pbLimpiarCache);
			if (loIns.moList.moveFirst())
			{
				do
				{
					this.moList.add(loIns.moList.moFila());
				} while (loIns.moList.moveNext());
			}
		}
	}

	public void addFilaPorClave(IFilaDatos poFila) throws Exception
	{
	}

	public JListDatos getList()
	{
		return this.moList;
	}

	public boolean getPasarCache()
	{
		return false;
	}

	/**
	 * 
	 * @param plAno
	 */
	public void crearSelectSimple(int plAno)
	{
		this.mlAno = plAno;
		this.moSelect = new JSelect(JTEEINSPECCIONES.getNombreTabla(plAno));
		this.moSelect.getFrom().addTabla(
				new JSelectUnionTablas(0, JTEEINSPECCIONES.getNombreTabla(plAno),
						"TIPOS INSPECCIÓN",
						new String[]
						{ JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre() },
						new String[]
						{ JTEETIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre() }));
		this.moSelect.getFrom().addTabla(
				new JSelectUnionTablas(0, JTEEINSPECCIONES.getTablaNombre(plAno),
						"MATRÍCULAS", new String[]
						{ JTEEINSPECCIONES.getCODIGOMATRICULANombre() },
						new String[]
						{ JTEEMATRICULAS.getCODIGOMATRICULANombre() }));

		// Added first so it fills lPosiCount, the "Cuenta" column, computed over the inspection
		// number.
		this.moSelect.addCampo(0, JTEEINSPECCIONES.getTablaNombre(plAno),
				JTEEINSPECCIONES.getNINSPECNombre());
		this.moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
				JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());
		this.moSelect.addCampo("TIPOS INSPECCIÓN",
				JTEETIPOSINSPECCION.getDESCRIPCIONNombre());
		this.moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
				JTEEINSPECCIONES.getORDENNombre());
		this.moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
				JTEEINSPECCIONES.getCODIGORESULTADONombre());

		// The classifications come from the inspections table, and the province comes from the
		// joined registrations table.
		this.moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
				JTEEINSPECCIONES.getCLASICONTRUCNombre());
		this.moSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno),
				JTEEINSPECCIONES.getCLASIUTILINombre());
		this.moSelect.addCampo("MATRÍCULAS",
				JTEEMATRICULAS.getCODIGOPROVINCIANombre());

		// Every selected field except the count is grouped too, so each distinct combination of
		// the seven yields one counted row.
		this.moSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(plAno),
				JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());
		this.moSelect.addCampoGroup("TIPOS INSPECCIÓN",
				JTEETIPOSINSPECCION.getDESCRIPCIONNombre());
		this.moSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(plAno),
				JTEEINSPECCIONES.getORDENNombre());
		this.moSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(plAno),
				JTEEINSPECCIONES.getCODIGORESULTADONombre());

		this.moSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(plAno),
				JTEEINSPECCIONES.getCLASICONTRUCNombre());
		this.moSelect.addCampoGroup(JTEEINSPECCIONES.getTablaNombre(plAno),
				JTEEINSPECCIONES.getCLASIUTILINombre());
		this.moSelect.addCampoGroup("MATRÍCULAS",
				JTEEMATRICULAS.getCODIGOPROVINCIANombre());
	}

	/**
	 * 
	 * @param psFecha1
	 *            dd/mm/yyyy
	 * @param psFecha2
	 *            dd/mm/yyyy
	 * @throws FechaMalException
	 */
	public void crearSelect(String psFecha1, String psFecha2) throws FechaMalException
	{
		JDateEdu loFecha1 = new JDateEdu(psFecha1);
		JDateEdu loFecha2 = new JDateEdu(psFecha2);
		this.msFecha2 = psFecha2;
		// Only the local copy is moved; msFecha2 above keeps the date as given, so later years in
		// refrescar reuse the original end date.
		loFecha2.add(5, 1); // fecha2 + 1 -->
																		// Si la fecha
																		// está entre
																		// FechaInspe1
																		// y fecha2 +
																		// 1 entonces
																		// está en los
																		// límnites.

		this.crearSelectSimple(loFecha1.getAno());

		// The date range and the condition on field 9 go into one filter, added to the WHERE as a
		// single entry.
		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();

		loFiltro.addCondicion(0, 2, new int[]
		{ 12 }, new String[]
		{ loFecha1.toString() });
		loFiltro.addCondicion(0, -1, new int[]
		{ 12 }, new String[]
		{ loFecha2.toString() });

		// Field 9 resolves, through inicializar below, to JTEEINSPECCIONES.masNombres[9], the same
		// column shown at lPosiORDEN.
		loFiltro.addCondicion(0, -2, new int[]
		{ 9 }, new String[]
		{ "1" });

		// This resolves field indexes against the inspections table of the start date's year;
		// refrescar reads the later years of the range.
		loFiltro.inicializar(JTEEINSPECCIONES.getNombreTabla(this.mlAno),
				JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);

		this.moSelect.getWhere().addCondicion(0, loFiltro);
	}
}
