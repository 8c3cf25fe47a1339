package solnoTra.plugInExportar.industria.valencia;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTDEFECTOS;
import velmeZa.tablas.JTDEFECTOSDESCRI;
import velmeZa.tablas.JTINSPECCIONES;

import solnoTra.tablasExtend.JTEEDEFECTOS;
import solnoTra.tablasExtend.JTEEDEFECTOSDESCRI;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 *
 * <p>TABLA DE CONSULTA</p>
 * <p>Defectos de las inspecciones con su descripcion, ordenados por NINSPEC y CODIGODEFECTO </p>
 */


public class JTCDEFECTOS extends JSTabla implements IConsulta {

  private static final long serialVersionUID = 1L;

  //VBles
  private JSelect moSelect;

  //Propiedades
  public static final int lPosiCODIGODEFECTO = 0;
  public static final int lPosiNINSPEC = 1;
  public static final int lPosiCODIGOTIPODEFECTOUNICO = 2;
  public static final int lPosiGRADO = 3;
  public static final int lPosiOPCIONES = 4;
  public static final int lPosiDESCRIPCION = 5;

  public String msCTabla = "DEFECTOS";
  /**
   * Must equal the length of every parallel array below and follow the lPosi order, because
   * crearSelectSimple adds the columns in that same order.
   */
  public static final int mclNumeroCampos = 6;
  public static final String masNombres[] = {
    "CODIGODEFECTO",
    "NINSPEC",
    "CODIGOTIPODEFECTOUNICO",
    "GRADO",
    "OPCIONES",
    "DESCRIPCION"};

  public static String masCaption[] = {
    JTEEDEFECTOS.masCaption[0],
    JTEEDEFECTOS.masCaption[1],
    JTEEDEFECTOS.masCaption[2],
    JTEEDEFECTOS.masCaption[3],
    JTEEDEFECTOS.masCaption[4],
    JTEEDEFECTOSDESCRI.masCaption[2]};

  public static final int malTipos[] = {
    1,
    1,
    1,
    0,
    0,
    JTDEFECTOSDESCRI.malTipos[2]};

  public static final int malTamanos[] = {
    10, 10, 10, 1, 50, JTDEFECTOSDESCRI.malTamanos[2]
  };

  /**
   * The key is CODIGODEFECTO alone, at position 0.
   */
  public static final int malCamposPrincipales[] = {0};

