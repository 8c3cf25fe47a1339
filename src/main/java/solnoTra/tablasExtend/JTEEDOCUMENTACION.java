/*
 * Wraps the documentation-type table with localized captions, a lookup by code, a search-panel
 * definition and per-row related-table controllers. getTabla reads the whole table through the
 * cache and narrows it in memory, because getPasarACache returns true. Related controllers go
 * through getControlador, then cargar, then cargarControlador into moListaRelaciones. That map is
 * replaced whenever the current row's key changes. guardar sends moList's pending changes through
 * update(true).
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTDOCUMENTACION;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMDOCUMENTACION;
import solnoTra.tablasControladoras.JT2DOCUMENTACION;

import java.util.HashMap;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * Documentation types an expedient can bring; small, so it is read through the cache.
 */
public class JTEEDOCUMENTACION extends JTDOCUMENTACION {

    private static final long serialVersionUID = 1L;
    /**
     * Computed once when the class loads, from the general data's form texts under "DOCUMENTACION"
     * and the inherited column names, so that general data must exist before this class is first
     * used.
     */
    public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("DOCUMENTACION", masNombres);

    protected transient HashMap moListaRelaciones = new HashMap();

    public JTEEDOCUMENTACION(IServerServidorDatos poServidorDatos) {
	super(poServidorDatos);
	moList.getFields().setCaptions(masCaption);
	moList.getFields().get(0).setActualizarValorSiNulo(0);
    }

    public static boolean getPasarACache() {
	return true;
    }

    public static JTEEDOCUMENTACION getTabla(String psCODIGODOCUMENTACION, IServerServidorDatos poServer) throws Exception {
	JTEEDOCUMENTACION loTabla = new JTEEDOCUMENTACION(poServer);
	// Takes the cache branch, since getPasarACache is true: every row is read, then filtered in
	// memory on the principal key, leaving only the rows equal to psCODIGODOCUMENTACION. The else
	// branch would send the same equality filter to the server instead.
	if (getPasarACache()) {
	    loTabla.recuperarTodosNormalCache();
	    loTabla.moList.getFiltro().addCondicion(0, 0, JTDOCUMENTACION.malCamposPrincipales, new String[] { psCODIGODOCUMENTACION });
	    loTabla.moList.filtrar();
	} else {
	    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTDOCUMENTACION.malCamposPrincipales, new String[] { psCODIGODOCUMENTACION }), false);
	}
	return loTabla;
    }

    public static JTEEDOCUMENTACION getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception {
	// Field 0 of the row is taken as the documentation code, so the row's first column must hold
	// that key.
	return getTabla(poFila.msCampo(0), poServer);
    }

    /**
     * Lookup panel over the JTFORMDOCUMENTACION query, with JT2DOCUMENTACION as the search window.
     */
    public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws Exception {
	JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
	loParam.mlCamposPrincipales = JTFORMDOCUMENTACION.getFieldsEstaticos().malCamposPrincipales();
	loParam.mbConDatos = false;
	loParam.mbMensajeSiNoExiste = true;
	loParam.malDescripciones = new int[] { JTFORMDOCUMENTACION.lPosiDESCRIPCION };
	loParam.masTextosDescripciones = null;
	loParam.moControlador = new JT2DOCUMENTACION(poServer, poMostrar);
	JTFORMDOCUMENTACION loConsulta = new JTFORMDOCUMENTACION(poServer);
	loConsulta.crearSelectSimple();
	loParam.moTabla = loConsulta;
	return loParam;
    }

    public void valoresDefecto() throws Exception {
    }

    protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
	// A changed key discards every stored controller. On the same key the map is kept and only the
	// entry for psTabla is overwritten.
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
	comprobarClaveCargar(isMismaClave());
	if (!isMismaClave())
	    msCodigoRelacionado = getClave();
	cargarControlador(psTabla, poMostrar);
    }

    public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
	// cargar always runs cargarControlador, so each call creates a new controller for psTabla and
	// returns that one.
	cargar(psTabla, poMostrar);
	return (IPanelControlador) moListaRelaciones.get(psTabla);
    }

    public IResultado guardar() throws Exception {
	JResultado loResult = new JResultado("", true);
	loResult.addResultado(moList.update(true));
	return loResult;
    }
}
