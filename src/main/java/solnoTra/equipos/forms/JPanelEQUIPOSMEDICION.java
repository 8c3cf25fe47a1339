/*
 * Edits one measuring-device record on a General tab and shows its child lists on three further
 * tabs, whose controllers are loaded only when a tab is selected. setDatos stores the record, the
 * parent controller and the optional query. rellenarPantalla binds each label and text field to a
 * field of the record, mostrarDatos fills the device-type search panel and loads the visible child
 * tab, and establecerDatos copies the chosen type back before validating. A change listener on the
 * tab pane routes every tab switch to jTabbedPane1StateChanged, which refuses the child tabs while
 * the code field is empty and shows any error in a message box instead of throwing. aceptar saves
 * with guardar and passes the mode from before the save to actualizarPadre.
 */
package solnoTra.equipos.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICION;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONTIPO;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import utiles.JDepuracion;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JPanelGenerico;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.panelesGenericos.JPanelBusqueda;

/*
 * Panel que muestra la edicion de un registro de la tabla EQUIPOSMEDICION, con sus lineas
 * asignadas (EQUIPOSMEDICION_LINEAS), sus desvios (EQUIPOSMEDICIONDESVIOS) y sus calibraciones
 * (EQUIPOMEDICIONCALIBRACIONES) en pestanas.
 */
public class JPanelEQUIPOSMEDICION extends JPanelGENERALBASE {

	/**
	 * Null until setDatos runs; the binding methods, the tab handler and aceptar all read it.
	 */
	private JTEEEQUIPOSMEDICION moEQUIPOSMEDICION;

	public JPanelEQUIPOSMEDICION() {
		super();
		// Builds the controls, the layout and the tab listener; the data arrives later through
		// setDatos.
		initComponents();
	}

	/**
	 * poConsulta is null when the edit comes from JGestionProyecto; then there is no list to
	 * navigate.
	 */
	public void setDatos(JTEEEQUIPOSMEDICION poEQUIPOSMEDICION, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
		moEQUIPOSMEDICION = poEQUIPOSMEDICION;
		// moPadre must be set before any child tab is selected, because jTabbedPane1StateChanged
		// reads its parameters to build each child list's controller.
		super.moPadre = poPadre;
		super.moConsulta = poConsulta;
		// Without a query, clonar is not called.
		if (poConsulta != null) {
			super.clonar(poConsulta.getList());
		}
	}

	@Override
	public String getTitulo() {
		String lsResult;
		// Mode 2 is insertion: there the title ends in " [Nuevo]"; in any other mode it ends in
		// the device code.
		if (moEQUIPOSMEDICION.moList.getModoTabla() == 2) {
			lsResult = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("EQUIPOSMEDICION") + " [Nuevo]";
		} else {
			lsResult = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("EQUIPOSMEDICION") +
					moEQUIPOSMEDICION.getCODIGOEQUIPOMEDICION().getString();
		}
		return lsResult;
	}

	@Override
	public JSTabla getTabla() {
		return moEQUIPOSMEDICION;
	}

	@Override
	public void rellenarPantalla() throws Exception {
		// The device-type search panel is set up with this record's server, so lookups use the
		// same data source as the record.
		jPanelCODIGOEQUIPOTIPO.setDatos(JTEEEQUIPOSMEDICIONTIPO.getParamPanelBusq(moEQUIPOSMEDICION.moList.moServidor, JDatosGeneralesP.getDatosGenerales()));
		jPanelCODIGOEQUIPOTIPO.setLabel(moEQUIPOSMEDICION.getCODIGOEQUIPOTIPO().getCaption());
		// Each field is bound to both its label and its text field; the type code goes through the
		// search panel instead.
		lblCODIGOEQUIPOMEDICION.setField(moEQUIPOSMEDICION.getCODIGOEQUIPOMEDICION());
		txtCODIGOEQUIPOMEDICION.setField(moEQUIPOSMEDICION.getCODIGOEQUIPOMEDICION());
		lblMARCA.setField(moEQUIPOSMEDICION.getMARCA());
		txtMARCA.setField(moEQUIPOSMEDICION.getMARCA());
		lblNSERIE.setField(moEQUIPOSMEDICION.getNSERIE());
		txtNSERIE.setField(moEQUIPOSMEDICION.getNSERIE());
		lblTOLERANCIA.setField(moEQUIPOSMEDICION.getTOLERANCIA());
		txtTOLERANCIA.setField(moEQUIPOSMEDICION.getTOLERANCIA());
		lblPATRON.setField(moEQUIPOSMEDICION.getPATRON());
		txtPATRON.setField(moEQUIPOSMEDICION.getPATRON());
		lblFRECUENCIAVERIFICACION.setField(moEQUIPOSMEDICION.getFRECUENCIAVERIFICACION());
		txtFRECUENCIAVERIFICACION.setField(moEQUIPOSMEDICION.getFRECUENCIAVERIFICACION());
		lblPERIODOMETROLOGIA.setField(moEQUIPOSMEDICION.getPERIODOMETROLOGIA());
		txtPERIODOMETROLOGIA.setField(moEQUIPOSMEDICION.getPERIODOMETROLOGIA());
		lblPERIODOCALIBRACIONMESES.setField(moEQUIPOSMEDICION.getPERIODOCALIBRACIONMESES());
		txtPERIODOCALIBRACIONMESES.setField(moEQUIPOSMEDICION.getPERIODOCALIBRACIONMESES());
		lblMEDIDA.setField(moEQUIPOSMEDICION.getMEDIDA());
		txtMEDIDA.setField(moEQUIPOSMEDICION.getMEDIDA());
	}

