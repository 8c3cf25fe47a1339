/*
 * Swing panel that shows one shared vehicle list as four independently filtered tables: three
 * pending lists side by side on top and a finished list below. `inicializar` stores the source
 * list and builds the tables through `visualizar`. Every build gives each of the four
 * `JTCListaVehiculos` its own clone of the source records, filters the clone with its `ver...`
 * call and wraps it in a new table model. The three Inspeccionar buttons pass their own copy and
 * table to `seleccionar`, which calls `hacer` on the source list and then rebuilds everything.
 * Refrescar calls `refrescar` on the source list, and Deshacer asks for confirmation and then
 * calls `desHacer` and rebuilds. `inicializar` must run before `previoMostrar`, `actionPerformed`
 * or any button, because each of them reads `moLista`.
 */
package solnoTra.plugInVarios.listaVehiculos;

import solnoTra.JDatosGeneralesP;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;

import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JTableCZ;
import utilesGUIx.JTableModel;
import utilesGUIx.formsGenericos.JTablaConfig;
import utilesGUIx.msgbox.JMsgBox;

/**
 * Implementing `ActionListener` lets any event source registered with this panel trigger a full
 * rebuild of the four tables.
 */
public class JPanelListaVehi3 extends JPanel implements ActionListener {
    
  /**
   * Source list supplied by `inicializar`; it is null until then. The four lists below are derived
   * from it and replaced on every rebuild.
   */
  private JTCListaVehiculos moLista;
  /**
   * Each of these references is replaced by a new object in every `visualizar` call, so a
   * reference copied out of them earlier goes stale after the next rebuild.
   */
  private JTCListaVehiculos moListaPendientes1;
  private JTCListaVehiculos moListaPendientes2;
  private JTCListaVehiculos moListaPendientesT;  
  private JTCListaVehiculos moListaHechos;  
  
  /**
   * Models wrapping the cloned, filtered record sets; they are recreated together with the lists
   * on every rebuild.
   */
  private JTableModel moModelHechos;
  private JTableModel moModelPencientes1;
  private JTableModel moModelPencientes2;
  private JTableModel moModelPencientesT;
  
  /** Creates new form JPanelListaVehi3 */
  public JPanelListaVehi3() {
    initComponents();
    // With `mlPermisos` zero or negative only the scroll pane is hidden. `visualizar` still loads
    // the finished records into `jTableHechos`.
    if (JDatosGeneralesP.getDatosGenerales().mlPermisos <= 0) {
      jScrollHechos.setVisible(false);
    }
  }
  
  /**
   * Unlike `previoMostrar`, a failure while building the tables here propagates to the caller
   * instead of being shown in a message box.
   */
  public void inicializar(JTCListaVehiculos poLista) throws Exception {
    moLista = poLista;    
    visualizar();
  }
  
  /**
   * Registers this panel as the list's `moForm` before rebuilding. Errors are logged with
   * `JDepuracion` and shown to the user rather than thrown.
   */
  public void previoMostrar() {
    moLista.moForm = this;
    try {
      visualizar();
    } catch (Exception e) {
      JDepuracion.anadirTexto(getClass().getName(), e);
      JMsgBox.mensajeError(this, e.toString());
    }
  }  
  
