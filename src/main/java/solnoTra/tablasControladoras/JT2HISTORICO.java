/*
 * Drives a read-only grid of JTFORMHISTORICO change records, optionally limited to the rows
 * related to one record of another table. Rows whose modification type is "Borrar" are painted red
 * and those with "Editar" orange. Editing reloads the matching JTEEHISTORICO record by station
 * code, type and code and shows it in a panel set to read-only. Adding, deleting and default
 * values do nothing, and actionPerformed only moves the cursor.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMHISTORICO;
import solnoTra.forms.JPanelHISTORICO;
import solnoTra.forms.JPanelHISTORICOPrincipal;
import solnoTra.tablasExtend.JTEEHISTORICO;

import java.awt.Color;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.ColorCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JPanelGeneralBotones;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.JT2GENERALBASEModelo;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.colores.JPanelGenericoColores;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;
import utilesGUIx.formsGenericos.edicion.JPanelEdicionAbstract;

/**
 * Final subclass of JT2GENERALBASE2 whose history rows can be viewed but never changed through the
 * grid.
 */
public final class JT2HISTORICO
    extends JT2GENERALBASE2 {

  private final JTFORMHISTORICO moConsulta;
  private final IServerServidorDatos moServer;
  private IFilaDatos moFilaDatosRelac;
  private String msNomTabRelac = "";

  //Constructor con servidor de datos
  public JT2HISTORICO(IServerServidorDatos poServidorDatos,
                      IMostrarPantalla poMostrarPantalla) {
    moServer = poServidorDatos;
    moConsulta = new JTFORMHISTORICO(poServidorDatos);
    moConsulta.crearSelectSimple();
    this.addBotones();
    moParametros.setLongitudCampos(this.getLongitudCampos());
    // The display name comes from the application's text table under the key "HISTORICO", which
    // getNombre also reads.
    moParametros.setNombre( ( (JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().
                           getTexto("HISTORICO"));
    this.getParametros().setMostrarPantalla(poMostrarPantalla);
    this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
    // The colour rules are initialised from JTFORMHISTORICO's static table name, types and field
    // names, so they work before any rows have been loaded.
    JListDatosFiltroConj loElem = new JListDatosFiltroConj();
    loElem.addCondicion(0, 0, JTFORMHISTORICO.lPosiTIPOMODIFICACION, "Borrar");
    loElem.inicializar(JTFORMHISTORICO.getNombreTabla(),
                       JTFORMHISTORICO.getFieldsEstaticos().malTipos(),
                       JTFORMHISTORICO.getFieldsEstaticos().msNombres());
    ( (JPanelGenericoColores) (this.getParametros().getColoresTabla())).addCondicion(loElem, null, new ColorCZ(Color.red.getRGB()));
    loElem = new JListDatosFiltroConj();
    loElem.addCondicion(0, 0, JTFORMHISTORICO.lPosiTIPOMODIFICACION, "Editar");
    loElem.inicializar(JTFORMHISTORICO.getNombreTabla(),
                       JTFORMHISTORICO.getFieldsEstaticos().malTipos(),
                       JTFORMHISTORICO.getFieldsEstaticos().msNombres());
    ( (JPanelGenericoColores) (this.getParametros().getColoresTabla())).addCondicion(loElem, null, new ColorCZ(Color.orange.getRGB()));
  }

  //Constructor con datos para tabla relacionada
  public JT2HISTORICO(IServerServidorDatos poServer,
                      IMostrarPantalla poMostrar, String psNomTabRelac,
                      IFilaDatos poDatosRelac) {
    // Builds everything through the plain constructor first; setTablaRelacionada then replaces the
    // simple select with one limited to the related row.
    this(poServer, poMostrar);
    this.setTablaRelacionada(psNomTabRelac, poDatosRelac);
  }

  //Establece tabla relacionada
  public void setTablaRelacionada(String psNomTabRelac,
                                  IFilaDatos poDatosRelac) {
    // Both values are stored and the select is rebuilt at once, so a later call moves the grid to
    // another related row.
    msNomTabRelac = psNomTabRelac;
    moFilaDatosRelac = poDatosRelac;
    moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
  }

  //Recoge la consulta
  public IConsulta getConsulta() {
    return moConsulta;
  }

  //Recoge la consulta
  public JTFORMHISTORICO getConsulta0() {
    return moConsulta;
  }

  //Muestra formulario principal
  public void mostrarFormPrinci() throws Exception {
    JPanelHISTORICOPrincipal loForm = new JPanelHISTORICOPrincipal();
    loForm.setDatos(this);
    this.getParametros().getMostrarPantalla().mostrarFormPrinci(loForm, 530, 300, 2);
  }

  public void anadir() throws Exception {}

  public void valoresDefecto(JSTabla poTabla) throws Exception {}

  //Función no válida
  public void borrar(int plIndex) throws Exception {}

  //Muestra formulario edición de solo lectura ante una acción de editar
  public void editar(int plIndex) throws Exception {
    moConsulta.moList.setIndex(plIndex);
    JTEEHISTORICO loHISTORICO = new JTEEHISTORICO(moServer);
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();

    // Positions 0, 1 and 2 of the JTEEHISTORICO key must line up with the three values below:
    // station code, type and code, in that order.
    int[] laCampos = {
        0, 1, 2};
    String[] lsValores = new String[3];
    lsValores[0] = moConsulta.moList.getFields(JTFORMHISTORICO.lPosiCODIGOESTACION).getString();
    lsValores[1] = moConsulta.moList.getFields(JTFORMHISTORICO.lPosiTIPO).getString();
    lsValores[2] = moConsulta.moList.getFields(JTFORMHISTORICO.lPosiCODIGO).getString();
    loFiltro.addCondicion(0, 0, laCampos, lsValores);
    loHISTORICO.recuperarFiltrados(loFiltro, false, false);
    // Does nothing here, because valoresDefecto is empty.
    this.valoresDefecto(loHISTORICO);
    JPanelHISTORICO loPanel = new JPanelHISTORICO();
    loPanel.setDatos(loHISTORICO, this, this.moConsulta);
    ( (JPanelEdicionAbstract) loPanel).getParametros().setSoloLectura(true);
    this.getParametros().getMostrarPantalla().mostrarEdicion( (IFormEdicion) loPanel, loPanel);
  }

  //Recoge nombre de la consulta
  public String getNombre() {
    return ( (JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms().
        getTexto("HISTORICO");
  }

  //Recoge anchura columnas tablas
  public int[] getLongitudCampos() {
    // The array is sized to mclNumeroCampos; any column not set below keeps width 0.
    int[] loInt = new int[JTFORMHISTORICO.mclNumeroCampos];
    loInt[JTFORMHISTORICO.lPosiCODIGOESTACION] = 80;
    loInt[JTFORMHISTORICO.lPosiTIPO] = 80;
    loInt[JTFORMHISTORICO.lPosiCODIGO] = 80;
    loInt[JTFORMHISTORICO.lPosiFECHA] = 80;
    loInt[JTFORMHISTORICO.lPosiDOCUMENTO] = 80;
    loInt[JTFORMHISTORICO.lPosiTIPOMODIFICACION] = 80;
    loInt[JTFORMHISTORICO.lPosiCODIGOUSUARIO] = 80;
    return loInt;
  }

  //Recoge acción ejecutada
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    // Each selected index is made current in turn, so the last selected row ends up current;
    // nothing else happens for any command.
    if (plIndex.length > 0) {
      for (int i = 0; i < plIndex.length; i++) {
        moConsulta.moList.setIndex(plIndex[i]);
      }
    }
    else {
      throw new Exception("No existe una fila actual");
    }
  }

  //Oculta los botones de borrar y nuevo
  public void addBotones() {
    JPanelGeneralBotones loBotones = this.getParametros().getBotonesGenerales();
    // Delete and new are hidden, not just disabled, which matches the empty anadir and borrar.
    loBotones.getBorrar().setVisible(false);
    loBotones.getNuevo().setVisible(false);
  }

}
