package solnoTra.equipos.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONTIPO;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import utiles.JDepuracion;

import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JPanelGenerico;
import utilesGUIx.formsGenericos.JPanelGenericoAbstract;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;

/*
 * ***************************************************************************************************************
 * Panel que muestra la edicion de un registro de la tabla de EQUIPOSMEDICIONTIPO.
 * 
 * Tabla/s implicadas:
 *  EQUIPOSMEDICIONTIPO
 * *****************************************************************************************************************
 */
public class JPanelEQUIPOSMEDICIONTIPO extends JPanelGENERALBASE {

	// Tabla/s
	private JTEEEQUIPOSMEDICIONTIPO moEQUIPOSMEDICIONTIPO;

	/*
	 * *******************************************************************************
	 * Constructor: crea los componentes de la pantalla
	 * *******************************************************************************
	 */
	public JPanelEQUIPOSMEDICIONTIPO() {
		super();
		initComponents();
	}

	/*
	 * *************************************************************************
	 * Establece los datos del objeto de pantalla. Los datos son almacenados en una
	 * clase que los contiene y los ofrece para que se rellenen en la pantalla. La
	 * clase en cuestion es un objeto de tipo JTE. Hereda de JST
	 * 
	 * @param poEQUIPOSMEDICIONTIPO: Objeto que es una instancia de JT, con los datos de la BD.
	 * 
	 * @param poPadre. Interfaz de comunicacion con el objeto que creo la pantalla
	 * (si
	 * hay uno).
	 * 
	 * @param poConsulta. Objeto consulta asociada a esta pantalla
	 * *************************************************************************
	 */
	public void setDatos(JTEEEQUIPOSMEDICIONTIPO poEQUIPOSMEDICIONTIPO, IPanelControlador
			poPadre, IConsulta poConsulta) throws Exception {

		// Guarda los datos de la tabla a usar
		moEQUIPOSMEDICIONTIPO = poEQUIPOSMEDICIONTIPO;

		// Establece las interficies de comunicacion con el objeto padre
		super.moPadre = poPadre;

		// Establece la interficie de comunicacion con la consulta
		super.moConsulta = poConsulta;

		// Dejamos una copia en local de los datos a editar.
		super.clonar(poConsulta.getList());
	}

	/*
	 * *************************************************************************
	 * getTitulo: Proporciona el titulo de la pantalla
	 * *************************************************************************
	 */
	@Override
	public String getTitulo() {
		String lsResult = "";
		// Mode 2 is treated as a new record, so there is no key value to show yet. The same test
		// drives habilitarSegunEdicion.
		if (moEQUIPOSMEDICIONTIPO.moList.getModoTabla() == 2) {
			lsResult = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICIONTIPO") + " [Nuevo]";
		} else {
			// The key value is appended straight after the form text, with no separator.
			lsResult = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICIONTIPO") +
					moEQUIPOSMEDICIONTIPO.getCODIGOEQUIPOTIPO().getString();
		}
		return lsResult;
	}

	/*
	 * *************************************************************************
	 * Devuelve la tabla en JT asoaciada
	 * *************************************************************************
	 */
	@Override
	public JSTabla getTabla() {
		return moEQUIPOSMEDICIONTIPO;
	}

	/*
	 * *************************************************************************
	 * rellenarPantalla: Rellena la informacion que se mostrara en la pantalla de
	 * edicion
	 * *************************************************************************
	 */
	@Override
	public void rellenarPantalla() throws Exception {



		// The label and the text field are bound to the same field, CODIGOEQUIPOTIPO.
		lblCODIGOEQUIPOTIPO.setField(moEQUIPOSMEDICIONTIPO.getCODIGOEQUIPOTIPO());
		txtCODIGOEQUIPOTIPO.setField(moEQUIPOSMEDICIONTIPO.getCODIGOEQUIPOTIPO());
		jCheckESEMISION.setField(moEQUIPOSMEDICIONTIPO.getESEMISION());
		jCheckESDIESEL.setField(moEQUIPOSMEDICIONTIPO.getESDIESEL());
		jCheckESGS.setField(moEQUIPOSMEDICIONTIPO.getESGS());
		jCheckESGC.setField(moEQUIPOSMEDICIONTIPO.getESGC());
		jCheckSOLOMOTOS.setField(moEQUIPOSMEDICIONTIPO.getSOLOMOTOS());
		jCheckTODOSMENOSMOSOS.setField(moEQUIPOSMEDICIONTIPO.getTODOSMENOSMOSOS());
		jCheckTODOSMENOSREMOLQUES.setField(moEQUIPOSMEDICIONTIPO.getTODOSMENOSREMOLQUES());
		jCheckESRUIDOSN.setField(moEQUIPOSMEDICIONTIPO.getESRUIDOSN());

	}// Fin rellenarPantalla



