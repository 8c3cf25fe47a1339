package solnoTra.plugIn.impresion.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;

import utiles.FechaMalException;
import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Counts inspections grouped by inspection type, order and result, with the type description
 * joined in. The lPosi constants, the name, caption, type and size arrays, and the addCampo calls
 * in crearSelectSimple must all keep the same column order.
 */
public class JCInspTotales extends JSTabla implements IConsulta
{
	JSelect moSelect = null;
	public int mlAno;
	// End date (dd/mm/yyyy) given to crearSelect, and whether crearSelectSepivaExcluidos built the
	// select: refrescar builds the same select for each later year up to that date.
	private String msFecha2;
	private boolean mbSepivaExcluidos;

	public static final int lPosiCount = 0;
	public static final int lPosiCODIGOTIPOINSPECCION = 1;
	public static final int lPosiTIPOINSPECCIONDecripcion = 2;
	public static final int lPosiORDEN = 3;
	public static final int lPosiCODIGORESULTADO = 4;

	static public String msCTabla = "Inspeccions totales";
	static public int mclNumeroCampos = 5;
	static public String[] masNombres = { "Cuenta", JTEEINSPECCIONES.masNombres[1],
			JTEETIPOSINSPECCION.masNombres[1],
			JTEEINSPECCIONES.masNombres[9],
			JTEEINSPECCIONES.masNombres[6] };
	static public String[] masCaption = { "Cuenta", JTEEINSPECCIONES.masCaption[1],
			JTEETIPOSINSPECCION.masCaption[1],
			JTEEINSPECCIONES.masCaption[9],
			JTEEINSPECCIONES.masCaption[6] };
	static public int[] malTipos = { 1,
			JTEEINSPECCIONES.malTipos[1],
			JTEETIPOSINSPECCION.malTipos[1],
			JTEEINSPECCIONES.malTipos[9], JTEEINSPECCIONES.malTipos[6] };
	static public int[] malTamanos = { 0, JTEEINSPECCIONES.malTamanos[1],
			JTEETIPOSINSPECCION.malTamanos[1],
			JTEEINSPECCIONES.malTamanos[9], JTEEINSPECCIONES.malTamanos[6] };
	/**
	 * The key is the type code alone, while rows are also grouped by order and result, so several
	 * rows can share one key value.
	 */
	static public int[] malCamposPrincipales = { lPosiCODIGOTIPOINSPECCION };