	@Override
	public void habilitarSegunEdicion() throws Exception {
		// The code is an autonumber: it is only typed in when inserting.
		txtCODIGOEQUIPOMEDICION.setEnabled(moEQUIPOSMEDICION.moList.getModoTabla() == 2);
	}

	@Override
	public void ponerTipoTextos() throws Exception {
	}

	@Override
	public void mostrarDatos() throws Exception {
		// The type code is pushed into the search panel before the child tab is loaded.
		jPanelCODIGOEQUIPOTIPO.setValueTabla(moEQUIPOSMEDICION.getCODIGOEQUIPOTIPO().getString());
		// Loads the detail tab that is showing, if any.
		jTabbedPane1StateChanged(null);
	}

	@Override
	public void establecerDatos() throws Exception {
		// Copied back before validarCampos, so validation sees the type chosen in the search
		// panel.
		moEQUIPOSMEDICION.getCODIGOEQUIPOTIPO().setValue(jPanelCODIGOEQUIPOTIPO.getText());
		moEQUIPOSMEDICION.validarCampos();
	}

	@Override
	public void aceptar() throws Exception {
		// Captured before guardar, so actualizarPadre receives the mode the record had during the
		// save, 2 for a new one.
		int liModo = moEQUIPOSMEDICION.moList.getModoTabla();
		// Saved through the table object's guardar rather than moList.update; a failed result
		// becomes an exception with its message, and then the parent is not updated.
		IResultado loResult = moEQUIPOSMEDICION.guardar();
		if (loResult.getBien()) {
			super.actualizarPadre(liModo);
		} else {
			throw new Exception(loResult.getMensaje());
		}
	}

	@Override
	public Rectangulo getTanano() {
		// Returns the fixed rectangle (0, 0, 600, 400) as the form size.
		return new Rectangulo(0, 0, 600, 400);
	}

	/** A record not saved yet has no code, so it cannot have detail rows. */
	private void compruebaPK() throws Exception {
		// compareTo with "" matches only an exactly empty field, so text made only of spaces
		// passes the check.
		if (txtCODIGOEQUIPOMEDICION.getText().compareTo("") == 0) {
			// Switching back to General fires the change listener again, and that nested call
			// falls into the default branch. Example: on a new record, clicking the calibrations
			// tab returns the user to General, and the exception below ends in the message box of
			// jTabbedPane1StateChanged.
			jTabbedPane1.setSelectedIndex(0);
			throw new Exception("Es necesario guardar datos antes de continuar");
		}
	}

	/** The detail tabs stay usable when the record's own controls are locked. */
	@Override
	public void setBloqueoControles(boolean pbBloqueo) throws Exception {
		// The base call runs first and the three child containers are unlocked after it, so for
		// them the last setting, unlocked, is the one that stays.
		super.setBloqueoControles(pbBloqueo);
		JPanelGENERALBASE.setBloqueoControlesContainer(jPanelEQUIPOSMEDICIONLINEAS, false);
		JPanelGENERALBASE.setBloqueoControlesContainer(jPanelEQUIPOSMEDICIONDESVIOS, false);
		JPanelGENERALBASE.setBloqueoControlesContainer(jPanelEQUIPOMEDICIONCALIBRACIONES, false);
	}