	/*
	 * ****************************************************************************
	 * habilitarSegunEdicion: Funcion que determina que campos deben de estar
	 * habilitados en la edicion del modelo . Todos estaran habilitados segun la
	 * opcion seleccionada. Nota: La informacion de edicion se obtiene de SJTabla
	 * ****************************************************************************
	 */
	@Override
	public void habilitarSegunEdicion() throws Exception {

		/*
		 * Las claves primarias son editables cuando estamos insertando un registro
		 * nuevo
		 */
		if (moEQUIPOSMEDICIONTIPO.moList.getModoTabla() == 2) {
			// The key field is editable only in mode 2; an existing record's code cannot be
			// changed from this screen.
			this.txtCODIGOEQUIPOTIPO.setEnabled(true);

		} else {
			this.txtCODIGOEQUIPOTIPO.setEnabled(false);
		}

	}// Fin habilitarSegunEdicion

	@Override
	public void ponerTipoTextos() throws Exception {
	}

	/*
	 * *****************************************************************
	 * Se hace una llamada al evento del tabulador para mostrar la primera pantalla
	 * de lo contrario no se rellena ninguna pantalla ya que no se cumple
	 * ningun indice del switch del selectedIndex
	 * *****************************************************************
	 */
	@Override
	public void mostrarDatos() throws Exception {
		// The tab handler never reads its event argument, so passing null is enough to load
		// whatever tab is currently selected. Index 0 needs no loading, so this only does work
		// when the second tab is already showing.
		jTabbedPane1StateChanged(null);

	}

	/*
	 * **************************************************************************
	 * establecerDatos: Valida los campos de la tabla de trabajo (TE) antes de
	 * actualizar la BD.
	 * **************************************************************************
	 */
	@Override
	public void establecerDatos() throws Exception {

			// Only validates the fields; nothing is written until aceptar calls update.
			moEQUIPOSMEDICIONTIPO.validarCampos();
	}

	/*
	 * ******************************************************************************
	 * Funcion que ejecuta las funciones de actualizacion del registro en la BD. Y
	 * una vez realizada la modificacion llama al padre para actualizar su pantalla
	 * ya que han podido cambiar datos de la tabla asociada.
	 * ******************************************************************************
	 */
	@Override
	public void aceptar() throws Exception {
		// The mode is read before update(true) so the parent is told which mode the edit was made
		// in, whatever state the list is left in afterwards.
		int liModo = moEQUIPOSMEDICIONTIPO.moList.getModoTabla();
		IResultado loResult = moEQUIPOSMEDICIONTIPO.moList.update(true);
		if (loResult.getBien()) {
			super.actualizarPadre(liModo);
		} else {
			// On a failed update the parent is not refreshed; the list's message is raised to the
			// caller.
			throw new Exception(loResult.getMensaje());
		}

	}// Fin aceptar

	/*
	 * ******************************************************************************
	 * Funcion que contiene los datos de geometria aconsejados para visualizar la
	 * pantalla
	 * ******************************************************************************
	 */
	@Override
	public Rectangulo getTanano() {
		// Suggested initial size of the screen: 600 wide by 300 high, at origin 0,0.
		return new Rectangulo(0, 0, 600, 300);
	}

	/*
	 * ***********************************************************************************
	 * Comprueba que el registro tenga asignada clave primaria (si es nuevo no se
	 * tendra)
	 * ***********************************************************************************
	 */
	private void compruebaPK() throws Exception {
		// comprobamos el CD de la clave primmaria
		if (txtCODIGOEQUIPOTIPO.getText().compareTo("") == 0 || moEQUIPOSMEDICIONTIPO.moList.getModoTabla() == 2) {
			// Selecting tab 0 fires the change listener again before the exception is thrown. That
			// nested call falls into the default branch and does nothing.
			jTabbedPane1.setSelectedIndex(0);// con esto reboto a la primera pestana
			throw new Exception("Es necesario guardar datos antes de continuar");
		}
	}

