/*
 * Builds a Swing search screen for inspection records: filter inputs on four tabs (general, owner,
 * inspection, vehicle) with a Refrescar button in the top area, and a generic results panel
 * filling the rest. setDatos stores the inspection controller, loads the shift combo, default
 * dates and lookup panels from the server in the plugin context, sets the field types, then runs
 * the first search. mostrarDatos reads all filter inputs, passes them in a fixed order to
 * crearSelect on the controller's first query, and gives the controller to the results panel. The
 * Refrescar button repeats only that last step, so setDatos must have run first.
 */
package solnoTra.forms;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JUtilTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.forms.utils.JPanelBusquedaPersona;
import solnoTra.tablasControladoras.JT2INSPECCIONES;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;
import solnoTra.tablasExtend.JTEETIPOSVEHICULOS;
import solnoTra.tablasExtend.JTEETURNOS;
import solnoTra.tablasExtend.JTEEUSUARIOS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JTextFieldCZ;
import utilesGUIx.formsGenericos.JPanelGenerico2;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.panelesGenericos.JPanelBusquedaCombo;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;
import utilesGUIx.plugin.JPlugInContexto;

public class JPanelINSPECCIONESPrincipal
        extends JPanel {

    /**
     * Shared between setDatos and each refresh; it stays null until setDatos assigns it, and
     * mostrarDatos dereferences it on every call.
     */
    private JT2INSPECCIONES moINSPECCIONES;

    /**
     * Only builds and lays out the widgets; no data is loaded and no search runs until setDatos is
     * called.
     */
    public JPanelINSPECCIONESPrincipal() {
        initComponents();
    }

    /**
     * The field is assigned before anything that can throw, so it is kept even if loading fails.
     * rellenarPantalla must run before mostrarDatos, because the first search reads the defaults
     * it writes (current shift, today's date in both date fields). Any exception goes to the
     * caller.
     */
    public void setDatos(JT2INSPECCIONES poINSPECCIONES) throws Exception {
        moINSPECCIONES=poINSPECCIONES;

        rellenarPantalla();
        ponerTipoTextos();
        mostrarDatos();
    }

    /**
     * Con que tipo se pinta cada textField
     * @throws Exception
     */
    public void ponerTipoTextos() throws Exception {
        // Runs after rellenarPantalla has already put text in both date fields. The two date
        // fields get the same type code and the plate field gets a different one.
        txtFechaDesde.setTipo(1);
        txtFechaHasta.setTipo(1);
        txtMatricula.setTipo(0);
    }

    public void rellenarPantalla() throws Exception {
        // The cast requires the general data object to be a JPlugInContexto; otherwise a
        // ClassCastException ends setDatos. The shift table is bound to that context's server.
        JTEETURNOS loTurnos=new JTEETURNOS(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
        loTurnos.recuperarTodosNormal(JTEETURNOS.getPasarACache());

        // Column 0 of the shift rows is used for both arrays passed to RellenarCombo.
        cmbTurno.RellenarCombo(loTurnos.moList,new int[]{0},new int[]{0},true);
        // The current shift code is selected by joining it with JFilaDatosDefecto.mcsSeparacion1.
        // mostrarDatos later reads column 0 of the selected row.
        cmbTurno.setValueTabla(JTEETURNOS.getTurnoActual()+JFilaDatosDefecto.mcsSeparacion1);

        // Both dates default to the same value, the server-side now formatted dd/MM/yyyy, so the
        // first search covers a single day.
        JDateEdu loFecha=JDatosGeneralesP.getDatosGenerales().msNow();
        txtFechaDesde.setValueTabla(loFecha.msFormatear("dd/MM/yyyy"));
        txtFechaHasta.setValueTabla(loFecha.msFormatear("dd/MM/yyyy"));
              
        // The vehicle type lookup gets the search parameters built by its own table class for the
        // context's server.
        jPanelTipoVehiculo.setDatos(JTEETIPOSVEHICULOS.getParamPanelBusq(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer,JDatosGeneralesP.getDatosGenerales()));
        // For the inspection type lookup, the parameters are fetched first and their table is
        // replaced before the panel receives them. This way the panel shows the extra entry added
        // below.
        JPanelBusquedaParametros loParam=JTEETIPOSINSPECCION.getParamPanelBusq(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer,JDatosGeneralesP.getDatosGenerales());
        // The new table has a null server. It only holds the list for the lookup and receives its
        // rows from loParam below.
        JTEETIPOSINSPECCION loTipos=new JTEETIPOSINSPECCION(null);
        // The rows of the parameter table go into a new list through clonarFilasListDatos. The
        // extra row is then added to this list and not through loParam.moTabla.
        loTipos.moList=JUtilTabla.clonarFilasListDatos(loParam.moTabla.getList(),true);
        loTipos.addNew();
        // Adds an entry with code "1" that stands for all non-periodic inspection types. Its code
        // reaches crearSelect through jPanelTipoinspeccion.getText like any real type.
        loTipos.getCODIGOTIPOINSPECCION().setValue("1");
        loTipos.getDESCRIPCION().setValue("TODAS LAS NO PERIODICAS");
        loTipos.update(false);
        // Sorting on column 0, the code, moves the added row from the end into code order among
        // the loaded types.
        loTipos.moList.ordenar(0);
        // Replacing moTabla here is what makes the panel show the combined list; the order
        // relative to setDatos on the next line matters.
        loParam.moTabla=loTipos;
        
        jPanelTipoinspeccion.setDatos(loParam);
        // The mechanic lookup is filled from the users table's search parameters.
        jPanelMecanico.setDatos(JTEEUSUARIOS.getParamPanelBusq(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer,JDatosGeneralesP.getDatosGenerales()));        
    }

    /**
     * Muestra los datos de la tabla pasada
     * @throws Exception
     */
    private void mostrarDatos() throws Exception {
        // The arguments must stay in the order crearSelect declares them. The text fields pass
        // their raw text without parsing. The shift value is column 0 of the selected combo row.
        // The owner filter is the person panel's code, and the empty-brand checkbox is passed as a
        // boolean.
        moINSPECCIONES.getConsulta0().crearSelect(
            txtFechaDesde.getText(),
            txtFechaHasta.getText(),
            txtMatricula.getText(),
            cmbTurno.getFilaActual().msCampo(0),
            jPanelTipoinspeccion.getText(),
            txtClienteProv.getText(),
            txtMarca.getText(),
            chkMarcaVacia.isSelected(),
            jPanelMecanico.getText(),
            jPanelBusquedaPersona1.getCodigoPersona(),
            jPanelTipoVehiculo.getText(),
            txtAno.getText(),
            txtNumInspec.getText()               
        );
        // Handed over after crearSelect has rebuilt the query, so the panel works with the current
        // filters. It is set again on every refresh.
        jPanelGenerico21.setControlador(moINSPECCIONES);
    }
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents () {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        jPanel1 = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        txtFechaDesde = new JTextFieldCZ();
        jLabel2 = new JLabel();
        txtFechaHasta = new JTextFieldCZ();
        jLabel3 = new JLabel();
        txtMatricula = new JTextFieldCZ();
        jLabel4 = new JLabel();
        cmbTurno = new JComboBoxCZ();
        jPanel4 = new JPanel();
        jPanelBusquedaPersona1 = new JPanelBusquedaPersona();
        jLabel5 = new JLabel();
        txtClienteProv = new JTextFieldCZ();
        jPanel5 = new JPanel();
        jLabel8 = new JLabel();
        txtAno = new JTextFieldCZ();
        jLabel7 = new JLabel();
        txtNumInspec = new JTextFieldCZ();
        jPanelTipoinspeccion = new JPanelBusquedaCombo();
        jPanelMecanico = new JPanelBusquedaCombo();
        jPanel3 = new JPanel();
        jLabel6 = new JLabel();
        txtMarca = new JTextFieldCZ();
        chkMarcaVacia = new JCheckBoxCZ();
        jPanelTipoVehiculo = new JPanelBusquedaCombo();
        btnRefrescar = new JButton();
        jPanelGenerico21 = new JPanelGenerico2();
        // NORTH takes the filter area at its preferred height; CENTER gives the results panel all
        // remaining space.
        setLayout(new BorderLayout());
        jPanel1.setLayout(new GridBagLayout());
        jPanel2.setLayout(new GridBagLayout());
        jLabel1.setText("Fecha desde");
        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(jLabel1, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        // Only the input gets horizontal weight, so spare width goes to the inputs while the
        // labels keep their preferred width.
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(txtFechaDesde, gridBagConstraints1);
        jLabel2.setText("Fecha hasta");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(jLabel2, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(txtFechaHasta, gridBagConstraints1);
        jLabel3.setText("Matrícula");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(jLabel3, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(txtMatricula, gridBagConstraints1);
        jLabel4.setText("Turno");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel2.add(jLabel4, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        // Unlike the other cells on this tab, the combo has no insets, so it sits flush against
        // its label.
        jPanel2.add(cmbTurno, gridBagConstraints1);
        jTabbedPane1.addTab("General", jPanel2);
        jPanel4.setLayout(new GridBagLayout());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.2;
        // The person lookup gets twice the horizontal weight of the province field beside it.
        jPanel4.add(jPanelBusquedaPersona1, gridBagConstraints1);
        jLabel5.setText("Propietario provincia");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel4.add(jLabel5, gridBagConstraints1);
        // Equal minimum and preferred widths keep the field from collapsing when the tab is
        // narrow.
        txtClienteProv.setMinimumSize(new Dimension(100, 19));
        txtClienteProv.setPreferredSize(new Dimension(100, 19));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel4.add(txtClienteProv, gridBagConstraints1);
        jTabbedPane1.addTab("Titular", jPanel4);
        jPanel5.setLayout(new GridBagLayout());
        jLabel8.setText("Año");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel5.add(jLabel8, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel5.add(txtAno, gridBagConstraints1);
        jLabel7.setText("Num.Insp.");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel5.add(jLabel7, gridBagConstraints1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel5.add(txtNumInspec, gridBagConstraints1);
        jPanelTipoinspeccion.setLabel("Tipo inspección");
        jPanelTipoinspeccion.setMinimumSize(new Dimension(103, 31));
        jPanelTipoinspeccion.setPreferredSize(new Dimension(103, 31));
        gridBagConstraints1 = new GridBagConstraints();
        // Weight 1.0 against 0.1 for the text fields means these lookups take most of the extra
        // width on this tab.
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        jPanel5.add(jPanelTipoinspeccion, gridBagConstraints1);
        jPanelMecanico.setLabel("Mecánico");
        jPanelMecanico.setMinimumSize(new Dimension(103, 31));
        jPanelMecanico.setPreferredSize(new Dimension(103, 31));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        jPanel5.add(jPanelMecanico, gridBagConstraints1);
        jTabbedPane1.addTab("Inspección", jPanel5);
        jPanel3.setLayout(new GridBagLayout());
        jLabel6.setText("Marca");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel3.add(jLabel6, gridBagConstraints1);
        txtMarca.setMinimumSize(new Dimension(100, 19));
        txtMarca.setPreferredSize(new Dimension(100, 19));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.5;
        gridBagConstraints1.insets = new Insets(2, 2, 0, 0);
        jPanel3.add(txtMarca, gridBagConstraints1);
        chkMarcaVacia.setText("Marca vacía");
        // Default constraints: no fill and no weight, so the checkbox keeps its natural size.
        jPanel3.add(chkMarcaVacia, new GridBagConstraints());
        jPanelTipoVehiculo.setLabel("Tipo vehículo");
        jPanelTipoVehiculo.setMinimumSize(new Dimension(103, 31));
        jPanelTipoVehiculo.setPreferredSize(new Dimension(103, 31));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        jPanel3.add(jPanelTipoVehiculo, gridBagConstraints1);
        jTabbedPane1.addTab("Vehículo", jPanel3);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        // The tabs take all the extra width in the top row; the button added next keeps its
        // preferred width.
        jPanel1.add(jTabbedPane1, gridBagConstraints1);
        btnRefrescar.setText("Refrescar");
        // The listener only forwards to btnRefrescarActionPerformed, which catches errors.
        btnRefrescar.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent evt) {
                btnRefrescarActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        // With no gridx set, GridBag puts the button in the next cell of the same row, to the
        // right of the tabs.
        jPanel1.add(btnRefrescar, gridBagConstraints1);
        add(jPanel1, BorderLayout.NORTH);
        add(jPanelGenerico21, BorderLayout.CENTER);
        // </editor-fold>
    }//GEN-END:initComponents

    /**
     * Reruns only mostrarDatos with the current filter values. If it fails, the error is logged
     * with this class name and its message is shown in a dialog. The exception does not propagate
     * to the event thread.
     */
    private void btnRefrescarActionPerformed (ActionEvent evt) {//GEN-FIRST:event_btnRefrescarActionPerformed
        try{
            mostrarDatos();
        }catch(Exception e){
            JDepuracion.anadirTexto(getClass().getName(),e);
            JMsgBox.mensajeError(this,e.getMessage());
        } // end try
    }//GEN-LAST:event_btnRefrescarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnRefrescar;
    private JCheckBoxCZ chkMarcaVacia;
    /**
     * Rows come from the shift table. Column 0 of the selected row is the value sent to the
     * search.
     */
    private JComboBoxCZ cmbTurno;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    /**
     * Supplies the owner filter as a person code rather than as text.
     */
    private JPanelBusquedaPersona jPanelBusquedaPersona1;
    /**
     * Receives the inspection controller after each rebuild of the query.
     */
    private JPanelGenerico2 jPanelGenerico21;
    private JPanelBusquedaCombo jPanelMecanico;
    private JPanelBusquedaCombo jPanelTipoVehiculo;
    /**
     * Its list also includes the added code "1" row for all non-periodic types.
     */
    private JPanelBusquedaCombo jPanelTipoinspeccion;
    private JTabbedPane jTabbedPane1;
    private JTextFieldCZ txtAno;
    private JTextFieldCZ txtClienteProv;
    /**
     * Set to today in rellenarPantalla; its raw text is the lower date bound given to crearSelect.
     */
    private JTextFieldCZ txtFechaDesde;
    /**
     * Also set to today, so by default both bounds of the search range are the same day.
     */
    private JTextFieldCZ txtFechaHasta;
    private JTextFieldCZ txtMarca;
    private JTextFieldCZ txtMatricula;
    private JTextFieldCZ txtNumInspec;
    // End of variables declaration//GEN-END:variables
 
}
