/*
 * Shows and edits one record of the stations table in a form panel. setDatos takes the extended
 * table, the parent controller and the query, and hands the query's list to clonar. The base class
 * then calls the other hooks: rellenarPantalla binds each label and text field to its column,
 * habilitarSegunEdicion allows the code to be typed only on a new record, and establecerDatos
 * validates. aceptar saves, then notifies the parent. The title, the field lock and aceptar all
 * read the table's current mode, so that mode must be set before the panel is shown.
 */
package solnoTra.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEESTACIONES;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;

public class JPanelESTACIONES extends JPanelGENERALBASE {

	/**
	 * Table wrapper that holds the record being edited; every data hook reads or writes through
	 * it, so it must be set by setDatos before any of them runs.
	 */
	private JTEEESTACIONES moESTACIONES;
	/**
	 * Empty filler placed as the last row of the layout to take up spare height.
	 */
	private JPanel jPanelEspaciador;
	private JLabelCZ lblCODIGOESTACION;
	private JTextFieldCZ txtCODIGOESTACION;
	private JLabelCZ lblZONACONCESIONAL;
	private JTextFieldCZ txtZONACONCESIONAL;
	private JLabelCZ lblEMPRESA;
	private JTextFieldCZ txtEMPRESA;
	private JLabelCZ lblMUNICIPIO;
	private JTextFieldCZ txtMUNICIPIO;
	private JLabelCZ lblDIRECCION;
	private JTextFieldCZ txtDIRECCION;
	private JLabelCZ lblCP;
	private JTextFieldCZ txtCP;
	private JLabelCZ lblPROVINCIA;
	private JTextFieldCZ txtPROVINCIA;

	public JPanelESTACIONES() {
		initComponents();


	}

	/**
	 * Stores the table, the parent controller and the query before calling clonar, because clonar
	 * and every later hook depend on these fields being set. If poConsulta is null, the getList
	 * call throws before clonar runs.
	 */
	public void setDatos(JTEEESTACIONES poESTACIONES, IPanelControlador poPadre, IConsulta poConsulta) throws Exception
	{
         moESTACIONES = poESTACIONES;
		super.moPadre = poPadre;
		super.moConsulta = poConsulta;

			clonar(poConsulta.getList());


	}

