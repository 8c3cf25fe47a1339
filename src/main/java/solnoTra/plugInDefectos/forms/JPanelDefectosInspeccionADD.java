/*
 * Shows a panel of eleven numbered buttons, one per defect group, plus summary, accept and cancel
 * buttons. inicializar must run before the group or summary buttons are used, because it stores
 * the server and the shared JDatosRecepcionEnviar object that those buttons pass on. It then calls
 * Vision_Introduccion, which loads the defect types, filters them with that object's inspection
 * data and enables only the group buttons found in the filtered list. Each group button forwards
 * its fixed number to CDefectos_Click, which opens the group's detail view through
 * JPanelDefectosInspeccion. Accept and cancel close the form through the application's general
 * data object.
 */
package solnoTra.plugInDefectos.forms;

import ListDatos.IServerServidorDatos;

import velmeZa.tablas.JTTIPOSINSPECCION;
import velmeZa.tablas2.JTDATOSGENERALES22;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEETIPOSDEFECTOS;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import utilesGUIx.JButtonCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.edicion.JPanelGENERALBASE;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

/**
 * Form para añadir defectos por grupos
 */
public class JPanelDefectosInspeccionADD extends JPanel {

  private static final long serialVersionUID = 1L;
  /**
   * Server taken from the plug-in context in inicializar; Vision_Introduccion uses it to build the
   * defect-type table.
   */
  private IServerServidorDatos moServer;

  // Almacena los datos de defectos iniciales y/o modificados
  private JDatosRecepcionEnviar moDefectosX;
  private JButtonCZ btnAceptar;
  private JButtonCZ btnCancelar;
  private JButtonCZ btnDefectos1;
  private JButtonCZ btnDefectos10;
  private JButtonCZ btnDefectos11;
  private JButtonCZ btnDefectos2;
  private JButtonCZ btnDefectos3;
  private JButtonCZ btnDefectos4;
  private JButtonCZ btnDefectos5;
  private JButtonCZ btnDefectos6;
  private JButtonCZ btnDefectos7;
  private JButtonCZ btnDefectos8;
  private JButtonCZ btnDefectos9;
  private JButtonCZ btnResumenDefectos;
  private JPanel jPanel1;
  private JPanel jPanel3;
  private JPanel jPanel5;

  /** Creates new form JPanelDefectosInspeccionADD */

  public JPanelDefectosInspeccionADD() {
    // Builds every component; all group buttons stay visible and enabled until inicializar adjusts
    // them.
    initComponents();
  }

