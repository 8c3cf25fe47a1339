/*
 * Drives a grid of expediente rows read through a JCExpedientesFecha query and lets the user edit,
 * re-date or print the selected ones. The constructor builds the query, sets up the buttons and
 * the window title, and adds three row-colouring rules whose comparison values come from auxiliary
 * records. Editing and every action button first position the query list on a row, then load the
 * matching JTEEEXPEDIENTES by the row's column 1 code. The date buttons go through cambiarFecha,
 * which opens a modal dialog, writes the chosen date and observations back, saves with
 * update(true) and refreshes the grid through datosactualizados. Adding and deleting always throw.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JCExpedientesFecha;
import solnoTra.forms.JFormExpedientesFecha;
import solnoTra.forms.JPanelEXPEDIENTES;
import solnoTra.forms.JPanelEXPEDIENTESPrincipal;
import solnoTra.impresion.JImpExpediente;
import solnoTra.tablasExtend.JTEEAUXILIARES;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tablasExtend.dgt.JDGTControlador;

import java.awt.Color;
import java.awt.Frame;

import utiles.JComunicacion;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.ColorCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JPanelGeneralBotones;
import utilesGUIx.formsGenericos.JT2GENERALBASE;
import utilesGUIx.formsGenericos.JT2GENERALBASEModelo;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.colores.JPanelGenericoColores;
import utilesGUIx.plugin.JPlugInContexto;

/**
 * Grid controller whose rows come from moConsulta; the base class calls back into editar,
 * actionPerformed and datosactualizados.
 */
