/*
 * Extends the inspection table with per-station, per-year storage, static finders, on-demand
 * loading of related records, fee arithmetic and number formatting. Each instance points at a year
 * table whose name is INSPECCIONES followed by the year, and the static finders build an instance
 * and run filtered queries against it. Related objects such as the registration, client, defect
 * lists, attribute view, DGT query and previous inspection are built by cargar and cached in one
 * map keyed by relation name. The map and the attribute view are dropped when the current row's
 * key changes. guardar writes the main row first, then re-stamps and saves the attribute rows and
 * updates DGT data while the key is unchanged.
 */
package solnoTra.tablasExtend;

import ListDatos.ECampoError;
import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatosBookMark;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTEQUIPOSLINEAS;
import velmeZa.tablas.JTINSPECCIONES;
import velmeZa.tablas.JTTIPOSINSPECCION;
import velmeZa.tablas2.JTDATOSGENERALES22;
import velmeZa.tablas2.JTEQUIPOSLINEAS2;
import velmeZa.tablas2.JTTIPOSDEFECTOS2;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JDefecto;
import velmeZa.transmisionesYDatos.JDefectos;

import solnoTra.JDatosGenerales;
import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMINSPECCIONES;
import solnoTra.tablasControladoras.JT2INSPECCIONES;
import solnoTra.tablasExtend.dgt.JDGTActualizacion;
import solnoTra.tablasExtend.dgt.JDGTConsulta;

import java.util.Calendar;
import java.util.HashMap;

import utiles.CadenaLarga;
import utiles.CadenaLargaOut;
import utiles.JCadenas;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JFormat;
import utiles.xml.dom.Document;
import utiles.xml.dom.Element;
import utiles.xml.dom.JDOMException;
import utiles.xml.dom.JDOMGuardar;
import utiles.xml.dom.SAXBuilder;

import utilesBD.filasPorColumnas.JTEEATRIBUTOS;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * Inspection row set for one station code and one year, inherited from JTINSPECCIONES. Callers
 * position the inherited list on a row and then use the getters, which load related data for that
 * row through cargar. Cached relations belong to the row whose key was current when they were
 * loaded. comprobarClaveCargar discards them once the key differs.
 */
public class JTEEINSPECCIONES extends JTINSPECCIONES {
	private static final long serialVersionUID = 1L;
	/**
	 * Map key under which cargar caches the JDefectos built from attribute 10, or a clone of the
	 * default traceability list.
	 */
	public static final String mcsTrazabilidad="Trazabilidad";
	/**
	 * Map key for the default traceability defects computed by JTEETIPOSDEFECTOS from the
	 * CalculoDefectosX data and the previous inspection's defects.
	 */
	public static final String mcsTrazabilidadDefecto="TrazabilidadDefecto";
	/**
	 * Map key for the JDatosRecepcionEnviar object that JActRellenarDatosRecepcionEnviar fills
	 * from this inspection.
	 */
	public static final String mcsCalculoDefectosX="CalculoDefectosX";
    public static final String mcsSiEsCONTADO = "S";
	/**
	 * Map key for the JDGTConsulta parsed from the XML held in attribute 58, or set through
	 * guardarAtribDGT.
	 */
	public static final String mcsDGTConsulta = "DGTConsulta";
	
	/**
	 * Computed once when the class initialises, so the global application model from
	 * JDatosGeneralesP must already exist by then. Every instance shares this array as its field
	 * captions.
	 */
	public static String [] masCaption=((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("INSPECCIONES",JTINSPECCIONES.masNombres);
	/**
	 * Column-style view of the inspection's attribute row, built by cargar("INSPECCIONESATRIB").
	 * It is set to null on a key change and written back in guardar only when it has been loaded.
	 */
	protected JTEEATRIBUTOS moAtributos;
	/**
	 * Cache of related objects keyed by relation name. The values have different types, and each
	 * getter casts the entry it reads back. A fresh map replaces it whenever comprobarClaveCargar
	 * sees a different key.
	 */
	protected HashMap moListaRelaciones = new HashMap();
	/**
	 * General configuration used for rounding, numbering and Alicante mode. It is created on first
	 * use by getDatosGenerales unless a caller injects it.
	 */
	private JTEEDATOSGENERALES2 moDatos;
	
	public JTEEINSPECCIONES(IServerServidorDatos poRef, String psCodEst,
			int psAno) {
		// The parent constructor picks the year table, and the captions are applied only after the
		// field list exists.
		super(poRef, psCodEst, psAno);
		moList.getFields().setCaptions(masCaption);
		getNINSPEC().setActualizarValorSiNulo(0);
	}

	public JTEEINSPECCIONES(IServerServidorDatos poRef, String psCodEst) {
		// Defaults to the current year of the local clock, whereas getTodasTablasUltinspeccion
		// starts from the database server's date.
		this(poRef, psCodEst, new JDateEdu().getAno());
	}

	/**
	 * Always answers false, so callers reading this flag never place this table in a cache.
	 */
	public static boolean getPasarACache() {
		return false;
	}
		
	/**
	 * Synchronized together with getDatosGenerales so that an injected object and the lazily
	 * created one do not race.
	 */
	public synchronized void setDatosGenerales(JTEEDATOSGENERALES2 poDatos) {
		moDatos = poDatos;
	}

	/**
	 * Creates the general data on first call using the same server connection as the list. Later
	 * calls return that same object until setDatosGenerales replaces it.
	 */
	public synchronized JTEEDATOSGENERALES2 getDatosGenerales() {
		if (moDatos == null)
			moDatos = new JTEEDATOSGENERALES2(moList.moServidor);
		return moDatos;
	}

	/**
	 * The year is appended without padding, so each year maps to its own physical table.
	 * getTablaNombre below builds the same name.
	 */
	public static String getNombreTabla(int psAno) {
		return "INSPECCIONES" + String.valueOf(psAno);
	}

	public static String getTablaNombre(int psAno) {
		return "INSPECCIONES" + String.valueOf(psAno);
	}

	public String getAnyo() {
		return String.valueOf(mlAnyo);
	}
	
	public int getAnyoInteger() {
		return mlAnyo;
	}

	public String getCodEstacion() {
		return msCodEstacion;
	}

	/**
	 * Repoints the instance at another station and year table by renaming moList.msTabla. It
	 * neither reloads rows nor clears moListaRelaciones, so a query must follow before the data
	 * matches the new year.
	 */
	public void cambiarAnyoInspeccion(String psEst, int psAnyo) {
		msCodEstacion = psEst;
		mlAnyo = psAnyo;
		moList.msTabla = getNombreTabla(psAnyo);
	}

	/**
	 * Alias of getAnyo that returns the table's year as text.
	 */
	public String msAnoActual() {
		return getAnyo();
	}

	public static JTEEINSPECCIONES getTabla(IFilaDatos poDatos, String psEst,
			String psAno, IServerServidorDatos poServer) throws Exception {
		// Uses the first field of the given row as the inspection code and delegates to the
		// server-based overload.
		return getTabla(poServer, psEst, psAno, poDatos.msCampo(0));
	}

	public static JTEEINSPECCIONES getTabla(IServerServidorDatos poServ,
			String psEst, String psAno, String psCod) throws Exception {
		// Integer.valueOf throws NumberFormatException when psAno is not numeric, before any query
		// runs.
		JTEEINSPECCIONES loT = new JTEEINSPECCIONES(poServ, psEst, Integer.valueOf(
				psAno).intValue());
		// Loads only rows whose column 0 equals psCod, which is at most one inspection per code
		// within the year table.
		loT.recuperarFiltrados(new JListDatosFiltroElem(0,new int[] { 0 }, new String[] {psCod }), false, false);
		return loT;
	}
	
	// Busca primero en el año siguiente al del expediente y, si no hay resultados, en el mismo año
	public static JTEEINSPECCIONES getTablaPorExp(IServerServidorDatos poServ,String psEst, String psAnyoExp, String psCodExp) throws Exception{
		int lAnyo=Integer.valueOf(psAnyoExp);
		lAnyo++;
		JTEEINSPECCIONES loT = new JTEEINSPECCIONES(poServ, psEst, lAnyo);
		// The following year's table is queried only when that year is not later than the current
		// year. Otherwise loT stays with no rows fetched, and the fallback below runs.
		if (lAnyo<=new JDateEdu().getAno())
			loT.recuperarFiltrados(new JListDatosFiltroElem(0,new int[] {27,28 }, new String[] {psAnyoExp,psCodExp }), false, false);			
		lAnyo--;
		// Example with expedient year Y equal to the current year: Y+1 exceeds the current year,
		// so no query runs and moveFirst is false. lAnyo is back to Y, so table Y is queried on
		// columns 27 and 28 for the expedient year and code. If the first query did return rows,
		// that table is returned as is.
		if (!loT.moList.moveFirst() && lAnyo<=new JDateEdu().getAno()){
			loT = new JTEEINSPECCIONES(poServ, psEst, lAnyo);
			loT.recuperarFiltrados(new JListDatosFiltroElem(0,new int[] {27,28 }, new String[] {psAnyoExp,psCodExp }), false, false);			
		}
		
		return loT;
				
	}
	

	public static JTEEINSPECCIONES getTablaPorCodMatricula(
			String psCodMatricula, String psEst, int pAno,
			IServerServidorDatos poRef) throws Exception {
		// One condition on the registration code, with no date limit, so every inspection of that
		// vehicle in the year table is returned.
		JListDatosFiltroConj loFiltroConj = new JListDatosFiltroConj();
		loFiltroConj.addCondicion(0,
				0, 3,
				psCodMatricula);
		JTEEINSPECCIONES loT = new JTEEINSPECCIONES(poRef, psEst, pAno);
		loT.recuperarFiltradosNormal(loFiltroConj,false);
		return loT;
	}
	
	public static JTEEINSPECCIONES getTablaPorCodCliente(
			String psCodigoCliente, String psEst, int plAno,
			IServerServidorDatos poServer)throws Exception {
		// Same pattern as the registration finder, but the single condition is on the client code.
		JListDatosFiltroConj loFiltroConj = new JListDatosFiltroConj();
		loFiltroConj.addCondicion(0,
				0, 4,psCodigoCliente);
		JTEEINSPECCIONES loT = new JTEEINSPECCIONES(poServer, psEst, plAno);
		loT.recuperarFiltradosNormal(loFiltroConj,false);
		return loT;
	}

	public static JTEEINSPECCIONES getTablaPorCodMatricula(
			String psCodMatricula, String psEst, JDateEdu poDate,
			IServerServidorDatos poRef) throws Exception {
		JListDatosFiltroConj loFiltroConj = new JListDatosFiltroConj();
		loFiltroConj.addCondicion(0,
				0, 3,
				psCodMatricula);
		// Works on a clone so that moving the time to midnight and adding a day does not change
		// the caller's date.
		JDateEdu FECHA = (JDateEdu)poDate.clone();
		FECHA.setHora(0);
		FECHA.setMinuto(0);
		FECHA.setSegundo(0);		
		// The two conditions use the inspection date at midnight and the following day's date,
		// both formatted as dd/MM/yyyy and applied to the same column.
		loFiltroConj.addCondicion(0,
				2, 12,
				FECHA.msFormatear("dd/MM/yyyy"));		
		FECHA.add(Calendar.DAY_OF_MONTH, 1);
		loFiltroConj.addCondicion(0,
				-1, 12,
				FECHA.msFormatear("dd/MM/yyyy"));

		// The year table comes from poDate, so a search near a year boundary only looks in that
		// date's year.
		JTEEINSPECCIONES loT = new JTEEINSPECCIONES(poRef, psEst,
				poDate.getAno());
		loT.recuperarFiltradosNormal(loFiltroConj,false);
		return loT;
	}

	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, String psCodEstacion, String psAno,IMostrarPantalla poMostrar) throws Exception{
		// Parses the year text and delegates. Non-numeric text throws NumberFormatException.
		return getParamPanelBusq( poServer,  psCodEstacion,  Integer.valueOf(psAno).intValue(),poMostrar);
	}
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, String psCodEstacion, int psAno,IMostrarPantalla poMostrar) throws Exception{
		// Assembles the search-panel settings. Its controller and its query table are both bound
		// to the same station and year.
		JPanelBusquedaParametros loParam=new JPanelBusquedaParametros();
		loParam.mlCamposPrincipales=JTFORMINSPECCIONES.malCamposPrincipales;
		loParam.masTextosDescripciones=masCaption;
		loParam.mbConDatos=false;
		loParam.mbMensajeSiNoExiste=true;
		loParam.malDescripciones=new int []{
				23, 24, 20, 10, 11, 12, 9, 6, 5 };
		// Overrides the captions assigned a few lines above, so the panel does not receive these
		// description texts.
		loParam.masTextosDescripciones=null;	    
	    
		loParam.moControlador = new JT2INSPECCIONES(poServer,poMostrar,psCodEstacion,psAno);
		
		JTFORMINSPECCIONES loT = new JTFORMINSPECCIONES(poServer,psCodEstacion,psAno);

		// The query is prepared before it is assigned to the panel, so the panel receives a table
		// that is ready to run.
		loT.crearSelectSimple();
		loParam.moTabla=loT;
		
		
		return loParam;
	}
	
