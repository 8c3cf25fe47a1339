/*
 * Builds one static select over TARJETASREGALO left-joined to CLIENTES, plus a static field list,
 * once when the class loads. Each instance copies both and adds equality conditions to its own
 * select. refrescar runs that select, so crearSelectSimple or crearSelect must be called first.
 * addFilaPorClave keeps a loaded list in step with single-row changes by rereading the changed
 * card through a second query of this class.
 */
package solnoTra.plugInVarios.tarjetasRegalo.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;

import solnoTra.plugInVarios.tarjetasRegalo.tablasExtend.JTEETARJETASREGALO;
import solnoTra.tablasExtend.JTEECLIENTES;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Query of the gift cards with the name of their client (CLIENTES joined by CODIGOCLIENTES).
 */
public class JTFORMTARJETASREGALO extends JSTabla implements IConsulta {

  private static final long serialVersionUID = 1L;
  /**
   * This instance's copy of moSelectEstatica. It stays null until crearSelectSimple or crearSelect
   * runs.
   */
  private JSelect moSelect;

  /**
   * Shared by every instance. It is filled only in the static block, and instances clone it
   * afterwards.
   */
  private static final JSelect moSelectEstatica;
  private static final JListDatos moListDatosEstatico;
  private static final String msTablaPrincipal = "TARJETASREGALO";

  /**
   * Column positions in the query, in the order of the addCampo calls.
   */
  public static final int lPosiCODIGOTARJETAREGALO;
  public static final int lPosiCODIGOCLIENTES;
  public static final int lPosiTITULAR;
  public static final int lPosiPUNTOS;
  public static final int lPosiFECHAALTA;

  public static final int mclNumeroCampos;

  static {
    moListDatosEstatico = new JListDatos();
    moListDatosEstatico.msTabla = msTablaPrincipal;
    moSelectEstatica = new JSelect(msTablaPrincipal);
    // The left join matches TARJETASREGALO.CODIGOCLIENTES to CLIENTES.CODIGOCLIENTES. Cards whose
    // client code matches no CLIENTES row are still returned, without client values.
    moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(JSelectUnionTablas.mclLeft,
        msTablaPrincipal, "CLIENTES",
        new String[] {JTEETARJETASREGALO.masNombres[JTEETARJETASREGALO.lPosiCODIGOCLIENTES]},
        new String[] {JTEECLIENTES.masNombres[JTEECLIENTES.lPosiCODIGOCLIENTES]}));

    // These table objects only supply the field definitions, so no server is given.
    JTEETARJETASREGALO loTarjetas = new JTEETARJETASREGALO(null);
    JTEECLIENTES loClientes = new JTEECLIENTES(null);
    // lPosi counts the columns as they are added. This gives CODIGOTARJETAREGALO 0, CODIGOCLIENTES
    // 1, TITULAR 2, PUNTOS 3 and FECHAALTA 4, so mclNumeroCampos ends at 5.
    int lPosi = 0;
    // Only the card code is marked as key, so it alone identifies a row of this query.
    addCampo(msTablaPrincipal, loTarjetas.getCODIGOTARJETAREGALO(), true);
    lPosiCODIGOTARJETAREGALO = lPosi++;
    addCampo(msTablaPrincipal, loTarjetas.getCODIGOCLIENTES(), false);
    lPosiCODIGOCLIENTES = lPosi++;
    addCampo("CLIENTES", loClientes.getTITULAR(), false);
    lPosiTITULAR = lPosi++;
    addCampo(msTablaPrincipal, loTarjetas.getPUNTOS(), false);
    lPosiPUNTOS = lPosi++;
    addCampo(msTablaPrincipal, loTarjetas.getFECHAALTA(), false);
    lPosiFECHAALTA = lPosi++;
    mclNumeroCampos = lPosi;
  }

  private static JFieldDef addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal) {
    // Adds the field both to the static select and to the static field list, keeping the two in
    // the same order.
    return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico,
        psNombreTabla, poCampo, pbEsPrincipal, -1, false);
  }

  public JTFORMTARJETASREGALO(IServerServidorDatos poServidorDatos) {
    super();
    try {
      // Each instance takes its own copy of the static field list.
      moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
    } catch (Exception ex) {
      JDepuracion.anadirTexto(getClass().getName(), ex);
    }
    // The server is set only on the copy, so the static list never holds one.
    moList.moServidor = poServidorDatos;
    moList.addListener(this);
  }

  public boolean getPasarCache() {
    return false;
  }

  /**
   * Row changes arrive by key (card code): 1 modified and 2 new reload the row from the database,
   * 3 deletes the current row.
   */
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    // A delete removes the list's current row, not a row found by key, so the list must already
    // stand on the deleted card.
    if (poFila.getTipoModif() == IFilaDatos.mclBorrado) {
      moList.borrar(false);
      return;
    }
    // Rereading through this class gives the list row the joined client columns as well as the
    // card columns.
    JTFORMTARJETASREGALO loCons = new JTFORMTARJETASREGALO(moList.moServidor);
    loCons.crearSelectSimple();
    // The key is read at the card table's position in poFila, so poFila must be a TARJETASREGALO
    // row.
    loCons.addFiltro(JTEETARJETASREGALO.lPosiCODIGOTARJETAREGALO, poFila.msCampo(JTEETARJETASREGALO.lPosiCODIGOTARJETAREGALO));
    loCons.refrescar(false, false);
    // An empty result throws before the list is touched.
    if (!loCons.moList.moveFirst())
      throw new Exception(getClass().getName() + "->addFilaPorClave = No existe el registro de la tabla " + msTablaPrincipal);
    // Only a new row gets a new list entry. A modification overwrites the current row, so the list
    // must already stand on it.
    if (poFila.getTipoModif() == IFilaDatos.mclNuevo)
      moList.addNew();
    // cargar copies the reread values into the current row, then update commits them in the list.
    moList.getFields().cargar(loCons.moList.moFila());
    moList.update(false);
  }

  @Override
  public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception {
    moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLimpiarCache);
  }

  /**
   * Call before refrescar. Later addFiltro calls add their conditions to the select made here.
   */
  public void crearSelectSimple() {
    try {
      moSelect = (JSelect) moSelectEstatica.clone();
    } catch (CloneNotSupportedException ex) {
      JDepuracion.anadirTexto(getClass().getName(), ex);
    }
  }

  /**
   * Related to CLIENTES: only the cards of the client in poFilaDatosRelac (its column 0).
   */
  public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac) {
    crearSelectSimple();
    // Any other psTabla, or null, leaves the select returning all cards.
    if (psTabla != null && psTabla.equals("CLIENTES")) {
      addFiltro(JTEETARJETASREGALO.lPosiCODIGOCLIENTES, poFilaDatosRelac.msCampo(0));
    }
  }

  /** Adds "column plCampo of TARJETASREGALO = psValor" to the select. */
  private void addFiltro(int plCampo, String psValor) {
    JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(JListDatosFiltroElem.mclTIgual, plCampo, psValor);
    // inicializar resolves the column against TARJETASREGALO's names and types. plCampo is
    // therefore a card table position, not a position in this query.
    loFiltro.inicializar(msTablaPrincipal, JTEETARJETASREGALO.malTipos, JTEETARJETASREGALO.masNombres);
    // Conditions are joined with AND, so each call narrows the result further.
    moSelect.getWhere().addCondicion(JListDatosFiltroConj.mclAND, loFiltro);
  }
}
