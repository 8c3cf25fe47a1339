package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTCLIENTES;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMCLIENTES;
import solnoTra.tablasControladoras.JT2CLIENTES;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * Tabla clientes con las funciones avanzadas para el caso de uso de las
 * reformas.
 */
public class JTEECLIENTES extends JTCLIENTES {

    /**
     * The captions are read in a static initializer, so the general application data must already
     * be set up before this class is first used. Otherwise loading the class fails.
     */
    private static final long serialVersionUID = 1L;
    public static String[] masCaption = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP
	    .getDatosGenerales()).getTextosForms().getCaptions(
		    "CLIENTES", masNombres);
    /*
     * ============================================ Campos estaticos
     * ============================================
     */
   public final static int mclCORREOORDINARIO = 0;
   public final static int mclEMAIL = 1;
   public final static int mclSMS = 2;
   public final static int mclNOENVIAR = 3;
    /*
     * ============================================ Campos ---
     * ============================================
     */

    /**
     * Relaciones de esta tabla con las demas.
     */
    protected HashMap moListaRelaciones = new HashMap();

    /*
     * ============================================ Constructores y start
     * ============================================
     */

    /**
     * Default constructor, inicializar todo.
     **/
    public JTEECLIENTES(IServerServidorDatos poServidorDatos) {
	super(poServidorDatos);
	moList.getFields().setCaptions(masCaption);
	// Field 0 is the key that getTabla(IFilaDatos) reads and that the search panel uses as its
	// main field.
	moList.getFields().get(0).setActualizarValorSiNulo(0);
    }

    /**
     * This returns false, so getTabla always takes the server branch and the cache branch never
     * runs.
     */
    public static boolean getPasarACache() {
	return false;
    }

    /**
     * Devolver la tabla filtrada por su clave principal
     */
    public static JTEECLIENTES getTabla(String psCODIGOCLIENTES,
	    IServerServidorDatos poServer) throws Exception {
	JTEECLIENTES loTabla = new JTEECLIENTES(poServer);
	// The cache branch loads every client and then filters locally on the main fields. The other
	// branch asks the server for just the matching key.
	if (getPasarACache()) {
	    loTabla.recuperarTodosNormalCache();
	    loTabla.moList.getFiltro().addCondicion(
		    0, 0,
		    JTCLIENTES.malCamposPrincipales,
		    new String[] { psCODIGOCLIENTES });
	    loTabla.moList.filtrar();
	} else {
	    loTabla.recuperarFiltradosNormal(
		    new JListDatosFiltroElem(0,
			    JTCLIENTES.malCamposPrincipales,
			    new String[] { psCODIGOCLIENTES }), false);
	}
	return loTabla;
    }
    public static JTEECLIENTES getTablaPorDNI(String psDNI,
	    				      IServerServidorDatos poServer) throws Exception {
	// This filters on column 1 with the given DNI. It ignores getPasarACache and always uses the
	// server branch.
	JTEECLIENTES loTabla = new JTEECLIENTES(poServer);
	loTabla.recuperarFiltradosNormal(
	    new JListDatosFiltroElem(0,
				   1,
				   psDNI),false);
	return loTabla;
    }
    
    public static JTEECLIENTES getTabla(IFilaDatos poFila,
	    IServerServidorDatos poServer) throws Exception {
	// Column 0 of the row must hold the client code, the same field that getTabla(String) filters
	// on.
	return getTabla(poFila.msCampo(0), poServer);
    }

    /**
     * Recuperar no solo usando la clave si no usando el campo con la columna de
     * los titulares.
     */
    public static JTEECLIENTES getTablaPorTitul(String psTitul, IServerServidorDatos poServer)
	    throws Exception {
	// This filters on column 2 with the given holder value and always goes to the server.
	JTEECLIENTES loTabla = new JTEECLIENTES(poServer);
	loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
		0, 2,
		psTitul), false);
	return loTabla;
    }
    public static JTFORMCLIENTES getTablaPorTitulC(String psTitul, IServerServidorDatos poServer)
	    throws Exception {
	// Unlike getTablaPorTitul, this returns the form query. The holder is its only non-null search
	// criterion, and the query must be built before refrescar loads it.
	JTFORMCLIENTES loTabla = new JTFORMCLIENTES(poServer);
	//crear busqueda de la tabla por titular
	loTabla.crearSelect(null,null,psTitul,null,null,null,null);
	//cargar la lista
	loTabla.refrescar(false,false);
	return loTabla;
    }
    /**
     * Parametros para el panel de busqueda.
     * 
     * @param poServer
     * @param poMostrar
     * @return
     * @throws Exception
     */
    public static JPanelBusquedaParametros getParamPanelBusq(
	    IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws Exception {
	// crear objeto
	JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
	// campo clave que se usara para identificar (aqui se ponen
	// indices no nombres).
	loParam.mlCamposPrincipales = new int[] { 0 };
	// si tiene los datos en memoria
	loParam.mbConDatos = false;
	// si mostrar mensaje en el caso de que no exista.
	loParam.mbMensajeSiNoExiste = true;
	// usar lista de posiciones para las descripciones
	loParam.malDescripciones = new int[] {
		JTFORMCLIENTES.lPosiDNICIF
		, JTFORMCLIENTES.lPosiTITULAR
		, JTFORMCLIENTES.lPosiDOMICILIO
		, JTFORMCLIENTES.lPosiCODIGOPOSTAL
		,  JTFORMCLIENTES.lPosiCODIGOORIGINAL
		,  JTFORMCLIENTES.lPosiTELF
	};
	// With no texts given, the descriptions are shown by the column positions of JTFORMCLIENTES,
	// not of this table.
	loParam.masTextosDescripciones = null;
	// controlador de esta tabla
	loParam.moControlador = new JT2CLIENTES(poServer, poMostrar);
	// consulta a usar
	JTFORMCLIENTES loConsulta = new JTFORMCLIENTES(poServer);
	// mbConDatos is false, so the panel does its lookups through this query. The query must have
	// its select built before the panel gets it.
	loConsulta.crearSelectSimple();
	loParam.moTabla = loConsulta;
	return loParam;
    }

    /*
     * ============================================ funciones para derivar en
     * las clases hijas ============================================
     */
    /**
     * Valores por defecto
     */
    public void valoresDefecto() throws Exception {
    }

    /**
     * Si cambia la clave se vacian las relaciones cargadas
     */
    protected void comprobarClaveCargar(boolean pbEsMismaclave)
	    throws Exception {
	// A new key drops every relation cached for the previous row. Without this, getControlador
	// could return objects built for another client.
	if (!pbEsMismaclave) {
	    moListaRelaciones = null;
	    moListaRelaciones = new HashMap();
	}
    }

    /**
     * Funcion cargar controlador para un forms
     * 
     * @param psTabla
     *                tabla a cargar el controlador
     * @param poMostrar
     *                objeto para mostrar pantallas
     */
    protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar)
	    throws Exception {
	// crear
	IPanelControlador loAux = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP
		.getDatosGenerales()).getControlador(moList.moServidor, poMostrar, psTabla,
		moList.msTabla, moList.moFila());
	// A later call for the same table name replaces the entry stored here.
	moListaRelaciones.put(psTabla, loAux);
    }

    protected void cargar(String psTabla, IMostrarPantalla poMostrar)
	    throws Exception {
	// The key check must come before the map is read, so that relations from the previous key are
	// gone first.
	comprobarClaveCargar(isMismaClave() );
	if (!isMismaClave() )
	    msCodigoRelacionado = getClave();
	// The postal code table is loaded only once per key, using this client's CODIGOPOSTAL. Every
	// other name rebuilds its controller on each call.
	if (psTabla.equalsIgnoreCase("CODIGOS POSTALES")       ) {
	    Object loObj = moListaRelaciones.get(psTabla);
	    if (loObj == null) {
		moListaRelaciones.put(
			psTabla, 
			JTEECODIGOSPOSTALES.getTabla(getCODIGOPOSTAL().getString(), moList.moServidor));
	    }
	} else {
	    cargarControlador(psTabla, poMostrar);
	}
    }

    public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar)
	    throws Exception {
	cargar(psTabla,poMostrar);
	return (IPanelControlador) moListaRelaciones.get(psTabla);
    }

    /*
     * ============================================ IGuardables
     * ============================================
     */
    public IResultado guardar() throws Exception {
	// isMismaClave is read before update, so it reflects the state before this save.
	boolean lbIsMismaClave = isMismaClave();
	// The result starts as a success and then takes the outcome of the update.
	JResultado loResult = new JResultado("", true);
	loResult.addResultado(moList.update(true));
	if (loResult.getBien() && lbIsMismaClave) {
	}
	return loResult;
    }
    public JTEECODIGOSPOSTALES getCodigosPostales() throws Exception 
    {
      // Repeat calls with the same key reuse the table loaded the first time.
      cargar("CODIGOS POSTALES",null);
      return (JTEECODIGOSPOSTALES) moListaRelaciones.get("CODIGOS POSTALES");
    }
}
