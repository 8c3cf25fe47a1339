/*
 * Lists archived case files, either by date range, relation and turn, or by code, year and plate
 * number entered in a filter dialog. setDatos stores the archive controller, fills default values,
 * sets input types, and then runs mostrarDatos, which builds the query and hands the controller to
 * the embedded generic grid. The three search criteria fields are shared state: the Buscar handler
 * sets or clears them from the dialog, Refrescar clears them, and mostrarDatos uses them to choose
 * which filter to build.
 */
package solnoTra.forms;

import ListDatos.JFilaDatosDefecto;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasControladoras.JT2EXPEDIENTESARCHIVOS;
import solnoTra.tablasExtend.JTEETURNOS;

import javax.swing.JPanel;

import utiles.JDateEdu;

import utilesGUIx.Rectangulo;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

public class JPanelEXPEDIENTESPrincipal extends JPanel {

    /**
     * A criterion counts only when it is non-null and non-empty; if any of these three has a
     * value, mostrarDatos ignores the dates, relation and turn.
     */
    private String msCodigoExpediente = null;
    private String msAnoExpediente = null;
    private String msMatricula = null;

    /**
     * Archive controller whose first query is rebuilt on each search and which is then handed to
     * the grid.
     */
    private JT2EXPEDIENTESARCHIVOS moEXPEDIENTESARCHIVO;

    public JPanelEXPEDIENTESPrincipal() {
        initComponents();
    }

    /**
     * The order matters: the date and turn defaults must exist before mostrarDatos reads them to
     * build the first query.
     */
    public void setDatos(JT2EXPEDIENTESARCHIVOS poEXPEDIENTESARCHIVO) throws Exception
    {
        moEXPEDIENTESARCHIVO = poEXPEDIENTESARCHIVO;
        rellenarPantalla();
        ponerTipoTextos();
        mostrarDatos();

    }
    
    public Rectangulo getTanano(){
        return new Rectangulo(0,0,800,540);

    }

    public String getTitulo(){
        return "Expedientes por fecha y revisi\u00f3n";
    }

    public void habilitarSegunEdicion() throws Exception{

    }

    /**
     * Both date fields get the same type code, 1, and the relation field gets 4.
     */
    public void ponerTipoTextos() throws Exception
    {
        txtFechaDesde.setTipo(1);
        txtFechaHasta.setTipo(1);
        txtRelacion.setTipo(4);

    }

