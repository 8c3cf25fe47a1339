/*
 * Shows one shared vehicle list as two Swing tables, pending inspections on the left and those
 * done without result on the right, each rebuilt from its own filtered copy of the list.
 * inicializar must run first, because every other path reads moLista. Inspeccionar passes the
 * selected pending record's NINSPEC to hacer on the shared list, Deshacer does the same with
 * desHacer for a done record after a confirmation, and both then rebuild the tables. previoMostrar
 * stores this panel in the list's moForm before rebuilding, and actionPerformed also rebuilds.
 */
package solnoTra.plugInVarios.listaVehiculos;

import solnoTra.JDatosGeneralesP;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.JTableCZ;
import utilesGUIx.JTableModel;
import utilesGUIx.formsGenericos.JTablaConfig;
import utilesGUIx.msgbox.JMsgBox;

public class JPanelListaVehi2 extends JPanel implements ActionListener {

    /**
     * Source list shared with the caller; hacer, desHacer and refrescar always act on it, never on
     * the filtered copies.
     */
    private JTCListaVehiculos moLista;
    /**
     * Recreated on every visualizar call, so references to these two lists or their models go
     * stale after each rebuild.
     */
    private JTCListaVehiculos moListaPendientes;
    private JTCListaVehiculos moListaHechos;

    private JTableModel moModelHechos;
    private JTableModel moModelPencientes;

    /**
     * Creates new form JPanelListaVehi2
     */
    public JPanelListaVehi2() {
        initComponents();
    }

    /**
     * Unlike the other entry points, exceptions here reach the caller instead of being logged and
     * shown.
     */
    public void inicializar(JTCListaVehiculos poLista) throws Exception {
        moLista = poLista;
        visualizar();
    }

