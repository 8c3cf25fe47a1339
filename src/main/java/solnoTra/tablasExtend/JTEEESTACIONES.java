/*
 * Wraps the station table with translated captions and lookup helpers, and keeps one panel
 * controller per related table name for the current row. The static `getTabla` factories load a
 * single station by its code. Because `getPasarACache` returns true, they read every row through
 * the cache and then filter the list locally on the main key fields. `getControlador` runs
 * `cargar`, which runs `comprobarClaveCargar` and then `cargarControlador`. The controller map is
 * rebuilt whenever the row key changes, so controllers never outlive the row they were built for.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTESTACIONES;

import solnoTra.JDatosGeneralesP;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEEESTACIONES extends velmeZa.tablas.JTESTACIONES implements IConsulta {
    private static final long serialVersionUID = 1L;
    /**
     * Resolved once when the class loads, from the application's form texts under "ESTACIONES" and
     * keyed by the base table's field names, so the general application data must already be
     * available by then.
     */
    public static String[] masCaption = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("ESTACIONES", JTESTACIONES.masNombres);
    protected HashMap moListaRelaciones = new HashMap();
    
    public JTEEESTACIONES(IServerServidorDatos poServidorDatos) {
        super(poServidorDatos);
        super.getList().getFields().setCaptions(masCaption);
        super.getList().getFields().get(0).setActualizarValorSiNulo(0);
    }
    
    public static boolean getPasarACache() { 
        return true;
    }
    
    public static JTEEESTACIONES getTabla(String psCODIGOESTACION,IServerServidorDatos poServer) throws Exception {
        JTEEESTACIONES loTabla = new JTEEESTACIONES(poServer);
        // This test is always true here, so the list is filled from the cache with all stations
        // and then narrowed in memory to the matching code.
        if (getPasarACache()) {
            loTabla.recuperarTodosNormalCache();
            loTabla.getList().getFiltro().addCondicion(0, 0, JTESTACIONES.malCamposPrincipales, new String[]{psCODIGOESTACION});
            loTabla.getList().filtrar();
        } else {
            loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTESTACIONES.malCamposPrincipales,new String[] {psCODIGOESTACION}), false);
        }        
        return loTabla;
    }
    
    public static JTEEESTACIONES getTabla(final IFilaDatos poFila, IServerServidorDatos poServer) throws Exception {
        // Takes the station code from the row's first column.
        return getTabla(poFila.msCampo(0), poServer);
    }
    
    public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar) throws Exception {
        JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
        loParam.mlCamposPrincipales = JTESTACIONES.malCamposPrincipales;
        loParam.masTextosDescripciones = masCaption;
        loParam.mbConDatos = true;
        loParam.mbMensajeSiNoExiste = true;
        // Column 2 of the station table is shown as the description beside the code in the search
        // panel.
        loParam.malDescripciones = new int[]{2};
        loParam.masTextosDescripciones = null;
        
        JTEEESTACIONES loConsulta = new JTEEESTACIONES(poServer);
        // The lookup table is loaded in full up front, so the panel can show data without another
        // query.
        loConsulta.recuperarTodosNormal(getPasarACache());
        
        loParam.moTabla = loConsulta;
        return loParam;
    }
    public void valoresDefecto() throws Exception {
        
    }
    
    /**
     * A different key means the stored controllers belong to another row, so they are discarded
     * and rebuilt on demand.
     */
    protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
        if (!pbEsMismaclave) {
            moListaRelaciones = null;
            moListaRelaciones = new HashMap();
        }        
    }
    protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
        
        IPanelControlador loAux = null;
        // The controller is created from this list's server, its table name and its current row,
        // so it relates to whichever station row is selected at call time.
        loAux = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getControlador(this.getList().moServidor,poMostrar, psTabla, this.getList().msTabla, this.getList().moFila());
        this.moListaRelaciones.put(psTabla, loAux);
    }
    
    protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
        // `isMismaClave` is asked before `msCodigoRelacionado` is reassigned, so the map reset and
        // the new related code are decided on the same answer.
        this.comprobarClaveCargar(this.isMismaClave());
        if (!this.isMismaClave())
            this.msCodigoRelacionado = this.getClave();
        
        this.cargarControlador(psTabla, poMostrar);
    }
    public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
        
        // Every call rebuilds the controller for `psTabla` and replaces any earlier map entry, so
        // the returned controller always reflects the current row.
        this.cargar(psTabla,poMostrar);
        return (IPanelControlador) this.moListaRelaciones.get(psTabla);
    }
    
    public IResultado guardar() throws Exception {
        boolean lbIsMismaClave = this.isMismaClave();
        
        JResultado loResult = new JResultado("",true);
        // The list update's outcome is merged into a result that starts out successful, so a
        // failed update is reported through the returned result.
        loResult.addResultado(this.getList().update(true));
        
        if (loResult.getBien() && lbIsMismaClave) {
        }
        return loResult;
    }
    public void refrescar(boolean pbPasarACache,boolean pbLimpiarCache) throws Exception {
        // Reloads all rows using the class-wide cache setting in place of the two arguments.
        this.recuperarTodosNormal(getPasarACache());
    }

    public void addFilaPorClave(IFilaDatos poFila) throws Exception {
        
    }
    public boolean getPasarCache() {
        // Instance access to the static cache setting, always true for stations.
        return getPasarACache();
    }    
    public void crearSelect(String msNomTabRelac, IFilaDatos moFilaDatosRelac) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
