/*
 * Drives the list-and-edit screen for TASASDGT rows and adds a Devolver action. A JTFORMTASASDGT
 * query holds the listing; add, edit and delete work on separate JTEETASASDGT objects on the same
 * server, and add and edit show a JPanelTASASDGT through the stored IMostrarPantalla. Delete, edit
 * and Devolver first move the listing to the chosen index and read the code or TASA value from
 * that row. The nested GestionProyectoTabla hands out the table, this controller, an edit panel
 * and a search for callers that know only the table name. Changed rows are reported through
 * datosactualizados.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMTASASDGT;
import solnoTra.forms.JPanelTASASDGT;
import solnoTra.tablasExtend.JTEETASASDGT;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.IGestionProyecto;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JPanelGeneralBotones;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;
import utilesGUIx.panelesGenericos.JConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JT2TASASDGT extends JT2GENERALBASE2 {
	/**
	 * Serves as both the name and the caption of the button built in addBotones, and as the action
	 * command tested in actionPerformed.
	 */
	public static final String mcsDevolver="Devolver";
	private final JTFORMTASASDGT moConsulta;
	private final IServerServidorDatos moServer;
	private IFilaDatos moFilaDatosRelac;
	private String msNomTabRelac="";
  /**
   * The display is stored in the parameters before any method that shows a form can fetch it, and
   * the query gets its simple select before anything reads the listing.
   */
  public JT2TASASDGT(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
    super();
    this.moServer=poServidorDatos;
    this.moConsulta=new JTFORMTASASDGT(poServidorDatos);
    this.moConsulta.crearSelectSimple();
    addBotones();
    moParametros.setLongitudCampos(this.getLongitudCampos());
    moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TASASDGT"));
    this.getParametros().setMostrarPantalla(poMostrarPantalla);
    this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
  }	


	public JT2TASASDGT(IServerServidorDatos poServer, IMostrarPantalla poMostrar,
			String psNomTabRelac, IFilaDatos poDatosRelac) {
		this(poServer, poMostrar);
    this.setTablaRelacionada(psNomTabRelac, poDatosRelac);
	}
	public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac) {
		this.msNomTabRelac=psNomTabRelac;
		this.moFilaDatosRelac=poDatosRelac;
		this.moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
	}

	public IConsulta getConsulta() {
  	return moConsulta;
  }
 
    /**
     * Gives callers the concrete query type instead of IConsulta.
     */
    public JTFORMTASASDGT getConsultaO() {
  	return moConsulta;
  }
  
  /**
   * mostrar la ventana principal con los botones de añadir y el listado.
   * @throws Exception
   */
  public void mostrarFormPrinci() throws Exception{
  	this.getParametros().getMostrarPantalla().mostrarFormPrinci(this,800,600);
  }

  /**
   * The blank row exists before valoresDefecto runs, so defaults go into it; this panel is shown
   * as a navigator form.
   */
  public void anadir() throws Exception{
    JTEETASASDGT loTASASDGT=new JTEETASASDGT(moServer);
    loTASASDGT.moList.addNew();
    this.valoresDefecto(loTASASDGT);
    JPanelTASASDGT loPanel=new JPanelTASASDGT();
    loPanel.setDatos(loTASASDGT,this);
    this.getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador)loPanel,loPanel);
  }
  public void valoresDefecto(JSTabla poTabla) throws Exception{
  }

  public void borrar(int plIndex) throws Exception{
  	moConsulta.moList.setIndex(plIndex);
  	
  	//Realizamos el borrado directamente sobre base de datos
    JTEETASASDGT loTASASDGT=new JTEETASASDGT(moServer);
  	//Hemos de establecer el filtro a la fila.
    loTASASDGT.moList.addNew();
    // Only the key column is copied into a blank row, so no record is loaded before the delete.
    loTASASDGT.getCODIGOTASA().setValue(moConsulta.moList.getFields(JTFORMTASASDGT.lPosiCODIGOTASA).getValue());
    loTASASDGT.moList.update(false);
    loTASASDGT.moList.moFila().setTipoModif(0);
  	// This clone comes from the blank key-only row, not from the listing row, so the notification
  	// carries the code plus whatever else that row holds; it is set to modification type 3 only
  	// after a successful delete.
  	IFilaDatos loFila = (IFilaDatos)loTASASDGT.moList.moFila().clone();
  	IResultado loResult = loTASASDGT.borrar();
    if (!loResult.getBien()) {
      throw new Exception(loResult.getMensaje());
    }
    loFila.setTipoModif(3);
    this.datosactualizados(loFila);
  }




  public void editar(int plIndex) throws Exception{
  	
  	moConsulta.moList.setIndex(plIndex);
    // getTabla loads the record whose code is the listing's CODIGOTASA value as a string.
    JTEETASASDGT loTASASDGT=JTEETASASDGT.getTabla(moConsulta.moList.getFields(JTFORMTASASDGT.lPosiCODIGOTASA).getString(),moServer);
    valoresDefecto(loTASASDGT);
    JPanelTASASDGT loPanel=new JPanelTASASDGT();
    loPanel.setDatos(loTASASDGT,this);
    // With more than one row in the listing the panel is shown through the navigator interface;
    // otherwise the plain edit form is used.
    if (moConsulta.moList.size()>1){
    	this.getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador)loPanel, loPanel);
    }else{
    	this.getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion)loPanel, loPanel);
    }
  	
  }
	public String getNombre() {
		return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TASASDGT");
	}

	public int[] getLongitudCampos() {
		// Returns null, so the constructor passes null to setLongitudCampos.
		int [] loInt=null;
  return loInt;
	}

	public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
  	if (plIndex.length>0){
      for (int i=0;i<plIndex.length;i++){
      	moConsulta.moList.setIndex(plIndex[i]);
        // Only the Devolver command (case ignored) acts: for each selected row the TASA field
        // string goes to JTEETASASDGT.devolver, then that row is passed to datosactualizados. For
        // {1, 4}, rows 1 and 4 are each handled in turn. Any other command only moves the current
        // row, ending on the last index; an empty selection throws.
        if (mcsDevolver.equalsIgnoreCase(e.getActionCommand())){
          JTEETASASDGT.devolver(moServer, moConsulta.getField(JTFORMTASASDGT.lPosiTASA).getString());
          this.datosactualizados(moConsulta.moList.moFila());
        }
      }
  	}else{
  		throw(new Exception("No existe una fila actual"));
  	}
	}

  public void addBotones() {
    JPanelGeneralBotones retValue=super.getParametros().getBotonesGenerales();
    // Adds the Devolver button with this controller passed in; its name is the same string that
    // actionPerformed compares against.
    retValue.addBotonPrincipal(new JBotonRelacionado(mcsDevolver,mcsDevolver,"/images/Redo24.gif",this));
  }

  /**
   * Gestión de la tabla TASASDGT para el proyecto.
   */
  static public class GestionProyectoTabla implements IGestionProyecto {
    /**
     * The table name argument is ignored; each call returns a new TASASDGT table.
     */
    public JSTabla getTabla(IServerServidorDatos poServer, String psTabla) throws Exception {
      return new JTEETASASDGT(poServer);
    }
    public IPanelControlador getControlador(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla, String psTablaRelac, IFilaDatos poDatosRelac) throws Exception {
      IPanelControlador loResult = null;
      // Uses the related-table constructor, so the listing is restricted by psTablaRelac and
      // poDatosRelac; psTabla is not used.
      loResult = new JT2TASASDGT(poServer, poMostrar, psTablaRelac, poDatosRelac);
      return loResult;
    }
    public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla) throws Exception {
      return JTEETASASDGT.getParamPanelBusq(poServer, poMostrar);
    }
    public void mostrarEdicion(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla, IFilaDatos poFila) throws Exception {
      JTEETASASDGT loObj = JTEETASASDGT.getTabla(poFila, poServer);
      JPanelTASASDGT loPanel = new JPanelTASASDGT();
      // A null controller is passed because no JT2TASASDGT listing exists on this path; the record
      // comes from the given row.
      loPanel.setDatos(loObj, null);
      poMostrar.mostrarEdicion((IFormEdicionNavegador)loPanel, loPanel);
    }
    public IFilaDatos buscar(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla) throws Exception {
      IConsulta loConsulta = null;  //Usado por el framework de consultas
      JSTabla loTabla = null;  //usado por el framework de búsqueda lógica 
      boolean lbCache = false;  //indica si se usará la tabla en cache o no
      //obtenemos una tabla auxiliar para ver si está en cache o no
      //usamos esta tabla porque en caso de estar en cache se usará estos datos
      loTabla = new JTEETASASDGT(poServer); 
      //obtenemos de la tabla si usaremos o no cache para saber qué objetos crear para la búsqueda
      lbCache = JTEETASASDGT.getPasarACache();
      // With cache, every row is loaded into loTabla and wrapped in a JConsulta; otherwise a fresh
      // query with its simple select is used and loTabla stays unloaded. Both objects are still
      // passed to mostrarBusqueda, whose result is the row the user picks.
      if (lbCache) {
        //si usamos cache recuperamos los datos SIN filtrar
        loTabla.recuperarTodosNormal(lbCache);
        loConsulta = new JConsulta(loTabla, true);
      } else {
        //si no usamos cache creamos una consulta normal
        JTFORMTASASDGT loConsulta2 = new JTFORMTASASDGT(poServer);
        loConsulta2.crearSelectSimple();
        loConsulta = loConsulta2;
      }
      //Finalmente devolvemos lo elegido por el usuario
      return ((JDatosGeneralesAplicacion)JDatosGeneralesP.getDatosGenerales()).mostrarBusqueda(loConsulta, loTabla);
    }
  }  
}
