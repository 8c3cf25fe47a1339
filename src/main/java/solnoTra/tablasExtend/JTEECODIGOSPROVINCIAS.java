package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTCODIGOSPROVINCIAS;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasControladoras.JT2CODIGOSPROVINCIAS;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * Tabla CODIGOS PROVINCIAS con las funciones avanzadas para el caso de uso de las
 * reformas.
 */
public class JTEECODIGOSPROVINCIAS extends JTCODIGOSPROVINCIAS implements IConsulta {

    private static final long serialVersionUID = 1L;
    /**
     * The captions are read in a static initializer, so the general application data must already
     * be set up when this class is first loaded.
     */
    public static String[] masCaption = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP
	    .getDatosGenerales()).getTextosForms().getCaptions(
		    "CODIGOSPROVINCIAS", masNombres);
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
    public JTEECODIGOSPROVINCIAS(IServerServidorDatos poServidorDatos) {
	super(poServidorDatos);
	moList.getFields().setCaptions(masCaption);
	moList.getFields().get(0).setActualizarValorSiNulo(0);
    }

    public static boolean getPasarACache() {
	// This returns true, so lookups load the whole table through the cache and then filter in
	// memory.
	return true;
    }

    /**
     * Devolver la tabla filtrada por su clave principal
     */
    public static JTEECODIGOSPROVINCIAS getTabla(String psCODIGOPROVINCIA,
	    IServerServidorDatos poServer) throws Exception {
	JTEECODIGOSPROVINCIAS loTabla = new JTEECODIGOSPROVINCIAS(poServer);
	if (getPasarACache()) {
	    // Every row is loaded and then filtered locally on the main fields. A repeated lookup
	    // therefore works from the cached data, not from a keyed server query.
	    loTabla.recuperarTodosNormalCache();
	    loTabla.moList.getFiltro().addCondicion(
		    0, 0,
		    JTCODIGOSPROVINCIAS.malCamposPrincipales,
		    new String[] { psCODIGOPROVINCIA });
	    loTabla.moList.filtrar();
	} else {
	    loTabla.recuperarFiltradosNormal(
		    new JListDatosFiltroElem(0,
			    JTCODIGOSPROVINCIAS.malCamposPrincipales,
			    new String[] { psCODIGOPROVINCIA }), false);
	}
	return loTabla;
    }
    public static JTEECODIGOSPROVINCIAS getTablaLetras(String psLetras,
	    IServerServidorDatos poServer) throws Exception {
	JTEECODIGOSPROVINCIAS loTabla = new JTEECODIGOSPROVINCIAS(poServer);
	if (getPasarACache()) {
	    loTabla.recuperarTodosNormalCache();
	    // This is the same cached path as getTabla, but the filter is on column 2 with the given
	    // letters.
	    loTabla.moList.getFiltro().addCondicion(
		    0, 0,
		    2,
		    psLetras);
	    loTabla.moList.filtrar();
	} else {
	    loTabla.recuperarFiltradosNormal(
		    new JListDatosFiltroElem(0,
			    2,
			    psLetras), false);
	}
	return loTabla;
    }


    public static JTEECODIGOSPROVINCIAS getTabla(IFilaDatos poFila,
	    IServerServidorDatos poServer) throws Exception {
	// Column 0 of the row must hold the province code.
	return getTabla(poFila.msCampo(0), poServer);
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
		// campos clave
		loParam.mlCamposPrincipales = JTCODIGOSPROVINCIAS.malCamposPrincipales;
		// mbConDatos is true, so the panel searches the rows already loaded into loConsulta below,
		// not a server query.
		loParam.masTextosDescripciones = masCaption;
		// si tiene los datos en memoria
		loParam.mbConDatos = true;
		// si mostrar mensaje en el caso de que no exista.
		loParam.mbMensajeSiNoExiste = true;
		// usar lista de posiciones para las descripciones
		loParam.malDescripciones = new int[] {1
			};
		loParam.masTextosDescripciones = null;
		// controlador de esta tabla
		loParam.moControlador = new JT2CODIGOSPROVINCIAS(poServer, poMostrar);
		// consulta a usar, con todos los datos cargados
		JTEECODIGOSPROVINCIAS loConsulta = new JTEECODIGOSPROVINCIAS(poServer);
		// The whole table is loaded here, using the cache flag of this class, so the panel starts
		// with every province in memory.
		loConsulta.recuperarTodosNormal(getPasarACache());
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
	moListaRelaciones.put(psTabla, loAux);
    }

    protected void cargar(String psTabla, IMostrarPantalla poMostrar)
	    throws Exception {
	// Relations are dropped before loading when the key changes.
	comprobarClaveCargar(isMismaClave() );
	if (!isMismaClave() )
	    msCodigoRelacionado = getClave();
	    // This runs on every call, whatever the result of the key check.
	    cargarControlador(psTabla, poMostrar);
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
	// The result starts as a success and takes the update outcome. isMismaClave is read before the
	// save.
	boolean lbIsMismaClave = isMismaClave();
	JResultado loResult = new JResultado("", true);
	loResult.addResultado(moList.update(true));
	if (loResult.getBien() && lbIsMismaClave) {
	}
	return loResult;
    }

	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache)
			throws Exception {
		// Both parameters are ignored. Every refresh reloads the whole table and uses
		// getPasarACache to decide on caching.
		this.recuperarTodosNormal(getPasarACache());
	}
	/**
	 * Nothing is done here. Rows are only picked up on the next refrescar.
	 */
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
	}

	@Override
	public void	crearSelect (String msNomTabRelac
			,IFilaDatos moFilaDatosRelac
	  ) {
	    throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public boolean getPasarCache() {
		// The interface method gives the same answer as the static flag, which is always true.
		return JTEECODIGOSPROVINCIAS.getPasarACache();
	}

}
