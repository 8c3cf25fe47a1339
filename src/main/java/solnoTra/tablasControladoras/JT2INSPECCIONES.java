/*
 * Drives the inspection list screen for one station and year. The constructor builds the query,
 * buttons, column widths and row colours, and the button handlers delete, edit, print, upload to
 * DGT or change the chassis number of the selected rows. activarMQ can subscribe to the durable
 * fanout exchange "ITV" on the host of the base server URL. It reloads each inspection named in a
 * "MECANICO" message in a background process. Local deletes and remote messages both end in
 * datosactualizados, which merges a changed row into the shown list by its three-part key and
 * refreshes the panel. The consumer thread stops once finalizar clears mbSincronizar, which
 * happens when the main form is closed or the object is finalized.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.QueueingConsumer;

import velmeZa.tablas2.JInformeFichaAdicionalParam;
import velmeZa.tablas2.JTDATOSGENERALES22;
import velmeZa.transmisionesYDatos.jms.JJMSMensaje;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMINSPECCIONES;
import solnoTra.forms.JPanelDGTModificarBastidor;
import solnoTra.forms.JPanelINSPECCIONES;
import solnoTra.forms.JPanelINSPECCIONESPrincipal;
import solnoTra.impresion.JImpFichaAdicional;
import solnoTra.impresion.JImpInforme;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.dgt.JDGTControlador;

import java.awt.Color;
import java.net.URL;

import javax.swing.JOptionPane;

import utiles.IListaElementos;
import utiles.JDepuracion;
import utiles.JListaElementos;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.ColorCZ;
import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IMostrarPantallaListener;
import utilesGUIx.formsGenericos.JMostrarPantallaEvent;
import utilesGUIx.formsGenericos.JPanelGeneralBotones;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.JT2GENERALBASEModelo;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.colores.JPanelGenericoColores;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

public class JT2INSPECCIONES extends JT2GENERALBASE2{
  /**
   * These HTML labels are also the action commands that actionPerformed compares against, so a
   * label changed here must still match there.
   */
  private static final String mcsInforme = "<html>Informe<br>Inspección</html>", mcsDGTSubir = "DGT",
                              mcsFichaAdicional = "<html>Ficha<br>adicional<html>",
      mcsModificarBastidor = "<html>Modificar<br>bastidor<html>";

  private final JTFORMINSPECCIONES moConsulta;
  final IServerServidorDatos moServer;
  /**
   * The related table's row and name set by setTablaRelacionada; valoresDefecto copies column 0 of
   * this row into the field that belongs to that table.
   */
  private IFilaDatos moFilaDatosRelac;
  private String msNomTabRelac = "";
  private final String msCodEstacion;
  private JDGTControlador moDGT;
  /**
   * Written by finalizar on one thread and read by the consumer loop on another, hence volatile.
   * It starts true and is only ever set to false.
   */
  private volatile boolean mbSincronizar = true;

  /**
   * Colour conditions are registered only after the query exists, because each filter is
   * initialised with the query's table name, types and field names.
   */
  public JT2INSPECCIONES(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla, String psCodEstacion,
                         int plAnyo) throws Exception {
    msCodEstacion = psCodEstacion;
    moServer = poServidorDatos;
    moConsulta = new JTFORMINSPECCIONES(poServidorDatos, psCodEstacion, plAnyo);
    this.moConsulta.crearSelectSimple();
    addBotones();
    this.moParametros.setLongitudCampos(getLongitudCampos());
    this.moParametros.setNombre(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("INSPECCIONES"));
    this.getParametros().setMostrarPantalla(poMostrarPantalla);
    super.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());

    if(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isDGTUsa()) {
      // row colouring depending on the DGT status fields
      JListDatosFiltroConj loElem = new JListDatosFiltroConj();
      // Both conditions on field 45 go into one filter, which is paired with red and white
      // colours; the operators are passed through as they stand.
      loElem.addCondicion(0, -3, 45, "");
      loElem.addCondicion(0, -3, 45, "-1");
      loElem.inicializar(JTFORMINSPECCIONES.msCTabla, JTFORMINSPECCIONES.malTipos, JTFORMINSPECCIONES.masNombres);
      ( (JPanelGenericoColores) this.getParametros().getColoresTabla()).addCondicion(loElem, new ColorCZ(Color.red.getRGB()),
          new ColorCZ(Color.white.getRGB()));
      loElem = new JListDatosFiltroConj();
      loElem.addCondicion(0, 0, 44, "1");
      loElem.inicializar(JTFORMINSPECCIONES.msCTabla, JTFORMINSPECCIONES.malTipos, JTFORMINSPECCIONES.masNombres);
      ( (JPanelGenericoColores) this.getParametros().getColoresTabla()).addCondicion(loElem, null,
          new ColorCZ(Color.GREEN.darker().getRGB()));
    }

    // This colour rule on field 10 is added whether or not DGT is in use.
    JListDatosFiltroConj loElem = new JListDatosFiltroConj();
    loElem.addCondicion(0, 0, 10, "");
    loElem.inicializar(JTFORMINSPECCIONES.msCTabla, JTFORMINSPECCIONES.malTipos, JTFORMINSPECCIONES.masNombres);
    ( (JPanelGenericoColores) this.getParametros().getColoresTabla()).addCondicion(loElem, null,
        new ColorCZ(Color.MAGENTA.getRGB()));
  }

  /**
   * Call after the main form has been shown, because the close listener compares event components
   * with moForm. The URI carries only the host, so port and credentials are the client library's
   * defaults.
   */
  public void activarMQ() throws Exception{
    URL loURL = new URL(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1());
    ConnectionFactory cfconn = new ConnectionFactory();
    cfconn.setUri("amqp://" + loURL.getHost() + "");

    moConn = cfconn.newConnection();
    moChannel = moConn.createChannel();
    moChannel.exchangeDeclare("ITV", "fanout", true);

    // queueDeclare with no arguments asks the broker for a server-named, exclusive, auto-delete
    // queue, so each screen gets its own copy of every message while it is connected.
    String queue = moChannel.queueDeclare().getQueue();
    // A fanout exchange ignores the binding key, so "#" has no filtering effect.
    moChannel.queueBind(queue, "ITV", "#");

    moConsumer = new QueueingConsumer(moChannel);
    // autoAck is true, so a message counts as delivered as soon as nextDelivery hands it over; one
    // that fails in addInspecion is not redelivered.
    moChannel.basicConsume(queue, true, moConsumer);
    // listens for messages until finalizar() is called, then releases the connection
    moThread = new Thread(new Runnable() {
      public void run() {

        // nextDelivery blocks, so finalizar interrupts this thread to make the call throw. The flag
        // is checked again so that a delivery received meanwhile is discarded.
        while (mbSincronizar) {
          try {
            QueueingConsumer.Delivery delivery = moConsumer.nextDelivery();
            if (mbSincronizar) {
              Envelope envelope = delivery.getEnvelope();
              System.out.println(envelope.getRoutingKey() + ": " + new String(delivery.getBody()));

              JJMSMensaje loMens = new JJMSMensaje(new String(delivery.getBody()));

              if("MECANICO".equalsIgnoreCase(loMens.getTipo().getString())){
                addInspecion(loMens);
              }
            }
          }
          catch(Throwable e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            if (!moChannel.isOpen()) {
              break;
            }
          }
        }

        // Cleanup runs on this thread, after the loop, so finalizar never races with a delivery in
        // progress over closing the channel.
        if (moChannel != null) {
          try {
            moChannel.close();
          }
          catch (Exception ex) {
            JDepuracion.anadirTexto(getClass().getName(), ex);
          }
        }
        if (moConn != null) {
          try {
            moConn.close();
          }
          catch (Exception ex) {
            JDepuracion.anadirTexto(getClass().getName(), ex);
          }
        }
        moConsumer = null;
        moThread = null;
        ((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getMostrarPantalla().removeMostrarListener(moMostrarListener);

      }
    });
    moThread.start();
    // Fires finalizar only for a display event with action code 2 whose component is this screen's
    // main form.
    moMostrarListener = new IMostrarPantallaListener() {
      public void mostrarPantallaPerformed(JMostrarPantallaEvent poEvent) {
        if(poEvent.getParam() != null){
          if(poEvent.getAccion() == 2){
            if(poEvent.getParam().getComponente() == moForm){
              try {
                finalizar();
              }
              catch (Throwable ex) {
                JDepuracion.anadirTexto(getClass().getName(), ex);
              }
            }
          }
        }
      }
    };
    ((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getMostrarPantalla().addMostrarListener(moMostrarListener);
  }

  /**
   * Safe to call more than once: a second call finds moThread null or interrupts a thread that is
   * already leaving its loop.
   */
  private void finalizar() throws Throwable{
    // This clears the flag and interrupts the consumer thread so a blocked nextDelivery returns.
    // The connection is closed by the consumer thread when its loop ends.
    mbSincronizar = false;
    Thread loThread = moThread;
    if (loThread != null) {
      loThread.interrupt();
    }
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      finalizar();
    }
    catch (Throwable ex) {
      JDepuracion.anadirTexto(getClass().getName(), ex);
    }
    super.finalize();
  }
  /**
   * Connection, consumer, channel, thread and listener are shared between activarMQ, the consumer
   * thread and finalizar; the consumer thread nulls moConsumer and moThread when it ends.
   */
  private Connection moConn;
  private QueueingConsumer moConsumer;
  private Channel moChannel;
  private Thread moThread;
  private IMostrarPantallaListener moMostrarListener;


  /**
   * Synchronized so that messages hand their processes to the thread group one at a time; the
   * loading itself runs inside the submitted process.
   */
  private synchronized void addInspecion(final JJMSMensaje loMens) throws Exception{
    JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(
      new JProcesoAccionAbstracX() {
        private IFilaDatos moFila;
        public String getTitulo() {
          return "";
        }

        // Matches the three mlRegistroActual increments in procesar, so progress reaches 3 of 3
        // only when the inspection was found.
        public int getNumeroRegistros() {
          return 3;
        }

        public void procesar() throws Throwable{
          // The message gives station, year and inspection number, which are the same three
          // arguments the local handlers pass from the station, field 28 and field 0.
          JTEEINSPECCIONES loInsp =  JTEEINSPECCIONES.getTabla(moServer,
                                 loMens.getCodEst().getString(),
                                 loMens.getAnyo().getString(),
                                 loMens.getNInspec().getString());
          mlRegistroActual++;
          if(loInsp.moveFirst()){
            // The key array takes the length of the list's principal fields, and the code fills
            // the first three with number, station and year; that order must match the key built
            // in datosactualizados.
            String[] lasCampos = new String[getConsulta().getList().getFields().malCamposPrincipales().length];
            lasCampos[0] = loInsp.getNINSPEC().getString();
            lasCampos[1] = loInsp.getCodEstacion();
            lasCampos[2] = loInsp.getAnyo();

            // not yet in the list: mark it as a new row
            if(!getConsulta().getList().buscar(0, getConsulta().getList().getFields().malCamposPrincipales(), lasCampos)){
              loInsp.moList.moFila().setTipoModif(2);
            }
            mlRegistroActual++;
            moFila = loInsp.moList.moFila();

            // The station and year are appended to the row so that datosactualizados can rebuild
            // the key from positions 60 and 61.
            moFila.addCampo(loInsp.getCodEstacion());
            moFila.addCampo(loInsp.getAnyo());

            mlRegistroActual++;
          }
          else{
            throw new Exception("Inspección no existe " + loInsp.msNumeroInspeccion());
          }
        }

        // Merges the row built by procesar. If procesar threw before building it, moFila is null
        // and datosactualizados only refreshes the panel.
        public void mostrarMensaje(String psMensaje) {
          try {
            datosactualizados(moFila);
          }
          catch (Exception ex) {
            JDepuracion.anadirTexto(getClass().getName(), ex);
          }
        }
      }, true);
  }


  public JT2INSPECCIONES(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psCodEstacion, int plAnyo,
                         String psNomTabRelac, IFilaDatos poDatosRelac) throws Exception {
    this(poServer, poMostrar, psCodEstacion, plAnyo);
    setTablaRelacionada(psCodEstacion, plAnyo, psNomTabRelac, poDatosRelac);
  }

  public String getCodEstacion() {
    return msCodEstacion;
  }

  /**
   * Rebuilds the query restricted by the related row and remembers both values for valoresDefecto.
   * The station and year arguments are not used here.
   */
  public void setTablaRelacionada(String psCodEstacion, int plAnyo, String psNomTabRelac,
                                  IFilaDatos poDatosRelac) {
    this.msNomTabRelac = psNomTabRelac;
    this.moFilaDatosRelac = poDatosRelac;
    this.moConsulta.crearSelect(this.msNomTabRelac, this.moFilaDatosRelac);
  }

  public IConsulta getConsulta() {
    return this.moConsulta;
  }

  public JTFORMINSPECCIONES getConsulta0() {
    return this.moConsulta;
  }

  /**
   * The form is kept in moForm so the MQ close listener can recognise it.
   */
  public void mostrarFormPrinci() throws Exception {
    moForm = new JPanelINSPECCIONESPrincipal();
    moForm.setDatos(this);
    ( (JT2GENERALBASEModelo)this).getParametros().getMostrarPantalla().mostrarFormPrinci(moForm, 530, 300, 2);
  }
  private JPanelINSPECCIONESPrincipal moForm;

  /**
   * Does nothing; addBotones also hides the New button.
   */
  public void anadir() throws Exception {
  }

  /**
   * Acts only when the table is in mode 2 and a related table name is set. It then copies column 0
   * of the related row into the matching field. For example, with msNomTabRelac "MATRÍCULAS" the
   * value goes to field 3, while "CLIENTES" fills both 33 and 4 and "USUARIOS" fills both 26 and
   * 46.
   */
  public void valoresDefecto(JSTabla poTabla) throws Exception {
    if (poTabla.moList.getModoTabla() != 2) {
      return;
    }
    if (this.msNomTabRelac == null || this.msNomTabRelac.equals("")) {
      return;
    }
    if (this.msNomTabRelac.equals("CLASIFICACIÓN POR CONSTRUCCIÓN")) {
      poTabla.moList.getFields(7).setValue(this.moFilaDatosRelac.msCampo(0));
    }
    if (this.msNomTabRelac.equals("CLASIFICACIÓN POR UTILIDAD")) {
      poTabla.moList.getFields(8).setValue(this.moFilaDatosRelac.msCampo(0));
    }
    if (this.msNomTabRelac.equals("CLIENTES")) {
      poTabla.moList.getFields(33).setValue(this.moFilaDatosRelac.msCampo(0));
    }
    if (this.msNomTabRelac.equals("CLIENTES")) {
      poTabla.moList.getFields(4).setValue(this.moFilaDatosRelac.msCampo(0));
    }
    if (this.msNomTabRelac.equals("CUENTAS DE COBROS")) {
      poTabla.moList.getFields(13).setValue(this.moFilaDatosRelac.msCampo(0));
    }
    if (this.msNomTabRelac.equals("MATRÍCULAS")) {
      poTabla.moList.getFields(3).setValue(this.moFilaDatosRelac.msCampo(0));
    }
    if (this.msNomTabRelac.equals("RESULTADOS")) {
      poTabla.moList.getFields(6).setValue(this.moFilaDatosRelac.msCampo(0));
    }
    if (this.msNomTabRelac.equals("THOMOLOGACIÓN")) {
      poTabla.moList.getFields(2).setValue(this.moFilaDatosRelac.msCampo(0));
    }
    if (this.msNomTabRelac.equals("TIPOS INSPECCIÓN")) {
      poTabla.moList.getFields(1).setValue(this.moFilaDatosRelac.msCampo(0));
    }
    if (this.msNomTabRelac.equals("TURNOS")) {
      poTabla.moList.getFields(29).setValue(this.moFilaDatosRelac.msCampo(0));
    }
    if (this.msNomTabRelac.equals("USUARIOS")) {
      poTabla.moList.getFields(26).setValue(this.moFilaDatosRelac.msCampo(0));
    }
    if (this.msNomTabRelac.equals("USUARIOS")) {
      poTabla.moList.getFields(46).setValue(this.moFilaDatosRelac.msCampo(0));
    }
  }

  /**
   * Moves the query to the chosen row and then loads the full inspection by station, year (field
   * 28) and number (field 0).
   */
  public void borrar(int plIndex) throws Exception {
    this.moConsulta.moList.setIndex(plIndex);
    JTEEINSPECCIONES loINSPECCIONES = JTEEINSPECCIONES.getTabla(moServer, this.msCodEstacion, this.moConsulta.moList.
        getFields(28).getString(), this.moConsulta.moList.getFields(0).getString());
    // The row is cloned before deletion so that a copy of its values survives to update the list
    // afterwards.
    loINSPECCIONES.moList.moFila().setTipoModif(0);
    IFilaDatos loFila = (IFilaDatos)loINSPECCIONES.moList.moFila().clone();

    boolean lbContinuar = true;
    // The prompt adds "TERMINADA" when field 10 is not empty. Answering No throws, so callers see
    // a cancelled delete as an error.
    lbContinuar = JOptionPane.showConfirmDialog(null,
                                    "<html>¿Estas seguro de borrar la inspección de matrícula <font size=5>" +
                                    this.moConsulta.getMATRICULA().getString() +
                                    "</font> " +
                                    "de fecha " + this.moConsulta.getFINSP().getString() +
                                    " de tipo " +
                                    this.moConsulta.getField(25).getString() +
                                    (! (this.moConsulta.getField(10).isVacio()) ?
                                     "<font size=5>TERMINADA</font> " : "") + "?</html>", "BORRAR",
                                    JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    if (!lbContinuar) {
      throw new Exception("Borrado cancelado");
    }
  // For this configuration the report is printed to destination 4 before the row is removed. A
  // print failure only shows a message and the delete still goes ahead.
  if(((JTDATOSGENERALES22)JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).isITVAlicante()){
    try{
      JImpInforme loinf = new JImpInforme();
      loinf.setTablas(loINSPECCIONES);
      loinf.comprobarVariosNOSERVIDOR();
      loinf.setDestino(4);
      loinf.ImprimirInformeNuevo();
    }
    catch(Exception e){
      JMsgBox.mensajeError(null, "Error al imprimir informe (" + e.getMessage() + ")");
    }
  }
    IResultado loResult = loINSPECCIONES.borrar();
    if (!loResult.getBien()) {
      throw new Exception(loResult.getMensaje());
    }
    else {
      // The copy gets modification type 3, station and year, so datosactualizados finds the shown
      // row by its key and passes the copy to addFilaPorClave.
      loFila.setTipoModif(3);
      loFila.addCampo(this.msCodEstacion);
      loFila.addCampo(this.moConsulta.getField(28).getString());
      datosactualizados(loFila);
    }
  }

  /**
   * Defaults from the related table are applied before the edit panel opens, but valoresDefecto
   * only changes anything in mode 2.
   */
  public void editar(int plIndex) throws Exception {
    this.moConsulta.moList.setIndex(plIndex);
    JTEEINSPECCIONES loINSPECCIONES = JTEEINSPECCIONES.getTabla(moServer, this.msCodEstacion, this.moConsulta.getField(
        28).getString(), this.moConsulta.moList.getFields(0).
        getString());
    valoresDefecto(loINSPECCIONES);
    JPanelINSPECCIONES loPanel = new JPanelINSPECCIONES();
    loPanel.setDatos(loINSPECCIONES, this, this.moConsulta);
    this.getParametros().getMostrarPantalla().mostrarEdicion(loPanel, loPanel);
  }

  /**
   * When the list is cached, no row is merged and only the panel is refreshed. Types 0 and 1 are
   * normalised to 1 and then fall through to case 3. Both are merged only if the key of row
   * number, field 60 and field 61 is already in the list. Type 2 is added without a search, and
   * any other type is ignored.
   */
  public synchronized void datosactualizados(IFilaDatos poFila) throws Exception {
    if (! (getConsulta().getList().getEnCache())) {
      if (poFila != null) {
        switch (poFila.getTipoModif()) {
          case 0:
          case 1:
                poFila.setTipoModif(1);
          case 3:
            String[] lasCampos = new String[getConsulta().getList().getFields().malCamposPrincipales().length];
            lasCampos[0] = poFila.msCampo(0);
            lasCampos[1] = poFila.msCampo(60);
            lasCampos[2] = poFila.msCampo(61);

            if(getConsulta().getList().buscar(0, getConsulta().getList().getFields().malCamposPrincipales(), lasCampos)){
              getConsulta().addFilaPorClave(poFila);
            }
            break;
          case 2:
            getConsulta().addFilaPorClave(poFila);
            break;
        }
      }

    }
    if (this.getPanel() != null) {
      this.getPanel().refrescar();
    }
  }

  public String getNombre() {
    return "INSPECCIONES";
  }

  /**
   * Columns not listed stay at 0 by Java array initialisation; every listed column gets 80.
   */
  public int[] getLongitudCampos() {
    int[] loInt = new int[JTFORMINSPECCIONES.mclNumeroCampos];
    loInt[7] = 80;
    loInt[13] = 80;
    loInt[11] = 80;
    loInt[12] = 80;
    loInt[8] = 80;
    loInt[10] = 80;
    loInt[20] = 80;
    loInt[21] = 80;
    loInt[22] = 80;
    loInt[15] = 80;
    loInt[16] = 80;
    loInt[5] = 80;
    loInt[4] = 80;
    loInt[0] = 80;
    loInt[2] = 80;
    loInt[1] = 80;
    loInt[3] = 80;
    loInt[9] = 80;
    loInt[14] = 80;
    loInt[45] = 80;
    loInt[46] = 80;
    loInt[44] = 80;
    loInt[52] = 80;
    return loInt;
  }

  /**
   * An empty selection throws before anything runs, and each command is matched by exact string
   * comparison with the button constants.
   */
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    boolean lbContinuar = true;

    if (plIndex.length <= 0) {
      lbContinuar = false;
      throw new Exception("No existe ninguna fila seleccionada");
    }
    // The default destination is 1. For a report on more than one row the user is asked once, and
    // Yes selects 4 for every row; in Swing OK_OPTION and YES_OPTION are the same value.
    int lDestino = 1;
    if(plIndex.length > 1){
      if(e.getActionCommand().compareTo(this.mcsInforme) == 0) {
        lDestino = JOptionPane.showConfirmDialog(null, "¿Deseas imprimir la selección directamente por la impresora?", this.mcsInforme, JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION ? 4 : 1;
      }
    }
    for (int i = 0; i < plIndex.length && lbContinuar; i++) {
      this.moConsulta.moList.setIndex(plIndex[i]);
      // The certificate number is asked for each selected row, and a cancelled or empty answer
      // skips printing for that row only.
      if(e.getActionCommand().compareTo(this.mcsFichaAdicional) == 0) {
        JInformeFichaAdicionalParam loDatos = new JInformeFichaAdicionalParam();
        loDatos.msBastidor = this.moConsulta.getBASTIDOR().getString();
        loDatos.msMatricula = this.moConsulta.getMATRICULA().getString();
        loDatos.msNumCertificado = JOptionPane.showInputDialog("Dime el Número de certificado");
        if(loDatos.msNumCertificado != null && ! loDatos.msNumCertificado.equals("")){

          JImpFichaAdicional loImp = new JImpFichaAdicional();
          loImp.setDestino(0);
          loImp.comprobarVariosNOSERVIDOR();
          loImp.setDatos(loDatos);

          loImp.imprimir();
        }
      }

      if(e.getActionCommand().compareTo(this.mcsInforme) == 0) {
        JTEEINSPECCIONES loINSPECCIONES = JTEEINSPECCIONES.getTabla(moServer, this.msCodEstacion, this.moConsulta.moList.getFields(28).getString(), this.moConsulta.moList.getFields(0).getString());
        JImpInforme loinf = new JImpInforme();
        loinf.setTablas(loINSPECCIONES);
        loinf.comprobarVariosNOSERVIDOR();
        loinf.setDestino(lDestino);
        loinf.ImprimirInformeNuevo();
      }
      if(e.getActionCommand().compareTo("DGTPruebas") == 0) {

        JTEEINSPECCIONES loINSPECCIONES = JTEEINSPECCIONES.getTabla(moServer, this.msCodEstacion, this.moConsulta.moList.getFields(28).getString(), this.moConsulta.moList.getFields(0).getString());
        this.getDGT().DGTSubirPruebas(loINSPECCIONES, this);
      }
    } // for
    // Unlike the per-row commands above, the keys (station, year, number) of all selected rows are
    // collected and sent to the DGT controller in one call.
    if (e.getActionCommand().compareTo(this.mcsDGTSubir) == 0) {
      IListaElementos loInspeccionesArray = new JListaElementos();
      for (int i = 0; i < plIndex.length && lbContinuar; i++) {
        this.moConsulta.moList.setIndex(plIndex[i]);
        String[] lasClave = new String[3];
        lasClave[0] = this.msCodEstacion;
        lasClave[1] = this.moConsulta.moList.getFields(28).getString();
        lasClave[2] = this.moConsulta.moList.getFields(0).getString();
        loInspeccionesArray.add(new JFilaDatosDefecto(lasClave));
      }
      this.getDGT().DGTSubir(loInspeccionesArray, this, null);
    }
    // Only the first selected row is used, whatever the size of the selection.
    if(e.getActionCommand().compareTo(this.mcsModificarBastidor) == 0) {
      this.moConsulta.moList.setIndex(plIndex[0]);
      JTEEINSPECCIONES loINSPECCIONES = JTEEINSPECCIONES.getTabla(moServer, this.msCodEstacion, this.moConsulta.moList.getFields(28).getString(), this.moConsulta.moList.getFields(0).getString());
      JPanelDGTModificarBastidor loPanel = new JPanelDGTModificarBastidor();
      loPanel.setDatos(loINSPECCIONES, this);
      JDatosGeneralesP.getDatosGenerales().mostrarEdicion(loPanel, loPanel);
    }

  }

  /**
   * Created on first use and then reused, so every DGT action on this screen shares one
   * controller.
   */
  public JDGTControlador getDGT() throws Exception {
    if (this.moDGT == null) {
      this.moDGT = new JDGTControlador();
    }
    return this.moDGT;
  }

  /**
   * The DGT buttons are added only when DGT is in use, and the test button needs test mode as
   * well. Its command "DGTPruebas" is the string actionPerformed matches, while "pruebas" is
   * passed as the second argument.
   */
  public void addBotones() throws Exception {
    JPanelGeneralBotones retValue = this.getParametros().getBotonesGenerales();
    retValue.getRefrescar().setVisible(false);
    retValue.getNuevo().setVisible(false);

    retValue.addBoton(new JBotonRelacionado(this.mcsInforme, this.mcsInforme, "/images/Print16.gif", this, "Informes"));
    retValue.addBoton(new JBotonRelacionado(this.mcsFichaAdicional, this.mcsFichaAdicional, "/images/Print16.gif", this, "Informes"));
    if(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isDGTUsa()) {
      retValue.addBotonPrincipal(new JBotonRelacionado(this.mcsDGTSubir, this.mcsDGTSubir, "/images/dgt.jpg", this));
      retValue.addBotonPrincipal(new JBotonRelacionado(this.mcsModificarBastidor, this.mcsModificarBastidor, "/images/dgt16.jpg", this));
      if(JDatosGeneralesP.getDatosGenerales().isPruebas()) {
        retValue.addBoton(new JBotonRelacionado("DGTPruebas", "pruebas", "/images/dgt.jpg", this, "Administrador"));
      }
    }
  }

}
