/*
 * Shows one record of a monthly billing table in a Swing form and saves it back. setDatos must
 * come first, because every other method except the constructor and initComponents reads
 * moFACTURACIONMENSUAL, which stays null until then. rellenarPantalla binds each column of that
 * record to a label and text field pair. habilitarSegunEdicion unlocks the three key fields only
 * when the table mode is 2. aceptar saves through guardar and either notifies the parent or throws
 * the result's message. A second tab builds a fresh controller for the record's lines each time
 * that tab is selected.
 */
package solnoTra.factMensual.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.tablasControladoras.JT2FACTURACIONMENSUALLINEAS;
import solnoTra.factMensual.tablasExtend.JTEEFACTURACIONMENSUAL;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JPanelGenerico2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Edit panel for a single record. The caller passes the record in through setDatos and later calls
 * getTitulo, rellenarPantalla, habilitarSegunEdicion, establecerDatos and aceptar, all of which
 * depend on it.
 */
public class JPanelFACTURACIONMENSUAL extends JPanelGENERALBASE{
	
	/**
	 * Record being edited, set only by setDatos. Its moList supplies the table mode, the server
	 * and the current row that the other methods use.
	 */
	private JTEEFACTURACIONMENSUAL moFACTURACIONMENSUAL; 

/**
 * Only builds the Swing components. No data is bound here, so the fields stay empty until setDatos
 * and rellenarPantalla have run.
 */
public JPanelFACTURACIONMENSUAL() {
	initComponents();
}
/**
 * Stores the record, the parent controller and the query in fields used later, for example moPadre
 * by actualizarPadre after a save. When poConsulta is null, clonar is skipped and only the three
 * references are stored. Any exception from clonar reaches the caller after the fields have
 * already been assigned.
 */
public void setDatos(JTEEFACTURACIONMENSUAL poFACTURACIONMENSUAL,IPanelControlador poPadre,IConsulta poConsulta) throws Exception{
		
		moFACTURACIONMENSUAL=poFACTURACIONMENSUAL;
		moPadre=poPadre;
		moConsulta=poConsulta;
		if (poConsulta!=null)
			clonar(poConsulta.getList());		
		
	}

/**
 * Builds the window title from a form text that JDatosGeneralesP looks up under the key
 * "FacturacionMensual".
 */
public String getTitulo(){
	String lsResult;
	// In mode 2 the key columns may still be empty, so the title gets the " [Nuevo]" suffix
	// instead. In any other mode the three key values are appended right after the form text with
	// no separator, joined by dashes. With text "Fact", ESTACION "01", ANYO "24" and NUMFACT "5"
	// the result is "Fact01-24-5".
	if (moFACTURACIONMENSUAL.moList.getModoTabla()==2)
		lsResult=JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("FacturacionMensual") +" [Nuevo]";
		else
			lsResult=JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("FacturacionMensual") + moFACTURACIONMENSUAL.getESTACION().getString() +
		"-" +moFACTURACIONMENSUAL.getANYO().getString() +
		"-" +moFACTURACIONMENSUAL.getNUMFACT().getString()
		;
	// Throws a NullPointerException if called before setDatos, because both branches read
	// moFACTURACIONMENSUAL.
	return lsResult;
}
/**
 * Returns the same object passed to setDatos, so changes made through the bound fields are visible
 * to whoever reads this table.
 */
public JSTabla getTabla() {
	return moFACTURACIONMENSUAL;
}

/**
 * Binds each label and its text field to the same column object returned by the record's getter.
 * Label and field therefore refer to one column, and the order follows the layout built in
 * initComponents. A column added to the layout also needs a pair of setField calls here, or its
 * field stays unbound.
 */
public void rellenarPantalla() throws Exception {
	
	// ESTACION, ANYO and NUMFACT are the same three columns used for the title and for the fields
	// that habilitarSegunEdicion toggles.
	lblESTACION.setField(moFACTURACIONMENSUAL.getESTACION());
	txtESTACION.setField(moFACTURACIONMENSUAL.getESTACION());
	lblANYO.setField(moFACTURACIONMENSUAL.getANYO());
	txtANYO.setField(moFACTURACIONMENSUAL.getANYO());
	lblNUMFACT.setField(moFACTURACIONMENSUAL.getNUMFACT());
	txtNUMFACT.setField(moFACTURACIONMENSUAL.getNUMFACT());
	lblFECHAFACT.setField(moFACTURACIONMENSUAL.getFECHAFACT());
	txtFECHAFACT.setField(moFACTURACIONMENSUAL.getFECHAFACT());
	lblTITULAR.setField(moFACTURACIONMENSUAL.getTITULAR());
	txtTITULAR.setField(moFACTURACIONMENSUAL.getTITULAR());
	lblDNICIF.setField(moFACTURACIONMENSUAL.getDNICIF());
	txtDNICIF.setField(moFACTURACIONMENSUAL.getDNICIF());
	lblDOMICILIO.setField(moFACTURACIONMENSUAL.getDOMICILIO());
	txtDOMICILIO.setField(moFACTURACIONMENSUAL.getDOMICILIO());
	lblCP.setField(moFACTURACIONMENSUAL.getCP());
	txtCP.setField(moFACTURACIONMENSUAL.getCP());
	lblLOCALIDAD.setField(moFACTURACIONMENSUAL.getLOCALIDAD());
	txtLOCALIDAD.setField(moFACTURACIONMENSUAL.getLOCALIDAD());
	lblPROVINCIA.setField(moFACTURACIONMENSUAL.getPROVINCIA());
	txtPROVINCIA.setField(moFACTURACIONMENSUAL.getPROVINCIA());
	lblCODIGOCUENTACOBRO.setField(moFACTURACIONMENSUAL.getCODIGOCUENTACOBRO());
	txtCODIGOCUENTACOBRO.setField(moFACTURACIONMENSUAL.getCODIGOCUENTACOBRO());
	lblESCONTADO.setField(moFACTURACIONMENSUAL.getESCONTADO());
	txtESCONTADO.setField(moFACTURACIONMENSUAL.getESCONTADO());
	lblCANTIDADBASETOTALEUR.setField(moFACTURACIONMENSUAL.getCANTIDADBASETOTALEUR());
	txtCANTIDADBASETOTALEUR.setField(moFACTURACIONMENSUAL.getCANTIDADBASETOTALEUR());
	lblIVATOTALEUR.setField(moFACTURACIONMENSUAL.getIVATOTALEUR());
	txtIVATOTALEUR.setField(moFACTURACIONMENSUAL.getIVATOTALEUR());
	lblTARIFAEUR.setField(moFACTURACIONMENSUAL.getTARIFAEUR());
	txtTARIFAEUR.setField(moFACTURACIONMENSUAL.getTARIFAEUR());
	lblIVAEUR.setField(moFACTURACIONMENSUAL.getIVAEUR());
	txtIVAEUR.setField(moFACTURACIONMENSUAL.getIVAEUR());
	lblTARIFAEURMEDIO.setField(moFACTURACIONMENSUAL.getTARIFAEURMEDIO());
	txtTARIFAEURMEDIO.setField(moFACTURACIONMENSUAL.getTARIFAEURMEDIO());
	lblIVAEURMEDIO.setField(moFACTURACIONMENSUAL.getIVAEURMEDIO());
	txtIVAEURMEDIO.setField(moFACTURACIONMENSUAL.getIVAEURMEDIO());
	lblTARIFAEURRUIDO.setField(moFACTURACIONMENSUAL.getTARIFAEURRUIDO());
	txtTARIFAEURRUIDO.setField(moFACTURACIONMENSUAL.getTARIFAEURRUIDO());
	lblIVAEURRUIDO.setField(moFACTURACIONMENSUAL.getIVAEURRUIDO());
	txtIVAEURRUIDO.setField(moFACTURACIONMENSUAL.getIVAEURRUIDO());
	lblLATASAEUR.setField(moFACTURACIONMENSUAL.getLATASAEUR());
	txtLATASAEUR.setField(moFACTURACIONMENSUAL.getLATASAEUR());
	lblTOTALEUR.setField(moFACTURACIONMENSUAL.getTOTALEUR());
	txtTOTALEUR.setField(moFACTURACIONMENSUAL.getTOTALEUR());
}

/**
 * Only the three key fields change state here; every other field keeps whatever enabled state it
 * already had.
 */
public void habilitarSegunEdicion() throws Exception{
	// Mode 2 is the same test getTitulo uses for the " [Nuevo]" suffix. The key fields can be
	// typed into only in that mode and are locked in every other mode.
	if (moFACTURACIONMENSUAL.moList.getModoTabla()==2)
			{
		txtESTACION.setEnabled(true);
		txtANYO.setEnabled(true);
		txtNUMFACT.setEnabled(true);
		}
	else{
		txtESTACION.setEnabled(false);
		txtANYO.setEnabled(false);
		txtNUMFACT.setEnabled(false);
	}
}

public void ponerTipoTextos() throws Exception{
	
}
public void mostrarDatos() throws Exception {
}
/**
 * Delegates validation to the record. Any exception thrown by validarCampos reaches the caller, so
 * a failed check stops the step that called this method.
 */
public void establecerDatos() throws Exception {
	moFACTURACIONMENSUAL.validarCampos();
}
/**
 * Saves the record. On success the parent is told using the mode captured beforehand; on failure
 * the result's message becomes an exception and actualizarPadre is not called.
 */
public void aceptar() throws Exception {
	// Read before guardar, so actualizarPadre receives the mode as it was when the save started,
	// whatever state guardar leaves behind.
	int lModo=getModoTabla();
	IResultado loResult=moFACTURACIONMENSUAL.guardar();
	if (loResult.getBien())
		actualizarPadre(lModo);
	else{
		
		// The message from the failed IResultado is the only detail carried to the caller; the
		// IResultado itself is dropped.
		throw new Exception(loResult.getMensaje());
	}
}

/**
 * Fixed preferred size for the panel. The last two arguments are 740 and 1846-60, which is 1786.
 */
public Rectangulo getTanano()
{
	return new Rectangulo(0,0,740,1846-60);
}


/**
 * Builds the two-tab layout. A GridBagLayout on jPanel1 holds alternating labels and fields, and
 * jPanelGenerico21 is left empty until the lines tab is first selected.
 */
private void initComponents() {

        // All components are created before any layout work, so the listener and the add calls
        // below never see a null component.
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        lblESTACION = new JLabelCZ();
        txtESTACION = new JTextFieldCZ();
        lblANYO = new JLabelCZ();
        txtANYO = new JTextFieldCZ();
        lblNUMFACT = new JLabelCZ();
        txtNUMFACT = new JTextFieldCZ();
        lblFECHAFACT = new JLabelCZ();
        txtFECHAFACT = new JTextFieldCZ();
        lblTITULAR = new JLabelCZ();
        txtTITULAR = new JTextFieldCZ();
        lblDNICIF = new JLabelCZ();
        txtDNICIF = new JTextFieldCZ();
        lblDOMICILIO = new JLabelCZ();
        txtDOMICILIO = new JTextFieldCZ();
        lblCP = new JLabelCZ();
        txtCP = new JTextFieldCZ();
        lblLOCALIDAD = new JLabelCZ();
        txtLOCALIDAD = new JTextFieldCZ();
        lblPROVINCIA = new JLabelCZ();
        txtPROVINCIA = new JTextFieldCZ();
        lblCODIGOCUENTACOBRO = new JLabelCZ();
        txtCODIGOCUENTACOBRO = new JTextFieldCZ();
        lblESCONTADO = new JLabelCZ();
        txtESCONTADO = new JTextFieldCZ();
        lblCANTIDADBASETOTALEUR = new JLabelCZ();
        txtCANTIDADBASETOTALEUR = new JTextFieldCZ();
        lblIVATOTALEUR = new JLabelCZ();
        txtIVATOTALEUR = new JTextFieldCZ();
        lblTARIFAEUR = new JLabelCZ();
        txtTARIFAEUR = new JTextFieldCZ();
        lblIVAEUR = new JLabelCZ();
        txtIVAEUR = new JTextFieldCZ();
        lblTARIFAEURMEDIO = new JLabelCZ();
        txtTARIFAEURMEDIO = new JTextFieldCZ();
        lblIVAEURMEDIO = new JLabelCZ();
        txtIVAEURMEDIO = new JTextFieldCZ();
        lblTARIFAEURRUIDO = new JLabelCZ();
        txtTARIFAEURRUIDO = new JTextFieldCZ();
        lblIVAEURRUIDO = new JLabelCZ();
        txtIVAEURRUIDO = new JTextFieldCZ();
        lblLATASAEUR = new JLabelCZ();
        txtLATASAEUR = new JTextFieldCZ();
        lblTOTALEUR = new JLabelCZ();
        txtTOTALEUR = new JTextFieldCZ();
        jPanelEspaciador = new JPanel();
        jPanelGenerico21 = new JPanelGenerico2();

        setLayout(new BorderLayout());

        // Registered before any tab is added. Adding the first tab can select index 0 and notify
        // the listener while moFACTURACIONMENSUAL is still null; the index test in the handler
        // stops that event from reading it.
        jTabbedPane1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jTabbedPane1StateChanged(evt);
            }
        });

        // Labels have no weightx, so extra width goes only to the fields. Each field has weightx
        // 0.1, so fields sharing a row split the spare width evenly.
        jPanel1.setLayout(new GridBagLayout());

        lblESTACION.setText("ESTACION");
        // A new GridBagConstraints is created for every component, so no settings such as
        // gridwidth carry over from one add to the next.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblESTACION, gridBagConstraints1);

        // Without a REMAINDER gridwidth this field does not end the row. ESTACION, ANYO and
        // NUMFACT therefore share one row, which txtNUMFACT closes.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtESTACION, gridBagConstraints1);

        lblANYO.setText("ANYO");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblANYO, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtANYO, gridBagConstraints1);

        lblNUMFACT.setText("NUMFACT");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblNUMFACT, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        // REMAINDER ends the row after this field. Each field that sets it closes its row, so the
        // next label starts a new line.
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtNUMFACT, gridBagConstraints1);

        lblFECHAFACT.setText("FECHAFACT");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblFECHAFACT, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtFECHAFACT, gridBagConstraints1);

        lblTITULAR.setText("TITULAR");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblTITULAR, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtTITULAR, gridBagConstraints1);

        lblDNICIF.setText("DNICIF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblDNICIF, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtDNICIF, gridBagConstraints1);

        lblDOMICILIO.setText("DOMICILIO");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblDOMICILIO, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtDOMICILIO, gridBagConstraints1);

        lblCP.setText("CP");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblCP, gridBagConstraints1);

        // No REMAINDER here, so CP and LOCALIDAD sit on the same row, which txtLOCALIDAD closes.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtCP, gridBagConstraints1);

        lblLOCALIDAD.setText("LOCALIDAD");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblLOCALIDAD, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtLOCALIDAD, gridBagConstraints1);

        lblPROVINCIA.setText("PROVINCIA");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblPROVINCIA, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtPROVINCIA, gridBagConstraints1);

        lblCODIGOCUENTACOBRO.setText("CODIGOCUENTACOBRO");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblCODIGOCUENTACOBRO, gridBagConstraints1);

        // Same pattern as CP: CODIGOCUENTACOBRO and ESCONTADO share a row, which txtESCONTADO
        // closes.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtCODIGOCUENTACOBRO, gridBagConstraints1);

        lblESCONTADO.setText("ESCONTADO");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblESCONTADO, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtESCONTADO, gridBagConstraints1);

        lblCANTIDADBASETOTALEUR.setText("CANTIDADBASETOTALEUR");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblCANTIDADBASETOTALEUR, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtCANTIDADBASETOTALEUR, gridBagConstraints1);

        lblIVATOTALEUR.setText("IVATOTALEUR");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblIVATOTALEUR, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtIVATOTALEUR, gridBagConstraints1);

        lblTARIFAEUR.setText("TARIFAEUR");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblTARIFAEUR, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtTARIFAEUR, gridBagConstraints1);

        lblIVAEUR.setText("IVAEUR");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblIVAEUR, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtIVAEUR, gridBagConstraints1);

        lblTARIFAEURMEDIO.setText("TARIFAEURMEDIO");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblTARIFAEURMEDIO, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtTARIFAEURMEDIO, gridBagConstraints1);

        lblIVAEURMEDIO.setText("IVAEURMEDIO");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblIVAEURMEDIO, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtIVAEURMEDIO, gridBagConstraints1);

        lblTARIFAEURRUIDO.setText("TARIFAEURRUIDO");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblTARIFAEURRUIDO, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtTARIFAEURRUIDO, gridBagConstraints1);

        lblIVAEURRUIDO.setText("IVAEURRUIDO");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblIVAEURRUIDO, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtIVAEURRUIDO, gridBagConstraints1);

        lblLATASAEUR.setText("LATASAEUR");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblLATASAEUR, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtLATASAEUR, gridBagConstraints1);

        lblTOTALEUR.setText("TOTALEUR");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblTOTALEUR, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtTOTALEUR, gridBagConstraints1);

        // The spacer takes all extra weight in both directions. This keeps the rows packed at the
        // top left of the tab instead of spread over the panel's height.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        jPanel1.add(jPanelEspaciador, gridBagConstraints1);

        // Index 0 is the field tab. The handler treats any index above 0 as a request for the
        // lines view.
        jTabbedPane1.addTab("General", jPanel1);

        // Added empty; its controller is set only from jTabbedPane1StateChanged.
        jTabbedPane1.addTab("Inspecciones", jPanelGenerico21);

        // The "Center" string is the BorderLayout center constraint, so the tab pane fills the
        // whole panel.
        add(jTabbedPane1, "Center");

    }

