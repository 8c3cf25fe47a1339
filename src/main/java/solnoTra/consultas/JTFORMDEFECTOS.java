/*
 * Gives search forms a queryable view of the per-year defects table. The constructor sets up a
 * five-column list named after the table plus the year. A crearSelect method then builds moSelect:
 * unfiltered, or limited to one inspection or one defect type. refrescar runs that select through
 * the list's server. A crearSelect method must run before getPasarCache or refrescar, because both
 * read moSelect, which starts null. addFilaPorClave applies a reported row change; for updates and
 * inserts, cargar queries a second instance of this class by the row's key and copies the found
 * row into this list.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTDEFECTOS;

import solnoTra.tablasExtend.JTEEDEFECTOS;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMDEFECTOS
    extends JSTabla implements IConsulta {

  private static final long serialVersionUID = 1L;

  /**
   * Query used by refrescar and getPasarCache; it is null until crearSelectSimple or another
   * crearSelect method sets it, and each later call replaces it rather than adding to it.
   */
  private JSelect moSelect;

  /**
   * Column positions within masNombres and the parallel arrays below; crearSelectINSPECCIONES and
   * crearSelectTIPOSDEFECTOS use lPosiNINSPEC and lPosiCODIGOTIPODEFECTOUNICO as their filter
   * column.
   */
  public static final int lPosiCODIGODEFECTO = 0;
  public static final int lPosiNINSPEC = 1;
  public static final int lPosiCODIGOTIPODEFECTOUNICO = 2;
  public static final int lPosiGRADO = 3;
  public static final int lPosiOPCIONES = 4;

  public String msCTabla = "DEFECTOS";

  public static final int mclNumeroCampos = 5;
  /**
   * masNombres, masCaption, malTipos and malTamanos are parallel: index i of each describes column
   * i, so all four must keep five entries in the order of the lPosi constants and mclNumeroCampos.
   */
  public static final String[] masNombres = {
      "CODIGODEFECTO",
      "NINSPEC",
      "CODIGOTIPODEFECTOUNICO",
      "GRADO",
      "OPCIONES"};
  //Nombre de la columna
  public static String[] masCaption = {
      JTEEDEFECTOS.masCaption[0],
      JTEEDEFECTOS.masCaption[1],
      JTEEDEFECTOS.masCaption[2],
      JTEEDEFECTOS.masCaption[3],
      JTEEDEFECTOS.masCaption[4]};
  //0=Cadena,1=Numerico,2=Moneda,3=Fecha
  public static final int[] malTipos = {
      1, 1, 1, 0, 0};
  //Longitud del campo
  public static final int[] malTamanos = {
      10, 10, 10, 1, 50};
  /**
   * Only column 0, CODIGODEFECTO, is the key of a row.
   */
  public static final int[] malCamposPrincipales = {
      0};

  /**
   * Year that picks the per-year table used by the list, the selects and the key lookup in cargar.
   */
  public int mlAnyo;

  /**
   * Used only to be passed on to the helper instance built in cargar.
   */
  private final String msCodEst;

  public JTFORMDEFECTOS(IServerServidorDatos poServidorDatos,
                        String psCodEst,
                        int plAnyo) {

    mlAnyo = plAnyo;
    msCodEst = psCodEst;
    // The list is named from msCTabla plus the year without changing the field, for example
    // DEFECTOS2020 for plAnyo 2020.
    super.moList = new JListDatos(poServidorDatos,
                                  msCTabla + String.valueOf(mlAnyo),
                                  masNombres,
                                  malTipos,
                                  malCamposPrincipales,
                                  masCaption,
                                  malTamanos);

    // Registers this object as a listener of its own list.
    super.moList.addListener(this);
  }

  /**
   * True when the server already holds a cached result for the text of moSelect; a
   * NullPointerException results if no crearSelect method has set moSelect yet.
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
   * Re-reads one row by key. The key values come from poFila at JTDEFECTOS key positions and are
   * wrapped in a filter on the year's table. The filter runs through a fresh instance, so this
   * object's moSelect is not replaced. The first match's fields are loaded into this list's
   * current fields. When nothing matches, an Exception naming the table is thrown.
   */
  private void cargar(IFilaDatos poFila) throws Exception {

    //Recuperar los valores de la fila
    String[] lasValores = new String[JTDEFECTOS.malCamposPrincipales.length];
    // One value per key column; with the single key column this yields one string, the
    // CODIGODEFECTO of the changed row.
    for (int i = 0; i < JTDEFECTOS.malCamposPrincipales.length; i++) {
      lasValores[i] = poFila.msCampo(JTDEFECTOS.malCamposPrincipales[i]);
    }

    //Recuperar la tabla original

    JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0,
        JTDEFECTOS.malCamposPrincipales,
        lasValores);
    loFiltro.inicializar(JTEEDEFECTOS.getTablaNombre(mlAnyo),
                         JTDEFECTOS.malTipos,
                         JTDEFECTOS.masNombres);

    JTFORMDEFECTOS loCons = new JTFORMDEFECTOS(super.moList.moServidor,
                                               msCodEst, mlAnyo);
    loCons.crearSelectSimple();
    loCons.moSelect.getWhere().addCondicion(0, loFiltro);
    // pbLimpiarCache false is passed through to recuperarDatos; whether the cache is used still
    // comes from the helper's getPasarCache.
    loCons.refrescar(false, false);
    if (loCons.moList.moveFirst()) {
      // Only the first matching row is copied, into the fields of the row this list is currently
      // on.
      super.moList.getFields().cargar(loCons.moList.moFila());
    }
    else {
      throw new Exception(JTFORMDEFECTOS.class.getName() + "->cargar = " +
                          "No existe el registro de la tabla " +
                          JTEEDEFECTOS.getNombreTabla(mlAnyo));
    }

  }

  @Override
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    // Change code 1 re-reads the current row and saves it; 2 adds a row, fills it and saves it; 3
    // deletes the current row; any other code throws.
    switch (poFila.getTipoModif()) {
      //UPDATE
      case 1: {
        //Estado de la fila
        //El estado de la fila en moCab puede ser
        // ADD      -> La fila no existe    buscar :No encontrado
        // LEIDO    -> La fila       existe buscar :Leido
        // MODIFICAR-> La fila existía      buscar :Leido ->   estado MODI
        this.cargar(poFila);
        super.moList.update(false);
        break;
      }
      //INSERT
      case 2: {
        // addNew must come first so that cargar fills the new row instead of overwriting the row
        // the list was on.
        super.moList.addNew(); //Ya se habrán puesto las claves
        this.cargar(poFila); //Los campos no claves
        super.moList.update(false);
        break;
      }
      //DELETE
      case 3: {
        // Deletes with no key lookup, acting on the list's current row.
        super.moList.borrar(false);
        break;
      }
      default:
        throw new Exception("Tipo modificación incorrecto");
    }
  }

  /**
   * The cache flag passed to recuperarDatos is decided by getPasarCache from moSelect;
   * pbLimpiarCache is passed through unchanged.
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
    // Builds a new select on the year's table with all five columns and no filter, discarding any
    // previous select and its conditions.
    moSelect = new JSelect(JTEEDEFECTOS.getNombreTabla(mlAnyo));
    moSelect.addCampo(JTEEDEFECTOS.getNombreTabla(mlAnyo),
                      JTDEFECTOS.getCODIGODEFECTONombre());
    moSelect.addCampo(JTEEDEFECTOS.getNombreTabla(mlAnyo),
                      JTDEFECTOS.getNINSPECNombre());
    moSelect.addCampo(JTEEDEFECTOS.getNombreTabla(mlAnyo),
                      JTDEFECTOS.getCODIGOTIPODEFECTOUNICONombre());
    moSelect.addCampo(JTEEDEFECTOS.getNombreTabla(mlAnyo),
                      JTDEFECTOS.getGRADONombre());
    moSelect.addCampo(JTEEDEFECTOS.getNombreTabla(mlAnyo),
                      JTDEFECTOS.getOPCIONESNombre());
  }

  public void crearSelectINSPECCIONES(String psNINSPEC) {
    // Starts from the unfiltered select, then adds a condition comparing column lPosiNINSPEC with
    // psNINSPEC to its where clause.
    crearSelectSimple();
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();

    loFiltro.addCondicion(0, 0, lPosiNINSPEC, psNINSPEC);
    loFiltro.inicializar(JTEEDEFECTOS.getNombreTabla(mlAnyo),
                         JTDEFECTOS.malTipos,
                         JTDEFECTOS.masNombres);

    moSelect.getWhere().addCondicion(0, loFiltro);

  }

  public void crearSelectTIPOSDEFECTOS(String psCODIGOTIPODEFECTOUNICO) {
    // Starts from the unfiltered select, then adds a condition comparing column
    // lPosiCODIGOTIPODEFECTOUNICO with the given type code.
    crearSelectSimple();
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();

    loFiltro.addCondicion(0,
                          0,
                          lPosiCODIGOTIPODEFECTOUNICO,
                          psCODIGOTIPODEFECTOUNICO);
    loFiltro.inicializar(JTEEDEFECTOS.getNombreTabla(mlAnyo),
                         JTDEFECTOS.malTipos,
                         JTDEFECTOS.masNombres);

    moSelect.getWhere().addCondicion(0, loFiltro);

  }

  public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
    // Starts unfiltered. When psTabla equals the year's inspections table name or TIPOS DEFECTOS
    // (case ignored), the matching method rebuilds the select, filtered by field 0 of
    // poFilaDatosRelac. A null or unrecognised psTabla keeps the unfiltered select, and
    // poFilaDatosRelac is then not read.
    crearSelectSimple();
    if (psTabla != null) {
      if (psTabla.equalsIgnoreCase(JTEEINSPECCIONES.getNombreTabla(mlAnyo))) {
        this.crearSelectINSPECCIONES(poFilaDatosRelac.msCampo(0));
      }
      if (psTabla.equalsIgnoreCase("TIPOS DEFECTOS")) {
        this.crearSelectTIPOSDEFECTOS(poFilaDatosRelac.msCampo(0));
      }
    }

  }
}
