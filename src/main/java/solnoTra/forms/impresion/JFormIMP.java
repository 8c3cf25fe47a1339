/*
 * Shows a dialog that collects the parameters of a print or report job and stores them in a JT2IMP
 * object, which both configures the dialog and receives its results. setDatos copies the object's
 * values into the widgets and shows only the fields whose mbPresentar flags are set. When needed,
 * it loads user rows into the two mechanic search panels and loads every shift row into the shift
 * combo, using the server taken from the global context. Aceptar writes every widget value back
 * into the object, calls validar() and closes the dialog only if validation does not throw.
 * Cancelar sets mbCancelado and closes. setDatos must run before any button is pressed, because
 * every handler uses moContr.
 */
package solnoTra.forms.impresion;

import ListDatos.JFilaDatosDefecto;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMUSUARIOS;
import solnoTra.impresion.JT2IMP;
import solnoTra.tablasExtend.JTEETURNOS;

import java.awt.Frame;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import utiles.JConversiones;

import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

/**
 * Holds no report logic of its own: all state goes in and out through the JT2IMP object, and the
 * caller reads that object again once the dialog is disposed.
 */
public class JFormIMP extends JDialog {

    /**
     * Controller shared by setDatos and the three button handlers; it stays null until setDatos
     * runs, and the handlers use it without a null check.
     */
    private JT2IMP moContr;
    
    
    /**
     * Builds and lays out the widgets only; combos, panels and values stay as generated
     * placeholders until setDatos is called.
     */
    public JFormIMP(Frame owner, boolean modal) {
        super(owner, modal);
        initComponents();
    }

