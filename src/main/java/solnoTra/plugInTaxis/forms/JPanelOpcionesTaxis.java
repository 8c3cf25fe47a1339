/*
 * Edits four taxi options that live in the application's general data table rather than in a table
 * of their own. mostrarDatos reads each value through that table's getters, and establecerDatos
 * writes each field's raw text back under its option key. getDatos fetches the table afresh on
 * every use. Confirming or cancelling is handed to the JOpcionesActualizar given through
 * setAccion, which must be called before aceptar or cancelar run.
 */
package solnoTra.plugInTaxis.forms;

import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.opciones.JOpcionesActualizar;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

/**
 * Options tab with the taximeter check defaults that JPanelDefectosTaximetros uses when an
 * inspection has none: distance and time tolerance (%), reaction time and calibration deviation.
 * They are general data values; aceptar and cancelar go to the shared update actions.
 */
public class JPanelOpcionesTaxis extends JPanelGENERALBASE {

	/**
	 * The group name that getTitulo returns. It is public and not final, so a change made
	 * elsewhere changes the tab title.
	 */
	public static String mcsGrupoTaxis = "Taxis";

	private JOpcionesActualizar moAcciones;
	private JLabelCZ lblMargenDist;
	private JTextFieldCZ txtMargenDist;
	private JLabelCZ lblMargentiempo;
	private JTextFieldCZ txtMargentiempo;
	private JLabelCZ lblTiempoReacc;
	private JTextFieldCZ txtTiempoReacc;
	private JLabelCZ lblDESVCALIBRAC;
	private JTextFieldCZ txtDESVCALIBRAC;
	private JPanel jPanelEspaciador;

	public JPanelOpcionesTaxis() {
		initComponents();
	}

	public void setAccion(JOpcionesActualizar poAcciones) {
		moAcciones = poAcciones;
	}

	private JTEEDATOSGENERALES2 getDatos() throws Exception {
		// Goes through the application singleton on each call, so every read or write reaches the
		// current general data.
		return JDatosGeneralesP.getDatosGenerales().getDatosGenerales();
	}

	@Override
	public JSTabla getTabla() {
		// No table backs this panel, so the base class gets null, and rellenarPantalla and
		// habilitarSegunEdicion have nothing to bind or enable.
		return null;
	}

	@Override
	public void rellenarPantalla() throws Exception {
	}

	@Override
	public void habilitarSegunEdicion() throws Exception {
	}

	@Override
	public void ponerTipoTextos() throws Exception {
		txtMargenDist.setTipo(4);
		txtMargentiempo.setTipo(4);
		txtTiempoReacc.setTipo(4);
		txtDESVCALIBRAC.setTipo(4);
	}

	@Override
	public void mostrarDatos() throws Exception {
		txtMargenDist.setValueTabla(getDatos().getTAXISMargenDist());
		txtMargentiempo.setValueTabla(getDatos().getTAXISMargentiempo());
		txtTiempoReacc.setValueTabla(getDatos().getTAXISTiempoReacc());
		txtDESVCALIBRAC.setValueTabla(getDatos().getTAXISDESVCALIBRAC());
	}

	@Override
	public void establecerDatos() throws Exception {
		// Field text is stored as typed, with no conversion. validarDatos returns true, so an
		// empty or malformed value is saved as it is.
		getDatos().setValor(JTEEDATOSGENERALES2.mcsTAXISMargenDist, txtMargenDist.getText());
		getDatos().setValor(JTEEDATOSGENERALES2.mcsTAXISMargentiempo, txtMargentiempo.getText());
		getDatos().setValor(JTEEDATOSGENERALES2.mcsTAXISTiempoReacc, txtTiempoReacc.getText());
		getDatos().setValor(JTEEDATOSGENERALES2.mcsTAXISDESVCALIBRAC, txtDESVCALIBRAC.getText());
	}

	@Override
	public void cancelar() throws Exception {
		// moAcciones is null until setAccion is called; before that, this and aceptar throw
		// NullPointerException.
		moAcciones.cancelar();
	}

	@Override
	public void aceptar() throws Exception {
		moAcciones.aceptar();
	}

	@Override
	public boolean validarDatos() throws Exception {
		return true;
	}

	@Override
	public Rectangulo getTanano() {
		return new Rectangulo(0, 0, 89, 45);
	}

	@Override
	public String getTitulo() {
		return mcsGrupoTaxis;
	}

	private void initComponents() {
		lblMargenDist = new JLabelCZ();
		txtMargenDist = new JTextFieldCZ();
		lblMargentiempo = new JLabelCZ();
		txtMargentiempo = new JTextFieldCZ();
		lblTiempoReacc = new JLabelCZ();
		txtTiempoReacc = new JTextFieldCZ();
		lblDESVCALIBRAC = new JLabelCZ();
		txtDESVCALIBRAC = new JTextFieldCZ();
		jPanelEspaciador = new JPanel();

		setLayout(new GridBagLayout());

		lblMargenDist.setText("Tolerancia distancia %");
		addFila(lblMargenDist, txtMargenDist);
		lblMargentiempo.setText("Tolerancia tiempo %");
		addFila(lblMargentiempo, txtMargentiempo);
		lblTiempoReacc.setText("Tiempo de reacción");
		addFila(lblTiempoReacc, txtTiempoReacc);
		lblDESVCALIBRAC.setText("Desviación calibración");
		addFila(lblDESVCALIBRAC, txtDESVCALIBRAC);

		// The spacer takes all remaining height, so the rows stay packed at the top.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(jPanelEspaciador, gridBagConstraints);
	}

	/**
	 * One row: the label, then its text field ending the row.
	 */
	private void addFila(JLabelCZ poLabel, JTextFieldCZ poText) {
		// The label cell has no weight, so all spare width goes to the text field.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		add(poLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		// REMAINDER ends the row after the text field, so each addFila call starts a new row.
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		add(poText, gridBagConstraints);
	}
}
