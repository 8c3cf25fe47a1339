/*
 * Builds a tabbed Swing panel with one row of check boxes for each defect type in the groups of an
 * inspection phase. Each row has a number label, L, G and N severity checks, a description and,
 * when traceability per defect is enabled, a traceability check. setDatos builds the rows once.
 * mostrarDatos then clears every check, hides rows the defect rules reject, ticks the checks that
 * match current defects and syncs the traceability checks. User clicks go through itemStateChanged
 * and add or remove defects in moDatos, or record traceability. All of these methods share the
 * scratch defect moDefectoAux and the mbDesactivarClick guard.
 */
package solnoTra.plugInDefectos.forms;

import ListDatos.IListDatosFiltro;
import ListDatos.JFilaDatosDefecto;

import velmeZa.tablas2.JTTIPOSDEFECTOS2;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JDefecto;

import solnoTra.JDatosGeneralesP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import utiles.IListaElementos;
import utiles.JConversiones;
import utiles.JListaElementos;

import utilesGUIx.JButtonCZ;
import utilesGUIx.JCheckBoxCZ;
import utilesGUIx.Rectangulo;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

public class JPanelDefectos extends JPanel implements ItemListener {

  private static final long serialVersionUID = 1L;

  /**
   * moFuente is used for the row labels and moFuenteB for the row check boxes.
   */
  private static final Font moFuente = new Font("Dialog", 0, 11);

  private static final Font moFuenteB = new Font("Dialog", 0, 11);

  private static final int mclAnchoNumero = 20;

  private static final int mclAnchoL = 20;

  private static final int mclDescripcion = 500;

  private static final int mclAnchoPantalla = 600;

  private static final int mclAlto = 16;

  /**
   * Rows per tab: when a group has more filtered rows than this, further tabs with the same title
   * are opened.
   */
  private static final int mclNumeroFilas = 50;

  public int mlFase;

  public String msCategoria;

  /**
   * Set after the first cargarPantalla, so later setDatos calls keep the rows built for the phase
   * passed the first time.
   */
  private boolean mbCargado = false;

  private JDatosRecepcionEnviar moDatos;

  /**
   * Every check box of every row, in creation order L, G, N, then traceability if enabled. That
   * makes three or four entries per row.
   */
  private IListaElementos moChecks = new JListaElementos();

  /**
   * One JFilaDefectoForm per loaded row, named with the row's code at empty severity and no
   * traceability.
   */
  private IListaElementos moFilas = new JListaElementos();

  private Color moColor = new Color(195, 195, 251);

  /**
   * Groups whose rows were loaded; marcarDefectos only ticks current defects whose group is in
   * this array.
   */
  private int[] malGrupos;

  /**
   * While true, itemStateChanged ignores selection changes, so that checks set by code do not add,
   * delete or trace defects.
   */
  private boolean mbDesactivarClick = false;

  /**
   * Scratch defect reused everywhere: code loads it from a check's name through setCheck to learn
   * that check's group, severity and traceability flag.
   */
  private JDefecto moDefectoAux = null;

  public JPanelDefectos() {
    initComponents();
    btnMarcarTrazabilidad.setVisible(JDatosGeneralesP.getDatosGenerales().getTrazabilidadPorDefecto());
  }

  /**
   * The steps run in this order: rows are built first, and then their state is set from poDatos.
   */
  public void setDatos(final JDatosRecepcionEnviar poDatos, final int plFase) throws Exception {
    this.moDatos = poDatos;
    this.mlFase = plFase;
    rellenarPantalla();
    habilitarSegunEdicion();
    ponerTipoTextos();
    mostrarDatos();
  }

  public void rellenarPantalla() throws Exception {
    // Rebuilt on every call from the current data. It must exist before cargarPantalla, because
    // cargarFila uses it to produce the check names.
    moDefectoAux = new JDefecto(moDatos.getServerFile(), moDatos.moFechaInsp, moDatos.msCategoria, String.valueOf(moDatos.mlTipoInspecion), moDatos.isSOLOTIPOSDEFECTOSPROPIOSN());
    if (!mbCargado) {
      msCategoria = moDatos.msCategoria;
      cargarPantalla(new int[] { mlFase });
      mbCargado = true;
    }
    // Always opens on the first tab, which is the first page of the first group.
    jTabControl1.setSelectedIndex(0);
  }

