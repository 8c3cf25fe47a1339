/*
 * Lets a user check a taxi's taximeter during a vehicle inspection. The code loads the inspection
 * and its registration row into Swing fields, recomputes expected distances and times as the user
 * types, and writes everything back for saving. Data flows from mostrarDatos into fields and
 * tariff labels. User edits then pass through textValueChanged and itemStateChanged into calcular
 * and calcularTiempos, which paint five error fields. mostrarResultado reads those fields'
 * background colours as the only pass or fail record. A shared flag, mbDesactivarChange, mutes
 * every listener while a record loads. setDatos must run before rellenarPantalla and mostrarDatos,
 * because both use the server and inspection it stores, and establecerDatos then aceptar put the
 * screen back into the record and save it.
 */
package solnoTra.plugInTaxis.forms;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInTaxis.tablasExtend.JTEETAXIMETROSMODELO;
import solnoTra.plugInTaxis.tablasExtend.JTEETAXISMUNICIPIOSMARCAS;
import solnoTra.plugInTaxis.tablasExtend.JTEETAXISNEUMATICOS;
import solnoTra.plugInTaxis.tablasExtend.JTEETAXISREPARADOR;
import solnoTra.plugInTaxis.tablasExtend.JTEETAXISTARIFAS;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.JTEEUSUARIOS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import utiles.JCadenas;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.panelesGenericos.JPanelBusqueda;
import utilesGUIx.panelesGenericos.JPanelBusquedaCombo;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/**
 * Edit panel for the taximeter part of an inspection. It checks three distance lines and two time
 * lines. For each one it computes an exact value and a tolerance band from the selected tariff.
 * Any line outside its band turns the overall result to ERROR, which is stored as code "D";
 * otherwise the code is "F".
 */
public class JPanelDefectosTaximetros extends JPanelGENERALBASE implements ItemListener, FocusListener, TextListener {

	private static final long serialVersionUID = 1L;
	/**
	 * mostrarResultado matches this colour by reference, so a failing field must be painted
	 * through ponerColor with this constant. Another Color instance with the same red would not
	 * count as a failure.
	 */
	private static final Color mcoError=Color.RED;
	/**
	 * The pass colour for the error fields and the result label. mostrarResultado never compares
	 * against it, only against mcoError, so a field is either failed or counts as a pass, whatever
	 * other colour it has.
	 */
	private static final Color mcoBueno=Color.GREEN;
	/**
	 * These two texts also carry state. establecerDatos stores "D" only when lblResultado equals
	 * mcsError exactly, so renaming either string changes what gets saved.
	 */
	private static final String mcsError="ERROR";
	/**
	 * Shown as the result whenever no error field is painted red. mostrarDatos compares the label
	 * against mcsError, not against this text, when it chooses the label colour after loading.
	 */
	private static final String mcsBueno="CORRECTO";
	
	/**
	 * Taken from the inspection's list in setDatos. Every table read here passes it: registration,
	 * tariffs, tyres, checksum, repairer and the search parameters. Until setDatos runs it is
	 * null.
	 */
	private IServerServidorDatos moServer;
	/**
	 * The record being edited. mostrarDatos reads every taximeter column from it, establecerDatos
	 * writes them back, and getTabla hands it to the base panel.
	 */
	private JTEEINSPECCIONES moINSPECCIONES;
	/**
	 * Reloaded on each mostrarDatos from the registration code stored in the inspection. Only its
	 * plate and chassis number are used, and only for display.
	 */
	private JTEEMATRICULAS moMATRICULAS;
	/**
	 * True while mostrarDatos loads the record. Every listener checks it and does nothing while it
	 * is set, so filling fields and combos starts no tariff lookups and no partial recalculations.
	 */
	private boolean mbDesactivarChange=false;
	/** Creates new form JPanelDefectosTaximetros */
	public JPanelDefectosTaximetros() {
		// The components must exist before anadirListeners registers this panel on them.
		initComponents();
		// Registered once for the panel's lifetime. The listeners are never removed, so loading a
		// record relies on mbDesactivarChange rather than on detaching them.
		anadirListeners();
  }

	/**
	 * The inspection must already be bound to a list with a server, because every lookup this
	 * panel makes uses that server.
	 */
	public void setDatos(JTEEINSPECCIONES poINSPECCIONES,IPanelControlador poPadre) throws Exception {
		moINSPECCIONES=poINSPECCIONES;
		// The server is read through the inspection's list, so setDatos fails at once if that list
		// is not set, before any lookup is attempted.
		moServer=poINSPECCIONES.moList.moServidor;
		// The inspection and server are stored before the base panel receives the controller, so
		// anything that call sets off can already use them.
		setDatos(poPadre);
	}
	
	/**
	 * A new record (table mode 2) gets a fixed "[Nuevo]" suffix. Otherwise the inspection number
	 * is appended to the text with no separator. If reading the number fails, the error is logged
	 * and an empty title is returned.
	 */
	@Override
	public String getTitulo() {
		String lsResult="";
		// 2: modo de inserción (registro nuevo)
		if (moINSPECCIONES.moList.getModoTabla()==2)
			lsResult=JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("INSPECCIONES")+" [Nuevo]";
		else
	  try {
	  	lsResult=JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("INSPECCIONES")+moINSPECCIONES.msNumeroInspeccion();
	  }catch (Exception ex) {
	  	// Logged only, so a failure here never blocks opening the form.
	  	JDepuracion.anadirTexto(this.getClass().getName(),ex);
	  }
		return lsResult;
	}

	@Override
	public JSTabla getTabla() {
		// Null until setDatos has stored an inspection.
		return moINSPECCIONES;
	}
	/**
	 * Prepares the lookups and field states once, before any record is shown. The derived fields
	 * are made both non-editable and non-focusable, so the user can neither type into them nor tab
	 * through them. Their values come only from calcular and calcularTiempos.
	 */
	@Override
	public void rellenarPantalla() throws Exception {
	 // The mechanic search is configured from the users table with the general data. mostrarDatos
	 // later fills it with the stored user, or with the current user when the record has none.
	 jPanelMecanico.setDatos(JTEEUSUARIOS.getParamPanelBusq(moServer, JDatosGeneralesP.getDatosGenerales()));
	 // Plate, date and chassis number are display-only. mostrarDatos fills them from the
	 // registration row and the inspection, and establecerDatos never writes these three fields
	 // back.
	 txtFECHA.setEditable(false);
	 txtBASTIDOR.setEditable(false);
	 txtMATRICULA.setEditable(false);
	 // The deformation factor and the checksum are filled by lookups in itemStateChanged or loaded
	 // from the record. They are never typed, yet establecerDatos saves both.
	 txtFACTORDEFORM.setEditable(false);
	 txtCHECKSUM.setEditable(false);
	 txtFECHA.setFocusable(false);
	 txtBASTIDOR.setFocusable(false);
	 txtMATRICULA.setFocusable(false);
	 txtFACTORDEFORM.setFocusable(false);
	 txtCHECKSUM.setFocusable(false);
	 txtMATRICULA.setEditable(false);
	 txtBASTIDOR.setEditable(false);
	 txtFECHA.setEditable(false);

	 // The error percentages are outputs of calcular and calcularTiempos. Their background colour,
	 // not their text, is what mostrarResultado reads to decide the overall result.
	 txtERRORPORCENT1.setEditable(false);
	 txtERRORPORCENT2.setEditable(false);
	 txtERRORPORCENT3.setEditable(false);
	 txtTERRORPORCENT1.setEditable(false);
	 txtTERRORPORCENT2.setEditable(false);

	 txtFACTORDEFORM.setEditable(false);
	 // For distance lines these SALTO fields receive the corrected distance from calcular. The
	 // time lines' TSALTO fields are only ever emptied by quitarTodoLinea, never filled by
	 // calcularTiempos.
	 txtSALTO1.setEditable(false);
	 txtSALTO1.setFocusable(false);
	 txtSALTO2.setEditable(false);
	 txtSALTO2.setFocusable(false);
	 txtSALTO3.setEditable(false);
	 txtSALTO3.setFocusable(false);

	 // Exact value and band limits are rewritten on every recalculation of their line, so they are
	 // locked like the other derived fields.
	 txtEXACTO1.setEditable(false);
	 txtEXACTO1.setFocusable(false);
	 txtEXACTO2.setEditable(false);
	 txtEXACTO2.setFocusable(false);
	 txtEXACTO3.setEditable(false);
	 txtEXACTO3.setFocusable(false);
	 txtLIMITEINFERIOR1.setEditable(false);
	 txtLIMITEINFERIOR1.setFocusable(false);
	 txtLIMITEINFERIOR2.setEditable(false);
	 txtLIMITEINFERIOR2.setFocusable(false);
	 txtLIMITEINFERIOR3.setEditable(false);
	 txtLIMITEINFERIOR3.setFocusable(false);
	 txtLIMITESUPERIOR1.setEditable(false);
	 txtLIMITESUPERIOR1.setFocusable(false);
	 txtLIMITESUPERIOR2.setEditable(false);
	 txtLIMITESUPERIOR2.setFocusable(false);
	 txtLIMITESUPERIOR3.setEditable(false);
	 txtLIMITESUPERIOR3.setFocusable(false);
	 txtERRORPORCENT1.setEditable(false);
	 txtERRORPORCENT1.setFocusable(false);
	 txtERRORPORCENT2.setEditable(false);
	 txtERRORPORCENT2.setFocusable(false);
	 txtERRORPORCENT3.setEditable(false);
	 txtERRORPORCENT3.setFocusable(false);
	 txtTSALTO1.setEditable(false);
	 txtTSALTO1.setFocusable(false);
	 txtTSALTO2.setEditable(false);
	 txtTSALTO2.setFocusable(false);
	 txtTEXACTO1.setEditable(false);
	 txtTEXACTO1.setFocusable(false);
	 txtTEXACTO2.setEditable(false);
	 txtTEXACTO2.setFocusable(false);
	 txtTLIMITEINFERIOR1.setEditable(false);
	 txtTLIMITEINFERIOR1.setFocusable(false);
	 txtTLIMITEINFERIOR2.setEditable(false);
	 txtTLIMITEINFERIOR2.setFocusable(false);
	 txtTLIMITESUPERIOR1.setEditable(false);
	 txtTLIMITESUPERIOR1.setFocusable(false);
	 txtTLIMITESUPERIOR2.setEditable(false);
	 txtTLIMITESUPERIOR2.setFocusable(false);
	 txtTERRORPORCENT1.setEditable(false);
	 txtTERRORPORCENT1.setFocusable(false);
	 txtTERRORPORCENT2.setEditable(false);
	 txtTERRORPORCENT2.setFocusable(false);

	 // Road width stays hidden, but mostrarDatos still loads it and establecerDatos still writes
	 // it back, so the stored value is kept as it was.
	 lblANCHOVIA.setVisible(false);
	 txtANCHOVIA.setVisible(false);
	 
	 // calcularTiempos rounds time errors to three decimals and calcular rounds distance errors to
	 // two. These display formats use the same precision.
	 txtTERRORPORCENT1.setFormato("###0.000");
	 txtTERRORPORCENT2.setFormato("###0.000");

	 txtERRORPORCENT1.setFormato("###0.00");
	 txtERRORPORCENT2.setFormato("###0.00");
	 txtERRORPORCENT3.setFormato("###0.00");

	 // The province and municipality panel must be filled before refrescarCombosDespuesMuni runs,
	 // because that method reads the codes from it to filter the tariffs.
	 jPanelMUNICIPIO.setDatos(moINSPECCIONES.getAtribTaxiPROVINCIA(),moINSPECCIONES.getAtribTaxiMUNICIPIO());
	 jPanelMUNICIPIO.rellenarPantalla();

	// The repairer search parameters have their controller cleared before use. The tyre and
	// taximeter model searches below keep the parameters as returned.
	JPanelBusquedaParametros loParam=JTEETAXISREPARADOR.getParamPanelBusq(moServer, getParametros().getMostrarPantalla()); 
	loParam.moControlador=null;
  jPanelREPARADOR.setDatos(loParam);
	// The tyre and taximeter model searches drive itemStateChanged, which fills the deformation
	// factor and the checksum from these tables.
	jPanelMODELONEUMATICO.setDatos(JTEETAXISNEUMATICOS.getParamPanelBusq(moServer, getParametros().getMostrarPantalla()));
  jPanelMODELOTAXIMETRO.setDatos(JTEETAXIMETROSMODELO.getParamPanelBusq(moServer, getParametros().getMostrarPantalla()));
	}

	@Override
	public void habilitarSegunEdicion() throws Exception {
		
	}
	
	/**
	 * Each input and derived field takes the type of the column it is loaded from and saved to.
	 */
	@Override
	public void ponerTipoTextos() throws Exception {
    // Each type comes from the same attribute the field is loaded from in mostrarDatos and saved
    // to in establecerDatos. Changing a column mapping therefore means changing it in all three
    // methods.
    txtDISTANCIARRECORRIDA1.setTipoBD(moINSPECCIONES.getAtribTaxiDistRecorrida1().getTipo());
    txtDISTANCIARRECORRIDA2.setTipoBD(moINSPECCIONES.getAtribTaxiDistRecorrida2().getTipo());
    txtDISTANCIARRECORRIDA3.setTipoBD(moINSPECCIONES.getAtribTaxiDistRecorrida3().getTipo());

    txtTIEMPOTRANSCURRIDO1.setTipoBD(moINSPECCIONES.getAtribTaxiTiempoTranscurrido1().getTipo());
    txtTIEMPOTRANSCURRIDO2.setTipoBD(moINSPECCIONES.getAtribTaxiTiempoTranscurrido2().getTipo());

    txtMONEDA1.setTipoBD(moINSPECCIONES.getAtribTaxiDistMoneda1().getTipo());
    txtMONEDA2.setTipoBD(moINSPECCIONES.getAtribTaxiDistMoneda2().getTipo());
    txtMONEDA3.setTipoBD(moINSPECCIONES.getAtribTaxiDistMoneda3().getTipo());

    txtTMONEDA1.setTipoBD(moINSPECCIONES.getAtribTaxiTiempoMoneda1().getTipo());
    txtTMONEDA2.setTipoBD(moINSPECCIONES.getAtribTaxiTiempoMoneda2().getTipo());

    // The derived fields are typed too, because establecerDatos saves them alongside the typed
    // inputs.
    txtSALTO1.setTipoBD(moINSPECCIONES.getAtribTaxiDistSalto1().getTipo());
    txtSALTO2.setTipoBD(moINSPECCIONES.getAtribTaxiDistSalto2().getTipo());
    txtSALTO3.setTipoBD(moINSPECCIONES.getAtribTaxiDistSalto3().getTipo());

    txtTSALTO1.setTipoBD(moINSPECCIONES.getAtribTaxiTiempoSalto1().getTipo());
    txtTSALTO2.setTipoBD(moINSPECCIONES.getAtribTaxiTiempoSalto2().getTipo());

    txtLIMITEINFERIOR1.setTipoBD(moINSPECCIONES.getAtribTaxiDistLimiteInf1().getTipo()); 
    txtLIMITEINFERIOR2.setTipoBD(moINSPECCIONES.getAtribTaxiDistLimiteInf2().getTipo()); 
    txtLIMITEINFERIOR3.setTipoBD(moINSPECCIONES.getAtribTaxiDistLimiteInf3().getTipo()); 

    txtTLIMITEINFERIOR1.setTipoBD(moINSPECCIONES.getAtribTaxiTiempoLimiteInf1().getTipo()); 
    txtTLIMITEINFERIOR2.setTipoBD(moINSPECCIONES.getAtribTaxiTiempoLimiteInf2().getTipo()); 

    txtLIMITESUPERIOR1.setTipoBD(moINSPECCIONES.getAtribTaxiDistLimiteSup1().getTipo()); 
    txtLIMITESUPERIOR2.setTipoBD(moINSPECCIONES.getAtribTaxiDistLimiteSup2().getTipo()); 
    txtLIMITESUPERIOR3.setTipoBD(moINSPECCIONES.getAtribTaxiDistLimiteSup3().getTipo()); 

    txtTLIMITESUPERIOR1.setTipoBD(moINSPECCIONES.getAtribTaxiTiempoLimiteSup1().getTipo()); 
    txtTLIMITESUPERIOR2.setTipoBD(moINSPECCIONES.getAtribTaxiTiempoLimiteSup2().getTipo()); 

    txtEXACTO1.setTipoBD(moINSPECCIONES.getAtribTaxiDistExacto1().getTipo());
    txtEXACTO2.setTipoBD(moINSPECCIONES.getAtribTaxiDistExacto2().getTipo());
    txtEXACTO3.setTipoBD(moINSPECCIONES.getAtribTaxiDistExacto3().getTipo());

    txtTEXACTO1.setTipoBD(moINSPECCIONES.getAtribTaxiTiempoExacto1().getTipo());
    txtTEXACTO2.setTipoBD(moINSPECCIONES.getAtribTaxiTiempoExacto2().getTipo());

    // The error fields receive a database type here, while their display formats were set in
    // rellenarPantalla.
    txtERRORPORCENT1.setTipoBD(moINSPECCIONES.getAtribTaxiDistErrorPorcent1().getTipo());
    txtERRORPORCENT2.setTipoBD(moINSPECCIONES.getAtribTaxiDistErrorPorcent2().getTipo());
    txtERRORPORCENT3.setTipoBD(moINSPECCIONES.getAtribTaxiDistErrorPorcent3().getTipo());

    txtTERRORPORCENT1.setTipoBD(moINSPECCIONES.getAtribTaxiTiempoErrorPorcent1().getTipo());
    txtTERRORPORCENT2.setTipoBD(moINSPECCIONES.getAtribTaxiTiempoErrorPorcent2().getTipo());
    txtANCHOVIA.setTipoBD(moINSPECCIONES.getAtribTaxiAnchoVia().getTipo());

    // The municipality panel types its own province and municipality fields.
    jPanelMUNICIPIO.ponerTipoTextos();

	}