  /**
   * Synchronized so that a rebuild from `actionPerformed` cannot interleave with one from a button
   * handler. Each call creates new list objects and new models, and every table is given a new
   * model.
   */
  private synchronized void visualizar() throws Exception {
    
    // All four lists share the source list's server and the ITV returned by the general data, so
    // they query the same place as `moLista`.
    moListaPendientes1 = new JTCListaVehiculos(moLista.moList.moServidor, JDatosGeneralesP.getDatosGenerales().getItv());
    moListaPendientes2 = new JTCListaVehiculos(moLista.moList.moServidor, JDatosGeneralesP.getDatosGenerales().getItv());
    moListaPendientesT = new JTCListaVehiculos(moLista.moList.moServidor, JDatosGeneralesP.getDatosGenerales().getItv());    
    moListaHechos = new JTCListaVehiculos(moLista.moList.moServidor, JDatosGeneralesP.getDatosGenerales().getItv());                
    
    //Clonamos la tabla para tener registros independientes.
    moListaPendientes1.moList = moLista.moList.Clone();      
    moListaPendientes2.moList = moLista.moList.Clone();      
    moListaPendientesT.moList = moLista.moList.Clone();
    moListaHechos.moList = moLista.moList.Clone();    
                
    // These filters run only after the clones are attached, so each one narrows its own copy and
    // the four tables can hold different subsets of the same records.
    moListaPendientes1.verPendientes1();      
    moListaPendientes2.verPendientes2();      
    moListaPendientesT.verPendientesT();          
    moListaHechos.verHechos();    

    // Models are built after filtering so that each table shows only the records its filter kept.
    moModelPencientes1 = new JTableModel(moListaPendientes1.moList);      
    moModelPencientes2 = new JTableModel(moListaPendientes2.moList);      
    moModelPencientesT = new JTableModel(moListaPendientesT.moList);        
    moModelHechos = new JTableModel(moListaHechos.moList);          

    // Replacing the model discards the four-column placeholder set in `initComponents`. The column
    // indexes used below refer to columns of the new models, so each model needs at least twelve
    // columns or `getColumn(11)` throws.
    jTablePendientes1.setModel(moModelPencientes1);
    jTablePendientes2.setModel(moModelPencientes2);
    jTablePendientesT.setModel(moModelPencientesT);    
    jTableHechos.setModel(moModelHechos);                
    
    // Columns 1 and 9 get length 0 on all four tables. Columns 3 to 7 and 11 get it only on the
    // three pending tables, so the finished table keeps those six columns at their default size.
    JTablaConfig.setLongColumna(jTableHechos.getColumnModel().getColumn(9), 0);
    JTablaConfig.setLongColumna(jTablePendientes1.getColumnModel().getColumn(9), 0);    
    JTablaConfig.setLongColumna(jTablePendientes2.getColumnModel().getColumn(9), 0);        
    JTablaConfig.setLongColumna(jTablePendientesT.getColumnModel().getColumn(9), 0);            
    
    JTablaConfig.setLongColumna(jTableHechos.getColumnModel().getColumn(1), 0);
    JTablaConfig.setLongColumna(jTablePendientes1.getColumnModel().getColumn(1), 0);    
    JTablaConfig.setLongColumna(jTablePendientes2.getColumnModel().getColumn(1), 0);        
    JTablaConfig.setLongColumna(jTablePendientesT.getColumnModel().getColumn(1), 0);            

    JTablaConfig.setLongColumna(jTablePendientes1.getColumnModel().getColumn(5), 0);    
    JTablaConfig.setLongColumna(jTablePendientes2.getColumnModel().getColumn(5), 0);        
    JTablaConfig.setLongColumna(jTablePendientesT.getColumnModel().getColumn(5), 0);  
    
    JTablaConfig.setLongColumna(jTablePendientes1.getColumnModel().getColumn(6), 0);    
    JTablaConfig.setLongColumna(jTablePendientes2.getColumnModel().getColumn(6), 0);        
    JTablaConfig.setLongColumna(jTablePendientesT.getColumnModel().getColumn(6), 0);              

    JTablaConfig.setLongColumna(jTablePendientes1.getColumnModel().getColumn(4), 0);    
    JTablaConfig.setLongColumna(jTablePendientes2.getColumnModel().getColumn(4), 0);        
    JTablaConfig.setLongColumna(jTablePendientesT.getColumnModel().getColumn(4), 0);      

    JTablaConfig.setLongColumna(jTablePendientes1.getColumnModel().getColumn(3), 0);    
    JTablaConfig.setLongColumna(jTablePendientes2.getColumnModel().getColumn(3), 0);        
    JTablaConfig.setLongColumna(jTablePendientesT.getColumnModel().getColumn(3), 0);                    
  
    JTablaConfig.setLongColumna(jTablePendientes1.getColumnModel().getColumn(7), 0);    
    JTablaConfig.setLongColumna(jTablePendientes2.getColumnModel().getColumn(7), 0);        
    JTablaConfig.setLongColumna(jTablePendientesT.getColumnModel().getColumn(7), 0);                    

    JTablaConfig.setLongColumna(jTablePendientes1.getColumnModel().getColumn(11), 0);    
    JTablaConfig.setLongColumna(jTablePendientes2.getColumnModel().getColumn(11), 0);        
    JTablaConfig.setLongColumna(jTablePendientesT.getColumnModel().getColumn(11), 0);                        
    
    // Preselects the first row of each pending table, so that an Inspeccionar click without
    // choosing a row works on the first record.
    jTablePendientes1.getSelectionModel().setSelectionInterval(0, 0);    
    jTablePendientes2.getSelectionModel().setSelectionInterval(0, 0);        
    jTablePendientesT.getSelectionModel().setSelectionInterval(0, 0);           
  }