	private void jTabbedPane1StateChanged(ChangeEvent evt) {
		// Errors from compruebaPK or from building a controller are logged and shown, never
		// thrown, so mostrarDatos still completes when a child tab is showing for an unsaved
		// record.
		try {
			// The case numbers follow the addTab order in initComponents.
			switch (jTabbedPane1.getSelectedIndex()) {
				case 1:// EQUIPOSMEDICION_LINEAS
					compruebaPK();
					// The controller is requested again on each selection of this tab, using
					// getMostrarPantalla from the parent's parameters.
					jPanelGenericoEQUIPOSMEDICIONLINEAS.setControlador(
							moEQUIPOSMEDICION.getCtrlEQUIPOSMEDICIONLINEASCODIGOEQUIPOMEDICION(super.moPadre.getParametros().getMostrarPantalla()));
					break;
				case 2:// EQUIPOSMEDICIONDESVIOS
					compruebaPK();
					jPanelGenericoEQUIPOSMEDICIONDESVIOS.setControlador(
							moEQUIPOSMEDICION.getCtrlEQUIPOSMEDICIONDESVIOS(super.moPadre.getParametros().getMostrarPantalla()));
					break;
				case 3:// EQUIPOMEDICIONCALIBRACIONES
					compruebaPK();
					jPanelGenericoEQUIPOMEDICIONCALIBRACIONES.setControlador(
							moEQUIPOSMEDICION.getCtrlEQUIPOMEDICIONCALIBRACIONES(super.moPadre.getParametros().getMostrarPantalla()));
					break;
				default:
					break;
			}
		} catch (Exception ex) {
			// Logged under this class name, then shown to the user.
			JDepuracion.anadirTexto(getClass().getName(), ex);
			JMsgBox.mensajeError(this, ex.toString());
		}
	}

