/*
 * Wraps the documents table with localized captions, lookups by full or partial key, a
 * search-panel definition and per-row related-table controllers. Every getTabla overload builds a
 * new instance and asks the server for the filtered rows; none reads the cache. getControlador
 * resets moListaRelaciones when the current row's key changes and then stores a freshly built
 * controller under the table name. guardar sends moList's pending changes through update(true).
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTDOCUMENTOS;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMDOCUMENTOS;
import solnoTra.tablasControladoras.JT2DOCUMENTOS;

import java.util.HashMap;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * Documents kept as files by the server (JDirectoriosImagenes); one row per APLICACION, GRUPO and
 * CODIGO. APLICACION is "<station>-<table>", GRUPO the record code.
 */
public class JTEEDOCUMENTOS extends JTDOCUMENTOS {

    private static final long serialVersionUID = 1L;
    /**
     * Evaluated at class load from the general data's texts under "documentos", so that data must
     * be ready before this class is first referenced.
     */
    public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("documentos", masNombres);

    protected transient HashMap moListaRelaciones = new HashMap();

    public JTEEDOCUMENTOS(IServerServidorDatos poServidorDatos) {
	super(poServidorDatos);
	moList.getFields().setCaptions(masCaption);
    }

    public static boolean getPasarACache() {
	// The getTabla overloads below do not consult this flag; they always filter on the server.
	return false;
    }

    public static JTEEDOCUMENTOS getTabla(String psAPLICACION, String psGRUPO, String psCODIGO, IServerServidorDatos poServer) throws Exception {
	JTEEDOCUMENTOS loTabla = new JTEEDOCUMENTOS(poServer);
	// The three values are matched to malCamposPrincipales by position, so they must come in the
	// order of the principal fields.
	loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTDOCUMENTOS.malCamposPrincipales,
		new String[] { psAPLICACION, psGRUPO, psCODIGO }), false);
	return loTabla;
    }

    /**
     * Every document of one record (APLICACION and GRUPO).
     */
    public static JTEEDOCUMENTOS getTabla(String psAPLICACION, String psGRUPO, IServerServidorDatos poServer) throws Exception {
	JTEEDOCUMENTOS loTabla = new JTEEDOCUMENTOS(poServer);
	// Only APLICACION and GRUPO are filtered, so the result holds every CODIGO of that record and
	// may be empty.
	loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, new int[] { JTDOCUMENTOS.lPosiAPLICACION, JTDOCUMENTOS.lPosiGRUPO },
		new String[] { psAPLICACION, psGRUPO }), false);
	return loTabla;
    }

    public static JTEEDOCUMENTOS getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception {
	// Reads fields 0, 1 and 2 of the row as APLICACION, GRUPO and CODIGO, so the row's first three
	// columns must be the key in that order.
	return getTabla(poFila.msCampo(0), poFila.msCampo(1), poFila.msCampo(2), poServer);
    }

    /**
     * Lookup panel over the JTFORMDOCUMENTOS query, with JT2DOCUMENTOS as the search window.
     */
    public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws Exception {
	JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
	loParam.mlCamposPrincipales = JTFORMDOCUMENTOS.getFieldsEstaticos().malCamposPrincipales();
	loParam.mbConDatos = false;
	loParam.mbMensajeSiNoExiste = true;
	loParam.malDescripciones = new int[] { JTFORMDOCUMENTOS.lPosiNOMBRE };
	loParam.masTextosDescripciones = null;
	loParam.moControlador = new JT2DOCUMENTOS(poServer, poMostrar);
	JTFORMDOCUMENTOS loConsulta = new JTFORMDOCUMENTOS(poServer);
	loConsulta.crearSelectSimple();
	loParam.moTabla = loConsulta;
	return loParam;
    }

    public void valoresDefecto() throws Exception {
    }

    protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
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
	// isMismaClave is asked before the map is touched. On a changed key the map is emptied and
	// msCodigoRelacionado is taken from getClave, keeping both tied to the same row.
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
	// Starts from a result with an empty message and a true flag, then merges in whatever
	// moList.update(true) returns.
	JResultado loResult = new JResultado("", true);
	loResult.addResultado(moList.update(true));
	return loResult;
    }
}