    public void previoMostrar() {
        // Assigned before the rebuild so the list holds this panel even if the rebuild fails;
        // failures are logged through JDepuracion and shown in a message box.
        moLista.moForm = this;
        try {
            visualizar();
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }

    /**
     * Each filter runs on its own clone, so verHechosSinResultado and verPendientes neither narrow
     * each other nor the source list. The column indices below assume the list exposes at least
     * twelve columns (0 to 11); getColumn throws for a missing index.
     */
    private void visualizar() throws Exception {

        moListaPendientes = new JTCListaVehiculos(moLista.moList.moServidor,JDatosGeneralesP.getDatosGenerales().getItv());
        moListaHechos = new JTCListaVehiculos(moLista.moList.moServidor,JDatosGeneralesP.getDatosGenerales().getItv());

        moListaPendientes.moList = moLista.moList.Clone();
        moListaHechos.moList = moLista.moList.Clone();

        moListaHechos.verHechosSinResultado();
        moListaPendientes.verPendientes();

        moModelHechos = new JTableModel(moListaHechos.moList);
        moModelPencientes = new JTableModel(moListaPendientes.moList);

        jTableHechos.setModel(moModelHechos);
        jTablePendientes.setModel(moModelPencientes);

        // column widths; 0 hides the column
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(9), 0);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(1), 0);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(3), 0);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(4), 0);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(7), 0);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(10), 0);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(5), 50);
        // Column 6 gets 50 only when the general settings say the vehicle list uses a workshop;
        // otherwise it is hidden like the others.
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(6), JDatosGeneralesP.getDatosGenerales().getListaVehiculosUsaTaller() ? 50:0);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(2), 100);
        JTablaConfig.setLongColumna(jTablePendientes.getColumnModel().getColumn(11), 0);
        
        // Columns 1 to 11 are all set to 0 here, so the done table shows only column 0. In the
        // pending table, columns 0 and 8 keep their default width.
        JTablaConfig.setLongColumna(jTableHechos.getColumnModel().getColumn(9), 0);
        JTablaConfig.setLongColumna(jTableHechos.getColumnModel().getColumn(1), 0);
        JTablaConfig.setLongColumna(jTableHechos.getColumnModel().getColumn(3), 0);
        JTablaConfig.setLongColumna(jTableHechos.getColumnModel().getColumn(4), 0);
        JTablaConfig.setLongColumna(jTableHechos.getColumnModel().getColumn(7), 0);
        JTablaConfig.setLongColumna(jTableHechos.getColumnModel().getColumn(10), 0);
        JTablaConfig.setLongColumna(jTableHechos.getColumnModel().getColumn(5), 0);
        JTablaConfig.setLongColumna(jTableHechos.getColumnModel().getColumn(8), 0);
        JTablaConfig.setLongColumna(jTableHechos.getColumnModel().getColumn(6), 0 );
        JTablaConfig.setLongColumna(jTableHechos.getColumnModel().getColumn(2), 0);
        JTablaConfig.setLongColumna(jTableHechos.getColumnModel().getColumn(11), 0);

        // Preselects the first pending row, so Inspeccionar acts on the first record when the user
        // picks nothing.
        jTablePendientes.getSelectionModel().setSelectionInterval(0, 0);
        jTablePendientes.setRowHeight(24);
        jTableHechos.setRowHeight(24);
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        try {
            visualizar();
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }

    /**
     * Synchronized on the panel, so it cannot overlap with deshacer.
     */
    private synchronized void seleccionar(JTCListaVehiculos poLista, JTableCZ poTabla) {
        try {
            // moveFirst returning false means the filtered list is empty, which leads to the error
            // message and a refresh instead.
            if (poLista.moList.moveFirst()) {
                // The selected row number goes straight to setIndex, which assumes table rows stay
                // in list order. For example, row 3 passes 3, while row 0 or no selection (-1)
                // keeps the record that moveFirst positioned.
                if (poTabla.getSelectedRow() > 0) {

                    poLista.moList.setIndex(poTabla.getSelectedRow());
                }

                // Marks the record in the shared list with the current date, then rebuilds so it
                // moves from the pending table to the done table.
                moLista.hacer(poLista.getNINSPEC().getString(), new JDateEdu());

                visualizar();
            } else {
                JMsgBox.mensajeError(this, "No hay inspecciones pendientes, pruebe mas tarde");
                // The event argument is never read, so null is acceptable here.
                btnRefrescarActionPerformed(null);
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }

    }

    /**
     * Same selection rule as seleccionar: a row above 0 repositions the list, while row 0 or no
     * selection acts on the first record.
     */
    private synchronized void deshacer(JTCListaVehiculos poLista, JTableCZ poTabla) {
        try {

            if (poLista.moList.moveFirst()) {
                if (poTabla.getSelectedRow() > 0) {

                    poLista.moList.setIndex(poTabla.getSelectedRow());
                }

                // Reverts the record in the shared list by its NINSPEC. The rebuild that follows
                // places it back among the pending rows.
                moLista.desHacer(poLista.getNINSPEC().getString());

                visualizar();
            } else {
                JMsgBox.mensajeError(this, "No hay inspecciones pendientes, pruebe mas tarde");
                btnRefrescarActionPerformed(null);
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(this, e.toString());
        }
    }

  

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    jPanel1 = new javax.swing.JPanel();
    btnInspeccionar = new utilesGUIx.JButtonCZ();
    btnRefrescar = new utilesGUIx.JButtonCZ();
    btnDeshacer = new utilesGUIx.JButtonCZ();
    jPanel2 = new javax.swing.JPanel();
    jScrollPane1 = new javax.swing.JScrollPane();
    jTablePendientes = new utilesGUIx.JTableCZ();
    jScrollHechos = new javax.swing.JScrollPane();
    jTableHechos = new utilesGUIx.JTableCZ();

    setLayout(new java.awt.BorderLayout());

    btnInspeccionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Play16.gif"))); // NOI18N
    btnInspeccionar.setText("Inspeccionar");
    btnInspeccionar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnInspeccionarActionPerformed(evt);
      }
    });
    jPanel1.add(btnInspeccionar);

    btnRefrescar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Refresh16.gif"))); // NOI18N
    btnRefrescar.setText("Refrescar");
    btnRefrescar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnRefrescarActionPerformed(evt);
      }
    });
    jPanel1.add(btnRefrescar);

    btnDeshacer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Undo16.gif"))); // NOI18N
    btnDeshacer.setText("Deshacer");
    btnDeshacer.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        btnDeshacerActionPerformed(evt);
      }
    });
    jPanel1.add(btnDeshacer);

    add(jPanel1, java.awt.BorderLayout.NORTH);

    jPanel2.setLayout(new java.awt.GridBagLayout());

    jScrollPane1.setFont(new java.awt.Font("Dialog", 0, 24)); // NOI18N
    jScrollPane1.setPreferredSize(new java.awt.Dimension(454, 504));

    // Placeholder model, replaced by the real list models on the first visualizar call.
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

    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    // Weights of 0.7 and 0.3 give the pending table 70% of the extra width and the done table 30%.
    gridBagConstraints.weightx = 0.7;
    gridBagConstraints.weighty = 1.0;
    jPanel2.add(jScrollPane1, gridBagConstraints);

    jScrollHechos.setFont(new java.awt.Font("Dialog", 0, 24)); // NOI18N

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
    jTableHechos.setFont(new java.awt.Font("Dialog", 0, 24)); // NOI18N
    jScrollHechos.setViewportView(jTableHechos);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 0.3;
    gridBagConstraints.weighty = 1.0;
    jPanel2.add(jScrollHechos, gridBagConstraints);

    add(jPanel2, java.awt.BorderLayout.CENTER);
  }// </editor-fold>//GEN-END:initComponents

  private void btnRefrescarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRefrescarActionPerformed
      try {
          // Only asks the shared list to refresh; this handler does not rebuild the tables itself.
          moLista.refrescar(false, false);
      } catch (Exception e) {
          JDepuracion.anadirTexto(getClass().getName(), e);
          JMsgBox.mensajeError(this, e.toString());
      }
  }//GEN-LAST:event_btnRefrescarActionPerformed

  private void btnDeshacerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDeshacerActionPerformed
      try {
          // Only OK proceeds; Cancel or closing the dialog leaves the records untouched. It always
          // acts on the done table's selection.
          if (JOptionPane.showConfirmDialog(this, "¿Estas seguro de deshacer?", "Pregunta", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
              deshacer(moListaHechos, jTableHechos);
          }

      } catch (Exception e) {
          JDepuracion.anadirTexto(getClass().getName(), e);
          JMsgBox.mensajeError(this, e.toString());
      }
  }//GEN-LAST:event_btnDeshacerActionPerformed

  private void btnInspeccionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnInspeccionarActionPerformed
      // No try block is needed here because seleccionar catches and reports its own errors.
      seleccionar(moListaPendientes, jTablePendientes);
  }//GEN-LAST:event_btnInspeccionarActionPerformed
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private utilesGUIx.JButtonCZ btnDeshacer;
  private utilesGUIx.JButtonCZ btnInspeccionar;
  private utilesGUIx.JButtonCZ btnRefrescar;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JScrollPane jScrollHechos;
  private javax.swing.JScrollPane jScrollPane1;
  private utilesGUIx.JTableCZ jTableHechos;
  private utilesGUIx.JTableCZ jTablePendientes;
  // End of variables declaration//GEN-END:variables

}
