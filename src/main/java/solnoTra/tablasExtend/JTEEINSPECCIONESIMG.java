/*
 * Loads inspection image rows and hands out controllers for tables related to the current row. The
 * constructor sets captions and lets the server number CODIGOIMG; the four static getTabla
 * overloads select rows by full key, by inspection, by inspection and TIPO, or from another row's
 * first four fields. getControlador runs cargar, which resets moListaRelaciones on a key change,
 * and then builds the controller through the general application data and stores it by table name
 * before it is returned.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTINSPECCIONESIMG;

import solnoTra.JDatosGeneralesP;

import java.util.HashMap;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;

/**
 * Table of inspection images with captions applied, plus a map of related-table controllers. The
 * map is kept while the current row's key stays the same.
 */
public class JTEEINSPECCIONESIMG
    extends JTINSPECCIONESIMG {

  private static final long serialVersionUID = 1L;

  /**
   * Built once when the class loads, so the general application data must already be set.
   */
  public static String[] masCaption = JDatosGeneralesP.getDatosGenerales().getTextosForms().getCaptions(
      "INSPECCIONESIMG", masNombres);

  /**
   * Maps a related table name to the IPanelControlador built for it by cargarControlador.
   */
  protected HashMap moListaRelaciones = new HashMap();

  public static boolean getPasarACache() {
    return false;
  }

  public JTEEINSPECCIONESIMG(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
    // CODIGOIMG (index 3) is numbered by the server when left empty.
    this.moList.getFields().get(3).setActualizarValorSiNulo(0);
  }

  /**
   * Looks up one image by its four-part principal key.
   */
  public static JTEEINSPECCIONESIMG getTabla(String psCODIGOESTACION, String psANYO,
                                         String psNINSPEC, String psCODIGOIMG, IServerServidorDatos poServer) throws
      Exception {
    JTEEINSPECCIONESIMG loTabla = new JTEEINSPECCIONESIMG(poServer);
    // getPasarACache returns false, so only the server query in the else branch runs; the cache
    // branch would load every row and then filter locally.
    if (getPasarACache()) {
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(0,
                                              0,
                                              malCamposPrincipales,
                                              new String[] {psCODIGOESTACION, psANYO, psNINSPEC, psCODIGOIMG});
      loTabla.moList.filtrar();
    }
    else {
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
          0, malCamposPrincipales,
          new String[] {psCODIGOESTACION, psANYO, psNINSPEC, psCODIGOIMG}), false);
    }
    return loTabla;
  }

  /**
   * Filters on positions 0, 1 and 2 only, so this returns every image row of one inspection.
   */
  public static JTEEINSPECCIONESIMG getTabla(String psCODIGOESTACION, String psANYO, String psNINSPEC,
                                  IServerServidorDatos poServer) throws
      Exception {
    JTEEINSPECCIONESIMG loTabla = new JTEEINSPECCIONESIMG(poServer);
    // Only three key fields are given, so every CODIGOIMG of the inspection matches; an inspection
    // with no images gives an empty table.
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
        0, new int[] {lPosiCODIGOESTACION, lPosiANYO, lPosiNINSPEC},
        new String[] {psCODIGOESTACION, psANYO, psNINSPEC}), false);
    return loTabla;
  }

  /**
   * Images of one inspection of the given type (position 5).
   */
  public static JTEEINSPECCIONESIMG getTabla(String psCODIGOESTACION, String psANYO,
                                  String psNINSPEC, int plTipo, IServerServidorDatos poServer) throws
      Exception {
    JTEEINSPECCIONESIMG loTabla = new JTEEINSPECCIONESIMG(poServer);
    // plTipo is turned into text, so TIPO 2 is sent as "2" beside the three inspection key values.
    loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
        0, new int[] {lPosiCODIGOESTACION, lPosiANYO, lPosiNINSPEC, lPosiTIPO},
        new String[] {psCODIGOESTACION, psANYO, psNINSPEC, String.valueOf(plTipo)}), false);
    return loTabla;
  }

  /**
   * Takes the first four fields of the row as the key, in order.
   */
  public static JTEEINSPECCIONESIMG getTabla(IFilaDatos poFila,
                                   IServerServidorDatos poServer) throws Exception {
    // Only correct when poFila's first four fields are CODIGOESTACION, ANYO, NINSPEC and CODIGOIMG
    // in that order.
    return getTabla(poFila.msCampo(0),
                    poFila.msCampo(1),
                    poFila.msCampo(2),
                    poFila.msCampo(3),
                    poServer);
  }

  public void valoresDefecto() throws Exception {
    //valores por defecto
  }

  protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
    // A new key drops every stored controller, so none built for the previous row is handed out
    // again.
    if (! (pbEsMismaclave)) {
      moListaRelaciones = new HashMap();
    }
  }

  protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    IPanelControlador loAux = JDatosGeneralesP.getDatosGenerales().
        getControlador(moList.moServidor, poMostrar, psTabla, moList.msTabla,
                       moList.moFila());
    moListaRelaciones.put(psTabla, loAux);
  }

  protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    comprobarClaveCargar( (isMismaClave()));
    if (!isMismaClave()) {
      msCodigoRelacionado = getClave();
    }
    // Runs on every call, so even with the same key the controller for psTabla is rebuilt and
    // replaces the earlier map entry.
    cargarControlador(psTabla, poMostrar);
  }

  public IPanelControlador getControlador(String psTabla,
                                          IMostrarPantalla poMostrar) throws
      Exception {
    cargar(psTabla, poMostrar);
    // The entry cargar just put for psTabla is returned, which is null only if the general data
    // gave null.
    return (IPanelControlador) moListaRelaciones.get(psTabla);
  }

  public IResultado guardar() throws Exception {
    // Starts as a success with an empty message; addResultado then merges in the outcome of the
    // update.
    JResultado loResult = new JResultado("", true);
    loResult.addResultado(moList.update(true));
    return loResult;
  }
}