  public void habilitarSegunEdicion() throws Exception {

  }

  public void ponerTipoTextos() throws Exception {

  }

  public void mostrarDatos() throws Exception {
    // Order matters: checks are cleared, then rows are hidden, because marcarDefectos and
    // marcarTrazabilidad skip invisible checks.
    ponerValoresFalse(this);
    ponerInvisibleNoUsados();
    marcarDefectos();
    marcarTrazabilidad();
  }

  public void establecerDatos() throws Exception {
    int i = 0;
    while (i < moChecks.size()) {
      i++;
    }
  }

  public void aceptar() throws Exception {
  }

  /**
   * Keeps 800 wide and 600 high when the screen has exactly those sizes; any other screen gets
   * 640x450. The box is centred on the real screen, so 1920x1080 gives x=960-320=640,
   * y=540-225=315.
   */
  public Rectangulo getTanano() {
    int ancho = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();
    int alto = (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight();
    if (ancho != 800) {
      ancho = 640;
    }
    if (alto != 600) {
      alto = 450;
    }
    Rectangulo loRect = new Rectangulo(
        (int) (Toolkit.getDefaultToolkit().getScreenSize().getWidth() / 2 - ancho / 2),
        (int) (Toolkit.getDefaultToolkit().getScreenSize().getHeight() / 2 - alto / 2), ancho, alto);
    return loRect;
  }

  public String getTitulo() {
    // For example, phase 3 gives "Fase 3".
    return "Fase " + String.valueOf(mlFase);
  }

  private void ponerInvisibleNoUsados() throws Exception {

    mbDesactivarClick = true;
    try {
      for (int ii = 0; ii < moFilas.size(); ii++) {
        JFilaDefectoForm loFila = (JFilaDefectoForm) moFilas.get(ii);

        // The row name decodes to the defect type with no severity and no traceability, so the
        // rules are checked per type.
        moDefectoAux.setCheck(loFila.getName());
        // poner en trazabilidad.
        if (JTTIPOSDEFECTOS2.isDefectoBueno(moDatos.getServerFile(), moDefectoAux, moDatos, false, false)) {
          loFila.setVisible(true);
        } else {
          loFila.setVisible(false);
          moDefectoAux.setEsTrazabilidad(true);
          moDefectoAux.setGravedad("");
          JDefecto loAux = moDatos.moTrazabilidad.getDefecto(moDefectoAux, true);
          loAux.setTrazado(true);
          if (loFila.chkTrazabilidad != null) {
            loFila.chkTrazabilidad.setSelected(true);
          }
        }
      }
    } finally {
      // Reset in finally so that an exception from the rules does not leave clicks disabled.
      mbDesactivarClick = false;
    }

  }

  /**
   * Gestiona la marca de las entradas de trazabilidad.
   */
  private void marcarTrazabilidad() throws Exception {
    mbDesactivarClick = true;
    try {
      for (int ii = 0; ii < moChecks.size(); ii++) {
        JCheckBoxCZ loCheck = (JCheckBoxCZ) moChecks.get(ii);

        // Si esta en trazabilidad mira si esta marcado.
        if (loCheck.isVisible()) {
          moDefectoAux.setCheck(loCheck.getName());
          // Only checks whose name decodes as traceability take their selection and visibility
          // from the moTrazabilidad entry.
          if (moDefectoAux.isTrazabilidad()) {
            JDefecto loAux = moDatos.moTrazabilidad.getDefecto(moDefectoAux, true);
            loCheck.setSelected(loAux.isTrazado());
            loCheck.setVisible(loAux.isVisible());
          }
        }
      }
    } finally {
      mbDesactivarClick = false;
    }
  }

  /**
   * Para cada defecto actual de los grupos de esta fase marca el primer check
   * visible que coincida, sin contar los de trazabilidad.
   */
  private void marcarDefectos() throws Exception {
    mbDesactivarClick = true;
    try {
      for (int i = 0; i < moDatos.moDefectosActuales.size(); i++) {
        JDefecto loDefecto = (JDefecto) moDatos.moDefectosActuales.get(i);

        // Mira si estan en esta fase.
        boolean lbMarcar = false;
        // The loop does not stop early, so one match among malGrupos is enough.
        for (int ii = 0; ii < malGrupos.length; ii++) {
          if (malGrupos[ii] == loDefecto.getGrupo()) {
            lbMarcar = true;
          }
        }

        if (lbMarcar) {
          boolean lbContinuar = true;
          // lbContinuar stops the search at the first match, so each current defect ticks at most
          // one check.
          for (int ii = 0; ii < moChecks.size() && (lbContinuar); ii++) {
            JCheckBoxCZ loCheck = (JCheckBoxCZ) moChecks.get(ii);

            // Los checks de trazabilidad no se marcan aqui.
            if (loCheck.isVisible()) {
              moDefectoAux.setCheck(loCheck.getName());
              if (loDefecto.isIgualSinDescrip(moDefectoAux) && (!moDefectoAux.isTrazabilidad())) {
                lbContinuar = false;
                loCheck.setSelected(true);
              }
            }
          }
        }
      }
    } finally {
      mbDesactivarClick = false;
    }
  }

  public void itemStateChanged(final ItemEvent e) {
    try {
      JCheckBoxCZ loCheck = (JCheckBoxCZ) e.getSource();
      // The flag is set before any change, so the setSelected calls below re-enter this method but
      // do nothing. It is cleared at the end, or in the catch on error.
      if (!mbDesactivarClick) {
        mbDesactivarClick = true;
        // Si lleva trazabilidad, se guarda la marca del check.
        moDefectoAux.setCheck(loCheck.getName());
        if (moDefectoAux.isTrazabilidad()) {
          JDefecto loAux = moDatos.moTrazabilidad.getDefecto(moDefectoAux, true);
          // Traceability checks only record the traced state and never add or remove a defect.
          loAux.setTrazado(loCheck.isSelected());
        } else {
          // Si es un defecto normal, si lo desmarca borra ese defecto.
          if (!loCheck.isSelected()) {
            JDefecto loAux = moDatos.moDefectosActuales.getDefecto(moDefectoAux);
            if (!loAux.getObligatorio()) {
              moDatos.moDefectosActuales.borrar(loAux);
            } else {
              // Mandatory defects cannot be removed: the user may edit the descriptions, and the
              // check is selected again.
              JMsgBox.mensajeInformacion(this, "No se puede borrar el defecto porque es obligatorio, pero puedes modificar las descripciones");
              JPanelDefectosInspeccion.mostrarDescrip(moDatos, loAux);
              loCheck.setSelected(true);
            }
          } else {
            // Si lo pone, y puede poner el defecto segun las reglas se activa.
            JDefecto loDefec = moDatos.moDefectosActuales.crearDefectoSinADD(loCheck.getName());
            try {
              // The boolean result is ignored here; with these arguments a rule failure is
              // expected as an exception, which the catch reports before unticking the check.
              JTTIPOSDEFECTOS2.isDefectoBueno(moDatos.getServerFile(), loDefec, moDatos, true, true);
              JPanelDefectosInspeccion.mostrarDescrip(moDatos, loDefec);
              moDatos.moDefectosActuales.addDefecto(loDefec);
              loCheck.setSelected(true);
            } catch (Exception eD) {
              JMsgBox.mensajeInformacion(this, "No se puede poner defecto de esta gravedad a este defecto(" + eD.getMessage() + ")");
              loCheck.setSelected(false);
            }

          }
        }
        mbDesactivarClick = false;
      }
    } catch (Exception e1) {
      this.mbDesactivarClick = false;
      utiles.JDepuracion.anadirTexto(getClass().getName(), e1);
      JMsgBox.mensajeInformacion(this, e1.toString());
    }
  }

  // ---------------------------------------------------------------------------
  private JPanel getPanel() {
    JPanel panel1 = new JPanel();
    JLabel label1 = new JLabel();
    JLabel label2 = new JLabel();
    JLabel label3 = new JLabel();
    JLabel label4 = new JLabel();
    JLabel label5 = new JLabel();

    //======== panel1 ========
    {
      panel1.setLayout(null);

      //---- label1 ----
      label1.setBackground(moColor);
      label1.setText("");
      panel1.add(label1);
      label1.setBounds(0, 0, mclAnchoNumero, mclAlto);

      //---- label2 ----
      label2.setBackground(moColor);
      label2.setText("L");
      panel1.add(label2);
      label2.setBounds(mclAnchoNumero, 0, mclAnchoL, mclAlto);

      //---- label3 ----
      label3.setBackground(moColor);
      label3.setText("G");
      panel1.add(label3);
      label3.setBounds(mclAnchoNumero + mclAnchoL, 0, mclAnchoL, mclAlto);

      //---- label4 ----
      label4.setBackground(moColor);
      label4.setText("N");
      panel1.add(label4);
      label4.setBounds(mclAnchoNumero + 2 * mclAnchoL, 0, mclAnchoL, mclAlto);

      //---- label5 ----
      label5.setBackground(moColor);
      label5.setText("Descripción");
      panel1.add(label5);
      label5.setBounds(mclAnchoNumero + 3 * mclAnchoL, 0, mclDescripcion, mclAlto);
    }

    return panel1;
  }

  // ---------------------------------------------------------------------------
  private void cargarFila(final JPanel panel1, final JTTIPOSDEFECTOS2 poTiposDefectos, int plNumeroFila) {
    JCheckBoxCZ chkTrazabilidad = null;
    // Incremented because row 0 of the page is the header. Page row 0 therefore sits at y=16, and
    // page row 49 at y=50*16=800.
    plNumeroFila++;

    JLabel lbl0 = new JLabel();
    JCheckBoxCZ chkL0 = new JCheckBoxCZ();
    JCheckBoxCZ chkG0 = new JCheckBoxCZ();
    JCheckBoxCZ chkN0 = new JCheckBoxCZ();
    // The traceability setting is read again at each step; when it is off, chkTrazabilidad stays
    // null and is neither listed nor named.
    if (JDatosGeneralesP.getDatosGenerales().getTrazabilidadPorDefecto()) {
      chkTrazabilidad = new JCheckBoxCZ();
    }
    JLabel lblDescripcion0 = new JLabel();

    moChecks.add(chkL0);
    moChecks.add(chkG0);
    moChecks.add(chkN0);
    if (JDatosGeneralesP.getDatosGenerales().getTrazabilidadPorDefecto()) {
      moChecks.add(chkTrazabilidad);
    }
    chkL0.addItemListener(this);
    chkG0.addItemListener(this);
    chkN0.addItemListener(this);
    if (JDatosGeneralesP.getDatosGenerales().getTrazabilidadPorDefecto()) {
      chkTrazabilidad.addItemListener(this);
    }

    ((Component) chkL0).setFont(moFuenteB);
    chkG0.setFont(moFuenteB);
    chkN0.setFont(moFuenteB);
    if (JDatosGeneralesP.getDatosGenerales().getTrazabilidadPorDefecto()) {
      chkTrazabilidad.setFont(moFuenteB);
    }
    lbl0.setFont(moFuente);
    lblDescripcion0.setFont(moFuente);

    lbl0.setBackground(moColor);
    lbl0.setText(poTiposDefectos.getGRUPONUMERO().getString());
    panel1.add(lbl0);
    panel1.add(chkL0);
    panel1.add(chkG0);
    panel1.add(chkN0);
    if (JDatosGeneralesP.getDatosGenerales().getTrazabilidadPorDefecto()) {
      panel1.add(chkTrazabilidad);
    }
    lblDescripcion0.setText(poTiposDefectos.getNOMBRE().getString());
    panel1.add(lblDescripcion0);
    lbl0.setBounds(0, plNumeroFila * mclAlto, mclAnchoNumero, mclAlto);
    chkL0.setBounds(mclAnchoNumero, plNumeroFila * mclAlto, mclAnchoL, mclAlto);
    chkG0.setBounds(mclAnchoNumero + mclAnchoL, plNumeroFila * mclAlto, mclAnchoL, mclAlto);
    chkN0.setBounds(mclAnchoNumero + 2 * mclAnchoL, plNumeroFila * mclAlto, mclAnchoL, mclAlto);
    lblDescripcion0.setBounds(mclAnchoNumero + 3 * mclAnchoL + 2, plNumeroFila * mclAlto, mclDescripcion, mclAlto);
    if (JDatosGeneralesP.getDatosGenerales().getTrazabilidadPorDefecto()) {
      chkTrazabilidad.setBounds(575, plNumeroFila * mclAlto, mclAnchoL, mclAlto);
    }

    // The L, G and N check names come from the same defect with only the severity changed.
    // itemStateChanged and the marking methods decode these names through setCheck.
    moDefectoAux.setTodosDatos(poTiposDefectos.getCODIGOTIPODEFECTOUNICO().getInteger(), poTiposDefectos.getGRUPO().getInteger(), poTiposDefectos.getGRUPONUMERO().getInteger(), "L", false);
    chkL0.setName(moDefectoAux.toStringProceso());

    moDefectoAux.setGravedad("G");
    chkG0.setName(moDefectoAux.toStringProceso());

    moDefectoAux.setGravedad("N");
    chkN0.setName(moDefectoAux.toStringProceso());
    moDefectoAux.setEsTrazabilidad(false);
    moDefectoAux.setGravedad("");
    lbl0.setName(moDefectoAux.toStringProceso());
    lblDescripcion0.setName(moDefectoAux.toStringProceso());
    if (JDatosGeneralesP.getDatosGenerales().getTrazabilidadPorDefecto()) {
      // The traceability check is named with the traceability flag set and an empty severity.
      moDefectoAux.setEsTrazabilidad(true);
      moDefectoAux.setGravedad("");
      chkTrazabilidad.setName(moDefectoAux.toStringProceso());
    }
    // Reset to no traceability and empty severity, so the row name matches the label names that
    // ponerInvisibleNoUsados decodes.
    moDefectoAux.setEsTrazabilidad(false);
    moDefectoAux.setGravedad("");
    moFilas.add(new JFilaDefectoForm(chkG0, chkL0, chkN0, chkTrazabilidad, lbl0, lblDescripcion0, moDefectoAux.toStringProceso()));

  }

  // ---------------------------------------------------------------------------
  private void cargarPantalla(final int[] palGrupos) throws Exception {
    malGrupos = palGrupos;
    for (int i = 0; i < palGrupos.length; i++) {
      JTTIPOSDEFECTOS2 loTipos = JTTIPOSDEFECTOS2.getTiposDefectosGrupo((
          (JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer(), palGrupos[i], moDatos.moFechaInsp, moDatos.msCategoria);

      // Filter built from the inspection data: sub-category, engine, inspection type and the
      // own-types-only option. Only rows that pass it are shown.
      IListDatosFiltro loFiltro = JTTIPOSDEFECTOS2.getFiltro(moDatos.moFechaInsp.toString(), moDatos.msCategoria,
          String.valueOf(palGrupos[i]), "", true, moDatos.msCategoriaSub, moDatos.msMotor,
          true, String.valueOf(moDatos.mlTipoInspecion), moDatos.isSOLOTIPOSDEFECTOSPROPIOSN(), "");

      if (loTipos.moList.moveFirst()) {
        int li = 0;
        JPanel panel1 = null;
        do {

          // li counts only rows that pass the filter. For example, 120 passing rows give three
          // "Grupo" tabs holding 50, 50 and 20 rows, placed at li % 50.
          if (loFiltro.mbCumpleFiltro(loTipos.moList.moFila())) {
            // Una pestaña nueva cada mclNumeroFilas filas.
            if (li % mclNumeroFilas == 0) {
              panel1 = getPanel();
              jTabControl1.addTab("Grupo " + String.valueOf(palGrupos[i]), panel1);
            }
            cargarFila(panel1, loTipos, li % mclNumeroFilas);
            li++;
          }
        } while (loTipos.moList.moveNext());
      }
      ((Component) this).validate();
    }

  }

  // ---------------------------------------------------------------------------
  private void ponerValoresFalse(final Container poControl) {
    // The guard keeps these deselections from reaching itemStateChanged, which would otherwise
    // delete the unticked defects. Visibility is left unchanged.
    mbDesactivarClick = true;

    for (int i = 0; i < moChecks.size(); i++) {
      JCheckBoxCZ loControl = (JCheckBoxCZ) moChecks.get(i);
      if (loControl.isSelected()) {
        loControl.setSelected(false);
      }
    }

    mbDesactivarClick = false;

  }

  private JPanel panel1;

  private JButtonCZ btnMarcarTrazabilidad;

  private JTabbedPane jTabControl1;

  private JButtonCZ btnAceptar;

  private void initComponents() {
    panel1 = new JPanel();
    btnMarcarTrazabilidad = new JButtonCZ();
    jTabControl1 = new JTabbedPane();
    btnAceptar = new JButtonCZ();

    // ======== this ========
    setLayout(new BorderLayout());

    // ---- btnMarcarTrazabilidad ----
    btnMarcarTrazabilidad.setText("Marcar trazabilidad");
    btnMarcarTrazabilidad.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(final ActionEvent evt) {
        btnMarcarTrazabilidadActionPerformed(evt);
      }
    });
    // The traceability button sits in the north bar; the constructor shows it only when
    // traceability per defect is enabled.
    panel1.add(btnMarcarTrazabilidad);

    add(panel1, BorderLayout.NORTH);
    add(jTabControl1, BorderLayout.CENTER);

    // ---- btnAceptar ----
    btnAceptar.setIcon(new ImageIcon(getClass().getResource("/solnoTra/plugInDefectos/images/accept.gif")));
    btnAceptar.setText("Aceptar");
    btnAceptar.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(final ActionEvent evt) {
        btnAceptarActionPerformed(evt);
      }
    });
    add(btnAceptar, BorderLayout.SOUTH);
  }

  private void btnMarcarTrazabilidadActionPerformed(final ActionEvent evt) {
    try {
      int lGrupo = -1;
      // Finds the selected tab and takes the space-separated field at index 1 of its title, with a
      // space appended. For "Grupo 3" that is the group number; a non-numeric field leaves lGrupo
      // at -1.
      for (int i = 0; i < jTabControl1.getTabCount(); i++) {
        if (jTabControl1.getSelectedIndex() == i) {
          String lsValor = JFilaDatosDefecto.gfsExtraerCampo(jTabControl1.getTitleAt(i) + " ", 1, ' ');
          if (JConversiones.isNumeric(lsValor)) {
            lGrupo = (int) JConversiones.cdbl(lsValor);
          }
        }
      }

      mbDesactivarClick = true;

      for (int ii = 0; ii < moChecks.size(); ii++) {
        JCheckBoxCZ loCheck = (JCheckBoxCZ) moChecks.get(ii);
        moDefectoAux.setCheck(loCheck.getName());
        // Selects the traceability checks of the selected tab's group, plus those whose decoded
        // group is -1. Only entries still visible are selected and traced.
        if ((moDefectoAux.isTrazabilidad()) && ((moDefectoAux.getGrupo() == lGrupo) || moDefectoAux.getGrupo() == -1)) {
          JDefecto loAux = moDatos.moTrazabilidad.getDefecto(moDefectoAux, true);
          if (loAux.isVisible()) {
            loCheck.setSelected(true);
            loAux.setTrazado(true);
          }
        }
      }
      mbDesactivarClick = false;

    } catch (Exception e) {
      mbDesactivarClick = false;
      utiles.JDepuracion.anadirTexto(getClass().getName(), e);
      JMsgBox.mensajeError(this, e);
    }
  }

  /**
   * establecerDatos and aceptar run before the form is closed through the application model. If
   * either throws, the form stays open and the error is shown.
   */
  private void btnAceptarActionPerformed(final ActionEvent evt) {
    try {
      establecerDatos();
      aceptar();
      ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).cerrarForm(this);
    } catch (Exception e) {
      mbDesactivarClick = false;
      utiles.JDepuracion.anadirTexto(getClass().getName(), e);
      JMsgBox.mensajeError(this, e);
    }
  }
}
