/*
 * Extends the generated extended-registration table with key lookup, search-panel settings, save
 * and delete. Unlike the base registration class, every relation goes through the application's
 * generic controller factory and is cached in moListaRelaciones only until the next request.
 * guardar clears that cache when the key has changed, runs the update, and on success with an
 * unchanged key records the key in msCodigoRelacionado.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTMATRICULASEXT;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMMATRICULASEXT;
import solnoTra.tablasControladoras.JT2MATRICULASEXT;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEEMATRICULASEXT extends JTMATRICULASEXT  {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Computed at class initialisation from the table name and field names; the constructor
	 * applies them.
	 */
	public final static String[] masCaption=((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions(JTMATRICULASEXT.msCTabla, JTMATRICULASEXT.masNombres); 

	/* Cachea las tablas relacionadas */
	@SuppressWarnings("rawtypes")
	protected transient HashMap moListaRelaciones;
	
	public JTEEMATRICULASEXT(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		moListaRelaciones=new HashMap(); 
		moList.getFields().setCaptions(masCaption);
		// Field 0 is configured the same way the base registration class configures its key.
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}

	/** 
	 * Esta tabla no se pasa a cache.
	 */
	public static boolean getPasarACache() { return false; }
	
	
	/**
	 * With getPasarACache false, only the server-side key filter runs.
	 */
	public static JTEEMATRICULASEXT getTabla(String psCODIGOMATRICULA, IServerServidorDatos poServer) throws Exception {
		JTEEMATRICULASEXT loTabla=new JTEEMATRICULASEXT(poServer);
		if (getPasarACache()) {
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0, 0,
					     		JTMATRICULASEXT.malCamposPrincipales, new String[]{psCODIGOMATRICULA});
			loTabla.moList.filtrar();	
		} else {
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 
					JTMATRICULASEXT.malCamposPrincipales, new String[]{psCODIGOMATRICULA}), false);	
		}
		
		return(loTabla);
	}
	/**
	 * Reads the key by its named column position rather than a fixed 0.
	 */
	public static JTEEMATRICULASEXT getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception {
		return(getTabla(poFila.msCampo(JTMATRICULASEXT.lPosiCODIGOMATRICULA), poServer));
	}
	
	/**
	 * masTextosDescripciones is first set to masCaption and then overwritten with three captions
	 * that line up with malDescripciones: plate, chassis and the ESBAJASN column.
	 */
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,
			IMostrarPantalla poMostrar) throws Exception{
		JPanelBusquedaParametros loParam=new JPanelBusquedaParametros();
		
		loParam.mlCamposPrincipales=JTFORMMATRICULASEXT.getFieldsEstaticos().malCamposPrincipales();
		loParam.masTextosDescripciones = masCaption;
		loParam.mbConDatos = false;
		loParam.mbMensajeSiNoExiste = true;
		
		loParam.malDescripciones = new int[] {JTFORMMATRICULASEXT.lPosiMATRICULA, 
				                              JTFORMMATRICULASEXT.lPosiBASTIDOR,
				                              JTFORMMATRICULASEXT.lPosiESBAJASN};
		loParam.masTextosDescripciones = new String[] {
				JTFORMMATRICULASEXT.getFieldEstatico(JTFORMMATRICULASEXT.lPosiMATRICULA).getCaption(), 
				JTFORMMATRICULASEXT.getFieldEstatico(JTFORMMATRICULASEXT.lPosiBASTIDOR).getCaption(),
				JTFORMMATRICULASEXT.getFieldEstatico(JTFORMMATRICULASEXT.lPosiESBAJASN).getCaption()};
		
		
		loParam.moControlador = new JT2MATRICULASEXT(poServer, poMostrar);
		JTFORMMATRICULASEXT loConsulta = new JTFORMMATRICULASEXT(poServer);
		loConsulta.crearSelectSimple();
		loParam.moTabla = loConsulta;
		 
		return(loParam);
	}
	
	
	public void valoresDefecto() throws Exception {
	}
	
	@SuppressWarnings("unchecked")
	protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
		if (! pbEsMismaclave) {
			moListaRelaciones=null;			//Antes de crear la clase, que se borre la anterior
			moListaRelaciones=new HashMap();
		}	
	}
	
	
	@SuppressWarnings("unchecked")
	protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		IPanelControlador loAux=((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getControlador(moList.moServidor, poMostrar, 
                        psTabla, moList.msTabla, moList.getFields().moFilaDatos());
		moListaRelaciones.put(psTabla, loAux);
	}
	
	
	/**
	 * No cache lookup happens here, so every call builds a new controller for psTabla.
	 */
	protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		comprobarClaveCargar(isMismaClave());
		if (!isMismaClave() ) msCodigoRelacionado=getClave();
		
		cargarControlador(psTabla, poMostrar);
		
	}
	@Override	
	public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		this.cargar(psTabla, poMostrar);
		return((IPanelControlador) moListaRelaciones.get(psTabla));
	}
	

	/**
	 * comprobarClaveCargar runs before the update, so a changed key empties the cache even if the
	 * save then fails.
	 */
	public IResultado guardar() throws Exception {
		boolean lbIsMismaClave=isMismaClave();
		comprobarClaveCargar(lbIsMismaClave);
		
		JResultado loResult = new JResultado("",true);
		
		loResult.addResultado(moList.update(true));
		
		if (loResult.getBien() && lbIsMismaClave) {	
		}	
		if (loResult.getBien() && lbIsMismaClave) msCodigoRelacionado=getClave();
		return loResult;
	}
	
	/**
	 * Deletes through moList.borrar(true) and returns that result unchanged; the relation cache is
	 * not touched.
	 */
	public IResultado borrar() throws Exception {
		IResultado loResult = moList.borrar(true);
		return loResult;
	}
}