// Carga las líneas al pasar a una pestaña distinta de la general
private void jTabbedPane1StateChanged(ChangeEvent evt) {
	// The listener cannot throw checked exceptions, so any failure while building the controller
	// is reported through JMsgBox and logged instead of being passed on.
	try {
		// Each change to index 1 builds a new JT2FACTURACIONMENSUALLINEAS from the record's
		// server, the general data, the "FacturacionMensual" key and the current row. Returning to
		// tab 0 leaves the last controller in place.
		if (jTabbedPane1.getSelectedIndex()>0)
			jPanelGenerico21.setControlador(new JT2FACTURACIONMENSUALLINEAS(moFACTURACIONMENSUAL.moList.moServidor,JDatosGeneralesP.getDatosGenerales(),"FacturacionMensual",moFACTURACIONMENSUAL.moList.moFila()));
	} catch (Exception e) {
		JMsgBox.mensajeErrorYLog(this, e);
	}
}


    /**
     * Filled by initComponents. In rellenarPantalla each lbl field and the txt field of the same
     * name are bound to one column of moFACTURACIONMENSUAL.
     */
    private JPanel jPanel1;
    private JPanel jPanelEspaciador;
    /**
     * Gets its controller only once a tab other than the first is selected; before that it has
     * none.
     */
    private JPanelGenerico2 jPanelGenerico21;
    /**
     * Its change listener is the only place where the lines controller is created.
     */
    private JTabbedPane jTabbedPane1;
    private JLabelCZ lblANYO;
    private JLabelCZ lblCANTIDADBASETOTALEUR;
    private JLabelCZ lblCODIGOCUENTACOBRO;
    private JLabelCZ lblCP;
    private JLabelCZ lblDNICIF;
    private JLabelCZ lblDOMICILIO;
    private JLabelCZ lblESCONTADO;
    private JLabelCZ lblESTACION;
    private JLabelCZ lblFECHAFACT;
    private JLabelCZ lblIVAEUR;
    private JLabelCZ lblIVAEURMEDIO;
    private JLabelCZ lblIVAEURRUIDO;
    private JLabelCZ lblIVATOTALEUR;
    private JLabelCZ lblLATASAEUR;
    private JLabelCZ lblLOCALIDAD;
    private JLabelCZ lblNUMFACT;
    private JLabelCZ lblPROVINCIA;
    private JLabelCZ lblTARIFAEUR;
    private JLabelCZ lblTARIFAEURMEDIO;
    private JLabelCZ lblTARIFAEURRUIDO;
    private JLabelCZ lblTITULAR;
    private JLabelCZ lblTOTALEUR;
    private JTextFieldCZ txtANYO;
    private JTextFieldCZ txtCANTIDADBASETOTALEUR;
    private JTextFieldCZ txtCODIGOCUENTACOBRO;
    private JTextFieldCZ txtCP;
    private JTextFieldCZ txtDNICIF;
    private JTextFieldCZ txtDOMICILIO;
    private JTextFieldCZ txtESCONTADO;
    /**
     * One of the three key fields that habilitarSegunEdicion enables only in mode 2, together with
     * txtANYO and txtNUMFACT.
     */
    private JTextFieldCZ txtESTACION;
    private JTextFieldCZ txtFECHAFACT;
    private JTextFieldCZ txtIVAEUR;
    private JTextFieldCZ txtIVAEURMEDIO;
    private JTextFieldCZ txtIVAEURRUIDO;
    private JTextFieldCZ txtIVATOTALEUR;
    private JTextFieldCZ txtLATASAEUR;
    private JTextFieldCZ txtLOCALIDAD;
    private JTextFieldCZ txtNUMFACT;
    private JTextFieldCZ txtPROVINCIA;
    private JTextFieldCZ txtTARIFAEUR;
    private JTextFieldCZ txtTARIFAEURMEDIO;
    private JTextFieldCZ txtTARIFAEURRUIDO;
    private JTextFieldCZ txtTITULAR;
    /**
     * Last field in the layout; the spacer added after it absorbs any spare height.
     */
    private JTextFieldCZ txtTOTALEUR;
	

}
