/*
 * Edit form for a single taxi fare row, backed by a JTEETAXISTARIFAS table held in moTAXISTARIFAS.
 * setDatos must run before the base-class hooks, because every override reads that table.
 * rellenarPantalla binds each control to a field of the table, and habilitarSegunEdicion unlocks
 * the key controls only when the table is in mode 2. On save, establecerDatos validates the fields
 * and aceptar writes the row, then either refreshes the parent or throws the save result's
 * message. The mode value shared by getTitulo, habilitarSegunEdicion and aceptar decides between
 * new-row and existing-row behaviour.
 */
package solnoTra.plugInTaxis.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInTaxis.tablasExtend.JTEETAXISTARIFAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.panelesGenericos.JPanelBusquedaCombo;

public class JPanelTAXISTARIFAS extends JPanelGENERALBASE {

	/**
	 * Table whose current row the form edits; it stays null until setDatos is called, and
	 * getTitulo, getTabla, rellenarPantalla, habilitarSegunEdicion, establecerDatos and aceptar
	 * all use it.
	 */
	private JTEETAXISTARIFAS moTAXISTARIFAS;
	private JPanel jPanelEspaciador;
	private JPanel jPanelGENERAL;
	private JPanelBusquedaCombo jPanelMUNICIPIO;
	private JTabbedPane jTabbedPane1;
	private JLabelCZ lblMINIMOPERCIBIDO;
	private JLabelCZ lblNUMEROTARIFA;
	private JLabelCZ lblPRECIOBAJADABANDERA;
	private JLabelCZ lblPRECIOHORA;
	private JLabelCZ lblPRECIOKM;
	private JTextFieldCZ txtMINIMOPERCIBIDO;
	private JTextFieldCZ txtNUMEROTARIFA;
	private JTextFieldCZ txtPRECIOBAJADABANDERA;
	private JTextFieldCZ txtPRECIOHORA;
	private JTextFieldCZ txtPRECIOKM;
	
	/**
	 * The controls are built and laid out here but stay unbound to any field until
	 * rellenarPantalla runs.
	 */
	public JPanelTAXISTARIFAS() {
		initComponents();
	}

	/**
	 * The table is assigned before super.setDatos, so any override the base calls during that call
	 * already finds moTAXISTARIFAS set; a null table is stored as given and only fails later, in
	 * the methods that dereference it.
	 */
	public void setDatos (JTEETAXISTARIFAS poTAXISTARIFAS, IPanelControlador poPadre) throws Exception {
		moTAXISTARIFAS = poTAXISTARIFAS;
		
		super.setDatos(poPadre);
	}
	
	@Override
	public String getTitulo() {
		String lsResult = null;
		// modo 2: alta de un registro nuevo
		if (moTAXISTARIFAS.moList.getModoTabla() == 2) {
			lsResult = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TAXISTARIFAS") +" [Nuevo]";
		} else {
			// For an existing row, the translated title is followed by province, municipality and
			// tariff number joined by hyphens, so codes 46, 250 and 3 add "46-250-3".
			lsResult = JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("TAXISTARIFAS") + moTAXISTARIFAS.getCODIGOPROVINCA().getString() + "-" + moTAXISTARIFAS.getCODIGOMUNICIPIO().getString() + "-" + moTAXISTARIFAS.getNUMEROTARIFA().getString();
		}
		return lsResult;
	}

	@Override
	public JSTabla getTabla() {
		return moTAXISTARIFAS;
	}

	@Override
	public void rellenarPantalla() throws Exception {
		// The municipality combo gets its "MUNICIPIOS" lookup parameters from the table's server
		// and from the parent's display setting; this call and the next replace the placeholder
		// label set in initComponents.
		jPanelMUNICIPIO.setDatos(JDatosGeneralesP.getDatosGenerales().getParamPanelBusq(moTAXISTARIFAS.moList.moServidor, moPadre.getParametros().getMostrarPantalla(), "MUNICIPIOS"));
		jPanelMUNICIPIO.setLabel("Municipio");
		// The combo is bound to two fields in this order, province code then municipality code, so
		// one selection is tied to both parts of the key.
		jPanelMUNICIPIO.setFields(new JFieldDef[] {moTAXISTARIFAS.getCODIGOPROVINCA(), moTAXISTARIFAS.getCODIGOMUNICIPIO()});

		// Each label and its text field are bound to the same field definition, so a caption
		// always belongs to the value beside it; the same pattern repeats for the four price
		// fields below.
		lblNUMEROTARIFA.setField(moTAXISTARIFAS.getNUMEROTARIFA());
		txtNUMEROTARIFA.setField(moTAXISTARIFAS.getNUMEROTARIFA());
		
		lblPRECIOBAJADABANDERA.setField(moTAXISTARIFAS.getPRECIOBAJADABANDERA());
		txtPRECIOBAJADABANDERA.setField(moTAXISTARIFAS.getPRECIOBAJADABANDERA());
		
		lblPRECIOKM.setField(moTAXISTARIFAS.getPRECIOKM());
		txtPRECIOKM.setField(moTAXISTARIFAS.getPRECIOKM());
		
		lblPRECIOHORA.setField(moTAXISTARIFAS.getPRECIOHORA());
		txtPRECIOHORA.setField(moTAXISTARIFAS.getPRECIOHORA());
		
		lblMINIMOPERCIBIDO.setField(moTAXISTARIFAS.getMINIMOPERCIBIDO());
		txtMINIMOPERCIBIDO.setField(moTAXISTARIFAS.getMINIMOPERCIBIDO());
	}

