/*
 * Edit form for one deviation row of a measuring equipment, holding the record in
 * moEQUIPOSMEDICIONDESVIOS. setDatos must run first, since every other data method reads that
 * record. rellenarPantalla binds each control to a field of the record and fills the limits combo.
 * mostrarDatos selects the combo entry that matches the stored code, and establecerDatos writes
 * the selection back and validates. aceptar saves the record and notifies the parent controller.
 * The combo uses the key format value plus JFilaDatosDefecto.mcsSeparacion1 in both the fill and
 * the select steps, so the two must stay in step.
 */
package solnoTra.equipos.forms;

import ListDatos.IResultado;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JSTabla;

import velmeZa.tablas.JTEQUIPOSMEDICIONDESVIOS;
import velmeZa.tablas2.JTLIMITESPARAMETROS2;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONDESVIOS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.panelesGenericos.JPanelBusqueda;

/**
 * moPadre and moConsulta are assigned here but not declared, so they come from JPanelGENERALBASE
 * and are shared with it.
 */
@SuppressWarnings("serial") 
public class JPanelEQUIPOSMEDICIONDESVIOS extends JPanelGENERALBASE
{
	/**
	 * Lookup panel for the equipment code; rellenarPantalla configures it with the
	 * "EQUIPOSMEDICION" search parameters before binding the field.
	 */
	private JPanelBusqueda jPanelCODIGOEQUIPOMEDICION;
	/**
	 * Record being edited; it stays null until setDatos, so getTitulo, rellenarPantalla and the
	 * other data methods fail if called earlier.
	 */
	private JTEEEQUIPOSMEDICIONDESVIOS moEQUIPOSMEDICIONDESVIOS;
	private JTabbedPane jTabbedPane1;
	private JPanel jPanelGENERAL;
	private JPanel jPanelEspaciador;
	private JLabelCZ lblCODIGOEQUIPOMEDICIONDESVIO;
	private JTextFieldCZ txtCODIGOEQUIPOMEDICIONDESVIO;
	private JLabelCZ lblFECHADESDE;
	private JTextFieldCZ txtFECHADESDE;
	private JLabelCZ lblFECHAHASTA;
	private JTextFieldCZ txtFECHAHASTA;
	private JLabelCZ lblCODIGOLIMITESPARAMETROS;
	/**
	 * Limits code selector; its design-time placeholder items are replaced in rellenarPantalla
	 * with the captions and values from JTLIMITESPARAMETROS2.
	 */
	private JComboBoxCZ cmbCODIGOLIMITESPARAMETROS;
	private JLabelCZ lblRANGODESDE;
	private JTextFieldCZ txtRANGODESDE;
	private JLabelCZ lblRANGOHASTA;
	private JTextFieldCZ txtRANGOHASTA;
	private JLabelCZ lblDESVIO;
	private JTextFieldCZ txtDESVIO;

	/**
	 * Builds the controls only; nothing is bound to data until setDatos and rellenarPantalla run.
	 */
	public JPanelEQUIPOSMEDICIONDESVIOS()
	{
		initComponents();
	}
	/**
	 * Stores the record, parent and query, then hands the query's list to the inherited clonar;
	 * poConsulta must not be null because getList is called on it.
	 */
	public void setDatos(JTEEEQUIPOSMEDICIONDESVIOS poEQUIPOSMEDICIONDESVIOS, IPanelControlador poPadre, IConsulta poConsulta)throws Exception
	{
		moEQUIPOSMEDICIONDESVIOS=poEQUIPOSMEDICIONDESVIOS;
		moPadre = poPadre;
		moConsulta = poConsulta;
		clonar(poConsulta.getList());
   }

