/*
 * Extends the generated table of expediente images with captions, lookups by key fields and a map
 * of related panel controllers kept per current key. Every getTabla overload builds a new instance
 * and loads only the matching rows through recuperarFiltradosNormal. The in-memory cache branch is
 * never taken, because getPasarACache returns false. getControlador runs cargar first, which
 * clears the controller map when the current row's key has changed, then creates the controller
 * for the requested table and stores it under that table name. guardar sends pending changes with
 * moList.update(true) and returns the combined result.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTEXPEDIENTESIMG;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMINSPECCIONESATRIB;
import solnoTra.tablasControladoras.JT2INSPECCIONESATRIB;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;
import utilesGUIx.plugin.JPlugInContexto;

public class JTEEEXPEDIENTESIMG
    extends JTEXPEDIENTESIMG {

  private static final long serialVersionUID = 1L;

  /**
   * Resolved once, when the class is initialised, from the application's form texts for
   * "EXPEDIENTESIMG" and keyed by masNombres, so the global data object must already be a
   * JDatosGeneralesAplicacionModelo at that point or the cast throws.
   */
  public static String[] masCaption = ( (JDatosGeneralesAplicacionModelo) JDatosGeneralesP.
                                       getDatosGenerales()).getTextosForms().getCaptions(
      "EXPEDIENTESIMG", masNombres);

  /**
   * Maps a related table name to the IPanelControlador built for it, and is valid only while the
   * current row keeps the same key.
   */
  protected HashMap moListaRelaciones = new HashMap();

  public static boolean getPasarACache() {
    return false;
  }

  public JTEEEXPEDIENTESIMG(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
    // Configures the field at index 3, the fourth key value used by the four-key getTabla, with 0
    // through setActualizarValorSiNulo.
    this.moList.getFields().get(3).setActualizarValorSiNulo(0);

  }

  /**
   * The four values are matched in order against malCamposPrincipales, so their order must follow
   * that array. The cache branch would load every row and then filter locally with condition 0.
   */
  public static JTEEEXPEDIENTESIMG getTabla(String psCODIGOESTACION, String psANYO,
                                         String psCODEXP, String psCODIGOIMG, IServerServidorDatos poServer) throws
      Exception {
    JTEEEXPEDIENTESIMG loTabla = new JTEEEXPEDIENTESIMG(poServer);
    if (getPasarACache()) {
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(0,
                                              0,
                                              malCamposPrincipales,
                                              new String[] {psCODIGOESTACION, psANYO, psCODEXP, psCODIGOIMG});
      loTabla.moList.filtrar();

    }
    else {
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
          0, malCamposPrincipales,
          new String[] {psCODIGOESTACION, psANYO, psCODEXP, psCODIGOIMG}), false);

    }
    return loTabla;
  }

  /**
   * Filters only on fields 0, 1 and 2, so it returns every image of one expediente rather than a
   * single image.
   */
  public static JTEEEXPEDIENTESIMG getTabla(String psCODIGOESTACION, String psANYO, String psCODIGOEXPEDIENTE,
                                  IServerServidorDatos poServer) throws
      Exception {
    JTEEEXPEDIENTESIMG loTabla = new JTEEEXPEDIENTESIMG(poServer);
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
        0, new int[] {0, 1, 2},
        new String[] {psCODIGOESTACION, psANYO, psCODIGOEXPEDIENTE}), false);
    return loTabla;
  }

  /**
   * Takes the key from the first four columns of poFila, so the row must use this table's column
   * order.
   */
  public static JTEEEXPEDIENTESIMG getTabla(IFilaDatos poFila,
                                   IServerServidorDatos poServer) throws Exception {
    return getTabla(poFila.msCampo(0),
                    poFila.msCampo(1),
                    poFila.msCampo(2),
                    poFila.msCampo(3),
                    poServer);
  }

  /**
   * Same lookup as the four-key overload, but it takes the server from the global data object,
   * which must be a JPlugInContexto or the cast throws.
   */
  public static JTEEEXPEDIENTESIMG getTabla(String psCODIGOESTACION, String psANYO,
                                  String psCODIGOEXPEDIENTE, String psCODIGOImg) throws Exception {
    JTEEEXPEDIENTESIMG loTabla = new JTEEEXPEDIENTESIMG( ( (JPlugInContexto)
        JDatosGeneralesP.
        getDatosGenerales()).moServer);

    if (getPasarACache()) {
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(0,
                                              0,
                                              malCamposPrincipales,
                                              new String[] {psCODIGOESTACION, psANYO, psCODIGOEXPEDIENTE, psCODIGOImg});
      loTabla.moList.filtrar();

    }
    else {
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
          0, malCamposPrincipales,
          new String[] {psCODIGOESTACION, psANYO, psCODIGOEXPEDIENTE, psCODIGOImg}), false);

    }
    return loTabla;
  }

  /**
   * Adds field 5 to the three expediente keys, compared as text, so plTipo 2 is matched against
   * "2".
   */
  public static JTEEEXPEDIENTESIMG getTabla(String psCODIGOESTACION, String psANYO,
                                  String psCODIGOEXPEDIENTE, int plTipo, IServerServidorDatos poServer) throws
      Exception {
    JTEEEXPEDIENTESIMG loTabla = new JTEEEXPEDIENTESIMG(poServer);

    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
        0, new int[] {0, 1, 2, 5},
        new String[] {psCODIGOESTACION, psANYO, psCODIGOEXPEDIENTE, String.valueOf(plTipo)}), false);

    return loTabla;
  }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,
      IMostrarPantalla poMostrar) throws
      Exception {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    // The search panel is built on the inspection-attributes query, not on this table, and it
    // shows that query's VALOR column as its description.
    loParam.mlCamposPrincipales = JTFORMINSPECCIONESATRIB.getFieldsEstaticos().
        malCamposPrincipales();
    loParam.masTextosDescripciones = masCaption;
    loParam.mbConDatos = false;
    loParam.mbMensajeSiNoExiste = true;
    loParam.malDescripciones = new int[]
        {
        JTFORMINSPECCIONESATRIB.lPosiVALOR};
    loParam.masTextosDescripciones = new String[]
        {
        JTFORMINSPECCIONESATRIB.getFieldEstatico(JTFORMINSPECCIONESATRIB.
                                                 lPosiVALOR).getCaption()};
    loParam.moControlador = new JT2INSPECCIONESATRIB(poServer, poMostrar);
    JTFORMINSPECCIONESATRIB loConsulta = new JTFORMINSPECCIONESATRIB(poServer);
    loConsulta.crearSelectSimple();
    loParam.moTabla = loConsulta;
    return loParam;

  }

  public void valoresDefecto() throws Exception {
    //valores por defecto
  }

  /**
   * When the key differs, the controllers built for the previous row are dropped so they are not
   * reused for the new one.
   */
  protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
    if (! (pbEsMismaclave)) {
      moListaRelaciones = null;
      moListaRelaciones = new HashMap();
    }
  }

  protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    IPanelControlador loAux = ( (JDatosGeneralesAplicacionModelo)
                                JDatosGeneralesP.getDatosGenerales()).
        getControlador(moList.moServidor, poMostrar, psTabla, moList.msTabla,
                       moList.moFila());
    moListaRelaciones.put(psTabla, loAux);

  }

  protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    // Both isMismaClave checks run before msCodigoRelacionado is overwritten, so they see the same
    // key state. After the new key is stored, later calls on the same row keep the map.
    comprobarClaveCargar( (isMismaClave()));
    if (!isMismaClave()) {
      msCodigoRelacionado = getClave();
    }

    cargarControlador(psTabla, poMostrar);
  }

  public IPanelControlador getControlador(String psTabla,
                                          IMostrarPantalla poMostrar) throws
      Exception {
    // The controller for psTabla is rebuilt on every call, replacing any earlier entry, and is
    // then read back from the map.
    cargar(psTabla, poMostrar);
    return (IPanelControlador) moListaRelaciones.get(psTabla);
  }

  public IResultado guardar() throws Exception {
    boolean lbIsMismaClave = isMismaClave();
    JResultado loResult = new JResultado("", true);
      // The result starts as a success with an empty message, and the outcome of update(true) is
      // merged into it, so getBien reflects the update.
      loResult.addResultado(moList.update(true));
      if (loResult.getBien()) {
        if (lbIsMismaClave) {
        }

      }
    return loResult;
  }
}
