/*
 * Runs the list-and-edit screen for one table. A query object holds the rows shown in the grid.
 * Add, edit and delete each build a separate table object and fill it, then open an edit panel
 * over it or delete through it. An optional related table name and row narrow the query and can
 * seed a new row's field. Edit and delete first set the query's index to the chosen row and then
 * read that row's key.
 */
package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMTIPOINSPECCIONDOCUMENTACION;
import solnoTra.forms.JPanelTIPOINSPECCIONDOCUMENTACION;
import solnoTra.tablasExtend.JTEETIPOINSPECCIONDOCUMENTACION;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public final class JT2TIPOINSPECCIONDOCUMENTACION
    extends JT2GENERALBASE2 {

  //Consulta General
  private final JTFORMTIPOINSPECCIONDOCUMENTACION moConsulta;
  private final IServerServidorDatos moServer;
  /**
   * Related row and related name; the row stays null and the name empty until setTablaRelacionada
   * runs, and valoresDefecto reads both.
   */
  private IFilaDatos moFilaDatosRelac;
  private String msNomTabRelac = "";

  /**
   * Builds the unfiltered query, then sets column widths, the caption looked up from the form
   * texts and the display handler on the parameters, and runs the plug-in setup last.
   */
  public JT2TIPOINSPECCIONDOCUMENTACION(IServerServidorDatos poServidorDatos,
                                        IMostrarPantalla poMostrarPantalla) {
    moServer = poServidorDatos;
    moConsulta = new JTFORMTIPOINSPECCIONDOCUMENTACION(poServidorDatos);
    moConsulta.crearSelectSimple();
    addBotones();
    moParametros.setLongitudCampos(getLongitudCampos());
    moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().
                           getTexto("TIPOINSPECCIONDOCUMENTACION"));
    getParametros().setMostrarPantalla(poMostrarPantalla);
    inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
  }

  public JT2TIPOINSPECCIONDOCUMENTACION(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String
                                        psNomTabRelac, IFilaDatos poDatosRelac) {
    // The plain constructor runs first, so the simple select is built and then replaced by one
    // restricted to the related row.
    this(poServer, poMostrar);
    setTablaRelacionada(psNomTabRelac, poDatosRelac);
  }

  public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac) {
    msNomTabRelac = psNomTabRelac;
    moFilaDatosRelac = poDatosRelac;
    // Name and row are stored before the select is rebuilt, so later valoresDefecto calls see the
    // same values the query was built from.
    moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
  }

  public IConsulta getConsulta() {
    return moConsulta;
  }

  public void mostrarFormPrinci() throws Exception {
    getParametros().getMostrarPantalla().mostrarFormPrinci(this, 800, 600);
  }

  public void anadir() throws Exception {

    JTEETIPOINSPECCIONDOCUMENTACION loTIPOINSPECCIONDOCUMENTACION = new JTEETIPOINSPECCIONDOCUMENTACION(moServer);
    // valoresDefecto must follow addNew so the fields it writes land on the new blank row.
    loTIPOINSPECCIONDOCUMENTACION.moList.addNew(); //Apuntamos al último registro espacio en blanco
    valoresDefecto(loTIPOINSPECCIONDOCUMENTACION);

    //Crear Panel
    JPanelTIPOINSPECCIONDOCUMENTACION loPanel = new JPanelTIPOINSPECCIONDOCUMENTACION();
    //Asociar el JTablaX con el JPanel y lo muestro ! Modal
    loPanel.setDatos(loTIPOINSPECCIONDOCUMENTACION, this, moConsulta);
    // The panel is opened through the display handler set in the constructor.
    getParametros().getMostrarPantalla().mostrarEdicion( (IFormEdicion) loPanel, loPanel);

  }

  public void valoresDefecto(JSTabla poTabla) throws Exception {

    // Writes only when the table's mode is 2, and skips a null or empty related name. For example,
    // with the related name TIPOSREFORMAS, the related row's field 0 is copied into field 4; a
    // name other than the three tested changes nothing.
    if (poTabla.moList.getModoTabla() == 2) { //Si estamos en nuevo
      if (msNomTabRelac != null && !msNomTabRelac.equals("")) {
        if (msNomTabRelac.equals("DOCUMENTACION")) {
          poTabla.moList.getFields(1).
              setValue(moFilaDatosRelac.
                       msCampo(0));

        }
        if (msNomTabRelac.equals("TIPOS INSPECCIÓN")) {
          poTabla.moList.getFields(2).setValue(moFilaDatosRelac.msCampo(0));
        }

        if (msNomTabRelac.equals("TIPOSREFORMAS")) {
          poTabla.moList.getFields(4).setValue(moFilaDatosRelac.msCampo(0));
        }

      }
    }
  }

  public void borrar(int plIndex) throws Exception {

    // The query must point at the chosen row so its key column can be read below.
    moConsulta.moList.setIndex(plIndex);
    JTEETIPOINSPECCIONDOCUMENTACION loTIPOINSPECCIONDOCUMENTACION = new JTEETIPOINSPECCIONDOCUMENTACION(moServer);
    loTIPOINSPECCIONDOCUMENTACION.moList.addNew(); //Apuntamos al último registro espacio en blanco

    //Campo(s) que componen la Clave.
    loTIPOINSPECCIONDOCUMENTACION.getCTIPOINSPECCIONDOCUMENTACION().setValue(moConsulta.moList.getFields(JTFORMTIPOINSPECCIONDOCUMENTACION.
        lPosiCTIPOINSPECCIONDOCUMENTACION).
                                                                             getValue());
    // Only the key is filled on the blank row; update(false) commits it to the list, and
    // modification type 0 is set on it before the delete.
    loTIPOINSPECCIONDOCUMENTACION.moList.update(false);
    loTIPOINSPECCIONDOCUMENTACION.moList.moFila().setTipoModif(0);
    // The copy is taken before borrar and holds only the key set above.
    IFilaDatos loFila = (IFilaDatos) loTIPOINSPECCIONDOCUMENTACION.moList.moFila().clone(); //Clonamos fila.
    IResultado loResult = loTIPOINSPECCIONDOCUMENTACION.borrar();
    // A failed result becomes an exception carrying its message, and datosactualizados is not
    // called.
    if (!loResult.getBien()) {
      throw new Exception(loResult.getMensaje());
    }
    else { //Bien realizado
      // The copy goes to datosactualizados marked with type 3.
      loFila.setTipoModif(3); //Ponemos los datos como a borrar
      this.datosactualizados(loFila);
    }

  }

  public void editar(int plIndex) throws Exception {

    moConsulta.moList.setIndex(plIndex);
    JTEETIPOINSPECCIONDOCUMENTACION loTIPOINSPECCIONDOCUMENTACION = new JTEETIPOINSPECCIONDOCUMENTACION(moServer);
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    int[] liCamposWhere = {
        0};
    String[] lsValorWhere = {
        moConsulta.moList.getFields(JTFORMTIPOINSPECCIONDOCUMENTACION.
                                    lPosiCTIPOINSPECCIONDOCUMENTACION).
        getString()};
    // Condition on column 0 equal to the selected row's key read as a string, so the fresh table
    // loads just that record.
    loFiltro.addCondicion(0, 0, liCamposWhere, lsValorWhere);
    loTIPOINSPECCIONDOCUMENTACION.recuperarFiltrados(loFiltro, false, false);

    // Same defaults as in anadir; they apply only if the loaded table's mode is 2.
    valoresDefecto(loTIPOINSPECCIONDOCUMENTACION);

    //Crear Panel y asociarlo al Tabla
    JPanelTIPOINSPECCIONDOCUMENTACION loPanel = new JPanelTIPOINSPECCIONDOCUMENTACION();
    loPanel.setDatos(loTIPOINSPECCIONDOCUMENTACION, this, moConsulta);
    getParametros().getMostrarPantalla().mostrarEdicion( (IFormEdicion) loPanel, loPanel);

  }

  public String getNombre() {
    return ( ( (JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().
            getTexto("TIPOINSPECCIONDOCUMENTACION"));
  }

  public int[] getLongitudCampos() {
    // Length is the query's column count; each listed position gets width 80, and any unlisted one
    // stays 0.
    int[] loInt = new int[JTFORMTIPOINSPECCIONDOCUMENTACION.mclNumeroCampos];
    loInt[JTFORMTIPOINSPECCIONDOCUMENTACION.lPosiCTIPOINSPECCIONDOCUMENTACION] = 80;
    loInt[JTFORMTIPOINSPECCIONDOCUMENTACION.lPosiCODIGODOCUMENTACION] = 80;
    loInt[JTFORMTIPOINSPECCIONDOCUMENTACION.lPosiCODIGOTIPOINSPECION] = 80;
    loInt[JTFORMTIPOINSPECCIONDOCUMENTACION.lPosiMARCADODEFECTOSN] = 80;
    loInt[JTFORMTIPOINSPECCIONDOCUMENTACION.lPosiCODIGOTIPOREFORMA] = 80;
    loInt[JTFORMTIPOINSPECCIONDOCUMENTACION.lPosiTIPOINSPECCIONDESCRIPCION] = 80;
    loInt[JTFORMTIPOINSPECCIONDOCUMENTACION.lPosiTIPOREFORMADESCRIPCION] = 80;
    loInt[JTFORMTIPOINSPECCIONDOCUMENTACION.lPosiDOCUMENTACIONDESCRIPCION] = 80;

    return loInt;
  }

  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    // Indices are set in turn, so the query ends on the last one: a selection of {3, 7} leaves row
    // 7 current. An empty selection throws.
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
