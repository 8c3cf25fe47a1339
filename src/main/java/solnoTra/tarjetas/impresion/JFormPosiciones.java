/*
 * Window for editing print positions, keyed by a card type and a paper type picked in two combos.
 * Each change of selection runs refrescar, which hands the table's current list back to the shared
 * positions controller under the old key and then loads the printer, font size and list for the
 * new key. The printer and font fields write straight into the controller's element when they lose
 * focus. Guardar pushes the last table list and then calls guardarDatos, while Cancelar calls
 * leerDatos. Both go through the single controller returned by JDatosGeneralesP.getContrPosi.
 */
package solnoTra.tarjetas.impresion;

import ListDatos.JListDatos;

import velmeZa.tablas.JTRTIPOTARJETA;

import solnoTra.tarjetas.JDatosGeneralesP;

import java.awt.GridBagConstraints;

import utiles.JConversiones;

import utilesGUIx.JComboBoxCZ;
import utilesGUIx.JTableModel;
import utilesGUIx.msgbox.JMsgBox;

public class JFormPosiciones extends javax.swing.JFrame {

    /**
     * True while the constructor fills and selects the combos. The item events fired meanwhile
     * then do nothing, so refrescar does not run before both combos hold a selection.
     */
    private boolean mbBloquear;
    private JTableModel moModeloDatos;
    /**
     * Rows shown in the table for the current key. The value is null until the first refrescar,
     * and that is how refrescar knows there is no previous list to store.
     */
    private JListDatos moList = null;
    /**
     * Key currently on screen. refrescar stores moList under this key and msTipoPapel before it
     * reads the new selection.
     */
    private String msTarjeta;
    private String msTipoPapel;

    /** Creates new form JFormPosiciones */
    public JFormPosiciones() throws Exception {
        initComponents();

        JTRTIPOTARJETA loTiposTarjeta = new JTRTIPOTARJETA(JDatosGeneralesP.getDatosGenerales().moServer);
        loTiposTarjeta.recuperarTodosNormalCache();

        mbBloquear = true;
        // Shows column 1 of the cached card types and uses column 0 as the key.
        cmbTiposTarjetas.RellenarCombo(loTiposTarjeta.moList, new int[]{1}, new int[]{0}, false);
        cmbTiposPapel.addLinea("TARJETA", "TARJETA");
        // TARJETA is always offered. TRIPTICO is added only when getTarjetaDifTRIPTICO returns 1.
        if (JDatosGeneralesP.getTarjetaDifTRIPTICO() == 1) {
            cmbTiposPapel.addLinea("TRIPTICO", "TRIPTICO");
        }
        // Selects the first cached card type by its code, but only when the list has at least one
        // row.
        if (loTiposTarjeta.moList.moveFirst()) {
            cmbTiposTarjetas.mbSeleccionarClave(loTiposTarjeta.getCODIGOTIPOTARJETA().getString());
        }
        cmbTiposPapel.setSelectedIndex(0);
        mbBloquear = false;

        // First load, with mbBloquear now false. moList is still null, so nothing is stored back.
        refrescar();
    }
    
    
    // Stores the edited list of the previous selection and loads the positions
    // of the selected card type and paper type
    private void refrescar() throws Exception{
        if(!mbBloquear){
            if(moList != null){
                // Writes the table's list into the controller under the old key. This is what
                // keeps table edits when the selection changes.
                JDatosGeneralesP.getContrPosi().getPosiciones(msTarjeta, msTipoPapel).setListDatos(moList);
            }
            // Column 0 of each combo's current row is the key for the new selection.
            msTarjeta=cmbTiposTarjetas.getFilaActual().msCampo(0);
            msTipoPapel=cmbTiposPapel.getFilaActual().msCampo(0);
            JPosiElementos loElem=JDatosGeneralesP.getContrPosi().getPosiciones(msTarjeta, msTipoPapel);
            
            txtImpresora.setText(loElem.msImpresora);
            txtFuente.setText(String.valueOf(loElem.mdTamanoFuente));
            moList=loElem.getListDatos();
            
            
            moModeloDatos = new JTableModel(moList);
            jTable1.setModel(moModeloDatos);
            
            moModeloDatos.addMouseListenerToHeaderInTable(jTable1);
            
            // The table is editable and mbActualizarServidor is off. Edits therefore stay in
            // moList until refrescar or Guardar hands the list back to the controller.
            moModeloDatos.mbEditable = true;
            moModeloDatos.mbActualizarServidor = false;
        }
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        cmbTiposTarjetas = new JComboBoxCZ();
        jLabel2 = new javax.swing.JLabel();
        cmbTiposPapel = new JComboBoxCZ();
        jLabel3 = new javax.swing.JLabel();
        txtImpresora = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        txtFuente = new utilesGUIx.JTextFieldCZ();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        btnAceptar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Tipos tarjetas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(jLabel1, gridBagConstraints);

        // One combo change sends a DESELECTED and then a SELECTED event, so refrescar runs twice.
        // The first run stores the old key's list and loads the new one. The second stores that
        // new list under the new key and reloads it.
        cmbTiposTarjetas.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTiposTarjetasItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(cmbTiposTarjetas, gridBagConstraints);

        jLabel2.setText("Tipos papel");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(jLabel2, gridBagConstraints);

        cmbTiposPapel.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTiposPapelItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(cmbTiposPapel, gridBagConstraints);

        jLabel3.setText("Impresora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(jLabel3, gridBagConstraints);

        txtImpresora.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtImpresoraFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(txtImpresora, gridBagConstraints);

        jLabel4.setText("Tama\u00f1o Fuente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(jLabel4, gridBagConstraints);

        txtFuente.setTipo(0);
        txtFuente.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtFuenteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        jPanel1.add(txtFuente, gridBagConstraints);

        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        jTable1.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(jTable1);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Save16.gif")));
        btnAceptar.setMnemonic('A');
        btnAceptar.setText("Guardar");
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });

        jPanel2.add(btnAceptar);

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/Stop16bis.gif")));
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        jPanel2.add(btnCancelar);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        pack();
    }


