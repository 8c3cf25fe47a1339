package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.consultas.JTFORMDOCUMENTACION;
import solnoTra.forms.JPanelDOCUMENTACION;
import solnoTra.tablasExtend.JTEEDOCUMENTACION;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

/**
 * Título:        Inspecciones Técnicas de Vehículos
 */

public class JT2DOCUMENTACION extends JT2GENERALBASE2
{

  private final JTFORMDOCUMENTACION moConsulta;
  private final IServerServidorDatos moServer;
  //Tabla relacionada
  private IFilaDatos moFilaDatosRelac;
  /**
   * Starts empty rather than null; only the query uses the related table here.
   */
  private String msNomTabRelac = "";

  public JT2DOCUMENTACION(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla)
  {
    //Constructor sin relaciones
    super();
    moServer = poServidorDatos;
    /* Aquí es donde se define la tabla que utiliza */
    moConsulta = new JTFORMDOCUMENTACION(poServidorDatos);
    moConsulta.crearSelectSimple();
    addBotones();
    /* Las longitudes que se dicen en getLongitudCampos
     se asignan aqui a la propiedad */
    moParametros.setLongitudCampos(getLongitudCampos());
    moParametros.setNombre( ( (JDatosGeneralesAplicacionModelo)solnoTra.JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("DOCUMENTACION"));
    /* Las clases derivadas de JInternalFrameBase
     (todos los formularios), necesitan tener acceso
     a una interfaz (IMostrarPantalla) que=
     les permita salvar y cargar los datos.
     Aqui a traves de un DatosParametrosModelo se establecen
     los parametros
     */
    getParametros().setMostrarPantalla(poMostrarPantalla);
    /*Muchas clases tienen un sistema que les permite extenderse mediante
     plugsIn, simple y sencillo. Para ello hay un gestor que se encarga
     de insertar los plugsIn en los puntos definidos. A la clase hija
     hay que pasarle el gestor de plugs in*/
    inicializarPlugIn(solnoTra.JDatosGeneralesP.getDatosGeneralesPlugIn());
  }

  public JT2DOCUMENTACION(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac, IFilaDatos poDatosRelac)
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

  /* Con esta función se devuelve el JTFORMDOCUMENTACION asociado*/
  public IConsulta getConsulta()
  {
    return moConsulta;
  }

  public void mostrarFormPrinci() throws Exception
  {
    getParametros().getMostrarPantalla().mostrarFormPrinci(this, 530, 300);
  }

  //redefinido al extender JT2GENERALBASE2
  public void anadir() throws Exception
  {
    JTEEDOCUMENTACION loDOCUMENTACION = new JTEEDOCUMENTACION(moServer);
    // addNew precedes valoresDefecto so any defaults land on the new row.
    loDOCUMENTACION.moList.addNew();
    valoresDefecto(loDOCUMENTACION);
    JPanelDOCUMENTACION loPanel = new JPanelDOCUMENTACION();
    loPanel.setDatos(loDOCUMENTACION, this, moConsulta);
    // The panel must implement IFormEdicion, or this cast throws ClassCastException.
    getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel, (Object) loPanel);
  }

  /**
   * Empty, so new and edited rows get no values from the related table.
   */
  public void valoresDefecto(JSTabla poTabla) throws Exception
  {
  }

  public void borrar(int plIndex) throws Exception
  {
    moConsulta.moList.setIndex(plIndex);
    JTEEDOCUMENTACION loDOCUMENTACION = new JTEEDOCUMENTACION(moServer);
    // A fresh row carrying only the key code is enough for the delete; no other field is loaded.
    loDOCUMENTACION.moList.addNew();
    loDOCUMENTACION.getCODIGODOCUMENTACION().setValue(moConsulta.moList.getFields(JTFORMDOCUMENTACION.lPosiCODIGODOCUMENTACION).getValue());
    loDOCUMENTACION.moList.update(false);
    //Se marca la fila como no modificada antes de borrarla
    loDOCUMENTACION.moList.moFila().setTipoModif(0);
    //Guardo loFila para pasarle los datos tras borrar
    IFilaDatos loFila = (IFilaDatos)moConsulta.moList.moFila().clone();
    IResultado loResult = loDOCUMENTACION.moList.borrar(true);
    // On failure this throws with the result's message, and datosactualizados is not called.
    if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
    //Se notifica la fila como borrada
    loFila.setTipoModif(3);
    datosactualizados(loFila);
  }

  public void editar(int plIndex) throws Exception
  {
    moConsulta.moList.setIndex(plIndex);
    JTEEDOCUMENTACION loDOCUMENTACION = new JTEEDOCUMENTACION(moServer);
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    int[] liCampo =
        {
        0};
    String[] lsValores =
        {
        moConsulta.moList.getFields(JTFORMDOCUMENTACION.lPosiCODIGODOCUMENTACION).getString()};
    //Filtro por el codigo de la fila actual
    loFiltro.addCondicion(0, 0, liCampo, lsValores);
    loDOCUMENTACION.recuperarFiltrados(loFiltro, false, false);
    this.valoresDefecto(loDOCUMENTACION);
    JPanelDOCUMENTACION loPanel = new JPanelDOCUMENTACION();
    loPanel.setDatos(loDOCUMENTACION, this, moConsulta);
    getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel, (Object) loPanel);
  }

  public String getNombre()
  {
    return ( (JDatosGeneralesAplicacionModelo)solnoTra.JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("DOCUMENTACION");
  }

  public int[] getLongitudCampos()
  {
    // The array is sized by the query's column count; only these four columns get width 80.
    int[] loInt = new int[JTFORMDOCUMENTACION.mclNumeroCampos];
    loInt[JTFORMDOCUMENTACION.lPosiCODIGODOCUMENTACION] = 80;
    loInt[JTFORMDOCUMENTACION.lPosiDESCRIPCION] = 80;
    loInt[JTFORMDOCUMENTACION.lPosiCOLUMNA] = 80;
    loInt[JTFORMDOCUMENTACION.lPosiFILA] = 80;
    return loInt;
  }

  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception
  {
    // An empty selection throws. With several rows, the last index in plIndex ends up current.
    if (plIndex.length > 0)
    {
      //Aqui se deberían cambiar los datos
      for (int i = 0; i < plIndex.length; i++)
      {
        //Editar el indice ...
        moConsulta.moList.setIndex(plIndex[i]);
      }
    }
    else throw new Exception("No existe una fila actual");
  }

  public void addBotones()
  {
    // The result is ignored, so no button is disabled here.
    getParametros().getBotonesGenerales();
  }

}
