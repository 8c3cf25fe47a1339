/*
 * Maps six table names (RCAMPOS, RCAMPOSVALOR, RDEFTIPOYCAMPOS, RFRASETIPO, RTARJETAINSPECCION,
 * RTIPOTARJETA) to what the generic forms framework needs for each. That means search-panel
 * parameters, an edit panel shown through the caller's IMostrarPantalla, an interactive lookup
 * returning the chosen row, a table object and a list controller. Each public method compares the
 * exact, case-sensitive name against that list and throws an exception reading "Tabla no
 * encontrada" plus the name for anything else. Adding a table therefore means extending every
 * chain, and a null name throws NullPointerException. The class keeps no state of its own.
 */
package solnoTra.tarjetas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import solnoTra.tarjetas.consultas.JTFORMRCAMPOS;
import solnoTra.tarjetas.consultas.JTFORMRCAMPOSVALOR;
import solnoTra.tarjetas.consultas.JTFORMRFRASETIPO;
import solnoTra.tarjetas.consultas.JTFORMRTARJETAINSPECCION;
import solnoTra.tarjetas.forms.JPanelRCAMPOS;
import solnoTra.tarjetas.forms.JPanelRCAMPOSVALOR;
import solnoTra.tarjetas.forms.JPanelRDEFTIPOYCAMPOS;
import solnoTra.tarjetas.forms.JPanelRFRASETIPO;
import solnoTra.tarjetas.forms.JPanelRTARJETAINSPECCION;
import solnoTra.tarjetas.tablasControladoras.JT2RCAMPOS;
import solnoTra.tarjetas.tablasControladoras.JT2RCAMPOSVALOR;
import solnoTra.tarjetas.tablasControladoras.JT2RDEFTIPOYCAMPOS;
import solnoTra.tarjetas.tablasControladoras.JT2RFRASETIPO;
import solnoTra.tarjetas.tablasControladoras.JT2RTARJETAINSPECCION;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOS;
import solnoTra.tarjetas.tablasExtend.JTEERCAMPOSVALOR;
import solnoTra.tarjetas.tablasExtend.JTEERDEFTIPOYCAMPOS;
import solnoTra.tarjetas.tablasExtend.JTEERFRASETIPO;
import solnoTra.tarjetas.tablasExtend.JTEERTARJETAINSPECCION;
import solnoTra.tarjetas.tablasExtend.JTEERTIPOTARJETA;