	@Override
	public String getTitulo(){
		String lsResult;
		// modo 2: nuevo registro
		if (moESTACIONES.moList.getModoTabla() == 2)
		lsResult = (((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("ESTACIONES")) + " " + "[Nuevo]";
		else
		lsResult = (((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("ESTACIONES") + moESTACIONES.getCODIGOESTACION().getString());

        return lsResult;
	}

	/**
	 * Gives the base class the same table object that setDatos stored, so its generic handling
	 * acts on this record.
	 */
	@Override
	public JSTabla getTabla() {
		return moESTACIONES;
	}

	/**
	 * Binds each column to both its label and its text field. The same field object goes to both
	 * components, so label and input always refer to one column.
	 */
	public void rellenarPantalla() throws Exception{
		lblCODIGOESTACION.setField(moESTACIONES.getCODIGOESTACION());
		txtCODIGOESTACION.setField(moESTACIONES.getCODIGOESTACION());
		lblZONACONCESIONAL.setField(moESTACIONES.getZONACONCESIONAL());
		txtZONACONCESIONAL.setField(moESTACIONES.getZONACONCESIONAL());
		lblEMPRESA.setField(moESTACIONES.getEMPRESA());
		txtEMPRESA.setField(moESTACIONES.getEMPRESA());
		lblMUNICIPIO.setField(moESTACIONES.getMUNICIPIO());
		txtMUNICIPIO.setField(moESTACIONES.getMUNICIPIO());
		lblDIRECCION.setField(moESTACIONES.getDIRECCION());
		txtDIRECCION.setField(moESTACIONES.getDIRECCION());
		lblCP.setField(moESTACIONES.getCP());
		txtCP.setField(moESTACIONES.getCP());
		lblPROVINCIA.setField(moESTACIONES.getPROVINCIA());
		txtPROVINCIA.setField(moESTACIONES.getPROVINCIA());
}

	/**
	 * Any mode other than 2 disables the code field, which keeps the key of an existing record
	 * from being changed here, while the other six fields keep whatever enabled state they already
	 * have.
	 */
	public void habilitarSegunEdicion() throws Exception{

		// el codigo solo es editable en un registro nuevo
		if (moESTACIONES.moList.getModoTabla() == 2)
			txtCODIGOESTACION.setEnabled(true);
		else
			txtCODIGOESTACION.setEnabled(false);
}

	public void ponerTipoTextos() throws Exception
	{
}

	public void mostrarDatos() throws Exception
	{
	}

	/**
	 * Only validates the columns through the table; any exception it throws stops the save before
	 * aceptar is reached.
	 */
	public void establecerDatos() throws Exception {
		moESTACIONES.validarCampos();
	}

	public void aceptar() throws Exception{

		// The mode is read before guardar, so actualizarPadre receives the mode the user was
		// editing in rather than the table's state after the save.
		int lModo = getModoTabla();

		IResultado loResult = moESTACIONES.guardar();
		// On success the parent is told to refresh for that mode; on failure the result's message
		// is thrown, so the caller sees the save error as an exception and the parent is not
		// updated.
		if (loResult.getBien())
		{
			actualizarPadre(lModo);

		}
		else
		{
			throw new Exception(loResult.getMensaje());
		}
	}

	/**
	 * Fixed bounds of 740 by 300 at the origin, returned as a new object on each call.
	 */
	public Rectangulo getTanano(){
	return new Rectangulo(0,0,740,300);
	}

	private void initComponents() {
		lblCODIGOESTACION = new JLabelCZ();
		txtCODIGOESTACION = new JTextFieldCZ();
		lblZONACONCESIONAL = new JLabelCZ();
		txtZONACONCESIONAL = new JTextFieldCZ();
		lblEMPRESA = new JLabelCZ();
		txtEMPRESA = new JTextFieldCZ();
		lblMUNICIPIO = new JLabelCZ();
		txtMUNICIPIO = new JTextFieldCZ();
		lblDIRECCION = new JLabelCZ();
		txtDIRECCION = new JTextFieldCZ();
		lblCP = new JLabelCZ();
		txtCP = new JTextFieldCZ();
		lblPROVINCIA = new JLabelCZ();
		txtPROVINCIA = new JTextFieldCZ();
		jPanelEspaciador = new JPanel();

		// Each field takes one row: the label first, then its text field with gridwidth REMAINDER,
		// which ends the row. That gives seven rows in the order created here.
		setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints1;

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		lblCODIGOESTACION.setText("CODIGOESTACION");
		add(lblCODIGOESTACION, new GridBagConstraints());

		gridBagConstraints1 = new GridBagConstraints();
		// REMAINDER closes the row after the text field; weightx 0.1 lets the field absorb extra
		// width while the label keeps its preferred size.
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 0.1;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		add(txtCODIGOESTACION, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		lblZONACONCESIONAL.setText("ZONACONCESIONAL");
		add(lblZONACONCESIONAL, new GridBagConstraints());

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 0.1;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		add(txtZONACONCESIONAL, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		lblEMPRESA.setText("EMPRESA");
		add(lblEMPRESA, new GridBagConstraints());

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 0.1;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		add(txtEMPRESA, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		lblMUNICIPIO.setText("MUNICIPIO");
		add(lblMUNICIPIO, new GridBagConstraints());

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 0.1;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		add(txtMUNICIPIO, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		lblDIRECCION.setText("DIRECCION");
		add(lblDIRECCION, new GridBagConstraints());

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 0.1;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		add(txtDIRECCION, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		lblCP.setText("CP");
		add(lblCP, new GridBagConstraints());

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 0.1;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		add(txtCP, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		lblPROVINCIA.setText("PROVINCIA");
		add(lblPROVINCIA, new GridBagConstraints());

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 0.1;
		gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
		add(txtPROVINCIA, gridBagConstraints1);

		// As the final row and the only component with vertical weight, the spacer takes all extra
		// height and keeps the seven field rows packed at the top.
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 0.1;
		gridBagConstraints1.weighty = 0.1;
		add(jPanelEspaciador, gridBagConstraints1);

	}


}
