/*
 * Edit form for one equipment-line record held in a JTEEEQUIPOSLINEAS table object, laid out as
 * two tabs: a general tab whose labels, text fields and check boxes are bound to the record's
 * fields, and a second tab holding a generic list of related measurement lines. setDatos must run
 * before the other methods, because each of them reads the record or the parent controller that
 * setDatos stores. The list's mode value 2 marks a record that is not yet saved. In that mode it
 * adds " [Nuevo]" to the title, unlocks the code field and keeps the user off the second tab.
 * Selecting the second tab, or calling mostrarDatos while it is selected, asks the record for a
 * child controller and hands it to the generic panel. Saving goes through the list's update, and a
 * failed result is rethrown as an exception carrying the result's message.
 */
package solnoTra.equipos.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSLINEAS;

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
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;

public class JPanelEQUIPOSLINEAS extends JPanelGENERALBASE
{
    /**
     * Record being edited. It stays null until setDatos runs, so calling rellenarPantalla,
     * getTitulo or aceptar earlier ends in a NullPointerException.
     */
    private JTEEEQUIPOSLINEAS moEQUIPOSLINEAS;
    private JLabelCZ lblCODIGOEQUIPOLINEA;
    private JTextFieldCZ txtCODIGOEQUIPOLINEA;
    private JLabelCZ lblNOMBRELINEA;
    private JTextFieldCZ txtNOMBRELINEA;
    private JCheckBoxCZ jCheckESBOXES;
    private JLabelCZ lblSERIE;
    private JTextFieldCZ txtSERIE;
    private JCheckBoxCZ jCheckESMOVILSN;
    private JCheckBoxCZ jCheckESRUIDOSN;
    private JLabelCZ lblRUIDOSSVE2PABI;
    private JTextFieldCZ txtRUIDOSSVE2PABI;
    private JLabelCZ lblRUIDOSSVE1PEA1PSC;
    private JTextFieldCZ txtRUIDOSSVE1PEA1PSC;
    private JLabelCZ lblRUIDOSSVE2PC;
    private JTextFieldCZ txtRUIDOSSVE2PC;
    private JLabelCZ lblRUIDOSSVA2PABI;
    private JTextFieldCZ txtRUIDOSSVA2PABI;
    private JLabelCZ lblRUIDOSSVA1PEA1PSC;
    private JTextFieldCZ txtRUIDOSSVA1PEA1PSC;
    private JLabelCZ lblRUIDOSSVA2PC1;
    private JTextFieldCZ txtRUIDOSSVA2PC1;
    private JLabelCZ lblLINEAAEXPORTAR;
    private JTextFieldCZ txtLINEAAEXPORTAR;
    private JLabelCZ lblRUIDOSSEXTERIOR;
    private JTextFieldCZ txtRUIDOSSEXTERIOR;
    private JLabelCZ lblURLCAPTURA;
    private JTextFieldCZ txtURLCAPTURA;
    /**
     * Tab index 0 is "General" and index 1 is the measurement-lines tab, in the order of the
     * addTab calls. jTabbedPane1StateChanged and compruebaPK depend on these indexes, so
     * reordering the tabs means updating both.
     */
    private JTabbedPane jTabbedPane1;
    private JPanel jPanelGENERAL;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanelEspaciador;
    private JPanel jPanelEQUIPOSMEDICIONLINEAS;
    /**
     * Generic list panel on tab 1. It gets its controller only when that tab is selected and
     * compruebaPK passes, and it gets a fresh one on each such selection.
     */
    private JPanelGenerico jPanelGenericoEQUIPOSMEDICIONLINEAS;
    
    /** Creates new form JPanelEQUIPOSLINEAS */
    public JPanelEQUIPOSLINEAS()
    {
        // Builds the component tree only. No control is bound to a field until setDatos and then
        // rellenarPantalla have run.
        initComponents();
    }

    /**
     * Stores the record and fills the inherited moPadre and moConsulta, which
     * jTabbedPane1StateChanged and the base class use later. poConsulta must not be null, since
     * getList is called on it before clonar.
     */
    public void setDatos(JTEEEQUIPOSLINEAS poEQUIPOSLINEAS, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        moEQUIPOSLINEAS = poEQUIPOSLINEAS;
        super.moPadre = poPadre;
        super.moConsulta=poConsulta;
        clonar(poConsulta.getList());
    }