	/**
	 * Adds one rule to the inherited checks. Only when the list's table mode is 2 must the
	 * construction classification be filled, and otherwise the exception is thrown.
	 */
	public void validarCampos() throws Exception{
		super.validarCampos();
		if (moList.getModoTabla()==2)
		if (getCLASICONTRUC().isVacio())
			throw new Exception("Clasificación por contrucción es obligatoria");
    		
	}

	

	/**
	 * When the current row's key differs from the one the cache was built for, it drops the
	 * attribute view and replaces the relation map. The next getter then reloads everything for
	 * the new row.
	 */
	public void comprobarClaveCargar(boolean pbEsMismaclave)throws Exception{
		if (!pbEsMismaclave){
			moAtributos=null;
			moListaRelaciones=null;
			moListaRelaciones=new HashMap();
		}
	}
	/**
	 * The cache is reset first, then the current key is recorded in msCodigoRelacionado, so later
	 * comparisons are made against this row.
	 */
	public void comprobarClaveCargar()throws Exception{
		comprobarClaveCargar(isMismaClave());
		if (!isMismaClave())
			msCodigoRelacionado=getClave();
	}
	/**
	 * Fallback for names that cargar does not recognise. It asks the application model for a panel
	 * controller bound to the current row. Each call stores a new controller under psTabla and
	 * replaces the previous one.
	 */
	protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception{		
		IPanelControlador loAux;
		loAux = ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getControlador(moList.moServidor,poMostrar, psTabla, moList.msTabla, moList.moFila());		
		moListaRelaciones.put(psTabla, loAux);
	}

