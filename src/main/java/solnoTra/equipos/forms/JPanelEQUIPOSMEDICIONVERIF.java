/*
 * Provides a Swing edit form for one record of a measuring-equipment verification table, binding
 * text fields, check boxes and three lookup panels to that record's fields. setDatos must run
 * first, because every other method reads the stored table object, and the base class's lookup and
 * parent state come from it too. The table's list mode drives two choices: mode 2 adds " [Nuevo]"
 * to the title and unlocks the verification code field. The lookup panels are moved by hand:
 * mostrarDatos copies record values into them, and establecerDatos copies panel text back and
 * validates. aceptar then saves through the list and refreshes the parent, or throws the save
 * error message.
 */
package solnoTra.equipos.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import velmeZa.tablas.JTEQUIPOSMEDICIONVERIF;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSLINEAS;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICION;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONVERIF;
import solnoTra.tablasExtend.JTEEUSUARIOS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JLabelCZ;
import utilesGUIx.JTextAreaCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.panelesGenericos.JPanelBusqueda;

/**
 * Each overridden method below is a hook of JPanelGENERALBASE. All of them share the single record
 * object kept in moEQUIPOSMEDICIONVERIF, so none of them works until setDatos has stored it.
 */
public class JPanelEQUIPOSMEDICIONVERIF extends JPanelGENERALBASE {

    /**
     * Holds the extended table for the record being edited. Its moList supplies the edit mode, the
     * server used by the lookup panels, and the update call that saves the data. It is also cast
     * to JTEQUIPOSMEDICIONVERIF wherever typed field getters are needed.
     */
    private JTEEEQUIPOSMEDICIONVERIF moEQUIPOSMEDICIONVERIF;

     /**
      * Only builds and lays out the widgets. No field is bound and no data is shown until setDatos
      * and rellenarPantalla have run.
      */
     public JPanelEQUIPOSMEDICIONVERIF() {
        initComponents();
    }

    /**
     * Stores the record, the parent controller and the query in the inherited moPadre and
     * moConsulta fields. It then passes the query's list to the inherited clonar, so poConsulta
     * must not be null or getList throws here.
     */
    public void setDatos(JTEEEQUIPOSMEDICIONVERIF poEQUIPOSMEDICIONVERIF, IPanelControlador poPadre, IConsulta poConsulta) throws Exception {
        moEQUIPOSMEDICIONVERIF = poEQUIPOSMEDICIONVERIF;
        moPadre = poPadre;
        moConsulta = poConsulta;
        clonar(poConsulta.getList());
    } 
    
    /**
     * Builds the window title from the form text keyed "EQUIPOSMEDICIONVERIF". In new mode it
     * appends " [Nuevo]"; in any other mode it appends the current verification code.
     */
    @Override
    public String getTitulo() {
        String lsResult;
        // table mode 2: inserting a new record
        if (moEQUIPOSMEDICIONVERIF.moList.getModoTabla() == 2) {
         lsResult = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICIONVERIF") + " [Nuevo]";
        } else {
         // The code is joined with no separator, so a form text "Verif" and code "V01" give the
         // title "VerifV01".
         lsResult = ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICIONVERIF") + ((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getCODIGOVERIFICACION().getString();
        }
        return lsResult;
    }
    
    
    
    /**
     * Returns the same object that setDatos stored, so the base class works on this exact record
     * and its list.
     */
    @Override
    public JSTabla getTabla() {
        return moEQUIPOSMEDICIONVERIF;
    }

