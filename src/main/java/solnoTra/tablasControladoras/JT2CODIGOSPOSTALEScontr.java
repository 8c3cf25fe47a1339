/*
 * Drives the postal-code list screen. The constructor builds the list query, adds two extra
 * buttons, and sets the column widths, title, display service and plug-ins on the inherited
 * parameters. Adding and editing each load a separate table object, either a new blank row or the
 * stored row matching the selected code, into a panel that the display service shows. Deleting
 * goes through a one-row table holding only the selected code, then reports a cloned list row to
 * datosactualizados. The two button commands either run a bulk removal or switch the query to
 * codes without clients, and both then refresh the list.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMCODIGOSPOSTALEScontr;
import solnoTra.forms.JPanelCODIGOSPOSTALES;
import solnoTra.tablasExtend.JTEECODIGOSPOSTALES;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JPanelGeneralBotones;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JT2CODIGOSPOSTALEScontr extends JT2GENERALBASE2 {
	/**
	 * Holds the list rows; borrar and editar move its moList to the chosen index before reading
	 * the code column.
	 */
	private final JTFORMCODIGOSPOSTALEScontr moConsulta;
	private final IServerServidorDatos moServer;
	private IFilaDatos moFilaDatosRelac;
	private String msNomTabRelac="";
	/**
	 * Both strings are used as the button caption and as the action command matched in
	 * actionPerformed, so renaming one changes both.
	 */
	private final static String mcsEliminarBlancos="Eliminar blancos";
	private final static String mcsFiltroSinCliente="CP sin clientes";

	public JT2CODIGOSPOSTALEScontr(IServerServidorDatos poServidorDatos
			,IMostrarPantalla poMostrarPantalla) {
		this.moServer = poServidorDatos;
		this.moConsulta=new JTFORMCODIGOSPOSTALEScontr(poServidorDatos);
		// Starts with the simple select; the four-argument constructor later replaces it through
		// setTablaRelacionada.
		moConsulta.crearSelectSimple();
		addBotones();
		moParametros.setLongitudCampos(getLongitudCampos());
		moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CODIGOS POSTALES"));
		this.getParametros().setMostrarPantalla(poMostrarPantalla);
		inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());

	}

	public JT2CODIGOSPOSTALEScontr(IServerServidorDatos poServer,
			IMostrarPantalla poMostrar, String psNomTabRelac,IFilaDatos poDatosRelac) {
		this(poServer,poMostrar);
		setTablaRelacionada(psNomTabRelac,poDatosRelac);
	}


	public void setTablaRelacionada(String psNomTabRelac,IFilaDatos poDatosRelac )  {
		msNomTabRelac=psNomTabRelac;
		moFilaDatosRelac=poDatosRelac;
		moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
	}

	public IConsulta getConsulta() {
		return this.moConsulta;
	}

	public JTFORMCODIGOSPOSTALEScontr getConsultaO() {
		return this.moConsulta;
	}


	public void mostrarBusq() throws Exception {
		this.getParametros().getMostrarPantalla().mostrarFormPrinci(this,530,300,0,0);
	}

	public void mostrarFrameNoModal() throws Exception {
		// Same call as mostrarBusq except that the last argument is 1 instead of 0.
		this.getParametros().getMostrarPantalla().mostrarFormPrinci(this,530,300,0,1);
	}
	
	public void mostrarFormPrinci() throws Exception {
		this.getParametros().getMostrarPantalla().mostrarFormPrinci(this,530,300);
	}

	public void anadir() throws Exception {
		JTEECODIGOSPOSTALES loCODIGOSPOSTALES=new JTEECODIGOSPOSTALES(this.moServer);
		loCODIGOSPOSTALES.moList.addNew();
		this.valoresDefecto(loCODIGOSPOSTALES);
		JPanelCODIGOSPOSTALES loPanel=new JPanelCODIGOSPOSTALES();
		loPanel.setDatos(loCODIGOSPOSTALES, this,moConsulta);
		this.getParametros().getMostrarPantalla().mostrarEdicion(loPanel, loPanel);
	}

	public void valoresDefecto(JSTabla poTabla) throws Exception {
	}
	/**
	 * When isPruebas is true, the code is first removed from clients. The delete goes through a
	 * fresh table whose only value is the key: the row is added with update(false) and its
	 * modification type is reset to 0 before borrar(true). The clone is taken before the delete so
	 * the list row's values can still be reported. If the result is not good, the server message
	 * is thrown and datosactualizados is not called.
	 */
	public void borrar(int plIndex) throws Exception {
		moConsulta.moList.setIndex(plIndex);
		if(JDatosGeneralesP.getDatosGenerales().isPruebas()==true){
			JTEECODIGOSPOSTALES.eliminarCPdeClientes(this.moServer, moConsulta.moList.getFields(JTFORMCODIGOSPOSTALEScontr.lPosiCODIGOPOSTAL).getString());
		}
		JTEECODIGOSPOSTALES loCODIGOSPOSTALES=new JTEECODIGOSPOSTALES(this.moServer);	
		loCODIGOSPOSTALES.moList.addNew();		
		loCODIGOSPOSTALES.getCODIGOPOSTAL().setValue(moConsulta.moList.getFields(JTFORMCODIGOSPOSTALEScontr.lPosiCODIGOPOSTAL).getValue());		
		loCODIGOSPOSTALES.moList.update(false);
		loCODIGOSPOSTALES.moList.moFila().setTipoModif(0);
		IFilaDatos loFila=(IFilaDatos)this.moConsulta.moList.moFila().clone();
		IResultado loResult = loCODIGOSPOSTALES.moList.borrar(true);
		if(!loResult.getBien()){
			throw new Exception(loResult.getMensaje());
		}
		// The clone is passed on with modification type 3 so the screen receives it as the deleted
		// row.
		loFila.setTipoModif(3);
		this.datosactualizados(loFila);
	}

	public void editar(int plIndex) throws Exception {
		moConsulta.moList.setIndex(plIndex);
		JTEECODIGOSPOSTALES loCODIGOSPOSTALES=new JTEECODIGOSPOSTALES(this.moServer);
		JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
		// Matches column 0 of the edit table against the list's CODIGOPOSTAL column, so at most
		// the matching stored row is loaded.
		int[] lCampos={0};

		String[] lsValores={moConsulta.moList.getFields(JTFORMCODIGOSPOSTALEScontr.lPosiCODIGOPOSTAL).getString()};
		loFiltro.addCondicion(0,0, lCampos, lsValores);
		loCODIGOSPOSTALES.recuperarFiltrados(loFiltro,false,false);
		valoresDefecto(loCODIGOSPOSTALES);
		JPanelCODIGOSPOSTALES loPanel=new JPanelCODIGOSPOSTALES();
		loPanel.setDatos(loCODIGOSPOSTALES, this,this.moConsulta);
		this.getParametros().getMostrarPantalla().mostrarEdicion(loPanel, loPanel);
	}



	public String getNombre() {
		return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("CODIGOS POSTALES");
	}



	public int[] getLongitudCampos() {
		// The array is sized by mclNumeroCampos, and any position not set below stays 0. Each of
		// the six named columns gets a width of 80.
		int[] loInt=new int[JTFORMCODIGOSPOSTALEScontr.mclNumeroCampos];

		loInt[JTFORMCODIGOSPOSTALEScontr.lPosiCODIGOPOSTAL]=80;
		loInt[JTFORMCODIGOSPOSTALEScontr.lPosiCP]=80;
		loInt[JTFORMCODIGOSPOSTALEScontr.lPosiPROVINCIA]=80;
		loInt[JTFORMCODIGOSPOSTALEScontr.lPosiLOCALIDAD]=80;
		loInt[JTFORMCODIGOSPOSTALEScontr.lPosiPESO]=80;
		loInt[JTFORMCODIGOSPOSTALEScontr.lPosiNUMCLIENTES]=80;
		
		
		return loInt;
	}

	/**
	 * The commands are compared ignoring case, and the two checks are independent. A command
	 * matching neither does nothing, and the selected indexes are not read.
	 */
	public void actionPerformed(ActionEventCZ e,int[] plIndex) throws Exception {
		if(e.getActionCommand().equalsIgnoreCase(JT2CODIGOSPOSTALEScontr.mcsEliminarBlancos)){
			JTEECODIGOSPOSTALES.elminarCPEnblanco(moServer);
			refrescar();			
		}
		if(e.getActionCommand().equalsIgnoreCase(JT2CODIGOSPOSTALEScontr.mcsFiltroSinCliente)){
			// Replaces the current select, so refrescar reloads only postal codes without clients.
			this.moConsulta.crearSelectSinClientes();
			refrescar();			
		}
	}

	public void addBotones(){
		JPanelGeneralBotones retValue=this.getParametros().getBotonesGenerales();
		retValue.addBotonPrincipal( new JBotonRelacionado(JT2CODIGOSPOSTALEScontr.mcsEliminarBlancos,JT2CODIGOSPOSTALEScontr.mcsEliminarBlancos,"",this));
		retValue.addBotonPrincipal( new JBotonRelacionado(JT2CODIGOSPOSTALEScontr.mcsFiltroSinCliente,JT2CODIGOSPOSTALEScontr.mcsFiltroSinCliente,"",this));
	}

}