	/**
	 * Dispatches on the relation name, ignoring case, after checking for a key change. Most
	 * branches build their object only when the map has no entry. The type, classification, result
	 * and line branches also rebuild when the cached record's code no longer matches the current
	 * field.
	 */
	protected void cargar(String psTabla,IMostrarPantalla poMostrar) throws Exception{
		comprobarClaveCargar();
		
		if (psTabla.equalsIgnoreCase("INSPECCIONESATRIBTabla")){
			 Object loObj=moListaRelaciones.get(psTabla);
			 if (loObj==null){
				JTEEINSPECCIONESATRIB loExpAtrib=new JTEEINSPECCIONESATRIB(this.moList.moServidor);
				// In table mode 2 no rows are fetched, so the attribute table starts without
				// stored rows. Otherwise it is filtered by station, year and inspection number.
				if (moList.getModoTabla()!=2)
					loExpAtrib.recuperarFiltradosNormal(new JListDatosFiltroElem(0,
							new int[]{ 0, 1, 2 },
							new String[]{ getCodEstacion(), getAnyo(),getNINSPEC().getString() }),
							false);
				moListaRelaciones.put(psTabla, loExpAtrib);
			 }
		}else if (psTabla.equalsIgnoreCase("INSPECCIONESATRIB")){
			if (moAtributos==null) {
				// Goes through getAtributosTabla so that the row table is loaded and cached before
				// its column view is taken.
				JTEEINSPECCIONESATRIB loExpAtrib=getAtributosTabla();
				
				moAtributos = loExpAtrib.getColumnas();
				// When no attribute row exists yet, one is created and seeded with the
				// inspection's main key fields, matched by field name, plus station and year.
				// After update(false) commits it locally, its modification type is set to 0.
				if (!moAtributos.getList().moveFirst()){
					moAtributos.getList().addNew();
					for (int i=0;i< JTINSPECCIONES.malCamposPrincipales.length ; i++){
						moAtributos.getList().getFields().get(moList.getFields(JTINSPECCIONES.malCamposPrincipales[i]).getNombre()).setValue(
								moList.getFields(JTINSPECCIONES.malCamposPrincipales[i]).getString());
					}
					moAtributos.getList().getFields().get(0).setValue(getCodEstacion());
					moAtributos.getList().getFields().get(1).setValue(getAnyo());
		
					moAtributos.getList().update(false);
					moAtributos.getList().moFila().setTipoModif(0);
				}			
			} 
		}else if (psTabla.equalsIgnoreCase(mcsDGTConsulta)) {
			Object loObj = moListaRelaciones.get(psTabla);
			if (loObj==null) {
				// Rebuilds the DGT query from the XML text stored in attribute 58. An empty
				// attribute gives a query object with nothing filled.
				JDGTConsulta loConsultaDGT = getDGTConsulta(getAtribDGT().getString());
				moListaRelaciones.put(psTabla,loConsultaDGT);
			}
		}else if (psTabla.equalsIgnoreCase("MATR\u00cdCULAS")){
			Object loObj=moListaRelaciones.get(psTabla);
			if (loObj==null){
				moListaRelaciones.put(psTabla,JTEEMATRICULAS.getTabla(getCODIGOMATRICULA().getString(),this.moList.moServidor));
			}					
		}else if (psTabla.equalsIgnoreCase("EXPEDIENTES")){
			
			Object loObj=moListaRelaciones.get(psTabla);
			if (loObj==null){
				moListaRelaciones.put(psTabla,JTEEEXPEDIENTES.getTabla(moList.moServidor, getCodEstacion(),getANOEXP().getString(),getCODIGOEXPEDIENTE().getString()));
			}					
		}else if (psTabla.equalsIgnoreCase("DEFECTOSX")){
			Object loObj=moListaRelaciones.get(psTabla);
			if (loObj==null){
				JTEEDEFECTOSX loDefecX=JTEEDEFECTOSX.getTablaPorInspec(super.msCodEstacion, super.mlAnyo,getNINSPEC().getString(),this.moList.moServidor);
				// When the inspection has no stored DefectosX row, a new row carrying this
				// inspection number is added, so the caller always gets a positioned row.
				if (!loDefecX.moList.moveFirst()){
					loDefecX.moList.addNew();
					loDefecX.getNINSPEC().setValue(getNINSPEC().getString());
				}
				moListaRelaciones.put(psTabla,loDefecX);
			}					
		}else if (psTabla.equalsIgnoreCase("TIPOS INSPECCI\u00d3N")){
			JTEETIPOSINSPECCION loObj=(JTEETIPOSINSPECCION)moListaRelaciones.get(psTabla);
			// Example: the cache holds inspection type 3 and the row now says 5. The integers
			// differ, so the type record is fetched again for code 5.
			if (loObj==null 
					|| loObj.getCODIGOTIPOINSPECCION().getInteger() != getCODIGOTIPOINSPECCION().getInteger() ) {
				moListaRelaciones.put(psTabla,JTEETIPOSINSPECCION.getTabla(getCODIGOTIPOINSPECCION().getString(),this.moList.moServidor));
			}					
		}else if (psTabla.equalsIgnoreCase("CLASIFICACI\u00d3N POR CONSTRUCCI\u00d3N")){
			JTEECLASIFICACIONPORCONSTRUCCION loObj=(JTEECLASIFICACIONPORCONSTRUCCION)moListaRelaciones.get(psTabla);
			// Reloaded when the cached class no longer equals CLASICONTRUC, the same pattern as
			// the inspection-type branch.
			if (loObj==null 
					|| loObj.getCLASE().getInteger() != getCLASICONTRUC().getInteger() ) {
				moListaRelaciones.put(psTabla,JTEECLASIFICACIONPORCONSTRUCCION.getTabla(getCLASICONTRUC().getString(),this.moList.moServidor));
			}					
		}else if (psTabla.equalsIgnoreCase("CLASIFICACI\u00d3N POR UTILIDAD")){
			JTEECLASIFICACIONPORUTILIDAD loObj=(JTEECLASIFICACIONPORUTILIDAD)moListaRelaciones.get(psTabla);
			if (loObj==null 
					|| loObj.getCLASE().getInteger() != getCLASIUTILI().getInteger() ) {
				moListaRelaciones.put(psTabla,JTEECLASIFICACIONPORUTILIDAD.getTabla(getCLASIUTILI().getString(),this.moList.moServidor));
			}					
		}else if (psTabla.equalsIgnoreCase("CLIENTES")){
			
			Object loObj=moListaRelaciones.get(psTabla);
			if (loObj==null){
				moListaRelaciones.put(psTabla,JTEECLIENTES.getTabla(getCODIGOCLIENTES().getString(),this.moList.moServidor));
			}					
		}else if (psTabla.equalsIgnoreCase("CLIENTESfact")){
			
			Object loObj=moListaRelaciones.get(psTabla);
			if (loObj==null){
				moListaRelaciones.put(psTabla,JTEECLIENTES.getTabla(getCLIENTEQUESTOR().getString(),this.moList.moServidor));
			}					
		}else if (psTabla.equalsIgnoreCase("THOMOLOGACI\u00d3N")){
			
			Object loObj=moListaRelaciones.get(psTabla);
			if (loObj==null){
				moListaRelaciones.put(psTabla,JTEETHOMOLOGACION.getTabla(getCODIGOHOMOLOGACION().getString(),this.moList.moServidor));
			}					
		}else if (psTabla.equalsIgnoreCase("RESULTADOS")){
			JTEERESULTADOS loObj=(JTEERESULTADOS)moListaRelaciones.get(psTabla);
			if (loObj==null
					|| !loObj.getCODIGORESULTADO().getString().equalsIgnoreCase(getCODIGORESULTADO().getString())){
				moListaRelaciones.put(psTabla,JTEERESULTADOS.getTabla(getCODIGORESULTADO().getString(),this.moList.moServidor));
			}					
		}else if (psTabla.equalsIgnoreCase("CUENTAS DE COBROS")){
			Object loObj=moListaRelaciones.get(psTabla);
			if (loObj==null){
				moListaRelaciones.put(psTabla,JTEECUENTASDECOBROS.getTabla(getCODIGOCUENTACOBRO().getString(),this.moList.moServidor));
			}					
		}else if (psTabla.equalsIgnoreCase("EQUIPOSLINEAS")){
			JTEQUIPOSLINEAS2 loObj=(JTEQUIPOSLINEAS2)moListaRelaciones.get(psTabla);
			// The station line record is keyed by name and refetched when the LINEA field no
			// longer matches it, ignoring case.
			if (loObj==null || !loObj.getNOMBRELINEA().getString().equalsIgnoreCase(getLINEA().getString())){
				moListaRelaciones.put(psTabla,JTEQUIPOSLINEAS2.getTabla(getLINEA().getString(),this.moList.moServidor));
			}					
		}else if (psTabla.equalsIgnoreCase("EQUIPOSLINEASBox")){
			JTEQUIPOSLINEAS2 loObj=(JTEQUIPOSLINEAS2)moListaRelaciones.get(psTabla);
			// Same as the branch above, but it follows the LINEABOX field and is cached under its
			// own key.
			if (loObj==null || !loObj.getNOMBRELINEA().getString().equalsIgnoreCase(getLINEABOX().getString())){
				moListaRelaciones.put(psTabla,JTEQUIPOSLINEAS2.getTabla(getLINEABOX().getString(),this.moList.moServidor));
			}					
		}
		else if (psTabla.equalsIgnoreCase("DEFECTOS")){
			Object loObj=moListaRelaciones.get(psTabla);
			if (loObj==null){
				// The stored defect rows for this station, year and inspection number, loaded once
				// per row key.
				JTEEDEFECTOS loDefectosIns=JTEEDEFECTOS.getTablaPorInspec(super.msCodEstacion, super.mlAnyo, getNINSPEC().getString(), this.moList.moServidor);
				moListaRelaciones.put(psTabla,loDefectosIns);
			}
		}else if (psTabla.equalsIgnoreCase("DEFECTOSOBJ")){
			Object loObj=moListaRelaciones.get(psTabla);
			if (loObj==null){
				// Builds the defect list context from the inspection date, the computed category,
				// the inspection type and that type's own-defects-only flag. It then fills the
				// list from the stored DEFECTOS rows. This may itself trigger loading of the
				// registration, the classification and the type through cargar.
				JDefectos loDefectos=new JDefectos(moList.moServidor,getFINSP().getDateEdu(),getCategoriaCalc(),
						getCODIGOTIPOINSPECCION().getString(), 
						((JTTIPOSINSPECCION)getTIPOSINSPECCION()).getSOLOTIPOSDEFECTOSPROPIOSN().getBoolean());
				JTEEDEFECTOS loDefectosIns=getDEFECTOS();
				loDefectosIns.rellenarConDescrip(loDefectos);
				moListaRelaciones.put(psTabla,loDefectos);
			}
		}else if (psTabla.equalsIgnoreCase("DEFECTOSUltOBJ")){
			// Defects of the previous inspection come from the text in attribute 6 when it is
			// filled, or none when there is no previous inspection. Otherwise they are read from the
			// previous inspection itself, which may query that inspection's year table.
			JDefectos loObj=(JDefectos)moListaRelaciones.get(psTabla);
			if (loObj==null){
				// The condition short-circuits: when attribute 6 holds text, the previous
				// inspection is never loaded. When attribute 6 is empty, the previous inspection
				// is loaded, and an empty FINSP on it means there is none, which yields an empty
				// list.
				if (!getAtribDefectosInspAnterior().isVacio() || getInspAnterior().getFINSP().isVacio()){
					loObj=new JDefectos(moList.moServidor,getFINSP().getDateEdu(),getCategoriaCalc(),
							getCODIGOTIPOINSPECCION().getString(), 
							((JTTIPOSINSPECCION)getTIPOSINSPECCION()).getSOLOTIPOSDEFECTOSPROPIOSN().getBoolean());
					loObj.cargarCadena(getAtribDefectosInspAnterior().getString());
				}else{
					JTEEINSPECCIONES loInspAnt=getInspAnterior();
					loObj=loInspAnt.getDefectosDeInsp();
				}
				moListaRelaciones.put(psTabla,loObj);
			}			
		}else if (psTabla.equalsIgnoreCase("INSPECCIONESUlt")){
			JTEEINSPECCIONES loObj=(JTEEINSPECCIONES)moListaRelaciones.get(psTabla);
			if (loObj==null){				
				// Both the number and the year of the last inspection are needed to locate its
				// year table. Otherwise an empty instance for this year is cached, so
				// getInspAnterior never returns null.
				if (!getULTINSPECCION().isVacio() && !getANOULTINSPECCION().isVacio())
					loObj=  JTEEINSPECCIONES.getTabla(moList.moServidor,super.msCodEstacion,getANOULTINSPECCION().getString(),getULTINSPECCION().getString());
				else{
					loObj=new JTEEINSPECCIONES(moList.moServidor,super.msCodEstacion,super.mlAnyo);
				}
				moListaRelaciones.put(psTabla,loObj);
			}			
		}else if (psTabla.equalsIgnoreCase(mcsTrazabilidad)){
			JDefectos loObj=(JDefectos)moListaRelaciones.get(psTabla);
			if (loObj==null){
				if (!getAtribTrazabilidad().isVacio()){					
					// The server's current date is the default, and the inspection date replaces
					// it once FINSP is filled. This date is used for building the defect context.
					JDateEdu loFecha=JDatosGenerales.getNowBD(moList.moServidor);
					if (!getFINSP().isVacio())
						loFecha=getFINSP().getDateEdu();
					loObj=new JDefectos(moList.moServidor,loFecha ,getCategoriaCalc(),getCODIGOTIPOINSPECCION().getString(), ((JTTIPOSINSPECCION)getTIPOSINSPECCION()).getSOLOTIPOSDEFECTOSPROPIOSN().getBoolean());
					loObj.cargarCadena(getAtribTrazabilidad().getString());
					// Only lists loaded from attribute 10 are marked as traceability. The other
					// branch takes a clone of the default list instead.
					loObj.setTrazabilidad(true);
				}else{
					loObj=(JDefectos)getTrazabilidadDefecto().clone();
				}
				moListaRelaciones.put(psTabla,loObj);
			}			
		}else if (psTabla.equalsIgnoreCase(mcsTrazabilidadDefecto)){
			JDefectos loObj=(JDefectos)moListaRelaciones.get(psTabla);
			if (loObj==null){
				// Computing this default loads the CalculoDefectosX data and the previous
				// inspection's defects, both through cargar.
				loObj=JTEETIPOSDEFECTOS.getTrazabilidadDefecto(getDatosGenerales(),getCalculoDefectosX(),getDefectUltInsp(),this.moList.moServidor);
				moListaRelaciones.put(psTabla,loObj);
			}
		}else if (psTabla.equalsIgnoreCase(mcsCalculoDefectosX)){
			JDatosRecepcionEnviar loObj=(JDatosRecepcionEnviar)moListaRelaciones.get(psTabla);
			if (loObj==null){
				// The same server reference is passed for both server arguments. The object is
				// filled once and reused until the key changes.
				loObj=new JDatosRecepcionEnviar(moList.moServidor, moList.moServidor,this.getDatosGenerales(),null);
				JActRellenarDatosRecepcionEnviar loAct=new JActRellenarDatosRecepcionEnviar(this,loObj);
				loAct.rellenar();
				
				moListaRelaciones.put(psTabla,loObj);
			}			
		}else
			cargarControlador(psTabla,poMostrar);
				
		
	}

	/**
	 * Static variant used with an externally supplied DefectosX object. psTraza only chooses the
	 * branch: a non-empty value loads the text of poInsp's attribute 10. An empty or null value
	 * computes the default traceability list.
	 */
	public static JDefectos getTrazabilidad(String psTraza, JTEEINSPECCIONES poInsp,JDatosRecepcionEnviar poDefectosX) throws Exception {
		JDefectos loObj = null;
		if (psTraza!=null && !psTraza.equals("")) {
			JDateEdu loFecha=JDatosGenerales.getNowBD(poInsp.moList.moServidor);
			if (!poInsp.getFINSP().isVacio())
				loFecha=poInsp.getFINSP().getDateEdu();
			loObj=new JDefectos(poInsp.moList.moServidor,loFecha,poInsp.getCategoriaCalc(), poInsp.getCODIGOTIPOINSPECCION().getString(), ((JTTIPOSINSPECCION)poInsp.getTIPOSINSPECCION()).getSOLOTIPOSDEFECTOSPROPIOSN().getBoolean());
			loObj.cargarCadena(poInsp.getAtribTrazabilidad().getString());
		}else{
			loObj = JTEETIPOSDEFECTOS.getTrazabilidadDefecto(poInsp.getDatosGenerales(),poDefectosX, poInsp.getDefectUltInsp(),poInsp.moList.moServidor);
		}
		return loObj;
	}
	/**
	 * Works for any relation name. Names that cargar does not handle become panel controllers
	 * through cargarControlador.
	 */
	public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception{
		cargar(psTabla,poMostrar);
		return (IPanelControlador)moListaRelaciones.get(psTabla);		
	}

	/**
	 * The getters below share one pattern: cargar ensures the map entry exists for the current
	 * key, and the getter then reads it back with a cast.
	 */
	public JTEECUENTASDECOBROS getCuentaDeCobros() throws Exception {
		cargar("CUENTAS DE COBROS",null);
		return (JTEECUENTASDECOBROS) moListaRelaciones.get("CUENTAS DE COBROS");
	}
	
	public JTEETHOMOLOGACION getHomologaciones() throws Exception {
		cargar("THOMOLOGACI\u00d3N",null);
		return (JTEETHOMOLOGACION) moListaRelaciones.get("THOMOLOGACI\u00d3N");
	}
	
	/**
	 * Injects an already loaded record into the cache so that cargar does not fetch it. The entry
	 * is discarded on the next key change.
	 */
	public void setHomologacion(JTEETHOMOLOGACION poHomo) {
		moListaRelaciones.put("THOMOLOGACI\u00d3N",poHomo);
	}