    /**
     * Gives each lookup panel its search parameters, built from the record list's server and the
     * shared application data. It then binds every label, text field and check box to its record
     * field through setField. The three lookup panels are not bound this way; they only get their
     * captions here, and their values are moved in mostrarDatos and establecerDatos.
     */
    @Override
    public void rellenarPantalla() throws Exception {
        jPanelCODIGOEQUIPOLINEA.setDatos(JTEEEQUIPOSLINEAS.getParamPanelBusq(moEQUIPOSMEDICIONVERIF.moList.moServidor, JDatosGeneralesP.getDatosGenerales()));
        jPanelCODIGOEQUIPOMEDICION.setDatos(JTEEEQUIPOSMEDICION.getParamPanelBusq(moEQUIPOSMEDICIONVERIF.moList.moServidor, JDatosGeneralesP.getDatosGenerales()));
        jPanelCODIGOMECANICO.setDatos(JTEEUSUARIOS.getParamPanelBusq(moEQUIPOSMEDICIONVERIF.moList.moServidor, JDatosGeneralesP.getDatosGenerales()));
        lblCODIGOVERIFICACION.setField(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getCODIGOVERIFICACION());
        txtCODIGOVERIFICACION.setField(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getCODIGOVERIFICACION());
        // Replaces the design-time text set in initComponents with the field's caption. The same
        // is done for the other two lookup panels.
        jPanelCODIGOEQUIPOMEDICION.setLabel(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getCODIGOEQUIPOMEDICION().getCaption());
        jPanelCODIGOEQUIPOLINEA.setLabel(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getCODIGOEQUIPOLINEA().getCaption());
        lblFECHA.setField(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getFECHA());
        txtFECHA.setField(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getFECHA());
        lblTOLERANCIA.setField(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getTOLERANCIA());
        txtTOLERANCIA.setField(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getTOLERANCIA());
        lblPATRON.setField(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getPATRON());
        txtPATRON.setField(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getPATRON());
        lblMAQUINA.setField(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getMAQUINA());
        txtMAQUINA.setField(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getMAQUINA());
        lblMAQUINA2.setField(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getMAQUINA2());
        txtMAQUINA2.setField(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getMAQUINA2());
        jPanelCODIGOMECANICO.setLabel(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getCODIGOMECANICO().getCaption());
        jCheckMANTENIMIENTOSN.setField(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getMANTENIMIENTOSN());
        lblOBSERVACIONES.setField(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getOBSERVACIONES());
        txtOBSERVACIONES.setField(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getOBSERVACIONES());
        jCheckERRORSN.setField(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getERRORSN());
    }
    
    /**
     * Only mode 2 leaves the verification code editable. In every other mode the field is
     * disabled, so the key of an existing record cannot be changed from this form.
     */
    @Override
    public void habilitarSegunEdicion() throws Exception {
        if (moEQUIPOSMEDICIONVERIF.moList.getModoTabla() == 2) {
         txtCODIGOVERIFICACION.setEnabled(true);
        } else {
         txtCODIGOVERIFICACION.setEnabled(false);
        }
    }
    
