/*
 * Extends the expediente pool table with captions, key lookups, loading of related controllers and
 * a numbering reset. getTabla always loads from the server because getPasarACache returns false;
 * the row overload reads the key from fields 0, 1 and 2. Controllers obtained through
 * getControlador are kept per table name in moListaRelaciones. comprobarClaveCargar empties that
 * map whenever isMismaClave reports a changed key. reiniciarNumeracion empties the table and
 * writes a single row with code 1.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTBORRADOSCODIGOEXPEDIENTE;

import solnoTra.JDatosGeneralesP;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;

public class JTEEBORRADOSCODIGOEXPEDIENTE extends JTBORRADOSCODIGOEXPEDIENTE {
	private static final long serialVersionUID = 1L;

	/**
	 * Captions are resolved once, when the class loads, from the application's form texts for
	 * BORRADOSCODIGOEXPEDIENTE and the parent's field names.
	 */
	public static String[] masCaption = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("BORRADOSCODIGOEXPEDIENTE",masNombres);
	/**
	 * Cache of panel controllers keyed by related table name; it is transient, so it is left out
	 * of serialization.
	 */
	protected transient HashMap moListaRelaciones = new HashMap();

	public JTEEBORRADOSCODIGOEXPEDIENTE(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		moList.getFields().setCaptions(masCaption);
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}

	//Esta tabla no se pasa a caché
	public static boolean getPasarACache() {
		return false;
	}

	/**
	 * Carga el registro de la clave indicada, filtrando la caché o recuperándolo del servidor
	 */
	public static JTEEBORRADOSCODIGOEXPEDIENTE getTabla(String psCODIGOESTACION, String psANYO, String psCODIGOEXPEDIENTE, IServerServidorDatos poServer) throws Exception {
		JTEEBORRADOSCODIGOEXPEDIENTE loTabla;
		loTabla = new JTEEBORRADOSCODIGOEXPEDIENTE(poServer);
		// Because getPasarACache is false, only the else branch runs: a server query filtered on
		// the three key columns.
		if (getPasarACache()) {
			loTabla.recuperarTodosNormalCache();
			//addCondicion poniendo los valores de inicializacion filtro
			loTabla.moList.getFiltro().addCondicion(0, 0, JTBORRADOSCODIGOEXPEDIENTE.malCamposPrincipales, new String[] {
					psCODIGOESTACION, psANYO, psCODIGOEXPEDIENTE});
			loTabla.moList.filtrar();
		} else {
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
					0, JTBORRADOSCODIGOEXPEDIENTE.malCamposPrincipales,
					new String[] {psCODIGOESTACION, psANYO, psCODIGOEXPEDIENTE}), false);
		}
		return loTabla;
	}

	/**
	 * Carga el registro con la clave principal de la fila
	 */
	public static JTEEBORRADOSCODIGOEXPEDIENTE getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception {
		return getTabla(poFila.msCampo(0), poFila.msCampo(1), poFila.msCampo(2), poServer);
	}

	public void valoresDefecto() throws Exception {
	}

	protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
		if (!pbEsMismaclave) {
			//Si ha cambiado la clave se descartan las relaciones cargadas
			moListaRelaciones = null;
			moListaRelaciones = new HashMap();
		}
	}

	/**
	 * Builds a controller for psTabla from the current row and stores it, replacing any earlier
	 * controller for the same table.
	 */
	protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		IPanelControlador loAux = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getControlador(moList.moServidor, poMostrar, psTabla, moList.msTabla, moList.getFields().moFilaDatos());
		moListaRelaciones.put(psTabla, loAux);
	}

	protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		// Resets the controller cache for a new key before recording that key in
		// msCodigoRelacionado.
		comprobarClaveCargar(isMismaClave());
		if (!isMismaClave())
			msCodigoRelacionado = getClave();
		cargarControlador(psTabla, poMostrar);
	}

	public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		cargar(psTabla, poMostrar);
		return (IPanelControlador) moListaRelaciones.get(psTabla);
	}

	public IResultado guardar() throws Exception {
		// The key comparison is taken before the update, and msCodigoRelacionado is refreshed only
		// after a successful save under an unchanged key.
		boolean lbIsMismaClave = isMismaClave();
		comprobarClaveCargar(lbIsMismaClave);
		JResultado loResult = new JResultado("", true);
		loResult.addResultado(moList.update(true));
		if (loResult.getBien() && lbIsMismaClave) {
		}
		if (loResult.getBien() && lbIsMismaClave)
			msCodigoRelacionado = getClave();
		return loResult;
	}

	public IResultado borrar() throws Exception {
		IResultado loResult;
		loResult = moList.borrar(true);
		return loResult;
	}

	/**
	 * Borra todos los registros y reinicia la numeración en 1
	 */
	public void reiniciarNumeracion() throws Exception {
		this.recuperarTodosNormalSinCache();
		// Deletes the first row repeatedly until moveFirst finds none; the first failed delete
		// throws and stops the reset.
		while (this.moveFirst()) {
			IResultado loResult = getList().borrar(true);
			if (!loResult.getBien()) {
				throw new Exception(loResult.getMensaje());
			}
		}
		// The new row sets only the code field, to 1, before the update; an update failure throws.
		this.addNew();
		this.getCODIGOEXPEDIENTE().setValue(1);
		IResultado loResult = this.update(true);
		if (!loResult.getBien()) {
			throw new Exception(loResult.getMensaje());
		}
	}
}
