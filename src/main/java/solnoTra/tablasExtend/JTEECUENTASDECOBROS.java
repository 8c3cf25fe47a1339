/*
 * Extends the collection-accounts table with captions, lookups by key, client or account number,
 * search-panel setups and a per-record cache of related objects. The single-key getTabla loads the
 * cached full set and filters it, while the lookups by client and by account number query the
 * server directly. cargar clears moListaRelaciones whenever isMismaClave() is false, then fills
 * it: "CLIENTES" gets a JTEECLIENTES table for this row's client code, created only while absent,
 * and any other name gets a controller from the application-wide data object. getCliente and
 * getControlador both go through cargar and then read from that map.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTCUENTASDECOBROS;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMCUENTASDECOBROS;
import solnoTra.tablasControladoras.JT2CUENTASDECOBROS;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEECUENTASDECOBROS extends JTCUENTASDECOBROS {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Evaluated when the class loads, so the application-wide data object must already be set up
	 * as a JDatosGeneralesAplicacionModelo.
	 */
	public static String []masCaption = ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales())
			.getTextosForms().getCaptions("CUENTAS DE COBROS", JTCUENTASDECOBROS.masNombres);

	public final static String mcsContado="0";
	public final static String mcsTarjetaCredito="2";
	
	protected HashMap moListaRelaciones=new HashMap();
	public JTEECUENTASDECOBROS(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		moList.getFields().setCaptions(masCaption);
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}
	public static boolean getPasarACache(){
		return true;
	}
	
	/**
	 * Loads every cached row and then narrows it to those whose principal key fields equal
	 * psCODIGOCUENTACOBRO; with no match the list shows no rows.
	 */
	public static JTEECUENTASDECOBROS getTabla(String psCODIGOCUENTACOBRO,IServerServidorDatos poServer) throws Exception {
		JTEECUENTASDECOBROS loTabla=new JTEECUENTASDECOBROS(poServer);
		if(JTEECUENTASDECOBROS.getPasarACache()){
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0, 0, JTCUENTASDECOBROS.malCamposPrincipales, new String[] {psCODIGOCUENTACOBRO});
			loTabla.moList.filtrar();
		} else {
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,JTCUENTASDECOBROS.malCamposPrincipales,new String[] {psCODIGOCUENTACOBRO}),false);
		}
		return loTabla;
	}
	/**
	 * Always asks the server for rows whose field 1 equals psCli, whatever getPasarACache returns.
	 */
	public static JTEECUENTASDECOBROS getTablaPorCliente(String psCli, IServerServidorDatos poServer) throws Exception {
		JTEECUENTASDECOBROS loTabla=new JTEECUENTASDECOBROS(poServer);
		loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,new int[] {1},new String[] {psCli}),false);
		return loTabla;
	}
	public static JTEECUENTASDECOBROS getTablaPorCCC(String psCuenta, IServerServidorDatos poServer) throws Exception {
		JTEECUENTASDECOBROS loTabla=new JTEECUENTASDECOBROS(poServer);
		// Same as getTablaPorCliente, but it matches on field 3.
		loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,new int[] {3},new String[] {psCuenta}),false);
		return loTabla;
	}
	public static JTEECUENTASDECOBROS getTabla(IFilaDatos poFila,IServerServidorDatos poServer) throws Exception {
		// Uses column 0 of poFila as the account code.
		return JTEECUENTASDECOBROS.getTabla(poFila.msCampo(0), poServer);
	}
	/**
	 * Search setup limited to one account type: the list comes from a form query whose select
	 * crearSelectCUENTACOBROTIPO builds from psTipo, and only the NOMBRE column is shown as the
	 * description.
	 */
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar,String psTipo)
	{

		JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
		loParam.mlCamposPrincipales = JTFORMCUENTASDECOBROS.getFieldsEstaticos().malCamposPrincipales();

		loParam.masTextosDescripciones = masCaption;

		loParam.mbConDatos = false;
		loParam.mbMensajeSiNoExiste = true;
		loParam.malDescripciones = new int[] { JTFORMCUENTASDECOBROS.lPosiNOMBRE };
		// Null replaces the captions set above, so no description texts are supplied for this
		// variant.
		loParam.masTextosDescripciones = null;

		JT2CUENTASDECOBROS loControlador = new JT2CUENTASDECOBROS (poServer,poMostrar);

		loParam.moControlador = loControlador;

		JTFORMCUENTASDECOBROS loObj = new JTFORMCUENTASDECOBROS(poServer);
		loObj.crearSelectCUENTACOBROTIPO(psTipo);
		
		
		loParam.moTabla = loObj;
		return loParam;
	}
	/**
	 * Search setup without a type filter: it uses the simple select and shows four description
	 * columns, client, cobrar, CCC and type.
	 */
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar)throws Exception
	{
		JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
		loParam.mlCamposPrincipales = JTFORMCUENTASDECOBROS.getFieldsEstaticos().malCamposPrincipales();

		loParam.masTextosDescripciones = masCaption;

		loParam.mbConDatos = false;
		loParam.mbMensajeSiNoExiste = true;
		loParam.malDescripciones = new int[] { JTFORMCUENTASDECOBROS.lPosiCODIGOCLIENTES,JTFORMCUENTASDECOBROS.lPosiCOBRAR, JTFORMCUENTASDECOBROS.lPosiCCC
				, JTFORMCUENTASDECOBROS.lPosiTIPO};
		// Captions come from the form's static field definitions in the same order as
		// malDescripciones, so both arrays must be changed together.
		loParam.masTextosDescripciones = new String [] {JTFORMCUENTASDECOBROS.getFieldEstatico(JTFORMCUENTASDECOBROS.lPosiCODIGOCLIENTES).getCaption()
				,JTFORMCUENTASDECOBROS.getFieldEstatico(JTFORMCUENTASDECOBROS.lPosiCOBRAR).getCaption()
				,JTFORMCUENTASDECOBROS.getFieldEstatico(JTFORMCUENTASDECOBROS.lPosiCCC).getCaption()
				,JTFORMCUENTASDECOBROS.getFieldEstatico(JTFORMCUENTASDECOBROS.lPosiTIPO).getCaption()
		}; 


		
		JT2CUENTASDECOBROS loControlador = new JT2CUENTASDECOBROS (poServer,poMostrar);
		loParam.moControlador = loControlador;

		JTFORMCUENTASDECOBROS loObj = new JTFORMCUENTASDECOBROS(poServer);
		loObj.crearSelectSimple();
		loParam.moTabla = loObj;
		return loParam;
	}
	@Override
	public void valoresDefecto() throws Exception {
	}
	
	/**
	 * When the record changes, both the cached client table and the controllers are dropped, so
	 * they are rebuilt for the new row.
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
		// Creates a new controller for the current row on every call and overwrites any earlier
		// one stored under psTabla.
		IPanelControlador loAux=((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getControlador(
				this.moList.moServidor,poMostrar, psTabla, this.moList.msTabla, this.moList.moFila());
		moListaRelaciones.put(psTabla, loAux);

	}
	
	protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		// The map is reset before msCodigoRelacionado is updated, because the check relies on
		// isMismaClave() still comparing against the previous record.
		comprobarClaveCargar(isMismaClave());

		if (isMismaClave() == false)
			msCodigoRelacionado =  getClave();
		// The name is matched ignoring case, but it is stored under psTabla exactly as given, so
		// getCliente's read under "CLIENTES" depends on the spelling used.
		if(psTabla.equalsIgnoreCase("CLIENTES")) {
			Object loObj=moListaRelaciones.get(psTabla);
			// The client table is reused while the key is unchanged; for example, a second
			// getCliente() call on the same row reads the cached table without querying again.
			if (loObj==null)
				moListaRelaciones.put(psTabla, JTEECLIENTES.getTabla(getCODIGOCLIENTES().getString(), moList.moServidor));
		} else {			
			cargarControlador(psTabla, poMostrar);
		}
	}
	public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		cargar(psTabla, poMostrar);
		return (IPanelControlador)moListaRelaciones.get(psTabla);
	}

	
	@Override
	public IResultado guardar() throws Exception {
		boolean lbIsMismaClave=isMismaClave();
		JResultado loRes=new JResultado("",true);
		loRes.addResultado(moList.update(true));
		if(loRes.getBien() && lbIsMismaClave) {
			
		}
		return loRes;
	}
	
	public JTEECLIENTES getCliente() throws Exception {
		// A null display is enough here because the "CLIENTES" branch of cargar never uses
		// poMostrar.
		cargar("CLIENTES",null);
		return (JTEECLIENTES)moListaRelaciones.get("CLIENTES");
	}
}
