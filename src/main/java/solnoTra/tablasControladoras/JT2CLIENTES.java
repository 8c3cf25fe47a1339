package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMCLIENTES;
import solnoTra.forms.JPanelCLIENTES;
import solnoTra.forms.JPanelCLIENTESEdicion;
import solnoTra.forms.JPanelCLIENTESPrincipal;
import solnoTra.tablasExtend.JTEECLIENTES;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

/**
 * Controller for the CLIENTES table. It builds the query, opens the search, main and edit forms,
 * and deletes rows keyed by CODIGOCLIENTES.
 */
public class JT2CLIENTES extends JT2GENERALBASE2
{


	private final JTFORMCLIENTES moConsulta;

	// Servidor de datos usado en el alta/modifica.
	private final IServerServidorDatos moServer;
	
  //Tabla a la que esta relacionada
  private IFilaDatos moFilaDatosRelac;
  private String msNomTabRelac = "";  //Nombre de la tabla del campo relacionado
  
	public JT2CLIENTES(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla)
	{
	  moServer = poServidorDatos;
		moConsulta = new JTFORMCLIENTES(poServidorDatos);
	  //Creo una select null
		moConsulta.crearSelectNula();
		addBotones();
		
    moParametros.setLongitudCampos(this.getLongitudCampos());
    // The title comes from the forms' text table under "CLIENTES", the same key used by getNombre.
    moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CLIENTES"));
    this.getParametros().setMostrarPantalla(poMostrarPantalla);    
    this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
	}
	
	public JTFORMCLIENTES getConsulta0() {
    return this.moConsulta;
  }	
	
	
  //Constructor a partir de una relación
  public JT2CLIENTES(IServerServidorDatos poServer, IMostrarPantalla poMostrar, 
      String psNomTabRelac, IFilaDatos poDatosRelac)
  {
    // The relation is set after the full constructor, so its select replaces the one built there.
    this(poServer, poMostrar);
    this.setTablaRelacionada(psNomTabRelac, poDatosRelac);
  }	 
  
  //Poner la tabla relacionada
  public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac)
  {
    this.msNomTabRelac = psNomTabRelac;
    this.moFilaDatosRelac = poDatosRelac;
    // Each call rebuilds the select. msNomTabRelac is also what valoresDefecto checks later.
    this.moConsulta.crearSelect(this.msNomTabRelac, this.moFilaDatosRelac);
  }	
	
	public IConsulta getConsulta()
	{
		return moConsulta;
	}

	/**
	 * La utilizan las clases que actuan como mediadoras entre el formulario de búsqueda
	 * y la lista de resultados. Al llamar a este método, el formulario de búsqueda 
	 * queda oculto y se muestra el formulario de resultados, que contiene el indice
	 * creado con el ConjuntoDatos de esta tabla.
	 */
	public void mostrarBusq() throws Exception
	{
	  //Pongo el formulario en modo de búsqueda
	  this.getParametros().getBotonesGenerales().setVisibleModoBusqueda();
	  JPanelCLIENTESPrincipal loForm = new JPanelCLIENTESPrincipal();
	  loForm.setDatos(this);
	  JMostrarPantallaParam loParam = new JMostrarPantallaParam(loForm, 800, 580, 0,
              "Clientes");
	  this.getParametros().getMostrarPantalla().mostrarForm(loParam);
	}	
  //Mostrará un formulario normal al mostrarBúsqueda
  public void mostrarFormPrinci() throws Exception
  {
    JPanelCLIENTESPrincipal loForm = new JPanelCLIENTESPrincipal();
    loForm.setDatos(this);
    JMostrarPantallaParam loParam = new JMostrarPantallaParam(loForm, 530, 300, 
        2,
        "Clientes");
    this.getParametros().getMostrarPantalla().mostrarForm(loParam);
  }