    /**
     * Empty because no text-type setup is needed here; the override exists only to satisfy the
     * base class.
     */
    @Override
    public void ponerTipoTextos() throws Exception {
    }

    
    /**
     * Copies the current string values of the three lookup fields into their panels through
     * setValueTabla. The other widgets are not touched because setField in rellenarPantalla
     * already ties them to the record.
     */
    @Override
    public void mostrarDatos() throws Exception {
       jPanelCODIGOEQUIPOMEDICION.setValueTabla(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getCODIGOEQUIPOMEDICION().getString());
        jPanelCODIGOEQUIPOLINEA.setValueTabla(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getCODIGOEQUIPOLINEA().getString());
        jPanelCODIGOMECANICO.setValueTabla(((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getCODIGOMECANICO().getString());
    }
    
    /**
     * Writes the text of the three lookup panels back into the record, the reverse of
     * mostrarDatos. validarCampos runs after all three copies, so it checks the values just typed.
     * Any exception it throws passes out to the caller before aceptar can save.
     */
    @Override
    public void establecerDatos() throws Exception{
           ((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getCODIGOEQUIPOMEDICION().setValue(jPanelCODIGOEQUIPOMEDICION.getText());
          ((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getCODIGOEQUIPOLINEA().setValue(jPanelCODIGOEQUIPOLINEA.getText());
          ((JTEQUIPOSMEDICIONVERIF) moEQUIPOSMEDICIONVERIF).getCODIGOMECANICO().setValue(jPanelCODIGOMECANICO.getText());
          moEQUIPOSMEDICIONVERIF.validarCampos();
    }

    
    /**
     * Saves the record through the list and refreshes the parent controller only when the update
     * reports success.
     */
    @Override
    public void aceptar() throws Exception {
        // The mode is read before update runs, so actualizarPadre gets the mode the record had
        // while it was being edited, for example 2 for a new insert.
        int lModo = moEQUIPOSMEDICIONVERIF.moList.getModoTabla();
        IResultado loResult = moEQUIPOSMEDICIONVERIF.moList.update(true);
        if (loResult.getBien()) {
            actualizarPadre(lModo);
        } else {
            // On failure the result's message becomes the exception text and actualizarPadre is
            // never called, so the parent is not refreshed for a save that did not happen.
            throw new Exception(loResult.getMensaje());
        }
    }

    /**
     * Asks for a fixed 600 by 400 area placed at the origin.
     */
    @Override
    public Rectangulo getTanano() {
        return new Rectangulo(0,0,600,400);
    }
    
    /**
     * Creates every widget, then places them on one "General" tab with GridBagLayout. A label with
     * default constraints sits at the start of a row. The field after it uses gridwidth REMAINDER
     * to end that row, so each label and field pair fills exactly one row. Lookup panels also use
     * REMAINDER, so each one takes a whole row.
     */
    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        jPanelGENERAL = new JPanel();
        lblCODIGOVERIFICACION = new JLabelCZ();
        txtCODIGOVERIFICACION = new JTextFieldCZ();
        jPanelCODIGOEQUIPOMEDICION = new JPanelBusqueda();
        jPanelCODIGOEQUIPOLINEA = new JPanelBusqueda();
        lblFECHA = new JLabelCZ();
        txtFECHA = new JTextFieldCZ();
        lblTOLERANCIA = new JLabelCZ();
        txtTOLERANCIA = new JTextFieldCZ();
        lblPATRON = new JLabelCZ();
        txtPATRON = new JTextFieldCZ();
        lblMAQUINA = new JLabelCZ();
        txtMAQUINA = new JTextFieldCZ();
        lblMAQUINA2 = new JLabelCZ();
        txtMAQUINA2 = new JTextFieldCZ();
        jPanelCODIGOMECANICO = new JPanelBusqueda();
        jCheckMANTENIMIENTOSN = new JCheckBoxCZ();
        jCheckERRORSN = new JCheckBoxCZ();
        lblOBSERVACIONES = new JLabelCZ();
        jScrollOBSERVACIONES = new JScrollPane();
        txtOBSERVACIONES = new JTextAreaCZ();

        setLayout(new GridBagLayout());

        // Tab changes go to jTabbedPane1StateChanged, which is empty, so switching tabs has no
        // effect.
        jTabbedPane1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jTabbedPane1StateChanged(evt);
            }
        });

        jPanelGENERAL.setLayout(new GridBagLayout());

        // These captions are only placeholder texts shown before binding. For the lookup panels,
        // rellenarPantalla swaps them for the field captions.
        lblCODIGOVERIFICACION.setText("CODIGOVERIFICACION");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblCODIGOVERIFICACION, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtCODIGOVERIFICACION, gridBagConstraints);

        jPanelCODIGOEQUIPOMEDICION.setLabel("CODIGOEQUIPOMEDICION");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCODIGOEQUIPOMEDICION, gridBagConstraints);

        jPanelCODIGOEQUIPOLINEA.setLabel("CODIGOEQUIPOLINEA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCODIGOEQUIPOLINEA, gridBagConstraints);

        lblFECHA.setText("FECHA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblFECHA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtFECHA, gridBagConstraints);

        lblTOLERANCIA.setText("TOLERANCIA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblTOLERANCIA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtTOLERANCIA, gridBagConstraints);

        lblPATRON.setText("PATRON");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblPATRON, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtPATRON, gridBagConstraints);

        lblMAQUINA.setText("MAQUINA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblMAQUINA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtMAQUINA, gridBagConstraints);

        lblMAQUINA2.setText("MAQUINA2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblMAQUINA2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(txtMAQUINA2, gridBagConstraints);

        jPanelCODIGOMECANICO.setLabel("CODIGOMECANICO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jPanelCODIGOMECANICO, gridBagConstraints);

        // The empty titled border draws a frame with no title around the check box. The margin is
        // zeroed so the box sits tight inside that frame.
        jCheckMANTENIMIENTOSN.setBorder(BorderFactory.createTitledBorder(""));
        jCheckMANTENIMIENTOSN.setText("MANTENIMIENTOSN");
        jCheckMANTENIMIENTOSN.setMargin(new Insets(0, 0, 0, 0));
        // There is no REMAINDER here, so this check box and ERRORSN share one row. ERRORSN ends
        // that row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jCheckMANTENIMIENTOSN, gridBagConstraints);

        jCheckERRORSN.setBorder(BorderFactory.createTitledBorder(""));
        jCheckERRORSN.setText("ERRORSN");
        jCheckERRORSN.setMargin(new Insets(0, 0, 0, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jCheckERRORSN, gridBagConstraints);

        // REMAINDER places this label on its own row, so the text area below it starts on a fresh
        // row.
        lblOBSERVACIONES.setText("OBSERVACIONES");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblOBSERVACIONES, gridBagConstraints);

        // Twenty columns and five rows set only the area's preferred size. The scroll pane holding
        // it is what is actually laid out.
        txtOBSERVACIONES.setColumns(20);
        txtOBSERVACIONES.setRows(5);
        jScrollOBSERVACIONES.setViewportView(txtOBSERVACIONES);

        // BOTH with weights of 1.0, against 0.1 for the other rows, makes the observations area
        // take most of any extra width and all of the extra height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(jScrollOBSERVACIONES, gridBagConstraints);

        jTabbedPane1.addTab("General", jPanelGENERAL);

        // The tabbed pane is the panel's only child. It fills the panel in both directions, so
        // resizing the panel resizes the tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jTabbedPane1, gridBagConstraints);
    }

    /**
     * Receives every tab change but does nothing with it.
     */
    private void jTabbedPane1StateChanged(ChangeEvent evt) {
    }

    /**
     * Widget fields are declared after initComponents; Java allows this, because field order does
     * not matter for method access.
     */
    private JCheckBoxCZ jCheckERRORSN;
    private JCheckBoxCZ jCheckMANTENIMIENTOSN;
    private JPanelBusqueda jPanelCODIGOEQUIPOLINEA;
    private JPanelBusqueda jPanelCODIGOEQUIPOMEDICION;
    private JPanelBusqueda jPanelCODIGOMECANICO;
    private JPanel jPanelGENERAL;
    private JScrollPane jScrollOBSERVACIONES;
    private JTabbedPane jTabbedPane1;
    private JLabelCZ lblCODIGOVERIFICACION;
    private JLabelCZ lblFECHA;
    private JLabelCZ lblMAQUINA;
    private JLabelCZ lblMAQUINA2;
    private JLabelCZ lblOBSERVACIONES;
    private JLabelCZ lblPATRON;
    private JLabelCZ lblTOLERANCIA;
    private JTextFieldCZ txtCODIGOVERIFICACION;
    private JTextFieldCZ txtFECHA;
    private JTextFieldCZ txtMAQUINA;
    private JTextFieldCZ txtMAQUINA2;
    private JTextAreaCZ txtOBSERVACIONES;
    private JTextFieldCZ txtPATRON;
    private JTextFieldCZ txtTOLERANCIA;
}