	/**
	 * Mode 2 gives the form text plus " [Nuevo]"; any other mode appends the record's code
	 * directly after the form text, with no space between them.
	 */
	public String getTitulo()
	{
		String lsResult;
		// modo 2 = alta de un registro nuevo
		if(moEQUIPOSMEDICIONDESVIOS.moList.getModoTabla()==2)
			lsResult=JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("EQUIPOSMEDICIONDESVIOS")+" [Nuevo]";
		else
			lsResult=JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("EQUIPOSMEDICIONDESVIOS")+moEQUIPOSMEDICIONDESVIOS.getCODIGOEQUIPOMEDICIONDESVIO().getString();
		return lsResult;
	}
	/**
	 * Exposes the edited record to the base class as its table.
	 */
	public JSTabla getTabla()
	{
		return moEQUIPOSMEDICIONDESVIOS;
	}
	/**
	 * Binds every control to its field and rebuilds the combo, so it needs setDatos to have
	 * supplied the record and moPadre.
	 */
	public void rellenarPantalla() throws Exception
	{
		jPanelCODIGOEQUIPOMEDICION.setDatos(JDatosGeneralesP.getDatosGenerales().getParamPanelBusq(
			moEQUIPOSMEDICIONDESVIOS.moList.moServidor, moPadre.getParametros().getMostrarPantalla(),"EQUIPOSMEDICION"));
		// Clearing first drops the "Item 1".."Item 4" placeholders and any lines from an earlier
		// call, so calling this again does not duplicate entries.
		cmbCODIGOLIMITESPARAMETROS.borrarTodo();
		String[] lasArray = JTLIMITESPARAMETROS2.getArray();
		String[] lasArrayCaption = JTLIMITESPARAMETROS2.getArrayCaption();
		// Captions and values are paired by index, so the caption array must be at least as long
		// as the value array or the loop throws ArrayIndexOutOfBoundsException.
		for (int i=0; i<lasArray.length; i++)
			{
			// Each line's key is the value with the separator appended, the same string
			// mostrarDatos builds, so that setValueTabla can find the row for a stored code.
			cmbCODIGOLIMITESPARAMETROS.addLinea(lasArrayCaption[i],lasArray[i]+JFilaDatosDefecto.mcsSeparacion1);
		}		
		lblCODIGOEQUIPOMEDICIONDESVIO.setField(moEQUIPOSMEDICIONDESVIOS.getCODIGOEQUIPOMEDICIONDESVIO());
		txtCODIGOEQUIPOMEDICIONDESVIO.setField(moEQUIPOSMEDICIONDESVIOS.getCODIGOEQUIPOMEDICIONDESVIO());
		jPanelCODIGOEQUIPOMEDICION.setLabel(moEQUIPOSMEDICIONDESVIOS.getCODIGOEQUIPOMEDICION().getCaption());
		jPanelCODIGOEQUIPOMEDICION.setField(moEQUIPOSMEDICIONDESVIOS.getCODIGOEQUIPOMEDICION());
		lblFECHADESDE.setField(moEQUIPOSMEDICIONDESVIOS.getFECHADESDE());
		txtFECHADESDE.setField(moEQUIPOSMEDICIONDESVIOS.getFECHADESDE());
		lblFECHAHASTA.setField(moEQUIPOSMEDICIONDESVIOS.getFECHAHASTA());
		txtFECHAHASTA.setField(moEQUIPOSMEDICIONDESVIOS.getFECHAHASTA());
		// Only the label is bound for this field; the combo is copied by hand in mostrarDatos and
		// establecerDatos instead.
		lblCODIGOLIMITESPARAMETROS.setField(moEQUIPOSMEDICIONDESVIOS.getCODIGOLIMITESPARAMETROS());
		lblRANGODESDE.setField(moEQUIPOSMEDICIONDESVIOS.getRANGODESDE());
		txtRANGODESDE.setField(moEQUIPOSMEDICIONDESVIOS.getRANGODESDE());
		lblRANGOHASTA.setField(moEQUIPOSMEDICIONDESVIOS.getRANGOHASTA());
		txtRANGOHASTA.setField(moEQUIPOSMEDICIONDESVIOS.getRANGOHASTA());
		lblDESVIO.setField(moEQUIPOSMEDICIONDESVIOS.getDESVIO());
		txtDESVIO.setField(moEQUIPOSMEDICIONDESVIOS.getDESVIO());
   }
	/**
	 * The code can be typed only while creating a record (mode 2); in any other mode it is locked,
	 * so an existing record's key cannot be edited here.
	 */
	public void habilitarSegunEdicion() throws Exception
	{		
		if (moEQUIPOSMEDICIONDESVIOS.moList.getModoTabla()==2)
			txtCODIGOEQUIPOMEDICIONDESVIO.setEnabled(true);
		else
			txtCODIGOEQUIPOMEDICIONDESVIO.setEnabled(false);
	}
	/**
	 * No extra text-type setup is needed for this form.
	 */
	public void ponerTipoTextos() throws Exception
	{
	}
	/**
	 * Rebuilds the key as code plus separator to select the matching combo line. For example, a
	 * stored code X selects the line whose key is X followed by the separator.
	 */
	public void mostrarDatos() throws Exception
	{
		
		cmbCODIGOLIMITESPARAMETROS.setValueTabla(moEQUIPOSMEDICIONDESVIOS.getCODIGOLIMITESPARAMETROS().getString() + JFilaDatosDefecto.mcsSeparacion1);
	}
	/**
	 * Takes field 0 of the current combo row, the bare code without the separator, puts it into
	 * the record, and then runs the record's own validation, which may throw.
	 */
	public void establecerDatos() throws Exception
	{
		moEQUIPOSMEDICIONDESVIOS.getCODIGOLIMITESPARAMETROS().setValue(cmbCODIGOLIMITESPARAMETROS.getFilaActual().msCampo(0));
		moEQUIPOSMEDICIONDESVIOS.validarCampos();
	}
	/**
	 * The mode is read before guardar, so actualizarPadre gets the mode the edit started in
	 * whatever the save does. A failed save throws its message instead of updating the parent.
	 */
	public void aceptar() throws Exception
	{
		int lModo;
		IResultado loResult;
		lModo=moEQUIPOSMEDICIONDESVIOS.moList.getModoTabla();
		loResult=moEQUIPOSMEDICIONDESVIOS.guardar();
		if(loResult.getBien())
			actualizarPadre(lModo);
		else throw new Exception(loResult.getMensaje());
	}
	/**
	 * The form's preferred bounds are 740 by 400 at the origin.
	 */
	public Rectangulo getTanano()
	{
		return new Rectangulo(0,0,740,400);
	}
	
