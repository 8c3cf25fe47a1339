package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMCODIGOSPOSTALES;
import solnoTra.forms.JPanelCODIGOSPOSTALES;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JPanelGeneralBotones;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

/**
 * Controller for the CODIGOS POSTALES table. Besides search, edit and delete, it adds buttons to
 * remove blank postal codes and to list codes without clients.
 */
public class JT2CODIGOSPOSTALES extends JT2GENERALBASE2
{


	private final JTFORMCODIGOSPOSTALES moConsulta;

	// Servidor de datos usado en el alta/modifica.
	private final IServerServidorDatos moServer;
	
  //Tabla a la que esta relacionada
  private IFilaDatos moFilaDatosRelac;
  private String msNomTabRelac = "";  //Nombre de la tabla del campo relacionado
  /**
   * Each constant is both a button caption and the action command matched in actionPerformed,
   * without regard to case. Renaming it changes both.
   */
  private static final String mcsEliminarBlancos="Eliminar blancos";
  private static final String mcsFiltroSinCliente="CP sin clientes";
  
	public JT2CODIGOSPOSTALES(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla)
	{
	  moServer = poServidorDatos;
		moConsulta = new JTFORMCODIGOSPOSTALES(poServidorDatos);
	  //Creo una select simple
		moConsulta.crearSelectSimple();
		addBotones();
		
    this.moParametros.setLongitudCampos(this.getLongitudCampos());
    this.moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CODIGOS POSTALES"));
    this.getParametros().setMostrarPantalla(poMostrarPantalla);    
    this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
	}
	
  //Constructor a partir de una relación
  public JT2CODIGOSPOSTALES(IServerServidorDatos poServer, IMostrarPantalla poMostrar, 
      String psNomTabRelac, IFilaDatos poDatosRelac)
  {
    this(poServer, poMostrar);
    // The relation is set after the full constructor, so its select replaces the simple one.
    this.setTablaRelacionada(psNomTabRelac, poDatosRelac);
  }
  
  //Poner la tabla relacionada
  public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac)
  {
    this.msNomTabRelac = psNomTabRelac;
    this.moFilaDatosRelac = poDatosRelac;
    this.moConsulta.crearSelect(this.msNomTabRelac, this.moFilaDatosRelac);
  }	
	
	public IConsulta getConsulta()
	{
		return moConsulta;
	}
	
	
	public JTFORMCODIGOSPOSTALES getConsultaO() {
    return this.moConsulta;
  }	

	/**
	 * La utilizan las clases que actuan como mediadoras entre el formulario de búsqueda
	 * y la lista de resultados. Al llamar a este método, el formulario de búsqueda 
	 * queda oculto y se muestra el formulario de resultados, que contiene el indice
	 * creado con el ConjuntoDatos de esta tabla.
	 */
	public void mostrarBusq() throws Exception
	{
	  this.getParametros().getMostrarPantalla().mostrarFormPrinci(this, 530, 300, 
	      0, 0);
	}	

	/**
	 * Abre el formulario principal como ventana no modal.
	 */
	public void mostrarFrameNoModal() throws Exception
	{
	  // This differs from mostrarBusq only in the last argument, 1 instead of 0.
	  this.getParametros().getMostrarPantalla().mostrarFormPrinci(this, 530, 300, 
        0,
        1);
	}
	
  //Mostrará un formulario normal al mostrarBúsqueda
  public void mostrarFormPrinci() throws Exception
  {
    this.getParametros().getMostrarPantalla().mostrarFormPrinci(this, 530, 300); 

  }	

