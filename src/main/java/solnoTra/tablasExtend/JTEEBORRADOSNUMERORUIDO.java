/*
 * Adds lookup, change replay, related-panel and persistence behaviour to the generated table of
 * freed noise-test numbers. Both getTabla overloads load by the key (station, year, number) with a
 * server-side filter; the cache path is unused because getPasarACache returns false.
 * addFilaPorClave edits the current list record according to the row's modification type.
 * moListaRelaciones caches controllers built by cargarControlador and is reset when isMismaClave
 * says the key changed. guardar saves through moList.update(true) and reports the result as a
 * JResultado.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTBORRADOSNUMERORUIDO;

import solnoTra.JDatosGeneralesP;

import java.util.HashMap;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Freed NUMERORUIDO values per station and year, handed out again by JTEEBORRADOS; also usable through
 * IConsulta in the generic list window.
 */
public class JTEEBORRADOSNUMERORUIDO extends JTBORRADOSNUMERORUIDO implements IConsulta {
	private static final long serialVersionUID = 1L;
	/**
	 * Looked up once from the "BORRADOSNUMERORUIDO" texts for the masNombres fields; shared by all
	 * instances.
	 */
	public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("BORRADOSNUMERORUIDO",masNombres);
	/**
	 * Holds one controller per related table name, excluded from serialization.
	 */
	protected transient HashMap moListaRelaciones = new HashMap();

	public JTEEBORRADOSNUMERORUIDO(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		moList.getFields().setCaptions(masCaption);
	}

	//Esta tabla no se pasa a caché
	public static boolean getPasarACache(){
		// Always false, so loading never reads the cache and getPasarCache mirrors this.
		return false;
	}

	public boolean getPasarCache(){
		return getPasarACache();
	}

	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
		super.refrescar(pbPasarACache, pbLimpiarCache);
	}

	/**
	 * The caller must position moList on the affected record for modify and delete; new rows are
	 * appended first. Any unrecognised type throws.
	 */
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		switch (poFila.getTipoModif()) {
			case IFilaDatos.mclModificado:
				moList.getFields().cargar(poFila);
				moList.update(false);
				break;
			case IFilaDatos.mclNuevo:
				moList.addNew();
				moList.getFields().cargar(poFila);
				moList.update(false);
				break;
			case IFilaDatos.mclBorrado:
				moList.borrar(false);
				break;
			default:
				throw new Exception("Tipo modificación incorrecto");
		}
	}

	/**
	 * Carga el registro de la clave indicada (estación, año, número)
	 */
	public static JTEEBORRADOSNUMERORUIDO getTabla(String psCODIGOESTACION, String psANYO, String psNUMERORUIDO, IServerServidorDatos poServer) throws Exception {
		JTEEBORRADOSNUMERORUIDO loTabla = new JTEEBORRADOSNUMERORUIDO(poServer);
		if (getPasarACache()) {
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0, 0, JTBORRADOSNUMERORUIDO.malCamposPrincipales, new String[] {psCODIGOESTACION, psANYO, psNUMERORUIDO});
			loTabla.moList.filtrar();
		} else {
			// Element 0 filters malCamposPrincipales by the three values in key order.
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTBORRADOSNUMERORUIDO.malCamposPrincipales, new String[] {psCODIGOESTACION, psANYO, psNUMERORUIDO}), false);
		}
		return loTabla;
	}

	/**
	 * Carga el registro con la clave principal de la fila (campos 0, 1 y 2)
	 */
	public static JTEEBORRADOSNUMERORUIDO getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception {
		// Fields 0 to 2 of the row are passed as station, year and number.
		return getTabla(poFila.msCampo(0), poFila.msCampo(1), poFila.msCampo(2), poServer);
	}

	public void valoresDefecto() throws Exception {
	}

	/**
	 * Only a key change discards the stored controllers.
	 */
	protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
		if (!pbEsMismaclave) {
			//Si ha cambiado la clave se descartan las relaciones cargadas
			moListaRelaciones = new HashMap();
		}
	}

	protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		// Built from the current row's data, so the related panel is bound to the record loaded at
		// call time.
		IPanelControlador loAux = JDatosGeneralesP.getDatosGenerales().getControlador(moList.moServidor, poMostrar, psTabla, moList.msTabla, moList.getFields().moFilaDatos());
		moListaRelaciones.put(psTabla, loAux);
	}

	protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		// Emptying the map comes before cargarControlador stores the new controller.
		comprobarClaveCargar(isMismaClave());
		if (!isMismaClave())
			msCodigoRelacionado = getClave();
		cargarControlador(psTabla, poMostrar);
	}

	public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		cargar(psTabla, poMostrar);
		// Fetches the controller that cargar has just placed under this table name.
		return (IPanelControlador) moListaRelaciones.get(psTabla);
	}

	public IResultado guardar() throws Exception {
		// The key state is read once, before saving, and drives both the reset and the final
		// check.
		boolean lbIsMismaClave = isMismaClave();
		comprobarClaveCargar(lbIsMismaClave);
		// Begins as success with an empty message; the update outcome is added afterwards.
		JResultado loResult = new JResultado("", true);
		loResult.addResultado(moList.update(true));
		if (loResult.getBien() && lbIsMismaClave)
			msCodigoRelacionado = getClave();
		return loResult;
	}

	public IResultado borrar() throws Exception {
		return moList.borrar(true);
	}
}