    /**
     * Obtiene el titulo del panel
     * @return titulo
     */
    public String getTitulo()
    {
        // The title is the forms text for key "EQUIPOSLINEAS" plus a suffix. No separator goes
        // before the code, so with a text of "Lineas" and a code of "L1" the result is "LineasL1",
        // while a new record gives "Lineas [Nuevo]".
        String lsResult;
        //modo 2 = registro nuevo
        if(moEQUIPOSLINEAS.moList.getModoTabla()==2){
            // The cast throws ClassCastException if the general data object is not a
            // JDatosGeneralesAplicacionModelo. The else branch below makes the same cast.
            lsResult=((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSLINEAS")+" [Nuevo]";
        } else {
            lsResult=((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSLINEAS")+moEQUIPOSLINEAS.getCODIGOEQUIPOLINEA().getString();
        }
        return lsResult;
    }

    /**
     * Returns the same table object that setDatos received, not a copy, so callers act on the
     * record being edited.
     */
    public JSTabla getTabla()
    {
        return moEQUIPOSLINEAS;
    }

    
    /**
     * Each label and its input get the same field object through setField. The check boxes have no
     * separate label, so they get one call each. Every field is bound before the visibility step,
     * so the URL field keeps its binding even while hidden.
     */
    public void rellenarPantalla() throws Exception {
        lblCODIGOEQUIPOLINEA.setField(moEQUIPOSLINEAS.getCODIGOEQUIPOLINEA());
        txtCODIGOEQUIPOLINEA.setField(moEQUIPOSLINEAS.getCODIGOEQUIPOLINEA());
        lblNOMBRELINEA.setField(moEQUIPOSLINEAS.getNOMBRELINEA());
        txtNOMBRELINEA.setField(moEQUIPOSLINEAS.getNOMBRELINEA());
        jCheckESBOXES.setField(moEQUIPOSLINEAS.getESBOXES());
        lblSERIE.setField(moEQUIPOSLINEAS.getSERIE());
        txtSERIE.setField(moEQUIPOSLINEAS.getSERIE());
        jCheckESMOVILSN.setField(moEQUIPOSLINEAS.getESMOVILSN());
        jCheckESRUIDOSN.setField(moEQUIPOSLINEAS.getESRUIDOSN());
        lblRUIDOSSVE2PABI.setField(moEQUIPOSLINEAS.getRUIDOSSVE2PABI());
        txtRUIDOSSVE2PABI.setField(moEQUIPOSLINEAS.getRUIDOSSVE2PABI());
        lblRUIDOSSVE1PEA1PSC.setField(moEQUIPOSLINEAS.getRUIDOSSVE1PEA1PSC());
        txtRUIDOSSVE1PEA1PSC.setField(moEQUIPOSLINEAS.getRUIDOSSVE1PEA1PSC());
        lblRUIDOSSVE2PC.setField(moEQUIPOSLINEAS.getRUIDOSSVE2PC());
        txtRUIDOSSVE2PC.setField(moEQUIPOSLINEAS.getRUIDOSSVE2PC());
        lblRUIDOSSVA2PABI.setField(moEQUIPOSLINEAS.getRUIDOSSVA2PABI());
        txtRUIDOSSVA2PABI.setField(moEQUIPOSLINEAS.getRUIDOSSVA2PABI());
        lblRUIDOSSVA1PEA1PSC.setField(moEQUIPOSLINEAS.getRUIDOSSVA1PEA1PSC());
        txtRUIDOSSVA1PEA1PSC.setField(moEQUIPOSLINEAS.getRUIDOSSVA1PEA1PSC());
        lblRUIDOSSVA2PC1.setField(moEQUIPOSLINEAS.getRUIDOSSVA2PC1());
        txtRUIDOSSVA2PC1.setField(moEQUIPOSLINEAS.getRUIDOSSVA2PC1());
        lblLINEAAEXPORTAR.setField(moEQUIPOSLINEAS.getLINEAAEXPORTAR());
        txtLINEAAEXPORTAR.setField(moEQUIPOSLINEAS.getLINEAAEXPORTAR());
        lblRUIDOSSEXTERIOR.setField(moEQUIPOSLINEAS.getRUIDOSSEXTERIOR());
        txtRUIDOSSEXTERIOR.setField(moEQUIPOSLINEAS.getRUIDOSSEXTERIOR());
        lblURLCAPTURA.setField(moEQUIPOSLINEAS.getURLCAPTURA());
        txtURLCAPTURA.setField(moEQUIPOSLINEAS.getURLCAPTURA());
        //la URL de captura solo se muestra si esta activa la captura de camara
        lblURLCAPTURA.setVisible(((JTDATOSGENERALES22)JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).isCapturaCamara());
        txtURLCAPTURA.setVisible(((JTDATOSGENERALES22)JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).isCapturaCamara());
    }


  /**
   * Only the code field depends on the mode. The other controls keep whatever enabled state they
   * already have, so a saved record's key cannot be edited while its other values can.
   */
  public void habilitarSegunEdicion() throws Exception
  {
    //el codigo solo es editable en modo nuevo (2)
    if (moEQUIPOSLINEAS.moList.getModoTabla() == 2) {
        txtCODIGOEQUIPOLINEA.setEnabled(true);
    }
    else {
        txtCODIGOEQUIPOLINEA.setEnabled(false);
    }
  }

    public void ponerTipoTextos() throws Exception {
    }

    /**
     * Runs the tab handler for whatever tab is selected now, with a null event, which is safe
     * because the handler never reads its event. If tab 1 is selected on a new record, compruebaPK
     * moves back to tab 0 and the handler shows the error instead of throwing.
     */
    public void mostrarDatos() throws Exception {
        jTabbedPane1StateChanged(null);
    }

    /**
     * Does not copy values from the controls itself; it only runs the record's validarCampos. Any
     * exception that method throws propagates to the caller unchanged.
     */
    public void establecerDatos() throws Exception {
        moEQUIPOSLINEAS.validarCampos();
    }




    /**
     * The mode is read before update so that actualizarPadre receives the mode the record had when
     * saving began, not whatever the list holds after the update.
     */
    public void aceptar() throws Exception{
        int lModo=moEQUIPOSLINEAS.moList.getModoTabla();
        IResultado loResult=moEQUIPOSLINEAS.moList.update(true);
        // When getBien is false, the parent is not notified and the result's message becomes the
        // exception text.
        if(loResult.getBien()){
              actualizarPadre(lModo);
        } else {
              throw new Exception(loResult.getMensaje());
        }
    }



    /**
     * Fixed preferred bounds: origin 0,0, 640 wide and 350 high.
     */
    public Rectangulo getTanano()
    {
        return new Rectangulo(0,0,640,350);
    }



    /**
     * Guards tab 1, whose child list needs a saved record and its code.
     */
    private void compruebaPK() throws Exception{
        // Checks the text in the field, and that the record is no longer new (2). Only an exactly empty string fails,
        // so a code of spaces passes.
        if(txtCODIGOEQUIPOLINEA.getText().compareTo("")==0 || moEQUIPOSLINEAS.moList.getModoTabla()==2){
            // Tab 0 is selected before throwing so the user lands on the general data. That
            // selection fires the change listener with index 0, which has no case in the switch,
            // so it does not call back into this method.
            jTabbedPane1.setSelectedIndex(0);
            throw new Exception("Es necesario guardar datos antes de continuar");
        }
    }
    
    
    /**
     * The base call applies pbBloqueo to the form's controls. Then the measurement container is
     * set again with false, the value that means "not locked" when passed as pbBloqueo, so that
     * tab ends up usable whatever pbBloqueo was.
     */
    public void setBloqueoControles(boolean pbBloqueo) throws Exception{
        super.setBloqueoControles(pbBloqueo);
        setBloqueoControlesContainer(jPanelEQUIPOSMEDICIONLINEAS,false);
    }
    
    
    
    

    /**
     * Every cell uses insets of 2,2,0,0. GridBagLayout places each added component to the right of
     * the previous one, and a gridwidth of REMAINDER ends the row, so the order of the add calls
     * sets the grid.
     */
    private void initComponents() {
        jTabbedPane1 = new JTabbedPane();
        jPanelGENERAL = new JPanel();
        jPanel2 = new JPanel();
        lblCODIGOEQUIPOLINEA = new JLabelCZ();
        txtCODIGOEQUIPOLINEA = new JTextFieldCZ();
        jCheckESBOXES = new JCheckBoxCZ();
        jCheckESMOVILSN = new JCheckBoxCZ();
        jCheckESRUIDOSN = new JCheckBoxCZ();
        lblNOMBRELINEA = new JLabelCZ();
        txtNOMBRELINEA = new JTextFieldCZ();
        lblLINEAAEXPORTAR = new JLabelCZ();
        txtLINEAAEXPORTAR = new JTextFieldCZ();
        lblSERIE = new JLabelCZ();
        txtSERIE = new JTextFieldCZ();
        lblURLCAPTURA = new JLabelCZ();
        txtURLCAPTURA = new JTextFieldCZ();
        jPanel1 = new JPanel();
        lblRUIDOSSVE2PABI = new JLabelCZ();
        txtRUIDOSSVE2PABI = new JTextFieldCZ();
        lblRUIDOSSVE1PEA1PSC = new JLabelCZ();
        txtRUIDOSSVE1PEA1PSC = new JTextFieldCZ();
        lblRUIDOSSVE2PC = new JLabelCZ();
        txtRUIDOSSVE2PC = new JTextFieldCZ();
        lblRUIDOSSVA2PABI = new JLabelCZ();
        txtRUIDOSSVA2PABI = new JTextFieldCZ();
        lblRUIDOSSVA1PEA1PSC = new JLabelCZ();
        txtRUIDOSSVA1PEA1PSC = new JTextFieldCZ();
        lblRUIDOSSVA2PC1 = new JLabelCZ();
        txtRUIDOSSVA2PC1 = new JTextFieldCZ();
        lblRUIDOSSEXTERIOR = new JLabelCZ();
        txtRUIDOSSEXTERIOR = new JTextFieldCZ();
        jPanelEspaciador = new JPanel();
        jPanelEQUIPOSMEDICIONLINEAS = new JPanel();
        jPanelGenericoEQUIPOSMEDICIONLINEAS = new JPanelGenerico();

        setLayout(new GridBagLayout());

        // The handler also runs for selection changes made in code, such as the setSelectedIndex
        // in compruebaPK. Its index guard and the missing case 0 make those harmless.
        jTabbedPane1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jTabbedPane1StateChanged(evt);
            }
        });

        jPanelGENERAL.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        // First row of the general grid: code label, code field and the three check boxes, five
        // cells in all, with the last check box closing the row.
        lblCODIGOEQUIPOLINEA.setText("CODIGOEQUIPOLINEA");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(lblCODIGOEQUIPOLINEA, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(txtCODIGOEQUIPOLINEA, gridBagConstraints1);

        jCheckESBOXES.setBorder(BorderFactory.createTitledBorder(""));
        jCheckESBOXES.setText("ESBOXES");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(jCheckESBOXES, gridBagConstraints1);

        jCheckESMOVILSN.setBorder(BorderFactory.createTitledBorder(""));
        jCheckESMOVILSN.setText("ESMOVILSN");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(jCheckESMOVILSN, gridBagConstraints1);

        jCheckESRUIDOSN.setBorder(BorderFactory.createTitledBorder(""));
        jCheckESRUIDOSN.setText("ESRUIDOSN");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(jCheckESRUIDOSN, gridBagConstraints1);

        lblNOMBRELINEA.setText("NOMBRELINEA");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(lblNOMBRELINEA, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        // Spanning two cells puts the export label and field in the fourth and fifth columns, so
        // this row lines up with the five cells of the first row.
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(txtNOMBRELINEA, gridBagConstraints1);

        lblLINEAAEXPORTAR.setText("LINEAAEXPORTAR");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(lblLINEAAEXPORTAR, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(txtLINEAAEXPORTAR, gridBagConstraints1);

        lblSERIE.setText("SERIE");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(lblSERIE, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(txtSERIE, gridBagConstraints1);

        lblURLCAPTURA.setText("URLCAPTURA");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(lblURLCAPTURA, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(txtURLCAPTURA, gridBagConstraints1);

        // The fields panel spans the whole row of the general tab and carries no weight, so it
        // keeps its preferred height.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanelGENERAL.add(jPanel2, gridBagConstraints1);

        // The noise panel is a three-column grid of label-and-field pairs: a row of the VE values,
        // a row of the VA values, then the exterior pair alone.
        jPanel1.setBorder(BorderFactory.createTitledBorder("Ruídos"));
        jPanel1.setLayout(new GridBagLayout());

        lblRUIDOSSVE2PABI.setText("RUIDOSSVE2PABI");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblRUIDOSSVE2PABI, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtRUIDOSSVE2PABI, gridBagConstraints1);

        lblRUIDOSSVE1PEA1PSC.setText("RUIDOSSVE1PEA1PSC");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblRUIDOSSVE1PEA1PSC, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtRUIDOSSVE1PEA1PSC, gridBagConstraints1);

        lblRUIDOSSVE2PC.setText("RUIDOSSVE2PC");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblRUIDOSSVE2PC, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtRUIDOSSVE2PC, gridBagConstraints1);

        lblRUIDOSSVA2PABI.setText("RUIDOSSVA2PABI");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblRUIDOSSVA2PABI, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtRUIDOSSVA2PABI, gridBagConstraints1);

        lblRUIDOSSVA1PEA1PSC.setText("RUIDOSSVA1PEA1PSC");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblRUIDOSSVA1PEA1PSC, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtRUIDOSSVA1PEA1PSC, gridBagConstraints1);

        lblRUIDOSSVA2PC1.setText("RUIDOSSVA2PC1");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblRUIDOSSVA2PC1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtRUIDOSSVA2PC1, gridBagConstraints1);

        lblRUIDOSSEXTERIOR.setText("EXTERIOR");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(lblRUIDOSSEXTERIOR, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel1.add(txtRUIDOSSEXTERIOR, gridBagConstraints1);

        // The noise panel sits below the fields panel, again as a full row with no weight.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        jPanelGENERAL.add(jPanel1, gridBagConstraints1);

        // The spacer is the only weighted cell in the general tab, so it takes all extra space and
        // keeps both panels at the top.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        jPanelGENERAL.add(jPanelEspaciador, gridBagConstraints1);

        jTabbedPane1.addTab("General", jPanelGENERAL);

        jPanelEQUIPOSMEDICIONLINEAS.setLayout(new GridBagLayout());

        // The generic list fills the whole second tab.
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.weightx = 0.1;
        gridBagConstraints4.weighty = 0.1;
        jPanelEQUIPOSMEDICIONLINEAS.add(jPanelGenericoEQUIPOSMEDICIONLINEAS, gridBagConstraints4);

        jTabbedPane1.addTab("EQUIPOSMEDICIONLINEAS", jPanelEQUIPOSMEDICIONLINEAS);

        // The tabbed pane fills the whole form, which is the only component this panel holds.
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.fill = GridBagConstraints.BOTH;
        gridBagConstraints5.weightx = 0.1;
        gridBagConstraints5.weighty = 0.1;
        add(jTabbedPane1, gridBagConstraints5);

    }


    /**
     * Errors are logged through JDepuracion and then shown in a message box, never rethrown, so a
     * failed check leaves the form open on tab 0.
     */
    private void jTabbedPane1StateChanged(ChangeEvent evt) {
        try{
            // The index is -1 when no tab is selected, and the check skips the switch in that
            // case.
            if(jTabbedPane1.getSelectedIndex()>=0){
                switch(jTabbedPane1.getSelectedIndex() ){
                    case 1://EQUIPOSMEDICIONLINEAS
                        compruebaPK();
                        // Needs moPadre, so it works only after setDatos. Each selection of this
                        // tab asks the record for a new controller, using the parent's
                        // getMostrarPantalla value.
                        jPanelGenericoEQUIPOSMEDICIONLINEAS.setControlador(
                            moEQUIPOSLINEAS.getCtrlEQUIPOSMEDICIONLINEASCODIGOEQUIPOLINEA(super.moPadre.getParametros().getMostrarPantalla())
                        );
                        break;
                }
            }
        } catch(Exception e){
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }

}
