/*
 * Extends the second-level engine-types table with captions, an IConsulta implementation for
 * generic search forms, and replay of single-row changes into the loaded list. getTabla loads
 * every row through the cache and filters them on the primary key. getParamPanelBusq pairs an
 * unloaded table with a JT2GENERICO controller built from two further instances. Related
 * controllers are kept per table name in moListaRelaciones, and that map is emptied when
 * isMismaClave reports false.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTTIPOSMOTOR;
import velmeZa.tablas2.JTTIPOSMOTOR2;

import solnoTra.JDatosGeneralesP;

import java.util.HashMap;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.JT2GENERICO;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

public class JTEETIPOSMOTOR extends JTTIPOSMOTOR2 implements IConsulta {

  private static final long serialVersionUID = 1L;

  protected HashMap moListaRelaciones = new HashMap();

  /**
   * Captions follow the column names of JTTIPOSMOTOR.masNombres, so their order is that class's
   * column order.
   */
  public static String[] masCaption = ( (JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).
      getTextosForms().getCaptions("TIPOSMOTOR", JTTIPOSMOTOR.masNombres);

  public static boolean getPasarACache() {
    return true;
  }

  public JTEETIPOSMOTOR(final IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
  }
  
  @Override
  public boolean getPasarCache() {
    return JTEETIPOSMOTOR.getPasarACache();
  }
  
  /**
   * Reloads every row, with the cache choice coming from getPasarCache rather than from the two
   * arguments.
   */
  @Override
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
    this.recuperarTodosNormal(getPasarCache());
  }  
  
  /**
   * Replays one change on moList according to the row's modification type. With 1 the row is
   * loaded into the current fields and updated. With 2 a new row is added first and then loaded
   * and updated. With 3 the current row of moList is deleted, without poFila being read. Any other
   * type throws.
   */
  @Override
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    switch (poFila.getTipoModif()) {
      case 1://update
        moList.getFields().cargar(poFila);
        moList.update(false);
        break;
      case 2://insert
        moList.addNew();
        moList.getFields().cargar(poFila);
        moList.update(false);
        break;
      case 3://borrar
        moList.borrar(false);
        break;
      default:
        throw new Exception("Tipo modificaci\u00f3n incorrecto");
    }
  }

  /**
   * With the cache on, all rows are loaded and then filtered in memory on the primary key columns
   * with the single code given.
   */
  public static JTEETIPOSMOTOR getTabla(final String psCODIGOTIPOMOTOR, final IServerServidorDatos poServer) throws Exception {
    JTEETIPOSMOTOR loTabla = new JTEETIPOSMOTOR(poServer);
    if (getPasarACache()) {
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales,
                                              new String[] {psCODIGOTIPOMOTOR});
      loTabla.moList.filtrar();
    } else {
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[] {psCODIGOTIPOMOTOR}),
                               false);
    }
    return loTabla;
  }

  public static JTEETIPOSMOTOR getTabla(final IFilaDatos poFila, final IServerServidorDatos poServer) throws Exception {
    return getTabla(poFila.msCampo(0), poServer);
  }

  /**
   * Only column 1 is shown as a description, paired with its own caption from masCaption[1].
   */
  public static JPanelBusquedaParametros getParamPanelBusq(final IServerServidorDatos poServer, final IMostrarPantalla poMostrar) throws Exception {
    JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
    loParam.mlCamposPrincipales = malCamposPrincipales;
    loParam.masTextosDescripciones = masCaption;
    loParam.mbConDatos = false;
    loParam.mbMensajeSiNoExiste = true;
    loParam.malDescripciones = new int[] {1};
    loParam.masTextosDescripciones = new String[] {masCaption[1]};

    JTEETIPOSMOTOR loObj = new JTEETIPOSMOTOR(poServer);
    JTEETIPOSMOTOR loObjC = new JTEETIPOSMOTOR(poServer);
    // The generic controller is built from two fresh tables and the cache setting.
    JT2GENERICO loControlador = new JT2GENERICO(poMostrar, loObj, loObjC, getPasarACache());
    loParam.moControlador = loControlador;
    // The panel's table is another new instance that is not loaded here.
    loObj = new JTEETIPOSMOTOR(poServer);
    loParam.moTabla = loObj;

    return loParam;
  }

  @Override
  public void valoresDefecto() throws Exception {

  }

  protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
    if (!pbEsMismaclave) {
      this.moListaRelaciones = null;
      this.moListaRelaciones = new HashMap();
    }
  }

  /**
   * Stores, under psTabla, the controller the application model builds for this table's current
   * row.
   */
  protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    IPanelControlador loAux;
    loAux = ( (JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).
        getControlador(moList.moServidor, poMostrar, psTabla,
                       moList.msTabla, moList.moFila());
    moListaRelaciones.put(psTabla, loAux);
  }

  /**
   * The key comparison is made before msCodigoRelacionado is overwritten, so the reset and the
   * stored code match.
   */
  protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    comprobarClaveCargar(isMismaClave());
    if (!isMismaClave()) {
      msCodigoRelacionado = getClave();
    }
    cargarControlador(psTabla, poMostrar);

  }

  public IPanelControlador getControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    cargar(psTabla, poMostrar);
    return (IPanelControlador) this.moListaRelaciones.get(psTabla);
  }

  /**
   * Returns the outcome of update(true) inside a result that starts as success, leaving the
   * relation map and the stored code unchanged.
   */
  public IResultado guardar() throws Exception {
    boolean lbIsMismaClave = isMismaClave();
    JResultado loResult = new JResultado("", true);
    loResult.addResultado(moList.update(true));
    if (loResult.getBien() && lbIsMismaClave) {
    }
    return loResult;
  }

}