	/*
	 * *********************************************************************************
	 * Funcion que bloquea la pantalla: aplica el bloqueo a los controles y deja
	 * sin bloquear el panel de EQUIPOSMEDICION.
	 * *********************************************************************************
	 */
	@Override
	public void setBloqueoControles(boolean pbBloqueo) throws Exception {
		super.setBloqueoControles(pbBloqueo);

		// Runs after the base lock so the detail tab stays usable even when the record's own
		// controls are locked. Swapping the two calls would lock it again.
		JPanelGENERALBASE.setBloqueoControlesContainer(jPanelEQUIPOSMEDICION, false);

	}

	private void jTabbedPane1StateChanged(javax.swing.event.ChangeEvent evt) {
		try {
			// getSelectedIndex returns -1 when no tab is selected, so nothing is loaded in that
			// state.
			if (jTabbedPane1.getSelectedIndex() >= 0) {
				switch (jTabbedPane1.getSelectedIndex()) {


					// Index 1 is the "EQUIPOSMEDICION" tab only because it is the second addTab
					// call in initComponents. Reordering or inserting tabs there means changing
					// this case number too.
					case 1:// EQUIPOSMEDICION
						// An empty code aborts here, before the child controller is built. A
						// record that has not been saved yet therefore never gets a detail list;
						// the user sees the error from the catch below instead.
						this.compruebaPK();
						((JPanelGenericoAbstract)
								jPanelGenericoEQUIPOSMEDICION).setControlador(this.moEQUIPOSMEDICIONTIPO.getCtrlEQUIPOSMEDICIONCODIGOEQUIPOTIPO(super.moPadre.getParametros().getMostrarPantalla()));
						break;
					default:
						break;
				}// fin del switch por el indice del panel
			}// fin si el indice del panel deja de ser -1
		} // fin try
		catch (Exception ex) {
			// This runs from a Swing change listener, which cannot throw checked exceptions.
			// Failures are logged and shown to the user rather than propagated.
			JDepuracion.anadirTexto(getClass().getName(), ex);
			JMsgBox.mensajeError(this, ex.toString());
		}// fin catch
	}// fin metodo


