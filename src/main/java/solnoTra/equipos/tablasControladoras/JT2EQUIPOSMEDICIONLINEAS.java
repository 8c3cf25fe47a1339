/*
 * Drives the list of measurement-equipment lines on top of the generic JT2GENERALBASE2 grid. The
 * moConsulta query feeds the grid, and its current index is moved to the chosen row before any key
 * is read from it. Adding and editing each build a new JTEEEQUIPOSMEDICIONLINEAS on moServer, fill
 * it, and open a JPanelEQUIPOSMEDICIONLINEAS. Deleting rebuilds the row from its three key fields,
 * deletes through that table, and reports the row to the base class. When opened from a parent
 * table, the select is filtered by the parent row, and new rows get the parent's first field
 * copied into the matching key.
 */
package solnoTra.equipos.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import velmeZa.tablas.JTEQUIPOSMEDICIONLINEAS;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.consultas.JTFORMEQUIPOSMEDICIONLINEAS;
import solnoTra.equipos.forms.JPanelEQUIPOSMEDICIONLINEAS;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONLINEAS;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;

/**
 * <p>T2 de la tabla: EQUIPOSMEDICIONLINEAS</p>
 */
public class JT2EQUIPOSMEDICIONLINEAS extends JT2GENERALBASE2 {

  /**
   * The grid's query. Its moList index is set by borrar, editar and actionPerformed before key
   * fields are read from it.
   */
  private final JTFORMEQUIPOSMEDICIONLINEAS moConsulta;
  private final IServerServidorDatos moServer;
  private IFilaDatos moFilaDatosRelac;
  /**
   * The parent table name. Empty means no parent, and valoresDefecto then fills nothing.
   */
  private String msNomTabRelac = "";