	/**
	 * Loads the record into the panel with the listeners muted. The order matters: first the
	 * municipality, then the tariff combos refilled for it, then the stored tariff numbers
	 * selected, and only then the full recalculation. The recalculation needs every input and
	 * tariff label already in place.
	 */
	@Override
	public void mostrarDatos() throws Exception {
		// Reset in the finally block, so an exception while loading never leaves the panel
		// ignoring user changes.
		mbDesactivarChange=true;
		try {
		// Plate and chassis number come from the registration row the inspection refers to, not
		// from the inspection itself.
		moMATRICULAS=JTEEMATRICULAS.getTabla(moINSPECCIONES.getCODIGOMATRICULA().getString(),moServer);
		
		// Display only. A change to the registration row after loading is not seen until
		// mostrarDatos runs again.
		txtMATRICULA.setText(moMATRICULAS.getMATRICULA().getString());
		// The inspection date is shown as stored. establecerDatos may later replace the stored
		// date with the current moment or the registration date, without updating this field.
		txtFECHA.setText(moINSPECCIONES.getFINSP().getString());
		txtBASTIDOR.setText(moMATRICULAS.getBASTIDOR().getString());
		
    // Tariff prices are shown as stored in the inspection and are not looked up again. The lookup
    // in itemStateChanged runs only when the user picks a tariff afterwards.
    lblBB1.setText(moINSPECCIONES.getAtribTaxiDistBB1().getString());
    lblBB2.setText(moINSPECCIONES.getAtribTaxiDistBB2().getString());
    lblBB3.setText(moINSPECCIONES.getAtribTaxiDistBB3().getString());

    lblTBB1.setText(moINSPECCIONES.getAtribTaxiTiempoBB1().getString());
    lblTBB2.setText(moINSPECCIONES.getAtribTaxiTiempoBB2().getString());

    lblPK1.setText(moINSPECCIONES.getAtribTaxiDistPKm1().getString());
    lblPK2.setText(moINSPECCIONES.getAtribTaxiDistPKm2().getString());
    lblPK3.setText(moINSPECCIONES.getAtribTaxiDistPKm3().getString());

    lblTPK1.setText(moINSPECCIONES.getAtribTaxiTiempoPKm1().getString());
    lblTPK2.setText(moINSPECCIONES.getAtribTaxiTiempoPKm2().getString());

    lblPH1.setText(moINSPECCIONES.getAtribTaxiDistPH1().getString());
    lblPH2.setText(moINSPECCIONES.getAtribTaxiDistPH2().getString());
    lblPH3.setText(moINSPECCIONES.getAtribTaxiDistPH3().getString());

    lblTPH1.setText(moINSPECCIONES.getAtribTaxiTiempoPH1().getString());
    lblTPH2.setText(moINSPECCIONES.getAtribTaxiTiempoPH2().getString());

    lblMP1.setText(moINSPECCIONES.getAtribTaxiDistMinPerc1().getString());
    lblMP2.setText(moINSPECCIONES.getAtribTaxiDistMinPerc2().getString());
    lblMP3.setText(moINSPECCIONES.getAtribTaxiDistMinPerc3().getString());

    lbltMP1.setText(moINSPECCIONES.getAtribTaxiTiempoMinPerc1().getString());
    lbltMP2.setText(moINSPECCIONES.getAtribTaxiTiempoMinPerc2().getString());
    // These four labels feed the calculations directly. lblMargenDist and lblMargentiempo set the
    // band widths, lblTiempoReacc is subtracted from measured times, and lblDESVCALIBRAC raises
    // measured distances.
    lblMargenDist.setText(moINSPECCIONES.getAtribToleranciaDistPorcent().getString());
    lblMargentiempo.setText(moINSPECCIONES.getAtribTaxiToleranciaTiempoPorcent().getString());
    lblTiempoReacc.setText(moINSPECCIONES.getAtribTaxiTiempoReaccion().getString());
    lblDESVCALIBRAC.setText(moINSPECCIONES.getAtribTaximetroDesvCAlibrac().getString());
    
    // An empty tolerance, reaction time or calibration deviation falls back to the general
    // defaults. establecerDatos saves these labels back, so the default in force at save time
    // becomes part of the record.
    if (moINSPECCIONES.getAtribToleranciaDistPorcent().isVacio())
      lblMargenDist.setText(moINSPECCIONES.getDatosGenerales().getTAXISMargenDist());
    if (moINSPECCIONES.getAtribTaxiToleranciaTiempoPorcent().isVacio())
      lblMargentiempo.setText(moINSPECCIONES.getDatosGenerales().getTAXISMargentiempo());
    if (moINSPECCIONES.getAtribTaxiTiempoReaccion().isVacio())
      lblTiempoReacc.setText(moINSPECCIONES.getDatosGenerales().getTAXISTiempoReacc());
    if (moINSPECCIONES.getAtribTaximetroDesvCAlibrac().isVacio())
      lblDESVCALIBRAC.setText(moINSPECCIONES.getDatosGenerales().getTAXISDESVCALIBRAC());


    // Loaded while the flag is set, so these text changes do not reach textValueChanged.
    // calcularTodo below computes every line once instead.
    txtDISTANCIARRECORRIDA1.setValueTabla(moINSPECCIONES.getAtribTaxiDistRecorrida1().getString());
    txtDISTANCIARRECORRIDA2.setValueTabla(moINSPECCIONES.getAtribTaxiDistRecorrida2().getString());
    txtDISTANCIARRECORRIDA3.setValueTabla(moINSPECCIONES.getAtribTaxiDistRecorrida3().getString());

    txtTIEMPOTRANSCURRIDO1.setValueTabla(moINSPECCIONES.getAtribTaxiTiempoTranscurrido1().getString());
    txtTIEMPOTRANSCURRIDO2.setValueTabla(moINSPECCIONES.getAtribTaxiTiempoTranscurrido2().getString());

    txtMONEDA1.setValueTabla(moINSPECCIONES.getAtribTaxiDistMoneda1().getString());
    txtMONEDA2.setValueTabla(moINSPECCIONES.getAtribTaxiDistMoneda2().getString());
    txtMONEDA3.setValueTabla(moINSPECCIONES.getAtribTaxiDistMoneda3().getString());

    txtTMONEDA1.setValueTabla(moINSPECCIONES.getAtribTaxiTiempoMoneda1().getString());
    txtTMONEDA2.setValueTabla(moINSPECCIONES.getAtribTaxiTiempoMoneda2().getString());

    // Derived values are loaded as stored. calcularTodo below overwrites every line whose inputs
    // are valid and empties lines whose inputs are not. Stored values survive only on a line whose
    // amount is at or below its minimum.
    txtSALTO1.setValueTabla(moINSPECCIONES.getAtribTaxiDistSalto1().getString());
    txtSALTO2.setValueTabla(moINSPECCIONES.getAtribTaxiDistSalto2().getString());
    txtSALTO3.setValueTabla(moINSPECCIONES.getAtribTaxiDistSalto3().getString());

    txtTSALTO1.setValueTabla(moINSPECCIONES.getAtribTaxiTiempoSalto1().getString());
    txtTSALTO2.setValueTabla(moINSPECCIONES.getAtribTaxiTiempoSalto2().getString());

    txtLIMITEINFERIOR1.setValueTabla(moINSPECCIONES.getAtribTaxiDistLimiteInf1().getString()); 
    txtLIMITEINFERIOR2.setValueTabla(moINSPECCIONES.getAtribTaxiDistLimiteInf2().getString()); 
    txtLIMITEINFERIOR3.setValueTabla(moINSPECCIONES.getAtribTaxiDistLimiteInf3().getString()); 

    txtTLIMITEINFERIOR1.setValueTabla(moINSPECCIONES.getAtribTaxiTiempoLimiteInf1().getString()); 
    txtTLIMITEINFERIOR2.setValueTabla(moINSPECCIONES.getAtribTaxiTiempoLimiteInf2().getString()); 

    txtLIMITESUPERIOR1.setValueTabla(moINSPECCIONES.getAtribTaxiDistLimiteSup1().getString()); 
    txtLIMITESUPERIOR2.setValueTabla(moINSPECCIONES.getAtribTaxiDistLimiteSup2().getString()); 
    txtLIMITESUPERIOR3.setValueTabla(moINSPECCIONES.getAtribTaxiDistLimiteSup3().getString()); 

    txtTLIMITESUPERIOR1.setValueTabla(moINSPECCIONES.getAtribTaxiTiempoLimiteSup1().getString()); 
    txtTLIMITESUPERIOR2.setValueTabla(moINSPECCIONES.getAtribTaxiTiempoLimiteSup2().getString()); 

    txtEXACTO1.setValueTabla(moINSPECCIONES.getAtribTaxiDistExacto1().getString());
    txtEXACTO2.setValueTabla(moINSPECCIONES.getAtribTaxiDistExacto2().getString());
    txtEXACTO3.setValueTabla(moINSPECCIONES.getAtribTaxiDistExacto3().getString());

    txtTEXACTO1.setValueTabla(moINSPECCIONES.getAtribTaxiTiempoExacto1().getString());
    txtTEXACTO2.setValueTabla(moINSPECCIONES.getAtribTaxiTiempoExacto2().getString());

    txtERRORPORCENT1.setValueTabla(moINSPECCIONES.getAtribTaxiDistErrorPorcent1().getString());
    txtERRORPORCENT2.setValueTabla(moINSPECCIONES.getAtribTaxiDistErrorPorcent2().getString());
    txtERRORPORCENT3.setValueTabla(moINSPECCIONES.getAtribTaxiDistErrorPorcent3().getString());

    txtTERRORPORCENT1.setValueTabla(moINSPECCIONES.getAtribTaxiTiempoErrorPorcent1().getString());
    txtTERRORPORCENT2.setValueTabla(moINSPECCIONES.getAtribTaxiTiempoErrorPorcent2().getString());

    txtANCHOVIA.setValueTabla(moINSPECCIONES.getAtribTaxiAnchoVia().getString());

    // The checksum comes from the record here. The re-read for the current municipality and
    // taximeter model in refrescarCombosDespuesMuni has no effect during loading.
    txtCHECKSUM.setValueTabla(moINSPECCIONES.getAtribTaxiCHECKSUM().getString());
    // Loaded before calcularTodo, so the halved step length already applies to the first
    // recalculation of the distance lines.
    chkPERMITESALTO1.setValueTabla(moINSPECCIONES.getAtribTaxiPermiteSalto().getString());
    // The stored factor, not the tyre table's current one, is used for this load's recalculation,
    // because the tyre lookup in itemStateChanged is muted while loading.
    txtFACTORDEFORM.setValueTabla(moINSPECCIONES.getAtribTaxiNeumaticoFactorDeform().getString());


    jPanelMODELONEUMATICO.setValueTabla(moINSPECCIONES.getAtribTaxiNeumaticoCod().getString());
    // The taximeter combo key is the brand and the model, each followed by the separator: brand
    // "A" and model "B" give "A"+sep+"B"+sep. establecerDatos splits it back with getText(0) and
    // getText(1).
    jPanelMODELOTAXIMETRO.setValueTabla(moINSPECCIONES.getAtribTaximetroMarca().getString()+JFilaDatosDefecto.mcsSeparacion1+moINSPECCIONES.getAtribTaximetroModelo().getString()+JFilaDatosDefecto.mcsSeparacion1);
    // The stored repairer is shown without any permit check, which runs only when the repairer
    // field loses focus.
    jPanelREPARADOR.setValueTabla(moINSPECCIONES.getAtribTaxiREPARADOR().getString());
    
    jPanelMecanico.setText(moINSPECCIONES.getCODIGOUSUARIO().getString());
    // A record with no mechanic gets the code of the current user.
    if (JCadenas.isVacio(jPanelMecanico.getText()))
    	jPanelMecanico.setText(JDatosGeneralesP.getDatosGenerales().getCodUsuario());

    // Must run before refrescarCombosDespuesMuni, which filters the tariffs by the province and
    // municipality codes this panel now holds.
    jPanelMUNICIPIO.mostrarDatos();
    // Refills the five tariff combos for the municipality just shown. The synthetic item event
    // this raises does nothing here because the flag is set.
    refrescarCombosDespuesMuni();
    // The stored tariff numbers are selected after the refill, since the refill would replace any
    // selection or added row made before it.
    mostrarTarifa(cmbNUMTARIFA1,moINSPECCIONES.getAtribTaxiNumTarifaDistancia1().getString());
    mostrarTarifa(cmbNUMTARIFA2,moINSPECCIONES.getAtribTaxiNumTarifaDistancia2().getString());
    mostrarTarifa(cmbNUMTARIFA3,moINSPECCIONES.getAtribTaxiNumTarifaDistancia3().getString());
    mostrarTarifa(cmbTNUMTARIFA1,moINSPECCIONES.getAtribTaxiNumTarifaTiempo1().getString());
    mostrarTarifa(cmbTNUMTARIFA2,moINSPECCIONES.getAtribTaxiNumTarifaTiempo2().getString());

    // This text comes from the stored result code. calcularTodo below recomputes it from the field
    // colours and overwrites it.
    if (moINSPECCIONES.getCODIGORESULTADO().getString().equals("D"))
      lblResultado.setText(mcsError);
    else
      lblResultado.setText(mcsBueno);

    calcularTodo();
    // Runs after calcularTodo, so the label colour matches its recalculated text.
    ponerColor(lblResultado, lblResultado.getText().equals(mcsError)==false);
    
		} finally {
			mbDesactivarChange=false;
		}	
	}
	