	/**
	 * Builds the tabbed layout. Every field here must exist before rellenarPantalla binds data to
	 * it, which is why the constructor calls this straight after super().
	 */
	private void initComponents() {
		jTabbedPane1 = new JTabbedPane();
		jPanelGENERAL = new JPanel();
		lblCODIGOEQUIPOTIPO = new JLabelCZ();
		txtCODIGOEQUIPOTIPO = new JTextFieldCZ();
		jCheckESEMISION = new JCheckBoxCZ();
		jCheckESDIESEL = new JCheckBoxCZ();
		jCheckESGS = new JCheckBoxCZ();
		jCheckESGC = new JCheckBoxCZ();
		jCheckSOLOMOTOS = new JCheckBoxCZ();
		jCheckTODOSMENOSMOSOS = new JCheckBoxCZ();
		jCheckTODOSMENOSREMOLQUES = new JCheckBoxCZ();
		jCheckESRUIDOSN = new JCheckBoxCZ();
		jPanelEspaciador = new JPanel();
		jPanelEQUIPOSMEDICION = new JPanel();
		jPanelGenericoEQUIPOSMEDICION = new JPanelGenerico();

		//======== this ========
		setLayout(new GridBagLayout());

		//======== jTabbedPane1 ========
		{
			// The listener is registered before the tabs are added. Adding the first tab moves the
			// selection from -1 to 0 and fires it once; index 0 has no case, so nothing happens.
			jTabbedPane1.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					jTabbedPane1StateChanged(e);
				}
			});

			//======== jPanelGENERAL ========
			{
				jPanelGENERAL.setLayout(new GridBagLayout());

				//---- lblCODIGOEQUIPOTIPO ----
				lblCODIGOEQUIPOTIPO.setText("CODIGOEQUIPOTIPO");
				// Every cell uses RELATIVE placement, so the add order sets the grid. A REMAINDER
				// width ends a row, giving rows of label+text, then three, three and two check
				// boxes.
				jPanelGENERAL.add(lblCODIGOEQUIPOTIPO, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 0, 0), 0, 0));
				jPanelGENERAL.add(txtCODIGOEQUIPOTIPO, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 0.1, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 0, 0), 0, 0));

				//---- jCheckESEMISION ----
				jCheckESEMISION.setBorder(BorderFactory.createTitledBorder(""));
				jCheckESEMISION.setText("ESEMISION");
				jCheckESEMISION.setMargin(new Insets(0, 0, 0, 0));
				jPanelGENERAL.add(jCheckESEMISION, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 0, 0), 0, 0));

				//---- jCheckESDIESEL ----
				jCheckESDIESEL.setBorder(BorderFactory.createTitledBorder(""));
				jCheckESDIESEL.setText("ESDIESEL");
				jCheckESDIESEL.setMargin(new Insets(0, 0, 0, 0));
				jPanelGENERAL.add(jCheckESDIESEL, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 0, 0), 0, 0));

				//---- jCheckESGS ----
				jCheckESGS.setBorder(BorderFactory.createTitledBorder(""));
				jCheckESGS.setText("ESGS");
				jCheckESGS.setMargin(new Insets(0, 0, 0, 0));
				jPanelGENERAL.add(jCheckESGS, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 0.1, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 0, 0), 0, 0));

				//---- jCheckESGC ----
				jCheckESGC.setBorder(BorderFactory.createTitledBorder(""));
				jCheckESGC.setText("ESGC");
				jCheckESGC.setMargin(new Insets(0, 0, 0, 0));
				jPanelGENERAL.add(jCheckESGC, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 0, 0), 0, 0));

				//---- jCheckSOLOMOTOS ----
				jCheckSOLOMOTOS.setBorder(BorderFactory.createTitledBorder(""));
				jCheckSOLOMOTOS.setText("SOLOMOTOS");
				jCheckSOLOMOTOS.setMargin(new Insets(0, 0, 0, 0));
				jPanelGENERAL.add(jCheckSOLOMOTOS, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 0, 0), 0, 0));

				//---- jCheckTODOSMENOSMOSOS ----
				jCheckTODOSMENOSMOSOS.setBorder(BorderFactory.createTitledBorder(""));
				jCheckTODOSMENOSMOSOS.setText("TODOSMENOSMOSOS");
				jCheckTODOSMENOSMOSOS.setMargin(new Insets(0, 0, 0, 0));
				jPanelGENERAL.add(jCheckTODOSMENOSMOSOS, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 0.1, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 0, 0), 0, 0));

				//---- jCheckTODOSMENOSREMOLQUES ----
				jCheckTODOSMENOSREMOLQUES.setBorder(BorderFactory.createTitledBorder(""));
				jCheckTODOSMENOSREMOLQUES.setText("TODOSMENOSREMOLQUES");
				jCheckTODOSMENOSREMOLQUES.setMargin(new Insets(0, 0, 0, 0));
				jPanelGENERAL.add(jCheckTODOSMENOSREMOLQUES, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 0, 0), 0, 0));

				//---- jCheckESRUIDOSN ----
				jCheckESRUIDOSN.setBorder(BorderFactory.createTitledBorder(""));
				jCheckESRUIDOSN.setText("ESRUIDOSN");
				jCheckESRUIDOSN.setMargin(new Insets(0, 0, 0, 0));
				jPanelGENERAL.add(jCheckESRUIDOSN, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 0.1, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 0, 0), 0, 0));
				// The spacer gets weight 1.0 in both directions and takes all spare space, which
				// keeps the fields packed at the top-left.
				jPanelGENERAL.add(jPanelEspaciador, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			}
			// The tab index follows the addTab order: "General" is 0 and "EQUIPOSMEDICION" is 1,
			// the index jTabbedPane1StateChanged tests.
			jTabbedPane1.addTab("General", jPanelGENERAL);

			//======== jPanelEQUIPOSMEDICION ========
			{
				jPanelEQUIPOSMEDICION.setLayout(new GridBagLayout());
				jPanelEQUIPOSMEDICION.add(jPanelGenericoEQUIPOSMEDICION, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.1,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			}
			jTabbedPane1.addTab("EQUIPOSMEDICION", jPanelEQUIPOSMEDICION);
		}
		add(jTabbedPane1, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.1, 0.1,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	private JTabbedPane jTabbedPane1;
	private JPanel jPanelGENERAL;
	private JLabelCZ lblCODIGOEQUIPOTIPO;
	private JTextFieldCZ txtCODIGOEQUIPOTIPO;
	private JCheckBoxCZ jCheckESEMISION;
	private JCheckBoxCZ jCheckESDIESEL;
	private JCheckBoxCZ jCheckESGS;
	private JCheckBoxCZ jCheckESGC;
	private JCheckBoxCZ jCheckSOLOMOTOS;
	private JCheckBoxCZ jCheckTODOSMENOSMOSOS;
	private JCheckBoxCZ jCheckTODOSMENOSREMOLQUES;
	private JCheckBoxCZ jCheckESRUIDOSN;
	private JPanel jPanelEspaciador;
	private JPanel jPanelEQUIPOSMEDICION;
	private JPanelGenerico jPanelGenericoEQUIPOSMEDICION;

}
