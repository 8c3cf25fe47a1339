/*
 * Drives the list-and-edit screen for TARIFASCLASES rows: a JTFORMTARIFASCLASES query holds the
 * listing, while each add, edit or delete builds a separate JTEETARIFASCLASES table on the same
 * server. For add and edit, that table goes to a JPanelTARIFASCLASES shown through the
 * IMostrarPantalla given at construction. Delete and edit first move the listing to the chosen
 * index and read CODIGOTARIFASCLASES from it, so the listing's current row picks the record. After
 * a delete, the listing is told through datosactualizados.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMTARIFASCLASES;
import solnoTra.forms.JPanelTARIFASCLASES;
import solnoTra.tablasExtend.JTEETARIFASCLASES;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public class JT2TARIFASCLASES extends JT2GENERALBASE2 {
	private final JTFORMTARIFASCLASES moConsulta;
	private final IServerServidorDatos moServer;
	private IFilaDatos moFilaDatosRelac;
	private String msNomTabRelac="";
  /**
   * Order matters: the query gets its simple select before widths, title and display are set, and
   * the display is stored before mostrarFormPrinci, anadir or editar can fetch it from the
   * parameters.
   */
  public JT2TARIFASCLASES(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
    super();
    this.moServer=poServidorDatos;
    this.moConsulta=new JTFORMTARIFASCLASES(poServidorDatos);
    this.moConsulta.crearSelectSimple();
    addBotones();
    moParametros.setLongitudCampos(this.getLongitudCampos());
    moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TARIFASCLASES"));
    this.getParametros().setMostrarPantalla(poMostrarPantalla);
    this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
  }	


	public JT2TARIFASCLASES(IServerServidorDatos poServer, IMostrarPantalla poMostrar,
			String psNomTabRelac, IFilaDatos poDatosRelac) {
		this(poServer, poMostrar);
    this.setTablaRelacionada(psNomTabRelac, poDatosRelac);
	}
	/**
	 * Replaces the listing's select with one restricted by the related table name and row; both
	 * values are also kept in the fields.
	 */
	public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac) {
		this.msNomTabRelac=psNomTabRelac;
		this.moFilaDatosRelac=poDatosRelac;
		this.moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
	}

	public IConsulta getConsulta() {
  	return moConsulta;
  }
  
  /**
   * mostrar la ventana principal con los botones de añadir y el listado.
   * @throws Exception
   */
  public void mostrarFormPrinci() throws Exception{
  	this.getParametros().getMostrarPantalla().mostrarFormPrinci(this,530,300);
  }

  /**
   * The blank row is added before valoresDefecto runs, so any defaults land in that row; here
   * valoresDefecto does nothing.
   */
  public void anadir() throws Exception{
    JTEETARIFASCLASES loTARIFASCLASES=new JTEETARIFASCLASES(moServer);
    loTARIFASCLASES.moList.addNew();
    this.valoresDefecto(loTARIFASCLASES);
    JPanelTARIFASCLASES loPanel=new JPanelTARIFASCLASES();
    loPanel.setDatos(loTARIFASCLASES,this,moConsulta);
    this.getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion)loPanel,loPanel);
  }
  public void valoresDefecto(JSTabla poTabla) throws Exception{
  }

  public void borrar(int plIndex) throws Exception{
  	moConsulta.moList.setIndex(plIndex);
  	
  	//Realizamos el borrado directamente sobre base de datos
    JTEETARIFASCLASES loTARIFASCLASES=new JTEETARIFASCLASES(moServer);
  	//Hemos de establecer el filtro a la fila.
    loTARIFASCLASES.moList.addNew();
    // Only the key column is copied from the listing row into a blank row, so the delete targets
    // the record with that code without loading it first.
    loTARIFASCLASES.getCODIGOTARIFASCLASES().setValue(moConsulta.moList.getFields(JTFORMTARIFASCLASES.lPosiCODIGOTARIFASCLASES).getValue());
    loTARIFASCLASES.moList.update(false);
    loTARIFASCLASES.moList.moFila().setTipoModif(0);
  	// The listing row is cloned before the database delete so the notification below still carries
  	// its values; the clone is set to modification type 3 before being passed on.
  	IFilaDatos loFila = (IFilaDatos)moConsulta.moList.moFila().clone();
  	IResultado loResult = loTARIFASCLASES.moList.borrar(true);
    // On failure the server message becomes the exception and the listing is not notified.
    if (!loResult.getBien()) {
      throw new Exception(loResult.getMensaje());
    }
    loFila.setTipoModif(3);
    this.datosactualizados(loFila);
  }




  public void editar(int plIndex) throws Exception{
  	
  	moConsulta.moList.setIndex(plIndex);
    JTEETARIFASCLASES loTARIFASCLASES=new JTEETARIFASCLASES(moServer);
    //Hemos de establecer el filtro a la fila.
    JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
    // The filter compares column 0 with the listing's code as a string; for code 7 the condition
    // is column 0 equal to "7", and recuperarFiltrados loads only matching rows.
    int [] liIndices={0};
    String [] lsValores={moConsulta.moList.getFields(JTFORMTARIFASCLASES.lPosiCODIGOTARIFASCLASES).getString()};
    loFiltro.addCondicion(0,0, liIndices, lsValores);
    //Recuperamos los datos.
    loTARIFASCLASES.recuperarFiltrados(loFiltro, false, false);
      
    
    valoresDefecto(loTARIFASCLASES);
    JPanelTARIFASCLASES loPanel=new JPanelTARIFASCLASES();
    loPanel.setDatos(loTARIFASCLASES,this,moConsulta);
    this.getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion)loPanel,loPanel);
  	
  }
	public String getNombre() {
		return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TARIFASCLASES");
	}

	public int[] getLongitudCampos() {
		// The array is sized to the query's field count; each of the 14 listed positions gets
		// width 80, and any other position stays 0 as Java initialises int arrays.
		int [] loInt= new int [JTFORMTARIFASCLASES.mclNumeroCampos];
				loInt[JTFORMTARIFASCLASES.lPosiCODIGOTARIFASCLASES]=80;
		loInt[JTFORMTARIFASCLASES.lPosiDESCRIPCION]=80;
		loInt[JTFORMTARIFASCLASES.lPosiCANTIDAD]=80;
		loInt[JTFORMTARIFASCLASES.lPosiIVA100]=80;
		loInt[JTFORMTARIFASCLASES.lPosiTASA]=80;
		loInt[JTFORMTARIFASCLASES.lPosiMONEDA]=80;
		loInt[JTFORMTARIFASCLASES.lPosiCANTIDADMASC]=80;
		loInt[JTFORMTARIFASCLASES.lPosiCANTIDADMACC]=80;
		loInt[JTFORMTARIFASCLASES.lPosiCANTIDADMAD]=80;
		loInt[JTFORMTARIFASCLASES.lPosiCANTIDADRUIDO]=80;
		loInt[JTFORMTARIFASCLASES.lPosiTASACODIGOSC]=80;
		loInt[JTFORMTARIFASCLASES.lPosiTASACODIGOCC]=80;
		loInt[JTFORMTARIFASCLASES.lPosiTASACODIGOD]=80;
		loInt[JTFORMTARIFASCLASES.lPosiTASACODIGORUIDO]=80;
  return loInt;
	}

	public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
  	// Each index in turn becomes the listing's current row, so for {2, 5} the listing ends on row
  	// 5 and nothing else happens; an empty selection throws.
  	if (plIndex.length>0){
      for (int i=0;i<plIndex.length;i++){
      	moConsulta.moList.setIndex(plIndex[i]);
      }
  	}else{
  		throw(new Exception("No existe una fila actual"));
  	}
	}

  public void addBotones() {
    // The general buttons are fetched but nothing is added to them here.
    super.getParametros().getBotonesGenerales();
  }
}