  public JT2EQUIPOSMEDICIONLINEAS(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
    moServer = poServidorDatos;
    moConsulta = new JTFORMEQUIPOSMEDICIONLINEAS(poServidorDatos);
    // Builds an unfiltered select. The four-argument constructor replaces it through
    // setTablaRelacionada.
    moConsulta.crearSelectSimple();
    addBotones();
    moParametros.setLongitudCampos(getLongitudCampos());
    moParametros.setNombre(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICION_LINEAS"));
    getParametros().setMostrarPantalla(poMostrarPantalla);
    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
  }

  public JT2EQUIPOSMEDICIONLINEAS(IServerServidorDatos poServer, IMostrarPantalla poMostrar,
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
    // Rebuilds the query's select from the parent table name and row, so the grid shows the lines
    // tied to that parent.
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
    JTEEEQUIPOSMEDICIONLINEAS loEQUIPOSMEDICIONLINEAS = new JTEEEQUIPOSMEDICIONLINEAS(moServer);
    // addNew comes before valoresDefecto because, going by its comment, that method only fills
    // keys while the list is in insert mode (2).
    loEQUIPOSMEDICIONLINEAS.moList.addNew();
    valoresDefecto(loEQUIPOSMEDICIONLINEAS);

    JPanelEQUIPOSMEDICIONLINEAS loPanel = new JPanelEQUIPOSMEDICIONLINEAS();
    loPanel.setDatos(loEQUIPOSMEDICIONLINEAS, this, moConsulta);
    getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador) loPanel, (Object) loPanel);

  }

  @Override
  public void valoresDefecto(JSTabla poTabla) throws Exception {

    // En modo alta (2) se rellena la clave ajena con la fila de la tabla relacionada
    if (poTabla.moList.getModoTabla() == 2 && msNomTabRelac != null && !msNomTabRelac.equals("")) {
      // Example: from EQUIPOSLINEAS, the parent's field 0 goes into field 1, the line code. From
      // EQUIPOSMEDICION, it goes into field 0. Any other name leaves both fields untouched.
      if (msNomTabRelac.equals("EQUIPOSLINEAS")) {
        poTabla.moList.getFields(1).setValue(moFilaDatosRelac.msCampo(0));

      }
      if (msNomTabRelac.equals("EQUIPOSMEDICION")) {
        poTabla.moList.getFields(0).setValue(moFilaDatosRelac.msCampo(0));

      }
    } 
  }

  @Override
  public void borrar(int plIndex) throws Exception {
    moConsulta.moList.setIndex(plIndex);

    JTEEEQUIPOSMEDICIONLINEAS loEQUIPOSMEDICIONLINEAS = new JTEEEQUIPOSMEDICIONLINEAS(moServer);

    // The row is not read from the server. It is built from the three key fields of the selected
    // grid row: equipment, line and start date.
    loEQUIPOSMEDICIONLINEAS.moList.addNew();
    ((JTEQUIPOSMEDICIONLINEAS) loEQUIPOSMEDICIONLINEAS).getCODIGOEQUIPOMEDICION().setValue(moConsulta.moList.getFields(JTFORMEQUIPOSMEDICIONLINEAS.lPosiCODIGOEQUIPOMEDICION).getValue());
    ((JTEQUIPOSMEDICIONLINEAS) loEQUIPOSMEDICIONLINEAS).getCODIGOEQUIPOLINEA().setValue(moConsulta.moList.getFields(JTFORMEQUIPOSMEDICIONLINEAS.lPosiCODIGOEQUIPOLINEA).getValue());
    ((JTEQUIPOSMEDICIONLINEAS) loEQUIPOSMEDICIONLINEAS).getFECHADESDE().setValue(moConsulta.moList.getFields(JTFORMEQUIPOSMEDICIONLINEAS.lPosiFECHADESDE).getValue());

    // The new row is committed into the list and marked as unmodified. It is cloned before borrar,
    // so the copy survives the delete.
    loEQUIPOSMEDICIONLINEAS.moList.update(false);
    loEQUIPOSMEDICIONLINEAS.moList.moFila().setTipoModif(0);
    IFilaDatos loFila = (IFilaDatos) loEQUIPOSMEDICIONLINEAS.moList.moFila().clone();

    IResultado loResult = loEQUIPOSMEDICIONLINEAS.borrar();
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

    JTEEEQUIPOSMEDICIONLINEAS loEQUIPOSMEDICIONLINEAS = new JTEEEQUIPOSMEDICIONLINEAS(moServer);

    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    // Campos de la clave: codigo de equipo de medicion, codigo de linea y fecha desde
    int[] loListaCampos = {0, 1, 2};
    // The values are read as strings in the same order as the field indexes 0, 1 and 2, so each
    // one pairs with its key field.
    String[] loListaValores = {moConsulta.moList.getFields(JTFORMEQUIPOSMEDICIONLINEAS.lPosiCODIGOEQUIPOMEDICION).getString(), moConsulta.moList.getFields(JTFORMEQUIPOSMEDICIONLINEAS.lPosiCODIGOEQUIPOLINEA).getString(), moConsulta.moList.getFields(JTFORMEQUIPOSMEDICIONLINEAS.lPosiFECHADESDE).getString()};
    loFiltro.addCondicion(0, 0, loListaCampos, loListaValores);
    loEQUIPOSMEDICIONLINEAS.recuperarFiltrados(loFiltro, false, false);

    // The related key is filled here only if the list is in mode 2 after the filtered read.
    valoresDefecto((JTEEEQUIPOSMEDICIONLINEAS) loEQUIPOSMEDICIONLINEAS);

    JPanelEQUIPOSMEDICIONLINEAS loPanel = new JPanelEQUIPOSMEDICIONLINEAS();
    loPanel.setDatos(loEQUIPOSMEDICIONLINEAS, this, moConsulta);
    getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador) loPanel, (Object) loPanel);

  }

  public String getNombre() {
    return ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICION_LINEAS");
  }

  public int[] getLongitudCampos() {
    // The array is sized to the query's field count. Positions not set here keep width 0, the same
    // as the two code columns.
    int[] loInt = new int[JTFORMEQUIPOSMEDICIONLINEAS.mclNumeroCampos];

    loInt[JTFORMEQUIPOSMEDICIONLINEAS.lPosiCODIGOEQUIPOMEDICION] = 0;
    loInt[JTFORMEQUIPOSMEDICIONLINEAS.lPosiCODIGOEQUIPOLINEA] = 0;
    loInt[JTFORMEQUIPOSMEDICIONLINEAS.lPosiFECHADESDE] = 80;
    loInt[JTFORMEQUIPOSMEDICIONLINEAS.lPosiFECHAHASTA] = 80;
    loInt[JTFORMEQUIPOSMEDICIONLINEAS.lPosiEQUIPOMARCA] = 80;
    loInt[JTFORMEQUIPOSMEDICIONLINEAS.lPosiEQUIPOMARCA] = 80;
    loInt[JTFORMEQUIPOSMEDICIONLINEAS.lPosiEQUIPOTIPO] = 80;
    loInt[JTFORMEQUIPOSMEDICIONLINEAS.lPosiLINEA] = 80;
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
