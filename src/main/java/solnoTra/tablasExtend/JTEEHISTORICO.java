/*
 * Writes an audit history of changes: each entry records type, date, station, user, identifier, an
 * XML document, the previous document and observations. The box and inspection guardar overloads
 * serialise their objects to XML with JXMLSelectMotor. For modification code 1 they also serialise
 * the copy stored in the database, and both end in the nine-argument guardar, which appends and
 * saves one row. Lookups by key, the per-key controller map and the IConsulta methods follow the
 * same pattern as the other extended tables.
 */
package solnoTra.tablasExtend;

import ListDatos.ECampoError;
import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JXMLSelectMotor;

import velmeZa.tablas.JTHISTORICO;
import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.JDatosGenerales;
import solnoTra.JDatosGeneralesP;

import java.util.HashMap;

import utiles.JDateEdu;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTEEHISTORICO
    extends JTHISTORICO
    implements IConsulta {

  private static final long serialVersionUID = 1L;

  /**
   * Loaded once at class initialisation from the form texts for "HISTORICO", and it needs the
   * global data object to be a JDatosGeneralesAplicacionModelo.
   */
  public static String[] masCaption = ( (JDatosGeneralesAplicacionModelo) JDatosGeneralesP.
                                       getDatosGenerales()).getTextosForms().getCaptions(
      "HISTORICO", masNombres);

  /**
   * Marked transient, so the controller map is not written when the object is serialised. It is
   * rebuilt per key by comprobarClaveCargar.
   */
  protected transient HashMap moListaRelaciones = new HashMap();

  public static boolean getPasarACache() {
    return false;
  }

  public JTEEHISTORICO(IServerServidorDatos poServidorDatos) {
    super(poServidorDatos);
    moList.getFields().setCaptions(masCaption);
    // Configures the field at index 2 (the third key value) with 0 through
    // setActualizarValorSiNulo.
    this.moList.getFields().get(2).setActualizarValorSiNulo(0);

  }

  /**
   * The station, type and code values are matched in order against malCamposPrincipales. Because
   * getPasarACache is false, the rows are always filtered on the server.
   */
  public static JTEEHISTORICO getTabla(String psCODIGOESTACION, String psTIPO,
                                    String psCODIGO,
                                    IServerServidorDatos poServer) throws
      Exception {
    JTEEHISTORICO loTabla = new JTEEHISTORICO(poServer);

    if (getPasarACache()) {
      loTabla.recuperarTodosNormalCache();
      loTabla.moList.getFiltro().addCondicion(0,
                                              0,
                                              malCamposPrincipales,
                                              new String[] {psCODIGOESTACION, psTIPO, psCODIGO});
      loTabla.moList.filtrar();

    }
    else {
      loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
          0, malCamposPrincipales,
          new String[] {psCODIGOESTACION, psTIPO, psCODIGO}), false);

    }
    return loTabla;
  }

  /**
   * Reads the key from the first three columns of poFila, in this table's column order.
   */
  public static JTEEHISTORICO getTabla(IFilaDatos poFila,
                                   IServerServidorDatos poServer) throws Exception {
    return getTabla(poFila.msCampo(0),
                    poFila.msCampo(1),
                    poFila.msCampo(2),
                    poServer);
  }

  public void valoresDefecto() throws Exception {
    //valores por defecto
  }

  protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception {
    if (! (pbEsMismaclave)) {
      moListaRelaciones = null;
      moListaRelaciones = new HashMap(); //limpio la lista
    }
  }

  protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    // Unlike the images table, the controller receives the row from
    // moList.getFields().moFilaDatos().
    IPanelControlador loAux = ( (JDatosGeneralesAplicacionModelo)
                                JDatosGeneralesP.getDatosGenerales()).
        getControlador(moList.moServidor, poMostrar, psTabla, moList.msTabla,
                       moList.getFields().moFilaDatos());
    moListaRelaciones.put(psTabla, loAux);

  }

  protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception {
    comprobarClaveCargar( (isMismaClave()));
    if (!isMismaClave()) {
      msCodigoRelacionado = getClave();
    }

    cargarControlador(psTabla, poMostrar);
  }

  public IPanelControlador getControlador(String psTabla,
                                          IMostrarPantalla poMostrar) throws
      Exception {
    cargar(psTabla, poMostrar);
    return (IPanelControlador) moListaRelaciones.get(psTabla);
  }

  public IResultado guardar() throws Exception {
    boolean lbIsMismaClave = isMismaClave();
    JResultado loResult = new JResultado("", true);
      loResult.addResultado(moList.update(true));
      if (loResult.getBien()) {
        if (lbIsMismaClave) {
        }

      }
    return loResult;
  }

  public IResultado borrar() throws Exception {
    // Deletes the current row of moList and returns that call's result directly.
    IResultado loResult = moList.borrar(true);
    return loResult;
  }

  public IResultado guardar(JTEECAJA poCaja, int plTipoModificacion, String psCodUsu, String psCodEst) throws
      Exception {
    // The box is serialised from its current in-memory list. Only for code 1 (edit) is the stored
    // box reloaded by CODIGOCAJA to fill the previous document; otherwise the previous document
    // stays "".
    String lsCaja = JXMLSelectMotor.getXMLListDatos(poCaja.moList, true), lsCajaAntig = "";
    if (plTipoModificacion == 1) {
      JTEECAJA loCajaAntigua = JTEECAJA.getTabla(poCaja.getCODIGOCAJA().getString(),
                                                 moList.moServidor);
      lsCajaAntig = JXMLSelectMotor.getXMLListDatos(loCajaAntigua.moList, true);
    }
    // The entry type is "CAJA", the identifier is the box code, the date comes from the database
    // clock and the observations are empty.
    return guardar(psCodEst, "CAJA", poCaja.getCODIGOCAJA().getString(), JDatosGenerales.getNowBD(moList.moServidor),
                   lsCaja, psCodUsu, plTipoModificacion, lsCajaAntig, "");

  }

  public IResultado guardar(JTEEINSPECCIONES poInsp, int plTipoModificacion, String psCodUsu, String psOb) throws
      Exception {
    // The stored inspection is always loaded by station, year and NINSPEC, but it is serialised
    // only for code 1.
    JTEEINSPECCIONES loInspAntig = JTEEINSPECCIONES.getTabla(moList.moServidor,
        poInsp.getCodEstacion(), poInsp.getAnyo(), poInsp.getNINSPEC().getString());

    String lsInspAntig = "";
    if (plTipoModificacion == 1) {
      //quiero guardar los datos antiguos.... los cojo directamente de la BD

      lsInspAntig = getInsp(loInspAntig);

    }

    // The identifier is the formatted inspection number followed by one space and the plate. This
    // requires getDatosGenerales() to be a JTDATOSGENERALES22 for the ITV check cast.
    return guardar(poInsp.getCodEstacion(), "INSPECCIONES",
                   JTEEINSPECCIONES.msNumeroInspeccion(poInsp.getAnyo(),
        poInsp.getNINSPEC().getString(),
        poInsp.getNUMEROINSPECCION().getString(),
        poInsp.getCodEstacion(),
        poInsp.getDatosGenerales().isInspeccionAparte(),
        ((JTDATOSGENERALES22) poInsp.getDatosGenerales()).isITVAlicante()) + " " +
                   poInsp.getMatricula().getMATRICULA().getString(),
                   JDatosGenerales.getNowBD(moList.moServidor), getInsp(poInsp), psCodUsu,
                   plTipoModificacion, lsInspAntig, psOb);

  }

  /** XML de la inspección y sus tablas relacionadas, separadas por saltos de línea */
  private String getInsp(JTEEINSPECCIONES poInsp) throws
      Exception {
    // Sections are in a fixed order: inspection, plate, homologations, attributes, defects,
    // defectsX, expediente. Defects are wrapped in a DEFECTOS tag from toString rather than
    // serialised by JXMLSelectMotor.
    String lsInsp = JXMLSelectMotor.getXMLListDatos(poInsp.moList, true);

    String lsMatr = JXMLSelectMotor.getXMLListDatos(poInsp.getMatricula().getList(), true);

    String lsHomo = JXMLSelectMotor.getXMLListDatos(poInsp.getHomologaciones().getList(), true);
    String lsInspAtrib = JXMLSelectMotor.getXMLListDatos(poInsp.getAtributos().getList(), true);
    String lsDefectos = "<DEFECTOS>" + poInsp.getDefectosDeInsp().toString() + "</DEFECTOS>";
    String lsDefectosX = JXMLSelectMotor.getXMLListDatos(poInsp.getDefectosX().moList, true);
    String lsExp = JXMLSelectMotor.getXMLListDatos(poInsp.getExpediente().getList(), true);
    return lsInsp + '\n' + lsMatr + '\n' + lsHomo + '\n' +
        lsInspAtrib + '\n' + lsDefectos + '\n' + lsDefectosX + '\n' + lsExp;
  }

  /**
   * Appends a new row before setting any field, so every value goes into that row. Nothing is
   * saved until update(true) at the end.
   */
  public IResultado guardar(String psCodEst, String psTipo, String psIdentificador,
                            JDateEdu poHoy, String psDatos, String psCodUsu, int plTipoModificacion,
                            String psDatosAntig, String psOb) throws
      ECampoError {

    (this).moList.addNew();
    getTIPO().setValue(psTipo);
    getFECHA().setValue(poHoy);
    getCODIGOESTACION().setValue(psCodEst);
    getCODIGOUSUARIO().setValue(psCodUsu);
    getIDENTIFICADOR().setValue(psIdentificador);
    getDOCUMENTO().setValue(psDatos);
    getDOCUMENTOANTIG().setValue(psDatosAntig);
    getOBSERVACIONES().setValue(psOb);

    // Codes 0 and 1 both store "Editar", 2 stores "Nuevo" and 3 stores "Borrar". Any other code
    // leaves TIPOMODIFICACION unset.
    switch (plTipoModificacion) {
      case 0:
      case 1:
        getTIPOMODIFICACION().setValue("Editar");
        break;
      case 2:
        getTIPOMODIFICACION().setValue("Nuevo");
        break;
      case 3:
        getTIPOMODIFICACION().setValue("Borrar");
        break;
      default:

    }
    return moList.update(true);
  }


  /////////////////////////////////////////Implemento IConsulta
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
    // Both parameters are ignored, and all rows are reloaded with getPasarACache(), which is
    // false.
    recuperarTodosNormal(getPasarACache());
  }

  /**
   *
   * El método en si mismo marca para modificar, pero físicamente no lo modifica hasta que se hace un post.
   *
   * @param poFila
   * Dado que al ser una relación con filas padre que no dependen físicamente de la presente relación, en el caso de que se trate de una nueva
   * fila se añade y se marca modificado. El update no se realiza directamente debido a que puede haber otras nuevas filas añadidas en un listas
   * de filas y deberían todas ser actualizadas como un todo y no de forma individual.
      * @throws Exception
   */
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
        // Codes 1 and 3 act on whichever row is current, since no lookup by key is done. Code 2
        // adds a row before loading poFila's values. Any other code throws.
        switch (poFila.getTipoModif()) {
          case 1:
            moList.getFields().cargar(poFila);
            moList.update(false);
            break;
          case 2:
            moList.addNew();
            moList.getFields().cargar(poFila);
            moList.update(false);
            break;
          case 3:
            moList.borrar(false);
            break;
          default:
            throw new Exception("Tipo modificación incorrecto");
        }
      }

      /**
       * Delegates to the static getPasarACache, so this always returns false.
       */
      public boolean getPasarCache() {
        return this.
        getPasarACache();
      }



  /////////////////////////////////////////FIN Implemento IConsulta

}