  /**
   * The event contents are ignored; any event simply rebuilds the tables. Errors are logged and
   * shown in a message box, never thrown.
   */
  public void actionPerformed(ActionEvent evt) {
    try {
      visualizar();      
    } catch ( Exception e) {
      JDepuracion.anadirTexto(getClass().getName(), e);      
      JMsgBox.mensajeError(this, e.toString());

    }
  }      
  
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    // Builds a toolbar with Deshacer and Refrescar at the top, and a vertical split below it: the
    // upper part holds three column panels (label, button, table) and the lower part holds the
    // finished table.
    jPanel5 = new JPanel();
    btnDeshacer = new JButtonCZ();
    btnRefrescar = new JButtonCZ();
    jSplitPane1 = new JSplitPane();
    jPanel2 = new JPanel();
    jPanel1 = new JPanel();
    jLabel1 = new JLabel();
    btnInspeccionar1 = new JButtonCZ();
    jScrollPane1 = new JScrollPane();
    jTablePendientes1 = new JTableCZ();
    jPanel3 = new JPanel();
    jLabel2 = new JLabel();
    btnInspeccionar2 = new JButtonCZ();
    jScrollPane3 = new JScrollPane();
    jTablePendientes2 = new JTableCZ();
    jPanel4 = new JPanel();
    jLabel3 = new JLabel();
    btnInspeccionarT = new JButtonCZ();
    jScrollPane4 = new JScrollPane();
    jTablePendientesT = new JTableCZ();
    jScrollHechos = new JScrollPane();
    jTableHechos = new JTableCZ();

    setLayout(new BorderLayout());

