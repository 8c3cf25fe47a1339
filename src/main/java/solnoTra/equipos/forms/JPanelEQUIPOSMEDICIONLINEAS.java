/*
 * Swing edit form for one record that pairs a measurement equipment code with a line equipment
 * code, plus from and to dates. setDatos must be called before any other method, because every
 * other method reads the table it stores. rellenarPantalla binds the search panels and the date
 * widgets. mostrarDatos and establecerDatos move the two codes between the panels and the table in
 * opposite directions. aceptar then writes the record and notifies the parent. Whether the record
 * is new, read from the list's table mode, controls the title and which inputs can be edited.
 */
package solnoTra.equipos.forms;

import ListDatos.IResultado;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSLINEAS;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICION;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONLINEAS;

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
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.panelesGenericos.JPanelBusqueda;

public class JPanelEQUIPOSMEDICIONLINEAS extends JPanelGENERALBASE
{
    /**
     * Record being edited; its moList supplies the table mode, the server connection and the
     * update call used below.
     */
    private JTEEEQUIPOSMEDICIONLINEAS moEQUIPOSMEDICIONLINEAS;

    public JPanelEQUIPOSMEDICIONLINEAS() {
        initComponents();
    }

    public void setDatos(JTEEEQUIPOSMEDICIONLINEAS poEQUIPOSMEDICIONLINEAS,
            IPanelControlador poPadre, IConsulta poConsulta) throws Exception
    {
        // The base class's moPadre and moConsulta are filled here so that aceptar and the
        // base-class helpers can use them; poConsulta must be non-null, since its list is read
        // right after.
        moEQUIPOSMEDICIONLINEAS = poEQUIPOSMEDICIONLINEAS;
        super.moPadre = poPadre;
        super.moConsulta = poConsulta;

        clonar(poConsulta.getList());
    }

