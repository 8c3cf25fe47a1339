/*
 * Extends the generated inspection-types table and also serves as an IConsulta query for generic
 * search forms. It defines letter codes for TIPOTRAFICO, which isPeriodica checks, along with
 * several numeric codes. getTabla loads all rows through the cache and then filters them on the
 * primary key. The two search-panel builders hand back a table already loaded with every row or
 * with only the enabled ones. crearSelect records an optional filter for a related table, and
 * refrescar applies it on the next reload. Related controllers are kept per table name in
 * moListaRelaciones, as in the other table extensions.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JUtilTabla;

import velmeZa.tablas.JTTIPOSINSPECCION;

import solnoTra.JDatosGeneralesP;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEETIPOSINSPECCION extends JTTIPOSINSPECCION implements IConsulta {

	private static final long serialVersionUID = 1L;

  /**
   * Letter codes stored in TIPOTRAFICO. isPeriodica compares the current row against the "P" code.
   */
  public static final String mcsTIPOTRAFICOPeriodica="P";
  public static final String mcsTIPOTRAFICOSubsanacionDefec="S";
  public static final String mcsTIPOTRAFICODuplicado="D";
  public static final String mcsTIPOTRAFICOVehAccidentados="A";
  public static final String mcsTIPOTRAFICOSeguridad="G";
  public static final String mcsTIPOTRAFICOCambioResidenciaOServicio="C";
  public static final String mcsTIPOTRAFICOVoluntaria="V";
  public static final String mcsTIPOTRAFICORehabilitacion="B";
  public static final String mcsTIPOTRAFICOReforma = "R";

  public final static int mclAlicanteTaximetro=31;
  public final static int mclAlicanteExpTITCarrozazo=2;
  public final static int mclAlicanteExpTITIndiv=3;
  public final static int mclAlicanteReformasConProyecto=7;
  public final static int mclAlicanteReformasSinProyecto=56;

	public static final int mclPeriodica = 0;
  
  public static final int mclMurciaVUI = 19;
  public static final int mclMurciaVUILote10 = 20;

	public static String[] masCaption = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales())
			.getTextosForms().getCaptions("TIPOS INSPECCI\u00d3N", masNombres);

	/**
	 * Holds the controller built for each related table name. It is replaced by an empty map
	 * whenever the key changes.
	 */
	protected HashMap moListaRelaciones = new HashMap();

	public static boolean getPasarACache() {
		return true;
	}

	public JTEETIPOSINSPECCION(final IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		moList.getFields().setCaptions(masCaption);
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}

	/**
	 * With the cache on, every row is loaded and then narrowed in memory by an equality-style
	 * condition on the primary key columns with the one code given.
	 */
	public static JTEETIPOSINSPECCION getTabla(final String psCODIGOTIPOINSPECCION, final IServerServidorDatos poServer)
			throws Exception {
		JTEETIPOSINSPECCION loTabla = new JTEETIPOSINSPECCION(poServer);
		if (getPasarACache()) {
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales,
					new String[] { psCODIGOTIPOINSPECCION });
			loTabla.moList.filtrar();
		} else {
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales,
					new String[] { psCODIGOTIPOINSPECCION }), false);
		}
		return loTabla;
	}

	/**
	 * The key code is taken from column 0 of the given row.
	 */
	public static JTEETIPOSINSPECCION getTabla(final IFilaDatos poFila, final IServerServidorDatos poServer) throws Exception {
		return getTabla(poFila.msCampo(0), poServer);
	}

	/**
	 * The panel gets a new instance loaded with every row, columns 0 and 1 as descriptions and no
	 * controller. The table is filled here, before it reaches the panel.
	 */
	public static JPanelBusquedaParametros getParamPanelBusq(final IServerServidorDatos poServer, final IMostrarPantalla poMostrar)
			throws Exception {
		JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
		loParam.mlCamposPrincipales = malCamposPrincipales;
		loParam.masTextosDescripciones = masCaption;
		loParam.mbConDatos = true;
		loParam.mbMensajeSiNoExiste = true;
		loParam.malDescripciones = new int[] { 0, 1 };
		loParam.masTextosDescripciones = null;
		loParam.moControlador = null;

		JTEETIPOSINSPECCION loConsulta = new JTEETIPOSINSPECCION(poServer);
		loConsulta.recuperarTodosNormal(getPasarACache());
		loParam.moTabla = loConsulta;

		return loParam;
	}

	/**
	 * Builds the same parameters, except that the loaded rows are filtered before the panel
	 * receives them.
	 */
	public static JPanelBusquedaParametros getParamPanelBusqHABILITADAS(final IServerServidorDatos poServer, final IMostrarPantalla poMostrar)
			throws Exception {
		JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
		loParam.mlCamposPrincipales = malCamposPrincipales;
		loParam.masTextosDescripciones = masCaption;
		loParam.mbConDatos = true;
		loParam.mbMensajeSiNoExiste = true;
		loParam.malDescripciones = new int[] { 0, 1 };
		loParam.masTextosDescripciones = null;
		loParam.moControlador = null;

		JTEETIPOSINSPECCION loConsulta = new JTEETIPOSINSPECCION(poServer);
		loConsulta.recuperarTodosNormal(getPasarACache());
		// solo las habilitadas
		loConsulta.getList().getFiltro().addCondicionAND(-3, 16, "1");
		loConsulta.getList().filtrar();
		// moList is replaced by a list built from the filtered rows. This way the panel's table
		// holds only those rows and not a filtered view over the full load.
		loConsulta.moList = JUtilTabla.clonarFilasListDatos(loConsulta.getList(), false);
		loParam.moTabla = loConsulta;

		return loParam;
	}

	@Override
	public void valoresDefecto() throws Exception {
	}

	protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
		if (!pbEsMismaclave) {
			this.moListaRelaciones = null;
			this.moListaRelaciones = new HashMap();
		}
	}

	/**
	 * The related controller is built from the current row given by moList.moFila() and stored
	 * under psTabla, replacing any earlier one.
	 */
	protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		IPanelControlador loAux;
		loAux = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getControlador(moList.moServidor, poMostrar, psTabla,
				moList.msTabla, moList.moFila());
		moListaRelaciones.put(psTabla, loAux);
	}

	/**
	 * The map reset and the update of msCodigoRelacionado both depend on isMismaClave, which is
	 * checked before the code is overwritten.
	 */
	protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		comprobarClaveCargar(isMismaClave());
		if (!isMismaClave()) {
			msCodigoRelacionado = getClave();
		}
		cargarControlador(psTabla, poMostrar);

	}

	/**
	 * Rebuilds the controller for psTabla on each call and returns the entry just stored.
	 */
	public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		cargar(psTabla, poMostrar);
		return (IPanelControlador) this.moListaRelaciones.get(psTabla);
	}

	/**
	 * Wraps the outcome of update(true) in a result that starts as success. Neither the relation
	 * map nor msCodigoRelacionado is changed here.
	 */
	public IResultado guardar() throws Exception {
		boolean lbIsMismaClave = isMismaClave();
		JResultado loResult = new JResultado("", true);
		loResult.addResultado(moList.update(true));
		if (loResult.getBien() && lbIsMismaClave) {
		}

		return loResult;
	}

	@Override
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
		// The rows of crearSelect's relation (all without one); the cache choice is getPasarACache.
		if (moFiltroRelac == null) recuperarTodosNormal(getPasarACache());
		else recuperarFiltrados(moFiltroRelac, getPasarACache(), pbLimpiarCache);
	}

	@Override
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {


	}

	/**
	 * Lets IConsulta callers see the same cache setting as the static lookups.
	 */
	@Override
	public boolean getPasarCache() {
		return JTEETIPOSINSPECCION.getPasarACache();
	}

	/** Rows related to the row of crearSelect (null: all rows). */
	private JListDatosFiltroConj moFiltroRelac;

	/**
	 * The filter is cleared first, so a call for any other table name falls back to loading all
	 * rows. Only "TIPOS PERIORICIDAD" maps to a column, and the related row is read only in that
	 * case, so it may be null for other names. For example, a related row whose column 0 is "M"
	 * gives the condition TIPOPERIOR equal to "M" joined with AND.
	 */
	@Override
	public void crearSelect(String msNomTabRelac, IFilaDatos moFilaDatosRelac) {
		moFiltroRelac = null;
		int llCampo = -1;
		if ("TIPOS PERIORICIDAD".equals(msNomTabRelac)) llCampo = lPosiTIPOPERIOR;
		if (llCampo >= 0) {
			moFiltroRelac = new JListDatosFiltroConj();
			moFiltroRelac.addCondicion(JListDatosFiltroConj.mclAND, JListDatosFiltroElem.mclTIgual, llCampo, moFilaDatosRelac.msCampo(0));
		}
	}

	/**
	 * The TIPOTRAFICO of the current row is compared without regard to case, so both "P" and "p"
	 * count as periodic.
	 */
	public boolean isPeriodica() {
		return this.getTIPOTRAFICO().getString().equalsIgnoreCase(mcsTIPOTRAFICOPeriodica);
	}

}