	public JTEEMATRICULAS getMatricula() throws Exception {
		cargar("MATR\u00cdCULAS",null);
		return (JTEEMATRICULAS)moListaRelaciones.get("MATR\u00cdCULAS");
	}
	
	public void setMatricula(JTEEMATRICULAS poMatr) {
		moListaRelaciones.put("MATR\u00cdCULAS",poMatr);
	}

	/**
	 * Reloaded automatically when CODIGOTIPOINSPECCION changes, unlike the registration or client
	 * entries, which are only dropped on a key change.
	 */
	public JTEETIPOSINSPECCION getTIPOSINSPECCION() throws Exception {
		cargar("TIPOS INSPECCI\u00d3N",null);
		return (JTEETIPOSINSPECCION)moListaRelaciones.get("TIPOS INSPECCI\u00d3N");
	}
	
	public JTEECLIENTES getClientes() throws Exception {
		cargar("CLIENTES",null);
		return (JTEECLIENTES) moListaRelaciones.get("CLIENTES");
	}
	/**
	 * Reads the client in CLIENTEQUESTOR rather than CODIGOCLIENTES and caches it under a separate
	 * key.
	 */
	public JTEECLIENTES getClientesFact() throws Exception {
		cargar("CLIENTESfact",null);
		return (JTEECLIENTES) moListaRelaciones.get("CLIENTESfact");
	}

	public JTEECLASIFICACIONPORCONSTRUCCION getCLASIFICACIONPORCONSTRUCCION() throws Exception {
		cargar("CLASIFICACI\u00d3N POR CONSTRUCCI\u00d3N",null);
		return (JTEECLASIFICACIONPORCONSTRUCCION)moListaRelaciones.get("CLASIFICACI\u00d3N POR CONSTRUCCI\u00d3N");
	}
	public JTEECLASIFICACIONPORUTILIDAD getCLASIFICACIONPORUTILIDAD() throws Exception {
		cargar("CLASIFICACI\u00d3N POR UTILIDAD",null);
		return (JTEECLASIFICACIONPORUTILIDAD)moListaRelaciones.get("CLASIFICACI\u00d3N POR UTILIDAD");
	}


	/**
	 * The cached object is a JTEQUIPOSLINEAS2 and is returned through its JTEQUIPOSLINEAS type.
	 */
	public JTEQUIPOSLINEAS getEquiposLineas() throws Exception {
		cargar("EQUIPOSLINEAS",null);
		return (JTEQUIPOSLINEAS)moListaRelaciones.get("EQUIPOSLINEAS");
	}
	public JTEQUIPOSLINEAS getEquiposLineasBox() throws Exception {
		cargar("EQUIPOSLINEASBox",null);
		return (JTEQUIPOSLINEAS)moListaRelaciones.get("EQUIPOSLINEASBox");
	}
	

	public JTEERESULTADOS getRESULTADOS() throws Exception {
		cargar("RESULTADOS",null);
		return (JTEERESULTADOS)moListaRelaciones.get("RESULTADOS");
	}
	
	/**
	 * Returns the field-based view rather than the row table. It creates and seeds a row when none
	 * exists, as cargar does for INSPECCIONESATRIB.
	 */
	public JTEEATRIBUTOS getAtributos()throws Exception{
		cargar("INSPECCIONESATRIB",null);
		return moAtributos;
	}
	public JTEEINSPECCIONESATRIB getAtributosTabla()throws Exception{
		cargar("INSPECCIONESATRIBTabla",null);		
		return (JTEEINSPECCIONESATRIB) moListaRelaciones.get("INSPECCIONESATRIBTabla");
	}
	/**
	 * Replaces the attribute view directly. guardar will save whatever view is set here.
	 */
	public void setAtributos(JTEEATRIBUTOS poInspAtrib){
		moAtributos = poInspAtrib;
	}
	public JDefectos getTrazabilidad() throws Exception{
		cargar(mcsTrazabilidad,null);
		return (JDefectos)moListaRelaciones.get(mcsTrazabilidad);
	}
	/**
	 * Stores a clone of the given list rather than poTraza itself.
	 */
	public void setTrazabilidadDefecto(JDefectos poTraza) throws Exception {
		moListaRelaciones.put(mcsTrazabilidadDefecto,poTraza.clone());
	}
	public JDefectos getTrazabilidadDefecto() throws Exception{
		cargar(mcsTrazabilidadDefecto,null);
		return (JDefectos)moListaRelaciones.get(mcsTrazabilidadDefecto);
	}

	
	/**
	 * Loads the DEFECTOS rows as a side effect when the list is first built.
	 */
	public JDefectos getDefectosDeInsp() throws Exception{
		cargar("DEFECTOSOBJ",null);
		return (JDefectos)moListaRelaciones.get("DEFECTOSOBJ");
	}
	public void setDefectosDeInsp(JDefectos poDatos){
		 moListaRelaciones.put("DEFECTOSOBJ",poDatos);
	}
	/**
	 * Alias of getDefectosDeInsp.
	 */
	public JDefectos moDefectosDeInsp() throws Exception {
		return getDefectosDeInsp();
	}
	public JTEEDEFECTOS getDEFECTOS() throws Exception{
		cargar("DEFECTOS",null);
		return (JTEEDEFECTOS)moListaRelaciones.get("DEFECTOS");
	}
	/**
	 * Injected rows are used on the next DEFECTOSOBJ build only if that list has not been cached
	 * yet.
	 */
	public void setDEFECTOS(JTEEDEFECTOS poDatos)throws Exception{
		 moListaRelaciones.put("DEFECTOS",poDatos);
	}
	
	
	public void setCalculoDefectosX(JDatosRecepcionEnviar poDatos)throws Exception{
		 moListaRelaciones.put(mcsCalculoDefectosX,poDatos);
	}
	public JDatosRecepcionEnviar getCalculoDefectosX()throws Exception{
		cargar(mcsCalculoDefectosX,null);
		return (JDatosRecepcionEnviar)moListaRelaciones.get(mcsCalculoDefectosX);
	}
	
	public JTEEDEFECTOSX getDefectosX()throws Exception{
		cargar("DEFECTOSX",null);
		return (JTEEDEFECTOSX)moListaRelaciones.get("DEFECTOSX");
	}

	
	/**
	 * The previous inspection's defects, from attribute 6 or from loading that inspection, as
	 * decided in cargar.
	 */
	public JDefectos getDefectUltInsp()throws Exception{
		cargar("DEFECTOSUltOBJ",null);
		return (JDefectos)moListaRelaciones.get("DEFECTOSUltOBJ");
	}

	public JTEEINSPECCIONES getInspAnterior()throws Exception{
		cargar("INSPECCIONESUlt",null);
		return (JTEEINSPECCIONES)moListaRelaciones.get("INSPECCIONESUlt");
	}
	
	
	/**
	 * The expedient is fetched with this inspection's station, its ANOEXP year and its expedient
	 * code.
	 */
	public JTEEEXPEDIENTES getExpediente()throws Exception{
		cargar("EXPEDIENTES",null);
		return (JTEEEXPEDIENTES)moListaRelaciones.get("EXPEDIENTES");
	}
	public void setExpediente(JTEEEXPEDIENTES poExp){
		 moListaRelaciones.put("EXPEDIENTES",poExp);
	}
	
