/*
 * Maps a table name to the classes that handle one of seven equipment-measurement tables, and
 * builds from them a search parameters panel, an edit form, a row-picking search dialog, a bare
 * table object or a panel controller. Each public method runs the same chain of exact,
 * case-sensitive comparisons against the same seven names and throws an Exception carrying the
 * name when nothing matches, so adding a table means adding a branch to all five methods. The
 * class holds no fields. Each call builds new objects from the server passed in, and
 * mostrarEdicion and buscar also open windows before returning.
 */
package solnoTra.equipos;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import solnoTra.equipos.consultas.JTFORMEQUIPOMEDICIONCALIBRACIONES;
import solnoTra.equipos.consultas.JTFORMEQUIPOSLINEAS;
import solnoTra.equipos.consultas.JTFORMEQUIPOSMEDICION;
import solnoTra.equipos.consultas.JTFORMEQUIPOSMEDICIONDESVIOS;
import solnoTra.equipos.consultas.JTFORMEQUIPOSMEDICIONLINEAS;
import solnoTra.equipos.consultas.JTFORMEQUIPOSMEDICIONTIPO;
import solnoTra.equipos.consultas.JTFORMEQUIPOSMEDICIONVERIF;
import solnoTra.equipos.forms.JPanelEQUIPOMEDICIONCALIBRACIONES;
import solnoTra.equipos.forms.JPanelEQUIPOSLINEAS;
import solnoTra.equipos.forms.JPanelEQUIPOSMEDICION;
import solnoTra.equipos.forms.JPanelEQUIPOSMEDICIONDESVIOS;
import solnoTra.equipos.forms.JPanelEQUIPOSMEDICIONLINEAS;
import solnoTra.equipos.forms.JPanelEQUIPOSMEDICIONTIPO;
import solnoTra.equipos.forms.JPanelEQUIPOSMEDICIONVERIF;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOMEDICIONCALIBRACIONES;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSLINEAS;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICION;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONDESVIOS;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONLINEAS;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONTIPO;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOSMEDICIONVERIF;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOMEDICIONCALIBRACIONES;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSLINEAS;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICION;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONDESVIOS;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONLINEAS;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONTIPO;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONVERIF;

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
import utilesGUIx.panelesGenericos.JConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * Implements IGestionProyecto, so generic screens can reach these table-specific classes knowing
 * only the table name string.
 */
public class JGestionProyecto implements IGestionProyecto
{