  /**
   * Defaults to 0, is set by crearSelect and crearSelectSoloRuidos and copied to the helper in cargar. crearSelectSimple
   * builds every table name from this value.
   */
  private int mlAnyo;
  private String msCodEst;
  /**
   * Constructor de la clase
   * @param poServidorDatos IServerServidorDatos
   * @param psCodEst String
   */
  public JTCDEFECTOS(IServerServidorDatos poServidorDatos, String psCodEst) {
    // Kept only to pass on to the helper instance built in cargar.
    msCodEst = psCodEst;
    // Creo la lista de datos con los campos, tipos ...
    super.moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales, masCaption, malTamanos);
    super.moList.addListener(this);

  }

  /**
   * True only when the server already holds a cached result for exactly this SQL text, so any
   * change to the select counts as a cache miss.
   */
  public boolean getPasarCache() {
    String lsSql = moSelect.toString();
    return super.moList.moServidor.getEnCache(lsSql) != null;
  }
  // Propiedades
  /** Devuelve un campo
   * @param plPosi Posicion dentro del array de campos de la tabla
   * @return JFieldDef
   */
  public JFieldDef getField(int plPosi) {
    return super.moList.getFields(plPosi);
  }

  public JSelect getSelect() {
    return moSelect;
  }

  // Metodos
  /** Carga un registro en Field
   * @param poFila IFilaDatos
   * @throws Exception
   */
  private void cargar(IFilaDatos poFila) throws Exception {
    // Key values are read using the defects table's primary key positions, not this query's.
    String lasValores[] = new String[JTDEFECTOS.malCamposPrincipales.length];
    for (int i = 0; i < JTDEFECTOS.malCamposPrincipales.length; i++) {
      lasValores[i] = poFila.msCampo(JTDEFECTOS.malCamposPrincipales[i]);
    }

    // Compruebo si existe y traspaso los datos
    JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, JTDEFECTOS.malCamposPrincipales, lasValores);
    loFiltro.inicializar(JTEEDEFECTOS.getTablaNombre(mlAnyo), JTDEFECTOS.malTipos, JTDEFECTOS.masNombres);
    // A separate instance is used so adding the key filter does not change this instance's select.
    JTCDEFECTOS loCons = new JTCDEFECTOS(super.moList.moServidor,msCodEst);
    loCons.mlAnyo = mlAnyo;
    loCons.crearSelectSimple();
    loCons.moSelect.getWhere().addCondicion(0, loFiltro);
    loCons.refrescar(false, false);
    // Traspaso
    if (loCons.moList.moveFirst()) {
      // Only the first matching row is copied into the current fields.
      super.moList.getFields().cargar(loCons.moList.moFila());
    }
    else {
      // Thrown when no row matches the key.
      throw new Exception(JTCDEFECTOS.class.getName() + "->cargar = No existe el registro de la tabla " + JTEEDEFECTOS.getNombreTabla(mlAnyo));
    }
  }

  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    switch (poFila.getTipoModif()) {
      // An existing row is reloaded from the database and updated in place.
      case 1:
        this.cargar(poFila);
        super.moList.update(false);
        break;
      case 2:
        // addNew must come before cargar so the loaded values go into the new row and not the
        // current one.
        super.moList.addNew();
        this.cargar(poFila);
        super.moList.update(false);
        break;
      case 3:
        super.moList.borrar(false);
        break;
      // Any modification type other than 1, 2 or 3 is rejected.
      default:
        throw new Exception("Tipo modificación incorrecto");
    }

  }

  /**
   * Vuelve a cargar la consulta
   * @param pbPasarACache boolean
   * @param pbLimpiarCache boolean
   * @throws Exception
   */
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
    // Whether to use the cache comes from getPasarCache, which reads moSelect, so one of the
    // crearSelect methods must have run first.
    super.moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
  }

  /** Devuelve la lista de datos
   * @return JListDatos
   */
  public JListDatos getList() {
    return super.moList;
  }

  /**
   * Crea el Select para consultar esta tabla/consulta
   */
  public void crearSelectSimple() {
    // Creo el select para sacar los datos
    moSelect = new JSelect(JTEEINSPECCIONES.getNombreTabla(mlAnyo));
    // Creo las uniones con las tablas
    moSelect.getFrom().addTabla(new JSelectUnionTablas(1,
                                                       JTEEINSPECCIONES.getNombreTabla(mlAnyo),
                                                       JTEEDEFECTOS.getNombreTabla(mlAnyo),
                                                       new String[] {JTINSPECCIONES.getNINSPECNombre()},
                                                       new String[] {JTDEFECTOS.getNINSPECNombre()}));
    // Defects join to their descriptions on CODIGODEFECTO. The join before this links inspections
    // to defects on NINSPEC.
    moSelect.getFrom().addTabla(new JSelectUnionTablas(0,
                                                       JTEEDEFECTOS.getNombreTabla(mlAnyo),
                                                       JTEEDEFECTOSDESCRI.getNombreTabla(mlAnyo),
                                                       new String[] {JTDEFECTOS.getCODIGODEFECTONombre()},
                                                       new String[] {JTDEFECTOSDESCRI.getCODIGODEFECTONombre()}));

    // Inicializo el select de la consulta
    moSelect.addCampo(JTEEDEFECTOS.getNombreTabla(mlAnyo), JTDEFECTOS.getCODIGODEFECTONombre());
    moSelect.addCampo(JTEEDEFECTOS.getNombreTabla(mlAnyo), JTDEFECTOS.getNINSPECNombre());
    moSelect.addCampo(JTEEDEFECTOS.getNombreTabla(mlAnyo), JTDEFECTOS.getCODIGOTIPODEFECTOUNICONombre());
    moSelect.addCampo(JTEEDEFECTOS.getNombreTabla(mlAnyo), JTDEFECTOS.getGRADONombre());
    moSelect.addCampo(JTEEDEFECTOS.getNombreTabla(mlAnyo), JTDEFECTOS.getOPCIONESNombre());
    moSelect.addCampo(JTEEDEFECTOSDESCRI.getNombreTabla(mlAnyo), JTDEFECTOSDESCRI.getDESCRIPCIONNombre());
    // Rows are ordered by NINSPEC, then CODIGODEFECTO.
    moSelect.addCampoOrder(JTEEDEFECTOS.getNombreTabla(mlAnyo), JTDEFECTOS.getNINSPECNombre());
    moSelect.addCampoOrder(JTEEDEFECTOS.getNombreTabla(mlAnyo), JTDEFECTOS.getCODIGODEFECTONombre());

  }

  /**
   * Crea la select en la tabla inspecciones por fechas. Se unen ya las tablas.
   * @param psFecha1 String
   * @param psFecha2 String
   * @throws Exception
   */
  public void crearSelect(String psFecha1, String psFecha2) throws Exception {
    JDateEdu loDate2;
    // Creo el select simple de la tabla de inspecciones; el año se toma de la fecha inicial
    mlAnyo = (new JDateEdu(psFecha1)).getAno();
    this.crearSelectSimple();

    // Crear la condicion y anyadirla
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    // rango de fechas, la final incluida (se suma un dia)
    loDate2 = new JDateEdu(psFecha2);
    // Adding one day lets the upper bound take in the whole end day, so an end date of 31 March
    // becomes 1 April.
    loDate2.add(5,1);
    loFiltro.addCondicion(0,
                          2,
                          new int[] {12},
                          new String[] {psFecha1});
    loFiltro.addCondicion(0,
                          -1,
                          new int[] {12},
                          new String[] {loDate2.toString()});

    // Column index 12 here refers to the inspections table's own field definitions, not to this
    // query's six fields.
    loFiltro.inicializar(JTEEINSPECCIONES.getNombreTabla(mlAnyo), JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);
    moSelect.getWhere().addCondicion(0, loFiltro);
  }

  public void crearSelectSoloRuidos(String psFecha1, String psFecha2) throws Exception {
    JDateEdu loDate2;
    // Creo el select simple de la tabla de inspecciones; el año se toma de la fecha inicial
    mlAnyo = (new JDateEdu(psFecha1)).getAno();

    this.crearSelectSimple();

    // Crear la condicion y anyadirla
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    // rango de fechas, la final incluida (se suma un dia)
    loDate2 = new JDateEdu(psFecha2);
    loDate2.add(5,1);
    loFiltro.addCondicion(0,
                          2,
                          new int[] {12},
                          new String[] {psFecha1});
    loFiltro.addCondicion(0,
                          -1,
                          new int[] {12},
                          new String[] {loDate2.toString()});
    // no puede estar vacio
    loFiltro.addCondicion(0,
                          -3,
                          new int[] {42},
                          new String[] {""});

    // The filter is initialised against the inspections table, so index 42 is an inspections
    // column.
    loFiltro.inicializar(JTEEINSPECCIONES.getNombreTabla(mlAnyo), JTINSPECCIONES.malTipos, JTINSPECCIONES.masNombres);

    moSelect.getWhere().addCondicion(0, loFiltro);
  }

}