	@Override
	public void habilitarSegunEdicion() throws Exception {
		//Los campos clave solo se pueden editar al dar de alta
		if (moTAXISTARIFAS.moList.getModoTabla() == 2) {
			jPanelMUNICIPIO.setEnabled(true);
			txtNUMEROTARIFA.setEnabled(true);
		} else {
			jPanelMUNICIPIO.setEnabled(false);
			txtNUMEROTARIFA.setEnabled(false);
		}
	}

	/**
	 * This hook and mostrarDatos do nothing for this panel.
	 */
	@Override
	public void ponerTipoTextos() throws Exception {
	}

	@Override
	public void mostrarDatos() throws Exception {
	}

	@Override
	public void establecerDatos() throws Exception {
		// Aqui hacer todas las comprovaciones necesarias de los datos del formulario antes de guardar
		moTAXISTARIFAS.validarCampos();
	}

	@Override
	public void aceptar() throws Exception {
		// The mode is captured before guardar, so actualizarPadre receives the mode the edit
		// started in (2 for a new row) whatever guardar does to the table.
		int lModo = getModoTabla();
		IResultado loResult = moTAXISTARIFAS.guardar();
		if (loResult.getBien()) {
			actualizarPadre(lModo);
		} else {
			// A failed save becomes an Exception carrying the result's message, and the parent is
			// not refreshed.
			throw new Exception(loResult.getMensaje());
		}
	}

	@Override
	public Rectangulo getTanano() {
		return new Rectangulo(0, 0, 740, 400);
	}
	
	/**
	 * Builds one "General" tab using GridBagLayout: every label opens a row, and its text field
	 * closes that row through REMAINDER. The text fields carry weightx 0.1, so they take the extra
	 * width while the labels keep their natural size.
	 */
	private void initComponents() {
		GridBagConstraints gridBagConstraints;

		jTabbedPane1 = new JTabbedPane();
		jPanelGENERAL = new JPanel();
		jPanelMUNICIPIO = new JPanelBusquedaCombo();
		lblNUMEROTARIFA = new JLabelCZ();
		txtNUMEROTARIFA = new JTextFieldCZ();
		lblPRECIOBAJADABANDERA = new JLabelCZ();
		txtPRECIOBAJADABANDERA = new JTextFieldCZ();
		lblPRECIOKM = new JLabelCZ();
		txtPRECIOKM = new JTextFieldCZ();
		lblPRECIOHORA = new JLabelCZ();
		txtPRECIOHORA = new JTextFieldCZ();
		lblMINIMOPERCIBIDO = new JLabelCZ();
		txtMINIMOPERCIBIDO = new JTextFieldCZ();
		jPanelEspaciador = new JPanel();

		setLayout(new GridBagLayout());

		jPanelGENERAL.setLayout(new GridBagLayout());

		jPanelMUNICIPIO.setLabel("mUNICIOIO");
		gridBagConstraints = new GridBagConstraints();
		// REMAINDER ends the row, so the municipality combo sits alone on the first line.
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		jPanelGENERAL.add(jPanelMUNICIPIO, gridBagConstraints);

		lblNUMEROTARIFA.setText("NUMEROTARIFA");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		jPanelGENERAL.add(lblNUMEROTARIFA, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		jPanelGENERAL.add(txtNUMEROTARIFA, gridBagConstraints);

		lblPRECIOBAJADABANDERA.setText("PRECIOBAJADABANDERA");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		jPanelGENERAL.add(lblPRECIOBAJADABANDERA, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		jPanelGENERAL.add(txtPRECIOBAJADABANDERA, gridBagConstraints);

		lblPRECIOKM.setText("PRECIOKM");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		jPanelGENERAL.add(lblPRECIOKM, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		jPanelGENERAL.add(txtPRECIOKM, gridBagConstraints);

		lblPRECIOHORA.setText("PRECIOHORA");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		jPanelGENERAL.add(lblPRECIOHORA, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		jPanelGENERAL.add(txtPRECIOHORA, gridBagConstraints);

		lblMINIMOPERCIBIDO.setText("MINIMOPERCIBIDO");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		jPanelGENERAL.add(lblMINIMOPERCIBIDO, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new Insets(2, 2, 0, 0);
		jPanelGENERAL.add(txtMINIMOPERCIBIDO, gridBagConstraints);

		// The trailing spacer has weight 1.0 in both directions and absorbs all leftover space,
		// which keeps the field rows packed at the top of the tab.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jPanelGENERAL.add(jPanelEspaciador, gridBagConstraints);

		jTabbedPane1.addTab("General", jPanelGENERAL);

		// The tabbed pane fills the panel and, having non-zero weights, grows when the panel is
		// resized.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		add(jTabbedPane1, gridBagConstraints);
	}
}