public class JT2EXPEDIENTESARCHIVOS
    extends JT2GENERALBASE {

  /**
   * Shared cursor for the grid: editar and actionPerformed call setIndex on its list before
   * reading columns 0 and 1 of the current row.
   */
  private JCExpedientesFecha moConsulta;
  private IServerServidorDatos moServer;
  private String msFecha1;
  private String msFecha2;
  private String msAnyo;
  private String msMatricula;
  private IFilaDatos moFilaDatosRelac;
  private String msNomTabRelac = "";

  /**
   * Passed unchanged into every JTEEEXPEDIENTES built here, and returned by getCodEst.
   */
  private final String msCodEst;
  /**
   * Created lazily by getDGT and then reused.
   */
  private JDGTControlador moDGT;
  private JPanelEXPEDIENTESPrincipal moForm;

  /**
   * Each caption is also the action command: actionPerformed compares e.getActionCommand() with
   * these same strings, ignoring case, so editing a caption also changes what the button triggers.
   */
  static private final String mcsFechaValidez = "<html><center>Fecha<br>Validez</center></html>";
  private static final String mcsFechaImpresion = "<html><center>Fecha<br>Impresi\u00f3n</center></html>";
  private static final String mcsFechaRevision = "<html><center>Fecha<br>Revisi\u00f3n</center></html>";
  private static final String mcsFechaRechazo = "<html><center>Fecha<br>Rechazo</center></html>";
  private static final String mcsFechaRequerimiento = "<html><center>Fecha<br>Requerim.</center></html>";
  private static final String mcsFechaArchivado = "<html><center>Fecha<br>Archivado</center></html>";
  private static final String mcsImprimirSolicitud = "<html><center>Imprimir<br>solicitud</center></html>";
  private static final String mcsFechaResuelto = "<html><center>Fecha<br>Resuelto</center></html>";

  public JT2EXPEDIENTESARCHIVOS(IServerServidorDatos poServidorDatos, String psCodEst, String psAnyo,
                                IMostrarPantalla poMostrarPantalla) throws Exception {
    moServer = poServidorDatos;
    msCodEst = psCodEst;
    msAnyo = psAnyo;
    moConsulta = new JCExpedientesFecha(poServidorDatos);
    // The simple select must exist before the colour rules below, because they call inicializar on
    // this query's list.
    moConsulta.crearSelectSimple();
    this.addBotones();
    // getLongitudCampos returns null in this class.
    moParametros.setLongitudCampos(this.getLongitudCampos());

    String lsTitul = "";
    // The title depends on msMatricula; when it is null the two date fields are joined into the
    // text instead.
    if (msMatricula != null) {
      lsTitul = "Expedientes de matr\u00edcula " + msMatricula;
    } else {
      lsTitul = "Expedientes entre fechas " + msFecha1 + " - " + msFecha2;
    }
    moParametros.setNombre("Expedientes");
    moParametros.setTitulo(lsTitul);
    this.getParametros().setMostrarPantalla(poMostrarPantalla);
    this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());

    //Valores auxiliares con los que se colorean las filas
    JTEEAUXILIARES loAux1 = JTEEAUXILIARES.getTabla(String.valueOf(4), moServer);
    // Field 3 of the auxiliary record with key "4" becomes the value for the orange rule; records
    // "3" and "2" feed the red and blue rules.
    String lsExtrav = loAux1.getField(3).getString();
    JTEEAUXILIARES loAux2 = JTEEAUXILIARES.getTabla(String.valueOf(3), moServer);
    String lsPrest = loAux2.getField(3).getString();
    JTEEAUXILIARES loAux3 = JTEEAUXILIARES.getTabla(String.valueOf(2), moServer);
    String lsSolic = loAux3.getField(3).getString();

    // Each rule matches rows whose column 23 equals one auxiliary value and paints them in one
    // colour: lsPrest red, lsExtrav orange, lsSolic blue.
    JListDatosFiltroConj loElem = new JListDatosFiltroConj();
    loElem.addCondicion(0, 0, 23, lsPrest);
    // Binds the filter to the query's list so that column 23 refers to that list's fields.
    loElem.inicializar(this.moConsulta.getList());
    ((JPanelGenericoColores) (this.getParametros().getColoresTabla())).addCondicion(loElem, null,
      new ColorCZ(Color.red.getRGB()));

    loElem = new JListDatosFiltroConj();
    loElem.addCondicion(0, 0, 23, lsExtrav);
    loElem.inicializar(this.moConsulta.getList());
    ((JPanelGenericoColores) (this.getParametros().getColoresTabla())).addCondicion(loElem, null,
      new ColorCZ(Color.orange.getRGB()));

    loElem = new JListDatosFiltroConj();
    loElem.addCondicion(0, 0, 23, lsSolic);
    loElem.inicializar(this.moConsulta.getList());
    ((JPanelGenericoColores) (this.getParametros().getColoresTabla())).addCondicion(loElem, null,
      new ColorCZ(Color.blue.getRGB()));
  }

  public JCExpedientesFecha getConsulta0() {
    return moConsulta;
  }

  /**
   * Turns off delete, new and refresh, turns on edit, and adds the seven date buttons as main
   * buttons. The print button is added with the group argument "Informes", while the date buttons
   * pass an empty string.
   */
  public void addBotones() {
    JPanelGeneralBotones loP = this.getParametros().getBotonesGenerales();
    loP.getBorrar().setActivo(false);
    loP.getNuevo().setActivo(false);
    loP.getRefrescar().setActivo(false);
    loP.getEditar().setActivo(true);
    loP.addBotonPrincipal(new JBotonRelacionado(JT2EXPEDIENTESARCHIVOS.mcsFechaResuelto,
                                                JT2EXPEDIENTESARCHIVOS.mcsFechaResuelto, "/images/Bookmarks16.gif", this, ""));
    loP.addBotonPrincipal(new JBotonRelacionado(JT2EXPEDIENTESARCHIVOS.mcsFechaValidez, JT2EXPEDIENTESARCHIVOS.mcsFechaValidez,
      "/images/Bookmarks16.gif", this, ""));
    loP.addBotonPrincipal(new JBotonRelacionado(JT2EXPEDIENTESARCHIVOS.mcsFechaImpresion,
                                                JT2EXPEDIENTESARCHIVOS.mcsFechaImpresion, "/images/Bookmarks16.gif",
                                                this, ""));
    loP.addBotonPrincipal(new JBotonRelacionado(JT2EXPEDIENTESARCHIVOS.mcsFechaRevision,
                                                JT2EXPEDIENTESARCHIVOS.mcsFechaRevision, "/images/Bookmarks16.gif", this, ""));
    loP.addBotonPrincipal(new JBotonRelacionado(JT2EXPEDIENTESARCHIVOS.mcsFechaRechazo,
                                                JT2EXPEDIENTESARCHIVOS.mcsFechaRechazo, "/images/Bookmarks16.gif", this, ""));
    loP.addBotonPrincipal(new JBotonRelacionado(JT2EXPEDIENTESARCHIVOS.mcsFechaRequerimiento,
                                                JT2EXPEDIENTESARCHIVOS.mcsFechaRequerimiento,
                                                "/images/Bookmarks16.gif", this, ""));
    loP.addBotonPrincipal(new JBotonRelacionado(JT2EXPEDIENTESARCHIVOS.mcsFechaArchivado,
                                                JT2EXPEDIENTESARCHIVOS.mcsFechaArchivado, "/images/Bookmarks16.gif", this, ""));
    loP.addBoton(new JBotonRelacionado(JT2EXPEDIENTESARCHIVOS.mcsImprimirSolicitud, JT2EXPEDIENTESARCHIVOS.mcsImprimirSolicitud,
      "/images/Print16.gif", this, "Informes"));
  }

  /**
   * Not thread-guarded; the first call creates the controller and later calls return the same
   * instance.
   */
  public JDGTControlador getDGT() throws Exception {
    if (moDGT == null) {
      moDGT = new JDGTControlador();
    }
    return moDGT;
  }

  public void mostrarFormPrinci() throws Exception {
    // The form is kept in moForm and shown at 530 by 300 with mode 2.
    moForm = new JPanelEXPEDIENTESPrincipal();
    moForm.setDatos(this);
    ( (JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).mostrarFormPrinci(
        this.moForm, 530, 300, 2);
  }

  public void valoresDefecto(JSTabla poTabla) throws Exception {
  }

  public IConsulta getConsulta() {
    return moConsulta;
  }

  public JCExpedientesFecha getConsultaO() {
    return moConsulta;
  }

  public void anadir() throws Exception {
    // Always fails, so new expedientes cannot be created from this grid.
    throw new Exception("No implementada esta funci\u00f3n, solo desde Expedientes por fecha");

  }

  public void borrar(int plIndex) throws Exception {
    throw new Exception("No implementada esta funci\u00f3n, solo desde GestITV");

  }

  public void editar(int plIndex) throws Exception {
    // Positions the list first, so getField(0) and getField(1) below read the row being edited.
    moConsulta.moList.setIndex(plIndex);
    JTEEEXPEDIENTES loExp = new JTEEEXPEDIENTES( ((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer, msCodEst,
                                                moConsulta.getField(0).getInteger());
    // The expediente table is built with column 0 of the grid row as an integer and filtered on
    // its field 0 equal to the row's column 1 string.
    loExp.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0,
      moConsulta.getField(1).getString()), false);
    // No first row means the filter found nothing, for example because the grid data is older than
    // the database.
    if (loExp.moList.moveFirst()) {
      JPanelEXPEDIENTES loPanel = new JPanelEXPEDIENTES();
      loPanel.setDatos(loExp, this, null, false);
      ( (JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).mostrarEdicion(loPanel, loPanel);
    }
    else {
      throw new Exception("Expediente no existe (pulsar refrescar)");
    }

  }

  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    boolean lbContinuar = true;
    // An empty selection throws at once, before any expediente is loaded.
    if (plIndex.length <= 0) {
      lbContinuar = false;
      throw new Exception("No existe ninguna fila seleccionada");
    }
    JTEEEXPEDIENTES loExp;
    // Each selected row is handled on its own. If three rows are selected and "Fecha Revisión" is
    // pressed, the date dialog opens three times, each time for field 8 of a different expediente.
    for (int i = 0; i < plIndex.length && lbContinuar; i++) {
      moConsulta.moList.setIndex(plIndex[i]);
      // These reads depend on the setIndex just above; without it every pass would use the same
      // row.
      String lsCodigo = moConsulta.moList.getFields().get(1).getString();
      loExp = new JTEEEXPEDIENTES(( (JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).getServer(), msCodEst,
    moConsulta.moList.getFields().get(0).getInteger());
      loExp.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, lsCodigo), false);

      // Command-to-field map: Impresión 14, Resuelto 12, Validez 7, Revisión 8, Rechazo 13,
      // Requerimiento 9, Archivado 11. A command that matches none of them leaves the loaded
      // expediente untouched.
      if (e.getActionCommand().equalsIgnoreCase(JT2EXPEDIENTESARCHIVOS.mcsFechaImpresion)) {
        this.cambiarFecha(14, loExp);
      }
      else if (e.getActionCommand().equalsIgnoreCase(JT2EXPEDIENTESARCHIVOS.mcsFechaResuelto)) {

        this.cambiarFecha(12, loExp);
      }

      else if (e.getActionCommand().equalsIgnoreCase(JT2EXPEDIENTESARCHIVOS.mcsFechaValidez)) {
        this.cambiarFecha(7, loExp);
      }
      else if (e.getActionCommand().equalsIgnoreCase(JT2EXPEDIENTESARCHIVOS.mcsFechaRevision)) {
        this.cambiarFecha(8, loExp);
      }
      else if (e.getActionCommand().equalsIgnoreCase(JT2EXPEDIENTESARCHIVOS.mcsFechaRechazo)) {
        this.cambiarFecha(13, loExp);
      }
      else if (e.getActionCommand().equalsIgnoreCase(JT2EXPEDIENTESARCHIVOS.mcsFechaRequerimiento)) {
        this.cambiarFecha(9, loExp);
      }
      else if (e.getActionCommand().equalsIgnoreCase(JT2EXPEDIENTESARCHIVOS.mcsFechaArchivado)) {
        this.cambiarFecha(11, loExp);
      }

      else if (e.getActionCommand().equalsIgnoreCase(JT2EXPEDIENTESARCHIVOS.mcsImprimirSolicitud)) {
        JImpExpediente loExpInf = new JImpExpediente();

        // Sets the destination to 1 and runs comprobarVariosNOSERVIDOR, then prints the expediente
        // together with its inspección.
        loExpInf.setDestino(1);
        loExpInf.comprobarVariosNOSERVIDOR();
        loExpInf.ImprimirExpediente(loExp, loExp.getInspeccion(),
                                    0);
       }
    }
  }

  public String getCodEst() {
    return msCodEst;
  }

  public void datosactualizados(IFilaDatos poFila) throws Exception {
    // Reloads the whole grid; poFila is not used.
    this.refrescar();
  }

  public int[] getLongitudCampos() {
    return null;
  }

  /**
   * lPosiFecha is a field index in the expediente's list. poExp must already be filtered to one
   * expediente, because only its first row is read and saved.
   */
  public void cambiarFecha(int lPosiFecha, JTEEEXPEDIENTES poExp) throws Exception {
    JTEEEXPEDIENTES loExp = poExp;

      if (loExp.moList.moveFirst()) {
        JComunicacion loFecha = new JComunicacion();

        JComunicacion loObservaciones = new JComunicacion();
        // The dialog starts empty when the field is empty; otherwise it gets the stored date
        // formatted as dd/MM/yyyy.
        if (loExp.moList.getFields().get(lPosiFecha).isVacio()) {
          loFecha.moObjecto = "";
        }
        else {
          loFecha.moObjecto = loExp.moList.getFields().get(lPosiFecha).getDateEdu().msFormatear("dd/MM/yyyy");
        }
        // The observations are looked up by the field's name, so each date column has its own
        // note.
        loObservaciones.moObjecto = loExp.getObservacionesDeFecha(loExp.moList.getFields().get(lPosiFecha).getNombre());

        // A throwaway Frame owns the modal dialog. The finally block disposes of it even if show
        // throws.
        Frame loOwner = new Frame();
        JFormExpedientesFecha loFormFecha = new JFormExpedientesFecha(loOwner, true, loExp.moList.getFields().get(lPosiFecha).getNombre(),loFecha,loObservaciones);

        try {
          loFormFecha.show();
        } finally {
          loOwner.dispose();
        }

        // A null moObjecto after the dialog closes skips the save and the refresh.
        if (loFecha.moObjecto != null) {
          loExp.moList.getFields().get(lPosiFecha).setValue(loFecha.moObjecto);
          loExp.setObservacionesFecha(loExp.moList.getFields().get(lPosiFecha).getNombre(), loObservaciones.moObjecto.toString());
          // Fields are validated before update(true). A failed IResultado becomes an exception, so
          // the grid is not refreshed when the save fails.
          loExp.validarCampos();
          IResultado loResul = loExp.moList.update(true);
          if (loResul.getBien() == false) {
            throw new Exception(loResul.getMensaje());
          }
          this.datosactualizados(loExp.moList.moFila());
        }
      }
      else {
        throw new Exception("Expediente no existe (pulsar refrescar)");
      }
  }

}
