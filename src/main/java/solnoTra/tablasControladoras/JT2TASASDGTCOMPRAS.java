/*
 * Drives the list screen for fee purchase records. The constructor builds the query, adds a
 * Comprar button and sets the screen title. Add, edit and delete each work on one record chosen by
 * the key in the selected query row: they open it in an edit panel or delete it. The Comprar path
 * reloads the selected record, refuses it when its bought flag is already set, and passes it to a
 * lazily created purchase controller that reports back through a callback. The nested factory lets
 * generic project code get this table's objects.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMTASASDGTCOMPRAS;
import solnoTra.forms.JPanelTASASDGTCOMPRAS;
import solnoTra.tablasExtend.JTEETASASDGTCOMPRAS;
import solnoTra.tablasExtend.dgt.tasas.IDGTTasasCallBack;
import solnoTra.tablasExtend.dgt.tasas.JDGTTasasControlador;
import solnoTra.tablasExtend.dgt.tasas.JDGTTasasResult;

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
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.panelesGenericos.JConsulta;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JT2TASASDGTCOMPRAS extends JT2GENERALBASE2 {

	/**
	 * Used both as the caption and as the action command of the button added in addBotones, and
	 * actionPerformed compares commands against it, so all three must keep using this constant.
	 */
	private static final String mcsCOMPRAR = "Comprar";
	private final JTFORMTASASDGTCOMPRAS moConsulta;
	private final IServerServidorDatos moServer;
	/**
	 * Related table name and row kept by setTablaRelacionada, which rebuilds the query select from
	 * them.
	 */
	private IFilaDatos moFilaDatosRelac;
	private String msNomTabRelac = "";

	/**
	 * Created on first use by getDGT and then kept for the life of this controller.
	 */
	private JDGTTasasControlador moDGT;

	public JT2TASASDGTCOMPRAS(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
		moServer = poServidorDatos;
		moConsulta = new JTFORMTASASDGTCOMPRAS(poServidorDatos);
		// Starts with the simple select; the four-argument constructor replaces it right after
		// through setTablaRelacionada.
		moConsulta.crearSelectSimple();
		addBotones();

		// getLongitudCampos returns null here, so no per-column widths are set.
		moParametros.setLongitudCampos(getLongitudCampos());
		moParametros
				.setNombre(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("tasasdgtcompras"));
		this.getParametros().setMostrarPantalla(poMostrarPantalla);
		inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
	}
	public JT2TASASDGTCOMPRAS(IServerServidorDatos poServer,IMostrarPantalla poMostrar,String psNomTabRelac,IFilaDatos poDatosRelac) {
		this(poServer,poMostrar);
		setTablaRelacionada(psNomTabRelac, poDatosRelac);
	}

	/**
	 * Stores the relation and rebuilds the query select from it straight away.
	 */
	@Override
	public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac) {
		msNomTabRelac=psNomTabRelac;
		moFilaDatosRelac=poDatosRelac;
		moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);		
	}

	@Override
	public IConsulta getConsulta() {
		return moConsulta;
	}

	@Override
	public void mostrarFormPrinci() throws Exception {
		this.getParametros().getMostrarPantalla().mostrarFormPrinci(this, 800, 600);
	}


	/**
	 * Creates an empty record, puts it in adding mode with addNew so valoresDefecto applies
	 * defaults, and opens it in a new edit panel tied to this controller.
	 */
	@Override
	public void anadir() throws Exception {
		JTEETASASDGTCOMPRAS loTASASDGTCOMPRAS = new JTEETASASDGTCOMPRAS(moServer);
		loTASASDGTCOMPRAS.moList.addNew();
		valoresDefecto(loTASASDGTCOMPRAS);
		IFormEdicion loPanel = new JPanelTASASDGTCOMPRAS();
		((JPanelTASASDGTCOMPRAS) loPanel).setDatos(loTASASDGTCOMPRAS,this);
		this.getParametros().getMostrarPantalla().mostrarEdicion(loPanel, (Object) loPanel);
	}

	/**
	 * Because defaults apply only in adding mode, editar's call on a loaded record leaves that
	 * record as it was.
	 */
	@Override
	public void valoresDefecto(JSTabla poTabla) throws Exception {
		// 2: la tabla esta en modo anadiendo
		if(poTabla.moList.getModoTabla()==2) poTabla.valoresDefecto();
	}
	
	/**
	 * Deletes the record behind query row plIndex by building a record that holds only its key,
	 * instead of loading it with getTabla.
	 */
	@Override
	public void borrar(int plIndex) throws Exception {
		this.moConsulta.moList.setIndex(plIndex);
		JTEETASASDGTCOMPRAS loTASASDGTCOMPRAS = new JTEETASASDGTCOMPRAS(moServer);
		loTASASDGTCOMPRAS.moList.addNew();
		loTASASDGTCOMPRAS.getCODIGOTASACOMPRA().setValue(
				this.moConsulta.moList.getFields(JTFORMTASASDGTCOMPRAS.lPosiCODIGOTASACOMPRA).getValue());
		// update(false) fixes the copied key into the list row, and setTipoModif(0) resets its
		// modification type before the delete runs.
		loTASASDGTCOMPRAS.moList.update(false);
		loTASASDGTCOMPRAS.moList.moFila().setTipoModif(0);
		// The clone is taken before borrar so the key row can still be reported after the delete.
		IFilaDatos loFila = (IFilaDatos) loTASASDGTCOMPRAS.moList.moFila().clone();
		IResultado loResult = loTASASDGTCOMPRAS.borrar();
		// On failure the result message becomes the exception, and datosactualizados is not
		// called.
		if (loResult.getBien() == false) {
			throw new Exception(loResult.getMensaje());
		}
		// The clone is marked with modification type 3 and reported through datosactualizados, the
		// same path other data changes take.
		loFila.setTipoModif(3);
		this.datosactualizados(loFila);
	}

	@Override
	public void editar(int plIndex) throws Exception {
		this.moConsulta.moList.setIndex(plIndex);
		// Loads the full record by the code in the selected row.
		JTEETASASDGTCOMPRAS loTASASDGTCOMPRAS = JTEETASASDGTCOMPRAS.getTabla(this.moConsulta.moList.getFields(JTFORMTASASDGTCOMPRAS.lPosiCODIGOTASACOMPRA).getString(),
				moServer);
		valoresDefecto(loTASASDGTCOMPRAS);
		IFormEdicion loPanel = new JPanelTASASDGTCOMPRAS();
		((JPanelTASASDGTCOMPRAS) loPanel).setDatos(loTASASDGTCOMPRAS,this);
		// With more than one row in the query, the panel is shown through the navigator overload;
		// with one row it is shown as a plain edit form.
		if (this.moConsulta.moList.size() > 1) {
			this.getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador) loPanel,
					(Object) loPanel);
		} else {
			this.getParametros().getMostrarPantalla().mostrarEdicion(loPanel, (Object) loPanel);
		}
	}

	@Override
	public String getNombre() {
		return ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("tasasdgtcompras");
	}

	@Override
	public int[] getLongitudCampos() {
		return null;
	}

	@Override
	public void actionPerformed(ActionEventCZ e, int plIndex[]) throws Exception {
		// Only the Comprar command is handled; any other command returns with no effect.
		if (e.getActionCommand().compareTo(JT2TASASDGTCOMPRAS.mcsCOMPRAR) == 0) {
			// Only the first selected index is used; an empty array makes this access throw
			// ArrayIndexOutOfBoundsException.
			moConsulta.moList.setIndex(plIndex[0]);
			// If the purchase controller reports a run already in progress for this code, the
			// click does nothing and shows no message.
			if (getDGT().isEjecutando(
					this.moConsulta.moList.getFields(JTFORMTASASDGTCOMPRAS.lPosiCODIGOTASACOMPRA).getString()) == false) {
				// The record is reloaded by code rather than read from the query row, so the
				// bought flag tested next comes from that load.
				JTEETASASDGTCOMPRAS loTASASDGTCOMPRAS = JTEETASASDGTCOMPRAS.getTabla(
						this.moConsulta.moList.getFields(JTFORMTASASDGTCOMPRAS.lPosiCODIGOTASACOMPRA).getString(),
						moServer);
				if (loTASASDGTCOMPRAS.getCOMPRADOSN().getBoolean())
					throw new Exception("Ya ha sido comprado");
				// Comprar
				getDGT().comprar(loTASASDGTCOMPRAS, new IDGTTasasCallBack () {
					@Override
					public void dgtTerminado(JDGTTasasResult poParam) {
						if (poParam.getBien())
							JMsgBox.mensajeInformacion(null, "Proceso de compra terminado correctamente");
						else
							JMsgBox.mensajeError(null, poParam.getMensaje());
					}
				});
			}
		}
	}

	/**
	 * Builds the controller from the general data's internet server on the first call and reuses
	 * it after that, so isEjecutando asks the same instance that earlier comprar calls used.
	 */
	public JDGTTasasControlador getDGT () throws Exception {
		if (moDGT == null)
			moDGT = new JDGTTasasControlador(JDatosGeneralesP.getDatosGenerales().getServidorInternet());
		return moDGT;
	}
	
	
	@Override
	public void addBotones() {
		JPanelGeneralBotones retValue = this.getParametros().getBotonesGenerales();
		// The button's command equals mcsCOMPRAR, the value actionPerformed tests for.
		retValue.addBotonPrincipal(new JBotonRelacionado(mcsCOMPRAR, mcsCOMPRAR, "",this));
	}
	/**
	 * Factory for generic project code: each method builds this table's objects from the given
	 * server and screen displayer, and none of them reads psTabla.
	 */
	public static class GestionProyectoTabla implements IGestionProyecto {
		@Override
		public JSTabla getTabla(IServerServidorDatos poServer, String psTabla) throws Exception {
			return new JTEETASASDGTCOMPRAS(poServer);
		}
		@Override
		public IPanelControlador getControlador (IServerServidorDatos poServer, IMostrarPantalla poMostrar,String psTabla,String psTablaRelac,IFilaDatos poDatosRelac) throws Exception {
			IPanelControlador loResult=null; 
			// Always uses the related-table constructor, so the query is built from psTablaRelac
			// and poDatosRelac.
			loResult=new JT2TASASDGTCOMPRAS(poServer,poMostrar,psTablaRelac,poDatosRelac);
			return loResult;
		}
		@Override
		public JPanelBusquedaParametros getParamPanelBusq (IServerServidorDatos poServer, IMostrarPantalla poMostrar,String psTabla) throws Exception {
			return  JTEETASASDGTCOMPRAS.getParamPanelBusq(poServer,poMostrar);
		}
		@Override
		public void mostrarEdicion(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psTabla, IFilaDatos poFila) throws Exception {
			// Loads the record matching poFila and shows it in a navigator form with a null
			// controller.
			JTEETASASDGTCOMPRAS loObj=JTEETASASDGTCOMPRAS.getTabla(poFila,poServer);
			JPanelTASASDGTCOMPRAS loPanel=new JPanelTASASDGTCOMPRAS();
			loPanel.setDatos(loObj,null);
			poMostrar.mostrarEdicion((IFormEdicionNavegador) loPanel,(Object) loPanel);
		}
		@Override
		public IFilaDatos buscar(IServerServidorDatos poServer,IMostrarPantalla poMostrar,String psTabla) throws Exception{
			IConsulta loConsulta=null;
			JSTabla loTabla=null;
			boolean lbCache=false;
			loTabla=new JTEETASASDGTCOMPRAS(poServer);
			lbCache=JTEETASASDGTCOMPRAS.getPasarACache();
			// With caching on, the whole table is read and wrapped in a JConsulta. Otherwise a
			// simple-select query is used, and loTabla, not loaded here, is still passed to
			// mostrarBusqueda.
			if (lbCache) {
				loTabla.recuperarTodosNormal(lbCache);
				loConsulta=new JConsulta(loTabla, true);
			}else {
				loConsulta=new JTFORMTASASDGTCOMPRAS(poServer);
				((JTFORMTASASDGTCOMPRAS) loConsulta).crearSelectSimple();
			}
			return ((JDatosGeneralesAplicacion)JDatosGeneralesP.getDatosGenerales()).mostrarBusqueda(loConsulta,loTabla);
		}		
	}


	
}