	/**
	 * Selects a stored tariff number in a combo. If the number is not among the municipality's
	 * tariffs, it is added as an extra row, so an old record still shows and saves its own value
	 * instead of losing it.
	 */
	private void mostrarTarifa(JComboBoxCZ poCmbNUMTARIFA1, String psValor) {
		// Combo keys end with the separator, so tariff "1" is looked up as "1"+sep.
		if (poCmbNUMTARIFA1.mbSeleccionarClave(psValor+JFilaDatosDefecto.mcsSeparacion1)==false) {
			// The added row shows the bare number and is keyed by number plus separator. Example:
			// a record with tariff 7 in a municipality offering only 1 and 2 ends up with a third
			// row, 7, selected. An empty stored number is added the same way, if no row is keyed
			// by the separator alone.
			poCmbNUMTARIFA1.addLinea(psValor, psValor+JFilaDatosDefecto.mcsSeparacion1);
			// Selects the row just added, replacing whatever the refill had selected.
			poCmbNUMTARIFA1.mbSeleccionarClave(psValor+JFilaDatosDefecto.mcsSeparacion1);
		}
			
	}

	/**
	 * Copies the screen into the inspection record. The tariff prices, tolerances and derived
	 * values shown at save time are stored with it, so later tariff changes do not alter a saved
	 * inspection.
	 */
	@Override
	public void establecerDatos() throws Exception {
    // The price labels are saved as displayed. They came either from the record in mostrarDatos or
    // from a later tariff lookup in itemStateChanged.
    moINSPECCIONES.getAtribTaxiDistBB1().setValue(lblBB1.getText());
    moINSPECCIONES.getAtribTaxiDistBB2().setValue(lblBB2.getText());
    moINSPECCIONES.getAtribTaxiDistBB3().setValue(lblBB3.getText());

    moINSPECCIONES.getAtribTaxiTiempoBB1().setValue(lblTBB1.getText());
    moINSPECCIONES.getAtribTaxiTiempoBB2().setValue(lblTBB2.getText());

    moINSPECCIONES.getAtribTaxiDistPKm1().setValue(lblPK1.getText());
    moINSPECCIONES.getAtribTaxiDistPKm2().setValue(lblPK2.getText());
    moINSPECCIONES.getAtribTaxiDistPKm3().setValue(lblPK3.getText());

    moINSPECCIONES.getAtribTaxiTiempoPKm1().setValue(lblTPK1.getText());
    moINSPECCIONES.getAtribTaxiTiempoPKm2().setValue(lblTPK2.getText());

    moINSPECCIONES.getAtribTaxiDistPH1().setValue(lblPH1.getText());
    moINSPECCIONES.getAtribTaxiDistPH2().setValue(lblPH2.getText());
    moINSPECCIONES.getAtribTaxiDistPH3().setValue(lblPH3.getText());

    moINSPECCIONES.getAtribTaxiTiempoPH1().setValue(lblTPH1.getText());
    moINSPECCIONES.getAtribTaxiTiempoPH2().setValue(lblTPH2.getText());

    moINSPECCIONES.getAtribTaxiDistMinPerc1().setValue(lblMP1.getText());
    moINSPECCIONES.getAtribTaxiDistMinPerc2().setValue(lblMP2.getText());
    moINSPECCIONES.getAtribTaxiDistMinPerc3().setValue(lblMP3.getText());

    moINSPECCIONES.getAtribTaxiTiempoMinPerc1().setValue(lbltMP1.getText());
    moINSPECCIONES.getAtribTaxiTiempoMinPerc2().setValue(lbltMP2.getText());


    // The typed inputs are saved from their text fields with the database types set in
    // ponerTipoTextos.
    moINSPECCIONES.getAtribTaxiDistRecorrida1().setValue(txtDISTANCIARRECORRIDA1.getText());
    moINSPECCIONES.getAtribTaxiDistRecorrida2().setValue(txtDISTANCIARRECORRIDA2.getText());
    moINSPECCIONES.getAtribTaxiDistRecorrida3().setValue(txtDISTANCIARRECORRIDA3.getText());

    moINSPECCIONES.getAtribTaxiTiempoTranscurrido1().setValue(txtTIEMPOTRANSCURRIDO1.getText());
    moINSPECCIONES.getAtribTaxiTiempoTranscurrido2().setValue(txtTIEMPOTRANSCURRIDO2.getText());

    moINSPECCIONES.getAtribTaxiDistMoneda1().setValue(txtMONEDA1.getText());
    moINSPECCIONES.getAtribTaxiDistMoneda2().setValue(txtMONEDA2.getText());
    moINSPECCIONES.getAtribTaxiDistMoneda3().setValue(txtMONEDA3.getText());

    moINSPECCIONES.getAtribTaxiTiempoMoneda1().setValue(txtTMONEDA1.getText());
    moINSPECCIONES.getAtribTaxiTiempoMoneda2().setValue(txtTMONEDA2.getText());

    // Derived values are saved as last shown. A line at or below its minimum never rewrote them,
    // so its fields may still hold an earlier calculation or the stored record.
    moINSPECCIONES.getAtribTaxiDistSalto1().setValue(txtSALTO1.getText());
    moINSPECCIONES.getAtribTaxiDistSalto2().setValue(txtSALTO2.getText());
    moINSPECCIONES.getAtribTaxiDistSalto3().setValue(txtSALTO3.getText());

    moINSPECCIONES.getAtribTaxiTiempoSalto1().setValue(txtTSALTO1.getText());
    moINSPECCIONES.getAtribTaxiTiempoSalto2().setValue(txtTSALTO2.getText());

    moINSPECCIONES.getAtribTaxiDistLimiteInf1().setValue(txtLIMITEINFERIOR1.getText()); 
    moINSPECCIONES.getAtribTaxiDistLimiteInf2().setValue(txtLIMITEINFERIOR2.getText()); 
    moINSPECCIONES.getAtribTaxiDistLimiteInf3().setValue(txtLIMITEINFERIOR3.getText()); 

    moINSPECCIONES.getAtribTaxiTiempoLimiteInf1().setValue(txtTLIMITEINFERIOR1.getText()); 
    moINSPECCIONES.getAtribTaxiTiempoLimiteInf2().setValue(txtTLIMITEINFERIOR2.getText()); 

    moINSPECCIONES.getAtribTaxiDistLimiteSup1().setValue(txtLIMITESUPERIOR1.getText()); 
    moINSPECCIONES.getAtribTaxiDistLimiteSup2().setValue(txtLIMITESUPERIOR2.getText()); 
    moINSPECCIONES.getAtribTaxiDistLimiteSup3().setValue(txtLIMITESUPERIOR3.getText()); 

    moINSPECCIONES.getAtribTaxiTiempoLimiteSup1().setValue(txtTLIMITESUPERIOR1.getText()); 
    moINSPECCIONES.getAtribTaxiTiempoLimiteSup2().setValue(txtTLIMITESUPERIOR2.getText()); 

    moINSPECCIONES.getAtribTaxiDistExacto1().setValue(txtEXACTO1.getText());
    moINSPECCIONES.getAtribTaxiDistExacto2().setValue(txtEXACTO2.getText());
    moINSPECCIONES.getAtribTaxiDistExacto3().setValue(txtEXACTO3.getText());

    moINSPECCIONES.getAtribTaxiTiempoExacto1().setValue(txtTEXACTO1.getText());
    moINSPECCIONES.getAtribTaxiTiempoExacto2().setValue(txtTEXACTO2.getText());

    moINSPECCIONES.getAtribTaxiDistErrorPorcent1().setValue(txtERRORPORCENT1.getText());
    moINSPECCIONES.getAtribTaxiDistErrorPorcent2().setValue(txtERRORPORCENT2.getText());
    moINSPECCIONES.getAtribTaxiDistErrorPorcent3().setValue(txtERRORPORCENT3.getText());

    moINSPECCIONES.getAtribTaxiTiempoErrorPorcent1().setValue(txtTERRORPORCENT1.getText());
    moINSPECCIONES.getAtribTaxiTiempoErrorPorcent2().setValue(txtTERRORPORCENT2.getText());

    // These labels may hold the general defaults filled in by mostrarDatos, and those defaults are
    // saved here.
    moINSPECCIONES.getAtribToleranciaDistPorcent().setValue(lblMargenDist.getText());
    moINSPECCIONES.getAtribTaxiToleranciaTiempoPorcent().setValue(lblMargentiempo.getText());
    moINSPECCIONES.getAtribTaxiTiempoReaccion().setValue(lblTiempoReacc.getText());
    
    moINSPECCIONES.getAtribTaxiAnchoVia().setValue(txtANCHOVIA.getText());
    // The saved checksum is whatever the last taximeter lookup wrote. If no such lookup has run
    // since loading, it is still the value from the record.
    moINSPECCIONES.getAtribTaxiCHECKSUM().setValue(txtCHECKSUM.getText());
    // Stored from the checkbox state, not from text.
    moINSPECCIONES.getAtribTaxiPermiteSalto().setValue(chkPERMITESALTO1.isSelected());
    moINSPECCIONES.getAtribTaxiNeumaticoFactorDeform().setValue(txtFACTORDEFORM.getText());
    // The municipality panel writes back the province and municipality it was bound to in
    // rellenarPantalla.
    jPanelMUNICIPIO.establecerDatos();

    
    // The tariff number is field 0 of the selected row, the same value the combos are keyed on.
    moINSPECCIONES.getAtribTaxiNumTarifaDistancia1().setValue(cmbNUMTARIFA1.getFilaActual().msCampo(0));
    moINSPECCIONES.getAtribTaxiNumTarifaDistancia2().setValue(cmbNUMTARIFA2.getFilaActual().msCampo(0));
    moINSPECCIONES.getAtribTaxiNumTarifaDistancia3().setValue(cmbNUMTARIFA3.getFilaActual().msCampo(0));
    moINSPECCIONES.getAtribTaxiNumTarifaTiempo1().setValue(cmbTNUMTARIFA1.getFilaActual().msCampo(0));
    moINSPECCIONES.getAtribTaxiNumTarifaTiempo2().setValue(cmbTNUMTARIFA2.getFilaActual().msCampo(0));
    
    
    // The taximeter brand and model are saved as two separate columns taken from the two parts of
    // the combo key.
    moINSPECCIONES.getAtribTaxiNeumaticoCod().setValue(jPanelMODELONEUMATICO.getText());
    moINSPECCIONES.getAtribTaximetroMarca().setValue(jPanelMODELOTAXIMETRO.getText(0));
    moINSPECCIONES.getAtribTaximetroModelo().setValue(jPanelMODELOTAXIMETRO.getText(1));
    moINSPECCIONES.getAtribTaxiREPARADOR().setValue(jPanelREPARADOR.getText());
    // Saved with the other tolerances. Like them, it may hold the general default that
    // mostrarDatos filled in.
    moINSPECCIONES.getAtribTaximetroDesvCAlibrac().setValue(lblDESVCALIBRAC.getText());

    // Must run before CODIGORESULTADO is set below, because an empty code marks an inspection not
    // yet resolved. Only then is the date considered. If the stored inspection date falls on
    // today's calendar day (compared as ddMMyyyy), it is replaced with the current moment from
    // msNow. An inspection from another day keeps its date.
    if (moINSPECCIONES.getCODIGORESULTADO().isVacio()) {
      JDateEdu loDate=JDatosGeneralesP.getDatosGenerales().msNow();
      JDateEdu loDateInsp=moINSPECCIONES.getFINSP().getDateEdu();
      if (loDate.msFormatear("ddMMyyyy").equals(loDateInsp.msFormatear("ddMMyyyy")))
        moINSPECCIONES.getFINSP().setValue(loDate);  
    }

    // Keeps the inspection date from being earlier than the plate registration date. It is moved
    // up only when compareTo returns exactly 1.
    if (moINSPECCIONES.getFINTRODUCMATRICULA().getDateEdu().compareTo(moINSPECCIONES.getFINSP().getDateEdu())==1)
      moINSPECCIONES.getFINSP().setValue(moINSPECCIONES.getFINTRODUCMATRICULA().getDateEdu());
    
	
	  // Anything other than the exact ERROR text, including the initial "RESULTADO" caption, is
	  // saved as "F".
	  moINSPECCIONES.getCODIGORESULTADO().setValue(lblResultado.getText().equals(mcsError)?"D":"F");
	  // Saved from the search field, which mostrarDatos set to the current user when the record
	  // had no mechanic.
	  moINSPECCIONES.getCODIGOUSUARIO().setValue(jPanelMecanico.getText());
	 
	  // Validation runs last, after the derived result code and the user have been set.
	  moINSPECCIONES.validarCampos();

	}

	/**
	 * Saves the inspection. On failure the save message is thrown and the parent is not refreshed.
	 */
	@Override
	public void aceptar() throws Exception {
		// Read before guardar, so actualizarPadre receives the mode in effect while editing,
		// whatever mode the table is in after saving.
		int lModo=getModoTabla();
		//Intentar agrabar los datos
		IResultado loResult=moINSPECCIONES.guardar();
		// A result that is not good becomes an exception carrying its message, so the caller sees
		// the failure and the parent is not refreshed.
		if (loResult.getBien()) {
			actualizarPadre(lModo);
		}else
			throw new Exception(loResult.getMensaje());
	}
  
	@Override
	public Rectangulo getTanano() {
		// Asks for the full-screen rectangle from getTananoMaximo instead of the panel's preferred
		// size.
		return getTananoMaximo();
	}
	
  /**
   * Returns the whole screen, minus 20 pixels of height when the screen is taller than 480. For
   * example, 1280x1024 gives 1280x1004, while 640x480 stays 640x480.
   */
  public static Rectangulo getTananoMaximo() {
	 // Width and height come from the default toolkit's screen size, truncated to int.
	 Rectangulo loRect=new Rectangulo(0,0,(int)(Toolkit.getDefaultToolkit().getScreenSize().getWidth()), (int)(Toolkit.getDefaultToolkit().getScreenSize().getHeight()));
	 if (loRect.getHeight()>480)
		 loRect.setSize((int)loRect.getWidth(), (int)loRect.getHeight()-20);
	 return loRect;
  }
	
  
  
