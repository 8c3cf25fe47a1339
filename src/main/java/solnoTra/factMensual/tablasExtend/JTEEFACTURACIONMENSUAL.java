/*
 * Monthly invoice table with helpers for lookup, editing, deletion and numbering. getTabla reads
 * one invoice by station, year and number. It either filters a full cached read or runs a filtered
 * query, as chosen by getPasarACache, which returns false. Related panel controllers are kept per
 * table name in a map, which is replaced whenever the current key changes. Deletion runs as
 * JActBorrarFactMensual on the server, and a new number is one more than the value read back for
 * the same station and year, or 1 if none. GestionProyectoTabla exposes these helpers to the
 * generic application framework.
 */
package solnoTra.factMensual.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSTabla;
import ListDatos.JSelect;

import velmeZa.tablas.JTFACTURACIONMENSUAL;

import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.consultas.JTFORMFACTURACIONMENSUAL;
import solnoTra.factMensual.forms.JPanelFACTURACIONMENSUAL;
import solnoTra.factMensual.tablasControladoras.JT2FACTURACIONMENSUAL;

import java.util.HashMap;

import utilesGUIx.aplicacion.IGestionProyecto;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;
import utilesGUIx.panelesGenericos.JConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEEFACTURACIONMENSUAL extends JTFACTURACIONMENSUAL {

	private static final long serialVersionUID = 1L;

	/**
	 * One caption per column name of the base table, taken from the form texts under
	 * FacturacionMensual. The constructor applies these captions to the field list.
	 */
	public static final String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions(
			"FacturacionMensual", JTFACTURACIONMENSUAL.masNombres);

	/**
	 * Controllers keyed by related table name and filled by cargarControlador. The map is
	 * transient, so it is not serialized with the table.
	 */
	protected transient HashMap moListaRelaciones = new HashMap();

	public JTEEFACTURACIONMENSUAL(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		moList.getFields().setCaptions(masCaption);
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}

	public static boolean getPasarACache() {
		return false;
	}

	/**
	 * With caching off, only the row whose key fields match the three values is fetched. The
	 * cached branch would read the whole table and filter it locally.
	 */
	public static JTEEFACTURACIONMENSUAL getTabla(String psESTACION, String psANYO, String psNUMFACT,
			IServerServidorDatos poServer) throws Exception {
		JTEEFACTURACIONMENSUAL loTabla = new JTEEFACTURACIONMENSUAL(poServer);
		if (getPasarACache()) {
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0, 0, JTFACTURACIONMENSUAL.malCamposPrincipales,
					new String[] { psESTACION, psANYO, psNUMFACT });
			loTabla.moList.filtrar();
		} else {
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTFACTURACIONMENSUAL.malCamposPrincipales,
					new String[] { psESTACION, psANYO, psNUMFACT }), false);
		}
		return loTabla;
	}

	/**
	 * Columns 0, 1 and 2 of the row are taken as station, year and invoice number, in that order.
	 */
	public static JTEEFACTURACIONMENSUAL getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception {
		return getTabla(poFila.msCampo(0), poFila.msCampo(1), poFila.msCampo(2), poServer);
	}

	/**
	 * Builds parameters for a key search panel. It uses the key fields of the form query,
	 * description columns 3 to 37, a JT2FACTURACIONMENSUAL controller and a simple select over
	 * JTFORMFACTURACIONMENSUAL as the data source.
	 */
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar)
			throws Exception {
		JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
		loParam.mlCamposPrincipales = JTFORMFACTURACIONMENSUAL.malCamposPrincipales;
		loParam.masTextosDescripciones = masCaption;
		loParam.mbConDatos = false;
		loParam.mbMensajeSiNoExiste = true;
		loParam.malDescripciones = new int[] { 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21,
				22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37 };
		loParam.masTextosDescripciones = null;
		loParam.moControlador = new JT2FACTURACIONMENSUAL(poServer, poMostrar, null);
		JTFORMFACTURACIONMENSUAL loConsulta = new JTFORMFACTURACIONMENSUAL(poServer, JDatosGeneralesP
				.getDatosGenerales().getItv());
		loConsulta.crearSelectSimple();
		loParam.moTabla = loConsulta;
		return loParam;
	}

	public void valoresDefecto() throws Exception {
	}

	/**
	 * When the key changes, the map is replaced and controllers built for the previous record are
	 * dropped. With the same key they are kept.
	 */
	protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
		if (!pbEsMismaclave) {
			moListaRelaciones = null;
			moListaRelaciones = new HashMap();
		}

	}

	protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		IPanelControlador loAux = JDatosGeneralesP.getDatosGenerales().getControlador(moList.moServidor, poMostrar,
				psTabla, moList.msTabla, moList.getFields().moFilaDatos());
		moListaRelaciones.put(psTabla, loAux);
	}

	/**
	 * The map is reset and msCodigoRelacionado updated before the controller is built, so the new
	 * controller belongs to the current key.
	 */
	protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		comprobarClaveCargar(isMismaClave());
		if (!isMismaClave())
			msCodigoRelacionado = getClave();
		cargarControlador(psTabla, poMostrar);
	}

	/**
	 * Builds the controller for psTabla again on every call and returns the one just stored,
	 * replacing any earlier entry under that name.
	 */
	public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		cargar(psTabla, poMostrar);
		return (IPanelControlador) moListaRelaciones.get(psTabla);
	}

	/**
	 * msCodigoRelacionado is refreshed only when the save succeeded and the key was unchanged.
	 */
	public IResultado guardar() throws Exception {
		boolean lbIsMismaClave = isMismaClave();
		comprobarClaveCargar(lbIsMismaClave);
		JResultado loResult = new JResultado("", true);
		loResult.addResultado(moList.update(true));
		if (loResult.getBien()) {
			if (lbIsMismaClave) {

			}
		}

		if (loResult.getBien()) {
			if (lbIsMismaClave) {
				msCodigoRelacionado = getClave();

			}
		}
		return loResult;
	}

	/**
	 * Runs the whole deletion, lines and header, as one server-side action and returns its result.
	 */
	public IResultado borrar() throws Exception {
		JActBorrarFactMensual loBo = new JActBorrarFactMensual(this);
		IResultado loResult = moList.moServidor.ejecutarServer(loBo);
		return loResult;
	}

	/**
	 * Selects the invoice-number column of FacturacionMensual, filtered by this row's station and
	 * year, and derives NUMFACT from the first value returned.
	 */
	public void establecerNumFact() throws Exception {
		JSelect loSelect = new JSelect("FacturacionMensual");
		loSelect.addCampo(2, "FacturacionMensual", getNUMFACTNombre());
		loSelect.getWhere().addCondicionAND(0, 0, getESTACION().getString());
		loSelect.getWhere().addCondicionAND(0, 1, getANYO().getString());
		loSelect.getWhere().inicializar(moList);
		JListDatos loList = new JListDatos(moList.moServidor, "FacturacionMensual", new String[] { "" },
				new int[] { 0 }, new int[] { 0 });
		loList.recuperarDatosNoCacheNormal(loSelect);
		if (loList.moveFirst()) {
			// For example, if the select returns 41, NUMFACT becomes 42. With no rows returned,
			// numbering starts at 1.
			getNUMFACT().setValue(loList.getFields(0).getInteger() + 1);
		} else {
			getNUMFACT().setValue(1);
		}
	}

	/**
	 * Copies this invoice's NUMFACT onto every given line and keeps each line locally with
	 * update(false). An empty list is left untouched, and NUMFACT must already be set when this
	 * runs.
	 */
	public void establecerNumFactLineas(JTEEFACTURACIONMENSUALLINEAS poLineas) throws Exception {
		if (poLineas.moveFirst()) {
			do {
				poLineas.getNUMFACT().setValue(getNUMFACT().getString());
				poLineas.update(false);
			} while (poLineas.moveNext());
		}
	}

	/**
	 * Adapter for the application framework. Each of its methods ignores psTabla and works with
	 * JTEEFACTURACIONMENSUAL or its JT2FACTURACIONMENSUAL controller.
	 */
	public static class GestionProyectoTabla implements IGestionProyecto {

		public JSTabla getTabla(IServerServidorDatos poServer, String psTabla) throws Exception {

			return new JTEEFACTURACIONMENSUAL(poServer);
		}

		public IPanelControlador getControlador(IServerServidorDatos poServer, IMostrarPantalla poMostrar,
				String psTabla, String psTablaRelac, IFilaDatos poDatosRelac) throws Exception {
			IPanelControlador loResult = null;

			loResult = new JT2FACTURACIONMENSUAL(poServer, poMostrar, psTablaRelac, poDatosRelac);
			return loResult;
		}

		public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar,
				String psTabla) throws Exception {
			return JTEEFACTURACIONMENSUAL.getParamPanelBusq(poServer, poMostrar);
		}

		public void mostrarEdicion(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla,
				IFilaDatos poFila) throws Exception {
			// The invoice is read again by the row's key before the edit panel opens, so the panel
			// works on the stored record.
			JTEEFACTURACIONMENSUAL loObj = JTEEFACTURACIONMENSUAL.getTabla(poFila, poServer);
			JPanelFACTURACIONMENSUAL loPanel = new JPanelFACTURACIONMENSUAL();
			loPanel.setDatos(loObj, null, null);
			poMostrar.mostrarEdicion((IFormEdicionNavegador) loPanel, (Object) loPanel);
		}

		public IFilaDatos buscar(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla)
				throws Exception {
			IConsulta loConsulta = null;
			JSTabla loTabla = null;
			boolean lbCache = false;

			loTabla = new JTEEFACTURACIONMENSUAL(poServer);
			lbCache = JTEEFACTURACIONMENSUAL.getPasarACache();

			// With caching off, the search runs over the simple select of
			// JTFORMFACTURACIONMENSUAL. The unloaded table object is still passed to
			// mostrarBusqueda alongside it.
			if (lbCache) {
				loTabla.recuperarTodosNormal(lbCache);
				loConsulta = new JConsulta(loTabla, true);
			} else {
				JTFORMFACTURACIONMENSUAL loConsulta1 = new JTFORMFACTURACIONMENSUAL(poServer, JDatosGeneralesP
						.getDatosGenerales().getItv());
				loConsulta1.crearSelectSimple();
				loConsulta = loConsulta1;
			}
			return JDatosGeneralesP.getDatosGenerales().mostrarBusqueda(loConsulta, loTabla);
		}

	}

}