    btnDeshacer.setIcon(new ImageIcon(getClass().getResource("/images/Undo16.gif")));
    btnDeshacer.setText("Deshacer");
    btnDeshacer.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnDeshacerActionPerformed(evt);
      }
    });

    jPanel5.add(btnDeshacer);

    btnRefrescar.setIcon(new ImageIcon(getClass().getResource("/images/Refresh16.gif")));
    btnRefrescar.setText("Refrescar");
    btnRefrescar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnRefrescarActionPerformed(evt);
      }
    });

    jPanel5.add(btnRefrescar);

    add(jPanel5, BorderLayout.PAGE_START);

    // The divider starts 400 pixels from the top, giving the pending tables that height before any
    // resize.
    jSplitPane1.setDividerLocation(400);
    jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
    jPanel2.setLayout(new GridBagLayout());

    jPanel1.setLayout(new GridBagLayout());

    jLabel1.setBackground(SystemColor.info);
    jLabel1.setForeground(SystemColor.infoText);
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setText("Primeras");
    jLabel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    jLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel1.setOpaque(true);
    // `gridwidth` set to `REMAINDER` ends the grid row after each component, so the label, the
    // button and the scroll pane stack vertically in this column.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    jPanel1.add(jLabel1, gridBagConstraints);

    btnInspeccionar1.setIcon(new ImageIcon(getClass().getResource("/images/Play16.gif")));
    btnInspeccionar1.setText("Inspeccionar");
    btnInspeccionar1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnInspeccionar1ActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    jPanel1.add(btnInspeccionar1, gridBagConstraints);

    // The preferred size is the same for all three pending scroll panes, so the three columns
    // start at equal size.
    jScrollPane1.setPreferredSize(new Dimension(454, 504));
    // Placeholder model, replaced by the real `JTableModel` on the first call to `visualizar`.
    jTablePendientes1.setModel(new DefaultTableModel(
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
    jTablePendientes1.setFont(new Font("Dialog", 0, 13));
    jScrollPane1.setViewportView(jTablePendientes1);

    // Only the scroll pane gets weight and both-way fill, so it takes all extra space while the
    // label and button keep their natural height.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    jPanel1.add(jScrollPane1, gridBagConstraints);

    // No `REMAINDER` is set here, so `jPanel1`, `jPanel3` and `jPanel4` sit in one grid row. With
    // equal `weightx` of 1.0 they share the extra width equally.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    jPanel2.add(jPanel1, gridBagConstraints);

    jPanel3.setLayout(new GridBagLayout());

    jLabel2.setBackground(SystemColor.info);
    jLabel2.setForeground(SystemColor.infoText);
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setText("Segundas");
    jLabel2.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel2.setOpaque(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    jPanel3.add(jLabel2, gridBagConstraints);

    btnInspeccionar2.setIcon(new ImageIcon(getClass().getResource("/images/Play16.gif")));
    btnInspeccionar2.setText("Inspeccionar");
    btnInspeccionar2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnInspeccionar2ActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    jPanel3.add(btnInspeccionar2, gridBagConstraints);

    jScrollPane3.setFont(new Font("Dialog", 0, 14));
    jScrollPane3.setPreferredSize(new Dimension(454, 504));
    jTablePendientes2.setModel(new DefaultTableModel(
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
    jTablePendientes2.setFont(new Font("Dialog", 0, 13));
    jScrollPane3.setViewportView(jTablePendientes2);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    jPanel3.add(jScrollPane3, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    jPanel2.add(jPanel3, gridBagConstraints);

    jPanel4.setLayout(new GridBagLayout());

    jLabel3.setBackground(SystemColor.info);
    jLabel3.setForeground(SystemColor.infoText);
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel3.setText("Cita previa?");
    jLabel3.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    jLabel3.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel3.setOpaque(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    jPanel4.add(jLabel3, gridBagConstraints);

    btnInspeccionarT.setIcon(new ImageIcon(getClass().getResource("/images/Play16.gif")));
    btnInspeccionarT.setText("Inspeccionar");
    btnInspeccionarT.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnInspeccionarTActionPerformed(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    jPanel4.add(btnInspeccionarT, gridBagConstraints);

    jScrollPane4.setFont(new Font("Dialog", 0, 14));
    jScrollPane4.setPreferredSize(new Dimension(454, 504));
    jTablePendientesT.setModel(new DefaultTableModel(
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
    jTablePendientesT.setFont(new Font("Dialog", 0, 13));
    jScrollPane4.setViewportView(jTablePendientesT);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    jPanel4.add(jScrollPane4, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    jPanel2.add(jPanel4, gridBagConstraints);

    jSplitPane1.setTopComponent(jPanel2);

    // Placeholder model for the finished table, replaced in `visualizar`.
    jTableHechos.setModel(new DefaultTableModel(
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
    jScrollHechos.setViewportView(jTableHechos);

    // In a vertical split the right component is placed at the bottom, below the pending tables.
    jSplitPane1.setRightComponent(jScrollHechos);

    add(jSplitPane1, BorderLayout.CENTER);

  }

  /**
   * Looks up the inspection number in the filtered copy but applies `hacer` to the source list. If
   * `moveFirst` fails (an empty copy), the user is told and a refresh runs instead. A selected row
   * above 0 moves the cursor there; for example, row 2 calls `setIndex(2)` and uses the third
   * record. Row 0 or no selection (-1) keeps the first record from `moveFirst`. This assumes table
   * row order equals record order in the copy.
   */
  private synchronized void seleccionar(JTCListaVehiculos poLista, JTableCZ poTabla) {
    try {
      if (poLista.moList.moveFirst()) {
        if (poTabla.getSelectedRow() > 0) {
          poLista.moList.setIndex(poTabla.getSelectedRow());
        }          
        // The table rebuild comes after `hacer`, so the performed inspection leaves the pending
        // tables at the next `visualizar`.
        moLista.hacer(poLista.getNINSPEC().getString(), new JDateEdu());
        visualizar();    
      } else {
        JMsgBox.mensajeError(this, "No hay inspecciones pendientes, pruebe mas tarde");
        // Passing null is fine because the refresh handler never reads its event.
        btnRefrescarActionPerformed(null);
      }        
    } catch (Exception e) {
      JDepuracion.anadirTexto(getClass().getName(), e);            
      JMsgBox.mensajeError(this, e.toString());

    }
  }
      
  /**
   * Each Inspeccionar handler passes its matching list and table, so the row index is read from
   * the table showing that list.
   */
  private void btnInspeccionarTActionPerformed(ActionEvent evt) {
    seleccionar(moListaPendientesT, jTablePendientesT);    
  }

  private void btnInspeccionar2ActionPerformed(ActionEvent evt) {
    seleccionar(moListaPendientes2, jTablePendientes2);
  }

  /**
   * Refreshes the source list only. This handler does not call `visualizar`, so the tables change
   * only when a later rebuild runs.
   */
  private void btnRefrescarActionPerformed(ActionEvent evt) {
    try {
      moLista.refrescar(false, false);
    } catch ( Exception e) {
      JDepuracion.anadirTexto(getClass().getName(), e);      
      JMsgBox.mensajeError(this, e.toString());

    }
  }

  private void btnDeshacerActionPerformed(ActionEvent evt) {
    try {
      // With `OK_CANCEL_OPTION` the OK button returns `OK_OPTION`, which has the same value as
      // `YES_OPTION`, so OK confirms. Cancel or closing the dialog skips both the undo and the
      // rebuild.
      if (JOptionPane.showConfirmDialog(this, "¿Estas seguro de deshacer?", "Pregunta",JOptionPane.OK_CANCEL_OPTION) == JOptionPane.YES_OPTION) {
        moLista.desHacer();
        visualizar();
      }              
    } catch ( Exception e) {
      JDepuracion.anadirTexto(getClass().getName(), e);      
      JMsgBox.mensajeError(this, e.toString());

    }
  }

  private void btnInspeccionar1ActionPerformed(ActionEvent evt) {
    seleccionar(moListaPendientes1, jTablePendientes1);    
  }
      
  /**
   * Components created in `initComponents`. The tables here get new models on every rebuild, and
   * `jScrollHechos` may be hidden by the constructor.
   */
  private JButtonCZ btnDeshacer;
  private JButtonCZ btnInspeccionar1;
  private JButtonCZ btnInspeccionar2;
  private JButtonCZ btnInspeccionarT;
  private JButtonCZ btnRefrescar;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JScrollPane jScrollHechos;
  private JScrollPane jScrollPane1;
  private JScrollPane jScrollPane3;
  private JScrollPane jScrollPane4;
  private JSplitPane jSplitPane1;
  private JTableCZ jTableHechos;
  private JTableCZ jTablePendientes1;
  private JTableCZ jTablePendientes2;
  private JTableCZ jTablePendientesT;
  
}
