package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import velmeZa.tablas.JTLIMITESPARAMETROS;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMLIMITES;
import solnoTra.forms.JPanelLIMITES;
import solnoTra.tablasExtend.JTEELIMITES;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

/**
 * <p>Título: JT2LIMITES </p>
 * <p>Descripción: Controlador de la tabla LIMITES</p>
 */
public class JT2LIMITES extends JT2GENERALBASE2{
  
  
  private final IServerServidorDatos moServer; //conexión al servidor de datos
  private final JTFORMLIMITES moConsulta; //Consulta de búsqueda sobre la tabla
  private IFilaDatos moFilaDatosRelac; //Si hay orígenes del cual se ha llamado a la tabla guarda el origen
  private String msNomTabRelac=""; //Usada para obtener los datos relacionacion de la tabla origen
  
  /**
   * Constructor 
   */
  public JT2LIMITES(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
    super();
    this.moServer=poServidorDatos;
    moConsulta=new JTFORMLIMITES(poServidorDatos); //crea el objeto consulta
    // Builds a select with no relation, so the two-argument constructor already has a query.
    // setTablaRelacionada later replaces it through crearSelect.
    moConsulta.crearSelectSimple();
    
    addBotones(); //Añade los botones configurados para este formulario tabla
    moParametros.setLongitudCampos(getLongitudCampos()); //Inicializa las longitudes de los campos
    moParametros.setNombre(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("LIMITES")); //establece el nombre de la tabla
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
  public JT2LIMITES(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac, IFilaDatos poDatosRelac ) {
    // The plain constructor runs first, so the simple select exists before the relation select
    // replaces it.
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
    // Rebuilds the select on every call with the stored name and row. valoresDefecto reads the
    // same two fields later.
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
    JTEELIMITES loLIMITES= new JTEELIMITES(moServer);
    //Crea un registro nuevo
    loLIMITES.moList.addNew();
    //Inicializa los valores por defecto
    valoresDefecto(loLIMITES);
    
    //Crea el panel para editar el registro
    JPanelLIMITES loPanel=new JPanelLIMITES();
    //Establece los datos del panel
    loPanel.setDatos(loLIMITES, this, moConsulta);
    //Muestra el panel
    getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel, (Object) loPanel);
  }  
  
