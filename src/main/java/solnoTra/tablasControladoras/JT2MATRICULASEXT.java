/*
 * Controller for the MATRICULASEXT list screen: one JTFORMMATRICULASEXT query backs the main and
 * search forms, and JPanelMATRICULASEXT edit panels open on JTEEMATRICULASEXT objects loaded for
 * each action. The query's current index, set by actionPerformed, editar or borrar, picks the
 * record to work on, and delete results are reported back through datosactualizados. The nested
 * GestionProyectoTabla is a factory that lets generic application code create the table, the
 * controller, search parameters, an edit panel or a search dialog. No default values are applied
 * and no column widths are given.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JSTabla;

import velmeZa.tablas.JTMATRICULASEXT;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMMATRICULASEXT;
import solnoTra.forms.JPanelMATRICULASEXT;
import solnoTra.forms.JPanelMATRICULASEXTPrincipal;
import solnoTra.tablasExtend.JTEEMATRICULASEXT;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.IGestionProyecto;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;
import utilesGUIx.panelesGenericos.JConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JT2MATRICULASEXT extends JT2GENERALBASE2
{
  /**
   * Query behind the forms; its current index selects the row for editar and borrar.
   */
  private final JTFORMMATRICULASEXT moConsulta;
  private final IServerServidorDatos moServer;
  private IFilaDatos moFilaDatosRelac = null;
  /**
   * Related table name and row from setTablaRelacionada; they only shape the query's select,
   * because valoresDefecto is empty here.
   */
  private String msNomTabRelac = "";


  public JT2MATRICULASEXT(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla)
  {
    moServer = poServidorDatos;
    moConsulta = new JTFORMMATRICULASEXT(poServidorDatos);
    // The query starts with its null select; the relation constructor then replaces it via
    // setTablaRelacionada.
    moConsulta.crearSelectNula();
    addBotones();

    moParametros.setLongitudCampos(getLongitudCampos());
    // The screen title is looked up in the form texts, using the table's msCTabla constant as the
    // key.
    moParametros.setNombre(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto(JTMATRICULASEXT.msCTabla));
    getParametros().setMostrarPantalla(poMostrarPantalla);

    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
  }


  public JT2MATRICULASEXT(IServerServidorDatos poServer, IMostrarPantalla poMostrar,
                          String psNomTabRelac, IFilaDatos poDatosRelac)
  {
    this(poServer, poMostrar);
    setTablaRelacionada(psNomTabRelac, poDatosRelac);
  }


  public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac)
  {
    msNomTabRelac = psNomTabRelac;
    moFilaDatosRelac = poDatosRelac;
    moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
  }


  public utilesGUIx.formsGenericos.busqueda.IConsulta getConsulta()
  {
    return moConsulta;
  }


  public JTFORMMATRICULASEXT getConsulta0()
  {
    return moConsulta;
  }


  public void mostrarBusq() throws Exception
  {
    // Sets the general buttons to search visibility first, then shows the same main form as
    // mostrarFormPrinci with display argument 0 instead of 2.
    getParametros().getBotonesGenerales().setVisibleModoBusqueda();
    JPanelMATRICULASEXTPrincipal loForm = new JPanelMATRICULASEXTPrincipal();
    loForm.setDatos(this);
    getParametros().getMostrarPantalla().mostrarFormPrinci(loForm, 530, 300, 0);
  }


  public void mostrarFormPrinci() throws Exception
  {
    JPanelMATRICULASEXTPrincipal loForm = new JPanelMATRICULASEXTPrincipal();
    loForm.setDatos(this);
    getParametros().getMostrarPantalla().mostrarFormPrinci(loForm, 530, 300, 2);
  }


  public void anadir() throws Exception
  {
    JTEEMATRICULASEXT loMATRICULASEXT = new JTEEMATRICULASEXT(moServer);
    loMATRICULASEXT.moList.addNew();
    valoresDefecto(loMATRICULASEXT);
    //tenemos que hacer los valores automaticos ahora
    JPanelMATRICULASEXT loPanel = new JPanelMATRICULASEXT();
    loPanel.setDatos(loMATRICULASEXT, this);
    // New records always open in the navigator variant of the edit form.
    getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador) loPanel, (Object) loPanel);
  }


  /**
   * Left empty, so new and edited records get no prefill from a related row.
   */
  public void valoresDefecto(JSTabla poTabla) throws Exception
  {
  }



  public void borrar(int plIndex) throws Exception
  {
    // The selected query row supplies the CODIGOMATRICULA key for the delete.
    moConsulta.moList.setIndex(plIndex);

    JTEEMATRICULASEXT loMATRICULASEXT = new JTEEMATRICULASEXT(moServer);
    // A key-only row is built, and its modification type is set to 0; that row is copied before
    // borrar() so the copy can be sent to datosactualizados.
    loMATRICULASEXT.moList.addNew();
    loMATRICULASEXT.getCODIGOMATRICULA().setValue(moConsulta.moList.getFields(JTFORMMATRICULASEXT.lPosiCODIGOMATRICULA).getValue());

    loMATRICULASEXT.moList.update(false);
    loMATRICULASEXT.moList.moFila().setTipoModif(0);

    IFilaDatos loFila = (IFilaDatos) loMATRICULASEXT.moList.moFila().clone();

    IResultado loResult = loMATRICULASEXT.borrar();
    // A failed delete raises the result message as an exception before the list is notified.
    if (loResult.getBien() == false)
    {
      throw new Exception(loResult.getMensaje());
    }
    // The copy is marked with modification type 3 before it is passed on.
    loFila.setTipoModif(3);

    datosactualizados(loFila);
  }


  public void editar(int plIndex) throws Exception
  {
    moConsulta.moList.setIndex(plIndex);

    // Loads the record through the table's static getTabla, keyed by the selected row's
    // CODIGOMATRICULA string.
    JTEEMATRICULASEXT loMATRICULASEXT = JTEEMATRICULASEXT.getTabla(moConsulta.moList.getFields(JTFORMMATRICULASEXT.lPosiCODIGOMATRICULA).getString(), moServer);

    valoresDefecto(loMATRICULASEXT);
    JPanelMATRICULASEXT loPanel = new JPanelMATRICULASEXT();
    loPanel.setDatos(loMATRICULASEXT, this);
    // With more than one row in the query, the panel opens as a navigator form; with one row or
    // none, the plain edit form is used. For example, a list of 3 rows takes the first branch.
    if (moConsulta.moList.size() > 1)
    {
      getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador) loPanel, (Object) loPanel);
    }
    else
    {
      getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel, (Object) loPanel);
    }
  }


  public String getNombre()
  {
    return ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto(JTMATRICULASEXT.msCTabla);
  }


  /**
   * No widths are supplied; the constructor passes this null on to the parameters.
   */
  public int[] getLongitudCampos()
  {
    return null;
  }


  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception
  {
    // Each index is applied in order, leaving the last as the current row; an empty array throws,
    // and a null array fails with a NullPointerException.
    if (plIndex.length > 0)
    {
      for (int i = 0; i < plIndex.length; i++)
      {
        moConsulta.moList.setIndex(plIndex[i]); //Actualizamos el índice
      }
    }
    else
    {
      throw new Exception("No existe una fila actual");
    }
  }


  public void addBotones()
  {
    getParametros().getBotonesGenerales();
  }


  /**
   * Factory for generic code. Every method ignores psTabla and works on JTEEMATRICULASEXT.
   */
  static public class GestionProyectoTabla implements IGestionProyecto
  {
    public GestionProyectoTabla()
    {
    }


    public JSTabla getTabla(IServerServidorDatos poServer, String psTabla) throws Exception
    {
      return new JTEEMATRICULASEXT(poServer);
    }


    public IPanelControlador getControlador(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla, String psTablaRelac, IFilaDatos poDatosRelac) throws Exception
    {
      IPanelControlador loResult = null;
      // The related table name and row are forwarded so that the new controller builds its query
      // from them.
      loResult = new JT2MATRICULASEXT(poServer, poMostrar, psTablaRelac, poDatosRelac);
      return loResult;
    }


    public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla) throws Exception
    {
      return JTEEMATRICULASEXT.getParamPanelBusq(poServer, poMostrar);
    }


    public void mostrarEdicion(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla, IFilaDatos poFila) throws Exception
    {
      JTEEMATRICULASEXT loObj = JTEEMATRICULASEXT.getTabla(poFila, poServer);
      JPanelMATRICULASEXT loPanel = new JPanelMATRICULASEXT();
      // The panel is given null instead of a controller.
      loPanel.setDatos(loObj, null);
      poMostrar.mostrarEdicion((IFormEdicionNavegador) loPanel, (Object) loPanel);
    }


    public IFilaDatos buscar(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla) throws Exception
    {
      IConsulta loConsulta = null;
      JSTabla loTabla = null;
      boolean lbCache = false;
      loTabla = new JTEEMATRICULASEXT(poServer); //Creamos la tabla
      // The table's cache flag chooses the source: when it is set, all rows are loaded into the
      // table and wrapped in a JConsulta; otherwise a simple select on the form query is used, and
      // the table is not loaded here.
      lbCache = JTEEMATRICULASEXT.getPasarACache();
      if (lbCache)
      { //Se guarda en cache
        loTabla.recuperarTodosNormal(lbCache);
        loConsulta = new JConsulta(loTabla, true);
      }
      else
      {
        JTFORMMATRICULASEXT loConsultaForm = new JTFORMMATRICULASEXT(poServer); //Le asignamos a la consulta la misma conexión que la aplicación
        loConsultaForm.crearSelectSimple();
        loConsulta = loConsultaForm;
      }
      // Both branches pass the table as well as the query to the application's search dialog, and
      // its IFilaDatos result is returned as is.
      return ( (JDatosGeneralesAplicacion) JDatosGeneralesP.getDatosGenerales()).mostrarBusqueda(loConsulta, loTabla);
    }
  }

}