    public String getTitulo() {
        String lsResult;
        // modo 2: registro nuevo
        if (moEQUIPOSMEDICIONLINEAS.moList.getModoTabla() == 2)
            lsResult = new StringBuffer().append(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICION_LINEAS")).append(" [Nuevo]").toString();
        else
            lsResult = new StringBuffer().append(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICION_LINEAS")).append(" ").append(moEQUIPOSMEDICIONLINEAS.getCODIGOEQUIPOMEDICION().getString()).append("-").append(moEQUIPOSMEDICIONLINEAS.getCODIGOEQUIPOLINEA().getString()).toString();
        return lsResult;
    }

    public JSTabla getTabla() {
        return moEQUIPOSMEDICIONLINEAS;
    }

    public void rellenarPantalla() throws Exception
    {
        // Each search panel gets its lookup parameters from its own table class, using the same
        // server connection as the edited record.
        jPanelCODIGOEQUIPOLINEA.setDatos(JTEEEQUIPOSLINEAS.getParamPanelBusq(moEQUIPOSMEDICIONLINEAS.moList.moServidor,JDatosGeneralesP.getDatosGenerales()));
        jPanelCODIGOEQUIPOMEDICION.setDatos(JTEEEQUIPOSMEDICION.getParamPanelBusq(moEQUIPOSMEDICIONLINEAS.moList.moServidor,JDatosGeneralesP.getDatosGenerales()));
        
        // These captions replace the placeholder labels set in initComponents.
        jPanelCODIGOEQUIPOMEDICION.setLabel(moEQUIPOSMEDICIONLINEAS.getCODIGOEQUIPOMEDICION().getCaption());
        jPanelCODIGOEQUIPOLINEA.setLabel(moEQUIPOSMEDICIONLINEAS.getCODIGOEQUIPOLINEA().getCaption());
        // The date label and text field are bound directly to the table fields, so mostrarDatos
        // and establecerDatos only need to copy the two codes by hand.
        lblFECHADESDE.setField(moEQUIPOSMEDICIONLINEAS.getFECHADESDE());
        txtFECHADESDE.setField(moEQUIPOSMEDICIONLINEAS.getFECHADESDE());
        lblFECHAHASTA.setField(moEQUIPOSMEDICIONLINEAS.getFECHAHASTA());
        txtFECHAHASTA.setField(moEQUIPOSMEDICIONLINEAS.getFECHAHASTA());
    }

    public void habilitarSegunEdicion() throws Exception {
        // The two codes and the from-date can only be edited on a new record, so a saved record's
        // key cannot be changed here; the to-date is never disabled by this method.
        if (moEQUIPOSMEDICIONLINEAS.moList.getModoTabla() == 2)
        {
            jPanelCODIGOEQUIPOMEDICION.setEnabled(true);
            jPanelCODIGOEQUIPOLINEA.setEnabled(true);
            txtFECHADESDE.setEnabled(true);
        }
        else
        {
            jPanelCODIGOEQUIPOMEDICION.setEnabled(false);
            jPanelCODIGOEQUIPOLINEA.setEnabled(false);
            txtFECHADESDE.setEnabled(false);
        }
    }

    public void ponerTipoTextos() throws Exception {}

    public void mostrarDatos() throws Exception {
        // Both panels are loaded from the record's current string values, so this must run after
        // rellenarPantalla has given the panels their lookup parameters.
        jPanelCODIGOEQUIPOMEDICION.setValueTabla(moEQUIPOSMEDICIONLINEAS.getCODIGOEQUIPOMEDICION().getString());
        jPanelCODIGOEQUIPOLINEA.setValueTabla(moEQUIPOSMEDICIONLINEAS.getCODIGOEQUIPOLINEA().getString());
    }

    public void establecerDatos() throws Exception {
        // The text typed in each search panel becomes the record's code before validation, so
        // validarCampos checks what the user entered, not the stored values.
        moEQUIPOSMEDICIONLINEAS.getCODIGOEQUIPOMEDICION().setValue(jPanelCODIGOEQUIPOMEDICION.getText());
        moEQUIPOSMEDICIONLINEAS.getCODIGOEQUIPOLINEA().setValue(jPanelCODIGOEQUIPOLINEA.getText());
        
        moEQUIPOSMEDICIONLINEAS.validarCampos();
    }

    public void aceptar() throws Exception
    {
        // The mode is read before update so that actualizarPadre learns whether the row was
        // inserted or edited, whatever state update leaves behind.
        int lModo = moEQUIPOSMEDICIONLINEAS.moList.getModoTabla();
        // A failed update is not swallowed: its message is rethrown as an Exception, and in that
        // case the parent is not refreshed.
        IResultado loResult = moEQUIPOSMEDICIONLINEAS.moList.update(true);
        if (loResult.getBien()) actualizarPadre(lModo);
        else throw new Exception(loResult.getMensaje());
    }

    public Rectangulo getTanano() {
        // Preferred window bounds: origin 0,0 with width 600 and height 250.
        return new Rectangulo(0, 0, 600, 250);
    }

    private void initComponents() {
        jTabbedPane1 = new JTabbedPane();
        jPanelGENERAL = new JPanel();
        jPanelCODIGOEQUIPOMEDICION = new JPanelBusqueda();
        jPanelCODIGOEQUIPOLINEA = new JPanelBusqueda();
        lblFECHADESDE = new JLabelCZ();
        txtFECHADESDE = new JTextFieldCZ();
        lblFECHAHASTA = new JLabelCZ();
        txtFECHAHASTA = new JTextFieldCZ();
        jPanelEspaciador = new JPanel();

        setLayout(new GridBagLayout());

        jTabbedPane1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jTabbedPane1StateChanged(evt);
            }
        });

        jPanelGENERAL.setLayout(new GridBagLayout());

        // Both search panels span the full row (REMAINDER) and stretch horizontally, so each sits
        // on its own line.
        jPanelCODIGOEQUIPOMEDICION.setLabel("CODIGOEQUIPOMEDICION");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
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

        // The FECHADESDE label and field and the FECHAHASTA label have no gridwidth, so they flow
        // onto one row; txtFECHAHASTA, with REMAINDER, closes that row.
        lblFECHADESDE.setText("FECHADESDE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 2, 0, 0);
        jPanelGENERAL.add(lblFECHADESDE, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Only the text fields get horizontal weight, so extra width goes to them and the labels
        // keep their natural size.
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

        // The spacer takes all remaining weight in both directions, which keeps the fields packed
        // at the top of the tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanelGENERAL.add(jPanelEspaciador, gridBagConstraints);

        jTabbedPane1.addTab("General", jPanelGENERAL);

        // The tabbed pane fills the whole form in both directions.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jTabbedPane1, gridBagConstraints);
    }

    private void jTabbedPane1StateChanged(ChangeEvent evt) {
    }

    private JPanelBusqueda jPanelCODIGOEQUIPOMEDICION;
    private JPanelBusqueda jPanelCODIGOEQUIPOLINEA;
    private JLabelCZ lblFECHADESDE;
    private JTextFieldCZ txtFECHADESDE;
    private JLabelCZ lblFECHAHASTA;
    private JTextFieldCZ txtFECHAHASTA;
    private JPanel jPanelGENERAL;
    private JPanel jPanelEspaciador;
    private JTabbedPane jTabbedPane1;
}
