/*
 * Extends the JTTASASDGTCOMPRAS table with static loaders, default values for a new row,
 * search-panel setup and a cache of related-table controllers. The getTabla overloads build an
 * instance and fetch rows by CODIGOTASACOMPRA. valoresDefecto fills a new row from the
 * application's general data, and validarCampos overwrites some fields before saving. Controllers
 * from getControlador are kept in moListaRelaciones, which is replaced with an empty map whenever
 * isMismaClave reports false, in cargar and in guardar.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTTASASDGTCOMPRAS;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMTASASDGTCOMPRAS;
import solnoTra.tablasControladoras.JT2TASASDGTCOMPRAS;

import java.util.HashMap;

import utiles.JDateEdu;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;


public class JTEETASASDGTCOMPRAS extends JTTASASDGTCOMPRAS {

	private static final long serialVersionUID = 1L;
     /**
      * Runs at class load, so the application's general data must already be set and be a
      * JDatosGeneralesAplicacionModelo, or the cast fails and the class cannot initialise.
      */
     public static final String[] masCaption = ((JDatosGeneralesAplicacionModelo) (JDatosGeneralesP.getDatosGenerales())).getTextosForms().getCaptions("tasasdgtcompras", JTTASASDGTCOMPRAS.masNombres);
	public static final String mcsFORMAPAGOCCC = "CCC";
	public static final String mcsFORMAPAGOTARJETA = "TARJETA";
	
	public static final String mcsJUSTIFICANTE = "JUSTIFICANTE";

	/**
	 * Maps a related table name to the controller last built for it under the current key;
	 * transient, so it is left out of Java serialization.
	 */
	protected transient HashMap moListaRelaciones = new HashMap();
	
	public JTEETASASDGTCOMPRAS(IServerServidorDatos poServidorDatos){
		super(poServidorDatos);
		moList.getFields().setCaptions(masCaption);
		
		moList.getFields().get(JTTASASDGTCOMPRAS.lPosiCODIGOTASACOMPRA).setActualizarValorSiNulo(0);
		
	}
	
	public static boolean getPasarACache(){
		return false;
	}
	
	/**
	 * Because getPasarACache returns false, only the else branch runs: one filtered fetch on the
	 * key columns. The cache branch would load every row first and then filter in memory with the
	 * same key value.
	 */
	public static JTEETASASDGTCOMPRAS getTabla(String psCODIGOTASACOMPRA, IServerServidorDatos poServer) throws Exception{
		JTEETASASDGTCOMPRAS loTabla = new JTEETASASDGTCOMPRAS(poServer);
		if (getPasarACache()){
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0, 0, JTTASASDGTCOMPRAS.malCamposPrincipales, new String[] {psCODIGOTASACOMPRA});
			loTabla.moList.filtrar();
		} else 
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTTASASDGTCOMPRAS.malCamposPrincipales, new String[] {psCODIGOTASACOMPRA}), false);
		return loTabla;
	}
	
	/**
	 * Reads the key code from the given row and delegates to the string overload.
	 */
	public static JTEETASASDGTCOMPRAS getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception{
		return getTabla(poFila.msCampo(JTTASASDGTCOMPRAS.lPosiCODIGOTASACOMPRA), poServer);
	}
	
	
	
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws Exception{
		JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
		loParam.mlCamposPrincipales = JTFORMTASASDGTCOMPRAS.getFieldsEstaticos().malCamposPrincipales(); 
		

		loParam.masTextosDescripciones = masCaption;
		loParam.mbConDatos = false;
		loParam.mbMensajeSiNoExiste = true;

		// malDescripciones and the caption array below are parallel: entry i is the caption for
		// column malDescripciones[i], 11 entries each, so a column added or moved must change both
		// in the same order.
		loParam.malDescripciones = new int[]{JTFORMTASASDGTCOMPRAS.lPosiTIPO,JTFORMTASASDGTCOMPRAS.lPosiNUMERO,JTFORMTASASDGTCOMPRAS.lPosiIMPORTE,JTFORMTASASDGTCOMPRAS.lPosiFECHA,JTFORMTASASDGTCOMPRAS.lPosiNIF,JTFORMTASASDGTCOMPRAS.lPosiTIPOITV,JTFORMTASASDGTCOMPRAS.lPosiFORMAPAGO,JTFORMTASASDGTCOMPRAS.lPosiCODIGOUSUARIO,JTFORMTASASDGTCOMPRAS.lPosiNRC,JTFORMTASASDGTCOMPRAS.lPosiNUMEROAUTOLIQUIDACION,JTFORMTASASDGTCOMPRAS.lPosiJUSTIFICANTE};
		loParam.masTextosDescripciones = new String[]{JTFORMTASASDGTCOMPRAS.getFieldEstatico(JTFORMTASASDGTCOMPRAS.lPosiTIPO).getCaption(),JTFORMTASASDGTCOMPRAS.getFieldEstatico(JTFORMTASASDGTCOMPRAS.lPosiNUMERO).getCaption(),JTFORMTASASDGTCOMPRAS.getFieldEstatico(JTFORMTASASDGTCOMPRAS.lPosiIMPORTE).getCaption(),JTFORMTASASDGTCOMPRAS.getFieldEstatico(JTFORMTASASDGTCOMPRAS.lPosiFECHA).getCaption(),JTFORMTASASDGTCOMPRAS.getFieldEstatico(JTFORMTASASDGTCOMPRAS.lPosiNIF).getCaption(),JTFORMTASASDGTCOMPRAS.getFieldEstatico(JTFORMTASASDGTCOMPRAS.lPosiTIPOITV).getCaption(),JTFORMTASASDGTCOMPRAS.getFieldEstatico(JTFORMTASASDGTCOMPRAS.lPosiFORMAPAGO).getCaption(),JTFORMTASASDGTCOMPRAS.getFieldEstatico(JTFORMTASASDGTCOMPRAS.lPosiCODIGOUSUARIO).getCaption(),JTFORMTASASDGTCOMPRAS.getFieldEstatico(JTFORMTASASDGTCOMPRAS.lPosiNRC).getCaption(),JTFORMTASASDGTCOMPRAS.getFieldEstatico(JTFORMTASASDGTCOMPRAS.lPosiNUMEROAUTOLIQUIDACION).getCaption(),JTFORMTASASDGTCOMPRAS.getFieldEstatico(JTFORMTASASDGTCOMPRAS.lPosiJUSTIFICANTE).getCaption()};
		loParam.moControlador = new JT2TASASDGTCOMPRAS(poServer, poMostrar);
		
		
		// The query gets its simple select here, then becomes the table the search panel reads
		// from.
		JTFORMTASASDGTCOMPRAS loConsulta = new JTFORMTASASDGTCOMPRAS(poServer);
		loConsulta.crearSelectSimple();
				
		loParam.moTabla = loConsulta;
		
		return loParam;
	}
	
	
	/**
	 * Sets the current user's code, then applies the remaining defaults from the application's
	 * general-data record.
	 */
	public void valoresDefecto() throws Exception{
		getCODIGOUSUARIO().setValue(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getCodUsuario());
		
		valoresDefecto(JDatosGeneralesP.getDatosGenerales().getDatosGenerales());
	}
	
	
	public void valoresDefecto(JTEEDATOSGENERALES2 poDatosG) throws Exception {
		// NUMERO must be set before IMPORTE, because IMPORTE reads it back.
		getFECHA().setValue(new JDateEdu());
		getTIPO().setValue(JTEETASASDGT.mcsTIPOTASAPERIODICASCOMPLETO);
		getNIF().setValue(poDatosG.getCIFITV());
		getCCC().setValue(poDatosG.getDGTTASACOMPRACCC());
		getAPLICACION().setValue(poDatosG.getDGTTASACOMPRAAPLICACION());
		getNUMERO().setValue(poDatosG.getDGTTASACOMPRANUMEROPERIODICAS());
		// Amount is count times unit price, e.g. NUMERO 10 and a configured price of 2.5 give
		// 25.0.
		getIMPORTE().setValue(this.getNUMERO().getDouble() * poDatosG.getDGTTASACOMPRAPRECIOPERIODICA());
		getFORMAPAGO().setValue(poDatosG.getDGTTASACOMPRAFormaPago());
	}

	public void validarCampos() throws Exception {
		// Replaces any payment method entered on the row with the configured one, then copies TIPO
		// into TIPOITV.
		getFORMAPAGO().setValue(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getDGTTASACOMPRAFormaPago());
		getTIPOITV().setValue(getTIPO().getString());
	}
	
	/**
	 * On a key change the cached controllers belong to another record, so the map is swapped for
	 * an empty one; on the same key the cache is kept.
	 */
	protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception{
		if (!pbEsMismaclave){
			moListaRelaciones = null;
			moListaRelaciones = new HashMap();
		}
	}
	
	protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception{
		IPanelControlador loAux = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getControlador(moList.moServidor, poMostrar, psTabla, moList.msTabla, moList.getFields().moFilaDatos());
		moListaRelaciones.put(psTabla, loAux);
	}
	
	/**
	 * Clears the cache if needed, remembers the new key in msCodigoRelacionado, then builds the
	 * controller, so each call creates a fresh controller for psTabla.
	 */
	protected void cargar(String psTabla, IMostrarPantalla poMostrar)throws Exception{
		comprobarClaveCargar(isMismaClave());
		
		if ( ! isMismaClave()){
			msCodigoRelacionado = getClave();
		}
		cargarControlador(psTabla, poMostrar);
	}
	
	/**
	 * Returns the controller just stored by cargar; it replaces any earlier entry for the same
	 * table name.
	 */
	public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar)throws Exception{
		cargar(psTabla, poMostrar);
		return (IPanelControlador) moListaRelaciones.get(psTabla);
	}

	
	public IResultado guardar() throws Exception{
		boolean lbIsMismaClave = isMismaClave();
		
		// Checked before the update, so a save under a new key empties the controller cache.
		comprobarClaveCargar(lbIsMismaClave);
		
		JResultado loResult = new JResultado("", true);
		
		loResult.addResultado(moList.update(true));
		
		if (loResult.getBien() && lbIsMismaClave){
			
		}
		
		// The related key is updated only when the update succeeds and the key did not change.
		if (loResult.getBien() && lbIsMismaClave){
			msCodigoRelacionado = getClave();
		}
		return loResult;
	}

	/**
	 * Deletes through the list and returns its result unchanged.
	 */
	public IResultado borrar() throws Exception {
		IResultado loResult=moList.borrar(true);
		return loResult;
	}

}
