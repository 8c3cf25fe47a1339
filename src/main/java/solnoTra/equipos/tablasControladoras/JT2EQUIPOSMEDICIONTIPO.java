/*
 * Drives the list of measurement-equipment types on top of the generic JT2GENERALBASE2 grid. The
 * moConsulta query feeds the grid, and its current index is moved to the chosen row before the
 * type code is read from it. Adding and editing each build a new JTEEEQUIPOSMEDICIONTIPO on
 * moServer and open a JPanelEQUIPOSMEDICIONTIPO for it. Deleting rebuilds the row from its single
 * key, deletes it, and reports it to the base class. A parent table can filter the select, but no
 * defaults are copied into new rows.
 */
package solnoTra.equipos.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import velmeZa.tablas.JTEQUIPOSMEDICIONTIPO;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.consultas.JTFORMEQUIPOSMEDICIONTIPO;
import solnoTra.equipos.forms.JPanelEQUIPOSMEDICIONTIPO;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONTIPO;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;

/**
 * <p>T2 de la tabla: EQUIPOSMEDICIONTIPO</p>
 */
public class JT2EQUIPOSMEDICIONTIPO extends JT2GENERALBASE2 {

  /**
   * The grid's query. Its moList index is set by borrar, editar and actionPerformed before
   * CODIGOEQUIPOTIPO is read from it.
   */
  private final JTFORMEQUIPOSMEDICIONTIPO moConsulta;
  private final IServerServidorDatos moServer;
  private IFilaDatos moFilaDatosRelac;
  private String msNomTabRelac = "";

  public JT2EQUIPOSMEDICIONTIPO(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
    moServer = poServidorDatos;
    moConsulta = new JTFORMEQUIPOSMEDICIONTIPO(poServidorDatos);
    // Builds an unfiltered select. The four-argument constructor replaces it through
    // setTablaRelacionada.
    moConsulta.crearSelectSimple();
    addBotones();
    moParametros.setLongitudCampos(getLongitudCampos());
    moParametros.setNombre(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICIONTIPO"));
    getParametros().setMostrarPantalla(poMostrarPantalla);
    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
  }

  public JT2EQUIPOSMEDICIONTIPO(IServerServidorDatos poServer, IMostrarPantalla poMostrar,
          String psNomTabRelac, IFilaDatos poDatosRelac) {
    // The delegated constructor must run first so that moConsulta exists before crearSelect uses
    // it.
    this(poServer, poMostrar);
    setTablaRelacionada(psNomTabRelac, poDatosRelac);
  }

  @Override
  public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac) {

    msNomTabRelac = psNomTabRelac;
    moFilaDatosRelac = poDatosRelac;
    // Rebuilds the query's select from the parent table name and row.
    moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
  }

  @Override
  public IConsulta getConsulta() {
    return moConsulta;
  }

  /**
   * Se muestra el formulario principal
   *
   * @throws Exception Error
   */
  public void mostrarFormPrinci() throws Exception {
    getParametros().getMostrarPantalla().mostrarFormPrinci(this, 530, 300);
  }