  /**
   * Inicializa los valores por defecto del registro
   * @param poTabla
   */
  public void valoresDefecto(JSTabla poTabla) throws Exception {
  	//Solo para registros nuevos (modo 2)
  	if(poTabla.moList.getModoTabla()==2){
  	  // A null or empty relation name means no parent table, so nothing is prefilled. A non-empty
  	  // name assumes moFilaDatosRelac is not null. editar also calls this method, and the mode 2
  	  // check keeps loaded records unchanged unless the list is in that mode.
  	  if(this.msNomTabRelac!=null && this.msNomTabRelac.equals("")==false){
  	  	//Datos relacionados con la tabla LIMITESPARAMETROS
  	  	if(msNomTabRelac.equals(JTLIMITESPARAMETROS.msCTabla)){
  	  	  // Field 1 takes the parent key from position lPosiCODIGOLIMITESPARAMETROS of the related
  	  	  // row.
  	  	  poTabla.moList.getFields(1).setValue(moFilaDatosRelac.msCampo(JTLIMITESPARAMETROS.lPosiCODIGOLIMITESPARAMETROS));
  	  	}
  	  	//Datos relacionados con la tabla TIPOSMOTOR
  	  	if(msNomTabRelac.equals("TIPOSMOTOR")){
  	  	  // For TIPOSMOTOR the parent key is read from column 0 and written to field 2.
  	  	  poTabla.moList.getFields(2).setValue(moFilaDatosRelac.msCampo(0));
  	  	}
  	  	//Datos relacionados con la tabla TIPOSVEHICULOS
  	  	if(msNomTabRelac.equals("TIPOSVEHICULOS")){
  	  	  // For TIPOSVEHICULOS the parent key is read from column 0 and written to field 3. The
  	  	  // name checks are independent, so only one matching table is applied per call.
  	  	  poTabla.moList.getFields(3).setValue(moFilaDatosRelac.msCampo(0));
  	  	}
  	  }
  	}  	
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
    JTEELIMITES loLIMITES= new JTEELIMITES(moServer);
    // A new JTEELIMITES row is built only to carry CODIGOLIMITES. The key is read by
    // lPosiCODIGOLIMITES, not a fixed column of the search row.
    loLIMITES.moList.addNew();
    //Inicializa los datos suficientes para borrado
    loLIMITES.getCODIGOLIMITES().setValue(moConsulta.moList.getFields(JTFORMLIMITES.lPosiCODIGOLIMITES).getValue());
    // The key-only row is committed, then its modification type is set to 0, before borrar(true)
    // runs on it. The notified row is a clone of the search row at plIndex.
    loLIMITES.moList.update(false);
    loLIMITES.moList.moFila().setTipoModif(0);
    //Obtiene la fila a eliminar    
    IFilaDatos loFila=(IFilaDatos) moConsulta.moList.moFila().clone(); 
    //Borra la fila indicada    
    IResultado loResult=loLIMITES.moList.borrar(true);
    //Si no se ha borrado notifica el error al usuario
    if(loResult.getBien()==false){
      // On failure the result message is thrown and datosactualizados is never called.
      throw new Exception(loResult.getMensaje());
    }else{ //No hay error
      //notifica que se ha realizado un borrado
      loFila.setTipoModif(3);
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
    JTEELIMITES loLIMITES= new JTEELIMITES(moServer);    
    //recupera los datos a editar
    JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
    //Construye las condición del filtro a partir de los campos que son pks 
    int[] laCampos={0};
    // The search row key is read by lPosiCODIGOLIMITES, while the filter matches field 0 of
    // JTEELIMITES. Both positions must hold CODIGOLIMITES.
    String[] lsValor={moConsulta.moList.getFields(JTFORMLIMITES.lPosiCODIGOLIMITES).getString()};
    loFiltro.addCondicion(0,0,laCampos, lsValor);
    //recupera los datos a partir del filtro de la forma
    loLIMITES.recuperarFiltrados(loFiltro, false, false);
    //Inicializa los valores por defecto
    valoresDefecto(loLIMITES);
    //Crea el panel para mostrar el registro
    JPanelLIMITES loPanel=new JPanelLIMITES();
    //Establece los datos del panel
    loPanel.setDatos(loLIMITES, this, moConsulta);
    //Lo muestra
    getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion)loPanel, (Object)loPanel);      
  }  

  /**
   * Obtiene el nombre de la tabla abarcada para mostrar en las cabeceras de ventanas, mensajes, etc.
   * @return String con el nombre de la tabla a mostrar
   */
  public String getNombre() {
    return JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("LIMITES");
  }  
  
  /**
   * Obtiene las longitudes (en caracteres) de todos los campos de la tabla
   * @return int[] con las longitudes
   */
  public int[] getLongitudCampos() {
    // Sized by mclNumeroCampos, and sixteen positions are set to 80. Any position not listed keeps
    // the Java default of 0.
    int[] loInt=new int[  JTFORMLIMITES.mclNumeroCampos];
    loInt[JTFORMLIMITES.lPosiCODIGOLIMITES]=80; 
    loInt[JTFORMLIMITES.lPosiPARAMETRO]=80; 
    loInt[JTFORMLIMITES.lPosiTIPOMOTOR]=80; 
    loInt[JTFORMLIMITES.lPosiTIPOVEHICULO]=80; 
    loInt[JTFORMLIMITES.lPosiCLASIFCONTRUC]=80; 
    loInt[JTFORMLIMITES.lPosiCLASIFUTIL]=80; 
    loInt[JTFORMLIMITES.lPosiESTURBOSN]=80; 
    loInt[JTFORMLIMITES.lPosiFECHA1MATRDESDE]=80; 
    loInt[JTFORMLIMITES.lPosiFECHA1MATRHASTA]=80; 
    loInt[JTFORMLIMITES.lPosiFECHADESDE]=80; 
    loInt[JTFORMLIMITES.lPosiFECHAHASTA]=80; 
    loInt[JTFORMLIMITES.lPosiGRUPODEFECTO]=80; 
    loInt[JTFORMLIMITES.lPosiGRUPODEFECTONUMERO]=80; 
    loInt[JTFORMLIMITES.lPosiGRAVEDAD]=80; 
    loInt[JTFORMLIMITES.lPosiLIMITEDESDE]=80; 
    loInt[JTFORMLIMITES.lPosiLIMITEHASTA]=80; 

    return loInt;
  }  

  /**
   * Acciones a realzar cuando se pulsa sobre algún botón
   * @param e : Evento ejecutado por el botón
   * @param plIndex : Índice del registro sobre el que se ha relizado la acción
   */
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    // An empty selection throws rather than using whatever row was current.
    if(plIndex.length>0){ //Comprueba si hay una fila actual valida un indice de registro/s
      // Each index is applied in turn, so the list ends on the last one. With {1, 4} the current
      // row is 4.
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
