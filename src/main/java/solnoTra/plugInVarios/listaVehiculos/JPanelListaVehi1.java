/*
 * A Swing panel shows a vehicle inspection list as two tables, with pending inspections above and
 * done ones below. Each call to visualizar clones the list held by moLista, filters one copy to
 * pending and the other to done, puts each copy in a fresh table model and sets the column widths.
 * The Inspect button marks the chosen pending row through hacer and rebuilds the tables. The Undo
 * button confirms and then calls desHacer, and the Refresh button calls refrescar. inicializar
 * must run before the buttons or previoMostrar are used, because they dereference moLista.
 */
package solnoTra.plugInVarios.listaVehiculos;

import solnoTra.JDatosGeneralesP;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import utiles.JDateEdu;

import utilesGUIx.JTableCZ;
import utilesGUIx.JTableModel;
import utilesGUIx.formsGenericos.JTablaConfig;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Also acts as an ActionListener, so an outside event source can make the panel rebuild both
 * tables.
 */
public class JPanelListaVehi1 extends javax.swing.JPanel implements ActionListener{
    /**
     * Source list given to inicializar: it receives hacer, desHacer and refrescar, and its moList
     * is cloned on every rebuild.
     */
    private JTCListaVehiculos moLista;
    /**
     * The filtered copies are recreated on every visualizar, so the pending copy always matches
     * what jTablePendientes currently shows.
     */
    private JTCListaVehiculos moListaPendientes;
    private JTCListaVehiculos moListaHechos;
    /**
     * The models are replaced, not updated, on each rebuild, so any earlier model reference goes
     * stale.
     */
    private JTableModel moModelHechos;
    private JTableModel moModelPencientes;
    
    /**
     * Creates new form
     */
    public JPanelListaVehi1() {
        initComponents();
        // If mlPermisos is zero or negative, the done table's scroll pane is hidden, although
        // visualizar still fills that table.
        if (JDatosGeneralesP.getDatosGenerales().mlPermisos <= 0 )
            jScrollHechos.setVisible(false);
    }
    
    /**
     * Inicializa el formulario
     * @param poLista Lista de vehiculos
     * @throws Exception Errores inesperaqdos
     */
    public void inicializar(JTCListaVehiculos poLista) throws Exception{
        // visualizar reads moLista.moList right away, so poLista must be non-null and its list
        // ready.
        moLista=poLista;
        visualizar();
    }
    
