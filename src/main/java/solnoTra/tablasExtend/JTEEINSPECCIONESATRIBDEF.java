/*
 * Wraps the inspection-attribute definitions with localized captions, a lookup by code, a search
 * panel and per-row related-table controllers. It also serves as the IConsulta query of its own
 * search panel, so the list it shows is an instance of this class. Because getPasarACache is true,
 * lookups and refreshes read the whole table through the cache. Related controllers are kept in
 * moListaRelaciones, which is renewed when the current row's key changes. guardar sends moList's
 * pending changes through update(true).
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTINSPECCIONESATRIBDEF;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasControladoras.JT2INSPECCIONESATRIBDEF;

import java.util.HashMap;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * Definitions of the inspection attributes (code, type, name, title); also the query of its own
 * list window, so it implements IConsulta.
 */
public class JTEEINSPECCIONESATRIBDEF extends JTINSPECCIONESATRIBDEF implements IConsulta {

    private static final long serialVersionUID = 1L;
    public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions("INSPECCIONESATRIBDEF", masNombres);

    protected transient HashMap moListaRelaciones = new HashMap();

    public JTEEINSPECCIONESATRIBDEF(IServerServidorDatos poServidorDatos) {
	super(poServidorDatos);
	moList.getFields().setCaptions(masCaption);
	moList.getFields().get(0).setActualizarValorSiNulo(0);
    }

    public static boolean getPasarACache() {
	return true;
    }

    /**
     * IConsulta's caching question is answered by the same constant as the static lookups, so both
     * always agree.
     */
    public boolean getPasarCache() {
	return getPasarACache();
    }

    /**
     * Both arguments are ignored; every refresh reloads all rows with the class's own caching
     * flag.
     */
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
	recuperarTodosNormal(getPasarACache());
    }

    public static JTEEINSPECCIONESATRIBDEF getTabla(String psCODIGOINSPECDEF, IServerServidorDatos poServer) throws Exception {
	JTEEINSPECCIONESATRIBDEF loTabla = new JTEEINSPECCIONESATRIBDEF(poServer);
	// Always true here, so the whole table is read through the cache and filtered in memory to
	// rows whose principal key equals psCODIGOINSPECDEF.
	if (getPasarACache()) {
	    loTabla.recuperarTodosNormalCache();
	    loTabla.moList.getFiltro().addCondicion(0, 0, JTINSPECCIONESATRIBDEF.malCamposPrincipales, new String[] { psCODIGOINSPECDEF });
	    loTabla.moList.filtrar();
	} else {
	    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTINSPECCIONESATRIBDEF.malCamposPrincipales, new String[] { psCODIGOINSPECDEF }), false);
	}
	return loTabla;
    }

    public static JTEEINSPECCIONESATRIBDEF getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception {
	// Field 0 of the row is used as the attribute-definition code.
	return getTabla(poFila.msCampo(0), poServer);
    }

    public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws Exception {
	JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
	// The principal fields of this table itself are used, because the panel's table is an instance
	// of this class rather than a separate query.
	loParam.mlCamposPrincipales = JTINSPECCIONESATRIBDEF.malCamposPrincipales;
	// The panel gets data, since loConsulta below is filled with every row before the panel is
	// returned.
	loParam.mbConDatos = true;
	loParam.mbMensajeSiNoExiste = true;
	loParam.malDescripciones = new int[] { JTINSPECCIONESATRIBDEF.lPosiNOMBRE };
	loParam.masTextosDescripciones = null;
	loParam.moControlador = new JT2INSPECCIONESATRIBDEF(poServer, poMostrar);
	JTEEINSPECCIONESATRIBDEF loConsulta = new JTEEINSPECCIONESATRIBDEF(poServer);
	// Every definition is loaded here, through the cache because getPasarACache is true, so the
	// search works on the full list in memory.
	loConsulta.recuperarTodosNormal(getPasarACache());
	loParam.moTabla = loConsulta;
	return loParam;
    }

    public void valoresDefecto() throws Exception {
    }

    protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
	// Only a key change replaces the map, so controllers of other tables loaded for the same row
	// remain.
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
	// The map reset and the update of msCodigoRelacionado both depend on isMismaClave, so they
	// happen together for a new row.
	comprobarClaveCargar(isMismaClave());
	if (!isMismaClave())
	    msCodigoRelacionado = getClave();
	cargarControlador(psTabla, poMostrar);
    }

    public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
	// Each call rebuilds the controller for psTabla and returns the newly stored one.
	cargar(psTabla, poMostrar);
	return (IPanelControlador) moListaRelaciones.get(psTabla);
    }

    public IResultado guardar() throws Exception {
	JResultado loResult = new JResultado("", true);
	loResult.addResultado(moList.update(true));
	return loResult;
    }
}