	/**
	 * The tariff combos, the tyre and taximeter models and the salto checkbox go through
	 * itemStateChanged. The distance, time and amount fields go through textValueChanged.
	 */
	public void anadirListeners() {
		// A tariff combo event refreshes only its own line's price labels. The calcularTodo at the
		// end of itemStateChanged then recalculates all lines.
		cmbNUMTARIFA1.addItemListener(this);
		cmbNUMTARIFA2.addItemListener(this);
		cmbNUMTARIFA3.addItemListener(this);
		cmbTNUMTARIFA1.addItemListener(this);
		cmbTNUMTARIFA2.addItemListener(this);
		jPanelMODELONEUMATICO.addItemListener(this);
		jPanelMODELOTAXIMETRO.addItemListener(this);
		txtDISTANCIARRECORRIDA1.addTextListener(this);
		txtDISTANCIARRECORRIDA2.addTextListener(this);
		txtDISTANCIARRECORRIDA3.addTextListener(this);
		txtTIEMPOTRANSCURRIDO1.addTextListener(this);
		txtTIEMPOTRANSCURRIDO2.addTextListener(this);
		// A text event from the factor field matches no branch in textValueChanged. A new factor
		// reaches the distance lines through calcularTodo in itemStateChanged, after the tyre
		// lookup.
		txtFACTORDEFORM.addTextListener(this);
		txtMONEDA1.addTextListener(this);
		txtMONEDA2.addTextListener(this);
		txtMONEDA3.addTextListener(this);
		txtTMONEDA1.addTextListener(this);
		txtTMONEDA2.addTextListener(this);
		txtMONEDA1.addFocusListener(this);
		txtMONEDA2.addFocusListener(this);
		txtMONEDA3.addFocusListener(this);
		txtTMONEDA1.addFocusListener(this);
		txtTMONEDA2.addFocusListener(this);
		chkPERMITESALTO1.addItemListener(this);
	  // Leaving the province or the municipality field reloads the tariffs and the checksum for
	  // the new place.
	  jPanelMUNICIPIO.addFocusListenerMuniProv(new IListenerProvMuni(){

		@Override
		public void lostFocusMuni(String psValor) {
			// The province and municipality callbacks share the same refresh, because the tariff
			// filter and the checksum lookup need both codes.
			refrescarCombosDespuesMuni();
		}

		@Override
		public void lostFocusProv(String psValor) {
			refrescarCombosDespuesMuni();
		}
	  });		
	}
	
	
	/**
	 * Reloads the tariffs of the selected province and municipality into all five combos, keeping
	 * each combo's current tariff number when the new list has it. Errors are shown and logged,
	 * never thrown.
	 */
	private void refrescarCombosDespuesMuni(){
	  JTEETAXISTARIFAS loTARIFAS0;
    try {
	    // A new tariff table object for each refresh. It is filled once and shared by all five
	    // combos.
	    loTARIFAS0=new JTEETAXISTARIFAS(moServer);
    
    	JListDatosFiltroConj loFiltroMunic=new JListDatosFiltroConj();
    	// Columns 0 and 1 of the tariff table are matched against the province and municipality
    	// codes.
    	loFiltroMunic.addCondicion(0,0,new int[]{0,1},new String[]{jPanelMUNICIPIO.getCodProv(),jPanelMUNICIPIO.getCodMuni()} );  
    	// With an empty province or municipality code the query still runs, and the combos get
    	// whatever rows match those codes.
    	loTARIFAS0.recuperarFiltradosNormal(loFiltroMunic,true);
    	// All five combos get the same rows, so distance and time lines choose from one tariff
    	// list.
    	setDatosTarifa(cmbNUMTARIFA1, loTARIFAS0);
    	setDatosTarifa(cmbNUMTARIFA2, loTARIFAS0);
    	setDatosTarifa(cmbNUMTARIFA3, loTARIFAS0);
    	setDatosTarifa(cmbTNUMTARIFA1, loTARIFAS0);
    	setDatosTarifa(cmbTNUMTARIFA2, loTARIFAS0);
    	// A synthetic event from the taximeter model panel re-reads the checksum for the new
    	// municipality and recalculates every line. It has no effect while mbDesactivarChange is
    	// set.
    	itemStateChanged(new ItemEvent(jPanelMODELOTAXIMETRO, 0, jPanelMODELOTAXIMETRO, 0));
    } catch (Exception ex) {
    	// An exception leaves the combos as far as the failing step got, and the synthetic event,
    	// with its checksum lookup and recalculation, does not run.
    	JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(this, ex, null);
    }
	}

	/**
	 * The tariff number is read before the refill, because RellenarCombo replaces the rows and
	 * with them the current selection.
	 */
	private void setDatosTarifa(JComboBoxCZ cmbNUMTARIFA1, JTEETAXISTARIFAS loTARIFAS0) {
		// Example: tariff 2 selected, and the new municipality lists 1 and 2, so 2 is selected
		// again. If it lists only 1, the search for 2 plus the separator fails and the combo keeps
		// whatever selection the refill left.
		String lsAux=cmbNUMTARIFA1.getFilaActual().msCampo(0);
  	// Column 2 is both the shown text and the key, so the keys match the number+separator form
  	// that mostrarTarifa searches for.
  	cmbNUMTARIFA1.RellenarCombo(loTARIFAS0.moList, new int[]{2}, new int[]{2});
  	// If the previous number is not in the new municipality's list, no stored row gets selected.
  	cmbNUMTARIFA1.mbSeleccionarClave(lsAux+JFilaDatosDefecto.mcsSeparacion1);
	}
	
	/**
	 * Fills one line's labels for bajada de bandera, minimum charge, price per km and price per
	 * hour. The values come from the tariff row for the current province, municipality and tariff
	 * number.
	 */
	private void mostrarTarifa(String psTarifa,JLabelCZ lblBB1,JLabelCZ lblMP1,JLabelCZ lblPK1,JLabelCZ lblPH1) throws Exception {
    // Looked up by province, municipality and tariff number together, so the same number in
    // another municipality gives other prices.
    JTEETAXISTARIFAS moTARIFAS1=JTEETAXISTARIFAS.getTabla(jPanelMUNICIPIO.getCodProv(),jPanelMUNICIPIO.getCodMuni(), psTarifa, moServer);   
    // Bajada de bandera and the minimum charge drive the start of the step count and the
    // minimum-fare distance in calcular.
    lblBB1.setText(moTARIFAS1.getPRECIOBAJADABANDERA().getString());
    lblMP1.setText(moTARIFAS1.getMINIMOPERCIBIDO().getString());
    // A time line shows its price per km here too, but calcularTiempos reads only the hourly
    // price.
    lblPK1.setText(moTARIFAS1.getPRECIOKM().getString());
    lblPH1.setText(moTARIFAS1.getPRECIOHORA().getString());
	}

/**
	 * Invoked when an item has been selected or deselected by the user.
	 * The code written for this method performs the operations
	 * that need to occur when an item is selected (or deselected).
	 */
	public void itemStateChanged(ItemEvent e) {
    // Reacts only to user changes. Picking a tariff refreshes that line's price labels, choosing a
    // tyre model sets the deformation factor, and choosing a taximeter model sets the checksum.
    // Failures are shown and logged, not thrown.
    try {
      if (mbDesactivarChange==false) {
    	  if (e.getSource()==cmbNUMTARIFA1)
 	      mostrarTarifa(cmbNUMTARIFA1.getFilaActual().msCampo(0),lblBB1,lblMP1,lblPK1,lblPH1);
    	  else if (e.getSource()==cmbNUMTARIFA2)
   	      mostrarTarifa(cmbNUMTARIFA2.getFilaActual().msCampo(0),lblBB2,lblMP2,lblPK2,lblPH2);
    	  else if (e.getSource()==cmbNUMTARIFA3)
    	    mostrarTarifa(cmbNUMTARIFA3.getFilaActual().msCampo(0),lblBB3,lblMP3,lblPK3,lblPH3);
    	  else if (e.getSource()==cmbTNUMTARIFA1)
    	    mostrarTarifa(cmbTNUMTARIFA1.getFilaActual().msCampo(0),lblTBB1,lbltMP1,lblTPK1,lblTPH1);
    	  else if (e.getSource()==cmbTNUMTARIFA2)
    	    mostrarTarifa(cmbTNUMTARIFA2.getFilaActual().msCampo(0),lblTBB2,lbltMP2,lblTPK2,lblTPH2);
    	  else if (e.getSource()==jPanelMODELONEUMATICO) {
    		  // The deformation factor comes from the tyre model table. Changing it reruns all
    		  // distance lines through calcularTodo below.
    		  JTEETAXISNEUMATICOS loNeu=JTEETAXISNEUMATICOS.getTabla(jPanelMODELONEUMATICO.getText(), moServer);
    		  // The new factor is in the field before calcularTodo below reads it through
    		  // calcular.
    		  txtFACTORDEFORM.setValueTabla(loNeu.getFACTORDEFORMACION().getString());
    	  } else if (e.getSource()==jPanelMODELOTAXIMETRO) {
    		  // The checksum depends on province, municipality, brand and model together, so it
    		  // must be re-read whenever any of them changes.
    		  JTEETAXISMUNICIPIOSMARCAS lotAXIMarcamuni=JTEETAXISMUNICIPIOSMARCAS.getTabla(jPanelMUNICIPIO.getCodProv(),jPanelMUNICIPIO.getCodMuni(),jPanelMODELOTAXIMETRO.getText(0),jPanelMODELOTAXIMETRO.getText(1),moServer);
    		  // The checksum field is locked, so after loading only this lookup changes it.
    		  txtCHECKSUM.setText(lotAXIMarcamuni.getCHECKSUM().getString());
    	  }
    	  // Runs even when the source matched none of the branches, so any registered item event,
    	  // including the salto checkbox, recalculates all five lines.
    	  calcularTodo();
      }
    } catch (Exception ex) {
    	// A failed lookup skips calcularTodo, so every line keeps its previous result until the
    	// next event.
    	JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(this, ex, null);;
    }
	}
  /**
	 * Invoked when a component gains the keyboard focus.
	 */
	public void focusGained(FocusEvent e) {
    try {
      if (mbDesactivarChange==false) {

      }
    } catch (Exception ex) {
    	JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(this, ex, null);;
    }
	}
  
  /**
	 * Invoked when a component loses the keyboard focus.
	 */
	public void focusLost(FocusEvent e) {
    try {
      if (mbDesactivarChange==false) {

      }
    } catch (Exception ex) {
    	JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(this, ex, null);
    }
	}

	/**
	 * Clears one line's derived values when its inputs cannot be computed. The error field ends up
	 * white, neither green nor red, so a cleared line never counts as a failure in
	 * mostrarResultado.
	 */
	private void quitarTodoLinea(JTextFieldCZ potxtLIMITEINFERIOR1,JTextFieldCZ potxtEXACTO,JTextFieldCZ potxtLIMITESUPERIOR1,JTextFieldCZ potxtERRORPORCENT1,JTextFieldCZ potxtSALTO) {
		// ponerColor sets the text colour to black. The next line then replaces only the
		// background with white.
		ponerColor(potxtERRORPORCENT1, true);
		potxtERRORPORCENT1.setBackground(Color.WHITE);
    // The emptied fields are saved as empty by establecerDatos.
    potxtEXACTO.setText("");
    potxtLIMITEINFERIOR1.setText("");
    potxtLIMITESUPERIOR1.setText("");
    potxtERRORPORCENT1.setText("");
    // For distance lines this empties the corrected distance, and for time lines the TSALTO field.
    potxtSALTO.setText("");
	}
	
	/**
	 * Recomputes the three distance lines and the two time lines.
	 */
	private void calcularTodo() {

		// Each call ends in mostrarResultado, so the result label is rebuilt five times per pass
		// and the last rebuild sees every line.
		calcular(txtDISTANCIARRECORRIDA1.getText(),txtMONEDA1.getText(),txtLIMITEINFERIOR1,txtEXACTO1,txtLIMITESUPERIOR1,txtERRORPORCENT1,txtSALTO1,lblBB1.getText(),lblPK1.getText(),lblMP1.getText());
		calcular(txtDISTANCIARRECORRIDA2.getText(),txtMONEDA2.getText(),txtLIMITEINFERIOR2,txtEXACTO2,txtLIMITESUPERIOR2,txtERRORPORCENT2,txtSALTO2,lblBB2.getText(),lblPK2.getText(),lblMP2.getText());
		calcular(txtDISTANCIARRECORRIDA3.getText(),txtMONEDA3.getText(),txtLIMITEINFERIOR3,txtEXACTO3,txtLIMITESUPERIOR3,txtERRORPORCENT3,txtSALTO3,lblBB3.getText(),lblPK3.getText(),lblMP3.getText());
		
		// Time lines pass the price per hour where distance lines pass the price per km.
		calcularTiempos(txtTIEMPOTRANSCURRIDO1.getText(),txtTMONEDA1.getText(),txtTLIMITEINFERIOR1,txtTEXACTO1,txtTLIMITESUPERIOR1,txtTERRORPORCENT1,txtTSALTO1,lblTBB1.getText(),lblTPH1.getText(),lbltMP1.getText());
		calcularTiempos(txtTIEMPOTRANSCURRIDO2.getText(),txtTMONEDA2.getText(),txtTLIMITEINFERIOR2,txtTEXACTO2,txtTLIMITESUPERIOR2,txtTERRORPORCENT2,txtTSALTO2,lblTBB2.getText(),lblTPH2.getText(),lbltMP2.getText());
	}
	

	/**
	 * Time check for one line. Exact time is the number of 0.05 steps above the minimum times the
	 * seconds one step costs at the hourly price; with no minimum, the steps are counted from the
	 * bajada de bandera. The measured time, less the reaction time, must lie strictly between the
	 * limits. Example: price per hour 18, amount 4.00 and minimum 3.00 give 20 steps of 10 s, so
	 * the exact time is 200 s. With a 2% margin the band is 196 to 204. A measured 202 s with 1 s
	 * reaction time gives 201 s, and the error is (200-201)*100/200 = -0.5%, inside the band.
	 */
	private void calcularTiempos(String psTIEMPOTRANSCURRIDO1, String psMoneda, JTextFieldCZ potxtLIMITEINFERIOR1,JTextFieldCZ potxtEXACTO,JTextFieldCZ potxtLIMITESUPERIOR1,JTextFieldCZ potxtERRORPORCENT1,JTextFieldCZ potxtSALTO, String psBB1,String psPH1, String psMP1) {
		
		double ldTIEMPOTRANSCURRIDO=JConversiones.cdbl(psTIEMPOTRANSCURRIDO1);
		double ldMoneda=JConversiones.cdbl(psMoneda);
		// Bajada de bandera matters only when the minimum is zero or missing, where it becomes the
		// start of the step count.
		double ldBB1=JConversiones.cdbl(psBB1);
		double ldPH1=JConversiones.cdbl(psPH1);
		// The step start uses the minimum only when it is above zero. A negative minimum is
		// treated like a missing one there.
		double ldMP1=JConversiones.cdbl(psMP1);
		// A zero or negative time, amount or hourly price, which includes empty fields, clears the
		// line instead of computing it.
		if ( (ldTIEMPOTRANSCURRIDO<=0) || (ldMoneda<=0) || (ldPH1<=0)  )
	    quitarTodoLinea(potxtLIMITEINFERIOR1,potxtEXACTO,potxtLIMITESUPERIOR1,potxtERRORPORCENT1,potxtSALTO);
	  else {
	    // Unlike the distance check, no part of the minimum fare is converted to time. The exact
	    // value counts only the steps.
	    double ldAux=0;
	    // An amount at or below the minimum marks the line as failed and leaves the derived fields
	    // as they were.
	    if (ldMoneda<=ldMP1)
	      ponerColor(potxtERRORPORCENT1, false);
	    else  {
		    // Rounded to the nearest whole step: 4.02 over a minimum of 3.00 gives round(20.4) =
		    // 20.
		    int lSaltos=(int) Math.round((ldMoneda-(ldMP1>0?ldMP1:ldBB1))/0.05); //Cada saltito que hay de MP a mostrado en el taximetro
		    // 3600*0.05/price per hour is the number of seconds per 0.05 step; at 18 per hour that
		    // is 10 s.
		    double ldExacto=ldAux+lSaltos*3600*0.05/ldPH1;
		    // The margin is a percentage of the exact time. For example, 2 on 200 s gives 196 to
		    // 204.
		    double ldInferior=ldExacto*(1-JConversiones.cdbl(lblMargentiempo.getText())/100);         
		    double ldSuperior=ldExacto*(1+JConversiones.cdbl(lblMargentiempo.getText())/100);          
		    // The reaction time is subtracted from the measured time before it is compared with
		    // the band.
		    double ldCMT=ldTIEMPOTRANSCURRIDO-JConversiones.cdbl(lblTiempoReacc.getText());
		    // The gap between exact and corrected measured time: for an exact 200 s and a
		    // corrected 201 s it is -1.
		    double ldVT=ldExacto-ldCMT;     
		    // Positive when the corrected measured time is shorter than the exact time. This is
		    // double arithmetic, so an exact value of 0 gives NaN or infinity rather than an
		    // exception.
		    double ldError=JConversiones.numeroDecimales(ldVT*100/ldExacto, 3); 
		    // Written with String.valueOf, so the field receives the full double, for example
		    // 200.0. The error field also has the display format set in rellenarPantalla.
		    potxtEXACTO.setText(String.valueOf(ldExacto));
		    potxtLIMITEINFERIOR1.setText(String.valueOf(ldInferior));
		    potxtLIMITESUPERIOR1.setText(String.valueOf(ldSuperior));
		    potxtERRORPORCENT1.setText(String.valueOf(ldError));
		    // Strict comparison: a value equal to either limit fails.
		    ponerColor(potxtERRORPORCENT1, ldCMT<ldSuperior && ldCMT>ldInferior);
	    }
	  } 
	  // Runs on every call, so the overall result always includes this line.
	  mostrarResultado();
	}
	