  /**
   * @param poServer de la coleccion
   * @param poMostrar origen visual
   * @param pasTabla Nombre de la tabla
   * @return el panel de parametros de la busqueda
   * @throws Exception error inesperado
   */
  public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,
                                                    IMostrarPantalla poMostrar,
                                                    String pasTabla) throws Exception
  {
    // Every branch either assigns this from the table class's static getParamPanelBusq or throws,
    // so the return is reached only after a match.
    JPanelBusquedaParametros loResult=null;

    // A null pasTabla throws NullPointerException here before any branch is tried. Matching is
    // case-sensitive, so for example "equiposmedicion" falls through to the "Tabla no encontrada"
    // exception.
    if (pasTabla.equals("EQUIPOMEDICIONCALIBRACIONES"))
    {
      loResult=JTEEEQUIPOMEDICIONCALIBRACIONES.getParamPanelBusq(poServer,poMostrar);
    }
    else if (pasTabla.equals("EQUIPOSLINEAS"))
    {
      loResult=JTEEEQUIPOSLINEAS.getParamPanelBusq(poServer,poMostrar);
    }
    else if (pasTabla.equals("EQUIPOSMEDICION"))
    {
      loResult=JTEEEQUIPOSMEDICION.getParamPanelBusq(poServer,poMostrar);
    }
    else if (pasTabla.equals("EQUIPOSMEDICION_LINEAS"))
    {
      // The key carries an underscore, "EQUIPOSMEDICION_LINEAS", while the classes it selects do
      // not, so callers must pass the underscored form here and in the other four methods.
      loResult=JTEEEQUIPOSMEDICIONLINEAS.getParamPanelBusq(poServer,poMostrar);
    }
    else if (pasTabla.equals("EQUIPOSMEDICIONDESVIOS"))
    {
      loResult=JTEEEQUIPOSMEDICIONDESVIOS.getParamPanelBusq(poServer,poMostrar);
    }
    else if (pasTabla.equals("EQUIPOSMEDICIONTIPO"))
    {
      loResult=JTEEEQUIPOSMEDICIONTIPO.getParamPanelBusq(poServer,poMostrar);
    }
    else if (pasTabla.equals("EQUIPOSMEDICIONVERIF"))
    {
      loResult=JTEEEQUIPOSMEDICIONVERIF.getParamPanelBusq(poServer,poMostrar);
    }
    else throw new Exception("Tabla no encontrada "+pasTabla);

    return loResult;
  }


  /**
   * Mostrar el panel de edicion
   * @param poServer de la coleccion
   * @param poMostrar origen visual
   * @param pasTabla Nombre de la tabla
   * @param poFila Datos de la fila seleccionada en la busqueda
   * @throws Exception error inesperado
   */
  public void mostrarEdicion(IServerServidorDatos poServer,
                             final IMostrarPantalla poMostrar,
                             String pasTabla,
                             IFilaDatos poFila) throws Exception
  {
    // Holds whichever panel the matching branch builds. It is typed as the edit interface but is
    // later cast to Component, so each panel class has to be both.
    IFormEdicion loEdicion=null;
    //Controlador minimo: solo aporta los parametros con la pantalla, el resto de acciones no hacen nada
    IPanelControlador loPanelControlador=new JT2GENERALBASE2()
      {

        // Anonymous controller built once per call and shared by whichever panel is chosen. Every
        // action reaching actionPerformed is dropped, as are add, delete, edit and refresh
        // requests below.
        public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception{}

        /**
         * Devuelve los parametros, asignandoles la pantalla
         */
        public JPanelGeneralParametros getParametros()
        {
          // moParametros is inherited from JT2GENERALBASE2. The display is set again on every
          // call, so the panel always shows through the same poMostrar given to mostrarEdicion;
          // poMostrar is declared final so this inner class can capture it.
          moParametros.setMostrarPantalla(poMostrar);
          return moParametros;
        }

       /**
        * Sin consulta asociada
        * @return null
        */
       public IConsulta getConsulta()
       {
         return null;
       }

          public void anadir() throws Exception{}

          public void borrar(int plIndex) throws Exception{}

          public void editar(int plIndex) throws Exception{}

          public void mostrarFormPrinci() throws Exception{}

          // Receives a row after it has been updated. Nothing is refreshed because this controller
          // has no list behind it.
          public void datosactualizados(IFilaDatos poFila) throws Exception{}

      };
    if (pasTabla.equals("EQUIPOMEDICIONCALIBRACIONES"))
    {
      // The selected row becomes a table object through the table class's static getTabla. That
      // object is then bound to a new panel together with the shared do-nothing controller. The
      // same three steps repeat in each branch below with that table's own classes.
      JTEEEQUIPOMEDICIONCALIBRACIONES loObj=JTEEEQUIPOMEDICIONCALIBRACIONES.getTabla(poFila,poServer);
      JPanelEQUIPOMEDICIONCALIBRACIONES loPanel=new JPanelEQUIPOMEDICIONCALIBRACIONES();
      loEdicion=loPanel;
      loPanel.setDatos(loObj,loPanelControlador,null);
    }

    else if (pasTabla.equals("EQUIPOSLINEAS"))
    {
      JTEEEQUIPOSLINEAS loObj=JTEEEQUIPOSLINEAS.getTabla(poFila,poServer);
      JPanelEQUIPOSLINEAS loPanel=new JPanelEQUIPOSLINEAS();
      loEdicion=loPanel;
      loPanel.setDatos(loObj,loPanelControlador,null);
    }

    else if (pasTabla.equals("EQUIPOSMEDICION"))
    {
      JTEEEQUIPOSMEDICION loObj=JTEEEQUIPOSMEDICION.getTabla(poFila,poServer);
      JPanelEQUIPOSMEDICION loPanel=new JPanelEQUIPOSMEDICION();
      loEdicion=loPanel;
      loPanel.setDatos(loObj,loPanelControlador,null);
    }

    else if (pasTabla.equals("EQUIPOSMEDICION_LINEAS"))
    {
      JTEEEQUIPOSMEDICIONLINEAS loObj=JTEEEQUIPOSMEDICIONLINEAS.getTabla(poFila,poServer);
      JPanelEQUIPOSMEDICIONLINEAS loPanel=new JPanelEQUIPOSMEDICIONLINEAS();
      loEdicion=loPanel;
      loPanel.setDatos(loObj,loPanelControlador,null);
    }

    else if (pasTabla.equals("EQUIPOSMEDICIONDESVIOS"))
    {
      JTEEEQUIPOSMEDICIONDESVIOS loObj=JTEEEQUIPOSMEDICIONDESVIOS.getTabla(poFila,poServer);
      JPanelEQUIPOSMEDICIONDESVIOS loPanel=new JPanelEQUIPOSMEDICIONDESVIOS();
      loEdicion=loPanel;
      loPanel.setDatos(loObj,loPanelControlador,null);
    }

    else if (pasTabla.equals("EQUIPOSMEDICIONTIPO"))
    {
      JTEEEQUIPOSMEDICIONTIPO loObj=JTEEEQUIPOSMEDICIONTIPO.getTabla(poFila,poServer);
      JPanelEQUIPOSMEDICIONTIPO loPanel=new JPanelEQUIPOSMEDICIONTIPO();
      loEdicion=loPanel;
      loPanel.setDatos(loObj,loPanelControlador,null);
    }

    else if (pasTabla.equals("EQUIPOSMEDICIONVERIF"))
    {
      JTEEEQUIPOSMEDICIONVERIF loObj=JTEEEQUIPOSMEDICIONVERIF.getTabla(poFila,poServer);
      JPanelEQUIPOSMEDICIONVERIF loPanel=new JPanelEQUIPOSMEDICIONVERIF();
      loEdicion=loPanel;
      loPanel.setDatos(loObj,loPanelControlador,null);
    }
    else throw new Exception("Tabla no encontrada "+pasTabla);

    // The same object is passed twice, as the edit form and as the visual component. A panel that
    // is not a java.awt.Component would fail here with ClassCastException.
    poMostrar.mostrarEdicion(loEdicion,(Component)loEdicion);

  }

  /**
   * Mostrar el panel de busqueda
   * @param poServer de la coleccion
   * @param poMostrar origen visual
   * @param pasTabla Nombre de la tabla
   * @return Fila seleccionada
   * @throws Exception error inesperado
   */
  public IFilaDatos buscar(IServerServidorDatos poServer,
                           IMostrarPantalla poMostrar,
                           String pasTabla) throws Exception
  {
    IConsulta loConsulta=null;
    // Not initialised. Every matching branch assigns it and the final else throws, so the compiler
    // accepts its later use when the chosen row is reloaded.
    boolean lbCache;
    JSTabla loTabla=null;
    IFilaDatos loResult=null;
    if (pasTabla.equals("EQUIPOMEDICIONCALIBRACIONES"))
    {
      loTabla=new JTEEEQUIPOMEDICIONCALIBRACIONES(poServer);
      // The table class's static flag picks the search source. When true, the whole table is
      // loaded into loTabla and the search runs over that in-memory list. When false, a query
      // class builds a simple select and the search runs on it, leaving loTabla unloaded until a
      // row is picked.
      lbCache=JTEEEQUIPOMEDICIONCALIBRACIONES.getPasarCache();
      if (lbCache){
        loTabla.recuperarTodosNormal(lbCache);
        loConsulta=new JConsulta(loTabla,true);
      }
      else {
        JTFORMEQUIPOMEDICIONCALIBRACIONES loConsultaForm=new JTFORMEQUIPOMEDICIONCALIBRACIONES(poServer);
        loConsultaForm.crearSelectSimple();
        loConsulta=loConsultaForm;
      }
    }
    else if (pasTabla.equals("EQUIPOSLINEAS"))
    {
      loTabla=new JTEEEQUIPOSLINEAS(poServer);
      lbCache=JTEEEQUIPOSLINEAS.getPasarCache();
      if (lbCache){
        loTabla.recuperarTodosNormal(lbCache);
        loConsulta=new JConsulta(loTabla,true);
      }
      else {
        JTFORMEQUIPOSLINEAS loConsultaForm=new JTFORMEQUIPOSLINEAS(poServer);
        loConsultaForm.crearSelectSimple();
        loConsulta=loConsultaForm;
      }
    }
    else if (pasTabla.equals("EQUIPOSMEDICION"))
    {
      loTabla=new JTEEEQUIPOSMEDICION(poServer);
      lbCache=JTEEEQUIPOSMEDICION.getPasarCache();
      if (lbCache){
        loTabla.recuperarTodosNormal(lbCache);
        loConsulta=new JConsulta(loTabla,true);
      }
      else {
        JTFORMEQUIPOSMEDICION loConsultaForm=new JTFORMEQUIPOSMEDICION(poServer);
        loConsultaForm.crearSelectSimple();
        loConsulta=loConsultaForm;
      }
    }
    else if (pasTabla.equals("EQUIPOSMEDICION_LINEAS"))
    {
      loTabla=new JTEEEQUIPOSMEDICIONLINEAS(poServer);
      lbCache=JTEEEQUIPOSMEDICIONLINEAS.getPasarCache();
      if (lbCache){
        loTabla.recuperarTodosNormal(lbCache);
        loConsulta=new JConsulta(loTabla,true);
      }
      else {
        JTFORMEQUIPOSMEDICIONLINEAS loConsultaForm=new JTFORMEQUIPOSMEDICIONLINEAS(poServer);
        loConsultaForm.crearSelectSimple();
        loConsulta=loConsultaForm;
      }
    }
    else if (pasTabla.equals("EQUIPOSMEDICIONDESVIOS"))
    {
      loTabla=new JTEEEQUIPOSMEDICIONDESVIOS(poServer);
      // This branch reads its cache flag through getPasarACache rather than getPasarCache, unlike
      // the other six tables.
      lbCache=JTEEEQUIPOSMEDICIONDESVIOS.getPasarACache();
      if (lbCache){
        loTabla.recuperarTodosNormal(lbCache);
        loConsulta=new JConsulta(loTabla,true);
      }
      else {
        JTFORMEQUIPOSMEDICIONDESVIOS loConsultaForm=new JTFORMEQUIPOSMEDICIONDESVIOS(poServer);
        loConsultaForm.crearSelectSimple();
        loConsulta=loConsultaForm;
      }
    }
    else if (pasTabla.equals("EQUIPOSMEDICIONTIPO"))
    {
      loTabla=new JTEEEQUIPOSMEDICIONTIPO(poServer);
      lbCache=JTEEEQUIPOSMEDICIONTIPO.getPasarCache();
      if (lbCache){
        loTabla.recuperarTodosNormal(lbCache);
        loConsulta=new JConsulta(loTabla,true);
      }
      else {
        JTFORMEQUIPOSMEDICIONTIPO loConsultaForm=new JTFORMEQUIPOSMEDICIONTIPO(poServer);
        loConsultaForm.crearSelectSimple();
        loConsulta=loConsultaForm;
      }
    }
    else if (pasTabla.equals("EQUIPOSMEDICIONVERIF"))
    {
      loTabla=new JTEEEQUIPOSMEDICIONVERIF(poServer);
      lbCache=JTEEEQUIPOSMEDICIONVERIF.getPasarCache();
      if (lbCache){
        loTabla.recuperarTodosNormal(lbCache);
        loConsulta=new JConsulta(loTabla,true);
      }
      else {
        JTFORMEQUIPOSMEDICIONVERIF loConsultaForm=new JTFORMEQUIPOSMEDICIONVERIF(poServer);
        loConsultaForm.crearSelectSimple();
        loConsulta=loConsultaForm;
      }
    }
    else throw new Exception("Tabla no encontrada "+pasTabla);
    // The dialog works on whichever query was built above. Its title table name comes from that
    // query's own list, not from pasTabla. mostrarFormPrinci shows the search, and getIndex
    // afterwards reports the chosen row; a negative index means none, and null is returned.
    JBusqueda loBusq=new JBusqueda(loConsulta,loConsulta.getList().msTabla);
    loBusq.mostrarFormPrinci();
    //Vemos si se ha seleccionado una fila
    if (loBusq.getIndex()>=0){
      loResult=loTabla.getList().moFila();
      // Reloads loTabla filtered by its primary key columns (malCamposPrincipales) against the key
      // values of the row chosen in the query (masCamposPrincipales). This way the returned row
      // comes from the full table with all its fields, even when the search ran on a select with
      // other columns. The cache flag is passed again so the reload follows the same mode as the
      // search.
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,
                                                                      loTabla.getList().getFields().malCamposPrincipales(),
                                                                      loConsulta.getList().getFields().masCamposPrincipales()),
                                                                lbCache);
      // The result is the current row of the reloaded table rather than the row shown in the
      // search dialog. Callers get the table's field layout whichever search source was used.
      loResult=loTabla.moList.moFila();
    }
    return loResult;
  }

  /**
   * Devuelve una instancia de la tabla
   * @param poServer de la coleccion
   * @param pasTabla Nombre de la tabla
   * @throws Exception error inesperado
   * @return la tabla
   */
  public JSTabla getTabla(IServerServidorDatos poServer,
                          String pasTabla) throws Exception
  {
    // Only the constructor with the server is called. Unlike buscar, no recuperar method is called
    // here, so any loading of rows is left to the caller.
    JSTabla loResult=null;
    if (pasTabla.equals("EQUIPOMEDICIONCALIBRACIONES"))
    {
      loResult=new JTEEEQUIPOMEDICIONCALIBRACIONES(poServer);
    }
    else if (pasTabla.equals("EQUIPOSLINEAS"))
    {
      loResult=new JTEEEQUIPOSLINEAS(poServer);
    }
    else if (pasTabla.equals("EQUIPOSMEDICION"))
    {
      loResult=new JTEEEQUIPOSMEDICION(poServer);
    }
    else if (pasTabla.equals("EQUIPOSMEDICION_LINEAS"))
    {
      loResult=new JTEEEQUIPOSMEDICIONLINEAS(poServer);
    }
    else if (pasTabla.equals("EQUIPOSMEDICIONDESVIOS"))
    {
      loResult=new JTEEEQUIPOSMEDICIONDESVIOS(poServer);
    }
    else if (pasTabla.equals("EQUIPOSMEDICIONTIPO"))
    {
      loResult=new JTEEEQUIPOSMEDICIONTIPO(poServer);
    }
    else if (pasTabla.equals("EQUIPOSMEDICIONVERIF"))
    {
      loResult=new JTEEEQUIPOSMEDICIONVERIF(poServer);
    }
    else throw new Exception("Tabla no encontrada "+pasTabla);

    return loResult;
  }

  /**
   * Devuelve el controlador de la tabla
   * @param poServer poServer de la coleccion
   * @param pasTabla Nombre de la tabla
   * @param poMostrar clase que muestra los formularios
   * @param pasTablaPadre Nombre de la tabla padre
   * @param poPadre Fila de datos del padre
   * @throws Exception error inesperado
   * @return el controlador
   */
  public IPanelControlador getControlador(IServerServidorDatos poServer,
                                          IMostrarPantalla poMostrar,
                                          String pasTabla,
                                          String pasTablaPadre,
                                          IFilaDatos poPadre) throws Exception
  {
    // pasTablaPadre and poPadre are passed unchanged to every controller constructor. This method
    // checks neither one, so null parent values reach the controller as given.
    IPanelControlador loResult=null;
    if (pasTabla.equals("EQUIPOMEDICIONCALIBRACIONES"))
    {
      loResult=new JT2EQUIPOMEDICIONCALIBRACIONES(poServer,poMostrar,pasTablaPadre,poPadre);
    }
    else if (pasTabla.equals("EQUIPOSLINEAS"))
    {
      loResult=new JT2EQUIPOSLINEAS(poServer,poMostrar,pasTablaPadre,poPadre);
    }
    else if (pasTabla.equals("EQUIPOSMEDICION"))
    {
      loResult=new JT2EQUIPOSMEDICION(poServer,poMostrar,pasTablaPadre,poPadre);
    }
    else if (pasTabla.equals("EQUIPOSMEDICION_LINEAS"))
    {
      loResult=new JT2EQUIPOSMEDICIONLINEAS(poServer,poMostrar,pasTablaPadre,poPadre);
    }
    else if (pasTabla.equals("EQUIPOSMEDICIONDESVIOS"))
    {
      loResult=new JT2EQUIPOSMEDICIONDESVIOS(poServer,poMostrar,pasTablaPadre,poPadre);
    }
    else if (pasTabla.equals("EQUIPOSMEDICIONTIPO"))
    {
      loResult=new JT2EQUIPOSMEDICIONTIPO(poServer,poMostrar,pasTablaPadre,poPadre);
    }
    else if (pasTabla.equals("EQUIPOSMEDICIONVERIF"))
    {
      loResult=new JT2EQUIPOSMEDICIONVERIF(poServer,poMostrar,pasTablaPadre,poPadre);
    }
    else throw new Exception("Tabla no encontrada "+pasTabla);

    return loResult;
  }
}
