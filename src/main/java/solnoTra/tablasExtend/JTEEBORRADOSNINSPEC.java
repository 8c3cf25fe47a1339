/*
 * Extends the inspection-number pool table with captions, search support through IConsulta, replay
 * of row changes, key lookups, loading of related controllers and a numbering reset.
 * getPasarACache and getPasarCache both report false, so getTabla always filters on the server by
 * the NINSPEC key, which the row overload reads from field 2. addFilaPorClave applies an incoming
 * row change to the loaded list, choosing insert, update or delete from the row's modification
 * type. Controllers from getControlador are cached per table name and discarded whenever
 * isMismaClave reports a new key.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTBORRADOSNINSPEC;

import solnoTra.JDatosGeneralesP;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

	public class JTEEBORRADOSNINSPEC extends JTBORRADOSNINSPEC implements IConsulta {
	private static final long serialVersionUID = 1;
	/**
	 * Captions are resolved once, when the class loads, from the application's form texts for
	 * BORRADOSNINSPEC and the parent's field names.
	 */
	public static String[] masCaption = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("BORRADOSNINSPEC",masNombres);
	/**
	 * Controller cache keyed by related table name; it is transient, so it is left out of
	 * serialization.
	 */
	protected transient HashMap moListaRelaciones = new HashMap();

	public JTEEBORRADOSNINSPEC(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		moList.getFields().setCaptions(masCaption);
		moList.getFields().get(0).setActualizarValorSiNulo(0);
		}

	//Esta tabla no se pasa a caché
	public static boolean getPasarACache(){
		return false;
	}

	/**
	 * Instance form of getPasarACache, for callers that hold an object rather than the class.
	 */
	public boolean getPasarCache(){
		return getPasarACache();
	}

	/**
	 * Adds no behaviour of its own; both flags pass straight to the parent.
	 */
	@Override	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
		super.refrescar(pbPasarACache, pbLimpiarCache);
	}

  //1 = modificación, 2 = alta, 3 = borrado
  public void addFilaPorClave(IFilaDatos poFila)  throws Exception {
    // Case 1 overwrites whichever row is current, not one located by key; case 3 deletes the
    // current row and ignores poFila's values; any other type throws.
    switch (poFila.getTipoModif()) {
      case 1:
        moList.getFields().cargar(poFila);
        moList.update(false);
        break;
      case 2:
        moList.addNew();
        moList.getFields().cargar(poFila);
        moList.update(false);
        break;
      case 3:
        moList.borrar(false);
        break;
      default:
        throw new Exception("Tipo modificación incorrecto");
    }
  }

	/**
	 * Carga el registro de la clave indicada, filtrando la caché o recuperándolo del servidor
	 */
	public static JTEEBORRADOSNINSPEC getTabla(String psNINSPEC, IServerServidorDatos poServer) throws Exception {
		JTEEBORRADOSNINSPEC loTabla;
		loTabla = new JTEEBORRADOSNINSPEC(poServer);
		// Only the else branch runs, because getPasarACache is false.
		if (getPasarACache()){
			loTabla.recuperarTodosNormalCache();
			//addCondicion poniendo los valores de inicializacion filtro
			loTabla.moList.getFiltro().addCondicion(0, 0,JTBORRADOSNINSPEC.malCamposPrincipales, new String[]{psNINSPEC});
			loTabla.moList.filtrar();
		} else {
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,JTBORRADOSNINSPEC.malCamposPrincipales, new String[]{psNINSPEC}), false);
		}
		return loTabla;
	}

	/**
	 * Carga el registro con la clave principal de la fila
	 */
	public static JTEEBORRADOSNINSPEC getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception {
		// Field 2 of the row is taken as the NINSPEC key.
		return getTabla(poFila.msCampo(2), poServer);
	}

	public void valoresDefecto() throws Exception{
	}

	protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
		if (! pbEsMismaclave) {
			//Si ha cambiado la clave se descartan las relaciones cargadas
			moListaRelaciones = null;
			moListaRelaciones = new HashMap() ;
		}
	}

	/**
	 * Stores the new controller under psTabla, replacing any earlier one for that table.
	 */
	protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		IPanelControlador loAux = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getControlador(moList.moServidor, poMostrar, psTabla, moList.msTabla, moList.getFields().moFilaDatos());
		moListaRelaciones.put(psTabla, loAux);
	}

	protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		// Clears cached controllers for a new key before msCodigoRelacionado records it.
		comprobarClaveCargar(isMismaClave());
		if (! isMismaClave())
			msCodigoRelacionado = getClave();
		cargarControlador(psTabla, poMostrar);
	}

	public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		cargar(psTabla, poMostrar);
		return (IPanelControlador) moListaRelaciones.get(psTabla);
	}

	public IResultado guardar() throws Exception {
		// Key state is captured before the update, and the related code is refreshed only after a
		// successful save under the same key.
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
		// Deletes the first row until none remain; a failed delete throws at once and stops the
		// reset.
		while (this.moveFirst()) {
		    IResultado loResult = getList().borrar(true);
		    if (!loResult.getBien()) {
		        throw new Exception(loResult.getMensaje());
		    }
		}
		// Only NINSPEC is set, to 1, on the single row written back; a failed update throws.
		this.addNew();
		this.getNINSPEC().setValue(1);
		IResultado loResult = this.update(true);
		if (!loResult.getBien()) {
		    throw new Exception(loResult.getMensaje());
		}
	}

}