    /**
     * Lays out one "General" tab. Each label takes one cell and its field ends the row with
     * REMAINDER, so every label and field pair forms one row. The lookup panel carries its own
     * label and spans a whole row by itself.
     */
    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        jPanelGENERAL = new JPanel();
        lblCODIGOEQUIPOMEDICIONDESVIO = new JLabelCZ();
        txtCODIGOEQUIPOMEDICIONDESVIO = new JTextFieldCZ();
        jPanelCODIGOEQUIPOMEDICION = new JPanelBusqueda();
        lblFECHADESDE = new JLabelCZ();
        txtFECHADESDE = new JTextFieldCZ();
        lblFECHAHASTA = new JLabelCZ();
        txtFECHAHASTA = new JTextFieldCZ();
        lblCODIGOLIMITESPARAMETROS = new JLabelCZ();
        cmbCODIGOLIMITESPARAMETROS = new JComboBoxCZ();
        lblRANGODESDE = new JLabelCZ();
        txtRANGODESDE = new JTextFieldCZ();
        lblRANGOHASTA = new JLabelCZ();
        txtRANGOHASTA = new JTextFieldCZ();
        lblDESVIO = new JLabelCZ();
        txtDESVIO = new JTextFieldCZ();
        jPanelEspaciador = new JPanel();

        setLayout(new GridBagLayout());

        jPanelGENERAL.setLayout(new GridBagLayout());

        lblCODIGOEQUIPOMEDICIONDESVIO.setText("CODIGOEQUIPOMEDICIONDESVIO");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblCODIGOEQUIPOMEDICIONDESVIO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtCODIGOEQUIPOMEDICIONDESVIO, gridBagConstraints);

        jPanelCODIGOEQUIPOMEDICION.setLabel("CODIGOEQUIPOMEDICION");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCODIGOEQUIPOMEDICION, gridBagConstraints);

        lblFECHADESDE.setText("FECHADESDE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblFECHADESDE, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtFECHADESDE, gridBagConstraints);

        lblFECHAHASTA.setText("FECHAHASTA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblFECHAHASTA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtFECHAHASTA, gridBagConstraints);

        // This row uses BOTH fill for the label and combo, unlike the HORIZONTAL fill of the text
        // rows.
        lblCODIGOLIMITESPARAMETROS.setText("limite param");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblCODIGOLIMITESPARAMETROS, gridBagConstraints);

        // The placeholder model shows only until rellenarPantalla clears it and adds the real
        // lines.
        cmbCODIGOLIMITESPARAMETROS.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbCODIGOLIMITESPARAMETROS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbCODIGOLIMITESPARAMETROSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(cmbCODIGOLIMITESPARAMETROS, gridBagConstraints);

        lblRANGODESDE.setText("RANGODESDE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblRANGODESDE, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtRANGODESDE, gridBagConstraints);

        lblRANGOHASTA.setText("RANGOHASTA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblRANGOHASTA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtRANGOHASTA, gridBagConstraints);

        lblDESVIO.setText("DESVIO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblDESVIO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtDESVIO, gridBagConstraints);

        // The spacer takes all the extra width and height with weight 1.0, which keeps the field
        // rows packed at the top of the tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanelGENERAL.add(jPanelEspaciador, gridBagConstraints);

        jTabbedPane1.addTab("General", jPanelGENERAL);

        // The tab pane is the panel's only child and stretches to fill it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jTabbedPane1, gridBagConstraints);

    }

/**
 * No action runs on selection; the chosen code reaches the record only when establecerDatos reads
 * the combo.
 */
private void cmbCODIGOLIMITESPARAMETROSActionPerformed(ActionEvent evt) {
}



}