    /**
     * Lo lanza el formulario, asi aseguro que se visulaicen.
     */
    public void previoMostrar(){
        // Registers this panel as the list's form before the rebuild; errors are logged and shown
        // in a message box instead of being thrown to the caller.
        moLista.moForm=this;
        try {
            visualizar();
        } catch (Exception e){
            utiles.JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }
    
    /**
     * Visualiza la informacion
     * @throws Exception 
     */
    private void visualizar() throws Exception{
        // Each new list shares the original's server and the ITV from the general data.
        moListaPendientes = new JTCListaVehiculos(moLista.moList.moServidor,JDatosGeneralesP.getDatosGenerales().getItv());
        moListaHechos = new JTCListaVehiculos(moLista.moList.moServidor,JDatosGeneralesP.getDatosGenerales().getItv());
        // Cloning lets verPendientes and verHechos filter their own copies without changing
        // moLista.moList.
        moListaPendientes.moList = moLista.moList.Clone();
        moListaHechos.moList = moLista.moList.Clone();
        moListaPendientes.verPendientes();
        moListaHechos.verHechos();

        moModelHechos = new JTableModel(moListaHechos.moList);
        moModelPencientes = new JTableModel(moListaPendientes.moList);
        jTableHechos.setModel(moModelHechos);
        jTablePendientes.setModel(moModelPencientes);
        // Anchos de las columnas; con 0 la columna queda oculta.
        JTablaConfig.setLongColumna(jTableHechos.getColumnModel().getColumn(9), 0);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(9), 0);
        // The done table hides only columns 1 and 9 (and 6 when getListaVehiculosUsaTaller is
        // false), while the pending table also hides 3, 4, 7 and 10; column 11 being set means the
        // model must have at least 12 columns.
        JTablaConfig.setLongColumna(jTableHechos.getColumnModel().getColumn(1), 0);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(1), 0);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(3), 0);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(4), 0);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(7), 0);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(10), 0);
        // Column 6 gets 50 pixels in both tables when getListaVehiculosUsaTaller returns true;
        // otherwise it is hidden.
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(6), JDatosGeneralesP.getDatosGenerales().getListaVehiculosUsaTaller() ? 50 : 0);
        JTablaConfig.setLongColumna(jTableHechos.getColumnModel().getColumn(6), JDatosGeneralesP.getDatosGenerales().getListaVehiculosUsaTaller() ? 50 : 0);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(5), 50);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(2), 100);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(11), 50);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(0), 180);
        // Selects the first pending row so that Inspect has a visible target by default.
        jTablePendientes.getSelectionModel().setSelectionInterval(0, 0);
        // A row height of 24 fits the 24-point font given to the pending table in initComponents.
        jTablePendientes.setRowHeight(24);
        jTableHechos.setRowHeight(24);
    }

   @Override
    public void actionPerformed(ActionEvent evt) {
        try {
            visualizar();
        } catch (Exception e){
            utiles.JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }
   
   /**
    * synchronized makes overlapping calls on this panel run one after another.
    */
   private synchronized void seleccionar(JTCListaVehiculos poLista, JTableCZ poTabla){
       try {
            // A false from moveFirst means the filtered pending list is empty, so the user is told
            // and a refresh is requested.
            if (poLista.moList.moveFirst()){
                // Only a selected row above 0 moves the cursor; with row 0 or no selection (-1) it
                // stays on the first record. For example, if row 3 is selected, setIndex(3) is
                // called and that record's NINSPEC is passed to hacer. The row index of the table
                // is used directly as the list index.
                if (poTabla.getSelectedRow()>0)
                    poLista.moList.setIndex(poTabla.getSelectedRow());
                // The change is applied to the source list, not to the filtered copy, and then
                // both copies are rebuilt from it.
                moLista.hacer(poLista.getNINSPEC().getString(),new JDateEdu());
                visualizar();
            } else {
                JMsgBox.mensajeError(this, "No hay inspecciones pendientes, pruebe mas tarde");
                // Passing null is harmless because the refresh handler ignores its event.
                btnRefrescarActionPerformed(null);
            }
       } catch (Exception e){
            utiles.JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
       }
   }

    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        btnInspeccionar = new utilesGUIx.JButtonCZ();
        btnDeshacer = new utilesGUIx.JButtonCZ();
        btnRefrescar = new utilesGUIx.JButtonCZ();
        jSplitPane1 = new javax.swing.JSplitPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTablePendientes = new utilesGUIx.JTableCZ();
        jScrollHechos = new javax.swing.JScrollPane();
        jTableHechos = new utilesGUIx.JTableCZ();

        // Layout: a button bar at the top and, below it, a vertical split with pending above and
        // done below.
        setLayout(new java.awt.BorderLayout());

        btnInspeccionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Play16.gif"))); // NOI18N
        btnInspeccionar.setText("Inspeccionar");
        btnInspeccionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInspeccionarActionPerformed(evt);
            }
        });
        jPanel1.add(btnInspeccionar);

        btnDeshacer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Undo16.gif"))); // NOI18N
        btnDeshacer.setText("Deshacer última");
        btnDeshacer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeshacerActionPerformed(evt);
            }
        });
        jPanel1.add(btnDeshacer);

        btnRefrescar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Refresh16.gif"))); // NOI18N
        btnRefrescar.setText("Refrescar");
        btnRefrescar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRefrescarActionPerformed(evt);
            }
        });
        jPanel1.add(btnRefrescar);

        add(jPanel1, java.awt.BorderLayout.NORTH);

        // A divider 400 pixels from the top gives most of the height to the pending table.
        jSplitPane1.setDividerLocation(400);
        jSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        jScrollPane1.setPreferredSize(new java.awt.Dimension(454, 504));

        // This four-column placeholder model is replaced by the real list model in visualizar.
        jTablePendientes.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jTablePendientes.setFont(new java.awt.Font("Dialog", 0, 24)); // NOI18N
        jScrollPane1.setViewportView(jTablePendientes);

        jSplitPane1.setLeftComponent(jScrollPane1);

        jTableHechos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // The done table uses a 14-point font, smaller than the pending table's 24, while the row
        // height is 24 for both.
        jTableHechos.setFont(new java.awt.Font("Dialog", 0, 14)); // NOI18N
        jScrollHechos.setViewportView(jTableHechos);

        jSplitPane1.setRightComponent(jScrollHechos);

        add(jSplitPane1, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    private void btnRefrescarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRefrescarActionPerformed
        try {
            // This handler does not call visualizar itself, so the tables change only when
            // visualizar runs again.
            moLista.refrescar(false,false);
        } catch (Exception e){
            utiles.JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }//GEN-LAST:event_btnRefrescarActionPerformed

    private void btnDeshacerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDeshacerActionPerformed
        try {
            // The dialog offers OK and Cancel; OK proceeds because in Swing OK_OPTION and
            // YES_OPTION are the same value, 0.
            if (JOptionPane.showConfirmDialog(this, "¿Estas seguro de deshacer?","Pregunta",JOptionPane.OK_CANCEL_OPTION) == JOptionPane.YES_OPTION){
                moLista.desHacer();
                visualizar();
            }
        } catch (Exception e){
            utiles.JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }//GEN-LAST:event_btnDeshacerActionPerformed

    private void btnInspeccionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnInspeccionarActionPerformed
        // Inspect always works on the pending list and its table, never on the done ones.
        seleccionar(moListaPendientes,jTablePendientes);
    }//GEN-LAST:event_btnInspeccionarActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private utilesGUIx.JButtonCZ btnDeshacer;
    private utilesGUIx.JButtonCZ btnInspeccionar;
    private utilesGUIx.JButtonCZ btnRefrescar;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollHechos;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSplitPane jSplitPane1;
    private utilesGUIx.JTableCZ jTableHechos;
    private utilesGUIx.JTableCZ jTablePendientes;
    // End of variables declaration//GEN-END:variables
}