//La utilizan los formularios que editan datos
	public void anadir() throws Exception
	{
		JTEECODIGOSPOSTALES loCODIGOSPOSTALES = new JTEECODIGOSPOSTALES(moServer);
		loCODIGOSPOSTALES.moList.addNew();
		// valoresDefecto does nothing for this table, so a new row keeps the values addNew gives
		// it.
		this.valoresDefecto(loCODIGOSPOSTALES);

		// Diferente por cada tabla:
		JPanelCODIGOSPOSTALES loPanel = new JPanelCODIGOSPOSTALES();
		loPanel.setDatos(loCODIGOSPOSTALES, this, moConsulta);
		this.getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel,
				loPanel);
	}
	
	//Valores por defecto para la tabla
  public void valoresDefecto(JSTabla poTabla) throws Exception 
  {
  }	

	public void borrar(int plIndex) throws Exception
	{
  	// The query must point at plIndex first, because CODIGOPOSTAL is read from its current row.
  	moConsulta.moList.setIndex(plIndex);
    JTEECODIGOSPOSTALES loCODIGOSPOSTALES = new JTEECODIGOSPOSTALES(moServer);
    loCODIGOSPOSTALES.moList.addNew();

    loCODIGOSPOSTALES.getCODIGOPOSTAL().setValue(
          this.moConsulta.moList.getFields(JTFORMCODIGOSPOSTALES.lPosiCODIGOPOSTAL).getValue());

    // Hay que llamar al update para que traspase los campos de todas las tablas
    // a la lista.
    loCODIGOSPOSTALES.moList.update(false);
    loCODIGOSPOSTALES.moList.moFila().setTipoModif(0);
    
    IFilaDatos loFila = (IFilaDatos)this.moConsulta.moList.moFila().clone();

    // Plugins are told only after a successful delete. A failure throws its message.
    IResultado loResult = loCODIGOSPOSTALES.moList.borrar(true);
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
    // The record is read again through moServer, filtered on field 0 by the postal code. Both add
    // and edit use JPanelCODIGOSPOSTALES.
    moConsulta.moList.setIndex(plIndex);    
    JTEECODIGOSPOSTALES loCODIGOSPOSTALES = new JTEECODIGOSPOSTALES(moServer);

    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, new int[] {0},
        new String[] { moConsulta.moList.getFields(JTFORMCODIGOSPOSTALES.lPosiCODIGOPOSTAL).getString() });
    loCODIGOSPOSTALES.recuperarFiltrados(loFiltro, false, false);
    this.valoresDefecto(loCODIGOSPOSTALES);
    
 // Diferente por cada tabla:
    JPanelCODIGOSPOSTALES loPanel = new JPanelCODIGOSPOSTALES();
    loPanel.setDatos(loCODIGOSPOSTALES, this, moConsulta);
    this.getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel, loPanel);
  }


	public String getNombre()
	{
	  return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CODIGOS POSTALES");
	}
	
	public int[] getLongitudCampos() {
    // Columns not set below keep a width of 0.
    int[] loInt= new int[JTFORMCODIGOSPOSTALES.mclNumeroCampos];
    loInt[JTFORMCODIGOSPOSTALES.lPosiCODIGOPOSTAL]=80;
    loInt[JTFORMCODIGOSPOSTALES.lPosiCP]=80;
    loInt[JTFORMCODIGOSPOSTALES.lPosiPROVINCIA]=80;
    loInt[JTFORMCODIGOSPOSTALES.lPosiLOCALIDAD]=80;
    loInt[JTFORMCODIGOSPOSTALES.lPosiPESO]=80;
    return loInt;
  }
	
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception
  {
    
    // The two commands are checked separately. Each one calls refrescar so the list shows its
    // effect.
    if (e.getActionCommand().equalsIgnoreCase(mcsEliminarBlancos))
    {
      // Blank postal codes are removed through moServer with a static call, without using the
      // current query row.
      JTEECODIGOSPOSTALES.elminarCPEnblanco(moServer);
      this.refrescar();
    }
    if (e.getActionCommand().equalsIgnoreCase(mcsFiltroSinCliente))
    {
      // The query switches to the select without clients until another select is built, for
      // example by setTablaRelacionada.
      this.moConsulta.crearSelectSinClientes();
      this.refrescar();
    }
  }	
	
	//Añadirá los botones específicos
	public void addBotones() {
	  JPanelGeneralBotones loBotones = this.getParametros().getBotonesGenerales();
	  loBotones.addBotonPrincipal(new JBotonRelacionado(mcsEliminarBlancos, 
	      mcsEliminarBlancos, "", this));
    loBotones.addBotonPrincipal(new JBotonRelacionado(mcsFiltroSinCliente, 
        mcsFiltroSinCliente, "", this));
	}
	
}