	/**
	 * Distance check for one line. The measured distance is first raised by the tyre deformation
	 * factor and the calibration deviation, both in percent. Exact distance is the part covered by
	 * the minimum fare plus the number of 0.05 steps above it times the metres per step. Example:
	 * price per km 1.00, bajada 2.00, minimum 3.00, amount 4.00, no mid-route jump. The minimum
	 * part is (3-2)*1000/1 = 1000 m and the 20 steps of 50 m add 1000 m, so the exact distance is
	 * 2000 m. With a 2% margin the band is 1960 to 2040. A measured 1990 m with factor 1 becomes
	 * 2009.9 m, and the error is (2000-2009.9)*100/2000 = -0.495, kept to two decimals, inside the
	 * band.
	 */
	private void calcular(String psDISTANCIARRECORRIDA1, String psMoneda, JTextFieldCZ potxtLIMITEINFERIOR1,JTextFieldCZ potxtEXACTO,JTextFieldCZ potxtLIMITESUPERIOR1,JTextFieldCZ potxtERRORPORCENT1,JTextFieldCZ potxtDISTANCIARECORRIDACAL, String psBB1,String psPK1, String psMP1) {
	  // Read as a double and then corrected in place below, so every later step uses the corrected
	  // distance.
	  double ldDISTANCIARRECORRIDA1=JConversiones.cdbl(psDISTANCIARRECORRIDA1);
	  double ldMoneda=JConversiones.cdbl(psMoneda);
	  double ldBB1=JConversiones.cdbl(psBB1);
    double ldPK1=JConversiones.cdbl(psPK1);
	  double ldMP1=JConversiones.cdbl(psMP1);
	  // A zero or negative distance, amount or price per km, including empty fields, clears the
	  // line.
	  if ( (ldDISTANCIARRECORRIDA1<=0) || (ldMoneda<=0) || (ldPK1<=0)  )
	    quitarTodoLinea(potxtLIMITEINFERIOR1,potxtEXACTO,potxtLIMITESUPERIOR1,potxtERRORPORCENT1,potxtDISTANCIARECORRIDACAL);
	  else {
	    // At or below the minimum the line is marked failed without computing, and the derived
	    // fields keep their previous contents.
	    if (ldMoneda<=ldMP1)
	      ponerColor(potxtERRORPORCENT1, false);
	    else  {
	      // Example: 1000 m with deformation 1.5 and deviation 0.5 becomes 1000 + 1000*2/100 =
	      // 1020 m.
	      ldDISTANCIARRECORRIDA1+=ldDISTANCIARRECORRIDA1*(JConversiones.cdbl(txtFACTORDEFORM.getText())+JConversiones.cdbl(lblDESVCALIBRAC.getText()))/100;
	      // With no minimum, nothing is added here and the whole amount above the bajada is
	      // counted in steps. Otherwise the minimum minus the bajada is converted to metres:
	      // (3.00-2.00)*1000/1.00 = 1000 m.
	      double ldAux=ldMP1==0?0:(ldMP1-ldBB1)*1000/ldPK1;
	      // 50 is 0.05*1000, the metres per step at a price of 1 per km. When a mid-route jump is
	      // allowed, the distance per step is halved to 25.
	      double ldCte=chkPERMITESALTO1.isSelected()?25:50;
	      // Counted from the minimum when there is one, otherwise from the bajada de bandera, and
	      // rounded to the nearest whole step.
	      int lSaltos=(int) Math.round((ldMoneda-(ldMP1>0?ldMP1:ldBB1))/0.05); //Cada saltito que hay de MP a mostrado en el taximetro
	      // ldCte/price per km gives metres per step: 50/1.00 = 50 m, or 50/2.00 = 25 m.
	      double ldExacto=ldAux+lSaltos*ldCte/ldPK1;
	      // The margin is a percentage of the exact distance. For example, 2 on 2000 m gives 1960
	      // to 2040.
	      double ldInferior=ldExacto*(1-JConversiones.cdbl(lblMargenDist.getText())/100);         
	      double ldSuperior=ldExacto*(1+JConversiones.cdbl(lblMargenDist.getText())/100);          
	      // Positive when the corrected distance is shorter than the exact distance. With double
	      // arithmetic an exact value of 0 gives NaN or infinity, and the line then fails the band
	      // check.
	      double ldError=JConversiones.numeroDecimales((ldExacto-ldDISTANCIARRECORRIDA1)*100/ldExacto,2);                             
	      // As with the time lines, values go in as full doubles. For the example in the method
	      // comment the exact value reads 2000.0.
	      potxtEXACTO.setText(String.valueOf(ldExacto));
	      potxtLIMITEINFERIOR1.setText(String.valueOf(ldInferior));
	      potxtLIMITESUPERIOR1.setText(String.valueOf(ldSuperior));
	      potxtERRORPORCENT1.setText(String.valueOf(ldError));
        // The corrected distance goes into the SALTO field, whose caption names it the calculated
        // distance.
        potxtDISTANCIARECORRIDACAL.setText(String.valueOf(ldDISTANCIARRECORRIDA1));
	      // Compares the corrected distance, not the typed one. A value equal to either limit
	      // fails.
	      ponerColor(potxtERRORPORCENT1, ldDISTANCIARRECORRIDA1<ldSuperior && ldDISTANCIARRECORRIDA1>ldInferior);
	    }
	  } 
	  // Runs on every call, including the clear path and the at-minimum path.
	  mostrarResultado();
	}

	/**
	 * A pass gets a green background with black text. A failure gets the shared red constant with
	 * white text.
	 */
	private void ponerColor(JComponent poComp, boolean pbPosi) {
		// Used for the error fields and for the result label, so both share the same pass and fail
		// colours.
		poComp.setBackground(pbPosi?mcoBueno:mcoError);
		poComp.setForeground(pbPosi?Color.BLACK:Color.WHITE);
	}

	/**
	 * Derives the overall result from the five error fields: any one painted with mcoError makes
	 * it ERROR. Cleared (white) lines and lines never computed count as passes.
	 */
	private void mostrarResultado() {
		// Starts as a pass and turns to ERROR if any one of the five checks below matches. Their
		// order does not matter.
		String lsResultado=mcsBueno;
		// Set to the pass colour first. ponerColor at the end repaints it to match the final text.
		lblResultado.setBackground(mcoBueno);
		// Reference comparison: it matches only backgrounds set to this same Color instance, which
		// is how ponerColor paints a failure.
		if (txtERRORPORCENT1.getBackground()==mcoError) {
			lsResultado=mcsError;
		}
		if (txtERRORPORCENT2.getBackground()==mcoError) {
			lsResultado=mcsError;
		}
		if (txtERRORPORCENT3.getBackground()==mcoError) {
			lsResultado=mcsError;
		}
		if (txtTERRORPORCENT1.getBackground()==mcoError) {
			lsResultado=mcsError;
		}
		if (txtTERRORPORCENT2.getBackground()==mcoError) {
			lsResultado=mcsError;
		}
		// Both the text and the colour follow the recalculated fields, so a later call always
		// replaces whatever mostrarDatos set.
		lblResultado.setText(lsResultado);
		ponerColor(lblResultado, lsResultado.equals(mcsError)==false);
	}

	
	
