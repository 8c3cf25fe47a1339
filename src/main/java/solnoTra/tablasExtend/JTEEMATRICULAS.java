/*
 * Extends the generated vehicle registration table with lookup factories, search-panel settings, a
 * first-registration date check, lazily loaded related records and vehicle-type helpers. Related
 * tables and controllers are cached in moListaRelaciones under the relation name. cargar clears
 * that cache whenever isMismaClave reports a different key, so a getter such as getHOMOLOGACION
 * reloads for a new row. bEsAutobus, bEsRemolque and rellenarParametros all read through those
 * cached relations.
 */
package solnoTra.tablasExtend;

import ListDatos.ECampoError;
import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas2.JTTIPOSMOTOR2;

import solnoTra.JDatosGenerales;
import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMMATRICULAS;
import solnoTra.tablasControladoras.JT2MATRICULAS;

import java.util.HashMap;

import utiles.JConversiones;
import utiles.JFormat;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEEMATRICULAS extends JTMATRICULAS  {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Resolved once, in the static block, from the application's form texts for "MATRÍCULAS"; each
	 * constructor applies them to its fields.
	 */
	public static String[] masCaption;

	/* Cachea las tablas relacionadas */ 
	protected HashMap moListaRelaciones;
	
	static {
		// Runs at class load; the cast throws ClassCastException unless the general data object is
		// a JDatosGeneralesAplicacionModelo.
		masCaption=((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("MATRÍCULAS", JTMATRICULAS.masNombres);
	}	
	
	public JTEEMATRICULAS(IServerServidorDatos poServidorDatos) {
		super(poServidorDatos);
		moListaRelaciones=new HashMap(); 
		moList.getFields().setCaptions(masCaption);
		getCODIGOMATRICULA().setActualizarValorSiNulo(0);
	}

	/** 
	 * Esta tabla no se pasa a cache.
	 */
	public static boolean getPasarACache() { return false; }
	
	/**
	 * Builds a fresh table and fetches from the server only the rows matching psBas on field
	 * position 2; getTablaPorMatricula does the same on position 1.
	 */
	public static JTEEMATRICULAS getTablaPorBastidor(String psBas, IServerServidorDatos poServer) throws Exception {
		JTEEMATRICULAS loTabla=new JTEEMATRICULAS(poServer);			
		loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 2, psBas), false);
		return(loTabla);
	}  
	public static JTEEMATRICULAS getTablaPorMatricula(String psMATRICULA, IServerServidorDatos poServer) throws Exception {
		JTEEMATRICULAS loTabla=new JTEEMATRICULAS(poServer);			
		loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 1, psMATRICULA), false);
		return(loTabla);
	}
	
	/**
	 * getPasarACache returns false, so only the else branch runs: a server-side filter on the
	 * primary key fields with the single value. The cache branch would instead load every row and
	 * filter locally.
	 */
	public static JTEEMATRICULAS getTabla(String psCODIGOMATRICULA, IServerServidorDatos poServer) throws Exception {
		JTEEMATRICULAS loTabla=new JTEEMATRICULAS(poServer);
		if (getPasarACache()) {
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0, 0,
					     		JTMATRICULAS.malCamposPrincipales, new String[]{psCODIGOMATRICULA});
			loTabla.moList.filtrar();	
		} else {
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 
					JTMATRICULAS.malCamposPrincipales, new String[]{psCODIGOMATRICULA}), false);	
		}
		
		return(loTabla);
	}
	/**
	 * Takes column 0 of poFila as the key value.
	 */
	public static JTEEMATRICULAS getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception {
		return(getTabla(poFila.msCampo(0), poServer));
	}

	/**
	 * Search panel uses the JTFORMMATRICULAS key fields, shows plate, chassis and
	 * first-registration-date columns as descriptions, opens JT2MATRICULAS as controller and reads
	 * from a simple select.
	 */
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,
			IMostrarPantalla poMostrar) throws Exception{
		JPanelBusquedaParametros loParam=new JPanelBusquedaParametros();
		
		loParam.mlCamposPrincipales=JTFORMMATRICULAS.getFieldsEstaticos().malCamposPrincipales();
		loParam.mbConDatos = false;
		loParam.mbMensajeSiNoExiste = true;
		loParam.malDescripciones = new int[] {JTFORMMATRICULAS.lPosiMATRICULA, JTFORMMATRICULAS.lPosiBASTIDOR, JTFORMMATRICULAS.lPosiFECHA1MATRICU};
		loParam.masTextosDescripciones = null;
		loParam.moControlador = new JT2MATRICULAS(poServer, poMostrar);
		JTFORMMATRICULAS loConsulta = new JTFORMMATRICULAS(poServer);
		loConsulta.crearSelectSimple();
		loParam.moTabla = loConsulta;
		 
		return(loParam);
	}
	
	public void valoresDefecto() throws Exception {
	}
	
	/**
	 * An empty date passes. Otherwise the date is compared with getNowBD for this table's server
	 * rather than with the local clock, and a later date throws.
	 */
	public void validarCampos() throws Exception {
		//Fecha de matriculación no puede ser mayor que hoy.
		if (!getFECHA1MATRICU().isVacio() && getFECHA1MATRICU().getDateEdu().compareTo( 
				JDatosGenerales.getNowBD(moList.moServidor))==1) {
			throw new Exception("-> La fecha de 1º matriculación no puede ser mayor que la fecha de hoy");
		}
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
                        psTabla, moList.msTabla, moList.moFila());
		moListaRelaciones.put(psTabla, loAux);
	}
	
	
	/**
	 * Clears the cache if the key changed, then records the current key in msCodigoRelacionado.
	 * The three named relations are loaded from the row's code fields only when not yet cached;
	 * any other name goes to cargarControlador.
	 */
	protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		comprobarClaveCargar(isMismaClave());
		Object loObj;
		if (! isMismaClave() ) msCodigoRelacionado=getClave();
		
			// Names match ignoring case and must equal the literals used by the getters below.
			if (psTabla.equalsIgnoreCase("CLASIFICACIÓN POR CONSTRUCCIÓN")) {
				loObj=moListaRelaciones.get(psTabla);
				if (loObj==null) 
					moListaRelaciones.put(psTabla, JTEECLASIFICACIONPORCONSTRUCCION.getTabla(this.getCLASICONTRUC().getString(), moList.moServidor));					
			}
			else if (psTabla.equalsIgnoreCase("CLASIFICACIÓN POR UTILIDAD")) {
				loObj=moListaRelaciones.get(psTabla);
				if (loObj==null) 
					moListaRelaciones.put(psTabla, JTEECLASIFICACIONPORUTILIDAD.getTabla(getCLASIUTILI().getString(), moList.moServidor));
			}	
			else if (psTabla.equalsIgnoreCase("THOMOLOGACIÓN")) {
				loObj=moListaRelaciones.get(psTabla);
				if (loObj==null) 
					moListaRelaciones.put(psTabla, JTEETHOMOLOGACION.getTabla(getCODIGOHOMOLOGACION().getString(), moList.moServidor));
			}			
			else
				cargarControlador(psTabla, poMostrar);
	}
	@Override	
	public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
		this.cargar(psTabla, poMostrar);
		return((IPanelControlador) moListaRelaciones.get(psTabla));
	}
	
	
	/**
	 * Saves through moList.update(true) and wraps its result; unlike JTEEMATRICULASEXT.guardar,
	 * this neither resets the relation cache nor updates msCodigoRelacionado.
	 */
	public IResultado guardar() throws Exception {
		boolean lbIsMismaClave=isMismaClave();		
		JResultado loResult = new JResultado("",true);
		
		loResult.addResultado(moList.update(true));
		
		if (loResult.getBien() && lbIsMismaClave) {	
		}	
		return loResult;
	}

	/**
	 * A null poMostrar is fine here because these names never reach cargarControlador.
	 */
	public JTEECLASIFICACIONPORCONSTRUCCION getCLASIFICACIONPORCONSTRUCCION() throws Exception{
		cargar("CLASIFICACIÓN POR CONSTRUCCIÓN", null);
		return((JTEECLASIFICACIONPORCONSTRUCCION) moListaRelaciones.get("CLASIFICACIÓN POR CONSTRUCCIÓN"));
	}
	public JTEECLASIFICACIONPORUTILIDAD getCLASIFICACIONPORUTILIDAD() throws Exception{
		cargar("CLASIFICACIÓN POR UTILIDAD", null);
		return((JTEECLASIFICACIONPORUTILIDAD) moListaRelaciones.get("CLASIFICACIÓN POR UTILIDAD"));
	}
	public JTEETHOMOLOGACION getHOMOLOGACION() throws Exception{
		cargar("THOMOLOGACIÓN", null);
		return((JTEETHOMOLOGACION) moListaRelaciones.get("THOMOLOGACIÓN"));
	}
	/**
	 * Falls back to psTipoVehiculo when the row's value is empty, e.g. "" with "T1" gives "T1".
	 */
	public String sTipoVehiculo(String psTipoVehiculo) {
		String lsResult=this.getTIPOVEHICULO().getString();
		if (lsResult.equals("")) lsResult=psTipoVehiculo;
		
		return(lsResult);
	}
	
	public boolean bEsPesado() {
		return JTEETIPOSVEHICULOS.bEsPesado(this.getTIPOVEHICULO().getString());
	}

	/**
	 * If the classification lookup returned no row, moveFirst fails and the answer is false;
	 * bEsRemolque follows the same rule with the ESREMOLQUES flag.
	 */
	public boolean bEsAutobus() throws Exception {
		JTEECLASIFICACIONPORCONSTRUCCION loClasif=this.getCLASIFICACIONPORCONSTRUCCION(); 
		if (loClasif.moList.moveFirst()) {
			return(loClasif.bEsAutobus());
		}
		return(false);
	}

	public boolean bEsRemolque() throws Exception {
		JTEECLASIFICACIONPORCONSTRUCCION loClasif=this.getCLASIFICACIONPORCONSTRUCCION(); 
		if (loClasif.moList.moveFirst()) {
			return(loClasif.getESREMOLQUES().getBoolean());
		}
		return(false);
	}	
	public boolean bEsGasolina() {
		return JTTIPOSMOTOR2.isGasolina(this.getMOTOR().getString());
	}
	public boolean bEsDiesel() {
		return JTTIPOSMOTOR2.isDiesel(this.getMOTOR().getString());
	}	

	public boolean bCatalizador() {
		return JTTIPOSMOTOR2.isGasolinaCatalizado(this.getMOTOR().getString());
	}
	
	/**
	 * When the row's decibel field is empty, both decibel and RPM come from the homologation
	 * record, even if RPM is set on the row.
	 */
	public void rellenarParametros(JParamDefectosX poParam) throws Exception{
		poParam.msRuidoDB=getRUIDODB().getString();
		poParam.msRuidoRPM=getRUIDORPM().getString();
		
		if (getRUIDODB().isVacio()) {
			poParam.msRuidoDB=getHOMOLOGACION().getRUIDODB().getString();
			poParam.msRuidoRPM=getHOMOLOGACION().getRUIDORPM().getString();
		}
	}
	
	/**
	 * Each code is padded to two digits, e.g. CLASICONTRUC 3 and CLASIUTILI 12 give "0312".
	 */
	public String getClasificacion() {
		StringBuffer loBuff=new StringBuffer();
		loBuff.append(JFormat.msFormatearDouble(getCLASICONTRUC().getInteger(), "00"));
		loBuff.append(JFormat.msFormatearDouble(getCLASIUTILI().getInteger(), "00"));
		
		return(loBuff.toString());
	}
	/**
	 * Inverse of getClasificacion: "0312" sets "03" and "12"; null or any length other than 4
	 * throws ECampoError.
	 */
	public void setClasificacion(String psClasif) throws ECampoError {
		if (psClasif==null || psClasif.length()!=4) throw new ECampoError("Clasificación debe ser de longitud 4");
		getCLASICONTRUC().setValue(psClasif.substring(0, 2));
		getCLASIUTILI().setValue(psClasif.substring(2, 4));
	}
	
	/**
	 * Inserts a space at every switch between digit and non-digit, e.g. "M1234AB" becomes "M 1234
	 * AB" and "1234ABC" becomes "1234 ABC"; an empty string yields "".
	 */
	public static String gsFormatearMatr(String psMatricula) {
		String lsMatr="";
		char lsLetra;
		boolean lbNumerico=false;
		for (int i=0; i<psMatricula.length(); i++) {
			lsLetra=psMatricula.charAt(i);
			if (i==0) {
				lsMatr=lsMatr+lsLetra;
				lbNumerico=JConversiones.isNumeric(lsLetra);
			}else {
				if (lbNumerico!=JConversiones.isNumeric(lsLetra)) {
					lsMatr=lsMatr+" ";
					lbNumerico=JConversiones.isNumeric(lsLetra);
				}
				lsMatr=lsMatr+lsLetra;
			}
				
		}
		return lsMatr;
	}
	
}