    // Pongo los datos en la pantalla.
    public void setDatos(JT2IMP poContr) throws Exception{
        // The reference is kept, not copied, so every write in the Aceptar and Cancelar handlers
        // lands directly on the caller's object.
        moContr= poContr;
        
        setTitle(moContr.msTituloForm);
        
        // Cargo el combo
        cmbDestino.borrarTodo() ;
        // Each entry's key is its index followed by JFilaDatosDefecto.mcsSeparacion1, which is the
        // same key format setValueTabla matches against: 0 is preview, 1 is PDF and 2 is RTF.
        cmbDestino.addLinea("Vista preliminar" ,     String.valueOf(0)+ JFilaDatosDefecto.mcsSeparacion1);
        cmbDestino.addLinea("Fichero PDF" ,          String.valueOf(1)+ JFilaDatosDefecto.mcsSeparacion1);
        cmbDestino.addLinea("Fichero RTF",           String.valueOf(2)+ JFilaDatosDefecto.mcsSeparacion1);
        // Selects the row whose key is built from mlDestino; for example, mlDestino 2 gives "2"
        // plus the separator, which selects "Fichero RTF".
        cmbDestino.setValueTabla(String.valueOf(poContr.mlDestino) + JFilaDatosDefecto.mcsSeparacion1);
        txtCamino.setValueTabla(poContr.msCamino);

        //Cargo el panel de mecánicos
        if(this.moContr.mbPresentarCodigoMecanicoSolo){
            // The user query runs only when this panel will be shown, and it runs again on every
            // call to setDatos.
            JTFORMUSUARIOS loUsu= new JTFORMUSUARIOS( ((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
            loUsu.crearSelectSimple();
            loUsu.refrescar(false,false);

            // The search panel stores the value of the lPosiCODIGOUSUARIO column and shows the
            // lPosiNOMBRE column beside it.
            jPanelMecanico.setDatos(null, loUsu, JTFORMUSUARIOS.lPosiCODIGOUSUARIO, new int[]{JTFORMUSUARIOS.lPosiNOMBRE}, true,true);
        }
        if(this.moContr.mbPresentarCodigoMecanicoADJ){
            // The adjunct panel gets its own JTFORMUSUARIOS instance with the same query, so the
            // two panels do not share a row cursor.
            JTFORMUSUARIOS loUsu= new JTFORMUSUARIOS( ((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer);
            loUsu.crearSelectSimple();
            loUsu.refrescar(false,false);

            jPanelMecanicoADJ.setDatos(null, loUsu, JTFORMUSUARIOS.lPosiCODIGOUSUARIO, new int[]{JTFORMUSUARIOS.lPosiNOMBRE}, true,true);
        }
        
        // Puts the two interval radio buttons in one group so that only one of them can be
        // selected; the reminder buttons get their group in initComponents instead.
        buttonGroup1.add(jRadioButtonAlta);
        buttonGroup1.add(jRadioButtonMeca);

        // These field types replace those set in initComponents; for example, txtImporte changes
        // there from setTipo(0) to setTipo(2) here.
        txtFecha1.setTipo(1);
        txtFecha2.setTipo(1);
        txtImporte.setTipo(2);
        txtAno.setTipo(4);
        txtMes.setTipo(4);
        
        
        // Each field and its label are switched by the same flag, so a hidden field never leaves
        // its label behind in the grid.
        txtFecha1.setVisible(moContr.mbPresentarFecha1);
        lblFecha1.setVisible(moContr.mbPresentarFecha1);
        txtFecha2.setVisible(moContr.mbPresentarFecha2);
        lblFecha2.setVisible(moContr.mbPresentarFecha2);
        txtImporte.setVisible(moContr.mbPresentarImporteSuperar);
        lblImporte.setVisible(moContr.mbPresentarImporteSuperar);
        txtAno.setVisible(moContr.mbPresentarAno);
        lblAno.setVisible(moContr.mbPresentarAno);
        txtMes.setVisible(moContr.mbPresentarMes);
        lblMes.setVisible(moContr.mbPresentarMes);
        txtMatricula.setVisible(moContr.mbPresentarMatricula);
        lblMatricula.setVisible(moContr.mbPresentarMatricula);
        txtTitular.setVisible(moContr.mbPresentarTITULAR);
        lblTitular.setVisible(moContr.mbPresentarTITULAR);
        jPanelMecanico.setVisible(moContr.mbPresentarCodigoMecanicoSolo);
        jPanelMecanicoADJ.setVisible(moContr.mbPresentarCodigoMecanicoADJ);
        
        // Only the check box is toggled here; its value is still written from mbEsSoloTalleres a
        // few lines below, and it is read back on Aceptar even while hidden.
        chkSoloTalleres.setVisible(moContr.mbPresentarEsSoloTalleres);
        
        // Hides or shows the whole interval group; its radio selection is still set below and
        // still read on Aceptar.
        jPanelOpcionesFInsp.setVisible(moContr.mbPresentarOpcionFechas);        

        jPanelOpcionesRECOR.setVisible(moContr.mbPresentarRECOR);        
        jRadioButtonRECOREMAIL.setVisible(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_EMail());        
        jRadioButtonRECORSMS.setVisible(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_SMS() || JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_ConsultaMovil());        
        jRadioButtonRECORsinemailytelef.setVisible(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_SMS() || JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isRecorda_EMail());        
        
        lblTiposInspeccion.setVisible( moContr.mbPresentarTiposInspeccion);
        txtTiposInspeccion.setVisible(moContr.mbPresentarTiposInspeccion);

        // Values are loaded whether or not their fields are visible, so hidden fields return the
        // controller's own values unchanged when Aceptar is pressed.
        txtFecha1.setValueTabla(moContr.msFecha1);
        txtFecha2.setValueTabla(moContr.msFecha2);
        txtImporte.setValueTabla(moContr.msImporteSuperar);
        txtAno.setValueTabla(moContr.msAno);
        txtMes.setValueTabla(moContr.msMes);
        
        // The check box's setValueTabla takes an object, so the primitive flag is wrapped in a
        // Boolean.
        chkSoloTalleres.setValueTabla(new Boolean(moContr.mbEsSoloTalleres));

        
        // 0 selects Alta and 1 selects Meca; any other value leaves both unselected, and Aceptar
        // then keeps the old mlIntervaloFEchas.
        jRadioButtonAlta.setSelected(moContr.mlIntervaloFEchas==0);
        jRadioButtonMeca.setSelected(moContr.mlIntervaloFEchas==1);

        // The codes are 0 for all, 1 for email, 2 for phone and 3 for neither. A code can select a
        // radio that the configuration check above has hidden. With any other code no radio is
        // selected and mlRecordatorios stays as it was on Aceptar.
        jRadioButtonRECOREMAIL.setSelected(moContr.mlRecordatorios==1);
        jRadioButtonRECORSMS.setSelected(moContr.mlRecordatorios==2);
        jRadioButtonRECORTodos.setSelected(moContr.mlRecordatorios==0);
        jRadioButtonRECORsinemailytelef.setSelected(moContr.mlRecordatorios==3);
        // Uses the same guard as the loading block above, so a value is only pushed into a panel
        // that received its user list.
        if(this.moContr.mbPresentarCodigoMecanicoSolo){
            jPanelMecanico.setValueTabla(moContr.msCodigoMecanicoSolo);
        }
        if(this.moContr.mbPresentarCodigoMecanicoADJ){
            jPanelMecanicoADJ.setValueTabla(moContr.msCodigoMecanicoADJ);
        }
        txtMatricula.setValueTabla(moContr.msMatricula);
        txtTitular.setValueTabla(moContr.msTitular);
        txtTiposInspeccion.setValueTabla(moContr.msTiposInspeccion);
        
        // Shows or hides the whole destination group; the combo inside it has its own flag further
        // down, so the group can appear with only the path field.
        jPanel2.setVisible(moContr.mbPresentarDestino);
        
        //  Soporte para elegir el turno:
            // a. Cargo los turnos en el combo
        JTEETURNOS loTurnos= new JTEETURNOS(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
        // Shift rows are loaded even when the shift combo will be hidden, because Aceptar always
        // reads the selected row of cmbTurno.
        loTurnos.recuperarTodosNormal(JTEETURNOS.getPasarACache());
        // Column 0 of each shift row is used both as the key and as the displayed text, and it is
        // the same column Aceptar reads back into msTurno.
        cmbTurno.RellenarCombo(loTurnos.moList, new int[]{0} , new int[]{0}, true);
            // b. Valor del turno
        cmbTurno.setValueTabla(moContr.msTurno+JFilaDatosDefecto.mcsSeparacion1);
        // Only visibility depends on the flag; the combo's selection is still copied to msTurno on
        // Aceptar.
        cmbTurno.setVisible(moContr.mbPresentarTurno );

        lblTurno.setVisible(moContr.mbPresentarTurno );
        
        
        // Lets a caller keep the destination group with its path field while hiding the choice
        // among preview, PDF and RTF.
        cmbDestino.setVisible(moContr.mbPresentarComboDestino);
        lblCMBDestino.setVisible(moContr.mbPresentarComboDestino);
        
        //Número de factura
        txtNUMFACT.setVisible(moContr.mbPresentarNUMFACT);
        // Same pattern as the other fields: the label follows the field's visibility, and the
        // value is loaded even when both are hidden.
        lblNUMFACT.setVisible(moContr.mbPresentarNUMFACT);
        txtNUMFACT.setValueTabla(moContr.msNUMFACT);
    }
    
    
// <editor-fold defaultstate="collapsed" desc=" Codigo Generado ">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every widget before any of them is added, because the layout code that follows
        // refers to them in grid order.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroupRECOR = new javax.swing.ButtonGroup();
        lblFecha1 = new javax.swing.JLabel();
        txtFecha1 = new utilesGUIx.JTextFieldCZ();
        lblFecha2 = new javax.swing.JLabel();
        txtFecha2 = new utilesGUIx.JTextFieldCZ();
        lblTurno = new javax.swing.JLabel();
        cmbTurno = new utilesGUIx.JComboBoxCZ();
        lblImporte = new javax.swing.JLabel();
        txtImporte = new utilesGUIx.JTextFieldCZ();
        lblAno = new javax.swing.JLabel();
        txtAno = new utilesGUIx.JTextFieldCZ();
        lblMes = new javax.swing.JLabel();
        txtMes = new utilesGUIx.JTextFieldCZ();
        lblMatricula = new javax.swing.JLabel();
        txtMatricula = new utilesGUIx.JTextFieldCZ();
        lblTitular = new javax.swing.JLabel();
        txtTitular = new utilesGUIx.JTextFieldCZ();
        lblTiposInspeccion = new javax.swing.JLabel();
        txtTiposInspeccion = new utilesGUIx.JTextFieldCZ();
        lblNUMFACT = new javax.swing.JLabel();
        txtNUMFACT = new utilesGUIx.JTextFieldCZ();
        jPanelOpcionesFInsp = new javax.swing.JPanel();
        jRadioButtonAlta = new javax.swing.JRadioButton();
        jRadioButtonMeca = new javax.swing.JRadioButton();
        jPanelOpcionesRECOR = new javax.swing.JPanel();
        jRadioButtonRECORTodos = new javax.swing.JRadioButton();
        jRadioButtonRECOREMAIL = new javax.swing.JRadioButton();
        jRadioButtonRECORSMS = new javax.swing.JRadioButton();
        jRadioButtonRECORsinemailytelef = new javax.swing.JRadioButton();
        chkSoloTalleres = new utilesGUIx.JCheckBoxCZ();
        jPanelMecanico = new utilesGUIx.panelesGenericos.JPanelBusqueda();
        jPanelMecanicoADJ = new utilesGUIx.panelesGenericos.JPanelBusqueda();
        jPanel2 = new javax.swing.JPanel();
        lblCMBDestino = new javax.swing.JLabel();
        cmbDestino = new utilesGUIx.JComboBoxCZ();
        lblFinca1 = new javax.swing.JLabel();
        txtCamino = new utilesGUIx.JTextFieldCZ();
        btnBuscar = new utilesGUIx.JButtonCZ();
        jPanel1 = new javax.swing.JPanel();
        btnAceptar = new utilesGUIx.JButtonCZ();
        btnCancelar = new utilesGUIx.JButtonCZ();

        // In the GridBagLayout, each label and field pair continues the current row, and a field
        // with gridwidth REMAINDER ends it.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        lblFecha1.setText("Fecha desde");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(lblFecha1, gridBagConstraints1);

        // No REMAINDER here, so "Fecha hasta" and its field continue on the same row as "Fecha
        // desde".
        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.weightx = 0.1;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(txtFecha1, gridBagConstraints12);

        lblFecha2.setText("Fecha hasta");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(lblFecha2, gridBagConstraints1);

        gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.weightx = 0.1;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 0, 0);
        // The REMAINDER on txtFecha2 closes the date row; the shift label starts a new one.
        getContentPane().add(txtFecha2, gridBagConstraints12);

        lblTurno.setText("Turno");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(lblTurno, gridBagConstraints1);

        gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.weightx = 0.1;
        getContentPane().add(cmbTurno, gridBagConstraints12);

        lblImporte.setText("Que supere el importe:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(lblImporte, gridBagConstraints1);

        // This type is temporary, because setDatos sets txtImporte to type 2.
        txtImporte.setTipo(0);
        gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.weightx = 0.1;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(txtImporte, gridBagConstraints12);

        lblAno.setText("Año");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(lblAno, gridBagConstraints1);

        // Like txtFecha1, txtAno does not end its row, so year and month share a line.
        gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.weightx = 0.1;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(txtAno, gridBagConstraints12);

        lblMes.setText("Mes");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(lblMes, gridBagConstraints1);

        gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.weightx = 0.1;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(txtMes, gridBagConstraints12);

        lblMatricula.setText("Matrícula");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(lblMatricula, gridBagConstraints1);

        gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.weightx = 0.1;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(txtMatricula, gridBagConstraints12);

        lblTitular.setText("Titular");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(lblTitular, gridBagConstraints1);

        gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.weightx = 0.1;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(txtTitular, gridBagConstraints12);

        lblTiposInspeccion.setText("Tipos inspeccion (0,6,)");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(lblTiposInspeccion, gridBagConstraints1);

        gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.weightx = 0.1;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(txtTiposInspeccion, gridBagConstraints12);

        lblNUMFACT.setText("Núm.Fact.");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(lblNUMFACT, gridBagConstraints1);

        gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.weightx = 0.1;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(txtNUMFACT, gridBagConstraints12);

        jPanelOpcionesFInsp.setBorder(javax.swing.BorderFactory.createTitledBorder("Opciones de intervalos"));
        // A GridLayout with 0 rows and 1 column stacks the radio buttons vertically, adding as
        // many rows as there are buttons.
        jPanelOpcionesFInsp.setLayout(new java.awt.GridLayout(0, 1, 2, 2));

        jRadioButtonAlta.setText("Desde alta de inspección por cajero");
        jRadioButtonAlta.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRadioButtonAlta.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanelOpcionesFInsp.add(jRadioButtonAlta);

        jRadioButtonMeca.setText("Desde recogida datos por mecánico");
        jRadioButtonMeca.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRadioButtonMeca.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanelOpcionesFInsp.add(jRadioButtonMeca);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(jPanelOpcionesFInsp, gridBagConstraints1);

        jPanelOpcionesRECOR.setBorder(javax.swing.BorderFactory.createTitledBorder("Opciones"));
        jPanelOpcionesRECOR.setLayout(new java.awt.GridLayout(0, 1, 2, 2));

        // The reminder group is built here once, while buttonGroup1 is filled in setDatos.
        buttonGroupRECOR.add(jRadioButtonRECORTodos);
        jRadioButtonRECORTodos.setText("Todos");
        jRadioButtonRECORTodos.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRadioButtonRECORTodos.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanelOpcionesRECOR.add(jRadioButtonRECORTodos);

        buttonGroupRECOR.add(jRadioButtonRECOREMAIL);
        jRadioButtonRECOREMAIL.setText("Solo los que tienen eMail");
        jRadioButtonRECOREMAIL.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRadioButtonRECOREMAIL.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanelOpcionesRECOR.add(jRadioButtonRECOREMAIL);

        buttonGroupRECOR.add(jRadioButtonRECORSMS);
        jRadioButtonRECORSMS.setText("Solo los que tienen teléfono");
        jRadioButtonRECORSMS.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRadioButtonRECORSMS.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanelOpcionesRECOR.add(jRadioButtonRECORSMS);

        buttonGroupRECOR.add(jRadioButtonRECORsinemailytelef);
        jRadioButtonRECORsinemailytelef.setText("Todos los que no tienen telf. y email");
        jRadioButtonRECORsinemailytelef.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jRadioButtonRECORsinemailytelef.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanelOpcionesRECOR.add(jRadioButtonRECORsinemailytelef);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(jPanelOpcionesRECOR, gridBagConstraints1);

        // The check box has no label cell of its own and takes a full row through REMAINDER.
        chkSoloTalleres.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkSoloTalleres.setText("Solo talleres");
        chkSoloTalleres.setMargin(new java.awt.Insets(0, 0, 0, 0));
        gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints12.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(chkSoloTalleres, gridBagConstraints12);

        jPanelMecanico.setLabel("Mecánico");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(jPanelMecanico, gridBagConstraints1);

        jPanelMecanicoADJ.setLabel("Mecánico Adjunto");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(jPanelMecanicoADJ, gridBagConstraints1);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Destino"));
        jPanel2.setLayout(new java.awt.GridBagLayout());

        lblCMBDestino.setText("Destino");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel2.add(lblCMBDestino, gridBagConstraints);

        // These placeholder items are removed by borrarTodo in setDatos before the three real
        // destinations are added.
        cmbDestino.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.weightx = 0.1;
        gridBagConstraints2.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel2.add(cmbDestino, gridBagConstraints2);

        lblFinca1.setText("Camino");
        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel2.add(lblFinca1, gridBagConstraints3);

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.weightx = 0.1;
        gridBagConstraints4.insets = new java.awt.Insets(2, 2, 0, 0);
        // The path field has weightx 0.1, so it takes the extra width and the "..." button stays
        // at its preferred size.
        jPanel2.add(txtCamino, gridBagConstraints4);

        btnBuscar.setText("...");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        // The browse button ends the path row inside the destination panel.
        jPanel2.add(btnBuscar, gridBagConstraints5);

        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(jPanel2, gridBagConstraints13);

        // Icons are loaded from the classpath under /utilesGUIx/images.
        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/utilesGUIx/images/accept.gif"))); // NOI18N
        btnAceptar.setText("Aceptar");
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });

        jPanel1.add(btnAceptar);

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/utilesGUIx/images/cancel.gif"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        jPanel1.add(btnCancelar);

        // The button row is the only component with weighty, so any extra height the dialog gets
        // goes to it.
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints14.weightx = 0.1;
        gridBagConstraints14.weighty = 0.1;
        gridBagConstraints14.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(jPanel1, gridBagConstraints14);

        // Uses a fixed 405 by 530 size instead of pack(). setLocationRelativeTo(null) centres the
        // dialog on the screen.
        setSize(new java.awt.Dimension(405, 530));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens a file chooser and puts the chosen absolute path into txtCamino. If the user cancels
     * the chooser, the previous path stays.
     */
    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        File loFile=null;
        try {
            JFileChooser loFileM= new JFileChooser();
            // The mode comes from the controller. JFileChooser accepts only FILES_ONLY,
            // DIRECTORIES_ONLY or FILES_AND_DIRECTORIES; any other value throws
            // IllegalArgumentException, which is shown in the message box below.
            loFileM.setFileSelectionMode(moContr.mlCaminoTipo);
            if (loFileM.showOpenDialog(this)==JFileChooser.APPROVE_OPTION) {
                loFile= loFileM.getSelectedFile();
                txtCamino.setText(loFile.getAbsolutePath());
            }
        }catch(Exception e ){
            JMsgBox.mensajeError(this,e.toString());
        }
}//GEN-LAST:event_btnBuscarActionPerformed

    /**
     * The caller learns of the cancellation only through mbCancelado; no other path in this class
     * sets that flag, so closing the window any other way leaves it unchanged.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
      moContr.mbCancelado= true ;
      dispose();      
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Copies all fields into the controller first and only then calls validar(), so validation
     * sees what was just entered. If validar or a conversion throws, the error is shown, the
     * dialog stays open, and the controller already holds the partly updated values.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
       try{
           
           // Me cojo los datos de la pantalla
            moContr.msFecha1= txtFecha1.getText();
            moContr.msFecha2= txtFecha2.getText();
            moContr.msImporteSuperar= txtImporte.getText();
            // Both mechanic codes are read even when their panels are hidden or were never loaded,
            // so whatever text they hold reaches the controller.
            moContr.msCodigoMecanicoSolo= jPanelMecanico.getText();
            moContr.msCodigoMecanicoADJ= jPanelMecanicoADJ.getText();
            moContr.mbEsSoloTalleres=chkSoloTalleres.isSelected();

            // Reads column 0 of the selected shift row, which is the column RellenarCombo used as
            // the key in setDatos.
            moContr.msTurno=cmbTurno.getFilaActual().msCampo(0);
           
            // Interval mapping is Meca to 1 and Alta to 0; if neither is selected, the earlier
            // value stays.
            if(this.jRadioButtonMeca.isSelected())
               moContr.mlIntervaloFEchas= 1;
            if(this.jRadioButtonAlta.isSelected())
               moContr.mlIntervaloFEchas= 0;
            
            // This mirrors the mapping used in setDatos: email 1, phone 2, all 0, neither 3. The
            // radio group allows at most one of these assignments to happen.
            if(this.jRadioButtonRECOREMAIL.isSelected())
               moContr.mlRecordatorios= 1;
            if(this.jRadioButtonRECORSMS.isSelected())
               moContr.mlRecordatorios= 2;
            if(this.jRadioButtonRECORTodos.isSelected())
               moContr.mlRecordatorios= 0;
            if(this.jRadioButtonRECORsinemailytelef.isSelected())
               moContr.mlRecordatorios= 3;
           
            moContr.msMatricula= this.txtMatricula.getText();
            moContr.msTitular= this.txtTitular.getText();
            moContr.msAno=txtAno.getText();
            moContr.msMes=txtMes.getText();
            // The destination key is text, converted to a double and then cast to int; for
            // example, the PDF row gives "1", then 1.0, then 1.
            moContr.mlDestino= (int) JConversiones.cdbl(cmbDestino.getFilaActual().msCampo(0));
            moContr.msCamino=txtCamino.getText();
            moContr.msTiposInspeccion=txtTiposInspeccion.getText();
            moContr.msNUMFACT=txtNUMFACT.getText();

           // Me valido
           moContr.validar();
           
           this.dispose();
        }catch(Exception e){
           e.printStackTrace();                 
           // Shows the exception text to the user in addition to printing the stack trace.
           JMsgBox.mensajeError(this,e.toString());
        }
    }//GEN-LAST:event_btnAceptarActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private utilesGUIx.JButtonCZ btnAceptar;
    private utilesGUIx.JButtonCZ btnBuscar;
    private utilesGUIx.JButtonCZ btnCancelar;
    /**
     * Group for the interval radios Alta and Meca, filled in setDatos.
     */
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Group for the four reminder radios, filled in initComponents.
     */
    private javax.swing.ButtonGroup buttonGroupRECOR;
    private utilesGUIx.JCheckBoxCZ chkSoloTalleres;
    /**
     * Entries use the keys 0, 1 and 2 plus the row separator; Aceptar converts the selected key
     * into mlDestino.
     */
    private utilesGUIx.JComboBoxCZ cmbDestino;
    private utilesGUIx.JComboBoxCZ cmbTurno;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    /**
     * Search panel for the main mechanic; it is loaded with users only when
     * mbPresentarCodigoMecanicoSolo is set.
     */
    private utilesGUIx.panelesGenericos.JPanelBusqueda jPanelMecanico;
    private utilesGUIx.panelesGenericos.JPanelBusqueda jPanelMecanicoADJ;
    private javax.swing.JPanel jPanelOpcionesFInsp;
    private javax.swing.JPanel jPanelOpcionesRECOR;
    private javax.swing.JRadioButton jRadioButtonAlta;
    private javax.swing.JRadioButton jRadioButtonMeca;
    private javax.swing.JRadioButton jRadioButtonRECOREMAIL;
    private javax.swing.JRadioButton jRadioButtonRECORSMS;
    private javax.swing.JRadioButton jRadioButtonRECORTodos;
    private javax.swing.JRadioButton jRadioButtonRECORsinemailytelef;
    private javax.swing.JLabel lblAno;
    private javax.swing.JLabel lblCMBDestino;
    private javax.swing.JLabel lblFecha1;
    private javax.swing.JLabel lblFecha2;
    private javax.swing.JLabel lblFinca1;
    private javax.swing.JLabel lblImporte;
    private javax.swing.JLabel lblMatricula;
    private javax.swing.JLabel lblMes;
    private javax.swing.JLabel lblNUMFACT;
    private javax.swing.JLabel lblTiposInspeccion;
    private javax.swing.JLabel lblTitular;
    private javax.swing.JLabel lblTurno;
    private utilesGUIx.JTextFieldCZ txtAno;
    private utilesGUIx.JTextFieldCZ txtCamino;
    private utilesGUIx.JTextFieldCZ txtFecha1;
    private utilesGUIx.JTextFieldCZ txtFecha2;
    private utilesGUIx.JTextFieldCZ txtImporte;
    private utilesGUIx.JTextFieldCZ txtMatricula;
    private utilesGUIx.JTextFieldCZ txtMes;
    private utilesGUIx.JTextFieldCZ txtNUMFACT;
    private utilesGUIx.JTextFieldCZ txtTiposInspeccion;
    private utilesGUIx.JTextFieldCZ txtTitular;
    // End of variables declaration//GEN-END:variables

}