  /**
   * Recomputes only the line whose distance, time or amount changed. The other lines keep their
   * values, but the overall result is rebuilt from all five.
   */
  public void textValueChanged(TextEvent e) {
    try {
      if (mbDesactivarChange==false) {
      	// Each condition is tested on its own, so only the matching line recalculates. An event
      	// from any other listened field, such as the deformation factor, recalculates nothing
      	// here.
      	if ( (e.getSource()==txtMONEDA1) || (e.getSource()==txtDISTANCIARRECORRIDA1) )
      		calcular(txtDISTANCIARRECORRIDA1.getText(),txtMONEDA1.getText(),txtLIMITEINFERIOR1,txtEXACTO1,txtLIMITESUPERIOR1,txtERRORPORCENT1,txtSALTO1,lblBB1.getText(),lblPK1.getText(),lblMP1.getText());
      	if ( (e.getSource()==txtMONEDA2) || (e.getSource()==txtDISTANCIARRECORRIDA2) )
      		calcular(txtDISTANCIARRECORRIDA2.getText(),txtMONEDA2.getText(),txtLIMITEINFERIOR2,txtEXACTO2,txtLIMITESUPERIOR2,txtERRORPORCENT2,txtSALTO2,lblBB2.getText(),lblPK2.getText(),lblMP2.getText());
      	if ( (e.getSource()==txtMONEDA3) || (e.getSource()==txtDISTANCIARRECORRIDA3) )
      		calcular(txtDISTANCIARRECORRIDA3.getText(),txtMONEDA3.getText(),txtLIMITEINFERIOR3,txtEXACTO3,txtLIMITESUPERIOR3,txtERRORPORCENT3,txtSALTO3,lblBB3.getText(),lblPK3.getText(),lblMP3.getText());
      	if ( (e.getSource()==txtTMONEDA1) || (e.getSource()==txtTIEMPOTRANSCURRIDO1) )
      		calcularTiempos(txtTIEMPOTRANSCURRIDO1.getText(),txtTMONEDA1.getText(),txtTLIMITEINFERIOR1,txtTEXACTO1,txtTLIMITESUPERIOR1,txtTERRORPORCENT1,txtTSALTO1,lblTBB1.getText(),lblTPH1.getText(),lbltMP1.getText());
      	if ( (e.getSource()==txtTMONEDA2) || (e.getSource()==txtTIEMPOTRANSCURRIDO2) )
      		calcularTiempos(txtTIEMPOTRANSCURRIDO2.getText(),txtTMONEDA2.getText(),txtTLIMITEINFERIOR2,txtTEXACTO2,txtTLIMITESUPERIOR2,txtTERRORPORCENT2,txtTSALTO2,lblTBB2.getText(),lblTPH2.getText(),lbltMP2.getText());
      }
    } catch (Exception ex) {
    	// Shown and logged, not thrown, so a failed recalculation leaves the previous values on
    	// screen.
    	JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(this, ex, null);
    }
  }

	
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
  //GEN-BEGIN:initComponents
  private void initComponents() {
    // Creates every component before any is placed. Listeners are attached later in
    // anadirListeners, apart from the action and focus handlers wired in this method.
    JPanelDatosReferencia = new JPanel();
    jPanel1 = new JPanel();
    lblMATRICULA = new JLabelCZ();
    txtMATRICULA = new JTextFieldCZ();
    lblFECHA = new JLabelCZ();
    txtFECHA = new JTextFieldCZ();
    lblBASTIDOR = new JLabelCZ();
    txtBASTIDOR = new JTextFieldCZ();
    jPanelMecanico = new JPanelBusqueda();
    // JPanelPROVIMUNI supplies the province and municipality codes that the tariff and checksum
    // lookups read.
    jPanelMUNICIPIO = new JPanelPROVIMUNI();
    jPanelREPARADOR = new JPanelBusquedaCombo();
    jPanelMODELOTAXIMETRO = new JPanelBusquedaCombo();
    lblDESVCALIBRAC1 = new JLabelCZ();
    txtCHECKSUM = new JTextFieldCZ();
    chkPERMITESALTO1 = new JCheckBoxCZ();
    jPanelMODELONEUMATICO = new JPanelBusquedaCombo();
    lblFACTORDEFORM = new JLabelCZ();
    txtFACTORDEFORM = new JTextFieldCZ();
    lblANCHOVIA = new JLabelCZ();
    txtANCHOVIA = new JTextFieldCZ();
    jScrollPane1 = new JScrollPane();
    JPanelDatosObjetivos = new JPanel();
    jPanelDISTANCIAS = new JPanel();
    JPanelDistancia1 = new JPanel();
    lblNUMTARIFA1 = new JLabelCZ();
    lblDISTANCIARRECORRIDA1 = new JLabelCZ();
    lblMONEDA1 = new JLabelCZ();
    lblSALTO1 = new JLabelCZ();
    lblLIMITEINFERIOR1 = new JLabelCZ();
    lblEXACTO1 = new JLabelCZ();
    lblLIMITESUPERIOR1 = new JLabelCZ();
    lblERRORPORCENT1 = new JLabelCZ();
    cmbNUMTARIFA1 = new JComboBoxCZ();
    txtDISTANCIARRECORRIDA1 = new JTextFieldCZ();
    txtMONEDA1 = new JTextFieldCZ();
    txtSALTO1 = new JTextFieldCZ();
    txtLIMITEINFERIOR1 = new JTextFieldCZ();
    txtEXACTO1 = new JTextFieldCZ();
    txtLIMITESUPERIOR1 = new JTextFieldCZ();
    txtERRORPORCENT1 = new JTextFieldCZ();
    jPanelTarifa1 = new JPanel();
    lblBAJADAB1 = new JLabelCZ();
    lblBB1 = new JLabelCZ();
    lblPRECIOKM1 = new JLabelCZ();
    lblPK1 = new JLabelCZ();
    lblPRECIOH1 = new JLabelCZ();
    lblPH1 = new JLabelCZ();
    lblMINIMOPERC1 = new JLabelCZ();
    lblMP1 = new JLabelCZ();
    JPanelDistancia2 = new JPanel();
    lblNUMTARIFA2 = new JLabelCZ();
    lblDISTANCIARRECORRIDA2 = new JLabelCZ();
    lblMONEDA2 = new JLabelCZ();
    lblSALTO2 = new JLabelCZ();
    lblLIMITEINFERIOR2 = new JLabelCZ();
    lblEXACTO2 = new JLabelCZ();
    lblLIMITESUPERIOR2 = new JLabelCZ();
    lblERRORPORCENT2 = new JLabelCZ();
    cmbNUMTARIFA2 = new JComboBoxCZ();
    txtDISTANCIARRECORRIDA2 = new JTextFieldCZ();
    txtMONEDA2 = new JTextFieldCZ();
    txtSALTO2 = new JTextFieldCZ();
    txtLIMITEINFERIOR2 = new JTextFieldCZ();
    txtEXACTO2 = new JTextFieldCZ();
    txtLIMITESUPERIOR2 = new JTextFieldCZ();
    txtERRORPORCENT2 = new JTextFieldCZ();
    jPanelTarifa2 = new JPanel();
    lblBAJADAB2 = new JLabelCZ();
    lblBB2 = new JLabelCZ();
    lblPRECIOKM2 = new JLabelCZ();
    lblPK2 = new JLabelCZ();
    lblPRECIOH2 = new JLabelCZ();
    lblPH2 = new JLabelCZ();
    lblMINIMOPERC2 = new JLabelCZ();
    lblMP2 = new JLabelCZ();
    JPanelDistancia3 = new JPanel();
    lblNUMTARIFA3 = new JLabelCZ();
    lblDISTANCIARRECORRIDA3 = new JLabelCZ();
    lblMONEDA3 = new JLabelCZ();
    lblSALTO3 = new JLabelCZ();
    lblLIMITEINFERIOR3 = new JLabelCZ();
    lblEXACTO3 = new JLabelCZ();
    lblLIMITESUPERIOR3 = new JLabelCZ();
    lblERRORPORCENT3 = new JLabelCZ();
    cmbNUMTARIFA3 = new JComboBoxCZ();
    txtDISTANCIARRECORRIDA3 = new JTextFieldCZ();
    txtMONEDA3 = new JTextFieldCZ();
    txtSALTO3 = new JTextFieldCZ();
    txtLIMITEINFERIOR3 = new JTextFieldCZ();
    txtEXACTO3 = new JTextFieldCZ();
    txtLIMITESUPERIOR3 = new JTextFieldCZ();
    txtERRORPORCENT3 = new JTextFieldCZ();
    jPanelTarifa3 = new JPanel();
    lblBAJADAB3 = new JLabelCZ();
    lblBB3 = new JLabelCZ();
    lblPRECIOKM3 = new JLabelCZ();
    lblPK3 = new JLabelCZ();
    lblPRECIOH3 = new JLabelCZ();
    lblPH3 = new JLabelCZ();
    lblMINIMOPERC3 = new JLabelCZ();
    lblMP3 = new JLabelCZ();
    jPanelTIEMPOS = new JPanel();
    JPanelTiempo1 = new JPanel();
    lblTNUMEROTARIFA1 = new JLabelCZ();
    lblTIEMPOTRANSCURRIDO1 = new JLabelCZ();
    lblTMONEDA1 = new JLabelCZ();
    lblTSALTO1 = new JLabelCZ();
    lblTLIMITEINFERIOR1 = new JLabelCZ();
    lblTEXACTO1 = new JLabelCZ();
    lblTLIMITESUPERIOR1 = new JLabelCZ();
    lblTERRORPORCENT1 = new JLabelCZ();
    cmbTNUMTARIFA1 = new JComboBoxCZ();
    txtTIEMPOTRANSCURRIDO1 = new JTextFieldCZ();
    txtTMONEDA1 = new JTextFieldCZ();
    txtTSALTO1 = new JTextFieldCZ();
    txtTLIMITEINFERIOR1 = new JTextFieldCZ();
    txtTEXACTO1 = new JTextFieldCZ();
    txtTLIMITESUPERIOR1 = new JTextFieldCZ();
    txtTERRORPORCENT1 = new JTextFieldCZ();
    jPanelTarifa4 = new JPanel();
    lblTBAJADAB1 = new JLabelCZ();
    lblTBB1 = new JLabelCZ();
    lblTPRECIOKM1 = new JLabelCZ();
    lblTPK1 = new JLabelCZ();
    lblTPRECIOH1 = new JLabelCZ();
    lblTPH1 = new JLabelCZ();
    lblTMINIMOPERC1 = new JLabelCZ();
    lbltMP1 = new JLabelCZ();
    JPanelTiempo2 = new JPanel();
    lblTNUMEROTARIFA2 = new JLabelCZ();
    lblTIEMPOTRANSCURRIDO3 = new JLabelCZ();
    lblTMONEDA2 = new JLabelCZ();
    lblTSALTO2 = new JLabelCZ();
    lblTLIMITEINFERIOR2 = new JLabelCZ();
    lblTEXACTO2 = new JLabelCZ();
    lblTLIMITESUPERIOR2 = new JLabelCZ();
    lblTERRORPORCENT2 = new JLabelCZ();
    cmbTNUMTARIFA2 = new JComboBoxCZ();
    txtTIEMPOTRANSCURRIDO2 = new JTextFieldCZ();
    txtTMONEDA2 = new JTextFieldCZ();
    txtTSALTO2 = new JTextFieldCZ();
    txtTLIMITEINFERIOR2 = new JTextFieldCZ();
    txtTEXACTO2 = new JTextFieldCZ();
    txtTLIMITESUPERIOR2 = new JTextFieldCZ();
    txtTERRORPORCENT2 = new JTextFieldCZ();
    jPanelTarifa5 = new JPanel();
    lblTBAJADAB2 = new JLabelCZ();
    lblTBB2 = new JLabelCZ();
    lblTPRECIOKM2 = new JLabelCZ();
    lblTPK2 = new JLabelCZ();
    lblTPRECIOH2 = new JLabelCZ();
    lblTPH2 = new JLabelCZ();
    lblTMINIMOPERC2 = new JLabelCZ();
    lbltMP2 = new JLabelCZ();
    jPanelResultado = new JPanel();
    jPanelTolerancias = new JPanel();
    lblToleranciaDistPorcent = new JLabelCZ();
    lblMargenDist = new JLabelCZ();
    lblToleranciaTiempotPorcent = new JLabelCZ();
    lblMargentiempo = new JLabelCZ();
    lblTiempoReaccTexto = new JLabelCZ();
    lblTiempoReacc = new JLabelCZ();
    lblDESVCALIBRACtexto = new JLabelCZ();
    lblDESVCALIBRAC = new JLabelCZ();
    // A plain JLabel rather than a JLabelCZ. Its text is what establecerDatos turns into the
    // result code.
    lblResultado = new JLabel();

    // Preferred size of 800 by 400, while getTanano asks for the full screen.
    setPreferredSize(new Dimension(800, 400));
    // The north area holds the reference data, the centre holds the scrollable distance and time
    // lines, and the south holds the tolerances and the result.
    setLayout(new BorderLayout());

    JPanelDatosReferencia.setLayout(new GridBagLayout());

    jPanel1.setLayout(new GridBagLayout());

    lblMATRICULA.setText("MATRÍCULA");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(lblMATRICULA, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.6;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(txtMATRICULA, gridBagConstraints1);

    lblFECHA.setText("FECHA");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(lblFECHA, gridBagConstraints1);

    txtFECHA.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        txtFECHAActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(txtFECHA, gridBagConstraints1);

    lblBASTIDOR.setText("Nº BASTIDOR");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(lblBASTIDOR, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanel1.add(txtBASTIDOR, gridBagConstraints1);

    // REMAINDER ends the first row of reference data after the mechanic search.
    jPanelMecanico.setLabel("Mecánico");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    jPanel1.add(jPanelMecanico, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    JPanelDatosReferencia.add(jPanel1, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    JPanelDatosReferencia.add(jPanelMUNICIPIO, gridBagConstraints1);

    jPanelREPARADOR.setBorder(null);
    jPanelREPARADOR.setLabel("Reparador");
    // The repairer permit check is tied to focus loss of this search's text field.
    jPanelREPARADOR.addFocusListenerText(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        jPanelREPARADORFocusLost(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.5;
    JPanelDatosReferencia.add(jPanelREPARADOR, gridBagConstraints1);

    // The taximeter model search, whose selection drives the checksum lookup in itemStateChanged.
    jPanelMODELOTAXIMETRO.setBorder(null);
    jPanelMODELOTAXIMETRO.setLabel("Modelo Taxím.");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.5;
    JPanelDatosReferencia.add(jPanelMODELOTAXIMETRO, gridBagConstraints1);

    // The label named lblDESVCALIBRAC1 carries the CHECKSUM caption, placed just before the
    // checksum field.
    lblDESVCALIBRAC1.setText("CHECKSUM");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDatosReferencia.add(lblDESVCALIBRAC1, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDatosReferencia.add(txtCHECKSUM, gridBagConstraints1);

    // When selected, calcular uses 25 instead of 50 metres per step at a price of 1 per km.
    chkPERMITESALTO1.setText("¿Permitir salto a mitad del recorrido?");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    JPanelDatosReferencia.add(chkPERMITESALTO1, gridBagConstraints1);

    // The tyre model search, whose selection drives the deformation factor lookup.
    jPanelMODELONEUMATICO.setBorder(null);
    jPanelMODELONEUMATICO.setLabel("Modelo Neum.");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.5;
    JPanelDatosReferencia.add(jPanelMODELONEUMATICO, gridBagConstraints1);

    lblFACTORDEFORM.setText("Factor Deform");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridheight = GridBagConstraints.RELATIVE;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDatosReferencia.add(lblFACTORDEFORM, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDatosReferencia.add(txtFACTORDEFORM, gridBagConstraints1);

    // Hidden in rellenarPantalla together with its field.
    lblANCHOVIA.setText("Ancho vía");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridheight = GridBagConstraints.RELATIVE;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDatosReferencia.add(lblANCHOVIA, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDatosReferencia.add(txtANCHOVIA, gridBagConstraints1);

    add(JPanelDatosReferencia, BorderLayout.NORTH);

    JPanelDatosObjetivos.setLayout(new GridBagLayout());

    // A bold 14-point title for the distance block. The time block below uses the same font.
    jPanelDISTANCIAS.setBorder(BorderFactory.createTitledBorder(null, "DISTANCIAS", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 14)));
    jPanelDISTANCIAS.setLayout(new GridBagLayout());

    JPanelDistancia1.setBorder(BorderFactory.createTitledBorder("Distancia 1"));
    JPanelDistancia1.setLayout(new GridBagLayout());

    lblNUMTARIFA1.setText("nº tarifa");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia1.add(lblNUMTARIFA1, gridBagConstraints1);

    lblDISTANCIARRECORRIDA1.setText("Dist.Recorr. (m)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia1.add(lblDISTANCIARRECORRIDA1, gridBagConstraints1);

    lblMONEDA1.setText("Moneda (Euros)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia1.add(lblMONEDA1, gridBagConstraints1);

    lblSALTO1.setText("Dist.Calculada.(m)");
    lblSALTO1.setToolTipText("Distancia recorrida Calculada.(m)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia1.add(lblSALTO1, gridBagConstraints1);

    lblLIMITEINFERIOR1.setText("L. Inferior");
    // Text position 0 is SwingConstants.CENTER.
    lblLIMITEINFERIOR1.setHorizontalTextPosition(0);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia1.add(lblLIMITEINFERIOR1, gridBagConstraints1);

    lblEXACTO1.setText("Exacto");
    lblEXACTO1.setHorizontalTextPosition(0);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia1.add(lblEXACTO1, gridBagConstraints1);

    lblLIMITESUPERIOR1.setText("L. Superior");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia1.add(lblLIMITESUPERIOR1, gridBagConstraints1);

    lblERRORPORCENT1.setText("Error (%)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia1.add(lblERRORPORCENT1, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.5;
    // The tariff combo has no insets, unlike the fields beside it.
    JPanelDistancia1.add(cmbNUMTARIFA1, gridBagConstraints1);

    txtDISTANCIARRECORRIDA1.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia1.add(txtDISTANCIARRECORRIDA1, gridBagConstraints1);

    txtMONEDA1.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia1.add(txtMONEDA1, gridBagConstraints1);

    // Derived fields share this background. The error field keeps its default until ponerColor
    // paints it.
    txtSALTO1.setBackground(new Color(255, 255, 204));
    txtSALTO1.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia1.add(txtSALTO1, gridBagConstraints1);

    txtLIMITEINFERIOR1.setBackground(new Color(255, 255, 204));
    txtLIMITEINFERIOR1.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia1.add(txtLIMITEINFERIOR1, gridBagConstraints1);

    txtEXACTO1.setBackground(new Color(255, 255, 204));
    txtEXACTO1.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia1.add(txtEXACTO1, gridBagConstraints1);

    txtLIMITESUPERIOR1.setBackground(new Color(255, 255, 204));
    txtLIMITESUPERIOR1.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia1.add(txtLIMITESUPERIOR1, gridBagConstraints1);

    // The error field gets no preset background. Before any calculation it is neither the red
    // constant nor green, so it counts as a pass.
    txtERRORPORCENT1.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia1.add(txtERRORPORCENT1, gridBagConstraints1);

    jPanelTarifa1.setLayout(new GridBagLayout());

    lblBAJADAB1.setText("Bajada bandera");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa1.add(lblBAJADAB1, gridBagConstraints1);

    // Tariff value labels are opaque so that their background shows. The initial spaces give an
    // empty label some width.
    lblBB1.setBackground(new Color(224, 224, 0));
    lblBB1.setForeground(new Color(0, 0, 0));
    lblBB1.setHorizontalAlignment(SwingConstants.RIGHT);
    lblBB1.setText("        ");
    lblBB1.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa1.add(lblBB1, gridBagConstraints1);

    lblPRECIOKM1.setText("Precio KM");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa1.add(lblPRECIOKM1, gridBagConstraints1);

    lblPK1.setBackground(new Color(224, 224, 0));
    lblPK1.setForeground(new Color(0, 0, 0));
    lblPK1.setHorizontalAlignment(SwingConstants.RIGHT);
    lblPK1.setText("      ");
    lblPK1.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa1.add(lblPK1, gridBagConstraints1);

    lblPRECIOH1.setText("Precio hora");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa1.add(lblPRECIOH1, gridBagConstraints1);

    lblPH1.setBackground(new Color(224, 224, 0));
    lblPH1.setForeground(SystemColor.infoText);
    lblPH1.setHorizontalAlignment(SwingConstants.RIGHT);
    lblPH1.setText("       ");
    lblPH1.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa1.add(lblPH1, gridBagConstraints1);

    lblMINIMOPERC1.setText("Mínimo percibido");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa1.add(lblMINIMOPERC1, gridBagConstraints1);

    lblMP1.setBackground(new Color(224, 224, 0));
    lblMP1.setForeground(new Color(0, 0, 0));
    lblMP1.setHorizontalAlignment(SwingConstants.RIGHT);
    lblMP1.setText("      ");
    lblMP1.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa1.add(lblMP1, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    // The tariff price row spans the whole width under the line's inputs.
    JPanelDistancia1.add(jPanelTarifa1, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    jPanelDISTANCIAS.add(JPanelDistancia1, gridBagConstraints1);

    // Distancia 2 and Distancia 3 repeat the layout of Distancia 1, field for field.
    JPanelDistancia2.setBorder(BorderFactory.createTitledBorder("Distancia 2"));
    JPanelDistancia2.setLayout(new GridBagLayout());

    lblNUMTARIFA2.setText("nº tarifa");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia2.add(lblNUMTARIFA2, gridBagConstraints1);

    lblDISTANCIARRECORRIDA2.setText("Dist.Recorr. (m)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia2.add(lblDISTANCIARRECORRIDA2, gridBagConstraints1);

    lblMONEDA2.setText("Moneda (Euros)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia2.add(lblMONEDA2, gridBagConstraints1);

    lblSALTO2.setText("Dist.Calculada.(m)");
    lblSALTO2.setToolTipText("Distancia recorrida Calculada.(m)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia2.add(lblSALTO2, gridBagConstraints1);

    lblLIMITEINFERIOR2.setText("L. Inferior");
    lblLIMITEINFERIOR2.setHorizontalTextPosition(0);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia2.add(lblLIMITEINFERIOR2, gridBagConstraints1);

    lblEXACTO2.setText("Exacto");
    lblEXACTO2.setHorizontalTextPosition(0);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia2.add(lblEXACTO2, gridBagConstraints1);

    lblLIMITESUPERIOR2.setText("L. Superior");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia2.add(lblLIMITESUPERIOR2, gridBagConstraints1);

    lblERRORPORCENT2.setText("Error (%)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia2.add(lblERRORPORCENT2, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.5;
    JPanelDistancia2.add(cmbNUMTARIFA2, gridBagConstraints1);

    txtDISTANCIARRECORRIDA2.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia2.add(txtDISTANCIARRECORRIDA2, gridBagConstraints1);

    txtMONEDA2.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia2.add(txtMONEDA2, gridBagConstraints1);

    txtSALTO2.setBackground(new Color(255, 255, 204));
    txtSALTO2.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia2.add(txtSALTO2, gridBagConstraints1);

    txtLIMITEINFERIOR2.setBackground(new Color(255, 255, 204));
    txtLIMITEINFERIOR2.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia2.add(txtLIMITEINFERIOR2, gridBagConstraints1);

    txtEXACTO2.setBackground(new Color(255, 255, 204));
    txtEXACTO2.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia2.add(txtEXACTO2, gridBagConstraints1);

    txtLIMITESUPERIOR2.setBackground(new Color(255, 255, 204));
    txtLIMITESUPERIOR2.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia2.add(txtLIMITESUPERIOR2, gridBagConstraints1);

    txtERRORPORCENT2.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia2.add(txtERRORPORCENT2, gridBagConstraints1);

    jPanelTarifa2.setLayout(new GridBagLayout());

    lblBAJADAB2.setText("Bajada bandera");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa2.add(lblBAJADAB2, gridBagConstraints1);

    lblBB2.setBackground(new Color(224, 224, 0));
    lblBB2.setForeground(new Color(0, 0, 0));
    lblBB2.setHorizontalAlignment(SwingConstants.RIGHT);
    lblBB2.setText("        ");
    lblBB2.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa2.add(lblBB2, gridBagConstraints1);

    lblPRECIOKM2.setText("Precio KM");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa2.add(lblPRECIOKM2, gridBagConstraints1);

    lblPK2.setBackground(new Color(224, 224, 0));
    lblPK2.setForeground(new Color(0, 0, 0));
    lblPK2.setHorizontalAlignment(SwingConstants.RIGHT);
    lblPK2.setText("      ");
    lblPK2.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa2.add(lblPK2, gridBagConstraints1);

    lblPRECIOH2.setText("Precio hora");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa2.add(lblPRECIOH2, gridBagConstraints1);

    lblPH2.setBackground(new Color(224, 224, 0));
    lblPH2.setForeground(SystemColor.infoText);
    lblPH2.setHorizontalAlignment(SwingConstants.RIGHT);
    lblPH2.setText("       ");
    lblPH2.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa2.add(lblPH2, gridBagConstraints1);

    lblMINIMOPERC2.setText("Mínimo percibido");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa2.add(lblMINIMOPERC2, gridBagConstraints1);

    lblMP2.setBackground(new Color(224, 224, 0));
    lblMP2.setForeground(new Color(0, 0, 0));
    lblMP2.setHorizontalAlignment(SwingConstants.RIGHT);
    lblMP2.setText("      ");
    lblMP2.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa2.add(lblMP2, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    JPanelDistancia2.add(jPanelTarifa2, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    jPanelDISTANCIAS.add(JPanelDistancia2, gridBagConstraints1);

    JPanelDistancia3.setBorder(BorderFactory.createTitledBorder("Distancia 3"));
    JPanelDistancia3.setLayout(new GridBagLayout());

    lblNUMTARIFA3.setText("nº tarifa");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia3.add(lblNUMTARIFA3, gridBagConstraints1);

    lblDISTANCIARRECORRIDA3.setText("Dist.Recorr. (m)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia3.add(lblDISTANCIARRECORRIDA3, gridBagConstraints1);

    lblMONEDA3.setText("Moneda (Euros)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia3.add(lblMONEDA3, gridBagConstraints1);

    lblSALTO3.setText("Dist.Calculada.(m)");
    lblSALTO3.setToolTipText("Distancia recorrida Calculada.(m)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia3.add(lblSALTO3, gridBagConstraints1);

    lblLIMITEINFERIOR3.setText("L. Inferior");
    lblLIMITEINFERIOR3.setHorizontalTextPosition(0);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia3.add(lblLIMITEINFERIOR3, gridBagConstraints1);

    lblEXACTO3.setText("Exacto");
    lblEXACTO3.setHorizontalTextPosition(0);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia3.add(lblEXACTO3, gridBagConstraints1);

    lblLIMITESUPERIOR3.setText("L. Superior");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia3.add(lblLIMITESUPERIOR3, gridBagConstraints1);

    lblERRORPORCENT3.setText("Error (%)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia3.add(lblERRORPORCENT3, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.5;
    JPanelDistancia3.add(cmbNUMTARIFA3, gridBagConstraints1);

    txtDISTANCIARRECORRIDA3.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia3.add(txtDISTANCIARRECORRIDA3, gridBagConstraints1);

    txtMONEDA3.setPreferredSize(new Dimension(87, 19));
    txtMONEDA3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        txtMONEDA3ActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia3.add(txtMONEDA3, gridBagConstraints1);

    txtSALTO3.setBackground(new Color(255, 255, 204));
    txtSALTO3.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia3.add(txtSALTO3, gridBagConstraints1);

    txtLIMITEINFERIOR3.setBackground(new Color(255, 255, 204));
    txtLIMITEINFERIOR3.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia3.add(txtLIMITEINFERIOR3, gridBagConstraints1);

    txtEXACTO3.setBackground(new Color(255, 255, 204));
    txtEXACTO3.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia3.add(txtEXACTO3, gridBagConstraints1);

    txtLIMITESUPERIOR3.setBackground(new Color(255, 255, 204));
    txtLIMITESUPERIOR3.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia3.add(txtLIMITESUPERIOR3, gridBagConstraints1);

    txtERRORPORCENT3.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelDistancia3.add(txtERRORPORCENT3, gridBagConstraints1);

    jPanelTarifa3.setLayout(new GridBagLayout());

    lblBAJADAB3.setText("Bajada bandera");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa3.add(lblBAJADAB3, gridBagConstraints1);

    lblBB3.setBackground(new Color(224, 224, 0));
    lblBB3.setForeground(new Color(0, 0, 0));
    lblBB3.setHorizontalAlignment(SwingConstants.RIGHT);
    lblBB3.setText("        ");
    lblBB3.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa3.add(lblBB3, gridBagConstraints1);

    lblPRECIOKM3.setText("Precio KM");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa3.add(lblPRECIOKM3, gridBagConstraints1);

    lblPK3.setBackground(new Color(224, 224, 0));
    lblPK3.setForeground(new Color(0, 0, 0));
    lblPK3.setHorizontalAlignment(SwingConstants.RIGHT);
    lblPK3.setText("      ");
    lblPK3.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa3.add(lblPK3, gridBagConstraints1);

    lblPRECIOH3.setText("Precio hora");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa3.add(lblPRECIOH3, gridBagConstraints1);

    lblPH3.setBackground(new Color(224, 224, 0));
    lblPH3.setForeground(SystemColor.infoText);
    lblPH3.setHorizontalAlignment(SwingConstants.RIGHT);
    lblPH3.setText("       ");
    lblPH3.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa3.add(lblPH3, gridBagConstraints1);

    lblMINIMOPERC3.setText("Mínimo percibido");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa3.add(lblMINIMOPERC3, gridBagConstraints1);

    lblMP3.setBackground(new Color(224, 224, 0));
    lblMP3.setForeground(new Color(0, 0, 0));
    lblMP3.setHorizontalAlignment(SwingConstants.RIGHT);
    lblMP3.setText("      ");
    lblMP3.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa3.add(lblMP3, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    JPanelDistancia3.add(jPanelTarifa3, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    jPanelDISTANCIAS.add(JPanelDistancia3, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    JPanelDatosObjetivos.add(jPanelDISTANCIAS, gridBagConstraints1);

    // The time block is titled in the same style as the distance block and holds two lines instead
    // of three.
    jPanelTIEMPOS.setBorder(BorderFactory.createTitledBorder(null, "TIEMPOS", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 14)));
    jPanelTIEMPOS.setLayout(new GridBagLayout());

    JPanelTiempo1.setBorder(BorderFactory.createTitledBorder("Tiempo 1"));
    JPanelTiempo1.setLayout(new GridBagLayout());

    lblTNUMEROTARIFA1.setText("nº tarifa");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo1.add(lblTNUMEROTARIFA1, gridBagConstraints1);

    lblTIEMPOTRANSCURRIDO1.setText("Tiempo Transc. (s)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo1.add(lblTIEMPOTRANSCURRIDO1, gridBagConstraints1);

    lblTMONEDA1.setText("Moneda (Euros)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo1.add(lblTMONEDA1, gridBagConstraints1);

    // The TSALTO label is placed without any text.
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo1.add(lblTSALTO1, gridBagConstraints1);

    lblTLIMITEINFERIOR1.setText("L. Inferior");
    lblTLIMITEINFERIOR1.setHorizontalTextPosition(0);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo1.add(lblTLIMITEINFERIOR1, gridBagConstraints1);

    lblTEXACTO1.setText("Exacto");
    lblTEXACTO1.setHorizontalTextPosition(0);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo1.add(lblTEXACTO1, gridBagConstraints1);

    lblTLIMITESUPERIOR1.setText("L. Superior");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo1.add(lblTLIMITESUPERIOR1, gridBagConstraints1);

    lblTERRORPORCENT1.setText("Error (%)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo1.add(lblTERRORPORCENT1, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.5;
    JPanelTiempo1.add(cmbTNUMTARIFA1, gridBagConstraints1);

    txtTIEMPOTRANSCURRIDO1.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo1.add(txtTIEMPOTRANSCURRIDO1, gridBagConstraints1);

    txtTMONEDA1.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo1.add(txtTMONEDA1, gridBagConstraints1);

    // The TSALTO field is borderless and uses the window background, unlike the distance SALTO
    // fields.
    txtTSALTO1.setBackground(SystemColor.window);
    txtTSALTO1.setBorder(null);
    txtTSALTO1.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo1.add(txtTSALTO1, gridBagConstraints1);

    txtTLIMITEINFERIOR1.setBackground(new Color(255, 255, 204));
    txtTLIMITEINFERIOR1.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo1.add(txtTLIMITEINFERIOR1, gridBagConstraints1);

    txtTEXACTO1.setBackground(new Color(255, 255, 204));
    txtTEXACTO1.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo1.add(txtTEXACTO1, gridBagConstraints1);

    txtTLIMITESUPERIOR1.setBackground(new Color(255, 255, 204));
    txtTLIMITESUPERIOR1.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo1.add(txtTLIMITESUPERIOR1, gridBagConstraints1);

    txtTERRORPORCENT1.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo1.add(txtTERRORPORCENT1, gridBagConstraints1);

    jPanelTarifa4.setLayout(new GridBagLayout());

    lblTBAJADAB1.setText("Bajada bandera");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa4.add(lblTBAJADAB1, gridBagConstraints1);

    lblTBB1.setBackground(new Color(224, 224, 0));
    lblTBB1.setForeground(new Color(0, 0, 0));
    lblTBB1.setHorizontalAlignment(SwingConstants.RIGHT);
    lblTBB1.setText("        ");
    lblTBB1.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa4.add(lblTBB1, gridBagConstraints1);

    lblTPRECIOKM1.setText("Precio KM");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa4.add(lblTPRECIOKM1, gridBagConstraints1);

    lblTPK1.setBackground(new Color(224, 224, 0));
    lblTPK1.setForeground(new Color(0, 0, 0));
    lblTPK1.setHorizontalAlignment(SwingConstants.RIGHT);
    lblTPK1.setText("      ");
    lblTPK1.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa4.add(lblTPK1, gridBagConstraints1);

    lblTPRECIOH1.setText("Precio hora");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa4.add(lblTPRECIOH1, gridBagConstraints1);

    lblTPH1.setBackground(new Color(224, 224, 0));
    lblTPH1.setForeground(SystemColor.infoText);
    lblTPH1.setHorizontalAlignment(SwingConstants.RIGHT);
    lblTPH1.setText("       ");
    lblTPH1.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa4.add(lblTPH1, gridBagConstraints1);

    lblTMINIMOPERC1.setText("Mínimo percibido");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa4.add(lblTMINIMOPERC1, gridBagConstraints1);

    lbltMP1.setBackground(new Color(224, 224, 0));
    lbltMP1.setForeground(new Color(0, 0, 0));
    lbltMP1.setHorizontalAlignment(SwingConstants.RIGHT);
    lbltMP1.setText("      ");
    lbltMP1.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa4.add(lbltMP1, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    JPanelTiempo1.add(jPanelTarifa4, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    jPanelTIEMPOS.add(JPanelTiempo1, gridBagConstraints1);

    JPanelTiempo2.setBorder(BorderFactory.createTitledBorder("Tiempo 2"));
    JPanelTiempo2.setLayout(new GridBagLayout());

    lblTNUMEROTARIFA2.setText("nº tarifa");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo2.add(lblTNUMEROTARIFA2, gridBagConstraints1);

    // This label captions the Tiempo 2 line.
    lblTIEMPOTRANSCURRIDO3.setText("Tiempo Transc. (s)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo2.add(lblTIEMPOTRANSCURRIDO3, gridBagConstraints1);

    lblTMONEDA2.setText("Moneda (Euros)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo2.add(lblTMONEDA2, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo2.add(lblTSALTO2, gridBagConstraints1);

    lblTLIMITEINFERIOR2.setText("L. Inferior");
    lblTLIMITEINFERIOR2.setHorizontalTextPosition(0);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo2.add(lblTLIMITEINFERIOR2, gridBagConstraints1);

    lblTEXACTO2.setText("Exacto");
    lblTEXACTO2.setHorizontalTextPosition(0);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo2.add(lblTEXACTO2, gridBagConstraints1);

    lblTLIMITESUPERIOR2.setText("L. Superior");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo2.add(lblTLIMITESUPERIOR2, gridBagConstraints1);

    lblTERRORPORCENT2.setText("Error (%)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo2.add(lblTERRORPORCENT2, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 0.5;
    JPanelTiempo2.add(cmbTNUMTARIFA2, gridBagConstraints1);

    txtTIEMPOTRANSCURRIDO2.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo2.add(txtTIEMPOTRANSCURRIDO2, gridBagConstraints1);

    txtTMONEDA2.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo2.add(txtTMONEDA2, gridBagConstraints1);

    txtTSALTO2.setBackground(SystemColor.window);
    txtTSALTO2.setBorder(null);
    txtTSALTO2.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo2.add(txtTSALTO2, gridBagConstraints1);

    txtTLIMITEINFERIOR2.setBackground(new Color(255, 255, 204));
    txtTLIMITEINFERIOR2.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo2.add(txtTLIMITEINFERIOR2, gridBagConstraints1);

    txtTEXACTO2.setBackground(new Color(255, 255, 204));
    txtTEXACTO2.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo2.add(txtTEXACTO2, gridBagConstraints1);

    txtTLIMITESUPERIOR2.setBackground(new Color(255, 255, 204));
    txtTLIMITESUPERIOR2.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 0.5;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo2.add(txtTLIMITESUPERIOR2, gridBagConstraints1);

    txtTERRORPORCENT2.setPreferredSize(new Dimension(87, 19));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    JPanelTiempo2.add(txtTERRORPORCENT2, gridBagConstraints1);

    jPanelTarifa5.setLayout(new GridBagLayout());

    lblTBAJADAB2.setText("Bajada bandera");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa5.add(lblTBAJADAB2, gridBagConstraints1);

    lblTBB2.setBackground(new Color(224, 224, 0));
    lblTBB2.setForeground(new Color(0, 0, 0));
    lblTBB2.setHorizontalAlignment(SwingConstants.RIGHT);
    lblTBB2.setText("        ");
    lblTBB2.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa5.add(lblTBB2, gridBagConstraints1);

    lblTPRECIOKM2.setText("Precio KM");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa5.add(lblTPRECIOKM2, gridBagConstraints1);

    lblTPK2.setBackground(new Color(224, 224, 0));
    lblTPK2.setForeground(new Color(0, 0, 0));
    lblTPK2.setHorizontalAlignment(SwingConstants.RIGHT);
    lblTPK2.setText("      ");
    lblTPK2.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa5.add(lblTPK2, gridBagConstraints1);

    lblTPRECIOH2.setText("Precio hora");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa5.add(lblTPRECIOH2, gridBagConstraints1);

    lblTPH2.setBackground(new Color(224, 224, 0));
    lblTPH2.setForeground(SystemColor.infoText);
    lblTPH2.setHorizontalAlignment(SwingConstants.RIGHT);
    lblTPH2.setText("       ");
    lblTPH2.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa5.add(lblTPH2, gridBagConstraints1);

    lblTMINIMOPERC2.setText("Mínimo percibido");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa5.add(lblTMINIMOPERC2, gridBagConstraints1);

    lbltMP2.setBackground(new Color(224, 224, 0));
    lbltMP2.setForeground(new Color(0, 0, 0));
    lbltMP2.setHorizontalAlignment(SwingConstants.RIGHT);
    lbltMP2.setText("      ");
    lbltMP2.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTarifa5.add(lbltMP2, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    JPanelTiempo2.add(jPanelTarifa5, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.weightx = 1.0;
    jPanelTIEMPOS.add(JPanelTiempo2, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    JPanelDatosObjetivos.add(jPanelTIEMPOS, gridBagConstraints1);

    // The distance and time blocks scroll together inside one viewport.
    jScrollPane1.setViewportView(JPanelDatosObjetivos);

    add(jScrollPane1, BorderLayout.CENTER);

    jPanelResultado.setLayout(new GridBagLayout());

    // The tolerance box holds the four values that mostrarDatos may fill from the general
    // defaults.
    jPanelTolerancias.setBorder(BorderFactory.createTitledBorder("Margenes ERROR"));
    jPanelTolerancias.setLayout(new GridBagLayout());

    lblToleranciaDistPorcent.setText("Distancia %");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTolerancias.add(lblToleranciaDistPorcent, gridBagConstraints1);

    lblMargenDist.setBackground(new Color(224, 224, 0));
    lblMargenDist.setForeground(new Color(0, 0, 0));
    lblMargenDist.setHorizontalAlignment(SwingConstants.RIGHT);
    lblMargenDist.setText("        ");
    lblMargenDist.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTolerancias.add(lblMargenDist, gridBagConstraints1);

    lblToleranciaTiempotPorcent.setText("Tiempo %");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTolerancias.add(lblToleranciaTiempotPorcent, gridBagConstraints1);

    lblMargentiempo.setBackground(new Color(224, 224, 0));
    lblMargentiempo.setForeground(SystemColor.infoText);
    lblMargentiempo.setHorizontalAlignment(SwingConstants.RIGHT);
    lblMargentiempo.setText("       ");
    lblMargentiempo.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTolerancias.add(lblMargentiempo, gridBagConstraints1);

    lblTiempoReaccTexto.setText("T.Reacción (s)");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTolerancias.add(lblTiempoReaccTexto, gridBagConstraints1);

    lblTiempoReacc.setBackground(new Color(224, 224, 0));
    lblTiempoReacc.setForeground(new Color(0, 0, 0));
    lblTiempoReacc.setHorizontalAlignment(SwingConstants.RIGHT);
    lblTiempoReacc.setText("      ");
    lblTiempoReacc.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTolerancias.add(lblTiempoReacc, gridBagConstraints1);

    lblDESVCALIBRACtexto.setText("Desviac. calibrac %");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    jPanelTolerancias.add(lblDESVCALIBRACtexto, gridBagConstraints1);

    lblDESVCALIBRAC.setBackground(new Color(224, 224, 0));
    lblDESVCALIBRAC.setForeground(new Color(0, 0, 0));
    lblDESVCALIBRAC.setHorizontalAlignment(SwingConstants.RIGHT);
    lblDESVCALIBRAC.setText("      ");
    lblDESVCALIBRAC.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
    jPanelTolerancias.add(lblDESVCALIBRAC, gridBagConstraints1);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    jPanelResultado.add(jPanelTolerancias, gridBagConstraints1);

    // Starts green with the caption RESULTADO, until the first mostrarResultado replaces both text
    // and colour.
    lblResultado.setBackground(new Color(51, 255, 51));
    lblResultado.setFont(new Font("Dialog", 1, 14));
    lblResultado.setHorizontalAlignment(SwingConstants.CENTER);
    lblResultado.setText("     RESULTADO   ");
    lblResultado.setOpaque(true);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.weightx = 1.0;
    jPanelResultado.add(lblResultado, gridBagConstraints1);

    // The result strip stays visible below the scroll area.
    add(jPanelResultado, BorderLayout.SOUTH);

  }
  //GEN-END:initComponents

  private void txtFECHAActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtFECHAActionPerformed
  }//GEN-LAST:event_txtFECHAActionPerformed

  private void txtMONEDA3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtMONEDA3ActionPerformed
  }//GEN-LAST:event_txtMONEDA3ActionPerformed

  /**
   * Warns when the repairer's permit expired before the inspection date. The message is shown and
   * logged, but the value stays and saving is not blocked. An empty field is skipped, and a permit
   * valid until the inspection day itself passes.
   */
  private void jPanelREPARADORFocusLost(FocusEvent evt) {//GEN-FIRST:event_jPanelREPARADORFocusLost
    try {
    	if (!JCadenas.isVacio(jPanelREPARADOR.getText())) {
		    // Looks up the repairer by code each time the field loses focus.
		    JTEETAXISREPARADOR loRep=JTEETAXISREPARADOR.getTabla(jPanelREPARADOR.getText(), moServer);
		    if (loRep.getFECHAVALIDEZ().getDateEdu().compareTo(moINSPECCIONES.getFINSP().getDateEdu())<0)
          throw(new Exception("Ha caducado el permiso del reparador"));

  	} } catch (Exception ex) {
  		// Both the permit message and any lookup error reach the user through this catch.
  		JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(this, ex, null);
    }
    
  }//GEN-LAST:event_jPanelREPARADORFocusLost

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JPanel JPanelDatosObjetivos;
  private JPanel JPanelDatosReferencia;
  private JPanel JPanelDistancia1;
  private JPanel JPanelDistancia2;
  private JPanel JPanelDistancia3;
  private JPanel JPanelTiempo1;
  private JPanel JPanelTiempo2;
  /**
   * Read by calcular for the step length and saved as a boolean by establecerDatos.
   */
  private JCheckBoxCZ chkPERMITESALTO1;
  /**
   * The tariff combos are filled per municipality by setDatosTarifa and keyed by number plus
   * separator. Field 0 of the selected row is the number that gets saved.
   */
  private JComboBoxCZ cmbNUMTARIFA1;
  private JComboBoxCZ cmbNUMTARIFA2;
  private JComboBoxCZ cmbNUMTARIFA3;
  private JComboBoxCZ cmbTNUMTARIFA1;
  private JComboBoxCZ cmbTNUMTARIFA2;
  private JPanel jPanel1;
  private JPanel jPanelDISTANCIAS;
  /**
   * Its selection sets the deformation factor through the tyre lookup.
   */
  private JPanelBusquedaCombo jPanelMODELONEUMATICO;
  /**
   * Keyed by brand and model. Its selection sets the checksum.
   */
  private JPanelBusquedaCombo jPanelMODELOTAXIMETRO;
  /**
   * Its codes filter the tariff combos and key the checksum and tariff price lookups.
   */
  private JPanelPROVIMUNI jPanelMUNICIPIO;
  /**
   * Holds the mechanic's user code, which is saved as the inspection's user.
   */
  private JPanelBusqueda jPanelMecanico;
  /**
   * Holds the repairer code, which is checked against the permit date on focus loss.
   */
  private JPanelBusquedaCombo jPanelREPARADOR;
  private JPanel jPanelResultado;
  private JPanel jPanelTIEMPOS;
  private JPanel jPanelTarifa1;
  private JPanel jPanelTarifa2;
  private JPanel jPanelTarifa3;
  private JPanel jPanelTarifa4;
  private JPanel jPanelTarifa5;
  private JPanel jPanelTolerancias;
  private JScrollPane jScrollPane1;
  private JLabelCZ lblANCHOVIA;
  private JLabelCZ lblBAJADAB1;
  private JLabelCZ lblBAJADAB2;
  private JLabelCZ lblBAJADAB3;
  private JLabelCZ lblBASTIDOR;
  private JLabelCZ lblBB1;
  private JLabelCZ lblBB2;
  private JLabelCZ lblBB3;
  /**
   * Calibration deviation in percent, added to the deformation factor before the measured distance
   * is raised.
   */
  private JLabelCZ lblDESVCALIBRAC;
  private JLabelCZ lblDESVCALIBRAC1;
  private JLabelCZ lblDESVCALIBRACtexto;
  private JLabelCZ lblDISTANCIARRECORRIDA1;
  private JLabelCZ lblDISTANCIARRECORRIDA2;
  private JLabelCZ lblDISTANCIARRECORRIDA3;
  private JLabelCZ lblERRORPORCENT1;
  private JLabelCZ lblERRORPORCENT2;
  private JLabelCZ lblERRORPORCENT3;
  private JLabelCZ lblEXACTO1;
  private JLabelCZ lblEXACTO2;
  private JLabelCZ lblEXACTO3;
  private JLabelCZ lblFACTORDEFORM;
  private JLabelCZ lblFECHA;
  private JLabelCZ lblLIMITEINFERIOR1;
  private JLabelCZ lblLIMITEINFERIOR2;
  private JLabelCZ lblLIMITEINFERIOR3;
  private JLabelCZ lblLIMITESUPERIOR1;
  private JLabelCZ lblLIMITESUPERIOR2;
  private JLabelCZ lblLIMITESUPERIOR3;
  private JLabelCZ lblMATRICULA;
  private JLabelCZ lblMINIMOPERC1;
  private JLabelCZ lblMINIMOPERC2;
  private JLabelCZ lblMINIMOPERC3;
  private JLabelCZ lblMONEDA1;
  private JLabelCZ lblMONEDA2;
  private JLabelCZ lblMONEDA3;
  private JLabelCZ lblMP1;
  private JLabelCZ lblMP2;
  private JLabelCZ lblMP3;
  /**
   * Distance band width in percent, applied to every distance line.
   */
  private JLabelCZ lblMargenDist;
  /**
   * Time band width in percent, applied to both time lines.
   */
  private JLabelCZ lblMargentiempo;
  private JLabelCZ lblNUMTARIFA1;
  private JLabelCZ lblNUMTARIFA2;
  private JLabelCZ lblNUMTARIFA3;
  private JLabelCZ lblPH1;
  private JLabelCZ lblPH2;
  private JLabelCZ lblPH3;
  private JLabelCZ lblPK1;
  private JLabelCZ lblPK2;
  private JLabelCZ lblPK3;
  private JLabelCZ lblPRECIOH1;
  private JLabelCZ lblPRECIOH2;
  private JLabelCZ lblPRECIOH3;
  private JLabelCZ lblPRECIOKM1;
  private JLabelCZ lblPRECIOKM2;
  private JLabelCZ lblPRECIOKM3;
  /**
   * Its text is the pass or fail state that establecerDatos saves as the result code.
   */
  private JLabel lblResultado;
  private JLabelCZ lblSALTO1;
  private JLabelCZ lblSALTO2;
  private JLabelCZ lblSALTO3;
  private JLabelCZ lblTBAJADAB1;
  private JLabelCZ lblTBAJADAB2;
  private JLabelCZ lblTBB1;
  private JLabelCZ lblTBB2;
  private JLabelCZ lblTERRORPORCENT1;
  private JLabelCZ lblTERRORPORCENT2;
  private JLabelCZ lblTEXACTO1;
  private JLabelCZ lblTEXACTO2;
  private JLabelCZ lblTIEMPOTRANSCURRIDO1;
  private JLabelCZ lblTIEMPOTRANSCURRIDO3;
  private JLabelCZ lblTLIMITEINFERIOR1;
  private JLabelCZ lblTLIMITEINFERIOR2;
  private JLabelCZ lblTLIMITESUPERIOR1;
  private JLabelCZ lblTLIMITESUPERIOR2;
  private JLabelCZ lblTMINIMOPERC1;
  private JLabelCZ lblTMINIMOPERC2;
  private JLabelCZ lblTMONEDA1;
  private JLabelCZ lblTMONEDA2;
  private JLabelCZ lblTNUMEROTARIFA1;
  private JLabelCZ lblTNUMEROTARIFA2;
  private JLabelCZ lblTPH1;
  private JLabelCZ lblTPH2;
  private JLabelCZ lblTPK1;
  private JLabelCZ lblTPK2;
  private JLabelCZ lblTPRECIOH1;
  private JLabelCZ lblTPRECIOH2;
  private JLabelCZ lblTPRECIOKM1;
  private JLabelCZ lblTPRECIOKM2;
  private JLabelCZ lblTSALTO1;
  private JLabelCZ lblTSALTO2;
  /**
   * Reaction time in seconds, subtracted from each measured time before the band check.
   */
  private JLabelCZ lblTiempoReacc;
  private JLabelCZ lblTiempoReaccTexto;
  private JLabelCZ lblToleranciaDistPorcent;
  private JLabelCZ lblToleranciaTiempotPorcent;
  private JLabelCZ lbltMP1;
  private JLabelCZ lbltMP2;
  private JTextFieldCZ txtANCHOVIA;
  private JTextFieldCZ txtBASTIDOR;
  /**
   * Filled from the record on load and from the taximeter lookup afterwards.
   */
  private JTextFieldCZ txtCHECKSUM;
  private JTextFieldCZ txtDISTANCIARRECORRIDA1;
  private JTextFieldCZ txtDISTANCIARRECORRIDA2;
  private JTextFieldCZ txtDISTANCIARRECORRIDA3;
  /**
   * Its background is the line's pass or fail state, and its text is the rounded error percentage.
   */
  private JTextFieldCZ txtERRORPORCENT1;
  private JTextFieldCZ txtERRORPORCENT2;
  private JTextFieldCZ txtERRORPORCENT3;
  private JTextFieldCZ txtEXACTO1;
  private JTextFieldCZ txtEXACTO2;
  private JTextFieldCZ txtEXACTO3;
  /**
   * Deformation factor in percent, set by the tyre lookup and added to the calibration deviation.
   */
  private JTextFieldCZ txtFACTORDEFORM;
  private JTextFieldCZ txtFECHA;
  private JTextFieldCZ txtLIMITEINFERIOR1;
  private JTextFieldCZ txtLIMITEINFERIOR2;
  private JTextFieldCZ txtLIMITEINFERIOR3;
  private JTextFieldCZ txtLIMITESUPERIOR1;
  private JTextFieldCZ txtLIMITESUPERIOR2;
  private JTextFieldCZ txtLIMITESUPERIOR3;
  private JTextFieldCZ txtMATRICULA;
  private JTextFieldCZ txtMONEDA1;
  private JTextFieldCZ txtMONEDA2;
  private JTextFieldCZ txtMONEDA3;
  private JTextFieldCZ txtSALTO1;
  private JTextFieldCZ txtSALTO2;
  private JTextFieldCZ txtSALTO3;
  private JTextFieldCZ txtTERRORPORCENT1;
  private JTextFieldCZ txtTERRORPORCENT2;
  private JTextFieldCZ txtTEXACTO1;
  private JTextFieldCZ txtTEXACTO2;
  private JTextFieldCZ txtTIEMPOTRANSCURRIDO1;
  private JTextFieldCZ txtTIEMPOTRANSCURRIDO2;
  private JTextFieldCZ txtTLIMITEINFERIOR1;
  private JTextFieldCZ txtTLIMITEINFERIOR2;
  private JTextFieldCZ txtTLIMITESUPERIOR1;
  private JTextFieldCZ txtTLIMITESUPERIOR2;
  private JTextFieldCZ txtTMONEDA1;
  private JTextFieldCZ txtTMONEDA2;
  /**
   * Emptied when its time line cannot be computed, and otherwise left as loaded.
   */
  private JTextFieldCZ txtTSALTO1;
  private JTextFieldCZ txtTSALTO2;
  // End of variables declaration//GEN-END:variables

	
}
