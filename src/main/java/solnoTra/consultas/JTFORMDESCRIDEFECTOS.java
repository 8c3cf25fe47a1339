/*
 * Gives search forms a queryable view of the defect descriptions table, whose column layout is
 * built once at class load rather than per instance. The static block takes five field definitions
 * from a JTEEDESCRIDEFECTOS and adds each to a shared list and a shared select, recording its
 * position in the lPosi constants. Each constructor builds its list from the shared one with
 * JUtilTabla and attaches the server. crearSelectSimple starts moSelect from a clone of the shared
 * select. Filtering, refrescar, cargar and addFilaPorClave work as in the per-year views, but on a
 * table name without a year.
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

import velmeZa.tablas.JTDESCRIDEFECTOS;

import solnoTra.tablasExtend.JTEEDESCRIDEFECTOS;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMDESCRIDEFECTOS
    extends JSTabla implements IConsulta {
  private static final long serialVersionUID = 1L;

  private JSelect moSelect;

  /**
   * Template select filled by the static block; crearSelectSimple gives each instance a clone of
   * it.
   */
  private static JSelect moSelectEstatica;

  /**
   * Initialised at its declaration, which comes before the static block, so the list already
   * exists when the static block adds fields to it.
   */
  private static JListDatos moListDatosEstatico = new JListDatos();

  /**
   * Assigned in the static block in the order the fields are added, so each equals that field's
   * index in the shared list, from 0 to 4.
   */
  public static final int lPosiCODIGODESCRIDEFECTO;
  public static final int lPosiCODIGOTIPODEFECTOUNICO;
  public static final int lPosiGRAVEDAD;
  public static final int lPosiDESCRIPCION;
  public static final int lPosiOPCION;

  /**
   * Set to 5 by the static block: after lPosiOPCION takes 4, the next post-increment yields 5.
   */
  public static final int mclNumeroCampos;
  /**
   * Información dinámica
   *
   * @param poCampo JFieldDef
   */
  private static void addCampo(String psNombreTabla, JFieldDef poCampo) {
    // Keeps the field's own key flag, then adds it with no function and no grouping.
    addCampo(psNombreTabla, poCampo, poCampo.getPrincipalSN());
  }

  /**
   * Información dinámica
   *
   * @param poCampo JFieldDef
   */
  private static void addCampo(String psNombreTabla, JFieldDef poCampo,
                               boolean pbEsPrincipal) {
    // Adds the field as a plain column, with function -1 and no group-by entry.
    addCampo(psNombreTabla, poCampo, pbEsPrincipal, -1, false);
  }

  /**
   * Sets the key flag on poCampo itself and adds the field to the shared list's fields and to the
   * shared select with function code plFuncion. A group-by entry is added too when pbAddAgrupado
   * is true. moSelectEstatica must already exist, which the static block ensures by creating it
   * first.
   */
  private static void addCampo(String psNombreTabla, JFieldDef poCampo,
                               boolean pbEsPrincipal, int plFuncion,
                               boolean pbAddAgrupado) {
    poCampo.setPrincipalSN(pbEsPrincipal);
    moListDatosEstatico.getFields().addField(poCampo);
    moSelectEstatica.addCampo(plFuncion, psNombreTabla, poCampo.getNombre());
    if (pbAddAgrupado) {
      moSelectEstatica.addCampoGroup(psNombreTabla,
                                     poCampo.getNombre());
    }
  }

  /**
   * Adds a non-key, ungrouped column with function code plFuncion.
   */
  private static void addCampoFuncion(String psNombreTabla,
                                      JFieldDef poCampo, int plFuncion) {
    addCampo(psNombreTabla, poCampo, false, plFuncion, false);
  }

  /**
   * Adds a non-key column with no function and also groups by it.
   */
  private static void addCampoYGrupo(String psNombreTabla,
                                     JFieldDef poCampo) {
    addCampo(psNombreTabla, poCampo, false, -1, true);
  }

  /**
   * Field definitions of the shared template, indexed by the lPosi constants.
   */
  public static JFieldDef getFieldEstatico(int plPosi) {
    return moListDatosEstatico.getFields(plPosi);
  }

  public static JFieldDefs getFieldsEstaticos() {
    return moListDatosEstatico.getFields();
  }

  /**
   * Table name of the template, set in the static block to JTDESCRIDEFECTOS.msCTabla.
   */
  public static String getNombreTabla() {
    return moListDatosEstatico.msTabla;
  }

  static {
    // The select must exist before the first addCampo call, which adds columns to it.
    moSelectEstatica = new JSelect(JTDESCRIDEFECTOS.msCTabla);
    // Source of the field definitions; it is built with a null server and used here only to read
    // its fields.
    JTEEDESCRIDEFECTOS loDESCRIDEFECTOS = new JTEEDESCRIDEFECTOS(null);
    moListDatosEstatico.msTabla = JTDESCRIDEFECTOS.msCTabla;
    // Each addCampo is followed by lPosi++, so the constant on that line gets the count so far:
    // the first field gets 0, the second 1, and so on.
    int lPosi = 0;
    addCampo(JTDESCRIDEFECTOS.msCTabla,
             loDESCRIDEFECTOS.moList.getFields(JTDESCRIDEFECTOS.
                                               lPosiCODIGODESCRIDEFECTO));
    lPosiCODIGODESCRIDEFECTO = lPosi++;
    addCampo(JTDESCRIDEFECTOS.msCTabla,
             loDESCRIDEFECTOS.moList.getFields(JTDESCRIDEFECTOS.
                                               lPosiCODIGOTIPODEFECTOUNICO));
    lPosiCODIGOTIPODEFECTOUNICO = lPosi++;
    addCampo(JTDESCRIDEFECTOS.msCTabla,
             loDESCRIDEFECTOS.moList.getFields(JTDESCRIDEFECTOS.
                                               lPosiGRAVEDAD));
    lPosiGRAVEDAD = lPosi++;
    addCampo(JTDESCRIDEFECTOS.msCTabla,
             loDESCRIDEFECTOS.moList.getFields(JTDESCRIDEFECTOS.
                                               lPosiDESCRIPCION));
    lPosiDESCRIPCION = lPosi++;
    addCampo(JTDESCRIDEFECTOS.msCTabla,
             loDESCRIDEFECTOS.moList.getFields(JTDESCRIDEFECTOS.
                                               lPosiOPCION));
    lPosiOPCION = lPosi++;
    mclNumeroCampos = lPosi++;

  }

  public JTFORMDESCRIDEFECTOS(IServerServidorDatos poServidorDatos) {
    try {
      // The instance list comes from JUtilTabla.clonarFilasListDatos on the shared template; an
      // exception there is only logged to JDepuracion.
      super.moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
    }
    catch (Exception ex) {
      JDepuracion.anadirTexto(this.getClass().getName(), ex);
    }
    // The server is attached here because the template list is created with no server argument.
    super.moList.moServidor = poServidorDatos;
    super.moList.addListener(this);
  }

  /**
   * True when the server already caches a result for the text of moSelect, so crearSelectSimple or
   * crearSelect must have run first.
   */
  public boolean getPasarCache() {
    //Si es nulo: es false
    //Si no es nulo: es true
    return super.moList.moServidor.getEnCache(moSelect.toString()) != null;
  }

  public JFieldDef getField(int plPosi) {
    return super.moList.getFields(plPosi);
  }

  public JSelect getSelect() {
    return moSelect;
  }

  /**
   * Re-reads the row whose key values poFila holds at JTDESCRIDEFECTOS key positions, through a
   * fresh instance carrying the key filter. The first match is copied into this list's current
   * fields; when nothing matches, an Exception naming the table is thrown.
   */
  private void cargar(IFilaDatos poFila) throws Exception {

    //Recuperar los valores de la fila
    String[] lasValores = new String[JTDESCRIDEFECTOS.malCamposPrincipales.
        length];
    for (int i = 0; i < JTDESCRIDEFECTOS.malCamposPrincipales.length; i++) {
      lasValores[i] = poFila.msCampo(JTDESCRIDEFECTOS.malCamposPrincipales[i]);
    }

    //Recuperar la tabla original

    JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0,
        JTDESCRIDEFECTOS.malCamposPrincipales,
        lasValores);
    loFiltro.inicializar(JTDESCRIDEFECTOS.msCTabla,
                         JTDESCRIDEFECTOS.malTipos,
                         JTDESCRIDEFECTOS.masNombres);

    JTFORMDESCRIDEFECTOS loCons = new JTFORMDESCRIDEFECTOS(super.moList.
        moServidor);
    loCons.crearSelectSimple();
    loCons.moSelect.getWhere().addCondicion(0, loFiltro);
    loCons.refrescar(false, false);
    if (loCons.moList.moveFirst()) {
      super.moList.getFields().cargar(loCons.moList.moFila());
    }
    else {
      throw new Exception(JTFORMDESCRIDEFECTOS.class.getName() + "->cargar = " +
                          "No existe el registro de la tabla " +
                          JTDESCRIDEFECTOS.msCTabla);
    }

  }

  @Override
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    // Change code 1 re-reads and saves; 2 adds a row before re-reading so the values fill it; 3
    // deletes the current row; anything else throws.
    switch (poFila.getTipoModif()) {

      case 1: {
        this.cargar(poFila);
        super.moList.update(false);
        break;
      }
      case 2: {
        super.moList.addNew(); //Ya se habrán puesto las claves
        this.cargar(poFila); //Los campos no claves
        super.moList.update(false);
        break;
      }
      //DELETE
      case 3: {
        super.moList.borrar(false);
        break;
      }
      default:
        throw new Exception("Tipo modificación incorrecto");
    }
  }

  /**
   * The cache flag comes from getPasarCache; pbLimpiarCache is passed through to recuperarDatos.
   */
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws
      Exception {

    // Después de añadir los campos a buscar, recuperamos el resultado.
    // (enviará/recibirá los datos al Servidor)
    super.moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);

  }

  public JListDatos getList() {
    return super.moList;
  }

  //Todos los campos
  public void crearSelectSimple() {
    try {
      // moSelect becomes a clone of the template, discarding earlier filters. If cloning throws
      // CloneNotSupportedException, only the stack trace is printed and moSelect keeps its
      // previous value, which is null on a fresh instance.
      moSelect = (JSelect) moSelectEstatica.clone();
    }
    catch (CloneNotSupportedException ex) {
      ex.printStackTrace();
    }

  }

  public void crearSelectTIPOSDEFECTOS(String psCODIGOTIPODEFECTOUNICO) {
    crearSelectSimple();
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();

    // Filters on JTDESCRIDEFECTOS.lPosiCODIGOTIPODEFECTOUNICO, a position in that table's own
    // arrays, which are also the arrays passed to inicializar.
    loFiltro.addCondicion(0,
                          0,
                          JTDESCRIDEFECTOS.lPosiCODIGOTIPODEFECTOUNICO,
                          psCODIGOTIPODEFECTOUNICO);
    loFiltro.inicializar(JTDESCRIDEFECTOS.msCTabla,
                         JTDESCRIDEFECTOS.malTipos,
                         JTDESCRIDEFECTOS.masNombres);

    moSelect.getWhere().addCondicion(0, loFiltro);

  }

  public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
    // Only TIPOS DEFECTOS (case ignored) adds a filter, taken from field 0 of poFilaDatosRelac; a
    // null or any other name keeps the unfiltered template clone.
    crearSelectSimple();

    if (psTabla != null) {

      if (psTabla.equalsIgnoreCase("TIPOS DEFECTOS")) {
        this.crearSelectTIPOSDEFECTOS(poFilaDatosRelac.msCampo(0));
      }
    }

  }
}