    private void txtFuenteFocusLost(java.awt.event.FocusEvent evt) {
       try {
            JPosiElementos loElem=JDatosGeneralesP.getContrPosi().getPosiciones(msTarjeta, msTipoPapel);
            // The text goes through cdbl and is narrowed to float. If the lookup or the parse
            // throws, the message box shows the error and mdTamanoFuente keeps its previous value.
            loElem.mdTamanoFuente  = (float) JConversiones.cdbl(txtFuente.getText());
        } catch (Exception e) {
            JMsgBox.mensajeInformacion(this, e.toString());
        }
    }

    private void txtImpresoraFocusLost(java.awt.event.FocusEvent evt) {
        try {
            JPosiElementos loElem=JDatosGeneralesP.getContrPosi().getPosiciones(msTarjeta, msTipoPapel);
            // Changes the controller's element for the current key in place, without waiting for
            // Guardar.
            loElem.msImpresora = txtImpresora.getText();
        } catch (Exception e) {
            JMsgBox.mensajeInformacion(this, e.toString());
        }
    
    }

    private void cmbTiposTarjetasItemStateChanged(java.awt.event.ItemEvent evt) {
        try {
            refrescar();
        } catch (Exception e) {
            JMsgBox.mensajeInformacion(this, e.toString());
        }
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Calls leerDatos on the controller before closing. The window closes even when that
            // call throws, after the error is shown.
            JDatosGeneralesP.getContrPosi().leerDatos();
        } catch (Exception e) {
            JMsgBox.mensajeInformacion(this, e.toString());
        }
        setVisible(false);
        dispose();
    }

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // refrescar runs first so the current table list reaches the controller before
            // guardarDatos. If either call throws, the error is shown and the window stays open.
            refrescar();
            JDatosGeneralesP.getContrPosi().guardarDatos();
            setVisible(false);
            dispose();
        } catch (Exception e) {
            JMsgBox.mensajeInformacion(this, e.toString());
        }
    }

    private void cmbTiposPapelItemStateChanged(java.awt.event.ItemEvent evt) {
        try {
            refrescar();
        } catch (Exception e) {
            JMsgBox.mensajeInformacion(this, e.toString());
        }
    }

    private void exitForm(java.awt.event.WindowEvent evt) {
        // Closing from the title bar only disposes the window and calls neither leerDatos nor
        // guardarDatos. Changes already written into the controller's elements are left as they
        // are.
        this.dispose();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnCancelar;
    private JComboBoxCZ cmbTiposPapel;
    private JComboBoxCZ cmbTiposTarjetas;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private utilesGUIx.JTextFieldCZ txtFuente;
    private javax.swing.JTextField txtImpresora;
    // End of variables declaration//GEN-END:variables
}