  @Override
  public void anadir() throws Exception {
    JTEEEQUIPOSMEDICIONTIPO loEQUIPOSMEDICIONTIPO = new JTEEEQUIPOSMEDICIONTIPO(moServer);
    // The new row starts in insert mode. valoresDefecto adds nothing to it, so the panel opens
    // with empty fields.
    loEQUIPOSMEDICIONTIPO.moList.addNew();
    valoresDefecto(loEQUIPOSMEDICIONTIPO);

    JPanelEQUIPOSMEDICIONTIPO loPanel = new JPanelEQUIPOSMEDICIONTIPO();
    loPanel.setDatos(loEQUIPOSMEDICIONTIPO, this, moConsulta);
    getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador) loPanel, (Object) loPanel);

  }

  @Override
  public void valoresDefecto(JSTabla poTabla) throws Exception {

  }

  @Override
  public void borrar(int plIndex) throws Exception {
    moConsulta.moList.setIndex(plIndex);

    JTEEEQUIPOSMEDICIONTIPO loEQUIPOSMEDICIONTIPO = new JTEEEQUIPOSMEDICIONTIPO(moServer);

    loEQUIPOSMEDICIONTIPO.moList.addNew();
    ((JTEQUIPOSMEDICIONTIPO) loEQUIPOSMEDICIONTIPO).getCODIGOEQUIPOTIPO().setValue(moConsulta.moList.getFields(JTFORMEQUIPOSMEDICIONTIPO.lPosiCODIGOEQUIPOTIPO).getValue());

    // The new row is committed into the list and marked as unmodified. It is cloned before borrar,
    // so the copy survives the delete.
    loEQUIPOSMEDICIONTIPO.moList.update(false);
    loEQUIPOSMEDICIONTIPO.moList.moFila().setTipoModif(0);
    IFilaDatos loFila = (IFilaDatos) loEQUIPOSMEDICIONTIPO.moList.moFila().clone();

    IResultado loResult = loEQUIPOSMEDICIONTIPO.borrar();
    // On failure, the server's message is thrown and the grid is not notified. On success, the
    // clone is marked with type 3 and passed to datosactualizados.
    if (!loResult.getBien()) {
      throw new Exception(loResult.getMensaje());
    } else {
      loFila.setTipoModif(3);
      datosactualizados(loFila);
    }
  }

  /**
   * Edicion de datos de una fila (ergo un registro)
   */
  public void editar(int plIndex) throws Exception {
    moConsulta.moList.setIndex(plIndex);

    JTEEEQUIPOSMEDICIONTIPO loEQUIPOSMEDICIONTIPO = new JTEEEQUIPOSMEDICIONTIPO(moServer);

    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    // Campo de la clave: codigo de tipo de equipo
    int[] loListaCampos = {0};
    // The single key value is read as a string and pairs with field index 0 in the filter.
    String[] loListaValores = {moConsulta.moList.getFields(JTFORMEQUIPOSMEDICIONTIPO.lPosiCODIGOEQUIPOTIPO).getString()};
    loFiltro.addCondicion(0, 0, loListaCampos, loListaValores);
    // Loads only the rows that match the selected type code, which the panel then edits.
    loEQUIPOSMEDICIONTIPO.recuperarFiltrados(loFiltro, false, false);

    valoresDefecto((JTEEEQUIPOSMEDICIONTIPO) loEQUIPOSMEDICIONTIPO);

    JPanelEQUIPOSMEDICIONTIPO loPanel = new JPanelEQUIPOSMEDICIONTIPO();
    loPanel.setDatos(loEQUIPOSMEDICIONTIPO, this, moConsulta);
    getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador) loPanel, (Object) loPanel);

  }

  public String getNombre() {
    return ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICIONTIPO");
  }

  public int[] getLongitudCampos() {
    // The array is sized to the query's field count. Every column set here gets width 80, and any
    // others keep 0.
    int[] loInt = new int[JTFORMEQUIPOSMEDICIONTIPO.mclNumeroCampos];

    loInt[JTFORMEQUIPOSMEDICIONTIPO.lPosiCODIGOEQUIPOTIPO] = 80;
    loInt[JTFORMEQUIPOSMEDICIONTIPO.lPosiESEMISION] = 80;
    loInt[JTFORMEQUIPOSMEDICIONTIPO.lPosiESDIESEL] = 80;
    loInt[JTFORMEQUIPOSMEDICIONTIPO.lPosiESGS] = 80;
    loInt[JTFORMEQUIPOSMEDICIONTIPO.lPosiESGC] = 80;
    loInt[JTFORMEQUIPOSMEDICIONTIPO.lPosiSOLOMOTOS] = 80;
    loInt[JTFORMEQUIPOSMEDICIONTIPO.lPosiTODOSMENOSMOSOS] = 80;
    loInt[JTFORMEQUIPOSMEDICIONTIPO.lPosiTODOSMENOSREMOLQUES] = 80;
    loInt[JTFORMEQUIPOSMEDICIONTIPO.lPosiESRUIDOSN] = 80;
    return loInt;
  }

  //Comandos
  @Override
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    int p = 0;

    // An empty selection throws. Otherwise each index is set in turn, so the last one given stays
    // as the current row.
    if (plIndex.length > 0) {
      for (p = 0; p < plIndex.length; p++) {
        moConsulta.moList.setIndex(plIndex[p]);
      }
    } else {
      throw new Exception("No existe una fila actual");
    }
  }

  public void addBotones() {
    getParametros().getBotonesGenerales();
  }

}
