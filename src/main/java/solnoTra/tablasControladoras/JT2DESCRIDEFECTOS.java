package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import velmeZa.tablas.JTDESCRIDEFECTOS;

import solnoTra.consultas.JTFORMDESCRIDEFECTOS;
import solnoTra.forms.JPanelDESCRIDEFECTOS;
import solnoTra.tablasExtend.JTEEDESCRIDEFECTOS;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;

/**
 * Título:        Inspecciones Técnicas de Vehículos
 */

public class JT2DESCRIDEFECTOS extends JT2GENERALBASE2
{

  private final JTFORMDESCRIDEFECTOS moConsulta;
  private final IServerServidorDatos moServer;
  //Tabla relacionada
  private IFilaDatos moFilaDatosRelac;
  /**
   * Starts empty rather than null, so no defaults are written until a related table is set.
   */
  private String msNomTabRelac = "";

  public JT2DESCRIDEFECTOS(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla)
  {
    //Constructor sin relaciones
    super();
    moServer = poServidorDatos;
    /* Aquí es donde se define la tabla que utiliza */
    moConsulta = new JTFORMDESCRIDEFECTOS(poServidorDatos);
    moConsulta.crearSelectSimple();
    addBotones();
    /* Las longitudes que se dicen en getLongitudCampos
     se asignan aqui a la propiedad */
    moParametros.setLongitudCampos(getLongitudCampos());
    moParametros.setNombre( ( (JDatosGeneralesAplicacionModelo)solnoTra.JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto(JTDESCRIDEFECTOS.msCTabla));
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

  public JT2DESCRIDEFECTOS(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac, IFilaDatos poDatosRelac)
  {
    // The full setup runs first, then the related select replaces the simple one.
    this(poServer, poMostrar);
    setTablaRelacionada(psNomTabRelac, poDatosRelac);
  }

  public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac)
  {
    msNomTabRelac = psNomTabRelac;
    moFilaDatosRelac = poDatosRelac;
    moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
  }

  /* Con esta función se devuelve el JTFORMDESCRIDEFECTOS asociado*/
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
    JTEEDESCRIDEFECTOS loDESCRIDEFECTOS = new JTEEDESCRIDEFECTOS(moServer);
    // addNew must precede valoresDefecto, which only writes while the list is in mode 2.
    loDESCRIDEFECTOS.moList.addNew();
    valoresDefecto(loDESCRIDEFECTOS);
    JPanelDESCRIDEFECTOS loPanel = new JPanelDESCRIDEFECTOS();
    loPanel.setDatos(loDESCRIDEFECTOS, this, moConsulta);
    getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador) loPanel, (Object) loPanel);
  }

  public void valoresDefecto(JSTabla poTabla) throws Exception
  {
    if (poTabla.moList.getModoTabla() == 2)
    { //Estamos  en un alta
      if (msNomTabRelac != null && !msNomTabRelac.equals(""))
      { //Mantenimiento dependiente de una tabla relacionada
        if (msNomTabRelac.equals("TIPOS DEFECTOS"))
        {
          // For "TIPOS DEFECTOS", the related row's first field becomes the new row's defect-type
          // code.
          poTabla.moList.getFields(JTDESCRIDEFECTOS.lPosiCODIGOTIPODEFECTOUNICO).setValue(moFilaDatosRelac.msCampo(0));
        }
      }
    }
  }

  public void borrar(int plIndex) throws Exception
  {
    // The selected row is made current so getFields reads its code.
    moConsulta.moList.setIndex(plIndex);
    JTEEDESCRIDEFECTOS loDESCRIDEFECTOS = new JTEEDESCRIDEFECTOS(moServer);
    // A fresh row carrying only the key code is enough for the delete; no other field is loaded.
    loDESCRIDEFECTOS.moList.addNew();
    loDESCRIDEFECTOS.getCODIGODESCRIDEFECTO().setValue(moConsulta.moList.getFields(JTFORMDESCRIDEFECTOS.lPosiCODIGODESCRIDEFECTO).getValue());
    loDESCRIDEFECTOS.moList.update(false);
    //Se marca la fila como no modificada antes de borrarla
    loDESCRIDEFECTOS.moList.moFila().setTipoModif(0);
    //Guardo loFila para pasarle los datos tras borrar
    IFilaDatos loFila = (IFilaDatos)moConsulta.moList.moFila().clone();
    IResultado loResult = loDESCRIDEFECTOS.moList.borrar(true);
    // On failure this throws with the result's message, and datosactualizados is not called.
    if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
    //Se notifica la fila como borrada
    loFila.setTipoModif(3);
    datosactualizados(loFila);
  }

  public void editar(int plIndex) throws Exception
  {
    moConsulta.moList.setIndex(plIndex);
    JTEEDESCRIDEFECTOS loDESCRIDEFECTOS = new JTEEDESCRIDEFECTOS(moServer);
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    // The table's field position and the query's field position are separate constants and need
    // not be equal.
    int[] liCampo =
        {
        JTDESCRIDEFECTOS.lPosiCODIGODESCRIDEFECTO};
    String[] lsValores =
        {
        moConsulta.moList.getFields(JTFORMDESCRIDEFECTOS.lPosiCODIGODESCRIDEFECTO).getString()};
    //Filtro por el codigo de la fila actual
    loFiltro.addCondicion(0, 0, liCampo, lsValores);
    loDESCRIDEFECTOS.recuperarFiltrados(loFiltro, false, false);
    // This only has an effect if the recovered list is in mode 2.
    this.valoresDefecto(loDESCRIDEFECTOS);
    JPanelDESCRIDEFECTOS loPanel = new JPanelDESCRIDEFECTOS();
    loPanel.setDatos(loDESCRIDEFECTOS, this, moConsulta);
    getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador) loPanel, (Object) loPanel);
  }

  public String getNombre()
  {
    return ( (JDatosGeneralesAplicacionModelo)solnoTra.JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto(JTDESCRIDEFECTOS.msCTabla);
  }

  public int[] getLongitudCampos()
  {
    // The array is sized by the query's column count; columns not listed keep width 0.
    int[] loInt = new int[JTFORMDESCRIDEFECTOS.mclNumeroCampos];
    loInt[JTFORMDESCRIDEFECTOS.lPosiCODIGODESCRIDEFECTO] = 80;
    loInt[JTFORMDESCRIDEFECTOS.lPosiCODIGOTIPODEFECTOUNICO] = 80;
    loInt[JTFORMDESCRIDEFECTOS.lPosiGRAVEDAD] = 80;
    loInt[JTFORMDESCRIDEFECTOS.lPosiDESCRIPCION] = 80;
    loInt[JTFORMDESCRIDEFECTOS.lPosiOPCION] = 80;
    return loInt;
  }

  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception
  {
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