    /**
     * Loads every turn into the combo, then selects the current one using its key followed by the
     * separator constant. Both date bounds are set from the same msNow value in dd/MM/yyyy, so the
     * first search covers a single day.
     */
    public void rellenarPantalla() throws Exception {
        JTEETURNOS loTurnos = new JTEETURNOS(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
        loTurnos.recuperarTodosNormal(JTEETURNOS.getPasarACache());
        cmbTurno.RellenarCombo(loTurnos.moList,new int[]{0}, new int [] {0},true);
        cmbTurno.setValueTabla(JTEETURNOS.getTurnoActual() + JFilaDatosDefecto.mcsSeparacion1);

        JDateEdu loFecha = JDatosGeneralesP.getDatosGenerales().msNow();

        txtFechaDesde.setValueTabla(loFecha.msFormatear("dd/MM/yyyy"));
        txtFechaHasta.setValueTabla(loFecha.msFormatear("dd/MM/yyyy"));

    }

    private void mostrarDatos() throws Exception
    {
        // con criterios de busqueda se filtra por ellos; si no, por fechas, relacion y turno
        if ((msAnoExpediente != null && !msAnoExpediente.equals("")) || (msCodigoExpediente != null && !msCodigoExpediente.equals("") || (msMatricula != null && !msMatricula.equals("")))){
            // Arguments are positional: the two dates, the plate, the relation, the turn, then the
            // code and the year. This branch passes only the plate, code and year, leaving the
            // date, relation and turn positions null.
            moEXPEDIENTESARCHIVO.getConsulta0().crearSelect(null,null,
                msMatricula,null,null,msCodigoExpediente,msAnoExpediente);
        }
        else{
            // The plate position is null here. The turn is the first field of the combo's selected
            // row, and the code and year passed are the ones just found null or empty.
            moEXPEDIENTESARCHIVO.getConsulta0().crearSelect(txtFechaDesde.getText(),txtFechaHasta.getText(),
                null,txtRelacion.getText(),cmbTurno.getFilaActual().msCampo(0),
                msCodigoExpediente,msAnoExpediente);
        }
        // Called on every search, so the grid is pointed at the controller again after each query
        // rebuild.
        jPanel2.setControlador(moEXPEDIENTESARCHIVO);
    }


    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtFechaDesde = new utilesGUIx.JTextFieldCZ();
        jLabel2 = new javax.swing.JLabel();
        txtFechaHasta = new utilesGUIx.JTextFieldCZ();
        jLabel3 = new javax.swing.JLabel();
        txtRelacion = new utilesGUIx.JTextFieldCZ();
        jLabel4 = new javax.swing.JLabel();
        cmbTurno = new utilesGUIx.JComboBoxCZ();
        btnRefrescar = new javax.swing.JButton();
        btnBuscar = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jPanel2 = new utilesGUIx.formsGenericos.JPanelGenerico2();

        setLayout(new java.awt.BorderLayout());

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Fecha desde");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(jLabel1, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(txtFechaDesde, gridBagConstraints1);

        jLabel2.setText("Fecha hasta");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(jLabel2, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(txtFechaHasta, gridBagConstraints1);

        jLabel3.setText("Relaci\u00f3n");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(jLabel3, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(txtRelacion, gridBagConstraints1);

        jLabel4.setText("Turno");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(jLabel4, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        // The turn combo is the only input in the bar without insets.
        jPanel1.add(cmbTurno, gridBagConstraints1);

        btnRefrescar.setText("Refrescar");
        btnRefrescar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRefrescarActionPerformed(evt);
            }
        });
        jPanel1.add(btnRefrescar, new java.awt.GridBagConstraints());

        btnBuscar.setText("Buscar");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jPanel1.add(btnBuscar, new java.awt.GridBagConstraints());

        add(jPanel1, java.awt.BorderLayout.NORTH);

        // Two-row grid docked at the bottom; nothing is added to it here.
        jPanel3.setLayout(new java.awt.GridLayout(2, 0));
        add(jPanel3, java.awt.BorderLayout.SOUTH);

        add(jPanel2, java.awt.BorderLayout.CENTER);

    }

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        try{
            // A temporary Frame serves as the dialog's owner and is disposed once setVisible
            // returns.
            java.awt.Frame loOwner = new java.awt.Frame();
            JFormExpedienteFiltros2 loFiltro = new JFormExpedienteFiltros2(loOwner, true);
            loFiltro.setVisible(true);
            loOwner.dispose();
            // The dialog's results come from static fields of JFormExpedienteFiltros2. Cancelling
            // clears all three criteria, so the search falls back to dates, relation and turn
            // instead of keeping the previous criteria.
            if (JFormExpedienteFiltros2.mbCancelado == false){
                msAnoExpediente = JFormExpedienteFiltros2.msAno;
                msCodigoExpediente = JFormExpedienteFiltros2.msCodigoExpediente;
                msMatricula = JFormExpedienteFiltros2.msMatricula;
            }
            else{
                msAnoExpediente = null;
                msCodigoExpediente = null;
                msMatricula = null;

            }
            mostrarDatos();
        }
        catch (Exception e){
            e.printStackTrace();
            JMsgBox.mensajeError(this, e.toString());
        }
    }

    /**
     * Clearing the criteria forces mostrarDatos into the date, relation and turn branch, using
     * whatever those fields hold now.
     */
    private void btnRefrescarActionPerformed(java.awt.event.ActionEvent evt) {
        try{
            msAnoExpediente = null;
            msCodigoExpediente = null;
            msMatricula = null;
            mostrarDatos();
        }
        catch (Exception e){
            e.printStackTrace();
            JMsgBox.mensajeError(this, e.toString());
        }

    }

    private javax.swing.JButton btnBuscar;
    private javax.swing.JButton btnRefrescar;
    private utilesGUIx.JComboBoxCZ cmbTurno;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    /**
     * Generic grid that shows the controller's results, set in mostrarDatos.
     */
    private utilesGUIx.formsGenericos.JPanelGenerico2 jPanel2;
    private javax.swing.JPanel jPanel3;
    private utilesGUIx.JTextFieldCZ txtFechaDesde;
    private utilesGUIx.JTextFieldCZ txtFechaHasta;
    private utilesGUIx.JTextFieldCZ txtRelacion;
}