	public JCInspTotales(IServerServidorDatos poServidorDatos)
	{
		// Creacion de la lista de datos
		this.moList = new JListDatos(poServidorDatos, JCInspTotales.msCTabla,
				JCInspTotales.masNombres, JCInspTotales.malTipos,
				JCInspTotales.malCamposPrincipales,
				JCInspTotales.masCaption, JCInspTotales.malTamanos);
		this.moList.addListener(this);
	}

	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception
	{
		// moSelect stays null until one of the crearSelect methods has run.
		this.moList.recuperarDatos(this.moSelect, pbPasarACache, 0, pbLimpiarCache);
		// Each later year of the range has its own table, whose rows are appended, so a type,
		// order and result can be on one row per year.
		for (int i = this.mlAno + 1; i <= new JDateEdu(this.msFecha2).getAno(); i++)
		{
			JCInspTotales loIns = new JCInspTotales(this.moList.moServidor);
			if (this.mbSepivaExcluidos) loIns.crearSelectSepivaExcluidos("01/01/" + i, this.msFecha2);
			else loIns.crearSelect("01/01/" + i, this.msFecha2);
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
	 * Cuenta de inspecciones agrupada por tipo, orden y resultado.
	 * @param plAno
	 */
	public void crearSelectSimple(int plAno)
	{
		this.mlAno = plAno;
		// The table name depends on the year, so one select reads only one year's inspections;
		// refrescar adds the later years of a range.
		this.moSelect = new JSelect(solnoTra.tablasExtend.JTEEINSPECCIONES
				.getNombreTabla(plAno));
		this.moSelect.getFrom().addTabla(
				new JSelectUnionTablas(0,
						solnoTra.tablasExtend.JTEEINSPECCIONES
								.getNombreTabla(plAno),
						"TIPOS INSPECCIÓN", new String[]
						{ solnoTra.tablasExtend.JTEEINSPECCIONES
								.getCODIGOTIPOINSPECCIONNombre() },
						new String[]
						{ solnoTra.tablasExtend.JTEETIPOSINSPECCION
								.getCODIGOTIPOINSPECCIONNombre() }));

		// This fills position 0, named Cuenta, from NINSPEC. The fields below must follow the
		// lPosi order.
		this.moSelect.addCampo(0, solnoTra.tablasExtend.JTEEINSPECCIONES
				.getTablaNombre(plAno), solnoTra.tablasExtend.JTEEINSPECCIONES
				.getNINSPECNombre());
		this.moSelect.addCampo(
				solnoTra.tablasExtend.JTEEINSPECCIONES
						.getTablaNombre(plAno),
				solnoTra.tablasExtend.JTEEINSPECCIONES
						.getCODIGOTIPOINSPECCIONNombre());
		this.moSelect.addCampo("TIPOS INSPECCIÓN",
				solnoTra.tablasExtend.JTEETIPOSINSPECCION
						.getDESCRIPCIONNombre());
		this.moSelect.addCampo(
				solnoTra.tablasExtend.JTEEINSPECCIONES
						.getTablaNombre(plAno),
				solnoTra.tablasExtend.JTEEINSPECCIONES.getORDENNombre());
		this.moSelect.addCampo(
				solnoTra.tablasExtend.JTEEINSPECCIONES
						.getTablaNombre(plAno),
				solnoTra.tablasExtend.JTEEINSPECCIONES
						.getCODIGORESULTADONombre());

		// Every column except the count is grouped, so each row is one combination. A field added
		// above must also be added here.
		this.moSelect.addCampoGroup(solnoTra.tablasExtend.JTEEINSPECCIONES
				.getTablaNombre(plAno),
				JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());
		this.moSelect.addCampoGroup("TIPOS INSPECCIÓN",
				JTEETIPOSINSPECCION.getDESCRIPCIONNombre());
		this.moSelect.addCampoGroup(JTEEINSPECCIONES
				.getTablaNombre(plAno), solnoTra.tablasExtend.JTEEINSPECCIONES.getORDENNombre());
		this.moSelect.addCampoGroup(JTEEINSPECCIONES
				.getTablaNombre(plAno), solnoTra.tablasExtend.JTEEINSPECCIONES.getCODIGORESULTADONombre());
	}

	/**
	 * 
	 * @param psFecha1
	 *            dd/mm/yyyy
	 * @param psFecha2
	 *            dd/mm/yyyy
	 * @throws FechaMalException
	 */
	public void crearSelect(String psFecha1, String psFecha2)
			throws FechaMalException
	{
		JDateEdu loFecha1 = new JDateEdu(psFecha1);
		JDateEdu loFecha2 = new JDateEdu(psFecha2);
		this.msFecha2 = psFecha2;
		loFecha2.add(5, 1); // fecha2 + 1 --> Si la fecha está entre FechaInspe1 y fecha2 + 1 entonces está en los límnites.

		// The year comes from the first date only; refrescar reads the later years of the range.
		this.crearSelectSimple(loFecha1.getAno());

		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();

		// Field 12 of the inspections table is checked against the start date here and against the
		// extended end date below.
		loFiltro.addCondicion(0, 2,
				new int[]
				{ 12 }, new String[]
				{ loFecha1.toString() });
		loFiltro.addCondicion(0, -1,
				new int[]
				{ 12 }, new String[]
				{ loFecha2.toString() });

		// This resolves field indexes against the inspections table's own names and types, not
		// this query's columns.
		loFiltro.inicializar(
				solnoTra.tablasExtend.JTEEINSPECCIONES
						.getNombreTabla(this.mlAno),
				solnoTra.tablasExtend.JTEEINSPECCIONES.malTipos,
				solnoTra.tablasExtend.JTEEINSPECCIONES.masNombres);

		this.moSelect.getWhere().addCondicion(0, loFiltro);
	}

	/**
	 * Como crearSelect, con un filtro añadido por tipo de inspección y orden.
	 * @param psFecha1
	 * @param psFecha2
	 * @throws FechaMalException
	 */
	public void crearSelectSepivaExcluidos(String psFecha1, String psFecha2)
			throws FechaMalException
	{
		this.crearSelect(psFecha1, psFecha2);
		this.mbSepivaExcluidos = true;

		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();

		// Field 1 is the source of the type code column and field 9 is the source of the ORDEN
		// column. These conditions go into a second group on top of the date filter from
		// crearSelect.
		loFiltro.addCondicion(0, 0,
				new int[]
				{ 1 }, new String[]
				{ "14" });

		loFiltro.addCondicion(1, 0,
				new int[]
				{ 1 }, new String[]
				{ "82" });
		loFiltro.addCondicion(1, 0,
				new int[]
				{ 1 }, new String[]
				{ "85" });
		// Subfiltro: tipo 31 con orden mayor que 2
		JListDatosFiltroConj loFiltroInt = new JListDatosFiltroConj();
		loFiltroInt.addCondicion(0, 0,
				new int[]
				{ 1 }, new String[]
				{ "31" });
		loFiltroInt.addCondicion(0, 2,
				new int[]
				{ 9 }, new String[]
				{ "2" });
		
		// The inner group is attached with the same first argument, 1, as the "82" and "85"
		// conditions.
		loFiltro.addCondicion(1, loFiltroInt);

		loFiltro.inicializar(JTEEINSPECCIONES
				.getNombreTabla(this.mlAno), solnoTra.tablasExtend.JTEEINSPECCIONES.malTipos, solnoTra.tablasExtend.JTEEINSPECCIONES.masNombres);

		// This is added next to the date filter, which stays in effect.
		this.moSelect.getWhere().addCondicion(0, loFiltro);	

	}
}
