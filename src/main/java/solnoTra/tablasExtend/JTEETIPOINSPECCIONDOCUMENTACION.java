/*
 * Extends the generated inspection-type documentation table with captions from the application
 * texts, lookups by key, a search-panel setup and controllers for related tables. getTabla loads
 * the whole table through the cache and then filters it in memory on the primary key columns.
 * Because getPasarACache returns true, the server-side filter branch is not taken. getControlador
 * builds a controller for each related table and keeps it in moListaRelaciones under the table
 * name. That map is emptied whenever isMismaClave reports false.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTTIPOINSPECCIONDOCUMENTACION;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMTIPOINSPECCIONDOCUMENTACION;
import solnoTra.tablasControladoras.JT2TIPOINSPECCIONDOCUMENTACION;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEETIPOINSPECCIONDOCUMENTACION extends JTTIPOINSPECCIONDOCUMENTACION {

	private static final long serialVersionUID = 1L;

	/**
	 * Computed once when the class is initialized, by looking up the captions for the masNombres
	 * columns under this table's text key.
	 */
	public static String[] masCaption = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales())
			.getTextosForms().getCaptions("TIPOINSPECCIONDOCUMENTACION", masNombres);

	/**
	 * Maps a related table name to the IPanelControlador built for it. It is transient, so it is
	 * left out of serialization.
	 */
	protected transient HashMap moListaRelaciones = new HashMap();

	public JTEETIPOINSPECCIONDOCUMENTACION(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		moList.getFields().setCaptions(masCaption);
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}

	public static boolean getPasarACache() {
		return true;
	}

	/**
	 * With the cache on, every row is loaded into the list and then a condition on the primary key
	 * columns with the single given code narrows it with filtrar.
	 */
	public static JTEETIPOINSPECCIONDOCUMENTACION getTabla(String psCTIPOINSPECCIONDOCUMENTACION, IServerServidorDatos poServer)
			throws Exception {
		JTEETIPOINSPECCIONDOCUMENTACION loTabla = new JTEETIPOINSPECCIONDOCUMENTACION(poServer);
		if (getPasarACache()) {
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales,
					new String[] { psCTIPOINSPECCIONDOCUMENTACION });
			loTabla.moList.filtrar();
		} else {
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales,
					new String[] { psCTIPOINSPECCIONDOCUMENTACION }), false);
		}
		return loTabla;
	}

	/**
	 * The key code is read from column 0 of the given row.
	 */
	public static JTEETIPOINSPECCIONDOCUMENTACION getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception {
		return getTabla(poFila.msCampo(0), poServer);
	}

	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar)
			throws Exception {

		JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
		loParam.mlCamposPrincipales = JTFORMTIPOINSPECCIONDOCUMENTACION.getFieldsEstaticos().malCamposPrincipales();
		loParam.masTextosDescripciones = masCaption;
		loParam.mbConDatos = false;
		loParam.mbMensajeSiNoExiste = true;
		loParam.malDescripciones = new int[] { JTFORMTIPOINSPECCIONDOCUMENTACION.lPosiCODIGODOCUMENTACION, JTFORMTIPOINSPECCIONDOCUMENTACION.lPosiCODIGOTIPOINSPECION,
				JTFORMTIPOINSPECCIONDOCUMENTACION.lPosiMARCADODEFECTOSN,JTFORMTIPOINSPECCIONDOCUMENTACION.lPosiCODIGOTIPOREFORMA };
		// These captions come from the query's static fields in the same order as
		// malDescripciones, so the two arrays must be kept in step index by index.
		loParam.masTextosDescripciones = new String[] {
				JTFORMTIPOINSPECCIONDOCUMENTACION.getFieldEstatico(JTFORMTIPOINSPECCIONDOCUMENTACION.lPosiCODIGODOCUMENTACION).getCaption(),
				JTFORMTIPOINSPECCIONDOCUMENTACION.getFieldEstatico(JTFORMTIPOINSPECCIONDOCUMENTACION.lPosiCODIGOTIPOINSPECION).getCaption(),
				JTFORMTIPOINSPECCIONDOCUMENTACION.getFieldEstatico(JTFORMTIPOINSPECCIONDOCUMENTACION.lPosiMARCADODEFECTOSN).getCaption(),
				JTFORMTIPOINSPECCIONDOCUMENTACION.getFieldEstatico(JTFORMTIPOINSPECCIONDOCUMENTACION.lPosiCODIGOTIPOREFORMA).getCaption()};

		loParam.moControlador = new JT2TIPOINSPECCIONDOCUMENTACION(poServer, poMostrar);

		JTFORMTIPOINSPECCIONDOCUMENTACION loConsulta = new JTFORMTIPOINSPECCIONDOCUMENTACION(poServer);
		// The select is built before the query object is handed to the panel as its table.
		loConsulta.crearSelectSimple();
		loParam.moTabla = loConsulta;

		return loParam;
	}

	@Override
	public void valoresDefecto() throws Exception {
	}

	/**
	 * A changed key gives a fresh, empty map, so controllers built for the previous record are
	 * dropped.
	 */
	protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
		if (!pbEsMismaclave) {
			this.moListaRelaciones = null;
			this.moListaRelaciones = new HashMap();
		}
	}

	/**
	 * Asks the application model for the controller of psTabla, related to this table and its
	 * current field row. Any earlier entry for the same name is overwritten.
	 */
	protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		IPanelControlador loAux;
		loAux = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getControlador(moList.moServidor, poMostrar, psTabla,
				moList.msTabla, moList.getFields().moFilaDatos());
		moListaRelaciones.put(psTabla, loAux);
	}

	/**
	 * isMismaClave is checked before msCodigoRelacionado is replaced with the current key, so the
	 * reset and the stored code follow the same comparison.
	 */
	protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		comprobarClaveCargar(isMismaClave());
		if (!isMismaClave()) {
			msCodigoRelacionado = getClave();
		}
		cargarControlador(psTabla, poMostrar);

	}

	/**
	 * Each call goes through cargar, so the model is asked again and the map entry is replaced
	 * before it is returned.
	 */
	public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		cargar(psTabla, poMostrar);
		return (IPanelControlador) this.moListaRelaciones.get(psTabla);
	}

	/**
	 * Key equality is captured before the update. The result starts as success and takes in the
	 * update outcome. msCodigoRelacionado is refreshed only when the save succeeded and the key
	 * was unchanged.
	 */
	public IResultado guardar() throws Exception {
		boolean lbIsMismaClave = isMismaClave();
		comprobarClaveCargar(lbIsMismaClave);
		JResultado loResult = new JResultado("", true);
		loResult.addResultado(moList.update(true));
		if (loResult.getBien() && lbIsMismaClave) {
		}
		if (loResult.getBien() && lbIsMismaClave) {
			msCodigoRelacionado = getClave();
		}

		return loResult;
	}

	@Override
	public IResultado borrar() throws Exception {
		// Deletes through the list and returns its result directly, leaving moListaRelaciones
		// untouched.
		IResultado loResult = moList.borrar(true);
		return loResult;
	}

}
