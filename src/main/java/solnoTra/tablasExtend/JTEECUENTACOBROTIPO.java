/*
 * Extends the account-collection-type table with captions from the application's text store, key
 * lookup, row replay and a per-record cache of related controllers. getTabla builds a fresh
 * instance and, because getPasarACache is true, loads the full cached set and then filters it to
 * one code. addFilaPorClave applies an incoming row change to the list. getControlador runs
 * cargar, which clears the controller map when isMismaClave() is false and then builds the
 * requested controller through the application-wide data object.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTCUENTACOBROTIPO;

import solnoTra.JDatosGeneralesP;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JT2GENERICO;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEECUENTACOBROTIPO extends JTCUENTACOBROTIPO implements IConsulta {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Evaluated when the class loads, so JDatosGeneralesP.getDatosGenerales() must already return
	 * a JDatosGeneralesAplicacionModelo at that point, or class initialisation fails.
	 */
	public static String []masCaption = ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales())
			.getTextosForms().getCaptions("CUENTACOBROTIPO", JTCUENTACOBROTIPO.masNombres);
	
	protected HashMap moListaRelaciones=new HashMap();
	//el string es el nombre de la tabla relacionada y el 
	//valor representa el controlador
	public final static String mcsCliente="0";
	public final static String mcsProveedor="1";
	public final static String mcsGasto="2";
	
	public JTEECUENTACOBROTIPO(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		moList.getFields().setCaptions(masCaption);
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}
	
	public static boolean getPasarACache(){
		return true;
	}
	public boolean getPasarCache(){
		return JTEECUENTACOBROTIPO.getPasarACache(); 
	}
	/**
	 * Both arguments are ignored; the reload always passes getPasarCache(), which is true.
	 */
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception{
		recuperarTodosNormal(getPasarCache());
	}
	
	/**
	 * Cases 1 and 3 act on whatever row moList is currently on, so the caller must position the
	 * list first; any other type code throws.
	 */
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		switch(poFila.getTipoModif()) {
		case 1:
			this.moList.getFields().cargar(poFila);
			moList.update(false);
			break;
		case 2:
			// addNew comes first so the loaded values form a new row instead of overwriting the
			// current one.
			this.moList.addNew();
			this.moList.getFields().cargar(poFila);
			moList.update(false);
			break;
		case 3:
			// Removes the current row; none of poFila's values are read.
			this.moList.borrar(false);
			break;
		default:
			throw new Exception("Tipo modificación incorrecto");
		}
	}
	/**
	 * Returns a new instance that shows only the rows whose principal key fields match
	 * psCODIGOTIPOCCC; a code with no match leaves no rows visible rather than throwing.
	 */
	public static JTEECUENTACOBROTIPO getTabla(String psCODIGOTIPOCCC,IServerServidorDatos poServer) throws Exception {
		JTEECUENTACOBROTIPO loTabla=new JTEECUENTACOBROTIPO(poServer);
		if(JTEECUENTACOBROTIPO.getPasarACache()){
			loTabla.recuperarTodosNormalCache();
			// The condition filters the already-loaded full set, and it only takes effect once
			// filtrar() runs on the next line.
			loTabla.moList.getFiltro().addCondicion(0, 0, JTCUENTACOBROTIPO.malCamposPrincipales, new String[] {psCODIGOTIPOCCC});
			loTabla.moList.filtrar();
		} else {
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,JTCUENTACOBROTIPO.malCamposPrincipales,new String[] {psCODIGOTIPOCCC}),false);
		}
		return loTabla;
	}
	public static JTEECUENTACOBROTIPO getTabla(IFilaDatos poFila,IServerServidorDatos poServer) throws Exception {
		// Takes column 0 of the row as the code, so poFila must carry the key there.
		return JTEECUENTACOBROTIPO.getTabla(poFila.msCampo(0), poServer);
	}

	
	
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar)
			throws Exception {

		JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
		loParam.mlCamposPrincipales = malCamposPrincipales;

		loParam.masTextosDescripciones = masCaption;

		loParam.mbConDatos = false;
		loParam.mbMensajeSiNoExiste = true;
		loParam.malDescripciones = new int[] { 1 };
		// Only column 1 is shown as the description, so only its caption is passed, in step with
		// malDescripciones.
		loParam.masTextosDescripciones = new String [] {JTEECUENTACOBROTIPO.masCaption[1]}; 
		JTEECUENTACOBROTIPO loObj = new JTEECUENTACOBROTIPO(poServer);
		JTEECUENTACOBROTIPO loObjC = new JTEECUENTACOBROTIPO(poServer);
		// The controller receives two separate instances, together with the same caching flag that
		// getTabla uses.
		JT2GENERICO loControlador = new JT2GENERICO (poMostrar,loObj,loObjC, JTEECUENTACOBROTIPO.getPasarACache());

		loParam.moControlador = loControlador;
		// The panel's lookup table is a third instance, distinct from both instances held by the
		// controller.
		loObj = new JTEECUENTACOBROTIPO(poServer);
		loParam.moTabla = loObj;
		return loParam;
	}

	@Override
	public void valoresDefecto() throws Exception {
	}
	/**
	 * When the record changes, the map is replaced so that controllers built for the previous
	 * record are not reused.
	 */
	protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
		if(!pbEsMismaclave) {
			this.moListaRelaciones=null;
			this.moListaRelaciones=new HashMap();		
		}
	}

	/**
	 * Cargar el controlador
	 * Debe hacerse previamente la comprobacion de que es la misma clave o no ya que esta no se se puede llamar multiples veces
	 * @param psTabla
	 * @param poMostrar
	 * @throws Exception
	 */
	
	
	protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		// Built from the current row, so every call creates a new controller and overwrites any
		// earlier one stored under psTabla.
		IPanelControlador loAux=((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getControlador(
				this.moList.moServidor,poMostrar, psTabla, this.moList.msTabla, this.moList.moFila());
		moListaRelaciones.put(psTabla, loAux);

	}
	protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		// The map is reset before msCodigoRelacionado is updated, because that check relies on
		// isMismaClave() still comparing against the previous record.
		comprobarClaveCargar(isMismaClave());

		if (isMismaClave() == false)
			msCodigoRelacionado =  getClave();
		cargarControlador(psTabla, poMostrar);
	}
	public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		cargar(psTabla, poMostrar);
		return (IPanelControlador)moListaRelaciones.get(psTabla);
	}

	
	@Override
	public IResultado guardar() throws Exception {
		// Read before update(true) runs, so it reflects the state before saving.
		boolean lbIsMismaClave=isMismaClave();
		JResultado loRes=new JResultado("",true);
		loRes.addResultado(moList.update(true));
		if(loRes.getBien() && lbIsMismaClave) {
			
		}
		return loRes;
	}

}