//La utilizan los formularios que editan datos
	public void anadir() throws Exception
	{
		JTEECLIENTES loCLIENTES = new JTEECLIENTES(moServer);
		loCLIENTES.moList.addNew();
		this.valoresDefecto(loCLIENTES);

		// Diferente por cada tabla:
		JPanelCLIENTES loPanel = new JPanelCLIENTES();
		loPanel.setDatos(loCLIENTES, this, moConsulta);
		this.getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel,
				loPanel);
	}
	
	//Valores por defecto para la tabla
  public void valoresDefecto(JSTabla poTabla) throws Exception 
  {
    // Defaults apply only when the list is in mode 2 and a related table name is set. A null or
    // empty name leaves the row as it is.
    if (poTabla.moList.getModoTabla()==2 
        && this.msNomTabRelac!=null)
    {
      if (!this.msNomTabRelac.equals("")){
        //<<OJO: Por cada tabla, de la que depende la nueva fila de datos, poner un caso
        if (this.msNomTabRelac.equals("CODIGOS POSTALES"))
          poTabla.moList.getFields(4).setValue(
              moFilaDatosRelac.msCampo(0));
      }
    }
  }	

	public void borrar(int plIndex) throws Exception
	{
  	// The query must point at plIndex first, because the key is read from its current row.
  	moConsulta.moList.setIndex(plIndex);
    JTEECLIENTES loCLIENTES = new JTEECLIENTES(moServer);
    loCLIENTES.moList.addNew();

    // The delete goes through a fresh JTEECLIENTES row that carries only the key copied from the
    // query.
    loCLIENTES.getCODIGOCLIENTES().setValue(
          this.moConsulta.moList.getFields(JTFORMCLIENTES.lPosiCODIGOCLIENTES).getValue());

    // Hay que llamar al update para que traspase los campos de todas las tablas
    // a la lista.
    loCLIENTES.moList.update(false);
    loCLIENTES.moList.moFila().setTipoModif(0);
    
    // The clone is taken from the query row before the delete and is the row handed to the
    // plugins.
    IFilaDatos loFila = (IFilaDatos)this.moConsulta.moList.moFila().clone();

    // Plugins are told only after borrar succeeds. A failure throws its message, and
    // datosactualizados is never reached.
    IResultado loResult = loCLIENTES.moList.borrar(true);
    if (!loResult.getBien())
      throw new Exception(loResult.getMensaje());
    //Aviso de modificación
    loFila.setTipoModif(3);

    //Para los plugin
    this.datosactualizados(loFila);
    
	}

	//La utilizan los formularios de consulta que editan datos
	public void editar(int plIndex) throws Exception
	{
    // The record is read again through moServer, filtered on field 0 by the code from the query.
    // The edit form then works on that record, not on the query columns.
    moConsulta.moList.setIndex(plIndex);    
    JTEECLIENTES loCLIENTES = new JTEECLIENTES(moServer);

    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, new int[] {0},
        new String[] { moConsulta.moList.getFields(JTFORMCLIENTES.lPosiCODIGOCLIENTES).getString() });
    loCLIENTES.recuperarFiltrados(loFiltro, false, false);
    // Defaults also run on edit, but they change nothing unless the list is in mode 2.
    this.valoresDefecto(loCLIENTES);
    
 // Diferente por cada tabla:
    JPanelCLIENTESEdicion loPanel = new JPanelCLIENTESEdicion();
    loPanel.setDatos(loCLIENTES, this, moConsulta);
    this.getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel, loPanel);
  }


	public String getNombre()
	{
	  return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CLIENTES");
	}
	
	public int[] getLongitudCampos() {
    // The array is sized by mclNumeroCampos. Any column not set below keeps Java's default width
    // of 0.
    int[] loInt= new int[JTFORMCLIENTES.mclNumeroCampos];
    loInt[JTFORMCLIENTES.lPosiCODIGOCLIENTES]=80;
    loInt[JTFORMCLIENTES.lPosiDNICIF]=80;
    loInt[JTFORMCLIENTES.lPosiTITULAR]=80;
    loInt[JTFORMCLIENTES.lPosiDOMICILIO]=80;
    loInt[JTFORMCLIENTES.lPosiCP]=80;
    loInt[JTFORMCLIENTES.lPosiProvincia]=80;
    loInt[JTFORMCLIENTES.lPosiLocalidad]=80;
    return loInt;
  }
	
  /**
   * Each index is made current in turn, so only the last one stays current. An empty array throws
   * instead of doing nothing.
   */
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception
  {
    // Tratar si se deben hacer al mismo tiempo.
    if (plIndex.length > 0)
      for (int i = 0; i < plIndex.length; i++)
      {
        this.moConsulta.moList.setIndex(plIndex[i]);

      }
    else throw new Exception("No existe una fila actual");
  }	
	
	//Añadirá los botones específicos
	public void addBotones() {
	  this.getParametros().getBotonesGenerales();
	}
	
}