  /**
   * Inicializa los campos en recepcion con los datos pasados por los defectar
   * iniciales
   * 
   * @param poDefectosX
   *          Objeto con los datos de recepcion
   */
  public void inicializar(JDatosRecepcionEnviar poDefectosX) throws Exception {
    // The general data object is cast to JPlugInContexto, so a different implementation raises
    // ClassCastException out of inicializar before any field is set.
    moServer = ((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer();

    // En Guinea no se necesitan los botones 5 y 11
    if (((JTDATOSGENERALES22) JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).isITVGuinea()) {
      // Hiding runs before Vision_Introduccion, which still sets the enabled state of these two
      // buttons; setEnabled does not make them visible again.
      btnDefectos5.setVisible(false);
      btnDefectos11.setVisible(false);
    }

    // PONER LA CLASE DE TRANSMISION DE DEFECTOS
    moDefectosX = poDefectosX;

    // Cargar los datos pasados de la clase a los campos del formulario
    Vision_Introduccion();
  }

  /** PONER LOS DATOS QUE SE PASAN EN LA CLASE, CON LOS DE LOS CAMPOS EN EL FORM */
  private void ponerDatosEnClase() throws Exception {
  }

  /** Llamar al dialogo detallado de cada tipo de defectos */
  private void CDefectos_Click(int Index) {
    try {
      // Index is the group number hard-wired in each button handler, 1 to 11; moDefectosX is
      // passed as is, so the detail view works on the same object this panel holds.
      JPanelDefectosInspeccion.mostrarDefectoGrupo(moDefectosX, Index);
    } catch (Exception ex) {
      // Any failure is shown and logged here, so the exception never leaves the Swing event
      // handler.
      JMsgBox.mensajeErrorYLog(this, ex, getClass().getName());
    }
  }

  /** Cargar los datos de la clase en los campos del formulario */
  private void Vision_Introduccion() throws Exception {

    // Desbloquear los controles del panel
    JPanelGENERALBASE.setBloqueoControlesContainer(this, false);

    // CARGAR LA LISTA DE TIPOS DE DEFECTOS
    JTEETIPOSDEFECTOS loTiposDefectos = new JTEETIPOSDEFECTOS(moServer);
    // Loads every defect type before filtering, so the filter below works on the full list.
    loTiposDefectos.recuperarTodosNormal(JTEETIPOSDEFECTOS.getPasarACache());
    // Filter values all come from moDefectosX: the inspection date as a string, category,
    // subcategory, engine, and the inspection type's code and flag; the inspection-type object
    // must be a JTTIPOSINSPECCION or the cast fails.
    loTiposDefectos.Filtrar(moDefectosX.moFechaInsp.toString(), moDefectosX.msCategoria, "", "", false, moDefectosX.msCategoriaSub,
        moDefectosX.msMotor, true, ((JTTIPOSINSPECCION) moDefectosX.getTiposInspeccion()).getCODIGOTIPOINSPECCION().getString(),
        ((JTTIPOSINSPECCION) moDefectosX.getTiposInspeccion()).getSOLOTIPOSDEFECTOSPROPIOSN().getBoolean(), "");
    // Each button is enabled only when buscar(0, 1, n) succeeds on the filtered list for its
    // number n as text, so a group with no match stays disabled and cannot open its dialog.
    btnDefectos1.setEnabled(loTiposDefectos.moList.buscar(0, 1, "1"));
    btnDefectos2.setEnabled(loTiposDefectos.moList.buscar(0, 1, "2"));
    btnDefectos3.setEnabled(loTiposDefectos.moList.buscar(0, 1, "3"));
    btnDefectos4.setEnabled(loTiposDefectos.moList.buscar(0, 1, "4"));
    btnDefectos5.setEnabled(loTiposDefectos.moList.buscar(0, 1, "5"));
    btnDefectos6.setEnabled(loTiposDefectos.moList.buscar(0, 1, "6"));
    btnDefectos7.setEnabled(loTiposDefectos.moList.buscar(0, 1, "7"));
    btnDefectos8.setEnabled(loTiposDefectos.moList.buscar(0, 1, "8"));
    btnDefectos9.setEnabled(loTiposDefectos.moList.buscar(0, 1, "9"));
    btnDefectos10.setEnabled(loTiposDefectos.moList.buscar(0, 1, "10"));
    btnDefectos11.setEnabled(loTiposDefectos.moList.buscar(0, 1, "11"));
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {

    jPanel1 = new JPanel();
    jPanel5 = new JPanel();
    btnDefectos1 = new JButtonCZ();
    btnDefectos2 = new JButtonCZ();
    btnDefectos3 = new JButtonCZ();
    btnDefectos4 = new JButtonCZ();
    btnDefectos5 = new JButtonCZ();
    btnDefectos6 = new JButtonCZ();
    btnDefectos7 = new JButtonCZ();
    btnDefectos8 = new JButtonCZ();
    btnDefectos9 = new JButtonCZ();
    btnDefectos10 = new JButtonCZ();
    btnDefectos11 = new JButtonCZ();
    jPanel3 = new JPanel();
    btnResumenDefectos = new JButtonCZ();
    btnAceptar = new JButtonCZ();
    btnCancelar = new JButtonCZ();

    // BorderLayout places the group grid in the centre and the action bar at the bottom.
    setLayout(new BorderLayout());

    jPanel1.setLayout(new GridBagLayout());

    jPanel5.setBorder(BorderFactory.createTitledBorder("Defectos"));
    // Zero rows with three columns lets rows grow as needed: eleven buttons give four rows, the
    // last holding two.
    jPanel5.setLayout(new GridLayout(0, 3, 2, 2));

    btnDefectos1.setText("1.-Identificación");
    // Every group button follows this pattern: the listener calls a handler that passes a fixed
    // group number to CDefectos_Click.
    btnDefectos1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnDefectos1ActionPerformed(evt);
      }
    });
    jPanel5.add(btnDefectos1);

    btnDefectos2.setText("2.-Acond.ext.Carroc.Chasis");
    btnDefectos2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnDefectos2ActionPerformed(evt);
      }
    });
    jPanel5.add(btnDefectos2);

    btnDefectos3.setText("3.-Acondic. Interior");
    btnDefectos3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnDefectos3ActionPerformed(evt);
      }
    });
    jPanel5.add(btnDefectos3);

    btnDefectos4.setText("4.-Alumbrado y Señalizac.");
    btnDefectos4.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnDefectos4ActionPerformed(evt);
      }
    });
    jPanel5.add(btnDefectos4);

    btnDefectos5.setText("5.-Emisión contaminantes");
    btnDefectos5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnDefectos5ActionPerformed(evt);
      }
    });
    jPanel5.add(btnDefectos5);

    btnDefectos6.setText("6.-Frenos");
    btnDefectos6.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnDefectos6ActionPerformed(evt);
      }
    });
    jPanel5.add(btnDefectos6);

    btnDefectos7.setText("7.-Dirección");
    btnDefectos7.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnDefectos7ActionPerformed(evt);
      }
    });
    jPanel5.add(btnDefectos7);

    btnDefectos8.setText("8.-Ejes,Ruedas,Neumat.Susp.");
    btnDefectos8.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnDefectos8ActionPerformed(evt);
      }
    });
    jPanel5.add(btnDefectos8);

    btnDefectos9.setText("9.-Motor y transmisión");
    btnDefectos9.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnDefectos9ActionPerformed(evt);
      }
    });
    jPanel5.add(btnDefectos9);

    btnDefectos10.setText("10.-Otros");
    btnDefectos10.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnDefectos10ActionPerformed(evt);
      }
    });
    jPanel5.add(btnDefectos10);

    btnDefectos11.setText("11.-Falta Doc.(Valencia)");
    btnDefectos11.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnDefectos11ActionPerformed(evt);
      }
    });
    jPanel5.add(btnDefectos11);

    // REMAINDER with BOTH fill and weights of 1.0 makes the titled group panel take all space in
    // jPanel1.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    jPanel1.add(jPanel5, gridBagConstraints);

    add(jPanel1, BorderLayout.CENTER);

    jPanel3.setLayout(new GridBagLayout());

    // HTML text splits the label over two lines so the button stays narrow.
    btnResumenDefectos.setText("<html>Resumen<br>defectos</html>");
    btnResumenDefectos.setMargin(new Insets(2, 2, 2, 2));
    btnResumenDefectos.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnResumenDefectosActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    // With no weightx, the summary button keeps its preferred width at the left and leaves the
    // spare width to the two buttons after it.
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(10, 2, 0, 0);
    jPanel3.add(btnResumenDefectos, gridBagConstraints);

    btnAceptar.setIcon(new ImageIcon(this.getClass().getResource("/utilesGUIx/images/accept.gif")));
    btnAceptar.setMnemonic('a');
    btnAceptar.setText("Aceptar");
    btnAceptar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnAceptarActionPerformed(evt);
      }
    });
    // Aceptar and Cancelar both have weightx 1.0 and share the spare width; anchoring Aceptar east
    // and Cancelar west pulls them toward each other near the middle.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(10, 2, 0, 0);
    jPanel3.add(btnAceptar, gridBagConstraints);

    btnCancelar.setIcon(new ImageIcon(this.getClass().getResource("/utilesGUIx/images/cancel.gif")));
    btnCancelar.setMnemonic('c');
    btnCancelar.setText("Cancelar");
    btnCancelar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        btnCancelarActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    // The 15-pixel left inset keeps Cancelar apart from Aceptar.
    gridBagConstraints.insets = new Insets(10, 15, 0, 0);
    jPanel3.add(btnCancelar, gridBagConstraints);

    add(jPanel3, BorderLayout.SOUTH);

  }

  /**
   * Handlers are declared out of numeric order, but each passes the number that matches its own
   * button.
   */
  private void btnDefectos2ActionPerformed(ActionEvent evt) {
    CDefectos_Click(2);
  }

  private void btnDefectos5ActionPerformed(ActionEvent evt) {
    CDefectos_Click(5);
  }

  /**
   * If ponerDatosEnClase throws, cerrarForm is skipped and the form stays open with the error
   * shown.
   */
  private void btnAceptarActionPerformed(ActionEvent evt) {

    try {
      // PONER LAS INDICACIONES EN LA CLASE Y CERRAR
      ponerDatosEnClase();
      ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).cerrarForm(this);
    } catch (Throwable ex) {
      // Catches Throwable, so errors as well as exceptions are reported instead of escaping the
      // event thread.
      JMsgBox.mensajeErrorYLog(this, ex, getClass().getName());
    }

  }

  /**
   * Closes without calling ponerDatosEnClase.
   */
  private void btnCancelarActionPerformed(ActionEvent evt) {

    try {
      ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).cerrarForm(this);
    } catch (Throwable ex) {
      JMsgBox.mensajeErrorYLog(this, ex, getClass().getName());
    }

  }

  /**
   * Opens the summary for the same moDefectosX object the group buttons use.
   */
  private void btnResumenDefectosActionPerformed(ActionEvent evt) {
    try {
      // Mostrar ficha resumen
      JPanelDefectosInspeccion.mostrarDefectoResumen(moDefectosX);

    } catch (Exception ex) {
      JMsgBox.mensajeErrorYLog(this, ex, getClass().getName());
    }
  }

  private void btnDefectos1ActionPerformed(ActionEvent evt) {
    CDefectos_Click(1);
  }

  private void btnDefectos3ActionPerformed(ActionEvent evt) {
    CDefectos_Click(3);
  }

  private void btnDefectos4ActionPerformed(ActionEvent evt) {
    CDefectos_Click(4);
  }

  private void btnDefectos6ActionPerformed(ActionEvent evt) {
    CDefectos_Click(6);
  }

  private void btnDefectos7ActionPerformed(ActionEvent evt) {
    CDefectos_Click(7);
  }

  private void btnDefectos8ActionPerformed(ActionEvent evt) {
    CDefectos_Click(8);
  }

  private void btnDefectos9ActionPerformed(ActionEvent evt) {
    CDefectos_Click(9);
  }

  private void btnDefectos10ActionPerformed(ActionEvent evt) {
    CDefectos_Click(10);
  }

  private void btnDefectos11ActionPerformed(ActionEvent evt) {
    CDefectos_Click(11);
  }

}
