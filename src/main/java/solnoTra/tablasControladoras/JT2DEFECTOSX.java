package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JSTabla;

import solnoTra.consultas.JTFORMDEFECTOSX;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JPanelGeneralBotones;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

/**
 * Título:        Inspecciones Técnicas de Vehículos
 */

public class JT2DEFECTOSX extends JT2GENERALBASE2
{

  /**
   * Built once in the constructor; every row lookup below reads or moves this query's list.
   */
  private final JTFORMDEFECTOSX moConsulta;
  private final IServerServidorDatos moServer;
  //Tabla principal
  private final String msCodEst;
  //Tabla relacionada
  private IFilaDatos moFilaDatosRelac;
  /**
   * Starts empty rather than null, so valoresDefecto writes no defaults until setTablaRelacionada
   * is called.
   */
  private String msNomTabRelac = "";

  public JT2DEFECTOSX(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla, String psCodEst, int plAnyo)
  {
    //Constructor sin relaciones
    super();
    moServer = poServidorDatos;
    msCodEst = psCodEst;
    /* Aquí es donde se define la tabla que utiliza */
    moConsulta = new JTFORMDEFECTOSX(poServidorDatos, psCodEst, plAnyo);
    // The unfiltered query is built first; setTablaRelacionada later replaces it with crearSelect.
    moConsulta.crearSelectSimple();
    // This runs before the name and screen are set, because it only needs getParametros().
    addBotones();
    /* Las longitudes que se dicen en getLongitudCampos
     se asignan aqui a la propiedad */
    moParametros.setLongitudCampos(getLongitudCampos());
    // Uses the same text key "DEFECTOSX" as getNombre, so the two must be kept in step.
    moParametros.setNombre( ( (JDatosGeneralesAplicacionModelo)solnoTra.JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("DEFECTOSX"));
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

  public JT2DEFECTOSX(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psCodEst, int plAnyo, String psNomTabRelac, IFilaDatos poDatosRelac)
  {
    // Chaining runs the full setup first, so the related select overrides the simple one built
    // there.
    this(poServer, poMostrar, psCodEst, plAnyo);
    setTablaRelacionada(psNomTabRelac, poDatosRelac);
  }

  public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac)
  {
    msNomTabRelac = psNomTabRelac;
    moFilaDatosRelac = poDatosRelac;
    moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
  }

  /* Con esta función se devuelve el JTFORMDEFECTOSX asociado*/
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
    //No tiene sentido. ¿Añadir de donde-para quien?
  }

  public void valoresDefecto(JSTabla poTabla) throws Exception
  {
    if (poTabla.moList.getModoTabla() == 2)
    { //Estamos  en un alta
      if (msNomTabRelac != null && !msNomTabRelac.equals(""))
      { //Mantenimiento dependiente de una tabla relacionada
        if (msNomTabRelac.equals(JTEEINSPECCIONES.getNombreTabla(moConsulta.mlAnyo)))
        {
          // Only the inspections table of this year fills anything: the related row's first
          // field goes into field 1. Once a name is set, moFilaDatosRelac must not be null, or
          // msCampo throws NullPointerException.
          poTabla.moList.getFields(1).setValue(moFilaDatosRelac.msCampo(0));
        }
      }
    }
  }

  public void borrar(int plIndex) throws Exception
  {
  }

  public void editar(int plIndex) throws Exception
  {
  }

  public String getNombre()
  {
    return ( (JDatosGeneralesAplicacionModelo)solnoTra.JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("DEFECTOSX");
  }

  public int[] getLongitudCampos()
  {
    // There are 88 columns, indexes 0 to 87, each 80 wide. The array length must match the query's
    // column count.
    int[] loInt = new int[88];
    loInt[0] = 80;
    loInt[1] = 80;
    loInt[2] = 80;
    loInt[3] = 80;
    loInt[4] = 80;
    loInt[5] = 80;
    loInt[6] = 80;
    loInt[7] = 80;
    loInt[8] = 80;
    loInt[9] = 80;
    loInt[10] = 80;
    loInt[11] = 80;
    loInt[12] = 80;
    loInt[13] = 80;
    loInt[14] = 80;
    loInt[15] = 80;
    loInt[16] = 80;
    loInt[17] = 80;
    loInt[18] = 80;
    loInt[19] = 80;
    loInt[20] = 80;
    loInt[21] = 80;
    loInt[22] = 80;
    loInt[23] = 80;
    loInt[24] = 80;
    loInt[25] = 80;
    loInt[26] = 80;
    loInt[27] = 80;
    loInt[28] = 80;
    loInt[29] = 80;
    loInt[30] = 80;
    loInt[31] = 80;
    loInt[32] = 80;
    loInt[33] = 80;
    loInt[34] = 80;
    loInt[35] = 80;
    loInt[36] = 80;
    loInt[37] = 80;
    loInt[38] = 80;
    loInt[39] = 80;
    loInt[40] = 80;
    loInt[41] = 80;
    loInt[42] = 80;
    loInt[43] = 80;
    loInt[44] = 80;
    loInt[45] = 80;
    loInt[46] = 80;
    loInt[47] = 80;
    loInt[48] = 80;
    loInt[49] = 80;
    loInt[50] = 80;
    loInt[51] = 80;
    loInt[52] = 80;
    loInt[53] = 80;
    loInt[54] = 80;
    loInt[55] = 80;
    loInt[56] = 80;
    loInt[57] = 80;
    loInt[58] = 80;
    loInt[59] = 80;
    loInt[60] = 80;
    loInt[61] = 80;
    loInt[62] = 80;
    loInt[63] = 80;
    loInt[64] = 80;
    loInt[65] = 80;
    loInt[66] = 80;
    loInt[67] = 80;
    loInt[68] = 80;
    loInt[69] = 80;
    loInt[70] = 80;
    loInt[71] = 80;
    loInt[72] = 80;
    loInt[73] = 80;
    loInt[74] = 80;
    loInt[75] = 80;
    loInt[76] = 80;
    loInt[77] = 80;
    loInt[78] = 80;
    loInt[79] = 80;
    loInt[80] = 80;
    loInt[81] = 80;
    loInt[82] = 80;
    loInt[83] = 80;
    loInt[84] = 80;
    loInt[85] = 80;
    loInt[86] = 80;
    loInt[87] = 80;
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
    JPanelGeneralBotones loPanel = getParametros().getBotonesGenerales();
    // Edit, New and Delete are switched off, consistent with the empty anadir, borrar and editar.
    loPanel.getEditar().setActivo(false);
    loPanel.getNuevo().setActivo(false);
    loPanel.getBorrar().setActivo(false);
  }

}