	/** Adds a label that starts a row and its component, which ends it. */
	private void addFila(JLabelCZ poLabel, String psTexto, Component poCampo) {
		poLabel.setText(psTexto);
		// The label gets width 1 and weight 0, so it keeps its preferred width and the field takes
		// any extra space.
		jPanelGENERAL.add(poLabel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 0, 0), 0, 0));
		addResto(poCampo);
	}

	/** Adds a component that fills the rest of the current row. */
	private void addResto(Component poCampo) {
		// REMAINDER closes the row; weightx 0.1 lets the component widen with the panel.
		jPanelGENERAL.add(poCampo, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 0.1, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 0, 0), 0, 0));
	}

	/** One tab holding a generic list panel. */
	private void addTabLista(String psTitulo, JPanel poTab, JPanelGenerico poLista) {
		poTab.setLayout(new GridBagLayout());
		// The list fills the whole tab in both directions.
		poTab.add(poLista, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.1,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		// Each tab gets its index from the order of these calls, and jTabbedPane1StateChanged
		// switches on that index.
		jTabbedPane1.addTab(psTitulo, poTab);
	}

	private void initComponents() {
		jTabbedPane1 = new JTabbedPane();
		jPanelGENERAL = new JPanel();
		lblCODIGOEQUIPOMEDICION = new JLabelCZ();
		txtCODIGOEQUIPOMEDICION = new JTextFieldCZ();
		jPanelCODIGOEQUIPOTIPO = new JPanelBusqueda();
		lblMARCA = new JLabelCZ();
		txtMARCA = new JTextFieldCZ();
		lblNSERIE = new JLabelCZ();
		txtNSERIE = new JTextFieldCZ();
		lblTOLERANCIA = new JLabelCZ();
		txtTOLERANCIA = new JTextFieldCZ();
		lblPATRON = new JLabelCZ();
		txtPATRON = new JTextFieldCZ();
		lblFRECUENCIAVERIFICACION = new JLabelCZ();
		txtFRECUENCIAVERIFICACION = new JTextFieldCZ();
		lblPERIODOMETROLOGIA = new JLabelCZ();
		txtPERIODOMETROLOGIA = new JTextFieldCZ();
		lblPERIODOCALIBRACIONMESES = new JLabelCZ();
		txtPERIODOCALIBRACIONMESES = new JTextFieldCZ();
		lblMEDIDA = new JLabelCZ();
		txtMEDIDA = new JTextFieldCZ();
		jPanelEspaciador = new JPanel();
		jPanelEQUIPOSMEDICIONLINEAS = new JPanel();
		jPanelGenericoEQUIPOSMEDICIONLINEAS = new JPanelGenerico();
		jPanelEQUIPOSMEDICIONDESVIOS = new JPanel();
		jPanelGenericoEQUIPOSMEDICIONDESVIOS = new JPanelGenerico();
		jPanelEQUIPOMEDICIONCALIBRACIONES = new JPanel();
		jPanelGenericoEQUIPOMEDICIONCALIBRACIONES = new JPanelGenerico();

		setLayout(new GridBagLayout());

		// Registered before the tabs are added; index 0 has no case, so the first selection does
		// nothing.
		jTabbedPane1.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				jTabbedPane1StateChanged(e);
			}
		});

		jPanelGENERAL.setLayout(new GridBagLayout());
		addFila(lblCODIGOEQUIPOMEDICION, "CODIGOEQUIPOMEDICION", txtCODIGOEQUIPOMEDICION);
		jPanelCODIGOEQUIPOTIPO.setLabel("CODIGOEQUIPOTIPO");
		// The search panel carries its own label, so it takes a full row through addResto with no
		// separate label cell.
		addResto(jPanelCODIGOEQUIPOTIPO);
		addFila(lblMARCA, "MARCA", txtMARCA);
		addFila(lblNSERIE, "NSERIE", txtNSERIE);
		addFila(lblTOLERANCIA, "TOLERANCIA", txtTOLERANCIA);
		addFila(lblPATRON, "PATRON", txtPATRON);
		addFila(lblFRECUENCIAVERIFICACION, "FRECUENCIAVERIFICACION", txtFRECUENCIAVERIFICACION);
		addFila(lblPERIODOMETROLOGIA, "PERIODOMETROLOGIA", txtPERIODOMETROLOGIA);
		addFila(lblPERIODOCALIBRACIONMESES, "PERIODOCALIBRACIONMESES", txtPERIODOCALIBRACIONMESES);
		addFila(lblMEDIDA, "MEDIDA", txtMEDIDA);
		// The spacer takes all spare space, which keeps the fields packed at the top.
		jPanelGENERAL.add(jPanelEspaciador, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		// General is tab 0.
		jTabbedPane1.addTab("General", jPanelGENERAL);

		// The child lists become tabs 1, 2 and 3 in this order; reordering these calls changes
		// which case in jTabbedPane1StateChanged loads which list.
		addTabLista("EQUIPOSMEDICION_LINEAS", jPanelEQUIPOSMEDICIONLINEAS, jPanelGenericoEQUIPOSMEDICIONLINEAS);
		addTabLista("EQUIPOSMEDICIONDESVIOS", jPanelEQUIPOSMEDICIONDESVIOS, jPanelGenericoEQUIPOSMEDICIONDESVIOS);
		addTabLista("EQUIPOMEDICIONCALIBRACIONES", jPanelEQUIPOMEDICIONCALIBRACIONES, jPanelGenericoEQUIPOMEDICIONCALIBRACIONES);

		// The tab pane fills this panel in both directions.
		add(jTabbedPane1, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.1,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Fields declared with no modifier are package-private, so other classes in
	 * solnoTra.equipos.forms can reach them; the rest are private.
	 */
	JTabbedPane jTabbedPane1;
	private JPanel jPanelGENERAL;
	private JLabelCZ lblCODIGOEQUIPOMEDICION;
	JTextFieldCZ txtCODIGOEQUIPOMEDICION;
	private JPanelBusqueda jPanelCODIGOEQUIPOTIPO;
	private JLabelCZ lblMARCA;
	JTextFieldCZ txtMARCA;
	private JLabelCZ lblNSERIE;
	JTextFieldCZ txtNSERIE;
	private JLabelCZ lblTOLERANCIA;
	JTextFieldCZ txtTOLERANCIA;
	private JLabelCZ lblPATRON;
	JTextFieldCZ txtPATRON;
	private JLabelCZ lblFRECUENCIAVERIFICACION;
	JTextFieldCZ txtFRECUENCIAVERIFICACION;
	private JLabelCZ lblPERIODOMETROLOGIA;
	JTextFieldCZ txtPERIODOMETROLOGIA;
	private JLabelCZ lblPERIODOCALIBRACIONMESES;
	JTextFieldCZ txtPERIODOCALIBRACIONMESES;
	private JLabelCZ lblMEDIDA;
	JTextFieldCZ txtMEDIDA;
	private JPanel jPanelEspaciador;
	private JPanel jPanelEQUIPOSMEDICIONLINEAS;
	private JPanelGenerico jPanelGenericoEQUIPOSMEDICIONLINEAS;
	private JPanel jPanelEQUIPOSMEDICIONDESVIOS;
	private JPanelGenerico jPanelGenericoEQUIPOSMEDICIONDESVIOS;
	private JPanel jPanelEQUIPOMEDICIONCALIBRACIONES;
	JPanelGenerico jPanelGenericoEQUIPOMEDICIONCALIBRACIONES;
}
