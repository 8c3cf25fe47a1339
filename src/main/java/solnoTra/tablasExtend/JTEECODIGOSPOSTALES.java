package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTCODIGOSPOSTALES;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMCODIGOSPOSTALES;
import solnoTra.tablasControladoras.JT2CODIGOSPOSTALES;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * Tabla codigos postales con las funciones avanzadas para el caso de uso de las
 * reformas.
 */
public class JTEECODIGOSPOSTALES extends JTCODIGOSPOSTALES {

    private static final long serialVersionUID = 1L;
    /**
     * The captions are read in a static initializer, so the general application data must already
     * be set up when this class is first loaded.
     */
    public static String[] masCaption = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP
	    .getDatosGenerales()).getTextosForms().getCaptions(
		    "CODIGOS POSTALES", masNombres);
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
    public JTEECODIGOSPOSTALES(IServerServidorDatos poServidorDatos) {
	super(poServidorDatos);
	moList.getFields().setCaptions(masCaption);
	moList.getFields().get(0).setActualizarValorSiNulo(0);
    }

    /**
     * This returns false, so getTabla always goes to the server with the key filter.
     */
    public static boolean getPasarACache() {
	return false;
    }

    /**
     * Devolver la tabla filtrada por su clave principal
     */
    public static JTEECODIGOSPOSTALES getTabla(String psCODIGOPOSTAL,
	    IServerServidorDatos poServer) throws Exception {
	JTEECODIGOSPOSTALES loTabla = new JTEECODIGOSPOSTALES(poServer);
	if (getPasarACache()) {
	    loTabla.recuperarTodosNormalCache();
	    loTabla.moList.getFiltro().addCondicion(
		    0, 0,
		    JTCODIGOSPOSTALES.malCamposPrincipales,
		    new String[] { psCODIGOPOSTAL });
	    loTabla.moList.filtrar();
	} else {
	    loTabla.recuperarFiltradosNormal(
		    new JListDatosFiltroElem(0,
			    JTCODIGOSPOSTALES.malCamposPrincipales,
			    new String[] { psCODIGOPOSTAL }), false);
	}
	return loTabla;
    }

    public static JTEECODIGOSPOSTALES getTablaPorCP(String psCP,
	    				      IServerServidorDatos poServer) throws Exception {
	JTEECODIGOSPOSTALES loTabla = new JTEECODIGOSPOSTALES(poServer);
	// This filters on column 1 with the given value. It ignores getPasarACache.
	loTabla.recuperarFiltradosNormal(
	    new JListDatosFiltroElem(0
		    		   , 1
		    		   , psCP)
	    , false);
	return loTabla;
    }
    
    public static JTEECODIGOSPOSTALES getTabla(IFilaDatos poFila,
	    IServerServidorDatos poServer) throws Exception {
	// Column 0 of the row must hold the postal code.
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
	loParam.mlCamposPrincipales = JTFORMCODIGOSPOSTALES.getFieldsEstaticos().malCamposPrincipales();
	loParam.masTextosDescripciones = masCaption;
	// si tiene los datos en memoria
	loParam.mbConDatos = false;
	// si mostrar mensaje en el caso de que no exista.
	loParam.mbMensajeSiNoExiste = true;
	// usar lista de posiciones para las descripciones
	loParam.malDescripciones = new int[] {JTFORMCODIGOSPOSTALES.lPosiCP
		,JTFORMCODIGOSPOSTALES.lPosiPROVINCIA
		,JTFORMCODIGOSPOSTALES.lPosiLOCALIDAD
		, JTFORMCODIGOSPOSTALES.lPosiPESO};
	loParam.masTextosDescripciones = null;
	// controlador de esta tabla
	loParam.moControlador = new JT2CODIGOSPOSTALES(poServer, poMostrar);
	// consulta a usar
	JTFORMCODIGOSPOSTALES loConsulta = new JTFORMCODIGOSPOSTALES(poServer);
	// mbConDatos is false, so the panel resolves codes through this query. Its select has to be
	// built here.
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
     * Validar el registro y lanzar excepcion si esta mal
     */
    public void validarCampos() throws Exception{
        // The base validation runs first, so its errors are reported before the PROVINCIA check.
        super.validarCampos();
   	if (getPROVINCIA().isVacio())
    	    throw new Exception("El campo "+getPROVINCIA().getCaption()+" no puede ser vacío");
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
	// The key check comes before loading, so relations from a previous row are dropped first.
	comprobarClaveCargar(isMismaClave() );
	if (!isMismaClave() )
	    msCodigoRelacionado = getClave();
	    // The controller is rebuilt and stored on every call, whether or not the key changed.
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
	boolean lbIsMismaClave = isMismaClave();
	JResultado loResult = new JResultado("", true);
	// The result starts as a success and takes the update outcome. isMismaClave was captured
	// before saving.
	loResult.addResultado(moList.update(true));
	if (loResult.getBien() && lbIsMismaClave) {
	}
	return loResult;
    }
    /**
     * Funcion para dejar en blanco el codigo postal de los clientes que lo tienen
     * */
    public static void eliminarCPdeClientes(IServerServidorDatos poServer , String psCodigoPostal) throws Exception {
	 // This loads every client whose column 4 equals the given code. Each one is saved by itself,
	 // so rows already updated stay changed if a later update throws.
	 JTEECLIENTES loCli=
	 	new JTEECLIENTES(poServer);
	 loCli.
	 	recuperarFiltradosNormal(
	 		new JListDatosFiltroElem(0
	 			,new int[] {4}
	 			,new String[] {psCodigoPostal})
	 		, false);
	 // If no client matches, nothing is written.
	 if (loCli.moveFirst())
	 	do {
	 	   loCli.getCODIGOPOSTAL().setValue("");
	 	   loCli.update(true);
	 	}while(loCli.moveNext());
    }
    /**
     * Funcion para eliminar los cps con provincia y localidad en blanco,
     * quitandolos antes de los clientes
     * */
    public static void elminarCPEnblanco(IServerServidorDatos poServer ) throws Exception {
	 JTEECODIGOSPOSTALES loCP =
	 	new JTEECODIGOSPOSTALES(poServer);
	 loCP.
	 	recuperarFiltradosNormal(
	 		new JListDatosFiltroElem(0
	 			,new int[] {1
	 				    ,2}
	 			,new String[] {"",""})
	 		, false);
	// Clients are cleared first, so that no client still points to a code that is about to be
	// deleted.
	if (loCP.moveFirst()) do {
		eliminarCPdeClientes(poServer,loCP.getCODIGOPOSTAL().getString()	);
	}while(loCP.moveNext());
	// The loop ends only when moveFirst finds no row, so it depends on each successful borrar
	// leaving one row fewer. A failed delete throws and stops the loop. Earlier deletions and the
	// client changes are kept.
	while (loCP.moveFirst()) {
		IResultado loResult = loCP.moList.borrar(true);
		if (!loResult.getBien())
			throw new Exception(loResult.getMensaje());
	}
    }
}