	/**
	 * Uses the map entry under CategoriaCalculada when one exists. Otherwise the value is computed
	 * on each call: from the registration's category and subgroup when the category is filled, or
	 * else from the construction classification using the utility class and the first registration
	 * date.
	 */
	private JFilaDatosDefecto getCategoriaCalculada()throws Exception{
		JFilaDatosDefecto  loObj=(JFilaDatosDefecto)moListaRelaciones.get("CategoriaCalculada");
		
		if (loObj==null){
			if (getMatricula().getCATEGORIA().isVacio())
				return getCLASIFICACIONPORCONSTRUCCION().getCategoriaCalculada(getCLASIUTILI().getString(), getMatricula().getFECHA1MATRICU().getString());
			else
				return new JFilaDatosDefecto(new String[] {getMatricula().getCATEGORIA().getString(),getMatricula().getCATEGORIASUBGRUPO().getString()});
			
		}
		return loObj;
	}
	public String getCategoriaCalc()throws Exception{
		return getCategoriaCalculada().msCampo(0);
	}
	public String getCategoriaSubGrCalc()throws Exception{
		return getCategoriaCalculada().msCampo(1);
	}
	

	
/**
 * The key check is taken before the main row is updated. Attributes and DGT data are written only
 * when the main update succeeded and the key was unchanged.
 */
public IResultado guardar() throws Exception {
	boolean lbIsMismaClave = isMismaClave();
	JResultado loResult = new JResultado("", true);
	loResult.addResultado(moList.update(true));
    if (loResult.getBien() && lbIsMismaClave){
   		if (moAtributos!=null){
   			int lTipoModif;
   			moAtributos.getList().update(false,false);
   			// Every attribute row is re-stamped with the inspection's current main fields, station
   			// and year before saving, so it follows edits to those fields. The row's original
   			// modification type is restored after update(false), so moAtributos.guardar still sees
   			// which rows were new or changed.
   			if (moAtributos.getList().moveFirst())
   				do{
   					lTipoModif=moAtributos.getList().moFila().getTipoModif();
   					for (int i=0;i< JTINSPECCIONES.malCamposPrincipales.length ; i++){
   						moAtributos.getList().getFields().get(moList.getFields(JTINSPECCIONES.malCamposPrincipales[i]).getNombre()).setValue(
   								moList.getFields(JTINSPECCIONES.malCamposPrincipales[i]).getString());
   					}
   					moAtributos.getList().getFields().get(0).setValue(getCodEstacion());
   					moAtributos.getList().getFields().get(1).setValue(getAnyo());
   					moAtributos.getList().update(false);
   					moAtributos.getList().moFila().setTipoModif(lTipoModif);
   				}while(moAtributos.getList().moveNext());
   			loResult.addResultado(moAtributos.guardar());
   		}
		// Runs even when the attribute view was never loaded, as long as the main update succeeded
		// with the same key.
		JDGTActualizacion.actualizarInsp(this);
   	}
	return loResult;
}

public IResultado borrar() throws Exception {
	// Deletion is a server-side action identified by station, year, inspection number and the
	// current user code. The global test flag is passed along with it.
	JActBorrarINSPECCION loAct = new JActBorrarINSPECCION(msCodEstacion,mlAnyo,getNINSPEC().getString(),((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getCodUsuario());
	loAct.setPruebas(JDatosGeneralesP.getDatosGenerales().isPruebas());
	IResultado loResult = (IResultado) moList.moServidor.ejecutarServer(loAct);
	return loResult;
}
/**
 * Splits a four-character code into two halves. Example: "0312" sets CLASICONTRUC to "03" and
 * CLASIUTILI to "12". Null or any other length throws ECampoError.
 */
public void setClasificacion(String psClasif)throws ECampoError{
	if (psClasif==null || psClasif.length() != 4)
		throw new ECampoError("Clasificaci\u00ef\u00bf\u0153n debe ser de longitud 4");
	else{
		getCLASICONTRUC().setValue(psClasif.substring(0, 2));
		getCLASIUTILI().setValue(psClasif.substring(2, 4));
	}
}
public String getClasificacion(){
	// Rebuilds the four-digit classification from the two stored halves, the reverse of
	// setClasificacion.
	return JTEECLASIFICACIONPORCONSTRUCCION.getClasificacion4DIGITOS(getCLASICONTRUC().getString(),getCLASIUTILI().getString());
}

public boolean mbInspeccionAMedio(){
	// True while no result code is stored.
	return getCODIGORESULTADO().isVacio();
}
private double getRedondeo(double pdValor)throws Exception{
	// Rounds to the number of decimals configured in the general data, so every amount below
	// follows that setting.
	return JConversiones.numeroDecimales(pdValor, getDatosGenerales().getDecimalesNumero());
}
public double mdIvaSeguridad() throws Exception {
	// Example: CANTIDAD 100 with IVA100 21 gives 100 * 21 / 100 = 21, rounded to the configured
	// decimals.
	return getRedondeo(getCANTIDAD().getDouble() * getIVA100().getDouble() / 100) ; 
}
public double mdTasaFuncion() throws Exception {
	return getRedondeo(getTASA().getDouble());
}
public double mdTotalSeguridadConTasa() throws Exception {
	// Example: CANTIDAD 100, IVA100 21 and TASA 5 give 100 + 21 + 5 = 126. Each part is rounded
	// before the sum.
	return getRedondeo(getCANTIDAD().getDouble()) + mdIvaSeguridad() +mdTasaFuncion();
}
public double mdTotalSeguridadSinTasa() throws Exception {
	return getRedondeo(getCANTIDAD().getDouble()) + mdIvaSeguridad();
}
public double mdIvaMedio() throws Exception {
	return getRedondeo(getCANTIDADMEDIO().getDouble() * getIVA100().getDouble() / 100); 
}
public double mdTotalMedio() throws Exception {
	return getRedondeo(getCANTIDADMEDIO().getDouble()) + mdIvaMedio();
}
public double mdIvaRuido() throws Exception {
	return getRedondeo(getCANTIDADRUIDO().getDouble() * getIVA100().getDouble() / 100); 
}
public double mdTotalRuido() throws Exception {
	return getRedondeo(getCANTIDADRUIDO().getDouble()) + mdIvaRuido();
}
/**
 * Unrounded sum of the three base amounts, with no tax and no fee.
 */
public double mdCantidadGeneral() {
	return getCANTIDADMEDIO().getDouble() + getCANTIDAD().getDouble()  + getCANTIDADRUIDO().getDouble();
}
public double mdIVAGeneral() throws Exception {
	return mdIvaMedio() + mdIvaSeguridad() + mdIvaRuido();
}
public double mdTotalGeneral() throws Exception {
	// The fee is added only once, through the safety total.
	return mdTotalMedio() + mdTotalSeguridadConTasa() + mdTotalRuido();
}
/**
 * Only each tax share is rounded; the base amounts and the fee are added as given. Example:
 * amounts 10, 20 and 0 with 21 percent and fee 5 give 10 + 2.1 + 20 + 4.2 + 0 + 0 + 5 = 41.3,
 * assuming the configured rounding keeps one decimal.
 */
public double mdTotalCalculo(double pdCantidad1,double pdCantidad2,double pdCantidad3,double pdIva100,double pdTasa)  throws Exception{
	double ldResult=0;
	ldResult = pdCantidad1  + getRedondeo(pdCantidad1 * (pdIva100/100));
	ldResult = ldResult + pdCantidad2 + getRedondeo(pdCantidad2 * (pdIva100/100));
	ldResult = ldResult + pdCantidad3 + getRedondeo(pdCantidad3 * (pdIva100/100));

	ldResult += pdTasa;
	
	return ldResult; 
}

public JClasesDefectosDeInspec   oTiposDefectos(String psTipoVehiculo) throws Exception {
	// Runs on the server with station, year, inspection number, vehicle type and the Alicante
	// flag. A successful result is the filled class itself, and a failure becomes an exception
	// carrying its message.
	JClasesDefectosDeInspec loClase = new JClasesDefectosDeInspec(super.msCodEstacion, super.mlAnyo,getNINSPEC().getString(), psTipoVehiculo,((JTDATOSGENERALES22)getDatosGenerales()).isITVAlicante());
	IResultado loResultado = (IResultado)moList.moServidor.ejecutarServer(loClase);
	if (loResultado.getBien())
		return (JClasesDefectosDeInspec)loResultado;
	throw new Exception(loResultado.getMensaje());
}

public static JTEEINSPECCIONES getTodasTablasUltinspeccion(IServerServidorDatos poRef,String psEst, String psCodMatri,String psTipoInsp) throws Exception{
	JTEEINSPECCIONES loInsp=null;
	// The search starts from the database server's current year and walks back one year at a time,
	// down to the configured start year, stopping at the first year with a match.
	int lAnyo=JDatosGenerales.getNowBD(poRef).getAno(),lNInspec=0;
	boolean lbEncontrado=false;		
	JListDatosBookMark loMarca;
	while (!lbEncontrado && lAnyo>=JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getANOCOMIENZO()){
		loInsp=JTEEINSPECCIONES.getTablaPorCodMatricula(psCodMatri,psEst,lAnyo,poRef);
		if (loInsp.moList.moveFirst()){
			loMarca=loInsp.moList.getBookmark();
			do{
				// Keeps the highest NINSPEC whose type matches, where an empty psTipoInsp matches
				// any type. Example: rows 4 type A, 9 type B and 7 type A with type A: 4 is taken
				// first, 9 is skipped, then 7 beats 4, so row 7 is kept.
				if ((lNInspec<loInsp.getNINSPEC().getInteger() || !lbEncontrado)
										&& (psTipoInsp.equalsIgnoreCase("") || psTipoInsp.equalsIgnoreCase(loInsp.getCODIGOTIPOINSPECCION().getString()))){
					loMarca = loInsp.moList.getBookmark();
					lNInspec=loInsp.getNINSPEC().getInteger();
					lbEncontrado=true;
				}
			}while (loInsp.moList.moveNext());
			// Moves back to the chosen row. If the bookmark lands elsewhere, a search on column 0
			// for the kept number repositions the list.
			loInsp.moList.setBookmark(loMarca);
			if (loInsp.getNINSPEC().getInteger()!=lNInspec)
				loInsp.moList.buscar(0,0, String.valueOf(lNInspec));
		}	
			lAnyo--;
	}
	// Returns the year table positioned on the most recent matching inspection, or null when no
	// year holds a match.
	if (lbEncontrado)
		return loInsp;
	else
		return null;			
}

public  boolean mbInspFavorable(){
	// A result code of F or L, in any case, counts as favourable. Every other code, or none, does
	// not.
	return getCODIGORESULTADO().getString().equalsIgnoreCase("F") || getCODIGORESULTADO().getString().equalsIgnoreCase("L");
}
public boolean mbTieneSeguridad(){
	return mbTieneSeguridad2(getCANTIDAD().getString());
}
/**
 * True when the safety part has an amount. It is also true when no previous defect list is given
 * and ORDEN is not 1. Otherwise it is true if any defect in the list has a safety mark other than
 * F. An empty list gives false.
 */
public boolean mbTieneSeguridadDefectos2(JDefectos poListaDefec)throws Exception{
	int i;
	boolean lbResult= mbTieneSeguridad() || poListaDefec==null && getORDEN().getInteger() !=1;
	if (!lbResult && poListaDefec!=null) {
		for (i =0;i<poListaDefec.size(); i++ ) {
			JDefecto loElem = (JDefecto) poListaDefec.get(i);
			if (!loElem.getDefectoNormal().equalsIgnoreCase("F"))
				lbResult= true;
		}
	} 
	return lbResult;
}

/**
 * Same rule as the safety check, applied to the environmental amount and each defect's environment
 * mark.
 */
public boolean mbTieneMediambienteDefectos2(JDefectos poListaDefec)throws Exception{
	int i;
	boolean lbResult= mbTieneMediambiente() || poListaDefec==null && getORDEN().getInteger() !=1;
	if (!lbResult && poListaDefec!=null) {
		for (i =0;i<poListaDefec.size(); i++ ) {
			JDefecto loElem = (JDefecto) poListaDefec.get(i);
			if (!loElem.getDefectoMedioAmbiente().equalsIgnoreCase("F"))
				lbResult= true;
		}
	} 
	return lbResult;
}
/**
 * Same rule again, applied to the noise amount and each defect's noise mark.
 */
public boolean mbTieneRuidoDefectos2(JDefectos poListaDefec)throws Exception{
	int i;
	boolean lbResult= mbTieneRuido() || poListaDefec==null && getORDEN().getInteger() != 1;
	if (!lbResult && poListaDefec != null) {
		for (i = 0; i < poListaDefec.size(); i++ ) {
			JDefecto loElem = (JDefecto) poListaDefec.get(i);
			if (!loElem.getDefectoRuido().equalsIgnoreCase("F"))
				lbResult= true;
		}
	} 
	return lbResult;
}
public  boolean mbTieneMediambiente(){
	return mbTieneMediambiente2(getCANTIDADMEDIO().getString());
}
/**
 * A part counts as present when its amount text is not null and not empty.
 */
public boolean mbTieneSeguridad2(String psCantidad){
	return psCantidad!=null && !psCantidad.equals("");
}
public boolean mbTieneMediambiente2(String psmdCantidadMedio){
	return psmdCantidadMedio!=null && !psmdCantidadMedio.equals("");
}
public  boolean mbTieneRuido(){
	return mbTieneRuido2(getCANTIDADRUIDO().getString());
}
public boolean mbTieneRuido2(String psCantidad){
	// The noise amount counts as present when its text is non-empty.
	return !psCantidad.equals("");
}
/**
 * Serialises three query fields into an XML element named root, with the boolean written as 1 or
 * 0, and stores the text in attribute 58. A null query clears the attribute. Either way the cache
 * entry is replaced, so a later getDGTConsulta returns this value, or null, without parsing.
 */
public void guardarAtribDGT( JDGTConsulta poDGTConsulta ) throws Exception {
	if (poDGTConsulta!=null) {
		Element loElem=new Element("root");
		loElem.add(new Element("InspDesfavorablePrevia", ((JSTabla)poDGTConsulta).getField("InspDesfavorablePrevia").getBoolean() ? "1":"0"));
		loElem.add(new Element("Bastidor", ((JSTabla)poDGTConsulta).getField("Bastidor").getString()));
		loElem.add(new Element("FechaCaducidad", ((JSTabla)poDGTConsulta).getField("FechaCaducidad").getString()));
		CadenaLargaOut loO = new CadenaLargaOut();
		JDOMGuardar.guardarElemento(loElem, loO);
		getAtribDGT().setValue(loO.moStringBuffer.toString());
	}else
		getAtribDGT().setValue("");
	moListaRelaciones.put(mcsDGTConsulta,poDGTConsulta);	
}
	
public void setDGTConsulta(JDGTConsulta poConsulta)throws Exception{
	guardarAtribDGT(poConsulta);
}
public JDGTConsulta getDGTConsulta()throws Exception{
	cargar(mcsDGTConsulta,null);
	return (JDGTConsulta)moListaRelaciones.get(mcsDGTConsulta);
}
/**
 * Parses the stored XML back into a new query object. Bastidor is kept only when non-empty and
 * free of spaces. InspDesfavorablePrevia is kept when non-empty. FechaCaducidad is kept unless it
 * equals "1". Empty input returns the query with no fields set.
 */
public static JDGTConsulta getDGTConsulta(String psAtribDGT) throws JDOMException, ECampoError{
	
	JDGTConsulta loConsulta = new JDGTConsulta();
	if (!JCadenas.isVacio(psAtribDGT)) {
        SAXBuilder lS=new SAXBuilder();
		Document loDoc=lS.build(new CadenaLarga(psAtribDGT));

        Element loElem =Element.simpleXPath(loDoc.getRootElement(),"root/Bastidor");
		if (loElem!=null && !loElem.getValue().equals("") && loElem.getValue().indexOf(" ")<0 )
			((JSTabla)loConsulta).getField("Bastidor").setValue(loElem.getValue());
		loElem =Element.simpleXPath(loDoc.getRootElement(),"root/InspDesfavorablePrevia");
		if ( loElem!=null && !loElem.getValue().equals("") )
			((JSTabla)loConsulta).getField("InspDesfavorablePrevia").setValue(loElem.getValue());
		loElem =Element.simpleXPath(loDoc.getRootElement(),"root/FechaCaducidad");
		if ( loElem!=null && !loElem.getValue().equals("1") )
			((JSTabla)loConsulta).getField("FechaCaducidad").setValue(loElem.getValue());
        
        
	}
	return loConsulta;
}
public String getDGTBastidor()throws Exception{
	// Reads the frame number from the cached or parsed DGT query.
	return ((JSTabla)getDGTConsulta()).getField("Bastidor").getString();
}
// Atributos de la inspección, accedidos por su número de atributo
public JFieldDef getAtribNoSeHaCobradoSegundaSN() throws Exception {return getAtributos().getField(String.valueOf(5));}
public JFieldDef getAtribNoEsPosibleLimitadorVelocSN() throws Exception {return getAtributos().getField(String.valueOf(2));}
public JFieldDef getAtribConDecelerometro() throws Exception {return getAtributos().getField(String.valueOf(7));}
public JFieldDef getAtribUsaDinamometro() throws Exception {return getAtributos().getField(String.valueOf(13));}
public JFieldDef getAtribUsaVELACTLIMVEL() throws Exception {return getAtributos().getField(String.valueOf(14));}
public JFieldDef getAtribRuidoFondo()throws Exception {return getAtributos().getField(String.valueOf(15));}
public JFieldDef getAtribDatosObjetivosOriginales()throws Exception {return getAtributos().getField(String.valueOf(9));}
/**
 * Attribute 6 holds the previous inspection's defects as text. When it is filled, cargar loads
 * DEFECTOSUltOBJ from it instead of reading the previous inspection.
 */
public JFieldDef getAtribDefectosInspAnterior()throws Exception {return getAtributos().getField(String.valueOf(6));}
/**
 * Attribute 10 holds the traceability defects as text. Non-empty content is read by cargar and by
 * the static getTrazabilidad.
 */
public JFieldDef getAtribTrazabilidad()throws Exception {return getAtributos().getField(String.valueOf(10));}
public JFieldDef getAtribMMASUMA()throws Exception {return getAtributos().getField(String.valueOf(11));}
public JFieldDef getAtribCodigoMecanicoAdjunto()throws Exception {return getAtributos().getField(String.valueOf(3));}
public JFieldDef getAtribEsTaller()throws Exception {return getAtributos().getField(String.valueOf(4));}
public JFieldDef getAtribPublicidad()throws Exception {return getAtributos().getField(String.valueOf(16));}
public JFieldDef getAtribAPAntiproyecEjeTandemSN() throws Exception {return getAtributos().getField(String.valueOf(17));}
public JFieldDef getAtribAPAntiproyeccionSN() throws Exception {return getAtributos().getField(String.valueOf(18));}
public JFieldDef getAtribCTAlumbradoTraseroSN() throws Exception {return getAtributos().getField(String.valueOf(19));}
public JFieldDef getAtribCTAlumbradoyCatadioptricoTraseroSN() throws Exception {return getAtributos().getField(String.valueOf(20));}
public JFieldDef getAtribGAlumbradoCatadioptricoLateralSN() throws Exception {return getAtributos().getField(String.valueOf(21));}
public JFieldDef getAtribGGaliboSN() throws Exception {return getAtributos().getField(String.valueOf(22));}
public JFieldDef getAtribMMatriculaTraseraSN() throws Exception {return getAtributos().getField(String.valueOf(23));}
public JFieldDef getAtribPLProteccionLateralSN() throws Exception {return getAtributos().getField(String.valueOf(24));}
public JFieldDef getAtribPTProteccionTraseraSN() throws Exception {return getAtributos().getField(String.valueOf(25));}
public JFieldDef getAtribAPAlturaLibre() throws Exception {return getAtributos().getField(String.valueOf(26));}
public JFieldDef getAtribAPSeparacionUltimaRueda() throws Exception {return getAtributos().getField(String.valueOf(27));}
public JFieldDef getAtribCTAlturaBordeInferior() throws Exception {return getAtributos().getField(String.valueOf(28));}
public JFieldDef getAtribCTAlturaBordeSuperior() throws Exception {return getAtributos().getField(String.valueOf(29));}
public JFieldDef getAtribCTDistanciaExtremos() throws Exception {return getAtributos().getField(String.valueOf(30));}
public JFieldDef getAtribCTSeparacionEntreEllos() throws Exception {return getAtributos().getField(String.valueOf(31));}
public JFieldDef getAtribGAlturaBordeSuperior() throws Exception {return getAtributos().getField(String.valueOf(32));}
public JFieldDef getAtribGDistanciaFrontal1luz() throws Exception {return getAtributos().getField(String.valueOf(33));}
public JFieldDef getAtribGDistanciaUltimaLuzFinal() throws Exception {return getAtributos().getField(String.valueOf(34));}
public JFieldDef getAtribGSeparacionEntreEllos() throws Exception {return getAtributos().getField(String.valueOf(35));}
public JFieldDef getAtribMAltura() throws Exception {return getAtributos().getField(String.valueOf(36));}
public JFieldDef getAtribMAlturaBordeInferior() throws Exception {return getAtributos().getField(String.valueOf(37));}
public JFieldDef getAtribMAlturaBordeSuperior() throws Exception {return getAtributos().getField(String.valueOf(38));}
public JFieldDef getAtribMAnchura() throws Exception {return getAtributos().getField(String.valueOf(39));}
public JFieldDef getAtribMLCaja() throws Exception {return getAtributos().getField(String.valueOf(40));}
public JFieldDef getAtribMLTotal() throws Exception {return getAtributos().getField(String.valueOf(41));}
public JFieldDef getAtribMVolDel() throws Exception {return getAtributos().getField(String.valueOf(42));}
public JFieldDef getAtribMVolTra() throws Exception {return getAtributos().getField(String.valueOf(43));}
public JFieldDef getAtribP1() throws Exception {return getAtributos().getField(String.valueOf(44));}
public JFieldDef getAtribP2() throws Exception {return getAtributos().getField(String.valueOf(45));}
public JFieldDef getAtribP3() throws Exception {return getAtributos().getField(String.valueOf(46));}
public JFieldDef getAtribP4() throws Exception {return getAtributos().getField(String.valueOf(47));}
public JFieldDef getAtribP5() throws Exception {return getAtributos().getField(String.valueOf(48));}
public JFieldDef getAtribPLAlturaLibre() throws Exception {return getAtributos().getField(String.valueOf(49));}
public JFieldDef getAtribPLProfundidad() throws Exception {return getAtributos().getField(String.valueOf(50));}
public JFieldDef getAtribPLSeparacionRuedaDelantera() throws Exception {return getAtributos().getField(String.valueOf(51));}
public JFieldDef getAtribPLSeparacionRuedaTrasera() throws Exception {return getAtributos().getField(String.valueOf(52));}
public JFieldDef getAtribPTAlturaLibre() throws Exception {return getAtributos().getField(String.valueOf(53));}
public JFieldDef getAtribPTAnchoProteccion() throws Exception {return getAtributos().getField(String.valueOf(54));}
public JFieldDef getAtribPTProfundidad() throws Exception {return getAtributos().getField(String.valueOf(55));}
public JFieldDef getAtribPTSeparacionNeumatico() throws Exception {return getAtributos().getField(String.valueOf(56));}
public JFieldDef getAtribCodigoUsuarioFirma() throws Exception {return getAtributos().getField(String.valueOf(57));}
/**
 * Attribute 58 holds the DGT query as XML, written by guardarAtribDGT and read by getDGTConsulta.
 */
public JFieldDef getAtribDGT() throws Exception {return getAtributos().getField(String.valueOf(58));}

// Ovalidades: la 6 usa el atributo 65, el 64 es la temperatura de funcionamiento
public JFieldDef getAtribOvalidad1() throws Exception {return getAtributos().getField(String.valueOf(59));}
public JFieldDef getAtribOvalidad2() throws Exception {return getAtributos().getField(String.valueOf(60));}
public JFieldDef getAtribOvalidad3() throws Exception {return getAtributos().getField(String.valueOf(61));}
public JFieldDef getAtribOvalidad4() throws Exception {return getAtributos().getField(String.valueOf(62));}
public JFieldDef getAtribOvalidad5() throws Exception {return getAtributos().getField(String.valueOf(63));}
public JFieldDef getAtribOvalidad6() throws Exception {return getAtributos().getField(String.valueOf(65));}
public JFieldDef getAtribOvalidad7() throws Exception {return getAtributos().getField(String.valueOf(66));}
public JFieldDef getAtribOvalidad8() throws Exception {return getAtributos().getField(String.valueOf(67));}
public JFieldDef getAtribOvalidad9() throws Exception {return getAtributos().getField(String.valueOf(68));}
public JFieldDef getAtribOvalidad10() throws Exception {return getAtributos().getField(String.valueOf(69));}
public JFieldDef getAtribTempFunc() throws Exception {return getAtributos().getField(String.valueOf(64));}
public JFieldDef getAtribPresionNeu() throws Exception {return getAtributos().getField(String.valueOf(70));}
public JFieldDef getAtribNoTieneCabina() throws Exception {return getAtributos().getField(String.valueOf(71));}
//Extrapolación
public JFieldDef getAtribConExtrapolacion1SN() throws Exception {return getAtributos().getField(String.valueOf(72));}
/**
 * Extrapolation flags use attributes 72 and 74 to 77. Number 73 is the weight accessor further
 * down.
 */
public JFieldDef getAtribConExtrapolacion2SN() throws Exception {return getAtributos().getField(String.valueOf(74));}
public JFieldDef getAtribConExtrapolacion3SN() throws Exception {return getAtributos().getField(String.valueOf(75));}
public JFieldDef getAtribConExtrapolacion4SN() throws Exception {return getAtributos().getField(String.valueOf(76));}
public JFieldDef getAtribConExtrapolacion5SN() throws Exception {return getAtributos().getField(String.valueOf(77));}
public JFieldDef getAtribPesoEstac() throws Exception {return getAtributos().getField(String.valueOf(73));}
/**
 * The five pressure values for extrapolation use attributes 79 to 83, in the same order as the
 * flags above.
 */
public JFieldDef getAtribConExtrapolacionBares1() throws Exception {return getAtributos().getField(String.valueOf(79));}
public JFieldDef getAtribConExtrapolacionBares2() throws Exception {return getAtributos().getField(String.valueOf(80));}
public JFieldDef getAtribConExtrapolacionBares3() throws Exception {return getAtributos().getField(String.valueOf(81));}
public JFieldDef getAtribConExtrapolacionBares4() throws Exception {return getAtributos().getField(String.valueOf(82));}
public JFieldDef getAtribConExtrapolacionBares5() throws Exception {return getAtributos().getField(String.valueOf(83));}
/**
 * Final brake values: D1 to D5 map to attributes 84 to 88 and I1 to I5 to 89 to 93.
 */
public JFieldDef getAtribFrenoFinalD1() throws Exception {return getAtributos().getField(String.valueOf(84));}
public JFieldDef getAtribFrenoFinalD2() throws Exception {return getAtributos().getField(String.valueOf(85));}
public JFieldDef getAtribFrenoFinalD3() throws Exception {return getAtributos().getField(String.valueOf(86));}
public JFieldDef getAtribFrenoFinalD4() throws Exception {return getAtributos().getField(String.valueOf(87));}
public JFieldDef getAtribFrenoFinalD5() throws Exception {return getAtributos().getField(String.valueOf(88));}
public JFieldDef getAtribFrenoFinalI1() throws Exception {return getAtributos().getField(String.valueOf(89));}
public JFieldDef getAtribFrenoFinalI2() throws Exception {return getAtributos().getField(String.valueOf(90));}
public JFieldDef getAtribFrenoFinalI3() throws Exception {return getAtributos().getField(String.valueOf(91));}
public JFieldDef getAtribFrenoFinalI4() throws Exception {return getAtributos().getField(String.valueOf(92));}
public JFieldDef getAtribFrenoFinalI5() throws Exception {return getAtributos().getField(String.valueOf(93));}

/////////////////////
// TAXÍMETROS ETC. //
/////////////////////
public JFieldDef getAtribTaxiPROVINCIA() throws Exception {return getAtributos().getField(String.valueOf(94));}
public JFieldDef getAtribTaxiMUNICIPIO() throws Exception {return getAtributos().getField(String.valueOf(95));}
public JFieldDef getAtribTaxiREPARADOR() throws Exception {return getAtributos().getField(String.valueOf(96));}
public JFieldDef getAtribTaximetroMarca() throws Exception {return getAtributos().getField(String.valueOf(97));}
public JFieldDef getAtribTaximetroModelo() throws Exception {return getAtributos().getField(String.valueOf(98));}
public JFieldDef getAtribTaximetroDesvCAlibrac() throws Exception {return getAtributos().getField(String.valueOf(99));}
public JFieldDef getAtribTaxiNeumaticoCod() throws Exception {return getAtributos().getField(String.valueOf(100));}
/**
 * The numbering jumps from 100 to 102 here, so attribute 101 is not read by any accessor.
 */
public JFieldDef getAtribTaxiNeumaticoFactorDeform() throws Exception {return getAtributos().getField(String.valueOf(102));}
public JFieldDef getAtribTaxiNumTarifaDistancia1() throws Exception {return getAtributos().getField(String.valueOf(103));}
public JFieldDef getAtribTaxiNumTarifaDistancia2() throws Exception {return getAtributos().getField(String.valueOf(104));}
public JFieldDef getAtribTaxiNumTarifaDistancia3() throws Exception {return getAtributos().getField(String.valueOf(105));}
public JFieldDef getAtribTaxiNumTarifaTiempo1() throws Exception {return getAtributos().getField(String.valueOf(106));}
public JFieldDef getAtribTaxiNumTarifaTiempo2() throws Exception {return getAtributos().getField(String.valueOf(107));}
public JFieldDef getAtribTaxiDistRecorrida1() throws Exception {return getAtributos().getField(String.valueOf(108));}
public JFieldDef getAtribTaxiDistRecorrida2() throws Exception {return getAtributos().getField(String.valueOf(109));}
public JFieldDef getAtribTaxiDistRecorrida3() throws Exception {return getAtributos().getField(String.valueOf(110));}
public JFieldDef getAtribTaxiTiempoTranscurrido1() throws Exception {return getAtributos().getField(String.valueOf(111));}
public JFieldDef getAtribTaxiTiempoTranscurrido2() throws Exception {return getAtributos().getField(String.valueOf(112));}
public JFieldDef getAtribTaxiDistMoneda1() throws Exception {return getAtributos().getField(String.valueOf(113));}
public JFieldDef getAtribTaxiDistMoneda2() throws Exception {return getAtributos().getField(String.valueOf(114));}
public JFieldDef getAtribTaxiDistMoneda3() throws Exception {return getAtributos().getField(String.valueOf(115));}
public JFieldDef getAtribTaxiTiempoMoneda1() throws Exception {return getAtributos().getField(String.valueOf(116));}
public JFieldDef getAtribTaxiTiempoMoneda2() throws Exception {return getAtributos().getField(String.valueOf(117));}
public JFieldDef getAtribTaxiDistSalto1() throws Exception {return getAtributos().getField(String.valueOf(118));}
public JFieldDef getAtribTaxiDistSalto2() throws Exception {return getAtributos().getField(String.valueOf(119));}
public JFieldDef getAtribTaxiDistSalto3() throws Exception {return getAtributos().getField(String.valueOf(120));}
public JFieldDef getAtribTaxiTiempoSalto1() throws Exception {return getAtributos().getField(String.valueOf(121));}
public JFieldDef getAtribTaxiTiempoSalto2() throws Exception {return getAtributos().getField(String.valueOf(122));}
public JFieldDef getAtribTaxiDistLimiteInf1() throws Exception {return getAtributos().getField(String.valueOf(123));}
public JFieldDef getAtribTaxiDistLimiteInf2() throws Exception {return getAtributos().getField(String.valueOf(124));}
public JFieldDef getAtribTaxiDistLimiteInf3() throws Exception {return getAtributos().getField(String.valueOf(125));}
public JFieldDef getAtribTaxiTiempoLimiteInf1() throws Exception {return getAtributos().getField(String.valueOf(126));}
public JFieldDef getAtribTaxiTiempoLimiteInf2() throws Exception {return getAtributos().getField(String.valueOf(127));}
// Los límites superiores usan los atributos 133 a 137; los exactos, 128 a 132
public JFieldDef getAtribTaxiDistLimiteSup1() throws Exception {return getAtributos().getField(String.valueOf(133));}
public JFieldDef getAtribTaxiDistLimiteSup2() throws Exception {return getAtributos().getField(String.valueOf(134));}
public JFieldDef getAtribTaxiDistLimiteSup3() throws Exception {return getAtributos().getField(String.valueOf(135));}
public JFieldDef getAtribTaxiTiempoLimiteSup1() throws Exception {return getAtributos().getField(String.valueOf(136));}
public JFieldDef getAtribTaxiTiempoLimiteSup2() throws Exception {return getAtributos().getField(String.valueOf(137));}
public JFieldDef getAtribTaxiDistExacto1() throws Exception {return getAtributos().getField(String.valueOf(128));}
public JFieldDef getAtribTaxiDistExacto2() throws Exception {return getAtributos().getField(String.valueOf(129));}
public JFieldDef getAtribTaxiDistExacto3() throws Exception {return getAtributos().getField(String.valueOf(130));}
public JFieldDef getAtribTaxiTiempoExacto1() throws Exception {return getAtributos().getField(String.valueOf(131));}
public JFieldDef getAtribTaxiTiempoExacto2() throws Exception {return getAtributos().getField(String.valueOf(132));}
/**
 * Error percentages continue after the upper limits: three distance values at 138 to 140 and two
 * time values at 141 and 142.
 */
public JFieldDef getAtribTaxiDistErrorPorcent1() throws Exception {return getAtributos().getField(String.valueOf(138));}
public JFieldDef getAtribTaxiDistErrorPorcent2() throws Exception {return getAtributos().getField(String.valueOf(139));}
public JFieldDef getAtribTaxiDistErrorPorcent3() throws Exception {return getAtributos().getField(String.valueOf(140));}
public JFieldDef getAtribTaxiTiempoErrorPorcent1() throws Exception {return getAtributos().getField(String.valueOf(141));}
public JFieldDef getAtribTaxiTiempoErrorPorcent2() throws Exception {return getAtributos().getField(String.valueOf(142));}
/**
 * From here the taxi fields keep the pattern of three distance attributes followed by two time
 * attributes, with consecutive numbers through 162.
 */
public JFieldDef getAtribTaxiDistBB1() throws Exception {return getAtributos().getField(String.valueOf(143));}
public JFieldDef getAtribTaxiDistBB2() throws Exception {return getAtributos().getField(String.valueOf(144));}
public JFieldDef getAtribTaxiDistBB3() throws Exception {return getAtributos().getField(String.valueOf(145));}
public JFieldDef getAtribTaxiTiempoBB1() throws Exception {return getAtributos().getField(String.valueOf(146));}
public JFieldDef getAtribTaxiTiempoBB2() throws Exception {return getAtributos().getField(String.valueOf(147));}
public JFieldDef getAtribTaxiDistPKm1() throws Exception {return getAtributos().getField(String.valueOf(148));}
public JFieldDef getAtribTaxiDistPKm2() throws Exception {return getAtributos().getField(String.valueOf(149));}
public JFieldDef getAtribTaxiDistPKm3() throws Exception {return getAtributos().getField(String.valueOf(150));}
public JFieldDef getAtribTaxiTiempoPKm1() throws Exception {return getAtributos().getField(String.valueOf(151));}
public JFieldDef getAtribTaxiTiempoPKm2() throws Exception {return getAtributos().getField(String.valueOf(152));}
public JFieldDef getAtribTaxiDistPH1() throws Exception {return getAtributos().getField(String.valueOf(153));}
public JFieldDef getAtribTaxiDistPH2() throws Exception {return getAtributos().getField(String.valueOf(154));}
public JFieldDef getAtribTaxiDistPH3() throws Exception {return getAtributos().getField(String.valueOf(155));}
public JFieldDef getAtribTaxiTiempoPH1() throws Exception {return getAtributos().getField(String.valueOf(156));}
public JFieldDef getAtribTaxiTiempoPH2() throws Exception {return getAtributos().getField(String.valueOf(157));}
public JFieldDef getAtribTaxiDistMinPerc1() throws Exception {return getAtributos().getField(String.valueOf(158));}
public JFieldDef getAtribTaxiDistMinPerc2() throws Exception {return getAtributos().getField(String.valueOf(159));}
public JFieldDef getAtribTaxiDistMinPerc3() throws Exception {return getAtributos().getField(String.valueOf(160));}
public JFieldDef getAtribTaxiTiempoMinPerc1() throws Exception {return getAtributos().getField(String.valueOf(161));}
public JFieldDef getAtribTaxiTiempoMinPerc2() throws Exception {return getAtributos().getField(String.valueOf(162));}
public JFieldDef getAtribToleranciaDistPorcent() throws Exception {return getAtributos().getField(String.valueOf(163));}
public JFieldDef getAtribTaxiToleranciaTiempoPorcent() throws Exception {return getAtributos().getField(String.valueOf(164));}
public JFieldDef getAtribTaxiTiempoReaccion() throws Exception {return getAtributos().getField(String.valueOf(165));}
public JFieldDef getAtribTaxiAnchoVia() throws Exception {return getAtributos().getField(String.valueOf(166));}
public JFieldDef getAtribTaxiPermiteSalto() throws Exception {return getAtributos().getField(String.valueOf(167));}
public JFieldDef getAtribTaxiCHECKSUM() throws Exception {return getAtributos().getField(String.valueOf(168));}
/**
 * The only method in this block that does not read an attribute. It asks JTTIPOSDEFECTOS2 using
 * the construction classification.
 */
public boolean isUsarAtribCabina(){return JTTIPOSDEFECTOS2.isUsarAtribCabina(getCLASICONTRUC().getString());}
public JFieldDef getAtribCODIGOTARJETAREGALO() throws Exception {return getAtributos().getField(String.valueOf(169));}
/**
 * Dynamometer readings use attributes 170 to 175, separate from the usage flag at attribute 13.
 */
public JFieldDef getAtribDinamometro()throws Exception {return getAtributos().getField(String.valueOf(170));}
public JFieldDef getAtribDinamometro2()throws Exception {return getAtributos().getField(String.valueOf(171));}
public JFieldDef getAtribDinamometroP2_1()throws Exception {return getAtributos().getField(String.valueOf(172));}
public JFieldDef getAtribDinamometroP2_2()throws Exception {return getAtributos().getField(String.valueOf(173));}
public JFieldDef getAtribDinamometroP3_1()throws Exception {return getAtributos().getField(String.valueOf(174));}
public JFieldDef getAtribDinamometroP3_2()throws Exception {return getAtributos().getField(String.valueOf(175));}
/**
 * The five sensor values use attributes 176 to 180.
 */
public JFieldDef getAtribSensorPesados1()throws Exception {return getAtributos().getField(String.valueOf(176));}
public JFieldDef getAtribSensorPesados2()throws Exception {return getAtributos().getField(String.valueOf(177));}
public JFieldDef getAtribSensorPesados3()throws Exception {return getAtributos().getField(String.valueOf(178));}
public JFieldDef getAtribSensorPesados4()throws Exception {return getAtributos().getField(String.valueOf(179));}
public JFieldDef getAtribSensorPesados5()throws Exception {return getAtributos().getField(String.valueOf(180));}
/**
 * Attribute 181 is the highest attribute number read in this class.
 */
public JFieldDef getAtribNumModif() throws Exception {return getAtributos().getField(String.valueOf(181));}


public void rellenarParametros (JParamDefectosX poParam) throws Exception {
	JDefectos loListaDefec;
	getMatricula().rellenarParametros(poParam);
	poParam.mbSOLOTIPOSDEFECTOSPROPIOSN=((JTTIPOSINSPECCION)getTIPOSINSPECCION()).getSOLOTIPOSDEFECTOSPROPIOSN().getBoolean();
	// Previous defects are read only when the previous inspection's year and number are both
	// filled and ORDEN is not 1. Example: ORDEN 2 without a known previous inspection passes null,
	// and the three checks below then all report true.
	if (!getANOULTINSPECCION().isVacio() && !getULTINSPECCION().isVacio() && getORDEN().getInteger() !=1) {
		loListaDefec = getInspAnterior().getDefectosDeInsp();
	}else
		loListaDefec=null;
	// Each flag combines this inspection's own amount with the previous defect list, using the
	// rules of the *Defectos2 methods.
	poParam.mbTieneGases=mbTieneMediambienteDefectos2(loListaDefec);
	poParam.mbTieneRuido=mbTieneRuidoDefectos2(loListaDefec);
	poParam.mbTieneSeguridad=mbTieneSeguridadDefectos2(loListaDefec);
}

public String msNumeroInspeccion() throws Exception{
	// Chooses between the separate inspection number and NINSPEC, and between Alicante and default
	// formats, from the general data.
	return msNumeroInspeccion(getAnyo(),getNINSPEC().getString(),getNUMEROINSPECCION().getString(), getCodEstacion(),getDatosGenerales().isInspeccionAparte(),((JTDATOSGENERALES22)getDatosGenerales()).isITVAlicante());
}
public static String msNumeroInspeccion(String psAno,String psNInspec, String psNumeroInspec, String psCodEst,boolean pbIsInspeccionAparte,boolean pbIsITVAlicante) throws Exception {
 	String lsResult = "",lsInspecc="";
	
	// With separate numbering, NUMEROINSPECCION is formatted; otherwise NINSPEC is. An empty
	// choice yields an empty result.
	if (pbIsInspeccionAparte){
       	lsInspecc = psNumeroInspec;
    }else
       	lsInspecc = psNInspec;

   	if (!lsInspecc.equals("")) {
		// Example with year "1234", station "7" and number 123. Alicante mode gives "1234" +
		// "0007" + "00000123". Otherwise the last two year digits give "34" + "000123".
		// Non-numeric station or number text throws NumberFormatException.
		if (pbIsITVAlicante)
			lsResult = psAno + JFormat.msFormatearDouble(Double.valueOf(psCodEst), "0000")+ JFormat.msFormatearDouble(Double.valueOf(lsInspecc),"00000000");
   		else
   			lsResult = (psAno.length()>=2 ? psAno.substring(2) : "") + JFormat.msFormatearDouble(Double.valueOf(lsInspecc),"000000");
   	}
	return lsResult;
}


public String msNumeroFactura() throws Exception{
	// Uses NINSPEC unless invoices are numbered apart, and appends the invoice letter only in
	// Alicante mode.
	return msNumeroFactura(getAnyo(),getNINSPEC().getString(),getNUMEROFACTURA().getString(),super.msCodEstacion,getDatosGenerales().isNumFactAparte(),((JTDATOSGENERALES22)getDatosGenerales()).isITVAlicante(),getDatosGenerales().getLetraFactura());
}

public static String msNumeroFactura(String psAno,String psNumeroInspec, String psNumeroFactura, String psCodEst,boolean pbisNumFactAparte,boolean pbisITVAlicante,String psLetraFact) throws Exception {
 	String lsNumeroFactura = psNumeroInspec;
    if (pbisNumFactAparte)
      	lsNumeroFactura = psNumeroFactura;    	
   	// Example with year "1234", station "7", number 45 and letter "A". Alicante mode gives "1234"
   	// + "7" + "00000045" + "A", with the station unpadded. Otherwise it gives "34" + "000045".
   	if (pbisITVAlicante)
   		return psAno + psCodEst + JFormat.msFormatearDouble(Integer.valueOf(lsNumeroFactura).intValue(), "00000000") + psLetraFact;
  	else 
   		return psAno.substring(2) + JFormat.msFormatearDouble(Integer.valueOf(lsNumeroFactura).intValue(), "000000");			
   	
}

public boolean isTIENE_NUMERO_INSPECCION() throws Exception{
	// Any environmental or safety amount gives the inspection a number. In Alicante mode,
	// construction classes "03" and "04" also get one when only the noise part is present.
	boolean lbResult = mbTieneMediambiente() || mbTieneSeguridad();
	
	if (((JTDATOSGENERALES22)getDatosGenerales()).isITVAlicante() 
			&& (getCLASICONTRUC().getString().equals("03") || getCLASICONTRUC().getString().equals("04") )
			&& mbTieneRuido() )
		lbResult= true;
	
	 return lbResult;
}

public boolean isTIENE_NUMERO_RUIDOS() throws Exception{
	boolean lbResult= mbTieneRuido(); 
	// Only a noise part can yield a noise number. In Alicante mode it is withdrawn when the
	// client's postal code does not start with 03, 12 or 46, or when the inspection type is 7. A
	// postal code of two characters or fewer counts as not matching.
	if (lbResult) {
		boolean lbValencia=false;
		String lsCPTitular =getClientes().getCodigosPostales().getCP().getString();

		if (lsCPTitular.length()>2)
			lbValencia= lsCPTitular.substring(0, 2).equals("03") || lsCPTitular.substring(0, 2).equals("12") || lsCPTitular.substring(0, 2).equals("46");
		if (((JTDATOSGENERALES22)getDatosGenerales()).isITVAlicante() && (!lbValencia || getCODIGOTIPOINSPECCION().getInteger()==7  ))
			lbResult = false;
	}
	return lbResult;
}

public void validarCamposPantalla() throws Exception{
	// Runs the table rules first, then the screen-only date checks in the order entry time,
	// registration entry time and inspection date.
	validarCampos();	
	// The checks below treat a compareTo result of 1 as the first date being later.
	if (getHORAENTRADA().getDateEdu().compareTo(getFINTRODUCMATRICULA().getDateEdu())==1 )
		throw new Exception("La fecha "+getHORAENTRADA().getCaption()+" no puede ser superior a la fecha "+getFINTRODUCMATRICULA().getCaption());
	if (getFINTRODUCMATRICULA().getDateEdu().compareTo(getFINSP().getDateEdu())==1)
		throw new Exception("La fecha "+getFINTRODUCMATRICULA().getCaption()+" no puede ser superior a la fecha "+getFINSP().getCaption());
		
	// Entry time and inspection date must fall on the same day, month and year.
	if (getFINSP().getDateEdu().getDia()!=getHORAENTRADA().getDateEdu().getDia() || getFINSP().getDateEdu().getMes()!=getHORAENTRADA().getDateEdu().getMes()
			|| getFINSP().getDateEdu().getAno()!=getHORAENTRADA().getDateEdu().getAno())
		throw new Exception("La fecha "+getFINSP().getCaption()+" no puede ser de días diferentes a la fecha "+getHORAENTRADA().getCaption());
	
	// The inspection date's year must equal the year of the table this instance points to, so
	// records cannot land in another year's table.
	if (getFINSP().getDateEdu().getAno()!=getAnyoInteger())
		throw new Exception("La fecha "+getFINSP().getCaption()+" no es compatible con el año de la inspección "+getAnyo());
}

}
