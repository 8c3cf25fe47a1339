package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.forms.JPanelINSPECCIONESATRIBDEF;
import solnoTra.tablasExtend.JTEEINSPECCIONESATRIBDEF;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;

/**
 * 
 * <p>Título: JT2INSPECCIONESATRIBDEF </p>
 * <p>Descripción: Controlador de la tabla INSPECCIONESATRIBDEF</p>
 *  
 * <p>Nombre Clase:JT2INSPECCIONESATRIBDEF.java </p>
 */
public class JT2INSPECCIONESATRIBDEF extends JT2GENERALBASE2{
  
  
  /**
   * Set once in the constructor and used for every edit and delete table created below.
   */
  private final IServerServidorDatos moServer; //conexión al servidor de datos
  private final JTEEINSPECCIONESATRIBDEF moConsulta; //Consulta de búsqueda sobre la tabla
  private IFilaDatos moFilaDatosRelac; //Si hay orígenes del cual se ha llamado a la tabla guarda el origen
  private String msNomTabRelac=""; //Usada para obtener los datos relacionacion de la tabla origen
  
  /**
   * Constructor 
   */
  public JT2INSPECCIONESATRIBDEF(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
    super();
    this.moServer=poServidorDatos;
    moConsulta=new JTEEINSPECCIONESATRIBDEF(poServidorDatos); //crea el objeto consulta
    addBotones(); //Añade los botones configurados para este formulario tabla
    moParametros.setLongitudCampos(getLongitudCampos()); //Inicializa las longitudes de los campos
    moParametros.setNombre(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("INSPECCIONESATRIBDEF")); //establece el nombre de la tabla
    getParametros().setMostrarPantalla(poMostrarPantalla);  //Establece la clase que controla la visualización de datos
    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn()); //Indica la clase plug-in para la validación de datos.
  }
  
  /**
   * Constructor con parámetros de cual es la tabla origen si la hay
   * @param poServer : Servidor de datos
   * @param poMostrar : Interface para activar el formulario 
   * @param psNomTabRelac : Nombre de la tabla origen (si hay tablas de las cuales se accede a este formulario tabla)
   * @param poDatosRelac : Datos relacionados con la tabla origen
   */
  public JT2INSPECCIONESATRIBDEF(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac, IFilaDatos poDatosRelac ) {
    // The plain constructor runs first, so buttons, field lengths, name, screen handler and
    // plug-in are set before the relation and its select.
    this(poServer, poMostrar);
    //establece la clase origen y sus datos en caso de que halla alguna
    setTablaRelacionada(psNomTabRelac, poDatosRelac);
  }
  
  /**
   * Indica la clase que llama a esta clase, y los datos relacionadas con los que debe cumplir en la selección.
   * @param psNomTabRelac : String con el nombre de la tabla de la que se ha accedido
   * @param poDatosRelac : Fila de datos correspondiente al registro de la tabla de la que se llama
   */
  public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac) {
    msNomTabRelac=psNomTabRelac;
    moFilaDatosRelac=poDatosRelac;
    // The select is rebuilt on every call. The two-argument constructor never calls this, so
    // moConsulta has no select from crearSelect until a relation is set.
    moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac); //Crea la select de la clase
  }  
  
      
  /**
   * Obtiene la consulta a mostrar 
   * @return IConsulta : la consulta de búsqueda 
   */
  public IConsulta getConsulta() {
    return moConsulta;
  }
  
  /**
   * Acciones a realizar cuando se muestra este formulario
   */
  public void mostrarFormPrinci() throws Exception{
    getParametros().getMostrarPantalla().mostrarFormPrinci(this, 530, 300);    
  }  
  
  /**
   * Acciones a realizar cuando se desea añadir un nuevo registro : crea un panel y una tabla extend de la tabla actual
   */
  public void anadir() throws Exception  {
    //crea la clase TablaExtend de Acceso a Datos para la edición
    JTEEINSPECCIONESATRIBDEF loINSPECCIONESATRIBDEF= new JTEEINSPECCIONESATRIBDEF(moServer);
    //Crea un registro nuevo
    loINSPECCIONESATRIBDEF.moList.addNew();
    //Inicializa los valores por defecto
    valoresDefecto(loINSPECCIONESATRIBDEF);
    //Crea el panel para editar el registro
    JPanelINSPECCIONESATRIBDEF loPanel=new JPanelINSPECCIONESATRIBDEF();
    //Establece los datos del panel
    loPanel.setDatos(loINSPECCIONESATRIBDEF, this, moConsulta);
    //Muestra el panel
    getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador) loPanel, (Object) loPanel);
  }  
  
  /**
   * Inicializa los valores por defecto del registro
   * @param poTabla
   */
  public void valoresDefecto(JSTabla poTabla) throws Exception {
  	//Esta tabla no tiene valores por defecto
  }    
  
  /**
   * Acciones a realzar cuando se desea borrar un registro/s : borra el registro
   * y luego notifica que ya se ha realizado el borrado
   * @param plIndex : la fila/s a borrar
   */
  public void borrar(int plIndex) throws Exception  {
    //se establece la posicion del indice a partir de pIndex (que es el número de fila seleccionado)
    moConsulta.moList.setIndex(plIndex);
    //Obtiene datos suficientes para borrado
    JTEEINSPECCIONESATRIBDEF loINSPECCIONESATRIBDEF= new JTEEINSPECCIONESATRIBDEF(moServer);
    // A new JTEEINSPECCIONESATRIBDEF row is built only to carry the key. Only CODIGOINSPECDEF is
    // filled, so the delete relies on that field alone.
    loINSPECCIONESATRIBDEF.moList.addNew();
    //Inicializa los datos suficientes para borrado
    loINSPECCIONESATRIBDEF.getCODIGOINSPECDEF().setValue(moConsulta.moList.getFields(0).getValue());
    // The key-only row is committed into the list, then its modification type is set to 0, before
    // borrar(true) runs on it.
    loINSPECCIONESATRIBDEF.moList.update(false);
    // The cloned row below still comes from moConsulta, which is positioned on plIndex, not from
    // this key-only row.
    loINSPECCIONESATRIBDEF.moList.moFila().setTipoModif(0);
    //Obtiene la fila a eliminar    
    IFilaDatos loFila=(IFilaDatos) moConsulta.moList.moFila().clone(); 
    //Borra la fila indicada    
    IResultado loResult=loINSPECCIONESATRIBDEF.moList.borrar(true);
    //Si no se ha borrado notifica el error al usuario
    if(loResult.getBien()==false){
      // On failure the result message is thrown and datosactualizados is never called, so
      // listeners see no change.
      throw new Exception(loResult.getMensaje());
    }else{ //No hay error
      //notifica que se ha realizado un borrado
      loFila.setTipoModif(3);
      // The cloned search row is only marked 3 and passed on after a successful delete.
      datosactualizados(loFila);
    }    
  }     

  
  /**
   * Acciones a realizar cuando se esta editando un registro : crea un panel y una tabla extend de la tabla actual
   */
  public void editar(int plIndex) throws Exception {
    //se establece la posicion del indice a partir de pIndex (que es el número de fila seleccionado)
    moConsulta.moList.setIndex(plIndex);
    //crea la clase TablaExtend de acceso a Datos para un tipo de dato concreto
    JTEEINSPECCIONESATRIBDEF loINSPECCIONESATRIBDEF= new JTEEINSPECCIONESATRIBDEF(moServer);    
    //recupera los datos a editar
    JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
    //Construye las condición del filtro a partir de los campos que son pks 
    int[] laCampos={0};
    // Field 0 of the edit table is filtered with column 0 of the search row, the same column used
    // as the key in borrar. The search query must keep the key first.
    String[] lsValor={moConsulta.moList.getFields(0).getString()};
    loFiltro.addCondicion(0,0,laCampos, lsValor);
    //recupera los datos a partir del filtro de la forma
    loINSPECCIONESATRIBDEF.recuperarFiltrados(loFiltro, false, false);
    //Inicializa los valores por defecto
    valoresDefecto(loINSPECCIONESATRIBDEF);
    //Crea el panel para mostrar el registro
    JPanelINSPECCIONESATRIBDEF loPanel=new JPanelINSPECCIONESATRIBDEF();
    //Establece los datos del panel
    loPanel.setDatos(loINSPECCIONESATRIBDEF, this, moConsulta);
    //Lo muestra
    getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador)loPanel, (Object)loPanel);      
  }  

  /**
   * Obtiene el nombre de la tabla abarcada para mostrar en las cabeceras de ventanas, mensajes, etc.
   * @return String con el nombre de la tabla a mostrar
   */
  public String getNombre() {
    return JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("INSPECCIONESATRIBDEF");
  }  
  
  /**
   * Obtiene las longitudes (en caracteres) de todos los campos de la tabla
   * @return int[] con las longitudes
   */
  public int[] getLongitudCampos() {
    // One entry per column of the search query. Four columns, each 80 characters wide.
    int[] loInt=new int[4];
    loInt[0]=80; 
    loInt[1]=80; 
    loInt[2]=80; 
    loInt[3]=80; 
    return loInt;
  }  
  
  /**
   * Acciones a realzar cuando se pulsa sobre algún botón
   * @param e : Evento ejecutado por el botón
   * @param plIndex : Índice del registro sobre el que se ha relizado la acción
   */
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    // An empty selection throws instead of acting on whatever row was current.
    if(plIndex.length>0){ //Comprueba si hay una fila actual valida un indice de registro/s
      // Each selected index is applied in turn, so the list ends on the last one. With {2, 5} the
      // current row is 5.
      for(int i=0;plIndex.length > i; i++) {
        //Se posiciona en cada fila seleccionada
        moConsulta.moList.setIndex(plIndex[i]);    
      }    
    }else {
      throw new Exception("No existe una fila actual");
    }  
  } 

  /**
   * Añade los botones al panel : se añade los botones generales configurados sobre la tabla
   */
  public void addBotones() {
    getParametros().getBotonesGenerales();
  } 
  
}
