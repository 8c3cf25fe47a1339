/*
 * Builds a read-only query over the THOMOLOGACIÓN table and loads its rows into a list for search
 * screens. A static block assembles one shared template: a field list copied from the table's own
 * definition and a matching SELECT, recording each column's position in an lPosi constant. Each
 * instance starts from that template, and a crearSelect method must run before refrescar or
 * getPasarCache, since both read moSelect. After the list is loaded, addFilaPorClave keeps it in
 * step with single-row changes by fetching the row again through a fresh query filtered on its
 * key.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTTHOMOLOGACION;

import solnoTra.tablasExtend.JTEETHOMOLOGACION;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * ListDatos para consulta de homologaciones.
 */

public class JTFORMTHOMOLOGACION
    extends JSTabla
    implements IConsulta {
  /**
   * Per-instance SELECT, cloned from moSelectEstatica by crearSelectSimple; it stays null until a
   * crearSelect method has run.
   */
  private JSelect moSelect;
  /**
   * Shared template SELECT. It must be declared before the static block, because that block adds
   * columns to it and would otherwise find it null.
   */
  private static JSelect moSelectEstatica = new JSelect("THOMOLOGACIÓN");
  private static JListDatos moListDatosEstatico = new JListDatos();
  public static final int lPosiCODIGOHOMOLOGACION;
  public static final int lPosiHOMOLOGACION;
  public static final int lPosiMARCA;
  public static final int lPosiMODELO;
  public static final int lPosiRUIDODB;
  public static final int lPosiRUIDORPM;
  public static final int lPosiOTROS;
  public static final int lPosiPARTEFIJAVIN;
  public static final int lPosiEXTENSION;
  public static final int lPosiVARIANTE;
  public static final int lPosiTIPO;
  public static final int lPosiTIPOREGISTRO;
  public static final int lPosiMOTOR;
  public static final int lPosiNUMEROMOTOR;
  public static final int lPosiMARCAMOTOR;
  public static final int lPosiTIPOMOTOR;
  public static final int lPosiIDHOMEXT;
  public static final int mclNumeroCampos;

  static {
    // Each lPosi constant is assigned right after its addCampo call, so it equals that field's
    // index in the template list and in the SELECT. For example, the third call copies source
    // field 2 and sets lPosiMARCA to 2. Reordering the calls would shift every later constant.
    int lPosi = 0; // Posición estatica
    JTEETHOMOLOGACION loTHOMOLOGACION = new JTEETHOMOLOGACION(null);
    moListDatosEstatico.msTabla = "THOMOLOGACIÓN";

    addCampo("THOMOLOGACIÓN", loTHOMOLOGACION.moList.getFields(0));
    lPosiCODIGOHOMOLOGACION = lPosi++;

    addCampo("THOMOLOGACIÓN", loTHOMOLOGACION.moList.getFields(1));
    lPosiHOMOLOGACION = lPosi++;

    addCampo("THOMOLOGACIÓN", loTHOMOLOGACION.moList.getFields(2));
    lPosiMARCA = lPosi++;

    addCampo("THOMOLOGACIÓN", loTHOMOLOGACION.moList.getFields(3));
    lPosiMODELO = lPosi++;

    addCampo("THOMOLOGACIÓN", loTHOMOLOGACION.moList.getFields(4));
    lPosiRUIDODB = lPosi++;

    addCampo("THOMOLOGACIÓN", loTHOMOLOGACION.moList.getFields(5));
    lPosiRUIDORPM = lPosi++;

    addCampo("THOMOLOGACIÓN", loTHOMOLOGACION.moList.getFields(6));
    lPosiOTROS = lPosi++;

    addCampo("THOMOLOGACIÓN", loTHOMOLOGACION.moList.getFields(7));
    lPosiPARTEFIJAVIN = lPosi++;

    addCampo("THOMOLOGACIÓN", loTHOMOLOGACION.moList.getFields(8));
    lPosiEXTENSION = lPosi++;

    addCampo("THOMOLOGACIÓN", loTHOMOLOGACION.moList.getFields(9));
    lPosiVARIANTE = lPosi++;

    addCampo("THOMOLOGACIÓN", loTHOMOLOGACION.moList.getFields(10));
    lPosiTIPO = lPosi++;

    addCampo("THOMOLOGACIÓN", loTHOMOLOGACION.moList.getFields(11));
    lPosiTIPOREGISTRO = lPosi++;

    addCampo("THOMOLOGACIÓN", loTHOMOLOGACION.moList.getFields(12));
    lPosiMOTOR = lPosi++;

    addCampo("THOMOLOGACIÓN", loTHOMOLOGACION.moList.getFields(13));
    lPosiNUMEROMOTOR = lPosi++;

    addCampo("THOMOLOGACIÓN", loTHOMOLOGACION.moList.getFields(14));
    lPosiMARCAMOTOR = lPosi++;

    addCampo("THOMOLOGACIÓN", loTHOMOLOGACION.moList.getFields(15));
    lPosiTIPOMOTOR = lPosi++;

    addCampo("THOMOLOGACIÓN", loTHOMOLOGACION.moList.getFields(16));
    lPosiIDHOMEXT = lPosi++;

    // Holds 17, the number of addCampo calls in this block.
    mclNumeroCampos = lPosi;
  }

  /**
   * Keeps the key flag that the source field already carries.
   */
  private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
    addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
  }

  private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal) {
    addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
  }

  /**
   * Adds the field to the template list and its column to the template SELECT. When pbAddAgrupado
   * is true, the column is also added to the GROUP BY list. Callers that pass no function use -1.
   */
  private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal,
                               int plFuncion, boolean pbAddAgrupado) {
    poCampo.setPrincipalSN(pbEsPrincipal);
    moListDatosEstatico.getFields().addField(poCampo);
    moSelectEstatica.addCampo(plFuncion, psNombreTabla, poCampo.getNombre());
    if (pbAddAgrupado)
      moSelectEstatica.addCampoGroup(psNombreTabla, poCampo.getNombre());
  }

  private static void addCampoFuncion(String psNombreTabla, JFieldDef poCampo, int plFuncion) {
    addCampo(psNombreTabla, poCampo, false, plFuncion, false);
  }

  private static void addCampoYGrupo(String psNombreTabla, JFieldDef poCampo) {
    addCampo(psNombreTabla, poCampo, false, -1, true);
  }

  public static JFieldDef getFieldEstatico(int plPosi) {
    return moListDatosEstatico.getFields(plPosi);
  }

  public static JFieldDefs getFieldsEstaticos() {
    return moListDatosEstatico.getFields();
  }

  public static String getNombreTabla() {
    return moListDatosEstatico.msTabla;
  }

  /**
   * Builds the row list from the static template. If that throws, the error is only logged and
   * construction continues, so the server and listener are still attached to whatever moList then
   * holds.
   */
  public JTFORMTHOMOLOGACION(IServerServidorDatos poServidorDatos) {
    try {
      super.moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
    }
    catch (Exception ex) {
      JDepuracion.anadirTexto(this.getClass().getName(), ex);
    }

    super.moList.moServidor = poServidorDatos;
    super.moList.addListener(this);
  }

  /**
   * Checks whether the server already caches the text of the current SELECT. It needs moSelect to
   * be set first.
   */
  public boolean getPasarCache() {
    return super.moList.moServidor.getEnCache(moSelect.toString()) != null;
  }

  public JFieldDef getField(int plPosi) {
    return super.moList.getFields(plPosi);
  }

  public JSelect getSelect() {
    return moSelect;
  }

  /**
   * Carga en la fila actual el registro de la tabla cuya clave es la de poFila.
   * @param poFila IFilaDatos
   * @throws Exception si no existe el registro
   */
  private void cargar(IFilaDatos poFila) throws Exception {
    String[] lasValores = new String[JTTHOMOLOGACION.malCamposPrincipales.length];
    for (int i = 0; i < JTTHOMOLOGACION.malCamposPrincipales.length; i++)
      lasValores[i] = poFila.msCampo(JTTHOMOLOGACION.malCamposPrincipales[i]);
    JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0,
        JTTHOMOLOGACION.malCamposPrincipales, lasValores);
    loFiltro.inicializar("THOMOLOGACIÓN", JTTHOMOLOGACION.malTipos,
                         JTTHOMOLOGACION.masNombres);
    JTFORMTHOMOLOGACION loCons = new JTFORMTHOMOLOGACION(super.moList.moServidor);
    loCons.crearSelectSimple();
    loCons.moSelect.getWhere().addCondicion(0, loFiltro);
    loCons.refrescar(false, false);

    if (loCons.moList.moveFirst())
      super.moList.getFields().cargar(loCons.moList.moFila());
    else
      throw new Exception(JTFORMTHOMOLOGACION.class.getName() +
                          "->cargar = No existe el registro de la tabla " +
                          "THOMOLOGACIÓN");
  }

  /**
   * Aplica a la lista la modificación (alta, modificación o borrado) de la fila indicada
   * @param poFila IFilaDatos Fila propia de la tabla
   * @throws Exception
   */
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    // 1 reloads the current row and saves it. 2 adds a new row before loading and saving. 3
    // deletes the current row without a reload. Any other value throws.
    switch (poFila.getTipoModif()) {
      case 1:
        cargar(poFila);
        super.moList.update(false);
        break;
      case 2:
        super.moList.addNew();
        cargar(poFila);
        super.moList.update(false);
        break;
      case 3:
        super.moList.borrar(false);
        break;
      default:
        throw new Exception("Tipo modificación incorrecto");
    }
  }

  /**
   * Runs moSelect against the server. The cache flag comes from getPasarCache, not from
   * pbPasarACache.
   */
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
    super.moList.recuperarDatos(moSelect, this.getPasarCache(),
                                0, pbLimpiarCache);
  }

  public JListDatos getList() {
    return super.moList;
  }

  /**
   * Clones the template so that filters added to this instance do not pile up on the shared
   * SELECT. If cloning fails, moSelect keeps its earlier value.
   */
  public void crearSelectSimple() {
    try {
      moSelect = (JSelect)moSelectEstatica.clone();
    }
    catch (CloneNotSupportedException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Both arguments are ignored; the query is the same unfiltered SELECT as crearSelectSimple.
   */
  public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
    crearSelectSimple();
  }

  /**
   * Se le puede especificar varios filtros para la homologación/marca/modelo
   * @param psHomo String
   * @param psMarca String
   * @param psModelo String
   * @throws Exception si no se indica ningún filtro
   */
  public void crearSelect(String psHomo, String psMarca, String psModelo) throws Exception {
    JListDatosFiltroConj loFiltro;
    boolean lbAlgunFiltro = false;

    // The SELECT is reset before any check, so even when this method throws at the end, moSelect
    // is already an unfiltered query.
    crearSelectSimple();
    // A null or empty argument adds no filter. Each non-empty one adds its own two-condition group
    // on one column: 1 for homologation, 2 for brand, 3 for model. One condition uses the text as
    // given and the other adds nine 'Z' characters, so psHomo "E9" yields "E9" and "E9ZZZZZZZZZ".
    if (psHomo != null && !psHomo.equals("")) {
      lbAlgunFiltro = true;
      loFiltro = new JListDatosFiltroConj();
      loFiltro.addCondicion(0, 2, 1, psHomo);
      loFiltro.addCondicion(0, -2, 1, psHomo + "ZZZZZZZZZ");
      loFiltro.inicializar("THOMOLOGACIÓN", JTTHOMOLOGACION.malTipos,
                           JTTHOMOLOGACION.masNombres);
      moSelect.getWhere().addCondicion(0, loFiltro);
    }

    if (psMarca != null && !psMarca.equals("")) {
      lbAlgunFiltro = true;
      loFiltro = new JListDatosFiltroConj();
      loFiltro.addCondicion(0, 2, 2, psMarca);
      loFiltro.addCondicion(0, -2, 2, psMarca + "ZZZZZZZZZ");
      loFiltro.inicializar("THOMOLOGACIÓN", JTTHOMOLOGACION.malTipos,
                           JTTHOMOLOGACION.masNombres);
      moSelect.getWhere().addCondicion(0, loFiltro);
    }

    if (psModelo != null && !psModelo.equals("")) {
      lbAlgunFiltro = true;
      loFiltro = new JListDatosFiltroConj();
      loFiltro.addCondicion(0, 2, 3, psModelo);
      loFiltro.addCondicion(0, -2, 3, psModelo + "ZZZZZZZZZ");
      loFiltro.inicializar("THOMOLOGACIÓN", JTTHOMOLOGACION.malTipos,
                           JTTHOMOLOGACION.masNombres);
      moSelect.getWhere().addCondicion(0, loFiltro);
    }

    // Reached only when all three arguments are null or empty.
    if (!lbAlgunFiltro)
      throw new Exception("Debe de existir algún filtro");
  }

  public void crearSelectNula() {
    crearSelectSimple();
    // Adds a single condition comparing column 0 with "-1". The WHERE is then initialised with the
    // table's column types and names.
    moSelect.getWhere().addCondicion(0, 0, 0, "-1");
    moSelect.getWhere().inicializar("THOMOLOGACIÓN", JTTHOMOLOGACION.malTipos,
                                    JTTHOMOLOGACION.masNombres);
  }
}
