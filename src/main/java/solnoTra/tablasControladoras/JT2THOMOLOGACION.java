/*
 * Drives the list screen for homologation records. The query starts with crearSelectNula, and the
 * related-table constructor rebuilds it from a related row. Add and edit open an edit panel that
 * also receives the shared query; edit loads the record through a filter on the selected row's
 * code. Delete removes the record by key and reports the deleted query row. The main form's size
 * and close behaviour depend on whether the accept button is active, and mostrarBusq switches the
 * buttons to search mode before opening it.
 */
package solnoTra.tablasControladoras;

import javax.swing.JDialog;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMTHOMOLOGACION;
import solnoTra.forms.JPanelTHOMOLOGACION;
import solnoTra.forms.JPanelTHOMOLOGACIONESPrincipal;
import solnoTra.tablasExtend.JTEETHOMOLOGACION;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public class JT2THOMOLOGACION extends JT2GENERALBASE2{



	private final JTFORMTHOMOLOGACION moConsulta;
	private final IServerServidorDatos moServer;
	private IFilaDatos moFilaDatosRelac;
	private String msNomTabRelac = ""; 

	public JT2THOMOLOGACION(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
		moServer = poServidorDatos;
		moConsulta = new JTFORMTHOMOLOGACION(poServidorDatos);
		moConsulta.crearSelectNula();
		addBotones();

		moParametros.setLongitudCampos(getLongitudCampos());
		moParametros
				.setNombre(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("THOMOLOGACIÓN"));
		this.getParametros().setMostrarPantalla(poMostrarPantalla);
		inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
	}
	
	/**
	 * Runs the basic constructor first, so the screen settings exist before the query is rebuilt
	 * for the related row.
	 */
	public JT2THOMOLOGACION(IServerServidorDatos poServer,IMostrarPantalla poMostrar,String psNomTabRelac,IFilaDatos poDatosRelac) {
		this(poServer,poMostrar);
		setTablaRelacionada(psNomTabRelac, poDatosRelac);
	}
	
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

	/**
	 * Typed accessor for the same query object that getConsulta returns, for callers that need
	 * JTFORMTHOMOLOGACION members.
	 */
	public JTFORMTHOMOLOGACION getConsulta0() {
		return moConsulta;
	}
	@Override
	public void mostrarBusq() throws Exception {
		// Search mode is set before mostrarFormPrinci, which reads the accept button's state to
		// pick the window size and close behaviour.
		this.getParametros().getBotonesGenerales().setVisibleModoBusqueda();
		this.mostrarFormPrinci();
	}
	@Override
	public void mostrarFormPrinci() throws Exception {
		JPanelTHOMOLOGACIONESPrincipal loForm=new JPanelTHOMOLOGACIONESPrincipal();
		loForm.setDatos(this);
		// Active accept button: a 630x450 window that ignores the close button
		// (DO_NOTHING_ON_CLOSE); otherwise 530x300 and disposed on close.
		if (this.getParametros().getBotonesGenerales().getAceptar().isActivo())
			this.getParametros().getMostrarPantalla().mostrarFormPrinci(loForm, 630, 450,JDialog.DO_NOTHING_ON_CLOSE);
		else
			this.getParametros().getMostrarPantalla().mostrarFormPrinci(loForm, 530, 300,JDialog.DISPOSE_ON_CLOSE);
		
	}


	@Override
	public void anadir() throws Exception {
		JTEETHOMOLOGACION loTHOMOLOGACION = new JTEETHOMOLOGACION(moServer);
		loTHOMOLOGACION.moList.addNew();
		valoresDefecto(loTHOMOLOGACION);
		IFormEdicion loPanel = new JPanelTHOMOLOGACION();
		((JPanelTHOMOLOGACION) loPanel).setDatos(loTHOMOLOGACION,this,moConsulta);
		this.getParametros().getMostrarPantalla().mostrarEdicion(loPanel, (Object) loPanel);
	}

	/**
	 * Applies no defaults, so new and edited records keep what addNew or the load gave them.
	 */
	@Override
	public void valoresDefecto(JSTabla poTabla) throws Exception {
	}

	@Override
	public void borrar(int plIndex) throws Exception {
		this.moConsulta.moList.setIndex(plIndex);
		// Builds a key-only record from the selected row and deletes it through
		// moList.borrar(true).
		JTEETHOMOLOGACION loTHOMOLOGACION = new JTEETHOMOLOGACION(moServer);
		loTHOMOLOGACION.moList.addNew();
		loTHOMOLOGACION.getCODIGOHOMOLOGACION().setValue(
				this.moConsulta.moList.getFields(JTFORMTHOMOLOGACION.lPosiCODIGOHOMOLOGACION).getValue());
		loTHOMOLOGACION.moList.update(false);
		loTHOMOLOGACION.moList.moFila().setTipoModif(0);
		// The clone comes from the query's current row, not from the key-only record, so
		// datosactualizados receives the full displayed row with modification type 3.
		IFilaDatos loFila = (IFilaDatos) this.moConsulta.moList.moFila().clone();
		IResultado loResult=loTHOMOLOGACION.moList.borrar(true);
		// On failure the result message becomes the exception, and no update is reported.
		if (loResult.getBien() == false) {
			throw new Exception(loResult.getMensaje());
		}
		loFila.setTipoModif(3);
		this.datosactualizados(loFila);
	}

	@Override
	public void editar(int plIndex) throws Exception {
		this.moConsulta.moList.setIndex(plIndex);
		JTEETHOMOLOGACION loTHOMOLOGACION = new JTEETHOMOLOGACION(moServer);
		
		// A one-condition filter on the selected row's code; recuperarFiltrados loads the matching
		// records into the table object before the panel gets it.
		JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
		loFiltro.addCondicion(0, 0, new int[] {0},new String[] {this.moConsulta.moList.getFields(JTFORMTHOMOLOGACION.lPosiCODIGOHOMOLOGACION).getString()});
		loTHOMOLOGACION.recuperarFiltrados(loFiltro,false,false);
		
		valoresDefecto(loTHOMOLOGACION);
		IFormEdicion loPanel = new JPanelTHOMOLOGACION();
		((JPanelTHOMOLOGACION) loPanel).setDatos(loTHOMOLOGACION,this,this.moConsulta);
		// Always opened as a plain edit form, however many rows the query holds.
		this.getParametros().getMostrarPantalla().mostrarEdicion(loPanel, (Object) loPanel);
	}

	@Override
	public String getNombre() {
		return ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("THOMOLOGACIÓN");
	}

	@Override
	public int[] getLongitudCampos() {
		// Sized to the query's field count; each listed position gets a minimum of 80, and any
		// position not listed keeps Java's default of 0.
		int loInt[] = new int[JTFORMTHOMOLOGACION.mclNumeroCampos];
		loInt[JTFORMTHOMOLOGACION.lPosiCODIGOHOMOLOGACION] = 80;//pixeles minimo qur ocupa el campo
		loInt[JTFORMTHOMOLOGACION.lPosiHOMOLOGACION] = 80;//pixeles minimo qur ocupa el campo
		loInt[JTFORMTHOMOLOGACION.lPosiMARCA] = 80;//pixeles minimo qur ocupa el campo
		loInt[JTFORMTHOMOLOGACION.lPosiMODELO] = 80;//pixeles minimo qur ocupa el campo
		loInt[JTFORMTHOMOLOGACION.lPosiRUIDODB] = 80;//pixeles minimo qur ocupa el campo
		loInt[JTFORMTHOMOLOGACION.lPosiRUIDORPM] = 80;//pixeles minimo qur ocupa el campo
		loInt[JTFORMTHOMOLOGACION.lPosiOTROS] = 80;//pixeles minimo qur ocupa el campo
		loInt[JTFORMTHOMOLOGACION.lPosiPARTEFIJAVIN] = 80;//pixeles minimo qur ocupa el campo
		loInt[JTFORMTHOMOLOGACION.lPosiEXTENSION] = 80;//pixeles minimo qur ocupa el campo
		loInt[JTFORMTHOMOLOGACION.lPosiVARIANTE] = 80;//pixeles minimo qur ocupa el campo
		loInt[JTFORMTHOMOLOGACION.lPosiTIPO] = 80;//pixeles minimo qur ocupa el campo
		loInt[JTFORMTHOMOLOGACION.lPosiTIPOREGISTRO] = 80;//pixeles minimo qur ocupa el campo
		loInt[JTFORMTHOMOLOGACION.lPosiMOTOR] = 80;//pixeles minimo qur ocupa el campo
		loInt[JTFORMTHOMOLOGACION.lPosiNUMEROMOTOR] = 80;//pixeles minimo qur ocupa el campo
		loInt[JTFORMTHOMOLOGACION.lPosiMARCAMOTOR] = 80;//pixeles minimo qur ocupa el campo
		loInt[JTFORMTHOMOLOGACION.lPosiTIPOMOTOR] = 80;//pixeles minimo qur ocupa el campo
		loInt[JTFORMTHOMOLOGACION.lPosiIDHOMEXT] = 80;//pixeles minimo qur ocupa el campo

		return loInt;
	}

	@Override
	public void actionPerformed(ActionEventCZ e, int plIndex[]) throws Exception {
		// Moves the query cursor through every selected index and leaves it on the last one; no
		// command is checked, and an empty selection throws.
		if (plIndex.length > 0) {
			for (int i = 0; i < plIndex.length; i++) {
				moConsulta.moList.setIndex(plIndex[i]);
			}
		} else {
			throw new Exception("No existe una fila actual");
		}
	}
	
	@Override
	public void addBotones() {
		// Fetches the general button panel but adds no button to it.
		this.getParametros().getBotonesGenerales();
	}

}