import java.awt.Component;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.IGestionProyecto;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JPanelGeneralParametros;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.busqueda.JBusqueda;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.formsGenericos.edicion.JPanelEDICIONGENERICO;
import utilesGUIx.formsGenericos.edicion.JT2GENERICO;
import utilesGUIx.panelesGenericos.JConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JGestionProyecto implements IGestionProyecto {
    public JGestionProyecto() {
    }


  /**
   * Delegates to the static factory on the matching table class, passing the same server and
   * display.
   */
  public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla) throws Exception{
 JPanelBusquedaParametros loBusq = null;

    if (psTabla.equals("RCAMPOS")){
         loBusq= JTEERCAMPOS.getParamPanelBusq(poServer, poMostrar);
    } else if (psTabla.equals("RCAMPOSVALOR")){
         loBusq= JTEERCAMPOSVALOR.getParamPanelBusq(poServer, poMostrar);
    } else if (psTabla.equals("RDEFTIPOYCAMPOS")){
         loBusq= JTEERDEFTIPOYCAMPOS.getParamPanelBusq(poServer, poMostrar);
    } else if (psTabla.equals("RFRASETIPO")){
         loBusq= JTEERFRASETIPO.getParamPanelBusq(poServer, poMostrar);
    } else if (psTabla.equals("RTARJETAINSPECCION")){
         loBusq= JTEERTARJETAINSPECCION.getParamPanelBusq(poServer, poMostrar);
    } else if (psTabla.equals("RTIPOTARJETA")){
         loBusq= JTEERTIPOTARJETA.getParamPanelBusq(poServer, poMostrar);
    } else {
        throw new Exception("Tabla no encontrada " + psTabla);
    }
    return loBusq;
  }


  public void mostrarEdicion(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla, IFilaDatos poFila) throws Exception {
   // Stub controller handed to the edit panels. Its query is null and its add, delete, edit,
   // refresh, main-form and action methods do nothing, so only its parameters carry behaviour.
   IPanelControlador loPanelControlador = new JT2GENERALBASE2() {

            public IConsulta getConsulta() {
                return null;
            }

            public void anadir() throws Exception {

            }

            public void borrar(int indice) throws Exception {

            }

            public void datosactualizados(IFilaDatos poFila) throws Exception {

            }

            public void editar(int indice) throws Exception {

            }

            public void mostrarFormPrinci() throws Exception {
            }

            public void actionPerformed(ActionEventCZ e, int[] indices) throws
                    Exception {
            }

            // Sets the caller's display on the inherited parameter object on every call before
            // returning it, so panels that ask for parameters reach the same IMostrarPantalla as
            // this method.
            public JPanelGeneralParametros getParametros() {
                moParametros.setMostrarPantalla(poMostrar);
                return moParametros;
            }
        };
    IFormEdicion loEdicion = null;
    Object loVista = null;
    if (psTabla.equals("RCAMPOS")){
        // Each branch loads the table for the given row through the class's static getTabla and
        // binds it to a fresh panel with the stub controller. The panel serves both as the edit
        // form and as the view; the third setDatos argument is null where present.
        JTEERCAMPOS loObj = JTEERCAMPOS.getTabla(poFila, poServer);
        JPanelRCAMPOS loPanel = new JPanelRCAMPOS();
        loPanel.setDatos(loObj, loPanelControlador, null);
        loEdicion = loPanel;
        loVista = loPanel;
    } else if (psTabla.equals("RCAMPOSVALOR")){
        JTEERCAMPOSVALOR loObj = JTEERCAMPOSVALOR.getTabla(poFila, poServer);
        JPanelRCAMPOSVALOR loPanel = new JPanelRCAMPOSVALOR();
        loPanel.setDatos(loObj, loPanelControlador, null);
        loEdicion = loPanel;
        loVista = loPanel;
    } else if (psTabla.equals("RDEFTIPOYCAMPOS")){
        JTEERDEFTIPOYCAMPOS loObj = JTEERDEFTIPOYCAMPOS.getTabla(poFila, poServer);
        JPanelRDEFTIPOYCAMPOS loPanel = new JPanelRDEFTIPOYCAMPOS();
        loPanel.setDatos(loObj, loPanelControlador, null);
        loEdicion = loPanel;
        loVista = loPanel;
    } else if (psTabla.equals("RFRASETIPO")){
        JTEERFRASETIPO loObj = JTEERFRASETIPO.getTabla(poFila, poServer);
        JPanelRFRASETIPO loPanel = new JPanelRFRASETIPO();
        // This panel's setDatos takes only the table and the controller.
        loPanel.setDatos(loObj, loPanelControlador);
        loEdicion = loPanel;
        loVista = loPanel;
    } else if (psTabla.equals("RTARJETAINSPECCION")){
        JTEERTARJETAINSPECCION loObj = JTEERTARJETAINSPECCION.getTabla(poFila, poServer);
        JPanelRTARJETAINSPECCION loPanel = new JPanelRTARJETAINSPECCION();
        loPanel.setDatos(loObj, loPanelControlador, null);
        loEdicion = loPanel;
        loVista = loPanel;
    } else if (psTabla.equals("RTIPOTARJETA")){
        // No dedicated panel here: the generic edit panel is bound to the table's row list moList.
        JTEERTIPOTARJETA loObj = JTEERTIPOTARJETA.getTabla(poFila, poServer);
        JPanelEDICIONGENERICO loPanel = new JPanelEDICIONGENERICO();
        loPanel.setDatos(loObj.moList, loPanelControlador);
        loEdicion = loPanel;
        loVista = loPanel;
    } else {
        throw new Exception("Tabla no encontrada " + psTabla);
    }
    // The cast needs the chosen panel to be an AWT Component; otherwise a ClassCastException is
    // thrown here before anything is shown.
    poMostrar.mostrarEdicion(loEdicion, (Component)loVista);
  }

  /**
   * Builds a query source for the table and lets the user pick a row in JBusqueda. It then
   * re-reads the table restricted to that row's key and returns its current row; without a
   * selection it returns null.
   */
  public IFilaDatos buscar(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla) throws Exception {
    IConsulta loConsulta = null;
    JSTabla loTabla = null;
    boolean lbCache = false;
    IFilaDatos loResult = null;

    if (psTabla.equals("RCAMPOS")){
        loTabla = new JTEERCAMPOS(poServer);
        // When the table class asks for caching, all rows are read into the table and wrapped in a
        // JConsulta. Otherwise a dedicated query object builds a simple select and the table
        // itself is not read here.
        lbCache = JTEERCAMPOS.getPasarACache();

        if (lbCache){
            loTabla.recuperarTodosNormal(lbCache);
            loConsulta = new JConsulta(loTabla, true);
        } else {
            JTFORMRCAMPOS loFormConsulta = new JTFORMRCAMPOS(poServer);
            loFormConsulta.crearSelectSimple();
            loConsulta = loFormConsulta;
        }
    } else if (psTabla.equals("RCAMPOSVALOR")){
        loTabla = new JTEERCAMPOSVALOR(poServer);
        lbCache = JTEERCAMPOSVALOR.getPasarACache();
        if (lbCache){
            loTabla.recuperarTodosNormal(lbCache);
            loConsulta = new JConsulta(loTabla, true);
        } else {
            JTFORMRCAMPOSVALOR loFormConsulta = new JTFORMRCAMPOSVALOR(poServer);
            loFormConsulta.crearSelectSimple();
            loConsulta = loFormConsulta;
        }
    } else if (psTabla.equals("RDEFTIPOYCAMPOS")){
        loTabla = new JTEERDEFTIPOYCAMPOS(poServer);
        lbCache = JTEERDEFTIPOYCAMPOS.getPasarACache();
        // RDEFTIPOYCAMPOS and RTIPOTARJETA always read all rows, passing the cache flag only to
        // the read itself.
        loTabla.recuperarTodosNormal(lbCache);
        loConsulta = new JConsulta(loTabla, true);
    } else if (psTabla.equals("RFRASETIPO")){
        loTabla = new JTEERFRASETIPO(poServer);
        lbCache = JTEERFRASETIPO.getPasarACache();
        if (lbCache){
            loTabla.recuperarTodosNormal(lbCache);
            loConsulta = new JConsulta(loTabla, true);
        } else {
            JTFORMRFRASETIPO loFormConsulta = new JTFORMRFRASETIPO(poServer);
            loFormConsulta.crearSelectSimple();
            loConsulta = loFormConsulta;
        }
    } else if (psTabla.equals("RTARJETAINSPECCION")){
        loTabla = new JTEERTARJETAINSPECCION(poServer);
        lbCache = JTEERTARJETAINSPECCION.getPasarACache();
        if (lbCache){
            loTabla.recuperarTodosNormal(lbCache);
            loConsulta = new JConsulta(loTabla, true);
        } else {
        JTFORMRTARJETAINSPECCION loFormConsulta = new JTFORMRTARJETAINSPECCION(poServer);
        loFormConsulta.crearSelectSimple();
        loConsulta = loFormConsulta;
        }
    } else if (psTabla.equals("RTIPOTARJETA")){
        loTabla = new JTEERTIPOTARJETA(poServer);
        lbCache = JTEERTIPOTARJETA.getPasarACache();
        loTabla.recuperarTodosNormal(lbCache);
        loConsulta = new JConsulta(loTabla, true);
    } else {
        throw new Exception("Tabla no encontrada " + psTabla);
    }
    // The search is given the query's own table name; a non-negative getIndex is taken as a
    // selection, and any negative value leaves the result null.
    JBusqueda loBusq = new JBusqueda(loConsulta, loConsulta.getList().msTabla);
    loBusq.mostrarFormPrinci();
    if (loBusq.getIndex() >= 0){
        loResult = loTabla.getList().moFila();
        // The filter takes its field positions from the table's primary fields and its values from
        // the primary fields of the query's current row. The table therefore ends up holding the
        // chosen record, and loResult takes its current row.
        loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,
            loTabla.getList().getFields().malCamposPrincipales(),
            loConsulta.getList().getFields().masCamposPrincipales()),
                lbCache);
        loResult = loTabla.moList.moFila();
    }
    return loResult;
  }

  /**
   * Returns a new table object bound to the given server.
   */
  public JSTabla getTabla(IServerServidorDatos poServer, String psTabla) throws Exception {
    JSTabla loResult = null;
    if (psTabla.equals("RCAMPOS")){
        loResult = new JTEERCAMPOS(poServer);
    } else if (psTabla.equals("RCAMPOSVALOR")){
        loResult = new JTEERCAMPOSVALOR(poServer);
    } else if (psTabla.equals("RDEFTIPOYCAMPOS")){
        loResult = new JTEERDEFTIPOYCAMPOS(poServer);
    } else if (psTabla.equals("RFRASETIPO")){
        loResult = new JTEERFRASETIPO(poServer);
    } else if (psTabla.equals("RTARJETAINSPECCION")){
        loResult = new JTEERTARJETAINSPECCION(poServer);
    } else if (psTabla.equals("RTIPOTARJETA")){
        loResult = new JTEERTIPOTARJETA(poServer);
    } else {
        throw new Exception("Tabla no encontrada " + psTabla);
    }
    return loResult;
  }

  /**
   * Most controllers receive the related table name and row; the RFRASETIPO controller gets only
   * the server and the display.
   */
  public IPanelControlador getControlador(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla, String psTablaRelac, IFilaDatos poDatos) throws Exception {
    IPanelControlador loResult = null;
   if (psTabla.equals("RCAMPOS")){
       loResult = new JT2RCAMPOS(poServer, poMostrar, psTablaRelac, poDatos);
    } else if (psTabla.equals("RCAMPOSVALOR")){
       loResult = new JT2RCAMPOSVALOR(poServer, poMostrar, psTablaRelac, poDatos);
    } else if (psTabla.equals("RDEFTIPOYCAMPOS")){
       loResult = new JT2RDEFTIPOYCAMPOS(poServer, poMostrar, psTablaRelac, poDatos);
    } else if (psTabla.equals("RFRASETIPO")){
       loResult = new JT2RFRASETIPO(poServer, poMostrar);
    } else if (psTabla.equals("RTARJETAINSPECCION")){
       loResult = new JT2RTARJETAINSPECCION(poServer, poMostrar, psTablaRelac, poDatos);
    } else if (psTabla.equals("RTIPOTARJETA")){
        // The generic controller gets two separate table instances built on the server from
        // JDatosGeneralesP rather than on poServer, plus the table's cache flag.
        JTEERTIPOTARJETA loRTIPOTARJETA = new JTEERTIPOTARJETA(JDatosGeneralesP.getDatosGenerales().getServer());
       JTEERTIPOTARJETA  loRTIPOTARJETAC = new JTEERTIPOTARJETA (JDatosGeneralesP.getDatosGenerales().getServer());
       loResult = new JT2GENERICO(poMostrar, loRTIPOTARJETA, loRTIPOTARJETAC, JTEERTIPOTARJETA.getPasarACache());

    } else {
        throw new Exception("Tabla no encontrada " + psTabla);
    }
    return loResult;
  }
}
