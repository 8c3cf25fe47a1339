/*
 * Runs the list-and-edit screen for defect types. A query object feeds the grid. New and edited
 * records are loaded into a separate table object and shown in an edit panel. Delete removes a
 * record by its key through that object and then reports the selected grid row as deleted. An
 * optional related name and row only restrict the query here, since no defaults are applied to new
 * rows.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMTIPOSDEFECTOS;
import solnoTra.forms.JPanelTIPOSDEFECTOS;
import solnoTra.tablasExtend.JTEETIPOSDEFECTOS;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public class JT2TIPOSDEFECTOS
    extends JT2GENERALBASE2 {

  //Consulta General
  private final JTFORMTIPOSDEFECTOS moConsulta;
  /**
   * Related row and name, kept for the query's select; nothing else in this controller reads them.
   */
  private final IServerServidorDatos moServer;
  private IFilaDatos moFilaDatosRelac;
  private String msNomTabRelac = "";

  /**
   * The query starts with the simple select; widths, the caption from the form texts and the
   * display handler are set before the plug-in setup.
   */
  public JT2TIPOSDEFECTOS(IServerServidorDatos poServidorDatos,
                          IMostrarPantalla poMostrarPantalla) {
    moServer = poServidorDatos;
    moConsulta = new JTFORMTIPOSDEFECTOS(poServidorDatos);
    moConsulta.crearSelectSimple();
    addBotones();
    moParametros.setLongitudCampos(getLongitudCampos());
    moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TIPOS DEFECTOS"));
    getParametros().setMostrarPantalla(poMostrarPantalla);
    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
  }

  public JT2TIPOSDEFECTOS(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac,
                          IFilaDatos poDatosRelac) {
    // Chains to the plain constructor, then swaps the simple select for one based on the related
    // row.
    this(poServer, poMostrar);
    setTablaRelacionada(psNomTabRelac, poDatosRelac);
  }

  public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac) {
    msNomTabRelac = psNomTabRelac;
    moFilaDatosRelac = poDatosRelac;
    moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
  }

  public IConsulta getConsulta() {
    return moConsulta;
  }

  public void mostrarFormPrinci() throws Exception {
    getParametros().getMostrarPantalla().mostrarFormPrinci(this, 530, 300);
  }

  public void anadir() throws Exception {

    JTEETIPOSDEFECTOS loTIPOSDEFECTOS = new JTEETIPOSDEFECTOS(moServer);
    // The blank row from addNew is the record the panel edits.
    loTIPOSDEFECTOS.moList.addNew(); //Apuntamos al último registro espacio en blanco
    valoresDefecto(loTIPOSDEFECTOS);

    //Crear Panel
    JPanelTIPOSDEFECTOS loPanel = new JPanelTIPOSDEFECTOS();
    //Asociar el JTablaX con el JPanel y lo muestro ! Modal
    loPanel.setDatos(loTIPOSDEFECTOS, this, moConsulta);
    getParametros().getMostrarPantalla().mostrarEdicion( (IFormEdicion) loPanel, loPanel);

  }

  /**
   * Adds no defaults, so a new or edited record keeps the values it already has.
   */
  public void valoresDefecto(JSTabla poTabla) throws Exception {
  }

  public void borrar(int plIndex) throws Exception {

    // Positions the query so the key below comes from the chosen row.
    moConsulta.moList.setIndex(plIndex);
    JTEETIPOSDEFECTOS loTIPOSDEFECTOS = new JTEETIPOSDEFECTOS(moServer);
    loTIPOSDEFECTOS.moList.addNew(); //Apuntamos al último registro espacio en blanco

    //Campo(s) que componen la Clave.
    loTIPOSDEFECTOS.getCODIGOTIPODEFECTOUNICO().setValue(moConsulta.moList.getFields(JTFORMTIPOSDEFECTOS.
        lPosiCODIGOTIPODEFECTOUNICO).
        getValue());
    // The blank row holds only the key; it is committed with update(false), and its modification
    // type is set to 0 before deleting.
    loTIPOSDEFECTOS.moList.update(false);
    loTIPOSDEFECTOS.moList.moFila().setTipoModif(0);
    // The copy comes from the selected query row, not the key-only row, so datosactualizados
    // receives the full grid row.
    IFilaDatos loFila = (IFilaDatos) moConsulta.moList.moFila().clone(); //Clonamos fila.
    // Deletes through the list of the key-only table object.
    IResultado loResult = loTIPOSDEFECTOS.moList.borrar(true);

    // On failure the result's message is thrown, and the grid is not told of any change.
    if (!loResult.getBien()) {
      throw new Exception(loResult.getMensaje());
    }
    else { //Bien realizado
      // On success the copied grid row is passed on marked with type 3.
      loFila.setTipoModif(3); //Ponemos los datos como a borrar
      this.datosactualizados(loFila);
    }

  }

  public void editar(int plIndex) throws Exception {

    moConsulta.moList.setIndex(plIndex);
    JTEETIPOSDEFECTOS loTIPOSDEFECTOS = new JTEETIPOSDEFECTOS(moServer);
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    int[] liCamposWhere = {
        0};

    String[] lsValorWhere = {
        moConsulta.moList.getFields(JTFORMTIPOSDEFECTOS.lPosiCODIGOTIPODEFECTOUNICO).getString()};
    // Filters column 0 on the selected key as a string, loading that single record into the fresh
    // table.
    loFiltro.addCondicion(0, 0, liCamposWhere, lsValorWhere);
    loTIPOSDEFECTOS.recuperarFiltrados(loFiltro, false, false);

    valoresDefecto(loTIPOSDEFECTOS);

    //Crear Panel y asociarlo al Tabla
    JPanelTIPOSDEFECTOS loPanel = new JPanelTIPOSDEFECTOS();
    loPanel.setDatos(loTIPOSDEFECTOS, this, moConsulta);
    getParametros().getMostrarPantalla().mostrarEdicion( (IFormEdicion) loPanel, loPanel);

  }

  public String getNombre() {
    return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("TIPOS DEFECTOS");
  }

  public int[] getLongitudCampos() {
    // Array sized to the query's column count, with 80 at each listed position and 0 anywhere
    // else.
    int[] loInt = new int[JTFORMTIPOSDEFECTOS.mclNumeroCampos];
    loInt[JTFORMTIPOSDEFECTOS.lPosiCODIGOTIPODEFECTOUNICO] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiGRUPO] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiGRUPONUMERO] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiCATEGORIA] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiFECHADESDE] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiFECHAHASTA] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiNOMBRE] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiOPCIONES] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiESMEDIOAMBIENTE] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiESOPCIONAL] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiESDESHABILITADO] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiNOESSUBCATEGORIA1] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiNOESSUBCATEGORIA2] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiNOESSUBCATEGORIA3] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiNOESGC] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiNOESGS] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiNOESD] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiNOESSUBCATEGORIA4] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiESRUIDOSN] = 80;
    loInt[JTFORMTIPOSDEFECTOS.lPosiINCLUIRPARASOLORUIDOSSN] = 80;

    return loInt;
  }

  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    // Each selected index is applied in order, leaving the last one current; an empty selection
    // throws.
    if (plIndex.length > 0) {
      for (int i = 0; i < plIndex.length; i++) {
        moConsulta.moList.setIndex(plIndex[i]); //me recoloco recorriendo el select con las filas seleccionadas
      }
    }
    else {
      throw new Exception("No existe una fila actual");
    }
  }

  public void addBotones() {
    getParametros().getBotonesGenerales();
  }

}
