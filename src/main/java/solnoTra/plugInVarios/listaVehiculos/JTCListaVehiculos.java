/*
 * Builds and keeps an in-memory list of one day's vehicle inspections for a station. It reads them
 * from the inspections table named after a year, joined to MATRÍCULAS and TIPOS INSPECCIÓN, and
 * lets callers narrow the list with preset filters. crearSelectSimple must run first: it builds
 * both the main select and the attribute select that refrescar runs, and it sets the year that
 * hacer uses. refrescar reloads the rows, overwrites column 6 from matching inspection attributes,
 * rewrites the entry time as text, sorts and then notifies moForm. hacer writes or clears an
 * inspection's FINTRODUCMATRICULA in the database and copies it into the list, remembering the
 * last assignment for desHacer, and a Swing timer can call refrescar periodically.
 */
package solnoTra.plugInVarios.listaVehiculos;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.estructuraBD.JFieldDef;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEEINSPECCIONESATRIB;
import solnoTra.tablasExtend.JTEEMATRICULAS;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import java.util.Calendar;

import javax.swing.Timer;

import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTCListaVehiculos
    extends JSTabla
    implements IConsulta {


  /**
   * Milliseconds per second; setTiempoRefresco multiplies its seconds argument by this.
   */
  public static final int ONE_SECOND = 1000;
  private JSelect moSelect;
  private JSelect moSelectAtrib;
  /**
   * Year taken in crearSelectSimple; it picks the yearly inspections table there and in hacer, and
   * stays 0 until crearSelectSimple runs.
   */
  private int mlAno;
  private String msCodEstacion;
  /**
   * Set to the inspection number by a successful assignment in hacer and reset to null by any
   * clearing, so desHacer can undo only the latest assignment, and only once.
   */
  private String msUltInsp = null; //usado en deshacer

  // para refresco autom\u00e1tico
  private Timer timer;

  // al refrescar recibo un mensaje
  public ActionListener moForm;


  /**
   * Column positions in moList. They must follow the order of masNombres, malTipos and malTamanos
   * and of the addCampo calls in crearSelectSimple, since rows are filled by position.
   */
  static public final int lPosiMATRICULA = 0;
  static public final int lPosiNINSPEC = 1;
  static public final int lPosiHORAENTRADA = 2;
  static public final int lPosiFINTRODUCMATRICULA = 3;
  static public final int lPosiCODIGORESULTADO = 4;
  static public final int lPosiORDEN = 5;
  static public final int lPosiEsTallerSN = 6;
  static public final int lPosiCODIGOTIPOINSPECCION = 7;
  static public final int lPosiTIPOINSPECCION = 8;
  static public final int lPosiCODIGOMATRICULA = 9;
  static public final int lPosiNUMEROINSPECCION = 10;
  static public final int lPosiTIPOVEHICULO = 11;

  static public String msCTabla = "INSPECCIONES";
  /**
   * Equals the length of each of the three parallel column arrays below.
   */
  static public int mclNumeroCampos = 12;

  /**
   * Captions per column, indexed by the lPosi constants. Most reuse the source table's caption at
   * the same field index the select reads, e.g. position 2 takes inspections caption 25, the field
   * read for HORAENTRADA.
   */
  static public String[] masNombres = {
      JTEEMATRICULAS.masCaption[1],
      JTEEINSPECCIONES.masCaption[0],
      JTEEINSPECCIONES.masCaption[25],
      JTEEINSPECCIONES.masCaption[39],
      JTEEINSPECCIONES.masCaption[6],
      JTEEINSPECCIONES.masCaption[9],
      "Cita previa?",
      JTEEINSPECCIONES.masCaption[1],
      "Tipo inspecci\u00f3n",
      JTEEMATRICULAS.masCaption[0],
      JTEEINSPECCIONES.masCaption[43],
      JTEEMATRICULAS.masCaption[20]
  };

  /**
   * Column types in the same order. Position 2 gets type 0 and size 10 instead of the source
   * field's settings; it holds the text refrescar writes there, such as "09:05".
   */
  static public int[] malTipos = {
      JTEEMATRICULAS.malTipos[1],
      JTEEINSPECCIONES.malTipos[0],
      0,
      JTEEINSPECCIONES.malTipos[39],
      JTEEINSPECCIONES.malTipos[6],
      JTEEINSPECCIONES.malTipos[9],
      3,
      JTEEINSPECCIONES.malTipos[1],
      JTEETIPOSINSPECCION.malTipos[1],
      JTEEMATRICULAS.malTipos[0],
      JTEEINSPECCIONES.malTipos[43],
      JTEEMATRICULAS.malTipos[20]
  };

  static public int[] malTamanos = {
      JTEEMATRICULAS.malTamanos[1],
      JTEEINSPECCIONES.malTamanos[0],
      10,
      JTEEINSPECCIONES.malTamanos[39],
      JTEEINSPECCIONES.malTamanos[6],
      JTEEINSPECCIONES.malTamanos[9],
      0,
      JTEEINSPECCIONES.malTamanos[1],
      JTEETIPOSINSPECCION.malTamanos[1],
      JTEEMATRICULAS.malTamanos[0],
      JTEEINSPECCIONES.malTamanos[43],
      JTEEMATRICULAS.malTamanos[20]
  };

  /**
   * Position 0, the MATRICULA column, is passed to JListDatos as the list's main-field array.
   */
  static public int[] malCamposPrincipales = {
      0
  };

  /**
   * Creates the list over the given server with the column arrays above and registers this object
   * as a listener of its own list; the station code is kept for the lookups in hacer.
   */
  public JTCListaVehiculos(IServerServidorDatos poServidorDatos,
                           String psCodEstacion) {
    moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos,
                            malCamposPrincipales, malTamanos);
    moList.addListener(this);

    msCodEstacion = psCodEstacion;
  }

  /**
   * Delegates with a null server.
   */
  public JTCListaVehiculos(String psCodEstacion) {
    this(null, psCodEstacion);
  }

  public JFieldDef getNINSPEC() {
    return moList.getFields().get(lPosiNINSPEC);
  }

  public JFieldDef getHORAENTRADA() {
    return moList.getFields().get(lPosiHORAENTRADA);
  }

  public JFieldDef getFINTRODUCMATRICULA() {
    return moList.getFields().get(lPosiFINTRODUCMATRICULA);
  }

  public JFieldDef getCODIGORESULTADO() {
    return moList.getFields().get(lPosiCODIGORESULTADO);
  }

  public JFieldDef getORDEN() {
    return moList.getFields().get(lPosiORDEN);
  }

  public JFieldDef getEsTallerSN() {
    return moList.getFields().get(lPosiEsTallerSN);
  }

  public JFieldDef getCODIGOTIPOINSPECCION() {
    return moList.getFields().get(lPosiCODIGOTIPOINSPECCION);
  }

  public JFieldDef getCODIGOMATRICULA() {
    return moList.getFields().get(lPosiCODIGOMATRICULA);
  }

  public JFieldDef getMATRICULA() {
    return moList.getFields().get(lPosiMATRICULA);
  }

  public JFieldDef getNUMEROINSPECCION() {
    return moList.getFields().get(lPosiNUMEROINSPECCION);
  }

  /**
   * Always false; refrescar passes this in place of its pbPasarACache argument, so that argument
   * has no effect.
   */
  public boolean getPasarCache() {
    return false;
  }

  public JSelect getSelect() {
    return moSelect;
  }

  /**
   * Applies one change record by its modification type. Type 1 loads the record into the current
   * row and calls update(false), type 2 appends a new row first, and type 3 deletes the current
   * row; other types are ignored. Types 1 and 3 act on whichever row is current, so the list must
   * be positioned beforehand.
   */
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    switch (poFila.getTipoModif()) {
      // modificado
      case 1:
        moList.getFields().cargar(poFila);
        moList.update(false);
        break;
        // a\u00f1adido
      case 2:
        moList.addNew();
        moList.getFields().cargar(poFila);
        moList.update(false);
        break;
        // borrado
      case 3:
        moList.borrar(false);
        break;
      default:
        break;
    }

  }

  /**
   * Pads a clock value to two digits for the time text: 9 gives "09" and 14 stays "14".
   */
  private String get2Digitos(int plValor) {
    String lsResult = "";
    String lsValor = String.valueOf(plValor);
    if (lsValor.length() == 0)
      lsResult = "00";
    if (lsValor.length() == 1)
      lsResult = "0" + lsValor;
    if (lsValor.length() == 2)
      lsResult = lsValor;
    if (lsValor.length() > 2)
      lsResult = lsValor.substring(0, 1);
    return lsResult;
  }

  @Override
  public synchronized void refrescar(boolean pbPasarACache,
                                     boolean pbLimpiarCache) throws
      Exception {
    // moSelect is built only in crearSelectSimple, so that method must run before the first
    // refresh.
    moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);

    //rellamos a la tabla de atributos para los taller
    JTEEINSPECCIONESATRIB loInspA = new JTEEINSPECCIONESATRIB(moList.
        moServidor);

    // Loads the attribute rows chosen by moSelectAtrib, which uses the same date range as the main
    // list.
    loInspA.moList.recuperarDatosNoCacheNormal(moSelectAtrib);

    // Walks every row. When an attribute row matches the row's NINSPEC, its VALOR is copied into
    // column 6; otherwise column 6 keeps the value the select read.
    if (moList.moveFirst()) {
      // rellamos al refresco para cada fila
      do {

        // busco el atributo taller/electrico asociado al ninspecc
        if (loInspA.moList.buscar(0, 2, this.getNINSPEC().getString())) {
          this.getEsTallerSN().setValue(loInspA.getVALOR().getBoolean());
        }

        // modificamos HORAENTRADA para que salga con el formato correcto
        JDateEdu loDate = getHORAENTRADA().getDateEdu();
        // Replaces the full date-time with hour and minute text, e.g. 9:05 becomes "09:05". The
        // row is stored with update(false), so later filters and sorts see this text.
        getHORAENTRADA().setValue(get2Digitos(loDate.getHora())+":"+get2Digitos(loDate.getMinuto()));
        moList.update(false);
      }
      while (moList.moveNext());
    }
    // With the general setting on, the list is sorted by entry time and then sorted again by
    // ORDEN; otherwise only entry time is used.
    if (JDatosGeneralesP.getDatosGenerales().getListaVehiculosOrdenarORDEN()) {
      moList.ordenar(new int[]{lPosiHORAENTRADA}, true);
      moList.ordenar(new int[]{lPosiORDEN}, false);
    }
    else
      moList.ordenar(new int[]{lPosiHORAENTRADA}, true);
    // The form is notified with a null event, so its handler must not rely on the event argument.
    if (moForm!=null)
      moForm.actionPerformed(null);
  }

  @Override
  public JListDatos getList() {
    return moList;
  }

  /**
   * Builds the main select for the day held by a new JDateEdu: the table name depends on that
   * year, and MATRÍCULAS and TIPOS INSPECCIÓN are joined on their code fields. It also builds
   * moSelectAtrib for the same day, and calling it again rebuilds both selects.
   */
  public void crearSelectSimple(){
    JDateEdu loFecha = new JDateEdu();
    // ponemos hora, minuto, segundo a 0
    loFecha.setHora(0);
    loFecha.setMinuto(0);
    loFecha.setSegundo(0);
    // guardo el a\u00f1o para cuando haga select en ANO
    mlAno = loFecha.getAno();
    String lsInsp = JTEEINSPECCIONES.getNombreTabla(mlAno);
    moSelect = new JSelect(lsInsp);
    moSelect.getFrom().addTabla(new JSelectUnionTablas(1,
        lsInsp,
        "MATR\u00cdCULAS",
        new String[] {
        JTEEINSPECCIONES.getCODIGOMATRICULANombre()},
        new String[] {
        JTEEMATRICULAS.getCODIGOMATRICULANombre()}));
    moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
        lsInsp,
        "TIPOS INSPECCI\u00d3N",
        new String[] {
        JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre()},
        new String[] {
        JTEETIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre()}));
    // Fields are added in column order: position 6 reads inspections field 40, and the select
    // orders by field 25, the entry time.
    moSelect.addCampo("MATR\u00cdCULAS", JTEEMATRICULAS.masNombres[1]);
    moSelect.addCampo(lsInsp, JTEEINSPECCIONES.masNombres[0]);
    moSelect.addCampo(lsInsp, JTEEINSPECCIONES.masNombres[25]);
    moSelect.addCampo(lsInsp, JTEEINSPECCIONES.masNombres[39]);
    moSelect.addCampo(lsInsp, JTEEINSPECCIONES.masNombres[6]);
    moSelect.addCampo(lsInsp, JTEEINSPECCIONES.masNombres[9]);
    moSelect.addCampo(lsInsp, JTEEINSPECCIONES.masNombres[40]);
    moSelect.addCampo(lsInsp, JTEEINSPECCIONES.masNombres[1]);
    moSelect.addCampo("TIPOS INSPECCI\u00d3N", JTEETIPOSINSPECCION.masNombres[1]);
    moSelect.addCampo("MATR\u00cdCULAS", JTEEMATRICULAS.masNombres[0]);
    moSelect.addCampo(lsInsp, JTEEINSPECCIONES.masNombres[43]);
    moSelect.addCampo("MATR\u00cdCULAS", JTEEMATRICULAS.masNombres[20]);
    // ordenar siempre por HORAENTRADA
    moSelect.addCampoOrder(lsInsp,JTEEINSPECCIONES.masNombres[25]);

    JListDatosFiltroConj loFiltro =new JListDatosFiltroConj();
    // Keeps rows whose field 25 lies between midnight of loFecha and midnight of the next day. The
    // first bound is taken as a string before loFecha is moved forward one day.
    loFiltro.addCondicion(0,2,25,loFecha.toString());
    // hasta el d\u00eda siguiente
    loFecha.add(Calendar.DAY_OF_MONTH, 1);
    loFiltro.addCondicion(0,-1,25,loFecha.toString());
    loFiltro.inicializar(lsInsp, JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);
    moSelect.getWhere().addCondicion(0, loFiltro);
    // select para ATRIBUTOS del taller
    moSelectAtrib=JTEEINSPECCIONESATRIB.getSelectStatico();
    // Joins the attribute table to the yearly inspections table on NINSPEC, so the date conditions
    // on inspection fields can apply to the attribute rows.
    moSelectAtrib.getFrom().addTabla(new JSelectUnionTablas(0,
        "INSPECCIONESATRIB",
        lsInsp,
        new String[] {
        JTEEINSPECCIONESATRIB.getNINSPECNombre()},
        new String[] {
        JTEEINSPECCIONES.getNINSPECNombre()}));
    // filtro por las mismas fechas de inspecciones que la lista de veh\u00edculos
    loFiltro=loFiltro.Clone();
    // filtro por estaci\u00f3n activa, a\u00f1o activo y atributo de taller
    JListDatosFiltroConj loFiltro2 =new JListDatosFiltroConj();
    // Attribute columns 0, 1 and 3 must equal the station from getItv(), not msCodEstacion, then
    // the year and "4".
    loFiltro2.addCondicion(0, 0,new int [] {0,1,3}, new String [] {JDatosGeneralesP.getDatosGenerales().getItv(),String.valueOf(mlAno),String.valueOf(4)});
    loFiltro2.inicializar("INSPECCIONESATRIB", JTEEINSPECCIONESATRIB.malTipos, JTEEINSPECCIONESATRIB.masNombres);
    // loFiltro here is the result of Clone(), not the object already attached to the main select.
    moSelectAtrib.getWhere().addCondicion(0, loFiltro);
    moSelectAtrib.getWhere().addCondicion(0, loFiltro2);

  }
  /**
   * Shows rows with neither a result code nor an assignment date: it clears the filter, calls
   * filtrarNulo and adds equality-to-empty on both columns. The variants below call this, add
   * conditions and filter again.
   */
  public void verPendientes() {
    moList.getFiltro().Clear();
    moList.filtrarNulo();
    //le quito el asignado
    moList.getFiltro().addCondicion(0, 0,
                                    lPosiCODIGORESULTADO, "");
    moList.getFiltro().addCondicion(0,
                                    0, lPosiFINTRODUCMATRICULA, "");
    moList.filtrar();
  }

  /**
   * Adds ORDEN equal to "1" and, with operator -3, column 6 against "1", which the comment marks
   * as not workshop.
   */
  public void verPendientes1() {
    verPendientes();
    // orden normal
    moList.getFiltro().addCondicion(0,
                                    0, lPosiORDEN, "1");
    // y no taller
    moList.getFiltro().addCondicion(0,
                                    -3, lPosiEsTallerSN, "1");
    moList.filtrar();
  }

  /**
   * Adds a condition with operator 2 on ORDEN against "2", the priority order per the comment.
   */
  public void verPendientes2() {
    verPendientes();
    // orden prioritaria
    moList.getFiltro().addCondicion(0,
                                    2, lPosiORDEN, "2");
    moList.filtrar();
  }

  /**
   * Like verPendientes1, but column 6 must equal "1", the workshop rows.
   */
  public void verPendientesT() {
    verPendientes();
    // orden normal
    moList.getFiltro().addCondicion(0,
                                    0, lPosiORDEN, "1");
    // y taller
    moList.getFiltro().addCondicion(0,
                                    0, lPosiEsTallerSN, "1");
    moList.filtrar();
  }

  /**
   * Applies operator -3 against empty on both the result and the assignment date; the second
   * condition is added with first argument 1 instead of 0.
   */
  public void verHechos() {
    moList.getFiltro().Clear();
    moList.filtrarNulo();
    moList.getFiltro().addCondicion(0, -3,
                                    lPosiCODIGORESULTADO, "");
    moList.getFiltro().addCondicion(1,
                                    -3, lPosiFINTRODUCMATRICULA, "");
    moList.filtrar();
  }

  /**
   * carga todos los vehiculos que tienen la orden asignada pero a\u00fan no tienen resultado.
   */
  public void verHechosSinResultado() {
    // Result equal to empty, assignment date with operator -3 against empty: rows that have a date
    // but no result.
    moList.getFiltro().Clear();
    moList.filtrarNulo();
    moList.getFiltro().addCondicion(0, 0,
                                    lPosiCODIGORESULTADO, "");
    moList.getFiltro().addCondicion(0,
                                    -3,lPosiFINTRODUCMATRICULA, "");
    moList.filtrar();
  }


  /**
   * inicia el refresco de la lista de vehiculos, siendo su periodo de refresco 20_000 ms = 20 segundo.
   * Se puede cambiar el tiempo de refresco con el metodo {@link #setTiempoRefresco}.
   */
  public void lanzarRefrescoAutomatico() {
    // The Swing timer fires on the event dispatch thread every 20 000 ms.
    timer = new Timer(20000, new TimerListener());
    timer.start();
  }

  /**
   * timer para refrescar automaticamente
   */
  class TimerListener
      implements ActionListener {

    /**
     * Errors from refrescar are logged with JDepuracion, so a failed refresh does not propagate
     * out of the timer event.
     */
    public void actionPerformed(ActionEvent evt) {

      try {
        refrescar(false, false);
      }
      catch (Exception ex) {
        JDepuracion.anadirTexto(getClass().getName(), ex);
      }

    }

  }

  /**
   * Stops any running timer and starts a new one with a delay of plSegundos times ONE_SECOND; for
   * example, 30 gives 30 000 ms. It also works if lanzarRefrescoAutomatico was never called.
   */
  public void setTiempoRefresco(int plSegundos) {

    if (timer != null)
      timer.stop();
    timer = new Timer(plSegundos * ONE_SECOND, new TimerListener());
    timer.start();
  }

  /** Asigna la FINTRODUCMATRICULA de la inspecci\u00f3n indicada, o la quita si poFecha es nulo.
   *  @param psInsp es el numero de inspeccion que se desea hacer.
   */
  public synchronized void hacer(String psInsp,
                                 JDateEdu poFecha) throws Exception {
    // busco la inspecci\u00f3n de la lista
    JTEEINSPECCIONES loInsp = new JTEEINSPECCIONES(moList.moServidor,msCodEstacion,mlAno);
    // Reads from the database the inspection whose column 0 equals psInsp, in the station's table
    // for mlAno.
    loInsp.recuperarFiltradosNormal(new JListDatosFiltroElem(0,0, psInsp),false);

    // An unknown number ends in the "no existe" exception.
    if (loInsp.moList.moveFirst()) {
      // si existe la coloco la fecha
      if (poFecha==null) {
        // Clearing is allowed whatever the current state and forgets the last assignment, so
        // desHacer cannot undo it again.
        loInsp.getFINTRODUCMATRICULA().setValue("");
        msUltInsp = null;
      }
      else {
        // Assigns only when both fields are empty; an inspection with a date or a result is
        // treated as already assigned.
        if (loInsp.getFINTRODUCMATRICULA().isVacio() && loInsp.getCODIGORESULTADO().isVacio()) {
          loInsp.getFINTRODUCMATRICULA().setValue(poFecha);
          msUltInsp = psInsp;
        }
        else {
          // si ya esta asignada lanzo excepcion
          refrescar(false, false);
          // The list is refreshed before throwing, so it shows the assignment already stored.
          throw new Exception("Inspecci\u00f3n ya asignada");
        }
      }
      // update(true) saves the change. Only on success is the list row with this NINSPEC updated,
      // and if that row is absent the list stays as it is until the next refresh; otherwise the
      // result's message is thrown.
      IResultado loResult = loInsp.moList.update(true);
      if (loResult.getBien()) {
        // me coloco en la fila de la lista y actualizo
        if (this.moList.buscar(0, lPosiNINSPEC, psInsp))
        {
          getFINTRODUCMATRICULA().setValue(loInsp.getFINTRODUCMATRICULA().getString());
          moList.update(false);
        }
      }
      else
        throw new Exception(loResult.getMensaje());
    }
    else
      throw new Exception("Inspecci\u00f3n "+psInsp+" no existe");
  }

  /** ejecuta hacer() para anular su ultima accion
   *  */
  public synchronized void desHacer() throws Exception {
    // Undo works once after each successful assignment, because hacer with null clears msUltInsp.
    if (msUltInsp == null)
      throw new Exception("No se puede deshacer mas de una inspecci\u00f3n");
    hacer(msUltInsp, null);
  }

  /** ejecuta hacer() para anular la asignaci\u00f3n de la inspecci\u00f3n indicada.
   *  */
  public synchronized void desHacer(String psInsp) throws Exception {
    // Clears the given inspection's date through hacer, which also resets msUltInsp.
    if (psInsp==null)
      throw new Exception("No se puede deshacer una inspecci\u00f3n nula");
    hacer(psInsp, null);
  }

}
