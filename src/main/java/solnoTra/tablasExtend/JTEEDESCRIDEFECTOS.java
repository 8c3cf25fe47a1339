/*
 * Extends the defect-description table with a single-field key lookup, a search-panel setup and
 * related-panel controllers. getTabla filters on CODIGODESCRIDEFECTO and always reads from the
 * server, since getPasarACache is false. getParamPanelBusq configures the lookup panel: key fields
 * and description columns come from the JTFORMDESCRIDEFECTOS query, and the search window is
 * JT2DESCRIDEFECTOS. cargar and getControlador keep controllers per related table in
 * moListaRelaciones, reset on a key change. guardar only writes moList and leaves that state
 * unchanged.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTDESCRIDEFECTOS;
import velmeZa.tablas2.JTDESCRIDEFECTOS2;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMDESCRIDEFECTOS;
import solnoTra.tablasControladoras.JT2DESCRIDEFECTOS;

import java.util.HashMap;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * Descriptions of each defect type and severity (OPCION is the option letter).
 */
public class JTEEDESCRIDEFECTOS extends JTDESCRIDEFECTOS2 {

    private static final long serialVersionUID = 1L;
    /**
     * Captions from the "DESCRIDEFECTOS" texts, resolved once at class load and applied by each
     * constructor.
     */
    public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("DESCRIDEFECTOS", masNombres);

    protected transient HashMap moListaRelaciones = new HashMap();

    public JTEEDESCRIDEFECTOS(IServerServidorDatos poServidorDatos) {
	super(poServidorDatos);
	moList.getFields().setCaptions(masCaption);
	// Applied in the constructor, so every instance, including those created by getTabla, gets
	// setActualizarValorSiNulo(0) on field 0.
	moList.getFields().get(0).setActualizarValorSiNulo(0);
    }

    public static boolean getPasarACache() {
	// Constant false: getTabla never takes the cache-and-filter branch.
	return false;
    }

    public static JTEEDESCRIDEFECTOS getTabla(String psCODIGODESCRIDEFECTO, IServerServidorDatos poServer) throws Exception {
	JTEEDESCRIDEFECTOS loTabla = new JTEEDESCRIDEFECTOS(poServer);
	if (getPasarACache()) {
	    loTabla.recuperarTodosNormalCache();
	    loTabla.moList.getFiltro().addCondicion(0, 0, JTDESCRIDEFECTOS.malCamposPrincipales, new String[] { psCODIGODESCRIDEFECTO });
	    loTabla.moList.filtrar();
	} else {
	    // Single-value filter on the principal key, read straight from the server.
	    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTDESCRIDEFECTOS.malCamposPrincipales, new String[] { psCODIGODESCRIDEFECTO }), false);
	}
	return loTabla;
    }

    public static JTEEDESCRIDEFECTOS getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception {
	return getTabla(poFila.msCampo(0), poServer);
    }

    /**
     * Lookup panel over the JTFORMDESCRIDEFECTOS query, with JT2DESCRIDEFECTOS as the search window.
     */
    public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws Exception {
	JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
	// The key fields come from the query's static field definitions, not from this table, because
	// the panel searches through that query.
	loParam.mlCamposPrincipales = JTFORMDESCRIDEFECTOS.getFieldsEstaticos().malCamposPrincipales();
	loParam.mbConDatos = false;
	loParam.mbMensajeSiNoExiste = true;
	// Columns shown as the description, in this order: unique defect type code, severity,
	// description text.
	loParam.malDescripciones = new int[] { JTFORMDESCRIDEFECTOS.lPosiCODIGOTIPODEFECTOUNICO, JTFORMDESCRIDEFECTOS.lPosiGRAVEDAD, JTFORMDESCRIDEFECTOS.lPosiDESCRIPCION };
	loParam.masTextosDescripciones = null;
	loParam.moControlador = new JT2DESCRIDEFECTOS(poServer, poMostrar);
	JTFORMDESCRIDEFECTOS loConsulta = new JTFORMDESCRIDEFECTOS(poServer);
	// The query's select is prepared before it is handed to the panel as moTabla.
	loConsulta.crearSelectSimple();
	loParam.moTabla = loConsulta;
	return loParam;
    }

    public void valoresDefecto() throws Exception {
    }

    protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
	// Controllers stored for a previous key are dropped only when the key differs.
	if (!pbEsMismaclave) {
	    moListaRelaciones = new HashMap();
	}
    }

    protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
	IPanelControlador loAux = JDatosGeneralesP.getDatosGenerales().getControlador(moList.moServidor, poMostrar, psTabla,
		moList.msTabla, moList.moFila());
	moListaRelaciones.put(psTabla, loAux);
    }

    protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
	// The map is cleared before the new controller is stored under psTabla.
	comprobarClaveCargar(isMismaClave());
	if (!isMismaClave())
	    msCodigoRelacionado = getClave();
	cargarControlador(psTabla, poMostrar);
    }

    public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
	cargar(psTabla, poMostrar);
	return (IPanelControlador) moListaRelaciones.get(psTabla);
    }

    public IResultado guardar() throws Exception {
	// Wraps the update(true) outcome in a JResultado that starts as success; moListaRelaciones and
	// msCodigoRelacionado are left as they are.
	JResultado loResult = new JResultado("", true);
	loResult.addResultado(moList.update(true));
	return loResult;
    }
}
