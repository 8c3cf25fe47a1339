/*
 * Gives search forms a queryable view of the per-year defect descriptions table, with three
 * columns. The constructor builds a list named after the table plus the year, and
 * crearSelectSimple builds moSelect. refrescar runs moSelect, so a select must be built before
 * refrescar or getPasarCache is called. addFilaPorClave applies a reported row change, using
 * cargar to re-read a row by key through a second instance of this class.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTDEFECTOSDESCRI;

import solnoTra.tablasExtend.JTEEDEFECTOS;
import solnoTra.tablasExtend.JTEEDEFECTOSDESCRI;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMDEFECTOSDESCRI
    extends JSTabla implements IConsulta {
  private static final long serialVersionUID = 1L;

  private JSelect moSelect;

  public static final int lPosiCODIGODEFECTOSDESCRI = 0;
  public static final int lPosiCODIGODEFECTO = 1;
  public static final int lPosiDESCRIPCION = 2;

  /**
   * Instance field that the constructor extends with the year; after construction it holds, for
   * example, DEFECTOSDESCRI2020 for plAnyo 2020, and that string names the list.
   */
  public String msCTabla = "DEFECTOSDESCRI";

  public static final int mclNumeroCampos = 3;
  /**
   * Parallel to masCaption, malTipos and malTamanos: index i of each describes column i, in the
   * order of the lPosi constants.
   */
  public static final String[] masNombres = {
      "CODIGODEFECTOSDESCRI",
      "CODIGODEFECTO",
      "DESCRIPCION"};
  //Nombre de la columna
  public static final String[] masCaption = {
      JTEEDEFECTOSDESCRI.masCaption[0],
      JTEEDEFECTOSDESCRI.masCaption[1],
      JTEEDEFECTOSDESCRI.masCaption[2]};
  //0=Cadena,1=Numerico,2=Moneda,3=Fecha
  public static final int[] malTipos = {
      1, 1, 0};
  //Longitud del campo
  public static final int[] malTamanos = {
      10, 10, 255};
  /**
   * Only column 0, CODIGODEFECTOSDESCRI, is the key.
   */
  public static final int[] malCamposPrincipales = {
      0};

  public int mlAnyo;

  /**
   * Used only to pass on to the helper instance in cargar.
   */
  private final String msCodEst;

  public JTFORMDEFECTOSDESCRI(IServerServidorDatos poServidorDatos,
                              String psCodEst,
                              int plAnyo) {
    mlAnyo = plAnyo;
    msCodEst = psCodEst;
    msCTabla += String.valueOf(plAnyo);

    super.moList = new JListDatos(poServidorDatos,
                                  msCTabla,
                                  masNombres,
                                  malTipos,
                                  malCamposPrincipales,
                                  masCaption,
                                  malTamanos);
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
   * Looks the row up by the key values read from poFila at JTDEFECTOSDESCRI key positions. The
   * lookup runs through a fresh instance whose own select carries the key filter, and the first
   * match is copied into this list's current fields. When nothing matches, an Exception naming the
   * year's table is thrown.
   */
  private void cargar(IFilaDatos poFila) throws Exception {

    //Recuperar los valores de la fila
    String[] lasValores = new String[JTDEFECTOSDESCRI.malCamposPrincipales.
        length];
    for (int i = 0; i < JTDEFECTOSDESCRI.malCamposPrincipales.length; i++) {
      lasValores[i] = poFila.msCampo(JTDEFECTOSDESCRI.malCamposPrincipales[i]);
    }

    //Recuperar la tabla original

    JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0,
        JTDEFECTOSDESCRI.malCamposPrincipales,
        lasValores);
    loFiltro.inicializar(JTEEDEFECTOSDESCRI.getNombreTabla(mlAnyo),
                         JTDEFECTOSDESCRI.malTipos,
                         JTDEFECTOSDESCRI.masNombres);

    JTFORMDEFECTOSDESCRI loCons = new JTFORMDEFECTOSDESCRI(super.moList.
        moServidor, msCodEst, mlAnyo);
    loCons.crearSelectSimple();
    loCons.moSelect.getWhere().addCondicion(0, loFiltro);
    // pbLimpiarCache false is passed through; the cache flag itself comes from the helper's
    // getPasarCache.
    loCons.refrescar(false, false);
    if (loCons.moList.moveFirst()) {
      super.moList.getFields().cargar(loCons.moList.moFila());
    }
    else {
      throw new Exception(JTFORMDEFECTOSDESCRI.class.getName() + "->cargar = " +
                          "No existe el registro de la tabla " +
                          JTEEDEFECTOSDESCRI.getNombreTabla(mlAnyo));
    }

  }

  @Override
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    // Change code 1 re-reads and saves the current row; 2 adds a row first so the re-read fills
    // the new row; 3 deletes the current row without a lookup; any other code throws.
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
   * The cache flag comes from getPasarCache on moSelect; pbLimpiarCache is passed through to
   * recuperarDatos.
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
    // Replaces moSelect with an unfiltered select of the year's table; the three column names are
    // the entries of JTEEDEFECTOSDESCRI.masCaption, the same array that supplies masCaption here.
    moSelect = new JSelect(JTEEDEFECTOSDESCRI.getNombreTabla(mlAnyo));
    moSelect.addCampo(JTEEDEFECTOSDESCRI.getNombreTabla(mlAnyo),
                      JTEEDEFECTOSDESCRI.masCaption[0]);

    moSelect.addCampo(JTEEDEFECTOSDESCRI.getNombreTabla(mlAnyo),
                      JTEEDEFECTOSDESCRI.masCaption[1]);

    moSelect.addCampo(JTEEDEFECTOSDESCRI.getNombreTabla(mlAnyo),
                      JTEEDEFECTOSDESCRI.masCaption[2]);

  }

  public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
    // Whatever psTabla and poFilaDatosRelac are, the result is the unfiltered select; neither
    // argument is read.
    crearSelectSimple();

  }
}
